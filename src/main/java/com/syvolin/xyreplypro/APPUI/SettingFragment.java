/*
 * Shows the settings screen and wires each row to its action: hiding the app from recent tasks,
 * backing up and restoring the note and question tables as one JSON text file, sending a feedback
 * mail, sharing the app, checking for upgrades, opening the permission screen and two web pages
 * under ADSDK.HOST, and exiting. onCreateView inflates the layout, binds the views through
 * ButterKnife and then installs every listener in setClick. onResume reloads the saved
 * recent-tasks flag into its switch, and onDestroyView unbinds the views. Backup and restore both
 * pass first through YYPerUtils.sd and then through a YYPickSDK picker, and they share the
 * "###"-separated file format.
 */
package com.syvolin.xyreplypro.APPUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.syvolin.intentsdklibrary.Utils.ArrayGson;
import com.syvolin.xyreplypro.Activity.PermissionActivity;
import com.syvolin.xyreplypro.Activity.WebViewActivity;
import com.syvolin.xyreplypro.App.MyAD.ADSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.SQL.NoteBean;
import com.syvolin.xyreplypro.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DataUtil;
import com.syvolin.xyreplypro.Util.FileUtils;
import com.syvolin.xyreplypro.Util.LayoutDialogUtil;
import com.syvolin.xyreplypro.Util.PhoneUtil;
import com.syvolin.xyreplypro.Util.TimeUtils;
import com.brabevel.yyfilepickerlibrary.SDK.YYPickSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen. mContext is set by the one-argument constructor, or by onAttach when the
 * system rebuilds the fragment through the no-arg one; every handler below that uses mContext
 * needs it set.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {
    private static final String TAG = "SettingFragment";
    @Bind(R.id.id_remain)
    ImageView mIdRemain;
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_bt_quetion)
    MyNameDetailView mIdBtQuetion;
    @Bind(R.id.id_bt_share)
    MyNameDetailView mIdBtShare;
    @Bind(R.id.id_bt_update)
    MyNameDetailView mIdBtUpdate;
    @Bind(R.id.id_permission)
    MyNameDetailView mIdPermission;
    @Bind(R.id.id_server)
    MyNameDetailView mIdServer;
    @Bind(R.id.id_private)
    MyNameDetailView mIdPrivate;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    @Bind(R.id.id_bt_rencent)
    MyNameDetailView mIdBtRencent;

    @Bind(R.id.id_bt_save)
    MyNameDetailView mIdBtSave;
    @Bind(R.id.id_bt_back)
    MyNameDetailView mIdBtBack;
    /**
     * Shared by the handlers that open activities. Each handler overwrites it just before
     * startActivity, so it only ever holds the last launched intent.
     */
    private Intent mIntent;
    private String mFilePath;
    private FileInputStream mInputStream;

    @SuppressLint("ValidFragment")
    public SettingFragment() {
    }

    private Context mContext;

    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * The system rebuilds this fragment through the empty constructor after a rotation or a
     * process restore, so the activity it is attached to sets mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_* attributes on the layout's root view are not applied
        // against the container, and the view is not attached here. The fragment manager attaches
        // the returned view.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // Must come before the two lines below, which use bound fields that stay null until bind
        // runs.
        ButterKnife.bind(this, view);
        mIdBtUpdate.setDetail("当前版本：" + PhoneUtil.getAPPVersion());
        setClick();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the switch matches the stored flag even when it was changed
        // while this screen was hidden.
        mIdBtRencent.setChecked(DataUtil.getHideRecent(mContext));
    }

    /**
     * Must run after ButterKnife.bind, because every listener is set on a bound field. Each
     * MyNameDetailView listener has two callbacks, and rows that are not switches leave onChecked
     * empty.
     */
    private void setClick() {
        mIdBtRencent.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                //隐藏最近任务栏
                DataUtil.setHideRecent(mContext, checked);
                ((HomeUIActivity) mContext).setHideFromRecent(checked);
            }
        });

        mIdBtSave.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Nothing happens unless the YYPerUtils.sd callback reports success. On failure,
                // the click is silently dropped.
                YYPerUtils.sd(new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String details) {
                        if (isSuccess) {
                            // Only a successful folder pick continues. rootpaths is the chosen
                            // folder that the backup file is written into.
                            YYPickSDK.getInstance(mContext).choseFolder(new YYPickSDK.OnFolderListener() {
                                @Override
                                public void result(boolean isSuccess, String details, String rootpaths) {
                                    if (isSuccess) {
                                        try {
                                            //保存数据
                                            List<NoteBean> noteBeans = NoteBeanSqlUtil.getInstance().searchAll();
                                            List<QuestionBean> questionBeans = QuestionBeanSqlUtil.getInstance().searchAll();
                                            // Backup format is the notes JSON, then "###", then
                                            // the questions JSON, e.g. "[{...}]###[{...}]". The
                                            // restore handler splits on the same separator, so the
                                            // two must change together. A '#' in the saved texts
                                            // is written as the JSON escape \u0023, so the
                                            // separator occurs only once.
                                            String result = new Gson().toJson(noteBeans).replace("#", "\\u0023") + "###" + new Gson().toJson(questionBeans).replace("#", "\\u0023");

                                            //保存文件
                                            File file = new File(rootpaths, "客服助手备份文件" + TimeUtils.createID() + "." + ADSDK.fileEnd);
                                            // Missing parent folders are created first, since
                                            // createNewFile throws when the parent does not exist.
                                            // When the file already exists, creation is skipped
                                            // and saveFileToLocal writes to the existing file.
                                            if (!file.exists()) {
                                                new File(file.getParent()).mkdirs();
                                                file.createNewFile();
                                            }
                                            FileUtils.saveFileToLocal(file, result);
                                            ToastUtil.success("保存成功！");

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.err("保存失败！");
                                        }

                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdBtBack.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                YYPerUtils.sd(new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String details) {
                        if (isSuccess) {
                            // Uses the same ADSDK.fileEnd that the save handler puts on the backup
                            // file's name.
                            YYPickSDK.getInstance(mContext).choseFile(ADSDK.fileEnd, 1, true, new YYPickSDK.OnPickListener() {
                                @Override
                                public void result(boolean isSuccess, String details, List<String> paths) {
                                    if (isSuccess) {
                                        // Assumes a success result carries at least one path; an
                                        // empty list would throw here.
                                        String path = paths.get(0);
                                        File file = new File(path);
                                        String result = FileUtils.readFileToString(file);
                                        // The number of parts picks the branch. One part, a file
                                        // without the separator, restores notes only. Two parts
                                        // restore notes and then questions. Three or more parts
                                        // fall to the last branch.
                                        String[] strs = result.split("###");
                                        if (strs.length == 1) {
                                            ArrayGson gson = new ArrayGson();
                                            ArrayList<NoteBean> noteList = gson.fromJsonList(strs[0], NoteBean.class);
                                            NoteBeanSqlUtil.getInstance().addList(noteList);
                                            ToastUtil.success("恢复成功！");
                                        } else if (strs.length == 2) {
                                            ArrayGson gson = new ArrayGson();
                                            ArrayList<NoteBean> noteList = gson.fromJsonList(strs[0], NoteBean.class);
                                            NoteBeanSqlUtil.getInstance().addList(noteList);
                                            ArrayList<QuestionBean> questionList = gson.fromJsonList(strs[1], QuestionBean.class);
                                            // Notes are added before questions, so if question
                                            // parsing fails, the notes from the same file are
                                            // already stored.
                                            QuestionBeanSqlUtil.getInstance().addList(questionList);
                                            ToastUtil.success("恢复成功！");
                                        } else {
                                            ToastUtil.success("恢复失败！");
                                        }

                                    }
                                }
                            });
                        }
                    }
                });


            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The mail is built and launched in sendMail, which also handles the case of
                // having no mail app.
                sendMail();

            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                shareapk();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Beta.checkUpgrade from the Bugly library does the version check and any prompt
                // itself.
                Beta.checkUpgrade();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdPermission.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens the permission screen with no extras.
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // WebViewActivity is given a title extra and a url extra built from ADSDK.HOST
                // plus a fixed page name. The handler below uses the same pattern for the second
                // page.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);

            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm dialog. Only a positive result reaches MyApp.getInstance().exit();
                // cancelling does nothing.
                LayoutDialogUtil.showSureDialog(mContext,"温馨提示","您是否要退出APP?",true,true,"取消","确定",new LayoutDialogUtil.OnResultClickListener(){

                    @Override
                    public void result(boolean isSuccess) {
                        if(isSuccess){
                            MyApp.getInstance().exit();
                        }
                    }
                },false);
            }
        });
    }

    /**
     * 分享此APP
     */
    private void shareapk() {
        // Sends plain text only. The shared text is a store page address built from this app's
        // package name, and no file is attached.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://a.app.qq.com/o/simple.jsp?pkgname=" + MyApp.getContext().getPackageName());
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }

    /**
     * 发送反馈邮件
     */
    private void sendMail() {
        // The whole build-and-launch sequence is inside the try, so a failure at any step ends in
        // the warning toast below.
        try {
            String splitStr = "\n";
            // The body is the brand line, then the model line, then the R.string.qsn text, with
            // the lines joined by "\n". Each line starts with its label from the string resources.
            String brand = getString(R.string.pbb) + PhoneUtil.getBrand() + splitStr;
            String mailText = brand + getString(R.string.pdn) + PhoneUtil.getModel() + splitStr + getString(R.string.qsn);
            // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps, so the recipient
            // comes from the URI rather than from an extra.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
            //邮件主题
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            //邮件内容
            intent.putExtra(Intent.EXTRA_TEXT, mailText);
            //跳转邮件应用
            startActivity(intent);
        } catch (Exception e) {
            // Reached, for example, when no app handles the mail intent and startActivity throws
            // ActivityNotFoundException.
            ToastUtil.warning("手机不支持");
            e.printStackTrace();
        }

    }

    /**
     * Reads versionName from the PackageManager for this package. It needs mContext to be set, and
     * it is used in the mail subject.
     */
    private String getVersion() {
        try {
            String packageName = mContext.getPackageName();
            PackageInfo info = mContext.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when the lookup throws, so the subject becomes just the R.string.bmd text and
        // the mail can still be sent.
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow super.onDestroyView. After this, the bound fields are null until
        // onCreateView binds them again.
        ButterKnife.unbind(this);
    }
}
