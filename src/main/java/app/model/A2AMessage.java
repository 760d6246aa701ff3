/*
 * Holds a two-part message whose JSON keys come from @JsonKey annotations: an A2AResponse (a
 * MessageHeader plus a PaymentDetails body) beside an ErrorInfo part. Every field is public and
 * also has a plain getter and setter, so direct field access and accessor calls touch the same
 * storage. No code here checks which part is present, and any of the references may be null until
 * something sets it.
 */
package app.model;

import json.JsonKey;

public class A2AMessage {

    /**
     * The field shares its simple name with the nested A2AResponse type. In declarations the name
     * reads as the type, while in expressions a bare A2AResponse means this field.
     */
    @JsonKey("A2AResponse")
    public A2AResponse A2AResponse;

    /**
     * Error part of the message; nothing here ties it to A2AResponse, so both may be set, or
     * neither.
     */
    @JsonKey("ErrorMsg")
    public ErrorInfo ErrorMsg;

    public A2AResponse getA2AResponse() {
        return A2AResponse;
    }

    public ErrorInfo getErrorMsg() {
        return ErrorMsg;
    }

    public void setA2AResponse(A2AResponse a2AResponse) {
        A2AResponse = a2AResponse;
    }

    public void setErrorMsg(ErrorInfo errorMsg) {
        ErrorMsg = errorMsg;
    }

    /**
     * Body payload of A2AResponse; every value is a string as received except CdtrIsIndvl.
     */
    public static class PaymentDetails {
        @JsonKey("AccType")
        public String AccType;
        @JsonKey("CdtrAcct")
        public String CdtrAcct;
        @JsonKey("CdtrBic")
        public String CdtrBic;
        /**
         * Primitive boolean, so it reads false until set, and an unset value cannot be told from
         * an explicit false.
         */
        @JsonKey("CdtrIsIndvl")
        public boolean CdtrIsIndvl;
        @JsonKey("CdtrPstlAdr")
        public String CdtrPstlAdr;
        @JsonKey("CutType")
        public String CutType;
        @JsonKey("Surname")
        public String Surname;

        public String getAccType() {
            return AccType;
        }

        public String getCdtrAcct() {
            return CdtrAcct;
        }

        public String getCdtrBic() {
            return CdtrBic;
        }

        public String getCdtrPstlAdr() {
            return CdtrPstlAdr;
        }

        public String getCutType() {
            return CutType;
        }

        public String getSurname() {
            return Surname;
        }

        public boolean isCdtrIsIndvl() {
            return CdtrIsIndvl;
        }

        public void setAccType(String accType) {
            AccType = accType;
        }

        public void setCdtrAcct(String cdtrAcct) {
            CdtrAcct = cdtrAcct;
        }

        public void setCdtrBic(String cdtrBic) {
            CdtrBic = cdtrBic;
        }

        public void setCdtrIsIndvl(boolean cdtrIsIndvl) {
            CdtrIsIndvl = cdtrIsIndvl;
        }

        public void setCdtrPstlAdr(String cdtrPstlAdr) {
            CdtrPstlAdr = cdtrPstlAdr;
        }

        public void setCutType(String cutType) {
            CutType = cutType;
        }

        public void setSurname(String surname) {
            Surname = surname;
        }
    }

    public static class MessageHeader {
        @JsonKey("GuidID")
        public String GuidID;
        /**
         * Primitive int, so it reads 0 until set, and a service id of 0 looks the same as a
         * missing one.
         */
        @JsonKey("SrvID")
        public int SrvID;
        @JsonKey("TimeStamp")
        public String TimeStamp;

        public String getGuidID() {
            return GuidID;
        }

        public int getSrvID() {
            return SrvID;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setGuidID(String guidID) {
            GuidID = guidID;
        }

        public void setSrvID(int srvID) {
            SrvID = srvID;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }
    }

    /**
     * Response part that pairs a MessageHeader with a PaymentDetails body; both references start
     * null.
     */
    public static class A2AResponse {
        @JsonKey("Body")
        public PaymentDetails Body;
        @JsonKey("Header")
        public MessageHeader Header;

        public PaymentDetails getBody() {
            return Body;
        }

        public MessageHeader getHeader() {
            return Header;
        }

        public void setBody(PaymentDetails body) {
            Body = body;
        }

        public void setHeader(MessageHeader header) {
            Header = header;
        }
    }
}
