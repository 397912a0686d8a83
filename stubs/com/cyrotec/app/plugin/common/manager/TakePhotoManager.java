// Stand-in for the host app's photo picker: asks for pictures by request code and takes the picked files' paths from the result intent (no camera here).
package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A result intent names the pictures in the string-list extra "photo_paths", or as a file: Uri in its data.
 */
public class TakePhotoManager {

    public static final int REQUEST_TAKE_PHOTO = 1111;
    public static final int REQUEST_CHOOSE_PHOTO = 2222;
    public static final String EXTRA_PHOTO_PATHS = "photo_paths";

    private static final TakePhotoManager instance = new TakePhotoManager();

    private int maxCount = 1;

    public static TakePhotoManager getInstance() {
        return instance;
    }

    /** Asks for one new photo (request 1111). */
    public void takePhoto(Activity activity) {
        maxCount = 1;
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    /** Asks for up to maxCount pictures from the album (request 2222). */
    public void phoneAlumMultiSelect(Activity activity, int maxCount, boolean crop) {
        this.maxCount = maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        start(activity, intent, REQUEST_CHOOSE_PHOTO);
    }

    /** The paths of the picked pictures that exist, at most as many as asked for; empty when none. */
    public List<String> handlerTakePhoto(int requestCode, Intent data, Activity activity, String savePath) {
        List<String> paths = new ArrayList<>();
        if (data == null || (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_CHOOSE_PHOTO)) {
            return paths;
        }
        List<String> given = data.getStringArrayListExtra(EXTRA_PHOTO_PATHS);
        if (given == null) {
            given = new ArrayList<>();
            Uri uri = data.getData();
            if (uri != null && "file".equals(uri.getScheme())) {
                given.add(uri.getPath());
            }
        }
        for (String path : given) {
            if (paths.size() < maxCount && path != null && new File(path).isFile()) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("TakePhotoManager", "no picture source for " + intent.getAction());
        }
    }
}
