/*
 * Fills the host form's type spinner from a list response whose status is 200. The labels hold a
 * placeholder at index 0 followed by each item's name, so spinner positions run one ahead of item
 * indexes. Choosing a real entry writes that item's id to the host's subscriptionTypeId and asks
 * the host to recheck its submit data. Errors are ignored.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.callback.ResponseCallback;
import app.model.ListResponse;

import com.mirefen.acmapp.R;

/**
 * ResponseCallback that, on status 200, fills the host's spinner with the
 * returned item names behind a placeholder entry and stores the selected
 * item's id on the host.
 */
public class SpinnerItemsCallback implements ResponseCallback {
    public final PointailFormFragment host;

    public SpinnerItemsCallback(PointailFormFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, final String response) {
        final ListResponse data = (ListResponse) result;

        try {
            if (data.getStatusCode().intValue() == 200) {
                data.getData().getItems();
                try {
                    // The array is one longer than the item list to make room for the placeholder.
                    // With 3 items, labels has 4 entries and item i goes to labels[i + 1].
                    String[] labels = new String[data.getData().getItems().size() + 1];
                    labels[0] = "اختر النوع ";
                    for (int i = 0; i < data.getData().getItems().size(); i++) {
                        labels[i + 1] = ((ListResponse.Item) data.getData().getItems().get(i)).getName().toString();
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.host.activity, R.layout.spinner_white_item, labels);
                    this.host.internetTypeSpinner.setAdapter(adapter);
                    this.host.internetTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the placeholder. It clears the id without calling
                            // checkSubmitOperatorData().
                            if (position == 0) {
                                host.subscriptionTypeId = "";
                            } else {
                                // The position is shifted back by one to skip the placeholder, so
                                // position 2 maps to item 1. The id becomes a String by being
                                // joined to "".
                                host.subscriptionTypeId = "" + ((ListResponse.Item) data.getData().getItems().get(position - 1)).getId();
                                host.checkSubmitOperatorData();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(String response) {
    }
}
