package com.aspose.python.pdf.internal.imaging.internal.signing;

import com.aspose.python.pdf.internal.imaging.internal.crypto.ObjectIdentifier;

/**
 * This class defines the algorithm used for securing the data.
 *
 */
public final class EncryptionInfo {
    /**
     * The block cipher / stream cipher algorithm used for encryption.
     */
    private ObjectIdentifier algorithm;
    /**
     * The size of the secret key used by the symmetric algorithm.
     */
    private int keySize;
    /**
     * The initialization vector passed to the symmetric algorithm.
     */
    private byte[] iv;

    /**
     * Initializes a new instance of an EncryptionInfo.
     *
     */
    public EncryptionInfo() {

        // The algorithm defaults to the OID labelled "3des", keySize is left at 0, and the IV
        // starts as an empty array rather than null.
        this.algorithm = new ObjectIdentifier("1.2.840.113549.3.7", "3des");
        this.iv = new byte[0];
        // The constructor creates Triple DES encryption information by default.
    }

    /**
     * keySize is left at 0 until setKeySize is called.
     */
    public EncryptionInfo(ObjectIdentifier algorithm) {
        this.algorithm = algorithm;
        this.iv = new byte[0];
    }

    /**
     * Initializes a new instance of the EncryptionInfo class for a specified
     * algorithm and key size.
     *
     * @param algorithm The ObjectIdentifier which identifies the algorithm to use.
     * @param keySize   The size of the secret key used by the symmetric algorithm.
     *
     */
    public EncryptionInfo(ObjectIdentifier algorithm, int keySize) {
        this.algorithm = algorithm;
        this.keySize = keySize;

        // The IV starts empty, not null, so getIv returns a zero-length array until setIv is
        // called.
        this.iv = new byte[0];
    }


    /**
     * Gets or sets a 32-bit signed integer that represents the size of the secret
     * key used by the symmetric algorithm.
     */
    public int getKeySize() {
        return this.keySize;
    }

    public void setKeySize(int value) {
        this.keySize = value;
    }

    /**
     * Gets or sets an ObjectIdentifier which identifies the symmetric algorithm used
     * for encryption.
     */
    public ObjectIdentifier getAlgorithm() {
        return this.algorithm;
    }

    public void setAlgorithm(ObjectIdentifier value) {
        this.algorithm = value;
    }

    /**
     * Gets or sets the byte array that is the initialization vector to be used for
     * the symmetric algorithm.
     */
    public byte[] getIv() {
        return this.iv;
    }

    /**
     * Stores the given array reference as is, and null is accepted.
     */
    public void setIv(byte[] value) {
        this.iv = value;
    }


}
