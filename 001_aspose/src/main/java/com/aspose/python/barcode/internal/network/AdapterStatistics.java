/*
 * Extends AdapterProperties with traffic counters and link details: received and sent bytes,
 * dropped packets, MTU, physical address, speed and index, all supplied by subclasses.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.async.IPAddress;

public abstract class AdapterStatistics extends AdapterProperties {
    protected AdapterStatistics() {
    }

    public abstract long getReceivedBytes();

    public abstract long getSentBytes();

    public abstract long getDroppedPackets();

    public abstract int getMtu();

    public abstract IPAddress getPhysicalAddress();

    public abstract int getSpeed();

    public abstract int getIndex();
}
