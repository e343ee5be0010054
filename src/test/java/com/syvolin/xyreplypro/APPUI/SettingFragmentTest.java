/*
 * Tests the settings tab row by row: version label, hide-from-recents switch, backup and restore
 * on external storage, feedback mail, share, policy pages, the permission page and exit. setUp
 * installs a single shadow app task and mounts external storage before starting the app. That
 * gives the recents switch a task to act on and backups a directory to write to. started() pops
 * the next intent from the activity's shadow queue, so each call consumes one started activity.
 */
package com.syvolin.xyreplypro.APPUI;

import static com.syvolin.xyreplypro.TestUtil.dialog;
import static com.syvolin.xyreplypro.TestUtil.startApp;
import static com.syvolin.xyreplypro.TestUtil.tap;
import static com.syvolin.xyreplypro.TestUtil.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syvolin.xyreplypro.Activity.PermissionActivity;
import com.syvolin.xyreplypro.Activity.WebViewActivity;
import com.syvolin.xyreplypro.App.MyAD.ADSDK;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Bean.SQL.NoteBean;
import com.syvolin.xyreplypro.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBean;
import com.syvolin.xyreplypro.Bean.SQL.QuestionBeanSqlUtil;
import com.syvolin.xyreplypro.R;
import com.syvolin.xyreplypro.Util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private ActivityController<HomeUIActivity> mController;
    private HomeUIActivity mActivity;
    /**
     * The only app task the activity manager reports; the recents switch is judged through this
     * task's excluded-from-recents flag.
     */
    private ActivityManager.AppTask mTask;

    @Before
    public void setUp() {
        mTask = ShadowAppTask.newInstance();
        ActivityManager am = (ActivityManager) MyApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setAppTasks(Collections.singletonList(mTask));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mController = startApp();
        mActivity = mController.get();
        tap(mActivity.findViewById(R.id.id_tab_setting));
    }

    private void tapRow(int id) {
        tap(mActivity.findViewById(id));
    }

    private Intent started() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void versionRowReadsTheManifestsVersion() {
        ViewGroup row = mActivity.findViewById(R.id.id_bt_update);
        // The row's second child holds the text, which must carry version 1.0.0, the same version
        // expected in the feedback mail subject.
        assertEquals("当前版本：1.0.0", ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void hideRecentSwitchIsStoredAndExcludesTheTask() {
        // The switch is the third child of the recents row and starts unchecked on a fresh store.
        CompoundButton toggle = (CompoundButton) ((ViewGroup) mActivity.findViewById(R.id.id_bt_rencent)).getChildAt(2);
        assertFalse(toggle.isChecked());
        tap(toggle);
        assertTrue(shadowOf(mTask).isExcludedFromRecents());
        // Pause and resume must show the stored setting again, and a second app start must reapply
        // the exclusion. The setting is therefore both persisted and applied at launch.
        mController.pause().resume();
        assertTrue(toggle.isChecked());
        startApp();
        assertTrue(shadowOf(mTask).isExcludedFromRecents());
        tap(toggle);
        assertFalse(shadowOf(mTask).isExcludedFromRecents());
    }

    /**
     * Flattens every note, then every question, into one string per row from the fields a backup
     * must keep. A single list compare then checks content and order together. Example: note n1
     * becomes "n1", its name, its text and "true" run together.
     */
    private static List<String> stored() {
        List<String> rows = new ArrayList<>();
        for (NoteBean n : NoteBeanSqlUtil.getInstance().searchAll()) {
            rows.add(n.getNoteID() + n.getNoteName() + n.getNoteText() + n.getIsStart());
        }
        for (QuestionBean q : QuestionBeanSqlUtil.getInstance().searchAll()) {
            rows.add(q.getQuestionID() + q.getQuestionName() + q.getQuestionText() + q.getImgPath());
        }
        return rows;
    }

    private File backup() {
        tapRow(R.id.id_bt_save);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Only files ending in the backup extension are listed. listFiles has no defined order, so
        // taking the last entry is dependable only while one backup exists, as in these tests.
        File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("." + ADSDK.fileEnd));
        return files[files.length - 1];
    }

    private void restore() {
        tapRow(R.id.id_bt_back);
        // Restore shows a list dialog of backup files; item 0 is the first one listed.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void backupRestoresIntoAnEmptyStoreAsItWas() {
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n1", "text", "问候", "您好", "", "", "", 0, "", "", true));
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n2", "text", "再见", "### 再见", "", "", "", 0, "", "", false));
        QuestionBeanSqlUtil.getInstance().add(new QuestionBean(null, "q1", "type_text", "退货", "要退货", "/p.png", "", "", 0, "", "", false));
        List<String> before = stored();

        // With the storage permission denied, the save row must not open its confirm dialog.
        // reset() clears earlier dialogs, so a null latest dialog proves none was shown.
        shadowOf(MyApp.getInstance()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAlertDialog.reset();
        tapRow(R.id.id_bt_save);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = backup();
        assertTrue(file.getName().matches("客服助手备份文件\\d+\\." + ADSDK.fileEnd));
        // Exactly two parts, one per table. Note n2's text itself contains ###, so its stored form
        // must not contain the separator verbatim, or split would yield three parts.
        assertEquals(2, FileUtils.readFileToString(file).split("###").length);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // Deleting by ID empties both tables, so the restore alone must bring back the same rows
        // in the same order.
        for (String id : new String[]{"n1", "n2"}) NoteBeanSqlUtil.getInstance().delByID(id);
        QuestionBeanSqlUtil.getInstance().delByID("q1");
        restore();
        assertEquals("恢复成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, stored());
        tap(mActivity.findViewById(R.id.id_tab_ciku));
        assertEquals(3, ((android.widget.GridView) mActivity.findViewById(R.id.id_gridview)).getAdapter().getCount());
    }

    @Test
    public void aFileWithMoreThanOneSeparatorRestoresNothing() {
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A file with three parts instead of two must be rejected whole: a failure toast, and both
        // tables stay empty.
        FileUtils.saveFileToLocal(new File(Environment.getExternalStorageDirectory(), "bad." + ADSDK.fileEnd), "[]###[]###[]");
        restore();
        assertEquals("恢复失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void feedbackMailsTheDeviceAndSaysSoWithoutAMailApp() {
        // Feedback must start a SENDTO mailto intent. Its subject is a string resource plus the
        // version, and its body contains the device model and ends with another resource.
        tapRow(R.id.id_bt_quetion);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(mActivity.getString(R.string.bmd) + "1.0.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(mActivity.getString(R.string.qsn)));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(mActivity.getString(R.string.pdn) + android.os.Build.MODEL));
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as on
        // a device without a mail app. The row must then show a toast instead of failing.
        shadowOf(MyApp.getInstance()).checkActivities(true);
        tapRow(R.id.id_bt_quetion);
        assertEquals("手机不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheStoreLink() {
        tapRow(R.id.id_bt_share);
        Intent chooser = started();
        assertEquals(mActivity.getString(R.string.share_to), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real share intent in EXTRA_INTENT, whose text must end with this
        // package's name.
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link.endsWith("pkgname=com.syvolin.xyreplypro"));
    }

    @Test
    public void policyRowsOpenTheirPagesOnThisMachine() {
        tapRow(R.id.id_private);
        Intent page = started();
        assertEquals("《隐私政策》", page.getStringExtra("title"));
        assertEquals(ADSDK.HOST + "/private.html", page.getStringExtra("url"));
        tapRow(R.id.id_server);
        page = started();
        assertEquals(ADSDK.HOST + "/server.html", page.getStringExtra("url"));
        assertTrue(page.getStringExtra("url").startsWith("http://localhost"));

        // The captured intent is fed straight into WebViewActivity. The web view must load its url
        // extra, the title bar's second child must show the title, and tapping the first child
        // must finish the screen.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
        ViewGroup bar = web.findViewById(R.id.id_title_bar);
        assertEquals("《服务协议》", ((TextView) bar.getChildAt(1)).getText().toString());
        tap(bar.getChildAt(0));
        assertTrue(web.isFinishing());
    }

    @Test
    public void permissionRowOpensThePermissionPage() {
        tapRow(R.id.id_permission);
        assertEquals(PermissionActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void exitAsksFirstThenFinishesEveryOpenActivity() {
        // A second activity is opened first, so exit can be shown to finish every open activity,
        // not just the home one. Cancel leaves everything running, while confirm finishes both.
        PermissionActivity other = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        tapRow(R.id.id_bt_exit);
        tapInDialog(R.id.tv_cancel);
        assertFalse(mActivity.isFinishing());
        tapRow(R.id.id_bt_exit);
        assertEquals("确定", ((TextView) dialog().findViewById(R.id.tv_sure)).getText().toString());
        tapInDialog(R.id.tv_sure);
        assertTrue(mActivity.isFinishing());
        assertTrue(other.isFinishing());
    }
}
