/*
 * Reads a drawing file stored as RIFF chunks, either as a plain RIFF stream (format 1) or inside
 * an archive (format 0), into a CdrPageData tree. The constructor detects the format, and load()
 * then opens the main stream, takes the version from its header and walks the records through
 * readChildren and readRecord. LIST chunks open sub-streams, which are inflated to temp files when
 * compressed, and their children are read recursively. Leaf records are built by objectFactory and
 * filled by a handler. Page LISTs are saved in pages so that renderPage can read them again later.
 * Disposing releases every stream the reader opened and deletes its temp files.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.color.ProfileMap;
import com.aspose.python.pdf.internal.imaging.internal.registry.HandlerMap;
import com.aspose.python.pdf.internal.imaging.internal.registry.TypeRegistry;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictColorHandler;
import com.aspose.python.pdf.internal.imaging.internal.pictops.PictOpcodeHandler;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.compression.ZLibStream;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.archive.ContentArchive;
import com.aspose.python.pdf.internal.imaging.internal.graphicsstate.ClipObject;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.elements.PageNode;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.GlyphInfo;
import com.aspose.python.pdf.internal.elements.ContainerNode;
import com.aspose.python.pdf.internal.elements.PolygonElement;
import com.aspose.python.pdf.internal.elements.ClipNode;
import com.aspose.python.pdf.internal.elements.ClipRegion;
import com.aspose.python.pdf.internal.elements.CdrPageData;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.fileio.LineReader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

public final class CdrReader extends DisposableBase {

    /**
     * Filled only by loadDataFiles. It is keyed by profile folder name, and each value is an
     * OffsetStream over the first file in that folder. releaseManagedResources disposes both the
     * wrapper and its base stream.
     */
    private final ProfileMap colorProfiles = new ProfileMap();
    /**
     * Collects each sub-stream opened by readRecord, plus the main read stream when it is not the
     * caller's stream. On release, FileStream entries are closed and their temp files deleted
     * before being disposed.
     */
    private final ObjectList<Disposable> ownedStreams = new ObjectList<Disposable>();
    /**
     * 0 means archive, 1 means plain RIFF and -1 means unrecognised, as set by detectFormat in the
     * constructor.
     */
    private final int format;
    /**
     * Fabrica de objetos para decodificar registros CDR.
     */
    private final TypeRegistry objectFactory = new TypeRegistry();
    /**
     * Keyed by page id. Each value is a copy of the PageRecord built when the page LIST was met,
     * and renderPage uses it to seek back to the page's content.
     */
    private final DictionaryObject<PageRecord> pages = new DictionaryObject<PageRecord>();
    private final ByteStream stream;
    /**
     * Filled only for the archive format, in the order of the list file. resolveReference uses
     * positions in this list as stream indexes.
     */
    private final ObjectList<ReadStream> dataStreams = new ObjectList<ReadStream>();
    private final ImageLoadOptions context;
    /**
     * Counted in hundreds, so 700 means a major version of 7. load sets it from the header, and a
     * nested chunk carrying a version marker can overwrite it.
     */
    private int version;
    /**
     * Set only when such a version chunk is read: 16 below version 600 and 32 otherwise.
     */
    private int bitsPerPixel;
    private CdrPageData document;
    private short unitX;
    private short unitY;
    private boolean ignoreUnsupported;
    /**
     * The most recent sub-stream that is an ImageStream. The previous one is disposed when it is
     * replaced, and each one is also held in ownedStreams.
     */
    private ByteStream imageStream = null;

    /**
     * detectFormat runs first. It reads four bytes at the current position and then steps back
     * four, so the stream must be positioned at the file signature.
     */
    public CdrReader(ByteStream stream, ImageLoadOptions context) {
        this.format = detectFormat(stream);
        this.stream = stream;
        this.context = context;
    }

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int value) {
        version = value;
    }

    public final int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public final void setBitsPerPixel(int value) {
        bitsPerPixel = value;
    }

    public final CdrPageData getDocument() {
        return document;
    }

    public final ProfileMap getColorProfiles() {
        return colorProfiles;
    }

    public final TypeRegistry getObjectFactory() {
        return objectFactory;
    }

    public final ImageLoadOptions getContext() {
        return context;
    }

    public final short getUnitX() {
        return unitX;
    }

    public final void setUnitX(short value) {
        unitX = value;
    }

    public final short getUnitY() {
        return unitY;
    }

    public final void setUnitY(short value) {
        unitY = value;
    }

    public final boolean isIgnoreUnsupported() {
        return ignoreUnsupported;
    }

    public final void setIgnoreUnsupported(boolean value) {
        ignoreUnsupported = value;
    }

    /**
     * Throws ArgumentException for an unknown id and returns false when the record has no page
     * node. From version 400 on, the page is cleared and read again on every call. Older versions
     * read a page only once: a page that already has children is returned as is.
     */
    public final boolean renderPage(int pageId) {
        if (!pages.containsKey(pageId)) {
            throw new ArgumentException(StringHelper.format("PageId={0} not existing", new Object[]{pageId}));
        }

        PageRecord pageRecord = pages.get(pageId);
        PageNode page = pageRecord.getPage();
        if (page == null) {
            return false;
        }

        if (version >= 400) {
            page.getChildren().clear();
            page.setCurrentLayer(null);
            // Page 0's content is read during load, and its children are copied into page 1 before
            // page 1's own records, so they come first in its child list.
            if (pageId == 1) {
                page.getChildren().addRange(pages.get(0).getPage().getChildren());
            }
        } else if (!page.getChildren().isEmpty()) {
            return true;
        }

        // Seeks the stream saved with the page to the offset just after the page's header. The
        // records are then read with the length table that was in force when the page was found.
        pageRecord.getStream().getStream().setPosition(pageRecord.getOffset());
        document.setCurrentLayer(page);
        readNested(page, pageRecord.getStream(), pageRecord.getLengthTable());
        return true;
    }

    /**
     * Returns true only when the format is recognised, a stream can be opened and the header
     * yields a version above 0. Any RuntimeException thrown on the way is turned into false.
     */
    public static boolean isValidCdr(ByteStream stream) {
        try {
            final int detectedFormat = detectFormat(stream);
            if (detectedFormat < 0) {
                return false;
            }

            ReadStream readStream = createStream(detectedFormat, stream, true);
            if (readStream == null) {
                return false;
            }

            try {
                int[] versionOut = {0};
                if (!readCdrVersion(readStream, versionOut)) {
                    return false;
                }

                if (versionOut[0] <= 0) {
                    return false;
                }
            } finally {
                readStream.dispose();
            }
        } catch (RuntimeException ignored) {
            return false;
        }
        return true;
    }

    public final boolean load() {
        // For an archive, the data files and color profiles are loaded first, because records read
        // later may refer to them by index.
        if (format == 0) {
            loadDataFiles();
        }

        ReadStream readStream = createStream(format, stream, false);
        if (readStream == null) {
            return false;
        }

        try {
            int[] versionOut = {0};
            if (!readCdrVersion(readStream, versionOut)) {
                return false;
            }

            version = versionOut[0];
            final boolean documentLoaded = readDocument(readStream);
            // Archive input gives a read stream over an entry, not the caller's stream, so that
            // entry stream is kept for disposal at release.
            if (stream != readStream.getStream()) {
                ownedStreams.addItem(readStream.getStream());
            }

            return documentLoaded;
        } finally {
            readStream.dispose();
        }
    }

    /**
     * A version of 0 comes from an unrecognised marker byte and stops loading. The stream is
     * rewound because readCdrVersion has already consumed the 12-byte header, and the outer RIFF
     * chunk must be read as a record. Each call builds a new document.
     */
    public final boolean readDocument(ReadStream readStream) {
        if (version == 0) {
            return false;
        }

        readStream.getStream().seek(0, 0);
        document = CdrPageData.create(context, colorProfiles);
        return readChildren(readStream, document, null);
    }

    /**
     * Stops at the first record that fails and returns false. An empty stream, or one that is
     * already at its end, returns true.
     */
    public final boolean readChildren(ReadStream readStream, ContainerNode parent, int[] lengthTable) {
        while (!readStream.isAtEnd()) {
            if (!readRecord(readStream, parent, lengthTable)) {
                return false;
            }
        }
        return true;
    }

    public final boolean readRecord(ReadStream readStream, Element2 anchor, int[] lengthTable) {
        // A record read under a non-container element is added to that element's parent instead.
        ContainerNode parent = (ContainerNode) (TypeChecks.is(anchor, ContainerNode.class)
                ? anchor
                : anchor.getParent());

        try {
            // Zero bytes between records are padding and are skipped. The loop also consumes the
            // first non-zero byte, so the seek of -1 below steps back over it. Read errors are
            // logged and then rethrown.
            while (!readStream.isAtEnd() && (readStream.readByte() & 0xff) == 0) {
                // skip
            }
        } catch (RuntimeException ex) {
            Preconditions.log(ex);
            throw ex;
        }

        // A stream that ends in padding counts as success.
        if (readStream.isAtEnd()) {
            return true;
        }

        readStream.getStream().seek(-1, 1);
        int recordType = readStream.readInt32();
        int recordLength = readStream.readInt32();
        // When a length table is in force, the stored length is an index into it. For example, a
        // stored 3 with the table {0, 8, 20, 44} gives a length of 44. An index outside the table
        // fails the record.
        if (lengthTable != null && lengthTable.length > 0) {
            if (recordLength < 0 || recordLength >= lengthTable.length) {
                return false;
            }
            recordLength = lengthTable[recordLength];
        }

        if (recordLength < 0) {
            return false;
        }

        // Points just after the type and length fields. Each successful path ends by seeking to
        // payloadStart plus recordLength, so a handler that reads too few or too many bytes cannot
        // throw later records out of line.
        final long payloadStart = readStream.getStream().getPosition();
        int listSubtype = 0;
        // RIFF and LIST chunks carry a subtype after the length
        if (recordType == 0x46464952 || recordType == 0x5453494C) {
            listSubtype = readStream.readInt32();
            // From version 700, a RIFF or LIST with this subtype takes the subtype as its type. It
            // then fails the container test below and is read as a leaf record.
            if (listSubtype == 0x746C7473 && version >= 700) {
                recordType = listSubtype;
            }
        }

        if (recordType == 0x46464952 || recordType == 0x5453494C) {
            // Children go into the container's current layer when one is set.
            ContainerNode targetParent = parent.getCurrentLayer() != null ? parent.getCurrentLayer() : parent;
            // By default this is the payload size less the 4 subtype bytes, and it is used as the
            // length of the sub-stream opened below.
            int recordId = recordLength - 4;

            // For the compressed subtype, the next int gives the size of the compressed block. The
            // following 12 bytes are skipped, and then an int and two shorts must match fixed
            // values, or the record fails.
            if (listSubtype == 0x72706D63) {
                recordId = readStream.readInt32();
                readStream.getStream().seek(12, 1);
                if (readStream.readInt32() != 0x676E5043) {
                    return false;
                }
                if (readStream.readInt16() != 1) {
                    return false;
                }
                if (readStream.readInt16() != 4) {
                    return false;
                }
            } else if (listSubtype == 0x65676170) {
                // PictColorHandler fills the new page from the stream with a record length of 0.
                // The stream position after that is saved as the page's content offset.
                PageNode page = new PageNode();
                new PictColorHandler().process(readStream, this, page, 0);
                document.add((Element2) page);

                PageRecord pageRecord = new PageRecord();
                pageRecord.setStream(readStream);
                pageRecord.setRecordId(recordId);
                pageRecord.setOffset(readStream.getStream().getPosition());
                pageRecord.setPage(page);
                pageRecord.setLengthTable(lengthTable);
                pages.put(page.getPageId(), pageRecord.copy());
                document.setPageCount(document.getPageCount() + 1);

                // Pages with an id above 0 are not read now. The stream jumps past the chunk, and
                // renderPage reads the page on demand. Page 0 falls through, and its content is
                // read at once.
                if (page.getPageId() > 0) {
                    readStream.getStream().seek(payloadStart + recordLength, 0);
                    return true;
                }
            } else if (listSubtype == 0x206A626F) {
                // Children of this subtype go into the document's current layer, not the enclosing
                // container's.
                targetParent = document.getCurrentLayer();
            } else if (listSubtype == 0x20707267 || listSubtype == 0x676B6E6C) {
                Preconditions.log("group");
            } else if ((listSubtype & 0xFFFFFF) == 0x524443 || (listSubtype & 0xFFFFFF) == 0x726463 || (listSubtype & 0xFFFFFF) == 0x724443) {
                version = versionFromByte((byte) ((listSubtype & 0xff000000L & 0xffffffffL) >> 24));
                bitsPerPixel = version < 600 ? 16 : 32;
            } else if (listSubtype == 0x74636576 || listSubtype == 0x74706C63) {
                Preconditions.log("Vector");
            }

            final boolean compressed = listSubtype == 0x72706D63;
            // For a compressed chunk this inflates recordId bytes into a temp file. Otherwise it
            // is a window of recordId bytes from the current position.
            final ByteStream substream = openSubStream(readStream, recordId, compressed);
            ownedStreams.addItem(substream);
            if (TypeChecks.is(substream, ImageStream.class)) {
                if (imageStream != null) {
                    imageStream.dispose();
                }
                imageStream = substream;
            }
            ReadStream nestedReadStream = new ReadStream(substream);
            try {
                if (!compressed) {
                    readNested(targetParent, nestedReadStream, lengthTable);
                } else {
                    // The bytes left in the chunk after the compressed block form a second
                    // compressed block that holds the length table. For example, if payloadStart
                    // is 100, recordLength is 500 and the position is 400, that block is 200
                    // bytes.
                    int streamLength = (int) (recordLength + payloadStart - readStream.getStream().getPosition());
                    ByteBuffer2 buffer = new ByteBuffer2();
                    ByteStream subStream = openSubStream(readStream, streamLength, true);
                    try {
                        byte[] intBytes = new byte[4];
                        // The inflated table is read as consecutive 4-byte ints, and any trailing
                        // group shorter than 4 bytes is dropped.
                        while (subStream.read(intBytes, 0, intBytes.length) == intBytes.length) {
                            buffer.add(ByteConverter.toInt32(intBytes, 0));
                        }

                        // the length table was unpacked to a temporary file
                        if (subStream instanceof FileStream) {
                            subStream.close();
                            StreamFactory.deleteFile(((FileStream) subStream).getPath());
                        }
                    } finally {
                        subStream.dispose();
                    }

                    // The children of a compressed LIST are read with the new table, not the outer
                    // one.
                    readNested(targetParent, nestedReadStream, buffer.toArray());
                }
            } finally {
                nestedReadStream.dispose();
            }
        } else {
            // Null elements, ClipRegion and ClipNode are not added. A GroupNode goes to the
            // nearest ancestor that is not a GlyphInfo. A PolygonElement or ClipObject first tries
            // to join an open child container and goes to the parent only when none is open. Every
            // other element goes to the parent.
            Element2 element = readObject(readStream, recordType, recordLength);
            if (isRenderable(element)) {
                if (TypeChecks.is(element, GroupNode.class)) {
                    resolveContainer(parent).add(element);
                } else if (!TypeChecks.is(element, PolygonElement.class) && !TypeChecks.is(element, ClipObject.class)
                        || !attachToOpenElement(parent, element)) {
                    parent.add(element);
                }
            }
        }

        readStream.getStream().seek(payloadStart + recordLength, 0);
        return true;
    }

    /**
     * Walks up through GlyphInfo containers and returns the first ancestor that is not one. The
     * parent of a GlyphInfo is cast to ContainerNode.
     */
    private static ContainerNode resolveContainer(ContainerNode parent) {
        if (parent instanceof GlyphInfo) {
            return resolveContainer((ContainerNode) parent.getParent());
        }

        return parent;
    }

    /**
     * Releases, in order: profile streams (base stream, then wrapper), data streams, page streams,
     * owned streams and then the document. Temp files are closed and then deleted before their
     * streams are disposed. imageStream is only set to null, because it is also held in
     * ownedStreams.
     */
    @Override
    protected void releaseManagedResources() {
        Iterator profileIterator = colorProfiles.iterator();
        while (profileIterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair) profileIterator.next();
            ((OffsetStream) pair.getValue()).getBaseStream().dispose();
            ((OffsetStream) pair.getValue()).dispose();
        }
        colorProfiles.clear();

        Iterator dataIterator = dataStreams.iterator();
        try {
            while (dataIterator.hasNext()) {
                ReadStream dataStream = (ReadStream) dataIterator.next();
                dataStream.getStream().dispose();
                dataStream.dispose();
            }
        } finally {
            if (TypeChecks.isInstanceOf(dataIterator, Disposable.class)) {
                ((Disposable) dataIterator).dispose();
            }
        }
        dataStreams.clear();

        Iterator pageIterator = pages.iterator();
        try {
            while (pageIterator.hasNext()) {
                DictionaryObject.Entry pair = (DictionaryObject.Entry) pageIterator.next();
                ((PageRecord) pair.getValue()).getStream().getStream().dispose();
                ((PageRecord) pair.getValue()).getStream().dispose();
            }
        } finally {
            if (TypeChecks.isInstanceOf(pageIterator, Disposable.class)) {
                ((Disposable) pageIterator).dispose();
            }
        }
        pages.clear();

        Iterator ownedIterator = ownedStreams.iterator();
        try {
            while (ownedIterator.hasNext()) {
                Disposable disposable = (Disposable) ownedIterator.next();
                if (disposable != null) {
                    FileStream fs = TypeChecks.as(disposable, FileStream.class);
                    if (fs != null) {
                        fs.close();
                        StreamFactory.deleteFile(fs.getPath());
                    }

                    disposable.dispose();
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(ownedIterator, Disposable.class)) {
                ((Disposable) ownedIterator).dispose();
            }
        }
        ownedStreams.clear();
        imageStream = null;

        if (document != null) {
            document.dispose();
            document = null;
        }

        super.releaseManagedResources();
    }

    /**
     * The header is 12 bytes: a RIFF signature, a size that is ignored, a 3-byte marker that must
     * be one of two values, and a version byte. The out value stays -1 when the signature or the
     * marker does not match.
     */
    private static boolean readCdrVersion(ReadStream readStream, int[] versionOut) {
        versionOut[0] = -1;
        if (readStream.readInt32() != 0x46464952) {
            return false;
        }

        readStream.readInt32();
        int marker = readStream.readInt24();
        if (marker != 0x524443 && marker != 0x724443) {
            return false;
        }

        versionOut[0] = versionFromByte(readStream.readByte());
        return true;
    }

    /**
     * A space gives 300. The digits '1' to '9' give 100 to 900. Bytes from 'A' up give 1000 and
     * more, so 'B' gives 100 * (0x42 - 'A' + 10) = 1100. Bytes below '1', and those between '9'
     * and 'A', give 0.
     */
    private static int versionFromByte(byte versionMarker) {
        if ((versionMarker & 0xff) == 0x20) {
            return 300;
        }
        if ((versionMarker & 0xff) < 0x31) {
            return 0;
        }
        if ((versionMarker & 0xff) < 0x3A) {
            return 100 * ((versionMarker & 0xff) - '0');
        }
        if ((versionMarker & 0xff) < 0x41) {
            return 0;
        }
        return 100 * ((versionMarker & 0xff) - 'A' + 10);
    }

    /**
     * Prefers root.dat and otherwise falls back to riffdata.cdr, without checking that the
     * fallback entry exists.
     */
    private static String selectDataFile(ContentArchive rar) {
        String dataFile = "content\\root.dat";
        if (!rar.containsEntry(dataFile)) {
            dataFile = "content\\riffdata.cdr";
        }

        return dataFile;
    }

    /**
     * Returns null for an unrecognised format. The bigEndian flag is passed on only for archive
     * entries, and a plain RIFF stream is wrapped as is.
     */
    private static ReadStream createStream(int format, ByteStream stream, boolean bigEndian) {
        if (format < 0) {
            return null;
        }

        if (format == 0) {
            ContentArchive rar = new ContentArchive(stream);
            try {
                String dataFile = selectDataFile(rar);
                ImageStream archiveStream = rar.openEntry(dataFile);
                return new ReadStream(archiveStream, bigEndian);
            } finally {
                rar.dispose();
            }
        }

        if (format == 1) {
            return new ReadStream(stream);
        }

        return null;
    }

    /**
     * Without compression, the result is a window that starts at the current position and leaves
     * the parent position unchanged. With compression, the window is inflated in 8192-byte blocks
     * into a temp file, and the parent is moved past the compressed bytes. The caller must then
     * close the FileStream and delete its file.
     */
    private static ByteStream openSubStream(ReadStream readStream, int length, boolean compressed) {
        final ByteStream stream = readStream.getStream();
        final long start = stream.getPosition();
        ByteStream subStream = new SubStream(stream, start, length);
        if (!compressed) {
            return subStream;
        }

        final String tempFileName = Path2.getTempFileName();
        try {
            OutputStream fs = new FileOutputStream(tempFileName);
            try {
                byte[] buffer = new byte[8192];
                ZLibStream dstream = new ZLibStream(subStream, 1);
                try {
                    int read;
                    while ((read = dstream.read(buffer, 0, buffer.length)) > 0) {
                        fs.write(buffer, 0, read);
                    }
                } finally {
                    dstream.dispose();
                }
            } finally {
                subStream.dispose();
                fs.close();
            }
        } catch (IOException ioe) {
            // Checked Java IO errors are rethrown as the library's unchecked IOException, with the
            // original as the cause.
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ioe.getMessage(), ioe);
        }

        stream.setPosition(start + length);
        return new FileStream(tempFileName, 3);
    }

    /**
     * The four bytes are assembled little-endian. For example, the bytes 'R', 'I', 'F', 'F' give
     * 0x46464952, which is format 1.
     */
    private static int detectFormat(ByteStream stream) {
        byte[] buffer = new byte[4];
        stream.read(buffer, 0, 4);
        stream.setPosition(stream.getPosition() - 4);
        final int valueInt =
                (buffer[3] & 0xff) << 24 | (buffer[2] & 0xff) << 16 | (buffer[1] & 0xff) << 8 | (buffer[0] & 0xff);
        if (valueInt == 0x04034b50) return 0;
        if (valueInt == 0x46464952) return 1;
        return -1;
    }

    /**
     * Scans the children in order. The first container that is open receives the element and is
     * then closed, so each open container takes a single element. Returns false when no child is
     * open.
     */
    private static boolean attachToOpenElement(ContainerNode parent, Element2 element) {
        ObjectList list = parent.getChildren();
        int index;
        int count = list.size();
        for (index = 0; index < count; index++) {
            final ContainerNode container = TypeChecks.as(list.get_Item(index), ContainerNode.class);
            if (container != null && container.isOpen()) {
                container.add(element);
                container.setOpen(false);
                return true;
            }
        }

        return false;
    }

    private static boolean isRenderable(Element2 element) {
        if (element == null) {
            return false;
        }

        if (TypeChecks.is(element, ClipRegion.class)) {
            return false;
        }

        return !TypeChecks.is(element, ClipNode.class);
    }

    /**
     * The result of readChildren is dropped, so a failing record ends only this nested list, and
     * the enclosing record still succeeds.
     */
    private void readNested(ContainerNode targetParent, ReadStream nestedStream, int[] lengthTable) {
        readChildren(nestedStream, targetParent, lengthTable);
    }

    private void loadDataFiles() {
        // The position is saved and restored around the archive reads, so that detectFormat's
        // position stays valid for createStream.
        long position = stream.getPosition();
        ContentArchive rar = new ContentArchive(stream);
        try {
            String key = "content\\dataFileList.dat";
            if (rar.containsEntry(key)) {
                ImageStream archiveStream = rar.openEntry(key);
                try {
                    // Each line names an entry under content\data\. Entries are opened in the
                    // order of the lines, and that order sets the indexes that resolveReference
                    // uses.
                    LineReader reader = new LineReader(archiveStream);
                    try {
                        while (!reader.isEndOfStream()) {
                            final String entryName =
                                    StringHelper.concat(new String[]{"content\\data\\",
                                                                                reader.readLine()});
                            final ImageStream str = rar.openEntry(entryName);
                            dataStreams.addItem(new ReadStream(str));
                        }
                    } finally {
                        reader.dispose();
                    }
                } finally {
                    archiveStream.dispose();
                }
            }

            key = "color/profiles/";
            Iterator folderIterator = rar.getEntries(key, true).iterator();
            try {
                while (folderIterator.hasNext()) {
                    final String folderName = (String) folderIterator.next();
                    ObjectList files = rar.getEntries(
                            StringHelper.concat(new String[]{key, folderName, "/"}), false);
                    // For each profile folder, only its first file is taken. A folder name that is
                    // already present keeps its first stream.
                    if (!files.isEmpty() && !colorProfiles.containsKey(folderName)) {
                        final String entryName =
                                StringHelper.concat(new String[]{key, folderName, "/",
                                                                            (String) files.get_Item(0)});
                        final ImageStream str = rar.openEntry(entryName);
                        colorProfiles.addItem(folderName, new OffsetStream(str));
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(folderIterator, Disposable.class)) {
                    ((Disposable) folderIterator).dispose();
                }
            }
        } finally {
            rar.close();
        }

        stream.setPosition(position);
    }

    /**
     * When ignoreUnsupported is set, unsupported elements are dropped and null is returned.
     * Elements with no handler are returned without being filled.
     */
    private Element2 readObject(ReadStream readStream, int recordType, int recordLength) {
        final long position = readStream.getStream().getPosition();
        Element2 element = objectFactory.create(recordType);
        if (element != null) {
            element.setDocument(document);
            boolean objectAllowed =
                    !ignoreUnsupported || element.isSupported();
            if (objectAllowed) {
                PictOpcodeHandler handler = HandlerMap.find(element);
                if (handler != null) {
                    int[] recordLen = new int[]{recordLength};
                    ReadStream stream = resolveReference(readStream, recordLen);
                    handler.process(stream, this, element, recordLen[0]);
                }
            } else {
                element = null;
            }
        }

        readStream.getStream().seek(position + recordLength, 1);
        return element;
    }

    /**
     * From version 1600, a record of exactly 16 bytes is a reference made of a stream index and a
     * real length, followed by an offset when the index is valid. For example, index 2, length 300
     * and offset 4096 make the handler read 300 bytes from dataStreams[2] at 4096. An index of -1
     * or out of range keeps the current stream, but the length has still been replaced.
     */
    private ReadStream resolveReference(ReadStream readStream, int[] recordLength) {
        ReadStream result = readStream;
        if (version >= 1600 && recordLength[0] == 16) {
            final int streamIndex = readStream.readInt32();
            recordLength[0] = readStream.readInt32();
            if (streamIndex >= 0 && streamIndex < dataStreams.size()) {
                final int dataOffset = readStream.readInt32();
                final ReadStream dataStream = dataStreams.get_Item(streamIndex);
                dataStream.getStream().seek(dataOffset, 0);
                return dataStream;
            } else if (streamIndex == -1) {
                return result;
            }
        }

        return result;
    }

    /**
     * Stored in pages by copy. copyTo assigns each field directly, so copies share the stream,
     * page and length table. equals compares those three by reference and recordId and offset by
     * value, and hashCode uses only recordId and offset, which keeps it consistent with equals.
     */
    public static class PageRecord extends CloneableBase {
        private ReadStream stream;
        private int recordId;
        private long offset;
        private PageNode page;
        private int[] lengthTable;

        public final ReadStream getStream() {
            return stream;
        }

        public final void setStream(ReadStream value) {
            stream = value;
        }

        public final int getRecordId() {
            return recordId;
        }

        public final void setRecordId(int value) {
            recordId = value;
        }

        public final long getOffset() {
            return offset;
        }

        public final void setOffset(long value) {
            offset = value;
        }

        public final PageNode getPage() {
            return page;
        }

        public final void setPage(PageNode value) {
            page = value;
        }

        public final int[] getLengthTable() {
            return lengthTable;
        }

        public final void setLengthTable(int[] value) {
            lengthTable = value;
        }

        public void copyTo(PageRecord target) {
            PageRecord memberwiseClone = target;
            memberwiseClone.stream = this.stream;
            memberwiseClone.recordId = this.recordId;
            memberwiseClone.offset = this.offset;
            memberwiseClone.page = this.page;
            memberwiseClone.lengthTable = this.lengthTable;
        }

        public PageRecord copy() {
            PageRecord memberwiseClone = new PageRecord();
            this.copyTo(memberwiseClone);
            return memberwiseClone;
        }

        private boolean sameAs(PageRecord other) {
            return other.stream == this.stream && other.recordId == this.recordId && other.offset == this.offset &&
                    other.page == this.page && other.lengthTable == this.lengthTable;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof PageRecord)) {
                return false;
            } else {
                return this.sameAs((PageRecord) obj);
            }
        }

        @Override
        public int hashCode() {
            // XORs recordId with the low 32 bits of offset.
            return recordId ^ ((int) offset);
        }

        public static boolean equalRecords(PageRecord record1, PageRecord record2) {
            // Throws NullPointerException when record1 is null.
            return record1.equals(record2);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((PageRecord) target);
        }
    }
}
