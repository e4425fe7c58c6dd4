/*
 * Robolectric tests of MainActivity as a user works it: the three tabs, the floating add menu, the
 * back and menu keys, a refused storage permission, and the drawer's clear-data, change-password,
 * about and exit items. Every test begins with firstLaunch("1") and drives the screen through
 * helpers inherited from AppTestBase. Child screens are taken up with startForResult or startNext,
 * and returnResult hands a result back before the main screen's lists are checked again.
 */
package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvetix.remberpassword.model.User;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsShowTheirIconsAndSwitchPages() {
        MainActivity main = firstLaunch("1");
        // On launch the first tab is already selected and its page is visible; each later tap must
        // move the pager, the selected state and the visible fragment together.
        assertTrue(find(main.tabLayout, "全部").isSelected());
        assertTrue(main.allFragment.getView().isShown());
        clickText(main.tabLayout, "收藏");
        // Index 1 fixes 收藏 as the pager's second page.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(find(main.tabLayout, "收藏").isSelected());
        assertFalse(find(main.tabLayout, "全部").isSelected());
        assertTrue(main.favFragment.getView().isShown());
        assertFalse(main.allFragment.getView().isShown());
        clickText(main.tabLayout, "分类");
        assertTrue(main.categoryFragment.getView().isShown());
        // each tab holds its FontAwesome icon before its title
        assertEquals(6, texts(main.tabLayout).size());
    }

    @Test
    public void fabMenuOpensTheAddScreensAndHidesWhileScrollingDown() {
        MainActivity main = firstLaunch("1");
        main.fabAddNormal.performClick();
        startForResult(main, AddActivity.class);
        // Idling between the two clicks lets the work queued by the first one run before the
        // second button is pressed.
        ShadowLooper.idleMainLooper();
        main.fabAddNote.performClick();
        startForResult(main, AddNoteActivity.class);

        // Twelve entries give the list enough content for a 200-pixel scroll.
        for (int i = 0; i < 12; i++) {
            addAccount(main, "item" + i, "a", "p", false);
        }
        View list = main.allFragment.getView().findViewById(R.id.recycler_view);
        list.scrollTo(0, 200);
        // One second of idling lets the menu's movement finish before translationY is read;
        // scrolling down must leave the menu pushed down, and scrolling back to the top must
        // return it to zero within 0.01.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(main.fab_menu.getTranslationY() > 0);
        list.scrollTo(0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, main.fab_menu.getTranslationY(), 0.01);
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity main = firstLaunch("1");
        // The clock is moved five seconds ahead, more than the two-second window, so the first
        // press only warns with a toast; the second press comes at the same clock time and
        // finishes the activity.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuKeyOpensAndClosesTheDrawer() {
        MainActivity main = firstLaunch("1");
        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        // The same key toggles: the first press opens the left drawer and the second closes it.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
        assertTrue(main.drawer.isDrawerOpen(Gravity.LEFT));
        assertTrue(main.navigationView.isShown());
        main.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
        assertFalse(main.drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void refusedStoragePermissionShowsAWarning() {
        MainActivity main = firstLaunch("1");
        // Launch must have asked for storage access with request code 88, and the refusal below is
        // answered with that same code.
        assertEquals(88, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(88, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // When no alert appeared, the null branch makes the comparison fail with a message
        // mismatch instead of a NullPointerException.
        assertEquals("很遗憾，您将无法备份或者还原,可能会遇到一些权限拒绝导致的异常。",
                ShadowAlertDialog.getLatestAlertDialog() == null ? null
                        : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void drawerClearsDataAfterConfirming() {
        MainActivity main = firstLaunch("1");
        // Adds weibo as a favourite, then saves wechat under a new type 社交 created in the type
        // dialog, so that clearing has entries in all three tabs to remove.
        addAccount(main, "weibo", "a", "p", true);
        assertTrue(texts(main.favFragment.getView()).contains("weibo"));
        main.fabAddNormal.performClick();
        Child<AddActivity> add = startForResult(main, AddActivity.class);
        add.activity.medtItemTitle.setText("wechat");
        add.activity.selectItemType();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_new_type).performClick();
        type(ShadowDialog.getLatestDialog(), R.id.medt_field, "社交");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(add.activity).clickMenuItem(R.id.action_single);
        add.returnResult();
        assertTrue(texts(main.categoryFragment.getView()).contains("社交"));
        drawerItem(main, "清空数据");
        // The drawer closes as soon as the item is chosen, before the confirmation is answered.
        assertFalse(main.drawer.isDrawerOpen(Gravity.LEFT));
        clickDialogButton(Dialog.BUTTON_POSITIVE);
        assertFalse(texts(main.allFragment.getView()).contains("weibo"));
        assertFalse(texts(main.favFragment.getView()).contains("weibo"));
        assertTrue(main.allFragment.getView().findViewById(R.id.tv_empty).isShown());
        // After clearing, only the two built-in types 默认 and 备注 are left, so the added type 社交 is
        // gone too.
        assertEquals(Arrays.asList("默认", "备注"), texts(main.categoryFragment.getView()));
        // the password stays, and new accounts go on from the kept id counter
        addAccount(main, "weibo", "a", "p", false);
        // Each getDefaultInstance must be paired with close, done just below.
        Realm realm = Realm.getDefaultInstance();
        // Three accounts were added in this test (weibo, wechat, then weibo again), and the
        // counter reads 3, so clearing the lists left it untouched.
        assertEquals(3, realm.where(User.class).findFirst().getItemIncreaseId());
        realm.close();
    }

    @Test
    public void drawerChangesThePasswordAfterTwoEqualEntries() {
        MainActivity main = firstLaunch("1");
        drawerItem(main, "修改密码");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView field = dialog.findViewById(R.id.edt_create_pwd);
        // Each pair is an input and the error the field must show for it: empty, eleven digits
        // (more than ten), and zero.
        String[][] refused = {{"", "不能为空!"}, {"12345678901", "不能大于10位数字!"}, {"0", "不能为0!"}};
        for (String[] entry : refused) {
            field.setText(entry[0]);
            dialog.findViewById(R.id.tv_ok).performClick();
            assertEquals(entry[1], field.getError().toString());
        }
        field.setText("77");
        dialog.findViewById(R.id.tv_ok).performClick();
        field.setText("78");
        dialog.findViewById(R.id.tv_ok).performClick();
        // 77 followed by 78 is a first entry and a confirmation that differs, so the field reports
        // the mismatch.
        assertEquals("两次输入不一致，请重新输入", field.getError().toString());
        field.setText("77");
        dialog.findViewById(R.id.tv_ok).performClick();
        field.setText("77");
        dialog.findViewById(R.id.tv_ok).performClick();
        // After the mismatch, two entries of 77 close the dialog with the success toast.
        assertFalse(dialog.isShowing());
        assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());

        // A new lock screen must accept 77 and lead to MainActivity, which shows that the new
        // password was stored.
        LockActivity again = start(LockActivity.class, null);
        again.edtPwd.setText("77");
        again.verify();
        startNext(again, MainActivity.class);
    }

    @Test
    public void drawerOpensAboutAndExits() {
        MainActivity main = firstLaunch("1");
        drawerItem(main, "关于");
        AboutActivity about = startNext(main, AboutActivity.class);
        // The about screen must show the version line and the backup help text, and that text must
        // name the rm_auto.db file.
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本：1.0"));
        assertTrue(find(about.getWindow().getDecorView(), about.getString(R.string.about_backup_help)) != null);
        assertTrue(about.getString(R.string.about_backup_help).contains("rm_auto.db"));
        drawerItem(main, "退出");
        assertTrue(main.isFinishing());
    }
}
