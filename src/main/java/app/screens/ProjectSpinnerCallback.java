/*
 * Fills PointailFormFragment's operator spinner from a lookup response and keeps the owner's
 * operatorId in step with the selection. On status 200 the item names go into an ArrayAdapter
 * behind a prompt entry. The selection listener maps each position back to the item's id before
 * calling checkSubmitOperatorData. A non-200 status or onError leaves the spinner as it was.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.mirefen.acmapp.R;

import app.callback.ResponseCallback;
import app.model.LookupModel;

public class ProjectSpinnerCallback implements ResponseCallback {
    public final PointailFormFragment owner;

    public ProjectSpinnerCallback(PointailFormFragment screen) {
        owner = screen;
    }

    @Override
    public void onSuccess(Object result, String tag) {
        // The cast is outside both try blocks, so a result of another type throws to the caller.
        final LookupModel lookupModel = ((LookupModel) result);
        try {
            if (lookupModel.getStatusCode() == 200) {
                lookupModel.getData().getItems();
                try {
                    // index 0 holds the prompt, so items are shifted by one
                    String[] operatorArray = new String[lookupModel.getData().getItems().size() + 1];
                    operatorArray[0] = "اختر المشغل الحالي";
                    for (int i = 0; i < lookupModel.getData().getItems().size(); i++) {
                        operatorArray[i + 1] = lookupModel.getData().getItems().get(i).getName().toString();
                    }
                    // Uses the owner's activity field as the adapter context.
                    ArrayAdapter<String> projectDataAdapter = new ArrayAdapter<>(owner.activity, R.layout.spinner_white_item, operatorArray);
                    owner.operatorSpinner.setAdapter(projectDataAdapter);
                    owner.operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Choosing the prompt clears operatorId and returns without calling
                            // checkSubmitOperatorData.
                            if (position == 0) {
                                owner.operatorId = "";
                                return;
                            }
                            // Subtracting one undoes the prompt offset; e.g. position 3 reads item
                            // 2. The listener reads the lookupModel of this response, captured
                            // when it was set.
                            owner.operatorId = lookupModel.getData().getItems().get(position - 1).getId() + "";
                            owner.checkSubmitOperatorData();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String msg) {

    }
}
