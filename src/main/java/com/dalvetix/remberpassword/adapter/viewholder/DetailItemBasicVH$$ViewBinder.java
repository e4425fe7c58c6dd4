/*
 * Copies five views of a basic detail row into the public fields of a DetailItemBasicVH, finding
 * each by resource id, and unbind sets the same five fields back to null. ButterKnife.bind finds
 * this class by its name, so the name must match the holder class.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class DetailItemBasicVH$$ViewBinder<T extends DetailItemBasicVH> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with the quoted field name in the message, and castView then checks the
    // view against the field's type, so a wrong layout fails at bind time rather than at first
    // use.
    view = finder.findRequiredView(source, R.id.tv_item_account, "field 'tvItemAccount'");
    //noinspection unchecked
    target.tvItemAccount = finder.castView(view, R.id.tv_item_account, "field 'tvItemAccount'");
    view = finder.findRequiredView(source, R.id.tv_item_pwd, "field 'tvItemPwd'");
    //noinspection unchecked
    target.tvItemPwd = finder.castView(view, R.id.tv_item_pwd, "field 'tvItemPwd'");
    view = finder.findRequiredView(source, R.id.tv_item_type, "field 'tvItemType'");
    //noinspection unchecked
    target.tvItemType = finder.castView(view, R.id.tv_item_type, "field 'tvItemType'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    //noinspection unchecked
    target.rlAccount = finder.castView(view, R.id.rl_account, "field 'rlAccount'");
    view = finder.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd'");
    //noinspection unchecked
    target.rlPwd = finder.castView(view, R.id.rl_pwd, "field 'rlPwd'");
  }

  @Override public void unbind(T target) {
    target.tvItemAccount = null;
    target.tvItemPwd = null;
    target.tvItemType = null;
    target.rlAccount = null;
    target.rlPwd = null;
  }
}
