// Stand-in for the host app's image loader: pictures and avatars through Universal Image Loader, with start and error callbacks for avatars.
package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import rx.functions.Action0;
import rx.functions.Action1;

public class ImageLoadManager {

    public static void loadImage(Context context, String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    /** Shows loadingRes while loading and failRes when the picture can't be had. */
    public static void loadImage(Context context, String url, ImageView view, int loadingRes, int failRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(failRes)
                .showImageOnFail(failRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    public static AvatarLoad loadAvatar(Context context, String url, ImageView view) {
        return new AvatarLoad(url, view);
    }

    public static AvatarLoad loadAvatar(Fragment fragment, String url, ImageView view) {
        return new AvatarLoad(url, view);
    }

    /**
     * One avatar load. It starts on the main thread's next turn, so onStart and onError given right after
     * loadAvatar are called: onStart when loading begins, onError with the cause when it fails.
     */
    public static class AvatarLoad {
        private Action0 onStart;
        private Action1<Throwable> onError;

        AvatarLoad(final String url, final ImageView view) {
            YmtPluginApp.getHanler().post(() -> start(url, view));
        }

        public AvatarLoad onStart(Action0 onStart) {
            this.onStart = onStart;
            return this;
        }

        public AvatarLoad onError(Action1<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        private void start(String url, ImageView view) {
            if (onStart != null) {
                onStart.call();
            }
            if (TextUtils.isEmpty(url)) {
                failed(new IllegalArgumentException("no avatar url"));
                return;
            }
            ImageLoader.getInstance().displayImage(url, view, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Throwable cause = failReason.getCause();
                    failed(cause != null ? cause : new Exception(failReason.getType().name()));
                }
            });
        }

        private void failed(Throwable cause) {
            if (onError != null) {
                onError.call(cause);
            }
        }
    }
}
