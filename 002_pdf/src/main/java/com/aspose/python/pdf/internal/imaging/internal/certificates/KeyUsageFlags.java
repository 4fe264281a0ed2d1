/*
 * Defines the key-usage bits as int constants and registers them with FlagsEnumBuilder under
 * display names, so values can be combined with bitwise OR. They match the masks that
 * KeyUsageExtension.format tests, and OR-ing all of them gives KeyUsageExtension.VALID_MASK,
 * 0x80FF.
 */
package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class KeyUsageFlags extends EnumBase {

    public static final int NONE = 0x0000;
    public static final int ENCIPHER_ONLY = 0x0001;
    public static final int CRL_SIGN = 0x0002;
    public static final int KEY_CERT_SIGN = 0x0004;
    public static final int KEY_AGREEMENT = 0x0008;
    public static final int DATA_ENCIPHERMENT = 0x0010;
    public static final int KEY_ENCIPHERMENT = 0x0020;
    public static final int NON_REPUDIATION = 0x0040;
    public static final int DIGITAL_SIGNATURE = 0x0080;
    /**
     * DECIPHER_ONLY sits in the second byte, so any value that includes it exceeds 0xFF and makes
     * KeyUsageExtension.encode write a second content byte. DIGITAL_SIGNATURE | KEY_ENCIPHERMENT
     * is 0xA0 and fits in one byte.
     */
    public static final int DECIPHER_ONLY = 0x8000;

    static {
        register(new FlagsEnumBuilder(KeyUsageFlags.class, Integer.class) {{
                addConstant("None", NONE);
                addConstant("EncipherOnly", ENCIPHER_ONLY);
                addConstant("CrlSign", CRL_SIGN);
                addConstant("KeyCertSign", KEY_CERT_SIGN);
                addConstant("KeyAgreement", KEY_AGREEMENT);
                addConstant("DataEncipherment", DATA_ENCIPHERMENT);
                addConstant("KeyEncipherment", KEY_ENCIPHERMENT);
                addConstant("NonRepudiation", NON_REPUDIATION);
                addConstant("DigitalSignature", DIGITAL_SIGNATURE);
                addConstant("DecipherOnly", DECIPHER_ONLY);
            }});
    }

    private KeyUsageFlags() {
    }
}
