package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for uploaded file names and for dates read from an ID card's machine-readable zone.
 */
public class DateUtils {

    /** The current time as yyyyMMdd_HHmmss, used to make uploaded file names unique. */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    }

    /**
     * An MRZ date (yyMMdd, e.g. "900305") as the date picker writes it (d-M-yyyy, "5-3-1990").
     * The century is the one that puts the date in the last hundred years. Text that is not a
     * date is returned unchanged.
     */
    public static String formatMrzDate(String mrzDate) {
        SimpleDateFormat mrz = new SimpleDateFormat("yyMMdd", Locale.ENGLISH);
        mrz.setLenient(false);
        Calendar hundredYearsAgo = Calendar.getInstance();
        hundredYearsAgo.add(Calendar.YEAR, -100);
        mrz.set2DigitYearStart(hundredYearsAgo.getTime());
        try {
            return new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(mrz.parse(mrzDate));
        } catch (ParseException e) {
            return mrzDate;
        }
    }
}
