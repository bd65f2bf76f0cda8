package com.belrifen.lib.model.body;

/**
 * Account info: balance (yuan) and the current pay mode.
 */
public class AccountInfoBody {

    private String balance;
    private String payConf;

    public String getBalance() {
        return balance;
    }

    public String getPayConf() {
        return payConf;
    }
}
