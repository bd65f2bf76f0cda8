/*
 * Body of goldSyncRealName: the user's real-name data and the code user id. AppInstallChecker
 * holds matching format checks for name, idCardNo and phone.
 */
package com.zt.paymodule.net.request;

public class GoldSyncRealNameRequest {
    private String name;
    private String idCardNo;
    private String phone;
    private String codeUserId;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCodeUserId(String codeUserId) {
        this.codeUserId = codeUserId;
    }
}
