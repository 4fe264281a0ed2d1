/*
 * Abstract holder for a single IP address, supplied by subclasses.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.async.IPAddress;

public abstract class AddressInfo {
    protected AddressInfo() {
    }

    public abstract IPAddress getAddress();
}
