package com.aspose.python.pdf.internal.html.rendering.pdf.encryption;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Defines a set of encryption algorithms that can be used to protect a PDF document.
 */
public final class PdfEncryptionAlgorithm extends EnumBase {
    /**
     * If set, the document is encrypted using the RC4 algorithm with a 40-bit key.
     */
    public static final int RC4_40 = 0;

    /**
     * If set, the document is encrypted using the RC4 algorithm with a 128-bit key.
     */
    public static final int RC4_128 = 1;

    private PdfEncryptionAlgorithm() {
    }

    static {
        register(new ValueNameMapper(PdfEncryptionAlgorithm.class, Integer.class) {
            {
                addValue("RC4_40", 0l);
                addValue("RC4_128", 1l);
            }
        });
    }
}
