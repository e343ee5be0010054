/*
 * Covers the OCR result screen and the general result screen. OcrResultActivity takes its text
 * from the static DataUtil.OCRResult, which ocrResult sets before building the activity.
 * ResultActivity reads its image path, result text and optional question ID from intent extras
 * built by result(). The tests check clipboard copy, saving to the question store or a file, the
 * image toggle, sharing, and title-bar saves that insert a new question or update a given one.
 */
package com.syvolin.xyreplypro.Activity;

import static com.syvolin.xyreplypro.TestUtil.clipboard;
import static com.syvolin.xyreplypro.TestUtil.tap;
import static com.syvolin.xyreplypro.TestUtil.tapInDialog;
import static com.syvolin.xyreplypro.TestUtil.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DataUtil;
import com.syvolin.xyreplypro.Util.FileUtils;
import com.syvolin.xyreplypro.YYSDK.OCRSDK.OcrResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    private static final String PICTURE = new File("src/test/resources/ocr_frame.png").getAbsolutePath();

    private static OcrResultActivity ocrResult(String text) {
        // The static field must be set before buildActivity, because the activity shows the text
        // it holds once set up.
        DataUtil.OCRResult = text;
        return Robolectric.buildActivity(OcrResultActivity.class).setup().get();
    }

    @Test
    public void ocrResultCopiesOrSavesItsTextAndRefusesAnEmptyOne() {
        OcrResultActivity copy = ocrResult("识别的文字");
        assertEquals("识别的文字", ((EditText) copy.findViewById(R.id.id_result)).getText().toString());
        tap(copy.findViewById(R.id.bt_copy));
        assertEquals("识别的文字", clipboard());
        assertTrue(copy.isFinishing());

        // Surrounding spaces and the newline must be trimmed, and the trimmed text becomes both
        // the question's name and its text.
        OcrResultActivity save = ocrResult(" 保存的文字 \n");
        tap(save.findViewById(R.id.bt_save));
        QuestionBean stored = QuestionBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("保存的文字", stored.getQuestionName());
        assertEquals("保存的文字", stored.getQuestionText());
        assertTrue(save.isFinishing());

        // Built without setting the text again; the user's edit must survive a full pause, stop,
        // restart and resume cycle.
        ActivityController<OcrResultActivity> left = Robolectric.buildActivity(OcrResultActivity.class).setup();
        ((EditText) left.get().findViewById(R.id.id_result)).setText("改过的文字");
        left.pause().stop().restart().resume();
        assertEquals("改过的文字", ((EditText) left.get().findViewById(R.id.id_result)).getText().toString());

        // Whitespace-only text counts as empty. A toast appears, the screen stays open and the
        // store still holds only the one earlier row.
        OcrResultActivity empty = ocrResult("  ");
        tap(empty.findViewById(R.id.bt_save));
        assertEquals("内容为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertEquals(1, QuestionBeanSqlUtil.getInstance().searchAll().size());
    }

    private static ActivityController<ResultActivity> result(String questionID) {
        Intent intent = new Intent(MyApp.getContext(), ResultActivity.class)
                .putExtra("imgPath", PICTURE).putExtra("result", "结果文字");
        // Without a questionID extra the screen works on a new question; with one it updates that
        // stored question.
        if (questionID != null) intent.putExtra("questionID", questionID);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup();
    }

    @Test
    public void resultScreenShowsCopiesSavesChecksAndShares() throws Exception {
        ResultActivity activity = result(null).get();
        assertEquals("结果文字", ((EditText) activity.findViewById(R.id.id_result)).getText().toString());
        ImageView image = activity.findViewById(R.id.id_img);
        // Same polling as elsewhere: up to 200 rounds of 20 ms with the main looper idled, since
        // the picture only appears after setup.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(image.getDrawable() != null);

        tap(activity.findViewById(R.id.id_copy));
        assertEquals("结果文字", clipboard());

        tap(activity.findViewById(R.id.id_save));
        // The save dialog takes a file name, and the result text is expected in the app's files
        // directory under that name.
        type(R.id.editText, "result.txt");
        tapInDialog(R.id.tv_sure);
        assertEquals("结果文字", FileUtils.readFileToString(new File(MyApp.getContext().getFilesDir(), "result.txt")));

        // The check button hides the image and its divider line, and a second tap shows the image
        // again.
        tap(activity.findViewById(R.id.id_check));
        assertEquals(View.GONE, image.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_line).getVisibility());
        tap(activity.findViewById(R.id.id_check));
        assertEquals(View.VISIBLE, image.getVisibility());

        tap(activity.findViewById(R.id.id_share));
        // Share wraps a text intent in a chooser, and the wrapped intent's EXTRA_TEXT carries the
        // result.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("结果文字", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void titleMenuStoresANewQuestionOrUpdatesTheGivenOne() {
        ResultActivity fresh = result(null).get();
        // The title bar's third child saves. With no ID it asks for a name, stores a new question
        // of type type_ocr with the result text and image path, then finishes.
        tap(((ViewGroup) fresh.findViewById(R.id.id_yideng168_title_bar)).getChildAt(2));
        type(R.id.editText, "识别结果");
        tapInDialog(R.id.tv_sure);
        QuestionBean stored = QuestionBeanSqlUtil.getInstance().searchAll().get(0);
        // The bean is serialized with Gson so its type can be read under the JSON name "type".
        assertTrue(new Gson().toJson(stored).contains("\"type\":\"type_ocr\""));
        assertEquals("识别结果", stored.getQuestionName());
        assertEquals("结果文字", stored.getQuestionText());
        assertEquals(PICTURE, stored.getImgPath());
        assertTrue(fresh.isFinishing());

        ActivityController<ResultActivity> controller = result(stored.getQuestionID());
        ResultActivity edit = controller.get();
        ((EditText) edit.findViewById(R.id.id_result)).setText("改过的文字");
        // The text is edited before a stop and restart cycle. Saving afterwards must write the
        // edited text under the same ID without adding a second row.
        controller.pause().stop().restart().resume();
        tap(((ViewGroup) edit.findViewById(R.id.id_yideng168_title_bar)).getChildAt(2));
        assertEquals(1, QuestionBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("改过的文字", QuestionBeanSqlUtil.getInstance().searchByID(stored.getQuestionID()).getQuestionText());
        assertTrue(edit.isFinishing());
    }
}
