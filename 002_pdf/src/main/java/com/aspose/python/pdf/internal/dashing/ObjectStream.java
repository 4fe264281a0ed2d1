package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.io.PdfInput;
import com.aspose.python.pdf.internal.io.PdfReader;

/**
 * An object stream (Type ObjStm): N objects stored one after the other in one stream, with a
 * header of N pairs "object-number offset" whose offsets count from First.
 */
public class ObjectStream {
    private PdfInput data;
    private int[] objectNumbers;
    private long[] offsets;
    private final PdfReader reader;
    private final PdfCatalog catalog;
    private final PdfStream stream;
    private int objectNumber;
    /** The numbers of the objects a writer puts in the stream, and the objects (see reset). */
    private final java.util.List<Integer> memberNumbers = new java.util.ArrayList<Integer>();
    private final java.util.List<PdfObjectRef> members = new java.util.ArrayList<PdfObjectRef>();

    /** The object stream the reference points to, read with a parser on its document's objects. */
    public ObjectStream(PdfObjectRef reference) {
        this(reference.toStream(), new PdfReader(reference.getRegistry(), null));
        objectNumber = reference.getObjectNumber();
    }

    public ObjectStream(PdfStream stream, PdfReader reader) {
        this.reader = reader;
        this.catalog = stream.getCatalog();
        this.stream = stream;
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

    /** The number of the object that holds the stream (0 when it was not read through a reference). */
    public int getObjectNumber() {
        return objectNumber;
    }

    /** Notes the object of the number as one the stream holds. */
    public void addObjectNumber(int number) {
        memberNumbers.add(number);
    }

    /** Puts the object in the stream when it is written anew (see reset). */
    public void addObject(PdfObjectRef reference) {
        members.add(reference);
    }

    /**
     * Writes the stream anew from the objects put in it (addObject), under the numbers they have
     * now: the header of number and offset pairs, then the objects. Without such objects it keeps
     * the objects it holds, in the order noted by addObjectNumber when there are any.
     */
    public void reset() {
        if (members.isEmpty()) {
            if (!memberNumbers.isEmpty()) {
                objectNumbers = new int[memberNumbers.size()];
                for (int i = 0; i < objectNumbers.length; i++) {
                    objectNumbers[i] = memberNumbers.get(i);
                }
            }
            return;
        }
        java.io.ByteArrayOutputStream header = new java.io.ByteArrayOutputStream();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        objectNumbers = new int[members.size()];
        offsets = new long[members.size()];
        for (int i = 0; i < objectNumbers.length; i++) {
            objectNumbers[i] = members.get(i).getObjectNumber();
            offsets[i] = body.size();
            byte[] text = (objectNumbers[i] + " " + body.size() + " ").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            header.write(text, 0, text.length);
            byte[] value = com.aspose.python.pdf.internal.io.PdfWriter.serialize(members.get(i).getValue(), 0);
            body.write(value, 0, value.length);
            body.write('\n');
        }
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] += header.size();
        }
        stream.getDictionary().set("N", new PdfNumber(objectNumbers.length));
        stream.getDictionary().set("First", new PdfNumber(header.size()));
        header.write(body.toByteArray(), 0, body.size());
        stream.setData(header.toByteArray(), true);
        data = new PdfInput(header.toByteArray());
    }
}
