/*
 * Host callbacks the fragments here use to hide or show the fab.
 */
package com.dalvetix.remberpassword.impl;

public interface OnFragmentRecyclerScrollListener {
    void hideFab();
    void showFab();
}
