package com.aspose.python.pdf.internal.timestamp.request;

import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509CertificateCollection;
import com.aspose.python.pdf.internal.tsp.TimeStampException;
import com.aspose.python.pdf.internal.imprint.MessageImprint;
import com.aspose.python.pdf.internal.pkcs7.Asn1Object;
import com.aspose.python.pdf.internal.pkcs7.DigestAlgorithms;
import com.aspose.python.pdf.internal.timestamp.requestbody.TimeStampRequestBody;

import java.math.BigInteger;

/**
 * Builds TimeStampRequest objects; certReq and extensions set here apply to every request
 * generated afterwards.
 */
public class TimeStampRequestGenerator {
    /**
     * Always null, so generated requests never carry a policy.
     */
    private final Asn1Object reqPolicy = null;
    private Asn1Object certReq;
    /**
     * Collects the extensions added so far; each generated request gets its own copy, so
     * extensions added later do not show up in requests already made.
     */
    private final X509CertificateCollection extensions = new X509CertificateCollection();


    /**
     * Sets the certificate request flag (tag 1, value -1 or 0).
     *
     * @param tpipBoolean true if certificates are requested, false if not.
     */

    public void setCertReq(boolean tpipBoolean) {
        // -1 becomes byte 0xFF, the DER encoding of TRUE; false encodes as 0x00 and is then left
        // out by TimeStampRequestBody.toAsn1Object.
        int tpipNum = (tpipBoolean == true) ? -1 : 0;
        certReq = new Asn1Object(1, new byte[]{(byte) tpipNum});
    }

    /**
     * Adds an extension from the encoded value of the given object.
     * @param oid the OID of the extension (not used).
     * @param critical the criticality flag (not used).
     * @param value the extension value.
     */

    public void addExtension(String oid, boolean critical, Asn1Object value) {
        addExtension(oid, critical, value.getEncoded());
    }

    /**
     * Adds an extension built from the given bytes to the extension collection.
     * @param oid the OID of the extension (not used).
     * @param critical the criticality flag (not used).
     * @param value the encoded extension value.
     */
    public void addExtension(String oid, boolean critical, byte[] value) {
        extensions.addItem(new X509Certificate(value));
    }

    public TimeStampRequest generate(String digestAlgorithm, byte[] digest) {
        return generate(digestAlgorithm, digest, null);
    }

    /**
     * Generate a TimeStampRequest with the passed in digest, digestAlgorithm, policy, nonce and cert Required flag.
     */
    public TimeStampRequest generate(String digestAlgorithm, byte[] digest, BigInteger nonce) {
        // Only the algorithm is checked here; the digest is passed on without a null or length
        // check.
        if (digestAlgorithm == null) {
            throw new TimeStampException("No digest algorithm specified.");
        }

        Asn1Object algOid = new Asn1Object(6, DigestAlgorithms.getAlgorithmOid(digestAlgorithm));
        Asn1Object algorithmIdentifier = new Asn1Object(algOid);

        MessageImprint messageImprint = new MessageImprint(algorithmIdentifier, digest);
        // toByteArray gives the minimal two's-complement form an INTEGER needs, e.g. 128 becomes
        // 00 80 so it is not read as negative.
        Asn1Object nonceEls = ((nonce != null) ? new Asn1Object(2, nonce.toByteArray()) : null);
        X509CertificateCollection requestExtensions = new X509CertificateCollection();
        requestExtensions.addRange(extensions.toArray(new X509Certificate[0]));

        TimeStampRequestBody requestBody = new TimeStampRequestBody(
                messageImprint,
                reqPolicy,
                nonceEls,
                certReq,
                requestExtensions);
        return new TimeStampRequest(requestBody);
    }

}
