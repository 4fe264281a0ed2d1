package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** PKCS#1 v1.5 RSA signatures. */
public class RsaSigner extends Signer {
    public RsaSigner(AsymmetricKey key) {
        super(key);
    }

    @Override
    protected String getAlgorithm() {
        return "RSA";
    }
}
