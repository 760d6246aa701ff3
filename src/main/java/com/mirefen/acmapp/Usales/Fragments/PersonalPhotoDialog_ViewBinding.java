package com.mirefen.acmapp.Usales.Fragments;

import android.view.View;

import butterknife.Unbinder;

import com.mirefen.acmapp.R;

import viewbinding.ApiClient;
import viewbinding.ClickListener;

public class PersonalPhotoDialog_ViewBinding implements Unbinder {
  /**
   * Hooks the upload and close buttons in the layout to target's handlers; target is final so the
   * listeners can capture it.
   */
  public PersonalPhotoDialog_ViewBinding(final PersonalPhotoDialog target, View source) {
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
