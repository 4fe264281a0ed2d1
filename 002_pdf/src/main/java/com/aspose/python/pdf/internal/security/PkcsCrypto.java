package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.OcspSettings;
import com.aspose.python.pdf.SignHash;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2;
import com.aspose.python.pdf.TimestampSettings;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * A signature format the engine signs a document with: it makes the value of a signature
 * dictionary's Contents (as a string of hex digits) from the signed bytes of the file, and names
 * the dictionary's Filter and SubFilter. The certificate and key come either from a certificate
 * (X509Certificate2) or from a PKCS#12 stream with its password.
 */
public interface PkcsCrypto {
    /** The signature handler's name, the dictionary's Filter. */
    String getFilter();

    /** The encoding of the signature value, the dictionary's SubFilter. */
    String getSubFilter();

    /** True for a PKCS#7 (CMS) signature; false for a PKCS#1 one, whose certificate goes into the dictionary's Cert. */
    boolean isPkcs7();

    /** Takes the signature's further settings: the caller's own signing function (SignHash), or null. */
    void applySettings(SignHash signHash);

    /**
     * The data a long-term validation (DSS) dictionary holds: with OCSP settings, item 0 is the
     * list of OCSP responses and item 1 the list of certificates; without them, item 0 is the
     * list of certificates (each a byte[] of DER).
     */
    IGenericList collectCertificates(Stream certData, String password, OcspSettings ocspSettings);

    String sign(byte[] data, Stream certData, String password);

    String sign(byte[] data, Stream certData, String password, OcspSettings ocspSettings, TimestampSettings timestampSettings);

    /** @param sha256 digests with SHA-256 instead of SHA-1 */
    String sign(byte[] data, Stream certData, String password, OcspSettings ocspSettings, TimestampSettings timestampSettings, boolean sha256);

    String sign(byte[] data, X509Certificate2 certificate);

    String sign(byte[] data, X509Certificate2 certificate, OcspSettings ocspSettings, TimestampSettings timestampSettings);

    String sign(byte[] data, X509Certificate2 certificate, OcspSettings ocspSettings, TimestampSettings timestampSettings, boolean sha256);
}
