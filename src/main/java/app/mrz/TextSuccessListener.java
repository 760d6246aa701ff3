/*
 * Parses each successful recognition result for MRZ lines. Elements are appended in block, line
 * and element order to the scanner's scannedText, and after each append the whole buffer is
 * matched against the regular expressions for docType. When every required pattern matches, fixed
 * offsets into the matched text give the document number, dates, gender and codes. These go
 * through buildMrzInfo and validateAndDeliver, after which the method returns.
 */
package app.mrz;

import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.mirefen.acmapp.models.DocType;
import com.mirefen.acmapp.mrz_newsdk.other.GraphicOverlay;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import camera.FrameMetadata;

import org.jmrtd.lds.icao.MRZInfo;

import vision.text.TextResult;

public class TextSuccessListener implements OnSuccessListener {

    private final MrzScanner scanner;
    private final GraphicOverlay overlay;


    public TextSuccessListener(
            MrzScanner mrzScanner,
            FrameMetadata frameMetadata,
            GraphicOverlay overlay) {
        this.scanner = mrzScanner;
        this.overlay = overlay;
    }


    @Override
    public void onSuccess(Object o) {
        TextResult textResult = (TextResult) o;

        // Cleared first, so the next camera frame can start recognition while this result is still
        // being parsed.
        this.scanner.processing.set(false);

        final GraphicOverlay graphicOverlay = this.overlay;
        final MrzScanner scanner = this.scanner;

        // Earlier boxes are removed; only elements at which the buffer completes a match are added
        // back.
        graphicOverlay.clear();
        // Reset for each result, so text from earlier frames never joins a match.
        scanner.scannedText = "";

        List<TextResult.Block> textBlocks = Collections.unmodifiableList(textResult.blocks);

        for (int i = 0; i < textBlocks.size(); ++i) {
            TextResult.Block block = textBlocks.get(i);
            List<TextResult.Line> lines = null;

            synchronized (block) {
                lines = block.lines;
            }
            for (int n = 0; n < lines.size(); ++n) {
                TextResult.Line line = lines.get(n);
                List<TextResult.Element> elements = null;
                synchronized (line) {
                    elements = line.elements;
                }

                for (int x = 0; x < elements.size(); ++x) {
                    TextResult.Element element = elements.get(x);

                    // A graphic is built for every element, but it only reaches the overlay when
                    // the buffer matches at this element.
                    TextBlockGraphic graphic = new TextBlockGraphic(graphicOverlay, element, Color.RED);
                    // Matching repeats on the grown buffer after each appended element until one
                    // result is delivered.
                    scanner.scannedText += element.getText();

                    if (scanner.docType == DocType.ID_CARD) {
                        // The first pattern spans 36 characters: a two-character code, three
                        // letters and 31 more. The second spans 30: date, check digit, sex, date,
                        // check digit, three letters, 11 characters and a digit. The third needs
                        // 98 consecutive MRZ characters.
                        Pattern firstPattern = Pattern.compile("([A|C|I][A-Z0-9<]{1})([A-Z]{3})([A-Z0-9<]{31})");
                        Pattern residenceNumberPattern = Pattern.compile("([0-9]{6})([0-9]{1})([M|F|X|<]{1})([0-9]{6})([0-9]{1})([A-Z]{3})([A-Z0-9<]{11})([0-9]{1})");
                        Pattern namePattern = Pattern.compile("([A-Z0-9<]{98})");

                        Matcher iqamaMatcher = firstPattern.matcher(scanner.scannedText);
                        Matcher iqamaExpiryMatcher = residenceNumberPattern.matcher(scanner.scannedText);
                        Matcher nameMatcher = namePattern.matcher(scanner.scannedText);

                        if (iqamaMatcher.find() && iqamaExpiryMatcher.find() && nameMatcher.find()) {
                            synchronized (graphicOverlay.lock) {
                                graphicOverlay.graphics.add(graphic);
                            }
                            graphicOverlay.postInvalidate();
                            System.out.println("G" + graphicOverlay);
                            String firstVal = iqamaMatcher.group(0);
                            String secondVal = iqamaExpiryMatcher.group(0);
                            String thirdVal = nameMatcher.group();
                            // Offsets below count from that 'I'. In 'IDNNN123456789...', indices
                            // 5–13 give the document number '123456789', with any letter O turned
                            // into the digit 0.
                            if (firstVal.indexOf("ID") == 0) {
                                firstVal = firstVal.substring(firstVal.indexOf("ID"));
                                String docNumber = firstVal.substring(5, 14).replace("O", "0");
                                // The second match holds the birth date at 0–5, a check digit at
                                // 6, sex at 7 and expiry at 8–13, so '8001019M300101...' gives
                                // 800101, M and 300101.
                                String dateOfBirth = secondVal.substring(0, 6);
                                String gender = secondVal.substring(7, 8);
                                String expiryDate = secondVal.substring(8, 14);
                                // Characters 15–24 of the first match and the last 38 characters
                                // of the 98-character match become the two codes.
                                String subCode = firstVal.substring(15, 25);
                                String primaryCode = thirdVal.substring(60);


                                Log.d("nj." + "e", "Scanned Text Buffer ID Card ->>>> " + "Doc Number: " + docNumber + " DateOfBirth: " + dateOfBirth + " ExpiryDate: " + expiryDate);
                                MRZInfo mrzInfo = scanner.buildMrzInfo(docNumber, dateOfBirth, expiryDate, subCode, gender, primaryCode);

                                // On null the loops go on, and a later element can still complete
                                // a match.
                                if (mrzInfo != null) {

                                    scanner.validateAndDeliver(mrzInfo);
                                    return;

                                }
                            }
                        }

                    } else if(scanner.docType == DocType.PASSPORT) {

                        // Both patterns span 44 characters. The second holds number, check digit,
                        // nationality, birth date, check digit, sex, expiry, check digit, 14
                        // optional characters and two check digits.
                        Pattern firstPattern = Pattern.compile("(P[A-Z0-9<]{1})([A-Z]{3})([A-Z0-9<]{39})");
                        Pattern residenceNumberPattern = Pattern.compile("([A-Z0-9<]{9})([0-9]{1})([A-Z]{3})([0-9]{6})([0-9]{1})([M|F|X|<]{1})([0-9]{6})([0-9]{1})([A-Z0-9<]{14})([0-9]{1})([0-9]{1})");

                        Matcher firstMatcher = firstPattern.matcher(scanner.scannedText);
                        Matcher residenceNumberMatcher = residenceNumberPattern.matcher(scanner.scannedText);

                        // The name is taken from the first line; every other field is taken from
                        // the second line.
                        if (firstMatcher.find() && residenceNumberMatcher.find()) {
                            synchronized ((graphicOverlay.lock)) {
                                graphicOverlay.graphics.add(graphic);
                            }
                            graphicOverlay.postInvalidate();

                            String firstVal = residenceNumberMatcher.group(0);

                            // For 'AB12345670NNN8001019M3001012...' this gives number AB1234567,
                            // birth date 800101, sex M and expiry 300101.
                            String docNumber = firstVal.substring(0, 9).replace("O", "0");
                            String dateOfBirth = firstVal.substring(13, 19);
                            String expiryDate = firstVal.substring(21, 27);
                            // First 6 characters of the optional data.
                            String subCode = firstVal.substring(28, 34);
                            String gender = firstVal.substring(20, 21);
                            // Group 3 is the 39 characters after 'P', the code character and the
                            // three letters.
                            String primaryCode = firstMatcher.group(3);


                            Log.d("nj." + "e", "Scanned Text Buffer Passport ->>>> " + "Doc Number: " + docNumber + " DateOfBirth: " + dateOfBirth + " ExpiryDate: " + expiryDate);
                            MRZInfo mrzInfo = scanner.buildMrzInfo(docNumber, dateOfBirth, expiryDate, subCode, gender, primaryCode);
                            if (mrzInfo != null) {

                                scanner.validateAndDeliver(mrzInfo);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

}
