/*
 * Checks small helpers and custom views on the application context: random ranges, accessibility
 * service detection, debug-only logging, the shake sensor SDK fed by a shadow accelerometer, and
 * how three views measure. YYSensorSDK is a singleton, so its test stops it before returning to
 * leave no listener registered.
 */
package com.syvolin.xyreplypro.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.brabevel.yysensorsdklibrary.SDK.YYSensorSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.View.MyGridView;
import com.syvolin.xyreplypro.View.ResizableImageView;
import com.syvolin.xyreplypro.View.TextConfigNumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void randomNumbersCoverTheRangeEvenly() {
        // 30000 draws over 0..2 should give about 10000 each; the 9000–11000 bounds allow random
        // spread.
        int[] counts = new int[3];
        for (int i = 0; i < 30000; i++) {
            counts[RandomUtil.getRandomNum(0, 2)]++;
        }
        for (int count : counts) {
            assertTrue("" + count, count > 9000 && count < 11000);
        }
        boolean sawMax = false;
        // 200 draws over 3..5 must include 5, showing the upper bound is inclusive.
        for (int i = 0; i < 200; i++) {
            int n = RandomUtil.getRandomNum(3, 5);
            assertTrue(n >= 3 && n <= 5);
            sawMax |= n == 5;
        }
        assertTrue(sawMax);
    }

    @Test
    public void serviceIsOpenOnlyWhenAccessibilityIsOnAndItIsListed() {
        Context context = MyApp.getContext();
        ContentResolver resolver = context.getContentResolver();
        // Nothing is open before the settings are written; a listed service still counts as closed
        // while accessibility is off.
        assertFalse(ServiceUtil.isServiceOpen(context, "a.b/.S"));
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "x.y/.T:a.b/.S");
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        assertFalse(ServiceUtil.isServiceOpen(context, "a.b/.S"));
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // Once accessibility is on the match ignores case, so "A.B/.s" finds "a.b/.S", while an
        // unlisted name does not.
        assertTrue(ServiceUtil.isServiceOpen(context, "A.B/.s"));
        assertFalse(ServiceUtil.isServiceOpen(context, "a.b/.Other"));
    }

    @Test
    public void logLinesOnlyInADebuggableBuild() {
        ApplicationInfo info = MyApp.getContext().getApplicationInfo();
        // The debuggable flag is read on each call, so only the second line, "shown", is logged.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.d("T", "hidden");
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.d("T", "shown");
        assertEquals(1, ShadowLog.getLogsForTag("T").size());
        assertEquals("shown", ShadowLog.getLogsForTag("T").get(0).msg);
    }

    @Test
    public void shakeSensorReportsEveryValueAndShakesAtMostEveryTwoSeconds() throws Exception {
        Context context = MyApp.getContext();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        final List<Integer> values = new ArrayList<>();
        final List<Integer> shakes = new ArrayList<>();
        YYSensorSDK sdk = YYSensorSDK.getInstance();
        // rightTime receives the value for every reading, and speedReuslt receives only those that
        // count as a shake.
        sdk.start(context, new YYSensorSDK.OnSensorDataListener() {
            @Override
            public void speedReuslt(int num) {
                shakes.add(num);
            }

            @Override
            public void rightTime(int num) {
                values.add(num);
            }
        });
        assertFalse(sensors.getListeners().isEmpty());
        // The first reading reports 0, and a reading equal to the previous one also reports 0;
        // only the 13 counts as a shake.
        float[][] events = {{50, 0, 0}, {56, 8, 0}, {30, 0, 0}, {30, 0, 0}};
        for (float[] v : events) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(v).build());
        }
        assertEquals("[0, 5, 13, 0]", values.toString());
        assertEquals("[13]", shakes.toString());
        // After more than two seconds a new reading can count as a shake again, giving 15.
        Thread.sleep(2100);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, 0}).build());
        assertEquals("[13, 15]", shakes.toString());
        // After the threshold is raised to 20, this reading adds no shake.
        YYSensorSDK.setShakeNum(context, 20);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{30, 0, 0}).build());
        assertEquals(2, shakes.size());
        // Stopping unregisters the SDK's listener from the sensor manager.
        sdk.stop();
        assertTrue(sensors.getListeners().isEmpty());

        // Starting from an activity keeps the application context rather than the activity, and a
        // null listener is accepted.
        sdk.start(Robolectric.buildActivity(Activity.class).setup().get(), null);
        assertSame(context, ReflectionHelpers.getField(sdk, "mContext"));
        sdk.stop();
    }

    @Test
    public void viewsSizeAndStyleAsTheirNamesSay() {
        Context context = MyApp.getContext();
        MyGridView grid = new MyGridView(context);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 30; i++) items.add("行" + i);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // Measured with an unspecified height, MyGridView must be tall enough for all 30 rows
        // rather than scrolling.
        grid.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View row = grid.getAdapter().getView(0, null, grid);
        row.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(grid.getMeasuredHeight() >= 30 * row.getMeasuredHeight());

        ResizableImageView image = new ResizableImageView(context);
        image.setImageDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // ResizableImageView keeps the picture's ratio: a 200×100 bitmap at width 400 measures 200
        // high.
        assertEquals(200, image.getMeasuredHeight());

        NumberPicker picker = new TextConfigNumberPicker(context);
        EditText field = new EditText(context);
        // The picker styles an EditText added after construction with #333333 text at 18 sp,
        // compared in pixels through scaledDensity.
        picker.addView(field);
        assertEquals(Color.parseColor("#333333"), field.getCurrentTextColor());
        assertEquals(18 * context.getResources().getDisplayMetrics().scaledDensity, field.getTextSize(), 0.01);
    }
}
