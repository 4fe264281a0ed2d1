package com.aspose.python.pdf;

/**
 * The kind of password a document was opened with.
 */
public enum PasswordType {
    /**
     * The document is not encrypted.
     */
    None,

    /**
     * The document was opened with its user password.
     */
    User,

    /**
     * The document was opened with its owner password.
     */
    Owner,

    /**
     * The document could not be opened: the password given is neither of its passwords.
     */
    Inaccessible
}
