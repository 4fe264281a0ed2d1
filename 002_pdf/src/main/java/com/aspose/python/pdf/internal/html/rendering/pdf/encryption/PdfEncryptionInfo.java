package com.aspose.python.pdf.internal.html.rendering.pdf.encryption;

/**
 * Provides PDF document encryption parameters.
 */
public class PdfEncryptionInfo {
    private String mUserPassword;
    private String mOwnerPassword;
    private int mPermissions;
    private int mEncryptionAlgorithm;

    /**
     * Initializes a new instance of the PdfEncryptionInfo class.
     *
     * @param userPassword
     *            The password used to open the PDF document.
     * @param ownerPassword
     *            The password used to change the security restrictions in the PDF document.
     * @param permissions
     *            A value that indicates which operations are allowed on the PDF document.
     * @param encryptionAlgorithm
     *            A value that specifies the encryption algorithm.
     */
    public PdfEncryptionInfo(String userPassword, String ownerPassword, int permissions, int encryptionAlgorithm) {
        mUserPassword = userPassword;
        mOwnerPassword = ownerPassword;
        mPermissions = permissions;
        mEncryptionAlgorithm = encryptionAlgorithm;
    }

    /**
     * Gets the user password.
     */
    public String getUserPassword() {
        return this.mUserPassword;
    }

    /**
     * Sets the user password.
     */
    public void setUserPassword(String value) {
        this.mUserPassword = value;
    }

    /**
     * Gets the owner password.
     */
    public String getOwnerPassword() {
        return this.mOwnerPassword;
    }

    /**
     * Sets the owner password.
     */
    public void setOwnerPassword(String value) {
        this.mOwnerPassword = value;
    }

    /**
     * Gets a value that indicates which operations are allowed on the PDF document.
     */
    public int getPermissions() {
        return this.mPermissions;
    }

    /**
     * Sets a value that indicates which operations are allowed on the PDF document.
     */
    public void setPermissions(int value) {
        this.mPermissions = value;
    }

    /**
     * Gets a value that specifies the encryption algorithm.
     */
    public int getEncryptionAlgorithm() {
        return this.mEncryptionAlgorithm;
    }

    /**
     * Sets a value that specifies the encryption algorithm.
     */
    public void setEncryptionAlgorithm(int value) {
        this.mEncryptionAlgorithm = value;
    }
}
