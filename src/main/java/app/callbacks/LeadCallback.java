package app.callbacks;

/**
 * Receives the answer of the "has a commitment" dialog of a lead: the year the customer's
 * commitment ends and the provider it is with.
 */
public interface LeadCallback {

    void onCommitmentSelected(String year, String provider);
}
