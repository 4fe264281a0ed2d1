/*
 * Names three protection levels, from none through signing to encrypting and signing, as ints 0 to
 * 2. These are registered with EnumBase as single choices.
 */
package com.aspose.python.barcode.internal.security2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ProtectionLevel extends EnumBase {

    public static final int none = 0;
    public static final int sign = 1;
    public static final int encryptAndSign = 2;

    static {
        EnumBase.register(new PlainInfo(ProtectionLevel.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Sign", 1L);
                addValue("EncryptAndSign", 2L);
            }
        });
    }

    private ProtectionLevel() {
    }
}
