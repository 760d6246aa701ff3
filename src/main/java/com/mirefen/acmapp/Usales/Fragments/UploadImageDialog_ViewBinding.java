package com.mirefen.acmapp.Usales.Fragments;

import android.view.View;

import butterknife.Unbinder;

import com.mirefen.acmapp.R;

import viewbinding.ApiClient;
import viewbinding.ClickListener;

public class UploadImageDialog_ViewBinding implements Unbinder {
  /**
   * Binds the layout's upload and close buttons to target's handlers; target is final so the
   * listeners can capture it.
   */
  public UploadImageDialog_ViewBinding(final UploadImageDialog target, View source) {
    View view;
    view = ApiClient.findRequiredView(source, R.id.bnUpload, "method 'upload'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    view = ApiClient.findRequiredView(source, R.id.bnClose, "method 'close'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }
}
