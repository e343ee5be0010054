/*
 * Home screen with three tabs, each backed by a fragment that onCreate builds once. The tab views
 * and the fragments sit in parallel arrays, so index i of one matches index i of the other. A tap
 * finds the index of the tapped tab, and showTab then colours that tab blue and the others gray
 * and puts the fragment at the same index into the content container. At start the screen applies
 * the stored hide-from-recents choice and opens the first tab.
 */
package com.syvolin.xyreplypro.APPUI;

import android.app.ActivityManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DataUtil;

/**
 * The launcher screen: the 词库, 问题 and 设置 tabs, one fragment each.
 */
public class HomeUIActivity extends AppCompatActivity implements View.OnClickListener {

    private Fragment[] mFragments;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The order here must match mTabs below, because onClick passes the matched tab's index
        // straight into this array.
        mFragments = new Fragment[]{new CiKuFragment(this), new QuestionFragment(this), new SettingFragment(this)};
        mTabs = new TextView[]{findViewById(R.id.id_tab_ciku), findViewById(R.id.id_tab_question), findViewById(R.id.id_tab_setting)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        setHideFromRecent(DataUtil.getHideRecent(this));
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            // Views are compared by identity, so a view that is not one of the tabs changes
            // nothing.
            if (mTabs[i] == v) showTab(i);
        }
    }

    private void showTab(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == index ? Color.parseColor("#1E88E5") : Color.GRAY);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.id_content, mFragments[index]).commit();
    }

    /**
     * Keeps the app's tasks out of the recent-apps list, or lets them back in.
     */
    public void setHideFromRecent(boolean hide) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // The flag is set on every task the app owns, not just the current one.
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.setExcludeFromRecents(hide);
        }
    }
}
