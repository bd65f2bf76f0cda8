package com.zt.publicmodule.core.model;

/** The user's order message, kept by the application. */
public class UserOrderMessageEntity {
}
