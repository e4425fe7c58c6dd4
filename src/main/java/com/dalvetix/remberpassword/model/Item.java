/*
 * Realm-stored record for one saved entry: title, account, password, note, type and two boolean
 * flags. indexStr is a sort key derived from the title, and the fragments order their queries by
 * it. It is only set by the full constructor or by setTitle, which recomputes it through
 * PinYinUtil.cn2FirstSpell.
 */
package com.dalvetix.remberpassword.model;

import com.dalvetix.remberpassword.util.PinYinUtil;

import io.realm.RealmObject;

public class Item extends RealmObject{
    private int id;
    private String title;
    private String account;
    private String password;
    private String note;
    private String type;
    /**
     * No setter of its own, so it stays consistent with title only when the title is set through
     * setTitle.
     */
    private String indexStr;
    private boolean isFavorite = false;
    private boolean isNoteFlag = false;

    /**
     * Assigns indexStr exactly as passed, without deriving it from title. A caller must supply a
     * value matching the title, or sorting will not follow it.
     */
    public Item(int id, String title, String account, String password, String note, String type, String indexStr, boolean favorite, boolean noteFlag) {
        this.id = id;
        this.title = title;
        this.account = account;
        this.password = password;
        this.note = note;
        this.type = type;
        this.indexStr = indexStr;
        this.isFavorite = favorite;
        this.isNoteFlag = noteFlag;
    }

    /**
     * Leaves title and indexStr null while account, password and note start as empty strings and
     * type gets a fixed default label. An Item built this way sorts by a null indexStr until
     * setTitle is called.
     */
    public Item() {
        account = "";
        password = "";
        note = "";
        type = "默认";
    }

    public String getIndexStr() {
        return indexStr;
    }

    public boolean isNoteFlag() {
        return isNoteFlag;
    }

    public void setNoteFlag(boolean noteFlag) {
        isNoteFlag = noteFlag;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setting the title also refreshes indexStr, so a renamed item moves to its new place in the
     * sorted lists.
     */
    public void setTitle(String title) {
        this.title = title;
        this.indexStr = PinYinUtil.cn2FirstSpell(title);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
