/*
 * Each constant describes one floating overlay window: start position, centre, size, touch type,
 * content view, display duration and its click and move listeners, all held in mutable fields. The
 * static show, showCenter and updateView methods look the window up in YYFloatViewSDK by the
 * constant's name. If no window exists yet, they build one from the constant's current fields
 * through create; otherwise they hand the call to the SDK. Start positions persist in the
 * "DataUtil_1" preferences under a prefix plus tag key, so a dragged window reopens where it was
 * left after a restart. Constant arguments are evaluated when the enum class first loads, so
 * MyApp's context and screen size must be ready before any FloatEnum use.
 */
package com.syvolin.xyreplypro.FloatView;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.ClickUtils;
import com.syvolin.xyreplypro.Util.DoJobUtils;

public enum FloatEnum {
    /**
     * Starts at the saved position, or at the screen centre when none is saved; passes zeros for
     * centre and size, uses the Slid type and passes -1 as the show duration.
     */
    ViewLibrary(
            getFloatStartX("ViewLibrary"),
            getFloatStartY("ViewLibrary"),
            0,0,0,0,
            YYFloatView.FloatType.Slid,
           getLayoutView(R.layout.img_view_lib),
            -1,
            new YYFloatView.OnViewClickListener() {
                @Override
                public void onClick(String tag, View view) {
                    // The vibration runs first, so feedback comes even if clickFloatView is slow.
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    DoJobUtils.clickFloatView();
                }
            },
            new YYFloatView.OnMoveListener() {
                @Override
                public void onMove(int x, int y) {
                    // The literal "ViewLibrary" must match the one passed to getFloatStartX/Y
                    // above, or the saved position is never read back. mStartX/mStartY change too,
                    // so a window built again in this process opens where it was left.
                    setFloatStartX("ViewLibrary", x);
                    setFloatStartY("ViewLibrary", y);
                    ViewLibrary.setStartX(x);
                    ViewLibrary.setStartY(y);
                }
            }
    );


    /**
     * Inflates with a null parent, so the view is free to be handed to the SDK as window content.
     * Each row sends its tap to a DoJobUtils job, and the close icon calls clickFloatView, the
     * same call as a tap on the window itself. The layout must contain all four ids, or
     * findViewById returns null and the setOnClickListener calls throw.
     */
    private static View getLayoutView(int resid)
    {
        View view = View.inflate(MyApp.getContext(), R.layout.img_view_lib, null);
        LinearLayout cikuLayout=view.findViewById(R.id.id_ciku_layout);
        LinearLayout replyLayout=view.findViewById(R.id.id_reply_layout);
        LinearLayout questionLayout=view.findViewById(R.id.id_question_layout);
        ImageView closeView=view.findViewById(R.id.id_notic_close);
        cikuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoJobUtils.cikuMethod();
            }
        });

        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoJobUtils.replyMethod();
            }
        });
        questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoJobUtils.questionMethod();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoJobUtils.clickFloatView();
            }
        });

        return view;
    }

    /**
     * Every field is assigned here, so the initializers on the field declarations below are
     * overwritten for each constant.
     */
    FloatEnum(int startX, int startY, int centerX, int centerY, int width, int height, YYFloatView.FloatType floatType, View view, int showDuration, YYFloatView.OnViewClickListener onViewClickListener, YYFloatView.OnMoveListener onMoveListener) {
        mStartX = startX;
        mStartY = startY;
        mCenterX = centerX;
        mCenterY = centerY;
        mWidth = width;
        mHeight = height;
        mFloatType = floatType;
        mView = view;
        mShowDuration = showDuration;
        mOnViewClickListener = onViewClickListener;
        mOnMoveListener = onMoveListener;
    }

    /**
     * An enum constant is a single instance per process, so any setter call changes what every
     * later create for that constant uses.
     */
    private int mStartX = 0;
    private int mStartY = 0;
    private int mCenterX = 0;
    private int mCenterY = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.NoTouch;
    private View mView;
    private int mShowDuration = -1;
    private YYFloatView.OnViewClickListener mOnViewClickListener;
    private YYFloatView.OnMoveListener mOnMoveListener;

    public int getStartX() {
        return mStartX;
    }

    public void setStartX(int mStartX) {
        this.mStartX = mStartX;
    }

    public int getStartY() {
        return mStartY;
    }

    public void setStartY(int mStartY) {
        this.mStartY = mStartY;
    }

    public int getCenterX() {
        return mCenterX;
    }

    public void setCenterX(int mCenterX) {
        this.mCenterX = mCenterX;
    }

    public int getCenterY() {
        return mCenterY;
    }

    public void setCenterY(int mCenterY) {
        this.mCenterY = mCenterY;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public YYFloatView.FloatType getFloatType() {
        return mFloatType;
    }

    public void setFloatType(YYFloatView.FloatType mFloatType) {
        this.mFloatType = mFloatType;
    }

    public View getView() {
        return mView;
    }

    public void setView(View mView) {
        this.mView = mView;
    }

    public int getShowDuration() {
        return mShowDuration;
    }

    public void setShowDuration(int mShowDuration) {
        this.mShowDuration = mShowDuration;
    }

    public YYFloatView.OnViewClickListener getOnViewClickListener() {
        return mOnViewClickListener;
    }

    public void setOnViewClickListener(YYFloatView.OnViewClickListener mOnViewClickListener) {
        this.mOnViewClickListener = mOnViewClickListener;
    }

    public YYFloatView.OnMoveListener getOnMoveListener() {
        return mOnMoveListener;
    }

    public void setOnMoveListener(YYFloatView.OnMoveListener mOnMoveListener) {
        this.mOnMoveListener = mOnMoveListener;
    }

    /**
     * The constant's name is the tag, so show, showCenter, updateView, hide and destroy reach the
     * same window through the same string. The fields are read at the moment of the call, so
     * values set just before, as in showCenter, are used.
     */
    private static void create(FloatEnum fe)
    {
        YYFloatViewSDK.getInstance()
                .getBulider(MyApp.getContext())
                .setTag(fe.toString())
                .setStartX(fe.getStartX())
                .setStartY(fe.getStartY())
                .setCenterX(fe.getCenterX())
                .setCenterY(fe.getCenterY())
                .setWidth(fe.getWidth())
                .setHeight(fe.getHeight())
                .setFloatType(fe.getFloatType())

                .setView(fe.getView())

                .setShowDuration(fe.getShowDuration())
                .setOnMoveListener(fe.getOnMoveListener())
                .setOnViewClickListener(fe.getOnViewClickListener())
                .build();
    }

    public static void destroy(FloatEnum fe)
    {
        YYFloatViewSDK.getInstance().destroy(fe.toString());
    }

    /**
     * The window is built lazily on the first call; later calls only re-show the existing window.
     */
    public static void show(FloatEnum fe)
    {
        if(YYFloatViewSDK.getInstance().getView(fe.toString()) == null)
        {
            create(fe);
        }
        else
        {
            YYFloatViewSDK.getInstance().show(fe.toString());
        }
    }

    /**
     * With no window yet, the centre is stored into the constant first, so this create and any
     * later one in the process use it; with a window, the SDK moves it instead.
     */
    public static void showCenter(FloatEnum fe,int x,int y)
    {
        if(YYFloatViewSDK.getInstance().getView(fe.toString()) == null)
        {
            fe.setCenterX(x);
            fe.setCenterY(y);
            create(fe);
        }
        else
        {
            YYFloatViewSDK.getInstance().showCenter(fe.toString(), x, y);
        }

    }

    /**
     * With no window yet, the new view is kept on the constant and a window is built around it;
     * otherwise only the SDK's window content is swapped.
     */
    public static void updateView(FloatEnum fe, View view)
    {
        if(YYFloatViewSDK.getInstance().getView(fe.toString()) == null)
        {
            fe.setView(view);
            create(fe);
        }
        else
        {
            YYFloatViewSDK.getInstance().updateView(fe.toString(), view);
        }
    }

    public static void hide(FloatEnum fe)
    {
        YYFloatViewSDK.getInstance().hide(fe.toString());
    }

    public static void setFloatStartX(String tag, int x)
    {
        SharedPreferences preferences = MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and onMove calls this for every
        // reported move.
        preferences.edit().putInt("setFloatStartX"+tag, x).commit();
    }

    public static int getFloatStartX(String tag)
    {
        SharedPreferences preferences = MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // For the tag "ViewLibrary" the key is "setFloatStartXViewLibrary"; with no saved value on
        // a 1080-wide screen the result is 540.
        return  preferences.getInt("setFloatStartX"+tag, MyApp.mWidth/2);
    }

    public static void setFloatStartY(String tag, int y)
    {
        SharedPreferences preferences = MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        preferences.edit().putInt("setFloatStartY"+tag, y).commit();
    }

    public static int getFloatStartY(String tag)
    {
        SharedPreferences preferences = MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // The default is half the screen height: 2340 gives 1170.
        return  preferences.getInt("setFloatStartY"+tag,MyApp.mHeight/2);
    }

    /**
     * Scales by the screen density; the cast truncates toward zero: 2.7 px gives 2 and -2.7 gives -2.
     */
    public static int dp2px( float dipValue) {
        // With a density of 2.75, 10 dp gives 27.5, returned as 27.
        return (int) (dipValue * MyApp.getContext().getResources().getDisplayMetrics().density);
    }
}
