/*
 * LRU cache of decoded images in which each entry's size is counted in bytes, so maxSize is a byte
 * budget.
 */
package chat.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitanix.dimelosdk.helpers.Image.ImageData;

public class ImageCache extends androidx.collection.LruCache<String, ImageData> implements com.mitanix.dimelosdk.helpers.ImageLoader.Cache {
    public ImageCache(int maxSize) {
        super(maxSize);
    }

    // Room for three screen-sized ARGB_8888 bitmaps
    @SuppressWarnings("ConstantConditions")
    public ImageCache(Context context) {
        // The comparisons always pick 4 bytes for ARGB_8888. A 1080×1920 screen gives
        // 1080*1920*4*3 = 24,883,200 bytes.
        super(context.getResources().getDisplayMetrics().heightPixels * context.getResources().getDisplayMetrics().widthPixels * (Bitmap.Config.ARGB_8888 == Bitmap.Config.ALPHA_8 ? 1 : Bitmap.Config.ARGB_8888 == Bitmap.Config.RGB_565 || Bitmap.Config.ARGB_8888 == Bitmap.Config.ARGB_4444 ? 2 : 4)
                * 3);
    }

    @Override
    public int sizeOf(String key, ImageData data) {
        // Counts the bitmap's pixel bytes plus the encoded bytes held next to it.
        return data.bitmap.getRowBytes() * data.bitmap.getHeight() + data.data.length;
    }
}
