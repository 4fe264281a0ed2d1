package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** The SHA-512 hash function (the .NET SHA512). */
public class SHA512 extends HashAlgorithm {
    protected SHA512() {
        super("SHA-512");
    }

    public static HashAlgorithm create() {
        return new SHA512();
    }
}
