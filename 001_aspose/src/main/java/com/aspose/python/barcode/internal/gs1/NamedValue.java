/*
 * Mutable pair of a name string and a value string, both null until set, with no check applied to
 * either.
 */
package com.aspose.python.barcode.internal.gs1;

public class NamedValue {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
