package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** The SHA-1 hash function (the .NET SHA1). */
public class SHA1 extends HashAlgorithm {
    protected SHA1() {
        super("SHA-1");
    }

    public static HashAlgorithm create() {
        return new SHA1();
    }
}
