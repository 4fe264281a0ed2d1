/*
 * Abstract view of an adapter's unicast address, enabled state and multicast support, supplied by
 * subclasses.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.async.IPAddress;

public abstract class AdapterProperties {
    protected AdapterProperties() {
    }

    public abstract IPAddress getUnicastAddress();

    public abstract boolean isEnabled();

    public abstract boolean isMulticast();
}
