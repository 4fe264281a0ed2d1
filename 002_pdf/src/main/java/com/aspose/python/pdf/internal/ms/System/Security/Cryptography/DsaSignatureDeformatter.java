package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

/** Checks a DSA signature (r followed by s, of equal length) of a hash. */
public class DsaSignatureDeformatter implements AsymmetricVerifier {
    private final AsymmetricKey key;

    public DsaSignatureDeformatter(AsymmetricKey key) {
        this.key = key;
    }

    /** DSA signs the hash as given; the name is not needed to check it. */
    public void setHashAlgorithm(String name) {
    }

    @Override
    public boolean verify(byte[] hash, byte[] signature) {
        try {
            int half = signature.length / 2;
            ASN1EncodableVector values = new ASN1EncodableVector();
            values.add(new ASN1Integer(new BigInteger(1, java.util.Arrays.copyOfRange(signature, 0, half))));
            values.add(new ASN1Integer(new BigInteger(1, java.util.Arrays.copyOfRange(signature, half, signature.length))));
            Signature verifier = Signature.getInstance("NONEwithDSA");
            verifier.initVerify((PublicKey) key.key);
            verifier.update(hash);
            return verifier.verify(new DERSequence(values).getEncoded(ASN1Encoding.DER));
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return false;
        }
    }
}
