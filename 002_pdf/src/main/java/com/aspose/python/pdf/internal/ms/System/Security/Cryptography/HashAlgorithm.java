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

    /** The hash of the whole array. */
    public byte[] computeHash(byte[] data) {
        digest.reset();
        return digest.digest(data);
    }

    public void dispose() {
        digest.reset();
    }
}
