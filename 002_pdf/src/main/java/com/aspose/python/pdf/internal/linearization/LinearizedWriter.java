/*
 * Writes a document as a linearized PDF. Objects are grouped by what reaches them: a page, its
 * thumbnail, a trailer key, a catalog key or the catalog. They are then sorted into a
 * catalog-level block, a first-page part and later parts, renumbered, and written with a
 * first-page cross-reference section, a main one and a hint stream. save runs prepareSave and then
 * writeDocument, whose computeLayout fixes order and numbers before two passes. Pass 1 serializes
 * objects into a temporary stream to measure offsets, lengths and file size, and builds the hint
 * stream. Pass 2 copies those bytes to the real writer, inserts the hint stream and fills the
 * linearization dictionary.
 */
package com.aspose.python.pdf.internal.linearization;

import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.ObjectStream;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericQueue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.InnerSystemException;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.NumberFormat;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.engine.TempStream;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.serializer.ObjectSerializer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LinearizedWriter extends WriterBase {

    private static final Logger LOGGER = LoggerFactory.getLogger(LinearizedWriter.class.getName());

    private LinearizationHeader linHeader = new LinearizationHeader();
    /**
     * Outline group as collected by collectOutlineObjects: the first object's number before
     * renumbering and how many objects the group has.
     */
    private SharedHintHeader sharedHeader = new SharedHintHeader();
    /**
     * Per-page sections built by computeOrdering, indexed by 0-based page number.
     */
    private SectionList sectionList = new SectionList();
    /**
     * Shared hint table entries and counts built at the end of computeOrdering.
     */
    private SharedHintTable hintTable = new SharedHintTable();
    /**
     * Holds each written object's byte length, not its offset, keyed by its new number.
     * recordObjectLength stores the position after the object's trailing newline minus its
     * recorded offset, and sumLengths reads it.
     */
    private HashDictionary<Integer, Long> objectOffsets = new HashDictionary<Integer, Long>();
    /**
     * Maps an object's number before renumbering to the new number handed out by writeObjectEntry
     * or writeObjectsByGroup. reorganizeSharedObjects later renumbers the objects to match.
     */
    private HashDictionary<Integer, Integer> objectIndex = new HashDictionary<Integer, Integer>();

    /**
     * Objects in the order they received new numbers, which is also the order writeDocument writes
     * them. A compressed object numbered through writeObjectEntry is represented here by its
     * object stream.
     */
    private GenericList<PdfObjectRef> writtenObjects;
    /**
     * Maps an object stream's number to the numbers of its member objects. It is built in
     * prepareSave from objectNumberMap, and reorganizeSharedObjects drops streams that received no
     * new number.
     */
    private SimpleDictionary<Integer, GenericList<Integer>> sharedObjectsByPage;
    /**
     * Maps each object stored in an object stream to that stream's number. Page objects and the
     * catalog are left out by collectSharedObjects, so they are numbered and written as objects of
     * their own.
     */
    private HashDictionary<Integer, Integer> objectNumberMap;
    /**
     * Outline hint values as written: the outline group's new first number, its offset, its object
     * count and its total length, filled by computeSharedHintHeader from sharedHeader.
     */
    private SharedHintHeader sharedHintData = new SharedHintHeader();
    /**
     * Page offset hint header and its per-page rows, filled by computePageOffsetHints and written
     * bit by bit by writePageOffsetHints.
     */
    private PageOffsetHeader pageHintHeader = new PageOffsetHeader();
    /**
     * The catalog, followed by objects reached from trailer Encrypt or the fixed catalog keys,
     * with fonts and encodings ahead of the rest. computeLayout numbers this block right after the
     * linearization dictionary and first xref stream, if there is one.
     */
    private GenericList<PdfObjectRef> firstPageObjects = new GenericList<PdfObjectRef>();
    /**
     * The first page object, then objects only the first page uses, then objects it shares with
     * other keys, then the outline group when the catalog opens with outlines. The hint stream is
     * written just before this block.
     */
    private GenericList<PdfObjectRef> firstPartObjects = new GenericList<PdfObjectRef>();
    /**
     * Each later page object, followed by the objects only that page uses, in page order. The
     * PageSection counts come from this list.
     */
    private GenericList<PdfObjectRef> pageSectionObjects = new GenericList<PdfObjectRef>();
    /**
     * Objects used by more than one later page and not by the first. They form the tail of the
     * shared object hint table.
     */
    private GenericList<PdfObjectRef> otherObjects = new GenericList<PdfObjectRef>();
    /**
     * Everything after the per-page sections: objects reached from the catalog's Pages key, then
     * thumbnails, then outlines when they are not placed first, then the rest.
     */
    private GenericList<PdfObjectRef> pageObjects = new GenericList<PdfObjectRef>();
    /**
     * Shared object hint values. See PageHintTable for how computeSharedObjectHints uses its
     * fields.
     */
    private PageHintTable pageHintTable = new PageHintTable();
    /**
     * Cross-reference rows keyed by new object number: type 1 with a byte offset, or type 2 with
     * an object stream number and index. Pass 2 overwrites offsets as objects are copied, so the
     * main section sees final positions.
     */
    private SimpleDictionary<Integer, XrefEntryPlaceholder> xrefEntries = new SimpleDictionary<Integer, XrefEntryPlaceholder>();
    /**
     * Leaf page dictionaries in tree order, filled on first use by getPageObjects.
     */
    private GenericList<PdfDictionary> pageNodes = new GenericList<PdfDictionary>();
    /**
     * Set by reorganizeSharedObjects once numbers are final. Until then, writeObjectValue also
     * gives a number to any referenced trailer value that has none.
     */
    private boolean hintsWritten;
    /**
     * The writer the current pass writes the file to, set by beginPass. output is switched away
     * from it while hint and xref stream data are built in memory.
     */
    private PdfWriter mainWriter;
    /**
     * Largest zero-based member index over all object streams. It sets the width of the third
     * field of xref stream rows.
     */
    private int maxSharedGroup;
    /**
     * Maps a usage key (a page, a thumbnail, a trailer or catalog key, or the catalog) to the
     * objects reached from it, in the order the walk reached them.
     */
    private SimpleDictionary<ObjectKey, GenericList<ObjectId>> sharedGroupsByPage;
    /**
     * Reverse of sharedGroupsByPage: maps each object to the usage keys that reach it.
     * computeOrdering classifies objects by these keys.
     */
    private SimpleDictionary<ObjectId, GenericList<ObjectKey>> pageObjectsByGroup;
    /**
     * Where each object's pass-1 bytes sit in sourceStream, keyed by new number, so later writes
     * copy them instead of serializing again.
     */
    private SimpleDictionary<Integer, ByteRange> offsetCache = new SimpleDictionary<Integer, ByteRange>();
    /**
     * Pass-1 output: a temporary file or a TempStream. writeDocument closes it when it finishes,
     * and deletes the file if there is one.
     */
    private Stream sourceStream;
    private PdfSaveOptions saveOptions;
    private XrefRegistry documentObjects;
    private PdfWriter output;
    /**
     * Holds the trailer dictionary from getTrailer. The catalog itself is its Root entry, returned
     * by getCatalog.
     */
    private PdfDictionary catalog;
    /**
     * Replaced by the document's version in prepareSave. A version above 1.4 selects xref streams
     * unless a table is forced.
     */
    private double pdfVersion = 1.4;
    /**
     * The writer's compression setting at save time. It is applied to the pass-1 writer and to
     * every scratch writer made by setStream.
     */
    private boolean compressObjects;
    /**
     * Zero bytes appended when the pass-1 file is shorter than 4096 bytes. Pass 2 writes them
     * before the main section.
     */
    private byte[] padding = null;
    /**
     * Next object number to hand out. Each assignment takes the current value and adds one, and
     * computeLayout moves it to the start of each numbered block.
     */
    private int objectLimit;

    private static final String PREV_KEY = " /Prev ";
    private static final String NEWLINE = "\n";
    private static final String TRAILER_START = "trailer <<";
    /**
     * Keys writeTrailer skips when copying the document trailer. ID and Prev it writes itself, and
     * the rest describe cross-reference data.
     */
    private String[] trailerKeys = new String[] { "Filter", "DecodeParms", "Type", "Length", "Index", "W", "Prev", "XRefStm", "ID" };
    /**
     * Bits waiting to form the next hint byte, most significant first. bitCount says how many, and
     * it is always below 8 between calls.
     */
    private long bitBuffer = 0L;
    private int bitCount = 0;
    private static byte NEWLINE_BYTE = 10;
    /**
     * Viewer preference names kept by filterViewerPreferences. Any other key, Type included, is
     * dropped.
     */
    private static final NameTable viewerPrefKeys = new NameTable("HideToolbar", "HideMenubar", "HideWindowUI",
                                                                  "FitWindow", "CenterWindow", "DisplayDocTitle", "NonFullScreenPageMode", "Direction", "ViewArea", "ViewClip",
                                                                  "PrintArea", "PrintClip", "PrintScaling", "Duplex", "PickTrayByPDFSize", "AcPrintPageRange", "NumCopies");

    public int getObjectLimit() {
        return objectLimit;
    }

    public void setObjectLimit(int value) {
        objectLimit = value;
    }

    /**
     * Order matters: prepareSave must fill the object-stream maps and take the trailer before
     * writeDocument lays out numbers. The document's isLinearizable flag is passed as
     * forceXrefTable, so when it is true the sections are written as tables rather than streams.
     */
    @Override
    public void save(PdfWriter writer, EngineDocument document, SaveOptions options) {
        prepareSave(writer, document, options);
        writeDocument(writer, document.isLinearizable());
    }

    /**
     * Prepares state shared by every later step. It repairs the cross-reference table if needed,
     * records the version and compression flag, finishes pages and takes the trailer. Then it maps
     * compressed objects to their object streams and groups the members by stream.
     */
    private void prepareSave(PdfWriter writer, EngineDocument document, SaveOptions options) {
        repairObjectRefs(document);
        int count = document.getXref().getEntryCount();
        this.objectNumberMap = new HashDictionary<Integer, Integer>(count);
        this.pageObjectsByGroup = new SimpleDictionary<ObjectId, GenericList<ObjectKey>>(count);
        this.sharedObjectsByPage = new SimpleDictionary<Integer, GenericList<Integer>>(count / 50);
        this.sharedGroupsByPage = new SimpleDictionary<ObjectKey, GenericList<ObjectId>>(count / 50);
        this.writtenObjects = new GenericList<PdfObjectRef>(count / 20);
        this.saveOptions = TypeHelper.cast(options, PdfSaveOptions.class);
        writer.seek(0L, 0);
        this.pdfVersion = document.getVersion();
        this.compressObjects = writer.getSettings().isCompress();
        // For an optimized document that can be linearized, the xref entries of the object streams
        // that members point to are removed. The member entries stay marked as being in their
        // stream.
        if (document.isLinearizable() && document.isOptimized()) {
            HashDictionary streamNumbers = new HashDictionary<Integer, Integer>();
            Iterator entries = document.getXref().getEntries().iterator();
            while (entries.hasNext()) {
                XrefEntry entry = (XrefEntry) entries.next();
                if (entry.isInObjectStream()) {
                    // The dictionary is used as a set, so a stream shared by many members is
                    // removed once.
                    streamNumbers.set_Item(entry.getObjectStreamNumber(), 1);
                }
            }
            Iterator keys = streamNumbers.getKeys().iterator();
            while (keys.hasNext()) {
                int streamNumber = TypeHelper.unbox(keys.next(), int.class).intValue();
                XrefEntry entry = document.getXref().getEntry(streamNumber, 0);
                document.getXref().removeEntry(entry);
            }
        }
        // Pages are finished before the xref and trailer are read, so the edits they carry are
        // part of what is later walked.
        finalizePages(document);
        this.documentObjects = document.getXref();
        this.catalog = getTrailer(document);
        // collectSharedObjects fills objectNumberMap, and the loop below inverts it per stream.
        // For example, members 3, 4 and 5 of stream 12 make sharedObjectsByPage[12] hold 3, 4 and
        // 5, and raise maxSharedGroup to 2.
        collectSharedObjects();
        Iterator keys = objectNumberMap.getKeys().iterator();
        while (keys.hasNext()) {
            int objectNumber = TypeHelper.unbox(keys.next(), int.class).intValue();
            int streamNumber = objectNumberMap.get_Item(objectNumber).intValue();
            if (!sharedObjectsByPage.containsKey(streamNumber)) {
                sharedObjectsByPage.setItem(Integer.valueOf(streamNumber), new GenericList<Integer>());
            }
            sharedObjectsByPage.getItem(Integer.valueOf(streamNumber)).addItem(objectNumber);
            maxSharedGroup = MathHelper.max(maxSharedGroup, sharedObjectsByPage.getItem(Integer.valueOf(streamNumber)).size() - 1);
        }
    }

    /**
     * Probes entries in order until one fails to load. Only a failure reported as an unrepaired
     * reference table causes a rebuild, after which probing stops. Any other failure propagates,
     * and a table whose objects all load is left as it is.
     */
    private void repairObjectRefs(EngineDocument document) {
        Iterator entries = document.getXref().getEntries().iterator();
        while (entries.hasNext()) {
            XrefEntry entry = (XrefEntry) entries.next();
            // Entries the registry no longer returns are skipped.
            if (document.getXref().getEntry(entry.getObjectNumber(), entry.getGeneration()) == null) {
                continue;
            }

            try {
                document.getXref().getObject(entry.getObjectNumber(), entry.getGeneration());
                continue;
            } catch (SystemException2 ex) {
                // The rebuild applies only to this exact pair of messages, with a non-null inner
                // exception that is not an InnerSystemException. In every other case the original
                // exception is rethrown.
                if (!StringHelper.equals(ex.getMessage(), "Object not found") ||
                        ex.getInnerException() == null || ex.getInnerException() instanceof InnerSystemException ||
                        !StringHelper.equals(ex.getInnerException().getMessage(), "Reference table is not repaired")) {
                    throw ex;
                }

                TypeHelper.cast(document.getXref(), XrefRegistry.class).rebuildXref();
            }

            break;
        }
    }

    /**
     * Pages are counted from 1 here, while page usage keys elsewhere in this class count from 0.
     */
    public void finalizePages(EngineDocument index) {
        // A page's edits stand in its dictionary already, so finishing a page is loading it.
        for (int i = 1; i <= index.getPageTree().getCount(); i++) {
            index.getPageTree().getPage(i).toDictionary();
        }
    }

    /**
     * Each call creates a new writer over the given stream with the document's compression flag.
     * Positions read afterwards come from that writer.
     */
    private void setStream(MemoryStream stream) {
        this.output = PdfObjectFactory.createMemoryWriter(stream);
        this.output.getSettings().setCompress(compressObjects);
    }

    /**
     * Returns output to the pass's main writer, so positions again count within the file being
     * written.
     */
    private void useMainWriter() {
        this.output = mainWriter;
    }

    /**
     * The catalog is the dictionary behind the trailer's Root entry.
     */
    private PdfDictionary getCatalog() {
        return catalog.getItem("Root").getDictionary();
    }

    /**
     * Builds the usage maps. It records which objects are reachable from each page, each trailer
     * key except Root, each catalog key and the catalog itself, after page attributes are pushed
     * down from Pages nodes. It runs once, because a non-empty sharedGroupsByPage makes later
     * calls return at once. Finally, members of object streams are replaced by their streams.
     */
    public void assignObjectNumbers() {
        if (sharedGroupsByPage.size() > 0) {
            return;
        }

        SimpleDictionary pages = new SimpleDictionary();
        int pageIndex = 0;
        Object[] os = { pages };
        int[] is = { 0 };
        // One-element arrays carry collectPageLeaves' stack of inherited values and its page
        // counter in and out.
        collectPageLeaves(catalog.getItem("Root").getDictionary().getItem("Pages").getDictionary(), os, is);
        pages = (SimpleDictionary) os[0];
        pageIndex = is[0];
        Iterator trailerKeyIterator = catalog.getKeys().iterator();
        while (trailerKeyIterator.hasNext()) {
            String s = (String) trailerKeyIterator.next();
            if (!"Root".equals(s)) {
                // The reader never decrypts the Encrypt dictionary, so it is walked as it is.
                collectReferences(new ObjectKey(ObjectKey.ObjectKind.TRAILER_KEY, s), catalog.getItem(s));

            }

        }

        PdfDictionary root = getCatalog();
        // Viewer preferences are filtered before the catalog's keys are walked, so dropped entries
        // reach no objects.
        filterViewerPreferences(root);
        Iterator rootKeyIterator = root.getKeys().iterator();
        while (rootKeyIterator.hasNext()) {
            String s = (String) rootKeyIterator.next();
            ContentItem value = root.getItem(s);
            boolean include = true;
            // A StructTreeRoot entry is walked unless its dictionary has a Type whose name differs
            // from StructTreeRoot. With no Type, or a Type that is not a name, it is walked.
            if ("StructTreeRoot".equals(s) && value.getDictionary() != null && value.getDictionary().containsKey("Type")) {
                ContentItem type = value.getDictionary().find("Type");
                if (type.toName() != null) {
                    include = "StructTreeRoot".equals(type.toName().getName());
                }

            }

            if (include) {
                collectReferences(new ObjectKey(ObjectKey.ObjectKind.ROOT_KEY, s), root.getItem(s));
            }

        }

        // The catalog object is recorded under the ROOT key by hand. Walking its keys records what
        // the catalog reaches, but not the catalog itself.
        ObjectKey rootKey = new ObjectKey(ObjectKey.ObjectKind.ROOT);
        ObjectId rootId = new ObjectId(root.getParentRef().getObjectNumber(), root.getParentRef().getGeneration());
        if (!sharedGroupsByPage.containsKey(rootKey)) {
            sharedGroupsByPage.setItem(rootKey, new GenericList<ObjectId>());
        }

        sharedGroupsByPage.getItem(rootKey).addItem(rootId);
        if (!pageObjectsByGroup.containsKey(rootId)) {
            pageObjectsByGroup.setItem(rootId, new GenericList<ObjectKey>());
        }

        pageObjectsByGroup.getItem(rootId).addItem(rootKey);
        // Swaps compressed members for their object streams in both maps.
        rebuildSharedGroups();
    }

    /**
     * Keeps only listed viewer preference keys, and only for a ViewerPreferences dictionary that
     * has a Type key. A missing entry, a non-dictionary, or a dictionary without Type is left as
     * it is. The kept pairs go into a new dictionary tied to the catalog's reference, which
     * replaces the old one; the entry is removed when none remain.
     */
    private void filterViewerPreferences(PdfDictionary root) {
        String s = "ViewerPreferences";
        ContentItem value = root.getItem(s);
        if (value == null) {
            return;
        }

        PdfDictionary prefs = value.getDictionary();
        if (prefs == null) {
            return;
        }

        if (!prefs.containsKey("Type")) {
            return;
        }

        // only the known viewer preference keys are kept
        PdfDictionary filtered = new PdfDictionary(root.getParentRef());
        Iterator iterator = prefs.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                // Each index from 0 to 16 copies the pair unchanged, and any other index drops it.
                switch (viewerPrefKeys.getIndex((String) pair.getKey())) {
                    case 0:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 1:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 2:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 3:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 4:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 5:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 6:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 7:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 8:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 9:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 10:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 11:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 12:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 13:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 14:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 15:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    case 16:
                        filtered.add((String) pair.getKey(), (ContentItem) pair.getValue());
                        break;
                    default:
                        break;
                }
            }
        } finally {
            // The iterator is disposed when it supports disposal, even if copying throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (filtered.getKeys().size() == 0) {
            root.remove(s);
            return;
        }

        root.set(s, filtered);
    }

    /**
     * Replaces every object that lives in an object stream by that stream (generation 0) in both
     * usage maps, so streams are placed as units. For example, if objects 7 and 8 sit in stream 20
     * and are reached from pages 0 and 3, stream 20 is listed under both page keys and its key
     * list holds both. Nothing changes when no object is compressed.
     */
    public void rebuildSharedGroups() {
        if (objectNumberMap.size() == 0) {
            return;
        }

        SimpleDictionary newGroups = new SimpleDictionary<ObjectKey, GenericList<ObjectId>>();
        SimpleDictionary newPageGroups = new SimpleDictionary<ObjectId, GenericList<ObjectKey>>();
        Iterator keyIterator = sharedGroupsByPage.getKeys().iterator();
        while (keyIterator.hasNext()) {
            ObjectKey key = (ObjectKey) keyIterator.next();
            Iterator idIterator = sharedGroupsByPage.getItem(key).iterator();
            while (idIterator.hasNext()) {
                ObjectId id = (ObjectId) idIterator.next();
                // Objects not in an object stream keep their own id.
                if (!objectNumberMap.containsKey(id.getObjectNumber())) {
                    if (!newGroups.containsKey(key)) {
                        newGroups.setItem(key, new GenericList<ObjectId>());
                    }

                    ((GenericList) newGroups.getItem(key)).addItem(id);
                    continue;
                }

                if (!newGroups.containsKey(key)) {
                    newGroups.setItem(key, new GenericList<ObjectId>());
                }

                ((GenericList) newGroups.getItem(key)).addItem(
                        new ObjectId(objectNumberMap.get_Item(Integer.valueOf(id.getObjectNumber())).intValue(), 0));
            }

        }

        Iterator groupIterator = pageObjectsByGroup.getKeys().iterator();
        while (groupIterator.hasNext()) {
            ObjectId id = (ObjectId) groupIterator.next();
            Iterator keyIterator2 = pageObjectsByGroup.getItem(id).iterator();
            while (keyIterator2.hasNext()) {
                ObjectKey key = (ObjectKey) keyIterator2.next();
                if (!objectNumberMap.containsKey(id.getObjectNumber())) {
                    if (!newPageGroups.containsKey(id)) {
                        newPageGroups.setItem(id, new GenericList<ObjectKey>());
                    }

                    ((GenericList) newPageGroups.getItem(id)).addItem(key);
                    continue;
                }

                ObjectId newId = new ObjectId(objectNumberMap.get_Item(Integer.valueOf(id.getObjectNumber())).intValue(), 0);
                if (!newPageGroups.containsKey(newId)) {
                    newPageGroups.setItem(newId, new GenericList<ObjectKey>());
                }

                ((GenericList) newPageGroups.getItem(newId)).addItem(key);
            }

        }

        // The rebuilt maps replace the old ones wholesale, so ids of compressed members no longer
        // appear.
        sharedGroupsByPage = newGroups;
        pageObjectsByGroup = newPageGroups;
    }

    /**
     * Walks everything reachable from item, recording each object under key through walkObject.
     * Direct values are handled at once, and references go through the queue. The recorded set is
     * local to this call, so an object is recorded once per key but may appear under many keys.
     * Only the starting item counts as first, which lets a starting page be walked while other
     * pages met on the way stop the walk.
     */
    public void collectReferences(ObjectKey key, ContentItem item) {
        HashDictionary recorded = new HashDictionary<ObjectId, Integer>();
        GenericQueue queue = new GenericQueue<ContentItem>();
        boolean first = true;
        queue.addItem(item);
        int maxSize = -1;
        while (queue.size() > 0) {
            if (maxSize == -1 || queue.size() > maxSize) {
                maxSize = queue.size();
            }

            walkObject(key, (ContentItem) queue.removeFirst(), recorded, first, queue);
            first = false;
        }

    }

    /**
     * True when item is a reference this walk has already recorded. A direct value is never
     * reported as recorded.
     */
    private boolean isReferenceRecorded(ContentItem item, HashDictionary<ObjectId, Integer> recorded) {
        if (item.getRef() != null) {
            PdfObjectRef ref = item.getRef();
            if (recorded.containsKey(new ObjectId(ref.getObjectNumber(), ref.getGeneration()))) {
                return true;
            }

        }

        return false;
    }

    /**
     * Handles one item of a walk. It records the item under key when it is a reference or a page,
     * then recurses into direct children and queues referenced children not yet recorded.
     */
    public void walkObject(ObjectKey key, ContentItem item, HashDictionary<ObjectId, Integer> recorded, boolean first, GenericQueue<ContentItem> queue) {
        int isPage = 0;
        // Resolving the reference first means an object that fails to load is logged and skipped,
        // along with everything under it.
        try {
            if (item.getRef() != null) {
                PdfObjectRef ref = item.getRef();
                ref.getRegistry().getObject(ref.getObjectNumber(), ref.getGeneration());
            }
        } catch (RuntimeException e) {
            LOGGER.log(Level.INFO, "Exception occur", e);
            return;
        }

        PdfDictionary dict = item.getDictionary();
        // A page is a dictionary whose Type is Page and whose Parent's Type is Pages. A page other
        // than the walk's start ends the walk before being recorded, so one page's key never takes
        // in another page or its objects.
        if (dict != null && dict.containsKey("Type") && dict.containsKey("Parent")) {
            PdfName parentType = null;
            PdfDictionary parent = dict.getItem("Parent").getDictionary();
            if (parent != null && parent.containsKey("Type")) {
                parentType = parent.getItem("Type").toName();
            }

            PdfName type = dict.getItem("Type").toName();
            if (type != null && parentType != null) {
                String s = type.getValue();
                String s1 = parentType.getValue();
                if ("Page".equals(s) && "Pages".equals(s1)) {
                    isPage = 1;
                    if (!first) {
                        return;
                    }

                }

            }

        }

        if (item.getRef() != null || isPage != 0) {
            PdfObjectRef ref = item.getRef();
            // A page given directly, not as a reference, is identified by the reference of the
            // object that holds it.
            if (ref == null && isPage != 0) {
                ref = item.getParentRef();
            }

            ObjectId id = new ObjectId(ref.getObjectNumber(), ref.getGeneration());
            if (recorded.containsKey(id)) {
                return;
            }

            // Only objects the registry can find are added to the maps. Every id is still marked
            // recorded, so it is not walked twice.
            if (getObjectByNumber(ref.getObjectNumber(), ref.getGeneration()) != null) {
                if (!sharedGroupsByPage.containsKey(key)) {
                    sharedGroupsByPage.setItem(key, new GenericList<ObjectId>());
                }

                sharedGroupsByPage.getItem(key).addItem(id);
                if (!pageObjectsByGroup.containsKey(id)) {
                    pageObjectsByGroup.setItem(id, new GenericList<ObjectKey>());
                }

                ((GenericList) getSharedPageGroup(pageObjectsByGroup, id)).addItem(key);
            }

            recorded.set_Item(id, 1);
        }

        // A reference may be queued more than once before it is recorded; the recorded check near
        // the top of this method then stops the repeat.
        if (item.getArray() != null) {
            ContentArray array = item.getArray();
            int count = array.size();

            for (int index = 0; index < count; index++) {
                ContentItem child = array.getItem(index);
                if (child.getRef() == null) {
                    walkObject(key, child, recorded, false, queue);
                } else if (!isReferenceRecorded(child, recorded)) {
                    queue.addItem(child);
                }

            }

        } else if (item.getDictionary() != null || item.getStream() != null) {
            PdfDictionary dict2 = item.getDictionary();
            Iterator iterator = dict2.getKeys().iterator();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                // A page's thumbnail is walked under its own THUMB key with the page's index, not
                // under the page.
                if (isPage != 0 && "Thumb".equals(s)) {
                    collectReferences(new ObjectKey(ObjectKey.ObjectKind.THUMB, key.getIndex()), dict2.getItem(s));
                    continue;
                }

                // Skipping Parent keeps the walk from climbing back into the page tree.
                if (isPage != 0 && "Parent".equals(s)) {
                    continue;
                }

                ContentItem child = dict2.getItem(s);
                if (child.getRef() == null) {
                    walkObject(key, child, recorded, false, queue);
                    continue;
                }

                if (!isReferenceRecorded(child, recorded)) {
                    queue.addItem(child);
                }

            }

        }

    }

    /**
     * Plain lookup of the key list for an id. Being static and synchronized, it locks on the
     * class, not on the map.
     */
    static private synchronized Object getSharedPageGroup(SimpleDictionary<ObjectId, GenericList<ObjectKey>> groups, ObjectId id) {
        return groups.getItem(id);
    }

    /**
     * Fills objectNumberMap from the cross-reference entries stored in object streams, and
     * registers each stream's member numbers. Page objects and the catalog are kept out of the map
     * but are still added as stream members.
     */
    private void collectSharedObjects() {
        Iterable entries = documentObjects.getEntries();
        HashDictionary pageRefs = new HashDictionary<Integer, Integer>();
        Iterator pageIterator = getPageObjects().iterator();
        while (pageIterator.hasNext()) {
            pageRefs.set_Item(((PdfDictionary) pageIterator.next()).getParentRef().getObjectNumber(), 0);
        }

        if (getCatalog().getRef() != null) {
            pageRefs.set_Item(getCatalog().getRef().getObjectNumber(), 0);
        }

        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            XrefEntry entry = (XrefEntry) entryIterator.next();
            // Entries with stream number 0, or not flagged as compressed, are skipped. So is a
            // member whose stream object the registry cannot return.
            if (entry.getObjectStreamNumber() == 0) {
                continue;
            }

            if (!entry.isInObjectStream() || getObjectByNumber(entry.getObjectStreamNumber(), 0) == null) {
                continue;
            }

            ObjectStream stream = documentObjects.getObjectStream(entry.getObjectStreamNumber());
            // An object stream the registry does not hold yet is created from the object named by
            // getStreamObjectNumber and registered. If that object cannot be found, the save fails
            // with "Can't find compressed object".
            if (stream == null) {
                int streamObjectNumber = documentObjects.getStreamObjectNumber(entry.getObjectStreamNumber());
                PdfObjectRef streamRef = getObjectByNumber(streamObjectNumber, 0);
                if (streamRef == null) {
                    throw new PdfException("Can't find compressed object");
                }

                stream = PdfObjectFactory.createReference(streamRef);
                documentObjects.addObjectStream(stream);
            }

            if (!pageRefs.containsKey(entry.getObjectNumber())) {
                objectNumberMap.set_Item(entry.getObjectNumber(), entry.getObjectStreamNumber());
            }

            stream.addObjectNumber(entry.getObjectNumber());
        }

    }

    /**
     * Walks the page tree depth-first. Each Pages node's own attributes are pushed onto per-key
     * stacks in os[0], each page receives the nearest value of every key it lacks, and the page is
     * walked under a PAGE key numbered by is[0]. For example, a top node with Resources R1 and
     * MediaBox M over a node with Resources R2 gives that node's pages R2 and M; other pages under
     * the top node get R1 and M.
     */
    private void collectPageLeaves(PdfDictionary node, Object[] os, int[] is) {
        // The stack dictionary must be supplied.
        if (os[0] == null) {
            throw new ArgumentNullException2("keyAncestors");
        }

        String s = node.getItem("Type").toName().getValue();
        if ("Pages".equals(s)) {
            GenericList keys = new GenericList<String>();

            Iterator iterator = node.getKeys().iterator();
            while (iterator.hasNext()) {
                String s1 = (String) iterator.next();
                if (!"Type".equals(s1) && !"Parent".equals(s1) && !"Kids".equals(s1) && !"Count".equals(s1)) {
                    keys.addItem(s1);
                }
            }

            // The node's own values go on top of the ones its pages inherit, and leave the node.
            SimpleDictionary ancestors = (SimpleDictionary) os[0];
            for (Object key : keys) {
                if (!ancestors.containsKey(key)) {
                    ancestors.setItem(key, new GenericList<ContentItem>());
                }
                ((GenericList) ancestors.getItem(key)).addItem(node.getItem((String) key));
            }

            ContentArray kids = node.getItem("Kids").getArray();
            int count = kids.size();

            for (int i = 0; i < count; i++) {
                collectPageLeaves(kids.getItem(i).getDictionary(), os, is);
            }

            // On the way back up, each pushed value is popped, an emptied stack is removed, and
            // the key is deleted from the node. Afterwards only pages carry these attributes.
            if (keys.size() > 0) {
                for (Object key : keys) {
                    GenericList values = (GenericList) ancestors.getItem(key);
                    values.removeAt(values.size() - 1);
                    if (values.size() == 0) {
                        ancestors.removeItemByKey(key);
                    }
                    node.remove((String) key);
                }
                keys.clear();
            }

        } else {
            // A node that is neither Pages nor Page stops the save with an exception.
            if (!"Page".equals(s)) {
                throw new CharacterException("Invalid Type in page tree");
            }

            // A page's own value wins; only keys it lacks take the top value of the stack.
            Iterator iterator = ((SimpleDictionary) os[0]).getKeys().iterator();
            while (iterator.hasNext()) {
                String s1 = (String) iterator.next();
                if (!node.containsKey(s1)) {
                    GenericList values = (GenericList) ((SimpleDictionary) os[0]).getItem(s1);
                    node.add(s1, (ContentItem) values.get_Item(values.size() - 1));
                }
            }
            // Pages are numbered from 0 in tree order, so page 0 is the first page.
            collectReferences(new ObjectKey(ObjectKey.ObjectKind.PAGE, is[0]), node);
            is[0]++;
        }
    }

    /**
     * Appends the low count bits of value, most significant first, emitting a byte whenever eight
     * are buffered. For example, with 6 bits pending, writing 5 in 3 bits first adds the top two
     * bits (binary 10), completing a byte, and the last bit 1 starts the next one. Bits of value
     * above count are ignored, and a count of 0 writes nothing.
     */
    private void writeBits(long value, int count) {
        while (count > 0) {
            int bits = MathHelper.min(count, 8 - bitCount);
            long part = value >> (count - bits) & ((1 << bits) - 1);
            bitBuffer <<= bits;
            bitBuffer |= part;
            this.bitCount += bits;
            count -= bits;

            if (bitCount == 8) {
                // With no output the completed byte is dropped, but the buffer is still reset.
                if (output != null) {
                    output.writeByte(TypeHelper.convertToPrimitive(Long.valueOf(bitBuffer), 11));
                }
                bitBuffer = 0L;
                bitCount = 0;
            }
        }
    }

    private void flushBits() {
        if (bitCount > 0) {
            output.writeByte(TypeHelper.convertToPrimitive(Long.valueOf(bitBuffer), 11));
            bitCount = 0;
            bitBuffer = 0L;
        }
    }

    /**
     * Fills the current byte with zero bits. For example, with 3 bits pending, 5 zeros are written
     * and the byte is emitted; at a byte boundary nothing is written.
     */
    private void padToByte() {
        if (bitCount == 0) {
            return;
        }

        writeBitField(0L, 8 - bitCount);
    }

    private void writeBitField(long value, int count) {
        writeBits(value, count);
    }

    /**
     * Writes the page offset hint table from pageHintHeader. The header is five 32-bit and eight
     * 16-bit fields (36 bytes), followed by one array per field across all pages, each padded to a
     * byte boundary. computePageOffsetHints must have run first, because its rows are read here.
     */
    private void writePageOffsetHints() {
        PageOffsetHeader header = pageHintHeader;
        writeBitField(header.getMinObjectsPerPage(), 32);
        writeBitField(header.getFirstPageOffset(), 32);
        writeBitField(header.getObjectsDeltaBits(), 16);
        writeBitField(header.getMinPageLength(), 32);
        writeBitField(header.getPageLengthDeltaBits(), 16);
        writeBitField(header.getMinContentOffset(), 32);
        writeBitField(header.getContentOffsetDeltaBits(), 16);
        writeBitField(header.getMinContentLength(), 32);
        writeBitField(header.getContentLengthDeltaBits(), 16);
        writeBitField(header.getSharedObjectBits(), 16);
        writeBitField(header.getSharedIdentifierBits(), 16);
        writeBitField(header.getSharedFlagBits(), 16);
        writeBitField(header.getSharedRefBits(), 16);
        int size = getPageObjects().size();
        GenericList infos = header.pageInfos;

        int i;
        int j;
        for (i = 0; i < size; i++) {
            // Per-page object counts are the deltas over the minimum, each in objectsDeltaBits
            // bits.
            writeBitField(header.pageInfos.get_Item(i).getObjectCount(),
                          header.getObjectsDeltaBits());
        }

        padToByte();

        for (i = 0; i < size; i++) {
            writeBitField(header.pageInfos.get_Item(i).getLength(),
                          header.getPageLengthDeltaBits());
        }

        padToByte();

        for (i = 0; i < size; i++) {
            writeBitField(header.pageInfos.get_Item(i).getSharedCount(),
                          header.getSharedObjectBits());
        }

        padToByte();

        // Each page's shared-object references are written as indexes into the shared object hint
        // table.
        for (i = 0; i < size; i++) {
            for (j = 0; j < ((PageObjectInfo) infos.get_Item(i)).getSharedCount(); j++) {
                writeBitField(((PageObjectInfo) infos.get_Item(i)).getSharedObjectIds().get_Item(j).intValue(),
                              header.getSharedIdentifierBits());
            }
        }

        padToByte();

        // computePageOffsetHints never sets the flag width, so it stays 0 and this array adds no
        // bits.
        for (i = 0; i < size; i++) {
            for (j = 0; j < ((PageObjectInfo) infos.get_Item(i)).getSharedCount(); j++) {
                writeBitField(((PageObjectInfo) infos.get_Item(i)).getSharedObjectFlags().get_Item(j).intValue(),
                              header.getSharedFlagBits());
            }
        }

        padToByte();

        // The content offset width is also never set and stays 0, so this array adds no bits
        // either.
        for (i = 0; i < size; i++) {
            writeBitField(header.pageInfos.get_Item(i).getPageNumber(),
                          header.getContentOffsetDeltaBits());
        }

        padToByte();

        // Content lengths repeat the page length deltas in the same width.
        for (i = 0; i < size; i++) {
            writeBitField(header.pageInfos.get_Item(i).getDeltaLength(),
                          header.getContentLengthDeltaBits());
        }

        padToByte();
    }

    /**
     * Writes the shared object hint table from pageHintTable. The header is seven fields (five
     * 32-bit and two 16-bit, 24 bytes), followed by per-entry length deltas, one-bit flags and
     * identifiers, each array byte-aligned. The field names differ from their use; see
     * PageHintTable.
     */
    private void writeSharedHints() {
        PageHintTable table = pageHintTable;
        writeBitField(table.getMinObjectsPerPage(), 32);
        writeBitField(table.getFirstPageOffset(), 32);
        writeBitField(table.getMinContentOffset(), 32);
        writeBitField(table.getItemCount(), 32);
        writeBitField(table.getMinPageLength(), 16);
        writeBitField(table.getObjectDeltaBits(), 32);
        writeBitField(table.getMinSharedId(), 16);
        int count = table.getItemCount();

        int i;
        // Lengths use minSharedId bits, the delta width set by computeSharedObjectHints.
        for (i = 0; i < count; i++) {
            writeBitField(table.items.get_Item(i).getObjectCount(),
                          table.getMinSharedId());
        }

        padToByte();

        // Flags take one bit each and stay 0, as SharedHintItem's constructor sets them.
        for (i = 0; i < count; i++) {
            writeBitField(table.items.get_Item(i).getSharedFlag(), 1);
        }

        padToByte();

        // Identifiers use minPageLength as their width. computeSharedObjectHints leaves that at 0,
        // so no bits are written.
        for (i = 0; i < count; i++) {
            writeBitField(table.items.get_Item(i).getSharedIdentifier(),
                          table.getMinPageLength());
        }

        padToByte();
    }

    /**
     * Writes the outline hint table as four 32-bit fields: the first object's number, its offset,
     * the object count and the group length.
     */
    private void writeSharedHeader(SharedHintHeader header) {
        writeBitField(header.getFirstObjectNumber(), 32);
        writeBitField(header.getFirstObjectOffset(), 32);
        writeBitField(header.getTotalCount(), 32);
        writeBitField(header.getFirstPageCount(), 32);
    }

    /**
     * Computes all hint values, then writes the tables into stream through a fresh writer, so the
     * offsets passed back count from the stream's start. The shared table always follows the page
     * table. The outline table is added, and its offset reported, only when an outline group
     * exists; otherwise the outline offset stays 0.
     */
    private void writeHintStream(MemoryStream stream, long[] sharedHintOffset, long[] outlineHintOffset) {
        computePageOffsetHints();
        computeSharedObjectHints();
        computeSharedHintHeader();
        setStream(stream);
        writePageOffsetHints();
        sharedHintOffset[0] = getPosition();
        writeSharedHints();
        outlineHintOffset[0] = 0L;
        if (sharedHintData.getTotalCount() > 0) {
            outlineHintOffset[0] = getPosition();
            writeSharedHeader(sharedHintData);
        }

    }

    /**
     * Collects leaf pages once and caches them. With an empty page tree the walk repeats on every
     * call.
     */
    private GenericList<PdfDictionary> getPageObjects() {
        if (pageNodes.size() == 0) {
            Object[] os = { pageNodes };
            collectPages(catalog.getItem("Root").getDictionary().getItem("Pages").getDictionary(), os);
            pageNodes = (GenericList) os[0];
        }
        return pageNodes;
    }

    /**
     * Depth-first collection of Page nodes in Kids order. Nodes of any other type are ignored,
     * whereas collectPageLeaves throws on them.
     */
    public static void collectPages(PdfDictionary node, Object[] os) {
        String s = node.getItem("Type").toName().getValue();
        if ("Pages".equals(s)) {
            ContentArray kids = node.getItem("Kids").getArray();
            int count = kids.size();
            for (int i = 0; i < count; i++) {
                collectPages(kids.getItem(i).getDictionary(), os);
            }
        } else if ("Page".equals(s)) {
            ((GenericList) os[0]).addItem(node);
        }
    }

    /**
     * Adds the byte lengths of count objects with consecutive new numbers, starting at start. For
     * example, start 5 and count 3 sum the lengths of objects 5, 6 and 7. It relies on a page's or
     * group's objects being numbered consecutively, as computeLayout arranges.
     */
    private int sumLengths(int start, int count) {
        int first = start;
        int total = 0;
        for (int i = 0; i < count; i++) {
            total = (int) (total + objectOffsets.get_Item(first + i).longValue());
        }
        return total;
    }

    /**
     * Number of bits needed for a non-negative value: 0 gives 0, 1 gives 1, 5 gives 3, and 8 gives
     * 4.
     */
    private static int bitLength(int value) {
        return value == 0 ? 0 : 1 + bitLength(value >> 1);
    }

    /**
     * Fills pageHintHeader from the per-page sections and the pass-1 object lengths. For each page
     * it takes the object count, byte length and shared-reference count, stores them as deltas
     * over the minimum, and sets bit widths from the spread. It must run after objects have been
     * written and renumbered, because lengths and offsets are read by new number.
     */
    public void computePageOffsetHints() {
        GenericList pages = getPageObjects();
        int size = pages.size();
        GenericList sections = sectionList.getSections();
        int minObjects = ((PageSection) sections.get_Item(0)).getObjectCount();
        int maxObjects = minObjects;
        int minLength = sumLengths(((PdfDictionary) pages.get_Item(0)).getParentRef().getObjectNumber(), minObjects);
        int maxLength = minLength;
        int maxShared = ((PageSection) sections.get_Item(0)).getSharedCount();
        PageOffsetHeader header = pageHintHeader;
        GenericList infos = header.pageInfos;
        // One row per page is appended on each call.
        for (int i = 0; i < size; i++) {
            infos.addItem(new PageObjectInfo());
        }
        // Section i describes page i. Its object count includes the page object itself, and the
        // length covers that many consecutively numbered objects starting at the page's number.
        for (int i = 0; i < size; i++) {
            int objectCount = ((PageSection) sections.get_Item(i)).getObjectCount();
            int length = sumLengths(((PdfDictionary) pages.get_Item(i)).getParentRef().getObjectNumber(), objectCount);
            int sharedCount = ((PageSection) sections.get_Item(i)).getSharedCount();
            minObjects = Math.min(minObjects, objectCount);
            maxObjects = Math.max(maxObjects, objectCount);
            minLength = Math.min(minLength, length);
            maxLength = Math.max(maxLength, length);
            maxShared = Math.max(maxShared, sharedCount);
            ((PageObjectInfo) infos.get_Item(i)).setObjectCount(objectCount);
            ((PageObjectInfo) infos.get_Item(i)).setLength(length);
            ((PageObjectInfo) infos.get_Item(i)).setSharedCount(sharedCount);
        }
        header.setMinObjectsPerPage(minObjects);
        int firstPageNumber = ((PdfDictionary) pages.get_Item(0)).getParentRef().getObjectNumber();
        header.setFirstPageOffset(xrefEntries.getItem(Integer.valueOf(firstPageNumber)).getOffset());
        // For example, pages with 3, 5 and 4 objects give a minimum of 3 and a width of
        // bitLength(2) = 2, so the stored values are 0, 2 and 1.
        header.setObjectsDeltaBits(bitLength(maxObjects - minObjects));
        header.setMinPageLength(minLength);
        header.setPageLengthDeltaBits(bitLength(maxLength - minLength));
        header.setSharedObjectBits(bitLength(maxShared));
        // The identifier width is sized for the number of shared hint table entries.
        header.setSharedIdentifierBits(bitLength(hintTable.getTotalCount()));
        header.setSharedRefBits(4);
        // Content lengths reuse the page length minimum and width.
        header.setContentLengthDeltaBits(header.getPageLengthDeltaBits());
        header.setMinContentLength(header.getMinPageLength());
        for (int i = 0; i < size; i++) {
            PageObjectInfo info = (PageObjectInfo) infos.get_Item(i);
            info.setObjectCount(info.getObjectCount() - minObjects);
            info.setLength(info.getLength() - minLength);
            info.setDeltaLength(info.getLength());
            for (int j = 0; j < ((PageSection) sections.get_Item(i)).getSharedCount(); j++) {
                // Shared references are the shared hint table indexes computed in computeOrdering,
                // each with flag 0.
                info.getSharedObjectIds().addItem(((PageSection) sections.get_Item(i)).getSharedObjectNumbers().get_Item(j));
                info.getSharedObjectFlags().addItem(0);
            }
        }
    }

    /**
     * Fills pageHintTable from the shared hint table entries: first-part objects, then objects
     * several later pages share. Each entry's byte length is stored as a delta over the smallest.
     * Entries hold numbers from before renumbering, so objectIndex maps them to the new numbers
     * that lengths are keyed by. For example, lengths 120, 95 and 300 give a minimum of 95, a
     * width of bitLength(205) = 8, and deltas 25, 0 and 205.
     */
    public void computeSharedObjectHints() {
        SharedHintTable table = this.hintTable;
        GenericList items = table.getItems();
        PageHintTable hints = pageHintTable;
        GenericList hintItems = hints.items;
        // Entry 0, the first page object, seeds the minimum and maximum.
        int minLength = sumLengths(objectIndex.get_Item(Integer.valueOf(((PageRef) items.get_Item(0)).getObjectNumber())).intValue(), 1);
        int maxLength = minLength;
        for (int i = 0; i < table.getTotalCount(); i++) {
            hintItems.addItem(new SharedHintItem());
        }
        for (int i = 0; i < table.getTotalCount(); i++) {
            int length = sumLengths(objectIndex.get_Item(Integer.valueOf(((PageRef) items.get_Item(i)).getObjectNumber())).intValue(), 1);
            minLength = MathHelper.min(minLength, length);
            maxLength = MathHelper.max(maxLength, length);
            ((SharedHintItem) hintItems.get_Item(i)).setObjectCount(length);
        }
        hints.setItemCount(table.getTotalCount());
        hints.setMinContentOffset(table.getFirstPartCount());
        // The first shared object's new number and offset are recorded only when entries exist
        // beyond the first part; otherwise both stay 0.
        if (hints.getItemCount() > hints.getMinContentOffset()) {
            hints.setMinObjectsPerPage(objectIndex.get_Item(Integer.valueOf(table.getFirstSharedObjectNumber())).intValue());
            hints.setFirstPageOffset(xrefEntries.getItem(Integer.valueOf(hints.getMinObjectsPerPage())).getOffset());
        }
        hints.setObjectDeltaBits(minLength);
        hints.setMinSharedId(bitLength(maxLength - minLength));
        for (int i = 0; i < table.getTotalCount(); i++) {
            ((SharedHintItem) hintItems.get_Item(i)).setObjectCount(((SharedHintItem) hintItems.get_Item(i)).getObjectCount() - minLength);
        }
    }

    /**
     * Fills sharedHintData from the outline group collected by collectOutlineObjects. It stores
     * the first object's new number and offset, the count, and the total length of that many
     * consecutively numbered objects. For example, a 3-object group renumbered from 40 sums the
     * lengths of 40, 41 and 42. It does nothing when no group was collected.
     */
    public void computeSharedHintHeader() {
        SharedHintHeader header = sharedHeader;
        if (header.getTotalCount() == 0) {
            return;
        }
        SharedHintHeader data = sharedHintData;
        data.setFirstObjectNumber(objectIndex.get_Item(Integer.valueOf(header.getFirstObjectNumber())).intValue());
        data.setFirstObjectOffset(xrefEntries.getItem(Integer.valueOf(data.getFirstObjectNumber())).getOffset());
        data.setTotalCount(header.getTotalCount());
        data.setFirstPageCount(sumLengths(objectIndex.get_Item(Integer.valueOf(header.getFirstObjectNumber())).intValue(), data.getTotalCount()));
    }

    /**
     * Appends the outline group to list: first the object behind the catalog's Outlines (or its
     * object stream), then the other ids in os[0], counting them in sharedHeader. Nothing is added
     * when Outlines is missing, direct, or refers to null.
     */
    public void collectOutlineObjects(GenericList<PdfObjectRef> list, Object[] os) {
        ContentItem outlines = getCatalog().getItem("Outlines");
        if (outlines != null && outlines.getRef() != null && !outlines.getRef().getValue().isNull()) {
            PdfObjectRef ref = outlines.getRef();
            if (objectNumberMap.containsKey(ref.getObjectNumber())) {
                ref = getObjectByNumber(objectNumberMap.get_Item(Integer.valueOf(ref.getObjectNumber())).intValue(), 0);
            }

            ObjectId id = new ObjectId(ref.getObjectNumber(), ref.getGeneration());
            sharedHeader.setFirstObjectNumber(id.getObjectNumber());
            sharedHeader.setTotalCount(1);
            ((GenericList) os[0]).removeItem(id);
            list.addItem(ref);

            for (ObjectId other : (Iterable<ObjectId>) (Iterable) os[0]) {
                list.addItem(getObjectById(other));
                sharedHeader.setTotalCount(sharedHeader.getTotalCount() + 1);
            }

            return;
        }

    }

    /**
     * Resolves a number and generation through the registry and returns the reference the value
     * belongs to, or null when the registry returns nothing.
     */
    PdfObjectRef getObjectByNumber(int objectNumber, int generation) {
        ContentItem value = documentObjects.getObject(objectNumber, generation);
        return value == null ? null : value.getParentRef();
    }

    PdfObjectRef getObjectById(ObjectId id) {
        return getObjectByNumber(id.getObjectNumber(), id.getGeneration());
    }

    /**
     * Decides where each object goes in the file. Each object is classified by its usage keys,
     * then placed into the five ordered lists, with per-page sections and the shared hint table
     * built along the way. Any inconsistency, such as a page object used elsewhere, an object left
     * unplaced or a count mismatch, throws.
     */
    public void computeOrdering() {
        PdfDictionary root = getCatalog();
        boolean outlinesFirst = false;
        ContentItem pageMode = root.getItem("PageMode");
        // Outlines go with the first page only when PageMode is the name UseOutlines and the
        // catalog has an Outlines entry.
        if (pageMode != null && pageMode.isName() && "UseOutlines".equals(pageMode.toName().getValue()) && root.containsKey("Outlines")) {
            outlinesFirst = true;
        }

        GenericList pageRefs = new GenericList<PdfObjectRef>();

        Iterator pageIterator = getPageObjects().iterator();
        while (pageIterator.hasNext()) {
            pageRefs.addItem(((PdfDictionary) pageIterator.next()).getParentRef());
        }

        // Catalog keys whose objects go into the catalog-level block ahead of the first page.
        // Sorting does not affect the lookups below.
        GenericList fixedKeys = new GenericList<String>();
        fixedKeys.addItem("ViewerPreferences");
        fixedKeys.addItem("PageMode");
        fixedKeys.addItem("Threads");
        fixedKeys.addItem("OpenAction");
        fixedKeys.addItem("AcroForm");
        fixedKeys.sort();
        GenericList firstPageList = new GenericList<ObjectId>();
        GenericList firstPageOnlyList = new GenericList<ObjectId>();
        GenericList firstPageSharedList = new GenericList<ObjectId>();
        HashSet pageSet = new HashSet();
        GenericList manySharedList = new GenericList<ObjectId>();
        GenericList thumbList = new GenericList<ObjectId>();
        GenericList multiThumbList = new GenericList<ObjectId>();
        GenericList remainingList = new GenericList<ObjectId>();
        GenericList outlineList = new GenericList<ObjectId>();
        GenericList rootList = new GenericList<ObjectId>();

        // sort every object into a part of the linearized file by the places that use it
        Iterator groupIterator = pageObjectsByGroup.getKeys().iterator();
        while (groupIterator.hasNext()) {
            ObjectId id = (ObjectId) groupIterator.next();
            GenericList groupKeys = pageObjectsByGroup.getItem(id);
            boolean firstPageFlag = false;
            boolean onFirstPage = false;
            int pageCount = 0;
            int thumbCount = 0;
            int otherCount = 0;
            boolean outlinesFlag = false;
            boolean rootFlag = false;

            Iterator keyIterator = groupKeys.iterator();
            while (keyIterator.hasNext()) {
                ObjectKey key = (ObjectKey) keyIterator.next();
                // Kinds: 0 is invalid, 1 is a page (index 0 being the first page), 2 a thumbnail,
                // 3 a trailer key, 4 a catalog key, and 5 the catalog itself.
                switch (key.getKind()) {
                    case 0:
                        throw new CharacterException("invalid user type");
                    case 1:
                        if (key.getIndex() == 0) {
                            onFirstPage = true;
                        } else {
                            pageCount += 1;
                        }
                        break;
                    case 2:
                        thumbCount += 1;
                        break;
                    case 3:
                        if ("Encrypt".equals(key.getName())) {
                            firstPageFlag = true;
                        } else {
                            otherCount += 1;
                        }
                        break;
                    case 4:
                        if (fixedKeys.containsItem(key.getName())) {
                            firstPageFlag = true;
                        } else if ("Outlines".equals(key.getName())) {
                            outlinesFlag = true;
                        } else if (((PdfObjectRef) pageRefs.get_Item(0)).getObjectNumber() != id.getObjectNumber()) {
                            otherCount += 1;
                        }
                        break;
                    case 5:
                        rootFlag = true;
                        break;
                    default:
                        break;
                }
            }

            // Earlier tests win, in this order: catalog, outlines, catalog-level keys, first page
            // only, first page shared, one later page only, several later pages, one thumbnail
            // only, several thumbnails, then the rest. For example, an object used by pages 0 and
            // 2 goes to firstPageSharedList even though page 2 also uses it.
            if (rootFlag) {
                rootList.addItem(id);
            } else if (outlinesFlag) {
                outlineList.addItem(id);
            } else if (firstPageFlag) {
                firstPageList.addItem(id);
            } else if (onFirstPage && otherCount == 0 && pageCount == 0 && thumbCount == 0) {
                firstPageOnlyList.addItem(id);
            } else if (onFirstPage) {
                firstPageSharedList.addItem(id);
            } else if (pageCount == 1 && otherCount == 0 && thumbCount == 0) {
                pageSet.add(id);
            } else if (pageCount > 1) {
                manySharedList.addItem(id);
            } else if (thumbCount == 1 && otherCount == 0) {
                thumbList.addItem(id);
            } else if (thumbCount > 1) {
                multiThumbList.addItem(id);
            } else {
                remainingList.addItem(id);
            }

        }

        int size = pageRefs.size();
        this.linHeader.setPageCount(size);
        // rootList's first id is the catalog, recorded under the ROOT key in assignObjectNumbers.
        this.firstPageObjects.addItem(getObjectById((ObjectId) rootList.get_Item(0)));
        GenericList deferred = new GenericList<PdfObjectRef>();

        // Fonts and encodings among the catalog-level objects come first, then the rest in their
        // listed order.
        Iterator firstPageIterator = firstPageList.iterator();
        while (firstPageIterator.hasNext()) {
            PdfObjectRef ref = getObjectById((ObjectId) firstPageIterator.next());
            if (ref.getDictionary() != null && ref.getDictionary().containsKey("Type") &&
                    ref.getDictionary().find("Type").toName() != null &&
                    ("Encoding".equals(ref.getDictionary().find("Type").toName().getName()) ||
                     "Font".equals(ref.getDictionary().find("Type").toName().getName()))) {
                this.firstPageObjects.addItem(ref);
                continue;
            }
            deferred.addItem(ref);
        }

        Iterator deferredIterator = deferred.iterator();
        while (deferredIterator.hasNext()) {
            this.firstPageObjects.addItem((PdfObjectRef) deferredIterator.next());
        }

        ObjectId firstId = new ObjectId(((PdfObjectRef) pageRefs.get_Item(0)).getObjectNumber(), ((PdfObjectRef) pageRefs.get_Item(0)).getGeneration());
        // The first page object must be used by the first page alone. It then leads the first
        // part.
        if (!firstPageOnlyList.containsItem(firstId)) {
            throw new CharacterException("First page object is not in six part");
        }

        firstPageOnlyList.removeItem(firstId);
        this.linHeader.setFirstPageObjectNumber(((PdfObjectRef) pageRefs.get_Item(0)).getObjectNumber());
        ((GenericList) this.firstPartObjects).addItem(pageRefs.get_Item(0));

        Iterator onlyIterator = firstPageOnlyList.iterator();
        while (onlyIterator.hasNext()) {
            this.firstPartObjects.addItem(getObjectById((ObjectId) onlyIterator.next()));
        }

        Iterator sharedIterator = firstPageSharedList.iterator();
        while (sharedIterator.hasNext()) {
            this.firstPartObjects.addItem(getObjectById((ObjectId) sharedIterator.next()));
        }

        // With outlines first, the outline group joins the first part and counts toward page 0's
        // section.
        if (outlinesFirst) {
            Object[] os = new Object[] { outlineList };
            collectOutlineObjects(this.firstPartObjects, os);
            outlineList = (GenericList) os[0];
        }

        // Section 0 covers the whole first part.
        this.sectionList.getSections().addItem(new PageSection());
        this.sectionList.getSections().get_Item(0).setObjectCount(this.firstPartObjects.size());

        // Each later page object must be used by that page alone. Its section starts with the page
        // object, then adds the objects of its usage key that no other key uses, in the order the
        // walk reached them.
        for (int page = 1; page < size; page++) {
            ObjectId pageId = new ObjectId(((PdfObjectRef) pageRefs.get_Item(page)).getObjectNumber(), ((PdfObjectRef) pageRefs.get_Item(page)).getGeneration());
            if (!pageSet.contains(pageId)) {
                throw new CharacterException(StringHelper.concatObjects(new Object[] { "Page object for page ", Integer.valueOf(page), " is not in seven part" }));
            }

            pageSet.remove(pageId);
            ((GenericList) this.pageSectionObjects).addItem(pageRefs.get_Item(page));
            if (this.sectionList.getSections().size() <= page) {
                this.sectionList.getSections().addItem(new PageSection());
            }

            this.sectionList.getSections().get_Item(page).setObjectCount(1);
            ObjectKey key = new ObjectKey(ObjectKey.ObjectKind.PAGE, page);

            Iterator memberIterator = sharedGroupsByPage.getItem(key).iterator();
            while (memberIterator.hasNext()) {
                ObjectId member = (ObjectId) memberIterator.next();
                if (pageSet.contains(member)) {
                    pageSet.remove(member);
                    this.pageSectionObjects.addItem(getObjectById(member));
                    this.sectionList.getSections().get_Item(page).setObjectCount(this.sectionList.getSections().get_Item(page).getObjectCount() + 1);
                }
            }
        }

        // Every single-page object must have been placed under its page.
        if (pageSet.size() > 0) {
            throw new CharacterException("Array is not empty after generation of seven part");
        }

        Iterator manyIterator = manySharedList.iterator();
        while (manyIterator.hasNext()) {
            this.otherObjects.addItem(getObjectById((ObjectId) manyIterator.next()));
        }

        // Objects reached from the catalog's Pages key that fell into the remaining class go first
        // in the last block.
        Iterator pagesKeyIterator = sharedGroupsByPage.getItem(new ObjectKey(ObjectKey.ObjectKind.ROOT_KEY, "Pages")).iterator();
        while (pagesKeyIterator.hasNext()) {
            ObjectId id = (ObjectId) pagesKeyIterator.next();
            if (remainingList.containsItem(id)) {
                remainingList.removeItem(id);
                this.pageObjects.addItem(getObjectById(id));
            }
        }

        // Thumbnails are placed in page order. First comes a page's thumbnail object, or its
        // object stream if it is compressed; then come the objects its THUMB key reaches that only
        // that thumbnail uses.
        for (int page = 0; page < size; page++) {
            ContentItem thumb = ((PdfObjectRef) pageRefs.get_Item(page)).getDictionary().getItem("Thumb");
            if (thumb != null && !thumb.isNull()) {
                PdfObjectRef ref = thumb.getRef();
                if (objectNumberMap.containsKey(ref.getObjectNumber())) {
                    ref = getObjectByNumber(objectNumberMap.get_Item(Integer.valueOf(ref.getObjectNumber())).intValue(), 0);
                }

                ObjectId thumbId = new ObjectId(ref.getObjectNumber(), ref.getGeneration());
                if (thumbList.contains(thumbId)) {
                    thumbList.removeItem(thumbId);
                    this.pageObjects.addItem(ref);
                }

                Iterator thumbIterator = sharedGroupsByPage.getItem(new ObjectKey(ObjectKey.ObjectKind.THUMB, page)).iterator();
                while (thumbIterator.hasNext()) {
                    ObjectId member = (ObjectId) thumbIterator.next();
                    if (thumbList.containsItem(member)) {
                        thumbList.removeItem(member);
                        this.pageObjects.addItem(getObjectById(member));
                    }
                }
            }
        }

        // Every single-thumbnail object must have been placed.
        if (thumbList.size() > 0) {
            throw new CharacterException("Array is not empty after placing thumbnails");
        }

        Iterator multiThumbIterator = multiThumbList.iterator();
        while (multiThumbIterator.hasNext()) {
            pageObjects.addItem(getObjectById((ObjectId) multiThumbIterator.next()));
        }

        if (!outlinesFirst) {
            Object[] os = new Object[] { outlineList };
            collectOutlineObjects(pageObjects, os);
            GenericList collected = (GenericList) os[0];
        }

        Iterator remainingIterator = remainingList.iterator();
        while (remainingIterator.hasNext()) {
            pageObjects.addItem(getObjectById((ObjectId) remainingIterator.next()));
        }

        // The sizes of the five lists must add up to the number of grouped objects.
        if (firstPageObjects.size() + firstPartObjects.size() + pageSectionObjects.size() + otherObjects.size() + pageObjects.size() != pageObjectsByGroup.size()) {
            throw new CharacterException("Number of placed objects is not correct");
        }

        // The shared hint table lists first-part objects, then otherObjects, and indexMap gives
        // each object number's position in it. For example, with 4 first-part objects, the first
        // object of otherObjects gets index 4.
        HashDictionary indexMap = new HashDictionary<Integer, Integer>();
        this.hintTable.setFirstPartCount(firstPartObjects.size());
        this.hintTable.setTotalCount(hintTable.getFirstPartCount() + otherObjects.size());
        GenericList pageHintItems = this.hintTable.getItems();

        Iterator firstPartIterator = firstPartObjects.iterator();
        while (firstPartIterator.hasNext()) {
            int objectNumber = ((PdfObjectRef) firstPartIterator.next()).getObjectNumber();
            indexMap.addItem(Integer.valueOf(objectNumber), Integer.valueOf(pageHintItems.size()));
            pageHintItems.addItem(new PageRef(objectNumber));
        }

        if (otherObjects.size() > 0) {
            this.hintTable.setFirstSharedObjectNumber(this.otherObjects.get_Item(0).getObjectNumber());

            Iterator otherIterator = otherObjects.iterator();
            while (otherIterator.hasNext()) {
                int objectNumber = ((PdfObjectRef) otherIterator.next()).getObjectNumber();
                indexMap.addItem(Integer.valueOf(objectNumber), Integer.valueOf(pageHintItems.size()));
                pageHintItems.addItem(new PageRef(objectNumber));
            }

        }

        // A later page's shared references are the objects of its key that more than one key uses
        // and that have a place in the shared hint table. Objects outside the table are skipped.
        for (int page = 1; page < size; page++) {
            PageSection section = sectionList.getSections().get_Item(page);
            ObjectKey key = new ObjectKey(ObjectKey.ObjectKind.PAGE, page);

            Iterator memberIterator = sharedGroupsByPage.getItem(key).iterator();
            while (memberIterator.hasNext()) {
                ObjectId member = (ObjectId) memberIterator.next();
                if (pageObjectsByGroup.getItem(member).size() > 1 && indexMap.containsKey(member.getObjectNumber())) {
                    int index = (Integer) indexMap.get_Item(member.getObjectNumber());
                    section.setSharedCount(section.getSharedCount() + 1);
                    section.getSharedObjectNumbers().addItem(index);
                }
            }
        }

    }

    /**
     * Numbers the given objects in list order through writeObjectEntry. Nothing is written to
     * output here.
     */
    private void writeObjects(GenericList<PdfObjectRef> objects) {
        Iterator iterator = objects.iterator();
        while (iterator.hasNext()) {
            writeObjectEntry((PdfObjectRef) iterator.next());
        }
    }

    /**
     * Gives an object the next number from objectLimit unless it already has one, and appends it
     * to writtenObjects. For a compressed object, its object stream is numbered instead. A page
     * dictionary is recognized by Type Page and numbered through the reference holding it; other
     * direct values are ignored. For example, with objectLimit 7, object 42 gets 7 and objectLimit
     * becomes 8.
     */
    private void writeObjectEntry(ContentItem item) {
        int isPage = 0;
        if (item.getDictionary() != null && item.getDictionary().containsKey("Type")) {
            PdfName type = item.getDictionary().getItem("Type").toName();
            if (type != null && "Page".equals(type.getValue())) {
                isPage = 1;
            }

        }

        if (item.getRef() != null || isPage != 0) {
            PdfObjectRef ref;
            if (isPage != 0) {
                ref = item.getParentRef();
            } else {
                ref = item.getRef();
            }

            int objectNumber = ref.getObjectNumber();
            if (!objectIndex.containsKey(objectNumber)) {
                if (objectNumberMap.containsKey(objectNumber)) {
                    // The member's object stream is looked up and numbered in its place.
                    writeObjectEntry(getObjectByNumber(objectNumberMap.get_Item(Integer.valueOf(objectNumber)).intValue(), 0));
                } else {
                    writtenObjects.addItem(ref);
                    int next = getObjectLimit();
                    setObjectLimit(next + 1);
                    objectIndex.set_Item(ref.getObjectNumber(), next);
                }
            }

        }

    }

    /**
     * Reserves consecutive numbers for the members of the object stream with this original number,
     * in member order; any other number is ignored. For example, members 3, 4 and 5 with
     * objectLimit 12 get 12, 13 and 14.
     */
    private void writeObjectsByGroup(int streamNumber) {
        if (!sharedObjectsByPage.containsKey(streamNumber)) {
            return;
        }

        Iterator iterator = sharedObjectsByPage.getItem(Integer.valueOf(streamNumber)).iterator();
        while (iterator.hasNext()) {
            int objectNumber = (Integer) iterator.next();
            int next = getObjectLimit();
            setObjectLimit(next + 1);
            objectIndex.set_Item(objectNumber, next);
        }

    }

    /**
     * Writes the version with one decimal, such as %PDF-1.4 for 1.4, then a comment line of four
     * non-ASCII characters and a blank line. The header is identical in both passes.
     */
    private void writeHeader() {
        writeString(StringHelper.format("%PDF-{0}\n%\u00e2\u00e3\u00cf\u00d3\n\n",
                new Object[] { Double.format(pdfVersion, "0.0", CultureInfo.getInvariant()) }));
    }

    /**
     * Records the current position as a type 1 row for objectNumber. A number of 0 takes the next
     * number from objectLimit instead.
     */
    private void recordObjectOffset(int objectNumber) {
        if (objectNumber == 0) {
            int next = getObjectLimit();
            setObjectLimit(next + 1);
            objectNumber = next;
        }

        xrefEntries.setItem(Integer.valueOf(objectNumber), new XrefEntryPlaceholder(1, getPosition(), 0));
    }

    /**
     * Ends an object with a newline and stores its length from its recorded offset to here, so
     * lengths include that newline. recordObjectOffset must already have run for the same number.
     */
    private void recordObjectLength(int objectNumber) {
        writeNewline();
        objectOffsets.set_Item(objectNumber, getPosition() - xrefEntries.get_Item(objectNumber).getOffset());
    }

    private void writeNewline() {
        output.writeByte(NEWLINE_BYTE);
    }

    private void writeString(String s) {
        output.writeString(s);
    }

    private void writeLong(long value) {
        output.writeString(NumberFormat.toString(value));
    }

    /**
     * Copies stream from its start to output in 32 KB chunks until a read returns 0 or less.
     */
    private void copyStream(MemoryStream stream) {
        stream.seek(0L, 0);
        byte[] bs = new byte[32768];

        while (true) {
            int read = stream.read(bs, 0, bs.length);
            if (read <= 0) {
                return;
            }

            output.writeBytes(bs, 0, read);
        }
    }

    private void writeBytes(byte[] bs) {
        output.writeBytes(bs, 0, bs.length);
    }

    private long getPosition() {
        return output.getPosition();
    }

    /**
     * Pads with single spaces; a zero or negative count writes nothing. It keeps fields at the
     * same width in both passes.
     */
    private void writeSpaces(long count) {
        for (int i = 0; i < count; i++) {
            writeString(" ");
        }

    }

    /**
     * Spaces reserved after a pass-1 xref stream: 26, plus 5 for every started 16384 bytes of
     * stream. For example, 100 bytes reserve 31 and 20000 bytes reserve 36.
     */
    private long estimateHeaderSize(long length) {
        return 26L + 5L * ((length + 16383L) / 16384L);
    }

    /**
     * Writes an object and records its xref row; only mode -1 does anything. The first call for a
     * number serializes the object and remembers its byte range in sourceStream. Later calls copy
     * those exact bytes, so every object keeps its size. The offset is recorded anew each time,
     * which gives pass 2 its true positions.
     */
    private void writeObject(PdfObjectRef ref, int mode) {
        int objectNumber = ref.getObjectNumber();
        if (mode == -1) {
            recordObjectOffset(objectNumber);
            if (offsetCache.containsKey(objectNumber)) {
                ByteRange range = offsetCache.get_Item(objectNumber);
                byte[] bs = new byte[(int) (range.getEndOffset() - range.getStartOffset())];

                try {
                    sourceStream.seek(range.getStartOffset(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sourceStream.read(bs, 0, bs.length);
                writeBytes(bs);
            } else {
                ByteRange range = new ByteRange();
                range.setStartOffset(getPosition());
                // When the object is an object stream, the matching group is found by comparing
                // each group's new number with this object's number. Its members then get type 2
                // rows pointing here, with their index in the stream's member order.
                ObjectStream stream = documentObjects.getObjectStream(objectNumber);
                search: {
                    if (stream != null) {
                        Iterator iterator = sharedObjectsByPage.getKeys().iterator();
                        while (iterator.hasNext()) {
                            int streamNumber = (Integer) iterator.next();
                            int index = 0;
                            if (objectIndex.get_Item(Integer.valueOf(streamNumber)).intValue() != objectNumber) {
                                continue;
                            }

                            stream.reset();
                            int[] members = stream.getObjectNumbers();
                            for (Integer member : members) {
                                xrefEntries.setItem(Integer.valueOf(member.intValue()), new XrefEntryPlaceholder(2, objectNumber, index));
                                index++;
                            }

                            break search;
                        }
                    }
                }

                // Serialization happens only on the first write of a number; the byte range is
                // kept for the copy in pass 2.
                ObjectSerializer.getInstance().serialize(output, ref);
                range.setEndOffset(getPosition());
                offsetCache.setItem(Integer.valueOf(objectNumber), range);
            }

            recordObjectLength(objectNumber);
        }

    }

    /**
     * Bytes needed for a value: 0 gives 0, 255 gives 1, 256 gives 2, and 70000 gives 3.
     */
    private static int byteCount(long value) {
        int count = 0;

        for (; value != 0L; value >>= 8) {
            count++;
        }

        return count;
    }

    /**
     * Writes the low width bytes of value, most significant first. For example, 70000 in 3 bytes
     * is 01 11 70 in hex. Widths up to 64 fit the buffer.
     */
    private void writeNumber(long value, int width) {
        byte[] bs = new byte[64];

        int i;
        for (i = 0; i < width; i++) {
            bs[width - i - 1] = (byte) (value & 0xffL);
            value >>= 8;
        }

        for (i = 0; i < width; i++) {
            output.writeByte(bs[i]);
        }

    }

    /**
     * Writes a trailer value. A reference becomes "N 0 R" padded with spaces to 15 characters, so
     * a number changed by renumbering still fits the same space; "12 0 R" gets 9 spaces. Other
     * values go through the dictionary value writer.
     */
    private void writeObjectValue(ContentItem item) {
        if (!hintsWritten) {
            writeObjectEntry(item);
        }

        if (item.getRef() != null) {
            int objectNumber = item.getRef().getObjectNumber();
            long position = getPosition();
            writeLong(objectNumber);
            writeString(" 0 R");
            writeSpaces(position + 15L - getPosition());
        } else {
            PdfObjectFactory.createDictionaryValueWriter().write(output, item);
        }

    }

    private boolean containsString(String[] ss, String s) {
        for (String candidate : ss) {
            if (StringHelper.equals(candidate, s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the trailer keys. inStream skips the "trailer <<" opening because an xref stream's
     * dictionary is already open; both forms close with " >>". Mode 1, used for the main section,
     * writes only Size and ID. Other modes copy the document trailer except trailerKeys, writing
     * the given size for Size.
     */
    private void writeTrailer(int mode, long size, long prevOffset, boolean inStream) {
        if (!inStream) {
            writeString(TRAILER_START);
        }

        writeString(NEWLINE);
        if (mode == 1) {
            writeString(StringHelper.format(" /Size {0}   /ID [<{1}><{2}>] \n", new Object[] { Long.valueOf(size), writeNumberToHex(getDocumentIdA()), writeNumberToHex(getDocumentIdB()) }));
        } else {
            writeString(StringHelper.format("   /ID [<{0}><{1}>] \n", new Object[] { writeNumberToHex(getDocumentIdA()), writeNumberToHex(getDocumentIdB()) }));
            // Size is added when missing so the loop below always emits it. The stored value is
            // never written; size is written instead.
            if (!catalog.containsKey("Size")) {
                catalog.set("Size", new PdfNumber(0.0));
            }

            Iterator iterator = catalog.getKeys().iterator();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                if (containsString(trailerKeys, s)) {
                    continue;
                }

                writeString(StringHelper.format("   /{0} ", new Object[] { s }));
                if ("Size".equals(s)) {
                    writeLong(size);
                    // In mode 0, Size is followed by Prev, padded to 11 characters from the start
                    // of the number, so pass 2's value fits the pass-1 space.
                    if (mode == 0) {
                        writeString(PREV_KEY);
                        long position = getPosition();
                        writeLong(prevOffset);
                        writeSpaces(position + 11L - getPosition());
                    }
                } else {
                    writeObjectValue(catalog.getItem(s));
                }

                writeString(NEWLINE);
            }

        }

        writeString(" >>");
    }

    /**
     * Builds the hint stream object into target. The hint tables are first written to a scratch
     * stream, then deflated and wrapped with /S (the shared table's offset), an optional /O (the
     * outline table's offset) and /Length. The row and length recorded for objectNumber are
     * relative to target, so writeDocument restores the real offset afterwards.
     */
    private void writeHintStreamObject(int objectNumber, MemoryStream target) {
        MemoryStream hintData = new MemoryStream();
        setStream(hintData);
        long sharedOffset = 0L;
        long outlineOffset = 0L;
        long[] ls = new long[] { 0L };
        long[] ls1 = new long[] { 0L };
        writeHintStream(hintData, ls, ls1);
        sharedOffset = ls[0];
        outlineOffset = ls1[0];
        setStream(target);
        recordObjectOffset(objectNumber);
        writeString(Integer.toString(objectNumber));
        writeString(" 0 obj\n");
        byte[] bs = DeflaterFactory.create(2).encode(hintData.toArray());
        long length = bs.length;
        writeString("<</Filter /FlateDecode /S ");
        writeLong(sharedOffset);
        if (outlineOffset != 0L) {
            writeString("/O ");
            writeLong(outlineOffset);
        }

        writeString("/Length ");
        writeString(Long.toString(length));
        writeString(">>\nstream\n");
        writeBytes(bs);
        writeString("\nendstream");
        recordObjectLength(objectNumber);
        writeString("\nendobj\n");
        writeString(NEWLINE);
    }

    /**
     * Writes a whole table from first to last, with real offsets and no shifting.
     */
    private long writeXrefTable(int mode, int first, int last, int size) {
        return writeXrefSection(mode, first, last, size, 0L, false, 0, 0L, 0);
    }

    /**
     * Writes "xref", one subsection header, its rows and the trailer. Returns the position just
     * after the subsection's first number and count, before the rows.
     */
    private long writeXrefSection(int mode, int first, int last, long size, long prevOffset, boolean noOffsets, int skipNumber, long threshold, int shift) {
        TextBuilder2 header = new TextBuilder2();
        header.append("xref\n");
        header.appendInt(first);
        header.append(" ");
        header.appendInt(last - first + 1);
        writeString(header.toString());
        long position = getPosition();
        writeString(buildXrefEntries(header, first, last, noOffsets, skipNumber, threshold, shift));
        writeTrailer(mode, size, prevOffset, false);
        return position;
    }

    /**
     * Builds 20-byte rows. Object 0 is the free-list head; every other number is an in-use row
     * with generation 0. noOffsets writes zeros, so only the space is reserved; otherwise offsets
     * come from xrefEntries, or 0 when absent. Offsets at or past threshold, except skipNumber's
     * own, grow by shift. For example, with the hint stream at 4000 and 700 bytes long, an object
     * at 5000 is listed at 5700.
     */
    private String buildXrefEntries(TextBuilder2 header, int first, int last, boolean noOffsets, int skipNumber, long threshold, int shift) {
        TextBuilder2 entries = new TextBuilder2();
        entries.append(NEWLINE);

        for (int number = first; number <= last; number++) {
            if (number == 0) {
                entries.append("0000000000 65535 f \n");
            } else {
                long offset = 0L;
                if (!noOffsets) {
                    XrefEntryPlaceholder entry = xrefEntries.getItem(Integer.valueOf(number));
                    if (entry != null) {
                        offset = entry.getOffset();
                        if (skipNumber != 0 && number != skipNumber && offset >= threshold) {
                            offset += (long) shift;
                        }

                    }
                }

                entries.append(NumberFormat.format(offset, "0000000000"));
                entries.append(" 00000 n \n");
            }
        }

        return entries.toString();
    }

    /**
     * Writes an xref stream object and returns one less than the position where it starts. Rows go
     * into a scratch stream first, so the dictionary can state their final length; writeTrailer
     * then adds trailer keys and closes the dictionary. shift applies as it does in
     * buildXrefEntries.
     */
    private long writeXrefStream(int objectNumber, long maxNumber, long maxOffset, int mode, int first, int last, long size, long prevOffset, long skipNumber, long threshold, long shift, boolean uncompressed) {
        long start = getPosition() - 1L;
        // The offset width fits both the largest shifted offset and the largest object number. For
        // example, a largest offset of 70000 and a largest number of 200 give 3 bytes.
        int offsetWidth = Math.max(byteCount(maxOffset + shift), byteCount(maxNumber));
        // The third field is at least one byte wide and wide enough for the largest member index.
        // It holds the member index for type-2 entries and 0 otherwise.
        int indexWidth = Math.max(byteCount(1L), byteCount(maxSharedGroup));
        // The stream's own row is set before the rows are written, so the stream lists itself.
        xrefEntries.setItem(Integer.valueOf(objectNumber), new XrefEntryPlaceholder(1, getPosition(), 0));
        MemoryStream entryData = new MemoryStream();
        setStream(entryData);
        writeXrefStreamEntries(first, last, skipNumber, threshold, shift, offsetWidth, indexWidth);
        useMainWriter();
        byte[][] bs = new byte[][] { null };
        writeString(buildXrefStreamDict(uncompressed, entryData, objectNumber, first, last, size, offsetWidth, indexWidth, bs));
        byte[] data = bs[0];
        writeTrailer(mode, size, prevOffset, true);
        writeString("\nstream\n");
        writeBytes(data);
        writeString("\nendstream");
        recordObjectLength(objectNumber);
        writeString("\nendobj\n");
        return start;
    }

    /**
     * One row per number. Absent numbers get type 0 with zero fields; type 1 gives the offset,
     * shifted like table rows; type 2 gives the stream number and member index. For example,
     * widths 1, 3 and 1 with offset 70000 give 01 01 11 70 00.
     */
    private void writeXrefStreamEntries(int first, int last, long skipNumber, long threshold, long shift, int offsetWidth, int indexWidth) {
        for (int number = first; number <= last; number++) {
            Object o = null;
            XrefEntryPlaceholder entry;
            if (xrefEntries.containsKey(number)) {
                entry = xrefEntries.get_Item(number);
            } else {
                entry = new XrefEntryPlaceholder();
            }

            switch (entry.getType()) {
                case 0:
                    writeNumber(0L, 1);
                    writeNumber(0L, offsetWidth);
                    writeNumber(0L, indexWidth);
                    break;
                case 1: {
                    long offset = entry.getOffset();
                    if (skipNumber != 0L && number != skipNumber && offset >= threshold) {
                        offset += shift;
                    }

                    writeNumber(1L, 1);
                    writeNumber(offset, offsetWidth);
                    writeNumber(0L, indexWidth);
                    break;
                }
                case 2:
                    writeNumber(2L, 1);
                    writeNumber(entry.getIndex(), offsetWidth);
                    writeNumber(entry.getGenerationIndex(), indexWidth);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns the opening of the xref stream dictionary, left open for writeTrailer, and hands
     * back the row bytes through bs, deflated unless uncompressed is set. Index is written only
     * when the rows do not span 0 to size-1; for example, rows 12 to 21 with size 22 give /Index [
     * 12 10 ].
     */
    private String buildXrefStreamDict(boolean uncompressed, MemoryStream entryData, int objectNumber, int first, int last, long size, int offsetWidth, int indexWidth, byte[][] bs) {
        int compressed = 0;
        if (!uncompressed) {
            bs[0] = DeflaterFactory.create(2).encode(entryData.toArray());
            compressed = 1;
        } else {
            bs[0] = entryData.toArray();
        }

        entryData.close();
        recordObjectOffset(objectNumber);
        TextBuilder2 dict = new TextBuilder2(Int32.toString(objectNumber));
        dict.append(" 0 obj\n");
        dict.append("<<");
        dict.append(" /Type /XRef");
        if (compressed != 0) {
            dict.append(" /Filter /FlateDecode");
        }

        dict.append(StringHelper.concat(new String[] { " /Length ", Int32.toString(bs[0].length) }));
        dict.append(StringHelper.concat(new String[] { " /W [ 1 ", Int32.toString(offsetWidth), " ", Int32.toString(indexWidth), " ]" }));
        if (first != 0 || last != size - 1L) {
            dict.append(StringHelper.concat(new String[] { " /Index [ ", Int32.toString(first), " ", Int32.toString(last - first + 1), " ]" }));
        }

        return dict.toString();
    }

    /**
     * Runs computeLayout, then two passes over the same layout. Values measured in pass 1 are
     * carried into pass 2 through the locals declared here: file length, hint stream length, end
     * of the first part, and start and end of the main section. The temporary stream is closed and
     * any temporary file deleted even on failure.
     */
    private void writeDocument(PdfWriter writer, boolean forceXrefTable) {
        String tempFile = null;
        int[] is = new int[] { 0 };
        int[] is1 = new int[] { 0 };
        boolean[] zs = new boolean[] { false };
        int[] is2 = new int[] { 0 };
        int[] is3 = new int[] { 0 };
        int[] is4 = new int[] { 0 };
        int[] is5 = new int[] { 0 };
        int[] is6 = new int[] { 0 };
        int[] is7 = new int[] { 0 };
        int[] is8 = new int[] { 0 };
        int[] is9 = new int[] { 0 };
        int[] is10 = new int[] { 0 };
        // computeLayout returns its numbers through one-element arrays, which are unpacked below.
        computeLayout(forceXrefTable, is, is1, zs, is2, is3, is4, is5, is6, is7, is8, is9, is10);
        int linearizedDictNumber = is[0];
        int hintStreamNumber = is1[0];
        boolean useXrefStreams = zs[0];
        int mainXrefNumber = is2[0];
        int mainLastNumber = is3[0];
        int mainSize = is4[0];
        int firstSectionStart = is5[0];
        int firstXrefNumber = is6[0];
        int firstSectionEnd = is7[0];
        int totalSize = is8[0];
        int lastFirstPageObject = is9[0];
        int lastFirstPartObject = is10[0];
        long mainXrefOffset = 0L;
        long fileLength = 0L;
        long mainSectionStart = 0L;
        long mainXrefEnd = 0L;
        long firstXrefEnd = 0L;
        long firstPageEnd = 0L;
        int hintLength = 0;
        MemoryStream hintBuffer = new MemoryStream();

        try {
        // the first pass measures offsets and lengths, the second pass writes the final file
        for (int pass = 1; pass <= 2; pass++) {
            String[] ss = new String[] { tempFile };
            beginPass(pass, writer, ss);
            tempFile = ss[0];
            writeHeader();
            useMainWriter();
            long position = getPosition();
            recordObjectOffset(linearizedDictNumber);
            // Pass 1 writes an empty linearization dictionary; pass 2 fills it with values
            // measured in pass 1.
            writeString(buildLinearizedDict(pass, linearizedDictNumber, fileLength, hintLength, hintStreamNumber, (int) firstPageEnd, mainXrefOffset));
            recordObjectLength(linearizedDictNumber);
            // The dictionary object is padded to 150 bytes from its start, so pass 2's longer
            // version leaves all later offsets unchanged.
            int reserved = 150;
            writeSpaces((position + reserved) - getPosition());
            writeString(NEWLINE);
            long firstXrefPosition = getPosition();
            long hintOffset = 0L;
            if (pass == 2) {
                // In pass 2 this is the hint stream's pass-1 offset. It is also where pass 2 puts
                // the hint stream, since nothing before it changes size.
                hintOffset = xrefEntries.getItem(Integer.valueOf(hintStreamNumber)).getOffset();
            }

            if (useXrefStreams) {
                if (pass == 1) {
                    // Pass 1 sizes the offset field for 33554432, which needs four bytes; the real
                    // end of the first part is measured later in this pass.
                    firstPageEnd = 33554432L;
                }

                long before = getPosition();
                // The first section is written before the objects, so in pass 2 it carries pass-1
                // offsets. Those after the hint stream's place grow by hintLength, and Prev points
                // at the main section moved by the same amount.
                writeXrefStream(firstXrefNumber, firstSectionEnd, firstPageEnd, 0, firstSectionStart, firstSectionEnd, totalSize, hintLength + mainSectionStart, hintStreamNumber, hintOffset, hintLength, pass == 1);
                long after = getPosition();
                if (pass == 1) {
                    // Pass 1 writes the rows uncompressed and reserves extra spaces. Pass 2 pads
                    // its compressed version out to the same end, so the objects after it keep
                    // their pass-1 offsets.
                    writeSpaces(estimateHeaderSize(after - before));
                    firstXrefEnd = getPosition();
                } else {
                    writeSpaces(firstXrefEnd - after);
                }

                writeString(NEWLINE);
            } else {
                // As a table, pass 1 writes zero offsets of the same 20-byte width, so the
                // section's size matches pass 2.
                writeXrefSection(0, firstSectionStart, firstSectionEnd, totalSize, hintLength + mainSectionStart, pass == 1, hintStreamNumber, hintOffset, hintLength);
                writeString("\nstartxref\n0\n%%EOF\n");
            }

            // Renumbering happens once, after the first section of pass 1 and before any object is
            // written, so every object is written under its new number.
            if (pass == 1) {
                reorganizeSharedObjects();
            }

            // The layout captured numbers from before renumbering; objectIndex maps them to the
            // numbers the objects now carry.
            int lastFirstPageNumber = objectIndex.get_Item(lastFirstPageObject).intValue();
            int lastFirstPartNumber = objectIndex.get_Item(lastFirstPartObject).intValue();
            Iterator iterator = writtenObjects.iterator();

            try {
                while (iterator.hasNext()) {
                    PdfObjectRef ref = (PdfObjectRef) iterator.next();
                    writeObject(ref, -1);
                    int objectNumber = ref.getObjectNumber();
                    if (objectNumber == lastFirstPageNumber) {
                        if (pass == 1) {
                            // Pass 1 only notes where the hint stream will go, right after the
                            // last catalog-level object. Pass 2 copies the built stream there.
                            xrefEntries.setItem(Integer.valueOf(hintStreamNumber), new XrefEntryPlaceholder(1, getPosition(), 0));
                        } else {
                            copyStream(hintBuffer);
                            hintBuffer.dispose();
                        }
                    }

                    // The end of the last first-part object becomes /E.
                    if (objectNumber == lastFirstPartNumber) {
                        firstPageEnd = getPosition();
                    }
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }

            }

            // Pass 2 writes the padding measured in pass 1 ahead of the main section.
            if (padding != null) {
                writeBytes(padding);
            }

            // In pass 1 this becomes pass 2's Prev value.
            mainSectionStart = getPosition();
            if (useXrefStreams) {
                long before = getPosition();
                mainXrefOffset = writeXrefStream(mainXrefNumber, mainLastNumber, mainSectionStart, 1, 0, mainLastNumber, mainSize, 0L, 0L, 0L, 0L, pass == 1);
                long after = getPosition();
                if (pass == 1) {
                    writeSpaces(estimateHeaderSize(after - before));
                    writeString(NEWLINE);
                    mainXrefEnd = getPosition();
                } else {
                    // Pass 2 pads the compressed main stream so the section ends where pass 1's
                    // did, moved by the hint stream's length.
                    writeSpaces((mainXrefEnd + hintLength - 1L) - getPosition());
                    writeString(NEWLINE);
                }
            } else {
                mainXrefOffset = writeXrefTable(1, 0, mainLastNumber, mainSize);
            }

            writeString("\nstartxref\n");
            // startxref points at the first-page section near the top of the file.
            writeLong(firstXrefPosition);
            writeString("\n%%EOF\n");
            if (pass == 1) {
                fileLength = getPosition();
                // Short files are padded with zeros up to 4096 bytes; for example, a 3000-byte
                // pass-1 file gets 1096 zero bytes.
                if (fileLength < 4096L) {
                    padding = new byte[(int) (4096L - fileLength)];

                    for (int i = 0; i < padding.length; i++) {
                        padding[i] = 0;
                    }

                    writeBytes(padding);
                    fileLength = getPosition();
                    // In pass 2 the main section, and what pass 2 reads of its place, moves by the padding.
                    mainSectionStart += padding.length;
                    mainXrefOffset += padding.length;
                    mainXrefEnd += padding.length;
                }

                // Writing the hint stream object records its offset within hintBuffer, so the
                // offset noted during the object loop is saved and put back.
                long savedHintOffset = xrefEntries.getItem(Integer.valueOf(hintStreamNumber)).getOffset();
                setStream(hintBuffer);
                writeHintStreamObject(hintStreamNumber, hintBuffer);
                useMainWriter();
                // hintLength is the size of the whole object as written into hintBuffer. It is the
                // shift applied to everything after it in pass 2.
                hintLength = (int) hintBuffer.getLength();
                xrefEntries.setItem(Integer.valueOf(hintStreamNumber), new XrefEntryPlaceholder(1, savedHintOffset, 0));
            }
        }

        } finally {
            if (sourceStream != null) {
                sourceStream.close();
            }
            if (tempFile != null) {
                FileHelper.delete(tempFile);
            }
        }

    }

    /**
     * Pass 1 returns an empty dictionary; pass 2 writes /L, /H, /O, /E, /N and /T. Positions from
     * pass 1 that lie after the hint stream have hintLength added; for example, a 50000-byte
     * pass-1 file with an 800-byte hint stream gives /L 50800.
     */
    private String buildLinearizedDict(int pass, int objectNumber, long fileLength, int hintLength, int hintStreamNumber, int firstPageEnd, long mainXrefOffset) {
        TextBuilder2 dict = new TextBuilder2(Int32.toString(objectNumber));
        dict.append(" 0 obj\n<<");
        if (pass == 2) {
            GenericList pages = getPageObjects();
            int firstPage = ((PdfDictionary) pages.get_Item(0)).getParentRef().getObjectNumber();
            int size = pages.size();
            dict.append(" /Linearized 1 /L ");
            dict.append(NumberFormat.toString(fileLength + hintLength));
            dict.append(" /H [ ");
            dict.appendLong(xrefEntries.getItem(Integer.valueOf(hintStreamNumber)).getOffset());
            dict.append(" ");
            dict.appendInt(hintLength);
            dict.append(" ] /O ");
            // /O is the first page's object number after renumbering.
            dict.appendInt(firstPage);
            dict.append(" /E ");
            dict.appendInt(firstPageEnd + hintLength);
            dict.append(" /N ");
            dict.appendInt(size);
            dict.append(" /T ");
            dict.appendLong(mainXrefOffset + hintLength);
        }

        dict.append(" >>");
        dict.append("\nendobj\n");
        dict.append(NEWLINE);
        return dict.toString();
    }

    /**
     * Fixes object numbers. Later-part objects take 1 to N, then the main xref stream, then
     * members of their object streams. The first-page section follows: linearization dictionary,
     * its xref stream, catalog-level block, hint stream, first part, and their stream members. For
     * example, with 10 later objects, xref streams, no object streams, 3 catalog-level and 4
     * first-part objects: main xref 11, dictionary 12, first xref 13, block 14 to 16, hint 17,
     * first part 18 to 21, size 22.
     */
    private void computeLayout(boolean forceXrefTable, int[] is, int[] is1, boolean[] zs, int[] is2, int[] is3, int[] is4, int[] is5, int[] is6, int[] is7, int[] is8, int[] is9, int[] is10) {
        Object o = null;
        assignObjectNumbers();
        computeOrdering();
        setObjectLimit(1 + pageSectionObjects.size() + otherObjects.size() + pageObjects.size());
        is2[0] = 0;
        // Xref streams are used unless a table is forced, and then only when some objects sit in
        // object streams or the version is above 1.4.
        zs[0] = !forceXrefTable && (objectNumberMap.size() > 0 || pdfVersion > 1.4);
        if (zs[0]) {
            int next = getObjectLimit();
            setObjectLimit(next + 1);
            is2[0] = next;
        }

        Object[] os = new Object[] { this.pageSectionObjects, this.otherObjects, this.pageObjects };

        // Members of object streams placed in the later blocks are numbered right after the main
        // xref stream.
        for (int i = 0; i < 3; i++) {
            for (PdfObjectRef ref : (Iterable<PdfObjectRef>) (Iterable) os[i]) {
                writeObjectsByGroup(ref.getObjectNumber());
            }
        }

        is3[0] = getObjectLimit() - 1;
        is4[0] = getObjectLimit();
        is5[0] = getObjectLimit();
        int dictNumber = getObjectLimit();
        setObjectLimit(dictNumber + 1);
        is[0] = dictNumber;
        is6[0] = 0;
        if (zs[0]) {
            int xrefNumber = getObjectLimit();
            setObjectLimit(xrefNumber + 1);
            is6[0] = xrefNumber;
        }

        int firstPageStart = getObjectLimit();
        setObjectLimit(getObjectLimit() + firstPageObjects.size());
        int hintNumber = getObjectLimit();
        setObjectLimit(hintNumber + 1);
        is1[0] = hintNumber;
        int firstPartStart = getObjectLimit();
        setObjectLimit(getObjectLimit() + firstPartObjects.size());
        Object[] os1 = new Object[] { this.firstPageObjects, this.firstPartObjects };

        for (int i = 0; i < 2; i++) {
            for (PdfObjectRef ref : (Iterable<PdfObjectRef>) (Iterable) os1[i]) {
                writeObjectsByGroup(ref.getObjectNumber());
            }
        }

        is7[0] = getObjectLimit() - 1;
        is8[0] = getObjectLimit();
        is9[0] = firstPageObjects.get_Item(firstPageObjects.size() - 1).getObjectNumber();
        is10[0] = firstPartObjects.get_Item(firstPartObjects.size() - 1).getObjectNumber();
        // With the blocks reserved, the counter is moved back to each block's start so its objects
        // are numbered in list order.
        setObjectLimit(firstPageStart);
        writeObjects(firstPageObjects);
        setObjectLimit(firstPartStart);
        writeObjects(firstPartObjects);
        setObjectLimit(1);
        writeObjects(pageSectionObjects);
        writeObjects(otherObjects);
        writeObjects(pageObjects);
    }

    /**
     * Pass 1 writes with the document's compression, either to a temporary file named by a new
     * GUID under the save options' temp path, or else to a TempStream. Pass 2 writes to the
     * caller's writer with compression off.
     */
    private void beginPass(int pass, PdfWriter writer, String[] ss) {
        if (pass == 1) {
            if (saveOptions != null && !StringHelper.isNullOrEmpty(saveOptions.getTempPath())) {
                ss[0] = Path2.combine(saveOptions.getTempPath(), Guid.newGuid().toString());
                sourceStream = new FileStream(ss[0], 2, 3);
            } else {
                sourceStream = new TempStream();
            }

            PdfWriter tempWriter = PdfObjectFactory.createWriter(sourceStream);
            mainWriter = tempWriter;
            output = tempWriter;
            output.getSettings().setCompress(compressObjects);
        } else {
            mainWriter = writer;
            output = writer;
            output.getSettings().setCompress(false);
        }

    }

    /**
     * Runs once, in pass 1, after the first section. It drops object streams that received no
     * number and moves every numbered object and every remaining compressed object to its
     * objectIndex number. Then it rebuilds the object streams under their new numbers, with their
     * renumbered members.
     */
    private void reorganizeSharedObjects() {
        GenericList writtenNumbers = new GenericList<Integer>();
        Iterator writtenIterator = writtenObjects.iterator();

        while (writtenIterator.hasNext()) {
            writtenNumbers.addItem(((PdfObjectRef) writtenIterator.next()).getObjectNumber());
        }

        GenericList unusedStreams = new GenericList<Integer>();
        Iterator streamIterator = sharedObjectsByPage.getKeys().iterator();

        while (streamIterator.hasNext()) {
            int streamNumber = (Integer) streamIterator.next();
            // A stream whose original number is not among the numbered objects is dropped, and its
            // members leave objectNumberMap.
            if (!writtenNumbers.containsItem(streamNumber)) {
                unusedStreams.addItem(streamNumber);
            }
        }

        Iterator unusedIterator = unusedStreams.iterator();

        while (unusedIterator.hasNext()) {
            int streamNumber = (Integer) unusedIterator.next();
            Iterator memberIterator = sharedObjectsByPage.getItem(Integer.valueOf(streamNumber)).iterator();

            while (memberIterator.hasNext()) {
                int member = (Integer) memberIterator.next();
                objectNumberMap.removeItemByKey(member);
            }

            sharedObjectsByPage.removeItemByKey(streamNumber);
        }

        // compressedObjects lines up, position by position, with the key order of objectNumberMap,
        // which the loop below walks again.
        GenericList compressedObjects = new GenericList<PdfObjectRef>();
        Iterator compressedIterator = objectNumberMap.getKeys().iterator();

        while (compressedIterator.hasNext()) {
            compressedObjects.addItem(getObjectByNumber(((Integer) compressedIterator.next()).intValue(), 0));
        }

        // renumber until every object carries its assigned number
        int done = 0;

        while (done == 0) {
            done = 1;

            for (int i = 0; i < writtenNumbers.size(); i++) {
                // writtenNumbers holds the numbers from before renumbering, so objectIndex gives
                // each written object's target number.
                int newNumber = (Integer) ((HashDictionary) objectIndex).get_Item(writtenNumbers.get_Item(i));
                if (newNumber != writtenObjects.get_Item(i).getObjectNumber()) {
                    documentObjects.renumberObject(writtenObjects.get_Item(i), newNumber);
                    done = 0;
                }
            }

            int i = 0;
            Iterator keyIterator = objectNumberMap.getKeys().iterator();

            while (keyIterator.hasNext()) {
                int objectNumber = (Integer) keyIterator.next();
                int newNumber = objectIndex.get_Item(objectNumber).intValue();
                if (compressedObjects.get_Item(i) != null && newNumber != ((PdfObjectRef) compressedObjects.get_Item(i)).getObjectNumber()) {
                    documentObjects.renumberObject((PdfObjectRef) compressedObjects.get_Item(i), newNumber);
                    done = 0;
                }

                i++;
            }
        }

        // From here on, writeObjectValue writes references without numbering anything.
        hintsWritten = true;
        if (sharedObjectsByPage.size() > 0) {
            GenericList streams = new GenericList<ObjectStream>();
            Iterator groupIterator = sharedObjectsByPage.getKeys().iterator();

            while (groupIterator.hasNext()) {
                int streamNumber = (Integer) groupIterator.next();
                int newStreamNumber = objectIndex.get_Item(streamNumber).intValue();
                ObjectStream stream = documentObjects.getObjectStream(streamNumber);
                streams.addItem(stream);
                Iterator memberIterator = sharedObjectsByPage.get_Item(streamNumber).iterator();

                while (memberIterator.hasNext()) {
                    int member = (Integer) memberIterator.next();
                    // Members are looked up by their new numbers, and their entries are pointed at
                    // the stream's new number. A member the registry cannot return is not added to
                    // the stream.
                    XrefEntry entry = documentObjects.getEntry(objectIndex.get_Item(Integer.valueOf(member)).intValue(), 0);
                    if (entry == null) {
                        continue;
                    }

                    entry.setObjectStreamNumber(newStreamNumber);
                    PdfObjectRef ref = getObjectByNumber(objectIndex.get_Item(Integer.valueOf(member)).intValue(), 0);
                    if (ref != null) {
                        stream.addObject(ref);
                    }
                }
            }

            // The registry's object streams are replaced by the rebuilt ones.
            documentObjects.clearObjectStreams();
            Iterator addIterator = streams.iterator();

            while (addIterator.hasNext()) {
                ObjectStream stream = (ObjectStream) addIterator.next();
                documentObjects.addObjectStream(stream);
            }

        }
    }

    private static final class LinearizedPart extends EnumBase {
        public final static int FIRST = 0;
        public final static int SECOND = 1;

        static {
            register(new ValueNameMapper(LinearizedPart.class, Integer.class) {
                {
                    addValue("LinFirst", 0L);
                    addValue("LinSecond", 1L);
                }
            });
        }
    }

    /**
     * A cross-reference row: type 1 holds a byte offset, and type 2 holds an object stream number
     * in value and the member index in generationIndex. The constructor with arguments accepts
     * only types 1 and 2, checking after assigning. The no-argument constructor makes a type 0
     * row, which writeXrefStreamEntries writes as a free row. Each getter rejects a row of the
     * wrong type.
     */
    static class XrefEntryPlaceholder {
        private long value;
        private int generationIndex;
        private int type;

        XrefEntryPlaceholder() {
            this.type = 0;
            this.value = 0L;
            this.generationIndex = 0;
        }

        XrefEntryPlaceholder(int type, long value, int generationIndex) {
            this.type = type;
            this.value = value;
            this.generationIndex = generationIndex;
            if (type >= 1 && type <= 2) {
                return;
            }

            throw new CharacterException("Invalid xref type");
        }

        int getType() {
            return type;
        }

        long getOffset() {
            if (type != 1) {
                throw new CharacterException("Invalid xref type");
            }

            return (int) value;
        }

        int getIndex() {
            if (type != 2) {
                throw new CharacterException("Invalid xref type");
            }

            return (int) value;
        }

        int getGenerationIndex() {
            if (type != 2) {
                throw new CharacterException("Invalid xref type");
            }

            return generationIndex;
        }
    }

    /**
     * A usage key: the kind, the index for PAGE and THUMB (a 0-based page number), and the name
     * for TRAILER_KEY and ROOT_KEY. Equality compares all three, so keys built the same way find
     * the same map entry.
     */
    static class ObjectKey {
        private String name;
        private int kind;
        private int index;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            name = value;
        }

        public Integer getKind() {
            return kind;
        }

        public void setKind(int value) {
            kind = value;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int value) {
            index = value;
        }

        ObjectKey() {
        }

        ObjectKey(final int userType) {
            setKind(userType);
        }

        ObjectKey(final int userType, final int indexOfObject) {
            setKind(userType);
            setIndex(indexOfObject);
        }

        ObjectKey(final int userType, final String nameResource) {
            setKind(userType);
            setName(nameResource);
        }

        @Override
        public int hashCode() {
            // For example, kind 1, index 2 and no name give (397 ^ 2) * 397 = 399 * 397 = 158403.
            return ((getKind().hashCode() * 397 ^ getIndex()) * 397
                    ^ ((getName() != null) ? getName().hashCode() : 0));
        }

        public boolean isSameKey(ObjectKey other) {
            if (other == null) {
                return false;
            }

            return (other.getKind().intValue() == getKind().intValue()
                    && other.getIndex() == getIndex() && ObjectHelper.equals(other.getName(), getName()));
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (!(obj instanceof ObjectKey)) {
                return false;
            }

            return isSameKey((ObjectKey) obj);
        }

        /**
         * Kinds of ObjectKey. The static block registers a name for each value with EnumBase.
         */
        final static class ObjectKind extends EnumBase {
            public final static int BAD = 0;
            public final static int PAGE = 1;
            public final static int THUMB = 2;
            public final static int TRAILER_KEY = 3;
            public final static int ROOT_KEY = 4;
            public final static int ROOT = 5;

            static {
                register(new ValueNameMapper(ObjectKey.ObjectKind.class, Integer.class) {
                    {
                        addValue("OuBad", 0L);
                        addValue("OuPage", 1L);
                        addValue("OuThumb", 2L);
                        addValue("OuTrailerKey", 3L);
                        addValue("OuRootKey", 4L);
                        addValue("OuRoot", 5L);
                    }
                });
            }

            private ObjectKind() {
            }
        }
    }

    /**
     * Key for an object: its number and generation. Equality checks the other value's type against
     * ObjectId's, then compares both fields. For example, object 10 with generation 0 hashes to
     * 3970.
     */
    static class ObjectId {
        private int generation;
        private int objectNumber;

        int getGeneration() {
            return generation;
        }

        void setGeneration(int value) {
            generation = value;
        }

        int getObjectNumber() {
            return objectNumber;
        }

        void setObjectNumber(int value) {
            objectNumber = value;
        }

        ObjectId() {
        }

        ObjectId(final int objectNb, final int generationNb) {
            setObjectNumber(objectNb);
            setGeneration(generationNb);
        }

        public boolean isSameId(ObjectId other) {
            return (other.getObjectNumber() == getObjectNumber() && other.getGeneration() == getGeneration());
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (ObjectHelper.getType(obj) != TypeHelper.typeOf(ObjectId.class)) {
                return false;
            }

            return isSameId((ObjectId) obj);
        }

        @Override
        public int hashCode() {
            return getObjectNumber() * 397 ^ getGeneration();
        }
    }

    /**
     * Start and end positions of an object's pass-1 bytes in sourceStream.
     */
    static class ByteRange {
        private long startOffset;
        private long endOffset;

        long getStartOffset() {
            return startOffset;
        }

        void setStartOffset(long value) {
            startOffset = value;
        }

        long getEndOffset() {
            return endOffset;
        }

        void setEndOffset(long value) {
            endOffset = value;
        }
    }

    /**
     * computeOrdering stores the page count and the first page object number here. The
     * linearization dictionary itself is built by buildLinearizedDict from other values.
     */
    static class LinearizationHeader {
        private int fileLength;
        private int firstPageEnd;
        private int hintOffset;
        private int hintLength;
        private int mainXrefOffset;
        private int firstPageObjectNumber;
        private int pageCount;
        private int firstPageHintOffset;

        int getFileLength() {
            return fileLength;
        }

        void setFileLength(int value) {
            fileLength = value;
        }

        int getFirstPageEnd() {
            return firstPageEnd;
        }

        void setFirstPageEnd(int value) {
            firstPageEnd = value;
        }

        int getHintOffset() {
            return hintOffset;
        }

        void setHintOffset(int value) {
            hintOffset = value;
        }

        int getHintLength() {
            return hintLength;
        }

        void setHintLength(int value) {
            hintLength = value;
        }

        int getMainXrefOffset() {
            return mainXrefOffset;
        }

        void setMainXrefOffset(int value) {
            mainXrefOffset = value;
        }

        int getFirstPageObjectNumber() {
            return firstPageObjectNumber;
        }

        void setFirstPageObjectNumber(int value) {
            firstPageObjectNumber = value;
        }

        int getPageCount() {
            return pageCount;
        }

        void setPageCount(int value) {
            pageCount = value;
        }

        int getFirstPageHintOffset() {
            return firstPageHintOffset;
        }

        void setFirstPageHintOffset(int value) {
            firstPageHintOffset = value;
        }

        LinearizationHeader() {
            setHintOffset(0);
            setFirstPageObjectNumber(0);
            setMainXrefOffset(0);
            setPageCount(0);
            setFirstPageHintOffset(0);
            setHintLength(0);
            setFirstPageEnd(0);
            setFileLength(0);
        }
    }

    /**
     * One shared hint table entry. computeSharedObjectHints uses objectCount for the entry's byte
     * length, first raw and then as a delta over the smallest.
     */
    static class SharedHintItem {
        private int objectCount;
        private int sharedIdentifier;
        private int sharedFlag;

        int getObjectCount() {
            return objectCount;
        }

        void setObjectCount(int value) {
            objectCount = value;
        }

        int getSharedIdentifier() {
            return sharedIdentifier;
        }

        void setSharedIdentifier(int value) {
            sharedIdentifier = value;
        }

        int getSharedFlag() {
            return sharedFlag;
        }

        void setSharedFlag(int value) {
            sharedFlag = value;
        }

        SharedHintItem() {
            setObjectCount(0);
            setSharedFlag(0);
            setSharedIdentifier(0);
        }
    }

    /**
     * Shared object hint values stored under other names, as computeSharedObjectHints sets them.
     * minObjectsPerPage is the first shared object's new number, firstPageOffset its offset,
     * minContentOffset the first part's entry count, itemCount the total entries, objectDeltaBits
     * the smallest length and minSharedId the length delta width. minPageLength serves as the
     * identifier width and stays 0.
     */
    static class PageHintTable {
        GenericList<SharedHintItem> items = new GenericList<SharedHintItem>();
        private int minObjectsPerPage;
        private long firstPageOffset;
        private int objectDeltaBits;
        private int minSharedId;
        private int minPageLength;
        private int minContentOffset;
        private int itemCount;

        int getMinObjectsPerPage() {
            return minObjectsPerPage;
        }

        void setMinObjectsPerPage(int value) {
            minObjectsPerPage = value;
        }

        long getFirstPageOffset() {
            return firstPageOffset;
        }

        void setFirstPageOffset(long value) {
            firstPageOffset = value;
        }

        int getObjectDeltaBits() {
            return objectDeltaBits;
        }

        void setObjectDeltaBits(int value) {
            objectDeltaBits = value;
        }

        int getMinSharedId() {
            return minSharedId;
        }

        void setMinSharedId(int value) {
            minSharedId = value;
        }

        int getMinPageLength() {
            return minPageLength;
        }

        void setMinPageLength(int value) {
            minPageLength = value;
        }

        int getMinContentOffset() {
            return minContentOffset;
        }

        void setMinContentOffset(int value) {
            minContentOffset = value;
        }

        int getItemCount() {
            return itemCount;
        }

        void setItemCount(int value) {
            itemCount = value;
        }

        PageHintTable() {
            setMinObjectsPerPage(0);
            setFirstPageOffset(0L);
            setMinContentOffset(0);
            setItemCount(0);
            setMinPageLength(0);
            setObjectDeltaBits(0);
            setMinSharedId(0);
        }
    }

    /**
     * One page's row in the page offset hint table. computePageOffsetHints turns its counts and
     * lengths into deltas over the minimum, and the shared lists hold the page's shared hint table
     * indexes with matching flags.
     */
    static class PageObjectInfo {
        private int deltaLength;
        private int pageNumber;
        private int objectCount;
        private int length;
        private int sharedCount;
        private GenericList<Integer> sharedObjectIds;
        private GenericList<Integer> sharedObjectFlags;

        int getDeltaLength() {
            return deltaLength;
        }

        void setDeltaLength(int value) {
            deltaLength = value;
        }

        int getPageNumber() {
            return pageNumber;
        }

        void setPageNumber(int value) {
            pageNumber = value;
        }

        int getObjectCount() {
            return objectCount;
        }

        void setObjectCount(int value) {
            objectCount = value;
        }

        int getLength() {
            return length;
        }

        void setLength(int value) {
            length = value;
        }

        int getSharedCount() {
            return sharedCount;
        }

        void setSharedCount(int value) {
            sharedCount = value;
        }

        GenericList<Integer> getSharedObjectIds() {
            return sharedObjectIds;
        }

        void setSharedObjectIds(GenericList<Integer> value) {
            sharedObjectIds = value;
        }

        GenericList<Integer> getSharedObjectFlags() {
            return sharedObjectFlags;
        }

        void setSharedObjectFlags(GenericList<Integer> value) {
            sharedObjectFlags = value;
        }

        PageObjectInfo() {
            setObjectCount(0);
            setLength(0);
            setSharedCount(0);
            setPageNumber(0);
            setDeltaLength(0);
            setSharedObjectIds(new GenericList<Integer>());
            setSharedObjectFlags(new GenericList<Integer>());
        }
    }

    /**
     * Header of the page offset hint table and its page rows. writePageOffsetHints writes the
     * fields in a fixed order and with fixed widths.
     */
    static class PageOffsetHeader {
        GenericList<PageObjectInfo> pageInfos = new GenericList<PageObjectInfo>();
        private long firstPageOffset;
        private int minContentLength;
        private int minContentOffset;
        private int minObjectsPerPage;
        private int minPageLength;
        private int contentLengthDeltaBits;
        private int contentOffsetDeltaBits;
        private int objectsDeltaBits;
        private int pageLengthDeltaBits;
        private int sharedObjectBits;
        private int sharedIdentifierBits;
        private int sharedFlagBits;
        private int sharedRefBits;

        long getFirstPageOffset() {
            return firstPageOffset;
        }

        void setFirstPageOffset(long value) {
            firstPageOffset = value;
        }

        int getMinContentLength() {
            return minContentLength;
        }

        void setMinContentLength(int value) {
            minContentLength = value;
        }

        int getMinContentOffset() {
            return minContentOffset;
        }

        void setMinContentOffset(int value) {
            minContentOffset = value;
        }

        int getMinObjectsPerPage() {
            return minObjectsPerPage;
        }

        void setMinObjectsPerPage(int value) {
            minObjectsPerPage = value;
        }

        int getMinPageLength() {
            return minPageLength;
        }

        void setMinPageLength(int value) {
            minPageLength = value;
        }

        int getContentLengthDeltaBits() {
            return contentLengthDeltaBits;
        }

        void setContentLengthDeltaBits(int value) {
            contentLengthDeltaBits = value;
        }

        int getContentOffsetDeltaBits() {
            return contentOffsetDeltaBits;
        }

        void setContentOffsetDeltaBits(int value) {
            contentOffsetDeltaBits = value;
        }

        int getObjectsDeltaBits() {
            return objectsDeltaBits;
        }

        void setObjectsDeltaBits(int value) {
            objectsDeltaBits = value;
        }

        int getPageLengthDeltaBits() {
            return pageLengthDeltaBits;
        }

        void setPageLengthDeltaBits(int value) {
            pageLengthDeltaBits = value;
        }

        int getSharedObjectBits() {
            return sharedObjectBits;
        }

        void setSharedObjectBits(int value) {
            sharedObjectBits = value;
        }

        int getSharedIdentifierBits() {
            return sharedIdentifierBits;
        }

        void setSharedIdentifierBits(int value) {
            sharedIdentifierBits = value;
        }

        int getSharedFlagBits() {
            return sharedFlagBits;
        }

        void setSharedFlagBits(int value) {
            sharedFlagBits = value;
        }

        int getSharedRefBits() {
            return sharedRefBits;
        }

        void setSharedRefBits(int value) {
            sharedRefBits = value;
        }

        PageOffsetHeader() {
            setMinObjectsPerPage(0);
            setFirstPageOffset(0L);
            setObjectsDeltaBits(0);
            setMinPageLength(0);
            setPageLengthDeltaBits(0);
            setMinContentOffset(0);
            setContentOffsetDeltaBits(0);
            setMinContentLength(0);
            setContentLengthDeltaBits(0);
            setSharedObjectBits(0);
            setSharedIdentifierBits(0);
            setSharedFlagBits(0);
            setSharedRefBits(0);
        }
    }

    /**
     * Outline hint values. Two instances exist: one holds the number from before renumbering and
     * the count, the other the final number, offset, count and length.
     */
    static class SharedHintHeader {
        private int firstObjectNumber;
        private long firstObjectOffset;
        private int firstPageCount;
        private int totalCount;

        int getFirstObjectNumber() {
            return firstObjectNumber;
        }

        void setFirstObjectNumber(int value) {
            firstObjectNumber = value;
        }

        long getFirstObjectOffset() {
            return firstObjectOffset;
        }

        void setFirstObjectOffset(long value) {
            firstObjectOffset = value;
        }

        int getFirstPageCount() {
            return firstPageCount;
        }

        void setFirstPageCount(int value) {
            firstPageCount = value;
        }

        int getTotalCount() {
            return totalCount;
        }

        void setTotalCount(int value) {
            totalCount = value;
        }

        SharedHintHeader() {
            setFirstObjectNumber(0);
            setFirstObjectOffset(0L);
            setTotalCount(0);
            setFirstPageCount(0);
        }
    }

    /**
     * A shared hint table entry, holding an object number from before renumbering.
     */
    static class PageRef {
        private int objectNumber;

        int getObjectNumber() {
            return objectNumber;
        }

        void setObjectNumber(int value) {
            objectNumber = value;
        }

        PageRef(int objectNb) {
            setObjectNumber(objectNb);
        }
    }

    /**
     * The shared hint table: first-part entries followed by objects that several later pages
     * share. firstPartCount and totalCount split the list, and firstSharedObjectNumber is the
     * first entry past the first part.
     */
    static class SharedHintTable {
        private GenericList<LinearizedWriter.PageRef> items;
        private int firstSharedObjectNumber;
        private int firstPartCount;
        private int totalCount;

        GenericList<LinearizedWriter.PageRef> getItems() {
            return items;
        }

        void setItems(GenericList<LinearizedWriter.PageRef> value) {
            items = value;
        }

        int getFirstSharedObjectNumber() {
            return firstSharedObjectNumber;
        }

        void setFirstSharedObjectNumber(int value) {
            firstSharedObjectNumber = value;
        }

        int getFirstPartCount() {
            return firstPartCount;
        }

        void setFirstPartCount(int value) {
            firstPartCount = value;
        }

        int getTotalCount() {
            return totalCount;
        }

        void setTotalCount(int value) {
            totalCount = value;
        }

        SharedHintTable() {
            setFirstSharedObjectNumber(0);
            setFirstPartCount(0);
            setTotalCount(0);
            setItems(new GenericList<LinearizedWriter.PageRef>());
        }
    }

    /**
     * A page's section: how many objects it holds, counting the page object, and the shared hint
     * table indexes of the objects it shares.
     */
    static class PageSection {
        private int objectCount;
        private int sharedCount;
        private GenericList<Integer> sharedObjectNumbers;

        int getObjectCount() {
            return objectCount;
        }

        void setObjectCount(int value) {
            objectCount = value;
        }

        int getSharedCount() {
            return sharedCount;
        }

        void setSharedCount(int value) {
            sharedCount = value;
        }

        GenericList<Integer> getSharedObjectNumbers() {
            return sharedObjectNumbers;
        }

        void setSharedObjectNumbers(GenericList<Integer> value) {
            sharedObjectNumbers = value;
        }

        PageSection() {
            setObjectCount(0);
            setSharedCount(0);
            setSharedObjectNumbers(new GenericList<Integer>());
        }
    }

    /**
     * Sections indexed by 0-based page number; section 0 is the whole first part.
     */
    static class SectionList {
        private GenericList<LinearizedWriter.PageSection> sections;

        GenericList<LinearizedWriter.PageSection> getSections() {
            return sections;
        }

        void setSections(GenericList<LinearizedWriter.PageSection> value) {
            sections = value;
        }

        SectionList() {
            setSections(new GenericList<LinearizedWriter.PageSection>());
        }
    }
}
