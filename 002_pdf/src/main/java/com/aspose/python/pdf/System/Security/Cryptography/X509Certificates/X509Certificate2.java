package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import javax.security.auth.x500.X500Principal;

/** An X.509 certificate, made from its DER encoding. */
public class X509Certificate2 extends X509Certificate {
    private final byte[] rawData;

    public X509Certificate2(byte[] rawData) {
        super(rawData);
        this.rawData = rawData.clone();
    }

    X509Certificate2(java.security.cert.X509Certificate certificate) {
        super(certificate);
        this.rawData = export(1);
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
