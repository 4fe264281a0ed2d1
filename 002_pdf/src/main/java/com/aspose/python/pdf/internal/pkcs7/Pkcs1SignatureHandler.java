package com.aspose.python.pdf.internal.pkcs7;

import com.aspose.python.pdf.OcspSettings;
import com.aspose.python.pdf.SignHash;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2;
import com.aspose.python.pdf.TimestampSettings;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.crypto.CertificateLoader;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsymmetricKey;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.RsaSigner;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.SHA1;
import com.aspose.python.pdf.internal.security.PkcsCrypto;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;

/**
 * The PKCS#1 signature format (SubFilter adbe.x509.rsa_sha1): the value is an RSA signature of
 * the SHA-1 digest of the signed bytes, as a DER octet string; the signer's certificate goes into
 * the dictionary's Cert (isPkcs7 is false). Such a value has no place for revocation data or a
 * time stamp: the OCSP settings are not used, and a time stamp is refused.
 */
public class Pkcs1SignatureHandler implements PkcsCrypto {
    private SignHash signHash;
    private byte[] rawCertificate;

    /** A new signature of this format. */
    public Pkcs1SignatureHandler() {
    }

    /** A signature read from a file, with the DER certificate of its dictionary's Cert. */
    public Pkcs1SignatureHandler(byte[] rawCertificate) {
        this.rawCertificate = rawCertificate;
    }

    /** The signer's DER certificate of a signature read from a file, or null. */
    public byte[] getRawCertificate() {
        return rawCertificate;
    }

    @Override
    public String getFilter() {
        return "Adobe.PPKLite";
    }

    @Override
    public String getSubFilter() {
        return "adbe.x509.rsa_sha1";
    }

    @Override
    public boolean isPkcs7() {
        return false;
    }

    @Override
    public void applySettings(SignHash signHash) {
        this.signHash = signHash;
    }

    @Override
    public IGenericList collectCertificates(Stream certData, String password, OcspSettings ocspSettings) {
        if (ocspSettings != null) {
            throw new PdfException("OCSP responses are not collected for a PKCS#1 signature.");
        }
        GenericList certificates = new GenericList<>();
        for (X509Certificate2 certificate : new CertificateLoader(certData, password).getCertificates()) {
            certificates.addItem(certificate.getRawCertData());
        }
        GenericList result = new GenericList<>();
        result.addItem(certificates);
        return result;
    }

    @Override
    public String sign(byte[] data, Stream certData, String password) {
        return sign(data, certData, password, null, null, false);
    }

    @Override
    public String sign(byte[] data, Stream certData, String password, OcspSettings ocspSettings, TimestampSettings timestampSettings) {
        return sign(data, certData, password, ocspSettings, timestampSettings, false);
    }

    /** The digest is SHA-1 whatever sha256 says: the SubFilter names it, and verifiers read it so. */
    @Override
    public String sign(byte[] data, Stream certData, String password, OcspSettings ocspSettings, TimestampSettings timestampSettings, boolean sha256) {
        refuseTimestamp(timestampSettings);
        GenericList<AsymmetricKey> keys = signHash == null ? new CertificateLoader(certData, password).getKeys() : null;
        return encode(signValue(data, keys == null || keys.size() == 0 ? null : keys.get_Item(0)));
    }

    @Override
    public String sign(byte[] data, X509Certificate2 certificate) {
        return sign(data, certificate, null, null, false);
    }

    @Override
    public String sign(byte[] data, X509Certificate2 certificate, OcspSettings ocspSettings, TimestampSettings timestampSettings) {
        return sign(data, certificate, ocspSettings, timestampSettings, false);
    }

    /** A certificate carries no private key here: the caller's SignHash signs. */
    @Override
    public String sign(byte[] data, X509Certificate2 certificate, OcspSettings ocspSettings, TimestampSettings timestampSettings, boolean sha256) {
        refuseTimestamp(timestampSettings);
        return encode(signValue(data, null));
    }

    private byte[] signValue(byte[] data, AsymmetricKey key) {
        if (signHash != null) {
            return signHash.invoke(SHA1.create().computeHash(data));
        }
        if (key == null) {
            throw new PdfException("No private key to sign with: give a PKCS#12 file with its key, or a SignHash.");
        }
        return new RsaSigner(key).sign(data);
    }

    private static String encode(byte[] value) {
        try {
            return Hex.toHexString(new DEROctetString(value).getEncoded(ASN1Encoding.DER));
        } catch (IOException e) {
            throw new PdfException("The signature value can't be encoded: " + e.getMessage(), e);
        }
    }

    private static void refuseTimestamp(TimestampSettings timestampSettings) {
        if (timestampSettings != null) {
            throw new PdfException("A time stamp needs a PKCS#7 signature.");
        }
    }
}
