/*
 * Opens the video player for a tapped row of the videos page, passing the video at that position
 * and the position itself as extras.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;

import callbacks.ApiItemClickCallback;

public class VideoItemClickListener implements ApiItemClickCallback {
    public final VideosPage page;

    public VideoItemClickListener(VideosPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(int position) {
        // Only in the last-step case is the player started for a result, with request code 100 and
        // the isLastStep extra, so the page's onActivityResult sees code 100 only from this path.
        if (page.isLastStep) {
            page.startActivityForResult(
                    new Intent(page, VideoPlayer.class)
                            .putExtra("video", page.videosList.get(position))
                            .putExtra(
                                    "videoPosition", position)
                            .putExtra("isLastStep", page.isLastStep),
                    100);
        } else {
            page.startActivity(
                    new Intent(page, VideoPlayer.class)
                            .putExtra("video", page.videosList.get(position))
                            .putExtra(
                                    "videoPosition", position));
        }
    }
}
