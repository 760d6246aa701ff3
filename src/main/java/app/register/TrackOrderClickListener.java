/*
 * Click handler that opens the request status screen from the registration screen.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;
import com.mirefen.acmapp.Usales.Activities.RequestStatusUsalesActivity;

/**
 * Opens the status screen of an earlier registration request.
 */
public class TrackOrderClickListener implements View.OnClickListener {
    public final RegisterUsalseActivity activity;

    public TrackOrderClickListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The registration activity is not finished here, so it stays under the status screen.
        activity.startActivity(new Intent(activity, RequestStatusUsalesActivity.class));
    }
}
