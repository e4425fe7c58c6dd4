/*
 * Row holder for a custom detail entry whose only bound view is the LinearLayout container llCont,
 * which ButterKnife fills in the constructor.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class DetailItemCustomVH extends RecyclerView.ViewHolder {

    @Bind(R.id.cont)
    public LinearLayout llCont;

    public DetailItemCustomVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
