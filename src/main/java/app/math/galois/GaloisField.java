/*
 * Does arithmetic modulo 929 through power and logarithm tables built from the seed, on values 0
 * to 928. The shared INSTANCE uses seed 3, and the tables assume the seed's powers reach every
 * nonzero value. zero and one are constant polynomials over this field.
 */
package app.math.galois;

import polynomial.ModulusPolynomial;

public final class GaloisField {
    public static final GaloisField INSTANCE = new GaloisField(929, 3);
    public final int[] expTable;
    public final int[] logTable;
    public final ModulusPolynomial one;
    public final ModulusPolynomial zero;

    public GaloisField(int size, int seed) {
        expTable = new int[size];
        logTable = new int[size];

        int away = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = away;
            // expTable[i] holds seed^i mod size, so seed 3 gives 1, 3, 9, 27, and so on.
            away = (away * seed) % size;
        }
        // Stops before size−1, where the power wraps back to 1, so logTable[1] stays 0.
        // logTable[0] is never written, which is why zero is guarded elsewhere.
        for (int i = 0; i < size - 1; i++)
            logTable[expTable[i]] = i;
        zero = new ModulusPolynomial(this, new int[]{0});
        one = new ModulusPolynomial(this, new int[]{1});
    }

    public int add(int position, int away) {
        return (position + away) % 929;
    }

    public ModulusPolynomial monomial(int degree, int coefficient) {
        if (degree < 0)
            throw new IllegalArgumentException();
        if (coefficient == 0)
            return zero;
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new ModulusPolynomial(this, coefficients);
    }

    public int inverse(int a) {
        if (a == 0)
            throw new ArithmeticException();
        // Example: inverse(3) has log 1 and gives expTable[927], and multiply(3, that) reaches
        // expTable[928 % 928] = 1.
        return expTable[929 - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0)
            return 0;
        // Example: multiply(3, 9) adds logs 1 and 2, giving expTable[3] = 27.
        return expTable[(logTable[a] + logTable[b]) % 928];
    }

    public int subtract(int a, int b) {
        // Example: subtract(5, 7) = (5 + 929 − 7) % 929 = 927; adding 929 keeps the result
        // non-negative.
        return (a + 929 - b) % 929;
    }
}
