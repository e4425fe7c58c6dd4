package com.dalvetix.remberpassword.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvetix.remberpassword.MainActivity;
import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.ShowTypeItemActivity;
import com.dalvetix.remberpassword.adapter.MainCategoryAdapter;
import com.dalvetix.remberpassword.adapter.viewholder.MainCategoryVH;
import com.dalvetix.remberpassword.model.ItemType;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * 分类：默认、用户添加的分类、备注；点击打开该分类的条目
 */
public class MainCategoryFragment extends Fragment {
    RecyclerView recyclerView;
    ArrayList<ItemType> types = new ArrayList<>();
    MainCategoryAdapter adapter;

    public static MainCategoryFragment newInstance() {
        return new MainCategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readTypes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_category, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MainCategoryAdapter(getContext(), types) {
            @Override
            public void onBindViewHolder(MainCategoryVH holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(v -> showType(holder.tvType.getText().toString()));
            }
        };
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void readTypes() {
        types.clear();
        Realm realm = Realm.getDefaultInstance();
        for (ItemType realmType : realm.where(ItemType.class).findAll()) {
            ItemType type = new ItemType();
            type.setName(realmType.getName());
            types.add(type);
        }
        realm.close();
    }

    private void showType(String type) {
        Intent intent = new Intent(getContext(), ShowTypeItemActivity.class);
        intent.putExtra("type", type);
        getActivity().startActivityForResult(intent, MainActivity.REQUEST_CODE_MAIN);
    }

    public void update() {
        readTypes();
        adapter.notifyDataSetChanged();
    }
}
