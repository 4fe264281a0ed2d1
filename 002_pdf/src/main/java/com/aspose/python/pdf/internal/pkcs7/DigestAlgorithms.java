package com.aspose.python.pdf.internal.pkcs7;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the object identifiers a PKCS#7 signature holds: its digest and signature algorithms
 * (by the digest they use) and its signed attributes (messageDigest, adbeRevocationInfoArchival).
 */
public final class DigestAlgorithms {
    private static final Map<String, String> names = new HashMap<String, String>();

    static {
        names.put("1.2.840.113549.2.5", "MD5");
        names.put("1.3.14.3.2.26", "SHA1");
        names.put("1.2.840.113549.1.1.5", "SHA1");
        names.put("1.2.840.10040.4.3", "SHA1");
        names.put("2.16.840.1.101.3.4.2.1", "SHA256");
        names.put("1.2.840.113549.1.1.11", "SHA256");
        names.put("2.16.840.1.101.3.4.2.2", "SHA384");
        names.put("1.2.840.113549.1.1.12", "SHA384");
        names.put("2.16.840.1.101.3.4.2.3", "SHA512");
        names.put("1.2.840.113549.1.1.13", "SHA512");
        names.put("1.2.840.113549.1.9.3", "contentType");
        names.put("1.2.840.113549.1.9.4", "messageDigest");
        names.put("1.2.840.113549.1.9.5", "signingTime");
        names.put("1.2.840.113583.1.1.8", "adbeRevocationInfoArchival");
    }

    private DigestAlgorithms() {
    }

    /** The content bytes of the OBJECT IDENTIFIER of a digest named SHA1, SHA256, SHA384, SHA512 or MD5. */
    public static byte[] getAlgorithmOid(String name) {
        for (String oid : new String[] {"1.3.14.3.2.26", "2.16.840.1.101.3.4.2.1", "2.16.840.1.101.3.4.2.2",
                "2.16.840.1.101.3.4.2.3", "1.2.840.113549.2.5"}) {
            if (names.get(oid).equals(name)) {
                return AlgorithmIdentifier.encodeOid(oid);
            }
        }
        throw new IllegalArgumentException("Unknown digest algorithm: " + name);
    }

    /** The name of the identifier, or null when it is none of these. */
    public static String getDigestName(String oid) {
        return names.get(oid);
    }
}
