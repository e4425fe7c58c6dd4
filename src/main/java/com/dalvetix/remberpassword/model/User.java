/*
 * Realm-stored record with two ints, itemIncreaseId and password, exposed through plain getters
 * and setters. Both stay 0 until set.
 */
package com.dalvetix.remberpassword.model;

import io.realm.RealmObject;

public class User extends RealmObject {
    private int itemIncreaseId;

    public int getItemIncreaseId() {
        return itemIncreaseId;
    }

    public void setItemIncreaseId(int itemIncreaseId) {
        this.itemIncreaseId = itemIncreaseId;
    }

    private int password;

    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }
}
