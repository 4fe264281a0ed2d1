/*
 * Declares the abstract base for hash algorithms, which starts digestSize at 512 and fetches
 * instances by name through OidEncoder.lookup.
 */
package com.aspose.python.pdf.internal.imaging.internal.crypto;

public abstract class HashAlgorithm extends DigestBase {
    protected HashAlgorithm() {
        digestSize = 512;
    }

    public static HashAlgorithm sha512() {
        return getInstance("System.Security.Cryptography.SHA512");
    }

    public static HashAlgorithm getInstance(String algName) {
        return (HashAlgorithm) (OidEncoder.lookup(algName));
    }
}
