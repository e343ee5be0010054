/*
 * Builds and shows modal dialogs: a one-field text input, a bottom sheet with name, detail and a
 * picked image, a reply editor with a list of trigger texts, a confirm box and a bottom menu list.
 * Each public method creates its dialog through LayoutDialogUtil, fills the views, and wires
 * listeners that hide the soft keyboard, validate, dismiss and then call back. One shared instance
 * carries state between calls: mDialog is replaced by four of the methods, while mDialogReply and
 * mRuleList belong to the reply editor. The reply editor hides itself while edit() collects a rule
 * on mDialog, and shows itself again in that callback. The isSystem flag switches to overlay
 * window types.
 */
package com.syvolin.xyreplypro.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.R;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Singleton holding the dialogs it opens. Each of edit, editLib, sureDialog and bottomMenuDialog
 * reuses mDialog, so opening one closes whichever of them is showing.
 */
public class EditDialogUtil {
    /**
     * Created eagerly when the class loads. Because every field below lives on this one instance,
     * dialog state is effectively global to the app.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * The most recent dialog from edit, editLib, sureDialog or bottomMenuDialog. The click
     * listeners read this field when they run, not when they are created, so they act on whichever
     * dialog is current at that moment.
     */
    private Dialog mDialog;
    /**
     * Kept apart from mDialog so that editReply can hide itself and open edit() on mDialog without
     * one replacing the other.
     */
    private Dialog mDialogReply;
    private Intent mIntent;
    /**
     * Rule list shared by editReply and ReplyAdapter. When the caller passes a non-null list, this
     * is the same object, so adds, edits and removals change the caller's list directly.
     */
    private List<String> mRuleList;
    private ReplyAdapter mReplyAdapter;
    /**
     * Image path for editLib. It starts as imgPthSave, is replaced by a successful pick, and is
     * passed to EditMethodLib on sure.
     */
    private String mImgPathSave;
    /**
     * Static, so it holds the beanID of the latest editLib call where it can be read without the
     * instance.
     */
    public static String mBeanID;

    /**
     * The caller receives the typed text on sure, or "" on cancel. Since sure never delivers an
     * empty string, "" marks a cancel. Any exception while the dialog is being built is printed
     * and swallowed, and then no callback happens.
     */
    public void edit(Context context, int inputType, String title, String detail, String hint, String valueNow, final EditMethod method, boolean isSystem) {
        try {
            // The old dialog is dismissed only if it is showing. In both cases the field then
            // points to the new one.
            if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
            if (isSystem) mDialog = LayoutDialogUtil.createSysDialog(context, R.layout.dialog_edit_layout);
            else mDialog = LayoutDialogUtil.createDialog(context, R.layout.dialog_edit_layout);
            final EditText editText = mDialog.findViewById(R.id.editText);
            // Passed straight to the EditText, for example InputType.TYPE_CLASS_TEXT as the rule
            // editor uses.
            editText.setInputType(inputType);
            TextView tv_title = mDialog.findViewById(R.id.tv_title);
            TextView tv_detail = mDialog.findViewById(R.id.tv_detail);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            // String concatenation turns a null title into the visible text "null", not an empty
            // label.
            tv_title.setText("" + title);
            // A null or empty detail hides the row completely, so no blank gap is left.
            if(TextUtils.isEmpty(detail)) tv_detail.setVisibility(View.GONE);
            else {
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setText(detail);
            }
            editText.setHint("" + hint);

            // Moves the cursor past the prefilled text. For valueNow "abc", the selection is set
            // to 3, so typing continues at the end.
            if (!TextUtils.isEmpty(valueNow)) {
                editText.setText(valueNow);
                editText.setSelection(valueNow.length());
            }
            // Asks for the keyboard to open as soon as the dialog window gains focus.
            mDialog.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


            // Overlay dialogs need an explicit window type. From API 26 (O), apps may use only
            // TYPE_APPLICATION_OVERLAY; earlier releases use TYPE_SYSTEM_ALERT.
            if (isSystem) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden before validation, so it closes even when an empty
                    // field keeps the dialog open.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    // Empty input keeps the dialog open with a warning and never reaches method;
                    // cancel is left to close it.
                    String text = editText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    } else {
                        // Dismissed before the callback, so the callback can show another dialog,
                        // as the reply editor does, without this one on top.
                        mDialog.dismiss();
                        if (method != null) method.edit(text);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();
                    // Cancel still calls back, with "". Callers that re-show a hidden dialog
                    // depend on this to get it back.
                    if (method != null){
                        method.edit("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * layout is the caller's resource. It must contain editText_name, editText_detail, id_img,
     * tv_title, tv_sure and tv_cancel. A missing view gives a null that fails here and is caught
     * below.
     */
    public void editLib(Context context, int layout, String beanID, String title, String name, String detail, String imgPthSave, final EditMethodLib method, boolean isSystem) {
        try {
            if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
            // Both branches build the same bottom dialog; only the system flag passed differs.
            if (isSystem) mDialog = LayoutDialogUtil.createBottomDialog(context, layout, true);
            else mDialog = LayoutDialogUtil.createBottomDialog(context, layout, false);

            // Reset on every call, so an image picked in an earlier editLib session does not carry
            // over.
            mImgPathSave = imgPthSave;
            mBeanID = beanID;

            mDialog.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            if (isSystem) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            EditText editText_name = mDialog.findViewById(R.id.editText_name);
            EditText editText_detail = mDialog.findViewById(R.id.editText_detail);
            RoundedImageView id_img = mDialog.findViewById(R.id.id_img);
            // With no saved path, the add_img placeholder is shown for the user to tap.
            if (TextUtils.isEmpty(imgPthSave)) Glide.with(MyApp.getContext()).load(R.drawable.add_img).into(id_img);
            else Glide.with(MyApp.getContext()).load(imgPthSave).into(id_img);
            id_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet is hidden while the picker runs. The result callback shows the
                    // same mDialog again whether the pick succeeded or not, with the typed fields
                    // still in place.
                    mDialog.dismiss();
                    YYImgSDK.getInstance(context).chosePic("", true, 1, new YYImgSDK.OnPicListener() {
                        @Override
                        public void result(boolean success, String msg, List<ImageBean> imgBeanList) {
                            if (success) {
                                // Only the first returned image is used.
                                mImgPathSave = imgBeanList.get(0).getImagePath();
                                Glide.with(MyApp.getContext()).load(mImgPathSave).into(id_img);
                            }
                            mDialog.show();
                        }
                    });
                }
            });

            TextView tv_title = mDialog.findViewById(R.id.tv_title);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            tv_title.setText("" + title);
            if (!TextUtils.isEmpty(name)) {
                editText_name.setText(name);
                editText_name.setSelection(name.length());
            }
            if (!TextUtils.isEmpty(detail)) {
                editText_detail.setText(detail);
                editText_detail.setSelection(detail.length());
            }
            mDialog.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText_name.getWindowToken(), 0);
                    String name = editText_name.getText().toString();
                    String detail = editText_detail.getText().toString();
                    // Both fields are required. If either is empty, the dialog stays open with
                    // what was typed and method is not called.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(detail)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    } else {
                        // Dismissed before the callback, the same order edit() uses.
                        mDialog.dismiss();
                        if (method != null)
                            method.edit(beanID, name, detail, mImgPathSave);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText_name.getWindowToken(), 0);
                    mDialog.dismiss();
                    // Cancel reports beanID with name "", detail null and image "". Any image
                    // picked in this session is not passed on.
                    if (method != null)
                        method.edit(beanID, "", null, "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other builders, this one has no isSystem flag and always uses createDialog. It
     * returns through method only on a valid sure. Cancel reports nothing.
     */
    public void editReply(Context context, String title, String valueNow, List<String> ruleList, final EditMethodReply method) {
        try {

            if (mDialogReply != null && mDialogReply.isShowing()) mDialogReply.dismiss();
            mDialogReply = LayoutDialogUtil.createDialog(context, R.layout.dialog_rule_layout);
            // A null list becomes a new empty list, so the adapter and the checks below never see
            // null.
            if (ruleList != null)
                mRuleList = ruleList;
            else mRuleList = new ArrayList<>();
            final EditText editText = mDialogReply.findViewById(R.id.editText_name);
            RelativeLayout id_empty = mDialogReply.findViewById(R.id.id_empty);
            TextView id_add = mDialogReply.findViewById(R.id.id_empty_add);
            ListView id_listview = mDialogReply.findViewById(R.id.id_listview);
            TextView tv_title = mDialogReply.findViewById(R.id.tv_title);
            TextView tv_sure = mDialogReply.findViewById(R.id.tv_sure);
            TextView tv_cancel = mDialogReply.findViewById(R.id.tv_cancel);
            tv_title.setText("" + title);
            if (!TextUtils.isEmpty(valueNow)) {
                editText.setText(valueNow);
                editText.setSelection(valueNow.length());
            }
            // With no rules, a placeholder with its own add button replaces the list.
            if (mRuleList.size() == 0) {
                id_empty.setVisibility(View.VISIBLE);
                id_listview.setVisibility(View.GONE);
            } else {
                id_empty.setVisibility(View.GONE);
                id_listview.setVisibility(View.VISIBLE);
            }

            // The placeholder's add button. After the first rule is added, the view switches from
            // the placeholder to the list.
            id_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogReply.dismiss();
                    // Opened as a system dialog on the application context while the reply editor
                    // is hidden.
                    edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "添加触发文字", "", "请输入触发文字", "", new EditMethod() {
                        @Override
                        public void edit(String text) {
                            // Shown again before the text is checked. A cancel in edit() delivers
                            // "", so the editor also returns after a cancel, just without a new
                            // rule.
                            mDialogReply.show();
                            if (!TextUtils.isEmpty(text)) {
                                id_empty.setVisibility(View.GONE);
                                id_listview.setVisibility(View.VISIBLE);
                                mRuleList.add(text);
                                // mReplyAdapter is assigned further down in this method. The click
                                // can only happen after the dialog is shown, so the adapter exists
                                // by then.
                                mReplyAdapter.notifyDataSetChanged();
                            }
                        }
                    }, true);
                }
            });

            // A fresh adapter on each call. It reads mRuleList and mDialogReply from this instance
            // and not from arguments.
            mReplyAdapter = new ReplyAdapter(context);
            id_listview.setAdapter(mReplyAdapter);

            mDialogReply.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // Like edit(), this dialog stays open when validation fails. Both the text and at
            // least one rule are required.
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    String text = editText.getText().toString();
                    // Text is checked first, so a dialog missing both text and rules warns about
                    // the text.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    } else if (mRuleList.size() == 0) {
                        ToastUtil.warning("请先添加触发文字");
                        return;
                    } else {
                        mDialogReply.dismiss();
                        if (method != null) {
                            // The list passed on is mRuleList itself, the same object as the
                            // caller's ruleList when one was given.
                            method.edit(text, mRuleList);
                        }

                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    // Nothing is reported. Rule changes made in place during the session stay in a
                    // caller-supplied list.
                    mDialogReply.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike edit and editLib, this method catches no exceptions. The listener only ever receives
     * true. Closing with back, which setCancelable allows, calls nothing.
     */
    public void sureDialog(Context context, String title, String detail, int img, final setOnSureListener setOnSureListener, boolean isSystem) {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        if (isSystem) mDialog = LayoutDialogUtil.createSysDialog(context, R.layout.dialog_sure_normal);
        else mDialog = LayoutDialogUtil.createDialog(context, R.layout.dialog_sure_normal);

        mDialog.setCancelable(true);
        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_detail = mDialog.findViewById(R.id.tv_content);
        ImageView id_img = mDialog.findViewById(R.id.id_img);
        TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
        tv_title.setText(title);
        tv_detail.setText(detail);
        // Zero is never a valid Android resource id, so it means "no image" and hides the view.
        if (img == 0) id_img.setVisibility(View.GONE);
        else {
            id_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(img).into(id_img);
        }

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (setOnSureListener != null)
                    setOnSureListener.sureClick(true);
            }
        });

    }

    /**
     * 底部菜单弹窗
     */
    public void bottomMenuDialog(Context context, List<MenuBean> menuBeanList, OnMenuClickListener onMenuClickListener, boolean isSystem,boolean isDetailRed) {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        if (isSystem) mDialog = LayoutDialogUtil.createBottomDialog(context, R.layout.dialog_chose_method, true);
        else mDialog = LayoutDialogUtil.createBottomDialog(context, R.layout.dialog_chose_method, false);

        ListView id_listview = mDialog.findViewById(R.id.id_listview);
        TextView id_cancel = mDialog.findViewById(R.id.id_cancel);

        // More than nine entries caps the list at 500dp so it scrolls. For example, 12 entries
        // give a 500dp list, while 9 wrap their content.
        if (menuBeanList.size() > 9) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dip2px(context, 500));
            id_listview.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            id_listview.setLayoutParams(layoutParams);
        }
        id_listview.setAdapter(new MenuAdapter(context, menuBeanList, onMenuClickListener,isDetailRed));

        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * One menu row: a drawable resource id (0 for none), a label, and an optional detail line that
     * is hidden when empty.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    public interface OnHTTPChangeListener {//http变更
        void result(String http1, String http2);
    }

    public interface OnMsgChangeListener {
        void result(String msg1, String msg2);
    }

    public interface OnEmailChangeListener {//Email变更
        void result(String email1, String email2, String email3);
    }

    public interface OnDateListener {
        void result(Date date);
    }

    public interface OnTimerListener {
        void result(String min, String max);
    }

    public interface OnBiggerListener {
        void result(String s, int pos);
    }

    public interface OnOffetListener {
        void result(int max, int min);
    }

    /**
     * 设置最大值和最小值的监听器
     */
    public interface OnMaxMinListener {
        void result(int max, int min);
    }

    public interface OnTextListListener {
        void result(List<String> text);
    }

    /**
     * pos is the row index in the list given to bottomMenuDialog.
     */
    public interface OnMenuClickListener {
        void click(int pos);
    }

    /**
     * sureDialog calls this only from its sure button, always with true.
     */
    public interface setOnSureListener {
        void sureClick(boolean issure);
    }

    /**
     * value is the entered text, or "" when the dialog was cancelled.
     */
    public interface EditMethod {
        void edit(String value);
    }

    /**
     * On cancel, editLib calls this with name "", detail null and imgPth "".
     */
    public interface EditMethodLib {
        void edit(String beanID, String name, String detail, String imgPth);
    }

    /**
     * ruleList is the live list the editor worked on, not a copy.
     */
    public interface EditMethodReply {
        void edit(String text, List<String> ruleList);
    }

    public interface ShareEditMethod {
        void edit(Set<String> pathResult);
    }


    /**
     * Shows one row per rule plus a final add row, so the count is the list size plus one. With
     * two rules there are three rows: positions 0 and 1 are rules and position 2 is the add row.
     */
    private class ReplyAdapter extends BaseAdapter {
        private Context mContext;

        public ReplyAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mRuleList.size() + 1;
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each row is inflated again and convertView is ignored, so no recycled view keeps
            // listeners from an earlier position.
            view = View.inflate(mContext, R.layout.item_add_reply, null);
            TextView id_name = view.findViewById(R.id.id_name);
            ImageView id_edit = view.findViewById(R.id.id_edit);
            ImageView id_del = view.findViewById(R.id.id_del);
            LinearLayout id_main = view.findViewById(R.id.id_main);
            TextView id_add = view.findViewById(R.id.id_add);
            // The last position, equal to the list size, is the add row instead of a rule.
            if (position == mRuleList.size()) {
                id_main.setVisibility(View.GONE);
                id_add.setVisibility(View.VISIBLE);
                id_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same hide, edit and re-show cycle as the placeholder's add button.
                        // notifyDataSetChanged adds the new row before the add row.
                        mDialogReply.dismiss();
                        edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "添加触发文字", "", "请输入触发文字", "", new EditMethod() {
                            @Override
                            public void edit(String text) {
                                mDialogReply.show();
                                if (!TextUtils.isEmpty(text)) {
                                    mRuleList.add(text);
                                    notifyDataSetChanged();

                                }
                            }
                        }, true);
                    }
                });
            } else {

                // position is captured by the edit and delete listeners below. Every data change
                // is followed by notifyDataSetChanged, which rebuilds all rows, so these captured
                // indexes match the list again.
                String rule = mRuleList.get(position);
                id_main.setVisibility(View.VISIBLE);
                id_add.setVisibility(View.GONE);
                id_name.setText(rule);
                id_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialogReply.dismiss();
                        edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "编辑触发文字", "", "请输入触发文字", rule, new EditMethod() {
                            @Override
                            public void edit(String text) {
                                mDialogReply.show();
                                if (!TextUtils.isEmpty(text)) {
                                    // Replaces the rule at the same index, so its order in the
                                    // list is kept.
                                    mRuleList.set(position, text);
                                    notifyDataSetChanged();

                                }
                            }
                        }, true);
                    }
                });
                id_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing the last rule leaves the list showing only its add row. The
                        // empty placeholder is not restored here.
                        mRuleList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return view;
        }
    }

    /**
     * An inner class, so each click below dismisses the shared mDialog of the outer instance.
     */
    public class MenuAdapter extends BaseAdapter {
        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context context, List<MenuBean> menuBeanList, OnMenuClickListener onMenuClickListener,boolean isDetailRed) {
            mContext = context;
            mList = menuBeanList;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflated fresh for each position, like ReplyAdapter, instead of reusing convertView.
            view = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView id_name = view.findViewById(R.id.id_name);
            TextView id_detail = view.findViewById(R.id.id_detail);
            ImageView id_img = view.findViewById(R.id.id_img);

            MenuBean menuBean = mList.get(position);

            String detail = menuBean.getDetail();
            // An empty detail hides its line. Otherwise the color follows the isDetailRed flag
            // given to bottomMenuDialog.
            if (TextUtils.isEmpty(detail)) id_detail.setVisibility(View.GONE);
            else {
                id_detail.setVisibility(View.VISIBLE);
                id_detail.setText(detail);
                if(mIsDetailRed){
                    id_detail.setTextColor(Color.RED);
                }else id_detail.setTextColor(Color.GRAY);
            }
            id_name.setText("" + menuBean.getName());
            int img = menuBean.getImg();
            // An image id of 0 hides the icon. Any other id is loaded through Glide, and a load
            // failure is printed so the row still appears.
            if (img == 0) id_img.setVisibility(View.GONE);
            else {
                id_img.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext())
                            .load(img).into(id_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Vibrates and closes the shared mDialog before reporting the index. The index refers
            // to the list passed to bottomMenuDialog, so the listener may open another dialog
            // without this one in the way.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives haptic feedback before the menu closes.
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    mDialog.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(position);
                    }

                }
            });
            return view;
        }
    }
}
