/*
 * Covers an account from its list row to its editor. The row's eye icon shows the password only
 * while pressed, and the detail screen shows every field, including custom ones. Clicking the
 * password copies it, opening detail posts an account and a password notification, and the account
 * notification's intent copies the account name. Editing from detail updates the same record, and
 * back navigation returns RESULT_OK. addAccountWithField is shared with the backup tests.
 */
package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvetix.remberpassword.adapter.DetailAdapter;
import com.dalvetix.remberpassword.adapter.viewholder.DetailItemCustomVH;

import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.util.NotificationUtil;
import com.dalvetix.remberpassword.view.NewFiledView;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

public class DetailActivityTest extends AppTestBase {

    /** Adds an account with one custom field through AddActivity. */
    static void addAccountWithField(MainActivity main, String title, String account, String password, String key, String value) {
        main.fabAddNormal.performClick();
        Child<AddActivity> add = startForResult(main, AddActivity.class);
        add.activity.medtItemTitle.setText(title);
        add.activity.medtItemAccount.setText(account);
        add.activity.medtItemPwd.setText(password);
        // addNewField shows the same kind of name dialog as the add-field button, with medt_field
        // and tv_ok.
        add.activity.addNewField();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.medt_field, key);
        dialog.findViewById(R.id.tv_ok).performClick();
        ((NewFiledView) add.activity.llEmpty.getChildAt(0)).setValue(value);
        shadowOf(add.activity).clickMenuItem(R.id.action_single);
        add.returnResult();
    }

    private static String clip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip; this throws if nothing has been
        // copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void touch(View view, int action) {
        // Sends one touch event with the given action at (0, 0), with both times 0 and no meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void showsAccountCopiesNotifiesAndEdits() {
        MainActivity main = firstLaunch("1");
        addAccountWithField(main, "github", "octo", "pw1", "邮箱", "o@g.c");

        View list = main.allFragment.getView();
        TextView pwd = list.findViewById(R.id.tv_main_pwd);
        touch(list.findViewById(R.id.iv_eye), MotionEvent.ACTION_DOWN);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        touch(list.findViewById(R.id.iv_eye), MotionEvent.ACTION_UP);
        // Holding the eye shows the password in plain text, and releasing it masks the password
        // again.
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // a press that turns into a scroll is cancelled, and hides the password again
        touch(list.findViewById(R.id.iv_eye), MotionEvent.ACTION_DOWN);
        touch(list.findViewById(R.id.iv_eye), MotionEvent.ACTION_CANCEL);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        clickText(list, "github");
        Child<DetailActivity> detail = startForResult(main, DetailActivity.class);
        View window = detail.activity.getWindow().getDecorView();
        // An account saved with no chosen type shows 默认, alongside the custom field's key and
        // value.
        assertTrue(texts(window).containsAll(java.util.Arrays.asList("github", "octo", "pw1", "默认", "o@g.c", "邮箱")));
        // a rebound row shows each custom field once
        DetailAdapter adapter = new DetailAdapter(detail.activity, detail.activity.item);
        DetailItemCustomVH custom = (DetailItemCustomVH) adapter.onCreateViewHolder(null, DetailAdapter.TYPE_CUSTOM);
        adapter.onBindViewHolder(custom, 1);
        adapter.onBindViewHolder(custom, 1);
        // A fresh adapter binds the same holder twice. llCont must hold a single child afterwards,
        // so a bind cannot simply add to what a previous bind left.
        assertEquals(1, custom.llCont.getChildCount());
        clickText(window, "pw1");
        // Clicking the password text puts it on the clipboard.
        assertEquals("pw1", clip(detail.activity));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) detail.activity.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification account = notifications.getNotification(NotificationUtil.ID_ACCOUNT);
        assertEquals("帐号 - github", shadowOf(account).getContentTitle().toString());
        // Opening detail has posted two notifications under the fixed ids ID_ACCOUNT and
        // ID_PASSWORD, titled with the item's title.
        assertEquals("密码 - github", shadowOf(notifications.getNotification(NotificationUtil.ID_PASSWORD)).getContentTitle().toString());
        Robolectric.buildIntentService(NotificationUtil.NotificationActionService.class,
                shadowOf(account.contentIntent).getSavedIntent()).create().handleIntent();
        // The account notification's contentIntent holds an intent for NotificationActionService.
        // Running the service with it copies the account name.
        assertEquals("octo", clip(detail.activity));

        shadowOf(detail.activity).clickMenuItem(R.id.action_single);
        Child<AddActivity> edit = startForResult(detail.activity, AddActivity.class);
        assertEquals("github", edit.activity.medtItemTitle.getText().toString());
        assertEquals("pw1", edit.activity.medtItemPwd.getText().toString());
        // The editor opened from detail is filled from the stored item, including its custom
        // field.
        assertEquals("o@g.c", ((NewFiledView) edit.activity.llEmpty.getChildAt(0)).getValue());
        edit.activity.medtItemPwd.setText("pw2");
        shadowOf(edit.activity).clickMenuItem(R.id.action_single);
        edit.returnResult();
        // The result from the editor refreshes the detail screen already showing.
        assertTrue(texts(window).containsAll(java.util.Arrays.asList("pw2", "o@g.c")));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(Item.class).findAll().size());
        // Still one Item, keeping id 1, so saving an edit rewrites the record.
        assertEquals(1, realm.where(Item.class).equalTo("title", "github").findFirst().getId());
        realm.close();

        shadowOf(detail.activity).clickMenuItem(android.R.id.home);
        assertTrue(detail.activity.isFinishing());
        // Home finishes detail with RESULT_OK for the main screen.
        assertEquals(Activity.RESULT_OK, shadowOf(detail.activity).getResultCode());
    }
}
