package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** Specifies how outgoing email would be handled. */
public final class DeliveryMethod extends EnumBase {

    /** 
     Send email over the network to an SMTP server.
     */
    public final static int Network = 0;
    /** 
     Save email to a specified directory.
     */
    public final static int SpecifiedPickupDirectory = 1;
    /**
     * Plain values, not flags; the registered names below must stay in step with these constants.
     */
    public final static int PickupDirectoryFromIis = 2;

    static {
        // Each value is registered under its field name so that name and value can be looked up
        // through EnumBase.
        EnumBase.register(new PlainInfo(DeliveryMethod.class, Integer.class) {
            {
                addValue("Network", Network);
                addValue("SpecifiedPickupDirectory", SpecifiedPickupDirectory);
                addValue("PickupDirectoryFromIis", PickupDirectoryFromIis);
            }
        });
    }

    private DeliveryMethod() {
    }
}
