/*
 * Shows the sales entry form with customer number and name fields. On submit it hands the whole
 * fragment to LocationRequiredListener, which can read those public input fields. The inputs are
 * bound in onCreateView before the listener is attached, so they are set by the time a click
 * arrives.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.mirefen.acmapp.R;

import app.base.BaseFragment;

public class SalesFragment extends BaseFragment {
    public EditText customerNumberInput;
    public EditText customerNameInput;
    public static final int DEFAULT_STATE=0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(
                R.layout.petional_sales, container, false
        );
        customerNumberInput = (EditText) rootView.findViewById(R.id.customerNumber);
        customerNameInput = (EditText) rootView.findViewById(R.id.customerName);

        RelativeLayout submit = (RelativeLayout) rootView.findViewById(R.id.submit);
        submit.setOnClickListener(new LocationRequiredListener(
                this
        ));
        return rootView;
    }

}
