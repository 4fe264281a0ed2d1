package com.aspose.python.pdf.internal.crypto;

import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.io.PdfReader;
import com.aspose.python.pdf.internal.security.EncryptionHandler;

/** Builds the Encrypt dictionary that new passwords give a document (the standard security handler). */
public final class EncryptionDictionaryBuilder {
    private final PdfReader document;
    private final byte[] firstId;

    /**
     * @param document  the parser of the document to encrypt, whose objects the dictionary is made in
     * @param firstId   the first part of the document's file ID; null for AES-256, which does not use it
     * @param algorithm the algorithm that build is asked for
     */
    public EncryptionDictionaryBuilder(PdfReader document, byte[] firstId, CryptoAlgorithm algorithm) {
        this.document = document;
        this.firstId = firstId == null ? new byte[0] : firstId;
    }

    /**
     * The Encrypt dictionary for the passwords.
     *
     * @param permissions the permission bits of P, such as 4 (print)
     * @param isPdf20     whether the document is written as PDF 2.0, whose AES-256 is revision 6 as well
     */
    public PdfDictionary build(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm algorithm, boolean isPdf20) {
        return EncryptionHandler.createEncryptDictionary(document.getRegistry(), userPassword, ownerPassword, permissions, algorithm, firstId);
    }
}
