package polynomial;

import app.math.galois.GaloisField;

/**
 * Polynomial over a {@link GaloisField}, coefficients from the highest degree down; leading zero
 * coefficients are dropped, so zero is the single coefficient 0.
 */
public final class ModulusPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public ModulusPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] kept = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, kept, 0, kept.length);
        this.coefficients = kept;
    }
}
