/*
 * Realm-stored record holding key and value strings plus an int parentId. Plain getters and
 * setters pass values through with no checks, so null strings and any parentId are stored as
 * given.
 */
package com.dalvetix.remberpassword.model;

import io.realm.RealmObject;

public class Field extends RealmObject {
    private String key;
    private String value;
    private int parentId;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
