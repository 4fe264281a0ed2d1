package com.aspose.python.pdf.internal.xref;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.ObjectStream;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.fontembed.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The indirect objects of one document: the cross-reference entries read from its file and the
 * objects loaded or added since. Objects of the file are loaded when first asked for, through the
 * loader (the document's reader). It is the catalog that the document's values are made in.
 */
public class XrefRegistry implements PdfCatalog {
    /** Loads the object an entry points to. */
    public interface Loader {
        ContentItem load(XrefEntry entry);

        /** Forgets what was read to load the objects of the object stream of the number. */
        default void release(int streamNumber) {
        }
    }

    private final TreeMap<Integer, XrefEntry> entries = new TreeMap<Integer, XrefEntry>();
    private final Map<Integer, ContentItem> objects = new HashMap<Integer, ContentItem>();
    private final Map<Integer, Integer> generations = new HashMap<Integer, Integer>();
    private Loader loader;
    private int nextNumber = 1;
    private boolean readOnly;
    private boolean batchMode;
    private final List<Integer> tempStreams = new ArrayList<Integer>();
    private Object document;
    private FontManager fontManager;
    /** The numbers objects are written under, by the number they are read under (see renumberObject). */
    private final Map<Integer, Integer> writtenNumbers = new HashMap<Integer, Integer>();
    /** The object streams a writer has loaded, by the number of the stream's object. */
    private final Map<Integer, ObjectStream> objectStreams = new TreeMap<Integer, ObjectStream>();

    @Override
    public XrefRegistry getRegistry() {
        return this;
    }

    /** The API document (an IDocument) the objects belong to; the document sets it when it opens or makes them. */
    @Override
    public Object getDocument() {
        return document;
    }

    public void setDocument(Object value) {
        document = value;
    }

    /** The document's font manager, made when first asked for. */
    public FontManager getFontManager() {
        if (fontManager == null) {
            fontManager = new FontManager();
        }
        return fontManager;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /**
     * Adds an entry read from a cross-reference section. Sections are read from the newest to the
     * oldest, so an entry already known for the number stays.
     */
    public void addEntry(XrefEntry entry) {
        if (!entries.containsKey(entry.getObjectNumber())) {
            entries.put(entry.getObjectNumber(), entry);
        }
        nextNumber = Math.max(nextNumber, entry.getObjectNumber() + 1);
    }

    public XrefEntry getEntry(int objectNumber) {
        return entries.get(objectNumber);
    }

    /** The entry of the number, when it has the generation; null otherwise. */
    public XrefEntry getEntry(int objectNumber, int generation) {
        XrefEntry entry = entries.get(objectNumber);
        return entry != null && entry.getGeneration() == generation ? entry : null;
    }

    public void removeEntry(XrefEntry entry) {
        entries.remove(entry.getObjectNumber());
    }

    public int getEntryCount() {
        return entries.size();
    }

    /** Reads the entries anew from the objects found in the file, for a file whose cross-reference data is wrong. */
    public void rebuildXref() {
        if (loader instanceof com.aspose.python.pdf.internal.io.PdfReader) {
            ((com.aspose.python.pdf.internal.io.PdfReader) loader).rebuildCrossReferences();
        }
    }

    /**
     * Gives the object a new number to be written under (the linearized writer numbers objects in
     * the order it writes them): every reference to it reads the new number from now on, while the
     * object is still found under the number it was read under.
     */
    public void renumberObject(PdfObjectRef reference, int newNumber) {
        int number = reference instanceof PdfReference ? ((PdfReference) reference).getNumberAsRead() : reference.getObjectNumber();
        writtenNumbers.put(number, newNumber);
    }

    /** The number the object read under the number is written under. */
    public int getWrittenNumber(int objectNumber) {
        if (writtenNumbers.isEmpty()) {
            return objectNumber;
        }
        Integer number = writtenNumbers.get(objectNumber);
        return number == null ? objectNumber : number;
    }

    public ObjectStream getObjectStream(int streamNumber) {
        return objectStreams.get(streamNumber);
    }

    public void addObjectStream(ObjectStream stream) {
        objectStreams.put(stream.getObjectNumber(), stream);
    }

    public void clearObjectStreams() {
        objectStreams.clear();
    }

    /** The number of the object that holds the object stream of the number: the same number. */
    public int getStreamObjectNumber(int streamNumber) {
        return streamNumber;
    }

    /**
     * Marks the entry's object as changed or not since the document was read. Nothing is recorded:
     * a save, incremental or not, writes every object the trailer reaches, so no mark is read.
     */
    public void setChanged(XrefEntry entry, boolean changed) {
    }

    public List<XrefEntry> getEntries() {
        return new ArrayList<XrefEntry>(entries.values());
    }

    public List<XrefEntry> getXrefEntries() {
        return getEntries();
    }

    /** The entries of the objects stored in object streams (a copy: uncompress may change it while it is walked). */
    public List<XrefEntry> getEntryList() {
        List<XrefEntry> compressed = new ArrayList<XrefEntry>();
        for (XrefEntry entry : entries.values()) {
            if (entry.isCompressed()) {
                compressed.add(entry);
            }
        }
        return compressed;
    }

    /**
     * Moves the object of a compressed entry out of its object stream: the object is loaded and
     * kept here, and the entry becomes an entry in use (the next save writes the object on its own,
     * with an offset in the cross-reference table).
     */
    public void uncompress(XrefEntry entry) {
        if (!entry.isCompressed()) {
            return;
        }
        getObject(entry.getObjectNumber(), entry.getGeneration());
        entry.setType(XrefEntry.IN_USE);
        entry.setOffset(0L);
    }

    /** The object under the number, loaded from the file on first use; null for free or unknown numbers. */
    public ContentItem getObject(int objectNumber, int generation) {
        if (objects.containsKey(objectNumber)) {
            return objects.get(objectNumber);
        }
        XrefEntry entry = entries.get(objectNumber);
        if (entry == null || entry.isFree() || loader == null
                || (entry.getType() == XrefEntry.IN_USE && entry.getGeneration() != generation)) {
            return null;
        }
        // Marked before loading, so that an object that refers to itself does not loop.
        objects.put(objectNumber, null);
        ContentItem value = null;
        try {
            value = loader.load(entry);
        } finally {
            objects.put(objectNumber, value);
        }
        // A loaded object knows its reference, as one added here does (getIndirectReference).
        if (value != null && value.getOwner() == null) {
            value.setOwner(new PdfReference(this, objectNumber, generation));
        }
        if ((readOnly || batchMode) && entry.isCompressed()) {
            tempStreams.add(entry.getStreamNumber());
        }
        return value;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    /**
     * While read-only (a pass that only reads, such as text extraction), the object streams read
     * to load objects are noted, so that clearTempIds can let them go afterwards.
     */
    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    /**
     * Batch mode is a pass over many objects (such as a scan of every stream): while it is on, the
     * object streams read to load objects are noted as while read-only, and they are let go when it
     * is switched off; the objects loaded stay.
     */
    public void setBatchMode(boolean value) {
        batchMode = value;
        if (!value) {
            clearTempIds();
        }
    }

    /** Lets go of the object streams read while read-only; the objects loaded from them stay. */
    public void clearTempIds() {
        if (loader != null) {
            for (Integer number : tempStreams) {
                loader.release(number);
            }
        }
        tempStreams.clear();
    }

    /** Drops the object: its number reads as a free one from now on. */
    public void removeObject(PdfObjectRef reference) {
        objects.put(reference.getObjectNumber(), null);
    }

    public void setObject(int objectNumber, int generation, ContentItem value) {
        objects.put(objectNumber, value);
        generations.put(objectNumber, generation);
        nextNumber = Math.max(nextNumber, objectNumber + 1);
    }

    /**
     * Registers the object of a reference made with a number of this registry (bitio.ImageEncoder);
     * nothing changes when the number already holds an object.
     */
    public void register(PdfObjectRef reference) {
        if (objects.get(reference.getObjectNumber()) == null) {
            setObject(reference.getObjectNumber(), reference.getGeneration(), reference.getValue());
        }
    }

    /** Makes the value a new indirect object and returns the reference to it. */
    public PdfObjectRef add(ContentItem value) {
        int number = nextObjectNumber();
        setObject(number, 0, value);
        PdfReference reference = new PdfReference(this, number, 0);
        value.setOwner(reference);
        return reference;
    }

    public int nextObjectNumber() {
        return nextNumber++;
    }

    public int nextNumber() {
        return nextObjectNumber();
    }

    public int getNextObjectNumber() {
        return nextObjectNumber();
    }

    public int getGeneration(int objectNumber) {
        Integer generation = generations.get(objectNumber);
        if (generation != null) {
            return generation;
        }
        XrefEntry entry = entries.get(objectNumber);
        return entry == null ? 0 : entry.getGeneration();
    }

    /** The numbers of every object in use, read or added, in ascending order. */
    public List<Integer> getObjectNumbers() {
        TreeMap<Integer, Boolean> numbers = new TreeMap<Integer, Boolean>();
        for (XrefEntry entry : entries.values()) {
            if (!entry.isFree()) {
                numbers.put(entry.getObjectNumber(), Boolean.TRUE);
            }
        }
        for (Map.Entry<Integer, ContentItem> object : objects.entrySet()) {
            if (object.getValue() != null) {
                numbers.put(object.getKey(), Boolean.TRUE);
            } else {
                numbers.remove(object.getKey());
            }
        }
        return new ArrayList<Integer>(numbers.keySet());
    }
}
