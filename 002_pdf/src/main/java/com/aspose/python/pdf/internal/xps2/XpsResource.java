/*
 * Pairs a resource name and ResourceType with its raw bytes, stored exactly as passed in, with no
 * null checks.
 */
package com.aspose.python.pdf.internal.xps2;

import com.aspose.python.pdf.internal.resources.ResourceType;

public class XpsResource {
    private final String name;
    private final ResourceType type;
    private final byte[] data;

    public XpsResource(String name, ResourceType type, byte[] data) {
        this.name = name;
        this.type = type;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public ResourceType getType() {
        return type;
    }

    /**
     * Returns the field's own array, so a caller's writes change this resource's data.
     */
    public byte[] getData() {
        return data;
    }
}
