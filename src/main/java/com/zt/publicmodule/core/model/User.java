/*
 * Serializable bean holding only a phone number as text, null until setPhone is called.
 */
package com.zt.publicmodule.core.model;

import java.io.Serializable;

public class User implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
