package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

/** Checks a PKCS#1 v1.5 RSA signature of a hash made with the hash algorithm set (SHA1, SHA256 ...). */
public class RsaSignatureDeformatter implements AsymmetricVerifier {
    private final RsaKey key;
    private String hashAlgorithm = "SHA1";

    public RsaSignatureDeformatter(RsaKey key) {
        this.key = key;
    }

    public void setHashAlgorithm(String name) {
        hashAlgorithm = name;
    }

    @Override
    public boolean verify(byte[] hash, byte[] signature) {
        try {
            AlgorithmIdentifier digest = new DefaultDigestAlgorithmIdentifierFinder().find(digestName(hashAlgorithm));
            byte[] digestInfo = new DigestInfo(new AlgorithmIdentifier(digest.getAlgorithm(), DERNull.INSTANCE), hash)
                    .getEncoded(ASN1Encoding.DER);
            Signature verifier = Signature.getInstance("NONEwithRSA");
            verifier.initVerify((PublicKey) key.key);
            verifier.update(digestInfo);
            return verifier.verify(signature);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return false;
        }
    }

    /** SHA1 -> SHA-1, SHA256 -> SHA-256 ...; MD5 stays. */
    static String digestName(String name) {
        String plain = name.replace("-", "").toUpperCase();
        return plain.startsWith("SHA") ? "SHA-" + plain.substring(3) : plain;
    }
}
