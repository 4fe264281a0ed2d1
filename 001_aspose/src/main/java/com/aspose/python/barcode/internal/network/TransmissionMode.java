/*
 * Names five transmission modes as int constants and registers them with EnumBase through
 * PlainInfo. Apart from unknown (0), the values are separate powers of two. Each entry is still
 * registered as a single choice.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class TransmissionMode extends EnumBase {

    public static final int unknown = 0;
    public static final int broadcast = 1;
    public static final int peerToPeer = 2;
    public static final int mixed = 4;
    public static final int hybrid = 8;

    static {
        EnumBase.register(new PlainInfo(TransmissionMode.class, Integer.class) {
            {
                addValue("Unknown", 0L);
                addValue("Broadcast", 1L);
                // Registered as Peer2Peer, so the registered name does not match the field name
                // peerToPeer.
                addValue("Peer2Peer", 2L);
                addValue("Mixed", 4L);
                addValue("Hybrid", 8L);
            }
        });
    }

    private TransmissionMode() {
    }
}
