/*
 * Abstract pairing of an address endpoint with its mask endpoint and prefix length, supplied by
 * subclasses.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.async.IPEndPoint;

public abstract class AddressPair {
    protected AddressPair() {
    }

    public abstract IPEndPoint getAddress();

    public abstract IPEndPoint getMask();

    public abstract int getPrefixLength();
}
