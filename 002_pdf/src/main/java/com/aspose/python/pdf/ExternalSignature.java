package com.aspose.python.pdf;

import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2;
import com.aspose.python.pdf.internal.pkcs7.Pkcs7Signature;

/**
 * A signature made with a certificate the caller holds (rather than a PKCS#12 file and its
 * password): the document is signed with this certificate.
 */
public class ExternalSignature extends Signature
{
    private final X509Certificate2 certificate;

    public ExternalSignature(X509Certificate2 certificate)
    {
        this.certificate = certificate;
        // the certificate holds no private key: the caller's SignHash signs, in the detached PKCS#7 format
        signatureInfo = new Pkcs7Signature.Pkcs7SignatureHandler(true);
    }

    /** The certificate the document is signed with. */
    public X509Certificate2 getCertificate()
    {
        return certificate;
    }
}
