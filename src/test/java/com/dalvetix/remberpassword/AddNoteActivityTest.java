/*
 * Exercises the note screen. A note with an empty title is refused, a saved note shows in the main
 * list with its title, the 备注 type and its content, and a second note with the same title is
 * refused. The note is then opened from the list in DetailActivity and edited in an
 * AddNoteActivity that detail starts. The Realm check at the end proves the edit rewrote the one
 * stored Item instead of adding another.
 */
package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dalvetix.remberpassword.model.Item;

import io.realm.Realm;

import org.junit.Test;

import java.util.Arrays;

public class AddNoteActivityTest extends AppTestBase {

    /**
     * Clicks the note FAB, runs the looper, and builds the AddNoteActivity the click queued,
     * keeping MainActivity as its parent.
     */
    private static Child<AddNoteActivity> openNote(MainActivity main) {
        main.fabAddNote.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return startForResult(main, AddNoteActivity.class);
    }

    @Test
    public void savesRefusesAndEditsANote() {
        MainActivity main = firstLaunch("1");
        Child<AddNoteActivity> note = openNote(main);
        shadowOf(note.activity).clickMenuItem(R.id.action_single);
        assertEquals("该项不能为空！", note.activity.medtNoteTitle.getError().toString());
        note.activity.medtNoteTitle.setText("wifi");
        note.activity.medtNoteContent.setText("8888");
        shadowOf(note.activity).clickMenuItem(R.id.action_single);
        note.returnResult();
        View list = main.allFragment.getView();
        // A note row shows its title, the fixed 备注 type and its content.
        assertTrue(texts(list).containsAll(Arrays.asList("wifi", "备注", "8888")));

        Child<AddNoteActivity> duplicate = openNote(main);
        duplicate.activity.medtNoteTitle.setText("wifi");
        shadowOf(duplicate.activity).clickMenuItem(R.id.action_single);
        // The refused note is never returned and stays open.
        assertEquals("该名称已经存在！", duplicate.activity.medtNoteTitle.getError().toString());

        clickText(list, "wifi");
        // Clicking the row asks the main screen to start DetailActivity for a result.
        Child<DetailActivity> detail = startForResult(main, DetailActivity.class);
        assertTrue(texts(detail.activity.getWindow().getDecorView()).contains("8888"));
        shadowOf(detail.activity).clickMenuItem(R.id.action_single);
        // On the detail screen, action_single opens the editor already filled with the note's
        // values.
        Child<AddNoteActivity> edit = startForResult(detail.activity, AddNoteActivity.class);
        assertEquals("wifi", edit.activity.medtNoteTitle.getText().toString());
        edit.activity.medtNoteContent.setText("9999");
        shadowOf(edit.activity).clickMenuItem(R.id.action_single);
        edit.returnResult();
        // The editor's result goes to detail, which then shows the new content.
        assertTrue(texts(detail.activity.getWindow().getDecorView()).contains("9999"));
        Realm realm = Realm.getDefaultInstance();
        Item saved = realm.where(Item.class).findFirst();
        assertEquals(1, realm.where(Item.class).findAll().size());
        // Still one Item, with id 1: editing overwrote the stored record.
        assertEquals(1, saved.getId());
        assertEquals("备注", saved.getType());
        realm.close();
    }
}
