/*
 * Integer check for a Min constraint: initialize reads the bound and builds the error message from
 * the annotation, and isValid then accepts null or any Integer at or above the bound. initialize
 * has to run first; before that minValue is 0 and getMessage returns null.
 */
package app.validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

import constraint.Min;
import location.util.LocationUtils;
import validator.ConstraintValidator;

public class IntegerMinValidator implements ConstraintValidator {
    public long minValue;
    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isValid(Object obj) {
        // The cast throws if the value is not an Integer.
        Integer num = (Integer) obj;
        // A null value passes.
        if (num == null) {
            return true;
        }
        // No int can reach a bound above Integer.MAX_VALUE, so every non-null value fails, e.g. a
        // minValue of 3000000000.
        if (minValue > 2147483647L) {
            return false;
        }
        // The long bound is turned into an int through its decimal string, e.g. minValue 5: the
        // value 7 passes and 3 fails.
        return num.compareTo(Integer.parseInt(minValue + "")) >= 0;
    }

    /**
     * str goes with the annotation into greaterOrEqualMessage, which produces the text that
     * getMessage returns.
     */
    @Override
    public void initialize(String str, Annotation annotation) throws KfsValidationException {
        Min minAnnotation = (Min) annotation;
        message = LocationUtils.greaterOrEqualMessage(minAnnotation, str);
        minValue = minAnnotation.value();
    }
}
