package com.dalvetix.remberpassword.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvetix.remberpassword.R;

/**
 * Binds the five fields of MainAllViewHolder. It runs inside the constructor, before the listeners
 * are attached, so ivEye is non-null there.
 */
public class MainAllViewHolder$$ViewBinder<T extends MainAllViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view =(View) finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    //noinspection unchecked
    target.tvMainTitle =(TextView) finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view =(View) finder.findRequiredView(source, R.id.tv_main_account, "field 'tvMainAccount'");
    //noinspection unchecked
    target.tvMainAccount =(TextView) finder.castView(view, R.id.tv_main_account, "field 'tvMainAccount'");
    view =(View) finder.findRequiredView(source, R.id.tv_main_pwd, "field 'tvMainPwd'");
    //noinspection unchecked
    target.tvMainPwd =(TextView) finder.castView(view, R.id.tv_main_pwd, "field 'tvMainPwd'");
    view =(View) finder.findRequiredView(source, R.id.iv_band, "field 'ivBand'");
    //noinspection unchecked
    target.ivBand =(ImageView) finder.castView(view, R.id.iv_band, "field 'ivBand'");
    view =(View) finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye'");
    //noinspection unchecked
    target.ivEye =(ImageView) finder.castView(view, R.id.iv_eye, "field 'ivEye'");
  }

  /**
   * Clears all five fields. Touch and click listeners already set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.tvMainTitle = null;
    target.tvMainAccount = null;
    target.tvMainPwd = null;
    target.ivBand = null;
    target.ivEye = null;
  }
}
