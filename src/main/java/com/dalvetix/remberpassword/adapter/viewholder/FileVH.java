/*
 * Row holder for a file entry holding an ImageView icon and a TextView title, and the constructor
 * binds both at once, so they are set before the adapter reads them.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class FileVH extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_title)
    public TextView tvTitle;

    @Bind(R.id.iv_symbol)
    public ImageView ivSymbol ;

    public FileVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
