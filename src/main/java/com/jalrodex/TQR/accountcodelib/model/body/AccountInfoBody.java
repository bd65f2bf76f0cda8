package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * Account of a user: balance (yuan), payment state, pay mode, e-card and withholding channel.
 */
public class AccountInfoBody {

    private String balance;
    private String paymentStat;
    private String payConf;
    private String ecardNo;
    private String agentChannel;

    public String getBalance() {
        return balance;
    }

    public String getPaymentStat() {
        return paymentStat;
    }

    public String getPayConf() {
        return payConf;
    }

    public String getEcardNo() {
        return ecardNo;
    }

    public String getAgentChannel() {
        return agentChannel;
    }
}
