package com.fenvolin.bus.memodule.core.net.bean.response;

import java.io.Serializable;

/**
 * Answer of a registration; the app reads nothing from it.
 */
public class LoginAndRegisterResponse implements Serializable {
}
