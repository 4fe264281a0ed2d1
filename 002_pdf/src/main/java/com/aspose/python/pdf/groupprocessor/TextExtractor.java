/*
 * Extracts the text of each PDF page by two routes and falls back from the first to the second.
 * The parser route hands raw content-stream bytes to ContentStreamTextParser together with a font
 * map built from page resources. The second route uses TextAbsorber and runs when the parser route
 * throws, was never prepared, or yields text that PdfSyntax.isValidText rejects. An initialize
 * overload must run before extraction; it opens a Document, applies the held license and builds
 * fontMap. initializeFastExtraction instead scans raw file bytes: it indexes every object's byte
 * range, follows trailer, catalog and page tree, and prepares one parser per numbered page.
 */
package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.TextAbsorber;
import com.aspose.python.pdf.TextExtractionOptions;
import com.aspose.python.pdf.groupprocessor.cmap.ToUnicodeReader;
import com.aspose.python.pdf.groupprocessor.interfaces.IPdfTypeExtractor;
import com.aspose.python.pdf.groupprocessor.internal.EncodingManager;
import com.aspose.python.pdf.groupprocessor.internal.PdfDocElementsInBytes;
import com.aspose.python.pdf.internal.crypto.VentureLicense;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.io.PdfWriter;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.threading.AsyncRunner;
import com.aspose.python.pdf.internal.threading.ThreadContext;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the state of both routes; fastExtractionUsed decides which route extractAllText and
 * extractPageText try first, and the stored path, stream and password let the fallback reopen the
 * same source.
 */
public final class TextExtractor extends LicenseHolder implements IPdfTypeExtractor {
    /**
     * Maps each object key to the byte range from the start of its obj keyword to the start of its
     * endobj keyword; indexObjects fills it, and every lookup of a referenced object in the byte
     * route goes through it.
     */
    private final HashDictionary<ObjectKey, ByteRange> objectRanges;

    /**
     * Keys are 1-based page numbers assigned by collectPages in page-tree order, so
     * collectNumberedPagesText and getNumberedPageText read keys 1 through size().
     */
    public final HashDictionary<Integer, NumberedPage> _numberedPages;
    /**
     * Set only by initializeFastExtraction; getPageCount returns it only while no Document is
     * open.
     */
    private int pageCount;

    /**
     * Created only by initializeFastExtraction and null otherwise; getVersion checks for null to
     * decide between the Document's version and readVersion.
     */
    private PdfArrayInBuffer buffer;

    private String documentPath;
    private String password;
    /**
     * When non-null, both fallbacks reopen from this stream instead of documentPath.
     */
    private Stream documentStream;

    /**
     * Cached by the first getVersion call and returned unchanged afterwards.
     */
    private String version;

    private byte[] rawBytes;

    private HashDictionary<String, String> documentInfo;
    /**
     * Key of the catalog object; locatePagesRoot writes it through a holder and readVersion,
     * readMetadata and findInfoDictionary look the catalog up with it, so those need
     * initializeFastExtraction to have run.
     */
    private ObjectKey rootRef = new ObjectKey();

    /**
     * One-element holder that lets locatePagesRoot report the trailer offset next to its return
     * value; it stays null until then, which findInfoDictionary checks.
     */
    private Long[] xrefOffset = new Long[1];
    /**
     * Version read from the file header; readVersion returns it when the catalog has no Version
     * entry.
     */
    private String defaultVersion;
    /**
     * Set by PdfSyntax.readHeader; locatePagesRoot searches for the trailer from the start of the
     * buffer when true and from the end when false.
     */
    private boolean searchFromStart;

    /**
     * Every initialize overload sets this to true and every initializeAlternative overload sets it
     * to false; extraction deliberately throws into the fallback path while it is false.
     */
    private boolean fastExtractionUsed = false;
    private Document document;
    private TextAbsorber textAbsorber;
    /**
     * Font entries by resource name, merged over all pages with the first definition of a name
     * kept; the parsers of the Document-based routes share it.
     */
    private PdfEntryMap fontMap;

    private VentureLicense license;

    /**
     * Initial capacities handed to the objectRanges and _numberedPages dictionaries.
     */
    private static final int objectCapacity = 2014;
    private static final int pageCapacity = 256;

    public TextExtractor() {
        objectRanges = new HashDictionary(objectCapacity);
        _numberedPages = new HashDictionary(pageCapacity);
    }

    /**
     * Order matters: the header must be read first because its file length goes into the buffer,
     * indexObjects must fill objectRanges before any reference is resolved, and collectPages must
     * finish numbering before pages are loaded; no Document is opened here.
     */
    void initializeFastExtraction(final String documentPath, final int streamBufferSize, final boolean allowAsyncStrategyFontEntriesCollecting) {
        this.documentPath = documentPath;

        if (allowAsyncStrategyFontEntriesCollecting) {
            // The background task only calls EncodingManager.getStandard() and discards the size,
            // so whatever that first call costs is paid off the calling thread.
            AsyncRunner.runAsync(new AsyncCallback() {
                @Override
                public void invoke(Object asyncArgument) {
                    EncodingManager.getStandard().size();
                }
            });
        }

        // The invariant culture makes later number and text handling on this thread independent of
        // the machine's locale.
        ThreadContext.current().setCulture(CultureInfo.getInvariant());

        // read version and file length from the header;
        long fileLength = 0;
        // One-element arrays serve as out parameters for readHeader, seeded with the current field
        // values and copied back after the call.
        String[] versionRef = new String[]{ defaultVersion };
        long[] fileLengthRef = new long[]{ fileLength };
        boolean[] searchFromStartRef = new boolean[]{ searchFromStart };
        PdfSyntax.readHeader(documentPath, versionRef, fileLengthRef, searchFromStartRef);
        defaultVersion = versionRef[0];
        fileLength = fileLengthRef[0];
        searchFromStart = searchFromStartRef[0];

        // From here the stream is reached only through buffer, which dispose releases.
        final FileStream fileStream = new FileStream(documentPath, 3, 1, 1, streamBufferSize);
        buffer = new PdfArrayInBuffer(fileStream, streamBufferSize, objectRanges, fileLength);

        indexObjects();

        int currentPageNumber = 1;
        PdfEntryMap currentEntryMap = new PdfEntryMap();
        // Numbering starts at 1 and the inherited entry map starts empty, so the root Pages node
        // inherits no fonts; the catalog key is copied back into rootRef after the walk.
        ObjectKey[] refRef = new ObjectKey[] {rootRef};
        int[] pgNumRef = new int[]{ currentPageNumber };
        PdfEntryMap[] entryRef = new PdfEntryMap[]{ currentEntryMap };
        collectPages(locatePagesRoot(refRef, xrefOffset), pgNumRef, entryRef);
        refRef[0].copyTo(rootRef);
        currentPageNumber = pgNumRef[0];
        currentEntryMap = entryRef[0];

        // Equals the number of leaf pages collectPages numbered.
        pageCount = _numberedPages.size();

        // Every page's content is loaded eagerly; keys run from 1 without gaps because
        // collectPages numbers each leaf with a post-increment.
        for (int pageNumber = 1; pageNumber <= _numberedPages.size(); pageNumber++) {
            loadPageContent(_numberedPages.get_Item(pageNumber));
        }

        fastExtractionUsed = true;
    }

    /**
     * Opens the document from the path, applies the license and builds fontMap over all pages
     * before extraction; because fastExtractionUsed becomes true, extraction tries the parser
     * route first.
     */
    public void initialize(String pdfDocumentPath, int bufferSize, boolean allowAsyncInitialization) {
        documentPath = pdfDocumentPath;

        if (allowAsyncInitialization) {
            AsyncRunner.runAsync(new AsyncCallback() {
                @Override
                public void invoke(Object asyncArgument) {
                    EncodingManager.getStandard().size();
                }
            });
        }

        ThreadContext.current().setCulture(CultureInfo.getInvariant());

        document = new Document(documentPath);
        InternalHelper.applyLicense(document, license);

        // fontMap must exist before extractAllTextInternal or extractPageTextFromBytes build
        // parsers, since both pass it to every ContentStreamTextParser.
        fontMap = buildFontMap(document);

        fastExtractionUsed = true;
    }

    /**
     * Same steps as the path overload, but the stream is stored so a fallback reopens from it
     * rather than from a path.
     */
    public void initialize(Stream pdfDocumentStream, int bufferSize, boolean allowAsyncInitialization) {
        documentStream = pdfDocumentStream;

        if (allowAsyncInitialization) {
            AsyncRunner.runAsync(new AsyncCallback() {
                @Override
                public void invoke(Object asyncArgument) {
                    EncodingManager.getStandard().size();
                }
            });
        }

        ThreadContext.current().setCulture(CultureInfo.getInvariant());

        this.document = new Document(documentStream);
        InternalHelper.applyLicense(this.document, license);

        fontMap = buildFontMap(this.document);

        fastExtractionUsed = true;
    }

    /**
     * The password is stored so a fallback can open the same protected file again.
     */
    public void initialize(String pdfDocumentPath, String password, int bufferSize, boolean allowAsyncInitialization) {
        documentPath = pdfDocumentPath;
        this.password = password;

        if (allowAsyncInitialization) {
            AsyncRunner.runAsync(new AsyncCallback() {
                @Override
                public void invoke(Object asyncArgument) {
                    EncodingManager.getStandard().size();
                }
            });
        }

        ThreadContext.current().setCulture(CultureInfo.getInvariant());

        document = new Document(documentPath, password);
        InternalHelper.applyLicense(document, license);

        fontMap = buildFontMap(document);

        fastExtractionUsed = true;
    }

    /**
     * Stores both stream and password; a fallback then takes the stream-and-password branch.
     */
    public void initialize(Stream pdfDocumentStream, String password, int bufferSize, boolean allowAsyncInitialization) {
        documentStream = pdfDocumentStream;
        this.password = password;

        if (allowAsyncInitialization) {
            AsyncRunner.runAsync(new AsyncCallback() {
                @Override
                public void invoke(Object asyncArgument) {
                    EncodingManager.getStandard().size();
                }
            });
        }

        ThreadContext.current().setCulture(CultureInfo.getInvariant());

        this.document = new Document(documentStream, password);
        InternalHelper.applyLicense(this.document, license);

        fontMap = buildFontMap(this.document);

        fastExtractionUsed = true;
    }

    /**
     * Switches to the TextAbsorber route; an already open document is kept, and a new one is
     * opened only when none exists, for instance after dispose set it to null.
     */
    public void initializeAlternative(String pdfDocumentPath) {
        fastExtractionUsed = false;

        if (document == null) {
            document = new Document(pdfDocumentPath);
        }

        InternalHelper.applyLicense(document, license);
        // Replaces any earlier absorber, so text gathered by a previous fallback is not carried
        // into this one.
        textAbsorber = new TextAbsorber(new TextExtractionOptions(1));
    }

    public void initializeAlternative(Stream pdfDocumentStream) {
        fastExtractionUsed = false;

        if (this.document == null) {
            this.document = new Document(pdfDocumentStream);
        }

        InternalHelper.applyLicense(this.document, license);
        textAbsorber = new TextAbsorber(new TextExtractionOptions(1));
    }

    public void initializeAlternative(String pdfDocumentPath, String password) {
        fastExtractionUsed = false;

        if (document == null) {
            document = new Document(pdfDocumentPath, password);
        }

        InternalHelper.applyLicense(document, license);
        textAbsorber = new TextAbsorber(new TextExtractionOptions(1));
    }

    public void initializeAlternative(Stream pdfDocumentStream, String password) {
        fastExtractionUsed = false;

        if (this.document == null) {
            this.document = new Document(pdfDocumentStream, password);
        }

        InternalHelper.applyLicense(this.document, license);
        textAbsorber = new TextAbsorber(new TextExtractionOptions(1));
    }

    // searches for obj; store obj/endobj positions into objectRanges;
    private void indexObjects() {
        // Each search resumes past the previous endobj, so bytes inside an object are never
        // mistaken for the start of the next one.
        long objOffset = 0;
        while (true) {
            final ObjectKey objKey = new ObjectKey();
            final ObjectKey[] refObjKey = new ObjectKey[] { objKey };
            // findNextObject returns -1 when no further object exists, and reports the object's
            // key through the holder.
            final long objBeginning = buffer.findNextObject(objOffset, refObjKey);
            refObjKey[0].copyTo(objKey);
            if (objBeginning == -1) {
                return;
            }

            // The endobj search starts just past the obj keyword.
            final long endobjOffset = objBeginning + PdfDocElementsInBytes.ObjLength;
            final long endobjBeginning = buffer.findNextEndobject(endobjOffset);
            // An object with no endobj after it ends the scan, so objects further on are not
            // indexed.
            if (endobjBeginning == -1) {
                return;
            }
            objOffset = endobjBeginning + PdfDocElementsInBytes.EndobjLength;

            // store index we found from start and end;
            final ByteRange objectRange = new ByteRange(objBeginning, endobjBeginning);

            try {
                // Storing a copy keeps the map's key independent of objKey. For example, if object
                // 5 0 spans offsets 100 to 400 and is defined again at 9000 to 9300, the map ends
                // with the second range.
                objectRanges.addItem(objKey.copy(), objectRange);
            } catch (ArgumentException ex) {
                // a later definition of the same object replaces the earlier range;
                objectRanges.set_Item(objKey.copy(), objectRange);
            }
        }
    }

    /**
     * Finds the trailer, reads the Root reference after it, looks up the catalog's range, finds
     * the Pages entry inside it and returns the range of the object it refers to. The root key
     * goes out through objKeyRef and the trailer offset through xrefOffset; indexObjects must have
     * run first.
     */
    private ByteRange locatePagesRoot(final ObjectKey[] objKeyRef, final Long[] xrefOffset) {
        // fast way - from start and fill tree on the run;
        if (searchFromStart) {
            xrefOffset[0] = buffer.indexOf(0, (byte) 2); // TrailerLex
        }
        // classic way - read stream from end;
        else {
            xrefOffset[0] = buffer.lastIndexOf((byte) 2); // TrailerLex
        }

        // The Root search begins just past the trailer keyword; the result, despite the variable
        // name, is the position of the Root lexeme.
        final long trailerLexLocation = buffer.indexOf(xrefOffset[0] + PdfDocElementsInBytes.TrailerLength, (byte) 3); // RootLex
        buffer.extractObjectKeyOnTheRightSide(trailerLexLocation + PdfDocElementsInBytes.RootLength, objKeyRef);

        // The catalog is located only through objectRanges, so its key must have been indexed.
        final ByteRange rootRange = objectRanges.get_Item(objKeyRef[0].copy());

        // Catalog and Pages are required;
        final long catalogLexOffset = buffer.indexOf(rootRange.start.longValue(), rootRange.end.longValue(), (byte) 5); // PagesLex
        final ObjectKey pagesNumberKey = new ObjectKey();
        final ObjectKey[] refPagesNumberKey = new ObjectKey[] { pagesNumberKey };
        buffer.extractObjectKeyOnTheRightSide(catalogLexOffset + PdfDocElementsInBytes.PagesLength, refPagesNumberKey);
        refPagesNumberKey[0].copyTo(pagesNumberKey);

        // Returns the byte range of the root Pages node, which collectPages walks.
        return objectRanges.get_Item(pagesNumberKey.copy());
    } // locatePagesRoot

    // recursively walks the page tree; leaf Page nodes get numbered with the resources inherited from their ancestors;
    private void collectPages(final ByteRange pagesRange, final int[] pageCountRef, final PdfEntryMap[] entryMapRef) {
        // A fresh ancestor set per top-level walk means path tracking starts empty.
        collectPages(pagesRange, pageCountRef, entryMapRef, new HashSet<Long>());
    }

    // ancestors holds the start offsets of the Pages nodes on the current path; a node already on the path is skipped;
    private void collectPages(final ByteRange pagesRange, final int[] pageCountRef, final PdfEntryMap[] entryMapRef, final Set<Long> ancestors) {
        // A node whose range contains the Kids lexeme is treated as an intermediate node; any
        // other node is a leaf page.
        final long typePosition = buffer.indexOf(pagesRange.start, pagesRange.end, (byte) 4); // KidsLex
        if (typePosition != -1) {
            // add returns false when this node is already on the current path. For example, a kid
            // whose reference points back at its parent returns immediately on the second visit
            // instead of recursing forever.
            if (!ancestors.add(pagesRange.start)) {
                return;
            }
            String[] currentNames = null;
            boolean[] addedNames = null;
            // The empty default makes the loops over currentMap.size() run zero times when the
            // node has no Resources, so the null addedNames is never read.
            PdfEntryMap currentMap = new PdfEntryMap();

            final long resourcesPosition = buffer.indexOf(pagesRange.start, pagesRange.end, (byte) 12); // ResourcesLex
            if (resourcesPosition != -1) {
                final ByteRange resRange = new ByteRange(resourcesPosition, pagesRange.end);
                final PdfNode resRootNode = new PdfNode();

                // Parses from the Resources lexeme to the node's end, and toEntryMap turns the
                // parsed tree into font entries, resolving references through objectRanges.
                buildProperties(resRange, resRootNode);
                currentMap = resRootNode.toEntryMap(objectRanges);

                // resize and toValueArray yield names and values in matching order, so the same
                // idx addresses a name and its entry.
                currentNames = currentMap.resize();
                final FontEntry[] currentValues = currentMap.toValueArray();

                addedNames = new boolean[currentMap.size()];
                for (int idx = 0; idx < currentMap.size(); idx++) {
                    // A name an ancestor already supplied is kept, so the outermost definition
                    // wins: if the root maps one font name to A and a child maps it to B, pages
                    // below the child still get A. addedNames marks only what this node inserted.
                    if (!entryMapRef[0].containsKey(currentNames[idx])) {
                        entryMapRef[0].addItem(currentNames[idx], currentValues[idx]);
                        addedNames[idx] = true;
                    }
                }
            }

            // Scanning for kids starts just past the Kids keyword.
            long index = typePosition + PdfDocElementsInBytes.KidsLength;

            while (true) {
                // Kids object;
                if (PdfSyntax.isDigit(buffer.get_Item(index))) {
                    final ObjectKey kidKey = new ObjectKey();
                    final ObjectKey[] refKidKey = new ObjectKey[] {kidKey};
                    index = buffer.extractObjectKeyOnTheRightSide(index, refKidKey);
                    refKidKey[0].copyTo(kidKey);
                    // Each kid is walked with the same shared inherited map and ancestor set.
                    collectPages(objectRanges.get_Item(kidKey.copy()), pageCountRef, entryMapRef, ancestors);
                }
                // final byte of Kids array;
                else if (TypeHelper.toInt(buffer.get_Item(index), 6) == 0x5d) {
                    // drop the entries this node added for its descendants;
                    for (int idx = 0; idx < currentMap.size(); idx++) {
                        if (addedNames[idx]) {
                            entryMapRef[0].removeItemByKey(currentNames[idx]);
                        }
                    }
                    // The node leaves the path once its Kids array is done; only nodes on the
                    // current path are refused.
                    ancestors.remove(pagesRange.start);
                    return;
                }
                else {
                    // Any other byte, such as whitespace or the opening bracket, is stepped over.
                    index++;
                }
            }
        }
        // leaf Page node found;
        else {
            // The leaf receives a copy of the inherited map, so removals made while returning up
            // the tree do not change it.
            final NumberedPage numberedPage = new NumberedPage(pagesRange, entryMapRef[0].copy());
            // Post-increment numbers this leaf with the current count, so the first leaf gets 1
            // when the caller starts at 1.
            _numberedPages.addItem(pageCountRef[0]++, numberedPage);
        }
    }

    /**
     * Finds the page's Contents reference, adds the page's own font resources to its inherited map
     * without replacing inherited names, and builds a parser over the raw bytes of the contents
     * object.
     */
    private void loadPageContent(final NumberedPage numberedPage) {
        final ByteRange pageNodeRange = numberedPage.range;

        final long contentsPosition = buffer.indexOf(pageNodeRange.start, pageNodeRange.end, (byte) 6); // ContentsLex
        final ObjectKey contentsKey = new ObjectKey();
        final ObjectKey[] refContentsKey = new ObjectKey[] {contentsKey};
        // The Contents value is read as a single indirect reference.
        buffer.extractObjectKeyOnTheRightSide(contentsPosition + PdfDocElementsInBytes.ContentsLength, refContentsKey);
        refContentsKey[0].copyTo(contentsKey);

        // fontsLoaded is set only when a Resources entry was found, so a page without one is
        // searched again on a later call.
        if (!numberedPage.fontsLoaded) {
            final long resourcesPosition = buffer.indexOf(pageNodeRange.start, pageNodeRange.end, (byte) 12); // ResourcesLex
            if (resourcesPosition != -1) {
                final ByteRange resRange = new ByteRange(resourcesPosition, pageNodeRange.end);
                final PdfNode resRootNode = new PdfNode();

                buildProperties(resRange, resRootNode);
                final PdfEntryMap currentMap = resRootNode.toEntryMap(objectRanges);

                final String[] currentNames = currentMap.resize();
                final FontEntry[] currentValues = currentMap.toValueArray();

                for (int idx = 0; idx < currentMap.size(); idx++) {
                    if (!numberedPage.fontMap.containsKey(currentNames[idx])) {
                        numberedPage.fontMap.addItem(currentNames[idx], currentValues[idx]);
                    }
                }

                numberedPage.fontsLoaded = true;
            }
        }

        // The range spans the whole object from obj to endobj, so the parser receives those bytes
        // unchanged; its third argument is false here and true on the Document-based routes.
        final ByteRange contentRange = objectRanges.get_Item(contentsKey.copy());
        final byte[] contentStreamRange = buffer.subBytes(contentRange.start, contentRange.end);

        numberedPage.parser = new ContentStreamTextParser(contentStreamRange, numberedPage.fontMap, false);
    }

    /**
     * Starts in normal mode, where each key found becomes a child of parentNode.
     */
    public long buildProperties(final ByteRange range, final PdfNode parentNode) {
        return buildProperties(range, parentNode, false);
    }

    // loads all properties of one pdf object and stores them into parent PdfNode tree;
    public long buildProperties(final ByteRange range, final PdfNode parentNode, boolean extractJustValue) {
        // Scans from range.start toward range.end; the result is the index of the second '>' of
        // the closing ">>" or end when no closing pair is met.
        long index = range.start;
        final long end = range.end;

        while (index < end) {
            byte ch = buffer.get_Item(index);

            // handle dictionary;
            if (TypeHelper.toInt(ch, 6) == 0x3c) {
                // On "<<" the scan restarts two bytes later into the same parentNode and returns
                // that result, so an object's outer dictionary is flattened into parentNode; bytes
                // such as "5 0 obj" before it match no branch and are skipped.
                if (TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x3c) {
                    return buildProperties(new ByteRange(index + 2, end), parentNode);
                }
            }
            else if (TypeHelper.toInt(ch, 6) == 0x3e) {
                if (TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x3e) {
                    // Returning the second '>' lets a caller's own index++ continue right after
                    // the dictionary.
                    return index + 1;
                }
            }
            // we need to process property name;
            else if (TypeHelper.toInt(ch, 6) == 0x2f) {
                // The key keeps its leading '/', because begIndex sits on the slash.
                long begIndex = index;
                final long[] refIndex = new long[] {index + 1};
                buffer.endParameterFinderInMemory(refIndex);
                long endIndex = refIndex[0];

                byte[] rg = buffer.subBytes(begIndex, endIndex);
                // In value-only mode the first name met becomes parentNode.value and the scan
                // stops; this resolves references whose object holds a name.
                if (extractJustValue) {
                    AssertHelper.assertTrue(parentNode.key != null);
                    parentNode.value = rg;

                    return endIndex;
                }

                PdfNode node = new PdfNode();

                node.key = rg;
                parentNode.addChild(node);

                refIndex[0] = endIndex;
                // Skips the whitespace between a key and its value.
                buffer.forwardSpaceEaterInMemory(refIndex);
                index = refIndex[0];

                byte currentSym = buffer.get_Item(index);

                // A leading digit may start an indirect reference or a plain number;
                // tryToExtractObjectKeyOnTheRightSideInMemory tells which and reports the end
                // index.
                if (PdfSyntax.isDigit(currentSym)) {
                    final ObjectKey currentValueKey = new ObjectKey();
                    final ObjectKey[] refCurrentValueKey = new ObjectKey[] {currentValueKey};

                    final long[] refEndIndex2 = new long[]{ 0L };
                    boolean extracted = buffer.tryToExtractObjectKeyOnTheRightSideInMemory(index, refCurrentValueKey, refEndIndex2);
                    refCurrentValueKey[0].copyTo(currentValueKey);

                    endIndex = refEndIndex2[0];

                    if (extracted) {
                        index = endIndex;

                        // The referenced object's full bytes are kept in resolvedValue, and its
                        // content is parsed back into node in value-only mode, so a name or a
                        // nested dictionary inside that object becomes this node's value or
                        // children.
                        ByteRange valueRange = objectRanges.get_Item(currentValueKey.copy());

                        node.resolvedValue = buffer.subBytes(valueRange.start, valueRange.end);

                        buildProperties(valueRange, node, true);
                    }
                    else {
                        begIndex = index;
                        refIndex[0] = index;
                        buffer.endParameterFinderInMemory(refIndex);
                        index = refIndex[0];

                        node.value = buffer.subBytes(begIndex, index);

                        // Steps back one byte because the loop's final index++ would otherwise
                        // skip the byte that ended the token; with "/Length 42/Filter" the '/' of
                        // Filter would be lost.
                        index -= 1;
                    }
                }
                // handle dictionary;
                else if (TypeHelper.toInt(currentSym, 6) == 0x3c && TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x3c) {
                    // The nested dictionary returns the index of its closing '>', and the loop's
                    // increment moves past it.
                    index = buildProperties(new ByteRange(index + 2, end), node); // recursive dict call;
                }
                // handle name;
                else if (TypeHelper.toInt(currentSym, 6) == 0x2f) {
                    begIndex = index;
                    refIndex[0] = index + 1;
                    buffer.endParameterFinderInMemory(refIndex);

                    index = refIndex[0];

                    // Name values keep their leading '/'.
                    node.value = buffer.subBytes(begIndex, index);

                    index -= 1;
                }
                // handle simple array;
                else if (TypeHelper.toInt(currentSym, 6) == 0x5b) {
                    // Arrays are kept as raw bytes from '[' through the first ']' after it.
                    begIndex = index++;
                    while (TypeHelper.toInt(buffer.get_Item(index), 6) != 0x5d) {
                        index++;
                    }

                    // index stays on the ']', and the loop's increment moves past it.
                    node.value =  buffer.subBytes(begIndex, index + 1);
                }
                // handle numbers;
                else if (TypeHelper.toInt(currentSym, 6) == 0x2d || TypeHelper.toInt(currentSym, 6) == 0x2b || TypeHelper.toInt(currentSym, 6) == 0x2e) {
                    // Only values starting with '-', '+' or '.' reach this branch; ones starting
                    // with a digit take the reference branch above.
                    begIndex = index;
                    refIndex[0] = index;
                    buffer.endParameterFinderInMemory(refIndex);

                    index = refIndex[0];

                    node.value = buffer.subBytes(begIndex, index);

                    index -= 1;
                } // numbers handler;
                // handle false boolean value;
                else if (TypeHelper.toInt(currentSym, 6) == 0x66 && TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x61 && TypeHelper.toInt(buffer.get_Item(index + 2), 6) == 0x6c
                                && TypeHelper.toInt(buffer.get_Item(index + 3), 6) == 0x73 && TypeHelper.toInt(buffer.get_Item(index + 4), 6) == 0x65) {
                    // index is not moved past the keyword; its remaining letters match no branch
                    // and the loop skips them.
                    node.value = PdfDocElementsInBytes.getFalse();
                }
                // handle true boolean value;
                else if (TypeHelper.toInt(currentSym, 6) == 0x74 && TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x72 && TypeHelper.toInt(buffer.get_Item(index + 2), 6) == 0x75
                                && TypeHelper.toInt(buffer.get_Item(index + 3), 6) == 0x65) {
                    node.value = PdfDocElementsInBytes.getTrue();
                }

                // handle string value; stops at the ')' that balances the opening one;
                else if (TypeHelper.toInt(currentSym, 6) == 0x28) {
                    // The stored value excludes both parentheses, and index is left on the closing
                    // one.
                    begIndex = ++index;
                    index = findStringEnd(index);

                    node.value = buffer.subBytes(begIndex, index);
                }
                // handle null value;
                else if (TypeHelper.toInt(currentSym, 6) == 0x6e && TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x75
                                && TypeHelper.toInt(buffer.get_Item(index + 2), 6) == 0x6c && TypeHelper.toInt(buffer.get_Item(index + 3), 6) == 0x6c) {
                    node.value = PdfDocElementsInBytes.getNull();
                } else {
                    // Any value byte after a key that no branch recognises fails the assertion.
                    AssertHelper.fail("We should never be here.");
                }
            }

            // no key, only array value;
            else if (TypeHelper.toInt(ch, 6) == 0x5b) {
                // The keyless branches fill parentNode.value when the range holds a bare value, as
                // when a reference is resolved in value-only mode.
                long begIndex = (index++);
                while (TypeHelper.toInt(buffer.get_Item(index), 6) != 0x5d) {
                    index++;
                }
                parentNode.value = buffer.subBytes(begIndex, index + 1);
            }
            // no key, only numeric value;
            else if (TypeHelper.toInt(ch, 6) == 0x2d || TypeHelper.toInt(ch, 6) == 0x2b || TypeHelper.toInt(ch, 6) == 0x2e) {
                long begIndex = index;
                final long[] refIndex = new long[] {index};
                buffer.endParameterFinderInMemory(refIndex);
                index = refIndex[0];
                parentNode.value = buffer.subBytes(begIndex, index);
                index -= 1;
            }
            // no key, only boolean value (false);
            else if (TypeHelper.toInt(ch, 6) == 0x66 && TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x61 && TypeHelper.toInt(buffer.get_Item(index + 2), 6) == 0x6c
                            && TypeHelper.toInt(buffer.get_Item(index + 3), 6) == 0x73 && TypeHelper.toInt(buffer.get_Item(index + 4), 6) == 0x65) {
                parentNode.value = PdfDocElementsInBytes.getFalse();
            }
            // no key, only boolean value (true);
            else if (TypeHelper.toInt(ch, 6) == 0x74 && TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x72 && TypeHelper.toInt(buffer.get_Item(index + 2), 6) == 0x75
                            && TypeHelper.toInt(buffer.get_Item(index + 3), 6) == 0x65) {
                parentNode.value = PdfDocElementsInBytes.getTrue();
            }
            // no key, only string value; stops at the ')' that balances the opening one;
            else if (TypeHelper.toInt(ch, 6) == 0x28) {
                long begIndex = ++index;
                index = findStringEnd(index);

                parentNode.value = buffer.subBytes(begIndex, index);
            }
            // no key, only null value;
            else if (TypeHelper.toInt(ch, 6) == 0x6e) {
                // Only 'n' followed by "ull" sets the value; any other 'n' is skipped.
                if (TypeHelper.toInt(buffer.get_Item(index + 1), 6) == 0x75 && TypeHelper.toInt(buffer.get_Item(index + 2), 6) == 0x6c && TypeHelper.toInt(buffer.get_Item(index + 3), 6) == 0x6c) {
                    parentNode.value = PdfDocElementsInBytes.getNull();
                }
            }
            index++;
        }

        // Reached when no closing ">>" occurs before end, so the whole range was consumed.
        return index;
    }

    // returns the offset of the ')' that balances a string starting at index; escaped bytes are skipped;
    private long findStringEnd(long index) {
        // Depth starts at 1 for the opening parenthesis before index. For the bytes a(b)c) the
        // inner '(' raises depth to 2, the first ')' lowers it to 1 and the second returns with
        // depth 0; a backslash skips the next byte, so an escaped ')' never closes. There is no
        // end bound.
        int recursiveCounter = 1;
        while (true) {
            final int c = TypeHelper.toInt(buffer.get_Item(index), 6);
            if (c == 0x5c) {
                index++;
            } else if (c == 0x28) {
                recursiveCounter++;
            } else if (c == 0x29 && --recursiveCounter == 0) {
                return index;
            }
            index++;
        }
    }

    /**
     * Looks for a Version entry in the catalog, skips to its '/', and returns the name up to the
     * next delimiter without the slash; otherwise it returns the header version.
     */
    private String readVersion() {
        final ByteRange rootRange = objectRanges.get_Item(rootRef.copy());

        final long versionOffset = buffer.indexOf(rootRange.start, rootRange.end, (byte) 17); // VersionLex
        if (versionOffset != -1) {
                long vStart = versionOffset + PdfDocElementsInBytes.VersionLength;
                while (TypeHelper.toInt(buffer.get_Item(vStart), 6) != 0x2f) {
                    vStart++;
                }

                long beg = ++vStart;
                while (!PdfSyntax.isDelimiter(buffer.get_Item(vStart))) {
                    vStart++;
                }
                return buffer.subString(beg, vStart);
        }

        return defaultVersion;
    }

    /**
     * Follows the catalog's Metadata reference and returns the raw bytes between the end of the
     * stream keyword and the last endstream before the object's end; returns null when the catalog
     * has no Metadata entry.
     */
    private byte[] readMetadata() {
        final ByteRange rootRange = objectRanges.get_Item(rootRef.copy());

        final long metadataOffset = buffer.indexOf(rootRange.start, rootRange.end, (byte) 20); // MetadataLex
        if (metadataOffset != -1) {
            final long key = metadataOffset + PdfDocElementsInBytes.MetadataLength;
            final ObjectKey refObj = new ObjectKey();
            final ObjectKey[] refRefObj = new ObjectKey[] { refObj };
            buffer.extractObjectKeyOnTheRightSide(key, refRefObj);
            refRefObj[0].copyTo(refObj);
            final ByteRange metaObjRange = objectRanges.get_Item(refObj.copy());

            final long xmlOffset = buffer.indexOf(metaObjRange.start, metaObjRange.end, (byte) 7) + PdfDocElementsInBytes.StreamLength;
            final long xmlEndOffset = buffer.lastIndexOf(metaObjRange.end, (byte) 8); // EndstreamLex

            return buffer.subBytes(xmlOffset, xmlEndOffset);
        }

        return null;
    }
    /**
     * Looks for an Info entry after the trailer first and then inside the catalog; returns null
     * when neither holds one.
     */
    private HashDictionary<String, String> findInfoDictionary() {
        long infoLex;
        // A null offset means locatePagesRoot never ran; the trailer search then runs to the end
        // of the buffer.
        if (xrefOffset[0] != null && (infoLex = buffer.indexOf(xrefOffset[0], (byte) 19)) != -1) { // InfoLex
            return parseInfoDictionary(infoLex + PdfDocElementsInBytes.InfoLength);
        }
        final ByteRange rootRange = objectRanges.get_Item(rootRef.copy());
        if ((infoLex = buffer.indexOf(rootRange.start, rootRange.end, (byte) 19)) != -1) { // InfoLex
            return parseInfoDictionary(infoLex + PdfDocElementsInBytes.InfoLength);
        }
        return null;
    }

    /**
     * The Info value may be an indirect reference or an inline dictionary; any other first byte,
     * or a reference the extractor rejects, gives null.
     */
    private HashDictionary<String, String> parseInfoDictionary(long position) {
        ByteRange range = null;
        while (PdfSyntax.isWhitespace(buffer.get_Item(position))) {
            position++;
        }
        if (PdfSyntax.isDigit(buffer.get_Item(position))) {
            final ObjectKey objKey = new ObjectKey();
            final ObjectKey[] refObjKey = new ObjectKey[] {objKey};
            final long[] refPosition = new long[] { 0L };
            boolean extracted = buffer.tryToExtractObjectKeyOnTheRightSideInMemory(position, refObjKey, refPosition);
            refObjKey[0].copyTo(objKey);
            position = refPosition[0];
            if (extracted) {
                range = objectRanges.get_Item(objKey.copy());
            }
        }
        else if (TypeHelper.toInt(buffer.get_Item(position), 6) == 0x3c && TypeHelper.toInt(buffer.get_Item(position + 1), 6) == 0x3c) {
            long begIndex = position;
            int recursiveCounter = 1;
            long i = position + 2;
            while (true) {
                // Nesting is counted in pairs and i++ skips the second byte of each pair. For <<
                // /A << /B 1 >> >> depth rises to 2, falls to 1 at the inner close and reaches 0
                // at the outer one, where the range ends on its first '>'.
                if (TypeHelper.toInt(buffer.get_Item(i), 6) == 0x3c && TypeHelper.toInt(buffer.get_Item(i + 1), 6) == 0x3c) {
                    recursiveCounter++;
                    i++;
                } else if (TypeHelper.toInt(buffer.get_Item(i), 6) == 0x3e && TypeHelper.toInt(buffer.get_Item(i + 1), 6) == 0x3e) {
                    recursiveCounter--;
                    if (recursiveCounter == 0) {
                        range = new ByteRange(begIndex, i);
                        break;
                    }
                    i++;
                }
                i++;
            }
        }
        if (range == null) {
            return null;
        }
        final PdfNode rootNode = new PdfNode();
        // The range begins at the opening "<<", so buildProperties recurses into it and the
        // entries become children of rootNode.
        buildProperties(range, rootNode);
        final HashDictionary<String, String> result = new HashDictionary<String, String>();
        // Each top-level key and value is turned into text as ASCII; keys keep their leading '/'
        // and string values lack their parentheses.
        for (PdfNode node : rootNode.children) {
            result.addItem(CodePageEncoding.getAscii().getString(node.key), CodePageEncoding.getAscii().getString(node.value));
        }
        return result;
    }

    /**
     * Visits every page with the one absorber and takes the last pageLength characters of
     * getText() as that page's text. For example, if the text is "abc" after page 1 and "abcde"
     * after page 2, with a page 2 length of 2, the substring from 3 of length 2 gives "de".
     */
    private String[] extractTextWithAbsorber() {
        final ArrayList<String> pagesText = new ArrayList<String>();
        for (int i = 1; i <= document.getPages().size(); i++) {
            final Page page = document.getPages().get_Item(i);
            textAbsorber.visit(page);

            // Page lengths are read at index i - 1 because that list is 0-based while pages are
            // 1-based.
            final int pageLength = InternalHelper.getPageLengths(textAbsorber).get_Item(i - 1);
            final String text =
                    StringHelper.substring(textAbsorber.getText(), textAbsorber.getText().length() - pageLength, pageLength);
            pagesText.add(text);
        }
        return pagesText.toArray(new String[0]);
    }

    /**
     * Walks each page's font resources, keeps the first entry for each name, and fills a FontEntry
     * from the font's Subtype, Encoding and ToUnicode entries; it throws CharacterException for an
     * unlisted subtype or an encoding that is neither a name nor an indirect object.
     */
    PdfEntryMap buildFontMap(final Document document) {
        final PdfEntryMap result = new PdfEntryMap();
        for (Page page : document.getPages()) {
            PdfDictionary fonts = page.getResources().getEngineResources().getFonts();
            // Pages without font resources add nothing.
            if (fonts == null) {
                continue;
            }
            for (final KeyValuePair<String, ContentItem> pair : (Iterable<KeyValuePair<String, ContentItem>>) fonts::iterator) {
                if (result.containsKey(pair.getKey())) {
                    continue;
                }
                final FontEntry entry = new FontEntry();
                // Each font value is cast to a reference whose target is read as a dictionary.
                final PdfDictionary font = (PdfDictionary) TypeHelper.cast(pair.getValue(), PdfReference.class).getValue();
                final String subtype = font.getItem("Subtype").toString();
                // The position in subtypeNames picks the code: Type0 gives 1, Type1 and MMType1
                // give 2, Type3 gives 3 and TrueType gives 4; any other subtype name reaches the
                // default and throws.
                switch (subtypeNames.indexOf(subtype)) {
                    case 0:
                        entry.subtype = 1;
                        break;
                    case 1:
                    case 2:
                        entry.subtype = 2;
                        break;
                    case 3:
                        entry.subtype = 3;
                        break;
                    case 4:
                        entry.subtype = 4;
                        break;
                    default:
                        throw new CharacterException(StringHelper.format("{0} - unexpected type!", new Object[]{subtype}));
                }
                final ContentItem encoding = font.getItem("Encoding");
                if (encoding != null) {
                    if (encoding.isName()) {
                        entry.baseEncoding = encoding.toString();
                    } else if (encoding.isIndirect()) {
                        final PdfDictionary encodingDict = (PdfDictionary) encoding.asIndirect().getValue();
                        if (encodingDict.hasKey("BaseEncoding")) {
                            entry.baseEncoding = encodingDict.getItem("BaseEncoding").toString();
                        }
                        if (encodingDict.hasKey("Differences")) {
                            // The Differences array is written back to PDF syntax, encoded as
                            // ASCII and parsed again by PdfBytesParser before being attached to
                            // the entry.
                            byte[] rg = CodePageEncoding.getAscii().getBytes(PdfWriter.format(encodingDict.find("Differences")));

                            entry.setDifferences(new PdfBytesParser(rg, null));
                        }
                    } else {
                        throw new CharacterException(StringHelper.format("{0} - unexpected type!", new Object[]{ObjectHelper.getType(encoding)}));
                    }
                }
                final ContentItem toUnicode = font.getItem("ToUnicode");
                if (toUnicode != null) {
                    // The image stream holds the decoded CMap data, which is read whole in one
                    // call with its length cast to int.
                    ImageStream cmapStream = TypeHelper.cast(toUnicode.asIndirect().getValue(), PdfStream.class).getImageStream();
                    Stream cmapSubStream = cmapStream.getStream();
                    byte[] rg = new byte[(int) cmapSubStream.getLength()];
                    cmapSubStream.read(rg, 0, (int)cmapSubStream.getLength());

                    entry.toUnicode = new ToUnicodeReader(rg, true);
                }
                result.addItem(pair.getKey(), entry);
            }
        }
        return result;
    }

    @Override
    public String[] extractAllText() {
        String[] result;
        try {
            if (!fastExtractionUsed) {
                throw new CharacterException();
            }
            result = extractAllTextInternal();
            // Validation runs on all pages joined together, so a single invalid page sends the
            // whole document through the absorber.
            TextBuilder2 builder = new TextBuilder2();
            for(String item : result) { builder.append(item); }
            // text that fails validation falls back to the absorber;
            if (!PdfSyntax.isValidText(builder.toString())) {
                throw new CharacterException();
            }
        } catch (RuntimeException ex) {
            // fall back to extraction with TextAbsorber;
            if (documentStream != null) {
                if (password != null) {
                    initializeAlternative(documentStream, password);
                } else {
                    initializeAlternative(documentStream);
                }
            } else {
                if (password != null) {
                    initializeAlternative(documentPath, password);
                } else {
                    initializeAlternative(documentPath);
                }
            }

            result = extractTextWithAbsorber();
        }

        // close the document to free it right away;
        document.close();

        return result;
    }

    /**
     * Builds each page's content bytes from its Contents entry, a single stream as decoded data or
     * an array as the concatenation of its streams in order, and parses them with the shared
     * fontMap; page i goes to result[i - 1], and any other Contents type throws.
     */
    public String[] extractAllTextInternal() {
        final String[] result = new String[document.getPages().size()];
        for (int i = 1; i <= document.getPages().size(); i++) {
            ContentItem item = document.getPages().get_Item(i).getEngineDict().find("Contents");
            byte[] bytes;
            if (item.isStream()) {
                // image stream contains decompressed content stream data;
                ImageStream imageStream = item.asStream().getImageStream();

                bytes = new byte[(int)imageStream.getStream().getLength()];
                imageStream.getStream().read(bytes, 0, (int)imageStream.getStream().getLength());
            } else if (item.isArray()) {
                // 16 KB is only the starting capacity; the stream grows as writes need.
                MemoryStream mergedStream = new MemoryStream(16 * 1024);
                for (final Object streamObj : TypeHelper.cast(item, ContentArray.class)) {
                    PdfReference obj = TypeHelper.cast(streamObj, PdfReference.class);
                    PdfStream stream =  TypeHelper.cast(obj.getValue(), PdfStream.class);
                    byte[] rg = new byte[(int)stream.getImageStream().getStream().getLength()];
                    stream.getImageStream().getStream().read(rg, 0, (int)stream.getImageStream().getStream().getLength());

                    mergedStream.write(rg, 0, rg.length);
                }

                bytes = new byte[(int)mergedStream.getLength()];
                // Writing left the position at the end, so it is reset to 0 before reading the
                // merged bytes back.
                mergedStream.seek(0, 0);
                mergedStream.read(bytes, 0, (int)mergedStream.getLength());
            }
            else {
                throw new CharacterException(StringHelper.format("{0} - unexpected type!", new Object[]{ObjectHelper.getType(item)}));
            }

            final ContentStreamTextParser parser = new ContentStreamTextParser(bytes, fontMap, true);

            result[i - 1] = parser.extractText();
        }

        return result;
    }

    /**
     * Extracts and caches each numbered page's text on first use and returns copies trimmed of
     * newline, carriage return, space, form feed and tab at both ends; the cached text itself
     * stays untrimmed.
     */
    String[] collectNumberedPagesText() {
        for (int i = 0; i < _numberedPages.size(); i++) {
            if (_numberedPages.get_Item(i + 1).text == null) {
                _numberedPages.get_Item(i + 1).text = _numberedPages.get_Item(i + 1).parser.extractText();
            }
        }

        String[] result = new String[_numberedPages.size()];
        for (int i = 0; i < _numberedPages.size(); i++) {
            result[i] = StringHelper.trim(_numberedPages.get_Item(i + 1).text, '\n', '\r', ' ', '\f', '\t');
        }

        return result;
    }

    /**
     * Does for one 1-based page what a single iteration of extractAllTextInternal does, reading
     * the page from the open Document rather than from the byte index.
     */
    String extractPageTextFromBytes(int pageNumber) {
        ContentItem item = document.getPages().get_Item(pageNumber).getEngineDict().find("Contents");
        byte[] bytes;
        if (item.isStream()) {
            // image stream contains decompressed content stream data;
            ImageStream imageStream = item.asStream().getImageStream();

            bytes = new byte[(int)imageStream.getStream().getLength()];
            imageStream.getStream().read(bytes, 0, (int)imageStream.getStream().getLength());
        } else if (item.isArray()) {
            MemoryStream mergedStream = new MemoryStream(16 * 1024);
            for (final Object streamObj : TypeHelper.cast(item, ContentArray.class)) {
                PdfReference obj = TypeHelper.cast(streamObj, PdfReference.class);
                PdfStream stream =  TypeHelper.cast(obj.getValue(), PdfStream.class);
                byte[] rg = new byte[(int)stream.getImageStream().getStream().getLength()];
                stream.getImageStream().getStream().read(rg, 0, (int)stream.getImageStream().getStream().getLength());

                mergedStream.write(rg, 0, rg.length);
            }

            bytes = new byte[(int)mergedStream.getLength()];
            mergedStream.seek(0, 0);
            mergedStream.read(bytes, 0, (int)mergedStream.getLength());
        }
        else {
            throw new CharacterException(StringHelper.format("{0} - unexpected type!", new Object[]{ObjectHelper.getType(item)}));
        }

        final ContentStreamTextParser parser = new ContentStreamTextParser(bytes, fontMap, true);

        return parser.extractText();
    }

    /**
     * Parses the page only when no text is cached yet, and trims the same whitespace characters as
     * collectNumberedPagesText.
     */
    String getNumberedPageText(int pageNumber) {
        final NumberedPage currentPage = _numberedPages.get_Item(pageNumber);
        if (currentPage.text == null) {
            currentPage.text = currentPage.parser.extractText();
        }

        return StringHelper.trim(currentPage.text, '\n', '\r', ' ', '\f', '\t');
    }

    @Override
    public String extractPageText(int pageNumber) {
        // Starts empty; both the validated parser result and the absorber result are returned
        // without trimming.
        String result = StringHelper.EMPTY;
        try {
            if (!fastExtractionUsed) {
                throw new CharacterException();
            }
            result = extractPageTextFromBytes(pageNumber);
            // text that fails validation falls back to the absorber;
            if (!PdfSyntax.isValidText(result)) {
                throw new CharacterException();
            }
        } catch (RuntimeException ex) {
            // fall back to extraction with TextAbsorber;
            if (documentStream != null) {
                if (password != null) {
                    initializeAlternative(documentStream, password);
                } else {
                    initializeAlternative(documentStream);
                }
            } else {
                if (password != null) {
                    initializeAlternative(documentPath, password);
                } else {
                    initializeAlternative(documentPath);
                }
            }

            // initializeAlternative has just built a new absorber, so after visiting only this
            // page getText() holds just its text.
            textAbsorber.visit(document.getPages().get_Item(pageNumber));
            result = textAbsorber.getText();
        }

        return result;
    }

    @Override
    public int getPageCount() {
        // An open Document gives the count; otherwise the count from the byte-route page walk is
        // returned.
        if (document != null) {
            return document.getPages().size();
        }

        return pageCount;
    }

    @Override
    public void close() {
        dispose();
    }

    @Override
    @Deprecated
    public void dispose() {
        // Releases the byte buffer first, and then the document if one is open.
        if (buffer != null) {
            buffer.dispose();
        }

        if (document == null) {
            return;
        }

        document.dispose();
        // Clearing document makes a later initializeAlternative open a new one instead of reusing
        // the disposed one.
        document = null;
        textAbsorber = null;
    }

    @Override
    public String getVersion() {
        // Only Document-based setups leave buffer null; any setup that created buffer reads the
        // version from the catalog bytes instead.
        if (version == null) {
            // without the bytes of the fast extraction the opened document tells the version;
            version = buffer == null && document != null ? document.getVersion() : readVersion();
        }
        return version;
    }

    int getObjectCount() {
        // Counts distinct object keys, so an object defined more than once counts once.
        return objectRanges.size();
    }

    @Override
    public boolean isFastExtractionUsed() {
        return fastExtractionUsed;
    }

    @Override
    public final void setVentureLicense(VentureLicense license) {
        this.license = license;
    }

    @Override
    public final VentureLicense getVentureLicense() {
        return this.license;
    }

    /**
     * The switch in buildFontMap depends on this order, because it branches on each name's
     * position.
     */
    private static final NameTable subtypeNames = new NameTable(
            "Type0",
            "Type1",
            "MMType1",
            "Type3",
            "TrueType");
}
