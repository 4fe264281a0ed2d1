package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import java.security.Key;
import java.security.interfaces.DSAKey;

/** A public or private key of an asymmetric algorithm (the .NET AsymmetricAlgorithm), over a JCA key. */
public abstract class AsymmetricKey {
    Key key;

    protected AsymmetricKey(Key key) {
        this.key = key;
    }

    /** The key exchange algorithm's name ("RSA-PKCS1-KeyEx" for RSA; null for DSA, which has none). */
    public abstract String getName();

    /** The key's size in bits. */
    public abstract int getKeySize();

    /** A JCA key (a PKCS#12 file's, a certificate's) as an RsaKey or a DsaKey. */
    public static AsymmetricKey wrap(Key key) {
        return key instanceof DSAKey ? new DsaKey(key) : new RsaKey(key);
    }
}
