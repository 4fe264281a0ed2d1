package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;

import java.math.BigInteger;

/** DSA signatures, given as r followed by s, each as long as q (the .NET form the PKCS#7 SignerInfo splits in two). */
public class DsaSigner extends Signer {
    private final int half;

    public DsaSigner(AsymmetricKey key) {
        super(key);
        half = ((DsaKey) key).getHalfSignatureLength();
    }

    @Override
    protected String getAlgorithm() {
        return "DSA";
    }

    @Override
    protected byte[] toValue(byte[] signature) {
        ASN1Sequence sequence = ASN1Sequence.getInstance(signature);
        byte[] result = new byte[half * 2];
        put(ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue(), result, 0);
        put(ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue(), result, half);
        return result;
    }

    private void put(BigInteger value, byte[] target, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, half);
        System.arraycopy(bytes, bytes.length - length, target, offset + half - length, length);
    }
}
