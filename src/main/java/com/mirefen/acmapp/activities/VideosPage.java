/*
 * Lists the training videos and tracks which ones were finished. onCreate posts the user's id to
 * the videos endpoint and passes the parsed Videos, or a failure, to VideosResponseHandler. A
 * player result with request code 100 and "ended" marks that video finished, enables the next one,
 * refreshes the adapter and registers the video on the server. When the last video registers with
 * error code "0", CongrautsActivity opens and this screen closes.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.RegisterVideoModel;
import com.mirefen.acmapp.models.Videos;
import com.mirefen.acmapp.models.VideosData;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.VideosAdapter;
import app.api.ApiClient;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;

/**
 * The training videos. In the last step of a new account's registration each video opens only
 * after the one before it was watched to the end, and the last one leads to CongrautsActivity.
 */
public class VideosPage extends AppCompatActivity {

    /**
     * False when the intent lacks the extra.
     */
    public boolean isLastStep;
    /**
     * Starts empty; onActivityResult indexes into it with the position the player returns.
     */
    public ArrayList<VideosData> videosList = new ArrayList<>();
    /**
     * Must be set before a player result arrives, since onActivityResult refreshes it.
     */
    public VideosAdapter videosAdapter;
    public RecyclerView videosRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_page);
        isLastStep = getIntent().getBooleanExtra("isLastStep", false);
        videosRecycler = findViewById(R.id.videosRecycler);
        videosRecycler.setLayoutManager(new LinearLayoutManager(this));
        AppHelper.showLoader(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", new AppHelper().getLoginModel(this).getId());
        VideosResponseHandler handler = new VideosResponseHandler(this);
        new ApiClient().callSalesEndpoint("acms/videos", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                try {
                    handler.onSuccess(JsonKey.GSON.fromJson(result.toString(), Videos.class), message);
                } catch (JsonSyntaxException e) {
                    handler.onError(e.toString());
                }
            }

            @Override
            public void onError(String message) {
                handler.onError(message);
            }
        });
    }


    /** A video of the last step was watched to the end: register it and open the next one. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 that says the video ended goes on;
        // anything else is ignored.
        if (requestCode != 100 || resultCode != RESULT_OK || data == null || !data.getBooleanExtra("ended", false)) {
            return;
        }
        // Defaults to 0 when absent. A position outside the list makes get throw.
        int position = data.getIntExtra("position", 0);
        videosList.get(position).setEnded(true);
        // The last video has no next one to enable; with five videos and position 2, video 2 is
        // marked ended and video 3 enabled.
        if (position + 1 < videosList.size()) {
            videosList.get(position + 1).setEnabled(true);
        }
        videosAdapter.notifyDataSetChanged();
        AppHelper.showLoader(this);
        LoginModel login = new AppHelper().getLoginModel(this);
        HashMap<String, String> params = new HashMap<>();
        // The user name from the stored login is encrypted with the settings key before being sent
        // with the finished position.
        params.put("USER_NAME", new AppHelper().encryptWithSettingsKey(login.getUSER_NAME(), this));
        params.put("POSITION", String.valueOf(position));
        params.put("LANGUAGE", "ar");
        params.put("VERSION", "android_6");
        VideoRegisterResponseHandler handler = new VideoRegisterResponseHandler(this);
        new ApiClient().callAcmEndpoint("api/ACM/RegisterVideo", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                try {
                    RegisterVideoModel registered = JsonKey.GSON.fromJson(result.toString(), RegisterVideoModel.class);
                    handler.onSuccess(registered, message);
                    // Only the last position moves on, and only with error code "0"; with five
                    // videos that means position 4.
                    if (position == videosList.size() - 1 && "0".equals(registered.getErrorCode())) {
                        startActivity(new Intent(VideosPage.this, CongrautsActivity.class));
                        finish();
                    }
                } catch (JsonSyntaxException e) {
                    handler.onError(e.toString());
                }
            }

            @Override
            public void onError(String message) {
                handler.onError(message);
            }
        });
    }

    /**
     * Hides the loader first, then shows the message in an error dialog whose button does nothing
     * more.
     */
    public static void showErrorDialog(VideosPage page, String message) {
        AppHelper.hideLoader();
        new AppHelper().showMessageDialog(page, message, position -> { }, SweetAlertDialog.ERROR_TYPE);
    }
}
