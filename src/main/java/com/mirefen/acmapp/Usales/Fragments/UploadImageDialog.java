/*
 * Shows a full-width, non-cancelable dialog from upload_image_dialog whose upload button starts an
 * image picker on the host activity. The request code is taken from the "code" argument. onCreate
 * fills code, onCreateView inflates the layout and binds the two buttons, and onStart sets the
 * window to full width and wrap-content height.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirefen.acmapp.R;

import picker.ImagePickerLauncher;

public class UploadImageDialog extends DialogFragment {
    /**
     * Request code string, empty unless the "code" argument supplies one. While empty, upload
     * returns without starting the picker.
     */
    public String code = "";

    @OnClick(R.id.bnUpload)
    public void upload() {

        // The picker answers onActivityResult under this code; the dialog closes for the codes below.
        if (code.isEmpty())
            return;
        // Integer.parseInt fails with NumberFormatException on non-numeric text. requireActivity
        // fails if the dialog has been detached from its activity.
        ImagePickerLauncher.with(requireActivity()).compress(620).start(Integer.parseInt(code));
        // Substring checks, not equality. A code of "2010" contains "201" and dismisses, whereas
        // "404" matches none of the six and keeps the dialog open.
        if (code.contains("900"))
            dismiss();
        else if (code.contains("901"))
            dismiss();
        else if (code.contains("902"))
            dismiss();
        else if (code.contains("903"))
            dismiss();
        else if (code.contains("200"))
            dismiss();
        else if (code.contains("201"))
            dismiss();

    }
    @OnClick(R.id.bnClose)
    public void close() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press closes the dialog even though it is non-cancelable, since the default
        // handling does nothing when cancelable is false.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                getDialog().dismiss();
            }
        };
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString("code", "");
            String terms= getArguments().getString("terms", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.upload_image_dialog, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The window exists from onStart on. getDialog is null when the fragment is not shown
            // as a dialog.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
