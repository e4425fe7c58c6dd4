/*
 * Callbacks for a tag's clear action and tag click, given the tag.
 */
package com.dalvetix.remberpassword.impl;

public interface OnTagViewClickListener {
    void onClearClick(String tag);
    void onTagViewClick(String tag);
}
