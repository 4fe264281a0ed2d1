package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** Checks a signature of a hash that was computed already. */
public interface AsymmetricVerifier {
    boolean verify(byte[] hash, byte[] signature);
}
