/*
 * A clickable row displaying one Field, with the value as the main text, the key beneath it and a
 * colored square icon. Tapping anywhere on the row copies the value to the clipboard and shows a
 * short toast.
 */
package com.dalvetix.remberpassword.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.model.Field;

public class ItemFieldView extends FrameLayout implements View.OnClickListener {
    public ItemFieldView(Context context, Field field, ColorGenerator generator) {
        super(context);
        // Stored before binding because onClick reads it on every tap.
        this.field = field;
        this.generator = generator;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_section_detail, this, true);
        ButterKnife.bind(this, view);
        // Each row asks the generator for a random color, so neighbouring rows usually differ.
        imgIcon.setBackgroundColor(generator.getRandomColor());
        tvTitle.setText(field.getValue());
        tvSubTitle.setText(field.getKey());
        this.setOnClickListener(this);
    }

    Field field;
    ColorGenerator generator;
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_subtitle)
    TextView tvSubTitle;

    @Override
    public void onClick(View v) {
        // The copied text is the field value, the same text shown as the title, not the key.
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText(null, field.getValue()));
        Toast.makeText(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
