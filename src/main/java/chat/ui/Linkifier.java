package chat.ui;

import android.text.SpannableString;
import android.text.style.ClickableSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Linkifier {
    /**
     * A match needs letters or digits before ://. It stops at a space, comma, quote, >, ] or ),
     * and may not end on a period, so trailing sentence punctuation stays outside the link.
     */
    public final Pattern urlPattern = Pattern.compile("([A-Za-z0-9]+([_\\\\.\\\\-]?[a-zA-Z0-9]+):\\/\\/[^ ,''>\\]\\)]*[^\\. ,''>\\]\\)])");
    /**
     * Kept across calls; createSpans clears this list and then fills it with the spans of the
     * current text only.
     */
    public ArrayList<LinkSpan> spans;
    public SpannableString spannable;

    public class LinkSpan {
        public CharSequence text;
        public ClickableSpan span;
        public int start;
        public int end;
    }

    public Linkifier() {
        this.spans = new ArrayList<>();
    }

    SpannableString createSpans(String text) {
        this.spannable = new SpannableString(text);
        this.spans.clear();

        Matcher matcher = this.urlPattern.matcher(this.spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            createLinkSpan(start, end);
        }
        Iterator<LinkSpan> it = this.spans.iterator();
        while (it.hasNext()) {
            LinkSpan linkSpan = it.next();
            // 18 = SPAN_INCLUSIVE_INCLUSIVE
            this.spannable.setSpan(linkSpan.span, linkSpan.start, linkSpan.end, 18);
        }
        return this.spannable;
    }

    private void createLinkSpan(int start, int end) {
        LinkSpan link = new LinkSpan();
        link.text = this.spannable.subSequence(start, end);
        link.span = new UrlClickableSpan(this, link);
        link.start = start;
        link.end = end;
        this.spans.add(link);
    }
}
