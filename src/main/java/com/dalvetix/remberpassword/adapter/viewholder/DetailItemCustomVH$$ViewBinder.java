/*
 * Binds the single container view with id cont into llCont of a DetailItemCustomVH and clears it
 * on unbind, and the lookup throws if the id is absent or the view is not a LinearLayout.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class DetailItemCustomVH$$ViewBinder<T extends DetailItemCustomVH> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cont, "field 'llCont'");
    //noinspection unchecked
    target.llCont = finder.castView(view, R.id.cont, "field 'llCont'");
  }

  @Override public void unbind(T target) {
    target.llCont = null;
  }
}
