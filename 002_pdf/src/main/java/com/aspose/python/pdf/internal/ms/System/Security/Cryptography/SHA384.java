package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** The SHA-384 hash function (the .NET SHA384). */
public class SHA384 extends HashAlgorithm {
    protected SHA384() {
        super("SHA-384");
    }

    public static HashAlgorithm create() {
        return new SHA384();
    }
}
