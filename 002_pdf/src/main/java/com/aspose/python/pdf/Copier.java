/*
 * Deep-copies PDF objects from other cross-reference registries into the catalog held in source,
 * giving each foreign indirect object one new object number there. copyValue dispatches on the
 * kind of value, copyIndirectObject maps foreign references through objectLocations so shared and
 * cyclic references are copied once, and copyContent fills new dictionaries, arrays and streams
 * either at once or, past a nesting limit, with placeholder references that drainPending fills
 * later. Optionally, page objects become empty stubs whose referrers are rewritten when a real
 * copy is recorded, and resource objects can be matched against an index of equivalent objects
 * instead of being copied again. A static memory monitor, when active, samples heap size after
 * every copied value.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.HashAlgorithm;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfComment;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Mapping state lives in the instance, so an object shared by several duplicate calls on one
 * Copier is copied once, while a new Copier copies it again.
 */
public class Copier {
    private static final Logger logger = LoggerFactory.getLogger(Copier.class.getName());

    /**
     * Catalog the copies are created in; its registry also marks references that are already
     * local. Values are copied into it, not out of it.
     */
    private PdfCatalog source;

    /**
     * Maps the xrefKey of a foreign object to the object id and generation of its copy in source;
     * findByXref rebuilds a reference from this pair.
     */
    private SimpleDictionary<Long, int[]> objectLocations = new SimpleDictionary<Long, int[]>();
    /**
     * Dictionary keys listed here are left out by copyDictionary and copyDictionaryEntries; null
     * means none. Stream dictionaries copied by copyStream are not checked against it.
     */
    private String[] restrictedKeys = null;

    /**
     * Foreign references that have a placeholder in source but no copied content yet, keyed like
     * objectLocations. Each pair holds the foreign reference, the placeholder and the resource
     * flag, and drainPending empties it.
     */
    private HashDictionary<Long, ColorSpacePair> copiedEntries = new HashDictionary<Long, ColorSpacePair>();

    /**
     * When set, foreign page objects are copied as empty stubs and copyContent keeps copying in
     * depth even past MAX_DEPTH.
     */
    private boolean useStubs = false;
    /**
     * When set, a RuntimeException while copying an indirect object yields an empty object instead
     * of propagating.
     */
    private boolean ignoreCorruptedObjects = true;

    public boolean getIgnoreCorruptedObjects() {
        return this.ignoreCorruptedObjects;
    }

    public void setIgnoreCorruptedObjects(boolean value) {
        this.ignoreCorruptedObjects = value;
    }

    public boolean getReuseStreams() {
        return this.reuseStreams;
    }

    public void setReuseStreams(boolean value) {
        this.reuseStreams = value;
    }

    public boolean getAllowReusePageContent() {
        return this.allowReusePageContent;
    }

    public void setAllowReusePageContent(boolean value) {
        this.allowReusePageContent = value;
    }

    public boolean getUseStubs() {
        return this.useStubs;
    }

    public void setUseStubs(boolean value) {
        this.useStubs = value;
    }


    public String[] getRestrictedKeys() {
        return this.restrictedKeys;
    }

    public void setRestrictedKeys(String[] value) {
        this.restrictedKeys = value;
    }

    /**
     * Copies src into source with the resource flag off, so stream reuse does not apply; foreign
     * references inside get copies, and references already in source are kept.
     */
    public ContentItem duplicate(ContentItem src) {
        return this.copyObject(src, false, 0);
    }

    /**
     * Nesting count of drainPending; while it is above zero, copyValue does not start another
     * drain.
     */
    private int depth = 0;

    /**
     * Cleared once any copyContent call passes MAX_DEPTH and never set back in this class, so
     * every later copy by this instance uses the shallow variants unless useStubs is on.
     */
    private boolean withinDepthLimit = true;

    /**
     * Nesting limit for copyContent, and also the starting budget for structural hashing and
     * dictionary comparison.
     */
    private static final int MAX_DEPTH = 10;

    /**
     * Fills placeholders left by copyReferenced. Each pending foreign reference goes through
     * copyObject to copyIndirectObject, which takes over the placeholder's object number and
     * removes the entry. The outer loop repeats because those copies can queue new entries, and
     * each round works on a snapshot so the dictionary is not iterated while it changes.
     */
    private void drainPending() {
        this.depth++;
        try {
            while (this.copiedEntries.size() > 0) {
                GenericList<ColorSpacePair> pending = new GenericList<ColorSpacePair>();
                for (KeyValuePair<Long, ColorSpacePair> kv : this.copiedEntries) {
                    pending.addItem(kv.getValue());
                }
                for (ColorSpacePair pair : pending) {
                    // The resolved copy becomes the placeholder's value, so references handed out
                    // earlier see the copied content.
                    ContentItem copied = this.copyObject(pair.first(), pair.isFlagged(), 0).resolve();
                    pair.second().setValue(copied);
                }
            }
        } finally {
            // Lowered in finally so an exception cannot leave depth raised and stop draining for
            // good.
            this.depth--;
        }
    }

    /**
     * Same as duplicate(src), but the caller may mark src as a resource. With reuseStreams on,
     * resource streams and font or XObject dictionaries can then map to already indexed objects
     * instead of being copied.
     */
    public ContentItem duplicate(ContentItem src, boolean IsResourceObject) {
        return this.copyObject(src, IsResourceObject, 0);
    }

    /**
     * skipRegister false means containers are filled right away rather than returned empty.
     */
    private ContentItem copyObject(ContentItem value, boolean resource, int depthLevel) {
        boolean skipRegister = false;
        return this.copyValue(value, skipRegister, resource, depthLevel);
    }

    public Copier(PdfCatalog trailerable) {
        this.source = trailerable;
        if (!this.reuseStreams) {
            return;
        }

        // Indexes every stream object of the catalog's registry for reuse; an entry that fails to
        // load is logged, reported as a warning and skipped.
        for (XrefEntry entry : trailerable.getRegistry().getEntries()) {
            try {
                PdfObjectRef obj = new PdfReference(trailerable, entry.getObjectNumber(), entry.getGeneration());
                if (obj != null && obj.toStream() != null) {
                    this.registerReusable(obj);
                }
            } catch (SystemException e) {
                logger.log(Level.INFO, "Exception occur", e);
                AssertHelper.warn(e.toString());
            }
        }
    }

    /**
     * Returns an empty dictionary in source; the argument is ignored and copyContent fills the
     * result.
     */
    private PdfDictionary createDictionaryStub(PdfDictionary dictionary) {
        return new PdfDictionary(this.source);
    }

    /**
     * True only when restrictedKeys is set and contains key.
     */
    private boolean isRestrictedKey(String key) {
        return this.getRestrictedKeys() != null && SystemArray.indexOf2(SystemArray.wrap(this.getRestrictedKeys()), key) >= 0;
    }

    /**
     * Values under Resources or Contents, and everything nested in them, are copied with the
     * resource flag set, because callers pass resource || isResourceKey(key).
     */
    private boolean isResourceKey(String key) {
        return "Resources".equals(key) || "Contents".equals(key);
    }

    private boolean isCopyableKey(String key, String typeName) {
        return true;
    }

    /**
     * Reads Type as a name, or as a string when it is not a name. Returns null for
     * non-dictionaries, for a missing Type, or for a Type of another kind.
     */
    private String getTypeName(ContentItem item) {
        String typeName = null;
        PdfDictionary dict = item.toDictionary();
        if (dict != null) {
            if (dict.hasKey("Type")) {
                ContentItem typeItem = dict.get("Type");
                PdfName nameValue = typeItem.toName();
                if (nameValue != null) {
                    typeName = nameValue.toString();
                } else {
                    PdfString stringValue = typeItem.toPdfString();
                    if (stringValue != null) {
                        typeName = stringValue.getText();
                    }
                }
            }
        }
        return typeName;
    }

    /**
     * Deep variant: each value goes through copyObject with the same depthLevel, so nested
     * containers are filled at once and count toward MAX_DEPTH.
     */
    private void copyDictionary(PdfDictionary source1, PdfDictionary target, boolean resource, int depthLevel) {
        for (String key : source1.getKeys()) {
            if (!isRestrictedKey(key) && isCopyableKey(getTypeName(source1), key)) {
                target.put(key, copyObject(source1.get(key), resource || isResourceKey(key), depthLevel));
            }
        }
    }

    /**
     * Shallow variant used past the depth limit. A foreign reference that is already copied yields
     * its copy. Otherwise it gets an empty placeholder with a fresh object number, queued in
     * copiedEntries for drainPending, and a second reference to the same object reuses that
     * placeholder. Direct values are still copied fully, starting again at depth 0.
     */
    private ContentItem copyReferenced(ContentItem item, boolean resource) {
        ContentItem result = null;
        if (item.toReference() != null) {
            // References into source's own registry are kept as they are.
            if (item.toReference().getRegistry() == this.source.getRegistry()) {
                result = item;
            } else {
                PdfObjectRef existing = this.findByXref(item.toReference().getRegistry(),
                        item.toReference().getObjectId(), item.toReference().getGeneration());
                if (existing != null) {
                    result = existing;
                } else {
                    ColorSpacePair cp = this.findCopiedEntry(item.toReference());
                    PdfObjectRef reference = null;
                    if (cp == null) {
                        reference = new PdfReference(this.source,
                                this.source.getRegistry().getNextObjectNumber(), 0,
                                new PdfEmptyObject());

                        this.putCopiedEntry(item.toReference(), reference, resource);
                    } else {
                        reference = cp.second();
                    }
                    result = reference;
                }
            }
        } else {
            result = this.copyObject(item, resource, 0);
        }
        return result;
    }

    /**
     * Like copyDictionary, but values go through copyReferenced, so foreign references become
     * placeholders instead of being copied now.
     */
    private void copyDictionaryEntries(PdfDictionary source1, PdfDictionary target, boolean resource) {
        for (String key : source1.getKeys()) {
            if (!isRestrictedKey(key) && isCopyableKey(getTypeName(source1), key)) {
                target.put(key, copyReferenced(source1.get(key), resource || isResourceKey(key)));
            }
        }
    }

    private ContentArray createArrayStub(ContentArray array) {
        return new PdfArray(this.source);
    }

    /**
     * Appends copies in order to target, which comes from createArrayStub and so starts empty.
     */
    private void copyArray(ContentArray source1, ContentArray target, boolean resource, int depthLevel) {
        for (int i = 0; i < source1.getCount(); i++) {
            target.add(this.copyObject(source1.itemAt(i), resource, depthLevel));
        }
    }

    private void copyArrayItems(ContentArray source1, ContentArray target, boolean resource) {
        for (int i = 0; i < source1.getCount(); i++) {
            target.add(this.copyReferenced(source1.itemAt(i), resource));
        }
    }

    private PdfStream createStreamStub(PdfStream stream) {
        return new PdfStream(this.source);
    }

    void copyStreamData(PdfStream source1, PdfStream target) {
        this.copyStream(source1, target, 0);
    }

    /**
     * Copies the still-encoded raw bytes into a new buffer and gives them to target with the
     * filter from the source's Filter entry, or FilterFactory.create(0) when there is none. Every
     * stream dictionary entry is then copied in depth with duplicate, with depth starting again at
     * 0 and the resource flag off.
     */
    private void copyStream(PdfStream source1, PdfStream target, int depthLevel) {
        FilterType filter;
        if (source1.hasKey("Filter")) {
            filter = FilterFactory.createFromEntry(source1.get("Filter"));
        } else {
            filter = FilterFactory.create(0);
        }

        PdfDictionary dict = new PdfDictionary(this.source);
        Stream stream = source1.getStreamData().getRawData();
        // The whole raw stream is read at once; its length is cast to int for the buffer size.
        byte[] buffer = new byte[(int) stream.getLength()];
        stream.read(buffer, 0, (int) stream.getLength());
        target.getStreamData().setData(filter, dict, new MemoryStream(buffer));
        for (String key : source1.getKeys()) {
            target.replace(key, this.duplicate(source1.get(key)));
        }
    }

    /**
     * Shallow counterpart of copyStream used past the depth limit. Target shares the source's raw
     * Stream object instead of a byte copy, and dictionary entries go through copyReferenced, so
     * foreign references become placeholders.
     */
    final void copyStreamRaw(PdfStream source1, PdfStream target) {
        FilterType filter;
        if (source1.hasKey("Filter")) {
            filter = FilterFactory.createFromEntry(source1.get("Filter"));
        } else {
            filter = FilterFactory.create(0);
        }

        PdfDictionary dict = new PdfDictionary(this.source);
        Stream stream = source1.getStreamData().getRawData();
        target.getStreamData().setData(filter, dict, stream);

        for (String key : source1.getKeys()) {
            target.replace(key, this.copyReferenced(source1.get(key), false));
        }
    }

    // Registry identity in the high 32 bits, object id in the low bits.
    private long xrefKey(XrefRegistry registry, int id, int gen) {
        // gen is not part of the key, so every generation of one object number in one registry
        // shares a slot. Example: a registry hashCode of 5 and id 12 give 5 × 4294967296 + 12 =
        // 21474836492.
        return ((long) registry.hashCode() << 32) + id;
    }

    /**
     * Returns a new reference object in source built from the stored number and generation, or
     * null when the foreign object has no copy yet.
     */
    private PdfObjectRef findByXref(XrefRegistry registry, int id, int gen) {
        PdfObjectRef found = null;
        long key = this.xrefKey(registry, id, gen);
        if (this.objectLocations.containsKey(key)) {
            int[] location = TypeHelper.castTo(this.objectLocations.getItem(Long.valueOf(key)), int[].class);
            found = PdfObjectFactory.createIndirectObject(this.source, location[0], location[1]);
        }
        return found;
    }

    private long keyOf(PdfObjectRef ref) {
        return this.xrefKey(ref.getRegistry(), ref.getObjectId(), ref.getGeneration());
    }

    private ColorSpacePair findCopiedEntry(PdfObjectRef ref) {
        ColorSpacePair result = null;
        long key = this.keyOf(ref);
        if (this.copiedEntries.containsKey(key)) {
            result = this.copiedEntries.get_Item(key);
        }
        return result;
    }

    /**
     * set_Item replaces any pending entry under the same key.
     */
    private void putCopiedEntry(PdfObjectRef key, PdfObjectRef value, boolean resource) {
        this.copiedEntries.set_Item(this.keyOf(key), new ColorSpacePair(key, value, resource));
    }

    private void removeCopiedEntry(ColorSpacePair pair) {
        this.copiedEntries.removeItemByKey(this.keyOf(pair.first()));
    }

    /**
     * Maps a foreign object to its copy. When it was already mapped, the holders linked to the
     * earlier copy are first rewritten to point at ref, so a page stub gives way to the real copy.
     */
    void recordXref(XrefRegistry registry, int id, int gen, PdfObjectRef ref) {
        long key = this.xrefKey(registry, id, gen);
        int[][] location = new int[1][];
        boolean tryGetValue = this.objectLocations.tryGetValue(key, location);
        int[] existing = location[0];


        if (tryGetValue) {
            // The previous copy may be a page stub, which has no registry entry: it is rebuilt
            // from its stored number, as findByXref does.
            PdfObjectRef oldValue = PdfObjectFactory.createIndirectObject(this.source, existing[0], existing[1]);
            this.replaceStubs(oldValue, ref);
        }
        this.objectLocations.setItem(Long.valueOf(key), new int[]{ref.getObjectId(), ref.getGeneration()});
    }

    /**
     * Type is read from the referenced dictionary through getTypeName; only the exact text Page
     * matches.
     */
    private boolean isPageObject(PdfObjectRef ref) {
        return "Page".equals(this.getTypeName(ref));
    }

    /**
     * Counts as a resource: any stream, a dictionary with a Font or XObject key, or a dictionary
     * whose Type is Font as a name or a string. Only such objects are looked up or indexed for
     * reuse.
     */
    private boolean isResourceObject(PdfObjectRef ref) {
        if (ref.toStream() != null) {
            return true;
        }
        if (ref.toDictionary() != null) {
            if (ref.toDictionary().hasKey("Font") || ref.toDictionary().hasKey("XObject")) {
                return true;
            }

            if (ref.toDictionary().hasKey("Type")) {
                String typeName = "";
                if (ref.toDictionary().get("Type").toName() != null) {
                    typeName = ref.toDictionary().get("Type").toName().toString();
                } else if (ref.toDictionary().get("Type").toPdfString() != null) {
                    typeName = ref.toDictionary().get("Type").toPdfString().getText();
                }
                if ("Font".equals(typeName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Copies one foreign indirect object at most once per key. A mapped object returns the
     * recorded copy; otherwise a new indirect object is created and recorded before its content is
     * copied.
     */
    private PdfObjectRef copyIndirectObject(PdfObjectRef ref, boolean resource, int depthLevel) {
        if (ref.getRegistry() == this.source.getRegistry()) {
            return ref;
        }

        int id = ref.getObjectId();
        int gen = ref.getGeneration();

        // Both lookups use the same key: existing is a recorded copy, and cp is a placeholder
        // handed out by copyReferenced.
        PdfObjectRef existing = this.findByXref(ref.getRegistry(), id, gen);
        ColorSpacePair cp = this.findCopiedEntry(ref);

        // A referrer that reaches an already mapped page stub is linked as well, so it is
        // rewritten along with the others when the stub is replaced.
        if (this.getUseStubs() && existing != null && this.hasStubs(existing)) {
            this.linkStub(existing);
        }

        if (existing == null) {
            try {
                // Reuse needs reuseStreams, the resource flag and a resource-like object. A match
                // drops any pending entry for this reference and is returned instead of a copy.
                boolean reuse = this.reuseStreams && resource && this.isResourceObject(ref);
                if (reuse) {
                    PdfObjectRef reusable = this.findReusable(ref);
                    if (reusable != null) {
                        if (cp != null) {
                            this.removeCopiedEntry(cp);
                        }
                        return reusable;
                    }
                }
                PdfObjectRef stub = null;
                // With useStubs, a page is not copied. An empty object with a fresh number is
                // recorded for it and linked to the object whose content is being copied, so a
                // later recordXref for the same page can rewrite that reference.
                if (this.isPageObject(ref) && this.getUseStubs()) {
                    PdfEmptyObject empty = new PdfEmptyObject();
                    stub = PdfObjectFactory.createIndirectObject(this.source,
                            this.source.getRegistry().getNextObjectNumber(), 0, empty);

                    this.recordXref(ref.getRegistry(), id, gen, stub);
                    this.linkStub(stub);
                    return stub;
                }
                {
                    // skipRegister true makes copyValue return an unfilled container, so the copy
                    // is recorded before its content is copied. A cycle such as page, Parent,
                    // Kids, page then finds the mapping on its second visit and returns it instead
                    // of recursing forever.
                    ContentItem copy = this.copyValue(TypeHelper.castTo(ref.getValue(), ContentItem.class), true, resource, depthLevel);
                    int number = 0;

                    // Taking over a pending placeholder's number lets references already handed
                    // out by copyReferenced resolve to this copy.
                    if (cp != null) {
                        number = cp.second().getObjectId(); // reuse obj id
                    } else {
                        number = this.source.getRegistry().getNextObjectNumber();
                    }
                    stub = PdfObjectFactory.createIndirectObject(this.source, number, 0, copy);
                    this.recordXref(ref.getRegistry(), id, gen, stub);

                    if (cp != null) {
                        this.removeCopiedEntry(cp);
                    }

                    // lastCopied names the holder that linkStub records while this object's
                    // content is copied. The previous holder is restored afterwards, even on
                    // failure, so it is not left pointing at an inner object.
                    PdfObjectRef previousCopied = this.lastCopied;
                    this.lastCopied = stub;
                    try {
                        this.copyContent(TypeHelper.castTo(ref.getValue(), ContentItem.class), copy, resource, depthLevel);
                    } finally {
                        this.lastCopied = previousCopied;
                    }
                    // The finished copy is indexed, so later equal resources can map to it.
                    if (reuse) {
                        this.registerReusable(stub);
                    }
                    return stub;
                }
            } catch (RuntimeException e) {
                // The failing object is mapped to an empty object with a fresh number, replacing
                // any mapping recorded in the try block. Further references to it then get that
                // same empty object instead of failing again.
                if (this.ignoreCorruptedObjects) {
                    PdfEmptyObject empty = new PdfEmptyObject();
                    existing = PdfObjectFactory.createIndirectObject(this.source,
                            this.source.getRegistry().getNextObjectNumber(), 0, empty);

                    this.recordXref(ref.getRegistry(), id, gen, existing);
                    if (cp != null) {
                        this.removeCopiedEntry(cp);
                    }
                } else {
                    throw e;
                }
            }
        }
        return existing;
    }

    /**
     * Fills copy from value when both are the same container kind; other pairs are left alone.
     * depthLevel counts container nesting and is raised on entry: a top-level dictionary copies at
     * 1, and the eleventh nested level reaches 11, which clears withinDepthLimit.
     */
    private void copyContent(ContentItem value, ContentItem copy, boolean resource, int depthLevel) {
        if (++depthLevel > MAX_DEPTH) {
            this.withinDepthLimit = false;
        }
        if (TypeHelper.isInstanceOf(value, ContentArray.class) && TypeHelper.isInstanceOf(copy, ContentArray.class)) {
            // Below the limit, or with useStubs, nested values are copied at once; otherwise
            // foreign references become placeholders for drainPending.
            if (this.withinDepthLimit || this.getUseStubs()) {
                this.copyArray(TypeHelper.castTo(value, ContentArray.class),
                        TypeHelper.castTo(copy, ContentArray.class), resource, depthLevel);
            } else {
                this.copyArrayItems(TypeHelper.castTo(value, ContentArray.class),
                        TypeHelper.castTo(copy, ContentArray.class), resource);
            }
        } else if (TypeHelper.isInstanceOf(value, PdfStream.class) && TypeHelper.isInstanceOf(copy, PdfStream.class)) {
            // Only a target whose raw data is still empty is filled, so a stream that already
            // holds data is not copied over.
            if (TypeHelper.castTo(copy, PdfStream.class).getStreamData().getRawData().getLength() == 0) {
                if (this.withinDepthLimit || this.getUseStubs()) {
                    this.copyStream(TypeHelper.castTo(value, PdfStream.class),
                        TypeHelper.castTo(copy, PdfStream.class), depthLevel);
                } else {
                    this.copyStreamRaw(TypeHelper.castTo(value, PdfStream.class),
                        TypeHelper.castTo(copy, PdfStream.class));
                }
            }
        } else if (TypeHelper.isInstanceOf(value, PdfDictionary.class)
                && TypeHelper.isInstanceOf(copy, PdfDictionary.class)) {
            if (this.withinDepthLimit || this.getUseStubs()) {
                this.copyDictionary(TypeHelper.castTo(value, PdfDictionary.class),
                    TypeHelper.castTo(copy, PdfDictionary.class), resource, depthLevel);
            } else {
                this.copyDictionaryEntries(TypeHelper.castTo(value, PdfDictionary.class),
                    TypeHelper.castTo(copy, PdfDictionary.class), resource);
            }
        }
    }

    /**
     * Primitive values become new objects in source, references go to copyIndirectObject, and
     * containers become empty stubs that copyContent fills unless skipRegister is set. A null
     * argument and the null object both become PdfEmptyObject, and any other kind throws
     * SystemException.
     */
    private ContentItem copyValue(ContentItem value, boolean skipRegister, boolean resource, int depthLevel) {
        ContentItem copy = null;
        if (value == null) {
            copy = new PdfEmptyObject();
        } else if (value.isReference()) {
            copy = this.copyIndirectObject(value.toReference(), resource, depthLevel);
        } else if (value.isNumber()) {
            copy = new PdfNumber(value.toNumber().getDouble());
        } else if (value.isString()) {
            copy = new PdfString(this.source, value.toPdfString().getBytes(), value.toPdfString().isHexString());
        } else if (value.isName()) {
            copy = new PdfName2(value.toName().getName());
        } else if (value.isBoolean()) {
            copy = new PdfBoolean(value.toBoolean().getValue());
        } else if (value.isNull()) {
            copy = new PdfEmptyObject();
        } else if (value.isComment()) {
            copy = new PdfComment(value.toComment().getCommentText());
        } else if (value.isStream()) {
            copy = this.createStreamStub(value.toStream());

            if (!skipRegister) {
                this.copyContent(value, copy, resource, depthLevel);
            }
        } else if (value.isDictionary()) {
            copy = this.createDictionaryStub(value.toDictionary());

            if (!skipRegister) {
                this.copyContent(value, copy, resource, depthLevel);
            }
        } else if (value.isArray()) {
            copy = this.createArrayStub(value.toArray());

            if (!skipRegister) {
                this.copyContent(value, copy, resource, depthLevel);
            }
        } else {
            throw new SystemException("Unsupported source type");
        }

        if (Copier.memoryMonitor != null) {
            Copier.memoryMonitor.sample();
        }

        // Outside drainPending, every call, including calls nested inside a larger copy, ends by
        // filling all pending placeholders.
        if (this.depth == 0) {
            this.drainPending();
        }
        return copy;
    }

    /**
     * Static and shared by every Copier; null means monitoring is off.
     */
    private static MemoryMonitor memoryMonitor = null;

    static boolean isMemoryMonitorActive() {
        return memoryMonitor != null;
    }

    /**
     * Turning on keeps an existing monitor and its peak. Turning off discards it, so the next
     * activation starts again at -1.
     */
    static void setMemoryMonitorActive(boolean value) {
        if (value) {
            if (Copier.memoryMonitor == null) {
                Copier.memoryMonitor = new MemoryMonitor();
            }
        } else {
            Copier.memoryMonitor = null;
        }
    }

    static MemoryMonitor getMemoryMonitor() {
        return Copier.memoryMonitor;
    }

    static class MemoryMonitor {
        /**
         * -1 means no sample has been taken yet.
         */
        private long peakMemory = -1;

        /**
         * Keeps the highest value of runtime.totalMemory(), the memory currently reserved by the
         * JVM, seen across samples.
         */
        void sample() {
            Runtime runtime = Runtime.getRuntime();
            long memory = runtime.totalMemory();
            if (this.getPeak() == -1 || memory > this.getPeak()) {
                this.peakMemory = memory;
            }
        }

        long getPeak() {
            return this.peakMemory;
        }
    }

    /**
     * Turns on stream and resource reuse through indexCache; the constructor and
     * copyIndirectObject read it.
     */
    private boolean reuseStreams = false;
    private StreamIndex indexCache = new StreamIndex();

    /**
     * Index of objects available for reuse. Streams are grouped by raw length into HashBuckets
     * that compare content, and dictionaries that are not streams are keyed by a structural
     * fingerprint string.
     */
    private static class StreamIndex {
        private HashDictionary<Integer, HashBucket> bucketsByLength
                = new HashDictionary<Integer, HashBucket>();

        private String hashObject(ContentItem value) {
            return this.hashObjectDepth(value, MAX_DEPTH);
        }

        /**
         * Builds a text fingerprint within a depth budget. References and containers spend one
         * unit, and at zero a value contributes an empty string, so differences nested deeper are
         * not seen. Strings, numbers and names contribute their text, the null object gives null,
         * and other kinds give an empty string.
         */
        private String hashObjectDepth(ContentItem value, int depth) {
            if (depth == 0) {
                return "";
            }
            if (value.isReference() || value.isDictionary()
                    || value.isArray() || value.isStream()) {
                depth--;
            }
            if (value.toStream() != null) {
                return this.hashStreamDepth(value.toStream(), depth);
            }
            if (value.toDictionary() != null) {
                return this.hashDictionary(value.toDictionary(), depth);
            }
            if (value.toArray() != null) {
                return this.hashArray(value.toArray(), depth);
            }
            if (value.toPdfString() != null) {
                return value.toPdfString().getText();
            }
            if (value.toNumber() != null) {
                return Double.format(value.toNumber().getDouble());
            }
            if (value.toName() != null) {
                return value.toName().toString();
            }
            if (value.isNull()) {
                return "null";
            }
            return "";
        }

        private String hashString(String s) {
            return this.hashBytes(CodePageEncoding.getDefault().getBytes(StringHelper.toCharArray(s)));
        }

        /**
         * Each digest byte becomes two characters, high nibble first, through hexChar. hexChar
         * maps 0 to 9 to digits and larger values to letters from A, so 11 becomes B.
         */
        private String hashBytes(byte[] data) {
            byte[] digest = HashAlgorithm.create().computeHash(data);
            TextBuilder2 builder = new TextBuilder2();
            for (byte b : digest) {
                builder.append(StreamIndex.hexChar(TypeHelper.toByte(
                        Integer.valueOf(TypeHelper.convertToInt(Byte.valueOf(b), 6) >> 4), 9)));
                builder.append(StreamIndex.hexChar(TypeHelper.toByte(
                        Integer.valueOf(TypeHelper.convertToInt(Byte.valueOf(b), 6) & 0x0f), 9)));
            }
            return builder.toString();
        }

        private static char hexChar(byte nibble) {
            if (TypeHelper.convertToInt(nibble, 6) > 9) {
                return TypeHelper.toChar('A' + TypeHelper.convertToInt(nibble, 6) - 10, 9);
            } else {
                return TypeHelper.toChar('0' + TypeHelper.convertToInt(nibble, 6), 9);
            }
        }

        /**
         * A stream spends one more unit, then its fingerprint joins its dictionary hash, a space
         * and the hash of its decoded data, read in 1024-byte chunks.
         */
        private String hashStreamDepth(PdfStream stream, int depth) {
            if (depth > 0) {
                depth--;
            }
            String dictHash = this.hashDictionary(stream.toDictionary(), depth);
            MemoryStream buffer = new MemoryStream();
            int bytesRead = -1;
            byte[] data = new byte[1024];
            Stream source = stream.getStreamData().getDecodedData();
            while ((bytesRead = source.read(data, 0, data.length)) > 0) {
                buffer.write(data, 0, bytesRead);
            }
            return StringHelper.concatAll(new String[] {
                dictHash, " ", this.hashBytes(buffer.toArray())
            });
        }

        /**
         * Joins key=value pairs in the order getKeys returns them and hashes the result, so the
         * fingerprint depends on that order.
         */
        private String hashDictionary(PdfDictionary dict, int depth) {
            String result = "";
            for (String key : dict.getKeys()) {
                result = StringHelper.concatAll(new String[] { result, key, "=",
                    this.hashObjectDepth(dict.get(key), depth) });
            }
            return this.hashString(result);
        }

        /**
         * Item fingerprints are joined without a separator before hashing.
         */
        private String hashArray(ContentArray array, int depth) {
            String result = "";
            for (int i = 0; i < array.getCount(); i++) {
                result = StringHelper.concat(result,
                    this.hashObjectDepth(array.itemAt(i), depth));
            }
            return this.hashString(result);
        }

        /**
         * A dictionary that is not a stream is stored under its fingerprint, and a later one with
         * the same fingerprint replaces it. A stream is queued in the bucket for its raw length
         * and hashed only when that bucket is searched. Anything else is ignored.
         */
        void addObject(PdfObjectRef ref) {
            PdfStream stream = ref.toStream();
            if (stream == null) {
                if (ref.toDictionary() != null) {
                    String postscript = this.hashObject((ContentItem) ref);
                    this.objectsByHash.set_Item(postscript, ref);
                }
                return;
            }
            int size = (int) stream.getStreamData().getRawData().getLength();

            HashBucket bucket = null;
            if (!this.bucketsByLength.containsKey(size)) {
                bucket = new HashBucket();
                this.bucketsByLength.addItem(size, bucket);
            } else {
                bucket = this.bucketsByLength.get_Item(size);
            }
            bucket.add(ref);
        }

        /**
         * Mirrors addObject: a dictionary needs an equal fingerprint, and a stream is searched
         * only in the bucket of its exact raw length. Null means no match.
         */
        PdfObjectRef findObject(PdfObjectRef ref) {
            PdfStream stream = ref.toStream();
            if (stream == null) {
                if (ref.toDictionary() != null) {
                    String postscript = this.hashObject((ContentItem) ref);
                    if (this.objectsByHash.containsKey(postscript)) {
                        return this.objectsByHash.get_Item(postscript);
                    }
                }
                return null;
            }
            int size = (int) stream.getStreamData().getRawData().getLength();

            if (this.bucketsByLength.containsKey(size)) {
                HashBucket bucket = this.bucketsByLength.get_Item(size);
                return bucket.findEquivalent(ref);
            }
            return null;
        }

        private HashDictionary<String, PdfObjectRef> objectsByHash
                = new HashDictionary<String, PdfObjectRef>();
    }

    /**
     * Streams of one raw length. New entries wait in pending and are hashed by raw content on the
     * first lookup; byHash keeps the first stream seen for each content hash.
     */
    private static class HashBucket {
        private SimpleDictionary<String, PdfObjectRef> byHash
                = new SimpleDictionary<String, PdfObjectRef>();

        private GenericList<PdfObjectRef> pending
                = new GenericList<PdfObjectRef>();

        /**
         * Hashes the raw, still-encoded bytes. A MemoryStream is copied with toArray, and other
         * streams are read for their full length. The stream data is disposed afterwards, even
         * when hashing fails.
         */
        private String hashStreamContent(PdfStream stream) {
            byte[] data = null;
            if (stream.getStreamData().getRawData() instanceof MemoryStream) {
                data = TypeHelper.castTo(stream.getStreamData().getRawData(), MemoryStream.class).toArray();
            } else {
                int size = (int) stream.getStreamData().getRawData().getLength();
                data = new byte[size];
                stream.getStreamData().getRawData().read(data, 0, size);
            }

            try {
                byte[] digest = HashAlgorithm.create().computeHash(data);
                StringBuilder builder = new StringBuilder();
                for (byte b : digest) {
                    // Two characters per digest byte from hexDigit, high half first.
                    builder.append(hexDigit((byte) (b >> 4)));
                    builder.append(hexDigit((byte) (b & 0x0f)));
                }
                return builder.toString();
            } finally {
                stream.getStreamData().dispose();
            }
        }

        /**
         * Hashes each queued stream, keeps only the first stream for any repeated hash, then
         * clears the queue.
         */
        private void flushPending() {
            for (PdfObjectRef ref : this.pending) {
                String hash = this.hashStreamContent(ref.toStream());
                if (!this.byHash.containsKey(hash)) {
                    this.byHash.addItem(hash, ref);
                }
            }
            this.pending.clear();
        }

        void add(PdfObjectRef ref) {
            this.pending.addItem(ref);
        }

        /**
         * Returns the indexed stream with the same raw content hash whose dictionary also compares
         * equal, else null. Pending entries are hashed first so newly added streams take part.
         */
        PdfObjectRef findEquivalent(PdfObjectRef ref) {
            PdfStream stream = ref.toStream();
            if (stream == null) {
                return null;
            }
            this.flushPending();
            String hash = this.hashStreamContent(stream);
            if (this.byHash.containsKey(hash)) {
                PdfObjectRef candidate = this.byHash.getItem(hash);
                boolean equal = false;
                // Equal content hashes still require matching stream dictionaries.
                try {
                    equal = dictionariesEqual(stream.toDictionary(), candidate.toDictionary(), MAX_DEPTH);
                } finally {
                    stream.getStreamData().dispose();
                    candidate.toStream().getStreamData().dispose();
                }
                if (equal) {
                    return candidate;
                }
            }
            return null;
        }
    }

    /**
     * Budgeted comparison of references. At depth 0 they count as equal without looking, equal
     * object ids count as equal, and otherwise the values are compared with one unit less; with a
     * negative depth only the ids decide. The budget falls twice per level: dictionariesEqual at
     * 10 compares values at 9, a reference inside at 8, and its value at 7.
     */
    private static boolean isEquivalentRef(PdfObjectRef ref1, PdfObjectRef ref2, int depth) {
        if (null == ref1 || null == ref2) {
            return false;
        }
        if (0 == depth) {
            return true;
        }

        boolean equivalent = ref1.getObjectId() == ref2.getObjectId();
        if (!equivalent && depth > 0) {
            equivalent = valuesEqual(ref1.getValue(), ref2.getValue(), depth - 1);
        }
        return equivalent;
    }

    /**
     * Compares the text of two PdfString values; a null on either side gives false.
     */
    private static boolean namesEqual(PdfString name1, PdfString name2) {
        if (null == name1 || null == name2) {
            return false;
        }
        return name1.getText().equals(name2.getText());
    }

    private static boolean numbersEqual(PdfNumber number1, PdfNumber number2) {
        if (null == number1 || null == number2) {
            return false;
        }
        return Double.compare(number1.getDouble(), number2.getDouble()) == 0;
    }

    /**
     * Requires the same length and pairwise equal items in order; each item comparison gets one
     * unit less.
     */
    private static boolean arraysEqual(ContentArray array1, ContentArray array2, int depth) {
        if (null == array1 || null == array2) {
            return false;
        }
        if (array1.getCount() != array2.getCount()) {
            return false;
        }
        for (int i = 0; i < array1.getCount(); i++) {
            if (!valuesEqual(array1.itemAt(i), array2.itemAt(i), depth - 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Dispatches on value1's kind; the helpers return false when value2's conversion gives null.
     * Two nulls are equal, and a value1 that matches none of the branches leaves equal at true
     * without any comparison.
     */
    private static boolean valuesEqual(ContentItem value1, ContentItem value2, int depth) {
        boolean equal = true;
        if (null == value1 && null == value2) {
            equal = true;
        } else if (null == value1 || null == value2) {
            equal = false;
        } else if (value1.toReference() != null) {
            equal = isEquivalentRef(value1.toReference(),
                    value2.toReference(), depth - 1);
        } else if (value1.toPdfString() != null) {
            equal = namesEqual(value1.toPdfString(),
                    value2.toPdfString());
        } else if (value1.toNumber() != null) {
            equal = numbersEqual(value1.toNumber(),
                    value2.toNumber());
        } else if (value1.toDictionary() != null) {
            equal = dictionariesEqual(value1.toDictionary(),
                    value2.toDictionary(), depth - 1);
        } else if (value1.toArray() != null) {
            equal = arraysEqual(value1.toArray(),
                    value2.toArray(), depth - 1);
        }
        return equal;
    }

    /**
     * Keys left out of the value comparison: Parent and P always, and Name when Type is the name
     * XObject.
     */
    private static boolean isCopyableEntry(String key, PdfDictionary dict) {
        if (key.equals("Name") && dict.hasKey("Type")) {
            if (dict.get("Type").toName().toString().equals("XObject")) {
                return false;
            }
        }
        if (key.equals("Parent") || key.equals("P")) {
            return false;
        }
        return true;
    }

    /**
     * Every key of dict2 must exist in dict1, and every comparable key of dict1 must exist in
     * dict2 with an equal value. Skipped keys are thus checked in one direction only: a Parent
     * present only in dict1 still matches, while a Parent present only in dict2 does not.
     */
    static boolean dictionariesEqual(PdfDictionary dict1, PdfDictionary dict2, int depth) {
        if (null == dict1 || null == dict2) {
            return false;
        }

        for (String k : dict2.getKeys()) {
            if (!dict1.hasKey(k)) {
                return false;
            }
        }
        for (String k : dict1.getKeys()) {
            if (Copier.isCopyableEntry(k, dict1)) {
                if (!dict2.hasKey(k)) {
                    return false;
                }
                if (!valuesEqual(dict1.get(k), dict2.get(k), depth - 1)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rewinds both streams and compares them in 1024-byte rounds. Each round must return the same
     * count and the same bytes, and the loop ends once a read returns zero or less.
     */
    private static boolean streamsEqual(Stream leftStream, Stream rightStream) {
        leftStream.seek(0, 0);
        rightStream.seek(0, 0);

        byte[] leftBuffer = new byte[1024];
        byte[] rightBuffer = new byte[1024];
        while (true) {
            int leftRead = leftStream.read(leftBuffer, 0, leftBuffer.length);
            int rightRead = rightStream.read(rightBuffer, 0, rightBuffer.length);
            if (leftRead != rightRead) {
                return false;
            }
            for (int i = 0; i < leftRead; i++) {
                if (leftBuffer[i] != rightBuffer[i]) {
                    return false;
                }
            }
            if (leftRead <= 0 || rightRead <= 0) {
                break;
            }
        }
        return true;
    }

    private boolean allowReusePageContent = false;

    /**
     * Wraps value, without copying it, in a new indirect object of source with the next free
     * number and generation 0.
     */
    final PdfObjectRef wrapValue(ContentItem value) {
        return PdfObjectFactory.createIndirectObject(this.source,
                this.source.getRegistry().getNextObjectNumber(), 0, value);
    }

    private PdfObjectRef findReusable(PdfObjectRef ref) {
        return this.indexCache.findObject(ref);
    }

    private void registerReusable(PdfObjectRef ref) {
        this.indexCache.addObject(ref);
    }

    /**
     * Object whose content copyIndirectObject is copying now; linkStub records it as a referrer of
     * page stubs.
     */
    private PdfObjectRef lastCopied = null;
    /**
     * Maps a stub's object id in source to the copied objects that refer to it; replaceStubs walks
     * these lists.
     */
    private SimpleDictionary<Integer, GenericList<PdfObjectRef>> stubsByPage
            = new SimpleDictionary<Integer, GenericList<PdfObjectRef>>();

    /**
     * Does nothing while lastCopied is null, as it is before copyIndirectObject starts copying any
     * content. No duplicate check is made, so one holder can appear more than once.
     */
    private void linkStub(PdfObjectRef ref) {
        if (this.lastCopied != null) {
            GenericList<PdfObjectRef> stubs = this.stubsByPage.getItem(Integer.valueOf(ref.getObjectId()));
            if (stubs == null) {
                stubs = new GenericList<PdfObjectRef>();
                this.stubsByPage.setItem(Integer.valueOf(ref.getObjectId()), stubs);
            }
            stubs.addItem(this.lastCopied);
        }
    }

    private boolean hasStubs(PdfObjectRef ref) {
        return this.stubsByPage.getItem(Integer.valueOf(ref.getObjectId())) != null;
    }

    /**
     * In each recorded holder, replaces every reference whose object id equals oldValue's, at any
     * nesting of direct arrays and dictionaries. References are matched by number only.
     */
    private void replaceStubs(PdfObjectRef oldValue, PdfObjectRef newStub) {
        GenericList<PdfObjectRef> stubs = this.stubsByPage.getItem(Integer.valueOf(oldValue.getObjectId()));

        if (stubs != null) {
            for (PdfObjectRef stub : stubs) {
                this.replaceInValue(stub, oldValue, newStub);
            }
        }
    }

    /**
     * Only arrays and dictionaries are searched; other values are left alone.
     */
    private void replaceInValue(ContentItem value, PdfObjectRef oldValue, PdfObjectRef newValue) {
        if (value.toArray() != null) {
            this.replaceInArray(value.toArray(), oldValue, newValue);
        } else if (value.toDictionary() != null) {
            this.replaceInDictionary(value.toDictionary(), oldValue, newValue);
        }
    }

    /**
     * Matching indexes are collected first, then swapped in place by removeAt and insert at the
     * same index, which keeps item order. Only direct containers are searched; referenced objects
     * are not followed.
     */
    private void replaceInArray(ContentArray array, PdfObjectRef oldValue, PdfObjectRef newValue) {
        GenericList<Integer> toObjetDele = new GenericList<Integer>();
        for (int i = 0; i < array.getCount(); i++) {
            if (array.itemAt(i).toReference() != null) {
                if (array.itemAt(i).toReference().getObjectId() == oldValue.getObjectId()) {
                    toObjetDele.addItem(i);
                }
            } else {
                this.replaceInValue(array.itemAt(i), oldValue, newValue);
            }
        }
        for (int i : toObjetDele) {
            array.removeAt(i);
            array.insert(i, newValue);
        }
    }

    /**
     * Entries are copied into a list before any replace, so the key iteration is not disturbed by
     * the changes.
     */
    private void replaceInDictionary(PdfDictionary dict, PdfObjectRef oldValue, PdfObjectRef newValue) {
        GenericList<Object[]> toReplace = new GenericList<Object[]>();
        for (String key : dict.getKeys()) {
            ContentItem item = dict.get(key);
            toReplace.addItem(new Object[] { key, item });
        }
        for (Object[] entry : toReplace) {
            String key = TypeHelper.castTo(entry[0], String.class);
            ContentItem item = TypeHelper.castTo(entry[1], ContentItem.class);
            if (item.toReference() != null) {
                if (item.toReference().getObjectId() == oldValue.getObjectId()) {
                    dict.replace(key, newValue);
                }
            } else {
                this.replaceInValue(item, oldValue, newValue);
            }
        }
    }

    /**
     * Used by HashBucket: values above 9 map to letters from A, and other values to characters
     * offset from 0.
     */
    private static char hexDigit(byte nibble) {
        if (nibble > 9) {
            return (char) ('A' + (nibble) - 10);
        } else {
            return (char) ('0' + (nibble));
        }
    }
}
