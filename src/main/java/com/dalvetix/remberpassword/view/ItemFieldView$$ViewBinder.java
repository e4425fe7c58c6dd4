/*
 * Binds ItemFieldView's icon, title and subtitle fields to the img_icon, tv_title and tv_subtitle
 * views inside the source, and nulls them in unbind so the target holds no views afterwards.
 */
package com.dalvetix.remberpassword.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class ItemFieldView$$ViewBinder<T extends ItemFieldView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    // castView casts the found view to the field's type and fails with the quoted field name if it
    // does not fit.
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubTitle'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
