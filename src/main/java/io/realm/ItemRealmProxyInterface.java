/*
 * Declares getter and setter pairs for one item record: an integer id, six string fields and two
 * boolean flags.
 */
package io.realm;

public interface ItemRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$account();
    public void realmSet$account(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * The boolean accessors keep the is-prefixed field names, so the getter is realmGet$isFavorite
     * rather than realmGet$favorite.
     */
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
    public boolean realmGet$isNoteFlag();
    public void realmSet$isNoteFlag(boolean value);
    /**
     * indexStr is a plain string field whose accessors use the same realmGet$/realmSet$ naming as
     * the others.
     */
    public String realmGet$indexStr();
    public void realmSet$indexStr(String value);
}
