/*
 * Shows the MSISDN entries held in the model's MSISDNHASH map, which arrives as a SubmitDataModel
 * under the "homeObj" argument. It puts their count into the header text and lists them in a
 * vertical RecyclerView through MsisdnAdapter. It then records the screen visit with
 * AppHelper.logToDatabase. Arguments must be set before the view is created, because
 * getArguments() is used without a null check.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SubmitDataModel;

import adapters.MsisdnAdapter;
import app.poi.AppHelper;

public class MsisdnSelectFragment extends Fragment {

    public View rootView;
    public RecyclerView msisdnList;
    public SubmitDataModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_msisdn, container, false);
        model = ((SubmitDataModel) getArguments().getSerializable("homeObj"));
        ((TextView) rootView.findViewById(R.id.numbeerOFmsisnd)).setText(app.poi.StringBuilderHelper.startWith("عدد الاشتراكات الفعالة ")
                .append(model.getMSISDNHASH().size()).append("").toString());
        msisdnList = (RecyclerView) rootView.findViewById(R.id.dueAmountRecycler);
        msisdnList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets a snapshot array of the map's values in the map's iteration order,
        // together with the model itself.
        msisdnList.setAdapter(new MsisdnAdapter(getActivity(),model.getMSISDNHASH().values().toArray(),model));
        // A logging failure is swallowed, so it never stops the screen from being returned.
        try {
            AppHelper appHelper = new AppHelper();
            appHelper.logToDatabase(getActivity(),"select_msisdn_screen");
        }catch (Exception e){

        }

        return rootView;
    }
}
