package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.apsconvert.PdfDocumentEngine;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * What Document forwards to: a PDF document opened from a file, a stream or bytes (with its
 * password when it is encrypted), or made new, with its pages and information, saved back as a
 * PDF file.
 */
public abstract class ADocument
{
    EngineDocument engineDocument;
    private DocumentHandle handle;
    private String fileName;
    private Stream managedStream;
    private InputStream managedInputStream;
    private PageCollection pages;
    private DocumentInfo info;
    private PageInfo pageInfo = new PageInfo();

    /** Makes an empty document, to which pages are added. */
    protected ADocument()
    {
        this(DocumentHandle.create());
    }

    private ADocument(DocumentHandle document)
    {
        engineDocument = new PdfDocumentEngine(document);
        handle = document;
    }

    /** Makes an empty document; the version only matters to the format, so it is the default one. */
    ADocument(int version)
    {
        this();
    }

    protected ADocument(String filename)
    {
        this(filename, (String) null);
    }

    protected ADocument(String filename, boolean isManagedStream)
    {
        this(filename, (String) null);
    }

    protected ADocument(String filename, String password)
    {
        this(DocumentHandle.open(filename, password));
        fileName = filename;
    }

    protected ADocument(String filename, String password, boolean isManagedStream)
    {
        this(filename, password);
    }

    protected ADocument(byte[] input)
    {
        this(DocumentHandle.open(input, null));
    }

    protected ADocument(InputStream input)
    {
        this(input, (String) null, false);
    }

    protected ADocument(InputStream input, String password)
    {
        this(input, password, false);
    }

    protected ADocument(InputStream input, boolean isManagedStream)
    {
        this(input, (String) null, isManagedStream);
    }

    /** @param isManagedStream whether the document closes the stream when it is closed */
    protected ADocument(InputStream input, String password, boolean isManagedStream)
    {
        this(DocumentHandle.open(Stream.fromJava(input), password));
        if (isManagedStream)
        {
            managedInputStream = input;
        }
    }

    protected ADocument(Stream input)
    {
        this(input, (String) null, false);
    }

    protected ADocument(Stream input, String password)
    {
        this(input, password, false);
    }

    ADocument(Stream input, boolean isManagedStream)
    {
        this(input, (String) null, isManagedStream);
    }

    ADocument(Stream input, String password, boolean isManagedStream)
    {
        this(DocumentHandle.open(input, password));
        if (isManagedStream)
        {
            managedStream = input;
        }
    }

    /** The engine behind the document: opening, saving, security and the document model. */
    public EngineDocument getEngineDoc()
    {
        return engineDocument;
    }

    /** The engine's document: the objects, trailer and page tree. */
    public DocumentHandle getDocumentHandle()
    {
        return handle;
    }

    public PageCollection getPages()
    {
        if (pages == null)
        {
            pages = new PageCollection(engineDocument.getPages(), pageInfo);
        }
        return pages;
    }

    public DocumentInfo getInfo()
    {
        if (info == null)
        {
            info = new DocumentInfo(handle);
        }
        return info;
    }

    /** The size that pages added to the document get. */
    public PageInfo getPageInfo()
    {
        return pageInfo;
    }

    public void setPageInfo(PageInfo value)
    {
        pageInfo = value;
        pages = null;
    }

    /** The name of the file the document was opened from; null for a stream or a new document. */
    public String getFileName()
    {
        return fileName;
    }

    /** The PDF version, such as "1.7". */
    public String getVersion()
    {
        return handle.getVersion();
    }

    public boolean isEncrypted()
    {
        return handle.isEncrypted();
    }

    /** The permission flags (P) of an encrypted document; 0 for one that is not encrypted. */
    public int getPermissions()
    {
        return handle.isEncrypted() ? handle.getSecurityHandler().getPermissions() : 0;
    }

    /** Removes the encryption: the document is saved without passwords. */
    public void decrypt()
    {
        handle.decrypt();
    }

    /** Saves the document back to the file it was opened from. */
    public void save()
    {
        if (fileName == null)
        {
            throw new IllegalStateException("The document was not opened from a file; save it with a file name or stream.");
        }
        save(fileName);
    }

    public void save(String outputFileName)
    {
        engineDocument.save(outputFileName);
    }

    public void save(OutputStream output)
    {
        handle.save(output);
    }

    public void save(Stream output)
    {
        engineDocument.save(output);
    }

    /** Saves as PDF; options of another format are refused, since only PDF output is written here. */
    public void save(String outputFileName, SaveOptions options)
    {
        checkPdf(options);
        save(outputFileName);
    }

    public void save(OutputStream outputStream, SaveOptions options)
    {
        checkPdf(options);
        save(outputStream);
    }

    void saveStreamWithOptions(Stream stream, SaveOptions options)
    {
        checkPdf(options);
        save(stream);
    }

    private static void checkPdf(SaveOptions options)
    {
        if (options != null && !(options instanceof PdfSaveOptions))
        {
            throw new IllegalArgumentException("Only PDF output is written: " + options.getClass().getSimpleName() + " is not supported.");
        }
    }

    /** Releases the document; a stream it manages is closed. */
    public void close()
    {
        try
        {
            if (managedInputStream != null)
            {
                managedInputStream.close();
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        if (managedStream != null)
        {
            managedStream.close();
        }
        managedInputStream = null;
        managedStream = null;
        pages = null;
        info = null;
    }

    @Deprecated
    public void dispose()
    {
        close();
    }
}
