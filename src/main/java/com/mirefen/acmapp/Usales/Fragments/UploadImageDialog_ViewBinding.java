/*
 * Binds UploadImageDialog's upload and close buttons, found inside a view, to its methods and
 * unbinds them once. Either id missing from source makes the constructor throw. The debouncing
 * listeners skip clicks that arrive before the frame after an accepted click.
 */
package com.mirefen.acmapp.Usales.Fragments;

import android.view.View;

import butterknife.Unbinder;

import com.mirefen.acmapp.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class UploadImageDialog_ViewBinding implements Unbinder {
  private UploadImageDialog target;
  private View source;

  public UploadImageDialog_ViewBinding(final UploadImageDialog target, View source) {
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
    UploadImageDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first turns a second unbind into an IllegalStateException.
    this.target = null;
    source.findViewById(R.id.bnUpload).setOnClickListener(null);
    source.findViewById(R.id.bnClose).setOnClickListener(null);
    source = null;
  }
}
