/*
 * Callback contract that reports the outcome of a load as one boolean.
 */
package app.callbacks;

public interface LoadResultListener {
    void handleLoadResult(boolean result);
}
