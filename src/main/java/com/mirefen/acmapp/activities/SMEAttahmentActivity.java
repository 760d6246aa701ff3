/*
 * Runs the upload screen for one SME workflow's attachments. onCreate binds the layout, reads the
 * workflow number, and gives each of the nine slots and the return button a listener built with
 * this activity. The two static pickers open a chooser with the slot number as request code.
 * onActivityResult sends a picked file for codes 1 to 9 to upload. upload reads the whole file
 * into memory and posts it as a multipart form through the client from ApiClient.httpClient(). It
 * then moves back to the main thread to give the parsed reply, or the failure, to
 * AttachmentUploadCallback for that slot.
 */
package com.mirefen.acmapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GenricResponseModel;

import java.io.IOException;
import java.io.InputStream;

import app.api.ApiClient;
import app.databinding.ActivitySmeAttahmentBinding;
import app.poi.AppHelper;
import json.JsonKey;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * Attachments of a submitted SME deal (extra "WF", the workflow number). Each of the nine slots
 * picks a file and uploads it to the workflow; AttachmentUploadCallback marks the slot's icon.
 */
public class SMEAttahmentActivity extends AppCompatActivity {

    /**
     * Uploads go straight to this endpoint with OkHttp rather than through ApiClient's endpoint
     * helpers.
     */
    static final String UPLOAD_URL = "https://acm.example/api/ACM/UploadSmeAttachment";

    public ActivitySmeAttahmentBinding binding;
    /**
     * Null when the screen starts without "WF"; WF_NO is then sent as an empty string.
     */
    public String wfNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySmeAttahmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        wfNumber = getIntent().getStringExtra("WF");

        // The nine slot listeners and the return listener all receive this activity.
        binding.attachment1.setOnClickListener(new FirstAttachmentClickListener(this));
        binding.attachment2.setOnClickListener(new SmeAttachmentTypeTwoListener(this));
        binding.attachment3.setOnClickListener(new SmeAttachmentTypeThreeListener(this));
        binding.attachment4.setOnClickListener(new SmeAttachmentTypeFourListener(this));
        binding.attachment5.setOnClickListener(new SmeAttachmentTypeFiveListener(this));
        binding.attachment6.setOnClickListener(new SmeAttachmentTypeSixListener(this));
        binding.attachment7.setOnClickListener(new SmeAttachmentOption7ClickListener(this));
        binding.attachment8.setOnClickListener(new SmeAttachmentOption8ClickListener(this));
        binding.attachment9.setOnClickListener(new LastAttachmentClickListener(this));
        binding.btnReturnMain.setOnClickListener(new ReturnToMainClickListener(this));
    }

    /** Lets the user choose an image for the slot; the slot is the request code. */
    public static void selectAttachment(SMEAttahmentActivity activity, int slot) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.sme_choose_attachment)), slot);
    }

    /** Lets the user choose a file of any kind (a scanned document, a PDF) for the slot. */
    public static void pickAttachment(SMEAttahmentActivity activity, int slot) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.sme_choose_attachment)), slot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, results with no Uri and codes outside 1 to 9 are ignored; picking for
        // slot 4 calls upload(4, uri).
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && requestCode >= 1 && requestCode <= 9) {
            upload(requestCode, data.getData());
        }
    }

    /** Sends the file as the workflow's attachment of the slot; the answer goes to AttachmentUploadCallback. */
    public void upload(int slot, Uri uri) {
        // The callback is created first so that a failed read reports through the same path as a
        // failed upload.
        AttachmentUploadCallback callback = new AttachmentUploadCallback(this, slot);
        AppHelper.showLoader(this);

        byte[] bytes;
        // try-with-resources closes the stream. Any IOException or runtime exception while reading
        // goes to callback.onError, and nothing is sent.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException | RuntimeException e) {
            callback.onError(e.toString());
            return;
        }
        // When the resolver knows no type, the part is sent as application/octet-stream.
        String type = getContentResolver().getType(uri);
        String name = uri.getLastPathSegment();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("WF_NO", wfNumber == null ? "" : wfNumber)
                .addFormDataPart("SLOT", String.valueOf(slot))
                .addFormDataPart("file", wfNumber + "_" + slot + "_" + name,
                        RequestBody.create(bytes, MediaType.parse(type == null ? "application/octet-stream" : type)))
                .build();
        // OkHttp calls back on a background thread, so every result is posted to the main looper
        // before the callback touches views.
        Handler main = new Handler(Looper.getMainLooper());
        ApiClient.httpClient().newCall(new Request.Builder().url(UPLOAD_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, before posting. The HTTP status is
                // not checked, so any body is parsed.
                String text = response.body().string();
                main.post(() -> {
                    GenricResponseModel reply;
                    try {
                        reply = JsonKey.GSON.fromJson(text, GenricResponseModel.class);
                    } catch (JsonSyntaxException e) {
                        reply = null;
                    }
                    // An unparseable body or a reply with no error code counts as a failure, and
                    // the raw text is passed on as the message.
                    if (reply == null || reply.geteRRORCODE() == null) {
                        callback.onError(text);
                    } else {
                        callback.onSuccess(reply, response.message());
                    }
                });
            }
        });
    }

    /** A warning dialog with the message and an OK button. */
    public static void showErrorDialog(Activity activity, String message) {
        // Builds the warning through ScreenHelper and sets the confirm label before
        // SweetAlertHelper shows it styled.
        SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, SweetAlertDialog.WARNING_TYPE, message, false);
        dialog.setConfirmText("موافق");
        app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
    }
}
