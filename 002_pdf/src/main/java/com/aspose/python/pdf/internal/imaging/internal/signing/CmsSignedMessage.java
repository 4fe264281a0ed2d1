/*
 * Builds, decodes, re-signs and verifies CMS signed-data messages by wrapping the Bouncy Castle
 * CMS classes. Signing feeds the content bytes and a signer's certificate and private key into a
 * CMSSignedDataGenerator. Decoding through verifyCertificates(byte[]) parses an encoded message
 * instead. Both paths leave their result in signedData, which verify and getEncoded then read,
 * while signerInfos and certificates hold library-side views of the same signers and certificates.
 * signedData must exist before verify or getEncoded is called. Content must be set before signing,
 * through a constructor, getContent2 or decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.signing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.ASN1OctetString;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.ASN1Primitive;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.asn1.x509.Certificate;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cert.X509CertificateHolder;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cert.jcajce.JcaCertStore;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.CMSProcessableByteArray;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.CMSSignedData;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.CMSSignedDataGenerator;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.CMSTypedData;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.SignerId;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.SignerInfoGenerator;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.SignerInformation;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.SimpleAttributeTableGenerator;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.util.Store;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.util.encoders.Hex;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.crypto.CertificateHolder;
import com.aspose.python.pdf.internal.imaging.internal.crypto.ObjectIdentifier;
import com.aspose.python.pdf.internal.imaging.internal.crypto.OidEncoder;
import com.aspose.python.pdf.internal.imaging.internal.certificates.CmsCertificate;
import com.aspose.python.pdf.internal.imaging.internal.certificates.CertificateCollection;
import com.aspose.python.pdf.internal.imaging.internal.certificates.CertificateFinder;
import com.aspose.python.pdf.internal.imaging.internal.identity.StringPair;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.pkcs7.Asn1Object;
import com.aspose.python.pdf.internal.imaging.internal.x509.CertificateExtension;
import com.aspose.python.pdf.internal.imaging.internal.x509.CertificateStructure;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/*
 * CMS signed data message
 */
public final class CmsSignedMessage {
    /**
     * The payload that gets signed; it stays null after the no-argument or flags-only constructors
     * until getContent2 or verifyCertificates(byte[]) sets it.
     */
    private ContentInfo content;
    /**
     * When true, generate is called without encapsulation, so the encoded message leaves the
     * content out; decoding sets it from whether the message carries content.
     */
    private boolean detached;
    /**
     * Library-side signer entries: one is added per successful computeSignature, and the list is
     * rebuilt from scratch on decoding or removeSigner.
     */
    private SignerInfoList signerInfos;
    /**
     * Replaced wholesale by verifyCertificates(byte[]), so a collection obtained earlier from
     * getCertificates no longer reflects the message.
     */
    private CertificateCollection certificates = new CertificateCollection();
    private int flags;
    private int version;
    /**
     * Accumulates signer-info generators and certificates across computeSignature calls; it is
     * replaced whenever signedData already exists and on every removeSigner.
     */
    private CMSSignedDataGenerator generator;
    /**
     * Last generated or decoded Bouncy Castle structure, and the only source for verification,
     * encoding and carrying earlier signers into a new signature.
     */
    private CMSSignedData signedData;

    /**
     * Leaves content null, so computeSignature fails with "content is empty" unless getContent2 or
     * a decode runs first.
     */
    public CmsSignedMessage() {
        this.signerInfos = new SignerInfoList();
        this.generator = new CMSSignedDataGenerator();
    }

    public CmsSignedMessage(ContentInfo content) {
        this(content, false);
    }

    public CmsSignedMessage(ContentInfo content, boolean detached) {
        this();
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        this.content = content;
        this.detached = detached;
    }

    public CmsSignedMessage(int flags) {
        this();
        this.flags = flags;
    }

    public CmsSignedMessage(int flags, ContentInfo content) {
        this(content, false);
        this.flags = flags;
    }

    public CmsSignedMessage(int flags, ContentInfo content, boolean detached) {
        this(content, detached);
        this.flags = flags;
    }

    public CertificateCollection getCertificates() {
        return this.certificates;
    }

    /**
     * Creating the default also stores it, so after this call computeSignature no longer rejects
     * the message and signs zero bytes.
     */
    public ContentInfo getContent2() {
        // defaults to empty id-data content
        if (content == null) {
            ObjectIdentifier oid = new ObjectIdentifier("1.2.840.113549.1.7.1");
            content = new ContentInfo(oid, new byte[] {});
        }
        return content;
    }

    public boolean isDetached() {
        return this.detached;
    }

    public SignerInfoList getSignerInfos() {
        return this.signerInfos;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Passing no extra store means only certificates embedded in the message are tried.
     */
    public void verify(boolean checkPolicy) {
        verify(null, checkPolicy);
    }

    public void verify(CertificateCollection extraStore, boolean checkPolicy) {
        verifyCertificates(extraStore, checkPolicy);
    }

    /**
     * Requires signedData. Every signer must match at least one certificate by its SID, and each
     * matching certificate must verify the signature. Any exception, including the ones thrown
     * here, is rethrown as a CryptographicException that keeps only the message.
     */
    private void verifyCertificates(CertificateCollection extraStore, boolean checkPolicy) {
        try {
            Store certs = signedData.getCertificates();
            // Extra certificates go ahead of the embedded ones in a merged store; with a null or
            // empty extra store the embedded store is used unchanged.
            if ((extraStore != null) && (extraStore.size() > 0)) {
                List<X509CertificateHolder> hCerts = new ArrayList<X509CertificateHolder>();
                for (CmsCertificate extraCert : extraStore) {
                    hCerts.add(new X509CertificateHolder(CertificateConverter.toCertificateObject(extraCert)));
                }
                for (Object cert : certs.getMatches(null)) {
                    hCerts.add((X509CertificateHolder) cert);
                }
                certs = new JcaCertStore(hCerts);
            }

            Collection signers = signedData.getSignerInfos().getSigners();
            if (signers.isEmpty()) {
                throw new CryptographicException("The message is not signed");
            }
            for (Object signer : signers) {
                SignerInformation information = (SignerInformation) signer;
                boolean matched = false;
                // The loop does not stop at the first match, so when two certificates match a
                // signer, both must verify.
                for (Object obj1 : certs.getMatches(null)) {
                    X509CertificateHolder certHolder = (X509CertificateHolder) obj1;
                    X509CertificateHolder holder2 = new X509CertificateHolder(certHolder.getEncoded());
                    if (information.getSID().match(holder2)) {
                        matched = true;
                        boolean flag = information.verify(new JcaSimpleSignerInfoVerifierBuilder()
                                .setProvider(CertificateConverter.getProviderName())
                                .build(holder2));

                        if (!flag) {
                            throw new CryptographicException("Invalid signature");
                        }
                    }
                }
                if (!matched) {
                    throw new CryptographicException("Certificate was not found");
                }
            }
        } catch (Exception ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }

    public void addTimestamp() {
        throw new NotImplementedException();
    }

    /**
     * This overload always throws: CryptographicException when content is null, otherwise
     * NotSupportedException.
     */
    public void computeSignature() {
        if (this.content == null) {
            throw new CryptographicException("content is empty");
        }
        throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use ComputeSignature(CmsSigner) method.");
    }

    /**
     * Adds one signer, regenerates signedData with all signers so far, and records a CmsSignerInfo
     * for the new signer. signer must be non-null, and its certificate must carry a private key
     * and an encoding from which the signature algorithm name is read. Failures after the null
     * checks are rethrown as CryptographicException with the original message.
     */
    public void computeSignature(CmsSigner signer) {
        if (this.content == null) {
            throw new CryptographicException("content is empty");
        }
        if (signer.getCertificate() == null) {
            throw new CryptographicException("Certificate == null");
        }

        try {
            // A fresh generator seeded with the existing signer infos keeps earlier signatures as
            // computed. It stops generators added on earlier calls from signing again, and it
            // brings in the signers of a decoded message.
            if (signedData != null) {
                // Add previous signers and certificates to the generator
                generator = new CMSSignedDataGenerator();
                generator.addSigners(signedData.getSignerInfos());
                generator.addCertificates(signedData.getCertificates());
            }

            CmsCertificate cert = signer.getCertificate();
            Certificate cer = CertificateConverter.toCertificateObject(cert);
            JcaSimpleSignerInfoGeneratorBuilder builder = new JcaSimpleSignerInfoGeneratorBuilder();
            builder.setProvider(CertificateConverter.getProviderName());
            builder.setSignedAttributeGenerator(CertificateConverter.toAttributeTable(signer.getSignedAttributes()));
            builder
                    .setUnsignedAttributeGenerator(new SimpleAttributeTableGenerator(
                            CertificateConverter.toAttributeTable(signer.getUnsignedAttributes())));
            // This local SignerInfoGenerator shadows the generator field; the field is reached as
            // this.generator, and the later getSID call uses the local one.
            SignerInfoGenerator generator = builder.build(
                    CertificateConverter.parseX509Certificate(cert.getEncoded()).getSigAlgName(),
                    CertificateConverter.toPrivateKey(cert.getPrivateKey()),
                    cer.getEncoded());
            this.generator.addSignerInfoGenerator(generator);
            // Keeps getCertificates free of duplicates of the signing certificate.
            if (!this.getCertificates().contains(cert)) {
                this.getCertificates().add(cert);
            }

            List bouncyCerts = new ArrayList();
            bouncyCerts.add(new X509CertificateHolder(cer));
            if (signer.getCertificates() != null) {
                for (CmsCertificate extraCert : signer.getCertificates()) {
                    bouncyCerts.add(new X509CertificateHolder(extraCert.getEncoded()));
                }
            }

            // Certificates already in the earlier message reached the generator with the previous
            // store, so they are dropped here to avoid embedding them twice; the match relies on
            // X509CertificateHolder equality.
            if (signedData != null) {
                for (Object obj14 : signedData.getCertificates().getMatches(null)) {
                    X509CertificateHolder bouncyCert = (X509CertificateHolder) obj14;
                    if (bouncyCerts.contains(bouncyCert)) {
                        bouncyCerts.remove(bouncyCert);
                    }
                }
            }
            Store store = new JcaCertStore(bouncyCerts);
            this.generator.addCertificates(store);
            byte[] buff = this.content.getContent();
            CMSTypedData data = new CMSProcessableByteArray(buff);
            // The second argument asks for encapsulated content, so a detached message omits the
            // content bytes.
            this.signedData = this.generator.generate(data, !this.detached);
            AbstractExtension id = null;

            // return the signer information for the latest signer (signer param)

            SignerInformation sgedInfo = null;
            // The subject key identifier as upper-case hex, with type 2 (SUBJECT_KEY_IDENTIFIER),
            // becomes the public signer id, in the same form findCertificate compares against; for
            // example, identifier bytes 0x0A 0xFF give "0AFF".
            byte[] subjectKeyIdentifierString = computeSubjectKeyIdentifier(cert.getCertificateStructure());
            id = new AbstractExtension(2, Hex.toHexString(subjectKeyIdentifierString).toUpperCase());
            // Finds the new signer in the fresh signedData by comparing each signer's subject key
            // identifier with the octets of the local generator's SID; only an octet-string SID
            // can match, and no match ends in "invalid state".
            ASN1Primitive signerIdentifier = generator.getSID().getId().toASN1Primitive();
            for (Object signerInformation : signedData.getSignerInfos().getSigners()) {
                SignerInformation information = (SignerInformation) signerInformation;
                SignerId sid = information.getSID();
                if ((signerIdentifier instanceof ASN1OctetString) && Arrays.equals(sid.getSubjectKeyIdentifier(), ((ASN1OctetString) signerIdentifier).getOctets())) {
                    sgedInfo = information;
                }
            }
            if (sgedInfo == null) {
                throw new CryptographicException("invalid state");
            }

            // The new entry starts with an empty counter-signature list.
            SignerInfoList coutnerSignInfos = new SignerInfoList();
            CmsSignerInfo signerInfo = new CmsSignerInfo(id, cert, signer.getDigestAlgorithm(), coutnerSignInfos,
                                                                signer.getSignedAttributes(), signer.getUnsignedAttributes(),
                                                                sgedInfo.getVersion(), sgedInfo);

            this.signerInfos.add(signerInfo);
        } catch (Exception e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    /**
     * Delegates when offline or when a certificate is present; offline with a null certificate
     * still reaches computeSignature(signer), which then throws "Certificate == null".
     */
    public void computeSignature(CmsSigner signer, boolean isOffline) {
        if (isOffline || signer.getCertificate() != null) {
            computeSignature(signer);
        } else {
            throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use ComputeSignature(CmsSigner) method.");
        }
    }

    // Subject Key Identifier: taken from the extension, else hashed from the SubjectPublicKeyInfo
    private static byte[] computeSubjectKeyIdentifier(CertificateStructure certificate) {
        CertificateExtension extension = certificate.getExtensions().getExtension("2.5.29.14");

        if (extension != null) {
            // The extension value's octets are themselves a DER OCTET STRING, so the inner
            // Asn1Object unwraps the identifier bytes.
            return new Asn1Object(extension.getValue().getOctets()).getOctets();
        }

        // SubjectPublicKeyInfo ::= SEQUENCE
        // {
        //       algorithm AlgorithmIdentifier,
        //       subjectPublicKey BIT STRING
        // }
        // AlgorithmIdentifier ::= SEQUENCE
        // {
        //       algorithm OBJECT IDENTIFIER,
        //       parameters ANY DEFINED BY algorithm OPTIONAL
        // }

        Asn1Object subjectPublicKeyInfo = new Asn1Object((byte) 0x30);
        // 0x30 is the DER SEQUENCE tag; the outer sequence is SubjectPublicKeyInfo and this inner
        // one is its AlgorithmIdentifier.
        Asn1Object algorithm = subjectPublicKeyInfo.add(new Asn1Object((byte) 0x30));

        algorithm.add(new Asn1Object(OidEncoder.encode(certificate.getAlgorithmOid())));
        algorithm.add(new Asn1Object(certificate.getParameters()));
        byte[] subjectPublicKey = certificate.getPublicKey();

        // A BIT STRING's first content byte counts unused bits; the zero left at index 0 means
        // none, so a 64-byte key becomes 65 content bytes under tag 0x03.
        byte[] pKey = new byte[subjectPublicKey.length + 1];
        System.arraycopy(subjectPublicKey, 0, pKey, 1, subjectPublicKey.length);

        subjectPublicKeyInfo.add(new Asn1Object((byte) 0x03, pKey));

        byte[] subjectPublicKeyInfoEncoded = subjectPublicKeyInfo.getEncoded();

        // The DER encoding of the rebuilt SubjectPublicKeyInfo goes through the encoder from
        // CertificateHolder, and its output is the identifier.
        byte[] hash = CertificateHolder.getEncoder().encode(subjectPublicKeyInfoEncoded);
        return hash;
    }

    /**
     * Decodes an encoded CMS message and replaces this object's signedData, detached flag,
     * content, version, certificates and signer infos. A null argument throws
     * ArgumentNullException, and any decoding or lookup failure is rethrown as
     * CryptographicException.
     */
    public void verifyCertificates(byte[] coded) {
        if (coded == null) {
            throw new ArgumentNullException("encodedMessage");
        }

        try {
            signedData = new CMSSignedData(coded);
            // Maps each embedded CmsCertificate to its parsed CertificateStructure, so
            // findCertificate can recompute subject key identifiers.
            ObjectHashtable dict1 = new ObjectHashtable();
            this.detached = signedData.getSignedContent() == null;
            if (this.detached) {
                // A detached message keeps its content type but gets empty content bytes.
                this.content = new ContentInfo(new ObjectIdentifier(signedData.getSignedContentTypeOID()), new byte[] {});
            } else {
                this.content = new ContentInfo(new ObjectIdentifier(signedData.getSignedContentTypeOID()), (byte[]) signedData.getSignedContent().getContent());
            }

            this.version = signedData.getVersion();
            Collection certs2 = signedData.getCertificates().getMatches(null);
            CertificateCollection certDict = new CertificateCollection();
            for (Object cer : certs2) {
                X509CertificateHolder holder = (X509CertificateHolder) cer;
                CmsCertificate certificate = new CmsCertificate(holder.getEncoded());
                dict1.put(certificate, new CertificateStructure(holder.getEncoded()));
                certDict.add(certificate);
            }
            this.certificates = certDict;
            this.signerInfos = new SignerInfoList();
            // The first embedded certificate is the starting fallback. Each lookup receives the
            // previous result as its default, so a signer whose certificate cannot be matched is
            // paired with the previous signer's certificate, or with the first one.
            CmsCertificate cert = certDict.get(0);
            for (Object sgi : signedData.getSignerInfos().getSigners()) {
                SignerInformation info = (SignerInformation) sgi;
                AbstractExtension sid = CertificateConverter.getSignerIdentifier(info.getSID());
                cert = findCertificate(dict1, certDict, sid, cert);
                if (cert == null) {
                    throw new CryptographicException("Certificate was not found");
                }
                // Decoded signers also start with an empty counter-signature list.
                SignerInfoList nested = new SignerInfoList();
                CmsSignerInfo signerInfo = new CmsSignerInfo(sid, cert, new ObjectIdentifier(info.getDigestAlgOID()), nested,
                                                                    CertificateConverter.fromAttributeTable(info.getSignedAttributes()),
                                                                    CertificateConverter.fromAttributeTable(info.getUnsignedAttributes()),
                                                                    info.getVersion(), info);

                signerInfos.add(signerInfo);
            }
        } catch (Exception ex) {
            throw new CryptographicException(ex.getMessage());
        }
    }

    /**
     * Returns the certificate whose issuer and serial-number strings both equal the identifier's
     * pair, or whose recomputed subject key identifier in upper-case hex equals the identifier's
     * string; any other identifier type, or no match, returns def.
     */
    private CmsCertificate findCertificate(Iterable<KeyValuePair> dict1, Iterable<CmsCertificate> certDict, AbstractExtension sid, CmsCertificate def) {
        CmsCertificate result = def;
        if (sid.getType() == SignerIdentifierType.ISSUER_AND_SERIAL_NUMBER) {
            for (CmsCertificate cert : certDict) {
                if (StringHelper.areEqual(cert.getTbsCertificate().getIssuer(), ((StringPair) TypeChecks.cast(sid.getValue(), StringPair.class)).getFirst())
                        && StringHelper.areEqual(cert.getSerialNumber(), ((StringPair) TypeChecks.cast(sid.getValue(), StringPair.class)).getSecond())) {
                    return cert;
                }
            }
        } else if (sid.getType() == SignerIdentifierType.SUBJECT_KEY_IDENTIFIER) {
            for (KeyValuePair item : dict1) {
                byte[] subjectKeyIdentifierString = computeSubjectKeyIdentifier((CertificateStructure) item.getValue());
                if (StringHelper.areEqual(toHexString(subjectKeyIdentifierString, false), (String) sid.getValue())) {
                    return (CmsCertificate) item.getKey();
                }
            }
        }
        return def;
    }

    /**
     * Formats each byte with X2, two upper-case hex digits, and useAPIOrder walks the array from
     * its end; for example, bytes 0x01 0xAB give "01AB", or "AB01" with useAPIOrder.
     */
    public static String toHexString(byte[] data, boolean useAPIOrder) {
        TextBuilder2 res = new TextBuilder2();
        if (useAPIOrder) {
            for (int i = data.length - 1; i >= 0; i--) {
                res.append(ByteFormatter.format(data[i], "X2"));
            }
        } else {
            for (int i = 0; i < data.length; i++) {
                res.append(ByteFormatter.format(data[i], "X2"));
            }
        }
        return res.toString();
    }

    /**
     * Works only after a signature has been computed or a message decoded; before that it throws
     * NullReferenceException.
     */
    public byte[] getEncoded() {
        if (signedData == null) {
            throw new NullReferenceException();
        }

        try {
            return signedData.getEncoded();
        } catch (Throwable e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    /**
     * Drops one signer and re-signs the content with every remaining signer, because the new
     * generator holds no earlier signer infos. CmsSignerInfo does not override equals, so only the
     * identical instance is removed; an unknown one leaves the list as it was, but the message is
     * still re-signed.
     */
    public void removeSigner(CmsSignerInfo signerInfo) {
        if (signerInfo == null)
            throw new ArgumentNullException("signerInfo");

        try {
            /* remove signer information */
            SignerInfoList newSignerCollection = new SignerInfoList();
            for (CmsSignerInfo sgi : (Iterable<CmsSignerInfo>) this.signerInfos) {
                if (!sgi.equals(signerInfo)) {
                    newSignerCollection.add(sgi);
                }
            }
            this.signerInfos = newSignerCollection;

            /* remove signer information from container */
            this.generator = new CMSSignedDataGenerator();
            List bouncyCerts = new ArrayList();
            for (CmsSignerInfo signerInformation : (Iterable<CmsSignerInfo>) newSignerCollection) {
                // Signed and unsigned attributes for the new signature come from this freshly
                // built CmsSigner, not from the stored signer info.
                CmsSigner signer = new CmsSigner(signerInformation.getSignerId().getType(), signerInformation.getCertificate());

                /* look up a certificate with a private key */
                CmsCertificate cert = signer.getCertificate();
                // Re-signing needs a private key. Without one, the finder's candidates are
                // searched for the first certificate this one is issuer of that has a key, and the
                // finder is released afterwards; if none qualifies, the original certificate is
                // kept.
                if (cert.getPrivateKey() == null) {
                    CertificateFinder find = new CertificateFinder();
                    find.setRule(0);
                    Iterator iterator = find.getCandidates().iterator();
                    for (; iterator.hasNext(); ) {
                        Object obj = iterator.next();
                        if (!(obj instanceof CmsCertificate)) {
                            continue;
                        }
                        CmsCertificate candidate = (CmsCertificate) obj;
                        if (cert.isIssuerOf(candidate) && (candidate.getPrivateKey() != null)) {
                            cert = candidate;
                            break;
                        }
                    }
                    find.release();
                }

                /* add signer with private key */
                JcaSimpleSignerInfoGeneratorBuilder builder = new JcaSimpleSignerInfoGeneratorBuilder();
                builder.setProvider(CertificateConverter.getProviderName());
                builder.setSignedAttributeGenerator(CertificateConverter.toAttributeTable(signer.getSignedAttributes()));
                builder.setUnsignedAttributeGenerator(new SimpleAttributeTableGenerator(
                        CertificateConverter.toAttributeTable(signer.getUnsignedAttributes())));

                SignerInfoGenerator sigi = builder
                        .build(CertificateConverter.parseX509Certificate(cert.getEncoded()).getSigAlgName(), CertificateConverter.toPrivateKey(cert.getPrivateKey()), cert.getEncoded());
                this.generator.addSignerInfoGenerator(sigi);

                bouncyCerts.add(new X509CertificateHolder(cert.getEncoded()));
            }

            // Certificates from the previous message that are not already collected are appended;
            // the collected certificates reach the generator only inside this branch.
            if (this.signedData != null) {
                for (Object obj17 : this.signedData.getCertificates().getMatches(null)) {
                    X509CertificateHolder bouncyCert = (X509CertificateHolder) obj17;
                    if (!bouncyCerts.contains(bouncyCert)) {
                        bouncyCerts.add(bouncyCert);
                    }
                }

                Store store = new JcaCertStore(bouncyCerts);
                this.generator.addCertificates(store);
            }

            /* update signature */
            CMSTypedData data = new CMSProcessableByteArray(this.content.getContent());
            this.signedData = this.generator.generate(data, !this.detached);
        } catch (Throwable e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    /**
     * The index must lie in 0 to size-1; with two signers, index 2 throws ArgumentException.
     */
    public void removeSigner(int index) {
        if ((index < 0) || (index >= this.signerInfos.size())) {
            throw new ArgumentException("index was out of range");
        }
        removeSigner(this.signerInfos.getSignerInfo(index));
    }
}
