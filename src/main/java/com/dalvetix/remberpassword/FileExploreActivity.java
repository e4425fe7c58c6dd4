package com.dalvetix.remberpassword;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dalvetix.remberpassword.adapter.FileAdapter;
import com.dalvetix.remberpassword.adapter.viewholder.FileVH;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.model.User;
import com.dalvetix.remberpassword.util.DesUtils;
import com.dalvetix.remberpassword.util.Utils;

import io.realm.Realm;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择备份的文件夹（extra "fileName"），或选择还原的文件（extra "reduction"）
 */
public class FileExploreActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    File current;
    File[] files;
    String fileName;
    boolean isReduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_explore);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fileName = getIntent().getStringExtra("fileName");
        isReduction = getIntent().getBooleanExtra("reduction", false);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        openFolder(Environment.getExternalStorageDirectory());
    }

    private void openFolder(File folder) {
        current = folder;
        files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        getSupportActionBar().setTitle(folder.getAbsolutePath());
        recyclerView.setAdapter(new FileAdapter(this, files) {
            @Override
            public void onBindViewHolder(FileVH holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(v -> onClickFile(position));
            }
        });
    }

    private void onClickFile(int position) {
        File file = position == 0 ? current.getParentFile() : files[position - 1];
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            openFolder(file);
        } else if (isReduction) {
            new AlertDialog.Builder(this)
                    .setMessage("确定用 " + file.getName() + " 还原？当前所有数据将被删除。")
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> reduction(file))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isReduction) {
            getMenuInflater().inflate(R.menu.menu_single, menu);
            menu.getItem(0).setTitle("备份到此");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_single) {
            backup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 明文备份到当前文件夹
     */
    private void backup() {
        File file = new File(current, fileName);
        Realm realm = Realm.getDefaultInstance();
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(Utils.backupToJson(realm).toString().getBytes(StandardCharsets.UTF_8));
            }
            Toast.makeText(this, "已备份到 " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "备份失败", Toast.LENGTH_SHORT).show();
        } finally {
            realm.close();
        }
    }

    /**
     * 明文备份或加密的自动备份 rm_auto.db 都可还原
     */
    private void reduction(File file) {
        JSONArray array;
        int password;
        try {
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
            }
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (!text.startsWith("[")) {
                text = new DesUtils("com.square.rememberpassword").decrypt(text);
            }
            array = new JSONArray(text);
            password = array.getJSONObject(0).getInt("password");
        } catch (Exception e) {
            Toast.makeText(this, "不是有效的备份文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        Utils.clearAllData(realm);
        realm.beginTransaction();
        User user = realm.where(User.class).findFirst();
        user.setPassword(password);
        for (int i = 1; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            user.setItemIncreaseId(user.getItemIncreaseId() + 1);
            Item item = realm.createObject(Item.class);
            item.setId(user.getItemIncreaseId());
            item.setTitle(json.optString("title"));
            item.setAccount(json.optString("account"));
            item.setPassword(json.optString("password"));
            item.setNote(json.optString("note"));
        }
        realm.commitTransaction();
        realm.close();
        Toast.makeText(this, "还原成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
