package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;

import java.io.IOException;
import java.math.BigInteger;

/** The public parameters of an RSA key, big-endian unsigned. */
public class RsaParameters {
    public byte[] modulus;
    public byte[] exponent;

    /**
     * The key's CSP key number (1 = key-exchange key). A Java key carries none, so 0.
     */
    public int getAlgorithmType() {
        return 0;
    }

    /** The parameters as a DER RSAPublicKey, the form RsaKey.importKey reads. */
    public byte[] toBytes() {
        try {
            return new RSAPublicKey(new BigInteger(1, modulus), new BigInteger(1, exponent)).getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    static RsaParameters fromBytes(byte[] encoded) {
        RSAPublicKey key = RSAPublicKey.getInstance(encoded);
        RsaParameters result = new RsaParameters();
        result.modulus = key.getModulus().toByteArray();
        result.exponent = key.getPublicExponent().toByteArray();
        return result;
    }
}
