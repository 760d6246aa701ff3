/*
 * Holds a response with an error code, an error description and a list of Refcursor items, each
 * field filled by Gson from its annotated key.
 */
package com.mirefen.acmapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SmeTransactionRecordModel implements Serializable{

	@SerializedName("ERROR_CODE")
	private String errorCode;
	@SerializedName("ERROR_DESC")
	private String errorDesc;
	/**
	 * The list stays null when the key is absent, and the getter returns this same list object
	 * rather than a copy.
	 */
	@SerializedName("Refcursor")
	private List<Refcursor> refcursor;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public List<Refcursor> getRefcursor() {
		return refcursor;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setRefcursor(List<Refcursor> refcursor) {
		this.refcursor = refcursor;
	}



}
