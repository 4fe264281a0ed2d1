/*
 * Defines integer SSL modes (None 0, Connect 1, ConnectToUnrestrictedPort 2) and registers each
 * name with its value through EnumBase.register in a static block.
 */
package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SslMode extends EnumBase {

    public final static int None = 0;
    public final static int Connect = 1;
    public final static int ConnectToUnrestrictedPort = 2;

    static {
        EnumBase.register(new PlainInfo(SslMode.class, Integer.class) {
            {
                addValue("None", None);
                addValue("Connect", Connect);
                addValue("ConnectToUnrestrictedPort", ConnectToUnrestrictedPort);
            }
        });
    }

    /**
     * The private constructor stops instances from being made; only the int constants are used.
     */
    private SslMode() {
    }
}
