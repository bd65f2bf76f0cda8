package com.zt.publicmodule.core.net.bean;

/** Base of the request bodies sent to the app's servers. */
public class CommonRequestBody {
}
