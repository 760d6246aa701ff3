/*
 * Shows a list of cases from the shared static casesModel and, when a row is tapped, opens a
 * dialog with that case's comments. onCreateView gives the adapter casesModel's array and this
 * fragment as its click callback. onItemClick then looks up the same array by the tapped position,
 * so the list must not change between binding and tapping.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CasesAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;
import bindings.CasesBinding;
import callbacks.ApiItemClickCallback;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.CaseByStatusModel;

public class CasesFragment extends Fragment implements ApiItemClickCallback
{
	public CasesBinding binding;
	/**
	 * Static, so every instance shares one value. When it is null or empty, no adapter is set and
	 * taps do nothing.
	 */
	public static CaseByStatusModel casesModel;
	public String comments="";


	@Override
	public void onItemClick(int position)
	{
		if(casesModel!=null&&!casesModel.getArray().isEmpty())
		{
			comments=casesModel.getArray().get(position).getComments();
			// Only a non-empty comment opens a dialog; an empty one is ignored.
			if(!comments.isEmpty()||!comments.equals(""))
			{
				FragmentActivity activity1 = requireActivity();
				SweetAlertDialog pDialog=
						app.poi.ScreenHelper.alertDialog(activity1, 0, comments,false);

				// The label is set twice: as the dialog's confirm text, and directly on the button
				// view when that view is found.
				pDialog.setConfirmText("موافق");
				Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
				if(confirmButton!=null){
					confirmButton.setText("موافق");
				}

				app.poi.SweetAlertHelper.showStyled(pDialog,pDialog,activity1);



			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState)
	{
		View view = inflater.inflate
			(R.layout.fragment_cases, container, false);
		int id = R.id.rvListOfCases;
		RecyclerView cases_list = (RecyclerView) app.poi.ViewHelper.find(view, id);

		id = R.id.rvListOfCases;
		if (cases_list != null)
        {
			binding = new CasesBinding
				((ConstraintLayout)view, cases_list);


			// With no cases, the list gets neither an adapter nor a layout manager and stays
			// blank.
			if(casesModel!=null&&!casesModel.getArray().isEmpty())
			{
				CasesAdapter casesAdapter=new CasesAdapter(casesModel.getArray(),this);
				binding.casesList.setAdapter(casesAdapter);
				binding.casesList.setLayoutManager(new LinearLayoutManager(
						requireActivity()));
			}




			return binding.rootView;
		}

		// Reached only when the RecyclerView lookup fails; id supplies the resource name of the
		// missing view for the message.
		String message = "Missing required view with ID: ";
		throw new NullPointerException(message.concat(view.getResources().getResourceName(id))
		);
	}

}
