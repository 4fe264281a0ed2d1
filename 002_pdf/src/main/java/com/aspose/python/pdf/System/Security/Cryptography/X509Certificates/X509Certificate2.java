package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import javax.security.auth.x500.X500Principal;

/** An X.509 certificate, made from its DER encoding. */
public class X509Certificate2 extends X509Certificate {
    private final byte[] rawData;
    /** The certificate owner's private key, when it came with the certificate (as in a PKCS#12 file); else null. */
    private final com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsymmetricKey privateKey;

    public X509Certificate2(byte[] rawData) {
        this(rawData, null);
    }

    /** The certificate together with its owner's private key. */
    public X509Certificate2(byte[] rawData, com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsymmetricKey privateKey) {
        super(rawData);
        this.rawData = rawData.clone();
        this.privateKey = privateKey;
    }

    X509Certificate2(java.security.cert.X509Certificate certificate) {
        super(certificate);
        this.rawData = export(1);
        this.privateKey = null;
    }

    public boolean hasPrivateKey() {
        return privateKey != null;
    }

    /** The private key; null when the certificate came without one. */
    public com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsymmetricKey getPrivateKey() {
        return privateKey;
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
