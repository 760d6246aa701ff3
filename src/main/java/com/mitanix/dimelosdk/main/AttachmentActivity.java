/*
 * Shows one image fetched from the URL in the dataURL extra and offers a share action for it.
 * onCreate styles the toolbar from optional host resources looked up by name, then asks the chat
 * manager's request client to load the image. The loaded ImageData is kept in imageData, which the
 * share action later writes to a private file and hands to other apps through a FileProvider URI.
 */
package com.mitanix.dimelosdk.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import com.mitanix.dimelosdk.helpers.SdkLog;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import chat.ui.TypefaceBinder;
import com.mitanix.dimelosdk.helpers.Image.ImageData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirefen.acmapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class AttachmentActivity extends AppCompatActivity {
    /**
     * Color for the share icon, read from the intent; it is -2 when the extra is absent.
     */
    public int tintColor;
    /**
     * Set by the image callback and null until a result arrives, so share stays inactive until
     * then.
     */
    public ImageData imageData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mitanix_attachment_activity);

        // UI
        Bundle extras = getIntent().getExtras();
        this.tintColor = extras.getInt("navigationBarItemTintColor", -2);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(extras.getInt("navigationBarTitleColor", -2));
        setSupportActionBar(toolbar);

        // getIdentifier returns 0 when the host app defines no resource of that name, so each
        // styling step below runs only if its resource exists.
        int toolbarBackgroundColorId = getResources().getIdentifier("mitanix_toolbar_background_color", "color", getPackageName());
        int toolbarBackgroundDrawableTintId = getResources().getIdentifier("mitanix_toolbar_background_drawable_tint", "color", getPackageName());
        int toolbarBackgroundDrawableId = getResources().getIdentifier("mitanix_toolbar_background_drawable", "drawable", getPackageName());

        // linking toolbar background image
        if (toolbarBackgroundDrawableId != 0 && getSupportActionBar() != null) {

            // The drawable goes into an ImageView inside the toolbar layout; wrapping it first
            // lets DrawableCompat tint it on older platform versions.
            Drawable toolbarBackgroundDrawable;
            ImageView myToolbarBackground = (ImageView) toolbar.findViewById(R.id.myToolbarBackground);
            if (toolbarBackgroundDrawableTintId != 0) {
                toolbarBackgroundDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, toolbarBackgroundDrawableId));
                DrawableCompat.setTint(toolbarBackgroundDrawable, ContextCompat.getColor(this, toolbarBackgroundDrawableTintId));
            } else {
                toolbarBackgroundDrawable = ContextCompat.getDrawable(this, toolbarBackgroundDrawableId);
            }
            myToolbarBackground.setImageDrawable(toolbarBackgroundDrawable);
        }

        if (toolbarBackgroundColorId != 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarBackgroundColorId));
        }

        // The theme's colorPrimary becomes the background only when neither a color nor a drawable
        // resource is defined.
        if (toolbarBackgroundColorId == 0 && toolbarBackgroundDrawableId == 0) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            if (theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)) {
                toolbar.setBackgroundColor(typedValue.data);
            }
        }

        if (getSupportActionBar() != null) {
            // setting the back button to use custom image
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The navigation click goes to AttachmentBackClickListener, and the icon is replaced
            // only if a custom drawable exists.
            AttachmentBackClickListener attachmentBackClickListener = new AttachmentBackClickListener(this);
            toolbar.setNavigationOnClickListener(attachmentBackClickListener);
            int backImageId = getResources().getIdentifier("mitanix_navigation_icon", "drawable", getPackageName());
            if (backImageId != 0) {
                toolbar.setNavigationIcon(backImageId);
            }
        }

        // The title shows when the bool resource is absent or true; the custom text and font apply
        // only when a title string resource exists.
        int toolbarDisplayTitleId = getResources().getIdentifier("mitanix_toolbar_display_title", "bool", getPackageName());
        // in case where the display title resource is defined, varify it's retuen value
        if (toolbarDisplayTitleId == 0 || getResources().getBoolean(toolbarDisplayTitleId)) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            int toolbarTitleId = getResources().getIdentifier("mitanix_toolbar_title", "string", getPackageName());
            if (toolbarTitleId != 0) {
                getSupportActionBar().setTitle(getString(toolbarTitleId));
                if (getIntent().getExtras() != null && getIntent().getExtras().getBinder("navigationBarTitleFont") != null) {
                    // The font arrives as a binder extra and is applied to the toolbar's child at
                    // index 1, cast to a TextView and taken to be the title view.
                    TypefaceBinder binder = (TypefaceBinder) getIntent().getExtras().getBinder("navigationBarTitleFont");
                    Typeface titleTypeface = binder.typeface;
                    if (titleTypeface != null) {
                        TextView title = (TextView) toolbar.getChildAt(1);
                        title.setTypeface(titleTypeface);
                    }
                }
            }
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        // Defaults to an empty string when no URL was passed.
        String imageUrl = extras.getString("dataURL", "");

        final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.attachment_layout);
        final ImageView imageView = (ImageView) findViewById(R.id.image);
        ImageView reloadBtn = (ImageView) findViewById(R.id.reload_image);


        // This check comes before every SdkController.requireInstance call below, so an
        // uninitialised SDK closes the activity before any of them runs.
        if (!SdkController.isInitialized()) {
            finish();
            return;
        }

        // COnfiguring languages
        imageView.setContentDescription(getString(SdkController.requireInstance().resolveStringKey(this, "attachment_img", R.string.rc_attachment_img)));
        reloadBtn.setContentDescription(getString(SdkController.requireInstance().resolveStringKey(this, "reload_img", R.string.rc_reload_img)));
        ChatManager mChatManager = SdkController.getOrCreate(this).appState.connection;
        // Maps loading states onto flipper children: onStart shows child 0 (loading), onResult
        // stores imageData and shows child 1, onError shows child 2, and onCancel changes nothing.
        ChatManager.ImageCallback imageCallback = new ChatManager.ImageCallback() {
            @Override
            public void onStart() {
                flipper.setDisplayedChild(0);
            }

            @Override
            public void onResult(ImageData data, boolean error) {
                imageData = data;
                // Gifs go through Glide from the raw bytes so the animation can play; other types
                // show the already decoded bitmap.
                if(data.isGif()) {
                    // load the gif from its bytes, without disk or memory caching
                    Glide.with(AttachmentActivity.this.getApplicationContext()).load(data.data).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
                } else {
                    imageView.setImageBitmap(data.bitmap);
                }
                flipper.setDisplayedChild(1);
            }

            @Override
            public void onError(ApiRequestManager.RequestError errorResults) {
                flipper.setDisplayedChild(2);
            }

            @Override
            public void onCancel() {

            }
        };
        ApiRequestManager requestExecutor = mChatManager.apiClient;
        // The same adapter, wrapping imageCallback, is given both to the load runnable and to
        // runWhenReady.
        CallbackAdapter resultHandler = new CallbackAdapter(mChatManager, imageCallback);
        requestExecutor.runWhenReady(new UrlImageLoadRunnable(requestExecutor, imageUrl, resultHandler), resultHandler);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mitanix_share_button, menu);

        menu.getItem(0).setTitle(getString(SdkController.requireInstance().resolveStringKey(this, "share", R.string.rc_share)));

        Drawable icon = menu.getItem(0).getIcon();
        // mutate gives this icon its own drawable state, so the color filter does not tint other
        // uses of the same resource.
        icon.mutate();
        icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.share_button) {
            // Sharing needs loaded data with a known type, because unknown has no file extension,
            // compress format or MIME type.
            if(this.imageData != null && this.imageData.hasImage() && this.imageData.type != ImageData.ImageType.unknown) {
                // writing the image into a file
                File dir = new File(this.getFilesDir(), "mitanix_shared_images");
                // The name is fixed per type, so each share overwrites the previous file of that
                // type.
                File file = new File(dir, "shared_image." + this.imageData.type.toString());
                FileOutputStream outputStream = null;
                try {

                    // mkdir creates only this one folder, whose parent is the app's files
                    // directory; any failure here ends the share with false.
                    if (!dir.exists() && !dir.mkdir()) {
                        return false;
                    }

                    if (!file.exists() && !file.createNewFile()) {
                        return false;
                    }

                    outputStream = new FileOutputStream(file);
                    if (!this.imageData.isGif()) {
                        try {
                            // Quality 100 is the highest JPEG quality, and PNG ignores it. After
                            // an OutOfMemoryError the message is logged and sharing continues with
                            // whatever reached the file.
                            this.imageData.bitmap.compress(this.imageData.type.toCompressFormat(), 100, outputStream);
                        } catch(OutOfMemoryError e) {
                            SdkLog.debug("Failed to compress image (OutOfMemoryError), it will be shared without compression");
                        }
                    } else {
                        // Gifs are copied byte for byte, which keeps all frames.
                        outputStream.write(this.imageData.data, 0, this.imageData.data.length);
                    }
                } catch (Exception e) {
                    // Write errors are logged, and no share is started.
                    e.printStackTrace();
                    return false;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }


                // Sharing
                Uri screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".mitanix.fileprovider", file);

                // The content URI comes from FileProvider with the authority package name plus
                // .mitanix.fileprovider, which must match a provider declared for this app whose
                // paths cover the mitanix_shared_images folder.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType(this.imageData.getMimeType());
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                // Grants the receiving app read access to the content URI; without it, the file
                // could not be opened outside this app.
                sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, getString(SdkController.requireInstance().resolveStringKey(this, "share", R.string.rc_share))));
                return true;
            }
        }

        // Other items, and share when no usable image is loaded, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
