/*
 * Row holder for the main list that forwards gestures to an OnClickEye callback along with the
 * row's layout position. Pressing the eye icon reports down, releasing or cancelling reports up,
 * and tapping the row reports an item click. The touch listener is set on the eye only, and the
 * click listener on the whole row.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.impl.OnClickEye;

public class MainAllViewHolder extends RecyclerView.ViewHolder  implements View.OnTouchListener ,View.OnClickListener{

    @Bind(R.id.tv_main_title)
    public TextView tvMainTitle ;

    @Bind(R.id.tv_main_account)
    public TextView tvMainAccount ;

    @Bind(R.id.tv_main_pwd)
    public TextView tvMainPwd ;

    @Bind(R.id.iv_band)
    public ImageView ivBand;

    @Bind(R.id.iv_eye)
    public ImageView ivEye;

    /**
     * Supplied by the constructor and used by every callback, so it must be non-null.
     */
    OnClickEye listener ;

    public MainAllViewHolder(View itemView,OnClickEye listener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.listener = listener ;
        // Set after ButterKnife.bind, since ivEye is null until that call.
        ivEye.setOnTouchListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // True only for ACTION_DOWN, ACTION_UP and ACTION_CANCEL, which consumes those events.
        // Other actions, such as MOVE, return false. A cancelled press hides the password too.
        boolean isLookPwd = true ;
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            listener.onClickEyeDown(itemView,getLayoutPosition());
        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            listener.onClickEyeUp(itemView,getLayoutPosition());
        }else{
            isLookPwd = false ;
        }
        return isLookPwd ;
    }

    @Override
    public void onClick(View v) {
        // Reports the clicked view, which is the whole row because only itemView registers this
        // listener.
        listener.onClickItem(v,getLayoutPosition());
    }
}
