/*
 * Declares a single getter and setter pair for one string name field.
 */
package io.realm;

public interface ItemTypeRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
}
