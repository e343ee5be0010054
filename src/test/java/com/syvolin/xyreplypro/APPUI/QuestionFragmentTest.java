/*
 * Exercises the question list fragment against a store seeded with one text question and one
 * picture question. setUp adds both rows before tapping the question tab, so the list shows both.
 * Rows are built straight from the list adapter, not from laid-out children. Thumbnails only
 * appear after some main-looper work, so image checks poll through waitFor. Other tests cover
 * in-place editing, confirmed deletion, the enlarged picture, the result screen launch and the tip
 * banner.
 */
package com.syvolin.xyreplypro.APPUI;

import static com.syvolin.xyreplypro.TestUtil.dialog;
import static com.syvolin.xyreplypro.TestUtil.startApp;
import static com.syvolin.xyreplypro.TestUtil.tap;
import static com.syvolin.xyreplypro.TestUtil.tapInDialog;
import static com.syvolin.xyreplypro.TestUtil.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.syvolin.xyreplypro.Activity.ResultActivity;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionFragmentTest {
    /**
     * Absolute path of a PNG in the test resources. It is stored as the second question's image
     * path and expected back unchanged in the result screen's extras.
     */
    private static final String PICTURE = new File("src/test/resources/ocr_frame.png").getAbsolutePath();
    private ActivityController<HomeUIActivity> mController;
    private HomeUIActivity mActivity;

    @Before
    public void setUp() {
        QuestionBeanSqlUtil store = QuestionBeanSqlUtil.getInstance();
        mController = startApp();
        mActivity = mController.get();
        // As the getters read back in these tests, the second argument is the question ID, the
        // fourth the name, the fifth the text and the sixth the image path. Only q2 carries a
        // picture.
        store.add(new QuestionBean(null, "q1", "type_text", "退货", "客户要退货", "", "", "", 0, "", "", false));
        store.add(new QuestionBean(null, "q2", "type_img_cut", "截图", "", PICTURE, "", "", 0, "", "", false));
        tap(mActivity.findViewById(R.id.id_tab_question));
    }

    private ListView list() {
        return mActivity.findViewById(R.id.id_listview);
    }

    private View row(int position) {
        // Passing no convertView makes the adapter inflate and bind a new row on every call, so
        // two calls return different view objects.
        return list().getAdapter().getView(position, null, list());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 200 times with a 20 ms sleep, about four seconds, idling the main looper each
     * round. The final assertTrue fails the test if the condition never held.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    @Test
    public void listsTheStoredQuestionsWithTheirThumbnails() throws Exception {
        assertEquals(2, list().getAdapter().getCount());
        View first = row(0);
        assertEquals("退货", text(first, R.id.id_name));
        assertEquals("客户要退货", text(first, R.id.id_detail));
        ImageView placeholder = first.findViewById(R.id.id_img);
        waitFor(() -> placeholder.getDrawable() != null);
        Bitmap stext = ((RoundedDrawable) placeholder.getDrawable()).getSourceBitmap();
        // The text question's placeholder is cast to RoundedDrawable to reach its source bitmap,
        // whose centre pixel must be exactly this opaque ARGB value.
        assertEquals(0xFF64B5F6, stext.getPixel(stext.getWidth() / 2, stext.getHeight() / 2));
        ImageView picture = row(1).findViewById(R.id.id_img);
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void tappingARowEditsItInPlaceAndDeleteAsksFirst() {
        // A row tap opens the edit dialog prefilled with the stored text. Saving must change the
        // text but keep ID q1, so the row is updated rather than a new one inserted.
        tap(row(0));
        assertEquals("编辑问题", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        assertEquals("客户要退货", text(dialog().getWindow().getDecorView(), R.id.editText_detail));
        type(R.id.editText_detail, "客户要换货");
        tapInDialog(R.id.tv_sure);
        assertEquals("客户要换货", QuestionBeanSqlUtil.getInstance().searchAll().get(0).getQuestionText());
        assertEquals("q1", QuestionBeanSqlUtil.getInstance().searchAll().get(0).getQuestionID());

        // The first delete is cancelled and both rows stay. The second is confirmed and the row
        // leaves both the adapter and the store.
        tap(row(1).findViewById(R.id.id_del));
        tapInDialog(R.id.tv_cancel);
        assertEquals(2, list().getAdapter().getCount());
        tap(row(1).findViewById(R.id.id_del));
        tapInDialog(R.id.tv_sure);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals(1, QuestionBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void aThumbnailOpensItsPictureBigAndKeepsIt() throws Exception {
        // One row view is kept throughout so the thumbnail's drawable before and after the tap can
        // be compared by identity.
        View row = row(1);
        ImageView thumbnail = row.findViewById(R.id.id_img);
        waitFor(() -> thumbnail.getDrawable() != null);
        Drawable picture = thumbnail.getDrawable();
        tap(thumbnail);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ImageView big = (ImageView) content.getChildAt(0);
        // The enlarged view is the first child of the dialog's content frame and must hold a
        // bitmap 640 pixels wide.
        assertEquals(640, ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth());
        // Gives delayed work from the tap time to run. assertSame then proves the thumbnail still
        // holds the very same drawable object, not a reloaded one.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertSame(picture, thumbnail.getDrawable());
    }

    @Test
    public void theEditIconOpensTheQuestionsResultScreen() {
        // The edit icon must start ResultActivity carrying that row's question ID and image path
        // as extras.
        tap(row(1).findViewById(R.id.id_edit));
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("q2", started.getStringExtra("questionID"));
        assertEquals(PICTURE, started.getStringExtra("imgPath"));
    }

    @Test
    public void tipSurvivesAResumeAndTheAdTipThanks() {
        // Dismissing the tip must persist across pause and resume. Tapping the tip image brings it
        // back, and that state must also survive a resume.
        tap(mActivity.findViewById(R.id.id_know));
        mController.pause().resume();
        assertEquals(View.GONE, mActivity.findViewById(R.id.id_tip_layout).getVisibility());
        tap(mActivity.findViewById(R.id.id_tip_img));
        mController.pause().resume();
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.id_tip_layout).getVisibility());
        tap(mActivity.findViewById(R.id.id_tip_ad));
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
    }
}
