package com.aspose.python.pdf.internal.engine.metered.billing.internals;

import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

/**
 * Data representing a set of credentials.
 *
 * This class holds a key identifier, a secret value and the bytes of the secret.
 * @apiNote This class represents sensitive information; handle credentials securely.
 */
class CredentialSet extends ObjectBase {
    /**
     * Gets or sets identifier of the client of secret.
     */
    private java.lang.String keyId;

    /**
     * Key fields are null until set.
     */
    public final java.lang.String getKeyId() {
        return keyId;
    }

    public final void setKeyId(java.lang.String value) {
        keyId = value;
    }

    /**
     * Gets or sets client secret key.
     */
    private java.lang.String secretValue;

    public final java.lang.String getSecretValue() {
        return secretValue;
    }

    public final void setSecretValue(java.lang.String value) {
        secretValue = value;
    }

    /**
     * gets or sets client secret key bytes.
     */
    private byte[] keyBytes;

    /**
     * Returns the stored array itself, so changes to it change this credential set.
     */
    public final byte[] getKeyBytes() {
        return keyBytes;
    }

    /**
     * Keeps the caller's array, so later changes by the caller show here.
     */
    public final void setKeyBytes(byte[] value) {
        keyBytes = value;
    }


    /**
     * Copy to new instance.
     */
    public void copyFrom(CredentialSet dst) {
    }

    /**
     * Creates a duplicate instance.
     *
     * @return CredentialSet
     */
    public CredentialSet duplicate() {
        // Builds a fresh instance and passes it to copyFrom; clone and Clone both return this
        // result.
        CredentialSet dst = new CredentialSet();
        copyFrom(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean isEqualTo(CredentialSet src) {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // The null and identity checks run before the type check, so equals(null) is false and an
        // instance always equals itself.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CredentialSet)) {
            return false;
        }
        return isEqualTo((CredentialSet) obj);
    }

    static public boolean areEqual(CredentialSet lhs, CredentialSet rhs) {
        // A null lhs throws NullPointerException; a null rhs gives false.
        return (lhs.equals(rhs));
    }

    public CredentialSet() {
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object destObject) {
        // An argument that is not a CredentialSet throws ClassCastException.
        copyFrom((CredentialSet) destObject);
    }


}
