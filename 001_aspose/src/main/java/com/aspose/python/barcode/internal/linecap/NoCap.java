package com.aspose.python.barcode.internal.linecap;

/**
 * Returned for the codes that draw no cap; every step does nothing.
 */
public class NoCap implements CapRenderer {

    @Override
    public void prepare() {
        // empty stub
    }

    @Override
    public void finish() {
        // empty stub
    }

    @Override
    public void draw() {
        // empty stub
    }
}
