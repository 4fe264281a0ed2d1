package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

/** An X.509 certificate, made from its DER encoding. */
public class X509Certificate2 {
    private final byte[] rawData;
    private final X509Certificate certificate;

    public X509Certificate2(byte[] rawData) {
        this.rawData = rawData.clone();
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(rawData));
        } catch (CertificateException e) {
            throw new IllegalArgumentException("Not an X.509 certificate: " + e.getMessage(), e);
        }
    }

    /** The certificate's DER encoding. */
    public byte[] getRawData() {
        return rawData.clone();
    }

    /** The certificate's DER encoding. */
    public byte[] getRawCertData() {
        return rawData.clone();
    }

    /** The subject's distinguished name, such as "CN=Name, O=Organisation". */
    public String getSubject() {
        return certificate.getSubjectX500Principal().getName(X500Principal.RFC1779);
    }
}
