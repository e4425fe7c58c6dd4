/*
 * Shows only the Items whose isFavorite flag is true, sorted by indexStr, in a fast-scroll list,
 * with a fixed prompt text when none are marked. onCreate loads the filtered list once.
 * onCreateView inflates the same layout as the all-items screen, finds its views with
 * findViewById, gives the list to MainItemAdapter and forwards scroll events to the host's fab
 * callbacks. update re-runs the query into the same list and refreshes the adapter, so it depends
 * on onCreateView having run. onAttach requires a host implementing
 * OnFragmentRecyclerScrollListener.
 */
package com.dalvetix.remberpassword.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class MainFavFragment extends Fragment {

    /**
     * Looked up by id in onCreateView rather than bound by annotation.
     */
    FastScrollRecyclerView recyclerView;
    TextView tvEmpty;
    /**
     * Created in onCreate and shared with the adapter. It is refilled in place by update, so the
     * adapter's reference stays valid.
     */
    ArrayList<Item> favItems;
    /**
     * Set in onAttach and nulled in onDetach. The scroll callbacks call through it.
     */
    OnFragmentRecyclerScrollListener mListener;
    /**
     * Only assigned in onCreateView, so update needs the view to exist first.
     */
    MainItemAdapter adapter;
    public static MainFavFragment newInstance() {
        MainFavFragment fragment = new MainFavFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favItems = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // equalTo keeps only records whose isFavorite field is true, and sort then orders them by
        // indexStr.
        RealmResults<Item> results = realm.where(Item.class).equalTo("isFavorite", true).findAll().sort("indexStr");
        for(int i = 0; i < results.size(); i++){
            Item realmItem = results.get(i);
            Item item = new Item();
            // Each favorite is copied into a new Item that the list keeps, since the realm owning
            // the results is closed after the loop.
            Utils.copyRealmItemToLocal(realmItem,item);
            favItems.add(item);
        }
        realm.close();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_main_all, container, false);
        // The ids come from the shared layout inflated above, the one also used by
        // MainAllFragment.
        recyclerView = (FastScrollRecyclerView) view.findViewById(R.id.recycler_view);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the already loaded favorites list, the recycler view and a final
        // argument of 0.
        adapter = new MainItemAdapter(getContext(), favItems,recyclerView,0);
        recyclerView.setAdapter(adapter);
        // Show and hide from the scroll helper are forwarded unchanged to the host activity.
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
        // Sets the initial visibility from the favorites loaded in onCreate.
        checkEmpty();
        return view;
    }

    /**
     * With zero favorites the list is hidden and tvEmpty is shown with its prompt text; otherwise
     * only the list is visible.
     */
    private void checkEmpty() {
        if(favItems.isEmpty()){
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("收藏个项目试试吧");
        }else{
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the favorites from Realm, so an item whose flag changed elsewhere appears or
     * disappears here. The adapter is then notified and the empty state rechecked.
     */
    public void update(){
        favItems.clear();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Item> results = realm.where(Item.class).equalTo("isFavorite", true).findAll().sort("indexStr");
        for(int i = 0; i < results.size(); i++){
            Item realmItem = results.get(i);
            Item item = new Item();
            Utils.copyRealmItemToLocal(realmItem,item);
            favItems.add(item);
        }
        realm.close();
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without these callbacks is rejected on attach with a RuntimeException.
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
        // Clears the host reference when the fragment is detached.
        mListener = null;
    }

}
