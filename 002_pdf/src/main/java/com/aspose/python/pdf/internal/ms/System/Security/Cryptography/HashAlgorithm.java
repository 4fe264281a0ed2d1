package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash function over byte arrays (the .NET HashAlgorithm); create() gives the default one,
 * SHA-1.
 */
public class HashAlgorithm {
    private final MessageDigest digest;

    protected HashAlgorithm(String algorithm) {
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HashAlgorithm create() {
        return new HashAlgorithm("SHA-1");
    }

    /** The hash function of a .NET name: SHA1, SHA256, SHA384, SHA512 or MD5 (a dash allowed, any case). */
    public static HashAlgorithm create(String name) {
        String key = name == null ? "" : name.replace("-", "").toUpperCase(java.util.Locale.ROOT);
        switch (key) {
            case "SHA1": return new HashAlgorithm("SHA-1");
            case "SHA256": return new HashAlgorithm("SHA-256");
            case "SHA384": return new HashAlgorithm("SHA-384");
            case "SHA512": return new HashAlgorithm("SHA-512");
            case "MD5": return new HashAlgorithm("MD5");
            default: throw new IllegalArgumentException("Unknown hash algorithm: " + name);
        }
    }

    /** The hash of the whole array. */
    public byte[] computeHash(byte[] data) {
        digest.reset();
        return digest.digest(data);
    }

    public void dispose() {
        digest.reset();
    }
}
