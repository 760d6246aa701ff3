/*
 * Binds ViewImageDialog's zoomImageView field and its close button inside a view, then clears both
 * on unbind. zoomImageView must exist and be a ZoomImageView, or the constructor throws. The close
 * listener is debouncing, so repeated clicks within one frame run close once.
 */
package com.mirefen.acmapp.Usales.Fragments;

import android.view.View;

import butterknife.Unbinder;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;
import com.mirefen.acmapp.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ViewImageDialog_ViewBinding implements Unbinder {
  private ViewImageDialog target;
  private View source;

  public ViewImageDialog_ViewBinding(final ViewImageDialog target, View source) {
    this.target = target;
    this.source = source;
    target.zoomImageView = Utils.castView(Utils.findRequiredView(source, R.id.zoomImageView, "field 'zoomImageView'"), R.id.zoomImageView, "field 'zoomImageView'", ZoomImageView.class);
    View view;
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
    ViewImageDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw. The field is nulled so the dialog stops
    // holding the old view.
    this.target = null;
    target.zoomImageView = null;
    source.findViewById(R.id.bnClose).setOnClickListener(null);
    source = null;
  }
}
