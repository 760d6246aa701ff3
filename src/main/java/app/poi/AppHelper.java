package app.poi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.api.ApiClient;
import app.model.TextReplacementRule;
import callbacks.ApiItemClickCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;
import prefs.PrefsHelper;

/**
 * What the screens share: the loading dialog and its spinner, the Arabic font on dialogs, the
 * encryption of values sent to the server, dates, and the screen-view log.
 */
public class AppHelper {

    /** The spinner of the loading dialog that is showing (or was last shown). */
    public static AVLoadingIndicatorView loadingIndicator;
    /** The loading dialog that is showing; set to null once dismissed. */
    public static Dialog loadingDialog;
    /** The loading dialog of the change password screen. */
    public static Dialog loaderDialog;

    /** Shows the loading dialog with its spinner over the activity. */
    public static void showLoader(Activity activity) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        android.view.View loaderView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        loadingIndicator = (AVLoadingIndicatorView) loaderView.findViewById(R.id.avi);
        builder.setView(loaderView);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingIndicator.show();
    }

    /** Closes the loading dialog if it is showing. */
    public static void hideLoader() {
        try {
            loadingIndicator.hide();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /** Fixed key of the values that are sent before a user has signed in. */
    private static final String FIXED_KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
    private static final String FIXED_IV = "IV_PLACEHOLDER16";

    /** The replacement rules stored under "ssl" (read at start from the "ssl" settings document), or null. */
    public static TextReplacementRule[] getReplacementRules(Context context) {
        String rules = PrefsHelper.getString(context, "ssl", null);
        return rules == null ? null : JsonKey.GSON.fromJson(rules, TextReplacementRule[].class);
    }

    private static String encrypt(String value, String key, String iv, Context context) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        String encrypted = Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.DEFAULT).trim();
        TextReplacementRule[] rules = getReplacementRules(context);
        if (rules != null) {
            for (TextReplacementRule rule : rules) {
                encrypted = encrypted.replace(rule.getKey(), rule.getValue());
            }
        }
        return encrypted;
    }

    /** Encrypts with the app's fixed key. */
    public static String encryptWithFixedKey(String value, Context context) {
        try {
            return encrypt(value, FIXED_KEY, FIXED_IV, context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encrypts with the key and IV that the server gave the signed-in user; throws when no one is signed in. */
    public String encryptWithSettingsKey(String value, Context context) {
        LoginModel login = getLoginModel(context);
        try {
            return encrypt(value, login.getENCRYPTION_KEY(), login.getENCRYPTION_IV(), context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public LoginModel getLoginModel(Context context) {
        return (LoginModel) PrefsHelper.getObject(context, "Login", LoginModel.class);
    }

    /** The video id of a YouTube link (watch?v=, youtu.be/, embed/), or the link itself. */
    public static String extractYoutubeId(String url) {
        Matcher matcher = Pattern.compile("(?:v=|youtu\\.be/|embed/|shorts/)([\\w-]{11})").matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }

    /** Today in the given pattern. */
    public static String formatDate(String pattern) {
        return formatDateOffset(pattern, 0);
    }

    /** Today plus the given days, in the given pattern. */
    public static String formatDateOffset(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /** Shows text in the view with the characters from start to end in the colour (and bold). */
    public static void setColoredText(String text, int start, int end, String color, TextView view, boolean bold) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }

    /** Puts the Cairo font on the dialog's title, text and buttons. */
    public void applyFonts(SweetAlertDialog dialog, Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
        for (int id : new int[]{R.id.title_text, R.id.content_text, R.id.confirm_button, R.id.cancel_button}) {
            TextView view = dialog.findViewById(id);
            if (view != null) {
                view.setTypeface(typeface);
            }
        }
    }

    /** Logs that the screen was viewed. */
    public void logToDatabase(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /** A dialog of the given type with the message and an OK button that calls back with 0. */
    public void showMessageDialog(Activity activity, String message, ApiItemClickCallback callback, int type) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, type);
        dialog.setTitleText(message);
        dialog.setConfirmText(activity.getString(R.string.ok));
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            callback.onItemClick(0);
        });
        dialog.setCancelable(false);
        dialog.show();
        applyFonts(dialog, activity);
    }

    public void showSuccessAlert(Activity activity, String message, ApiItemClickCallback callback) {
        showMessageDialog(activity, message, callback, SweetAlertDialog.SUCCESS_TYPE);
    }

    public void showSuccessAlert(Activity activity, String message, ApiItemClickCallback callback, int type) {
        showMessageDialog(activity, message, callback, type);
    }

    /** Uploads the file at uri to the server's file store; the listener gets the file's address. */
    public void uploadImage(Activity activity, String uri, String folder, OnCompleteListener<Uri> listener) {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        source.getTask().addOnCompleteListener(activity, listener);
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri))) {
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            String name = Uri.parse(uri).getLastPathSegment();
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("folder", folder)
                    .addFormDataPart("file", name, RequestBody.create(bytes, MediaType.parse("application/octet-stream")))
                    .build();
            Request request = new Request.Builder().url(ApiClient.usalesUrl("uploads")).post(body).build();
            ApiClient.httpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    source.setException(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String url = JsonKey.GSON.fromJson(response.body().string(), com.google.gson.JsonObject.class)
                                .getAsJsonObject("data").get("url").getAsString();
                        source.setResult(Uri.parse(url));
                    } catch (RuntimeException e) {
                        source.setException(e);
                    }
                }
            });
        } catch (IOException | RuntimeException e) {
            source.setException(e);
        }
    }
}
