/*
 * Fills the videos page's list from the response and binds it to the recycler. onSuccess appends
 * the received videos to the page's existing list, enables the first one, builds a new
 * VideosAdapter with a VideoItemClickListener and then hides the shared loader. onError only hides
 * the loader.
 */
package com.mirefen.acmapp.activities;

import com.mirefen.acmapp.models.Videos;

import adapters.VideosAdapter;
import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class VideosResponseHandler implements ResponseCallback {
    public final VideosPage page;

    public VideosResponseHandler(VideosPage page) {
        this.page = page;
    }

    @Override
    public void onError(String message) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(Object responseObject, String code) {
        Videos videos = (Videos) responseObject;
        // addAll appends to whatever the list already holds, so a second successful response
        // places its videos after the first set.
        page.videosList.addAll(videos.getData());
        if (!page.videosList.isEmpty()) {
            // Only the first entry is enabled here; an empty result leaves nothing enabled.
            page.videosList.get(0).setEnabled(true);
        }
        // A new adapter is built on each response and replaces the recycler's previous one.
        page.videosAdapter =
                new VideosAdapter(
                        page,
                        page.videosList,
                        page.isLastStep,
                        new VideoItemClickListener(page));
        page.videosRecycler.setAdapter(page.videosAdapter);
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }
}
