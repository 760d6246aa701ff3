package common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A headless fragment kept across configuration changes, holding one value for its activity. */
public class RetainedFragment extends Fragment {
    public Object value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
