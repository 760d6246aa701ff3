/*
 * Maps a customer-details response into eight Strings: name, registration number, email, fax,
 * mobile and PO box, plus ERROR_CODE and ERROR_DESC. Each field is tied to the JSON key in its
 * @JsonKey annotation and exposed through a plain getter and setter with no checks, so a field
 * that is never set stays null.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;

public class CustomerInfoSMEModel implements Serializable {

    @JsonKey("CUSTOMER_NAME")
    private String customerName;

    /**
     * Kept as a String, so a registration number with leading zeros or letters survives unchanged.
     */
    @JsonKey("CUSTOMER_REG_NO")
    private String customerRegNo;

    @JsonKey("EMAIL")
    private String email;

    @JsonKey("ERROR_CODE")
    private String errorCode;

    @JsonKey("ERROR_DESC")
    private String errorDesc;

    @JsonKey("FAX")
    private String fax;

    /**
     * Held as text, so formatting such as a leading plus sign or spaces is preserved.
     */
    @JsonKey("MOBILE")
    private String mobile;

    @JsonKey("POBOX")
    private String pobox;


        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerRegNo() {
            return customerRegNo;
        }

        public String getEmail() {
            return email;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public String getFax() {
            return fax;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPobox() {
            return pobox;
        }

        public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

        public void setCustomerRegNo(String customerRegNo) {
        this.customerRegNo = customerRegNo;
    }

          public void setEmail(String email) {
        this.email = email;
    }

          public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

         public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

          public void setFax(String fax) {
        this.fax = fax;
    }

           public void setMobile(String mobile) {
        this.mobile = mobile;
    }

          public void setPobox(String pobox) {
        this.pobox = pobox;
    }
}
