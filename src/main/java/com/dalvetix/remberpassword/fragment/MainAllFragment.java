/*
 * Loads every stored Item from the default Realm, sorted by indexStr, and shows them in a
 * fast-scroll list, or an empty-state text when there are none. onCreate fills the item list once,
 * before any view exists. onCreateView binds the views, hands that same list to MainItemAdapter
 * and forwards scroll events to the host's fab callbacks. update reloads the list in place and
 * refreshes the adapter, so it needs onCreateView to have run first. onAttach requires the host to
 * implement OnFragmentRecyclerScrollListener.
 */
package com.dalvetix.remberpassword.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.adapter.MainItemAdapter;
import com.dalvetix.remberpassword.impl.OnFragmentRecyclerScrollListener;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.util.MyRecyclerScroll;
import com.dalvetix.remberpassword.util.Utils;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MainAllFragment extends Fragment {
    @Bind(R.id.recycler_view)
    FastScrollRecyclerView recyclerView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Owned here and shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing current data.
     */
    ArrayList<Item> allItems;
    /**
     * Assigned only in onCreateView, so it is null until the view has been created.
     */
    MainItemAdapter adapter;
    /**
     * The host activity, set in onAttach and cleared in onDetach. The scroll callbacks dereference
     * it.
     */
    OnFragmentRecyclerScrollListener mListener;
    public static MainAllFragment newInstance() {
        MainAllFragment fragment = new MainAllFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allItems = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // findAll returns every Item, and sort orders the results by the indexStr field, which
        // Item derives from the title.
        RealmResults<Item> results = realm.where(Item.class).findAll().sort("indexStr");
        for(int i = 0; i < results.size(); i++){
            Item realmItem = results.get(i);
            Item item = new Item();
            // Each result is copied into a fresh Item, and the list keeps that new object. The
            // query results belong to the realm that is closed just below.
            Utils.copyRealmItemToLocal(realmItem,item);
            allItems.add(item);
        }
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_main_all, container, false);
        // Fills recyclerView and tvEmpty through the generated binder. Both are used right after.
        ButterKnife.bind(this, view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the list already loaded in onCreate and the recycler view itself,
        // with a trailing argument of 0.
        adapter = new MainItemAdapter(getContext(), allItems,recyclerView,0);
        recyclerView.setAdapter(adapter);
        // The scroll helper decides when to call show or hide. Each call is passed straight on to
        // the host's fab methods.
        recyclerView.addOnScrollListener(new MyRecyclerScroll() {
            @Override
            public void show() {
                mListener.showFab();
            }

            @Override
            public void hide() {
                mListener.hideFab();
            }
        });
        // Chooses which of the two views is visible from the list loaded in onCreate.
        checkEmpty();
        return view;
    }

    /**
     * Exactly one of the two views is visible. Zero items hide the list and show tvEmpty; one or
     * more do the reverse.
     */
    private void checkEmpty() {
        if(allItems.isEmpty()){
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-runs the same sorted query as onCreate, replacing the list contents rather than the list
     * object. The adapter is then notified and the empty state rechecked, so a list that drops to
     * zero items switches to the empty text.
     */
    public void update(){
        allItems.clear();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Item> results = realm.where(Item.class).findAll().sort("indexStr");
        for(int i = 0; i < results.size(); i++){
            Item realmItem = results.get(i);
            Item item = new Item();
            Utils.copyRealmItemToLocal(realmItem,item);
            allItems.add(item);
        }
        realm.close();
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the callbacks throws at once rather than later, when a
        // scroll first reaches mListener.
        if (context instanceof OnFragmentRecyclerScrollListener) {
            mListener = (OnFragmentRecyclerScrollListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so the fragment no longer holds it after detaching.
        mListener = null;
    }
}
