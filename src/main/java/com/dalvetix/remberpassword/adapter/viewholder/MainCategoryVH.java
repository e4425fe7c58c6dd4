/*
 * Row holder for a category entry with a TextView label and a CardView container, both filled by
 * ButterKnife in the constructor through MainCategoryVH$$ViewBinder.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class MainCategoryVH extends RecyclerView.ViewHolder   {

    @Bind(R.id.tv_type)
    public TextView tvType ;

    @Bind(R.id.cardview)
    public CardView cardView;

    public MainCategoryVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
