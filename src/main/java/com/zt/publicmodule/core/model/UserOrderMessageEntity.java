package com.zt.publicmodule.core.model;

public class UserOrderMessageEntity {
}
