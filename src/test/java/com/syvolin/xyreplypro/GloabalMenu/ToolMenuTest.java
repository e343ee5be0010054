/*
 * Tests the question tab's tool menu: how it opens from the title bar, its grid in ToolEnum order,
 * and what each tool writes to the question table. Screenshot and camera pictures are read from
 * the file named by the system properties "yyscreencut.frame" and "yyimg.camera". Text extraction
 * finishes off the calling path, so waitFor sleeps and idles the main looper until a result
 * appears. The recognition quota tests set and read the count for a day through OCRSDK's static
 * accessors, keyed by TimeUtils.getAlarmTimeDay().
 */
package com.syvolin.xyreplypro.GloabalMenu;

import static com.syvolin.xyreplypro.TestUtil.dialog;
import static com.syvolin.xyreplypro.TestUtil.startApp;
import static com.syvolin.xyreplypro.TestUtil.tap;
import static com.syvolin.xyreplypro.TestUtil.tapInDialog;
import static com.syvolin.xyreplypro.TestUtil.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xyreplypro.APPUI.HomeUIActivity;
import com.syvolin.xyreplypro.App.MyAD.ADSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DataUtil;
import com.syvolin.xyreplypro.Util.TimeUtils;
import com.syvolin.xyreplypro.YYSDK.OCRSDK.OCRSDK;
import com.syvolin.xyreplypro.YYSDK.OCRSDK.OcrResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * The 问题 tab's tool menu and what its five tools store. Real pictures: the frame of the screen
 * and camera stand-ins is a PNG with a known English and a known Chinese line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolMenuTest {
    /**
     * A relative File resolves against the working directory, so the tests must run from the
     * module root for this path to exist.
     */
    private static final String FRAME = new File("src/test/resources/ocr_frame.png").getAbsolutePath();
    private HomeUIActivity mActivity;

    @Before
    public void setUp() {
        // Each test starts a fresh home screen and moves to the question tab before any menu is
        // opened.
        mActivity = startApp().get();
        tap(mActivity.findViewById(R.id.id_tab_question));
    }

    @After
    public void tearDown() {
        // Clearing both properties and resetting ADSDK's static watched flag keeps a frame or an
        // ad result from leaking into the next test.
        System.clearProperty("yyscreencut.frame");
        System.clearProperty("yyimg.camera");
        ReflectionHelpers.setStaticField(ADSDK.class, "watched", false);
    }

    private void openMenu() {
        // The menu opens from the title bar's first child, so reordering the bar's children breaks
        // openMenu.
        ViewGroup bar = mActivity.findViewById(R.id.id_title_bar);
        tap(bar.getChildAt(0));
    }

    private View cell(ToolEnum tool) {
        GridView grid = dialog().findViewById(R.id.id_gridview);
        // Builds a new cell view for the tool's ordinal without a recycled view, so a tool's
        // position in the grid must equal its enum ordinal.
        return grid.getAdapter().getView(tool.ordinal(), null, grid);
    }

    private void useTool(ToolEnum tool) {
        openMenu();
        tap(cell(tool));
    }

    private static List<QuestionBean> questions() {
        return QuestionBeanSqlUtil.getInstance().searchAll();
    }

    /**
     * Polls up to 600 times, 50 ms apart (about 30 seconds), idling the main looper each round so
     * results posted back get delivered; the final assert fails the test if the condition never
     * held.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    private int shownQuestions() {
        // Counts the rows of the tab's list, showing whether a stored question reached the screen.
        return ((ListView) mActivity.findViewById(R.id.id_listview)).getAdapter().getCount();
    }

    @Test
    public void titleBackOpensTheToolMenuInToolEnumOrder() {
        openMenu();
        for (ToolEnum tool : ToolEnum.values()) {
            View cell = cell(tool);
            assertEquals(tool.getName(), ((TextView) cell.findViewById(R.id.id_name)).getText().toString());
            assertEquals(tool.getDetail(), ((TextView) cell.findViewById(R.id.id_detail)).getText().toString());
            ImageView background = cell.findViewById(R.id.id_img_bg);
            // The cell background is expected to carry a PorterDuffColorFilter in the tool's
            // colour; any other filter type makes this cast fail.
            assertEquals(mActivity.getResources().getColor(tool.getBgColor()), ((PorterDuffColorFilter) background.getColorFilter()).getColor());
        }
        tapInDialog(R.id.id_close);
        assertFalse(dialog().isShowing());
        openMenu();
        // The menu's setting button starts HomeUIActivity.
        tapInDialog(R.id.id_setting);
        Intent home = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(HomeUIActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void screenshotsAreStoredWithTheirDescriptionAndShowOnTheTab() {
        System.setProperty("yyscreencut.frame", FRAME);
        ToolEnum[] cuts = {ToolEnum.CutRect, ToolEnum.CutFull};
        // CutRect and CutFull each ask for a description, so the question stored by cut i sits at
        // index i and the list grows by one each time.
        for (int i = 0; i < cuts.length; i++) {
            useTool(cuts[i]);
            assertEquals("添加描述", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
            type(R.id.editText, "截图" + i);
            tapInDialog(R.id.tv_sure);
            QuestionBean stored = questions().get(i);
            assertEquals("截图" + i, stored.getQuestionName());
            // The image is written under the app's own files directory and keeps the frame's width
            // of 640.
            assertTrue(stored.getImgPath().startsWith(MyApp.getContext().getFilesDir().getAbsolutePath()));
            assertEquals(640, BitmapFactory.decodeFile(stored.getImgPath()).getWidth());
            assertEquals(i + 1, shownQuestions());
        }
    }

    @Test
    public void withoutAScreenFrameNothingIsStored() {
        // With no frame property both cuts show the failure toast and store nothing.
        useTool(ToolEnum.CutFull);
        assertEquals("截图失败！", ShadowToast.getTextOfLatestToast());
        useTool(ToolEnum.CutRect);
        assertEquals("截图失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, questions().size());
    }

    @Test
    public void textExtractionReadsTheScreenAndOpensTheResult() throws Exception {
        System.setProperty("yyscreencut.frame", FRAME);
        useTool(ToolEnum.OCR);
        // Recognition fills DataUtil.OCRResult asynchronously, so the test polls until it is set.
        waitFor(() -> DataUtil.OCRResult != null);
        // Each recognised line ends in a newline, the trailing one included.
        assertEquals("Order 2026 shipped\n客服助手你好\n", DataUtil.OCRResult);
        Intent started = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(OcrResultActivity.class.getName(), started.getComponent().getClassName());
        // The result screen is built from the intent that was actually started, to check that it
        // shows the same text in its edit field.
        OcrResultActivity result = Robolectric.buildActivity(OcrResultActivity.class, started).setup().get();
        assertEquals(DataUtil.OCRResult, ((EditText) result.findViewById(R.id.id_result)).getText().toString());
    }

    @Test
    public void tenRecognitionsADayThenTheAdPromptThatIsNeverWatched() throws Exception {
        String today = TimeUtils.getAlarmTimeDay();
        final String[] answer = new String[1];
        OCRSDK.OnORCResultListener listener = result -> answer[0] = result;
        // Starting today at 9 means one more recognition is allowed, and it brings the count to
        // 10.
        OCRSDK.setAccountingNum(MyApp.getContext(), today, 9);
        OCRSDK.getInstance().startOCR(mActivity, FRAME, listener);
        waitFor(() -> answer[0] != null);
        assertEquals(10, OCRSDK.getAccountingNum(MyApp.getContext(), today));

        answer[0] = null;
        // At 10 a request shows the ad prompt instead of recognising.
        OCRSDK.getInstance().startOCR(mActivity, FRAME, listener);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("增加10次", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // With watched false the positive button only shows this toast and grants nothing.
        assertEquals("需要观看完整广告哦！", ShadowToast.getTextOfLatestToast());
        OCRSDK.getInstance().startOCR(mActivity, FRAME, listener);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Neither refused request produced a result, yet the count reads 12 after the two of them,
        // and another day's count stays 0.
        assertEquals(null, answer[0]);
        assertEquals(12, OCRSDK.getAccountingNum(MyApp.getContext(), today));
        assertEquals(0, OCRSDK.getAccountingNum(MyApp.getContext(), "2000-01-01"));

        // Once the ad counts as watched, the positive button lets the pending recognition run, and
        // today's count is back to 0 afterwards.
        ReflectionHelpers.setStaticField(ADSDK.class, "watched", true);
        OCRSDK.getInstance().startOCR(mActivity, FRAME, listener);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> answer[0] != null);
        assertEquals(0, OCRSDK.getAccountingNum(MyApp.getContext(), today));
    }

    @Test
    public void withStorageTheDaysCountIsKeptInTheAndroidDataFile() {
        // With mounted storage and write permission, the count is stored as JSON in
        // AndroidData/<appFlag>ocr.jar and read back from it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OCRSDK.setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), 7);
        File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "ocr.jar");
        assertTrue(OCRSDK.getFileString(file).contains("\"num\":7"));
        assertEquals(7, OCRSDK.getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay()));
        // Saving a count for another date makes today's count read 0, so the file keeps a single
        // day's entry.
        OCRSDK.saveOCRNum("2000-01-01", 9);
        assertEquals(0, OCRSDK.getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay()));
    }

    @Test
    public void quickPhotoStoresTheCameraPictureOnlyWithCameraPermission() {
        System.setProperty("yyimg.camera", FRAME);
        // With camera permission denied the tool stores nothing; once granted, it asks for a
        // description like the screenshot tools.
        shadowOf(MyApp.getInstance()).denyPermissions(Manifest.permission.CAMERA);
        useTool(ToolEnum.Camera);
        assertEquals(0, questions().size());
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        useTool(ToolEnum.Camera);
        type(R.id.editText, "拍照");
        tapInDialog(R.id.tv_sure);
        QuestionBean stored = questions().get(0);
        assertEquals("拍照", stored.getQuestionName());
        assertTrue(new File(stored.getImgPath()).isFile());
    }

    @Test
    public void manualAddStoresATextQuestionAndAnEmptyFieldNothing() {
        useTool(ToolEnum.Edit);
        assertEquals("添加问题", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        type(R.id.editText_name, "退货");
        // An empty detail blocks saving even when a name is given.
        type(R.id.editText_detail, "");
        tapInDialog(R.id.tv_sure);
        assertEquals(0, questions().size());
        useTool(ToolEnum.Edit);
        type(R.id.editText_name, "退货");
        type(R.id.editText_detail, "客户要退货");
        tapInDialog(R.id.tv_sure);
        // With both fields filled the detail becomes the question text and the row shows on the
        // tab.
        assertEquals("客户要退货", questions().get(0).getQuestionText());
        assertEquals(1, shownQuestions());
    }
}
