/*
 * Picks a verifier from a signature dictionary's SubFilter and checks the dictionary's Contents
 * against the bytes its ByteRange covers. create reads SubFilter and Contents once and returns one
 * of three private subclasses. The caller then passes the signed bytes to verify, which answers
 * true or false and turns every parse or crypto failure into false instead of an exception. The
 * two CMS-based checks share readContentInfo and verifySigners, and the SHA-1 variant also uses
 * unwrapOctets.
 */
package com.aspose.python.pdf.internal.crypto;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;

/**
 * Checks a signature dictionary's value (Contents) against the signed bytes of the file (the
 * ByteRange), by its SubFilter: adbe.pkcs7.detached and ETSI.CAdES.detached (a CMS signature of
 * the bytes), adbe.pkcs7.sha1 (a CMS signature whose content is the SHA-1 digest of the bytes),
 * ETSI.RFC3161 (a time stamp token over the bytes) and adbe.x509.rsa_sha1 (a PKCS#1 signature of
 * the bytes with the certificate in Cert). The CMS work is BouncyCastle's.
 */
public abstract class SignatureVerifier {
    /**
     * The raw bytes of the Contents string, kept as given; each subclass parses them anew on every
     * verify call.
     */
    protected final byte[] contents;

    protected SignatureVerifier(byte[] contents) {
        this.contents = contents;
    }

    /** The verifier for the signature dictionary's SubFilter. */
    public static SignatureVerifier create(PdfDictionary signature) {
        ContentItem subFilterItem = signature.get("SubFilter");
        // A missing SubFilter, or one that is not a name, becomes the empty string and so falls to
        // the default case: the detached CMS check, which also serves ETSI.CAdES.detached and any
        // unknown SubFilter.
        String subFilter = subFilterItem == null || subFilterItem.toName() == null ? "" : subFilterItem.toName().getName();
        byte[] contents = signature.get("Contents").toPdfString().getBytes();
        switch (subFilter) {
            case "adbe.pkcs7.sha1":
                return new CmsVerifier(contents, false);
            case "ETSI.RFC3161":
                return new TimestampVerifier(contents);
            case "adbe.x509.rsa_sha1":
                return new Pkcs1Verifier(contents, signature.get("Cert"));
            default:
                return new CmsVerifier(contents, true);
        }
    }

    /** Whether the signature is a valid one of the bytes. */
    public abstract boolean verify(byte[] signedBytes);

    /** The CMS structure at the start of the value (the reserved space after it is zeros). */
    static ContentInfo readContentInfo(byte[] contents) throws IOException {
        // Only the first ASN.1 object is read, so bytes after it never reach the parser;
        // try-with-resources closes the stream.
        try (ASN1InputStream input = new ASN1InputStream(contents)) {
            return ContentInfo.getInstance(input.readObject());
        }
    }

    /** Whether every signer of the CMS signature verifies with its own certificate. */
    static boolean verifySigners(CMSSignedData data) throws CMSException, OperatorCreationException, GeneralSecurityException {
        Collection<SignerInformation> signers = data.getSignerInfos().getSigners();
        // A signature with no SignerInfo is rejected here, since the loop below would otherwise
        // accept it without checking anything.
        if (signers.isEmpty()) {
            return false;
        }
        for (SignerInformation signer : signers) {
            // Each signer is checked against the first certificate in the CMS whose issuer and
            // serial, or subject key identifier, match its SID; a signer with no such certificate
            // fails the whole signature.
            @SuppressWarnings("unchecked")
            Collection<X509CertificateHolder> matches = data.getCertificates().getMatches(signer.getSID());
            if (matches.isEmpty()
                    || !signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(matches.iterator().next()))) {
                return false;
            }
        }
        return true;
    }

    private static final class CmsVerifier extends SignatureVerifier {
        private final boolean detached;

        CmsVerifier(byte[] contents, boolean detached) {
            super(contents);
            this.detached = detached;
        }

        @Override
        public boolean verify(byte[] signedBytes) {
            try {
                ContentInfo info = readContentInfo(contents);
                if (detached) {
                    // Detached: the signed bytes are supplied as the content, so each signer's
                    // message digest is checked against them.
                    return verifySigners(new CMSSignedData(new CMSProcessableByteArray(signedBytes), info));
                }
                CMSSignedData data = new CMSSignedData(info);
                // adbe.pkcs7.sha1: the CMS carries its own content, which must be the SHA-1 of the
                // signed bytes rather than the bytes themselves.
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signedBytes);
                Object content = data.getSignedContent() == null ? null : data.getSignedContent().getContent();
                byte[] signedDigest = content instanceof byte[] ? (byte[]) content : null;
                // The && order verifies the signers only once the encapsulated digest matches; a
                // CMS whose content is not a byte array fails at once.
                return signedDigest != null && Arrays.equals(unwrapOctets(signedDigest), digest) && verifySigners(data);
            } catch (IOException | CMSException | OperatorCreationException | GeneralSecurityException | RuntimeException e) {
                // RuntimeException is caught as well, so a Contents that is not a CMS structure
                // reports invalid instead of throwing.
                return false;
            }
        }
    }

    /** The digest itself when the encapsulated content is an OCTET STRING around it. */
    static byte[] unwrapOctets(byte[] content) {
        try {
            // Example: content 04 14 followed by 20 digest bytes parses as an OCTET STRING and the
            // 20 bytes are returned; bytes that do not parse as an OCTET STRING come back
            // unchanged.
            ASN1Primitive primitive = ASN1Primitive.fromByteArray(content);
            if (primitive instanceof ASN1OctetString) {
                return ((ASN1OctetString) primitive).getOctets();
            }
        } catch (IOException | RuntimeException e) {
            // not DER: the content is the digest itself
        }
        return content;
    }

    private static final class TimestampVerifier extends SignatureVerifier {
        TimestampVerifier(byte[] contents) {
            super(contents);
        }

        @Override
        public boolean verify(byte[] signedBytes) {
            try {
                TimeStampToken token = new TimeStampToken(new CMSSignedData(readContentInfo(contents)));
                // The digest algorithm is the one the token's message imprint names, passed to
                // MessageDigest as its OID string; the imprint must equal that digest of the
                // signed bytes byte for byte.
                String algorithm = token.getTimeStampInfo().getMessageImprintAlgOID().getId();
                byte[] digest = MessageDigest.getInstance(algorithm).digest(signedBytes);
                if (!Arrays.equals(digest, token.getTimeStampInfo().getMessageImprintDigest())) {
                    return false;
                }
                // The signing certificate must travel inside the token; only the first one
                // matching its SID is tried.
                @SuppressWarnings("unchecked")
                Collection<X509CertificateHolder> matches = token.getCertificates().getMatches(token.getSID());
                if (matches.isEmpty()) {
                    return false;
                }
                // validate signals failure by throwing, which the catch turns into false, so
                // reaching the next line means the token passed.
                token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(matches.iterator().next()));
                return true;
            } catch (IOException | CMSException | TSPException | OperatorCreationException | GeneralSecurityException
                    | RuntimeException e) {
                return false;
            }
        }
    }

    private static final class Pkcs1Verifier extends SignatureVerifier {
        private final ContentItem cert;

        Pkcs1Verifier(byte[] contents, ContentItem cert) {
            super(contents);
            this.cert = cert;
        }

        @Override
        public boolean verify(byte[] signedBytes) {
            try {
                // Cert is the signer's certificate, or an array whose first element it is.
                ContentArray chain = cert == null ? null : cert.toArray();
                // An empty array also falls back to Cert itself, whose string bytes are then
                // parsed as the DER certificate.
                ContentItem signerCert = chain != null && chain.size() > 0 ? chain.get(0) : cert;
                X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(signerCert.toPdfString().getBytes()));
                byte[] value;
                try (ASN1InputStream input = new ASN1InputStream(contents)) {
                    // Contents holds a DER OCTET STRING wrapping the raw PKCS#1 signature value;
                    // only its octets go to Signature.verify.
                    value = ASN1OctetString.getInstance(input.readObject()).getOctets();
                }
                // The algorithm is fixed at SHA-1 with RSA, and the whole signed byte range goes
                // in through one update call.
                Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initVerify(certificate.getPublicKey());
                signature.update(signedBytes);
                return signature.verify(value);
            } catch (IOException | GeneralSecurityException | RuntimeException e) {
                return false;
            }
        }
    }
}
