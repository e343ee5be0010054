/*
 * Shows recognised text in an editable field beside its source image and lets the user save, copy,
 * export, share or hide the image. onCreate reads the question id, image path and result from the
 * intent and fills the editor, and onResume reloads the image. The title bar menu stores the text,
 * either as a new QuestionBean or by updating an existing one. The bottom buttons act on the
 * editor's current trimmed text through onViewClicked. The three intent values are kept in fields
 * so that the later callbacks can use them.
 */
package com.syvolin.xyreplypro.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.ClickUtils;
import com.syvolin.xyreplypro.Util.EditDialogUtil;
import com.syvolin.xyreplypro.Util.FileUtils;
import com.syvolin.xyreplypro.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.UUID;

public class ResultActivity extends BaseActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_result)
    EditText mIdResult;
    @Bind(R.id.id_result_layout)
    ScrollView mIdResultLayout;
    @Bind(R.id.id_line)
    View mIdLine;
    @Bind(R.id.id_img)
    PhotoView mIdImg;
    @Bind(R.id.id_copy)
    TextView mIdCopy;
    @Bind(R.id.id_save)
    TextView mIdSave;
    @Bind(R.id.id_check)
    TextView mIdCheck;
    @Bind(R.id.id_share)
    TextView mIdShare;
    @Bind(R.id.id_layout02)
    LinearLayout mIdLayout02;

    /**
     * Null or empty means the result has not been stored yet; otherwise it is the id of the
     * QuestionBean to update.
     */
    private String mQuestionID;

    private String mImgPath;

    private String mOCRResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        setTitle();

        // enable() turns on PhotoView's zoom gestures for the source image.
        mIdImg.enable();

        mQuestionID = getIntent().getStringExtra("questionID");
        mImgPath = getIntent().getStringExtra("imgPath");
        mOCRResult = getIntent().getStringExtra("result");
        Log.d("mImgPath", mImgPath);
        // Filled once here, so edits not yet saved stay when the activity comes back to the
        // foreground.
        mIdResult.setText(mOCRResult + "");
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                ClickUtils.onlyVibrate(MyApp.getContext());
                // The text is trimmed and captured before any dialog opens, so edits made while
                // the dialog is showing are not part of the save.
                final String saveResult = mIdResult.getText().toString().trim();

                // Without an id, a description dialog comes first. Its entered text is stored with
                // type "type_ocr", a new id from TimeUtils.createID, the captured text, the image
                // path and the current time, and the activity closes only inside that callback.
                // With an id, the stored bean is looked up and its question text is replaced.
                if (TextUtils.isEmpty(mQuestionID)) {
                    EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "添加描述", "", "请输入简单描述", "", new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String text) {
                            QuestionBeanSqlUtil.getInstance().add(new QuestionBean(null, TimeUtils.createID(), "type_ocr", text + "", saveResult, mImgPath, "", "", 0, "", TimeUtils.getCurrentTime(), false));
                            ToastUtil.success("保存成功！");
                            ResultActivity.this.finish();
                        }
                    }, true);
                } else {
                    QuestionBean bean = QuestionBeanSqlUtil.getInstance().searchByID(mQuestionID);
                    bean.setQuestionText(saveResult);
                    // The same add call that creates records is used to write the changed bean
                    // back; the activity then closes at once, with no dialog.
                    QuestionBeanSqlUtil.getInstance().add(bean);
                    ToastUtil.success("保存成功！");
                    ResultActivity.this.finish();
                }

            }
        });
    }

    @OnClick({R.id.id_save, R.id.id_copy, R.id.id_check, R.id.id_share})
    public void onViewClicked(View view) {
        // Every button vibrates before its action runs.
        ClickUtils.onlyVibrate(ResultActivity.this);
        switch (view.getId()) {
            case R.id.id_save:

                // The dialog's tip shows the app's internal files directory. The chosen name and
                // the editor's trimmed text are then passed to FileUtils.saveFile.
                String tips = "保存位置:" + MyApp.getContext().getFilesDir().getAbsolutePath();

                EditDialogUtil.getInstance().edit(ResultActivity.this, InputType.TYPE_CLASS_TEXT, "保存到文件名称", tips, "请输入要保存的名称", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        FileUtils.saveFile(text, mIdResult.getText().toString().trim());
                        ToastUtil.success("保存成功！");
                    }
                }, false);
                break;
            case R.id.id_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Places the trimmed editor text on the clipboard as plain text.
                clipboardManager.setText(mIdResult.getText().toString().trim());
                ToastUtil.success("已复制到剪切板");

                break;
            case R.id.id_check:
                // Toggles the image and its divider together: if the image is visible, both become
                // GONE; otherwise both become VISIBLE.
                if (mIdImg.getVisibility() == View.VISIBLE) {
                    mIdImg.setVisibility(View.GONE);
                    mIdLine.setVisibility(View.GONE);
                } else {
                    mIdImg.setVisibility(View.VISIBLE);
                    mIdLine.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.id_share:
                shareText(mIdResult.getText().toString().trim());
                break;

        }
    }

    /**
     * Sends the text with ACTION_SEND as text/plain through a chooser titled share_to, so the user
     * picks the receiving app each time.
     */
    private void shareText(String result) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, result);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A random UUID signature gives each load a new cache key, so Glide never reuses a cached
        // copy. The file at mImgPath is read again on every resume, which picks up changes made at
        // the same path.
        Glide.with(this).load(mImgPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdImg);
    }

}
