/*
 * Holds a signed register reply: the seven user fields also found in GCUserInfo, wrapped by
 * transId, appKey, serverTime and signature. Fields have no setters, so a reflective parser must
 * fill them. Nothing here checks the signature or converts the strings.
 */
package com.belrifen.lib.model.body;

/**
 * Signed data of a registered code user.
 */
public class RegisterCodeUserBody {

    private String transId;
    private String appKey;
    private String codeUserId;
    private String custName;
    private String custPhone;
    private String bankCardNo;
    private String idType;
    private String idNumber;
    /**
     * state is a plain String, and no set of allowed values is defined here.
     */
    private String state;
    private String serverTime;
    private String signature;

    public String getTransId() {
        return transId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCodeUserId() {
        return codeUserId;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getState() {
        return state;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignature() {
        return signature;
    }
}
