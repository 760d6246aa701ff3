package com.mirefen.acmapp.models;

import app.model.ErrorResponse;

/** One element of the leads service's answer to a manual close of a lead: [{ERROR_CODE, ERROR_DESC}]. */
public class ManualCloseModel extends ErrorResponse {
}
