package com.dalvetix.remberpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dalvetix.remberpassword.adapter.MainItemAdapter;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.util.Utils;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * 某一分类下的条目
 */
public class ShowTypeItemActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView tvEmpty;
    ArrayList<Item> items = new ArrayList<>();
    MainItemAdapter adapter;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_type_item);
        type = getIntent().getStringExtra("type");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(type);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainItemAdapter(this, items, recyclerView, 2);
        recyclerView.setAdapter(adapter);
        update();
    }

    private void update() {
        items.clear();
        Realm realm = Realm.getDefaultInstance();
        for (Item realmItem : realm.where(Item.class).equalTo("type", type).findAll().sort("indexStr")) {
            Item item = new Item();
            Utils.copyRealmItemToLocal(realmItem, item);
            items.add(item);
        }
        realm.close();
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            update();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
