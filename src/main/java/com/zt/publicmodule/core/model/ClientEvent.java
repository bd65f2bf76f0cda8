/*
 * Immutable event with a message String and an untyped payload; receivers must cast obj to
 * whatever type the sender put there.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class ClientEvent implements Serializable {
    private String msg;
    private Object obj;

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }

    public ClientEvent(String msg, Object obj) {
        this.msg = msg;
        this.obj = obj;
    }
}
