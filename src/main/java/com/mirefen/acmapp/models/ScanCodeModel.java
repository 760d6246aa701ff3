package com.mirefen.acmapp.models;

import app.model.ErrorResponse;

/** The answer of a SIM or device serial check: {ERROR_CODE, ERROR_DESC}; "0" means the serial may be used. */
public class ScanCodeModel extends ErrorResponse {
}
