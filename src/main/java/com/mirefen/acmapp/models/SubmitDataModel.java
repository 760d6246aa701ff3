/*
 * Collects the values gathered for one submission in a single serializable object: names, contact
 * numbers, two sets of coordinates, image source-type strings, identity and fee flags, write-off
 * details, and the chosen and sorted offer entries. Nearly every field is public and also has a
 * getter and a setter, so code may use either route and both reach the same field. Most String
 * fields start as empty strings, while isNewSale, refcursor, is_business and MSISDNHASH start as
 * null. Apart from getAppoinmentDate, each accessor stores or returns exactly what it is given,
 * with no checks or conversion.
 */
package com.mirefen.acmapp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Java serialization of an instance also writes every non-transient field it holds, so it succeeds
 * only if the Refcursor entries in refcursor, sorted and sortedElgibalPackges are themselves
 * serializable.
 */
public class SubmitDataModel implements Serializable {

    /**
     * The empty-string defaults mean a fresh object returns "" rather than null from these
     * getters, so isEmpty() checks work before anything is set; a caller can still store null
     * through a setter or the public field.
     */
    public String email = "";
    public String LEAD_ID = "";
    public String contactNumber = "";
    public String ALTContactNumber = "";
    public String TDDNumber = "";
    public String firstname = "";
    public String secname = "";
    public String thirdname = "";
    public String lastname = "";
    public String SALE_TYPE = "";
    public String covargeType = "";
    public String area = "";
    public String AREA_CODE = "";
    public String Incident_number = "";
    /**
     * user_long and user_lat are separate fields from userlat and userlong declared further down;
     * writing one pair leaves the other unchanged, so readers must use the same pair the writer
     * filled.
     */
    public String user_long = "";
    public String user_lat = "";
    public String customer_long = "";
    public String customer_lat = "";
    /**
     * A Boolean with no initializer, so it is null until set; unboxing it into a boolean (for
     * example in an if) throws NullPointerException on a fresh object.
     */
    public Boolean isNewSale;
    public String device_id = "";
    public String image_front_id_source_type = "";
    public String image_back_id_source_type = "";
    public String image_non_jor_source_type = "";
    public String image_contract_one_source_type = "";
    public String image_contract_tow_source_type = "";
    public String image_contract_three_source_type = "";

    /**
     * These four fields are private, unlike most of the rest, so they are reachable only through
     * their getters and setters; isJordanian is a primitive and reads false until set.
     */
    private String type4G = "";
    private String deviceSerial = "";
    private String simSerial = "";
    private boolean isJordanian = false;


    public String image_commercial_register_source_type = "";
    public String image_commissioner_certificate_source_type = "";
    public String image_identity_certificate_source_type = "";
    public String image_careers_license_source_type = "";
    public String GOVERNORATE = "";
    public String CITY = "";
    public String PAYMENT_METHOD = "";
    public String ID_TYPE_1 = "";
    public String ID_TYPE_2 = "";
    public String ID_1 = "";
    public String ID_2 = "";
    public String NAT_CODE = "";
    public String filterKey = "";
    public String isMigration = "";
    public String CONN_FEES_TYPE_FLAG = "";
    public String DEPOSIT_FEES_TYPE_FLAG = "";
    /**
     * Both lists start as empty ArrayLists rather than null, so a caller can iterate or add to
     * them on a fresh object without a null check.
     */
    public List<GetOffersByNIDModel.Refcursor> sorted = new ArrayList<>();
    public List<GetOffersByNIDModel.Refcursor> sortedElgibalPackges = new ArrayList<>();
    public String operator_id = "";
    public String subscription_type_id = "";
    public String end_date = "";
    public String national = "";
    public String DOB = "";
    public String Gender = "";
    public String writeOffAmount = "";
    /**
     * Separate from user_long and user_lat above; setting userlat does not change user_lat.
     */
    public String userlat = "";
    public String userlong = "";
    public String parcelCOde = "";
    public String streetName = "";
    public String buildingNumber = "";
    public String appoinmentDate = "";
    public String appoinmentDateID = "";
    public String writeOffStatus = "";
    public String writeOffAccountID = "";





    /**
     * A single entry, distinct from the sorted lists, and null until setRefcursor or a direct
     * assignment fills it.
     */
    public GetOffersByNIDModel.Refcursor refcursor;



    /**
     * Unlike most String fields here, is_business and MSISDNHASH have no initializer and read as
     * null until assigned.
     */
    public String is_business;
    public HashMap<String, String> MSISDNHASH;

    public String getThirdname() {
        return thirdname;
    }

    public void setThirdname(String thirdname) {
        this.thirdname = thirdname;
    }

    public String getNAT_CODE() {
        return NAT_CODE;
    }

    public void setNAT_CODE(String NAT_CODE) {
        this.NAT_CODE = NAT_CODE;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }


    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getSimSerial() {
        return simSerial;
    }

    public void setSimSerial(String simSerial) {
        this.simSerial = simSerial;
    }

    public String getType4G() {
        return type4G;
    }

    public void setType4G(String type4G) {
        this.type4G = type4G;
    }

    /**
     * Returns the stored map itself, or null on a fresh object; entries a caller puts into the
     * returned map change this model.
     */
    public HashMap<String, String> getMSISDNHASH() {
        return MSISDNHASH;
    }

    public void setMSISDNHASH(HashMap<String, String> MSISDNHASH) {
        this.MSISDNHASH = MSISDNHASH;
    }

    /**
     * getNewSale/setNewSale and getIsNewSale/setIsNewSale read and write the same isNewSale field,
     * so a value set through one pair is visible through the other.
     */
    public Boolean getNewSale() {
        return isNewSale;
    }

    public void setNewSale(Boolean newSale) {
        isNewSale = newSale;
    }

    /**
     * Returns null until a Refcursor has been stored.
     */
    public GetOffersByNIDModel.Refcursor getRefcursor() {
        return refcursor;
    }

    public void setRefcursor(GetOffersByNIDModel.Refcursor refcursor) {
        this.refcursor = refcursor;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLEAD_ID() {
        return LEAD_ID;
    }

    public void setLEAD_ID(String LEAD_ID) {
        this.LEAD_ID = LEAD_ID;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getALTContactNumber() {
        return ALTContactNumber;
    }

    public void setALTContactNumber(String ALTContactNumber) {
        this.ALTContactNumber = ALTContactNumber;
    }

    public String getTDDNumber() {
        return TDDNumber;
    }

    public void setTDDNumber(String TDDNumber) {
        this.TDDNumber = TDDNumber;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getSALE_TYPE() {
        return SALE_TYPE;
    }

    public void setSALE_TYPE(String SALE_TYPE) {
        this.SALE_TYPE = SALE_TYPE;
    }

    public String getCovargeType() {
        return covargeType;
    }

    public void setCovargeType(String covargeType) {
        this.covargeType = covargeType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAREA_CODE() {
        return AREA_CODE;
    }

    public void setAREA_CODE(String AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
    }

    public String getIncident_number() {
        return Incident_number;
    }

    /**
     * The parameter differs from the field only in its first letter's case, so the plain
     * assignment targets the field without needing this.
     */
    public void setIncident_number(String incident_number) {
        Incident_number = incident_number;
    }

    public String getUser_long() {
        return user_long;
    }

    public void setUser_long(String user_long) {
        this.user_long = user_long;
    }

    public String getUser_lat() {
        return user_lat;
    }

    public void setUser_lat(String user_lat) {
        this.user_lat = user_lat;
    }

    public String getCustomer_long() {
        return customer_long;
    }

    public void setCustomer_long(String customer_long) {
        this.customer_long = customer_long;
    }

    public String getCustomer_lat() {
        return customer_lat;
    }

    public void setCustomer_lat(String customer_lat) {
        this.customer_lat = customer_lat;
    }

    /**
     * Same field as getNewSale, so it also returns null on a fresh object.
     */
    public Boolean getIsNewSale() {
        return isNewSale;
    }

    public void setIsNewSale(Boolean newSale) {
        isNewSale = newSale;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getImage_front_id_source_type() {
        return image_front_id_source_type;
    }

    public void setImage_front_id_source_type(String image_front_id_source_type) {
        this.image_front_id_source_type = image_front_id_source_type;
    }

    public String getImage_back_id_source_type() {
        return image_back_id_source_type;
    }

    public void setImage_back_id_source_type(String image_back_id_source_type) {
        this.image_back_id_source_type = image_back_id_source_type;
    }

    public String getImage_non_jor_source_type() {
        return image_non_jor_source_type;
    }

    public void setImage_non_jor_source_type(String image_non_jor_source_type) {
        this.image_non_jor_source_type = image_non_jor_source_type;
    }

    public String getImage_contract_one_source_type() {
        return image_contract_one_source_type;
    }

    public void setImage_contract_one_source_type(String image_contract_one_source_type) {
        this.image_contract_one_source_type = image_contract_one_source_type;
    }

    public String getImage_contract_tow_source_type() {
        return image_contract_tow_source_type;
    }

    public void setImage_contract_tow_source_type(String image_contract_tow_source_type) {
        this.image_contract_tow_source_type = image_contract_tow_source_type;
    }

    public String getImage_contract_three_source_type() {
        return image_contract_three_source_type;
    }

    public void setImage_contract_three_source_type(String image_contract_three_source_type) {
        this.image_contract_three_source_type = image_contract_three_source_type;
    }

    public String getIs_business() {
        return is_business;
    }

    public void setIs_business(String is_business) {
        this.is_business = is_business;
    }

    /**
     * Reads the private primitive field, so it returns false, never null, when nothing has been
     * set.
     */
    public boolean isJordanian() {
        return isJordanian;
    }

    public void setJordanian(boolean jordanian) {
        isJordanian = jordanian;
    }

    public String getImage_commercial_register_source_type() {
        return image_commercial_register_source_type;
    }

    public void setImage_commercial_register_source_type(String image_commercial_register_source_type) {
        this.image_commercial_register_source_type = image_commercial_register_source_type;
    }

    public String getImage_commissioner_certificate_source_type() {
        return image_commissioner_certificate_source_type;
    }

    public void setImage_commissioner_certificate_source_type(String image_commissioner_certificate_source_type) {
        this.image_commissioner_certificate_source_type = image_commissioner_certificate_source_type;
    }

    public String getImage_identity_certificate_source_type() {
        return image_identity_certificate_source_type;
    }

    public void setImage_identity_certificate_source_type(String image_identity_certificate_source_type) {
        this.image_identity_certificate_source_type = image_identity_certificate_source_type;
    }

    public String getImage_careers_license_source_type() {
        return image_careers_license_source_type;
    }

    public void setImage_careers_license_source_type(String image_careers_license_source_type) {
        this.image_careers_license_source_type = image_careers_license_source_type;
    }

    public String getGOVERNORATE() {
        return GOVERNORATE;
    }

    public void setGOVERNORATE(String GOVERNORATE) {
        this.GOVERNORATE = GOVERNORATE;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getPAYMENT_METHOD() {
        return PAYMENT_METHOD;
    }

    public void setPAYMENT_METHOD(String PAYMENT_METHOD) {
        this.PAYMENT_METHOD = PAYMENT_METHOD;
    }

    public String getID_TYPE_1() {
        return ID_TYPE_1;
    }

    public void setID_TYPE_1(String ID_TYPE_1) {
        this.ID_TYPE_1 = ID_TYPE_1;
    }

    public String getID_TYPE_2() {
        return ID_TYPE_2;
    }

    public void setID_TYPE_2(String ID_TYPE_2) {
        this.ID_TYPE_2 = ID_TYPE_2;
    }

    public String getID_1() {
        return ID_1;
    }

    public void setID_1(String ID_1) {
        this.ID_1 = ID_1;
    }

    public String getID_2() {
        return ID_2;
    }

    public void setID_2(String ID_2) {
        this.ID_2 = ID_2;
    }

    public String getIsMigration() {
        return isMigration;
    }

    public void setIsMigration(String isMigration) {
        this.isMigration = isMigration;
    }

    public String getCONN_FEES_TYPE_FLAG() {
        return CONN_FEES_TYPE_FLAG;
    }

    public void setCONN_FEES_TYPE_FLAG(String CONN_FEES_TYPE_FLAG) {
        this.CONN_FEES_TYPE_FLAG = CONN_FEES_TYPE_FLAG;
    }

    public String getDEPOSIT_FEES_TYPE_FLAG() {
        return DEPOSIT_FEES_TYPE_FLAG;
    }

    public void setDEPOSIT_FEES_TYPE_FLAG(String DEPOSIT_FEES_TYPE_FLAG) {
        this.DEPOSIT_FEES_TYPE_FLAG = DEPOSIT_FEES_TYPE_FLAG;
    }

    /**
     * Returns the live list, not a copy; for example getSorted().add(entry) on a fresh object
     * leaves this model's sorted list with one element.
     */
    public List<GetOffersByNIDModel.Refcursor> getSorted() {
        return sorted;
    }

    /**
     * Stores the reference it is given, so later changes to the caller's list show up here;
     * passing null makes getSorted return null instead of an empty list.
     */
    public void setSorted(List<GetOffersByNIDModel.Refcursor> sorted) {
        this.sorted = sorted;
    }


    /**
     * Like getSorted, returns the stored list itself, so changes through it affect this model.
     */
    public List<GetOffersByNIDModel.Refcursor> getSortedElgibalPackges() {
        return sortedElgibalPackges;
    }

    /**
     * Stores the caller's reference; passing null replaces the empty default list with null.
     */
    public void setSortedElgibalPackges(List<GetOffersByNIDModel.Refcursor> sortedElgibalPackges) {
        this.sortedElgibalPackges = sortedElgibalPackges;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getSubscription_type_id() {
        return subscription_type_id;
    }

    public void setSubscription_type_id(String subscription_type_id) {
        this.subscription_type_id = subscription_type_id;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getNational() {
        return national;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getGender() {
        return Gender;
    }

    /**
     * As with setIncident_number, the parameter name differs only in case, so the assignment
     * reaches the Gender field directly.
     */
    public void setGender(String gender) {
        Gender = gender;
    }

    public String getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setWriteOffAmount(String writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }

    public String getUserlat() {
        return userlat;
    }

    public void setUserlat(String userlat) {
        this.userlat = userlat;
    }

    public String getUserlong() {
        return userlong;
    }

    public void setUserlong(String userlong) {
        this.userlong = userlong;
    }

    public String getParcelCOde() {
        return parcelCOde;
    }

    public void setParcelCOde(String parcelCOde) {
        this.parcelCOde = parcelCOde;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    /**
     * The only getter that changes state: a null field is replaced by "" and kept. For example,
     * after setAppoinmentDate(null) this returns "" and the field itself now holds "", so callers
     * never receive null here.
     */
    public String getAppoinmentDate() {
        if(appoinmentDate == null){
            appoinmentDate = "";
        }
        return appoinmentDate;
    }

    /**
     * Accepts null without complaint; the next getAppoinmentDate call turns it into "".
     */
    public void setAppoinmentDate(String appoinmentDate) {
        this.appoinmentDate = appoinmentDate;
    }

    /**
     * Unlike getAppoinmentDate, this returns null if null was stored.
     */
    public String getAppoinmentDateID() {
        return appoinmentDateID;
    }

    public void setAppoinmentDateID(String appoinmentDateID) {
        this.appoinmentDateID = appoinmentDateID;
    }

    public String getWriteOffStatus() {
        return writeOffStatus;
    }

    public void setWriteOffStatus(String writeOffStatus) {
        this.writeOffStatus = writeOffStatus;
    }

    public String getWriteOffAccountID() {
        return writeOffAccountID;
    }

    public void setWriteOffAccountID(String writeOffAccountID) {
        this.writeOffAccountID = writeOffAccountID;
    }
}
