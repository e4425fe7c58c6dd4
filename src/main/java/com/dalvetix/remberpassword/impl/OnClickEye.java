/*
 * Callbacks for eye press and release and item clicks, each with position.
 */
package com.dalvetix.remberpassword.impl;

import android.view.View;

public interface OnClickEye {
    void onClickEyeDown(View view, int position);
    void onClickEyeUp(View view, int position);
    void onClickItem(View view, int position);
}
