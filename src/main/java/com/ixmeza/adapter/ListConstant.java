/*
 * Holds an id and a display name that only the constructor sets; because toString returns the
 * name, code that shows or filters rows by toString sees only the name.
 */
package com.ixmeza.adapter;

/**
 * One row of a list: a category (_id, category_name) or an entry (url, name).
 */
public class ListConstant {
    private String id;
    private String name;

    public ListConstant(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The search filters match on this text, so it is the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
