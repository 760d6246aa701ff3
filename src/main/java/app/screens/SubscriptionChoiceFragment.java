/*
 * Screen with a yes and a no button. Yes opens PointailFormFragment and no opens
 * CustomerNumberFragment, each receiving this screen's SubmitDataModel through a static field.
 * Both buttons log an analytics event with the same screen parameters. Yes navigates first and
 * logs afterwards; no logs first and then navigates.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.SubmitDataModel;

import app.poi.AppHelper;

public class SubscriptionChoiceFragment extends Fragment {

    public View rootView;
    public TextView yesButton, noButton;
    public SubmitDataModel submitData;
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subscription_with_othe_operators, container, false);
        // A new model is created on each view creation, so data from an earlier visit to this
        // screen is not passed on.
        submitData = new SubmitDataModel();
        yesButton = rootView.findViewById(R.id.btnYesHave);
        noButton = rootView.findViewById(R.id.btnNoHavent);

        try {
            // Any logging failure is swallowed so the screen still builds.
            new AppHelper().logToDatabase(getActivity(), "have_subscription_screen");
        } catch (Exception e) {
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                // Static hand-off: the opened form and this screen share the same model object.
                PointailFormFragment.submitData = submitData;
                activity.openFragment(new PointailFormFragment(), getActivity().getResources().getString(R.string.app_name));

                // The event is logged after navigation has been requested, and a failure is only
                // printed.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_screenname", "subscription_with_othe_operators");
                    bundle.putString("p_sectionname", "subscription_with_othe_operators");
                    bundle.putString("p_eventlocation", "body");
                    mFirebaseAnalytics.logEvent("e_yes_subscription_with_othe_operators", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_screenname", "subscription_with_othe_operators");
                    bundle.putString("p_sectionname", "subscription_with_othe_operators");
                    bundle.putString("p_eventlocation", "body");
                    mFirebaseAnalytics.logEvent("e_no_subscription_with_othe_operators", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MainActivity activity = (MainActivity) getActivity();
                // Same static hand-off as the yes branch, with the shared model going to
                // CustomerNumberFragment.
                CustomerNumberFragment.submitModel = submitData;
                activity.openFragment(new CustomerNumberFragment(), getActivity().getResources().getString(R.string.app_name));
            }
        });


        return rootView;

    }
}
