/*
 * Returns the raw bytes of a secret key kept under one alias in a keystore file in the app's files
 * directory, creating and saving the key on first use. The keystore and the entry are both
 * protected by the string from Utils.getImei, so later calls read back the same key only while
 * that string stays the same.
 */
package com.dalvetix.remberpassword.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeyStoreUtil {
    public static byte[] getRealmKey(Context context) {
        try {
            String pass = Utils.getImei(context);
            // A fresh key is made on every call but is kept only when the alias is missing;
            // otherwise the stored key replaces it.
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(512);
            SecretKey generateKey = keyGenerator.generateKey();
            String alias = "pmData.realm";
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            File file = new File(context.getFilesDir(), "keystore");
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    keyStore.load(in, pass.toCharArray());
                }
            } else {
                // With no file yet, load(null) starts an empty keystore that is written out below.
                keyStore.load(null);
            }
            if (!keyStore.containsAlias(alias)) {
                keyStore.setKeyEntry(alias, generateKey, pass.toCharArray(), null);
                OutputStream outputStream = new FileOutputStream(file);
                keyStore.store(outputStream, pass.toCharArray());
                outputStream.close();

            } else {
                generateKey = (SecretKey) keyStore.getKey(alias, pass.toCharArray());
            }

            return generateKey.getEncoded();

        } catch (Exception e) {
            // any failure yields a null key
        } catch (Throwable e) {
        }
        // Any exception, such as a null password string or a keystore password that no longer
        // matches, ends here with null, so callers must check the result.
        return null;
    }



}
