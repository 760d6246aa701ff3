package com.mitanix.dimelosdk.helpers;

import android.graphics.BitmapFactory;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.mitanix.dimelosdk.helpers.Image.ImageData;

import chat.ui.ByteArrayRequest;

/**
 * The chat SDK's image loader. Like Volley's ImageLoader, but
 * it yields {@link ImageData} (the bitmap and the file bytes): a cached image is answered at once
 * (immediate = true); otherwise the listener first gets an immediate empty answer, then the
 * fetched image (immediate = false) or the error.
 */
public class ImageLoader {

    /** The memory cache of loaded images by url. */
    public interface Cache {
        ImageData get(String url);

        ImageData put(String url, ImageData image);
    }

    /** The answer of one load. */
    public interface Listener {
        void onError(VolleyError error);

        void onImage(ImageData image, boolean immediate);
    }

    public final RequestQueue queue;
    public final Cache cache;

    public ImageLoader(RequestQueue queue, Cache cache) {
        this.queue = queue;
        this.cache = cache;
    }

    /** Loads the image at url for the listener. */
    public void load(String url, Listener listener) {
        ImageData cached = cache.get(url);
        if (cached != null) {
            listener.onImage(cached, true);
            return;
        }
        listener.onImage(null, true);
        queue.add(new ByteArrayRequest(Request.Method.GET, url, bytes -> {
            ImageData image = new ImageData(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), bytes);
            if (image.bitmap != null) {
                cache.put(url, image);
            }
            listener.onImage(image, false);
        }, listener::onError, null));
    }
}
