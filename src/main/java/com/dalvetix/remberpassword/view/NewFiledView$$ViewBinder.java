/*
 * Binds NewFiledView's text field and delete icon from the source view and wires the delete icon's
 * clicks to the target's onClick; unbind nulls both fields.
 */
package com.dalvetix.remberpassword.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dalvetix.remberpassword.R;

public class NewFiledView$$ViewBinder<T extends NewFiledView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medt_field, "field 'medtField'");
    target.medtField = finder.castView(view, R.id.medt_field, "field 'medtField'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // The debouncing listener drops extra taps that arrive before the first is handled, so a quick
    // double tap reports the delete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.medtField = null;
    target.ivDelete = null;
  }
}
