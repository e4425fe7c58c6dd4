/*
 * Search screen over all stored items. On creation it loads every Item from Realm into a local
 * list. Each edit of the search box filters that list into searchLists, the same list object the
 * adapter shows, then refreshes the adapter and switches between the result list and the tip
 * layout. Tapping a result opens the detail screen with request code 100. When that screen returns
 * RESULT_OK, the data is reloaded, the current key is searched again, and isNeedUpdate makes
 * exit() report RESULT_OK to this screen's caller.
 */
package com.dalvetix.remberpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvetix.remberpassword.adapter.MainItemAdapter;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends AppCompatActivity {
    @Bind(R.id.iv_back) ImageView ivBack;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.edt_key) EditText edtKey;
    @Bind(R.id.rl_tip) RelativeLayout rlTip;
    MainItemAdapter adapter;

    /**
     * Detached copies of every stored Item, filled by getAllData(); searches run against this
     * list, not against Realm.
     */
    List<Item> allData = new ArrayList<Item>();
    /**
     * The adapter was given this list, so it must be cleared and refilled in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    List<Item> searchLists = new ArrayList<Item>();

    /**
     * Set once a detail screen reports a change; exit() turns it into RESULT_OK for this screen's
     * caller.
     */
    boolean isNeedUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Flag 1 makes the adapter start the detail screen from this activity, so the result comes
        // back to onActivityResult here.
        adapter = new MainItemAdapter(this, searchLists, recyclerView, 1);
        recyclerView.setAdapter(adapter);

        getAllData();

        edtKey.setEnabled(true);
        edtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the results; otherwise what the box holds is searched.
                if (s.length() == 0) {
                    // 删除
                    recyclerView.setVisibility(View.GONE);
                    rlTip.setVisibility(View.VISIBLE);
                } else {
                    Log.i("square", "search key: " +s.toString());
                    search(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取所有数据
     */
    private void getAllData() {
        allData.clear();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Item> results = realm.where(Item.class).findAll();
        // Each result is copied into a new Item before realm.close(), because the list must stay
        // readable after the Realm instance is closed.
        for (Item item: results) {
            Item in = new Item();
            Utils.copyRealmItemToLocal(item, in);
            allData.add(in);
        }
        realm.close();
    }

    /**
     * 检查是否为空
     */
    private void checkEmpty() {
        if (searchLists.isEmpty()) {
            // 显示提示界面
            recyclerView.setVisibility(View.GONE);
            rlTip.setVisibility(View.VISIBLE);
        } else {
            rlTip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * search方法
     * @param key 关键字
     */
    private void search(String key) {
        // An item is added at most once, since the later checks skip items already matched;
        // String.contains is case-sensitive, and an empty key matches every item.
        searchLists.clear();
        for (Item item: allData) {
            if (item.getIndexStr().contains(key)) {
                searchLists.add(item);
            }
            if (item.getTitle().contains(key) && !searchLists.contains(item)) {
                searchLists.add(item);
            }
            // Only the account is null-checked; the index string and title are assumed non-null.
            if (item.getAccount() != null) {
                if (item.getAccount().contains(key) && !searchLists.contains(item)) {
                    searchLists.add(item);
                }
            }
        }

        Log.i("square", "search size:" + searchLists.size());
        // Runs after searchLists is refilled; checkEmpty then shows the tip instead of the list
        // when nothing matched.
        adapter.notifyDataSetChanged();
        checkEmpty();
    }
    
    /**
     * Bound to the same view as back(), so one tap calls exit() and then finish() here.
     */
    @OnClick(R.id.iv_back) public void onClick() {
        finish();
    }

    private void exit() {
        if (isNeedUpdate) {
            setResult(RESULT_OK, null);
            Log.i("square", "！！！详情页面有数据更新");
        } else {
            Log.i("square", "详情页面没有数据更新");
        }

        finish();
        // Called right after finish() so the screen closes with these animations instead of the
        // default.
        overridePendingTransition(R.anim.hold, R.anim.pump_bottom_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code MainItemAdapter uses when a result row is tapped on this screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            isNeedUpdate = true;
            Log.i("square", "search 页需要更新");
            // 重新获取下数据
            getAllData();
            // Searches again with the current text; if the box is empty, contains("") holds for
            // every item, so all items are listed.
            search(edtKey.getText().toString());
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        exit();
    }

    @Override
    public void onBackPressed() {
        // super is not called; exit() sets the result and animation and finishes the activity
        // itself.
        exit();
    }
}
