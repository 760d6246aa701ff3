/*
 * Shows the chat fragment full screen. On creation it checks the token extras, then keeps an SDK
 * controller in a retained fragment and configures that controller from the launching intent's
 * extras. It then adds the chat fragment once and styles the toolbar from the chat theme and from
 * optional app resources looked up by name. Back presses reach the fragment first, and a static
 * counter tracks how many instances live between onCreate and onDestroy.
 */
package com.mitanix.dimelosdk.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.mitanix.dimelosdk.helpers.SdkLog;
import androidx.fragment.app.FragmentManager;

import androidx.core.app.NavUtils;
import com.mirefen.acmapp.R;
import common.RetainedFragment;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import chat.ui.ConnectionCallbacks;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Chat activity implementation.
 * This is a wrapper around the chat fragment to show a full-screen chat.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Controller read from the retained fragment; configured in onCreate only when the intent
     * carries credentials.
     */
    public SdkController chatController;
    public ChatFragment chatFragment;
    public Toolbar toolbar;

    /**
     * Number of alive instances of this activity. This variable is incremented
     * on creation and decremented on destruction.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger(0);

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume back; the default back behaviour runs when
        // no fragment exists yet or handleBackPress returns false.
        if (chatFragment == null || !chatFragment.handleBackPress()) super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The counter is raised before any early return below, so the decrement in onDestroy stays
        // balanced even when the activity leaves at once.
        instanceCount.incrementAndGet();

        setContentView(R.layout.mitanix_full_screen_chat);

        // An invalid token is only logged here; creation continues.
        if(getIntent().getStringExtra("mitanix_jwt") != null && !ConnectionCallbacks.isJwtValid(getIntent().getStringExtra("mitanix_jwt"))){
            SdkLog.error("Error", "Expired signature");
        }

        // Leaves before any setup when the token does not validate and the secret extra is present
        // but empty. It navigates up to the declared parent activity, or acts as back when no
        // parent is declared.
        if(!ConnectionCallbacks.isJwtValid(getIntent().getStringExtra("mitanix_jwt")) && getIntent().getStringExtra("mitanix_api_secret")!=null && getIntent().getStringExtra("mitanix_api_secret").isEmpty()){
            if (NavUtils.getParentActivityIntent(this) == null) {
                onBackPressed();
            } else {
                NavUtils.navigateUpFromSameTask(this);
            }
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        // Looked up by tag so that, when the activity is recreated, the existing fragment and the
        // controller stored in it are reused instead of adding another.
        RetainedFragment dataFragment = (RetainedFragment) fm.findFragmentByTag("mitanix_chat_activity_retained_fragment");

        // create the fragment and data the first time
        if (dataFragment == null) {
            // add the fragment
            dataFragment = new RetainedFragment();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(dataFragment, "mitanix_chat_activity_retained_fragment");
            // commit is asynchronous, but the local reference is used right away, so the fragment
            // need not be attached yet.
            ft.commit();
        }

        // Filled only while empty, so a controller already stored there is kept.
        if (dataFragment.value == null) {
            dataFragment.value =  SdkController.getOrCreate(this);
        }

        chatController = (SdkController) dataFragment.value;

        // Configures only when both the token and secret extras exist and the token is non-null or
        // the secret non-empty; the argument order must follow configure's parameter order.
        if(getIntent().hasExtra("mitanix_jwt") && getIntent().hasExtra("mitanix_api_secret") && (getIntent().getStringExtra("mitanix_jwt") != null || !getIntent().getStringExtra("mitanix_api_secret").isEmpty())){
            chatController.configure(getIntent().getStringExtra("mitanix_device_token"),
                    getIntent().getStringExtra("mitanix_api_key"),
                    getIntent().getBooleanExtra("mitanix_debug", false),
                    getIntent().getStringExtra("mitanix_api_secret"),
                    getIntent().getStringExtra("mitanix_domain_name"),
                    getIntent().getStringExtra("mitanix_host_name"),
                    getIntent().getStringExtra("mitanix_messageContext_info"),
                    getIntent().getStringExtra("mitanix_authentication_info"),
                    getIntent().getStringExtra("mitanix_user_identifier"),
                    getIntent().getStringExtra("mitanix_user_name"),
                    getIntent().getStringExtra("mitanix_jwt")
                    );
        }

        fm = getSupportFragmentManager();
        // The same tag lookup stops a second chat fragment from being stacked into chat_container
        // after recreation.
        chatFragment = (ChatFragment) fm.findFragmentByTag("mitanix_activity_chat_fragment");

        // Create the chat fragment
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.chat_container, chatFragment, "mitanix_activity_chat_fragment");
            ft.commit();
        }

        // assign the toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ChatFragment.ChatTheme chatTheme = chatFragment.getChatStyle();
        // The theme is initialised from resources before its title color is read and before apply
        // is called.
        chatTheme.init(getApplicationContext(), getResources());
        SdkController controller = SdkController.requireInstance();

        // color for the toolbar title
        toolbar.setTitleTextColor(chatTheme.titleTextColor);
        chatTheme.apply();

        // add the toolbar
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("addActionBar") && getIntent().getExtras().getBoolean("addActionBar") == false){
            toolbar.setVisibility(View.GONE);
        } else{
            setSupportActionBar(toolbar);

            // set the background color of the toolbar
            int toolbarId = getResources().getIdentifier("mitanix_toolbar_background_color", "color", getPackageName());
            int toolbarTintId = getResources().getIdentifier("mitanix_toolbar_background_drawable_tint", "color", getPackageName());
            int toolbarDrawableId = getResources().getIdentifier("mitanix_toolbar_background_drawable", "drawable", getPackageName());

            // The drawable goes into the toolbar's background ImageView, tinted when a tint color
            // resource exists; a background color resource can still be applied as well.
            if (toolbarDrawableId != 0 && getSupportActionBar() != null) {
                Drawable toolbarDrawable = null;
                if (toolbarTintId != 0) {
                    toolbarDrawable = ContextCompat.getDrawable(this, toolbarDrawableId);
                    toolbarDrawable = DrawableCompat.wrap(toolbarDrawable);
                    DrawableCompat.setTint(toolbarDrawable, ContextCompat.getColor(this, toolbarTintId));
                } else {
                    toolbarDrawable = ContextCompat.getDrawable(this, toolbarDrawableId);
                }
                ((ImageView) toolbar.findViewById(R.id.myToolbarBackground)).setImageDrawable(toolbarDrawable);
            }

            if(toolbarId != 0) {
                int colorId = toolbarId;
                toolbar.setBackgroundColor(ContextCompat.getColor(this, colorId));
            }

            // Only when neither override exists does the theme's colorPrimary apply, with blue_500
            // used if the attribute cannot be resolved.
            if (toolbarId == 0 && toolbarDrawableId == 0 ) {
                TypedValue typedValue = new TypedValue();
                if (getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true)) {
                    toolbar.setBackgroundColor(typedValue.data);
                } else {
                    // if colorPrimary is blank then set Blue
                    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_500));
                }
            }

            if (getSupportActionBar() != null){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The navigation icon goes up to the parent activity if one is declared, otherwise
                // behaves like back.
                toolbar.setNavigationOnClickListener(new ChatNavigationClickListener(this));

                // assign navigationicon
                int navigationIconId = getResources().getIdentifier("mitanix_navigation_icon", "drawable", getPackageName());
                if(navigationIconId != 0){
                    toolbar.setNavigationIcon(navigationIconId);
                }
            }

            // set the title
            int displayTitle = getResources().getIdentifier("mitanix_toolbar_display_title", "bool", getPackageName());
            // The title shows unless a bool resource of this name exists and is false; a title
            // string resource, when present, replaces the default title.
            if(displayTitle != 0 && getResources().getBoolean(displayTitle) == false){
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            } else{
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                int titleId = getResources().getIdentifier("mitanix_toolbar_title", "string", getPackageName());
                if(titleId != 0) {
                    getSupportActionBar().setTitle(getString(titleId));
                    if(chatFragment.getChatStyle() != null && chatFragment.getChatStyle().titleTypeface != null) {
                        // Takes the toolbar's second child as the title view to give it the
                        // theme's title typeface.
                        TextView textView = (TextView) toolbar.getChildAt(1);
                        textView.setTypeface(chatFragment.getChatStyle().titleTypeface);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the increment in onCreate; dropping the fragment reference stops the destroyed
        // activity from holding it.
        instanceCount.decrementAndGet();
        chatFragment = null;
        super.onDestroy();
    }
}
