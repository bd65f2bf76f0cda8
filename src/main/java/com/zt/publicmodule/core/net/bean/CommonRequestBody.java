package com.zt.publicmodule.core.net.bean;

public class CommonRequestBody {
}
