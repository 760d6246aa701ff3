/*
 * Carries the fields of one request as public, mutable Strings that each start as an empty string,
 * with getters and setters as a second way to reach the same fields. No @SerializedName appears,
 * so under Gson's default naming each field name itself becomes the JSON key, and the empty
 * defaults mean every key is written even if the caller never sets it. Numbers, flags and
 * coordinates are all held as text, so the caller formats them before setting.
 */
package com.mirefen.acmapp.models;

import java.io.Serializable;

public class SMERequestModel implements Serializable {


	/**
	 * This is the only lower-case field, so by default its key is written as language while every
	 * other key is upper snake case.
	 */
	public String language = "";
	/**
	 * The getter and setter only read and write the public field, so direct field access and
	 * accessor calls always see the same value.
	 */
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * The empty-string defaults from here down make sure no field is null on a new instance; in
	 * the serialized form an unset field shows only as an empty value.
	 */
	public String CUSTOMER_ID = "";
	public String VERSION = "";
	/**
	 * Held as text rather than a boolean, so whatever value the receiver expects has to be written
	 * as a string.
	 */
	public String EXISTS_CUSTOMER = "";
	public String CUSTOMER_NAME = "";
	public String CUSTOMER_REG_NO = "";
	public String CONTACT_PERSON = "";
	public String MOBILE = "";
	public String FAX = "";
	public String EMAIL = "";
	public String POBOX = "";
	public String CIRCUIT_LOCATION = "";
	public String FOC = "";
	public String PRODUCT_TYPE_ID = "";
	public String ACCESS_TYPE = "";
	/**
	 * Speed and the month counts below are strings, so a figure such as 12 is set as the text 12
	 * and no range is checked here.
	 */
	public String SPEED = "";
	public String NUMBER_OF_MONTHS = "";
	public String FREE_MONTHS = "";
	public String COMMITMENT = "";
	public String PAYMENT_TERMS = "";
	public String ROUTER_MODE = "";
	public String DEVICE_FEES = "";
	public String ANNUAL_CHARGE = "";
	public String SETUP_FEES = "";
	public String SERVICE_TYPE = "";
	/**
	 * Coordinates are stored as text with no range or format check, so the string the caller
	 * builds, for example from Double.toString, decides the exact digits sent.
	 */
	public String LONGITUDE = "";
	public String LATITUDE = "";
	public String SERVICE_NAME = "";
	public String SERVICE_DETAILS = "";
	public String FIXED_LINE = "";
	public String COMMENTS = "";
	public String USER_WF = "";

	public String getCUSTOMER_ID() {
		return CUSTOMER_ID;
	}

	/**
	 * Passing null replaces the empty default, and Gson's default settings then leave this key out
	 * of the output; the same holds for every setter in this class.
	 */
	public void setCUSTOMER_ID(String CUSTOMER_ID) {
		this.CUSTOMER_ID = CUSTOMER_ID;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	public String getEXISTS_CUSTOMER() {
		return EXISTS_CUSTOMER;
	}

	public void setEXISTS_CUSTOMER(String EXISTS_CUSTOMER) {
		this.EXISTS_CUSTOMER = EXISTS_CUSTOMER;
	}

	public String getCUSTOMER_NAME() {
		return CUSTOMER_NAME;
	}

	public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
		this.CUSTOMER_NAME = CUSTOMER_NAME;
	}

	public String getCUSTOMER_REG_NO() {
		return CUSTOMER_REG_NO;
	}

	public void setCUSTOMER_REG_NO(String CUSTOMER_REG_NO) {
		this.CUSTOMER_REG_NO = CUSTOMER_REG_NO;
	}

	public String getCONTACT_PERSON() {
		return CONTACT_PERSON;
	}

	public void setCONTACT_PERSON(String CONTACT_PERSON) {
		this.CONTACT_PERSON = CONTACT_PERSON;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	public String getFAX() {
		return FAX;
	}

	public void setFAX(String FAX) {
		this.FAX = FAX;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String EMAIL) {
		this.EMAIL = EMAIL;
	}

	public String getPOBOX() {
		return POBOX;
	}

	public void setPOBOX(String POBOX) {
		this.POBOX = POBOX;
	}

	public String getCIRCUIT_LOCATION() {
		return CIRCUIT_LOCATION;
	}

	public void setCIRCUIT_LOCATION(String CIRCUIT_LOCATION) {
		this.CIRCUIT_LOCATION = CIRCUIT_LOCATION;
	}

	public String getFOC() {
		return FOC;
	}

	public void setFOC(String FOC) {
		this.FOC = FOC;
	}

	public String getPRODUCT_TYPE_ID() {
		return PRODUCT_TYPE_ID;
	}

	public void setPRODUCT_TYPE_ID(String PRODUCT_TYPE_ID) {
		this.PRODUCT_TYPE_ID = PRODUCT_TYPE_ID;
	}

	public String getACCESS_TYPE() {
		return ACCESS_TYPE;
	}

	public void setACCESS_TYPE(String ACCESS_TYPE) {
		this.ACCESS_TYPE = ACCESS_TYPE;
	}

	public String getSPEED() {
		return SPEED;
	}

	public void setSPEED(String SPEED) {
		this.SPEED = SPEED;
	}

	public String getNUMBER_OF_MONTHS() {
		return NUMBER_OF_MONTHS;
	}

	public void setNUMBER_OF_MONTHS(String NUMBER_OF_MONTHS) {
		this.NUMBER_OF_MONTHS = NUMBER_OF_MONTHS;
	}

	public String getFREE_MONTHS() {
		return FREE_MONTHS;
	}

	public void setFREE_MONTHS(String FREE_MONTHS) {
		this.FREE_MONTHS = FREE_MONTHS;
	}

	public String getCOMMITMENT() {
		return COMMITMENT;
	}

	public void setCOMMITMENT(String COMMITMENT) {
		this.COMMITMENT = COMMITMENT;
	}

	public String getPAYMENT_TERMS() {
		return PAYMENT_TERMS;
	}

	public void setPAYMENT_TERMS(String PAYMENT_TERMS) {
		this.PAYMENT_TERMS = PAYMENT_TERMS;
	}

	public String getROUTER_MODE() {
		return ROUTER_MODE;
	}

	public void setROUTER_MODE(String ROUTER_MODE) {
		this.ROUTER_MODE = ROUTER_MODE;
	}

	public String getDEVICE_FEES() {
		return DEVICE_FEES;
	}

	public void setDEVICE_FEES(String DEVICE_FEES) {
		this.DEVICE_FEES = DEVICE_FEES;
	}

	public String getANNUAL_CHARGE() {
		return ANNUAL_CHARGE;
	}

	public void setANNUAL_CHARGE(String ANNUAL_CHARGE) {
		this.ANNUAL_CHARGE = ANNUAL_CHARGE;
	}

	public String getSETUP_FEES() {
		return SETUP_FEES;
	}

	public void setSETUP_FEES(String SETUP_FEES) {
		this.SETUP_FEES = SETUP_FEES;
	}

	public String getSERVICE_TYPE() {
		return SERVICE_TYPE;
	}

	public void setSERVICE_TYPE(String SERVICE_TYPE) {
		this.SERVICE_TYPE = SERVICE_TYPE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	public String getSERVICE_NAME() {
		return SERVICE_NAME;
	}

	public void setSERVICE_NAME(String SERVICE_NAME) {
		this.SERVICE_NAME = SERVICE_NAME;
	}

	public String getSERVICE_DETAILS() {
		return SERVICE_DETAILS;
	}

	public void setSERVICE_DETAILS(String SERVICE_DETAILS) {
		this.SERVICE_DETAILS = SERVICE_DETAILS;
	}

	public String getFIXED_LINE() {
		return FIXED_LINE;
	}

	public void setFIXED_LINE(String FIXED_LINE) {
		this.FIXED_LINE = FIXED_LINE;
	}

	public String getCOMMENTS() {
		return COMMENTS;
	}

	public void setCOMMENTS(String COMMENTS) {
		this.COMMENTS = COMMENTS;
	}

	public String getUSER_WF() {
		return USER_WF;
	}

	public void setUSER_WF(String USER_WF) {
		this.USER_WF = USER_WF;
	}
}
