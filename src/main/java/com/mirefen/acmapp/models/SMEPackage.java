/*
 * Holds one package offer as parsed by Gson, which matches each field to the upper-case JSON key
 * in its @SerializedName annotation and sets the field directly, so parsing does not need the
 * setters. Every field is a String, including prices, fees and speeds, so any sum or comparison
 * needs the caller to parse the text first. A key missing from the JSON leaves its field null, and
 * the matching getter then returns null.
 */
package com.mirefen.acmapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SMEPackage implements Serializable
{

	@SerializedName("COMMIT_PERIOD")
	private String commitPeriod;
	/**
	 * The annotation string, not the field name, decides which JSON key fills this field; it has
	 * to match the payload's key character for character or the value stays null.
	 */
	@SerializedName("DETAILES")
	private String detailes;
	@SerializedName("FEES")
	private String fees;
	/**
	 * Fees and the with-tax figure are two separate values from the payload; nothing here derives
	 * one from the other, so changing one by setter leaves the other as it was.
	 */
	@SerializedName("FEES_WITH_TAX")
	private String feesWithTax;
	@SerializedName("FREE_DEVICE")
	private String freeDevice;
	@SerializedName("FREE_SERVICE")
	private String freeService;
	@SerializedName("ID")
	private String id;
	@SerializedName("OFFER_TYPE")
	private String offerType;
	@SerializedName("PACKAGE_CODE")
	private String packageCode;
	@SerializedName("PACKAGE_NAME")
	private String packageName;
	@SerializedName("PRICE")
	private String price;
	@SerializedName("PRICE_WITH_TAX")
	private String priceWithTax;
	/**
	 * Speeds keep whatever text and unit the payload sends, and no numeric form is held.
	 */
	@SerializedName("SPEED_DOWNLOAD")
	private String speedDownload;
	@SerializedName("SPEED_UPLOAD")
	private String speedUpload;
	@SerializedName("STATIC_DEVICE")
	private String staticDevice;
	@SerializedName("URL")
	private String url;
	/**
	 * A fixed serialVersionUID keeps Java serialization of stored instances from failing on a
	 * recomputed id when compatible members are added or removed.
	 */
	private final static long serialVersionUID = 7860880040549176529L;

	public String getCommitPeriod() {
		return commitPeriod;
	}

	public String getDetailes() {
		return detailes;
	}

	public String getFees() {
		return fees;
	}

	public String getFeesWithTax() {
		return feesWithTax;
	}

	public String getFreeDevice() {
		return freeDevice;
	}

	public String getFreeService() {
		return freeService;
	}

	public String getId() {
		return id;
	}

	public String getOfferType() {
		return offerType;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceWithTax() {
		return priceWithTax;
	}

	public String getSpeedDownload() {
		return speedDownload;
	}

	public String getSpeedUpload() {
		return speedUpload;
	}

	public String getStaticDevice() {
		return staticDevice;
	}

	public String getUrl() {
		return url;
	}

	public void setCommitPeriod(String commitPeriod) {
		this.commitPeriod = commitPeriod;
	}

	public void setDetailes(String detailes) {
		this.detailes = detailes;
	}

	public void setFees(String fees) {
		this.fees = fees;
	}

	public void setFeesWithTax(String feesWithTax) {
		this.feesWithTax = feesWithTax;
	}

	public void setFreeDevice(String freeDevice) {
		this.freeDevice = freeDevice;
	}

	public void setFreeService(String freeService) {
		this.freeService = freeService;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceWithTax(String priceWithTax) {
		this.priceWithTax = priceWithTax;
	}

	public void setSpeedDownload(String speedDownload) {
		this.speedDownload = speedDownload;
	}

	public void setSpeedUpload(String speedUpload) {
		this.speedUpload = speedUpload;
	}

	public void setStaticDevice(String staticDevice) {
		this.staticDevice = staticDevice;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
