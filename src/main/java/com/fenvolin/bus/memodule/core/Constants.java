package com.fenvolin.bus.memodule.core;

/**
 * Constants of the user API.
 */
public class Constants {
    /** Channel of a login by phone number and SMS code. */
    public static final int LOGIN_CHANNEL = 0;
}
