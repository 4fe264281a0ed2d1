package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** The SHA-256 hash function (the .NET SHA256). */
public class SHA256 extends HashAlgorithm {
    protected SHA256() {
        super("SHA-256");
    }

    public static HashAlgorithm create() {
        return new SHA256();
    }
}
