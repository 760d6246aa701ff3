/*
 * Shows a vertical list by inflating the contractor home layout, finding its RecyclerView and
 * giving it a LinearLayoutManager and a ContractorHomeAdapter built from the host activity. The
 * root view and the list are kept in public fields that are set on each onCreateView call, so they
 * are null until the view is first created.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

import adapters.ContractorHomeAdapter;

public class AppointmentsFragment extends Fragment {

    public RecyclerView appointmentList;
    public View rootView;


    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * one must stay.
     */
    public AppointmentsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_contractor, container, false);
        appointmentList = (RecyclerView) rootView.findViewById(R.id.appointmentRecyclerView);
        // A RecyclerView lays out no rows without a layout manager, so this must be set for the
        // adapter's items to appear.
        appointmentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        appointmentList.setAdapter(new ContractorHomeAdapter(getActivity()));
        return rootView;
    }
}
