/*
 * Connects the add-entry activity to its layout: bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. Three of those views also get
 * click listeners that call the activity's addNewField, GenerateRandomPwd and selectItemType
 * methods. unbind reverses the field assignments by setting every bound field to null, so bind
 * must run before the activity touches any of these views.
 */
package com.dalvetix.remberpassword;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddActivity$$ViewBinder<T extends com.dalvetix.remberpassword.AddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from the source;
   * the quoted description string is only used to name the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_add_new_field, "field 'tvAddNewField' and method 'addNewField'");
    target.tvAddNewField = finder.castView(view, R.id.tv_add_new_field, "field 'tvAddNewField'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap opens the
    // new-field dialog once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewField();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_random, "field 'ivRandom' and method 'GenerateRandomPwd'");
    target.ivRandom = finder.castView(view, R.id.iv_random, "field 'ivRandom'");
    // The same view reference is reused: after the cast, the listener is attached to the view just
    // looked up, here the random-password icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.GenerateRandomPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'selectItemType'");
    target.tvSelectType = finder.castView(view, R.id.tv_select_type, "field 'tvSelectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectItemType();
      }
    });
    view = finder.findRequiredView(source, R.id.medt_item_title, "field 'medtItemTitle'");
    target.medtItemTitle = finder.castView(view, R.id.medt_item_title, "field 'medtItemTitle'");
    view = finder.findRequiredView(source, R.id.medt_item_account, "field 'medtItemAccount'");
    target.medtItemAccount = finder.castView(view, R.id.medt_item_account, "field 'medtItemAccount'");
    view = finder.findRequiredView(source, R.id.medt_item_pwd, "field 'medtItemPwd'");
    target.medtItemPwd = finder.castView(view, R.id.medt_item_pwd, "field 'medtItemPwd'");
    view = finder.findRequiredView(source, R.id.medt_item_note, "field 'medtItemNote'");
    target.medtItemNote = finder.castView(view, R.id.medt_item_note, "field 'medtItemNote'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.iv_band, "field 'ivBand'");
    target.ivBand = finder.castView(view, R.id.iv_band, "field 'ivBand'");
    view = finder.findRequiredView(source, R.id.cb_fav, "field 'cbFav'");
    target.cbFav = finder.castView(view, R.id.cb_fav, "field 'cbFav'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.llEmpty = null;
    target.tvAddNewField = null;
    target.ivRandom = null;
    target.tvSelectType = null;
    target.medtItemTitle = null;
    target.medtItemAccount = null;
    target.medtItemPwd = null;
    target.medtItemNote = null;
    target.llTitle = null;
    target.ivBand = null;
    target.cbFav = null;
  }
}
