package com.zt.paymodule.model;

/** A pay way offered on the CCB pay sheet: its id and its name. */
public class CcbWay {
    private final int id;
    private final String name;

    public CcbWay(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
