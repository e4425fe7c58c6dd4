/*
 * Connects CustomTabView's icon and title fields to the views with ids itv_icon and tv_title
 * inside the source, and clears them again on unbind.
 */
package com.dalvetix.remberpassword.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.dalvetix.remberpassword.R;

public class CustomTabView$$ViewBinder<T extends CustomTabView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent.
    view = finder.findRequiredView(source, R.id.itv_icon, "field 'itvIcon'");
    target.itvIcon = finder.castView(view, R.id.itv_icon, "field 'itvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.itvIcon = null;
    target.tvTitle = null;
  }
}
