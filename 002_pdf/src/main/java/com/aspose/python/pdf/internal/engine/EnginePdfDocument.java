package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.security.EncryptionHandler;

/** The parser side of an engine document, as encrypting it with new passwords needs it. */
public interface EnginePdfDocument {
    /**
     * Makes the encryption of the trailer's Encrypt dictionary the one the document is saved with,
     * opened with the user password; null when the trailer has no Encrypt dictionary.
     */
    EncryptionHandler createEncryption(String userPassword);
}
