package com.aspose.python.barcode.internal.jpeg6;

/**
 * Identity filter (no changes in source)
 */
class IdentityLineFilter implements LineFilter {
    /**
     * The buffer is left as given. This filter is chosen when the component ids match the frame
     * values.
     */
    @Override
    public final void apply(short[] source, int sourceWidth) {
    }

}
