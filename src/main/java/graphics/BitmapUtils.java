package graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/** Bitmap helpers of the chat SDK. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The image file re-encoded in the given format and quality (the input when it cannot be read). */
    public static byte[] compress(byte[] image, Bitmap.CompressFormat format, int quality) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) return image;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }
}
