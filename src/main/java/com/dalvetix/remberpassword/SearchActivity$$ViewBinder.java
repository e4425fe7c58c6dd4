/*
 * Binds SearchActivity's views for ButterKnife. bind() looks up the back icon, result list, search
 * box and tip layout by id, casts each one and stores it in the matching target field. It gives
 * the back icon one debouncing click listener that calls back() and then onClick(). unbind()
 * clears the same four fields so the activity stops holding the views.
 */
package com.dalvetix.remberpassword;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These lookups are required, so the layout must contain each bound id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onClick', and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // back() runs exit() first, so the result is set before onClick() finishes.
        target.back();
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.edt_key, "field 'edtKey'");
    target.edtKey = finder.castView(view, R.id.edt_key, "field 'edtKey'");
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'rlTip'");
    target.rlTip = finder.castView(view, R.id.rl_tip, "field 'rlTip'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.recyclerView = null;
    target.edtKey = null;
    target.rlTip = null;
  }
}
