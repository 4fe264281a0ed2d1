/*
 * Reads and writes PKCS#7/CMS SignedData blobs for PDF signatures. A handler built from encoded
 * bytes runs parse, which walks the ContentInfo tree by fixed child paths into version, digest
 * algorithms, encapsulated content, optional certificates and CRLs, and SignerInfo entries. verify
 * then checks the first SignerInfo against the signed bytes. A handler built from only the
 * detached flag is for signing: the sign overloads funnel into buildSignedData, which either
 * returns a timestamp server's ContentInfo or assembles a new SignedData whose layout matches the
 * paths parse reads. An optional SignHash set through applySettings replaces the private-key
 * signer, and the verifier adapter lets DSA and RSA checks share one call.
 */
package com.aspose.python.pdf.internal.pkcs7;

import com.aspose.python.pdf.OcspSettings;
import com.aspose.python.pdf.SignHash;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.PublicKey;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509CertificateCollection;
import com.aspose.python.pdf.TimestampSettings;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.errors.SignatureException;
import com.aspose.python.pdf.internal.crypto.CertificateLoader;
import com.aspose.python.pdf.internal.security.PkcsCrypto;
import com.aspose.python.pdf.internal.timestamp.TimeStampClient;
import com.aspose.python.pdf.internal.tsp.TimeStampException;
import com.aspose.python.pdf.internal.timestamp.response.TimeStampResponse;
import com.aspose.python.pdf.internal.ocsp.OcspClient;
import com.aspose.python.pdf.internal.ocsp.OcspException;
import com.aspose.python.pdf.internal.ocspresponse.OcspResponses;
import com.aspose.python.pdf.internal.ocspresponse.OcspSingleResponse;
import com.aspose.python.pdf.internal.ocspcertificate.OcspCertificateInfo;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsnEncodedData;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsymmetricKey;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsymmetricVerifier;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.DsaKey;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.DsaSigner;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.DsaSignatureDeformatter;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.HashAlgorithm;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.MD5;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.Oid;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.RsaKey;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.RsaParameters;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.RsaSigner;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.RsaSignatureDeformatter;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.SHA1;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.SHA256;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.SHA384;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.SHA512;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.Signer;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the shared logger and hash lookup table used by the nested handler and SignerInfo classes.
 */
public class Pkcs7Signature {

    /**
     * Receives the INFO-level records written when a certificate falls back to its content bytes
     * and when verify turns an exception into false.
     */
    private static final Logger logger = LoggerFactory.getLogger(Pkcs7Signature.class.getName());

    /**
     * Positions in this table, not names, drive the hash choices. resolveHashAlgorithm and
     * imprintMatches map indexes 3, 4, 5 and 6 to SHA-256, SHA-384, SHA-512 and MD5 and treat
     * every other index as SHA-1, while buildSignedData only tests index 10, the plain name
     * "SHA256". Inserting or reordering entries shifts every one of these switch cases.
     */
    private static final NameTable hashAlgorithmOids = new NameTable(
            "1.3.14.3.2.26",
            "1.2.840.10040.4.3",
            "1.2.840.113549.1.1.5",
            "2.16.840.1.101.3.4.2.1",
            "2.16.840.1.101.3.4.2.2",
            "2.16.840.1.101.3.4.2.3",
            "1.2.840.113549.2.5",
            "1.2.840.10045.3.1.7",
            "1.3.132.0.34",
            "1.3.132.0.35",
            "SHA256");


    /**
     * Parses an existing SignedData through the input constructors or produces a new one through
     * the sign methods; the parsed fields stay null for an instance made with only the detached
     * flag.
     */
    public static class Pkcs7SignatureHandler extends Asn1Object implements PkcsCrypto {
        /**
         * When non-empty, getSubFilter returns this in place of the default names; the value
         * "ETSI.RFC3161" switches verify to its timestamp path.
         */
        private String customSubFilter;

        /**
         * The exact bytes given to parse, returned unchanged by getEncoded.
         */
        private byte[] contents;
        /**
         * Chooses the default sub-filter and, when signing, whether the hash is embedded as
         * content or left out.
         */
        private boolean detached;
        private int version;
        private AlgorithmIdentifierSet digestAlgorithms;
        private AlgorithmIdentifier encapContentInfo;
        /**
         * Null when the parsed SignedData has no tag-0 certificates element; findSignerCertificate
         * then throws while iterating it, and verify reports false.
         */
        private X509CertificateCollection certificates;
        /**
         * Kept as the raw tagged element; parse only checks its tag number.
         */
        private Asn1Object crls;
        /**
         * Built from the SignerInfos set; verify uses only the first entry.
         */
        private GenericList<SignerInfo> signerInfos;

        /**
         * Child paths into the parsed ContentInfo: child 1 is the [0] wrapper, its child 0 the
         * SignedData sequence, and the last index picks the field. Paths 3 to 5 hold different
         * fields depending on which optional elements are present, as sorted out in parse.
         */
        private static final String versionPath = "/1/0/0";
        private static final String digestAlgorithmsPath = "/1/0/1";
        private static final String encapContentPath = "/1/0/2";
        private static final String certificatesPath = "/1/0/3";
        private static final String crlsPath = "/1/0/4";
        private static final String signerInfosPath = "/1/0/5";
        /**
         * Optional external signing callback; when set, buildSignedData passes it the bytes to
         * sign instead of using the private-key signer.
         */
        private SignHash signHash;

        /**
         * Null for a handler made only with the detached flag, since parse never ran.
         */
        @Override
        public byte[] getEncoded(){
            return this.contents;
        }

        public boolean isDetached() {
            return detached;
        }

        public int getVersion() {
            return version;
        }

        public AlgorithmIdentifierSet getDigestAlgorithms() {
            return digestAlgorithms;
        }

        public AlgorithmIdentifier getEncapContentInfo() {
            return encapContentInfo;
        }

        public X509CertificateCollection getCertificates() {
            return certificates;
        }

        public Asn1Object getCrls() {
            return crls;
        }

        public GenericList<SignerInfo> getSignerInfos() {
            return signerInfos;
        }

        /**
         * Turns each child of the certificates element into an X509Certificate, keeping the input
         * order; a non-constructed element throws SystemException2.
         */
        private X509CertificateCollection buildCertificates(final Asn1Object certificates) {
            if (!certificates.isConstructed()) {
                throw new SystemException2("Invalid certificates collection, must be set");
            }

            X509CertificateCollection certificatesCollection = new X509CertificateCollection();
            
            for (int i = 0; i < certificates.getChildCount(); i++) {
                // A child whose full encoding is rejected with a RuntimeException is retried from
                // its content bytes alone; a failure of that retry propagates to the caller.
                try {
                    certificatesCollection.addItem(new X509Certificate(certificates.getChild(i).getEncoded()));
                } catch (RuntimeException exception) {
                    logger.log(Level.INFO, "Exception occur", exception);
                    certificatesCollection.addItem(new X509Certificate(certificates.getChild(i).getContent()));
                }
            }

            return certificatesCollection;
        }

        /**
         * Returns null for a missing element so parse can call it on an optional path; otherwise
         * it builds one SignerInfo per child, in order, and a non-constructed element throws.
         */
        private GenericList<SignerInfo> buildSignerInfos(final Asn1Object signerInfos) {
            if (signerInfos == null) {
                return null;
            }

            if (!signerInfos.isConstructed()) {
                throw new SystemException2("Invalid signerInfos collection, must be set");
            }

            GenericList<SignerInfo> result = new GenericList<>();
            
            for (int i = 0; i < signerInfos.getChildCount(); i++) {
                result.addItem(new SignerInfo(signerInfos.getChild(i)));
            }

            return result;
        }

        /**
         * Checks length first, then compares byte by byte; two empty arrays are equal, and a null
         * argument throws NullPointerException.
         */
        private boolean bytesEqual(byte[] src, byte[] other) {
            if (src.length != other.length) {
                return false;
            }

            for (int i = 0; i < src.length; i++) {
                if (src[i] != other[i]) {
                    return false;
                }
            }
            
            return true;
        }

        @Override
        public String getFilter() {
            return "Adobe.PPKLite";
        }

        /**
         * A custom value wins; otherwise detached handlers report "adbe.pkcs7.detached" and
         * embedded ones "adbe.pkcs7.sha1".
         */
        @Override
        public String getSubFilter() {
            if (!StringHelper.isNullOrEmpty(this.customSubFilter)) {
                return this.customSubFilter;
            }

            return detached ? "adbe.pkcs7.detached" : "adbe.pkcs7.sha1";
        }

        @Override
        public boolean isPkcs7() {
            return true;
        }

        public boolean isSupported() {
            return true;
        }

        public final SignHash getSignHash() {
            return this.signHash;
        }

        /**
         * Stores the callback that buildSignedData prefers over signing with a private key;
         * passing null restores key signing.
         */
        @Override
        public final void applySettings(SignHash value) {
            this.signHash = value;
        }

        /**
         * Reads the SignedData fields in encoding order. The certificates and CRLs are optional
         * and implicitly tagged [0] and [1], so their presence is detected from tag numbers rather
         * than from positions.
         */
        private void parse(final byte[] bytes) {
            this.contents = bytes;
            this.loadBytes(bytes);
            // Version comes from the first content byte, read unsigned, so a byte such as 0x81
            // yields 129 rather than a negative number.
            this.version = select(versionPath).getContent()[0] & 0xFF;
            this.digestAlgorithms = new AlgorithmIdentifierSet(select(digestAlgorithmsPath));
            this.encapContentInfo = new AlgorithmIdentifier(select(encapContentPath));

            // Only these two content-type OIDs are accepted; any other value throws before
            // certificates or signers are read.
            if (!"1.2.840.113549.1.7.1".equals(this.encapContentInfo.getOid())
                    && !"1.2.840.113549.1.9.16.1.4".equals(this.encapContentInfo.getOid())) {
                throw new SystemException2("Unknown (or not supported) ContentType in EncapsulatedContentInfo");
            }

            final Asn1Object certificates = select(certificatesPath);
            // Tag 0 means certificates are present at path 3. Tag 1 means path 3 holds the CRLs
            // and the signer set moves to path 4. Any other tag means neither is present and path
            // 3 is the signer set itself.
            switch (certificates.getTagNumber()) {
                case 0:
                    this.certificates = buildCertificates(certificates);
                    this.crls = select(crlsPath);
                    this.signerInfos = buildSignerInfos(select(signerInfosPath));
                    break;
                case 1:
                    this.certificates = null;
                    this.crls = certificates;
                    this.signerInfos = buildSignerInfos(select(crlsPath));
                    break;
                default:
                    this.certificates = null;
                    this.crls = null;
                    this.signerInfos = buildSignerInfos(select(certificatesPath));
                    break;
            }

            // In the tag-0 case path 4 may hold the signer set instead of CRLs. For example, with
            // certificates but no CRLs, path 4 carries a SET rather than tag 1, so it is dropped
            // as CRLs and parsed as the signers, replacing the result read from path 5.
            if (this.crls != null && this.crls.getTagNumber() != 1) {
                this.crls = null;
                this.signerInfos = buildSignerInfos(select(crlsPath));
            }
        }

        /**
         * Checks the first SignerInfo against the signed bytes. It finds that signer's
         * certificate, resolves the hash, and builds a DSA or RSA verifier. It then picks what to
         * hash from whether content is embedded, the sub-filter and the signed attributes. Every
         * RuntimeException, such as one from a malformed element, is logged and reported as false
         * instead of propagating.
         */
        public boolean verify(byte[] bytes) {
            try {
                SignerInfo signerInfo = signerInfos.get_Item(0);
                X509Certificate signerCertificate = findSignerCertificate(signerInfo);
                // A one-element array carries the normalized hash name out of resolveHashAlgorithm
                // alongside the returned hash object.
                String[] hashNameOut = {null};
                HashAlgorithm hash = resolveHashAlgorithm(signerInfo, hashNameOut);
                String hashName = hashNameOut[0];
                SignatureVerifier verifier = null;

                // For DSA signatures the public key is rebuilt from the certificate's key
                // parameters and key bytes under the DSA key OID.
                if ("1.2.840.10040.4.3".equals(signerInfo.getSignatureAlgorithm().getOid())) {
                    final PublicKey dsaPubKey = new PublicKey(new Oid("1.2.840.10040.4.1"), new AsnEncodedData(signerCertificate.getKeyAlgorithmParameters()), new AsnEncodedData(signerCertificate.getPublicKey()));
                    final DsaSignatureDeformatter deformatter = new DsaSignatureDeformatter(dsaPubKey.getKey());
                    deformatter.setHashAlgorithm(hashName);
                    verifier = new SignatureVerifierAdapter(deformatter);
                } else if ("1.2.840.10045.4.3.1".equals(signerInfo.getSignatureAlgorithm().getOid())
                        || "1.2.840.10045.4.3.2".equals(signerInfo.getSignatureAlgorithm().getOid())
                        || "1.2.840.10045.4.3.3".equals(signerInfo.getSignatureAlgorithm().getOid())
                        || "1.2.840.10045.4.3.4".equals(signerInfo.getSignatureAlgorithm().getOid())) {
                    throw new NotImplementedException("ecdsa signature support is not implemented yet.");
                } else {
                    // Any other signature OID is treated as RSA: the certificate's key bytes are
                    // split into modulus and exponent and imported into a fresh RsaKey.
                    final byte[] pubKey = signerCertificate.getPublicKey();
                    final RsaPublicKey pub = new RsaPublicKey(pubKey);
                    final RsaKey rsakey = new RsaKey();
                    final RsaParameters pars = new RsaParameters();
                    pars.modulus = pub.getModulus();
                    pars.exponent = pub.getExponent();
                    rsakey.importKey(pars.toBytes());
                    final RsaSignatureDeformatter deformatter = new RsaSignatureDeformatter(rsakey);
                    deformatter.setHashAlgorithm(hashName);
                    verifier = new SignatureVerifierAdapter(deformatter);
                }

                boolean attributesDigestFailed = false;
                byte[] digest = null;

                // When content is embedded, the signature is checked against the hash of that
                // content.
                if (encapContentInfo.getParameters() != null) {
                    digest = "SHA1".equals(hashName)
                            ? hash.computeHash(encapContentInfo.getParameters().getChild(0).getContent())
                            : hash.computeHash(encapContentInfo.getParameters().getChild(0).getContent());

                    // The timestamp path is taken only for the custom sub-filter "ETSI.RFC3161". A
                    // messageDigest attribute equal to the content hash leads to checking the
                    // embedded message imprint against the bytes and the signature over the
                    // re-tagged attributes.
                    if ("ETSI.RFC3161".equals(getSubFilter())) {
                        if (this.signerInfos != null && this.signerInfos.get_Item(0) != null) {
                            Asn1Object signedAttributes = this.signerInfos.get_Item(0).getSignedAttributes();
                            if (signedAttributes != null) {
                                for (int i = 0; i < signedAttributes.getChildCount(); i++) {
                                    if ("messageDigest".equals(DigestAlgorithms.getDigestName(signedAttributes.getChild(i).getChild(0).getOid()))) {
                                        if (bytesEqual(signedAttributes.getChild(i).getChild(1).getChild(0).getContent(), digest)) {
                                            byte[] attributes = signedAttributes.getEncoded();
                                            // signed attributes are hashed with a SET tag
                                            attributes[0] = 0x31;
                                            // Both checks must pass. With no matching
                                            // messageDigest attribute the loop ends and the final
                                            // return checks the signature over the content hash
                                            // instead.
                                            return imprintMatches(encapContentInfo.getParameters().getChild(0).getContent(), bytes)
                                                    && verifier.verify(hash.computeHash(attributes), signerInfo.getSignature());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // For ordinary embedded signatures the content must itself be the hash of
                        // the signed bytes, as buildSignedData writes it; a mismatch fails the
                        // final check even when the signature is valid.
                        attributesDigestFailed = !bytesEqual(encapContentInfo.getParameters().getChild(0).getContent(), hash.computeHash(bytes));
                    }
                } else {
                    // For detached signatures with signed attributes, the signature covers the
                    // attributes and the bytes are bound through the messageDigest attribute.
                    if (this.signerInfos != null && this.signerInfos.get_Item(0) != null
                            && this.signerInfos.get_Item(0).getSignedAttributes() != null) {
                        Asn1Object signedAttributes = this.signerInfos.get_Item(0).getSignedAttributes();
                        byte[] seq = signedAttributes.getEncoded();
                        // signed attributes are hashed with a SET tag
                        seq[0] = 0x31;
                        // The re-tagged attributes are hashed once up front; the final return
                        // verifies this digest if no messageDigest attribute decides earlier.
                        digest = hash.computeHash(seq);
                        for (int i = 0; i < signedAttributes.getChildCount(); i++) {
                            if ("messageDigest".equals(DigestAlgorithms.getDigestName(signedAttributes.getChild(i).getChild(0).getOid()))) {
                                byte[] msd = hash.computeHash(bytes);
                                // A matching messageDigest returns the signature check at once. A
                                // mismatch sets the flag and the loop goes on, so unless a later
                                // messageDigest attribute matches, the final return yields false.
                                attributesDigestFailed = !bytesEqual(signedAttributes.getChild(i).getChild(1).getChild(0).getContent(), msd);
                                if (!attributesDigestFailed) {
                                    return verifier.verify(digest, signerInfo.getSignature());
                                }
                            } else if ("adbeRevocationInfoArchival".equals(DigestAlgorithms.getDigestName(signedAttributes.getChild(i).getChild(0).getOid()))) {
                                // Revocation info is parsed but leaves the result unchanged; a
                                // parse error raised as a RuntimeException still ends verify with
                                // false.
                                AdobeRevocationInfo ri = new AdobeRevocationInfo(signedAttributes.getChild(i).getChild(1));
                                if (ri.getOcspResponses() != null) {
                                    for (int j = 0; j < ri.getOcspResponses().getChildCount(); j++) {
                                        OcspCertificateInfo resp = new OcspCertificateInfo(ri.getOcspResponses().getChild(j));
                                        if (resp.getCertificateId() != null) {
                                            // the response is parsed but not used further
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no embedded content and no signed attributes, the signature must
                        // cover the hash of the bytes directly.
                        digest = hash.computeHash(bytes);
                    }
                }

                // Reached when no branch returned early; the flag is set only by the
                // embedded-content comparison or by a non-matching messageDigest.
                return !attributesDigestFailed && verifier.verify(digest, signerInfo.getSignature());
            }
            catch (RuntimeException exp) {
                logger.log(Level.INFO, "Exception occur", exp);
                return false;
            }
        }

        /**
         * Parses the embedded content and takes its third child as the message imprint. It hashes
         * the bytes with the imprint's own algorithm, not the signer's digest, and compares that
         * hash with the imprint value. Indexes 3 to 6 select SHA-256, SHA-384, SHA-512 or MD5;
         * anything else, including an unknown OID, falls back to SHA-1.
         */
        private boolean imprintMatches(byte[] tstInfo, byte[] bytes) {
            Asn1Object messageImprint = new Asn1Object(tstInfo).getChild(2);
            String imprintOid = new AlgorithmIdentifier(messageImprint.getChild(0)).getOid();
            HashAlgorithm imprintHash;
            switch (hashAlgorithmOids.indexOf(imprintOid)) {
                case 3:
                    imprintHash = SHA256.create();
                    break;
                case 4:
                    imprintHash = SHA384.create();
                    break;
                case 5:
                    imprintHash = SHA512.create();
                    break;
                case 6:
                    imprintHash = MD5.create();
                    break;
                default:
                    imprintHash = SHA1.create();
                    break;
            }

            return bytesEqual(messageImprint.getChild(1).getContent(), imprintHash.computeHash(bytes));
        }

        /**
         * Returns the hash object and writes the name for the deformatter into hashName[0]. An
         * empty algorithm name short-circuits to SHA-1 whatever the OID. Otherwise the OID's table
         * index picks the hash: for indexes 3 to 6 the identifier's own name is normalized, while
         * indexes 0 to 2, 7 to 9 and unknown OIDs force both to SHA-1. For example, a named
         * identifier with the SHA-384 OID hits index 4, returns SHA384 and normalizes that name.
         */
        private HashAlgorithm resolveHashAlgorithm(final SignerInfo signerInfo, String[] hashName) {
            String digestName = signerInfo.getDigestAlgorithm().getName();
            final String digestOid = signerInfo.getDigestAlgorithm().getOid();

            HashAlgorithm hash = SHA1.create();
            String resolvedName;
            if (StringHelper.isNullOrEmpty(digestName)) {
                resolvedName = "SHA1";
            }
            else {
                switch (hashAlgorithmOids.indexOf(digestOid)) {
                case 0:
                case 1:
                case 2:
                    digestName = "SHA1";
                    break;
                case 3:
                    hash = SHA256.create();
                    break;
                case 4:
                    hash = SHA384.create();
                    break;
                case 5:
                    hash = SHA512.create();
                    break;
                case 6:
                    hash = MD5.create();
                    break;
                case 7:
                case 8:
                case 9:
                default:
                    digestName = "SHA1";
                    break;
                }

                resolvedName = StringHelper.normalizeHashName(digestName);
            }

            hashName[0] = resolvedName;
            return hash;
        }

        /** The certificate of the signer (found by its serial number), else the first certificate. */
        public X509Certificate findSignerCertificate(final SignerInfo signerInfo) {
            // Compares only 32-bit values: the sid's second child is read as an int, and each
            // certificate serial is reduced to its first four bytes.
            int serialNumberValue = signerInfo.getSid().getChild(1).getInteger();

            for (X509Certificate certificate : (Iterable<X509Certificate>) this.certificates) {
                byte[] serialData = certificate.getSerialNumber();
                // Short serials are zero-padded at the end to four bytes so toInt32 can read them;
                // for example {0x05} becomes {0x05, 0, 0, 0}. Longer serials contribute only their
                // first four bytes.
                if (serialData.length < 4) {
                    byte[] newSerialData = new byte[4];
                    for (int i = 0; i < serialData.length; ++i) {
                        newSerialData[i] = serialData[i];
                    }

                    serialData = newSerialData;
                }

                int certSerial = BitConverterHelper.toInt32(serialData, 0);

                if (certSerial == serialNumberValue) {
                    return certificate;
                }
            }

            // When no serial matched, the first certificate is used, and verify checks the
            // signature against it.
            return this.certificates.get_Item(0);
        }

        /**
         * Builds the sid SEQUENCE of issuer then serial that findSignerCertificate reads back as
         * child 1, by scanning the children of the certificate's first element. The scan stops at
         * the second SEQUENCE-tagged child, taken as the issuer; the serial is the last
         * tag-class-2 child seen before that point. If either is never found, null is passed to
         * addChild.
         */
        private Asn1Object buildIssuerAndSerial(X509Certificate cert) {
            Asn1Object issuer = null;
            Asn1Object serial = null;
            Asn1Object certData = new Asn1Object(cert.getRawCertData());

            boolean firstSequenceSeen = false;
            boolean found = false;
            // the second SEQUENCE child is taken together with the element of tag class 2
            for (int j = 0; j < certData.getChild(0).getChildCount() && !found; ++j) {
                Asn1Object obj = certData.getChild(0).getChild(j);
                if (obj.getTagClass() == 2) {
                    serial = obj;
                } else if ((obj.getTag() & 0xFF) == 0x30) {
                    if (firstSequenceSeen) {
                        issuer = obj;
                        found = true;
                    } else {
                        firstSequenceSeen = true;
                    }
                }
            }

            Asn1Object result = new Asn1Object(0x30);
            result.addChild(issuer);
            result.addChild(serial);
            return result;
        }

        /**
         * Produces the ContentInfo returned by every sign overload. With timestamp settings it
         * returns the timestamp server's ContentInfo for the hash of data and discards the
         * SignedData started here. Otherwise it appends encapsulated content, certificates and one
         * SignerInfo, then wraps the result as parse expects. The explicit certificate is used
         * when non-null; otherwise certContext must supply the keys and certificates.
         */
        private ContentInfo buildSignedData(
                byte[] data,
                CertificateLoader certContext,
                OcspSettings ocspSettings,
                TimestampSettings timestampSettings,
                boolean sha256,
                X509Certificate2 certificate) {

            Asn1Object pkcs7 = new Asn1Object(0x30);
            // SignedData version 1.
            pkcs7.addChild(new Asn1Object(0x02, new byte[] { 0x01 }));
            AlgorithmIdentifierSet digestAlgorithms = new AlgorithmIdentifierSet();

            // The declared digest follows the sha256 flag only; NULL (tag 5) fills the parameter
            // field.
            AlgorithmIdentifier digestAlgorithm = new AlgorithmIdentifier(sha256 ? "2.16.840.1.101.3.4.2.1" : "1.3.14.3.2.26", new Asn1Object(5));
            digestAlgorithms.addChild(digestAlgorithm);
            pkcs7.addChild(digestAlgorithms);
            // Receives the single SignerInfo near the end, after the certificates have been added
            // to pkcs7.
            Asn1Object signerInfosSet = new Asn1Object((byte) (TypeHelper.toByte((byte) 32, 6) | TypeHelper.toByte((byte) 17, 6)));
            Signer signer = null;
            AsymmetricKey key = null;

            // A certificate without a private key leaves key null, so no signer is created and
            // signing then depends on a SignHash callback.
            if (certificate != null) {
                if (certificate.hasPrivateKey()) {
                    key = certificate.getPrivateKey();
                }
            } else {
                 key = certContext.getKeys().get_Item(0);
            }

            // The hash name handed to the signer and used to pick the data hash; it stays SHA1
            // unless a branch below switches it.
            String algorithmId = "SHA1";
            AlgorithmIdentifier signatureAlgorithm;

            // DSA keys always get the DSA signature OID, while the hash name still follows sha256.
            if (TypeHelper.isInstance(key, DsaKey.class)) {
                signatureAlgorithm = new AlgorithmIdentifier("1.2.840.10040.4.3", new Asn1Object(5));
                signer = new DsaSigner(key);
                if (sha256) {
                    algorithmId = "SHA256";
                }
            } else {
                // A 2048-bit key with this name and algorithm type 1 is declared sha1WithRSA and
                // keeps SHA1 even when sha256 is requested; all other RSA cases follow the flag.
                if (key != null
                        && "RSA-PKCS1-KeyEx".equals(key.getName())
                        && key.getKeySize() == 2048
                        && TypeHelper.asType(key, RsaKey.class).getParameters().getAlgorithmType() == 1) {
                    signatureAlgorithm = new AlgorithmIdentifier("1.2.840.113549.1.1.5", new Asn1Object(5));
                }
                else {
                    signatureAlgorithm = new AlgorithmIdentifier(
                            (sha256 ? "1.2.840.113549.1.1.11" : "1.2.840.113549.1.1.5"),
                            new Asn1Object(5));
                    if (sha256) {
                        algorithmId = "SHA256";
                    }
                }
                if (key != null) {
                    signer = new RsaSigner(key);
                }
            }

            // On the timestamp path, the data hash under the settings' algorithm is sent to the
            // server, and the server's ContentInfo becomes the whole result. Only SHA1, SHA256 and
            // SHA512 are accepted; any other algorithm throws NotSupportedException3.
            if (timestampSettings != null) {
                try {
                    TimeStampClient tsc = new TimeStampClient(timestampSettings);
                    HashAlgorithm hashAlgorithm;
                    switch (timestampSettings.getDigestHashAlgorithm()) {
                        case Sha1:
                            hashAlgorithm = HashAlgorithm.create("SHA1");
                            break;
                        case Sha256:
                            hashAlgorithm = HashAlgorithm.create("SHA256");
                            break;
                        case Sha512:
                            hashAlgorithm = HashAlgorithm.create("SHA512");
                            break;
                        default:
                            throw new NotSupportedException3("Not supported digest hash algorithm.");
                    }

                    TimeStampResponse response = tsc.requestTimestamp(hashAlgorithm.computeHash(data));

                    // A missing ContentInfo is raised as TimeStampException, so the catch below
                    // wraps it into SignatureException like the other timestamp failures.
                    if (response.getContentInfo() == null) {
                        throw new TimeStampException("Error parsing timestamp server token. Please check timestamp server url and settings.");
                    }

                    return response.getContentInfo();
                } catch (TimeStampException exception) {
                    throw new SignatureException("Timestamp validation failed, see inner exception for details", exception);
                }
            } else {
                // algorithmId is "SHA1" or "SHA256". Only "SHA256" appears in the table, at index
                // 10, so it selects SHA-256, while "SHA1" falls to the default.
                HashAlgorithm hashAlgorithm = switch (hashAlgorithmOids.indexOf(algorithmId)) {
                    case 10 -> HashAlgorithm.create("SHA256");
                    default -> HashAlgorithm.create("SHA1");
                };

                byte[] hash = hashAlgorithm.computeHash(data);

                AlgorithmIdentifier encapContent;
                byte[] signature;
                // Detached signatures carry only the data OID in the content field. A SignHash
                // callback receives the hash, while the key signer receives the raw data with the
                // hash name set.
                if (isDetached()) {
                    encapContent = new AlgorithmIdentifier("1.2.840.113549.1.7.1", null);
                    if (getSignHash() != null) {
                        signature = getSignHash().invoke(hash);
                    } else {
                        signer.setHashAlgorithm(algorithmId);
                        signature = signer.sign(data);
                    }
                } else {
                    // Embedded signatures use the hash, as an OCTET STRING (tag 4) inside a
                    // context-specific wrapper, as the content, and those hash bytes are what gets
                    // signed. verify later requires this content to equal the hash of the signed
                    // bytes.
                    Asn1Object content = new Asn1Object(
                            TypeHelper.castToInt32(TypeHelper.toByte((byte) -128, 6) | TypeHelper.toByte((byte) 32, 6), 9),
                            new Asn1Object(4, hash));
                    encapContent = new AlgorithmIdentifier("1.2.840.113549.1.7.1", content);
                    if (getSignHash() != null) {
                        signature = getSignHash().invoke(encapContent.getParameters().getChild(0).getContent());
                    } else {
                        signer.setHashAlgorithm(algorithmId);
                        signature = signer.sign(encapContent.getParameters().getChild(0).getContent());
                    }
                }

                pkcs7.addChild(encapContent);

                // The sid comes from the explicit certificate or else from the first loaded one;
                // passing ocspSettings reserves an empty signed-attributes container for the
                // revocation attribute.
                SignerInfo signerInfo = new SignerInfo(
                        buildIssuerAndSerial(certificate != null ? certificate : certContext.getCertificates().get_Item(0)),
                        digestAlgorithm,
                        signatureAlgorithm,
                        signature,
                        ocspSettings != null);

                Asn1Object certs = new Asn1Object((byte) 0x31);
                // With key-store input every loaded certificate is embedded; with an explicit
                // certificate, only what CertificateLoader extracts from that certificate's raw
                // bytes.
                if (certificate == null) {
                    for (int i = 0; i < certContext.getCertificates().size(); i++) {
                        certs.addChild(new Asn1Object(certContext.getCertificates().get_Item(i).getRawCertData()));
                    }
                }
                else {
                    CertificateLoader chainContext = new CertificateLoader(certificate.getRawCertData(), null);
                    for (int i = 0; i < chainContext.getCertificates().size(); i++) {
                        certs.addChild(new Asn1Object(chainContext.getCertificates().get_Item(i).getRawCertData()));
                    }
                }

                // The collected certificates are re-wrapped under a new tag and placed fourth in
                // the SignedData, where parse reads certificates at path 3.
                pkcs7.addChild(new Asn1Object((byte) (TypeHelper.toByte((byte) -128, 6) | TypeHelper.toByte((byte) 32, 6)),
                        certs.getContent()));

                // Revocation data is gathered only for key-store input, and an empty response
                // sequence adds nothing; with an explicit certificate, the OCSP settings only
                // reserve the empty attribute container.
                if (ocspSettings != null && certificate == null) {
                    Asn1Object seq = buildOcspResponses(certContext, ocspSettings);

                    if (seq.getChildCount() > 0L) {
                        AdobeRevocationInfo ri = new AdobeRevocationInfo(null, seq, null);
                        if (signerInfo.getSignedAttributes() != null) {
                            signerInfo.getSignedAttributes().addChild(new AlgorithmIdentifier("1.2.840.113583.1.1.8", ri.getParameters()));
                        }
                    }
                }

                // The resulting order of version, digest algorithms, content, certificates and
                // signers matches parse. With no CRLs the signers sit at path 4 and are found by
                // parse's second check.
                signerInfosSet.addChild(signerInfo);
                pkcs7.addChild(signerInfosSet);

                // Wrapped in a [0] element under the signed-data content type so that the result's
                // child path /1/0 reaches pkcs7.
                Asn1Object rootPkcs7 = new Asn1Object(0xa0);
                rootPkcs7.addChild(pkcs7);
                return new ContentInfo("1.2.840.113549.1.7.2", rootPkcs7);
            }
        }

        /**
         * Key-store variant of buildSignedData with no explicit certificate; it returns the
         * ContentInfo's getContent(0) string.
         */
        private String createSignature(
                byte[] data,
                CertificateLoader certData,
                OcspSettings ocspSettings,
                TimestampSettings timestampSettings,
                boolean sha256) {

                return buildSignedData(data, certData, ocspSettings, timestampSettings, sha256, null).getContent(0);
        }

        /**
         * These overloads fill in null OCSP and timestamp settings and sha256 false, then load
         * certData with password into a CertificateLoader. The byte array is passed on as data and
         * hashed again inside buildSignedData.
         */
        @Override
        public String sign(byte[] hash, Stream certData, String password) {
            return sign(hash, certData, password, null, null);
        }

        @Override
        public String sign(
                byte[] hash,
                Stream certData,
                String password,
                OcspSettings ocspSettings,
                TimestampSettings timestampSettings) {

            return sign(hash, certData, password, ocspSettings, timestampSettings, false);
        }

        @Override
        public String sign(
                byte[] hash,
                Stream certData,
                String password,
                OcspSettings ocspSettings,
                TimestampSettings timestampSettings,
                boolean sha256) {

            return createSignature(hash,
                    new CertificateLoader(certData, password),
                    ocspSettings,
                    timestampSettings,
                    sha256);
        }

        /**
         * The certificate overloads default the same way and sign with the certificate's own
         * private key, or with SignHash when it has none.
         */
        @Override
        public final String sign(byte[] hash, X509Certificate2 certificate) {
            return sign(hash, certificate, null, null);
        }

        public final String sign(byte[] hash, X509Certificate2 certificate, OcspSettings ocspSettings) {
            return sign(hash, certificate, ocspSettings, null);
        }

        @Override
        public final String sign(byte[] hash, X509Certificate2 certificate, OcspSettings ocspSettings, TimestampSettings timestampSettings) {
            return sign(hash, certificate, ocspSettings, timestampSettings, false);
        }

        @Override
        public final String sign(byte[] hash, X509Certificate2 certificate, OcspSettings ocspSettings, TimestampSettings timestampSettings, boolean sha256) {
            return buildSignedData(hash, null, ocspSettings, timestampSettings, sha256, certificate).getContent(0);
        }

        /**
         * Returns one or two lists. When ocspSettings is given, the first holds the OCSP response
         * sequence's content bytes; the last always holds each loaded certificate's raw bytes in
         * loader order.
         */
        @Override
        public final IGenericList<List<byte[]>> collectCertificates(Stream certData, String password, OcspSettings ocspSettings) {
            CertificateLoader certContext = new CertificateLoader(certData, password);
            IGenericList seq = new GenericList<>();
            if (ocspSettings != null) {
                Asn1Object ocspResponses = buildOcspResponses(certContext, ocspSettings);
                GenericList childList = new GenericList<>();
                childList.addItem(ocspResponses.getContent());
                seq.addItem(childList);
            }

            GenericList certs = new GenericList<>();
            for (int i = 0, certCount = certContext.getCertificates().size(); i < certCount; ++i) {
                certs.addItem(certContext.getCertificates().get_Item(i).getRawCertData());
            }

            seq.addItem(certs);
            return seq;
        }

        /**
         * Asks the OCSP client for responses covering the loaded certificates and collects each
         * single response's data into one SEQUENCE, which may be empty. An OcspException is
         * rethrown as SignatureException with the cause kept.
         */
        private Asn1Object buildOcspResponses(final CertificateLoader certContext, final OcspSettings ocspSettings) {
            try {
                OcspClient ocspClient = new OcspClient(ocspSettings);
                OcspResponses responses = ocspClient.getResponses(certContext);
                Asn1Object seq = new Asn1Object(0x30);
                for (OcspSingleResponse sr : responses.getSingleResponses()) {
                    seq.addChild(sr.getResponseData());
                }

                return seq;
            } catch (OcspException exception) {
                throw new SignatureException("Ocsp revocation checking failed, see inner exception for details", exception);
            }
        }

        /**
         * Parses the encoded input, then overrides the sub-filter reported by getSubFilter.
         */
        public Pkcs7SignatureHandler(String input, String subFilter, boolean detached) {
            this(input, detached);
            this.customSubFilter = subFilter;
        }

        /**
         * Converts the string with stringToBytes and parses it; detached is assigned after parse,
         * which does not read it.
         */
        public Pkcs7SignatureHandler(String input, boolean detached) {
            this.parse(stringToBytes(input));
            this.detached = detached;
        }

        public Pkcs7SignatureHandler(byte[] input, boolean detached) {
            this.parse(input);
            this.detached = detached;
        }

        /**
         * Signing-only instance: nothing is parsed, so all parsed fields and getEncoded stay null.
         */
        public Pkcs7SignatureHandler(boolean detached) {
            this.detached = detached;
        }
    }

    /**
     * One signer entry, either read from a parsed element or built for signing.
     */
    public static class SignerInfo extends Asn1Object {
        private int version;
        private Asn1Object sid;
        private AlgorithmIdentifier digestAlgorithm;
        private Asn1Object signedAttributes;
        private AlgorithmIdentifier signatureAlgorithm;
        private byte[] signature;
        private Asn1Object unsignedAttributes;

        /**
         * Paths into the signer element. When there are no signed attributes, every field after
         * the digest algorithm moves one position forward, as the constructor works out.
         */
        private static final String versionPath = "/0";
        private static final String sidPath = "/1";
        private static final String digestAlgorithmPath = "/2";
        private static final String signedAttributesPath = "/3";
        private static final String signatureAlgorithmPath = "/4";
        private static final String signaturePath = "/5";
        private static final String unsignedAttributesPath = "/6";

        public int getVersion() {
            return this.version;
        }

        public Asn1Object getSid() {
            return this.sid;
        }

        public AlgorithmIdentifier getDigestAlgorithm() {
            return this.digestAlgorithm;
        }

        public Asn1Object getSignedAttributes() {
            return this.signedAttributes;
        }

        public AlgorithmIdentifier getSignatureAlgorithm() {
            return this.signatureAlgorithm;
        }

        public byte[] getSignature() {
            return this.signature;
        }

        public Asn1Object getUnsignedAttributes() {
            return this.unsignedAttributes;
        }

        /**
         * Reads version, sid and digest algorithm at fixed positions, then uses the tag number at
         * position 3 to tell signed attributes [0] from a signature algorithm.
         */
        public SignerInfo(Asn1Object signerInfoElements) {
            super(signerInfoElements);
            this.version = select(versionPath).getContent()[0] & 0xFF;
            this.sid = select(sidPath);
            this.digestAlgorithm = new AlgorithmIdentifier(select(digestAlgorithmPath));
            Asn1Object signedAttrElement = select(signedAttributesPath);

            // Without signed attributes, position 3 is the signature algorithm, 4 the signature
            // and 5 the unsigned attributes, and signedAttributes stays null.
            if (signedAttrElement.getTagNumber() != 0) {
                this.signatureAlgorithm = new AlgorithmIdentifier(signedAttrElement);
                // A DSA signature is stored as a SEQUENCE of two INTEGERs, and their content bytes
                // are concatenated into one array; for example, 20 and 21 bytes give 41.
                if ("1.2.840.10040.4.3".equals(this.signatureAlgorithm.getOid())) {
                    Asn1Object seq = new Asn1Object(select(signatureAlgorithmPath).getContent());
                    byte[] tmp = new byte[seq.getChild(0).getContent().length + seq.getChild(1).getContent().length];
                    SystemArray.copyRange(SystemArray.wrap(seq.getChild(0).getContent()), 0, SystemArray.wrap(tmp), 0, seq.getChild(0).getContent().length);
                    SystemArray.copyRange(SystemArray.wrap(seq.getChild(1).getContent()), 0, SystemArray.wrap(tmp), seq.getChild(0).getContent().length, seq.getChild(1).getContent().length);
                    this.signature = tmp;
                } else {
                    this.signature = select(signatureAlgorithmPath).getContent();
                }
                this.unsignedAttributes = select(signaturePath);
            } else {
                // With signed attributes present, the fields sit at their standard positions and
                // the signature bytes are kept as stored, without the DSA unpacking above.
                this.signedAttributes = signedAttrElement;
                signatureAlgorithm = new AlgorithmIdentifier(select(signatureAlgorithmPath));
                this.signature = select(signaturePath).getContent();
                this.unsignedAttributes = select(unsignedAttributesPath);
            }
        }

        /**
         * Builds a signer entry from version 1, the given sid, the digest algorithm and the
         * signature algorithm, then an optional empty [0] attributes container, and finally the
         * signature in an OCTET STRING. The setTag below gives the entry a constructed SEQUENCE
         * tag.
         */
        public SignerInfo(
                Asn1Object sid,
                AlgorithmIdentifier digestAlgorithm,
                AlgorithmIdentifier signatureAlgorithm,
                byte[] signature,
                boolean indefinite) {

            super.setTag((byte) (TypeHelper.toByte((byte) 32, 6) | TypeHelper.toByte((byte) 16, 6)));
            this.addChild(new Asn1Object(2, new byte[] { 0x01 }));
            this.addChild(sid);
            this.addChild(digestAlgorithm);
            this.addChild(signatureAlgorithm);

            // indefinite is set when OCSP settings are used; the container is kept in
            // signedAttributes so buildSignedData can add the revocation attribute afterwards.
            if (indefinite) {
                this.signedAttributes = new Asn1Object(0xa0);
                this.addChild(this.signedAttributes);
            }

            // A DSA signature is split into two equal halves, r then s, each stored as an INTEGER
            // in a SEQUENCE inside the OCTET STRING. A 40-byte signature gives two 20-byte halves;
            // with an odd length the final byte is not copied.
            if ("1.2.840.10040.4.3".equals(signatureAlgorithm.getOid())) {
                Asn1Object sigSeq = new Asn1Object((byte) (TypeHelper.toByte((byte) 32, 6) | TypeHelper.toByte((byte) 16, 6)));
                byte[] rLen = new byte[signature.length / 2];
                SystemArray.copyRange(SystemArray.wrap(signature), 0, SystemArray.wrap(rLen), 0, rLen.length);
                sigSeq.addChild(new Asn1Object(2, rLen));
                byte[] sLen = new byte[signature.length / 2];
                SystemArray.copyRange(SystemArray.wrap(signature), signature.length / 2, SystemArray.wrap(sLen), 0, sLen.length);
                sigSeq.addChild(new Asn1Object(2, sLen));
                this.addChild(new Asn1Object((byte) 4, sigSeq));
            } else {
                // Any other algorithm stores the signature bytes unchanged as an OCTET STRING.
                if ("1.2.840.113549.1.1.11".equals(signatureAlgorithm.getOid())) {
                    this.addChild(new Asn1Object(4, signature));
                } else {
                    this.addChild(new Asn1Object(4, signature));
                }
            }
        }
    }

    /**
     * The common check that verify calls once the DSA or RSA branch has chosen how to read the
     * key.
     */
    private interface SignatureVerifier {
        boolean verify(byte[] hash, byte[] signature);
    }

    /**
     * Forwards to a DSA or RSA signature deformatter, which checks a precomputed hash, so verify
     * always passes a digest rather than raw data.
     */
    private static class SignatureVerifierAdapter implements SignatureVerifier {
        private final AsymmetricVerifier verifier;

        SignatureVerifierAdapter(AsymmetricVerifier verifier) {
            this.verifier = verifier;
        }

        @Override
        public final boolean verify(byte[] hash, byte[] signature) {
            return verifier.verify(hash, signature);
        }

    }
}
