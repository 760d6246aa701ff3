/*
 * Builds request parameters for a sales flow and sends them through ApiClient. The values come
 * from a SubmitDataModel, the login object stored in preferences and a few boolean preference
 * flags. Each method fills a new string-keyed map and encrypts some identifiers and phone numbers
 * with AppHelper.encryptWithSettingsKey. Most methods then pass a wrapping ResponseCallback that
 * parses the response text with the shared JsonKey.GSON into a typed model before handing it to
 * the caller's callback. When that parse fails, the caller gets onError and AppHelper's static
 * loading indicator and dialog are closed. The fiber coverage lookup and the document upload build
 * their own Retrofit service against separate base URLs instead.
 */
package app.api;

import json.JsonKey;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.CreateSubscrptiionModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.OffersResponseModel;
import com.mirefen.acmapp.models.RequestCustomerApprovalModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.utilites.GPSLocation;
import app.model.ApiResult;
import app.model.ProcedureResult;
import app.poi.AppHelper;
import builders.RetrofitBuilderProvider;
import app.callback.ResponseCallback;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.MultipartBody;
import prefs.PrefsHelper;
import retrofit2.Retrofit;
import services.ServiceCreator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Has no fields, and every method creates its own map and ApiClient, so one instance can serve any
 * number of calls in any order. The only state these methods touch outside their own locals is the
 * static loading indicator and dialog in AppHelper, and the Login object and flags read from
 * preferences.
 */
public class SalesApi {

    /**
     * Sends the national number, the two ID types and IDs, the nationality code and a birth date
     * to the ACM ValidateNID endpoint, and returns the reply to the caller as a ProcedureResult.
     * PRODUCT_TYPE and BIRTH_DATE are added only in some cases, so the server can get different
     * key sets for the same customer depending on device flags and nationality.
     */
    public void validateNid(Context context, String nid, SubmitDataModel model, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // An empty nid is sent as an empty value rather than encrypted. A null nid throws here,
        // before any map is sent, and the exception leaves this method without calling the
        // callback.
        if (nid.equals("")) {
            params.put("NID", "");
        } else {
            // Only a non-empty nid reaches encryption, so an empty string never passes through
            // encryptWithSettingsKey.
            params.put("NID", new AppHelper().encryptWithSettingsKey(nid,context));
        }

        params.put("LANGUAGE", "ar");
        params.put("VERSION", "android_6");
        params.put("ID_TYPE_1", model.getID_TYPE_1());
        params.put("ID_TYPE_2", model.getID_TYPE_2());
        params.put("ID_1", model.getID_1());
        params.put("ID_2", model.getID_2());
        params.put("NAT_CODE", model.getNAT_CODE());
        // IS_ALLOW_5G is checked first and wins over IS_UFA, so a device with both flags set sends
        // 5G. With neither flag set, the PRODUCT_TYPE key is left out of the map entirely rather
        // than sent empty.
        if (PrefsHelper.getBoolean(context, "IS_ALLOW_5G", false)) {
            params.put("PRODUCT_TYPE", "5G");
        } else {
            if (PrefsHelper.getBoolean(context, "IS_UFA", false)) {
                params.put("PRODUCT_TYPE", "FTTH");
            }
        }
        // A failure anywhere in this block is swallowed, and the request still goes out with no
        // BIRTH_DATE key. That happens when NAT_CODE is null (toString throws) or when the stored
        // birth date does not match the dd-MM-yyyy pattern.
        try {
            // Only the JO nationality code gets a real birth date. It is read as day-month-year
            // with dashes and rewritten as month/day/year with slashes, so the day and month swap
            // places. Every other code sends BIRTH_DATE as an empty string.
            if (model.getNAT_CODE().toString().equals("JO")) {
                // Locale.ENGLISH keeps the digit parsing independent of the device locale, so a
                // device set to another language still reads the stored date.
                Date date1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(model.getDOB());
                @SuppressLint("SimpleDateFormat") DateFormat format2 = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                String finalDate = format2.format(date1);
                params.put("BIRTH_DATE", finalDate);
            } else {
                params.put("BIRTH_DATE", "");
            }
        } catch (Exception e) {
        }
        ApiClient restHelper = new ApiClient();
        // The request is sent whatever happened in the blocks above. The anonymous callback only
        // forwards errors and converts a successful body before it reaches the caller.
        restHelper.callAcmEndpoint("api/ACM/ValidateNID", params, new ResponseCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(Object object, String message) {
                try {
                    Gson gsonObj = JsonKey.GSON;
                    // The response object is turned back into text with toString and parsed again,
                    // so it must render as JSON text matching ProcedureResult for the caller to
                    // receive a result.
                    ProcedureResult result = gsonObj.fromJson(object.toString(), ProcedureResult.class);
                    callback.onSuccess(result, message);

                } catch (JsonSyntaxException e) {
                    callback.onError(e.getMessage());

                    // A response body that doesn't parse as the expected model ends here. The
                    // caller's callback gets onError, and the shared loading indicator and dialog
                    // are closed. The dialog field is cleared so a later
                    // screen builds a new dialog.
                    try {

                        // The indicator is hidden before the dialog is checked. If hide throws,
                        // the empty catch below skips the dialog dismissal as well.
                        AppHelper.loadingIndicator.hide();
                        // The static dialog is cleared only when it was showing. A dialog that
                        // exists but is hidden stays assigned.
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        });
    }

    /**
     * Sends a full fiber subscription order to the ACM CreateFiberSubscriptionDynamic endpoint and
     * returns the reply as a CreateSubscrptiionModel. Most keys sit in their own try, so a getter
     * that throws only drops or blanks its own key. The request is still sent with whatever keys
     * were filled. transactionID is stored as PAY_WRITEOFF_ID without change.
     */
    public void createFiberSubscription(final Activity activity, SubmitDataModel model, String transactionID, ResponseCallback callback) {
        HashMap params = new HashMap<>();
        try {
            // IS_BUSINESS is sent as the text of the model's value. A null value and a getter that
            // throws both fall back to the string false.
            if (model.getIs_business() == null) {
                params.put("IS_BUSINESS", "false");
            } else {
                params.put("IS_BUSINESS", model.getIs_business().toString());
            }
        } catch (Exception e) {
            params.put("IS_BUSINESS", "false");
        }
        // These refcursor-based keys share one try. If getRefcursor() returns null, AREA_CODE is
        // already in the map, but SPEED, other_notes, COMMITMENT, FREE_MONTHS and EXTENDER are all
        // left out.
        try {
            if (model.getAREA_CODE() == null) {
                params.put("AREA_CODE", "");
            } else {
                params.put("AREA_CODE", model.getAREA_CODE());
            }
            if (model.getRefcursor().getSpeed() == null) {
                params.put("SPEED", "");
                params.put("other_notes", "");
            } else {
                // The speed value is sent under two keys, SPEED and other_notes. When speed is
                // null both are set to an empty string together.
                params.put("SPEED", model.getRefcursor().getSpeed());
                params.put("other_notes", model.getRefcursor().getSpeed());
            }
            if (model.getRefcursor().getCommitment() == null) {
                params.put("COMMITMENT", "");
            } else {
                // Appending an empty string turns a non-string commitment value into its text, for
                // example a number 12 becomes "12". FREE_MONTHS and EXTENDER below use the same
                // conversion.
                params.put("COMMITMENT", model.getRefcursor().getCommitment() + "");
            }
            if (model.getRefcursor().getFreeMonths() == null) {
                params.put("FREE_MONTHS", "");
            } else {
                params.put("FREE_MONTHS", model.getRefcursor().getFreeMonths() + "");
            }
            if (model.getRefcursor().getExtender() == null) {
                params.put("EXTENDER", "");
            } else {
                params.put("EXTENDER", model.getRefcursor().getExtender() + "");
            }
        } catch (Exception e) {
        }

        try {
            params.put("LANGUAGE", "ar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("VERSION", "android_6");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Normalises and encrypts the contact number. A leading 0 is replaced by 962, so "0123"
        // becomes "962123". An empty number is encrypted as it is. A null number throws at
        // length(), and CONTACT_NUMBER is then left out of the map.
        try {
            // encrypt
            AppHelper appHelper = new AppHelper();
            String modifiedPhoneNumber = model.getContactNumber();
            if ((modifiedPhoneNumber.length() != 0) && (modifiedPhoneNumber.charAt(0) == '0')) {
                // substring(1, length) drops only the first character, so only one leading zero is
                // replaced. "00123" becomes "9620123".
                modifiedPhoneNumber = "962" + modifiedPhoneNumber.substring(1, modifiedPhoneNumber.length());
            }
            String encryptedPhone1 = appHelper.encryptWithSettingsKey(modifiedPhoneNumber,activity);
            params.put("CONTACT_NUMBER", encryptedPhone1);

        } catch (Exception e) {
        }
        try {
            AppHelper appHelper = new AppHelper();
            // The dealer ID comes from the Login object stored in preferences and is encrypted
            // before sending. If no login is stored, or its ID cannot be encrypted, DEALER_ID is
            // missing from the request.
            LoginModel userModel = (LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class);
            String dealerId = appHelper.encryptWithSettingsKey(userModel.getId(),activity);
            params.put("DEALER_ID", dealerId);
        } catch (Exception e) {
        }
        try {
            params.put("F_NAME", model.getFirstname());
        } catch (Exception e) {
        }

        try {
            params.put("S_NAME", model.getSecname());
        } catch (Exception e) {
        }
        try {
            params.put("T_NAME", model.getThirdname());
        } catch (Exception e) {
        }
        try {
            params.put("L_NAME", model.getLastname());
        } catch (Exception e) {
        }
        try {
            // The street name doubles as ADDRESS. A null street name throws at toString and is
            // sent as an empty ADDRESS instead.
            params.put("ADDRESS", model.getStreetName().toString());
        } catch (Exception e) {
            params.put("ADDRESS", "");
        }

        try {
            // encrypt
            AppHelper appHelper = new AppHelper();
            String national = model.getNational();
            // The national number is encrypted here, while getOffersByNid and get4GProducts send
            // the same model value as plain text.
            String nidEnc = appHelper.encryptWithSettingsKey(national,activity);
            params.put("NID", nidEnc);
        } catch (Exception e) {
        }

        try {
            params.put("PACKAGE_CODE", model.getRefcursor().getPackageCode());
        } catch (Exception e) {
        }

        try {
            // encrypt
            AppHelper appHelper = new AppHelper();
            String modifiedPhoneNumber = model.getALTContactNumber();
            // Same leading-zero rewrite as the main contact number, so "0456" is sent encrypted as
            // "962456". Unlike the main number, a failure here prints a stack trace before the key
            // is skipped.
            if ((modifiedPhoneNumber.length() != 0) && (modifiedPhoneNumber.charAt(0) == '0')) {
                modifiedPhoneNumber = "962" + modifiedPhoneNumber.substring(1, modifiedPhoneNumber.length());
            }
            String encryptedPhone2 = appHelper.encryptWithSettingsKey(modifiedPhoneNumber,activity);
            params.put("ALT_CONTACT_NUMBER", encryptedPhone2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            params.put("EMAIL", model.getEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (model.getAppoinmentDate() == null) {
                params.put("APPOINTMENT_DATE", "");
            } else {
                params.put("APPOINTMENT_DATE", model.getAppoinmentDate());
            }
        } catch (Exception e) {
            params.put("APPOINTMENT_DATE", "");
        }
        try {
            if (model.getAppoinmentDateID() == null) {
                params.put("APPOINTMENT_ID", "");
            } else {
                params.put("APPOINTMENT_ID", model.getAppoinmentDateID());
            }
        } catch (Exception e) {
            params.put("APPOINTMENT_ID", "");
        }
        try {
            if (model.getSALE_TYPE() == null) {
                params.put("SALE_TYPE", "");
            } else {
                params.put("SALE_TYPE", model.getSALE_TYPE());
            }
        } catch (Exception e) {
        }

        try {
            // PAYMENT_AMOUNT is the package total from the refcursor. When the refcursor itself is
            // null, the key is left out rather than sent empty.
            if (model.getRefcursor().getPackageTotalAmount() == null) {
                params.put("PAYMENT_AMOUNT", "");
            } else {
                params.put("PAYMENT_AMOUNT", model.getRefcursor().getPackageTotalAmount());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getRefcursor().getPromFlag() == null) {
                params.put("PROMO_FLAG", "");
            } else {
                params.put("PROMO_FLAG", model.getRefcursor().getPromFlag());
            }
        } catch (Exception e) {
        }

        // This check sits outside any try. A null or empty TDD number sends PROMO_MSISDN as "".
        if (model.getTDDNumber() != null && !model.getTDDNumber().equals("")) {
            params.put("PROMO_MSISDN", model.getTDDNumber().toString());
        } else {
            params.put("PROMO_MSISDN", "");
        }

        try {
            // transactionID is put as given, so a null ID is stored as a null value in the map
            // rather than an empty string.
            params.put("PAY_WRITEOFF_ID", transactionID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("PAY_WRITEOFF_AMOUNT", model.getWriteOffAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // These three puts sit outside any try and store whatever the getters return. A null birth
        // date, gender or building number becomes a null map value instead of an empty string.
        params.put("BIRTHDATE", model.getDOB());
        params.put("GENDER", model.getGender());

        params.put("BUILDING_NUMBER", model.getBuildingNumber());
        try {
            // STREET_NAME repeats the street value already sent as ADDRESS. The difference is that
            // it is passed as the getter's object, without toString.
            if (model.getStreetName() == null) {
                params.put("STREET_NAME", "");
            } else {
                params.put("STREET_NAME", model.getStreetName());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getParcelCOde() == null) {
                params.put("PARCEL_CODE", "");
            } else {
                params.put("PARCEL_CODE", model.getParcelCOde());
            }
        } catch (Exception e) {
        }
        // The model's user coordinates are sent under X_LAN and Y_LAN with no null handling,
        // unlike the blanked keys around them.
        params.put("X_LAN", model.getUserlat());
        params.put("Y_LAN", model.getUserlong());

        try {
            params.put("AREA", model.getArea());
        } catch (Exception e) {
            params.put("AREA", "");
        }

        try {
            params.put("COVERAGE_TYPE", model.getCovargeType());
        } catch (Exception e) {
            params.put("COVERAGE_TYPE", "");
        }

        try {
            params.put("GOVERNATE", model.getGOVERNORATE());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (model.getCITY() == null) {
                params.put("CITY", "");
            } else {
                params.put("CITY", model.getCITY());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getPAYMENT_METHOD() == null) {
                params.put("PAYMENT_METHOD", "");
            } else {
                params.put("PAYMENT_METHOD", model.getPAYMENT_METHOD());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getID_TYPE_1() == null) {
                params.put("ID_TYPE_1", "");
            } else {
                params.put("ID_TYPE_1", model.getID_TYPE_1());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getID_TYPE_2() == null) {
                params.put("ID_TYPE_2", "");
            } else {
                params.put("ID_TYPE_2", model.getID_TYPE_2());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getID_1() == null) {
                params.put("ID_1", "");
            } else {
                params.put("ID_1", model.getID_1());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getID_2() == null) {
                params.put("ID_2", "");
            } else {
                params.put("ID_2", model.getID_2());
            }
        } catch (Exception e) {
        }

        try {
            // MF_TYPE is filled from the payment method as well, so it always carries the same
            // value as PAYMENT_METHOD above.
            if (model.getPAYMENT_METHOD() == null) {
                params.put("MF_TYPE", "");
            } else {
                params.put("MF_TYPE", model.getPAYMENT_METHOD());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getCONN_FEES_TYPE_FLAG() == null) {
                params.put("CONNECTION_FEES_TYPE", "");
            } else {
                params.put("CONNECTION_FEES_TYPE", model.getCONN_FEES_TYPE_FLAG());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getDEPOSIT_FEES_TYPE_FLAG() == null) {
                params.put("DEPOSITE_FEES_TYPE", "");
            } else {
                params.put("DEPOSITE_FEES_TYPE", model.getDEPOSIT_FEES_TYPE_FLAG());
            }
        } catch (Exception e) {
        }
        try {
            params.put("NAT_CODE", model.getNAT_CODE());
        } catch (Exception e) {
            params.put("NAT_CODE", "");
        }

        try {
            // IMAGE_ID carries the model's incident number, or an empty string when there is none.
            if (model.getIncident_number() == null) {
                params.put("IMAGE_ID", "");
            } else {
                params.put("IMAGE_ID", model.getIncident_number());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getLEAD_ID() == null) {
                params.put("LEAD_ID", "");
            } else {
                params.put("LEAD_ID", model.getLEAD_ID());
            }
        } catch (Exception e) {
        }

        // The request goes out with every key that survived its own try. Keys whose getters threw
        // and had no fallback are absent from the map.
        ApiClient restHelper = new ApiClient();
        restHelper.callAcmEndpoint("api/ACM/CreateFiberSubscriptionDynamic", params, new ResponseCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(Object response, String message) {
                try {
                    Gson gsonObj = JsonKey.GSON;
                    CreateSubscrptiionModel result = gsonObj.fromJson(response.toString(), CreateSubscrptiionModel.class);
                    callback.onSuccess(result, message);

                } catch (JsonSyntaxException e) {
                    callback.onError(e.getMessage());

                    try {

                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        });
    }

    /**
     * Asks the ACM UsaleGet4GProduct endpoint for products and returns the reply as an
     * OffersResponseModel. All keys share one try, so the first failure stops filling the map,
     * only prints a stack trace, and the request is still sent with the keys placed so far. The
     * user name is encrypted, but NID and DEALER_ID are sent as plain text.
     */
    public void get4GProducts(Context context, SubmitDataModel model, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        try {
            // encrypt
            AppHelper appHelper = new AppHelper();
            // Reading the stored Login is the first step, so if no login is stored the map stays
            // empty and the request is sent with no keys at all.
            LoginModel userModel = (LoginModel) PrefsHelper.getObject(context, "Login", LoginModel.class);
            String userName = appHelper.encryptWithSettingsKey(userModel.getUSER_NAME(),context);
            params.put("USER_NAME", userName);
            params.put("NID", model.getNational());
            // The Login object is read from preferences a second time here instead of reusing
            // userModel. Both reads use the same Login key.
            params.put("DEALER_ID", ((LoginModel) PrefsHelper.getObject(context, "Login", LoginModel.class)).getId());
            params.put("AREA_CODE", model.getAREA_CODE());
            params.put("NAT_CODE", model.getNAT_CODE());
            params.put("VERSION", "android_6");
            // TYPE is the only key that get5GProducts does not send. It carries the model's 4G
            // type.
            params.put("TYPE", model.getType4G());
            params.put("LANGUAGE", "ar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient restHelper = new ApiClient();
        restHelper.callAcmEndpoint("api/ACM/UsaleGet4GProduct", params, new ResponseCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(Object response, String message) {
                try {
                    Gson gsonObj = JsonKey.GSON;
                    OffersResponseModel result = gsonObj.fromJson(response.toString(), OffersResponseModel.class);
                    callback.onSuccess(result, message);
                } catch (JsonSyntaxException e) {
                    callback.onError(e.getMessage());

                    try {

                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        });
    }

    /**
     * Same request shape as get4GProducts but sent to UsaleGet5GProduct, without a TYPE key. It
     * shares the same rule that a failure part way leaves a partial map that is still sent.
     */
    public void get5GProducts(Context context, SubmitDataModel model, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        try {
            // encrypt
            AppHelper appHelper = new AppHelper();
            LoginModel userModel = (LoginModel) PrefsHelper.getObject(context, "Login", LoginModel.class);
            String userName = appHelper.encryptWithSettingsKey(userModel.getUSER_NAME(),context);
            params.put("USER_NAME", userName);
            params.put("NID", model.getNational());
            params.put("DEALER_ID", ((LoginModel) PrefsHelper.getObject(context, "Login", LoginModel.class)).getId());
            params.put("AREA_CODE", model.getAREA_CODE());
            params.put("NAT_CODE", model.getNAT_CODE());
            params.put("VERSION", "android_6");
            params.put("LANGUAGE", "ar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient restHelper = new ApiClient();
        restHelper.callAcmEndpoint("api/ACM/UsaleGet5GProduct", params, new ResponseCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(Object response, String message) {
                // The 4G and 5G replies are parsed into the same OffersResponseModel, so both
                // endpoints must return that shape.
                try {
                    Gson gsonObj = JsonKey.GSON;
                    OffersResponseModel result = gsonObj.fromJson(response.toString(), OffersResponseModel.class);
                    callback.onSuccess(result, message);
                } catch (JsonSyntaxException e) {
                    callback.onError(e.getMessage());

                    try {

                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        });
    }

    /**
     * Requests offers for a customer from the ACM GetOffersByNIDDynamic_UFA endpoint. Unlike the
     * other methods, the dealer ID is supplied by the caller rather than read from preferences.
     * Reply handling is delegated to OffersByNidCallback, built from this instance and the
     * caller's callback.
     */
    public void getOffersByNid(SubmitDataModel model, String dealerId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();

        // If both the national number and ID_1 fail here, the exception is swallowed and the
        // request goes out with no NID key.
        try {
            // fall back to the first ID when there is no national number
            if (model.getNational() == null || model.getNational().toString().isEmpty()) {
                params.put("NID", model.getID_1());
            } else {
                params.put("NID", model.getNational());
            }
        } catch (Exception e) {
        }

        params.put("DEALER_ID", dealerId);
        // From here on nothing is guarded. A null model throws out of the method before any
        // request is made.
        if (model.getAREA_CODE() == null) {
            params.put("AREA_CODE", "");
        } else {
            params.put("AREA_CODE", model.getAREA_CODE());
        }
        params.put("NAT_CODE", model.getNAT_CODE());
        ApiClient restHelper = new ApiClient();
        // No JSON parsing happens in this method; what the caller receives depends on
        // OffersByNidCallback.
        restHelper.callAcmEndpoint("api/acm/GetOffersByNIDDynamic_UFA", params, new OffersByNidCallback(this, callback));
    }

    /**
     * Looks up fiber coverage by putting both values straight into the path, address first, then
     * area code. Area code "A1" with address "B2" gives getFiberCoverage/B2/A1. The values are not
     * encoded, so a slash inside either one adds an extra path segment. The parameter map is sent
     * empty.
     */
    public void getFiberCoverage(String areaCode, String fiberAddress, ResponseCallback callback) {

        String url = "getFiberCoverage" + "/" + fiberAddress + "/" + areaCode;
        HashMap<String, String> params = new HashMap<>();
        ApiClient restHelper = new ApiClient();
        // LocationCallback wraps the caller's callback, and RetrofitCallback receives it together
        // with the ApiClient instance.
        LocationCallback listener = new LocationCallback(this, callback);
        // the coverage lookup goes to the GIS service instead of the default API
        Retrofit.Builder builder = RetrofitBuilderProvider.forBaseUrl("https://gis.example/GisRestService/RestServiceImpl.svc/");
        // The HTTP client comes from a second ApiClient built for this relative URL. It is set as
        // the call factory on a builder whose base URL differs from the one ApiClient's endpoint
        // helpers use.
        builder.callFactory(new ApiClient().createHttpClient(url));
        // A fresh default Gson converter is created here rather than reusing JsonKey.GSON, so any
        // custom settings in the shared instance do not apply to this call.
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        ((ApiClient.ApiService) ServiceCreator.create(builder.converterFactories(), converterFactory, builder, ApiClient.ApiService.class))
                .getByUrl(url, params).enqueue(new RetrofitCallback(restHelper, listener));
    }

    /**
     * Sends a log record of the submission to the sales acms/log endpoint and ignores the reply.
     * Both callback methods are empty, so neither success nor failure reaches the caller.
     * Identifiers such as nid and dealer_id are sent in plain text under lowercase keys.
     */
    public void logSubmission(Activity activity, SubmitDataModel model) {
        HashMap<String, String> logParams = new HashMap<>();
        try {

            // All keys share one try. A getter that throws stops the filling, and the partial map
            // is still sent.
            logParams.put("LANGUAGE", "ar");
            logParams.put("VERSION", "android_6");

            LoginModel userModel = (LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class);
            logParams.put("dealer_id", userModel.getId());

            logParams.put("f_name", model.getFirstname());
            logParams.put("s_name", model.getSecname());
            logParams.put("t_name", model.getThirdname());
            logParams.put("l_name", model.getLastname());
            // A null street name throws at toString here, and the package code, email, appointment
            // and sale type keys that follow are then never added.
            logParams.put("ADDRESS", model.getStreetName().toString());
            logParams.put("nid", model.getNational());
            logParams.put("package_code", model.getRefcursor().getPackageCode());
            logParams.put("email", model.getEmail());
            logParams.put("appointment_date_log", model.getAppoinmentDate());
            logParams.put("appointment_id", model.getAppoinmentDateID());
            logParams.put("sale_type", model.getSALE_TYPE());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient restRequest = new ApiClient();
        restRequest.callSalesEndpoint("acms/log", logParams, new ResponseCallback() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Object object, String message) {

            }
        });

    }

    /**
     * Sends the order summary to the sales acms endpoint, which the method names as requesting
     * customer approval. The reply is returned as a RequestCustomerApprovalModel. Unlike
     * createFiberSubscription, identifiers and the contact number here go unencrypted.
     */
    public void requestCustomerApproval(Activity activity, SubmitDataModel model, ResponseCallback callback) {
        HashMap params = new HashMap<>();
        // Everything below is in one try block. The first getter that throws stops filling the
        // map, and the request is then not sent; the caller gets onError instead.
        try {
            if (model.getAREA_CODE() == null) {
                params.put("AREA_CODE", "");
            } else {
                params.put("AREA_CODE", model.getAREA_CODE());
            }
            if (model.getRefcursor().getSpeed() == null) {
                params.put("other_notes", "");
            } else {
                params.put("other_notes", model.getRefcursor().getSpeed());
            }
            if (model.getRefcursor().getCommitment() == null) {
                params.put("commitment", "");
            } else {
                params.put("commitment", model.getRefcursor().getCommitment() + "");
            }
            if (model.getRefcursor().getFreeMonths() == null) {
                params.put("free_months", "");
            } else {
                params.put("free_months", model.getRefcursor().getFreeMonths() + "");
            }
            if (model.getRefcursor().getExtender() == null) {
                params.put("extender", "");
            } else {
                params.put("extender", model.getRefcursor().getExtender() + "");
            }

            // Joins the four name parts with single spaces. A null first, second or last name is
            // written as the text null by string concatenation, but a null third name throws at
            // toString and aborts the whole request.
            params.put("customer_name", model.getFirstname() + " " + model.getSecname() + " " + model.getThirdname().toString() + " " + model.getLastname());
            params.put("customer_email", model.getEmail());

            // Gets the same leading-zero rewrite as in createFiberSubscription, so "0123" becomes
            // "962123". A null contact number throws at length() and aborts the request.
            String modifiedPhoneNumber = model.getContactNumber();
            if ((modifiedPhoneNumber.length() != 0) && (modifiedPhoneNumber.charAt(0) == '0')) {
                modifiedPhoneNumber = "962" + modifiedPhoneNumber.substring(1, modifiedPhoneNumber.length());
            }

            params.put("contact_number", modifiedPhoneNumber);
            params.put("package_name", model.getRefcursor().getPackageName());
            // package_price comes from the package amount and package_amount from the package
            // total, so the keys and getters do not line up by name.
            params.put("package_price", model.getRefcursor().getPackageAmount());
            params.put("package_amount", model.getRefcursor().getPackageTotalAmount());
            params.put("package_deposit", model.getRefcursor().getPackageDeposit());
            params.put("package_tax", model.getRefcursor().getPackageTax());

            params.put("latitude", model.getUserlat());
            params.put("longitude", model.getUserlong());

            /// WRITEOFF
            params.put("write_off", model.getWriteOffAmount());

            // IS_ALLOW_5G forces source app. Without it, a stored login whose allowUsale is
            // exactly "Y" sends app.trooper, and any other value sends app. A missing login or a
            // null allowUsale throws and aborts the request.
            if (PrefsHelper.getBoolean(activity, "IS_ALLOW_5G", false)) {
                params.put("source", "app");
            } else {
                LoginModel userModel = (LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class);
                if (userModel.getAllowUsale().equals("Y")) {
                    params.put("source", "app.trooper");
                } else {
                    params.put("source", "app");
                }
            }
            params.put("street_name", model.getStreetName());
            params.put("parcel_code", model.getParcelCOde());
            params.put("building_number", model.getBuildingNumber());
            params.put("user_nid", model.getNational() + "");
            /// WRITEOFF
            if (model.getWriteOffAmount().toString().equals("0")) {
                params.put("user_total_amount", model.getRefcursor().getPackageTotalAmount());
            } else {
                // The sum is formatted with Locale.ENGLISH so the decimal separator is always a
                // dot, whatever the device locale. For example, a package total of "25.5" and a
                // write-off of "10" give "35.50". A value that doesn't parse as a number throws
                // here, and the outer catch then skips every key below this line and the request
                // is not sent.
                double totalAmount = Double.parseDouble(model.getRefcursor().getPackageTotalAmount()) + Double.parseDouble(model.getWriteOffAmount());
                String formattedDouble = String.format(Locale.ENGLISH, "%.2f", totalAmount);
                params.put("user_total_amount", formattedDouble);
            }


            // EARLY_SALE sends confirm_coverage as 0 and no appointment keys. Every other sale
            // type sends the appointment ID and date instead and no confirm_coverage key. A null
            // sale type throws and aborts the request.
            if (model.getSALE_TYPE().toString().equals("EARLY_SALE")) {
                params.put("confirm_coverage", "0");
            } else {
                params.put("appointment_id", model.getAppoinmentDateID());
                params.put("appointment_date", model.getAppoinmentDate());
            }
            // Get User Model
            LoginModel userModel = (LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class);
            params.put("user_id", userModel.getId() + "");
            params.put("inital_payment", model.getRefcursor().getTotalInitial() + "");
            // A null migration flag throws at toString and aborts the request, unlike the
            // null-checked keys that follow.
            params.put("isMigration", model.getIsMigration().toString() + "");

            if (model.getPAYMENT_METHOD() == null) {
                params.put("MF_TYPE", "");
            } else {
                params.put("MF_TYPE", model.getPAYMENT_METHOD());
            }
            if (model.getCONN_FEES_TYPE_FLAG() == null) {
                params.put("CONNECTION_FEES_TYPE", "");
            } else {
                params.put("CONNECTION_FEES_TYPE", model.getCONN_FEES_TYPE_FLAG());
            }
            if (model.getDEPOSIT_FEES_TYPE_FLAG() == null) {
                params.put("DEPOSITE_FEES_TYPE", "");
            } else {
                params.put("DEPOSITE_FEES_TYPE", model.getDEPOSIT_FEES_TYPE_FLAG());
            }
            // The user and customer coordinates are separate model fields from the userlat and
            // userlong values sent as latitude and longitude above, and each becomes an empty
            // string when null.
            if (model.getUser_lat() == null) {
                params.put("user_lat", "");
            } else {
                params.put("user_lat", model.getUser_lat());
            }
            if (model.getUser_long() == null) {
                params.put("user_long", "");
            } else {
                params.put("user_long", model.getUser_long());
            }
            if (model.getCustomer_lat() == null) {
                params.put("customer_lat", "");
            } else {
                params.put("customer_lat", model.getCustomer_lat());
            }
            if (model.getCustomer_long() == null) {
                params.put("customer_long", "");
            } else {
                params.put("customer_long", model.getCustomer_long());
            }

            if (model.getDevice_id() == null) {
                params.put("device_id", "");
            } else {
                params.put("device_id", model.getDevice_id());
            }
            // Each image source type below follows the same rule: the model value, or an empty
            // string when it is null.
            if (model.getImage_front_id_source_type() == null) {
                params.put("image_front_id_source_type", "");
            } else {
                params.put("image_front_id_source_type", model.getImage_front_id_source_type());
            }
            if (model.getImage_back_id_source_type() == null) {
                params.put("image_back_id_source_type", "");
            } else {
                params.put("image_back_id_source_type", model.getImage_back_id_source_type());
            }
            if (model.getImage_non_jor_source_type() == null) {
                params.put("image_non_jor_source_type", "");
            } else {
                params.put("image_non_jor_source_type", model.getImage_non_jor_source_type());
            }
            if (model.getImage_contract_one_source_type() == null) {
                params.put("image_contract_one_source_type", "");
            } else {
                params.put("image_contract_one_source_type", model.getImage_contract_one_source_type());
            }
            if (model.getImage_contract_tow_source_type() == null) {
                params.put("image_contract_tow_source_type", "");
            } else {
                params.put("image_contract_tow_source_type", model.getImage_contract_tow_source_type());
            }
            if (model.getImage_contract_three_source_type() == null) {
                params.put("image_contract_three_source_type", "");
            } else {
                params.put("image_contract_three_source_type", model.getImage_contract_three_source_type());
            }
            if (model.getImage_commercial_register_source_type() == null) {
                params.put("image_commercial_register_source_type", "");
            } else {
                params.put("image_commercial_register_source_type", model.getImage_commercial_register_source_type());
            }
            if (model.getImage_commissioner_certificate_source_type() == null) {
                params.put("image_commissioner_certificate_source_type", "");
            } else {
                params.put("image_commissioner_certificate_source_type", model.getImage_commissioner_certificate_source_type());
            }
            if (model.getImage_identity_certificate_source_type() == null) {
                params.put("image_identity_certificate_source_type", "");
            } else {
                params.put("image_identity_certificate_source_type", model.getImage_identity_certificate_source_type());
            }
            if (model.getImage_careers_license_source_type() == null) {
                params.put("image_careers_license_source_type", "");
            } else {
                params.put("image_careers_license_source_type", model.getImage_careers_license_source_type());
            }
            if (model.getPAYMENT_METHOD() == null) {
                params.put("PAYMENT_METHOD", "");
            } else {
                params.put("PAYMENT_METHOD", model.getPAYMENT_METHOD());
            }

            // package_type is chosen in the order 5G, then 4G, then fiber. With none of the three
            // flags set, the key is left out rather than sent empty.
            if (PrefsHelper.getBoolean(activity, "IS_ALLOW_5G", false)) {
                params.put("package_type", "5G");
            } else {
                if (PrefsHelper.getBoolean(activity, "IS_ALLOW_4G", false)) {
                    params.put("package_type", "4G");
                } else {
                    if (PrefsHelper.getBoolean(activity, "IS_UFA", false)) {
                        params.put("package_type", "fiber");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The caller receives the exception's toString, which includes its class name, for
            // example a NullPointerException from a null getter. The return ensures a partly
            // filled map is never sent.
            callback.onError(e.toString());
            return;
        }
        ApiClient restRequest = new ApiClient();
        // Reached only when every key above was filled without an exception.
        restRequest.callSalesEndpoint("acms", params, new ResponseCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(Object object, String message) {
                try {
                    Gson gsonObj = JsonKey.GSON;
                    RequestCustomerApprovalModel result = gsonObj.fromJson(object.toString(), RequestCustomerApprovalModel.class);
                    callback.onSuccess(result, message);
                } catch (JsonSyntaxException e) {
                    callback.onError(e.getMessage());
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        });
    }

    /**
     * Creates a client account through the sales acms/client endpoint and returns the reply as an
     * ApiResult. The identity and contact keys come first and sit outside any try. A null national
     * number, contact number, nationality, first name, alternate number or email throws out of the
     * method, so no request is sent and the callback is never called.
     */
    public void createClientAccount(Activity activity, SubmitDataModel model, ResponseCallback callback) {
        HashMap logParams = new HashMap<>();
        logParams.put("nid", model.getNational().toString());
        // The raw contact number goes into both mobile and contact, with no leading-zero rewrite
        // and no encryption.
        logParams.put("mobile", model.getContactNumber().toString());
        logParams.put("nationality", model.getNAT_CODE().toString());
        logParams.put("name", model.getFirstname().toString());
        logParams.put("contact", model.getContactNumber().toString());
        logParams.put("alt_contact", model.getALTContactNumber().toString());
        logParams.put("email", model.getEmail().toString());

        try {
            // Operator, subscription type and end date are each blanked when null, so these three
            // keys are always present in the map.
            if (model.getOperator_id() == null) {
                logParams.put("operator_id", "");
            } else {
                logParams.put("operator_id", model.getOperator_id());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getSubscription_type_id() == null) {
                logParams.put("subscription_type_id", "");
            } else {
                logParams.put("subscription_type_id", model.getSubscription_type_id());
            }
        } catch (Exception e) {
        }
        try {
            if (model.getEnd_date() == null) {
                logParams.put("end_date", "");
            } else {
                logParams.put("end_date", model.getEnd_date());
            }
        } catch (Exception e) {
        }
        // Also unguarded: if no login is stored, this throws out of the method before the request
        // is sent.
        LoginModel userModel = (LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class);
        logParams.put("user_id", userModel.getId());

        // GPS
        try {
            // latitude and longitude are added only when GPSLocation reports a location. Otherwise
            // both keys are missing, not sent as empty, and the account request still goes out.
            GPSLocation gpsLocation = new GPSLocation(activity);
            if (gpsLocation.locationAvailable) {
                // Appending an empty string converts the numeric coordinates to their default
                // decimal text.
                logParams.put("latitude", gpsLocation.getLatitude() + "");
                logParams.put("longitude", gpsLocation.getLongitude() + "");

            }
        } catch (Exception e) {
        }
        ApiClient restRequest = new ApiClient();
        restRequest.callSalesEndpoint("acms/client", logParams, new ResponseCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(Object object, String message) {
                try {
                    Gson gsonObj = JsonKey.GSON;
                    ApiResult result = gsonObj.fromJson(object.toString(), ApiResult.class);
                    callback.onSuccess(result, message);
                } catch (JsonSyntaxException e) {
                    callback.onError(e.getMessage());
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        });
    }

    /**
     * Uploads one multipart document image to the sales service's upload-doc-image path with
     * uploadDocImage. The builder's base URL is separate from the coverage lookup's. No parameter
     * map is built, and no JSON parsing happens in this method.
     */
    public void uploadDocumentImage(MultipartBody.Part MultiPart, ResponseCallback callback) {
        ApiClient restRequest = new ApiClient();
        // The StatusCallback wraps the caller's callback, and RetrofitCallback reports the outcome
        // of the upload through it.
        StatusCallback statusCallback = new StatusCallback(this, callback);
        // the upload goes to the sales service with its own http client
        Retrofit.Builder builder = RetrofitBuilderProvider.forBaseUrl("https://sales.example/api/v1/");
        builder.callFactory(restRequest.createUploadHttpClient("acms/upload-doc-image"));
        // A fresh default Gson converter is used here too, not the shared JsonKey.GSON instance.
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        ((ApiClient.ApiService) ServiceCreator.create(builder.converterFactories(), converterFactory, builder, ApiClient.ApiService.class))
                .uploadDocImage(MultiPart).enqueue(new RetrofitCallback(restRequest, statusCallback));
    }
}
