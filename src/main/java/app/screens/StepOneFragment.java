/*
 * Shows the step_one layout and has no behaviour of its own. The layout is inflated without
 * attaching it to the container, leaving that to the fragment manager.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;

public class StepOneFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.step_one, container, false);
    }


}
