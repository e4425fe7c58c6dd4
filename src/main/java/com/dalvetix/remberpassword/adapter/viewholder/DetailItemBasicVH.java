/*
 * Row holder for a basic detail entry, exposing account, password and type text views and their
 * two RelativeLayout containers to the adapter that fills them.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class DetailItemBasicVH extends RecyclerView.ViewHolder{

    @Bind(R.id.tv_item_account)
    public TextView tvItemAccount;

    @Bind(R.id.tv_item_pwd)
    public TextView tvItemPwd;

    @Bind(R.id.tv_item_type)
    public TextView tvItemType;

    @Bind(R.id.rl_account)
    public RelativeLayout rlAccount;

    @Bind(R.id.rl_pwd)
    public RelativeLayout rlPwd;

    public DetailItemBasicVH(View itemView) {
        super(itemView);
        // Fills the five fields through the matching ViewBinder, and they are public so that
        // binder can assign them.
        ButterKnife.bind(this,itemView);
    }
}
