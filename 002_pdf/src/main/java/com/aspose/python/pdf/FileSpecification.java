package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A file specification (a Filespec dictionary): the name and description of a file and, for an
 * embedded file, its contents. A specification read from a document takes these from its
 * dictionary (prepare); a new one gets its dictionary when it is put into a document (toPdfObject).
 */
public class FileSpecification {
    private PdfDictionary engineDict;
    private PdfObjectRef engineObj;
    private String name;
    private String description;
    private String fileSystem;
    private Stream contents;
    private String path;
    private boolean prepared;

    /** An empty specification: no name and no contents yet. */
    public FileSpecification() {
        this.prepared = true;
    }

    /** The file at the path, embedded with its contents; its name is the file's name. */
    public FileSpecification(String file) {
        this(file, (String) null);
    }

    public FileSpecification(String file, String description) {
        this.path = file;
        this.name = new File(file).getName();
        this.description = description;
        this.prepared = true;
    }

    /** The file the contents of the stream make, under the name. */
    public FileSpecification(Stream stream, String name) {
        this(stream, name, null);
    }

    public FileSpecification(Stream stream, String name, String description) {
        this.contents = stream;
        this.name = name;
        this.description = description;
        this.prepared = true;
    }

    /**
     * A reference to the file at the path (its contents are not embedded), made at once in the
     * document of the annotation that uses it.
     */
    public FileSpecification(String file, Annotation annotation) {
        this.name = file;
        this.prepared = true;
        this.engineDict = new PdfDictionary((PdfCatalog) annotation.getEngineObj());
        engineDict.set("Type", new PdfName2("Filespec"));
        engineDict.set("F", new PdfString(engineDict, file));
        engineDict.set("UF", new PdfString(engineDict, file));
        this.engineObj = annotation.getEngineObj().getRegistry().add(engineDict);
    }

    /** The specification the entry (a Filespec dictionary or a reference to one) holds. */
    public FileSpecification(ContentItem entry) {
        this.engineObj = entry.asIndirect();
        this.engineDict = entry.toDictionary();
    }

    public FileSpecification(PdfDictionary dictionary) {
        this((ContentItem) dictionary);
    }

    public PdfDictionary getEngineDict() {
        return engineDict;
    }

    /** The reference to the specification's dictionary, or the dictionary itself when it is a direct one. */
    public ContentItem getEngineObj() {
        return engineObj != null ? engineObj : engineDict;
    }

    /** The reference to the specification, as the embedded files tree holds it. */
    public PdfObjectRef asIndirect() {
        return engineObj;
    }

    /**
     * Takes the name, description, file system and embedded contents from the dictionary of a
     * specification read from a document; a new specification has them already.
     */
    void prepare() {
        if (prepared || engineDict == null) {
            return;
        }
        prepared = true;
        name = text(engineDict.find("UF"));
        if (name == null) {
            name = text(engineDict.find("F"));
        }
        description = text(engineDict.find("Desc"));
        ContentItem fs = engineDict.find("FS");
        fileSystem = fs != null && fs.toName() != null ? fs.toName().getName() : null;
        ContentItem ef = engineDict.find("EF");
        if (ef != null && ef.toDictionary() != null) {
            ContentItem file = ef.toDictionary().find("UF");
            if (file == null || file.toStream() == null) {
                file = ef.toDictionary().find("F");
            }
            if (file != null && file.toStream() != null) {
                contents = new MemoryStream(file.toStream().getData(), false);
            }
        }
    }

    private static String text(ContentItem item) {
        if (item == null) {
            return null;
        }
        if (item.toPdfString() != null) {
            return item.toPdfString().getText();
        }
        return item.toName() != null ? item.toName().getName() : null;
    }

    public String getName() {
        prepare();
        return name;
    }

    public void setName(String value) {
        prepare();
        name = value;
        if (engineDict != null) {
            engineDict.set("F", new PdfString(engineDict, value));
            engineDict.set("UF", new PdfString(engineDict, value));
        }
    }

    public String getDescription() {
        prepare();
        return description;
    }

    public void setDescription(String value) {
        prepare();
        description = value;
        if (engineDict != null) {
            engineDict.set("Desc", value == null ? null : new PdfString(engineDict, value));
        }
    }

    /** The file system the name is given in (FS, such as "URL"); null for a plain file name. */
    public String getFileSystem() {
        prepare();
        return fileSystem;
    }

    public void setFileSystem(String value) {
        prepare();
        fileSystem = value;
        if (engineDict != null) {
            engineDict.set("FS", value == null ? null : new PdfName2(value));
        }
    }

    /** The contents of the file, positioned at its start; null when the file is not embedded. */
    public Stream getContents() {
        Stream stream = getContentsInternal();
        if (stream != null) {
            stream.seek(0L, 0);
        }
        return stream;
    }

    Stream getContentsInternal() {
        prepare();
        if (contents == null && path != null) {
            contents = new MemoryStream(readFile(path), false);
        }
        return contents;
    }

    private static byte[] readFile(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the file " + path, e);
        }
    }

    /**
     * The specification as an indirect object of the document: a Filespec dictionary with its name
     * and description, and the contents as an embedded file stream (EF).
     */
    ContentItem toPdfObject(PdfCatalog document) {
        prepare();
        PdfDictionary dictionary = new PdfDictionary(document);
        dictionary.set("Type", new PdfName2("Filespec"));
        if (name != null) {
            dictionary.set("F", new PdfString(dictionary, name));
            dictionary.set("UF", new PdfString(dictionary, name));
        }
        if (description != null) {
            dictionary.set("Desc", new PdfString(dictionary, description));
        }
        if (fileSystem != null) {
            dictionary.set("FS", new PdfName2(fileSystem));
        }
        Stream data = getContentsInternal();
        if (data != null) {
            byte[] bytes = readAll(data);
            PdfStream stream = new PdfStream(document);
            stream.set("Type", new PdfName2("EmbeddedFile"));
            PdfDictionary params = new PdfDictionary(document);
            params.set("Size", new PdfNumber(bytes.length));
            stream.set("Params", params);
            stream.setData(bytes, true);
            PdfDictionary ef = new PdfDictionary(document);
            PdfObjectRef streamRef = document.getRegistry().add(stream);
            ef.set("F", streamRef);
            ef.set("UF", streamRef);
            dictionary.set("EF", ef);
        }
        engineDict = dictionary;
        engineObj = document.getRegistry().add(dictionary);
        return engineObj;
    }

    private static byte[] readAll(Stream data) {
        data.seek(0L, 0);
        MemoryStream copy = new MemoryStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = data.read(buffer, 0, buffer.length)) > 0) {
            copy.write(buffer, 0, n);
        }
        return copy.toArray();
    }

    /** Closes the contents stream. */
    public void close() {
        if (contents != null) {
            contents.close();
        }
    }
}
