package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;
import java.util.List;

public class GetAdResponse implements Serializable {
    private List<JalrodexBaseAd> welcomeAds;

    public List<JalrodexBaseAd> getWelcomeAds() {
        return welcomeAds;
    }
}
