/*
 * Callback for a click on one option's action and for an updated array of checked options.
 */
package app.model;

public interface ItemActionListener {

    void onActionClick(LeadStatusOption option);

    void updateCheckedList(LeadStatusOption[] option);
}
