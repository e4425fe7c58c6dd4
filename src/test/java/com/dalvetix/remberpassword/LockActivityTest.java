/*
 * Covers the lock screen. On first launch a dialog validates the new password: it refuses an empty
 * entry, more than ten digits, a number it cannot accept and zero, asks for the entry again, and
 * refuses a mismatch before storing the number in User. With a password stored, no dialog appears;
 * a wrong entry shows an error, the right one opens MainActivity, and five wrong ones in a row
 * delete every Item. Other tests cover the show-password checkbox, cancelling the first-launch
 * dialog, and the relock when MainActivity comes back from the background.
 */
package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.dalvetix.remberpassword.model.User;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LockActivityTest extends AppTestBase {

    /**
     * Types password into the dialog, presses OK and compares the field's error. String.valueOf
     * makes a missing error read as "null", which is how an accepted entry is checked.
     */
    private static void enter(Dialog dialog, String password, String error) {
        type(dialog, R.id.edt_create_pwd, password);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(error, String.valueOf(((TextView) dialog.findViewById(R.id.edt_create_pwd)).getError()));
    }

    @Test
    public void firstLaunchRefusesBadPasswordsThenSavesIt() {
        lock = start(LockActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        enter(dialog, "", "不能为空!");
        enter(dialog, "12345678901", "不能大于10位数字!");
        // Ten digits pass the length check but are still refused as not a valid number.
        enter(dialog, "9999999999", "请输入有效的数字!");
        enter(dialog, "0", "不能为0!");
        enter(dialog, "123", "null");
        // The first valid entry changes the label to ask for the password again.
        assertEquals("请再次输入", ((TextView) dialog.findViewById(R.id.tv_create_label)).getText().toString());
        enter(dialog, "124", "两次输入不一致，请重新输入");
        enter(dialog, "123", "null");
        enter(dialog, "123", "null");

        assertFalse(dialog.isShowing());
        assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());
        startNext(lock, MainActivity.class);
        Realm realm = Realm.getDefaultInstance();
        // The password is stored as the number 123, not as text.
        assertEquals(123, realm.where(User.class).findFirst().getPassword());
        realm.close();
    }

    private static void unlockWith(LockActivity lock, String password) {
        lock.edtPwd.setText(password);
        lock.itvConfirm.performClick();
        // The looper is run so anything the confirm click posted, such as starting MainActivity,
        // has happened before the next check.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cancelOnFirstLaunchClosesTheApp() {
        lock = start(LockActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unlockTakesTheRightPasswordAndFifthWrongOneClearsData() {
        MainActivity main = firstLaunch("4321");
        addAccount(main, "qq", "10001", "pw", false);
        // every Realm instance is closed now, so the next screen reads the data file again
        ShadowDialog.reset();

        LockActivity again = start(LockActivity.class, null);
        // With a password stored, no setup dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        unlockWith(again, "1");
        assertEquals("密码错误", again.edtPwd.getError().toString());
        // A value too large for the password field gets the same error as any wrong password.
        unlockWith(again, "9999999999");
        assertEquals("密码错误", again.edtPwd.getError().toString());
        unlockWith(again, "4321");
        startNext(again, MainActivity.class);
        // The right password queues MainActivity and finishes the lock screen.
        assertTrue(again.isFinishing());

        LockActivity third = start(LockActivity.class, null);
        for (int i = 0; i < 5; i++) {
            unlockWith(third, "99");
        }
        assertTrue(third.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(com.dalvetix.remberpassword.model.Item.class).findAll().size());
        // After the fifth wrong entry the screen finishes and all Items are deleted, while the
        // User row and its password remain.
        assertEquals(4321, realm.where(User.class).findFirst().getPassword());
        realm.close();
    }

    @Test
    public void checkboxShowsAndHidesThePassword() {
        firstLaunch("55");
        LockActivity again = start(LockActivity.class, null);
        again.cbShowPwd.performClick();
        assertTrue(again.edtPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // The looper is run between the two clicks so ButterKnife's posted re-enable happens and
        // the second click is not ignored.
        ShadowLooper.idleMainLooper();
        again.cbShowPwd.performClick();
        assertTrue(again.edtPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void comingBackFromTheBackgroundAsksForThePassword() {
        // First launch is done by hand here so the test keeps MainActivity's controller and can
        // drive its lifecycle.
        ActivityController<LockActivity> lockController = Robolectric.buildActivity(LockActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.edt_create_pwd, "8");
        dialog.findViewById(R.id.tv_ok).performClick();
        type(dialog, R.id.edt_create_pwd, "8");
        dialog.findViewById(R.id.tv_ok).performClick();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class,
                nextStarted(lockController.get())).setup();
        lockController.pause().stop().destroy();
        mainController.recreate();
        // Recreating MainActivity must not ask for the password.
        assertNull(nextStarted(mainController.get()));

        mainController.pause().stop();
        mainController.start();
        // Stopping and starting MainActivity again queues LockActivity.
        Intent relock = nextStarted(mainController.get());
        assertEquals(LockActivity.class.getName(), relock.getComponent().getClassName());
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that NEW_TASK and CLEAR_TASK are both set, whatever other
        // flags the intent carries.
        assertEquals(clearTask, relock.getFlags() & clearTask);
    }
}
