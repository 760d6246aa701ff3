package picker;

import androidx.core.content.FileProvider;

/**
 * The image picker's own FileProvider, so that its entry in the manifest does not clash with
 * other FileProviders of the app.
 */
public class ImagePickerFileProvider extends FileProvider {
}
