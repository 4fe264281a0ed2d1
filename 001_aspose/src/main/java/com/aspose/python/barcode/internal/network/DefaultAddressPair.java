/*
 * Package-private AddressPair that keeps the address, mask and prefix length passed to its
 * constructor and returns them unchanged. The constructor accepts any values, including null
 * endpoints, without checking the prefix length against the mask.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.async.IPEndPoint;

class DefaultAddressPair extends AddressPair {
    private IPEndPoint address;
    private IPEndPoint mask;
    private int prefixLength;

    public DefaultAddressPair(IPEndPoint address, IPEndPoint mask, int prefixLength) {
        this.address = address;
        this.mask = mask;
        this.prefixLength = prefixLength;
    }

    @Override
    public IPEndPoint getAddress() {
        return address;
    }

    @Override
    public IPEndPoint getMask() {
        return mask;
    }

    @Override
    public int getPrefixLength() {
        return prefixLength;
    }
}
