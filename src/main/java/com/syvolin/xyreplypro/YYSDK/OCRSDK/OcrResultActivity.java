/*
 * Screen that shows recognised text from DataUtil.OCRResult in an editable field and lets the user
 * copy it through ActionNormalSDK or save it as a text entry through QuestionBeanSqlUtil.
 * ButterKnife fills the view fields after the layout is set, and both buttons lead to
 * onViewClicked, which closes the screen after either action.
 */
package com.syvolin.xyreplypro.YYSDK.OCRSDK;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DataUtil;
import com.syvolin.xyreplypro.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class OcrResultActivity extends AppCompatActivity {
    @Bind(R.id.id_yideng168_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_result)
    EditText mIdResult;
    @Bind(R.id.id_result_layout)
    ScrollView mIdResultLayout;
    @Bind(R.id.bt_copy)
    TextView mBtCopy;
    @Bind(R.id.bt_save)
    TextView mBtSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        // Binding must follow setContentView, since the binder looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        // Filled once here, so edits in the field stay when the screen comes back to the
        // foreground.
        mIdResult.setText(DataUtil.OCRResult);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Back closes the screen without saving or copying; menu and title clicks do
                // nothing.
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @OnClick({R.id.bt_copy, R.id.bt_save})
    public void onViewClicked(View view) {
        final String content = mIdResult.getText().toString().trim();
        // The text is trimmed first, so a field holding only spaces counts as empty and neither
        // action runs.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.warning("内容为空！");
            return;
        }
        switch (view.getId()) {
            case R.id.bt_copy:
                ActionNormalSDK.getInstance().setCopyText(this, content);
                ToastUtil.success("复制成功！");
                finish();
                break;
            case R.id.bt_save:
                // Saves the edited text under a new id from TimeUtils.createID() with type
                // "type_text", passing the same content in two positions and stamping the current
                // time.
                QuestionBeanSqlUtil.getInstance().add(new QuestionBean(null, TimeUtils.createID(),
                        "type_text", content, content, "", "", "",
                        0, "", TimeUtils.getCurrentTime(), false));
                ToastUtil.success("添加成功！");
                finish();
                break;
        }
    }
}
