/*
 * Turns the area list from the getAreas response into AvailableArea objects and marks each one
 * shown or hidden against the first refcursor entry of the saved Login model. It then closes the
 * shared loading dialog and feeds the list to the fragment's autocomplete field.
 * AvailableAreaFragment creates this handler with itself as the target, so both methods write
 * straight into that fragment's public fields. It relies on AppHelper.loadingIndicator and
 * AppHelper.loadingDialog being set up before the request was sent.
 */
package app.screens;

import json.JsonKey;
import com.google.gson.Gson;
import com.mirefen.acmapp.models.LoginModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import adapters.AreaSuggestAdapter;
import app.callback.ResponseCallback;
import app.json.reflect.TypeCapture;
import app.model.AvailableArea;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class AreasResponseHandler implements ResponseCallback {
    public AreasResponseHandler(
            AvailableAreaFragment source
    ) {
        fragment = source;
    }

    public final AvailableAreaFragment fragment;

    @Override
    public void onError(
            String errorMsg
    ) {
        // An error only closes the loading UI, and the area list is left as it was. Any exception
        // here is swallowed, for example when loadingDialog is already null after an earlier close
        // set it to null.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e){
        }
    }

    @Override
    public void onSuccess(
            Object result,
            String restName
    ) {
        AvailableAreaFragment areaFragment =this.fragment;
        {
            // The anonymous subclass captures the generic type ArrayList<AvailableArea> so Gson
            // builds typed elements. The result object is turned back into text with toString()
            // and parsed as JSON.
            Type listType = new TypeCapture<ArrayList<AvailableArea>>() {
            }.type;
            Gson gson = JsonKey.GSON;
            areaFragment.areas = gson.fromJson(result.toString(), listType);

            for (int i=0 ;i<areaFragment.areas.size();i++){
                String fw = areaFragment.areas.get(i).getAREA_NAME().trim();
                // Only names that split on the literal "&z" into exactly five parts are checked
                // against the login; any other name stays shown. For example "a&zb&zc&zd&ze" gives
                // five parts, and "e" at index 4 is the code compared for polygon logins.
                String [] array = fw.split("&z");
                areaFragment.areas.get(i).setShow(true);
                if (array.length==5){
                    // The login's first refcursor entry decides the flag. For type POLYGON the
                    // area is hidden when part 4 matches its code. For any other type it is hidden
                    // when AREA_CODE, as text, matches that code. All matching ignores case.
                    if (((LoginModel) PrefsHelper.getObject(areaFragment.getActivity(), "Login", LoginModel.class)).getRefcursor().size()!=0) {
                        if (((LoginModel) PrefsHelper.getObject(areaFragment.getActivity(), "Login", LoginModel.class)).getRefcursor().size() > 0) {
                            if (((LoginModel) PrefsHelper.getObject(areaFragment.getActivity(), "Login", LoginModel.class)).getRefcursor().get(0).getType().equalsIgnoreCase("POLYGON")) {
                                if (array[4].equalsIgnoreCase(((LoginModel) PrefsHelper.getObject(areaFragment.getActivity(), "Login", LoginModel.class)).getRefcursor().get(0).getCode())) {
                                    areaFragment.areas.get(i).setShow(false);
                                } else {
                                    areaFragment.areas.get(i).setShow(true);
                                }
                            } else {
                                if (String.valueOf(areaFragment.areas.get(i).getAREA_CODE()).equalsIgnoreCase(((LoginModel) PrefsHelper.getObject(areaFragment.getActivity(), "Login", LoginModel.class)).getRefcursor().get(0).getCode())) {
                                    areaFragment.areas.get(i).setShow(false);
                                } else {
                                    areaFragment.areas.get(i).setShow(true);
                                }
                            }
                        }
                    }
                }
            }

            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e){
            }

            // The list is not pruned here: hidden entries stay in it with show set to false, and
            // the adapter receives the same list object the fragment holds.
            AreaSuggestAdapter adapter = new AreaSuggestAdapter(
                    areaFragment.context, areaFragment.areas
            );
            areaFragment.areaAutoComplete.setAdapter(adapter);
        }


    }
}
