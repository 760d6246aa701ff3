/*
 * Wires RequestStatusUsalesActivity's views and click handlers to a view tree, and later undoes
 * that wiring. The constructor looks up each required view by id and stores it in the activity's
 * fields. It then attaches debouncing listeners that call ReApply and SendRequest. unbind clears
 * those fields and listeners, and it may run only once.
 */
package com.mirefen.acmapp.Usales.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirefen.acmapp.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RequestStatusUsalesActivity_ViewBinding implements Unbinder {
  private RequestStatusUsalesActivity target;
  private View source;

  /**
   * Utils.findRequiredView throws IllegalStateException when an id is absent from source, and
   * castView throws when the view is not of the named class. A layout missing any of these ids
   * therefore fails here, not later with a null field.
   */
  public RequestStatusUsalesActivity_ViewBinding(final RequestStatusUsalesActivity target,
      View source) {
    this.target = target;
    this.source = source;
    target.etPhoneNum = Utils.castView(Utils.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'"), R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.tvRejectmessage = Utils.castView(Utils.findRequiredView(source, R.id.tvRejectmessage, "field 'tvRejectmessage'"), R.id.tvRejectmessage, "field 'tvRejectmessage'", TextView.class);
    target.tvRejectreason = Utils.castView(Utils.findRequiredView(source, R.id.tvRejectreason, "field 'tvRejectreason'"), R.id.tvRejectreason, "field 'tvRejectreason'", TextView.class);
    View view;
    // bnReApply is both a field and a click target, so one lookup serves both. bnSend below is
    // looked up only for its listener and has no field.
    view = Utils.findRequiredView(source, R.id.bnReApply, "field 'bnReApply' and method 'ReApply'");
    target.bnReApply = Utils.castView(view, R.id.bnReApply, "field 'bnReApply'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReApply();
      }
    });
    target.requestStatusLinear = Utils.castView(Utils.findRequiredView(source, R.id.requestStatusLinear, "field 'requestStatusLinear'"), R.id.requestStatusLinear, "field 'requestStatusLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bnSend, "method 'SendRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendRequest();
      }
    });
  }

  /** Clears the bound fields and the click handlers. */
  @Override
  public void unbind() {
    RequestStatusUsalesActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before anything else, so a second unbind hits the check above and throws.
    this.target = null;
    target.etPhoneNum = null;
    target.tvRejectmessage = null;
    target.tvRejectreason = null;
    target.bnReApply = null;
    target.requestStatusLinear = null;
    source.findViewById(R.id.bnReApply).setOnClickListener(null);
    source.findViewById(R.id.bnSend).setOnClickListener(null);
    source = null;
  }
}
