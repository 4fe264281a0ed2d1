package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Values are bit flags meant to be combined with bitwise OR; None is zero and so means no flag is
 * set.
 */
@TypeMarker
public final class DeliveryNotificationOptions extends EnumBase {

    /// <summary>
    /// No notification.
    /// </summary>
    public final static int None = 0x00000000;
    /// <summary>
    /// A positive delivery status notification.
    /// </summary>
    public final static int OnSuccess = 0x00000001;
    /// <summary>
    /// A negative delivery status notification.
    /// </summary>
    public final static int OnFailure = 0x00000002;
    /// <summary>
    /// A delayed delivery status notification.
    /// </summary>
    public final static int Delay = 0x00000004;
    /**
     * Never sits in a high bit, well apart from the low notification bits, so it can be tested
     * separately from OnSuccess, OnFailure and Delay.
     */
    public final static int Never = 0x08000000;

    static {
        // Registered through FlagsInfo rather than PlainInfo; each name here must match its
        // constant's field name.
        EnumBase.register(new FlagsInfo(DeliveryNotificationOptions.class, Integer.class) {
            {
                addValue("None", None);
                addValue("OnSuccess", OnSuccess);
                addValue("OnFailure", OnFailure);
                addValue("Delay", Delay);
                addValue("Never", Never);
            }
        });
    }

    private DeliveryNotificationOptions() {
    }
}
