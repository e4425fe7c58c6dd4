/*
 * Shows Items as rows with a round letter badge, the title, and either account and password or
 * "备注" and the note text for note items. The flag picks the main, search or category screen.
 * Tapping a row opens DetailActivity for that item's id with request code 100, started from the
 * activity that matches flag. Pressing the eye shows the password while it is held. For fast
 * scrolling, rows map to A–Z sections by the first letter of each title's spelling.
 */
package com.dalvetix.remberpassword.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dalvetix.remberpassword.DetailActivity;
import com.dalvetix.remberpassword.MainActivity;
import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.SearchActivity;
import com.dalvetix.remberpassword.ShowTypeItemActivity;
import com.dalvetix.remberpassword.adapter.viewholder.MainAllViewHolder;
import com.dalvetix.remberpassword.impl.OnClickEye;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.util.PinYinUtil;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

/**
 * 全部  显示主界面上的items
 */
public class MainItemAdapter extends RecyclerView.Adapter<MainAllViewHolder>
        implements OnClickEye, SectionIndexer, FastScrollRecyclerView.SectionedAdapter {
    Context mCtx;
    LayoutInflater inflater;
    List<Item> results;
    ColorGenerator generator;
    RecyclerView recyclerView;

    /**
     * Picks which activity type mCtx is cast to in onClickItem, so mCtx must really be that
     * activity or the cast fails.
     */
    int flag;       // 0 主页  ||   1 搜索页    ||   2 分类页

    public MainItemAdapter(Context mCtx, List<Item> results, RecyclerView recyclerView, int flag) {
        this.mCtx = mCtx;
        this.inflater = LayoutInflater.from(mCtx);
        this.results = results;
        this.generator = ColorGenerator.MATERIAL;
        this.recyclerView = recyclerView;
        this.flag = flag;
    }

    @Override public MainAllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_main_all, parent, false);
        return new MainAllViewHolder(view, this);
    }

    @Override public void onBindViewHolder(MainAllViewHolder holder, int position) {
        Item item = results.get(position);
        holder.tvMainTitle.setText(item.getTitle());
        // 备注特殊处理下
        if (item.isNoteFlag()) {
            holder.tvMainAccount.setText("备注");
            holder.tvMainPwd.setText(item.getNote());
        } else {
            holder.tvMainAccount.setText(item.getAccount());
            holder.tvMainPwd.setText(item.getPassword());
        }

        // The badge is the title's first character, so titles must be non-empty; its color is
        // random at each bind.
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(item.getTitle().substring(0, 1), generator.getRandomColor());
        holder.ivBand.setImageDrawable(drawable);
    }

    @Override public int getItemCount() {
        return results.size();
    }

    @Override public void onClickItem(View v, int pos) {
        Intent intent = new Intent(mCtx, DetailActivity.class);
        intent.putExtra("itemId", results.get(pos).getId());
        // SearchActivity checks this same request code 100 in its onActivityResult.
        if (flag == 0) {
            ((MainActivity)mCtx).startActivityForResult(intent, 100);
        } else if (flag == 1) {
            ((SearchActivity)mCtx).startActivityForResult(intent, 100);
        } else {
            ((ShowTypeItemActivity)mCtx).startActivityForResult(intent, 100);
        }
    }

    @Override public void onClickEyeDown(View v, int pos) {
        // v must be the row's item view, because getChildViewHolder finds the holder only from a
        // direct child of the RecyclerView.
        MainAllViewHolder holder = (MainAllViewHolder)recyclerView.getChildViewHolder(v);
        // Pressing reveals the password text; onClickEyeUp restores the masked form.
        holder.tvMainPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override public void onClickEyeUp(View v, int pos) {
        MainAllViewHolder holder = (MainAllViewHolder)recyclerView.getChildViewHolder(v);
        holder.tvMainPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private static final String sections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override public Object[] getSections() {
        String[] sectionArr = new String[sections.length()];
        for (int i = 0; i < sections.length(); i++) {
            sectionArr[i] = "" + sections.charAt(i);
        }

        return sectionArr;
    }

    @Override public int getPositionForSection(int i) {
        // Always 0, so jumping to any section lands on the first row.
        return 0;
    }

    @Override public int getSectionForPosition(int i) {
        // Positions past the end are clamped to the last row before the lookup.
        if (i >= results.size()) {
            i = results.size() -1;
        }

        String name = results.get(i).getTitle();
        // 首先获取该name开头的字符的拼音
        name = PinYinUtil.cn2FirstSpell(name);

        // Only the first character of the converted name decides the section: if it is 'C', the
        // loop returns 2. Anything outside uppercase A–Z, lowercase included, falls back to
        // section 0.
        char c_name = name.charAt(0);

        for (int j = 0; j < sections.length(); j++) {
            if (c_name == sections.charAt(j)) {
                return j;
            }
        }

        return 0;
    }

    /**
     * 返回快速滚动条上显示的 section 名
     */
    @NonNull @Override
    public String getSectionName(int position) {
        // 先获取标题拼音的首字母，然后作为其标题。 getIndexStr 是获取拼音
        return results.get(position).getIndexStr().substring(0, 1);
    }
}
