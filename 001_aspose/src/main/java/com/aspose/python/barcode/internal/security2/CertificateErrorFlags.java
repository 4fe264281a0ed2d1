/*
 * Lists certificate problems as bit flags registered with EnumBase through FlagsInfo. Each nonzero
 * value is its own bit, so several problems combine with bitwise OR.
 */
package com.aspose.python.barcode.internal.security2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class CertificateErrorFlags extends EnumBase {

    public static final int none = 0;
    public static final int remoteCertificateNotAvailable = 1;
    public static final int remoteCertificateNameMismatch = 2;
    /**
     * For example, 1 | 4 = 5 marks both a missing remote certificate and chain errors. none (0)
     * means no bit is set, and a combined value is tested with a bitwise AND.
     */
    public static final int remoteCertificateChainErrors = 4;

    static {
        EnumBase.register(new FlagsInfo(CertificateErrorFlags.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("RemoteCertificateNotAvailable", 1L);
                addValue("RemoteCertificateNameMismatch", 2L);
                addValue("RemoteCertificateChainErrors", 4L);
            }
        });
    }

    private CertificateErrorFlags() {
    }
}
