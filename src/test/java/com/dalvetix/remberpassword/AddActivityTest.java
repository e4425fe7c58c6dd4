/*
 * Drives the add-account screen as a user would and checks the result everywhere it lands. The
 * first test types an account into AddActivity, adds and deletes types from the type sheet, adds
 * and removes custom fields, and fills the password from the generator dialog. It then saves,
 * hands the result back to MainActivity, and checks the main lists, the Realm records and the
 * encrypted automatic backup file. The second test checks that an empty or repeated title leaves
 * the screen open with an error. Each test starts from firstLaunch, which sets the unlock
 * password; the MainActivity it returns queues the intents that start every later screen.
 */
package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.dalvetix.remberpassword.model.Field;
import com.dalvetix.remberpassword.model.ItemType;
import com.dalvetix.remberpassword.util.DesUtils;
import com.dalvetix.remberpassword.view.NewFiledView;
import com.dalvetix.remberpassword.view.TagView;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class AddActivityTest extends AppTestBase {

    /**
     * Clicks the view with id opener on the add screen, types text into the dialog's medt_field
     * and presses its OK button. It returns the dialog so the caller can check whether it closed
     * or shows an error.
     */
    private static Dialog addInDialog(int opener, AddActivity add, String text) {
        add.findViewById(opener).performClick();
        // The looper is run before getLatestDialog so that any work the click posted has happened.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.medt_field, text);
        dialog.findViewById(R.id.tv_ok).performClick();
        return dialog;
    }

    /**
     * String.valueOf turns a missing error into the text "null" instead of throwing, so an absent
     * error can still be compared.
     */
    private static String error(Dialog dialog) {
        return String.valueOf(((TextView) dialog.findViewById(R.id.medt_field)).getError());
    }

    /**
     * Calls selectItemType directly rather than through a click, and takes the sheet it shows as
     * the latest dialog.
     */
    private static Dialog openTypeSheet(AddActivity add) {
        add.selectItemType();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void savesAnAccountWithTypeFieldsAndRandomPassword() throws Exception {
        // The first account is added so that the new one must take its place among others in the
        // list.
        MainActivity main = firstLaunch("1");
        addAccount(main, "百度", "b", "p", false);
        main.fabAddNormal.performClick();
        // startForResult builds AddActivity from the intent the FAB click queued, and keeps
        // MainActivity as the parent for returnResult.
        Child<AddActivity> child = startForResult(main, AddActivity.class);
        AddActivity add = child.activity;
        add.medtItemTitle.setText("微信");
        // The brand image is already a TextDrawable once a title has been typed.
        assertTrue(add.ivBand.getDrawable() instanceof TextDrawable);
        add.medtItemAccount.setText("wxid");
        add.medtItemNote.setText("常用");
        add.cbFav.setChecked(true);

        // types: add one from the sheet, refuse 备注 and a duplicate, delete one, pick one
        Dialog sheet = openTypeSheet(add);
        sheet.findViewById(R.id.tv_add_new_type).performClick();
        Dialog typeDialog = ShadowDialog.getLatestDialog();
        type(typeDialog, R.id.medt_field, "备注");
        typeDialog.findViewById(R.id.tv_ok).performClick();
        // 备注 is refused as existing although this test never added it, so it is a type present
        // from the start.
        assertEquals("该分类已存在！", error(typeDialog));
        type(typeDialog, R.id.medt_field, "社交");
        typeDialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("分类已添加进数据库", ShadowToast.getTextOfLatestToast());
        // An accepted type closes the sheet and is chosen at once: it becomes the tag at index 2
        // of llTitle.
        assertFalse(sheet.isShowing());
        assertEquals("社交", ((TagView) add.llTitle.getChildAt(2)).getTag());
        sheet = openTypeSheet(add);
        sheet.findViewById(R.id.tv_add_new_type).performClick();
        typeDialog = ShadowDialog.getLatestDialog();
        type(typeDialog, R.id.medt_field, "社交");
        typeDialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("该分类已存在！", error(typeDialog));
        // 临时 is accepted so there is a second added type to delete below.
        type(typeDialog, R.id.medt_field, "临时");
        typeDialog.findViewById(R.id.tv_ok).performClick();
        sheet = openTypeSheet(add);
        ViewGroup flow = sheet.findViewById(R.id.flow_layout);
        assertEquals(2, flow.getChildCount());
        // Deleting the second tag asks for confirmation, and the positive button removes it. The
        // Realm check at the end shows it is gone from the database too.
        flow.getChildAt(1).findViewById(R.id.tv_tag_delete).performClick();
        clickDialogButton(Dialog.BUTTON_POSITIVE);
        assertEquals(1, flow.getChildCount());
        clickText(flow, "社交");
        assertFalse(sheet.isShowing());
        assertEquals("社交", ((TagView) add.llTitle.getChildAt(2)).getTag());
        // Picking 社交 replaces the chosen tag instead of adding one, so llTitle still has three
        // children.
        assertEquals(3, add.llTitle.getChildCount());

        // custom fields: a duplicate name is refused, one is removed
        Dialog fieldDialog = addInDialog(R.id.tv_add_new_field, add, "邮箱");
        assertFalse(fieldDialog.isShowing());
        // A field name already on the screen is refused, and the dialog stays open until it is
        // cancelled by hand.
        fieldDialog = addInDialog(R.id.tv_add_new_field, add, "邮箱");
        assertEquals("该字段已存在！", error(fieldDialog));
        fieldDialog.findViewById(R.id.tv_cancel).performClick();
        addInDialog(R.id.tv_add_new_field, add, "备用");
        // llEmpty holds one NewFiledView row per custom field, here 邮箱 and 备用.
        assertEquals(2, add.llEmpty.getChildCount());
        add.llEmpty.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, add.llEmpty.getChildCount());
        ((NewFiledView) add.llEmpty.getChildAt(0)).setValue("a@b.c");

        // the random password dialog: modes, length, refresh, 确定
        add.ivRandom.performClick();
        // The generator dialog shows its current candidate in tv_show and rebuilds it whenever the
        // mode or length changes.
        Dialog gen = ShadowDialog.getLatestDialog();
        TextView shown = gen.findViewById(R.id.tv_show);
        ((Spinner) gen.findViewById(R.id.spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // Spinner position 1 gives digits only, at a starting length of 8.
        assertTrue(shown.getText().toString().matches("[0-9]{8}"));
        ((SeekBar) gen.findViewById(R.id.seekbar)).setProgress(12);
        // The seek bar sets the length with an offset of 8: progress 12 gives 20 characters, and
        // the prompt shows the same number.
        assertTrue(shown.getText().toString().matches("[0-9]{20}"));
        assertEquals("长度：20", ((TextView) gen.findViewById(R.id.tv_prompt)).getText().toString());
        ((Spinner) gen.findViewById(R.id.spinner)).setSelection(2);
        ShadowLooper.idleMainLooper();
        // Position 2 keeps the length of 20 and mixes digits with both letter cases.
        assertTrue(shown.getText().toString().matches("[0-9a-zA-Z]{20}"));
        String before = shown.getText().toString();
        gen.findViewById(R.id.iv_refresh).performClick();
        // With 62 possible characters over 20 places, a refresh that repeats the last candidate is
        // vanishingly unlikely.
        assertNotEquals(before, shown.getText().toString());
        gen.findViewById(R.id.tv_ok).performClick();
        String password = shown.getText().toString();
        // OK copies the candidate shown at that moment into the password field.
        assertEquals(password, add.medtItemPwd.getText().toString());

        shadowOf(add).clickMenuItem(R.id.action_single);
        // action_single saves; returnResult checks the screen is finishing, passes its result to
        // MainActivity and destroys it.
        child.returnResult();
        // This account is added after 微信, so the order asserted next cannot be the order in which
        // items were added.
        addAccount(main, "阿里云", "a", "p", false);

        assertEquals(Arrays.asList("阿里云", "百度", "微信"),
                Arrays.asList(texts(main.allFragment.getView()).stream().filter(t -> t.matches("阿里云|百度|微信")).toArray()));
        assertTrue(texts(main.favFragment.getView()).contains("微信"));
        // Only the account whose cbFav was checked reaches the favourites tab.
        assertFalse(texts(main.favFragment.getView()).contains("百度"));
        Realm realm = Realm.getDefaultInstance();
        com.dalvetix.remberpassword.model.Item saved = realm.where(com.dalvetix.remberpassword.model.Item.class).equalTo("title", "微信").findFirst();
        assertEquals("社交", saved.getType());
        assertEquals(password, saved.getPassword());
        Field field = realm.where(Field.class).equalTo("parentId", saved.getId()).findFirst();
        assertEquals("邮箱", field.getKey());
        assertEquals("a@b.c", field.getValue());
        // The deleted type left no ItemType row behind.
        assertNull(realm.where(ItemType.class).equalTo("name", "临时").findFirst());
        realm.close();

        // the automatic backup is written encrypted, in the app's own folder, and no password is logged
        assertFalse(new File(Environment.getExternalStorageDirectory(), "rm_auto.db").exists());
        // The backup lives in getExternalFilesDir(null), the app's own external folder, and not at
        // the storage root.
        File auto = new File(main.getExternalFilesDir(null), "rm_auto.db");
        // ShadowLog holds every log line written during the test.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(password)));
        String stored = new String(Files.readAllBytes(auto.toPath()), "UTF-8");
        assertFalse(stored.contains("wxid"));
        // The raw file does not contain the account name, but decrypting it with DesUtils gives
        // text holding the custom field in the form <key>value;.
        assertTrue(new DesUtils("com.square.rememberpassword").decrypt(stored).contains("<邮箱>a@b.c;"));
    }

    @Test
    public void refusesAnEmptyOrDuplicateTitle() {
        MainActivity main = firstLaunch("1");
        addAccount(main, "qq", "a", "p", false);
        main.fabAddNormal.performClick();
        AddActivity add = startForResult(main, AddActivity.class).activity;
        shadowOf(add).clickMenuItem(R.id.action_single);
        // Saving with no title sets an error on the title field instead of saving.
        assertEquals("该项不能为空！", add.medtItemTitle.getError().toString());
        add.medtItemTitle.setText("qq");
        shadowOf(add).clickMenuItem(R.id.action_single);
        assertEquals("该名称已经存在！", add.medtItemTitle.getError().toString());
        // Neither refused save finishes the activity, so no result reaches the main screen.
        assertFalse(add.isFinishing());
    }
}
