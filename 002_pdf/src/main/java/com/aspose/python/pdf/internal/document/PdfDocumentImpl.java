/*
 * Wraps a DocumentHandle opened from a stream or a file path, optionally with a password, and
 * answers the trailer questions from it: Root and Info as references, Encrypt as a dictionary and
 * ID as an array, each null when the entry is missing. Linearization is judged by loading the
 * in-use object with the lowest file offset. close disposes the handle and closes the stream as
 * well only for a stream opened with closeSource set.
 */
package com.aspose.python.pdf.internal.document;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;


/** A document the engine reads (DocumentHandle), seen as a PdfDocumentBase. */
public class PdfDocumentImpl implements PdfDocumentBase {
    private final DocumentHandle handle;
    private final Stream source;
    /**
     * True only when the caller hands over the stream; the path constructors keep it false.
     */
    private final boolean closeSource;

    public PdfDocumentImpl(Stream input) {
        // No password, and the caller's stream stays open after close.
        this(input, null, false);
    }

    public PdfDocumentImpl(Stream input, boolean closeSource) {
        this(input, null, closeSource);
    }

    /** Reads the document from the stream; when closeSource is set, close closes the stream too. */
    public PdfDocumentImpl(Stream input, String password, boolean closeSource) {
        this.handle = DocumentHandle.open(input, password);
        this.source = input;
        this.closeSource = closeSource;
    }

    public PdfDocumentImpl(String filePath) {
        this(filePath, null);
    }

    public PdfDocumentImpl(String filePath, String password) {
        this.handle = DocumentHandle.open(filePath, password);
        // The handle opens the file itself, so close has no stream to close.
        this.source = null;
        this.closeSource = false;
    }

    public DocumentHandle getHandle() {
        return handle;
    }

    @Override
    public XrefRegistry getRegistry() {
        return handle.getRegistry();
    }

    @Override
    public PdfDictionary getTrailer() {
        return handle.getTrailer();
    }

    @Override
    public PdfObjectRef getRoot() {
        return reference("Root");
    }

    @Override
    public PdfObjectRef getInfo() {
        return reference("Info");
    }

    private PdfObjectRef reference(String key) {
        ContentItem value = handle.getTrailer().get(key);
        return value == null ? null : value.toReference();
    }

    @Override
    public PdfDictionary getEncrypt() {
        ContentItem value = handle.getTrailer().find("Encrypt");
        return value == null ? null : value.toDictionary();
    }

    @Override
    public ContentArray getId() {
        ContentItem value = handle.getTrailer().find("ID");
        return value == null ? null : value.toArray();
    }

    @Override
    public boolean isLinearized() {
        XrefEntry first = null;
        for (XrefEntry entry : handle.getRegistry().getEntries()) {
            // Keeps the in-use entry with the smallest offset, the first object in the file:
            // offsets 900, 15 and 400 pick 15; on a tie, the strict < keeps the earlier entry.
            if (entry.getType() == XrefEntry.IN_USE && (first == null || entry.getOffset() < first.getOffset())) {
                first = entry;
            }
        }
        if (first == null) {
            // With no in-use objects, as in an empty registry, the file is not linearized.
            return false;
        }
        ContentItem value = handle.getRegistry().getObject(first.getObjectNumber(), first.getGeneration());
        PdfDictionary dictionary = value == null ? null : value.toDictionary();
        return dictionary != null && dictionary.containsKey("Linearized");
    }

    public void close() {
        handle.dispose();
        if (closeSource && source != null) {
            source.close();
        }
    }
}
