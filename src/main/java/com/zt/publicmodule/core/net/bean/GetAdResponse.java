/*
 * Read-only holder of a list of welcome ads and two single ad slots; no member assigns the fields,
 * so any may be null.
 */
package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;
import java.util.List;

public class GetAdResponse implements Serializable {
    private List<JalrodexBaseAd> welcomeAds;
    private JalrodexBaseAd takeBusBottomAd;
    private JalrodexBaseAd takeBusCardAd;

    public List<JalrodexBaseAd> getWelcomeAds() {
        return welcomeAds;
    }

    public JalrodexBaseAd getTakeBusBottomAd() {
        return takeBusBottomAd;
    }

    public JalrodexBaseAd getTakeBusCardAd() {
        return takeBusCardAd;
    }
}
