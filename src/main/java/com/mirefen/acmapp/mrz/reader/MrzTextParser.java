package com.mirefen.acmapp.mrz.reader;

import org.jmrtd.lds.icao.MRZInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the three 30-character lines of an ID card's machine-readable zone (ICAO TD1) among
 * recognized text lines and reads them, once every check digit is right.
 */
public final class MrzTextParser {

    private MrzTextParser() {
    }

    /** The MRZ read from the lines, or null when they hold no TD1 zone with valid check digits. */
    public static MRZInfo parseIdCard(List<String> lines) {
        List<String> candidates = new ArrayList<>();
        for (String line : lines) {
            candidates.add(line.replace(" ", "").toUpperCase());
        }
        for (int i = 0; i + 2 < candidates.size(); i++) {
            String first = candidates.get(i);
            String second = candidates.get(i + 1);
            String third = candidates.get(i + 2);
            if (first.matches("[IAC][A-Z0-9<]{29}") && second.matches("[A-Z0-9<]{30}")
                    && third.matches("[A-Z0-9<]{30}") && checkDigitsValid(first, second)) {
                try {
                    return new MRZInfo(first + second + third);
                } catch (RuntimeException e) {
                    // not a readable zone after all; keep looking
                }
            }
        }
        return null;
    }

    /** Document number (line 1), birth date and expiry date (line 2) against their check digits. */
    public static boolean checkDigitsValid(String first, String second) {
        return MRZInfo.checkDigit(first.substring(5, 14)) == first.charAt(14)
                && MRZInfo.checkDigit(second.substring(0, 6)) == second.charAt(6)
                && MRZInfo.checkDigit(second.substring(8, 14)) == second.charAt(14);
    }
}
