package com.aspose.python.pdf.internal.crypto;

import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsymmetricKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;

/**
 * The certificates and the signer's private key of a PKCS#12 (.pfx) file, read from a stream
 * with its password. The certificates of the first key entry come first, signer first, then the
 * other certificates of the file.
 */
public class CertificateLoader {
    private final GenericList<X509Certificate2> certificates = new GenericList<X509Certificate2>();
    private final GenericList<AsymmetricKey> keys = new GenericList<AsymmetricKey>();

    public CertificateLoader(Stream stream, String password) {
        char[] secret = password == null ? new char[0] : password.toCharArray();
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            // the same stream is read more than once in one signing (appearance, trial value, Cert, value)
            if (stream.canSeek()) {
                stream.seek(0L, 0);
            }
            store.load(Stream.toJava(stream), secret);
            GenericList<X509Certificate2> others = new GenericList<X509Certificate2>();
            boolean signerFound = false;
            for (String alias : Collections.list(store.aliases())) {
                if (!signerFound && store.isKeyEntry(alias)) {
                    signerFound = true;
                    keys.addItem(AsymmetricKey.wrap(store.getKey(alias, secret)));
                    Certificate[] chain = store.getCertificateChain(alias);
                    for (Certificate certificate : chain == null ? new Certificate[0] : chain) {
                        certificates.addItem(new X509Certificate2(certificate.getEncoded()));
                    }
                } else if (store.getCertificate(alias) != null) {
                    others.addItem(new X509Certificate2(store.getCertificate(alias).getEncoded()));
                }
            }
            for (X509Certificate2 certificate : others) {
                certificates.addItem(certificate);
            }
        } catch (IOException | GeneralSecurityException e) {
            throw new PdfException("The certificate can't be read: " + e.getMessage(), e);
        }
        if (certificates.size() == 0) {
            throw new PdfException("The certificate file holds no certificate.");
        }
    }

    /**
     * One DER certificate, its chain being the certificate alone (no chain builder or store stands
     * here); it carries no key. The password is unused: a DER certificate is not encrypted.
     */
    public CertificateLoader(byte[] certificate, String password) {
        certificates.addItem(new X509Certificate2(certificate));
    }

    public GenericList<X509Certificate2> getCertificates() {
        return certificates;
    }

    /** The private key of the first key entry (the signer's); empty when the file holds none. */
    public GenericList<AsymmetricKey> getKeys() {
        return keys;
    }
}
