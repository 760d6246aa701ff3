package popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import app.register.RegisterActivityRef;

import listener.RegisterListener;

/**
 * Tells the new seller that the registration request was received; its button closes it and hands
 * on to the listener.
 */
public class PopUpFragment extends DialogFragment {

    public final RegisterListener listener;

    public PopUpFragment() {
        this(null);
    }

    public PopUpFragment(RegisterListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_fragment, container, false);
        view.findViewById(R.id.bnOk).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onRegistered();
            } else if (getActivity() instanceof RegisterUsalseActivity) {
                // Restored by the system without its listener: hand on to the registration screen.
                new RegisterActivityRef((RegisterUsalseActivity) getActivity()).onRegistered();
            }
        });
        return view;
    }
}
