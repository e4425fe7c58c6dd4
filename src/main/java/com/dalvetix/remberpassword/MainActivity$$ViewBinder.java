/*
 * Binds MainActivity's annotated view fields to views found in a layout source and attaches the
 * click handlers, then clears those fields again on unbind. bind looks up each required view by
 * id, casts it to the field's type and assigns it. The two add buttons share one debounced
 * listener path into addNewItem. unbind nulls the same eight fields that bind assigns, so it
 * belongs after a bind.
 */
package com.dalvetix.remberpassword;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and for the buttons also the method, so a failed
    // lookup can report which binding had no matching view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.fab_add_normal, "field 'fabAddNormal' and method 'addNewItem'");
    target.fabAddNormal = finder.castView(view, R.id.fab_add_normal, "field 'fabAddNormal'");
    // DebouncingOnClickListener routes clicks through doClick. The clicked view is passed on, so
    // addNewItem can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_add_note, "field 'fabAddNote' and method 'addNewItem'");
    target.fabAddNote = finder.castView(view, R.id.fab_add_note, "field 'fabAddNote'");
    // Same handler as the other add button; addNewItem branches on this button's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewItem(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_actions_left, "field 'fab_menu'");
    target.fab_menu = finder.castView(view, R.id.multiple_actions_left, "field 'fab_menu'");
  }

  /**
   * Drops the references to the bound views; the click listeners set on the two buttons are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.navigationView = null;
    target.drawer = null;
    target.fabAddNormal = null;
    target.fabAddNote = null;
    target.fab_menu = null;
  }
}
