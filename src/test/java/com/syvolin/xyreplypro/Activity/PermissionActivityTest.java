/*
 * Checks the permission screen's status rows and settings shortcuts. Each test sets the overlay
 * permission, the manufacturer and the enabled accessibility services through shadows before
 * open() builds the activity with a flagName extra. View visibility is compared as the raw
 * constants, where VISIBLE is 0 and GONE is 8.
 */
package com.syvolin.xyreplypro.Activity;

import static com.syvolin.xyreplypro.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.syvolin.xyreplypro.App.MyAD.ADSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private static PermissionActivity open(String flagName) {
        Intent intent = new Intent(MyApp.getContext(), PermissionActivity.class).putExtra("flagName", flagName);
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String tapAndGetAction(Activity activity, int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void rowsShowWhatIsGrantedAndTheButtonsOpenItsSettings() {
        ShadowSettings.setCanDrawOverlays(true);
        PermissionActivity activity = open(null);
        // a | b equals 0 only when both views are VISIBLE. a & b equals 8 only when both are GONE,
        // because 8 & 4 and 8 & 0 both give 0. Example: GONE 8 with INVISIBLE 4 gives 8 & 4 = 0
        // and fails.
        assertEquals(0, shown(activity, R.id.id_float_yes) | shown(activity, R.id.id_float));
        assertEquals(8, shown(activity, R.id.id_float_no) & shown(activity, R.id.id_float_bt));
        assertEquals(8, shown(activity, R.id.id_as_yes) & shown(activity, R.id.id_as));
        assertEquals(0, shown(activity, R.id.id_as_no) | shown(activity, R.id.id_as_bt));
        assertEquals(8, shown(activity, R.id.id_xiaomi_layout) & shown(activity, R.id.id_xiaomi_layout_line));

        // Each button must start its own settings action; the accessibility button also shows a
        // hint toast.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, tapAndGetAction(activity, R.id.id_as_bt));
        assertEquals("找到客服助手然后打开", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, tapAndGetAction(activity, R.id.id_float_bt));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tapAndGetAction(activity, R.id.id_other_bt));

        ViewGroup bar = activity.findViewById(R.id.id_yideng168_title_bar);
        // The title bar's third child opens the privacy page URL, and its first child finishes the
        // screen.
        tap(bar.getChildAt(2));
        assertEquals(ADSDK.HOST + "/private.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        tap(bar.getChildAt(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void xiaomiGetsItsRowAndTheLibraryAndQuestionPagesNoAccessibilityRow() {
        // A non-default manufacturer, an enabled package/class accessibility entry for this app,
        // and no overlay permission flip the rows. The manufacturer-specific row appears,
        // accessibility reads as granted and overlay as missing.
        ShadowBuild.setManufacturer("Xiaomi");
        Settings.Secure.putString(MyApp.getContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                MyApp.getContext().getPackageName() + "/com.syvolin.intentsdklibrary.SDK.Action.ActionAsService");
        ShadowSettings.setCanDrawOverlays(false);
        PermissionActivity activity = open("");
        assertEquals(0, shown(activity, R.id.id_xiaomi_layout) | shown(activity, R.id.id_xiaomi_layout_line));
        assertEquals(0, shown(activity, R.id.id_as_yes) | shown(activity, R.id.id_as));
        assertEquals(0, shown(activity, R.id.id_float_no) | shown(activity, R.id.id_float_bt));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tapAndGetAction(activity, R.id.id_xiaomi_bt));
        // An empty flagName shows the accessibility layout, while flags lib and question hide it.
        assertEquals(0, shown(activity, R.id.id_as_layout));
        assertEquals(8, shown(open("lib"), R.id.id_as_layout));
        assertEquals(8, shown(open("question"), R.id.id_as_layout));
    }
}
