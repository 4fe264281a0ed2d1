/*
 * Represents a PDF indirect object: an object number and generation that point to a value, held
 * either in a local ObjectHolder or in the entry the document's cross-reference table keeps for
 * that number and generation. Values load lazily. When an update is pending, getValue first calls
 * update, which reads the object at its file offset or from inside the object stream that contains
 * it; otherwise it falls back to the table lookup. The nested Serializer writes and reads the two
 * text forms: "id gen R" when the context depth is above zero, and "id gen obj ... endobj" at top
 * level. parseReference and isReference recognise these forms without building an object, and
 * isReference uses a per-thread resolver for its numeric checks.
 */
package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.io.PdfReader;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.serialization.ContextFrame;
import com.aspose.python.pdf.internal.serialization.NestingContext;
import com.aspose.python.pdf.internal.exceptions2.PdfFormatException;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.serialization.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.matchers.TokenMatcher;
import com.aspose.python.pdf.internal.streams.StreamHandle;
import com.aspose.python.pdf.internal.text.FontNameChecker;
import com.aspose.python.pdf.internal.util.CastHelper;
import com.aspose.python.pdf.internal.xref.LoadedXrefTable;
import com.aspose.python.pdf.internal.xref.XrefEntry;

import java.util.logging.Level;
import java.util.logging.Logger;

public class IndirectObject extends PdfObject implements TokenMatcher, PdfObjectRef, PdfLoadable {
    private static final Logger LOGGER = LoggerFactory.getLogger(IndirectObject.class.getName());
    private int generation;
    private int objectId;
    /**
     * Local value of the object; while it is null, getValue and setValue go through the
     * cross-reference table entry for this number and generation.
     */
    private ObjectHolder holder;
    /**
     * One resolver per thread, created on first use by getResolver and discarded by
     * clearThreadResolver.
     */
    private static final ThreadLocal<TokenMatcher> threadLocalResolver = new ThreadLocal<>();
    /**
     * Cleared at the end of update; isUpdatePending also reports true whenever the holder exists
     * and is not empty.
     */
    private boolean updatePending = false;
    /**
     * Counts runs of update; after more than ten, update clears the holder's dirty flag.
     */
    private int updateCount = 0;
    /**
     * True only while update is running, so refreshIfIdle leaves the dirty flag alone during a
     * load.
     */
    private boolean updating = false;

    @Override
    public boolean isCompleted() {
        // Complete when the object is not persisted, has no holder, or has an empty holder;
        // isPersisted returns true for a null holder, so a missing holder always counts as
        // complete.
        return !isPersisted() || this.holder == null || this.holder.isEmpty();
    }

    public static void clearThreadResolver() {
        threadLocalResolver.remove();
    }

    /**
     * Creates this thread's resolver on first call; later calls on the same thread return that
     * same instance.
     */
    static synchronized TokenMatcher getResolver() {
        if (threadLocalResolver.get() == null) {
            threadLocalResolver.set(new PdfNumber());
        }
        return threadLocalResolver.get();
    }

    public IndirectObject() {
        // -1 marks an object that has no number or generation yet.
        this.objectId = -1;
        this.generation = -1;
    }

    public IndirectObject(PdfCatalog trailerable) {
        super(trailerable);
        if (trailerable == null) {
            throw new ArgumentNullException2("trailerable");
        }
        this.objectId = -1;
        this.generation = -1;
    }

    /**
     * Negative ids or generations are rejected. A non-null value is wrapped in a holder, this
     * object is registered in the catalog's cross-reference table, and the value gets this object
     * as its owner.
     */
    public IndirectObject(PdfCatalog trailerable, int objectId, int generation, ContentItem value) {
        this(trailerable);
        if (objectId < 0) {
            throw new ArgumentException2("ObjectID should be positive.", "objectId");
        }
        this.objectId = objectId;
        if (generation < 0) {
            throw new ArgumentException2("Generation should be positive.", "generation");
        }
        this.generation = generation;
        if (value != null) {
            this.holder = new ObjectHolder(value);
            trailerable.getXrefTable().registerObject(this);
            value.setOwner(this);
        }
    }

    public IndirectObject(PdfCatalog trailerable, int objectId, int generation) {
        this(trailerable, objectId, generation, null);
    }

    /**
     * Builds a fresh object via createValue, which allocates a new id with generation 0, and fills
     * it by reading from openStream with the default serializer.
     */
    @Override
    public ContentItem loadObject() {
        com.aspose.python.pdf.internal.ms.System.IO.Stream stream = openStream();
        try {
            PdfSerializer reader = PdfObjectFactory.createDefaultWriter();
            PdfReader source = PdfObjectFactory.createByteSource(stream);
            try {
                ContentItem createValue = createValue();
                IndirectObject indirectObject = (IndirectObject) createValue;
                int objNumber = indirectObject.getObjectNumber();
                ContentItem[] itemArr = {createValue};
                reader.read(source, itemArr);
                ContentItem loaded = itemArr[0];
                // Reading overwrites objectId and generation with what the stream holds, so the
                // number captured before the read is put back and the generation is reset to 0.
                indirectObject.objectId = objNumber;
                indirectObject.generation = 0;
                return loaded;
            } finally {
                if (source != null) {
                    source.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Override
    public int getObjectType() {
        // 8 matches ObjectType.OBJECT.
        return 8;
    }

    @Override
    public boolean isIndirect() {
        return true;
    }

    boolean isUpdatePending() {
        return this.updatePending || (this.holder != null && !this.holder.isEmpty());
    }

    /**
     * Resolution order: run any pending update, then return a non-null holder value, then look up
     * the table entry for this number and generation. If that entry is this object, a value from
     * createNull is returned when there is no holder; another registered object supplies its own
     * value; no entry gives null.
     */
    @Override
    public ContentItem getValue() {
        ContentItem contentItem;
        if (isUpdatePending()) {
            update();
        }
        if (this.holder != null && this.holder.getValue() != null) {
            return this.holder.getValue();
        }
        PdfObjectRef obj = getXrefTable().getObject(getObjectNumber(), getGeneration());
        if (obj != null && obj == this) {
            if (this.holder == null) {
                contentItem = PdfObjectFactory.createNull();
            } else {
                contentItem = this.holder.getValue();
            }
            return contentItem;
        } else if (obj != null) {
            return obj.getValue();
        } else {
            return null;
        }
    }

    @Override
    public void setValue(ContentItem objectData) {
        if (this.holder != null) {
            this.holder = new ObjectHolder(objectData);
        } else {
            PdfObjectRef obj = getXrefTable().getObject(getObjectNumber(), getGeneration());
            if (obj != null) {
                this.holder = new ObjectHolder(objectData);
                if (obj != this) {
                    obj.setValue(objectData);
                }
            } else {
                this.holder = new ObjectHolder(objectData);
            }
            getXrefTable().registerObject(this);
        }
        if (this.holder != null && this.holder.getValue() != null) {
            this.holder.getValue().setOwner(this);
        }
        setCached(true);
    }

    @Override
    public PdfObjectRef getReference() {
        return this;
    }

    @Override
    public void setOwner(PdfObjectRef value) {
        throw new NotImplementedException();
    }

    @Override
    public ContentItem getResolvedValue() {
        // Never returns null; a missing value becomes a null object from the factory.
        ContentItem value = getValue();
        return value == null ? PdfObjectFactory.createNull() : value;
    }

    @Override
    public boolean isRegistered() {
        // isRegistered and setCached read and write the same table mark for this object.
        return getXrefTable().isMarked(this);
    }

    @Override
    public void setCached(boolean value) {
        getXrefTable().setMarked(this, value);
    }

    @Override
    public XrefEntry getXrefEntry() {
        return getXrefTable().getEntryFor(this);
    }

    @Override
    public int getObjectNumber() {
        // The stored id passes through the table's mapping, so renumbering in the table changes
        // the reported number without touching objectId. equals and the serializer both see this
        // mapped number.
        return getXrefTable().mapToNewId(this.objectId);
    }

    @Override
    public int getGeneration() {
        return this.generation;
    }

    @Override
    public int getTypeCode() {
        return 8;
    }

    @Override
    public boolean tryParseReference(PdfReader source) {
        int objIndex = 0;
        int linIndex = 0;
        // Probes with recover set, which leaves the reader position unchanged, and throws away the
        // parsed numbers.
        boolean parseResult = parseReference(source, true, new int[]{0}, new int[]{0});
        return parseResult;
    }

    // Reads "<id> <generation>" followed by "R" or "obj"; the start position is restored when recover is set.
    public boolean parseReference(PdfReader reader, boolean recover, int[] objId, int[] generation) {
        long startPosition = reader.getPosition();
        objId[0] = -1;
        generation[0] = -1;
        boolean result = false;
        char traversal;
        while (CharHelper.isWhitespace(traversal = reader.readChar())) {
        }
        try {
            if (!FontNameChecker.isAsciiDigit(traversal)) {
                return false;
            }
            // Accumulates decimal digits: for "12 0 R" the value is 1, then 1*10+2 = 12. A very
            // long digit run wraps around in int arithmetic.
            objId[0] = traversal - '0';
            while (CharHelper.isDigit(traversal = reader.readChar())) {
                objId[0] = objId[0] * 10 + traversal - '0';
            }
            // Each number must end in whitespace, so "12R" fails.
            if (!CharHelper.isWhitespace(traversal)) {
                return false;
            }
            while (CharHelper.isWhitespace(traversal = reader.readChar())) {
            }
            if (!FontNameChecker.isAsciiDigit(traversal)) {
                return false;
            }
            generation[0] = traversal - '0';
            while (CharHelper.isDigit(traversal = reader.readChar())) {
                generation[0] = generation[0] * 10 + traversal - '0';
            }
            if (!CharHelper.isWhitespace(traversal)) {
                return false;
            }
            while (CharHelper.isWhitespace(traversal = reader.readChar())) {
            }
            // Inside a nested context (depth above zero) only the R form is accepted. At top level
            // the reader steps back one character and checks for "obj", moving past it only when
            // the position will not be restored.
            if (reader.getContext().getDepth() > 0) {
                if (traversal == 'R') {
                    result = true;
                }
            } else {
                reader.seek(-1L, 1);
                result = reader.matches("obj");
                if (result && !recover) {
                    reader.seek(3L, 1);
                }
            }
        } catch (RuntimeException exp) {
            // Any runtime exception while reading is logged and reported as no match.
            LOGGER.log(Level.INFO, "Exception occur", exp);
            return false;
        } finally {
            // Restoring in finally also undoes the reads made before an early false return.
            if (recover) {
                reader.seek(startPosition, 0);
            }
        }
        return result;
    }

    @Override
    public boolean isReference(byte[] data) {
        // Needs at least three space-separated words: the first two must pass the thread resolver,
        // and the third word's first byte is compared with R, so "5 0 R" matches.
        byte[][] words = FontNameChecker.split(data, ' ');
        boolean result = false;
        if (words.length < 3) {
            return false;
        }
        TokenMatcher resolver = getResolver();
        if (resolver.isReference(words[0]) && resolver.isReference(words[1]) && (((char) (words[2][0] & 255)) == 'R' || FontNameChecker.equalsText(words[2], ""))) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean canWrite(PdfWriter target) {
        return true;
    }

    /**
     * Each conversion below resolves the value first, so it may trigger a load and never works on
     * null.
     */
    @Override
    public PdfStream asStreamObject() {
        return getResolvedValue().asStreamObject();
    }

    @Override
    public PdfName asNameObject() {
        return getResolvedValue().asNameObject();
    }

    @Override
    public PdfName asStringObject() {
        return getResolvedValue().asStringObject();
    }

    @Override
    public PdfDictionary asArrayObject() {
        return getResolvedValue().asArrayObject();
    }

    @Override
    public ContentArray asDictionaryObject() {
        return getResolvedValue().asDictionaryObject();
    }

    @Override
    public PdfTrailer asTrailerObject() {
        return getResolvedValue().asTrailerObject();
    }

    @Override
    public PdfBoolean asBooleanObject() {
        return getResolvedValue().asBooleanObject();
    }

    @Override
    public PdfObjectRef asIndirect() {
        return this;
    }

    @Override
    public PdfNull asNullObject() {
        return getResolvedValue().asNullObject();
    }

    @Override
    public PdfNumeric asNumberObject() {
        return getResolvedValue().asNumberObject();
    }

    @Override
    protected ContentItem createValue() {
        // Allocates a new id from the table with generation 0; loadObject depends on that
        // generation.
        return PdfObjectFactory.createIndirectObject(this, getXrefTable().allocateObjectId(), 0);
    }

    @Override
    public String toString() {
        // Prints the resolved value, not the "n g R" reference.
        return getResolvedValue().toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Any PdfObjectRef with the same mapped number and generation is equal, whatever its class
        // or value.
        PdfObjectRef other = CastHelper.tryCast(obj, PdfObjectRef.class);
        if (other != null) {
            return getObjectNumber() == other.getObjectNumber() && getGeneration() == other.getGeneration();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the current value, which may trigger a load, and falls back to the inherited hash
        // when there is no value.
        ContentItem value = getValue();
        if (value != null) {
            return value.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public PdfSerializer createReader() {
        return new Serializer();
    }

    protected boolean hasValue() {
        return this.holder != null;
    }

    int getUpdateCount() {
        return this.updateCount;
    }

    /**
     * Reads the object's value from the document. If the table entry places it inside an object
     * stream, that stream object is updated first, its data is opened at this entry's index, and
     * the parsed value is stored with setValue. Otherwise the table's reader jumps to the entry's
     * offset, the serializer reads into this object directly, and the reader's earlier position is
     * restored.
     */
    void update() {
        ContentItem curValue;
        if (!isUpdatePending()) {
            return;
        }
        this.updating = true;
        try {
            this.updateCount++;
            PdfSerializer reader = SerializerRegistry.getDefault();
            PdfReader stream = CastHelper.tryCast(getXrefTable(), LoadedXrefTable.class).getReader();
            PdfObjectRef editableRef = this;
            XrefEntry entry = getXrefEntry();
            if (entry.isInObjectStream()) {
                // The containing object stream is looked up with generation 0.
                PdfObjectRef streamRef = getXrefTable().getObject(entry.getStreamObjectNumber(), 0);
                CastHelper.tryCast(streamRef, IndirectObject.class).update();
                StreamHandle image = streamRef.asStreamObject().getStream();
                try {
                    PdfReader sourceData = PdfObjectFactory.createByteSource(image.getInputStream());
                    sourceData.seek(entry.getStreamIndex(), 0);
                    int tokenType = sourceData.getTokenizer().getTokenType();
                    // The primitive's kind comes from the token type found at the stream index.
                    ContentItem value = PdfObjectFactory.createPrimitive(tokenType, (PdfCatalog) CastHelper.tryCast(this, PdfCatalog.class));
                    ContentItem[] itemArr = {value};
                    reader.read(sourceData, itemArr);
                    curValue = itemArr[0];
                    editableRef.setValue(curValue);
                } finally {
                    if (image != null) {
                        image.dispose();
                    }
                }
            } else {
                long savedPosition = stream.getPosition();
                stream.seek(entry.getOffset(), 0);
                ContentItem[] itemArr2 = {this};
                reader.read(stream, itemArr2);
                curValue = itemArr2[0];
                stream.seek(savedPosition, 0);
            }
            // From the eleventh run onward the holder's dirty flag is cleared.
            if (this.updateCount > 10) {
                setHolderDirty(false);
            }
            this.updatePending = false;
        } finally {
            // Reset even when reading throws, so refreshIfIdle works again afterwards.
            this.updating = false;
        }
    }

    @Override
    public boolean isPersisted() {
        // A missing holder counts as persisted; otherwise the holder decides.
        return this.holder == null || this.holder.isPersistable();
    }

    void setHolderDirty(boolean value) {
        if (this.holder != null) {
            this.holder.setDirty(value);
        }
    }

    /**
     * Clears the dirty flag unless update is running, so a load in progress keeps its state.
     */
    void refreshIfIdle() {
        if (!this.updating) {
            setHolderDirty(false);
        }
    }

    /**
     * Reads and writes both text forms of an indirect object; the 6-byte buffer receives the "obj"
     * and "endobj" keywords that are skipped.
     */
    private static class Serializer implements PdfSerializer {
        private byte[] buffer;

        @Override
        public final long write(PdfWriter target, ContentItem value) {
            return writeObject(target, value, true);
        }

        /**
         * Writes the mapped number and generation. Only at depth zero does it follow them with the
         * value between FontNameChecker's start and end markers, inside a pushed context frame; in
         * nested contexts only an empty string follows. Returns the target position before writing
         * when cacheStart is set, otherwise 0.
         */
        public long writeObject(PdfWriter target, ContentItem value, boolean cacheStart) {
            long position;
            try {
                IndirectObject iobj = (IndirectObject) value;
                PdfSerializer writer = PdfObjectFactory.createDefaultWriter();
                if (cacheStart) {
                    position = target.getPosition();
                } else {
                    position = 0;
                }
                long startPosition = position;
                writer.write(target, new PdfNumber(iobj.getObjectNumber()));
                writer.write(target, new PdfNumber(iobj.getGeneration()));
                NestingContext cb = target.getContext();
                if (cb.getDepth() == 0) {
                    boolean dirty = cb.isEnabled();
                    // When the value is the empty placeholder, the context is disabled while
                    // writing; its earlier enabled state is restored on both the normal and the
                    // failure path.
                    if (iobj.getValue() == iobj.getEmptyValue()) {
                        cb.setEnabled(false);
                    }
                    try {
                        cb.push(PdfObjectFactory.createSizedWriter(8));
                        target.write(FontNameChecker.getDictStart());
                        writer.write(target, iobj.getValue());
                        target.write(FontNameChecker.getDictEnd());
                        // Pops only when something is on the stack, so an unbalanced frame does
                        // not raise a second error.
                        if (cb.getDepth() != 0) {
                            cb.pop();
                        }
                        cb.setEnabled(dirty);
                    } catch (Throwable th) {
                        if (cb.getDepth() != 0) {
                            cb.pop();
                        }
                        cb.setEnabled(dirty);
                        throw th;
                    }
                } else {
                    target.write(StringHelper.fromChars(new char[0]));
                }
                return startPosition;
            } catch (ClassCastException exp) {
                IndirectObject.LOGGER.log(Level.INFO, "Exception occur", exp);
                throw new PdfFormatException(exp.getMessage());
            }
        }

        @Override
        public void read(PdfReader source, ContentItem[] items) {
            try {
                IndirectObject iobj = (IndirectObject) items[0];
                ContentItem comment = null;
                PdfNumber objNumber = new PdfNumber();
                PdfNumber generation = new PdfNumber();
                PdfSerializer reader = SerializerRegistry.getDefault();
                int tokenType = source.getTokenizer().getTokenType();
                while (tokenType == 4) {
                    if (comment == null) {
                        comment = new PdfComment();
                    }
                    ContentItem[] itemArr = {comment};
                    reader.read(source, itemArr);
                    comment = itemArr[0];
                    source.skipWhitespace();
                    tokenType = source.getTokenizer().getTokenType();
                }
                ContentItem[] itemArr2 = {objNumber};
                reader.read(source, itemArr2);
                ContentItem objectId = itemArr2[0];
                ContentItem[] itemArr3 = {generation};
                reader.read(source, itemArr3);
                ContentItem genNumber = itemArr3[0];
                long actualPosition = source.getPosition();
                iobj.objectId = objectId.asNumberObject().intValue();
                iobj.generation = genNumber.asNumberObject().intValue();
                if (actualPosition != source.getPosition()) {
                    source.seek(0L, 0);
                    source.seek(actualPosition, 0);
                }
                // Reference form: the next character must be R. The local holder is dropped so the
                // value comes from the table, and a negative id turns the result into an empty
                // object.
                if (source.getContext().getDepth() > 0) {
                    source.skipWhitespace();
                    char ch = source.readChar();
                    if (ch != 'R') {
                        source.seek(-1L, 1);
                        throw new PdfFormatException("Wrong object format.");
                    }
                    iobj.holder = null;
                    if (iobj.objectId < 0) {
                        items[0] = new PdfEmptyObject();
                    }
                } else {
                    // Definition form: pushes a context frame so nested objects are read as
                    // references, consumes "obj", skips comments, then reads the body.
                    try {
                        ContextFrame cb = PdfObjectFactory.createSizedWriter(8);
                        source.getContext().push(cb);
                        source.skipWhitespace();
                        if (!source.matches("obj")) {
                            throw new PdfFormatException("Wrong object format.");
                        }
                        source.read(this.buffer, 0, "obj".length());
                        source.skipWhitespace();
                        int tokenType2 = source.getTokenizer().getTokenType();
                        while (tokenType2 == 4) {
                            if (comment == null) {
                                comment = new PdfComment();
                            }
                            ContentItem[] itemArr4 = {comment};
                            reader.read(source, itemArr4);
                            comment = itemArr4[0];
                            source.skipWhitespace();
                            tokenType2 = source.getTokenizer().getTokenType();
                        }
                        // Token type 0 (NONE) means there is no body, which is stored as an empty
                        // object; any other body is parsed as a primitive of that type and marked
                        // dirty.
                        if (tokenType2 == 0) {
                            source.skipWhitespace();
                            ContentItem skipped = new PdfEmptyObject();
                            skipped.setOwner(iobj);
                            iobj.holder = new ObjectHolder(skipped);
                        } else {
                            ContentItem contentItem = PdfObjectFactory.createPrimitive(tokenType2, (PdfCatalog) CastHelper.tryCast(iobj, PdfCatalog.class));
                            contentItem.setOwner(iobj);
                            ContentItem[] itemArr5 = {contentItem};
                            reader.read(source, itemArr5);
                            ContentItem obj = itemArr5[0];
                            iobj.holder = new ObjectHolder(obj);
                            iobj.holder.setDirty(true);
                        }
                        source.skipWhitespace();
                        int tokenType3 = source.getTokenizer().getTokenType();
                        while (tokenType3 == 4) {
                            if (comment == null) {
                                comment = new PdfComment();
                            }
                            ContentItem[] itemArr6 = {comment};
                            reader.read(source, itemArr6);
                            comment = itemArr6[0];
                            source.skipWhitespace();
                            tokenType3 = source.getTokenizer().getTokenType();
                        }
                        // Six bytes are consumed for "endobj" whether or not it matched before the
                        // whitespace skip.
                        if (!source.matches("endobj")) {
                            source.skipWhitespace();
                        }
                        source.read(this.buffer, 0, 6);
                        if (source.getContext().getDepth() != 0) {
                            source.getContext().pop();
                        }
                    } catch (Throwable th) {
                        if (source.getContext().getDepth() != 0) {
                            source.getContext().pop();
                        }
                        throw th;
                    }
                }
            } catch (ClassCastException exp) {
                IndirectObject.LOGGER.log(Level.INFO, "Exception occur", exp);
                throw new PdfFormatException(exp.getMessage());
            }
        }

        private Serializer() {
            this.buffer = new byte[6];
        }
    }
}
