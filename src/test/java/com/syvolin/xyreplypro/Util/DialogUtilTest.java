/*
 * Exercises EditDialogUtil's singleton dialogs and LayoutDialogUtil's static builders on a fresh
 * home screen. Each callback appends what it reports to mCalls, so one list assertion at the end
 * checks both the values and their order. Because dialog() returns the dialog shown most recently,
 * every type or tapInDialog call hits whichever dialog was opened last, including a nested one.
 */
package com.syvolin.xyreplypro.Util;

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

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    /**
     * The shared singleton, so several dialogs opened within one test come from the same instance.
     */
    private final EditDialogUtil mUtil = EditDialogUtil.getInstance();
    private final List<Object> mCalls = new ArrayList<>();
    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = startApp().get();
    }

    /**
     * The message toasted when a required field is left empty.
     */
    private String nepty() {
        return mActivity.getString(R.string.nepty);
    }

    @Test
    public void editReportsTextOnlyWhenGivenAndEmptyOnCancel() {
        // With an empty detail the detail line is hidden; confirming an untouched field reports
        // the value it was opened with, "旧值".
        mUtil.edit(mActivity, 1, "标题", "", "提示", "旧值", mCalls::add, false);
        assertEquals(View.GONE, dialog().findViewById(R.id.tv_detail).getVisibility());
        tapInDialog(R.id.tv_sure);
        mUtil.edit(mActivity, 1, "标题", "说明", "提示", "", mCalls::add, false);
        // An empty field is refused with a toast and the dialog stays open without reporting;
        // cancel then reports "", so the list ends as ["旧值", ""].
        tapInDialog(R.id.tv_sure);
        assertEquals(nepty(), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        tapInDialog(R.id.tv_cancel);
        assertEquals(Arrays.asList("旧值", ""), mCalls);
    }

    @Test
    public void editLibNeedsBothFieldsAndCancelReportsAnEmptyName() {
        // Records id, name, detail and image joined by "|", so each report is one string.
        EditDialogUtil.EditMethodLib method = (id, name, detail, img) -> mCalls.add(id + "|" + name + "|" + detail + "|" + img);
        mUtil.editLib(mActivity, R.layout.dialog_lib_layout, "7", "添加", "名", "", "/a.png", method, false);
        // Confirming with an empty detail is refused; once the detail is typed, confirm reports
        // all four values.
        tapInDialog(R.id.tv_sure);
        assertEquals(nepty(), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        type(R.id.editText_detail, "内容");
        tapInDialog(R.id.tv_sure);
        mUtil.editLib(mActivity, R.layout.dialog_lib_layout, "8", "添加", "名", "内容", "", method, false);
        // Cancel reports the id with an empty name, a null detail and the image passed in, giving
        // "8||null|".
        tapInDialog(R.id.tv_cancel);
        assertEquals(Arrays.asList("7|名|内容|/a.png", "8||null|"), mCalls);
    }

    @Test
    public void editReplyKeepsItsRulesAndNeedsTextAndARule() {
        List<String> rules = new ArrayList<>();
        // The rules list is edited in place by the dialog; the callback gets the name and that
        // list.
        mUtil.editReply(mActivity, "回复", "", rules, (text, list) -> mCalls.add(text + list));
        Dialog reply = dialog();
        // With no rules the empty view shows, and confirming with only a name is refused with a
        // prompt to add trigger text.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.id_empty).getVisibility());
        ((TextView) reply.findViewById(R.id.editText_name)).setText("自动回复");
        tap(reply.findViewById(R.id.tv_sure));
        assertEquals("请先添加触发文字", ShadowToast.getTextOfLatestToast());

        // The empty view's add button opens a nested edit dialog; an empty entry is refused, and
        // cancelling closes only that inner dialog.
        tap(reply.findViewById(R.id.id_empty_add));
        tapInDialog(R.id.tv_sure);
        assertEquals(nepty(), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        tapInDialog(R.id.tv_cancel);
        assertTrue(reply.isShowing());

        tap(reply.findViewById(R.id.id_empty_add));
        type(R.id.editText, "你好");
        tapInDialog(R.id.tv_sure);
        assertTrue(reply.isShowing());
        ListView list = reply.findViewById(R.id.id_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With one rule, the row at position 1 carries the add button, after the rule rows.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.id_add));
        type(R.id.editText, "在吗");
        tapInDialog(R.id.tv_sure);
        // The rules go ["你好"], then ["你好", "在吗"], then the edit turns row 0 into "您好" and the
        // delete removes row 1, leaving ["您好"].
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.id_edit));
        type(R.id.editText, "您好");
        tapInDialog(R.id.tv_sure);
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.id_del));
        assertEquals(Arrays.asList("您好"), rules);

        ((TextView) reply.findViewById(R.id.editText_name)).setText("");
        // An empty name is refused even with rules present; with a name, the dialog closes and
        // reports name plus the list, "自动回复[您好]".
        tap(reply.findViewById(R.id.tv_sure));
        assertEquals(nepty(), ShadowToast.getTextOfLatestToast());
        assertTrue(reply.isShowing());
        ((TextView) reply.findViewById(R.id.editText_name)).setText("自动回复");
        tap(reply.findViewById(R.id.tv_sure));
        assertFalse(reply.isShowing());
        assertEquals(Arrays.asList("自动回复[您好]"), mCalls);
    }

    @Test
    public void sureDialogReportsTrueAndHidesAMissingImage() {
        mUtil.sureDialog(mActivity, "提示", "内容", 0, mCalls::add, false);
        // An image id of 0 hides the image view, and confirm reports true.
        assertEquals(View.GONE, dialog().findViewById(R.id.id_img).getVisibility());
        tapInDialog(R.id.tv_sure);
        // A null listener still lets the dialog confirm with no report, so mCalls keeps a single
        // true.
        mUtil.sureDialog(mActivity, "提示", "内容", R.drawable.start, null, false);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.id_img).getVisibility());
        assertEquals(Arrays.asList(true), mCalls);
    }

    @Test
    public void bottomMenuListsItsRowsAndReportsTheTappedOne() {
        List<EditDialogUtil.MenuBean> rows = new ArrayList<>();
        rows.add(new EditDialogUtil.MenuBean(0, "复制", "详情"));
        rows.add(new EditDialogUtil.MenuBean(R.drawable.start, "删除", ""));
        mUtil.bottomMenuDialog(mActivity, rows, mCalls::add, false, true);
        ListView list = dialog().findViewById(R.id.id_listview);
        View first = list.getAdapter().getView(0, null, list);
        // A row with image 0 hides its icon; with the last flag true the detail text is red, and
        // an empty detail is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.id_img).getVisibility());
        assertEquals(Color.RED, ((TextView) first.findViewById(R.id.id_detail)).getCurrentTextColor());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.id_detail).getVisibility());
        // Tapping a row closes the menu and reports that row's index.
        tap(list.getAdapter().getView(1, null, list));
        assertFalse(dialog().isShowing());
        assertEquals(Arrays.asList(1), mCalls);

        // With ten rows the list is capped at 500 dp high, and with the last flag false the detail
        // turns grey.
        for (int i = 0; i < 8; i++) rows.add(new EditDialogUtil.MenuBean(0, "行" + i, "灰"));
        mUtil.bottomMenuDialog(mActivity, rows, mCalls::add, false, false);
        ListView longList = dialog().findViewById(R.id.id_listview);
        assertEquals(DpUtil.dip2px(mActivity, 500), longList.getLayoutParams().height);
        assertEquals(Color.GRAY, ((TextView) longList.getAdapter().getView(0, null, longList).findViewById(R.id.id_detail)).getCurrentTextColor());
    }

    @Test
    public void layoutDialogsShowTheirLayoutAndAskForTheOverlayWhenMissing() {
        // Each builder inflates the given layout, and none of them opens settings while drawing
        // over other apps is allowed.
        assertNotNull(LayoutDialogUtil.createDialog(mActivity, R.layout.dialog_gif).findViewById(R.id.gif1));
        assertNotNull(LayoutDialogUtil.createSysDialog01(MyApp.getContext(), R.layout.dialog_gif).findViewById(R.id.gif1));
        assertNotNull(LayoutDialogUtil.createBottomDialog(mActivity, R.layout.dialog_gif, false).findViewById(R.id.gif1));
        assertNotNull(LayoutDialogUtil.createBottomDialogNew(mActivity, R.layout.dialog_gif, false).findViewById(R.id.gif1));
        assertNotNull(LayoutDialogUtil.createTestDialog(MyApp.getContext(), R.layout.dialog_gif).findViewById(R.id.gif1));
        assertNull(shadowOf(MyApp.getInstance()).getNextStartedActivity());

        // Without that permission createSysDialog still shows its dialog and also starts the
        // overlay permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        Dialog overlay = LayoutDialogUtil.createSysDialog(MyApp.getContext(), R.layout.dialog_gif);
        assertTrue(overlay.isShowing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(MyApp.getInstance()).getNextStartedActivity().getAction());
    }

    @Test
    public void sureDialogOfLayoutDialogUtilReportsEachButton() {
        LayoutDialogUtil.OnResultClickListener listener = mCalls::add;
        // With both flags true the content is red; cancel reports false and confirm reports true.
        LayoutDialogUtil.showSureDialog(mActivity, "提示", "内容", true, true, "取消", "好", listener, false);
        assertEquals(Color.RED, ((TextView) dialog().findViewById(R.id.id_content)).getCurrentTextColor());
        tapInDialog(R.id.tv_cancel);
        LayoutDialogUtil.showSureDialog(mActivity, "提示", "内容", false, false, "取消", "好", listener, false);
        tapInDialog(R.id.tv_sure);
        // With a null listener confirm still closes the dialog and adds nothing.
        LayoutDialogUtil.showSureDialog(mActivity, "提示", "内容", false, false, "取消", "好", null, false);
        tapInDialog(R.id.tv_sure);
        assertFalse(dialog().isShowing());
        assertEquals(Arrays.asList(false, true), mCalls);
    }
}
