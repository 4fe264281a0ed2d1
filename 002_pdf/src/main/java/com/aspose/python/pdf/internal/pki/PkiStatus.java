/*
 * Defines the PKI status codes 0 to 6 as int constants and registers name and value pairs for them
 * with EnumBase, so that numbers can be mapped to names.
 */
package com.aspose.python.pdf.internal.pki;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PkiStatus extends EnumBase
{
    static
    {
        // Registration runs once, when the class is initialized; the values are given as longs.
        EnumBase.register(new EnumBase.ValueNameMapper(PkiStatus.class, Integer.class)
        {
            {
                this.addValue("Granted", 0L);
                this.addValue("GrantedWithMods", 1L);
                this.addValue("Rejection", 2L);
                this.addValue("Waiting", 3L);
                this.addValue("RevocatnternalionWarning", 4L);
                this.addValue("RevocationNotification", 5L);
                this.addValue("KeyUpdateWarning", 6L);
            }
        });
    }

    /**
     * The private constructor blocks instances, so only the constants and the registration are
     * used.
     */
    private PkiStatus()
    {
    }

    public static final int granted = 0;
    public static final int grantedWithMods = 1;
    public static final int rejection = 2;
    public static final int waiting = 3;
    public static final int revocationWarning = 4;
    public static final int revocationNotification = 5;
    public static final int keyUpdateWarning = 6;
}
