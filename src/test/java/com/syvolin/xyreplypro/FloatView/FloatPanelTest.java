/*
 * Drives the floating panel through the home screen's switch from start to finish. The switch adds
 * the panel's window as an overlay at the screen centre, and touch events drag it while the saved
 * start position follows. The panel's three tabs change what the menu grid holds, and the close
 * button, or a tap without movement, removes the window and clears the stored show flag. The
 * controller is paused and resumed between phases so the switch reloads its checked state from
 * that flag. The window reference taken after the first tap is checked again after each re-show,
 * so the panel must come back in that same view.
 */
package com.syvolin.xyreplypro.FloatView;

import static com.syvolin.xyreplypro.TestUtil.dialog;
import static com.syvolin.xyreplypro.TestUtil.startApp;
import static com.syvolin.xyreplypro.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.xyreplypro.APPUI.HomeUIActivity;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The floating panel, in a JVM of its own (see pom.xml), so that FloatEnum starts as in a new app.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatPanelTest {

    /**
     * Down time and event time are both now, with no meta state. The event goes straight to the
     * window view's dispatch, and the main looper is then idled so anything the touch listener
     * posted has run before the caller asserts.
     */
    private static void touch(View window, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the grid in the latest dialog, which is the menu a panel tab just opened, so the cell
     * count shows which menu was loaded.
     */
    private static int menuCells() {
        return ((GridView) dialog().findViewById(R.id.id_gridview)).getAdapter().getCount();
    }

    @Test
    public void switchShowsThePanelThatDragsOpensTheMenusAndCloses() {
        ActivityController<HomeUIActivity> controller = startApp();
        CompoundButton floatSwitch = controller.get().findViewById(R.id.id_float_switch);
        // The SDK holds no view under this key until the switch is tapped, so the switch alone
        // creates the panel.
        assertNull(YYFloatViewSDK.getInstance().getView("ViewLibrary"));
        tap(floatSwitch);
        View panel = YYFloatViewSDK.getInstance().getView("ViewLibrary");
        // The panel's parent is the view the SDK adds to the window manager, so its layout params
        // carry the overlay type and position.
        ViewGroup window = (ViewGroup) panel.getParent();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertTrue(window.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        // The panel starts at half the stored width and height, e.g. x 540 on a width of 1080.
        assertEquals(MyApp.mWidth / 2, params.x);
        assertEquals(MyApp.mHeight / 2, params.y);

        // Down at (1,1), then moves to (61,41) and (101,201): the steps of (60,40) and (40,160)
        // add up to (100,200), which the stored start must gain.
        touch(window, MotionEvent.ACTION_DOWN, 1, 1);
        touch(window, MotionEvent.ACTION_MOVE, 61, 41);
        touch(window, MotionEvent.ACTION_MOVE, 101, 201);
        touch(window, MotionEvent.ACTION_UP, 101, 201);
        assertEquals(MyApp.mWidth / 2 + 100, FloatEnum.getFloatStartX("ViewLibrary"));
        assertEquals(MyApp.mHeight / 2 + 200, FloatEnum.getFloatStartY("ViewLibrary"));
        // A drag keeps the panel open.
        assertTrue(window.isAttachedToWindow());

        // The ciku and reply tabs each open a one-cell menu and the question tab a five-cell one;
        // none of them closes the panel.
        tap(panel.findViewById(R.id.id_ciku_layout));
        assertEquals(1, menuCells());
        tap(panel.findViewById(R.id.id_reply_layout));
        assertEquals(1, menuCells());
        tap(panel.findViewById(R.id.id_question_layout));
        assertEquals(5, menuCells());
        assertTrue(window.isAttachedToWindow());

        tap(panel.findViewById(R.id.id_notic_close));
        // Closing detaches the window and also writes false to the stored show flag.
        assertFalse(window.isAttachedToWindow());
        assertFalse(DataUtil.getShowReplyFloatView(MyApp.getContext()));
        // Pausing and resuming makes the home screen read the flag again, so the switch comes back
        // unchecked.
        controller.pause().resume();
        assertFalse(floatSwitch.isChecked());

        tap(floatSwitch);
        assertTrue(window.isAttachedToWindow());
        // Showing the panel again uses the dragged x, not the centre.
        assertEquals(MyApp.mWidth / 2 + 100, params.x);
        // Down and up at the same point with no move counts as a tap on the window, which closes
        // the panel just as the close button does.
        touch(window, MotionEvent.ACTION_DOWN, 1, 1);
        touch(window, MotionEvent.ACTION_UP, 1, 1);
        assertFalse(window.isAttachedToWindow());
        assertFalse(DataUtil.getShowReplyFloatView(MyApp.getContext()));

        controller.pause().resume();
        // After the reload the switch alone adds and removes the window.
        tap(floatSwitch);
        assertTrue(window.isAttachedToWindow());
        tap(floatSwitch);
        assertFalse(window.isAttachedToWindow());
    }
}
