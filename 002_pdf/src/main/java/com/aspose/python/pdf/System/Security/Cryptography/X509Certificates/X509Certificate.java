package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import java.io.ByteArrayInputStream;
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
}
