/*
 * Callback to add a new type or select one by name.
 */
package com.dalvetix.remberpassword.impl;

public interface OnAddNewTypeListener {
    void onAddNewType();
    void onSelectType(String type);
}
