/*
 * Switches the add-product form between the new-customer and existing-customer input layouts when
 * the radio choice changes. Both choices hide existingCustomerDataLayout, so right after a switch
 * ProductSubmitClickListener takes its new-customer path.
 */
package com.mirefen.acmapp.activities;

import android.view.View;
import android.widget.RadioGroup;

import com.mirefen.acmapp.R;

public class CustomerTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final AddSMEProductActivity activity;

    public CustomerTypeCheckedListener(AddSMEProductActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.radioNewCustomer == checkedId) {
            activity.newCustomerLayout.setVisibility(View.VISIBLE);
            activity.existingCustomerLayout.setVisibility(View.GONE);
            activity.existingCustomerDataLayout.setVisibility(View.GONE);
        } else if (R.id.radioExistingCustomer == checkedId) {
            activity.existingCustomerLayout.setVisibility(View.VISIBLE);
            activity.newCustomerLayout.setVisibility(View.GONE);
            activity.existingCustomerDataLayout.setVisibility(View.GONE);
        }
    }
}
