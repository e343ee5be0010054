/*
 * An eagerly built singleton that posts and cancels notifications through YYNoticSDK. show saves a
 * true flag in the "NoticManager" preferences and then posts a remote-view layout whose buttons
 * reach the same DoJobUtils jobs as the floating window. hide saves false and cancels by id.
 * getNoticValue reads the flag back, defaulting to false, so other code can tell whether the
 * notification was last shown.
 */
package com.syvolin.xyreplypro.Notic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.xyreplypro.APPUI.HomeUIActivity;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DoJobUtils;
import com.brabevel.yynoticlibrary.YYNoticSDK;

public class NoticManager {

    private static final NoticManager ourInstance = new NoticManager();

    public static NoticManager getInstance() {
        return ourInstance;
    }

    private NoticManager() {

    }

    public void show(NoticEnum ne)
    {
        // The flag is saved before posting, whether or not a case below matches.
        setNoticValue(MyApp.getContext(),ne, true);
        // Only ReplyNotic has a case; any other constant would only set the flag.
        switch (ne)
        {
            case ReplyNotic:

                // The trailing ids pick which views in the layout report taps to click, so each
                // one needs a matching case in the switch.
                YYNoticSDK.getInstance().view(MyApp.getContext(), ne.getNoticID(), R.layout.item_notic_reply, R.drawable.icon_small, false,false, new YYNoticSDK.OnRemoteViewClickListener() {
                    @Override
                    public void click(int noticeId, int viewId) {
                        switch (viewId)
                        {
                            case R.id.id_home_layout:
                                ActionNormalSDK.getInstance().closeNotification(MyApp.getContext());
                                Intent intent = new Intent(MyApp.getContext(), HomeUIActivity.class);
                                // The start comes from the application context, not an Activity,
                                // and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                                break;
                            case R.id.id_ciku_layout:
                                DoJobUtils.cikuMethod();
                                break;
                            case R.id.id_reply_layout:
                                DoJobUtils.replyMethod();
                                break;
                            case R.id.id_question_layout:
                                DoJobUtils.questionMethod();
                                break;
                            case R.id.id_notic_close:
                                // Going through hide, not a bare cancel, also saves the flag as
                                // false.
                                getInstance().hide(NoticEnum.ReplyNotic);
                                break;

                        }
                    }
                },R.id.id_home_layout,R.id.id_ciku_layout,R.id.id_reply_layout,R.id.id_question_layout,R.id.id_notic_close);
                break;
        }

    }
    public void hide(NoticEnum ne)
    {
        setNoticValue(MyApp.getContext(),ne, false);
        YYNoticSDK.getInstance().cancelNotic(MyApp.getContext(), ne.getNoticID());
    }

/**
 * The key is "setNoticValue" plus the constant name, e.g. "setNoticValueReplyNotic"; commit writes
 * synchronously.
 */
public static void setNoticValue(Context context, NoticEnum ne, boolean isShow)
{
    SharedPreferences preferences = context.getSharedPreferences("NoticManager", Context.MODE_PRIVATE);
    preferences.edit().putBoolean("setNoticValue" + ne.toString(), isShow).commit();
}

    public static boolean getNoticValue(Context context, NoticEnum ne)
    {
        SharedPreferences preferences = context.getSharedPreferences("NoticManager", Context.MODE_PRIVATE);
        return preferences.getBoolean("setNoticValue" + ne.toString(), false);
    }
}
