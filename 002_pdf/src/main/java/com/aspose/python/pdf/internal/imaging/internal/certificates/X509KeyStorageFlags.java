/*
 * Defines bit flags for where and how a certificate's private key is imported, and registers their
 * names with a flags builder. Each nonzero value is its own power of two, so options combine with
 * OR; for example, USER_KEY_SET | EXPORTABLE gives 1 | 4 = 5.
 */
package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Determines where and how to import the private key of an X.509 certificate.
 * 
  */
@Attribute2
@MarkerAnnotation
public final class X509KeyStorageFlags extends EnumBase {

    /**
     * Zero sets no bits, so it is the value when no other option is chosen.
     */
    public static final int DEFAULT_KEY_SET = 0;
    public static final int USER_KEY_SET = 1;
    public static final int MACHINE_KEY_SET = 2;
    public static final int EXPORTABLE = 4;
    public static final int USER_PROTECTED = 8;
    public static final int PERSIST_KEY_SET = 16;

    private X509KeyStorageFlags() {
    }

    static {
        register(new EnumBase.FlagsEnumBuilder(
                X509KeyStorageFlags.class, Integer.class) {
            {
                this.addConstant("DefaultKeySet", 0L);
                this.addConstant("UserKeySet", 1L);
                this.addConstant("MachineKeySet", 2L);
                this.addConstant("Exportable", 4L);
                this.addConstant("UserProtected", 8L);
                this.addConstant("PersistKeySet", 16L);
            }
        });
    }
}
