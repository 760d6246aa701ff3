package com.mirefen.acmapp.Usales.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirefen.acmapp.R;

import viewbinding.ApiClient;
import viewbinding.ClickListener;

/**
 * Wires the views and click handlers of RequestStatusUsalesActivity; every id looked up here must
 * exist in the activity's layout.
 */
public class RequestStatusUsalesActivity_ViewBinding implements Unbinder {
  public RequestStatusUsalesActivity_ViewBinding(final RequestStatusUsalesActivity target,
      View source) {
    target.etPhoneNum = ApiClient.castView(ApiClient.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'"), R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.tvRejectmessage = ApiClient.castView(ApiClient.findRequiredView(source, R.id.tvRejectmessage, "field 'tvRejectmessage'"), R.id.tvRejectmessage, "field 'tvRejectmessage'", TextView.class);
    target.tvRejectreason = ApiClient.castView(ApiClient.findRequiredView(source, R.id.tvRejectreason, "field 'tvRejectreason'"), R.id.tvRejectreason, "field 'tvRejectreason'", TextView.class);
    // One local is reused for each clickable view, so each listener is attached before the next
    // lookup overwrites it.
    View view;
    view = ApiClient.findRequiredView(source, R.id.bnReApply, "field 'bnReApply' and method 'ReApply'");
    target.bnReApply = ApiClient.castView(view, R.id.bnReApply, "field 'bnReApply'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReApply();
      }
    });
    target.requestStatusLinear = ApiClient.castView(ApiClient.findRequiredView(source, R.id.requestStatusLinear, "field 'requestStatusLinear'"), R.id.requestStatusLinear, "field 'requestStatusLinear'", LinearLayout.class);
    // bnSend only gets a click handler; no field keeps it.
    view = ApiClient.findRequiredView(source, R.id.bnSend, "method 'SendRequest'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendRequest();
      }
    });
  }
}
