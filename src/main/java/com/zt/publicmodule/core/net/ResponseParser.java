package com.zt.publicmodule.core.net;

public class ResponseParser {
}
