/*
 * Connects BackIDialog's upload and close buttons to its upload and close methods inside a given
 * view, and removes those listeners on unbind. Both ids must exist in source or the constructor
 * throws. The listeners are ButterKnife's debouncing ones, so a second click arriving before the
 * next frame is dropped.
 */
package com.mirefen.acmapp.Usales.Fragments;

import android.view.View;

import butterknife.Unbinder;

import com.mirefen.acmapp.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BackIDialog_ViewBinding implements Unbinder {
  private BackIDialog target;
  private View source;

  public BackIDialog_ViewBinding(final BackIDialog target, View source) {
    this.target = target;
    this.source = source;
    View view;
    view = Utils.findRequiredView(source, R.id.bnUpload, "method 'upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnClose, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /** Clears the bound fields and the click handlers. */
  @Override
  public void unbind() {
    BackIDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;
    source.findViewById(R.id.bnUpload).setOnClickListener(null);
    source.findViewById(R.id.bnClose).setOnClickListener(null);
    source = null;
  }
}
