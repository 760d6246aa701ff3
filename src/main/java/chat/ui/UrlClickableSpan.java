/*
 * Click handler for a link found by Linkifier. It opens the matched text as a URI with an
 * ACTION_VIEW intent, and it logs a message instead of failing when no app can handle that intent.
 */
package chat.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mitanix.dimelosdk.helpers.SdkLog;

public class UrlClickableSpan extends ClickableSpan {
    public final Linkifier.LinkSpan linkSpan;

    public UrlClickableSpan(Linkifier ignored, Linkifier.LinkSpan linkSpan) {
        this.linkSpan = linkSpan;
    }

    @Override
    public void onClick(View v) {
        try {
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.linkSpan.text.toString())));
        } catch (ActivityNotFoundException ex) {
            SdkLog.debug("Please configure your deeplink (AndroidManifest)");
        }
    }
}
