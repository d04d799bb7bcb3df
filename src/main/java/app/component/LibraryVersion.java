package app.component;

import app.util.VersionSource;

/**
 * Returns the library version, or null when its class cannot be loaded.
 */
public abstract class LibraryVersion {

    public static String getLibraryVersion() {
        try {
            // Only NoClassDefFoundError is caught; other failures propagate.
            return VersionSource.INSTANCE.toString();
        } catch (NoClassDefFoundError noClassDefFound) {
            return null;
        }
    }
}
