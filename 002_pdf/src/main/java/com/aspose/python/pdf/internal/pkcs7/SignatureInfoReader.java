package com.aspose.python.pdf.internal.pkcs7;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.security.PkcsCrypto;

import java.nio.charset.StandardCharsets;

/**
 * Reads the signature format of a signature dictionary read from a file: by its SubFilter, the
 * PKCS#1 format, or the PKCS#7 one over the dictionary's Contents. A value that can't be read
 * gives ArgumentException (SignatureField then binds an empty signature of the same kind).
 */
public final class SignatureInfoReader {
    private SignatureInfoReader() {
    }

    public static PkcsCrypto read(PdfDictionary signature) {
        ContentItem subFilterItem = signature.get("SubFilter");
        String subFilter = subFilterItem == null || subFilterItem.toName() == null ? "" : subFilterItem.toName().getName();
        if ("adbe.x509.rsa_sha1".equals(subFilter)) {
            // Cert is the signer's certificate, or an array whose first element it is
            ContentItem cert = signature.get("Cert");
            ContentArray chain = cert == null ? null : cert.toArray();
            ContentItem signerCert = chain != null && chain.size() > 0 ? chain.get(0) : cert;
            return new Pkcs1SignatureHandler(signerCert == null || signerCert.toPdfString() == null ? null : signerCert.toPdfString().getBytes());
        }
        ContentItem contentsItem = signature.get("Contents");
        if (contentsItem == null || contentsItem.toPdfString() == null) {
            throw new ArgumentException("The signature dictionary has no Contents.");
        }
        byte[] contents = contentsItem.toPdfString().getBytes();
        try {
            switch (subFilter) {
                case "adbe.pkcs7.sha1":
                    return new Pkcs7Signature.Pkcs7SignatureHandler(contents, false);
                case "ETSI.RFC3161":
                case "ETSI.CAdES.detached":
                    return new Pkcs7Signature.Pkcs7SignatureHandler(new String(contents, StandardCharsets.ISO_8859_1), subFilter, !"ETSI.RFC3161".equals(subFilter));
                default:
                    return new Pkcs7Signature.Pkcs7SignatureHandler(contents, true);
            }
        } catch (RuntimeException e) {
            throw new ArgumentException("The signature value can't be read: " + e.getMessage(), e);
        }
    }
}
