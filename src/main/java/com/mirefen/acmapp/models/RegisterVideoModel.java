package com.mirefen.acmapp.models;

import app.model.ErrorResponse;

/** The answer to marking a training video as watched: {ERROR_CODE, ERROR_DESC}. */
public class RegisterVideoModel extends ErrorResponse {
}
