package com.dalvetix.remberpassword;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.model.User;

import io.realm.Realm;

/**
 * 添加或编辑备注：标题和内容，分类为"备注"
 */
public class AddNoteActivity extends AppCompatActivity {
    MaterialEditText medtNoteTitle;
    MaterialEditText medtNoteContent;
    private Animation shake;
    private Realm realm;
    private int itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("添加备注");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        medtNoteTitle = (MaterialEditText) findViewById(R.id.medt_note_title);
        medtNoteContent = (MaterialEditText) findViewById(R.id.medt_note_content);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        realm = Realm.getDefaultInstance();
        itemId = getIntent().getIntExtra("itemId", 0);
        if (itemId != 0) {
            Item note = realm.where(Item.class).equalTo("id", itemId).findFirst();
            medtNoteTitle.setText(note.getTitle());
            medtNoteContent.setText(note.getNote());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single, menu);
        menu.getItem(0).setTitle("完成");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_single) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        String title = medtNoteTitle.getText().toString();
        if (title.isEmpty()) {
            medtNoteTitle.setError("该项不能为空！");
            medtNoteTitle.startAnimation(shake);
            return;
        }
        Item existing = realm.where(Item.class).equalTo("title", title).findFirst();
        if (existing != null && existing.getId() != itemId) {
            medtNoteTitle.setError("该名称已经存在！");
            medtNoteTitle.startAnimation(shake);
            return;
        }
        realm.beginTransaction();
        Item note;
        if (itemId != 0) {
            note = realm.where(Item.class).equalTo("id", itemId).findFirst();
        } else {
            User user = realm.where(User.class).findFirst();
            user.setItemIncreaseId(user.getItemIncreaseId() + 1);
            note = realm.createObject(Item.class);
            note.setId(user.getItemIncreaseId());
        }
        note.setTitle(title);
        note.setNote(medtNoteContent.getText().toString());
        note.setType("备注");
        note.setNoteFlag(true);
        realm.commitTransaction();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
