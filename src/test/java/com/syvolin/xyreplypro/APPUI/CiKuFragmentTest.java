/*
 * Robolectric tests of the phrase-library tab, the notification with its buttons, and the phrase
 * menu that DoJobUtils opens. Each test drives the screens through TestUtil helpers that start the
 * app, tap views, type into fields and press dialog buttons. The results are checked in the note
 * table, the grid adapter, toasts, the clipboard, posted notifications and started intents. setUp
 * starts the app before each test. Throughout, the grid's last cell is the add tile, so its count
 * is the number of notes plus one.
 */
package com.syvolin.xyreplypro.APPUI;

import static com.syvolin.xyreplypro.TestUtil.clipboard;
import static com.syvolin.xyreplypro.TestUtil.dialog;
import static com.syvolin.xyreplypro.TestUtil.startApp;
import static com.syvolin.xyreplypro.TestUtil.tap;
import static com.syvolin.xyreplypro.TestUtil.tapInDialog;
import static com.syvolin.xyreplypro.TestUtil.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.xyreplypro.Activity.HelpLibActivity;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.SQL.NoteBean;
import com.syvolin.xyreplypro.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.DoJobUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CiKuFragmentTest {
    /**
     * Kept so that tests can pause and resume the activity.
     */
    private ActivityController<HomeUIActivity> mController;
    private HomeUIActivity mActivity;

    @Before
    public void setUp() {
        mController = startApp();
        mActivity = mController.get();
    }

    private GridView grid() {
        return mActivity.findViewById(R.id.id_gridview);
    }

    /**
     * Builds a fresh cell from the adapter instead of reading an on-screen child, so the view
     * reflects the adapter's current data without a layout pass.
     */
    private View cell(int position) {
        return grid().getAdapter().getView(position, null, grid());
    }

    private void addNote(String name, String text) {
        // The add tile is always the last cell, so count minus one picks it; with no notes that is
        // cell 0.
        tap(cell(grid().getAdapter().getCount() - 1).findViewById(R.id.id_add_layout));
        type(R.id.editText_name, name);
        type(R.id.editText_detail, text);
        tapInDialog(R.id.tv_sure);
    }

    private List<NoteBean> notes() {
        return NoteBeanSqlUtil.getInstance().searchAll();
    }

    @Test
    public void addTileSavesANoteAndAnEmptyFieldOrCancelSavesNothing() {
        // An empty library shows only the add tile.
        assertEquals(1, grid().getAdapter().getCount());
        addNote("问候", "您好，请问有什么可以帮您？");
        assertEquals(1, notes().size());
        assertEquals(2, grid().getAdapter().getCount());
        assertEquals("问候", ((TextView) cell(0).findViewById(R.id.id_name)).getText().toString());
        assertEquals("您好，请问有什么可以帮您？", ((TextView) cell(0).findViewById(R.id.id_detail)).getText().toString());

        // A blank text field blocks the save and shows the nepty toast. Cancelling the dialog
        // below also stores nothing, so the count stays at 1.
        addNote("只有名字", "");
        assertEquals(mActivity.getString(R.string.nepty), ShadowToast.getTextOfLatestToast());
        // With one note stored, cell 1 is the add tile.
        tap(cell(1).findViewById(R.id.id_add_layout));
        assertEquals("添加词条", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        type(R.id.editText_name, "名字");
        type(R.id.editText_detail, "内容");
        tapInDialog(R.id.tv_cancel);
        assertEquals(1, notes().size());
    }

    @Test
    public void tappingANoteEditsItInPlace() {
        addNote("A", "a");
        addNote("B", "b");
        tap(cell(0));
        assertEquals("编辑词条", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A", ((TextView) dialog().findViewById(R.id.editText_name)).getText().toString());
        type(R.id.editText_name, "A2");
        type(R.id.editText_detail, "a2");
        tapInDialog(R.id.tv_sure);

        // Starting the app again reloads from the database, which proves the edit was stored and
        // not just shown. A stays first: rows are ordered by id, so an edit done as a delete and
        // re-insert would have moved A after B.
        mActivity = startApp().get();
        assertEquals("A2", notes().get(0).getNoteName());
        assertEquals("a2", notes().get(0).getNoteText());
        assertEquals("B", notes().get(1).getNoteName());
        assertEquals("A2", ((TextView) cell(0).findViewById(R.id.id_name)).getText().toString());
    }

    @Test
    public void starIconTogglesTheStoredFlag() {
        addNote("A", "a");
        // The same star view is tapped twice, and each tap flips the stored flag.
        View star = cell(0).findViewById(R.id.id_start);
        tap(star);
        assertTrue(notes().get(0).getIsStart());
        tap(star);
        assertFalse(notes().get(0).getIsStart());
    }

    @Test
    public void copyIconPutsTheTextOnTheClipboard() {
        addNote("A", "要复制的话");
        tap(cell(0).findViewById(R.id.id_copy));
        assertEquals("要复制的话", clipboard());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksFirstAndBackKeepsTheNote() {
        addNote("A", "a");
        tap(cell(0).findViewById(R.id.id_del));
        // The confirm dialog's cancel button reads "返回", and tapping it must keep the note.
        assertEquals("返回", ((TextView) dialog().findViewById(R.id.tv_cancel)).getText().toString());
        tapInDialog(R.id.tv_cancel);
        assertEquals(1, notes().size());
        tap(cell(0).findViewById(R.id.id_del));
        assertEquals("确认删除", ((TextView) dialog().findViewById(R.id.tv_sure)).getText().toString());
        tapInDialog(R.id.tv_sure);
        assertEquals(0, notes().size());
        // After the delete, only the add tile remains.
        assertEquals(1, grid().getAdapter().getCount());
    }

    @Test
    public void tipCollapsesAndExpandsAcrossAResume() {
        View tip = mActivity.findViewById(R.id.id_tip_layout);
        View tipIcon = mActivity.findViewById(R.id.id_tip_img);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tap(mActivity.findViewById(R.id.id_know));
        // The tip is collapsed, and the pause and resume checks that the collapsed state outlasts
        // a resume, with the small tip icon shown in its place. Tapping the icon expands the tip
        // again.
        mController.pause().resume();
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.VISIBLE, tipIcon.getVisibility());
        tap(tipIcon);
        mController.pause().resume();
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.GONE, tipIcon.getVisibility());
    }

    @Test
    public void helpLinksPlayTheirAnimationAndItsButtonClosesIt() {
        int[] links = {R.id.id_show1, R.id.id_show2, R.id.id_show3};
        int[] gifs = {R.drawable.git10, R.drawable.git11, R.drawable.git12};
        for (int i = 0; i < links.length; i++) {
            tap(mActivity.findViewById(links[i]));
            ImageView gif = dialog().findViewById(R.id.gif1);
            // Each link opens the same dialog, and the GIF is identified by the drawable resource
            // it was created from. The three links map in order to git10, git11 and git12.
            assertEquals(gifs[i], shadowOf(gif.getDrawable()).getCreatedFromResId());
            tapInDialog(R.id.tv_sure);
            // The dialog's sure button closes it before the next link is tried.
            assertFalse(dialog().isShowing());
        }
    }

    @Test
    public void titleBackOpensHelpAndTheAdTipThanks() {
        ViewGroup bar = mActivity.findViewById(R.id.id_title_bar);
        // The title bar's first child is tapped. On this tab it starts HelpLibActivity, and in
        // that activity the same tap finishes it.
        tap(bar.getChildAt(0));
        Intent help = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(HelpLibActivity.class.getName(), help.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds HelpLibActivity from it
        // by hand.
        HelpLibActivity helpLib = Robolectric.buildActivity(HelpLibActivity.class, help).setup().get();
        tap(((ViewGroup) helpLib.findViewById(R.id.id_title_bar)).getChildAt(0));
        assertTrue(helpLib.isFinishing());
        tap(mActivity.findViewById(R.id.id_tip_ad));
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationSwitchPostsTheReplyNotificationAndItsButtonsWork() {
        NotificationManager manager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        tap(mActivity.findViewById(R.id.id_notic_switch));
        // The switch posts the reply notification under the ID 6001; getNotification returns null
        // once it is gone.
        android.app.Notification notification = shadowOf(manager).getNotification(6001);
        assertEquals(R.layout.item_notic_reply, notification.contentView.getLayoutId());
        // The notification's RemoteViews are inflated into a real view, so their buttons can be
        // tapped like any other view.
        View shown = notification.contentView.apply(MyApp.getContext(), new FrameLayout(MyApp.getContext()));

        tap(shown.findViewById(R.id.id_home_layout));
        assertEquals(HomeUIActivity.class.getName(), shadowOf(MyApp.getInstance()).getNextStartedActivity().getComponent().getClassName());
        tap(shown.findViewById(R.id.id_ciku_layout));
        assertNotNull(dialog().findViewById(R.id.id_gridview));
        // With no notes stored, the phrase menu holds a single cell.
        assertEquals(1, ((GridView) dialog().findViewById(R.id.id_gridview)).getAdapter().getCount());
        tap(shown.findViewById(R.id.id_question_layout));
        // The question menu's grid has five cells here, with no question stored in this test.
        assertEquals(5, ((GridView) dialog().findViewById(R.id.id_gridview)).getAdapter().getCount());
        tap(shown.findViewById(R.id.id_notic_close));
        assertNull(shadowOf(manager).getNotification(6001));
        mController.pause().resume();
        // Closing from the notification also stores the switch off, which the resumed tab shows as
        // unchecked.
        assertFalse(((android.widget.CompoundButton) mActivity.findViewById(R.id.id_notic_switch)).isChecked());

        tap(mActivity.findViewById(R.id.id_notic_switch));
        mController.pause().resume();
        // Turning the switch on and resuming keeps the notification, and turning it off removes it
        // at once.
        assertNotNull(shadowOf(manager).getNotification(6001));
        tap(mActivity.findViewById(R.id.id_notic_switch));
        assertNull(shadowOf(manager).getNotification(6001));
    }

    private GridView menu() {
        return dialog().findViewById(R.id.id_gridview);
    }

    @Test
    public void phraseMenuCopiesOnTapAndTypesOnLongPress() {
        // A note with a picture path is stored directly, bypassing the UI; add posts the refresh
        // event.
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "1", "text", "A", "回复内容", "/sdcard/pic.png", "", "", 0, "", "", false));
        DoJobUtils.cikuMethod();
        // The menu shows the one note plus the add cell.
        assertEquals(2, menu().getAdapter().getCount());
        View first = menu().getAdapter().getView(0, null, menu());
        assertEquals("A", ((TextView) first.findViewById(R.id.id_text)).getText().toString());
        tap(first);
        assertEquals("回复内容", clipboard());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        // Besides copying, a tap hands the note's picture path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/pic.png"));

        // While the accessibility service is off, a long press opens the accessibility settings
        // and shows a toast asking to enable it.
        first.performLongClick();
        Intent settings = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
        assertEquals("请先开启无障碍！", ShadowToast.getTextOfLatestToast());

        // Listing the app's service in the secure settings marks it as enabled for the second long
        // press.
        Settings.Secure.putString(MyApp.getContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                MyApp.getContext().getPackageName() + "/com.syvolin.intentsdklibrary.SDK.Action.ActionAsService");
        // The reset lets a null latest toast prove that the second long press showed none.
        ShadowToast.reset();
        first.performLongClick();
        // With the service enabled, no settings screen is started.
        assertNull(shadowOf(MyApp.getInstance()).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phraseMenuAddsANoteThatTheOpenTabShowsAndItsButtonsWork() {
        DoJobUtils.cikuMethod();
        // With no notes stored, the menu's cell 0 is its add cell.
        tap(menu().getAdapter().getView(0, null, menu()));
        type(R.id.editText_name, "新词条");
        type(R.id.editText_detail, "新内容");
        tapInDialog(R.id.tv_sure);
        // Runs pending main-looper tasks so that any posted refresh is handled before the tab's
        // grid is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid().getAdapter().getCount());

        // The menu stays open after adding and now lists the new note plus the add cell.
        assertTrue(dialog().isShowing());
        assertEquals(2, menu().getAdapter().getCount());
        // The menu's settings button starts the home screen.
        tap(dialog().findViewById(R.id.id_setting));
        Intent home = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(HomeUIActivity.class.getName(), home.getComponent().getClassName());
        DoJobUtils.cikuMethod();
        // The reopened menu's close button dismisses it.
        tapInDialog(R.id.id_close);
        assertFalse(dialog().isShowing());
    }
}
