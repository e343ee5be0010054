/*
 * Builds and shows Android dialogs from layout resources, either as normal in-app windows or as
 * system overlays that float above other apps, and wires two overlay menus on top of them. Every
 * builder creates the dialog, removes its title, sets the content, places and sizes the window,
 * and calls show. Each builder returns the dialog even when a step threw. showSureDialog,
 * showMenuLib and showMenuQuestion keep their dialog in the shared static field, dismissing any
 * one still showing first, and their click handlers read that field later to close it. Menu cells
 * lead to clipboard copies, accessibility text input, screen captures, OCR, camera shots or editor
 * dialogs whose results are stored through NoteBeanSqlUtil or QuestionBeanSqlUtil.
 */
package com.syvolin.xyreplypro.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.xyreplypro.APPUI.HomeUIActivity;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.SQL.NoteBean;
import com.syvolin.xyreplypro.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.GloabalMenu.ToolEnum;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.YYSDK.OCRSDK.OCRSDK;
import com.syvolin.xyreplypro.YYSDK.OCRSDK.OcrResultActivity;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.List;

public class LayoutDialogUtil {

    /**
     * Single dialog shared by showSureDialog and both menus; each replaces it, and the click
     * handlers and adapters dismiss or re-show whatever it holds at that moment, so only one of
     * these dialogs is tracked at a time.
     */
    private static Dialog dialog;
    /**
     * Reused by both menus' setting buttons for the intent that opens HomeUIActivity.
     */
    private static Intent intent;

    //屏幕上层dialog，自定义dialog
    public static Dialog createDialog(Context ct, @LayoutRes int id) {
        // Uses the default dialog theme; the window background is then replaced by dialog_bg, and
        // the window is centred and sized to its content.
        Dialog ad = new Dialog(ct);
        try {
            // requestWindowFeature must run before setContentView, since Android throws if a
            // feature is requested after content is added, and the catch below would then leave
            // the dialog unshown.
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.setContentView(id);

            Window w = ad.getWindow();
            w.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);

            // Shown here, so callers receive a dialog that is already on screen and can look up
            // its views at once.
            ad.show();
        } catch (Exception e) {
            // Any failure, such as a bad layout id, is only printed; the returned dialog may then
            // be partly set up and not showing, and callers still use it.
            e.printStackTrace();
        }
        return ad;
    }

    //系统悬浮dialog，自定义dialog，需要先开启悬浮窗权限
    public static Dialog createSysDialog(Context ct, @LayoutRes int id) {
        final Dialog ad = new Dialog(ct);

        // A missing overlay permission only opens the settings screen; building and showing go on
        // regardless, and showing without the permission throws into the catch below.
        if (!CheckUtil.checkOp(ct))
            CheckUtil.gotoFloatPermissionSetting(ct);

        try {
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.setContentView(id);

            Window w = ad.getWindow();
            w.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.CENTER);

            // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for app overlays, older
            // versions use TYPE_SYSTEM_ALERT; the type has to be set before show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else
                w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);



            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            w.setAttributes(lp);

            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed show the user is sent to the overlay settings again, so one call can
            // open that screen twice when checkOp also reported false.
            CheckUtil.gotoFloatPermissionSetting(ct);
        }
        return ad;
    }

    //系统悬浮dialog，使用ActionSheetDialogStyle样式，需要先开启悬浮窗权限
    public static Dialog createSysDialog01(Context ct, @LayoutRes int id) {
        // Same as createSysDialog, but the appearance comes from ActionSheetDialogStyle instead of
        // the dialog_bg background.
        final Dialog ad = new Dialog(ct, R.style.ActionSheetDialogStyle);

        if (!CheckUtil.checkOp(ct))
            CheckUtil.gotoFloatPermissionSetting(ct);

        try {
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.setContentView(id);

            Window w = ad.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.CENTER);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else
                w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);


            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            w.setAttributes(lp);

            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
            CheckUtil.gotoFloatPermissionSetting(ct);
        }
        return ad;
    }







    //屏幕底部dialog
    public static Dialog createBottomDialog(Context ct, @LayoutRes int id, boolean isSys) {
        final Dialog ad = new Dialog(ct, R.style.ActionSheetDialogStyle);

        // With isSys false the dialog is an ordinary window of ct, so ct then has to be an
        // Activity context for show to succeed.
        if (isSys)
            if (!CheckUtil.checkOp(ct))
                CheckUtil.gotoFloatPermissionSetting(ct);

        try {
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.setContentView(id);

            Window w = ad.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            // Bottom gravity with MATCH_PARENT width gives a full-width sheet at the screen bottom
            // whose height still follows the content.
            w.setGravity(Gravity.BOTTOM);

            if (isSys) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    w.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else
                    w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            }

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            w.setAttributes(lp);

            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }


    //屏幕底部大dialog
    public static Dialog createBottomDialogNew(Context ct, @LayoutRes int id, boolean isSys) {
        // Like createBottomDialog, but it also fills the whole screen height.
        final Dialog ad = new Dialog(ct, R.style.ActionSheetDialogStyle);

        if (isSys)
            if (!CheckUtil.checkOp(ct))
                CheckUtil.gotoFloatPermissionSetting(ct);

        try {
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.setContentView(id);

            Window w = ad.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.BOTTOM);

            if (isSys) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    w.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else
                    w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            }

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            w.setAttributes(lp);

            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }



    //确认结果回调
    public interface OnResultClickListener {
        /**
         * Receives true from the confirm button and false from the cancel button.
         */
        void result(boolean isSure);
    }

    public static void showSureDialog(final Context context, String title, String message, boolean isMessageRed, boolean isMessageGravity, String contentCancel, String contentSure, final OnResultClickListener onResultClickListener, boolean isSys) {
        try {
            // Closes the previous dialog held in the shared field before it is overwritten, so it
            // does not stay on screen with nothing pointing at it.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            if (isSys)
                dialog = createSysDialog(context, R.layout.dialog_xy_sure);
            else
                dialog = createDialog(context, R.layout.dialog_xy_sure);
            // Not cancelable, so back presses and outside touches do nothing; the only ways out
            // are the two buttons, each of which reports through the listener.
            dialog.setCancelable(false);

            // These ids have to exist in dialog_xy_sure; a missing one gives a null view, and the
            // NullPointerException is swallowed by the catch, leaving the dialog shown without its
            // texts.
            TextView id_TvTitle = dialog.findViewById(R.id.tv_title);
            TextView id_TvContent = dialog.findViewById(R.id.id_content);
            TextView id_TvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView id_TvSure = dialog.findViewById(R.id.tv_sure);
            id_TvTitle.setText(title);
            id_TvContent.setText(message);

            // Both flags only add styling; false keeps the layout's own colour and gravity.
            if (isMessageRed)
                id_TvContent.setTextColor(Color.RED);

            if (isMessageGravity)
                id_TvContent.setGravity(Gravity.CENTER);

            id_TvCancel.setText(contentCancel);
            id_TvSure.setText(contentSure);

            //取消
            id_TvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(context);
                    // Reads the static field at click time, so it closes whatever dialog the field
                    // then holds; the listener runs after the dismissal and may be null.
                    LayoutDialogUtil.dialog.dismiss();
                    if (onResultClickListener != null)
                        onResultClickListener.result(false);
                }
            });

            //确认
            id_TvSure.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(context);
                    // Same order as cancel: vibrate, dismiss, then report true.
                    LayoutDialogUtil.dialog.dismiss();
                    if (onResultClickListener != null)
                        onResultClickListener.result(true);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //全屏透明系统悬浮dialog
    public static Dialog createTestDialog(Context ct, @LayoutRes int id) {
        final Dialog ad = new Dialog(ct);

        if (!CheckUtil.checkOp(ct))
            CheckUtil.gotoFloatPermissionSetting(ct);

        try {
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.setContentView(id);

            Window w = ad.getWindow();
            // A transparent background and MATCH_PARENT in both directions make a full-screen
            // overlay in which only the layout's own views are visible.
            w.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.CENTER);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else
                w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            w.setAttributes(lp);

            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
            CheckUtil.gotoFloatPermissionSetting(ct);
        }
        return ad;
    }





    public static void showMenuLib() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        try {
            // Built from the application context, which can only show as a system overlay; this
            // lets the menu open from outside any activity.
            dialog = createSysDialog(MyApp.getContext(), R.layout.dialog_menu_lib);
            dialog.setCancelable(true);

            ImageView id_close = dialog.findViewById(R.id.id_close);
            ImageView id_setting = dialog.findViewById(R.id.id_setting);
            GridView id_gridView = dialog.findViewById(R.id.id_gridview);

            // Loaded once when the menu opens; the adapter reloads it only after a note is added
            // through the "+" cell.
            List<NoteBean> noteLibList = NoteBeanSqlUtil.getInstance().searchAll();

            id_gridView.setAdapter(new LibAdapter(noteLibList));

            id_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LayoutDialogUtil.dialog.dismiss();
                }
            });

            id_setting.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LayoutDialogUtil.dialog.dismiss();
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity
                    // context, and CLEAR_TASK replaces the app's existing task with a fresh
                    // HomeUIActivity.
                    intent = new Intent(MyApp.getContext(), HomeUIActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MyApp.getContext().startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showMenuQuestion() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        try {
            dialog = createSysDialog(MyApp.getContext(), R.layout.dialog_menu_question);
            dialog.setCancelable(true);

            ImageView id_close = dialog.findViewById(R.id.id_close);
            ImageView id_setting = dialog.findViewById(R.id.id_setting);
            GridView id_gridView = dialog.findViewById(R.id.id_gridview);

            // One cell per ToolEnum constant in declaration order; the actions themselves live in
            // ToolAdapter's click handler.
            id_gridView.setAdapter(new ToolAdapter(ToolEnum.values()));

            id_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LayoutDialogUtil.dialog.dismiss();
                }
            });

            id_setting.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LayoutDialogUtil.dialog.dismiss();
                    intent = new Intent(MyApp.getContext(), HomeUIActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MyApp.getContext().startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Grid adapter for the note menu: one cell per stored note, followed by a trailing "+" cell
     * that adds a note.
     */
    private static class LibAdapter extends BaseAdapter {
        List<NoteBean> mList;

        public LibAdapter(List<NoteBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // The extra slot is the "+" cell; for example 3 notes give a count of 4, positions 0
            // to 2 show notes and position 3 shows "+". An empty list still shows the single "+"
            // cell.
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // getView reads mList directly rather than through getItem, so these return fixed
            // placeholders.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new cell on every call and ignores the recycled view, so each cell's
            // listeners are bound freshly to its current position.
            View item = View.inflate(MyApp.getContext(), R.layout.item_text_lib, null);
            TextView id_text = item.findViewById(R.id.id_text);

            // A position equal to the list size is the last slot that getCount adds.
            if (position == mList.size()) {
                id_text.setText("+");

                item.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The menu is hidden while the editor is open and shown again from the
                        // editor's callback.
                        LayoutDialogUtil.dialog.dismiss();
                        // Each add gets a fresh key from TimeUtils.createID and starts with an
                        // empty name, text and image path.
                        EditDialogUtil.getInstance().editLib(MyApp.getContext(), R.layout.dialog_lib_layout, TimeUtils.createID(), "添加词条", "", "", "", new EditDialogUtil.EditMethodLib() {
                            @Override
                            public void edit(String key, String name, String text, String imgPath) {
                                // The menu comes back whatever the editor returned; only a
                                // non-empty name is saved.
                                LayoutDialogUtil.dialog.show();
                                if (!TextUtils.isEmpty(name)) {
                                    // Saved with type "text" and the current time; the list is
                                    // then re-read from the database so the grid shows the new
                                    // note and the "+" cell moves to the new last position.
                                    NoteBeanSqlUtil.getInstance().add(new NoteBean(null, key, "text", name, text, imgPath, "", "", 0, "", TimeUtils.getCurrentTime(), false));
                                    mList = NoteBeanSqlUtil.getInstance().searchAll();
                                    LibAdapter.this.notifyDataSetChanged();
                                }
                            }
                        }, true);
                    }
                });

            } else {
                final NoteBean noteBean = mList.get(position);
                id_text.setText(noteBean.getNoteName());

                item.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        LayoutDialogUtil.dialog.dismiss();
                        // A plain tap copies the note text to the clipboard through
                        // ActionNormalSDK, then passes the note's image path to
                        // ImgUtil.noticSystem.
                        ActionNormalSDK.getInstance().setCopyText(MyApp.getContext(), noteBean.getNoteText());
                        ToastUtil.success("复制成功！");

                        ImgUtil.noticSystem(noteBean.getImgPath());

                    }
                });


                item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        LayoutDialogUtil.dialog.dismiss();
                        // A long press hands the note text to ActionAsSDK.inputTextByForm01 after
                        // initialising ActionAsSDK; when checkAs fails, the user is sent to the
                        // accessibility settings instead.
                        if (ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
                            ActionAsSDK.getInstance().init(MyApp.getContext());
                            ActionAsSDK.getInstance().inputTextByForm01(noteBean.getNoteText());
                            ImgUtil.noticSystem(noteBean.getImgPath());
                        } else {
                            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
                            ToastUtil.success("请先开启无障碍！");
                        }
                        // Returning true consumes the long press, so the plain click handler does
                        // not fire as well.
                        return true;

                    }
                });


            }


            return item;
        }
    }

    /**
     * Grid adapter that shows every ToolEnum constant with its icon, tinted background, name and
     * detail, and runs that tool's action on tap.
     */
    private static class ToolAdapter extends BaseAdapter {
        ToolEnum[] mToolEnum;

        public ToolAdapter(ToolEnum[] mToolEnum) {
            this.mToolEnum = mToolEnum;
        }

        @Override
        public int getCount() {
            return mToolEnum.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View item = View.inflate(MyApp.getContext(), R.layout.item_tool, null);

            ImageView id_icon = item.findViewById(R.id.id_img);
            ImageView id_icon_bg = item.findViewById(R.id.id_img_bg);
            TextView id_name = item.findViewById(R.id.id_name);
            TextView id_detail = item.findViewById(R.id.id_detail);

            final ToolEnum toolEnum = mToolEnum[position];

            // getBgColor gives a colour resource id, which is resolved through getColor before it
            // becomes the tint of the background image.
            id_icon_bg.setColorFilter(MyApp.getContext().getResources().getColor(toolEnum.getBgColor()));
            // Glide loads the icon asynchronously into the image view.
            Glide.with(MyApp.getContext()).load(toolEnum.getImg()).into(id_icon);

            id_name.setText(toolEnum.getName());
            id_detail.setText(toolEnum.getDetail());


            item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The menu is dismissed before the tool runs and is not shown again
                    // afterwards.
                    LayoutDialogUtil.dialog.dismiss();

                    switch (toolEnum) {
                        case CutRect:
                            // Region capture: a successful bitmap is written to a new PNG in the
                            // app's private files directory, and the user is asked for a
                            // description before it is saved as a question.
                            YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                                @Override
                                public void result(boolean isOk, Bitmap bitmap) {
                                    if (isOk) {
                                        try {
                                            //创建File
                                            File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                            if (!file.exists()) {
                                                // mkdirs and createNewFile make sure the target
                                                // exists before ImgUtil.saveBitmapToFile writes to
                                                // it; any IOException drops into the catch, and
                                                // nothing is saved.
                                                new File(file.getParent()).mkdirs();
                                                file.createNewFile();
                                            }

                                            String imgPath = ImgUtil.saveBitmapToFile(bitmap, file);


                                            EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "添加描述", "", "请输入图片描述", "", new EditDialogUtil.EditMethod() {
                                                @Override
                                                public void edit(String name) {

                                                    // "" + name turns a null name into the text "null";
                                                    // an empty name is stored as it is, since this path
                                                    // has no emptiness check. Image captures are typed
                                                    // "type_img_cut".
                                                    QuestionBeanSqlUtil.getInstance().add(new QuestionBean(null, TimeUtils.createID(), "type_img_cut", "" + name, "", imgPath, "", "", 0, "", TimeUtils.getCurrentTime(), false));


                                                    ToastUtil.success("添加成功！");
                                                }
                                            }, true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtil.err("截图失败！");
                                    }

                                }
                            });
                            break;
                        case CutFull:
                            // Same flow as CutRect, but over the whole screen.
                            YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                                @Override
                                public void result(boolean isOk, Bitmap bitmap) {
                                    if (isOk) {
                                        try {
                                            //创建File
                                            File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                            if (!file.exists()) {
                                                new File(file.getParent()).mkdirs();
                                                file.createNewFile();
                                            }

                                            String imgPath = ImgUtil.saveBitmapToFile(bitmap, file);


                                            EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "添加描述", "", "请输入图片描述", "", new EditDialogUtil.EditMethod() {
                                                @Override
                                                public void edit(String name) {

                                                    QuestionBeanSqlUtil.getInstance().add(new QuestionBean(null, TimeUtils.createID(), "type_img_cut", "" + name, "", imgPath, "", "", 0, "", TimeUtils.getCurrentTime(), false));

                                                    ToastUtil.success("添加成功！");
                                                }
                                            }, true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtil.err("截图失败！");
                                    }

                                }
                            });
                            break;
                        case OCR:
                            // Captures a region, saves it under a .jpg name and runs OCR on the
                            // saved path; a failed capture ends with no toast, unlike the other
                            // captures.
                            YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                                @Override
                                public void result(boolean isOk, Bitmap bitmap) {
                                    if (isOk) {
                                        try {
                                            //创建File
                                            File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".jpg");
                                            if (!file.exists()) {
                                                new File(file.getParent()).mkdirs();
                                                file.createNewFile();
                                            }

                                            String imgPath = ImgUtil.saveBitmapToFile(bitmap, file);


                                            //识别
                                            OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                                @Override
                                                public void result(String result) {

                                                    // The text is handed over through a static field
                                                    // rather than an intent extra, so the next OCR
                                                    // result overwrites it.
                                                    DataUtil.OCRResult = result;
                                                    Intent intent = new Intent(MyApp.getContext(), OcrResultActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    MyApp.getContext().startActivity(intent);
                                                }
                                            });


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            });
                            break;
                        case Camera:
                            // The camera opens only after the camera permission is granted; a
                            // refusal ends the action with nothing shown.
                            YYPerUtils.camera(new OnPerListener() {
                                @Override
                                public void result(boolean isOk, String msg) {
                                    if (isOk) {
                                        YYImgSDK.getInstance(MyApp.getContext()).camera("", new YYImgSDK.OnPicListener() {
                                            @Override
                                            public void result(boolean success, String msg, List<ImageBean> imgBeanList) {
                                                if (success) {

                                                    // Only the first returned image is used, and it is
                                                    // stored with the same "type_img_cut" type as screen
                                                    // captures.
                                                    final String imgPath = imgBeanList.get(0).getImagePath();

                                                    EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "添加描述", "", "请输入图片描述", "", new EditDialogUtil.EditMethod() {
                                                        @Override
                                                        public void edit(String name) {

                                                            QuestionBeanSqlUtil.getInstance().add(new QuestionBean(null, TimeUtils.createID(), "type_img_cut", "" + name, "", imgPath, "", "", 0, "", TimeUtils.getCurrentTime(), false));

                                                            ToastUtil.success("添加成功！");

                                                        }
                                                    }, true);
                                                }
                                            }
                                        });

                                    }
                                }
                            });

                            break;
                        case Edit:

                            // Opens the question editor with a fresh key; like the "+" note cell
                            // it saves only a non-empty name, here typed "type_text", but the menu
                            // is not shown again.
                            EditDialogUtil.getInstance().editLib(MyApp.getContext(), R.layout.dialog_question_layout, TimeUtils.createID(), "添加问题", "", "", "", new EditDialogUtil.EditMethodLib() {
                                @Override
                                public void edit(String key, String name, String text, String imgPath) {
                                    if (!TextUtils.isEmpty(name)) {
                                        QuestionBeanSqlUtil.getInstance().add(new QuestionBean(null, key, "type_text", name, text, imgPath, "", "", 0, "", TimeUtils.getCurrentTime(), false));
                                        ToastUtil.success("添加成功！");
                                    }
                                }
                            }, true);

                            break;
                        // Any other tool only closes the menu.
                        default:
                            break;
                    }

                }
            });

            return item;
        }
    }

}
