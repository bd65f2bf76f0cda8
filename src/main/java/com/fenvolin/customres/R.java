package com.fenvolin.customres;

public final class R {
  public static final class drawable {
    public static final int ads_bottom=0x7f080064;
    public static final int banner_big=0x7f0800e7;
    public static final int bg_splash=0x7f080121;
    public static final int ic_launcher=0x7f08022c;
  }
}
