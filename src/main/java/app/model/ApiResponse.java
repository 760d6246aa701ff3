/*
 * Holds the parsed shape of an API reply: a top-level envelope with a count, a status code, a
 * success flag and one nested Transaction record under the "data" key. Every field carries a
 * JsonKey annotation naming its external key, and the nested record's keys use snake_case names
 * such as "account_sid" while the Java fields use camelCase. Values go in through plain setters,
 * or for Transaction also through chaining with-methods, and come out unchanged through getters.
 * Nothing here validates, converts or derives a value.
 */
package app.model;

import json.JsonKey;

public class ApiResponse {

    /**
     * Boxed Integer rather than int, so an absent value stays null instead of turning into 0; the
     * same holds for statusCode and success below.
     */
    @JsonKey("count")
    private Integer count;
    /**
     * Holds one Transaction object; since Transaction is a non-static inner class, any instance
     * stored here was created against some enclosing ApiResponse, not necessarily this one.
     */
    @JsonKey("data")
    private Transaction data;
    @JsonKey("statusCode")
    private Integer statusCode;
    @JsonKey("success")
    private Boolean success;

    /**
     * 
     * @return
     *     The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * 
     * @return
     *     The data
     */
    public Transaction getData() {
        return data;
    }

    /**
     * 
     * @return
     *     The statusCode
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        // Returns the boxed value, which is null until set; writing if (response.getSuccess()) on
        // a null value throws NullPointerException during unboxing, so
        // Boolean.TRUE.equals(response.getSuccess()) is the form that tolerates an unset flag.
        return success;
    }

    /**
     * 
     * @param count
     *     The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(Transaction data) {
        // Stores the reference as passed, so later changes made through that Transaction's setters
        // or with-methods also show up through getData.
        this.data = data;
    }

    /**
     * 
     * @param statusCode
     *     The statusCode
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Declared as a non-static inner class, so creating one needs an enclosing instance, written
     * outer.new Transaction(); code that builds objects reflectively must pass that outer instance
     * as the hidden first constructor argument.
     */
    public class Transaction {

        @JsonKey("account_sid")
        private String accountSid;
        /**
         * Typed as Object, so the stored value may be a number, a string or anything else a caller
         * sets; readers need an instanceof check before treating it as numeric.
         */
        @JsonKey("amount")
        private Object amount;
        @JsonKey("channel")
        private String channel;
        @JsonKey("date_created")
        private String dateCreated;
        @JsonKey("date_updated")
        private String dateUpdated;
        /**
         * Untyped like amount, so its structure is whatever was set; getPayee hands back that same
         * object.
         */
        @JsonKey("payee")
        private Object payee;
        @JsonKey("service_sid")
        private String serviceSid;
        @JsonKey("sid")
        private String sid;
        @JsonKey("status")
        private String status;
        @JsonKey("to")
        private String to;
        @JsonKey("token")
        private String token;
        /**
         * Boxed Boolean, so it has three states: true, false, and null when never set.
         */
        @JsonKey("valid")
        private Boolean valid;

        /**
         * 
         * @return
         *     The accountSid
         */
        public String getAccountSid() {
            return accountSid;
        }

        /**
         * 
         * @return
         *     The amount
         */
        public Object getAmount() {
            // Returns the stored Object without conversion; a value set as Integer 250 comes back
            // as Integer 250, while one set as the string "250" comes back as a String, so callers
            // cannot assume one type.
            return amount;
        }

        /**
         * 
         * @return
         *     The channel
         */
        public String getChannel() {
            return channel;
        }

        /**
         * 
         * @return
         *     The dateCreated
         */
        public String getDateCreated() {
            // Dates are kept as the raw String given; nothing here parses or checks their format,
            // so any comparison by time must parse them first.
            return dateCreated;
        }

        /**
         * 
         * @return
         *     The dateUpdated
         */
        public String getDateUpdated() {
            return dateUpdated;
        }

        /**
         * 
         * @return
         *     The payee
         */
        public Object getPayee() {
            return payee;
        }

        /**
         * 
         * @return
         *     The serviceSid
         */
        public String getServiceSid() {
            return serviceSid;
        }

        /**
         * 
         * @return
         *     The sid
         */
        public String getSid() {
            return sid;
        }

        /**
         * 
         * @return
         *     The status
         */
        public String getStatus() {
            return status;
        }

        /**
         * 
         * @return
         *     The to
         */
        public String getTo() {
            return to;
        }

        /**
         * 
         * @return
         *     The token
         */
        public String getToken() {
            return token;
        }

        /**
         * 
         * @return
         *     The valid
         */
        public Boolean getValid() {
            return valid;
        }

        /**
         * 
         * @param accountSid
         *     The account_sid
         */
        public void setAccountSid(String accountSid) {
            this.accountSid = accountSid;
        }

        /**
         * 
         * @param amount
         *     The amount
         */
        public void setAmount(Object amount) {
            this.amount = amount;
        }

        /**
         * 
         * @param channel
         *     The channel
         */
        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * 
         * @param dateCreated
         *     The date_created
         */
        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        /**
         * 
         * @param dateUpdated
         *     The date_updated
         */
        public void setDateUpdated(String dateUpdated) {
            this.dateUpdated = dateUpdated;
        }

        /**
         * 
         * @param payee
         *     The payee
         */
        public void setPayee(Object payee) {
            this.payee = payee;
        }

        /**
         * 
         * @param serviceSid
         *     The service_sid
         */
        public void setServiceSid(String serviceSid) {
            this.serviceSid = serviceSid;
        }

        /**
         * 
         * @param sid
         *     The sid
         */
        public void setSid(String sid) {
            this.sid = sid;
        }

        /**
         * 
         * @param status
         *     The status
         */
        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * 
         * @param to
         *     The to
         */
        public void setTo(String to) {
            this.to = to;
        }

        /**
         * 
         * @param token
         *     The token
         */
        public void setToken(String token) {
            this.token = token;
        }

        /**
         * 
         * @param valid
         *     The valid
         */
        public void setValid(Boolean valid) {
            this.valid = valid;
        }

        /**
         * Each with-method assigns the field and returns this same object rather than a copy, so
         * calls chain, as in t.withSid(a).withStatus(b), and every step mutates t itself.
         */
        public Transaction withAccountSid(String accountSid) {
            this.accountSid = accountSid;
            return this;
        }

        /**
         * Same effect as setAmount but chainable; the Object parameter accepts any value,
         * including null.
         */
        public Transaction withAmount(Object amount) {
            this.amount = amount;
            return this;
        }

        public Transaction withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Transaction withDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public Transaction withDateUpdated(String dateUpdated) {
            this.dateUpdated = dateUpdated;
            return this;
        }

        public Transaction withPayee(Object payee) {
            this.payee = payee;
            return this;
        }

        public Transaction withServiceSid(String serviceSid) {
            this.serviceSid = serviceSid;
            return this;
        }

        public Transaction withSid(String sid) {
            this.sid = sid;
            return this;
        }

        public Transaction withStatus(String status) {
            this.status = status;
            return this;
        }

        public Transaction withTo(String to) {
            this.to = to;
            return this;
        }

        /**
         * Passing null here returns the flag to the unset state, which getValid then reports as
         * null.
         */
        public Transaction withValid(Boolean valid) {
            this.valid = valid;
            return this;
        }

    }

}
