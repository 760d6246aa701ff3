/*
 * Shows an image from a URL in a zoomable view inside a full-width, non-cancelable dialog.
 * newInstance stores the URL under "image" and onCreate copies it to imageUrl. onAttach keeps the
 * context Picasso needs, and onCreateView binds zoomImageView and starts the load. The close
 * button dismisses the dialog.
 */
package com.mirefen.acmapp.Usales.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;
import com.squareup.picasso.Picasso;
import com.mirefen.acmapp.R;

public class ViewImageDialog extends DialogFragment {
    public String imageUrl = "";
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, where Picasso uses
     * it.
     */
    public Context context;

    @BindView(R.id.zoomImageView)
    public ZoomImageView zoomImageView;
    public static ViewImageDialog newInstance(String image) {
        ViewImageDialog viewImageDialog = new ViewImageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("image", image);
        viewImageDialog.setArguments(bundle);
        return viewImageDialog;
    }

    @OnClick(R.id.bnClose)
    public void close() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press is forwarded to the host activity instead of dismissing. The outcome depends
        // on that activity, because the dialog cannot cancel itself.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
            }
        };
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // The URL defaults to empty when newInstance was not used or no "image" key was set.
            imageUrl= getArguments().getString("image","");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.view_image_dialog, container, false);
        ButterKnife.bind(this, view);
        // Only exceptions raised while the load is being set up fall back to the launcher icon. A
        // download that fails later is not reported, because the callback passed to into is null.
        try{
            Picasso.with(context).load(imageUrl)
                    .into(zoomImageView,null);
        }catch (Exception e){
            zoomImageView.setImageResource(R.mipmap.ic_launcher);
        }



        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
