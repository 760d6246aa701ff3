/* Stand-in for Huawei wisesecurity kfs (not served here): checks one constrained field. */
package validator;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public interface ConstraintValidator {
    String getMessage();

    boolean isValid(Object value);

    void initialize(String fieldName, Annotation annotation) throws KfsValidationException;
}
