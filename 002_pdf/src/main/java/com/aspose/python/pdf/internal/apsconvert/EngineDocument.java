package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.DocumentInfo;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.itemindex.PageTree;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.security.PkcsCrypto;
import com.aspose.python.pdf.internal.security.SignOptions;
import com.aspose.python.pdf.internal.structure.ActionHandler;

/**
 * The engine's side of a document, behind Document.getEngineDoc(): opening, saving, encryption,
 * signing, and the document model (the catalog with the objects it reaches) and its pages.
 */
public interface EngineDocument {
    void openFromPath(String documentPath);

    void openFromPath(String documentPath, String userPswd);

    void openFromStream(Stream stream);

    void openFromStream(Stream stream, boolean ignoreDynamicContent);

    void openFromStream(Stream stream, String userPswd);

    /** Saves back to the file or stream the document was opened from. */
    void save();

    void save(SaveOptions saveOptions);

    void save(String documentPath);

    void save(String documentPath, SaveOptions saveOptions);

    void save(Stream stream);

    void save(Stream stream, SaveOptions saveOptions);

    void save(Stream stream, boolean ignoreDynamicContent);

    void save(Stream stream, SaveOptions saveOptions, boolean ignoreDynamicContent);

    boolean verifySignature(String signatureName);

    void sign(String signatureFieldName, PkcsCrypto pkcsCrypto, SignOptions options, X509Certificate2 certStore);

    void sign(String signatureFieldName, PkcsCrypto pkcsCrypto, SignOptions options, Stream stream, String password);

    void encrypt(String userPassword, String ownerPassword, int permissions, CryptoAlgorithm encrytionAlgorithm, boolean isPdf20);

    void changePasswords(String oldPassword, String newUserPassword, String newOwnerPassword);

    void decrypt();

    ActionHandler getActionHandler();

    void createCollection();

    DocumentHandle getDocumentHandle();

    /** The document model: the catalog with its AcroForm, structure tree, outlines and objects. */
    DocumentHandle getDocument();

    PageTree getPages();

    DocumentInfo getDocumentInfo();

    boolean isIncrementalUpdate();

    void setIncrementalUpdate(boolean value);

    /** The PDF version as a number, such as 1.7. */
    double getVersion();

    ContentArray getIdArray();

    Stream getSourceStream();

    PdfDictionary getTrailer();

    /**
     * Whether a save may write the cross-reference section as a stream. The document's writer
     * (io.PdfWriter) always writes a cross-reference table, so a save never writes an xref stream,
     * which is what turning it off (a PDF version below 1.5) asks; there is nothing to switch.
     */
    default void setXrefStreamEnabled(boolean value) {
    }

    void dispose();

    /** The document's objects, as the writers name them. */
    default com.aspose.python.pdf.internal.xref.XrefRegistry getXref() {
        return getDocument().getXref();
    }

    /** Whether a save writes the document linearized (Document.optimize). */
    default boolean isLinearizable() {
        return getDocument().isLinearized();
    }

    /** Whether the document was optimized for the web (Document.optimize), which a linearized save reads. */
    default boolean isOptimized() {
        return getDocument().isLinearized();
    }

    /** The document model, as most callers name it. */
    default DocumentHandle getCatalog() {
        return getDocument();
    }

    default DocumentHandle getRoot() {
        return getDocument();
    }

    default DocumentHandle getCore() {
        return getDocument();
    }

    /** The catalog's Names dictionary, the root of the document's name trees (empty when it has none). */
    default PdfDictionary getNameTreeRoot() {
        return getCatalog().getNamesDict().getDictionary();
    }

    default PageTree getPageTree() {
        return getPages();
    }

    /** The document's file (its objects and encryption), as the signing and info facades name it. */
    default DocumentHandle getPdfFile() {
        return getDocument();
    }

    default DocumentHandle getPdfDocument() {
        return getDocument();
    }

    default DocumentHandle getHandle() {
        return getDocument();
    }

    default DocumentHandle getFileObject() {
        return getDocument();
    }

    /** The references between the document's objects, counted and removed by object number. */
    default DocumentHandle getReferences() {
        return getDocument().getReferences();
    }

    /** What the document's new objects are made in, as the copying facades name it. */
    default DocumentHandle getTrailerable() {
        return getDocument();
    }

    /** The stream the document was read from; null for a new document (and here for one read from a file). */
    default Stream getInputStream() {
        return getSourceStream();
    }
}
