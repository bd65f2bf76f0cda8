package com.zt.paymodule.net.response;

/** The pay server's answer to opening a self card; callers read nothing from it. */
public class SelfOpenCardResponse {
}
