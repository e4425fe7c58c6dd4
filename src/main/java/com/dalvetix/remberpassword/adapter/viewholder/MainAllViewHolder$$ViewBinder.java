/*
 * Binds the five views of a main list row, which are the title, account and password texts plus
 * two images, into a MainAllViewHolder, and unbind sets those five fields back to null.
 */
package com.dalvetix.remberpassword.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

public class MainAllViewHolder$$ViewBinder<T extends MainAllViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, so the first absent or mistyped view stops binding with an
    // exception and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    //noinspection unchecked
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_main_account, "field 'tvMainAccount'");
    //noinspection unchecked
    target.tvMainAccount = finder.castView(view, R.id.tv_main_account, "field 'tvMainAccount'");
    view = finder.findRequiredView(source, R.id.tv_main_pwd, "field 'tvMainPwd'");
    //noinspection unchecked
    target.tvMainPwd = finder.castView(view, R.id.tv_main_pwd, "field 'tvMainPwd'");
    view = finder.findRequiredView(source, R.id.iv_band, "field 'ivBand'");
    //noinspection unchecked
    target.ivBand = finder.castView(view, R.id.iv_band, "field 'ivBand'");
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye'");
    //noinspection unchecked
    target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views, while the holder's own
   * listener field is left as it is.
   */
  @Override public void unbind(T target) {
    target.tvMainTitle = null;
    target.tvMainAccount = null;
    target.tvMainPwd = null;
    target.ivBand = null;
    target.ivEye = null;
  }
}
