/*
 * Runs one picker, chosen by the int extra param: 0 camera, 1 gallery, 2 place picker. It asks for
 * the needed permission first and finishes with the result. Permission answers arrive in
 * onRequestPermissionsResult keyed by Permission ordinal, while picker results arrive in
 * onActivityResult with codes 2 camera, 3 gallery and 4 place. A picked image is decoded into the
 * static pendingImage and re-encoded as JPEG in returnResult, and a picked place goes into the
 * static pendingLocation. A retained fragment found by tag briefly holds the attachment and is
 * cleared on return or back.
 */
package com.mitanix.dimelosdk.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import com.mitanix.dimelosdk.helpers.SdkLog;
import androidx.fragment.app.FragmentManager;

import com.mitanix.dimelosdk.Models.Location;
import com.mitanix.dimelosdk.helpers.Image.ImageData;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import common.ImageUtils;
import common.RetainedFragment;
import device.DeviceFeatures;
import chat.ui.CameraImageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * This activity starts a picker (camera, gallery or place picker) using startActivityForResult
 * and hands the chosen attachment back as its own result.
 */
public class StartAndValidateAttachmentProvider extends AppCompatActivity {
    /**
     * Is -1 when the intent has no extras, which matches no case and launches nothing.
     */
    public int pickerSource;
    /**
     * Content URI string of a gallery pick, put into the result intent's data; stays null for
     * camera and place.
     */
    public String bitmapUri;

    /**
     * Static, so the picked image outlives this activity; the result intent carries only a URI, so
     * the image itself is held here.
     */
    public static ImageData pendingImage = null;
    public static Location pendingLocation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        this.pickerSource = bundle != null ? bundle.getInt("param") : -1;

        // Keep a retained fragment holding the data of the pending attachment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // retain the fragment
        RetainedFragment dataFragment = (RetainedFragment) fragmentManager
                .findFragmentByTag("mitanix_start_and_validate_attachment_retained_fragment");
        // create the fragment and data the first time
        if (dataFragment == null) {
            // add the fragment
            dataFragment = new RetainedFragment();
            androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dataFragment, "mitanix_start_and_validate_attachment_retained_fragment");
            // commitNow makes the fragment findable at once, since onActivityResult, onBackPressed
            // and returnResult look it up by tag and dereference it.
            ft.commitNow();
        }

        // Launches only on first creation; after recreation the picker or permission request
        // already in flight returns to the new instance.
        if (savedInstanceState == null) {
            switch (pickerSource) {
                case 0:
                    if (!DeviceFeatures.isCameraSupported(this)) break;
                    // A false return means the request is pending; onRequestPermissionsResult
                    // starts the camera if it is granted.
                    if (MitanixPermission.checkAndRequestPermission(this, MitanixPermission.Permission.CAMERA))
                        launchCamera();
                    break;
                case 1:
                    Boolean storageSupported = DeviceFeatures.storageSupported;
                    // The gallery needs storage permission; once granted, the pick intent starts
                    // with code 3.
                    if (MitanixPermission.checkAndRequestPermission(this, MitanixPermission.Permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 3);
                    }
                    break;

                case 2:
                    if (!DeviceFeatures.isLocationSupported(this)) break;
                    if (MitanixPermission.checkAndRequestPermission(this, MitanixPermission.Permission.LOCATION))
                        launchPlacePicker();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // requestCode is the Permission ordinal set by MitanixPermission, for example 2 is
        // WRITE_EXTERNAL_STORAGE, which opens the gallery.
        MitanixPermission.Permission permission = MitanixPermission.Permission.values()[requestCode];
        // A denial, or an empty result array, cancels and closes the activity.
        if (!granted) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        switch (permission) {
            case CAMERA:
                launchCamera();
                break;
            case LOCATION:
                launchPlacePicker();
                break;
            case WRITE_EXTERNAL_STORAGE:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 3);
        }
    }

    public void launchCamera() {
        // Launch the camera
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // On failure the activity cancels and finishes; photoFile stays null, so no camera
                // starts.
                photoFile = CameraImageHelper.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            if (photoFile != null) {
                Uri photoURI = null;
                // From Android N a file URI handed to another app throws, so a FileProvider
                // content URI under the package's .mitanix.fileprovider authority is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this,
                            this.getApplicationContext().getPackageName() + ".mitanix.fileprovider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // onActivityResult later decodes the photo from
                // CameraImageHelper.currentPhotoPath.
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }

    public void launchPlacePicker() {
        try {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            // Play Services errors are only printed here.
            startActivityForResult(builder.build(StartAndValidateAttachmentProvider.this), 4);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bitmapUri != null)
            outState.putString("bitmap_uri_key", bitmapUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, a user cancel included, cancels this activity too.
        if (resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        if (requestCode == 3 || requestCode == 2) {
            // The previous image's bitmap is recycled before the new image replaces it, to free
            // its memory.
            if (pendingImage != null) {
                if (pendingImage.bitmap != null && !pendingImage.bitmap.isRecycled()) {
                    pendingImage.bitmap.recycle();
                }
            }
            pendingImage = null;

            if (requestCode == 3) { // pick from gallery
                try {
                    Uri uri = data.getData();
                    BitmapFactory.Options options = ImageUtils.getImageOptions(this, uri);
                    byte[] buffer = null;
                    // A read failure leaves buffer null, which makes pendingImage null and the
                    // result canceled below.
                    try {
                        buffer = ImageUtils.readBytes(getContentResolver().openInputStream(uri));
                    } catch (IOException e) {
                    }

                    // The original file bytes are kept as the image data, so returnResult does not
                    // replace them with the JPEG.
                    pendingImage =
                            (buffer == null) ? null : new ImageData(BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options),
                                    buffer);
                    bitmapUri = data.getDataString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else { // get from camera
                // A camera image carries no raw bytes; its data is filled from the JPEG encoding
                // in returnResult.
                pendingImage = new ImageData(
                        CameraImageHelper.currentPhotoPath == null ? null : ImageUtils.decodeFromPath(CameraImageHelper.currentPhotoPath),
                        null
                );
                CameraImageHelper.addImageToGallery(this);
            }

            // Cancels when nothing could be decoded.
            if (pendingImage == null || !pendingImage.hasImage()) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                RetainedFragment dataFragment = (RetainedFragment) fragmentManager
                        .findFragmentByTag("mitanix_start_and_validate_attachment_retained_fragment");
                dataFragment.value = pendingImage;

                returnResult();
            }
        } else if (requestCode == 4) {   // place picked
            Place place = PlacePicker.getPlace(data, this);
            LatLngBounds viewport = PlacePicker.getLatLngBounds(data);
            // Both the place and its viewport are needed to build the Location.
            if (place == null || viewport == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                Location location = new Location(place, viewport);
                pendingLocation = location;
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Keep the location in the retained fragment
                RetainedFragment dataFragment = (RetainedFragment) fragmentManager
                        .findFragmentByTag("mitanix_start_and_validate_attachment_retained_fragment");
                dataFragment.value = location;

                returnResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The bitmap is recycled, but pendingImage keeps its reference; pendingLocation and the
        // fragment value are cleared.
        if (pendingImage != null) {
            if (pendingImage.bitmap != null && !pendingImage.bitmap.isRecycled()) {
                pendingImage.bitmap.recycle();
            }
        }
        pendingLocation = null;

        FragmentManager fragmentManager = getSupportFragmentManager();
        RetainedFragment dataFragment = (RetainedFragment) fragmentManager
                .findFragmentByTag("mitanix_start_and_validate_attachment_retained_fragment");
        dataFragment.value = null;
        super.onBackPressed();
    }

    /**
     * Builds the OK result: the gallery URI as data if there is one, and the image re-encoded as
     * JPEG at quality 100, so the bitmap matches the encoded bytes.
     */
    public final void returnResult() {
        Intent inputData = new Intent();
        if (bitmapUri != null) {
            inputData.setData(Uri.parse(bitmapUri));
        }

        if (pendingImage != null && pendingImage.bitmap != null && !pendingImage.bitmap.isRecycled()) {
            try {
                // Re-encode the image as JPEG
                ImageData image = pendingImage;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] compressed = stream.toByteArray();
                // Only empty image data, the camera case, takes the JPEG bytes; gallery bytes stay
                // as picked.
                if (image.data == null) {
                    image.data = stream.toByteArray();
                }
                image.bitmap = BitmapFactory.decodeByteArray(compressed, 0, compressed.length);
            } catch (OutOfMemoryError e) {
                SdkLog.debug("Failed to compress image (OutOfMemoryError), it will be sent without compression");
            }
        }

        setResult(Activity.RESULT_OK, inputData);

        // Clean up
        FragmentManager fragmentManager = getSupportFragmentManager();
        RetainedFragment dataFragment = (RetainedFragment) fragmentManager
                .findFragmentByTag("mitanix_start_and_validate_attachment_retained_fragment");
        // Clearing the fragment's value leaves the attachment only in the static pendingImage or
        // pendingLocation.
        dataFragment.value = null;
        finish();
    }
}
