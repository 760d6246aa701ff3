/*
 * Holds a sales history response: an error code and description, the granted and pending amounts
 * as text, and a list of CommissionLogEntry rows, each filled by Gson from the keys named in the
 * annotations.
 */
package com.mirefen.acmapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SalesHistoryModel implements Serializable{

	@SerializedName("ERROR_CODE")
	private String errorCode;
	@SerializedName("ERROR_DESC")
	private String errorDesc;
	/**
	 * Amounts stay as strings exactly as sent, so totals or formatting need the caller to parse
	 * them.
	 */
	@SerializedName("AMOUNT_GRANTED")
	private String amountGranted;
	@SerializedName("AMOUNT_PENDING")
	private String amountPending;
	/**
	 * The explicit null initializer matches the default; Gson replaces the list only when the key
	 * is present, so a missing key still yields null from the getter.
	 */
	@SerializedName("COMMISSION_LOG_Refcur")
	private List<CommissionLogEntry> cOMMISSIONLOGRefcur = null;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public String getAmountGranted() {
		return amountGranted;
	}

	public String getAmountPending() {
		return amountPending;
	}

	public List<CommissionLogEntry> getCOMMISSIONLOGRefcur() {
		return cOMMISSIONLOGRefcur;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setAmountGranted(String amountGranted) {
		this.amountGranted = amountGranted;
	}

	public void setAmountPending(String amountPending) {
		this.amountPending = amountPending;
	}

	public void setCOMMISSIONLOGRefcur(List<CommissionLogEntry> cOMMISSIONLOGRefcur) {
		this.cOMMISSIONLOGRefcur = cOMMISSIONLOGRefcur;
	}

	/**
	 * An inner class rather than a static nested one, so each entry carries a hidden reference to
	 * an enclosing SalesHistoryModel, and Java serialization writes that reference along with the
	 * entry.
	 */
	public class CommissionLogEntry implements Serializable {
		@SerializedName("COMM_AMT")
		private String commAmt;
		@SerializedName("COMM_DATE")
		private String commDate;
		@SerializedName("COMM_STATUS")
		private String commStatus;
		@SerializedName("CUSTOMER_NAME")
		private String customerName;
		/**
		 * Both dates are kept as raw strings; no parsing or time zone is applied here.
		 */
		@SerializedName("TRN_DATE")
		private String trnDate;

		public String getCommAmt() {
			return commAmt;
		}

		public String getCommDate() {
			return commDate;
		}

		public String getCommStatus() {
			return commStatus;
		}

		public String getCustomerName() {
			return customerName;
		}

		public String getTrnDate() {
			return trnDate;
		}

		public void setCommAmt(String commAmt) {
			this.commAmt = commAmt;
		}

		public void setCommDate(String commDate) {
			this.commDate = commDate;
		}

		public void setCommStatus(String commStatus) {
			this.commStatus = commStatus;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public void setTrnDate(String trnDate) {
			this.trnDate = trnDate;
		}

	}

}
