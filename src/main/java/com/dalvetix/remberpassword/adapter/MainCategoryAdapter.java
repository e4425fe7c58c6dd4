/*
 * Side-menu category list: a fixed "默认" row first, one row per ItemType name, and a fixed "备注" row
 * last, each card given a random Material color when bound.
 */
package com.dalvetix.remberpassword.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.adapter.viewholder.MainCategoryVH;
import com.dalvetix.remberpassword.model.ItemType;

import java.util.List;

/**
 * 侧边栏 Category
 */
public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryVH> {
    Context mCtx;
    List<ItemType> lists;

    public MainCategoryAdapter(Context mCtx, List<ItemType> lists) {
        this.mCtx = mCtx;
        this.lists = lists;
    }

    @Override public MainCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_main_category, parent, false);
        return new MainCategoryVH(view);
    }

    @Override public void onBindViewHolder(MainCategoryVH holder, int position) {
        // The color is picked again at every bind, so a card can change color when it is recycled
        // or redrawn.
        holder.cardView.setCardBackgroundColor(ColorGenerator.MATERIAL.getRandomColor());
        if (position == 0) {
            holder.tvType.setText("默认");
        } else if (position == getItemCount() - 1) {
            holder.tvType.setText("备注");
        } else {
            // Middle rows are shifted by one: with 3 types there are 5 rows, row 4 is "备注" and row
            // 2 shows lists.get(1).
            holder.tvType.setText(lists.get(position - 1).getName());
        }
    }

    @Override public int getItemCount() {
        return lists.size() + 2;
    }
}
