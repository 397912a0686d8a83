// Stand-in for the host app's storage manager: named directories under the app's files directory.
package com.cyrotec.app.mass.manager;

import com.cyrotec.app.mass.YMTApp;

import java.io.File;

public class StorageManager {

    private static final StorageManager instance = new StorageManager();

    public static StorageManager getInstance() {
        return instance;
    }

    /** The directory, created when missing. */
    public File getDir(String name) {
        File dir = new File(YMTApp.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}
