package app.api;

import com.mirefen.acmapp.models.CheckIfSameTeamModel;

import app.callback.ResponseCallback;

/**
 * Decodes the same-team check into a CheckIfSameTeamModel. A body that does not parse
 * closes the loading UI and goes to onError.
 */
public class SameTeamResponseCallback extends ModelCallback {

    public SameTeamResponseCallback(SalesApi api, ResponseCallback callback) {
        super(CheckIfSameTeamModel.class, callback);
    }
}
