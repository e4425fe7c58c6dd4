/*
 * An editable input row labeled by a hint, with a delete icon that reports the row to an
 * OnDeleteField callback. The hint acts as the row's identity: the callback receives only the
 * hint, so rows sharing a hint cannot be told apart by it.
 */
package com.dalvetix.remberpassword.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.impl.OnDeleteField;

public class NewFiledView extends FrameLayout {
    public NewFiledView(Context context, String hint, OnDeleteField onDeleteField) {
        super(context);
       LayoutInflater inflater= LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.view_new_field,this,true);
        ButterKnife.bind(this, view);
        this.onDeleteField = onDeleteField;
        this.hint = hint;
        // The same hint serves as both placeholder and floating label.
        medtField.setHint(hint);
        medtField.setFloatingLabelText(hint);
    }

    OnDeleteField onDeleteField;

    public String getHint() {
        return hint;
    }

    private String hint;

    public String getValue() {
        // Returns the current text, an empty string when nothing is typed.
        return medtField.getText().toString();
    }

    public void setValue(String value) {
        this.medtField.setText(value);
    }

    @Bind(R.id.medt_field)
    MaterialEditText medtField;

    @Bind(R.id.iv_delete)
    ImageView ivDelete;

    @OnClick(R.id.iv_delete)
    public void onClick() {
        onDeleteField.onDeleteField(getHint());
    }
}
