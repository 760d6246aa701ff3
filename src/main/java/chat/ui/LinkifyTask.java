/*
 * Linkifies a TextView's text away from the main thread. The text is read before the background
 * step and the spans are built in the background. The result is applied only if the view still
 * shows the same text, so newer text is not overwritten.
 */
package chat.ui;

import android.os.AsyncTask;
import android.text.SpannableString;
import android.widget.TextView;

public class LinkifyTask extends AsyncTask<Void, Void, SpannableString> {
    public final Linkifier linkifier;
    public final TextView textView;
    private String text;

    public LinkifyTask(Linkifier linkifier, TextView textView) {
        this.linkifier = linkifier;
        this.textView = textView;
    }

    @Override
    public void onPreExecute() {
        text = textView.getText().toString();
    }

    @Override
    public SpannableString doInBackground(Void... voids) {
        return this.linkifier.createSpans(text);
    }

    @Override
    public void onPostExecute(SpannableString linkifiedText) {
        if (!textView.getText().toString().equals(text)) {
            return;
        }
        textView.setText(linkifiedText);
    }
}
