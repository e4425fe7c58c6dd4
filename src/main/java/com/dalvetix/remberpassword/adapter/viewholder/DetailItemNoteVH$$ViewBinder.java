/*
 * Binds the tv_content text view into the tvItemNote field of a DetailItemNoteVH and nulls it on
 * unbind, and because the id and field name differ, a lookup error quotes the field name.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class DetailItemNoteVH$$ViewBinder<T extends DetailItemNoteVH> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvItemNote'");
    //noinspection unchecked
    target.tvItemNote = finder.castView(view, R.id.tv_content, "field 'tvItemNote'");
  }

  @Override public void unbind(T target) {
    target.tvItemNote = null;
  }
}
