package com.aspose.python.pdf.internal.fdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A Forms Data Format file: PDF syntax under a "%FDF-" header, whose catalog holds the FDF
 * dictionary with the form's field entries (Fields: T, V, Kids) and annotations (Annots).
 */
public final class FdfDocument
{
    private static final byte[] FDF_HEADER = "%FDF-".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] PDF_HEADER = "%PDF-".getBytes(StandardCharsets.US_ASCII);

    private final DocumentHandle handle;

    /** A new file with an empty field list. */
    public FdfDocument()
    {
        XrefRegistry registry = new XrefRegistry();
        PdfDictionary catalog = new PdfDictionary(registry);
        catalog.set("FDF", new PdfDictionary(registry));
        PdfDictionary trailer = new PdfDictionary(registry);
        trailer.set("Root", registry.add(catalog));
        handle = DocumentHandle.create(registry, trailer, "1.2");
    }

    /** The file read from the stream, from its current position to its end. */
    public FdfDocument(Stream stream)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer, 0, buffer.length)) > 0)
        {
            bytes.write(buffer, 0, n);
        }
        // The objects are read by the PDF parser, which looks for a PDF header: the FDF one is
        // swapped for it in place, so the offsets the file gives stay right.
        handle = DocumentHandle.open(replaceHeader(bytes.toByteArray(), FDF_HEADER, PDF_HEADER), null);
    }

    /** The file's trailer. */
    public Root getFdf()
    {
        return new Root();
    }

    /** Writes the file: its objects in PDF syntax under the "%FDF-1.2" header. */
    public void writeTo(Stream stream)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        handle.save(bytes);
        byte[] data = replaceHeader(bytes.toByteArray(), PDF_HEADER, FDF_HEADER);
        stream.write(data, 0, data.length);
    }

    private static byte[] replaceHeader(byte[] data, byte[] from, byte[] to)
    {
        for (int i = 0; i + from.length <= data.length && i < 1024; i++)
        {
            boolean match = true;
            for (int j = 0; j < from.length && match; j++)
            {
                match = data[i + j] == from[j];
            }
            if (match)
            {
                System.arraycopy(to, 0, data, i, to.length);
                break;
            }
        }
        return data;
    }

    /** The trailer of the file. */
    public final class Root
    {
        /** The catalog (Root), which holds the FDF dictionary. */
        public Catalog getCatalog()
        {
            return new Catalog(handle.getCatalog());
        }
    }

    /** The catalog of the file. */
    public static final class Catalog
    {
        private final PdfDictionary dictionary;

        Catalog(PdfDictionary dictionary)
        {
            this.dictionary = dictionary;
        }

        public PdfDictionary getDictionary()
        {
            return dictionary;
        }

        /** The FDF dictionary; made when the catalog has none. */
        public Fields getFields()
        {
            ContentItem fdf = dictionary.find("FDF");
            if (fdf == null || fdf.toDictionary() == null)
            {
                fdf = new PdfDictionary(dictionary);
                dictionary.set("FDF", fdf);
            }
            return new Fields(fdf.toDictionary());
        }
    }

    /** The FDF dictionary: the field entries and the annotations of the file. */
    public static final class Fields
    {
        private final PdfDictionary fdf;

        Fields(PdfDictionary fdf)
        {
            this.fdf = fdf;
        }

        /** The field entries (Fields); made empty when there are none. */
        public ContentArray getFieldList()
        {
            return array("Fields");
        }

        /** The annotations (Annots); made empty when there are none. */
        public ContentArray getAnnotationList()
        {
            return array("Annots");
        }

        private ContentArray array(String key)
        {
            ContentItem item = fdf.find(key);
            if (item == null || item.toArray() == null)
            {
                item = new PdfArray(fdf);
                fdf.set(key, item);
            }
            return item.toArray();
        }
    }
}
