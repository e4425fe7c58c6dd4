/*
 * A rounded label showing one string, with a press-sensitive background and an optional clear
 * icon. Tapping the label reports its string through onTagViewClick and tapping the clear icon
 * reports it through onClearClick, so the listener identifies tags by text alone.
 */
package com.dalvetix.remberpassword.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.impl.OnTagViewClickListener;

public class TagView extends LinearLayout {
    public TagView(Context context, String tag, boolean isDeletable, OnTagViewClickListener listener) {
        super(context);
        this.mCtx = context;
        this.tag = tag;
        this.isDeletable = isDeletable;
        this.listener = listener;
        // init runs last because it reads tag and isDeletable; the field initializers below have
        // already run by then and are overwritten by these assignments.
        init();
    }

    private Context mCtx;

    OnTagViewClickListener listener;

    /**
     * Overrides View.getTag with a String return type, so it returns the label text rather than
     * any object set through setTag.
     */
    @Override
    public String getTag() {
        return tag;
    }

    private String tag = "";
    private boolean isDeletable = false;
    private LayoutInflater inflater;

    private void init() {
        inflater = LayoutInflater.from(mCtx);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_tag, this, true);
        // inflate with attachToRoot true returns this view, so the selector becomes this view's
        // own background.
        layout.setBackgroundDrawable(getSelector());
        TextView tv = (TextView) layout.findViewById(R.id.tv_tag_item_contain);
        tv.setText(tag);
        final TextView tvClear = (TextView) layout.findViewById(R.id.tv_tag_delete);
        tvClear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClearClick(TagView.this.tag);
            }
        });
        if (isDeletable) {
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvClear.setVisibility(View.GONE);
        }
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onTagViewClick(TagView.this.tag);
            }
        });

    }


    private Drawable getSelector() {
        StateListDrawable bg = new StateListDrawable();
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(ColorGenerator.MATERIAL.getRandomColor());// 填充色
        normal.setCornerRadius(10);// 设置边框圆角
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(mCtx.getResources().getColor(
                R.color.text_hint));
        pressed.setCornerRadius(10);// 设置边框圆角

        // The pressed state is added first because a StateListDrawable uses the first matching
        // entry; the empty state set matches every state, so added first it would hide the pressed
        // color.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{}, normal);

        return bg;
    }
}
