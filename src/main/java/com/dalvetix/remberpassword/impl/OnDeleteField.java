/*
 * Single callback receiving the current String when a field is deleted.
 */
package com.dalvetix.remberpassword.impl;

public interface OnDeleteField {
    void onDeleteField(String current);
}
