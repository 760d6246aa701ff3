/*
 * Checks two readers of a TD1 identity-card zone. CaptureActivity is fed a recognition result
 * through TextSuccessListener and must finish with the card fields. MrzTextParser.parseIdCard must
 * reject a zone whose check digit does not match. The result helper builds the single-block,
 * single-line TextResult the listener receives.
 */
package app.mrz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.mirefen.acmapp.models.DocType;
import com.mirefen.acmapp.mrz.reader.MrzTextParser;
import com.mirefen.acmapp.mrz_newsdk.CaptureActivity;

import org.jmrtd.lds.icao.MRZInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import camera.FrameMetadata;
import vision.text.TextResult;

@RunWith(RobolectricTestRunner.class)
public class MrzScanTest {

    /** An ID card read by the capture screen ends it with the fields the registration form takes. */
    @Test
    public void idCardScanReturnsTheCardFields() {
        // What ML Kit's start-up provider does in the app (Robolectric starts no providers).
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        // The screen is started with the ID_CARD document type, the case whose fields are asserted
        // below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("DOC_TYPE", DocType.ID_CARD);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, start).setup().get();

        // The listener gets the screen's own scanner and overlay and a 640x480 frame rotated 90
        // degrees. The words are an extra number followed by the three 30-character zone lines.
        new TextSuccessListener(activity.scanner, new FrameMetadata(640, 480, 90), activity.overlay)
                .onSuccess(result("12345678", "IDJORAB123456700990123456<<<<<",
                        "9003051M3001015JOR<<<<<<<<<<<4", "ALI<<AHMAD<MOHAMMAD<SALEH<<<<<"));
        // Idling the main looper for a second runs what the listener posted, so the finish and the
        // result intent exist before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        // The name comes from the third zone line with each '<' filler turned into a space, which
        // gives the double space after the surname.
        assertEquals("4ALI  AHMAD MOHAMMAD SALEH", data.getStringExtra("name"));
        // The ID is the optional-data field of the first line (the characters after the document
        // number AB1234567 and its check digit 0), not the document number.
        assertEquals("0990123456", data.getStringExtra("ID"));
        // Birth date 900305 (YYMMDD) comes back day-month-year without zero padding: 5-3-1990.
        assertEquals("5-3-1990", data.getStringExtra("birthdate"));
        // The M at position 8 of the second line becomes MALE.
        assertEquals("MALE", data.getStringExtra("gender"));
    }

    /** The reader without Play services takes a TD1 zone only when its check digits are right. */
    @Test
    public void readerChecksTheCheckDigits() {
        // A line that is not part of the zone comes before the three TD1 lines; the parser must
        // still find the zone among them.
        List<String> lines = Arrays.asList("JORDAN", "I<UTOD231458907<<<<<<<<<<<<<<<",
                "7408122F1204159UTO<<<<<<<<<<<6", "ERIKSSON<<ANNA<MARIA<<<<<<<<<<");
        MRZInfo info = MrzTextParser.parseIdCard(lines);
        assertEquals("D23145890", info.getDocumentNumber());
        assertEquals("740812", info.getDateOfBirth());
        assertEquals("ERIKSSON", info.getPrimaryIdentifier());

        List<String> misread = new ArrayList<>(lines);
        // Only the birth-date check digit changes, from 2 to 3, so 740812 no longer matches it and
        // parseIdCard returns null instead of a partly wrong result.
        misread.set(2, "7408123F1204159UTO<<<<<<<<<<<6");
        assertNull(MrzTextParser.parseIdCard(misread));
    }

    /**
     * Wraps each word as its own element in one line of one block, each with a 10x10 box and
     * language "und".
     */
    private static TextResult result(String... words) {
        List<TextResult.Element> elements = new ArrayList<>();
        for (String word : words) {
            elements.add(new TextResult.Element(word, new Rect(0, 0, 10, 10), Collections.<Point>emptyList(), "und"));
        }
        TextResult.Line line = new TextResult.Line("", new Rect(), Collections.<Point>emptyList(), "und", elements);
        TextResult.Block block = new TextResult.Block("", new Rect(), Collections.<Point>emptyList(), "und",
                Collections.singletonList(line));
        return new TextResult("", Collections.singletonList(block));
    }
}

