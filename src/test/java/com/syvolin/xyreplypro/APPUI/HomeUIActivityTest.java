/*
 * Drives the home activity under Robolectric with native graphics. It checks which fragment fills
 * the content container after each tab tap, and that each tab's fragment survives a recreate
 * without staying registered on the default EventBus. After every click the main looper is idled
 * before the container is queried. A helper then dumps the visible texts and renders the decor
 * view to a PNG.
 */
package com.syvolin.xyreplypro.APPUI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.xyreplypro.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its launcher does and shows each tab: the texts on screen are printed and a
 * screenshot of each is saved under target/screenshots (README: how to start the app).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeUIActivityTest {

    @Test
    public void startsOnTheLibraryTabAndShowsEachTab() {
        // setup() runs the full create-to-resume sequence, so the default tab's fragment is
        // already attached when the first assertion looks it up.
        HomeUIActivity activity = Robolectric.buildActivity(HomeUIActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof CiKuFragment);
        show(activity, "ciku");
        activity.findViewById(R.id.id_tab_question).performClick();
        // Idling runs anything the click posted to the main looper; without it the container could
        // still hold the previous fragment.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof QuestionFragment);
        show(activity, "question");
        activity.findViewById(R.id.id_tab_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof SettingFragment);
        show(activity, "setting");
    }

    @Test
    public void eachTabOutlivesARotationAndLeavesNoSubscriberBehind() {
        // Each tab gets a fresh activity, so one iteration's recreate cannot affect the next tab's
        // starting state.
        for (int tab : new int[]{R.id.id_tab_ciku, R.id.id_tab_question, R.id.id_tab_setting}) {
            ActivityController<HomeUIActivity> controller = Robolectric.buildActivity(HomeUIActivity.class).setup();
            controller.get().findViewById(tab).performClick();
            ShadowLooper.idleMainLooper();
            // The fragment is captured before recreate(), because afterwards the controller points
            // at a new activity and only this old instance can reveal a leaked subscription.
            Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.id_content);
            controller.recreate();
            // False means the old fragment unregistered during teardown or never registered; a
            // subscriber left behind fails here.
            assertFalse(EventBus.getDefault().isRegistered(shown));
            assertNotNull(controller.get().findViewById(R.id.id_gridview));
        }
    }

    /**
     * Labels the printed text dump, then lays the window out at a fixed 1080x1920 and draws it
     * into a bitmap saved as target/screenshots/<name>.png. Any throwable while rendering or
     * writing is caught and printed, so the test still passes where native graphics are
     * unavailable.
     */
    private static void show(HomeUIActivity activity, String name) {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        try {
            // EXACTLY specs force the decor view to the bitmap's size, so the layout fills the
            // whole 1080 by 1920 canvas.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/" + name + ".png");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("   no screenshot on this machine: " + e);
        }
    }

    /**
     * Depth-first walk that appends each non-empty TextView text as " [text]" in child order. A
     * view that is not VISIBLE cuts off its whole subtree. Example: a visible layout holding
     * TextViews "A" and "" yields " [A]".
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
