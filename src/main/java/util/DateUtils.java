package util;

import java.util.Calendar;

/**
 * Dates read from a machine-readable zone.
 */
public class DateUtils {

    /**
     * Turns an MRZ date (YYMMDD) into the d-M-yyyy text the birth-date field uses, e.g. "900305"
     * gives "5-3-1990". The MRZ has no century: a year after the current one is taken as 19YY,
     * since the date the app reads back is a birth date. Text that is not six digits comes back
     * unchanged.
     */
    public static String formatDate(String yymmdd) {
        if (yymmdd == null || !yymmdd.matches("\\d{6}")) {
            return yymmdd;
        }
        int yy = Integer.parseInt(yymmdd.substring(0, 2));
        int month = Integer.parseInt(yymmdd.substring(2, 4));
        int day = Integer.parseInt(yymmdd.substring(4, 6));
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = 2000 + yy > thisYear ? 1900 + yy : 2000 + yy;
        return day + "-" + month + "-" + year;
    }
}
