/*
 * Builds and shows the offer filter dialog when its view is clicked. onClick inflates the dialog
 * layout and stores the created AlertDialog in the fragment's filterDialog field. It then fills
 * the price, speed and duration spinners from the fragment's packageAmounts, speedValues and
 * commitmentValues maps, each with a placeholder label at position 0. Each spinner gets a
 * selection listener holding the same values without the placeholder, and the reset button gets
 * its own click listener. Any exception inside the outer try is logged rather than thrown.
 */
package app.screens;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.mirefen.acmapp.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class FilterDialogOpener implements View.OnClickListener {
    /**
     * Fragment whose maps feed the spinners and whose filterDialog field receives the built
     * dialog. A null here makes onClick throw NullPointerException before the outer try, so that
     * catch does not cover it.
     */
    public final AvailableOffersFragment fragment;

    public FilterDialogOpener(AvailableOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AvailableOffersFragment availableOffersFragment = fragment;
        Objects.requireNonNull(availableOffersFragment);

        try {
            // Inflated with a null parent because the AlertDialog supplies the container, so no
            // layout params from a parent apply.
            View view = LayoutInflater.from(availableOffersFragment.getActivity()).inflate(R.layout.dialog_filter, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(availableOffersFragment.getActivity(), R.style.MyCustomThemeDialog);
            builder.setView(view);
            // The dialog is created and saved on the fragment before the spinners are filled, so
            // the fragment holds it even if a spinner block fails.
            availableOffersFragment.filterDialog = builder.create();
            Spinner priceSpinner = view.findViewById(R.id.spinnerPrice);
            Spinner speedSpinner = view.findViewById(R.id.spinnerSpeed);
            Spinner durationSpinner = view.findViewById(R.id.spinnerDuration);
            RelativeLayout btnReset = view.findViewById(R.id.btnReset);
            // Each spinner is filled in its own try, so a null map or missing view leaves that
            // spinner unfilled while the others and the reset button are still set up.
            try {
                ArrayList<String> amounts = new ArrayList<String>(availableOffersFragment.packageAmounts.values());
                // first entry is the hint, followed by the available values
                String[] sortedArray = new String[amounts.size() + 1];
                sortedArray[0] = "اختر السعر" ;

                // Values sit one slot behind the placeholder. With two amounts, sortedArray is
                // {placeholder, amount0, amount1}, so spinner position 2 matches amounts index 1,
                // the list the listener receives.
                for (int i = 0; i < amounts.size(); i++) {
                    sortedArray[i + 1] = amounts.get(i).toString();
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(availableOffersFragment.getActivity(), R.layout.spinner_white_item, sortedArray);
                priceSpinner.setAdapter(arrayAdapter);
                priceSpinner.setOnItemSelectedListener(new ItemSelectListener(availableOffersFragment, amounts));
            } catch (Exception e) {
            }
            try {

                ArrayList<String> speedsValues = new ArrayList<String>(availableOffersFragment.speedValues.values());
                // Same placeholder-plus-values layout as the price spinner, built from speedValues
                // in that map's iteration order.
                String[] sortedArray = new String[speedsValues.size() + 1];
                sortedArray[0] = "اختر السرعة" ;
                for (int i = 0; i < speedsValues.size(); i++) {
                    sortedArray[i + 1] = speedsValues.get(i).toString();
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(availableOffersFragment.getActivity(), R.layout.spinner_white_item, sortedArray);
                speedSpinner.setAdapter(arrayAdapter);
                speedSpinner.setOnItemSelectedListener(new PhoneCodeSelectedListener(availableOffersFragment, speedsValues));

            } catch (Exception e) {
            }
            try {
                Map<String, String> treeMap = availableOffersFragment.commitmentValues;
                // Duration options come from commitmentValues and are laid out the same way, with
                // their own placeholder label.
                ArrayList<String> durationList = new ArrayList<String>(treeMap.values());
                String[] sortedArray = new String[durationList.size() + 1];
                sortedArray[0] = "اختر المدة";
                for (int i = 0; i < durationList.size(); i++) {
                    sortedArray[i + 1] = durationList.get(i).toString();
                }

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(availableOffersFragment.getActivity(), R.layout.spinner_white_item, sortedArray);
                durationSpinner.setAdapter(arrayAdapter);
                durationSpinner.setOnItemSelectedListener(new OptionSelectListener2(availableOffersFragment, durationList));

            } catch (Exception e) {
            }
            // The reset button is wired outside the spinner blocks, so it is attached even when
            // all three lists fail to load.
            btnReset.setOnClickListener(new ReportLoadClickListener(availableOffersFragment));
            if (availableOffersFragment.filterDialog.isShowing()) {
                availableOffersFragment.filterDialog.dismiss();
            }
            // Showing is the last step, so an exception anywhere earlier in the outer try skips it
            // and is only logged.
            availableOffersFragment.filterDialog.show();


        } catch (Exception e) {
            Log.e("FilterDialogOpener", "Failed to build or show the filter dialog", e);
        }
    }
}
