/*
 * Shows bundled HTML help pages from the app's assets in a WebView. onCreate reads the page name
 * from the launching intent and shows the Done button only for whatsnew.html. It then either
 * restores a saved WebView state or loads the page, falling back to whatsnew.html when the name is
 * empty. onSaveInstanceState writes the flag that onCreate checks, and the back key walks the
 * WebView history before leaving. HelpWebViewClient keeps file links inside the view and sends
 * mailto and other links to outside apps.
 */
package com.mirefen.acmapp.mrz.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirefen.acmapp.R;

public final class HelpActivity extends Activity {

  public static final int DEFAULT_FLAG = 0;

  public WebView webView;

  public final View.OnClickListener doneClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      finish();
    }
  };

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setContentView(R.layout.help);

    webView = (WebView) findViewById(R.id.help_contents);
    webView.setWebViewClient(new HelpWebViewClient(this));

    Intent intent = getIntent();
    String requestedPage = intent.getStringExtra("requested_page_key");

    View doneButton = findViewById(R.id.done_button);
    doneButton.setOnClickListener(doneClickListener);

    // Done is shown only on whatsnew.html; on other pages it is GONE, and the user leaves with
    // back.
    if (requestedPage.equals("whatsnew.html")) {
      doneButton.setVisibility(View.VISIBLE);
    } else {
      doneButton.setVisibility(View.GONE);
    }

    // Display the help page.
    if (icicle != null && icicle.getBoolean("webview_state_present", false)) {
      // Saved state wins over the intent, so after recreation the user stays on the page they had
      // navigated to instead of the one first requested.
      webView.restoreState(icicle);
    } else if (requestedPage.length() > 0) {
      webView.loadUrl("file:///android_asset/html/" + requestedPage);
    } else {
      webView.loadUrl("file:///android_asset/html/" + "whatsnew.html");
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps through pages visited inside the WebView; only when there is no history
    // does the default handling close the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    String currentUrl = webView.getUrl();
    // Nothing is saved before a page has a URL, so the flag stays absent and onCreate loads from
    // the intent again.
    if (currentUrl != null && currentUrl.length() > 0) {
      webView.saveState(outState);
      outState.putBoolean("webview_state_present", true);
    }
  }

  public final class HelpWebViewClient extends WebViewClient {
    public Activity activity;

    public HelpWebViewClient(Activity activity) {
      this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // Sets the enclosing activity's title to the page's title after each load.
      setTitle(view.getTitle());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

    	// Returning false lets the WebView load local pages itself; returning true, as the other
    	// branches do, tells it to skip the URL.
    	if (url.startsWith("file")) {
        // Let the WebView load the URL
        return false;
      }

      if (url.startsWith("mailto:")) {
        // rfc2368 -> mailto:johndoe@example.org[?key=value...]
        try {
          MailTo parsedUrl = MailTo.parse(url);

          // Only the recipient and subject from the mailto URL are passed on; any other query
          // fields are dropped.
          Intent emailIntent = new Intent(Intent.ACTION_SEND);
          emailIntent.setType("message/rfc822");
          emailIntent.putExtra(
              android.content.Intent.EXTRA_EMAIL,
              new String[] { parsedUrl.getTo() });
          emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
              parsedUrl.getSubject());
          activity.startActivity(emailIntent);
          view.reload();
        } catch (ActivityNotFoundException e) {
          // if you reach this place, it's probably because no app on device
          // can
          // send emails
          Log.w("HelpActivity", "Problem with Intent.ACTION_SEND", e);

          // Alert dialog box to be displayed indicating the message
          new AlertDialog.Builder(activity)
              .setTitle("Contact Info")
              .setMessage("")
              .setPositiveButton("Done",
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,
                        int i) {
                      Log.d("AlertDialog", "Positive");
                    }
                  }).show();
        }
        return true;
      }

      // Otherwise, launch another Activity that handles URLs
      Intent intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse(url));
      // Calls the enclosing HelpActivity's startActivity rather than the activity field that the
      // mail branch uses.
      startActivity(intent);
      return true;
    }
  }
}
