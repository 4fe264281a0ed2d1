package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsnEncodedData;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsymmetricKey;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.Oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

/** A certificate's public key: its algorithm, the algorithm's parameters and the key's bits. */
public class PublicKey {
    private final Oid oid;
    private final AsnEncodedData parameters;
    private final AsnEncodedData keyValue;

    public PublicKey(Oid oid, AsnEncodedData parameters, AsnEncodedData keyValue) {
        this.oid = oid;
        this.parameters = parameters;
        this.keyValue = keyValue;
    }

    /** The object identifier of the key's algorithm. */
    public Oid getOid() {
        return oid;
    }

    /** The DER-encoded parameters of the algorithm. */
    public AsnEncodedData getEncodedParameters() {
        return parameters;
    }

    /** The key's bits (the content of the certificate's subjectPublicKey bit string). */
    public AsnEncodedData getEncodedKeyValue() {
        return keyValue;
    }

    /** The key, made from the three parts (RSA or DSA). */
    public AsymmetricKey getKey() {
        try {
            ASN1ObjectIdentifier algorithm = new ASN1ObjectIdentifier(oid.getValue());
            byte[] encoded = new SubjectPublicKeyInfo(
                    new AlgorithmIdentifier(algorithm, ASN1Primitive.fromByteArray(parameters.getRawData())),
                    keyValue.getRawData()).getEncoded();
            String name = "1.2.840.10040.4.1".equals(oid.getValue()) ? "DSA" : "RSA";
            return AsymmetricKey.wrap(KeyFactory.getInstance(name).generatePublic(new X509EncodedKeySpec(encoded)));
        } catch (IOException | GeneralSecurityException e) {
            throw new CryptographicException("The public key can't be read: " + e.getMessage(), e);
        }
    }
}
