// Stand-in for the host app's picture source dialog: take a photo or choose from the album, through TakePhotoManager.
package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.manager.TakePhotoManager;

public class ChooseTakePictureMethodDialogNewStyle extends Dialog {

    private final Activity activity;
    private final int maxCount;
    private boolean multiSelect;

    /** crop is passed on to the album; showTakePhoto and showAlbum choose the offered sources. */
    public ChooseTakePictureMethodDialogNewStyle(Activity activity, int theme, int maxCount, boolean crop,
                                                 boolean showTakePhoto, boolean showAlbum) {
        super(activity, theme);
        this.activity = activity;
        this.maxCount = maxCount;

        TextView takePhoto = new TextView(activity);
        takePhoto.setText("拍照");
        takePhoto.setVisibility(showTakePhoto ? View.VISIBLE : View.GONE);
        takePhoto.setOnClickListener(v -> {
            dismiss();
            TakePhotoManager.getInstance().takePhoto(this.activity);
        });

        TextView album = new TextView(activity);
        album.setText("从相册选择");
        album.setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        album.setOnClickListener(v -> {
            dismiss();
            TakePhotoManager.getInstance().phoneAlumMultiSelect(this.activity, multiSelect ? this.maxCount : 1, crop);
        });

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(takePhoto);
        content.addView(album);
        setContentView(content);
    }

    /** Whether the album lets the user pick more than one picture (up to maxCount). */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
