/*
 * Row holder for a note entry with one text view, tvItemNote, which the constructor fills from the
 * tv_content view of the row layout.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class DetailItemNoteVH extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_content)
    public TextView tvItemNote;

    public DetailItemNoteVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
