/*
 * Generated ButterKnife binder for MainAllFragment. bind looks up the recycler view and
 * empty-state text by id and assigns them to the fragment's package-visible fields. unbind sets
 * both fields back to null.
 */
package com.dalvetix.remberpassword.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public class MainAllFragment$$ViewBinder<T extends MainAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout. The view is then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
