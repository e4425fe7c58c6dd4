/*
 * Lists a directory's entries for a file picker. Row 0 is a fixed "..." entry with a folder icon,
 * and each later row shows one File from the array, with a folder or file icon chosen by
 * isDirectory().
 */
package com.dalvetix.remberpassword.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.adapter.viewholder.FileVH;

import java.io.File;

/**
 * FileManager 适配器。
 */
public class FileAdapter extends RecyclerView.Adapter<FileVH> {
    Context mCtx;
    File[] files; // 列表第 0 项为 “...”，不在此数组中

    public FileAdapter(Context mCtx, File[] files) {
        this.mCtx = mCtx;
        this.files = files;
    }

    @Override
    public FileVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_file, parent, false);
        return new FileVH(view);
    }

    @Override
    public void onBindViewHolder(FileVH holder, int position) {
        if (position == 0) {
            holder.tvTitle.setText("...");
            holder.ivSymbol.setImageResource(R.mipmap.ic_folder);
        } else {
            // Rows are shifted by one for the "..." entry: with 3 files there are 4 rows, and row
            // 2 shows files[1].
            File file = files[position - 1];
            holder.tvTitle.setText(file.getName());
            if (file.isDirectory()) {
                holder.ivSymbol.setImageResource(R.mipmap.ic_folder);
            } else {
                holder.ivSymbol.setImageResource(R.mipmap.ic_file);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the "..." entry, so an empty array still gives one row.
        return files.length + 1;
    }
}
