/*
 * Creates a uniquely named JPEG file in the public Pictures directory for a camera capture, and
 * later registers that file with the media store so it appears in the gallery. The two methods
 * share the static currentPhotoPath. createImageFile has to run first, because addImageToGallery
 * does nothing while the path is null.
 */
package chat.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraImageHelper {
    public static String currentPhotoPath;

    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // createTempFile adds generated characters after the prefix, so two files made in the same
        // second still get distinct names of the form JPEG_<yyyyMMdd_HHmmss>_<generated>.jpg.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public static void addImageToGallery(Activity activityContext) {
        if (currentPhotoPath == null) {
            return;
        }

        ContentValues values = new ContentValues();
        ContentResolver contentResolver = activityContext.getContentResolver();
        values.put(MediaStore.Images.ImageColumns.DATA, currentPhotoPath);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
