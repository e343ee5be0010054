/*
 * Shows a checklist of permissions (the As permission, the float permission and a
 * device-maker-specific pop-up permission). Each row has a granted or not-granted icon and a
 * button that opens the matching system settings screen. onCreate binds the views and decides
 * which rows are visible: it reads the "flagName" extra for the As row and the phone maker for the
 * vendor row. onResume re-checks every permission, so the rows update when the user comes back
 * from settings. Clicks from the four buttons land in onViewClicked, which routes by view id.
 */
package com.syvolin.xyreplypro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.xyreplypro.App.MyAD.ADSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.CheckUtil;
import com.syvolin.xyreplypro.Util.PhoneUtil;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

public class PermissionActivity extends AppCompatActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_as_yes)
    ImageView mIdAsYes;
    @Bind(R.id.id_as_no)
    ImageView mIdAsNo;
    @Bind(R.id.id_as)
    TextView mIdAs;
    @Bind(R.id.id_as_bt)
    TextView mIdAsBt;
    @Bind(R.id.id_float_yes)
    ImageView mIdFloatYes;
    @Bind(R.id.id_float_no)
    ImageView mIdFloatNo;
    @Bind(R.id.id_float)
    TextView mIdFloat;
    @Bind(R.id.id_float_bt)
    TextView mIdFloatBt;
    @Bind(R.id.id_other_bt)
    TextView mIdOtherBt;

    /**
     * Written only by the title bar's menu handler; it holds the last intent used to open the web
     * page.
     */
    private Intent mIntent;
    @Bind(R.id.id_xiaomi_yes)
    ImageView mIdXiaomiYes;
    @Bind(R.id.id_xiaomi_no)
    ImageView mIdXiaomiNo;
    @Bind(R.id.id_xiaomi)
    TextView mIdXiaomi;
    @Bind(R.id.id_xiaomi_bt)
    TextView mIdXiaomiBt;
    @Bind(R.id.id_xiaomi_layout)
    LinearLayout mIdXiaomiLayout;
    @Bind(R.id.id_xiaomi_layout_line)
    View mIdXiaomiLayoutLine;


    @Bind(R.id.id_as_layout)
    LinearLayout mIdAsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
        // The extras "lib" and "question" hide the As row. Any other value, a missing extra or an
        // empty string shows it. For example, flagName="question" leaves mIdAsLayout GONE.
        String name = getIntent().getStringExtra("flagName");
        if (!TextUtils.isEmpty(name)) {
            switch (name) {
                case "lib":
                    mIdAsLayout.setVisibility(View.GONE);
                    break;
                case "question":
                    mIdAsLayout.setVisibility(View.GONE);
                    break;
                default:
                    mIdAsLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            mIdAsLayout.setVisibility(View.VISIBLE);
        }

        // A title click does nothing and back closes the screen. The menu opens WebViewActivity
        // with a privacy-policy title and the page at ADSDK.HOST plus "/private.html".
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
                mIntent = new Intent(PermissionActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }
        });

        // 判断是不是小米手机
        if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
            // The vendor row and its divider line are shown or hidden together, so no stray
            // separator is left behind. This check runs only once per creation, not on every
            // resume.
            mIdXiaomiLayout.setVisibility(View.VISIBLE);
            mIdXiaomiLayoutLine.setVisibility(View.VISIBLE);
        } else {
            mIdXiaomiLayout.setVisibility(View.GONE);
            mIdXiaomiLayoutLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These checks run on every resume. Returning from a settings screen opened by
        // onViewClicked therefore refreshes the icons without recreating the activity.
        boolean isAS = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean isOP = CheckUtil.checkOp(PermissionActivity.this);
        boolean isXiaoMiPop = CheckUtil.checkXiaoMiOP(PermissionActivity.this);
        CheckUtil.checkNotic(PermissionActivity.this);

        // Each row follows the same rule. When the permission is granted, the yes icon and label
        // show and the no icon and button hide; otherwise the reverse. So exactly one icon is
        // visible, and the button appears only while action is still needed.
        mIdAsYes.setVisibility(isAS ? View.VISIBLE : View.GONE);
        mIdAs.setVisibility(isAS ? View.VISIBLE : View.GONE);
        mIdAsNo.setVisibility(isAS ? View.GONE : View.VISIBLE);
        mIdAsBt.setVisibility(isAS ? View.GONE : View.VISIBLE);


        mIdFloatYes.setVisibility(isOP ? View.VISIBLE : View.GONE);
        mIdFloat.setVisibility(isOP ? View.VISIBLE : View.GONE);
        mIdFloatNo.setVisibility(isOP ? View.GONE : View.VISIBLE);
        mIdFloatBt.setVisibility(isOP ? View.GONE : View.VISIBLE);

        mIdXiaomiYes.setVisibility(isXiaoMiPop ? View.VISIBLE : View.GONE);
        mIdXiaomi.setVisibility(isXiaoMiPop ? View.VISIBLE : View.GONE);
        mIdXiaomiNo.setVisibility(isXiaoMiPop ? View.GONE : View.VISIBLE);
        mIdXiaomiBt.setVisibility(isXiaoMiPop ? View.GONE : View.VISIBLE);

    }

    @OnClick({R.id.id_as_bt, R.id.id_float_bt, R.id.id_other_bt, R.id.id_xiaomi_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_as_bt:

                // A warning toast naming the app (app_name) tells the user to find it in the list
                // and switch it on. It appears before the settings screen opens.
                ToastUtil.warning("找到" + getString(R.string.app_name) + "然后打开");
                ActionNormalSDK.getInstance().gotoAsSetting(PermissionActivity.this);
                break;
            case R.id.id_float_bt:
                ActionNormalSDK.getInstance().gotoFloatSetting(PermissionActivity.this);
                break;
            case R.id.id_other_bt:
                // id_other_bt and id_xiaomi_bt lead to the same place, the app's own settings page
                // opened by gotoSelfSetting.
                ActionNormalSDK.getInstance().gotoSelfSetting(PermissionActivity.this);
                break;
            case R.id.id_xiaomi_bt:
                ActionNormalSDK.getInstance().gotoSelfSetting(PermissionActivity.this);
                break;
        }
    }

}
