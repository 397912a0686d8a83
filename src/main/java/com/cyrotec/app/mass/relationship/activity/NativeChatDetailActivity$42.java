/*
 * Background task that calls the activity's cacheImage with each preview entity's pre_url and
 * true, in list order, on the AsyncTask worker thread.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.AsyncTask;

import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;

import java.util.List;

    class NativeChatDetailActivity$42 extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            return cachePreviews(params);
        }

        protected Void cachePreviews(Void... params) {

            // The raw List is cast unchecked, so an element that is not a VideoPicPreviewEntity
            // fails with ClassCastException when the loop reaches it. An empty list does nothing,
            // and a null list throws.
            for (VideoPicPreviewEntity vpe : (List<VideoPicPreviewEntity>) previewList) {
                activity.cacheImage(vpe.getPre_url(), true);
            }

            return null;
        }

         NativeChatDetailActivity$42(NativeChatDetailActivity nativeChatDetailActivity, List list) {

            this.activity = nativeChatDetailActivity;

            this.previewList = list;
        }

        final NativeChatDetailActivity activity;

        final List previewList;
    }
