package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

/**
 * The type name of a drawing object (LINE, DICTIONARY, ...), which its class sets from its type
 * code; readers match subclass markers and block names against it.
 */
public final class ObjectTypeName {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
