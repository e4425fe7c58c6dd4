/*
 * Robolectric test of SearchActivity opened from the main screen's search item. It checks that
 * entries match by title, by the pinyin initials of the title and by account, that the tip and the
 * results list swap as the box changes, and that an edit made from a result reaches both the
 * search list and the main list.
 */
package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SearchActivityTest extends AppTestBase {

    /**
     * The list is read straight after setText, with no looper idling, so the results must update
     * on the text change itself.
     */
    private static List<String> search(SearchActivity search, String key) {
        search.edtKey.setText(key);
        return texts(search.recyclerView);
    }

    @Test
    public void matchesTitlesPinyinInitialsAndAccounts() {
        MainActivity main = firstLaunch("1");
        addAccount(main, "微信", "wxid_1", "p", false);
        addAccount(main, "QQ邮箱", "10001", "p", false);
        shadowOf(main).clickMenuItem(R.id.action_search);
        Child<SearchActivity> child = startForResult(main, SearchActivity.class);
        SearchActivity search = child.activity;

        assertTrue(search.rlTip.isShown());
        // wx are the pinyin initials of 微信 (wei xin), and QQyx mixes the Latin QQ with yx for 邮箱
        // (you xiang).
        assertTrue(search(search, "wx").contains("微信"));
        assertFalse(search(search, "wx").contains("QQ邮箱"));
        assertTrue(search(search, "QQyx").contains("QQ邮箱"));
        assertTrue(search(search, "邮箱").contains("QQ邮箱"));
        assertTrue(search(search, "10001").contains("QQ邮箱"));
        // A key that matches nothing gives an empty list and brings the tip back.
        assertEquals(Arrays.asList(), search(search, "zzz"));
        assertTrue(search.rlTip.isShown());
        // deleting back to text that matches shows the results again; an empty box hides them
        search(search, "wxz");
        // Deleting characters 2 to 3 removes the z, leaving wx, which matches again.
        search.edtKey.getText().delete(2, 3);
        assertTrue(texts(search.recyclerView).contains("微信"));
        search.edtKey.getText().clear();
        assertTrue(search.rlTip.isShown());
        assertFalse(search.recyclerView.isShown());

        // a change made from the results is reported back
        search(search, "wx");
        clickText(search.recyclerView, "微信");
        Child<DetailActivity> detail = startForResult(search, DetailActivity.class);
        shadowOf(detail.activity).clickMenuItem(R.id.action_single);
        Child<AddActivity> edit = startForResult(detail.activity, AddActivity.class);
        edit.activity.medtItemAccount.setText("wxid_2");
        shadowOf(edit.activity).clickMenuItem(R.id.action_single);
        edit.returnResult();
        // Detail must go back up and pass its result to search before the changed account appears
        // in the search list.
        detail.activity.onSupportNavigateUp();
        detail.returnResult();
        assertTrue(texts(search.recyclerView).contains("wxid_2"));
        search.ivBack.performClick();
        assertTrue(search.isFinishing());
        // The back icon ends search with RESULT_OK, and returnResult then lets the main list show
        // the edited account.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        child.returnResult();
        assertTrue(texts(main.allFragment.getView()).contains("wxid_2"));
    }
}
