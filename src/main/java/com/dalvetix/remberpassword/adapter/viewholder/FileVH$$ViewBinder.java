/*
 * Binds the icon and title views of a file row into a FileVH and clears both on unbind, and each
 * lookup throws, naming the field, if the id is absent or the view has the wrong type.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class FileVH$$ViewBinder<T extends FileVH> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_symbol, "field 'ivSymbol'");
    //noinspection unchecked
    target.ivSymbol = finder.castView(view, R.id.iv_symbol, "field 'ivSymbol'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    //noinspection unchecked
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivSymbol = null;
    target.tvTitle = null;
  }
}
