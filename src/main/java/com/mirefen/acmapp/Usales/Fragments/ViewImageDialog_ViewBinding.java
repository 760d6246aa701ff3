package com.mirefen.acmapp.Usales.Fragments;

import android.view.View;

import butterknife.Unbinder;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;
import com.mirefen.acmapp.R;

import viewbinding.ApiClient;
import viewbinding.ClickListener;

public class ViewImageDialog_ViewBinding implements Unbinder {
  /**
   * Binds zoomImageView as a field and bnClose only as a click handler; target is final so the
   * listener can capture it.
   */
  public ViewImageDialog_ViewBinding(final ViewImageDialog target, View source) {
    target.zoomImageView = ApiClient.castView(ApiClient.findRequiredView(source, R.id.zoomImageView, "field 'zoomImageView'"), R.id.zoomImageView, "field 'zoomImageView'", ZoomImageView.class);
    View view;
    view = ApiClient.findRequiredView(source, R.id.bnClose, "method 'close'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }
}
