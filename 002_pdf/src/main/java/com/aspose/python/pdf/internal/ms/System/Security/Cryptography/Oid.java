package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** An object identifier, in dotted form. */
public class Oid {
    private final String value;

    public Oid(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
