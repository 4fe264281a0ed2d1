package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.CertificateStore;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.crypto.KeyPurposeList;

/**
 * Represents the certificate validation policy.
 * 
  */
public final class ValidationOptions {
    private KeyPurposeList roots;
    private KeyPurposeList intermediates;
    private CertificateCollection chainPolicy;
    private int revocationFlag;
    private int revocationMode;
    /**
     * This instance is never reassigned. resetDefaults and copyTrustStore overwrite its contents,
     * so a reference taken from getTrustStore keeps tracking this object.
     */
    private CertificateStore trustStore = new CertificateStore();
    private int verificationFlags;
    private DateTime certificateCache = new DateTime();

    /**
     * Initializes a new instance of the {@link ValidationOptions} class with the default values.
     */
    public ValidationOptions() {
        // Field initialisers create trustStore and certificateCache, which resetDefaults then
        // copies into. The lists and the collection exist only after this call.
        resetDefaults();
    }

    /**
     * Gets the certificate roots, which are considered valid.
     * 
     * @return The certificate roots.
     */
    public KeyPurposeList getRoots() {
        return roots;
    }

    /**
     * Gets the intermediate certificates, which are considered valid.
     * 
     * @return The intermediate certificates.
     */
    public KeyPurposeList getIntermediates() {
        return intermediates;
    }

    /**
     * Gets the chain policy certificates.
     * 
     * @return The certificates for chain policy.
     */
    public CertificateCollection getChainPolicy() {
        return chainPolicy;
    }

    /**
     * Gets or sets the revocation flag.
     * 
     * @return The revocation flag.
     */
    public int getRevocationFlag() {
        return revocationFlag;
    }

    public void setRevocationFlag(int value) {
        // Only 0 to 2 inclusive are accepted. Any other value throws and leaves the current flag
        // as it was.
        if (value < 0 || value > 2) {
            throw new ArgumentException("RevocationFlag");
        }
        revocationFlag = value;
    }

    /**
     * Gets or sets the revocation mode.
     * 
     * @return The revocation mode.
     */
    public int getRevocationMode() {
        return revocationMode;
    }

    public void setRevocationMode(int value) {
        // Same 0 to 2 range as the revocation flag; rejected values leave the mode unchanged.
        if (value < 0 || value > 2) {
            throw new ArgumentException("RevocationMode");
        }
        revocationMode = value;
    }

    /**
     * Gets the trust store.
     * 
     * @return The trust store.
     */
    public CertificateStore getTrustStore() {
        return trustStore;
    }

    /**
     * Copies the passed trust store into the one stored by this {@link ValidationOptions}.
     * 
     * @param value The {@link CertificateStore}.
     */
    public void copyTrustStore(CertificateStore value) {
        // Copies from the argument into the held store, so value must be non-null.
        value.copyTo(trustStore);
    }

    /**
     * Gets or sets the verification flags.
     * 
     * @return The verification flags.
     */
    public int getVerificationFlags() {
        return verificationFlags;
    }

    public void setVerificationFlags(int value) {
        // Only the low 12 bits may be set. 0x0A5 passes, but 0x1000 gives 0x1FFF and throws. Any
        // negative value throws because its sign bit survives the OR.
        if ((value | 0xfff) != 0xfff) {
            throw new ArgumentException("VerificationFlags");
        }
        verificationFlags = value;
    }

    /**
     * Gets the certificate cache.
     * 
     * @return The certificate cache as {@link DateTime}.
     */
    public DateTime getCertificateCache() {
        return certificateCache;
    }

    /**
     * Copies the passed certificate cache value into the value stored by this {@link ValidationOptions}.
     * 
     * @param value The passed {@link DateTime} instance.
     */
    public void copyCertificateCache(DateTime value) {
        value.copyTo(certificateCache);
    }

    /**
     * Resets this {@link ValidationOptions} to default values.
     */
    public void resetDefaults() {
        // The lists and collection are replaced by new empty ones, so references obtained earlier
        // through getRoots and the other getters stop reflecting this object.
        roots = new KeyPurposeList();
        intermediates = new KeyPurposeList();
        chainPolicy = new CertificateCollection();
        revocationFlag = 2;
        revocationMode = 1;
        // The store and cache are overwritten in place rather than replaced.
        CertificateStore.DEFAULT_STORE.copyTo(trustStore);
        verificationFlags = 0;
        DateTime.defaultValue().copyTo(certificateCache);
    }
}
