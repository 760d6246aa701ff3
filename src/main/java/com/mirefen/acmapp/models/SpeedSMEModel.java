/*
 * Holds a lookup response: an error code and description plus a list of LookupEntry rows read by
 * Gson from the Refcursor key.
 */
package com.mirefen.acmapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpeedSMEModel implements Serializable{

	@SerializedName("ERROR_CODE")
	private String errorCode;
	@SerializedName("ERROR_DESC")
	private String errorDesc;
	@SerializedName("Refcursor")
	private List<LookupEntry> refcursor;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public List<LookupEntry> getRefcursor() {
		return refcursor;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setRefcursor(List<LookupEntry> refcursor) {
		this.refcursor = refcursor;
	}
	/**
	 * As an inner class, each entry keeps a hidden reference to its enclosing SpeedSMEModel, which
	 * Java serialization also writes.
	 */
	public class LookupEntry implements Serializable {
		/**
		 * Declared as Object, so Gson picks the runtime type from the JSON value: a String for
		 * text, a Double for any number, a Boolean, null, or a map or list for nested values;
		 * callers must check the type before casting, and the same applies to meaning below.
		 */
		@SerializedName("ACCOUNT_TYPE")
		private Object accountType;
		@SerializedName("DESCRIPTION")
		private String description;
		@SerializedName("MEANING")
		private Object meaning;

		public Object getAccountType() {
			return accountType;
		}

		public String getDescription() {
			return description;
		}

		public Object getMeaning() {
			return meaning;
		}

		public void setAccountType(Object accountType) {
			this.accountType = accountType;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setMeaning(Object meaning) {
			this.meaning = meaning;
		}

	}

}
