/*
 * Adapter with a single note row for one Item: the row shows the item's note, and tapping it
 * copies the note to the clipboard as plain text and confirms with a toast.
 */
package com.dalvetix.remberpassword.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.adapter.viewholder.DetailItemNoteVH;
import com.dalvetix.remberpassword.model.Item;

/**
 * 详情界面，备注适配器
 */
public class DetailNoteAdapter extends RecyclerView.Adapter<DetailItemNoteVH> implements View.OnClickListener {
    Context mCtx;
    LayoutInflater inflater;
    Item item;

    public DetailNoteAdapter(Context mCtx, Item item) {
        this.mCtx = mCtx;
        this.inflater = LayoutInflater.from(mCtx);
        this.item = item;
    }

    @Override
    public DetailItemNoteVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_section_3, parent, false);
        return new DetailItemNoteVH(view);
    }

    @Override
    public void onBindViewHolder(DetailItemNoteVH holder, int position) {
        // The adapter itself is the click listener, and with one row onClick needs no check of
        // which view was tapped.
        holder.tvItemNote.setText(item.getNote());
        holder.tvItemNote.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even when the note is empty.
        return 1;
    }

    @Override public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager)mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, item.getNote()));
        Toast.makeText(mCtx, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
