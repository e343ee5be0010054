/*
 * Runs text recognition on an image file through the Baidu OCR SDK and keeps a daily recognition
 * allowance that watching an ad resets. One shared instance is used: init requests the access
 * token, startOCR decides whether the call may go ahead and then calls resolveMethod, which sends
 * the file to the recognizer and returns the text or an error message through OnORCResultListener.
 * The per-day count lives in SharedPreferences and, when external storage is available, also in a
 * JSON file under AndroidData, which getAccountingNum reads in preference and setAccountingNum
 * keeps in step.
 */
package com.syvolin.xyreplypro.YYSDK.OCRSDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.Gson;
import com.syvolin.xyreplypro.App.MyAD.ADSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Util.LogUtil;
import com.syvolin.xyreplypro.Util.TimeUtils;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OCRSDK {
    /**
     * Created eagerly with the class, so getInstance always returns this same object.
     */
    private static final OCRSDK ourInstance = new OCRSDK();

    private static final String TAG = "OCRSDK";

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    /**
     * Requests the access token the recognition calls need; success and failure are only logged
     * and nothing is reported to the caller.
     */
    public void init() {
            OCR.getInstance(MyApp.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken accessToken) {
                    LogUtil.d(TAG, "获取token成功");
                }

                @Override
                public void onError(OCRError ocrError) {
                    LogUtil.d(TAG, "获取token失败");
                }
            }, MyApp.getContext());
    }


    public void startOCR(final Context context, final String filePath, OnORCResultListener onORCResultListener) {
        // When the ADSDK.mIsGDT flag is set, recognition runs with no counting and no limit.
        if (ADSDK.mIsGDT) {
            resolveMethod(context, filePath, onORCResultListener);
        } else {
            //当天已识别次数，默认为0
            int accountingNum = getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay());
            // The count is raised before the limit is checked, so every call counts, including
            // ones that end in a cancelled dialog. Calls one to ten read 0 to 9 and run straight
            // away; the eleventh reads 10, stores 11 and shows the dialog.
            setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), accountingNum + 1);

            if (accountingNum >= 10) {
                YYSDK.getInstance().showSure(context, "温馨提示", "为避免部分用户恶意调用接口，同时为了软件可持续发展，每天超出10次后，需完整观看广告才可继续识别哦，希望理解！", "取消", "增加10次", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ADSDK.getInstance().showAD(MyApp.getContext(), false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                if (isSuccess) {
                                    // A fully watched ad resets the day's count to 0 before this
                                    // recognition runs, so the next ten calls again go through
                                    // without a dialog.
                                    setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), 0);
                                    resolveMethod(context, filePath, onORCResultListener);
                                } else {
                                    ToastUtil.err("需要观看完整广告哦！");
                                }
                            }
                        });
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                resolveMethod(context, filePath, onORCResultListener);
            }
        }
    }

    /**
     * Every outcome reaches the listener as a string, whether recognised text, the SDK error
     * message or a setup exception message, so callers can't tell them apart by type.
     */
    private void resolveMethod(final Context context, final String filePath, final OnORCResultListener onORCResultListener) {
        try {
            File file = new File(filePath);
            // A missing path is created as an empty file before it is handed to the recognizer.
            if (!file.exists()) {
                file.createNewFile();
            }
            final StringBuffer sb = new StringBuffer();
            GeneralBasicParams param = new GeneralBasicParams();
            // Asks the service to detect the image orientation as part of recognition.
            param.setDetectDirection(true);
            param.setImageFile(file);

            OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onResult(GeneralResult result) {
                    /** This method is called when the ocr SDK recognized text successfully.
                     *
                     * @param result text recognition result
                     */
                    for (WordSimple wordSimple : result.getWordList()) {
                        // wordSimple不包含位置信息
                        // Each recognised word entry ends with a newline, so entries a and b give
                        // "a\nb\n". No entries give an empty string.
                        sb.append(wordSimple.getWords());
                        sb.append("\n");
                    }
                    // The listener is optional; with null the result is simply discarded.
                    if (onORCResultListener != null) {
                        onORCResultListener.result(sb.toString());
                    }
                }

                @Override
                public void onError(OCRError error) {
                    LogUtil.d(TAG, "onResult: 文字识别失败：" + error.getMessage());
                    if (onORCResultListener != null) {
                        // Appending "" turns a null message into the text "null", so the listener
                        // never receives a null string.
                        onORCResultListener.result(error.getMessage() + "");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions raised while preparing the request, such as failing to create the file,
            // are reported with a fixed prefix instead of being thrown to the caller.
            e.printStackTrace();
            if (onORCResultListener != null) {
                onORCResultListener.result("识别错误：" + e.getMessage());
            }
        }
    }

    public interface OnORCResultListener {
        public void result(String result);
    }

    /**
     * 获取存储信息
     *
     * @param context
     * @param day
     * @return
     */
    public static int getAccountingNum(Context context, String day) {
        // With external storage the day parameter is not used: the file keeps a single day and its
        // count, and a stored day other than TimeUtils.getAlarmTimeDay() reads as 0. Without it,
        // each day has its own preferences key, defaulting to 0.
        int num;
        if (YYPerUtils.hasSD()) {
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "ocr.jar");
            if (file.exists()) {
                String readStr = getFileString(file);
                Gson gson = new Gson();
                NumBean bean = gson.fromJson(readStr, NumBean.class);

                num = 0;
                if (bean.getDay().equals(TimeUtils.getAlarmTimeDay())) {
                    num = bean.getNum();
                }
                LogUtil.d(TAG, "num0000:" + num);
            } else {
                num = 0;
            }
        } else {
            SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            num = preferences.getInt("setAccountingNum" + day, 0);
        }
        return num;
    }

    /**
     * 存储当天识别次数
     *
     * @param context
     * @param day
     * @param num
     */
    public static void setAccountingNum(Context context, String day, int num) {
        // Preferences are always written; the file copy is written only when external storage is
        // available, and it is stamped with the current day rather than the day argument.
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        preferences.edit().putInt("setAccountingNum" + day, num).commit();
        if (YYPerUtils.hasSD()) {
            saveOCRNum(TimeUtils.getAlarmTimeDay(), num);
        }
    }

    /**
     * 保存识别次数到文件
     *
     * @param day
     * @param num
     */
    public static void saveOCRNum(String day, int num) {
        try {
            // The whole file is replaced with one JSON object of day and count, so an earlier
            // day's entry is overwritten; write failures are only printed.
            NumBean bean = new NumBean(day, num);
            Gson gson = new Gson();
            String beanString = gson.toJson(bean);
            File fileDir = new File(Environment.getExternalStorageDirectory() + "/AndroidData");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "ocr.jar");
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(beanString.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文本类容
     *
     * @param file
     * @return
     */
    public static String getFileString(File file) {
        // Returns null for a missing file. Lines are joined with no separator, so a file holding
        // "{" and "}" on two lines gives "{}"; after a read error the text read so far is
        // returned, and errors while closing are printed and swallowed.
        if (!file.exists()) {
            return null;
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String result = "";
        String line;
        try {
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }

            return result;

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (Exception exx) {
                exx.printStackTrace();
            }
        }
        return result;
    }

}
