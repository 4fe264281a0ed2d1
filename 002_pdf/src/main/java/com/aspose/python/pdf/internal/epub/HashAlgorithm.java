/*
 * Integer constants for hash algorithms, registered with EnumBase so that each value maps to a
 * display name, for example 1 to "Sha256".
 */
package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class HashAlgorithm
        extends EnumBase {
    /**
     * A private constructor keeps the class a holder of constants.
     */
    private HashAlgorithm() {
    }

    public static final int SHA1 = 0;
    public static final int SHA256 = 1;
    public static final int SHA384 = 2;
    public static final int SHA512 = 3;
    public static final int MD5 = 4;

    static { EnumBase.register(new EnumBase.ValueNameMapper(HashAlgorithm.class, Integer.class) {
        {
            // Each name is registered against its constant, so name lookups follow the numbers
            // declared above.
            addValue("Sha1", HashAlgorithm.SHA1);
            addValue("Sha256", HashAlgorithm.SHA256);
            addValue("Sha384", HashAlgorithm.SHA384);
            addValue("Sha512", HashAlgorithm.SHA512);
            addValue("Md5", HashAlgorithm.MD5);
        }
    });
    }
}
