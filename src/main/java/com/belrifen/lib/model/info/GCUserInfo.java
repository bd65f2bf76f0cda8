/*
 * Mutable holder for code user data. Each of the seven fields has a plain getter and setter with
 * no checks, so null or empty values pass through. It can be built by hand or filled by a parser.
 * Its fields match the user fields of RegisterCodeUserBody and RealNameBody, so a reply can be
 * copied into it field by field.
 */
package com.belrifen.lib.model.info;

/**
 * Code user data returned by register and real name.
 */
public class GCUserInfo {

    private String codeUserId;
    private String custName;
    private String custPhone;
    private String bankCardNo;
    private String idType;
    private String idNumber;
    private String state;

    public String getCodeUserId() {
        return codeUserId;
    }

    public void setCodeUserId(String codeUserId) {
        this.codeUserId = codeUserId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
