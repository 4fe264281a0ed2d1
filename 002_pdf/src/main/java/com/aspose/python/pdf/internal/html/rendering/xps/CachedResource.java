/*
 * Holds one loaded resource as three values fixed by the constructor: its package name, its
 * ImageInfo and its bytes. ResourceLoaderBase builds and caches these, and the byte array is kept
 * and returned without copying.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

import com.aspose.python.pdf.internal.imaging3.ImageInfo;

public class CachedResource {
    private final String name;
    private final ImageInfo contentType;
    private final byte[] data;

    public CachedResource(String name, ImageInfo contentType, byte[] data) {
        this.name = name;
        this.contentType = contentType;
        this.data = data;
    }

    public String getName() {
        return this.name;
    }

    public ImageInfo getContentType() {
        return this.contentType;
    }

    public byte[] getData() {
        return this.data;
    }
}
