/*
 * Base of the tag readers: holds the signature and reserved word that read fills, and create
 * delegates to TagFactory.
 */
package com.aspose.python.barcode.internal.icc;

abstract class TagElement {
    protected int signature;
    protected long reserved;

    public static TagElement create(int type) {
        return TagFactory.create(type);
    }

    protected abstract void validateSignature();

    public abstract void read(TagReader reader);
}
