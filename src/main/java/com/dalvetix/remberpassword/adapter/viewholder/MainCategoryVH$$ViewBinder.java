/*
 * Binds the category label and its card container into a MainCategoryVH, and unbind clears both
 * fields. A missing id or a view that is not the field's type makes bind throw, naming the field.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class MainCategoryVH$$ViewBinder<T extends MainCategoryVH> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    //noinspection unchecked
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardView'");
    //noinspection unchecked
    target.cardView = finder.castView(view, R.id.cardview, "field 'cardView'");
  }

  @Override public void unbind(T target) {
    target.tvType = null;
    target.cardView = null;
  }
}
