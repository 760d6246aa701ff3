/*
 * Runs one camera capture per fresh start. onCreate creates a file in the cache's image_picker
 * folder, shares it through the picker's FileProvider and asks a camera app to write into it.
 * onActivityResult then shrinks that picture into a second file and returns its Uri, or
 * RESULT_CANCELED. The capture file is the only state between the two calls and is kept in the
 * saved state bundle, so a recreation while the camera is open still finds the picture. The size
 * limits come from the launching intent's extras.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Takes a picture with the camera app into a file of its own, scales it down to the maximum
 * size, compresses it as JPEG below the maximum size in KB and returns the file's Uri, as the data
 * and as the one entry of the "IMAGE_RESULTS" string list.
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_PROVIDER = "picker.provider";
    /**
     * Width and height are read with a default of 0, and scaling applies only when both are above
     * zero.
     */
    public static final String EXTRA_MAX_WIDTH = "picker.maxWidth";
    public static final String EXTRA_MAX_HEIGHT = "picker.maxHeight";
    /**
     * Read in KB and multiplied by 1024; a missing extra or 0 turns the quality loop in shrink
     * off.
     */
    public static final String EXTRA_MAX_SIZE_KB = "picker.maxSizeKb";
    /**
     * onActivityResult returns early for any other request code, so only this capture is handled.
     */
    private static final int REQUEST_CAMERA = 1;

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the camera must not be launched a second time; only the pending file is
        // restored.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
            return;
        }
        cameraFile = newImageFile("camera");
        // The authority must match the provider's manifest entry, which is the package name plus
        // ".imagepicker.provider".
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".imagepicker.provider", cameraFile);
        // The flags let the camera app write the picture to the content Uri and read it back.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (android.content.ActivityNotFoundException e) {
            // With no camera app installed, the caller gets RESULT_CANCELED at once.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // A camera app can return RESULT_OK without writing anything, so an empty file also counts
        // as cancelled.
        if (resultCode == RESULT_OK && cameraFile.length() > 0) {
            try {
                File result = shrink(cameraFile);
                Uri uri = Uri.fromFile(result);
                setResult(RESULT_OK, new Intent().setData(uri).putStringArrayListExtra("IMAGE_RESULTS",
                        new ArrayList<>(Collections.singletonList(uri.toString()))));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The picture scaled into the maximum width and height and compressed under the size. */
    private File shrink(File source) throws IOException {
        int maxWidth = getIntent().getIntExtra(EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(EXTRA_MAX_HEIGHT, 0);
        // The 1024L keeps the multiplication in long arithmetic, so it does not overflow int.
        long maxBytes = getIntent().getIntExtra(EXTRA_MAX_SIZE_KB, 0) * 1024L;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        if (maxWidth > 0 && maxHeight > 0
                && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            // The smaller ratio keeps the aspect ratio: 4000x3000 into 1280x1280 gives min(0.32,
            // 0.4267) = 0.32, so 1280x960. Math.max keeps each side at least 1 pixel.
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        // The quality steps down 90, 80 … 10, so there are at most nine re-encodes. At 10 the loop
        // stops even if the JPEG is still larger than maxBytes.
        while (maxBytes > 0 && jpeg.size() > maxBytes && quality > 10) {
            quality -= 10;
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        }
        // The result goes to a new file; the camera file stays in the cache.
        File result = newImageFile("picked");
        try (FileOutputStream out = new FileOutputStream(result)) {
            jpeg.writeTo(out);
        }
        return result;
    }

    private File newImageFile(String prefix) {
        File dir = new File(getCacheDir(), "image_picker");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
