// Stand-in for Realm's RealmConfiguration (the real Realm is not available here): it names the
// data file, new File(context.getFilesDir(), name), and keeps the schema version and key as given.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;
    private final long schemaVersion;
    private final byte[] encryptionKey;

    private RealmConfiguration(File file, long schemaVersion, byte[] encryptionKey) {
        this.file = file;
        this.schemaVersion = schemaVersion;
        this.encryptionKey = encryptionKey;
    }

    public static class Builder {
        private final Context context;
        private String name = "default.realm";
        private long schemaVersion;
        private byte[] encryptionKey;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            this.context = context;
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("name is null or empty");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("schemaVersion is negative");
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** Kept as given (may be null); the stand-in does not encrypt its file. */
        public Builder encryptionKey(byte[] key) {
            // Realm itself throws IllegalArgumentException for a null key or one not 64 bytes
            // long, but this stub checks neither.
            this.encryptionKey = key;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(context.getFilesDir(), name), schemaVersion,
                    encryptionKey);
        }
    }
}
