/*
 * Tests backup and restore through the drawer. Backup asks for a file name, lets
 * FileExploreActivity pick the folder, and writes a plain JSON array there. Restore, after
 * confirmation, browses with FileExploreActivity to a file and loads it. It accepts the plain
 * backup and also the encrypted automatic backup in the app's own folder, and refuses any other
 * file while leaving the data alone. Each test clears or checks the main list to show what a
 * restore changed.
 */
package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import com.dalvetix.remberpassword.model.User;

import io.realm.Realm;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class FileExploreActivityTest extends AppTestBase {

    private static void clear(MainActivity main) {
        // Wipes all data through the drawer and its confirmation, then checks that the list no
        // longer shows github.
        drawerItem(main, "清空数据");
        clickDialogButton(Dialog.BUTTON_POSITIVE);
        assertFalse(texts(main.allFragment.getView()).contains("github"));
    }

    /**
     * Opens restore, confirms, and clicks each name of path in turn in the explorer, folders first
     * and then the file. It then confirms the restore dialog.
     */
    private static Child<FileExploreActivity> restoreFrom(MainActivity main, String... path) {
        drawerItem(main, "还原");
        clickDialogButton(Dialog.BUTTON_POSITIVE);
        Child<FileExploreActivity> explore = startForResult(main, FileExploreActivity.class);
        for (String name : path) {
            clickText(explore.activity.getWindow().getDecorView(), name);
        }
        clickDialogButton(Dialog.BUTTON_POSITIVE);
        return explore;
    }

    @Test
    public void backsUpAndRestoresFromPlainAndAutomaticBackups() throws Exception {
        MainActivity main = firstLaunch("1");
        DetailActivityTest.addAccountWithField(main, "github", "octo", "pw1", "邮箱", "o@g.c");
        addAccount(main, "gitlab", "lab", "pw2", false);

        drawerItem(main, "备份");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name field starts filled with a name beginning with rm_.
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.edt_create_pwd)).getText().toString().startsWith("rm_"));
        type(dialog, R.id.edt_create_pwd, "bk");
        dialog.findViewById(R.id.tv_ok).performClick();
        FileExploreActivity backup = startNext(main, FileExploreActivity.class);
        File root = Environment.getExternalStorageDirectory();
        // The explorer opens at the external storage root, with that path as its title.
        assertEquals(root.getAbsolutePath(), backup.getActionBar().getTitle().toString());
        shadowOf(backup).clickMenuItem(R.id.action_single);
        // action_single writes the backup into the folder shown and finishes the explorer.
        assertTrue(backup.isFinishing());
        JSONArray plain = new JSONArray(new String(Files.readAllBytes(new File(root, "bk").toPath()), "UTF-8"));
        // Object 0 holds the unlock password as the number 1 set at first launch.
        assertEquals(1, plain.getJSONObject(0).getInt("password"));
        // Object 1 is github: its custom field is folded into the note after a fixed marker, in
        // the form <key>value;.
        assertEquals("。以下是自定义属性:<邮箱>o@g.c;", plain.getJSONObject(1).getString("note"));

        clear(main);
        Child<FileExploreActivity> restore = restoreFrom(main, "bk");
        restore.returnResult();
        assertTrue(texts(main.allFragment.getView()).containsAll(java.util.Arrays.asList("github", "octo", "gitlab")));

        clear(main);
        // Robolectric keeps the app's own external folder beside the external storage root
        restoreFrom(main, "...", "external-files", "Android", "data", "com.dalvetix.remberpassword", "rm_auto.db").returnResult();
        assertTrue(texts(main.allFragment.getView()).containsAll(java.util.Arrays.asList("github", "gitlab")));
        Realm realm = Realm.getDefaultInstance();
        // Restoring the automatic backup keeps the unlock password at 1.
        assertEquals(1, realm.where(User.class).findFirst().getPassword());
        realm.close();
    }

    @Test
    public void browsesFoldersAndRefusesAFileThatIsNoBackup() throws Exception {
        MainActivity main = firstLaunch("1");
        addAccount(main, "github", "octo", "pw1", false);
        File root = Environment.getExternalStorageDirectory();
        new File(root, "sub").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "sub/junk.txt"))) {
            // A subfolder with a file that holds no backup.
            out.write("hello".getBytes("UTF-8"));
        }
        drawerItem(main, "还原");
        clickDialogButton(Dialog.BUTTON_POSITIVE);
        FileExploreActivity explore = startForResult(main, FileExploreActivity.class).activity;
        View window = explore.getWindow().getDecorView();
        clickText(window, "sub");
        // Entering a folder changes the title to that folder's path.
        assertEquals(new File(root, "sub").getAbsolutePath(), explore.getActionBar().getTitle().toString());
        clickText(window, "junk.txt");
        clickDialogButton(Dialog.BUTTON_POSITIVE);
        assertEquals("不是有效的备份文件", ShadowToast.getTextOfLatestToast());
        assertFalse(explore.isFinishing());
        // A refused file only shows a toast: the explorer stays open and the existing data is
        // untouched.
        assertTrue(texts(main.allFragment.getView()).contains("github"));
        clickText(window, "...");
        // The ... entry goes up to the parent folder.
        assertEquals(root.getAbsolutePath(), explore.getActionBar().getTitle().toString());
    }
}
