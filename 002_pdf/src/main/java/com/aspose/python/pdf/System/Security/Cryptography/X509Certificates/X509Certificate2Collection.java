package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

/** Certificates read together, as from PKCS#7 data holding several. */
public class X509Certificate2Collection {
    private final List<X509Certificate2> certificates = new ArrayList<X509Certificate2>();

    /** Adds the certificates of the data: one DER certificate, or all those of PKCS#7 data. */
    public void import_(byte[] rawData) {
        try {
            for (Certificate certificate : CertificateFactory.getInstance("X.509")
                    .generateCertificates(new ByteArrayInputStream(rawData))) {
                certificates.add(new X509Certificate2((java.security.cert.X509Certificate) certificate));
            }
        } catch (CertificateException e) {
            throw new IllegalArgumentException("No certificate could be read: " + e.getMessage(), e);
        }
    }

    public int size() {
        return certificates.size();
    }

    /** The certificate of the 0-based index. */
    public X509Certificate2 get_Item(int index) {
        return certificates.get(index);
    }
}
