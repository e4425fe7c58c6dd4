/*
 * Declares getter and setter pairs for an integer parentId and for string key and value fields.
 */
package io.realm;

public interface FieldRealmProxyInterface {
    public int realmGet$parentId();
    public void realmSet$parentId(int value);
	public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
