/*
 * Checks the category tab. After adding an account with the default type, an account with a new 游戏
 * type and a note, the tab lists exactly those three categories. Each category opens a
 * ShowTypeItemActivity showing only its own item, which in turn opens the item's detail screen. A
 * second test opens the 备注 category on a fresh install and expects the empty-state view.
 */
package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

public class CategoryTest extends AppTestBase {

    @Test
    public void listsCategoriesAndOpensTheirItems() {
        MainActivity main = firstLaunch("1");
        addAccount(main, "qq", "10001", "p", false);
        main.fabAddNormal.performClick();
        Child<AddActivity> add = startForResult(main, AddActivity.class);
        add.activity.medtItemTitle.setText("steam");
        add.activity.selectItemType();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_new_type).performClick();
        Dialog typeDialog = ShadowDialog.getLatestDialog();
        type(typeDialog, R.id.medt_field, "游戏");
        typeDialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(add.activity).clickMenuItem(R.id.action_single);
        add.returnResult();
        // Running the looper lets ButterKnife's posted re-enable happen, so the note FAB click
        // that follows is not ignored.
        ShadowLooper.idleMainLooper();
        main.fabAddNote.performClick();
        Child<AddNoteActivity> note = startForResult(main, AddNoteActivity.class);
        note.activity.medtNoteTitle.setText("wifi");
        shadowOf(note.activity).clickMenuItem(R.id.action_single);
        note.returnResult();

        View categories = main.categoryFragment.getView();
        // texts gathers every visible TextView in order, so these three names must be all the tab
        // shows, in this order.
        assertEquals(Arrays.asList("默认", "游戏", "备注"), texts(categories));
        // Each pair is a category and the single title expected inside it.
        String[][] expected = {{"默认", "qq"}, {"游戏", "steam"}, {"备注", "wifi"}};
        for (String[] category : expected) {
            clickText(categories, category[0]);
            Child<ShowTypeItemActivity> shown = startForResult(main, ShowTypeItemActivity.class);
            View window = shown.activity.getWindow().getDecorView();
            assertEquals(category[0], shown.activity.getActionBar().getTitle().toString());
            for (String title : new String[]{"qq", "steam", "wifi"}) {
                // Each of the three titles must be shown exactly when it belongs to the category
                // being viewed.
                assertEquals(title.equals(category[1]), texts(window).contains(title));
            }
            clickText(window, category[1]);
            startForResult(shown.activity, DetailActivity.class);
            shown.activity.onBackPressed();
            // Backing out of the category list sets RESULT_OK before the result is handed back to
            // the main screen.
            assertEquals(Activity.RESULT_OK, shadowOf(shown.activity).getResultCode());
            shown.returnResult();
        }
    }

    @Test
    public void anEmptyCategorySaysSo() {
        MainActivity main = firstLaunch("1");
        clickText(main.categoryFragment.getView(), "备注");
        ShowTypeItemActivity shown = startForResult(main, ShowTypeItemActivity.class).activity;
        // tv_empty is shown when the category holds no items.
        assertTrue(shown.findViewById(R.id.tv_empty).isShown());
    }
}
