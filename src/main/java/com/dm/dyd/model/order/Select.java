package com.dm.dyd.model.order;

/**
 * A row of a choice list; flage marks the chosen one.
 */
public class Select {

    private String text;
    private boolean flage;

    public String getText() {
        return text;
    }

    public boolean isFlage() {
        return flage;
    }
}
