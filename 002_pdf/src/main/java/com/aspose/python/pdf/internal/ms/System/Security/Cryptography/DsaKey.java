package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import java.security.Key;
import java.security.interfaces.DSAKey;

/** A DSA key. */
public class DsaKey extends AsymmetricKey {

    DsaKey(Key key) {
        super(key);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getKeySize() {
        return ((DSAKey) key).getParams().getP().bitLength();
    }

    /** The byte length of r and of s in a signature (the size of q). */
    int getHalfSignatureLength() {
        return (((DSAKey) key).getParams().getQ().bitLength() + 7) / 8;
    }
}
