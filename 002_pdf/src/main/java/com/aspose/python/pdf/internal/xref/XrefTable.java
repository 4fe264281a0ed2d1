package com.aspose.python.pdf.internal.xref;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.exceptions.InvalidPdfFileFormatException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.CompressedObjectException;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.IndirectObject;
import com.aspose.python.pdf.internal.dashing.ObjectReferences;
import com.aspose.python.pdf.internal.dashing.ObjectStream;
import com.aspose.python.pdf.internal.dashing.OwnedPdfStream;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfComment;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.io.PdfStreamReader;
import com.aspose.python.pdf.internal.itemindex.IndexedItemSet;
import com.aspose.python.pdf.internal.parsing.ObjectReader;
import com.aspose.python.pdf.internal.parsing.ReaderFactory;
import com.aspose.python.pdf.internal.parsing.ReaderState;
import com.aspose.python.pdf.internal.types.ObjectActivator;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XrefTable implements XrefRegistry {

    /**
     * Logger for this class
     */
    private final static Logger logger = LoggerFactory.getLogger(XrefTable.class.getName());
    private static final int UNSET = -1;
    private final SimpleDictionary<ObjectKey, PdfObjectRef> objectsByKey = new SimpleDictionary<ObjectKey, PdfObjectRef>();

    static {
        TypeHelper.register(ObjectKey.class, new ObjectActivator() {
            public ObjectKey createTyped() {
                return new ObjectKey();
            }

            @Override
            public Object create() {
                return createTyped();
            }
        });
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    private SimpleDictionary<Integer, ObjectStream> objectStreams = new SimpleDictionary<Integer, ObjectStream>();
    private HashDictionary<ObjectKey, ContentItem> objectCache = new HashDictionary<ObjectKey, ContentItem>();
    private final HashDictionary<Integer, Integer> renumberMap = new HashDictionary<Integer, Integer>();
    private final HashDictionary<Integer, Integer> reverseRenumberMap = new HashDictionary<Integer, Integer>();
    private IndexedItemSet markedEntries = new IndexedItemSet();
    private PdfStreamReader reader;
    private IndexedItemSet entries = new IndexedItemSet();
    private final IndexedItemSet pendingEntries = new IndexedItemSet();
    private PdfCatalog trailer;
    private int nextObjectId = -1;
    private final Object idLock = new Object();
    private Resolver resolver;
    private boolean dirty;
    private boolean rebuilt;
    private boolean autoRepair = true;
    private boolean scanned;
    private boolean scanComplete;
    private boolean xrefLoaded;
    private int originalObjectCount = Integer.MAX_VALUE;
    private static volatile Object sharedLock;
    private static int instanceCounter = 1;
    private int instanceId;
    boolean allowMissingObjects = false;
    private ArrayList<Integer> tempObjectIds = new ArrayList<Integer>();
    private boolean readOnly = false;
    private IDocument document;
    private boolean isModified = false;

    private static Object getSharedLock() {
        if (sharedLock == null) {

            sharedLock = new Object();
        }

        return sharedLock;
    }

    public static void resetSharedLock() {
        sharedLock = null;
    }

    public XrefTable(PdfCatalog trailerable, PdfStreamReader pdfStreamReader) {
        synchronized (XrefTable.class) {
            instanceId = instanceCounter;
            instanceCounter++;
        }

        if (trailerable == null) {
            throw new ArgumentNullException("trailerable");
        }

        if (pdfStreamReader == null) {
            throw new ArgumentNullException("pdfStreamReader");
        }

        this.trailer = trailerable;
        this.reader = pdfStreamReader;
    }

    @Override
    public int hashCode() {
        return instanceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return super.equals(obj);
    }

    public void setDocument(IDocument value) {
        this.document = value;
    }

    public boolean isXrefLoaded() {
        return xrefLoaded;
    }

    public PdfStreamReader getReader() {
        return reader;
    }

    @Override
    public Resolver getResolver() {
        if (resolver == null) {
            resolver = new DefaultResolver(trailer);
        }
        return resolver;
    }

    @Override
    public IndexedItemSet getEntries() {
        return entries;
    }

    public void clearTempIds() {
        for (Integer objectNumber : tempObjectIds) {
            objectStreams.removeItemByKey(objectNumber);
        }
        tempObjectIds = new ArrayList<Integer>();
    }

    @Override
    public void registerObject(PdfObjectRef pdfObject) {
        if (pdfObject.getRegistry() != this) {
            throw new ArgumentException("Object can't be added to this Registar. Use Export instead.");
        }
        PdfStream stream = pdfObject.getStream();
        if (stream != null) {
            TypeHelper.cast(stream, OwnedPdfStream.class).setOwner(pdfObject);
        }
        ObjectKey key = new ObjectKey(pdfObject.getObjectNumber(), pdfObject.getGeneration());
        objectsByKey.setItem(key.copy(), pdfObject);
        if (getEntry(pdfObject.getObjectNumber(), pdfObject.getGeneration()) == null) {
            getEntries().add(new XrefEntry(pdfObject));
            pdfObject.setCached(true);
        }
    }

    @Override
    public PdfObjectRef resolveObject(PdfObjectRef obj) {
        Iterator iterator = ObjectReferences.collectReferences(obj).iterator();
        while (iterator.hasNext()) {
            ContentItem value = ((PdfObjectRef) iterator.next()).getValue();
            PdfObjectFactory.createIndirectObject(trailer, allocateObjectId(), 0, value);
        }

        ContentItem contentItem = obj.getValue();
        return PdfObjectFactory.createIndirectObject(trailer, allocateObjectId(), 0, contentItem);
    }

    @Override
    public void restoreObject(XrefEntry entry) {
        PdfObjectRef pdfObject = null;
        try {
            pdfObject = getObject(entry);
        } catch (SystemException e) {
            logger.log(Level.INFO, "Exception occur", e);
            return;
        }
        if (pdfObject == null) {
            return;
        }

        if (pdfObject.getStream() == null) {
            return;
        }

        ObjectStream stream = getObjectStream(entry.getObjectNumber());
        if (stream == null) {
            stream = PdfObjectFactory.createReference(getObject(entry));
            addObjectStream(stream);
        }

        stream.parse();
        for (Integer objNumber : stream.getObjectNumbers()) {
            XrefEntry xentry = getEntry(objNumber.intValue(), 0);
            xentry.setStreamNumber(0);
            xentry.setStatus(0);
            xentry.setMarked(false);
        }

        releaseEntry(entry);

    }

    @Override
    public void renumberObject(PdfObjectRef obj, int objectId) {
        if (obj.getRegistry() != this) {
            throw new ArgumentException("Object can't be modified in this Registar. Use Export (recursive) and then try again.");
        }

        renumberEntry(obj.getObjectNumber(), obj.getGeneration(), objectId);

    }

    @Override
    public void renumberEntry(int originalObjectNumber, int generation, int newObjectNumber) {
        if (originalObjectNumber == newObjectNumber) {
            return;
        }
        if (newObjectNumber <= 0) {
            throw new ArgumentException("new ObjectId should be positive nonzero value.");
        }

        int objectNumber = originalObjectNumber;

        XrefEntry existingEntry = getEntry(newObjectNumber, generation);
        if (existingEntry != null) {
            renumberEntry(existingEntry.getObjectNumber(), existingEntry.getGeneration(), allocateObjectId());
        }

        updateEntry(objectNumber, generation, newObjectNumber);
        int oldID = mapToOldId(objectNumber);
        // update renumber maps
        renumberMap.set_Item(oldID, newObjectNumber);
        reverseRenumberMap.removeItemByKey(objectNumber);
        reverseRenumberMap.set_Item(newObjectNumber, oldID);
    }

    @Override
    public int mapToNewId(int oldId) {
        Integer[] mappedID = {0};
        boolean found = renumberMap.tryGetValue(oldId, mappedID);
        int mapped = mappedID[0];
        return found ? mapped : oldId;
    }

    public int mapToOldId(int newId) {
        Integer[] oldID = {0};
        boolean found = reverseRenumberMap.tryGetValue(newId, oldID);
        int mapped = oldID[0];
        return found ? mapped : newId;
    }

    private void updateEntry(int originalObjectNumber, int generation, int newObjectNumber) {
        XrefEntry xrefEntry = getEntry(originalObjectNumber, generation);
        if (xrefEntry == null) {
            getEntries().add(new XrefEntry(newObjectNumber, generation, 0L));
        } else {
            removeEntry(xrefEntry);
            xrefEntry.setObjectNumber(newObjectNumber);
            getEntries().add(xrefEntry);
        }
    }

    private void removeEntry(XrefEntry entry) {
        getEntries().remove(entry);
    }

    @Override
    public void removeObject(PdfObjectRef pdfObject) {
        if (pdfObject == null) {
            throw new ArgumentNullException("pdfObject");
        }
        releaseEntry(getEntry(pdfObject.getObjectNumber(), pdfObject.getGeneration()));
    }

    @Override
    public void releaseEntry(XrefEntry entry) {
        if (entry == null) {
            // There may be no entry for the object; nothing to release then.
            return;
        }

        // set to free object
        entry.setType(1);
        entry.setOffset(0L);

        // release from object stream
        if (entry.isCompressed() && entry.getStreamNumber() != 0) {
            ObjectStream stream = getObjectStream(entry.getStreamNumber());
            if (stream != null) {
                stream.remove(entry.getObjectNumber());
            }
        }

        objectsByKey.removeItemByKey(new ObjectKey(entry.getObjectNumber(), entry.getGeneration()));
    }

    @Override
    public boolean isMarked(PdfObjectRef pdfObject) {
        XrefEntry entry = getEntryFor(pdfObject);
        return entry != null && markedEntries.contains(entry);
    }

    @Override
    public void setMarked(PdfObjectRef pdfObject, boolean value) {
        XrefEntry entry = getEntryFor(pdfObject);
        if (entry == null) {
            return;
        }
        if (entry.isCompressed() && entry.getStreamNumber() != 0) {
            XrefEntry streamEntry = getEntry(entry.getStreamNumber(), 0);
            if (streamEntry != null && markedEntries.contains(streamEntry) == false && value) {
                markedEntries.add(streamEntry);
            }
        }

        boolean markedBefore = markedEntries.contains(entry);
        if (markedBefore && value) {
            return;
        }

        if (value) {
            markedEntries.add(entry);
        } else {
            if (markedBefore) {
                markedEntries.remove(entry);
            }
        }
    }

    @Override
    public XrefEntry[] getMarkedEntries() {
        return markedEntries.toArray();
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void setDirty(boolean value) {
        this.dirty = value;
    }

    @Override
    public boolean isRebuilt() {
        return rebuilt;
    }

    @Override
    public void setRebuilt(boolean value) {
        this.rebuilt = value;
    }

    @Override
    public boolean isAutoRepair() {
        return autoRepair;
    }

    @Override
    public void setAutoRepair(boolean value) {
        autoRepair = value;
    }

    @Override
    public void addObjectStream(ObjectStream objectStream) {
        objectStreams.addItem(Integer.valueOf(objectStream.getRef().getObjectNumber()), objectStream);
    }

    @Override
    public void clearObjectStreams() {
        objectStreams.clear();
    }

    @Override
    public void removeObjectsExcept(int streamId) {
        ObjectKey[] keys = (ObjectKey[]) SystemArray.unwrap(SystemArray.createInstance(TypeHelper.getType(ObjectKey.class), objectsByKey.getKeys().size()));
        objectsByKey.getKeys().copyTo(SystemArray.wrap((Object) keys), 0);

        for (ObjectKey key : keys) {
            if (key.objectNumber != streamId) {
                objectsByKey.removeItemByKey(key.copy());
            }
        }
    }

    @Override
    public XrefEntry getEntry(int objectNumber, int generationNumber) {
        return getEntries().find(objectNumber, generationNumber);
    }

    @Override
    public XrefEntry getEntryFor(PdfObjectRef pdfObject) {
        if (pdfObject == null) {
            throw new ArgumentNullException("pdfObject");
        }

        return getEntry(pdfObject.getObjectNumber(), pdfObject.getGeneration());
    }

    private boolean isNotWhitespace(char ch) {
        return !CharHelper.isWhitespace(ch);
    }

    private long findKeyword(String keyword, long beginOffset, long endOffset) {
        for (long offset = beginOffset; offset < endOffset; offset++) {
            getReader().seek(offset, 0);
            if (getReader().tryMatch(keyword)) {
                // Check the character preceding the match
                getReader().seek(offset - 1, 0);

                if (!isNotWhitespace(getReader().readChar())) {
                    return offset;
                }
            }
        }
        return -1;
    }

    private long findObjectHeader(int objectNumber, int generationNumber) {
        int searchRange = 500;
        String objectHeader = StringHelper.concat(new Object[]{NumberFormatter.format(objectNumber), Character.valueOf(' '),
                NumberFormatter.format(generationNumber), Character.valueOf(' '), "obj"});
        if (getReader().tryMatch(objectHeader)) {
            return getReader().getPosition();
        }

        long searchLeft;
        long searchRight;

        if (getReader().getPosition() - searchRange > 1) {
            searchLeft = getReader().getPosition() - searchRange;
        } else {
            searchLeft = 1;
        }

        if (getReader().getPosition() + searchRange > getReader().getLength() - objectHeader.length()) {
            searchRight = getReader().getLength() - objectHeader.length();
        } else {
            searchRight = getReader().getPosition() + searchRange;
        }

        return findKeyword(objectHeader, searchLeft, searchRight);
    }

    private List<Long> scanObjectOffsets() {
        ObjectScanner scanner = new ObjectScanner(getReader());
        scanner.scan();
        return scanner.getOffsets();
    }

    /**
     * Scans the file for object headers and registers the objects found,
     * going from the end of the file to the beginning.
     */
    public void rebuildXref() {

        if (!xrefLoaded) {
            try {
                List<Long> offsets = scanObjectOffsets();
                if (offsets.size() == 0) {
                    throw new InvalidPdfFileFormatException("PDF document is invalid.");
                }
                for (int i = offsets.size() - 1; i >= 0; i--) {
                    getReader().seek(offsets.get(i).longValue(), 0);
                    IndirectObject indirectObject = new IndirectObject();
                    int[] objectNumber = {0};
                    int[] generation = {0};
                    boolean parseFailed = !indirectObject.parseReference(getReader(), false, objectNumber, generation);
                    int localobjectNumber = objectNumber[0];

                    int localgeneration = generation[0];
                    if (!parseFailed) {
                        parseObjectAt(localobjectNumber, localgeneration, offsets.get(i).longValue());
                    }
                }
            } finally {
                scanComplete = true;

            }
        }
    }

    private void parseObjectAt(int objectnumber, int gen, long offset) {
        XrefEntry entry = new XrefEntry(objectnumber, gen, offset);
        try {
            if (pendingEntries.contains(entry) == false) {
                pendingEntries.add(entry);
            }
            PdfObjectRef value = getObject(entry);
            if (value == null) {
                return;
            }
            value.setCached(false);
            expandObjectStream(value, offset);
        } catch (RuntimeException e) {
            logger.log(Level.INFO, "Exception occur", e);
        }
    }

    private void expandObjectStream(PdfObjectRef value, long offset) {
        PdfDictionary dic = value.getDictionary();
        if (dic == null || dic.get("Type") == null || !"ObjStm".equals(dic.get("Type").toString())) {
            return;
        }
        if (value.getStream() != null && value.getStream().getData().getBuffer().getLength() == 0L) {
            objectsByKey.removeItemByKey(new ObjectKey(value.getObjectNumber(), value.getGeneration()));
            getReader().seek(offset - 1, 0);
            return;
        }
        ObjectStream objectStream = PdfObjectFactory.createReference(value);
        for (Integer objNumber : objectStream.getObjectNumbers()) {
            registerObject(objectStream.getObject((long) objNumber.intValue()));
        }
    }

    private void processPendingEntries() {
        if (!scanned) {
            try {
                Iterator iterator = pendingEntries.iterator();
                while (iterator.hasNext()) {
                    XrefEntry pendingEntry = (XrefEntry) iterator.next();

                    if (getEntries().contains(pendingEntry)) {
                        XrefEntry xrefEntry = getEntry(pendingEntry.getObjectNumber(), pendingEntry.getGeneration());
                        if ((xrefEntry.getType() == 0)
                                && !xrefEntry.isCompressed()) {
                            getReader().seek(xrefEntry.getOffset(), 0);
                            if (findObjectHeader(pendingEntry.getObjectNumber(), pendingEntry.getGeneration()) == -1) {
                                getEntries().remove(pendingEntry);
                                dropEntry(pendingEntry);
                                getEntries().add(pendingEntry);
                            }

                        } else if (xrefEntry.getType() == 1) {
                            getEntries().remove(pendingEntry);
                            dropEntry(pendingEntry);
                            getEntries().add(pendingEntry);
                        }
                    } else {
                        getEntries().add(pendingEntry);
                    }
                }
            } finally {
                scanned = true;
            }
        }
    }

    private void dropEntry(XrefEntry pendingEntry) {
        ObjectKey key = new ObjectKey(pendingEntry.getObjectNumber(),
                pendingEntry.getGeneration());
        objectsByKey.removeItemByKey(key.copy());
        objectCache.removeItemByKey(key.copy());
    }

    @Override
    public void initialize() {
        rebuildXref();
        processPendingEntries();
    }

    private boolean checkObjectAt(int objectID, int generationID, long position) {
        ObjectReader objReader = ReaderFactory.getInstance();
        ContentItem comment = null;
        // token type 4 is a comment
        while (getReader().getCurrentToken().getType() == 4) {
            if (comment == null) {
                comment = new PdfComment();
            }
            ContentItem[] commentRef = {comment};
            objReader.read(getReader(), commentRef);
            comment = commentRef[0];
            getReader().skipToken();
        }
        boolean disposition = false;
        PdfNumber number = new PdfNumber();
        ContentItem[] objectNumberRef = {number};
        objReader.read(getReader(), objectNumberRef);
        ContentItem objectNumber = objectNumberRef[0];
        if (objectNumber.asNumber().intValue() == objectID) {
            objectNumberRef[0] = objectNumber;
            objReader.read(getReader(), objectNumberRef);
            if (objectNumberRef[0].asNumber().intValue() == generationID) {
                getReader().skipToken();
                disposition = getReader().tryMatch("obj");
            }
        }
        getReader().seek(position, 0);
        return disposition;
    }

    @Override
    public void clearEntries() {
        objectsByKey.clear();
    }

    @Override
    public PdfObjectRef getObject(XrefEntry pdfObject) {
        return getObject(pdfObject, false);
    }

    final PdfObjectRef getObject(XrefEntry pdfObject, boolean exceptionWapping) {
        // Objects can be free, or normal or compressed, registered or not.
        if (pdfObject == null) {
            return null;
        }
        int objectID = mapToOldId(pdfObject.getObjectNumber());

        ObjectKey key = new ObjectKey(objectID, pdfObject.getGeneration());

        PdfObjectRef[] registeredRef = {null};
        boolean isRegistered = objectsByKey.tryGetValue(key.copy(), registeredRef);
        PdfObjectRef registered = registeredRef[0];
        if (isRegistered) {
            return registered;
        }

        XrefEntry xrefEntry = pdfObject;
        // free object
        if (xrefEntry.getType() == 1) {
            return null;
        }

        if (xrefEntry.getStreamNumber() != 0 && xrefEntry.isCompressed()) {
            return getObjectFromStream(xrefEntry, objectID, exceptionWapping);
        } else {
            IndirectObject result = new IndirectObject(trailer);

            ReaderState startState = getReader().getContext().save();
            try {
                long oldPosition = getReader().getPosition();
                long offset = xrefEntry.getOffset() + getReader().getBaseOffset();
                getReader().seek(offset, 0);
                boolean objectBeginsHere = checkObjectAt(objectID, pdfObject.getGeneration(), offset);
                if (!objectBeginsHere) {
                    getReader().seek(offset, 0);
                    long pos = findObjectHeader(objectID, pdfObject.getGeneration());
                    // no object header near the stored offset
                    if (pos == -1) {
                        if (scanned && !allowMissingObjects) {
                            return null;
                        } else {
                            throw new PdfException("Object not found", new IllegalStateException("Reference table is not repaired"));
                        }
                    }
                    // update the entry with the offset found
                    if (pdfObject.getOffset() != pos) {
                        xrefEntry.setOffset(pos);
                    }

                    getReader().seek(pos, 0);
                }

                ContentItem[] resultRef = {result};
                ReaderFactory.getInstance().read(this.getReader(), resultRef);
                PdfObjectRef pdfObjectRef = resultRef[0].asIndirect();
                this.registerObject(pdfObjectRef);
                this.getReader().seek(oldPosition, 0);

                if (getReader().getPosition() != oldPosition) {
                    throw new InvalidOperationException("Wrong position!!!");
                }
                return pdfObjectRef;
            } finally {
                getReader().getContext().restore(startState);
            }
        }
    }

    private PdfObjectRef getObjectFromStream(XrefEntry entry, int objectID, boolean exceptionWapping) {
        PdfObjectRef result = null;
        ObjectStream objectStream = getObjectStream(entry.getStreamNumber());
        if (objectStream == null || objectStream.getCount() == 0) {
            result = getObject(mapToNewId(entry.getStreamNumber()), 0);
            if (result == null) {
                throw new CompressedObjectException("Can't find compressed object");
            }

            if (objectStream != null && objectStream.getCount() == 0) {
                objectStreams.removeItemByKey(entry.getStreamNumber());
            }
            objectStream = PdfObjectFactory.createReference(result);
            addObjectStream(objectStream);
        }

        if (exceptionWapping) {
            throw new ArgumentException("Broken document");
        }

        return objectStream.getObject((long) objectID);
    }

    @Override
    public PdfObjectRef getObject(int objectnumber, int gen) {
        return getObject(objectnumber, gen, false);
    }

    @Override
    public final PdfObjectRef getObject(int objectnumber, int gen, boolean exceptionWapping) {

        XrefEntry entry = getEntry(objectnumber, gen);
        if (entry == null) {
            if (objectnumber < originalObjectCount) {
                entry = findOrScanEntry(objectnumber, gen);
            }
        }
        try {
            return getObject(entry, exceptionWapping);
        } catch (Exception e) {
            if (objectnumber < originalObjectCount) {
                return recoverObject(objectnumber, gen);
            }
            throw new RuntimeException(e);
        }
    }

    private XrefEntry findOrScanEntry(int objectnumber, int gen) {
        if (isRebuilt()) {
            return getEntry(objectnumber, gen);
        }

        rebuildXref();
        processPendingEntries();
        return pendingEntries.find(objectnumber, gen);
    }

    private PdfObjectRef recoverObject(int objectnumber, int gen) {
        return getObject(findOrScanEntry(objectnumber, gen));
    }

    @Override
    public ObjectStream getObjectStream(int streamNumber) {
        return objectStreams.getItem(Integer.valueOf(streamNumber));
    }

    @Override
    public boolean containsObject(PdfObjectRef pdfObject) {
        PdfObjectRef[] result = {null};
        boolean notFound = !objectsByKey.tryGetValue(new ObjectKey(pdfObject.getObjectNumber(), pdfObject.getGeneration()), result);

        if (notFound) {
            return false;
        }

        PdfObjectRef o = result[0];

        if (o == null) {
            return false;
        } else if (ObjectHelper.areEqual(o, pdfObject)) {
            return true;
        } else {
            throw new ArgumentException("Two objects with equal ID and Generation can't be in system", "object");
        }
    }

    @Override
    public int allocateObjectId() {
        synchronized (idLock) {
            if (nextObjectId < 0) {
                nextObjectId = getEntries().getMaxLevel() + 1;
                this.originalObjectCount = nextObjectId;
            }
            nextObjectId++;
            return nextObjectId - 1;
        }
    }

    @Override
    public int getEntryCount() {
        return getEntries().getMaxLevel();
    }

    @Override
    public void flush() {

    }

    @Override
    public IDocument getDocument() {
        return document;
    }

    @Override
    public IndexedItemSet getStreamReferencedEntries() {
        IndexedItemSet indexedItemSet = new IndexedItemSet();
        Iterator iterator = getEntries().iterator();
        while (iterator.hasNext()) {
            XrefEntry xrefEntry = (XrefEntry) iterator.next();
            if (xrefEntry.getStreamNumber() != 0 && xrefEntry.isCompressed()) {
                XrefEntry refEntry = getEntry(xrefEntry.getStreamNumber(), 0);
                if (indexedItemSet.contains(refEntry) == false) {
                    indexedItemSet.add(refEntry);
                }
            }
        }

        return indexedItemSet;
    }

    PdfObjectRef findObject(int id, int gen) {
        PdfObjectRef[] result = {null};
        boolean found = objectsByKey.tryGetValue(new ObjectKey(id, gen), result);
        PdfObjectRef pdfObject = result[0];
        if (found) {
            return pdfObject;
        }

        return null;
    }

    public int countFreeObjects() {
        int count = 0;
        Iterator iterator = objectsByKey.getValues().iterator();
        while (iterator.hasNext()) {
            if (((PdfObjectRef) iterator.next()).isPersisted() == false) {
                count = count + 1;
            }
        }
        return count;
    }

    public int countCompressed() {
        int count = 0;
        Iterator iterator = objectsByKey.getValues().iterator();
        while (iterator.hasNext()) {
            if (((PdfObjectRef) iterator.next()).isCompleted()) {
                count = count + 1;
            }
        }
        return count;
    }

    public int getObjectCount() {
        return objectsByKey.getKeys().size();
    }

    public boolean isModified() {
        return isModified;
    }

    public void setModified(boolean value) {
        isModified = value;
    }

    @Override
    public final ContentItem getCachedValue(int objectNumber, int generationNum) {
        ContentItem[] cached = {null};
        objectCache.tryGetValue(new ObjectKey(objectNumber, generationNum), cached);
        return cached[0];
    }

    @Override
    public final void cacheValue(int objectNumber, int generationNum, ContentItem contentItem) {
        objectCache.addItem(new ObjectKey(objectNumber, generationNum), contentItem);
    }

    private static class ObjectScanner {
        private static final int MAX_BUFFER = 65536;
        private static final int WORD_LIMIT = 32;
        private static final int DIGIT_LIMIT = 7;
        private List<Long> offsets = new ArrayList<Long>();
        private byte[] buffer = new byte[MAX_BUFFER];
        private int position;
        private int limit;
        private PdfStreamReader stream;

        public final List<Long> getOffsets() {
            return offsets;
        }

        public ObjectScanner(PdfStreamReader stream) {
            this.stream = stream;
        }

        private char peekChar() {
            char ch = '\u0000';
            if (position < limit) {
                ch = (char) (buffer[position] & 0xFF);
            }
            return ch;
        }

        private char readChar() {
            char ch = peekChar();
            if (position < limit) {
                position++;
            }
            return ch;
        }

        private boolean isDigit(char ch) {
            return (ch >= '0') && (ch <= '9');
        }

        private boolean isNextDigit() {
            return isDigit(peekChar());
        }

        private boolean isSpace(char ch) {
            return ch == ' ';
        }

        private boolean isNextSpace() {
            return isSpace(peekChar());
        }

        private boolean parseNumber(int[] number) {
            return parseNumber(number, (byte) 10);
        }

        private boolean parseNumber(int[] number, byte maxDigits) {
            number[0] = 0;
            if (!isDigit(peekChar())) {
                return false;
            }

            byte digits = 0;
            while ((isNextDigit()) && ((digits & 0xFF) <= (maxDigits & 0xFF))) {
                number[0] = (number[0] * 10) + ((byte) (peekChar() - '0') & 0xFF);
                readChar();
                digits++;
            }

            return isNextSpace();
        }

        private void skipSpaces() {
            while (isNextSpace()) {
                readChar();
            }
        }

        private boolean matchKeyword(String keyword) {
            for (int i = 0; i < keyword.length(); i++) {
                if (peekChar() != keyword.charAt(i)) {
                    return false;
                }
                readChar();
            }
            return true;
        }

        private boolean matchObjectHeader() {
            int objectNumber = 0;
            int[] objectNumber2 = {objectNumber};
            boolean parseFailed = !parseNumber(objectNumber2);
            objectNumber = objectNumber2[0];
            if (parseFailed) {
                return false;
            }

            skipSpaces();

            int generation = 0;
            int[] generation2 = {generation};
            parseFailed = !parseNumber(generation2);
            generation = generation2[0];
            if (parseFailed) {
                return false;
            }

            skipSpaces();
            if (!matchKeyword("obj")) {
                return false;
            }

            return true;
        }

        public final void scan() {
            stream.seek(0L, 0);
            while (!stream.isEndOfStream()) {
                long offset = stream.getPosition();
                limit = stream.read(buffer, 0, buffer.length);
                int i = 0;
                boolean sustainedDigits = false;
                long sustainedPosition = 0;
                for (; i < (limit - WORD_LIMIT); ) {
                    position = i;
                    if (matchObjectHeader()) {
                        if (position - (limit - WORD_LIMIT) >= DIGIT_LIMIT) {
                            sustainedDigits = true;
                            sustainedPosition = offset + position;
                        }

                        offsets.add(Long.valueOf(offset + i));
                        i = position;
                    } else {
                        i++;
                    }
                }

                if (stream.isEndOfStream()) {
                    break;
                }

                if (sustainedDigits == false) {
                    // step back so a header split across buffers is not missed
                    stream.seek(-WORD_LIMIT, 1);
                } else {
                    stream.seek(sustainedPosition, 0);
                }
            }
        }
    }

    private static class ObjectKey extends ObjectBase {
        private int objectNumber;
        private int generation;

        public ObjectKey() {
            objectNumber = 0;
            generation = 0;
        }

        public ObjectKey(int objectNumber, int generation) {
            this.objectNumber = objectNumber;
            this.generation = generation;
        }

        @Override
        public int hashCode() {
            return Int32.hashCode(objectNumber) ^ Int32.hashCode(generation);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            ObjectKey other = TypeHelper.<ObjectKey>tryCast(obj, ObjectKey.class).getValue();
            if (other == null) {
                return false;
            }
            return (this.objectNumber == other.objectNumber) && (this.generation == other.generation);
        }

        public final boolean matches(ObjectKey other) {
            return (objectNumber == other.objectNumber) && (generation == other.generation);
        }

        public static boolean sameKey(ObjectKey xk, ObjectKey yk) {
            return xk.objectNumber == yk.objectNumber && xk.generation == yk.generation;
        }

        public static boolean differentKey(ObjectKey xk, ObjectKey yk) {
            return xk.objectNumber != yk.objectNumber || xk.generation != yk.generation;
        }

        public void copyTo(ObjectKey value) {
            value.objectNumber = objectNumber;
            value.generation = generation;
        }

        public ObjectKey copy() {
            ObjectKey result = new ObjectKey();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        public static boolean matchesKey(ObjectKey xk, ObjectKey yk) {
            return xk.matches(yk);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object value) {
            copyTo((ObjectKey) value);
        }
    }
}
