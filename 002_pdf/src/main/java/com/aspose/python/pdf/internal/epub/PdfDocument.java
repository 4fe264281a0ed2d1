/*
 * Produces a PDF on a stream in one forward pass. initialize writes the header and default
 * metadata. Each page is written between startPage and endPage, and close writes the registered
 * objects, the info dictionary, the pages tree, the cross-reference table and the trailer, in that
 * order. Encryption and a signature placeholder are set up only when the first page starts. When a
 * signing certificate is configured, the finished stream is signed after %%EOF. Only one page may
 * be open at a time, and close returns at once after its first run.
 */
package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.html.rendering.pdf.encryption.StandardSecurityHandler;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.forms.AcroForm;
import com.aspose.python.pdf.internal.signing.Signature;
import com.aspose.python.pdf.internal.signing.SignatureOptions;
import com.aspose.python.pdf.internal.signing.Signer;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.cryptography.HashComputer;
import com.aspose.python.pdf.internal.units.DocumentMetadata;
import com.aspose.python.pdf.internal.units.HexEncoder;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

/**
 * Creates, manages, and finalizes the output of the document.
 */
public class PdfDocument {
    /**
     * Set at the end of close, so a second call to close writes nothing more.
     */
    private boolean closed;
    private PdfWriter writer;
    /**
     * When true, close flushes the writer; the constructor passes false.
     */
    private boolean leaveOpen;
    /**
     * These are the fields hashed into the document ID by getDocumentId. Because the hash is
     * cached in idHash, replacing the metadata after the first ID request does not change the ID.
     */
    private DocumentMetadata metadata = new DocumentMetadata();
    /**
     * Caches the hash once it is computed, so the /ID in the trailer matches the ID given to the
     * security handler.
     */
    private byte[] idHash;
    private DocumentInfo2 infoObject;
    private PagesTree pagesTree;
    private ObjectRegistry objectRegistry;
    private ResourceSet context;
    private PdfPage currentPage;
    private Signature signature;
    private StandardSecurityHandler encryption;

    public PdfDocument(Stream stream, ConversionOptions options, EpubRenderer renderer) {
        initialize(stream, options, false, renderer);
    }

    public void close() {
        if (closed) {
            return;
        }
        // Every object must reach the stream before writeXref, because the table lists only
        // offsets that beginObject has recorded.
        objectRegistry.writeAll(writer);
        infoObject.write(writer);
        pagesTree.write(writer);
        // writeXref returns the byte offset of the "xref" keyword, and the trailer prints it after
        // startxref.
        writeTrailer(writer.writeXref());
        writer.writeLine("%%EOF");
        // Signing runs only once the whole file, including %%EOF, is on the stream, because it
        // works on that finished stream and the placeholder contents set in setupSignature.
        if (signature != null) {
            Signer.sign(getStream(), signature.getSignatureDictionary().getContents(), context.getDocument().getSignatureOptions().getCertificate(), context.getDocument().getSignatureOptions().getDigestAlgorithm());
        }
        if (leaveOpen) {
            writer.flush();
        }
        closed = true;
    }

    /**
     * Fails if a page is still open. The page is registered in the pages tree with its size before
     * encryption and signature setup, so the page count is already 1 for the first page. That is
     * the only case in which either setup does anything.
     */
    public void startPage(float width, float height) {
        if (currentPage != null) {
            throw new CharacterException("Cannot start a new page while another page is not finished.");
        }
        currentPage = new PdfPage(context, width, height);
        pagesTree.getPages().addPage(currentPage.getReference(), new SizeF(width, height));
        setupEncryption();
        setupSignature();
    }

    public void startPage(SizeF size) {
        startPage(size.getWidth(), size.getHeight());
    }

    /**
     * The page is written at once, so its objects reach the stream in page order, before anything
     * close writes.
     */
    public void endPage() {
        if (currentPage == null) {
            throw new CharacterException("No page to end.");
        }

        currentPage.close();
        currentPage.write(writer);
        currentPage = null;
    }

    /**
     * The handler is created and written once, on the first page, and only when the document is
     * encrypted. It is built from the same cached ID that the trailer later prints.
     */
    private void setupEncryption() {
        if (!context.getDocument().isEncrypted()) {
            return;
        }
        if (pagesTree.getPages().getCount() != 1) {
            return;
        }
        encryption = new StandardSecurityHandler(context, getDocumentId());
        encryption.write(writer);
    }

    /**
     * Continues only when signature options with a certificate exist, and acts only on the first
     * page.
     */
    private void setupSignature() {
        SignatureOptions options = context.getDocument().getSignatureOptions();
        if (options != null && options.getCertificate() != null) {
        } else {
            return;
        }
        if (pagesTree.getPages().getCount() != 1) {
            return;
        }
        // The signature has an empty rectangle and hangs on the current page as an annotation.
        signature = new Signature(getContext(), RectangleF.EMPTY.toPdfRect(), currentPage);
        currentPage.addAnnotation(signature);
        // Contents is reserved as 32000 '0' characters and ByteRange as "[0 0 0 0]". These are the
        // placeholders Signer.sign receives after the file is complete.
        signature.getSignatureDictionary().setContents(StringHelper.repeat('0', 32000));
        signature.getSignatureDictionary().setFilter("Adobe.PPKMS");
        signature.getSignatureDictionary().setSubFilter("adbe.pkcs7.sha1");
        signature.getSignatureDictionary().setByteRange("[0 0 0 0]");
        signature.getSignatureDictionary().setSignerName(options.getCertificate().getNameInfo(0, false));
        signature.getSignatureDictionary().setContactInfo(options.getCertificate().getNameInfo(1, false));
        signature.getSignatureDictionary().setReason(options.getReason());
        signature.getSignatureDictionary().setLocation(options.getLocation());
        signature.getSignatureDictionary().setSigningDate(options.getSigningDate().toUtc());
        // Registering the signature makes objectRegistry.writeAll in close write it, and the
        // AcroForm gets a reference to it as well.
        getObjectRegistry().add(signature);
        getAcroForm().addSignature(signature);
    }

    /**
     * Options are normalized before the ResourceSet is built from them. The context must exist
     * before the info object and the pages tree, which both take it.
     */
    private void initialize(Stream stream, ConversionOptions options, boolean leaveOpenFlag, EpubRenderer renderer) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        if (options == null) {
            throw new ArgumentNullException2("options");
        }
        options.normalize();
        leaveOpen = leaveOpenFlag;
        context = new ResourceSet(this, options, renderer);
        writer = new PdfWriter(stream);
        objectRegistry = new ObjectRegistry();
        infoObject = new DocumentInfo2(context);
        DocumentMetadata infoMetadata = infoObject.getDocument().getMetadata();
        // The current time is read once, so the creation and modification dates are equal.
        DateTime now = DateTime.now().toUtc();
        infoMetadata.setCreationDate(now.toUtc());
        infoMetadata.setModDate(now.toUtc());
        infoMetadata.setProducer(StringHelper.format("Aspose.Html for Java {0}", new Object[]{"22.9"}));
        infoMetadata.setCreator("Example Pty Ltd.");
        infoMetadata.setTitle("Example");
        infoMetadata.setAuthor("Example");
        infoMetadata.setSubject("Example");
        pagesTree = new PagesTree(context);
        // PDF 1.4 output gets the extra binary-marker comment; PDF 1.5 output gets only the
        // version line.
        if (context.isPdf14()) {
            writer.writeLine("%PDF-1.4");
            // comment line of non-ASCII bytes marks the file as binary
            writer.writeByte((byte) 0x25);
            writer.writeByte((byte) 0xC8);
            writer.writeByte((byte) 0xC9);
            writer.writeByte((byte) 0xCA);
            writer.writeByte((byte) 0xCB);
            writer.writeLine(StringHelper.EMPTY);
        } else {
            writer.writeLine("%PDF-1.5");
        }
    }

    /**
     * Receives the xref offset returned by writeXref. /Size is the number of recorded offsets
     * including entry 0, and /Root points at the pages tree.
     */
    private void writeTrailer(int i) {
        writer.writeLine("trailer");
        writer.beginDictionary();
        writer.writeEntry("/Size", writer.getObjectCount());
        writer.writeEntry("/Info", infoObject.getReference());
        writer.writeEntry("/Root", pagesTree.getReference());
        if (context.getDocument().isEncrypted()) {
            writer.writeEntry("/Encrypt", encryption.getReference());
        }
        // /ID is written for PDF 1.4 or encrypted output. Both halves are the same hex-encoded
        // hash.
        if (context.isPdf14() || context.getDocument().isEncrypted()) {
            writer.writeEntry("/ID", StringHelper.format("[<{0}><{0}>]", new Object[]{HexEncoder.encode(getDocumentId())}));
        }
        writer.endDictionary();
        writer.newLine();
        writer.writeLine("startxref");
        writer.writeLine(ValueFormatter.intToCurrentString(i));
    }

    /**
     * Joins author, creator, keywords, producer, subject, title and the two ISO UTC dates with
     * "/", encodes the result as UTF-8 and hashes it with HashComputer. For example, an author "A"
     * and a creator "B" start the string as "A/B/". The result is computed once and then reused.
     */
    private byte[] getDocumentId() {
        if (idHash != null) {
            return idHash;
        }
        String s = StringHelper.format("{0}/{1}/{2}/{3}/{4}/{5}/{6}/{7}", new Object[]{metadata.getAuthor(),
                metadata.getCreator(), metadata.getKeywords(), metadata.getProducer(),
                metadata.getSubject(), metadata.getTitle(), ValueFormatter.formatIsoUtc(metadata.getCreationDate().toUtc()),
                ValueFormatter.formatIsoUtc(metadata.getModDate().toUtc())});
        idHash = new HashComputer().computeHash(CodePageEncoding.getUtf8().getBytes(s));
        return idHash;
    }

    /**
     * Returns the writer's underlying stream, which Signer.sign works on in close.
     */
    public Stream getStream() {
        return writer.getStream();
    }

    public DocumentMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(DocumentMetadata metadata) {
        this.metadata = metadata;
    }

    public StandardSecurityHandler getEncryption() {
        return encryption;
    }

    public ResourceSet getContext() {
        return context;
    }

    /**
     * Page count, current index, AcroForm, catalog, pages and font cache are all held by the pages
     * tree; these accessors only forward to it.
     */
    public int getPageCount() {
        return pagesTree.getPageCount();
    }

    public void setPageCount(int i) {
        pagesTree.setPageCount(i);
    }

    public int getCurrentPageIndex() {
        return pagesTree.getCurrentPageIndex();
    }

    public void setCurrentPageIndex(int i) {
        pagesTree.setCurrentPageIndex(i);
    }

    public AcroForm getAcroForm() {
        return pagesTree.getAcroForm();
    }

    public PdfPage getCurrentPage() {
        return currentPage;
    }

    public ObjectRegistry getObjectRegistry() {
        return objectRegistry;
    }

    public EncryptionMode getEncryptionMode() {
        return getPages().getEncryptionMode();
    }

    public Catalog getCatalog() {
        return pagesTree.getCatalog();
    }

    public PageCollection getPages() {
        return pagesTree.getPages();
    }

    public FontCache getFontCache() {
        return pagesTree.getFontCache();
    }
}
