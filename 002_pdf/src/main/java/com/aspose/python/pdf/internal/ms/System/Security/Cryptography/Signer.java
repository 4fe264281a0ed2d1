package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

/** Signs data with a private key: the data is hashed with the hash algorithm set (SHA1, SHA256 ...), then signed. */
public abstract class Signer {
    private final AsymmetricKey key;
    private String hashAlgorithm = "SHA1";

    protected Signer(AsymmetricKey key) {
        this.key = key;
    }

    public void setHashAlgorithm(String name) {
        hashAlgorithm = name;
    }

    public byte[] sign(byte[] data) {
        try {
            Signature signature = Signature.getInstance(hashAlgorithm.replace("-", "") + "with" + getAlgorithm());
            signature.initSign((PrivateKey) key.key);
            signature.update(data);
            return toValue(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new CryptographicException("The data can't be signed: " + e.getMessage(), e);
        }
    }

    /** The JCA name of the signature algorithm (RSA, DSA). */
    protected abstract String getAlgorithm();

    /** The signature value in the caller's form, from the JCA one. */
    protected byte[] toValue(byte[] signature) {
        return signature;
    }
}
