package com.dalvetix.remberpassword.model;

import io.realm.RealmObject;

/**
 * A user-defined category name; items refer to it through their type.
 */
public class ItemType extends RealmObject {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
