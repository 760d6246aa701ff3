/*
 * Collects a device serial number, typed in or read from a barcode, and submits it as a subsidy
 * purchase request. A scan goes through scanLauncher, whose result fills the serial field. The
 * activate button then copies that field into the static submitData, shows a loading dialog, and
 * posts the request to api/acm/purchaseSubsidy4GUsale. The reply is handled by a
 * PurchaseSubsidyCallback built from the loader-bound SalesApi and a PurchaseResultHandler for
 * this fragment. submitData must be set before activate is tapped.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.api.PurchaseSubsidyCallback;
import app.api.SalesApi;
import app.poi.AppHelper;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.CaptureAct;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.utilites.CustomEditText;
import bindings.ScanDeviceCodeBinding;
import prefs.PrefsHelper;

import java.util.HashMap;

public class ScanDeviceCodeFragment extends Fragment implements View.OnClickListener
{
	public ScanDeviceCodeBinding binding;
	public static SubmitDataModel submitData;
	/**
	 * Registered in a field initializer so the launcher exists before the fragment is created, as
	 * AndroidX requires for activity-result launchers. A cancelled scan returns null contents.
	 */
	public androidx.activity.result.ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult
			(new ScanContract(), result -> {
				// A scanned serial is put in the field, where the activate button reads it.
				if (result.getContents() != null) {
					binding.serialInput.setText(result.getContents());
				}
			});

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState)
	{
		View view = inflater.inflate
			(R.layout.fragment_scan_device_code4_g, container, false);
		// Each lookup first updates id, so on failure the message below names the first view that
		// is missing.
		int id = R.id.btnActivate;
		Button button = app.poi.ViewHelper.find(view, id);
		if (button != null) {
			id = R.id.deviceScanCodeContainer;
			LinearLayout linearLayout = app.poi.ViewHelper.find(view, id);
			if (linearLayout != null) {
				id = R.id.etDeviceScanResult;
				CustomEditText editText = app.poi.ViewHelper.find(view, id);
				if (editText != null) {
					id = R.id.ivScanDeviceCode;
					ImageView imageView = app.poi.ViewHelper.find(view, id);
					if (imageView != null) {
						binding = new ScanDeviceCodeBinding
							((ScrollView)view, button, linearLayout, editText, imageView);
						// This fragment handles clicks on both the scan icon and the activate
						// button, and onClick tells them apart by view ID.
						imageView.setOnClickListener(this);
						binding.activateButton.setOnClickListener(this);
						binding.serialInput.addTextChangedListener(new EmptyInputWatcher(this));


						return binding.rootView;
					}
				}
			}
		}
		String message = "Missing required view with ID: ";
		throw new NullPointerException(message.concat(view.getResources().getResourceName(id))
		);
	}

	@Override
public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btnActivate)
		{
			// Read from the field at tap time, so a scanned value and a typed value are treated
			// the same.
			submitData.setDeviceSerial(binding.serialInput.getText().toString());

			String deviceSerial = submitData.getDeviceSerial();
			Activity activity = requireActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View dialogView = activity.getLayoutInflater().inflate
					(R.layout.new_animation_layout, null);
			AppHelper.loadingIndicator = dialogView.findViewById
					(R.id.avi);

			builder.setView(dialogView);
			AppHelper.loadingDialog = builder.create();
			AppHelper.loadingDialog.getWindow().
					setBackgroundDrawableResource(R.color.transparent);
			AppHelper.loadingDialog.setCancelable(false);
			AppHelper.loadingDialog.show();

			SalesApi salessApi = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);


			PurchaseResultHandler purchaseResultHandler
			= new PurchaseResultHandler(this);
		FragmentActivity activity1 = requireActivity();


		HashMap<String,String> info=new HashMap<>();
		// The serial and the user name go through encryptWithSettingsKey, while the billing number
		// is sent as stored. The login is read from preferences twice and must exist.
		info.put("SERIAL_NUMBER",new AppHelper().encryptWithSettingsKey(deviceSerial,activity1));

		info.put("VERSION","android_6");

		info.put("LANGUAGE","ar");


			info.put("MSISDN",
					((LoginModel) PrefsHelper.read(activity1, "Login", LoginModel.class)).
					getBillingNumber());


			info.put
			(
					"USER_NAME", new AppHelper().encryptWithSettingsKey
							(((LoginModel) PrefsHelper.read(activity1, "Login", LoginModel.class)).
									getUSER_NAME(),activity1)
			);


			ApiClient apiClient = new ApiClient();
            apiClient.post("api/acm/purchaseSubsidy4GUsale", info, new PurchaseSubsidyCallback(salessApi, purchaseResultHandler));


		} else if (id == R.id.ivScanDeviceCode) {


			ScanOptions options = new ScanOptions();
			options.setPrompt("Scan a barcode");
			options.setOrientationLocked(true);
			options.setBeepEnabled(true);
			options.setCaptureActivity(CaptureAct.class);
			// The scanned code comes back to the scanLauncher callback, not to onClick.
			scanLauncher.launch(options,null);


		}
	}
}
