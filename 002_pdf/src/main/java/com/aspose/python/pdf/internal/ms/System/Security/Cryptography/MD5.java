package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** The MD5 hash function (the .NET MD5). */
public class MD5 extends HashAlgorithm {
    protected MD5() {
        super("MD5");
    }

    public static HashAlgorithm create() {
        return new MD5();
    }
}
