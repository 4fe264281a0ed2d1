/*
 * Declares abstract traffic counters on top of AdapterProperties. Sent, received and error counts
 * are long, while the two sizes and the dropped count are int.
 */
package com.aspose.python.barcode.internal.network;

public abstract class NetworkStatistics extends AdapterProperties {

    protected NetworkStatistics() {
    }

    public abstract long getSentCount();

    public abstract long getReceivedCount();

    public abstract long getErrorCount();

    public abstract int getSentSize();

    public abstract int getReceivedSize();

    public abstract int getDroppedCount();
}
