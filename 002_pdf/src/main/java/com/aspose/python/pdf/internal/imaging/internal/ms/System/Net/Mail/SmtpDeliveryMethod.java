package com.aspose.python.pdf.internal.imaging.internal.ms.System.Net.Mail;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/// Specifies how outgoing email messages will be handled.
public final class SmtpDeliveryMethod extends EnumBase {
    /// Send email using the network.
    public static final int Network = 0;

    /// Copy email to the pickup directory to be processed.
    public static final int SpecifiedPickupDirectory = 1;

    /// Copy email to the Internet information services pickup directory for processing.
    public static final int PickupDirectoryFromIis = 2;

    /**
     * Never instantiated; the delivery methods are used as plain int constants.
     */
    private SmtpDeliveryMethod() {
    }

    static {
        // The registered names and long values must match the int fields of the same name, for
        // example Network is 0 in both.
        EnumBase.register(new EnumBase.EnumBuilder(SmtpDeliveryMethod.class, Integer.class) {
            {
                addConstant("Network", 0l);
                addConstant("SpecifiedPickupDirectory", 1l);
                addConstant("PickupDirectoryFromIis", 2l);
            }
        });
    }
}
