package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/** An X.509 certificate, read from its encoding (DER, or the first certificate of PKCS#7 data). */
public class X509Certificate {
    final java.security.cert.X509Certificate certificate;

    public X509Certificate(byte[] rawData) {
        this(read(rawData));
    }

    X509Certificate(java.security.cert.X509Certificate certificate) {
        this.certificate = certificate;
    }

    private static java.security.cert.X509Certificate read(byte[] rawData) {
        try {
            return (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(rawData));
        } catch (CertificateException e) {
            throw new IllegalArgumentException("Not an X.509 certificate: " + e.getMessage(), e);
        }
    }

    /** The certificate in the format of the content type; 1 (Cert) is its DER encoding, the one written here. */
    public byte[] export(int contentType) {
        if (contentType != 1) {
            throw new IllegalArgumentException("Certificates are exported as DER (content type 1) only, not " + contentType + ".");
        }
        try {
            return certificate.getEncoded();
        } catch (CertificateEncodingException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The certificate's DER encoding. */
    public byte[] getRawCertData() {
        return export(1);
    }

    /** The serial number's bytes, least significant first (the order the .NET form gives). */
    public byte[] getSerialNumber() {
        byte[] bigEndian = certificate.getSerialNumber().toByteArray();
        byte[] result = new byte[bigEndian.length];
        for (int i = 0; i < bigEndian.length; i++) {
            result[i] = bigEndian[bigEndian.length - 1 - i];
        }
        return result;
    }

    /** The public key's bits (for RSA, the DER RSAPublicKey), without its algorithm identifier. */
    public byte[] getPublicKey() {
        return SubjectPublicKeyInfo.getInstance(certificate.getPublicKey().getEncoded()).getPublicKeyData().getOctets();
    }

    /** The DER encoding of the public key algorithm's parameters (for DSA, p q g; NULL for RSA). */
    public byte[] getKeyAlgorithmParameters() {
        ASN1Encodable parameters = SubjectPublicKeyInfo.getInstance(certificate.getPublicKey().getEncoded()).getAlgorithm().getParameters();
        try {
            return (parameters == null ? DERNull.INSTANCE : parameters).toASN1Primitive().getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
