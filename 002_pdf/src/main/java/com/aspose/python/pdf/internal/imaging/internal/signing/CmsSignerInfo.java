/*
 * Holds one signer of a CMS signed message: its identifier, certificate, digest algorithm,
 * attributes and version, together with the Bouncy Castle SignerInformation they came from.
 * CmsSignedMessage creates instances when it signs or decodes. Verification builds a JCA verifier
 * from a certificate's encoding and checks the stored SignerInformation against it, optionally
 * also checking the certificate's validity at the current time.
 */
package com.aspose.python.pdf.internal.imaging.internal.signing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cert.X509CertificateHolder;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.SignerInformation;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.SignerInformationVerifier;
import com.aspose.python.pdf.internal.imaging.internal.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import com.aspose.python.pdf.internal.imaging.internal.crypto.ObjectIdentifier;
import com.aspose.python.pdf.internal.imaging.internal.crypto.AttributeCollection;
import com.aspose.python.pdf.internal.imaging.internal.certificates.CmsCertificate;
import com.aspose.python.pdf.internal.imaging.internal.certificates.CertificateCollection;

import java.util.Date;

/*
 * information about a signer of a CMS signed message
 */
public final class CmsSignerInfo {
    /**
     * Signer id: CmsSignedMessage stores a hex string for subject key identifiers, and
     * findCertificate reads the value as a StringPair of issuer and serial number for the
     * issuer-and-serial type.
     */
    private AbstractExtension signerId;
    private CmsCertificate certificate;
    private ObjectIdentifier digestAlgorithm;
    /**
     * An empty list when created by CmsSignedMessage.
     */
    private SignerInfoList counterSignatures;
    private AttributeCollection signedAttributes;
    private AttributeCollection unsignedAttributes;
    private int version;
    /**
     * The underlying signature that the verify methods check.
     */
    private SignerInformation signerInformation;

    /*
     *  This constructor is for internal usage only.
     */
    CmsSignerInfo(AbstractExtension signerId, CmsCertificate certificate, ObjectIdentifier digestAlgorithm,
            SignerInfoList counterSignatures, AttributeCollection signedAttributes,
            AttributeCollection unsignedAttributes, int version, SignerInformation signerInformation) {
        this.signerId = signerId;
        this.certificate = certificate;
        this.digestAlgorithm = digestAlgorithm;
        this.counterSignatures = counterSignatures;
        this.signedAttributes = signedAttributes;
        this.unsignedAttributes = unsignedAttributes;
        this.version = version;
        this.signerInformation = signerInformation;
    }

    public AttributeCollection getSignedAttributes() {
        return this.signedAttributes;
    }

    public CmsCertificate getCertificate() {
        return this.certificate;
    }

    public SignerInfoList getCounterSignatures() {
        return this.counterSignatures;
    }

    public ObjectIdentifier getDigestAlgorithm() {
        return this.digestAlgorithm;
    }

    public AbstractExtension getSignerId() {
        return this.signerId;
    }

    public AttributeCollection getUnsignedAttributes() {
        return this.unsignedAttributes;
    }

    public int getVersion() {
        return version;
    }

    public void reset() {
    }

    /**
     * Checks against the signer's own certificate.
     */
    public void verify(boolean validateSignatureAndCertificateValidity) {
        verify(certificate, validateSignatureAndCertificateValidity);
    }

    /**
     * Each certificate in the store must verify the signature, and the first one that fails
     * throws. An empty store falls back to this signer's own certificate.
     */
    public void verify(CertificateCollection extraStore, boolean validateSignatureAndCertificateValidity) {
        boolean checked = false;
        // extraStore must be non-null, since the loop iterates it directly.
        for (CmsCertificate certificate : extraStore) {
            verify(certificate, validateSignatureAndCertificateValidity);
            checked = true;
        }
        if (!checked) {
            verify(this.certificate, validateSignatureAndCertificateValidity);
        }
    }

    /**
     * When asked, the certificate must also be within its validity period now. Any failure,
     * including a certificate that cannot be parsed, surfaces as a CryptographicException with
     * the original message.
     */
    private void verify(CmsCertificate certificate, boolean validateSignatureAndCertificateValidity) {
        try {
            SignerInformationVerifier verifier = new JcaSimpleSignerInfoVerifierBuilder()
                    .setProvider(CertificateConverter.getProviderName())
                    .build(new X509CertificateHolder(certificate.getEncoded()));
            // A false result and a library exception both end as CryptographicException through
            // the catch below.
            if (!signerInformation.verify(verifier)) {
                throw new CryptographicException("Invalid signature");
            }
            // isValidOn is asked of the verifier's associated certificate, which is the one passed
            // in.
            if (validateSignatureAndCertificateValidity && !verifier.getAssociatedCertificate().isValidOn(new Date())) {
                throw new CryptographicException("Certificate is not valid");
            }
        } catch (Throwable ex) {
            throw new CryptographicException(ex.getMessage());
        }

    }

    public void computeCounterSignature() {
        throw new NotSupportedException("This requires that the current process is running in user interactive mode. Try to use ComputeCounterSignature(CmsSigner) method.");
    }

    public void computeCounterSignature(CmsSigner signer) {
        if (signer == null) {
            throw new ArgumentNullException("signer");
        } else {
            throw new NotImplementedException();
        }
    }

    public void computeCounterSignature(CmsSignerInfo signerInfo) {
        throw new NotImplementedException();
    }

    /**
     * Bounds come from counterSignatures; for instances built by CmsSignedMessage that list is
     * empty, so every index throws ArgumentException.
     */
    public void computeCounterSignature(int index) {
        if ((index >= 0) && (index < counterSignatures.size())) {
            computeCounterSignature(counterSignatures.getSignerInfo(index));
        } else
            throw new ArgumentException("index was out of range");

    }
}
