/*
 * Wraps a host name as a Host; fromValue fills in the DOMAIN type, while the constructor accepts
 * any type.
 */
package com.aspose.python.pdf.internal.hosts;

/**
 * A host given by name.
 */
public class DomainName extends Host {
    public DomainName(Object value, int type) {
        super(value, type);
    }

    public static DomainName fromValue(Object value) {
        return new DomainName(value, DOMAIN);
    }
}
