/*
 * Maps a response envelope whose data key holds a list of Appointment entries, each carrying an
 * optional GeoLocation. Envelope fields use wrapper types and the list starts null, so callers
 * must check for null before unboxing or iterating. Both nested classes are inner, non-static
 * classes and need an enclosing AppointmentResult instance to be constructed. Besides plain
 * setters they offer with-prefixed setters that assign a field and return the same object, so
 * several values can be set in one chained expression.
 */
package app.model;

import java.util.List;

import json.JsonKey;

public class AppointmentResult {
    @JsonKey("count")
    private Integer count;
    @JsonKey("data")
    private List<Appointment> data = null;
    @JsonKey("statusCode")
    private Integer statusCode;
    @JsonKey("success")
    private Boolean success;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<Appointment> getData() {
        return data;
    }

    public void setData(List<Appointment> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Latitude and longitude are kept as strings, so converting them to numbers is up to the
     * caller.
     */
    public class GeoLocation {
        /**
         * long is a Java keyword, so the JSON key long maps to the field _long, reached through
         * getLong, setLong and withLong.
         */
        @JsonKey("long")
        private String _long;
        @JsonKey("lat")
        private String lat;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLong() {
            return _long;
        }

        public void setLong(String _long) {
            this._long = _long;
        }

        /**
         * Sets lat and returns this same instance, so calls chain: withLat(a).withLong(b) fills
         * both fields on one object.
         */
        public GeoLocation withLat(String lat) {
            this.lat = lat;
            return this;
        }

        public GeoLocation withLong(String _long) {
            this._long = _long;
            return this;
        }

    }

    /**
     * One appointment entry; every field except approve also has a with-prefixed setter that
     * assigns it and returns this, while approve has only the plain setter.
     */
    public class Appointment {
        @JsonKey("appointment_date")
        private String appointmentDate;
        @JsonKey("appointment_id")
        private String appointmentId;
        /**
         * Kept as the raw string from the payload; no code here turns it into a flag.
         */
        @JsonKey("approve")
        private String approve;
        @JsonKey("contact_number")
        private String contactNumber;
        @JsonKey("created_at")
        private String createdAt;
        @JsonKey("customer_name")
        private String customerName;
        /**
         * Null until set, and nothing here creates a GeoLocation, so callers reading lat or long
         * must check it first.
         */
        @JsonKey("location")
        private GeoLocation location;
        @JsonKey("package_name")
        private String packageName;
        @JsonKey("street_name")
        private String streetName;
        @JsonKey("user_id")
        private String userId;
        /**
         * Declared as Object, unlike userId, so it can hold a value of any type; check the runtime
         * type before casting.
         */
        @JsonKey("user_nid")
        private Object userNid;
        /**
         * An amount held as a string, so any arithmetic needs parsing by the caller.
         */
        @JsonKey("user_total_amount")
        private String userTotalAmount;

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public String getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
        }

        public String getApprove() {
            return approve;
        }

        public void setApprove(String approve) {
            this.approve = approve;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public GeoLocation getLocation() {
            return location;
        }

        public void setLocation(GeoLocation location) {
            this.location = location;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getUserNid() {
            return userNid;
        }

        public void setUserNid(Object userNid) {
            this.userNid = userNid;
        }

        public String getUserTotalAmount() {
            return userTotalAmount;
        }

        public void setUserTotalAmount(String userTotalAmount) {
            this.userTotalAmount = userTotalAmount;
        }

        /**
         * Fluent form of setAppointmentDate that changes this object rather than copying it, so a
         * chain like withUserId(u).withLocation(g) alters the instance it starts from.
         */
        public Appointment withAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
            return this;
        }

        public Appointment withAppointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
            return this;
        }

        public Appointment withContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
            return this;
        }

        public Appointment withCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Appointment withCustomerName(String customerName) {
            this.customerName = customerName;
            return this;
        }

        /**
         * Stores the given GeoLocation reference itself, so later changes to that object show
         * through getLocation.
         */
        public Appointment withLocation(GeoLocation location) {
            this.location = location;
            return this;
        }

        public Appointment withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Appointment withStreetName(String streetName) {
            this.streetName = streetName;
            return this;
        }

        public Appointment withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Appointment withUserNid(Object userNid) {
            this.userNid = userNid;
            return this;
        }

        public Appointment withUserTotalAmount(String userTotalAmount) {
            this.userTotalAmount = userTotalAmount;
            return this;
        }

    }

}
