package callbacks;

/**
 * Receives the answer of the "call later" dialog of a lead: the day to call on and the number to
 * call.
 */
public interface LeadCallback {

    void requestCall(String date, String number);
}
