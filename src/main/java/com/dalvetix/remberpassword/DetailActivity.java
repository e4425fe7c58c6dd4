package com.dalvetix.remberpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvetix.remberpassword.adapter.DetailAdapter;
import com.dalvetix.remberpassword.adapter.DetailNoteAdapter;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.util.NotificationUtil;
import com.dalvetix.remberpassword.util.Utils;

import io.realm.Realm;

/**
 * 条目详情：帐号显示帐号、密码、分类、自定义字段和备注，备注只显示内容
 */
public class DetailActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Item item = new Item();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showItem();
    }

    private void showItem() {
        Realm realm = Realm.getDefaultInstance();
        Utils.copyRealmItemToLocal(realm, getIntent().getIntExtra("itemId", 0), item);
        realm.close();
        getSupportActionBar().setTitle(item.getTitle());
        if (item.isNoteFlag()) {
            recyclerView.setAdapter(new DetailNoteAdapter(this, item));
        } else {
            recyclerView.setAdapter(new DetailAdapter(this, item));
            // 通知栏点击即可复制帐号、密码
            NotificationUtil.displayNotification(this, NotificationUtil.ID_ACCOUNT, item);
            NotificationUtil.displayNotification(this, NotificationUtil.ID_PASSWORD, item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single, menu);
        menu.getItem(0).setTitle("编辑");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_single) {
            Intent intent = new Intent(this, item.isNoteFlag() ? AddNoteActivity.class : AddActivity.class);
            intent.putExtra("itemId", item.getId());
            startActivityForResult(intent, MainActivity.REQUEST_CODE_MAIN);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MainActivity.REQUEST_CODE_MAIN && resultCode == RESULT_OK) {
            showItem();
            setResult(RESULT_OK);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
