/*
 * Holds a date string plus the list found under the dateArray key, each element an
 * ApointmentListModel. It implements Serializable, so it can be passed in a Bundle or Intent
 * extra, provided the list implementation is serializable too.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.io.Serializable;
import java.util.List;

public class AppointmentSetupModel implements Serializable {

    @JsonKey("date")
    private String date ;

    @JsonKey("dateArray")
    private List<ApointmentListModel> apointmentListModels ;


    public List<ApointmentListModel> getApointmentListModels() {
        return apointmentListModels;
    }

    public String getDate() {
        return date;
    }

    public void setApointmentListModels(List<ApointmentListModel> apointmentListModels) {
        this.apointmentListModels = apointmentListModels;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
