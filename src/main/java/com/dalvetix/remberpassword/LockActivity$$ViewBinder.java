/*
 * Connects LockActivity's layout to its fields and click handlers. bind finds each required view
 * by id in the source and casts it into the matching field on the target. It also attaches click
 * listeners to the confirm icon and the show-password checkbox, which call verify and
 * transPwdVisible. unbind sets the four fields back to null.
 */
package com.dalvetix.remberpassword;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LockActivity$$ViewBinder<T extends LockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.itv_confirm, "field 'itvConfirm' and method 'verify'");
    target.itvConfirm = finder.castView(view, R.id.itv_confirm, "field 'itvConfirm'");
    // The listener captures the final target, so clicks always reach the activity instance that
    // was bound, and DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.verify();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.cb_show_pwd, "field 'cbShowPwd' and method 'transPwdVisible'");
    target.cbShowPwd = finder.castView(view, R.id.cb_show_pwd, "field 'cbShowPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.transPwdVisible();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.itvConfirm = null;
    target.edtPwd = null;
    target.cbShowPwd = null;
  }
}
