package picker;

import android.app.Activity;
import android.content.Intent;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

/**
 * Starts the image picker for an activity. The picture comes back to the activity's
 * onActivityResult under the request code, as a file Uri in the result's data (and in its
 * "IMAGE_RESULTS" string list), no larger than maxWidth x maxHeight and the compress size (in KB).
 */
public class ImagePickerLauncher {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The picker's settings; start() opens it. */
    public static class Builder {
        public final Activity activity;
        public ImageProvider provider = ImageProvider.CAMERA;
        public int maxWidth;
        public int maxHeight;
        public int maxSizeKb;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class)
                    .putExtra(ImagePickerActivity.EXTRA_PROVIDER, provider.name())
                    .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_SIZE_KB, maxSizeKb);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
