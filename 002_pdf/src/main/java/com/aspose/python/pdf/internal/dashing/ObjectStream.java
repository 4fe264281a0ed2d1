package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.io.PdfInput;
import com.aspose.python.pdf.internal.io.PdfReader;

/**
 * An object stream (Type ObjStm): N objects stored one after the other in one stream, with a
 * header of N pairs "object-number offset" whose offsets count from First.
 */
public class ObjectStream {
    private final PdfInput data;
    private final int[] objectNumbers;
    private final long[] offsets;
    private final PdfReader reader;
    private final PdfCatalog catalog;

    /** The object stream the reference points to, read with a parser on its document's objects. */
    public ObjectStream(PdfObjectRef reference) {
        this(reference.toStream(), new PdfReader(reference.getRegistry(), null));
    }

    public ObjectStream(PdfStream stream, PdfReader reader) {
        this.reader = reader;
        this.catalog = stream.getCatalog();
        PdfDictionary dictionary = stream.getDictionary();
        int count = dictionary.find("N").toNumber().toInt();
        long first = dictionary.find("First").toNumber().toInt();
        data = new PdfInput(stream.getData());
        objectNumbers = new int[count];
        offsets = new long[count];
        for (int i = 0; i < count; i++) {
            objectNumbers[i] = reader.readObject(data, catalog).toNumber().toInt();
            offsets[i] = first + reader.readObject(data, catalog).toNumber().toLong();
        }
    }

    public int getCount() {
        return objectNumbers.length;
    }

    public int[] getObjectNumbers() {
        return objectNumbers.clone();
    }

    /** The index-th object of the stream; null when the stream has fewer objects. */
    public ContentItem getObject(int index) {
        if (index < 0 || index >= offsets.length) {
            return null;
        }
        data.seek(offsets[index]);
        return reader.readObject(data, catalog);
    }

    /** The index of the object with the given number in this stream, or -1. */
    public int indexOf(int objectNumber) {
        for (int i = 0; i < objectNumbers.length; i++) {
            if (objectNumbers[i] == objectNumber) {
                return i;
            }
        }
        return -1;
    }
}
