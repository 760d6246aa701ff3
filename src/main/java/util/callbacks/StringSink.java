/*
 * Three callbacks, each accepting one string for the first, second or third position.
 */
package util.callbacks;

public interface StringSink {
    void publishFirst(String firstString);

    void publishSecond(String secondTring);

    void publishThird(String thirdString);

}
