/*
 * Maps a response envelope whose data key holds a single ContactRecord, alongside a count, a
 * status code and a success flag. The envelope fields use wrapper types, so each stays null when
 * never set rather than falling back to 0 or false. ContactRecord and FilterExpression are inner,
 * non-static classes, so an instance can only be built with an enclosing ApiResult, which matters
 * to any code that creates them reflectively.
 */
package app.model;

import java.util.List;

import json.JsonKey;

public class ApiResult {
    @JsonKey("count")
    private Integer count;
    @JsonKey("data")
    private ContactRecord data;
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

    public ContactRecord getData() {
        return data;
    }

    public void setData(ContactRecord data) {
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
     * Contact details carried under data; apart from createdAt, id and subscriptionTypeId, each
     * value is a string taken as is, with no parsing or checks.
     */
    public class ContactRecord {
        @JsonKey("alt_contact")
        private String altContact;
        @JsonKey("contact")
        private String contact;
        /**
         * Typed as FilterExpression, an expression string with a parameter list, rather than as a
         * string like updatedAt.
         */
        @JsonKey("created_at")
        private FilterExpression createdAt;
        @JsonKey("email")
        private String email;
        @JsonKey("end_date")
        private String endDate;
        /**
         * Integer wrapper, so a record without an id keeps null rather than 0.
         */
        @JsonKey("id")
        private Integer id;
        @JsonKey("mobile")
        private String mobile;
        @JsonKey("name")
        private String name;
        @JsonKey("nationality")
        private String nationality;
        @JsonKey("nid")
        private String nid;
        @JsonKey("operator_id")
        private String operatorId;
        /**
         * Declared as Object, so it can hold a reference of any type; callers must check the
         * runtime type before casting.
         */
        @JsonKey("subscription_type_id")
        private Object subscriptionTypeId;
        @JsonKey("updated_at")
        private String updatedAt;

        public String getAltContact() {
            return altContact;
        }

        public void setAltContact(String altContact) {
            this.altContact = altContact;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public FilterExpression getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(FilterExpression createdAt) {
            this.createdAt = createdAt;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public Object getSubscriptionTypeId() {
            return subscriptionTypeId;
        }

        public void setSubscriptionTypeId(Object subscriptionTypeId) {
            this.subscriptionTypeId = subscriptionTypeId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

    }

    /**
     * Pairs an expression string with its parameters; ContactRecord.createdAt is declared with
     * this type.
     */
    public class FilterExpression {
        @JsonKey("expression")
        private String expression;
        /**
         * Explicitly null, the same as the default, so getParams returns null, not an empty list,
         * until setParams runs.
         */
        @JsonKey("params")
        private List<Object> params = null;

        public String getExpression() {
            return expression;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }

        public List<Object> getParams() {
            return params;
        }

        public void setParams(List<Object> params) {
            this.params = params;
        }

    }

}
