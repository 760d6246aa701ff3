package com.mirefen.acmapp.models;

import app.model.ErrorResponse;

/** One element of the leads service's answer to a transfer of a lead to another seller: [{ERROR_CODE, ERROR_DESC}]. */
public class TransferLeadModel extends ErrorResponse {
}
