package c3;

import android.graphics.BitmapFactory;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.mitanix.dimelosdk.helpers.Image.ImageData;

import chat.ui.ByteArrayRequest;

/**
 * The chat SDK's image loader (the name is the one its files use). Like Volley's ImageLoader, but
 * it yields {@link ImageData} (the bitmap and the file bytes): a cached image is answered at once
 * (immediate = true); otherwise the listener first gets an immediate empty answer, then the
 * fetched image (immediate = false) or the error.
 */
public class b_2 {

    /** The memory cache of loaded images by url. */
    public interface a_2 {
        ImageData get(String url);

        ImageData put(String url, ImageData image);
    }

    /** The answer of one load. */
    public interface c_2 {
        void a(VolleyError error);

        void b(ImageData image, boolean immediate);
    }

    public final RequestQueue queue;
    public final a_2 cache;

    public b_2(RequestQueue queue, a_2 cache) {
        this.queue = queue;
        this.cache = cache;
    }

    /** Loads the image at url for the listener. */
    public void a(String url, c_2 listener) {
        ImageData cached = cache.get(url);
        if (cached != null) {
            listener.b(cached, true);
            return;
        }
        listener.b(null, true);
        queue.add(new ByteArrayRequest(Request.Method.GET, url, bytes -> {
            ImageData image = new ImageData(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), bytes);
            if (image.bitmap != null) {
                cache.put(url, image);
            }
            listener.b(image, false);
        }, listener::a, null));
    }
}
