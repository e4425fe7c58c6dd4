/*
 * Detail list for one Item, built from up to three rows: a basic row with account, password and
 * type, a row of custom fields, and a note row. The constructor loads the item's Field records
 * from Realm once into plain copies and records whether there were any. getItemCount and
 * getItemViewType derive the rows from that flag and the note, and onBindViewHolder fills each
 * holder by its type. Taps on the account, password and note views copy that text to the
 * clipboard.
 */
package com.dalvetix.remberpassword.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.adapter.viewholder.DetailItemBasicVH;
import com.dalvetix.remberpassword.adapter.viewholder.DetailItemCustomVH;
import com.dalvetix.remberpassword.adapter.viewholder.DetailItemNoteVH;
import com.dalvetix.remberpassword.model.Field;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.view.ItemFieldView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含了 basic 类型、自定义 Field、备注
 */
public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * onCreateViewHolder inflates one layout per type and treats any value other than basic and
     * custom as note.
     */
    public static final int TYPE_BASIC = 0;
    public static final int TYPE_CUSTOM = 1;
    public static final int  TYPE_NOTE = 2;
    Context mCtx;
    LayoutInflater inflater;
    Item item;
    List<Field> fields;
    /**
     * True when the item has no Field records; it decides whether a custom row exists at all.
     */
    boolean isFieldNull = false;

    public DetailAdapter(Context mCtx, Item item) {
        this.mCtx = mCtx;
        this.inflater = LayoutInflater.from(mCtx);
        this.item = item;
        fields = new ArrayList<>();
        // 在初始化的时候就查询了，查询出来直接用，因为在 type 和 size 函数中都会执行多次
        Realm realm = Realm.getDefaultInstance();
        // Only fields whose parentId equals this item's id belong to it.
        RealmResults<Field> results = realm.where(Field.class).equalTo("parentId", item.getId()).findAll();
        if (results.size() == 0) {
            isFieldNull = true;
        } else {
            isFieldNull = false;
            for (int i = 0; i < results.size(); i++) {
                // 这些都是查询出来的 realmObject, 最好拷贝下
                Field realmField = results.get(i);
                // Copies are made because the query results can't be read after realm.close()
                // below; only parentId, key and value are carried over.
                Field field = new Field();
                field.setParentId(realmField.getParentId());
                field.setKey(realmField.getKey());
                field.setValue(realmField.getValue());
                fields.add(field);
            }
        }
        realm.close();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_BASIC) {
            View view = inflater.inflate(R.layout.item_section_1, parent, false);
            holder = new DetailItemBasicVH(view);
        } else if (viewType == TYPE_CUSTOM) {
            View view = inflater.inflate(R.layout.item_section_2, parent, false);
            holder = new DetailItemCustomVH(view);
        } else {
            View view = inflater.inflate(R.layout.item_section_3, parent, false);
            holder = new DetailItemNoteVH(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_BASIC) {
            ((DetailItemBasicVH)holder).tvItemAccount.setText(item.getAccount());
            ((DetailItemBasicVH)holder).tvItemPwd.setText(item.getPassword());
            ((DetailItemBasicVH)holder).tvItemType.setText(item.getType());
            ((DetailItemBasicVH)holder).rlAccount.setOnClickListener(this);
            ((DetailItemBasicVH)holder).rlPwd.setOnClickListener(this);
        } else if (getItemViewType(position) == TYPE_CUSTOM) {
            // 添加自定义Field布局
            // 自定义在这里开始绘制
            ColorGenerator colorGenerator = ColorGenerator.MATERIAL; // or use DEFAULT
            // A rebound holder still holds the views of its last bind.
            ((DetailItemCustomVH)holder).llCont.removeAllViews();
            // One ItemFieldView per field, all sharing the same color generator.
            for (int i = 0; i < fields.size(); i++) {
                ItemFieldView view = new ItemFieldView(mCtx, fields.get(i), colorGenerator);
                ((DetailItemCustomVH)holder).llCont.addView(view);
            }
        } else {
            ((DetailItemNoteVH)holder).tvItemNote.setText(item.getNote());
            ((DetailItemNoteVH)holder).tvItemNote.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // With fields there are 3 rows (basic, custom, note), even if the note is empty. With no
        // fields but a note there are 2 (basic, note). With neither, only the basic row remains.
        return isFieldNull && TextUtils.isEmpty(item.getNote()) ? 1 : isFieldNull ? 2 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always basic, and position 1 is custom only when fields exist; any other
        // position is the note. With fields: 0 basic, 1 custom, 2 note. Without: 0 basic, 1 note.
        return position == 0 ? TYPE_BASIC : isFieldNull || position != 1 ? TYPE_NOTE : TYPE_CUSTOM;
    }

    @Override public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager)mCtx.getSystemService(Context.CLIPBOARD_SERVICE);

        // One listener serves all three clickable views, so the branch is chosen by view id; the
        // note text view is matched by R.id.tv_content.
        if (v.getId() == R.id.rl_account) {
            cm.setPrimaryClip(ClipData.newPlainText(null, item.getAccount()));
        } else if (v.getId() == R.id.rl_pwd) {
            cm.setPrimaryClip(ClipData.newPlainText(null, item.getPassword()));
        } else if (v.getId() == R.id.tv_content) {
            cm.setPrimaryClip(ClipData.newPlainText(null, item.getNote()));
        }

        // The toast is shown after the branches, whichever of them ran.
        Toast.makeText(mCtx, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
