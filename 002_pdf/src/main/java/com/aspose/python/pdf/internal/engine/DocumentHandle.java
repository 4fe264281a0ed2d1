package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.ContextHolder;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.io.PdfOutput;
import com.aspose.python.pdf.internal.io.PdfReader;
import com.aspose.python.pdf.internal.io.PdfWriter;
import com.aspose.python.pdf.internal.itemindex.NamesDictionary;
import com.aspose.python.pdf.internal.itemindex.PageTree;
import com.aspose.python.pdf.internal.itemindex.PermissionsRegistry;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.security.EncryptionHandler;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.text.TextProcessingContext;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

/**
 * One PDF document as the engine holds it: the objects (read from a file through its parser, or
 * made new), the trailer with the catalog and the document information, the page tree, and the
 * way back to a file. It is the document model the engine's callers reach as the catalog: the
 * catalog dictionary with its AcroForm and structure tree, and the file its objects belong to.
 */
public class DocumentHandle implements PdfCatalog, Trailerable, PermissionsRegistry, ContextHolder {
    private final XrefRegistry registry;
    private final PdfReader parser;
    private final PdfDictionary trailer;
    private final Map<String, Object> userData = new HashMap<String, Object>();
    private String version;
    private PageTree pageTree;
    private boolean incrementalUpdate;
    private boolean linearized;
    private String sourcePath;
    private Stream sourceStream;
    private TextProcessingContext textProcessingContext;
    /** The trailer's Encrypt as the file was read: an update can't change how the file is encrypted. */
    private final ContentItem encryptAtOpen;

    private DocumentHandle(XrefRegistry registry, PdfReader parser, PdfDictionary trailer, String version) {
        this.registry = registry;
        this.parser = parser;
        this.trailer = trailer;
        this.version = version;
        this.encryptAtOpen = trailer.get("Encrypt");
    }

    /**
     * Opens the bytes of a PDF file.
     *
     * @param password the user or owner password of an encrypted file; null or empty for none
     */
    public static DocumentHandle open(byte[] data, String password) {
        XrefRegistry registry = new XrefRegistry();
        PdfReader parser = new PdfReader(data, registry);
        parser.open(password);
        DocumentHandle document = new DocumentHandle(registry, parser, parser.getTrailer(), parser.getVersion());
        // A signed file (SigFlags AppendOnly) is saved as an update of its bytes, which its signatures cover.
        ContentItem flags = document.getAcroForm() == null ? null : document.getAcroForm().find("SigFlags");
        document.incrementalUpdate = flags != null && flags.isNumber() && (flags.toNumber().toInt() & 2) != 0;
        return document;
    }

    /** Opens the PDF file at the path. */
    public static DocumentHandle open(String path, String password) {
        DocumentHandle document;
        try {
            document = open(Files.readAllBytes(Paths.get(path)), password);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        document.sourcePath = path;
        return document;
    }

    /** Opens a PDF file read from the stream, from its current position to its end. */
    public static DocumentHandle open(Stream stream, String password) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, n);
        }
        DocumentHandle document = open(bytes.toByteArray(), password);
        document.sourceStream = stream;
        return document;
    }

    /** Makes a document with an empty page tree and no pages. */
    public static DocumentHandle create() {
        XrefRegistry registry = new XrefRegistry();
        PdfDictionary pages = new PdfDictionary(registry);
        pages.set("Type", new PdfName2("Pages"));
        pages.set("Kids", new PdfArray(registry));
        pages.set("Count", new PdfNumber(0));
        PdfObjectRef pagesRef = registry.add(pages);
        PdfDictionary catalog = new PdfDictionary(registry);
        catalog.set("Type", new PdfName2("Catalog"));
        catalog.set("Pages", pagesRef);
        PdfDictionary trailer = new PdfDictionary(registry);
        trailer.set("Root", registry.add(catalog));
        return new DocumentHandle(registry, new PdfReader(registry, trailer), trailer, "1.7");
    }

    /** A document over objects read from elsewhere (such as PDFXML): the trailer names the catalog. */
    public static DocumentHandle create(XrefRegistry registry, PdfDictionary trailer, String version) {
        return new DocumentHandle(registry, new PdfReader(registry, trailer), trailer, version);
    }

    /** The parser of the file the document was opened from; for a new document, one over its objects only. */
    public PdfReader getParser() {
        return parser;
    }

    public XrefRegistry getRegistry() {
        return registry;
    }

    public PdfDictionary getTrailer() {
        return trailer;
    }

    /** The document's text processing context (TextProcessingContext.getInstance makes it on first request). */
    @Override
    public TextProcessingContext getTextProcessingContext() {
        return textProcessingContext;
    }

    @Override
    public void setTextProcessingContext(TextProcessingContext value) {
        textProcessingContext = value;
    }

    public Map<String, Object> getUserData() {
        return userData;
    }

    /** The stream the document was opened from; null for a file, bytes or a new document. */
    public Stream getSourceStream() {
        return sourceStream;
    }

    /** The path of the file the document was opened from; null for a stream, bytes or a new document. */
    public String getSourcePath() {
        return sourcePath;
    }

    /** The document catalog (the trailer's Root). */
    public PdfDictionary getCatalog() {
        ContentItem root = trailer.find("Root");
        return root == null ? null : root.toDictionary();
    }

    public PdfDictionary asDictionary() {
        return getCatalog();
    }

    public PdfDictionary toDictionary() {
        return getCatalog();
    }

    public PdfDictionary getDictionary() {
        return getCatalog();
    }

    public PdfDictionary getDict() {
        return getCatalog();
    }

    /** The catalog; it always exists, so create makes no difference. */
    public PdfDictionary getRoot(boolean create) {
        return getCatalog();
    }

    /** The catalog's Names dictionary (the roots of the name trees); null when it has none. */
    public NamesDictionary getNames() {
        ContentItem names = getCatalog().find("Names");
        return names == null || names.toDictionary() == null ? null : new NamesDictionary(names.toDictionary());
    }

    /** The catalog's Names dictionary; an empty one (not added to the catalog) when it has none. */
    public NamesDictionary getNamesDict() {
        NamesDictionary names = getNames();
        return names != null ? names : new NamesDictionary(new PdfDictionary(this));
    }

    /** The interactive form dictionary (the catalog's AcroForm), or null when there is none. */
    public PdfDictionary getAcroForm() {
        ContentItem form = getCatalog().find("AcroForm");
        return form == null ? null : form.toDictionary();
    }

    /** The reference to the structure tree root of a tagged document, or null. */
    public PdfObjectRef getStructTreeRoot() {
        ContentItem root = getCatalog().get("StructTreeRoot");
        return root == null ? null : root.toReference();
    }

    /** The file's first ID array (the trailer's ID), or null. */
    public ContentArray getIdArray() {
        ContentItem id = trailer.find("ID");
        return id == null ? null : id.toArray();
    }

    /** Whether a save writes the document linearized, for fast web view (Document.optimize). */
    public boolean isLinearized() {
        return linearized;
    }

    public void setLinearized(boolean value) {
        linearized = value;
    }

    public boolean isIncrementalUpdate() {
        return incrementalUpdate;
    }

    public void setIncrementalUpdate(boolean value) {
        incrementalUpdate = value;
    }

    /** The document information dictionary, or null when the document has none. */
    public PdfDictionary getInfo() {
        ContentItem info = trailer.find("Info");
        return info == null ? null : info.toDictionary();
    }

    /** The document information dictionary, made (as an indirect object) when the document has none. */
    public PdfDictionary getOrCreateInfo() {
        PdfDictionary info = getInfo();
        if (info == null) {
            info = new PdfDictionary(registry);
            trailer.set("Info", registry.add(info));
        }
        return info;
    }

    /** The version the file declares (its header, or its catalog's newer Version), at least what its encryption needs. */
    public String getVersion() {
        String result = version;
        ContentItem catalogVersion = getCatalog() == null ? null : getCatalog().find("Version");
        if (catalogVersion != null && catalogVersion.toName() != null
                && catalogVersion.toName().getName().compareTo(result) > 0) {
            result = catalogVersion.toName().getName();
        }
        // AES-128 (V 4) came with PDF 1.6, AES-256 (V 5) with 1.7.
        ContentItem encrypt = getSecurityHandler() == null ? null : trailer.find("Encrypt");
        ContentItem v = encrypt == null || encrypt.toDictionary() == null ? null : encrypt.toDictionary().find("V");
        String needed = v == null || !v.isNumber() ? null : v.toNumber().toInt() >= 5 ? "1.7" : v.toNumber().toInt() == 4 ? "1.6" : null;
        return needed != null && needed.compareTo(result) > 0 ? needed : result;
    }

    /** Set when a conversion has changed the document (a writeable PDF/A or PDF/X run marks it). */
    private boolean modified;

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean value) {
        modified = value;
    }

    /** Sets the version the header declares (a catalog Version newer than it still wins). */
    public void setVersion(String value) {
        version = value;
    }

    public PageTree getPageTree() {
        if (pageTree == null) {
            ContentItem pages = getCatalog().get("Pages");
            PdfObjectRef reference;
            if (pages != null && pages.isIndirect()) {
                reference = (PdfObjectRef) pages;
            } else {
                // A direct (or missing) Pages dictionary becomes an indirect object, since pages
                // point to their parent by reference.
                PdfDictionary tree = pages != null && pages.toDictionary() != null ? pages.toDictionary() : null;
                if (tree == null) {
                    tree = new PdfDictionary(registry);
                    tree.set("Type", new PdfName2("Pages"));
                    tree.set("Kids", new PdfArray(registry));
                    tree.set("Count", new PdfNumber(0));
                }
                reference = registry.add(tree);
                getCatalog().set("Pages", reference);
            }
            pageTree = new PageTree(reference);
        }
        return pageTree;
    }

    public EncryptionHandler getSecurityHandler() {
        return parser.getEncryption();
    }

    public EncryptionHandler getEncryptionHandler() {
        return getSecurityHandler();
    }

    /** The table of the document's indirect objects, under the names its callers use. */
    public XrefRegistry getXref() {
        return registry;
    }

    public XrefRegistry getXrefTable() {
        return registry;
    }

    public DocumentHandle getObjectFile() {
        return this;
    }

    /** The catalog's permissions dictionary (Perms: DocMDP, UR3), or null. */
    public PdfDictionary getPermissions() {
        ContentItem perms = getCatalog().find("Perms");
        return perms == null ? null : perms.toDictionary();
    }

    /** Records the signature under the permission's name (DocMDP, UR3) in the catalog's Perms, made when absent. */
    public void addPermission(String name, PdfObjectRef signature) {
        PdfDictionary perms = getPermissions();
        if (perms == null) {
            perms = new PdfDictionary(registry);
            getCatalog().set("Perms", perms);
        }
        perms.set(name, signature);
    }

    public boolean isEncrypted() {
        return getSecurityHandler() != null;
    }

    /** Drops the encryption: the document is saved without it from now on. */
    public void decrypt() {
        parser.clearEncryption();
        trailer.remove("Encrypt");
    }

    /** Writes the document back to the file or stream it was opened from (a stream it can write to). */
    public void save() {
        if (sourcePath != null) {
            save(sourcePath);
        } else if (sourceStream != null && sourceStream.canWrite()) {
            sourceStream.setPosition(0);
            save(sourceStream);
            sourceStream.setLength(sourceStream.getPosition());
        } else {
            throw new IllegalStateException("The document was not opened from a file or a writable stream; save it with a file name or stream.");
        }
    }

    public void save(String path) {
        try (OutputStream output = new FileOutputStream(path)) {
            save(output);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(Stream stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        save(bytes);
        stream.write(bytes.toByteArray(), 0, bytes.size());
    }

    /**
     * Writes the whole document as a PDF file, encrypted as it was when it was opened so; as an
     * incremental update of the file it was opened from when that is asked for.
     */
    public void save(OutputStream stream) {
        if (incrementalUpdate) {
            saveIncrementally(stream);
            return;
        }
        if (linearized && !isEncrypted()) {
            saveLinearized(stream);
            return;
        }
        PdfWriter writer = new PdfWriter(new PdfOutput(stream));
        writer.setEncryption(getSecurityHandler());
        writer.writeDocument(getVersion(), trailer);
    }

    /**
     * Writes the document linearized: it is written as it stands and read back, so that the
     * linearized writer numbers the objects of the copy anew, in the order of the file it writes,
     * and this document's objects keep their numbers. Each object of the copy knows its number, and
     * the copy's page tree is put right (a page's Type and Parent, a missing kid, a loop), as the
     * linearized writer knows the pages by it.
     */
    private void saveLinearized(OutputStream stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new PdfWriter(new PdfOutput(bytes)).writeDocument(getVersion(), trailer);
        DocumentHandle copy = open(bytes.toByteArray(), null);
        copy.linearized = true;
        copy.getPageTree().check(true);
        XrefRegistry objects = copy.getRegistry();
        for (Integer number : objects.getObjectNumbers()) {
            int generation = objects.getGeneration(number);
            ContentItem value = objects.getObject(number, generation);
            if (value != null && value.getOwner() == null) {
                value.setOwner(new com.aspose.python.pdf.internal.dashing.PdfReference(objects, number, generation));
            }
        }
        com.aspose.python.pdf.internal.ms.System.IO.MemoryStream output = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
        new com.aspose.python.pdf.internal.linearization.LinearizedWriter().save(new com.aspose.python.pdf.internal.epub.PdfWriter(output),
                new com.aspose.python.pdf.internal.apsconvert.PdfDocumentEngine(copy), null);
        try {
            stream.write(output.toArray());
            stream.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The references between the document's objects, counted and removed by object number. */
    public DocumentHandle getReferences() {
        return this;
    }

    /** How many references to the object the objects reachable from the trailer hold. */
    public int countReferences(int objectNumber) {
        return walkReferences(objectNumber, false);
    }

    /** Removes every reference to the object: dictionary entries that hold one, and array elements. */
    public void removeAll(int objectNumber) {
        walkReferences(objectNumber, true);
    }

    /** Visits each value reachable from the trailer once, counting (and removing) the references to the number. */
    private int walkReferences(int objectNumber, boolean remove) {
        int count = 0;
        Set<Integer> visited = new HashSet<Integer>();
        Deque<ContentItem> pending = new ArrayDeque<ContentItem>();
        pending.push(trailer);
        while (!pending.isEmpty()) {
            ContentItem value = pending.pop();
            if (value.isIndirect()) {
                PdfObjectRef reference = (PdfObjectRef) value;
                ContentItem target = visited.add(reference.getObjectNumber()) ? reference.getValue() : null;
                if (target != null) {
                    pending.push(target);
                }
                continue;
            }
            PdfStream stream = value.toStream();
            PdfDictionary dictionary = stream != null ? stream.getDictionary() : value.toDictionary();
            if (dictionary != null) {
                for (String key : new ArrayList<String>(dictionary.getKeys())) {
                    ContentItem item = dictionary.get(key);
                    if (refersTo(item, objectNumber)) {
                        count++;
                        if (remove) {
                            dictionary.remove(key);
                            continue;
                        }
                    }
                    pending.push(item);
                }
                continue;
            }
            ContentArray array = value.toArray();
            if (array != null) {
                for (int i = array.size() - 1; i >= 0; i--) {
                    ContentItem item = array.get(i);
                    if (refersTo(item, objectNumber)) {
                        count++;
                        if (remove) {
                            array.removeAt(i);
                            continue;
                        }
                    }
                    pending.push(item);
                }
            }
        }
        return count;
    }

    private static boolean refersTo(ContentItem item, int objectNumber) {
        return item != null && item.isIndirect() && ((PdfObjectRef) item).getObjectNumber() == objectNumber;
    }

    /**
     * Writes the file the document was opened from, unchanged, followed by an update that holds
     * the document as it is now, so that the original bytes (and signatures over them) stay. A new
     * document, one read by repairing its file, or one encrypted or decrypted since it was read, is
     * written whole.
     */
    public void saveIncrementally(OutputStream stream) {
        byte[] original = parser.getStream().getData();
        if (original.length == 0 || parser.getLastXref() < 0 || trailer.get("Encrypt") != encryptAtOpen) {
            boolean incremental = incrementalUpdate;
            incrementalUpdate = false;
            try {
                save(stream);
            } finally {
                incrementalUpdate = incremental;
            }
            return;
        }
        PdfOutput output = new PdfOutput(stream);
        output.write(original);
        PdfWriter writer = new PdfWriter(output);
        writer.setEncryption(getSecurityHandler());
        ContentItem size = trailer.find("Size");
        writer.writeUpdate(trailer, parser.getLastXref(), size != null && size.isNumber() ? size.toNumber().toInt() : 0);
    }

    /** Releases the document's source stream when it was opened from one. */
    public void dispose() {
        sourceStream = null;
    }
}
