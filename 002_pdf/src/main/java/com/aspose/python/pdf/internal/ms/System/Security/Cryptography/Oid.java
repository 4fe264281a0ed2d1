package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** An object identifier, in dotted form, and the name it is shown by (null when none is given). */
public class Oid {
    private final String value;
    private final String friendlyName;

    public Oid(String value) {
        this(value, null);
    }

    public Oid(String value, String friendlyName) {
        this.value = value;
        this.friendlyName = friendlyName;
    }

    public Oid(Oid oid) {
        this(oid.value, oid.friendlyName);
    }

    public String getValue() {
        return value;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
