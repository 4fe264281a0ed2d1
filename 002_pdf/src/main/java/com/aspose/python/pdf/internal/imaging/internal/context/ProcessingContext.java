/*
 * Gives typed access to the computed style values of one element, seen through an optional
 * pseudo-class scope, with PropertyId as the key for every value. The constructor fetches the
 * element's value store for that scope, computing and caching it on the element on first use, so
 * contexts for the same element and scope share one store. Most getters either resolve a raw
 * CssColor through getColor and wrap it with a type's of factory, or call the inherited getValue
 * with a target class. The derive and child methods open further contexts on the same element
 * under other pseudo classes, and the builder factories hand this context to their builders. The
 * nested Lookup, KeyIterable and KeyIterator test and walk the filled slots of the store directly,
 * and a per-thread depth counter is shared by all instances on a thread.
 */
package com.aspose.python.pdf.internal.imaging.internal.context;

import com.aspose.python.pdf.internal.imaging.internal.stroking.ItemGroup;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ThreadScoped;
import com.aspose.python.pdf.internal.imaging.internal.builders.AnnotationBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.ContentBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.CryptBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.FilterBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.FormBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.GroupBuilderRef;
import com.aspose.python.pdf.internal.layout9.LayoutBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.MetadataBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.NumberingBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.PageBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.PageLabelBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.SecurityBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.SpecialBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.StreamBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.TextBuilder;
import com.aspose.python.pdf.internal.imaging.internal.builders.ViewBuilder;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.StyleNode;
import com.aspose.python.pdf.internal.imaging.internal.css3.StyleSystem;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.glyphs.GlyphCache;
import com.aspose.python.pdf.internal.imaging.internal.css.HandlerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.properties.AlignItems;
import com.aspose.python.pdf.internal.imaging.internal.properties.AnimationRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.ArtBoxRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.AssociatedFiles;
import com.aspose.python.pdf.internal.imaging.internal.properties.AuthorRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.BleedBoxRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.BlendMode;
import com.aspose.python.pdf.internal.imaging.internal.properties.BorderStyleRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.CMapRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.CollectionRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.CreationDateRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.DestinationTree;
import com.aspose.python.pdf.internal.imaging.internal.properties.DssRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.DurationRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.EncodingRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.EntryRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.FlateFilter;
import com.aspose.python.pdf.internal.imaging.internal.properties.FontDescriptorRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.FontFileRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.FontRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.Halftone;
import com.aspose.python.pdf.internal.imaging.internal.properties.JavaScriptRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.KeywordsRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.LastModifiedRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.LzwFilter;
import com.aspose.python.pdf.internal.imaging.internal.properties.OptionalContent;
import com.aspose.python.pdf.internal.imaging.internal.properties.OutputIntentsRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.OverflowVisibility;
import com.aspose.python.pdf.internal.imaging.internal.properties.PageRotationRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.PageTree;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PropertyList;
import com.aspose.python.pdf.internal.imaging.internal.properties.RenditionRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.RoleMap;
import com.aspose.python.pdf.internal.imaging.internal.properties.ShadingRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.ThreadsRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.Trailer;
import com.aspose.python.pdf.internal.imaging.internal.properties.TrappedRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.TrimBoxRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.ViewerPrefs;
import com.aspose.python.pdf.internal.imaging.internal.properties.WebCaptureRef;
import com.aspose.python.pdf.internal.imaging.internal.properties.WritingMode;
import com.aspose.python.pdf.internal.imaging.internal.properties.WritingMode2;
import com.aspose.python.pdf.internal.imaging.internal.properties.XRefTableRef;
import com.aspose.python.pdf.internal.imaging.internal.storage.ColorSpace2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.values.AcroForm;
import com.aspose.python.pdf.internal.imaging.internal.values.ArrayValue;
import com.aspose.python.pdf.internal.imaging.internal.values.CachedSummary;
import com.aspose.python.pdf.internal.imaging.internal.values.Certificate;
import com.aspose.python.pdf.internal.imaging.internal.values.CropBox;
import com.aspose.python.pdf.internal.imaging.internal.values.DictionaryValue;
import com.aspose.python.pdf.internal.imaging.internal.values.DocumentInfo;
import com.aspose.python.pdf.internal.imaging.internal.values.EmbeddedFiles;
import com.aspose.python.pdf.internal.imaging.internal.values.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.values.ExtGState;
import com.aspose.python.pdf.internal.imaging.internal.values.FontWidths;
import com.aspose.python.pdf.internal.imaging.internal.values.FunctionCollection;
import com.aspose.python.pdf.internal.imaging.internal.values.FunctionDict;
import com.aspose.python.pdf.internal.imaging.internal.values.GlyphList;
import com.aspose.python.pdf.internal.imaging.internal.values.InfoDict;
import com.aspose.python.pdf.internal.imaging.internal.values.KeyValueMap;
import com.aspose.python.pdf.internal.imaging.internal.values.Linearization;
import com.aspose.python.pdf.internal.imaging.internal.values.MarkInfo;
import com.aspose.python.pdf.internal.imaging.internal.values.MediaBox;
import com.aspose.python.pdf.internal.imaging.internal.values.NameList;
import com.aspose.python.pdf.internal.imaging.internal.values.NameTree;
import com.aspose.python.pdf.internal.imaging.internal.values.NameTreeRoot;
import com.aspose.python.pdf.internal.imaging.internal.values.ObjectStream;
import com.aspose.python.pdf.internal.imaging.internal.values.OcProperties;
import com.aspose.python.pdf.internal.imaging.internal.values.Outlines;
import com.aspose.python.pdf.internal.imaging.internal.values.PageCollection;
import com.aspose.python.pdf.internal.imaging.internal.values.PageLabelsRoot;
import com.aspose.python.pdf.internal.imaging.internal.values.PageLayout;
import com.aspose.python.pdf.internal.imaging.internal.values.PageObject;
import com.aspose.python.pdf.internal.imaging.internal.values.PageRange;
import com.aspose.python.pdf.internal.imaging.internal.values.Pattern;
import com.aspose.python.pdf.internal.imaging.internal.values.PermissionSet;
import com.aspose.python.pdf.internal.imaging.internal.values.ProducerInfo;
import com.aspose.python.pdf.internal.imaging.internal.values.Separation;
import com.aspose.python.pdf.internal.imaging.internal.values.SymbolSet;
import com.aspose.python.pdf.internal.imaging.internal.values.TitleInfo;
import com.aspose.python.pdf.internal.collections.ItemEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * Instances for one host and pseudo class share the store through the host's cache, but the left,
 * right and summary caches below belong to each instance and are filled lazily.
 */
public class ProcessingContext extends BaseContext {
    // Per-thread counter, starts at zero
    @ThreadScoped
    private static final ThreadLocal<Integer> depthHolder = new ThreadLocal() {
        // Supplies the starting depth of 0 that initialValue hands back on a thread's first read.
        protected Integer defaultDepth() {
            return 0;
        }

        @Override
        protected Object initialValue() {
            // The ThreadLocal is raw, so this override returns Object; the boxed Integer from
            // defaultDepth is what getDepth later unboxes.
            return defaultDepth();
        }
    };
    private final StyleSystem services;
    private final CssElement host;
    private final StyleResolver keyIndex;
    /**
     * Null stands for the element's own scope, used when the pseudo class is NONE; otherwise it
     * holds the formatted pseudo-class name, which keys both the host's store cache and the
     * resolver.
     */
    private final String scopeName;
    /**
     * Assigned only inside the constructor, once from the host's cache and again on a cache miss.
     */
    private ColorSpace2 store;
    /**
     * Lazily filled by getLeftChild and returned unchanged on later calls.
     */
    private ProcessingContext cachedLeft = null;
    /**
     * Lazily filled by getRightChild, in the same way as cachedLeft.
     */
    private ProcessingContext cachedRight = null;
    /**
     * Built once by getCachedSummary; values that change later are not reflected in it.
     */
    private CachedSummary cachedSummary = null;

    public ProcessingContext(CssElement element) {
        this(element, PseudoClass.NONE);
    }

    /**
     * The host must be a StyleNode, or the plain casts below throw ClassCastException, and pseudo
     * must not be null because equals is called on it.
     */
    public ProcessingContext(CssElement host, PseudoClass pseudo) {
        this.host = host;
        this.services = TypeChecks.cast(host.getElementType(), StyleSystem.class);
        // A plain cast, so a resolver of another type throws ClassCastException here.
        this.keyIndex = (StyleResolver) services.getResolver();
        if (pseudo.equals(PseudoClass.NONE)) {
            this.scopeName = null;
        } else {
            // The formatted name is the same key later passed to resolveValue, so the store and
            // the resolver agree on which scope is meant.
            this.scopeName = HandlerRegistry.getValueHandler(PseudoClass.class).format(pseudo);
        }

        // Looks up the store the host already holds for this scope; for a NONE context the key is
        // null.
        this.store = ((StyleNode) host).getStoredValue(scopeName);
        if (this.store == null) {
            // Computes the styles only on a miss and stores them on the host, so the next context
            // for the same host and scope reuses this object. If computeStyles returns null, the
            // next context computes again.
            this.store = this.keyIndex.computeStyles(host, scopeName);
            ((StyleNode) host).setStoredValue(scopeName, this.store);
        }
    }

    /**
     * The Lookup shares this context's store object rather than a copy, so it sees the same slots
     * as hasValue.
     */
    public Lookup newLookup() {
        return new Lookup(store, services);
    }

    /**
     * Each call builds a new context, with no caching as in getLeftChild; the store for the FONT
     * scope is still taken from the host's cache after the first call.
     */
    public ProcessingContext deriveFontContext() {
        return newChild(PseudoClass.FONT);
    }

    public ProcessingContext deriveGraphicsContext() {
        return newChild(PseudoClass.GRAPHICS);
    }

    /**
     * Never null: initialValue supplies 0, and setDepth only accepts a primitive int.
     */
    public static int getDepth() {
        return depthHolder.get().intValue();
    }

    /**
     * Changes the depth seen by the calling thread only, and by every context used on that thread.
     */
    public static void setDepth(int depth) {
        depthHolder.set(depth);
    }

    /**
     * Memoized, so repeated calls return the same RIGHT-scoped instance for the life of this
     * context.
     */
    public ProcessingContext getRightChild() {
        if (cachedRight == null) {
            ProcessingContext child = newChild(PseudoClass.RIGHT);
            cachedRight = child;
            return child;
        }
        return cachedRight;
    }

    /**
     * Memoized like getRightChild, but for the LEFT scope; the two caches are independent.
     */
    public ProcessingContext getLeftChild() {
        if (cachedLeft == null) {
            ProcessingContext child = newChild(PseudoClass.LEFT);
            cachedLeft = child;
            return child;
        }
        return cachedLeft;
    }

    public ProcessingContext deriveLayerContext() {
        return newChild(PseudoClass.LAYER);
    }

    public ProcessingContext deriveMaskContext() {
        return newChild(PseudoClass.MASK);
    }

    public ProcessingContext deriveClipContext() {
        return newChild(PseudoClass.CLIP);
    }

    public ProcessingContext deriveTextContext() {
        return newChild(PseudoClass.TEXT);
    }

    public ProcessingContext deriveStyleContext() {
        return newChild(PseudoClass.STYLE);
    }

    public ProcessingContext deriveColorContext() {
        return newChild(PseudoClass.COLOR);
    }

    public ProcessingContext deriveImageContext() {
        return newChild(PseudoClass.IMAGE);
    }

    /**
     * Builders receive this context, so they resolve values in this context's scope.
     */
    public PathBuilder newPathBuilder() {
        return new PathBuilder(this);
    }

    /**
     * Typed getters such as this one call the inherited getValue with a target class, while
     * wrapper getters like getDocumentInfo pass a raw getColor result to a type's of factory.
     */
    public WritingMode getFontTable() {
        return getValue(PropertyId.FONT_TABLE, WritingMode.class);
    }

    public DocumentInfo getDocumentInfo() {
        // getColor resolves in this context's scope, so the same call on a child context may
        // produce a different document info.
        return DocumentInfo.of(getColor(PropertyId.DOCUMENT_INFO));
    }

    public PageTree getPageTree() {
        return getValue(PropertyId.PAGE_TREE, PageTree.class);
    }

    public AlignItems getResources() {
        return getValue(PropertyId.RESOURCES, AlignItems.class);
    }

    public AlignItems getAnnotations() {
        return getValue(PropertyId.ANNOTATIONS, AlignItems.class);
    }

    public Outlines getOutlines() {
        return Outlines.of(getColor(PropertyId.OUTLINES));
    }

    public FormBuilder newFormBuilder() {
        return new FormBuilder(this);
    }

    public AcroForm getAcroForm() {
        return AcroForm.of(getColor(PropertyId.ACRO_FORM));
    }

    public OverflowVisibility getPageLabels() {
        return getValue(PropertyId.PAGE_LABELS, OverflowVisibility.class);
    }

    public StreamBuilder newStreamBuilder() {
        return new StreamBuilder(this);
    }

    public FilterBuilder newFilterBuilder() {
        return new FilterBuilder(this);
    }

    public ArrayValue getColorSpace() {
        return ArrayValue.of(getColor(PropertyId.COLOR_SPACE));
    }

    public FontDescriptorRef getFontDescriptor() {
        return getValue(PropertyId.FONT_DESCRIPTOR, FontDescriptorRef.class);
    }

    public ShadingRef getShading() {
        return getValue(PropertyId.SHADING, ShadingRef.class);
    }

    public Pattern getPattern() {
        return Pattern.of(getColor(PropertyId.PATTERN));
    }

    public ExtGState getExtGState() {
        return ExtGState.of(getColor(PropertyId.EXT_G_STATE));
    }

    /**
     * Reads through the inherited getArgbColor rather than getColor; getDefaultCache reads this
     * same property.
     */
    public ArgbColor getXObjectTable() {
        return getArgbColor(PropertyId.X_OBJECT_TABLE);
    }

    /**
     * The first call builds and caches the summary; later calls return that instance without
     * resolving again.
     */
    public CachedSummary getCachedSummary() {
        if (cachedSummary == null) {
            CachedSummary summary =
                CachedSummary.of(getColor(PropertyId.CACHED_SUMMARY), getColor(PropertyId.PAGE_ITERATOR, (String) null));
            cachedSummary = summary;
            return summary;
        }
        return cachedSummary;
    }

    public TextBuilder newTextBuilder() {
        return new TextBuilder(this);
    }

    public DictionaryValue getDestination() {
        return DictionaryValue.of(getColor(PropertyId.DESTINATION));
    }

    public DictionaryValue getAction() {
        return DictionaryValue.of(getColor(PropertyId.ACTION));
    }

    public NameTree getNameTree() {
        return NameTree.of(getColor(PropertyId.NAME_TREE));
    }

    public PageRange getPageRange() {
        return PageRange.of(getColor(PropertyId.PAGE_RANGE));
    }

    public CMapRef getCMap() {
        return getValue(PropertyId.C_MAP, CMapRef.class);
    }

    public FontRef getTrueTypeFont() {
        return getValue(PropertyId.TRUE_TYPE_FONT, FontRef.class);
    }

    public FontRef getType1Font() {
        return getValue(PropertyId.TYPE1_FONT, FontRef.class);
    }

    public FontRef getType3Font() {
        return getValue(PropertyId.TYPE3_FONT, FontRef.class);
    }

    public FontFileRef getFontFile() {
        return getValue(PropertyId.FONT_FILE, FontFileRef.class);
    }

    public FontWidths getFontWidths() {
        return FontWidths.of(getColor(PropertyId.FONT_WIDTHS));
    }

    public EncodingRef getEncoding() {
        return getValue(PropertyId.ENCODING, EncodingRef.class);
    }

    public ContentBuilder newContentBuilder() {
        return new ContentBuilder(this);
    }

    public DictionaryValue getMarkedContent() {
        return DictionaryValue.of(getColor(PropertyId.MARKED_CONTENT));
    }

    /**
     * Returns the ContextValue as is; callers unwrap it, unlike the numeric getters further down
     * that call get themselves.
     */
    public ContextValue getSignatureField() {
        return getContextValue(PropertyId.SIGNATURE_FIELD);
    }

    public Certificate getCertificate() {
        return Certificate.of(getColor(PropertyId.CERTIFICATE));
    }

    public FileSpec getFileSpec() {
        return getValue(PropertyId.FILE_SPEC, FileSpec.class);
    }

    public EmbeddedFiles getEmbeddedFiles() {
        return EmbeddedFiles.of(getColor(PropertyId.EMBEDDED_FILES));
    }

    public Linearization getLinearization() {
        return Linearization.of(getColor(PropertyId.LINEARIZATION));
    }

    public XRefTableRef getXRefTable() {
        return getValue(PropertyId.X_REF_TABLE, XRefTableRef.class);
    }

    public Trailer getTrailer() {
        return getValue(PropertyId.TRAILER, Trailer.class);
    }

    public ObjectStream getObjectStream() {
        return ObjectStream.of(getColor(PropertyId.OBJECT_STREAM));
    }

    public CryptBuilder newCryptBuilder() {
        return new CryptBuilder(this);
    }

    public SecurityBuilder newSecurityBuilder() {
        return new SecurityBuilder(this);
    }

    public JavaScriptRef getJavaScript() {
        return getValue(PropertyId.JAVA_SCRIPT, JavaScriptRef.class);
    }

    public AnnotationBuilder newAnnotationBuilder() {
        return new AnnotationBuilder(this);
    }

    public OptionalContent getOptionalContent() {
        return getValue(PropertyId.OPTIONAL_CONTENT, OptionalContent.class);
    }

    public ArrayValue getPageMode() {
        return ArrayValue.of(getColor(PropertyId.PAGE_MODE));
    }

    public ViewerPrefs getViewerPrefs() {
        return getValue(PropertyId.VIEWER_PREFS, ViewerPrefs.class);
    }

    public MetadataBuilder newMetadataBuilder() {
        return new MetadataBuilder(this);
    }

    public ArrayValue getPageBoxes() {
        return ArrayValue.of(getColor(PropertyId.PAGE_BOXES));
    }

    public KeyValueMap getStructTree() {
        return KeyValueMap.of(getColor(PropertyId.STRUCT_TREE));
    }

    public RoleMap getRoleMap() {
        return getValue(PropertyId.ROLE_MAP, RoleMap.class);
    }

    public MarkInfo getMarkInfo() {
        return MarkInfo.of(getColor(PropertyId.MARK_INFO));
    }

    public NumberingBuilder newNumberingBuilder() {
        return new NumberingBuilder(this);
    }

    public PageBuilder newPageBuilder() {
        return new PageBuilder(this);
    }

    public RootBuilder newRootBuilder() {
        return new RootBuilder(this);
    }

    public NameList getPrimaryNames() {
        return NameList.of(getColor(PropertyId.PRIMARY_NAMES));
    }

    public NameList getSecondaryNames() {
        return NameList.of(getColor(PropertyId.SECONDARY_NAMES));
    }

    public NameList getTertiaryNames() {
        return NameList.of(getColor(PropertyId.TERTIARY_NAMES));
    }

    public NameList getQuaternaryNames() {
        return NameList.of(getColor(PropertyId.QUATERNARY_NAMES));
    }

    public NameTreeRoot getNameTreeRoot() {
        return NameTreeRoot.of(getColor(PropertyId.NAME_TREE_ROOT));
    }

    public ThreadsRef getThreads() {
        return getValue(PropertyId.THREADS, ThreadsRef.class);
    }

    public PageLayout getPageLayout() {
        return PageLayout.of(getColor(PropertyId.PAGE_LAYOUT));
    }

    public PageLabelBuilder newPageLabelBuilder() {
        return new PageLabelBuilder(this);
    }

    /**
     * Unwraps the ContextValue directly, with no TypeChecks conversion applied to it.
     */
    public float getDefaultLineWidth() {
        return getContextValue(PropertyId.DEFAULT_LINE_WIDTH).get();
    }

    public int getMajorVersion() {
        // The raw value is converted through TypeChecks.toInt before returning; getMinorVersion
        // and getRenderingIntent follow the same path.
        return TypeChecks.toInt(getContextValue(PropertyId.MAJOR_VERSION).get());
    }

    public int getMinorVersion() {
        return TypeChecks.toInt(getContextValue(PropertyId.MINOR_VERSION).get());
    }

    public LayoutBuilder newLayoutBuilder() {
        return new LayoutBuilder(this);
    }

    public ViewBuilder newViewBuilder() {
        return new ViewBuilder(this);
    }

    public PageRotationRef getPageRotation() {
        return getValue(PropertyId.PAGE_ROTATION, PageRotationRef.class);
    }

    public TreeBuilder newTreeBuilder() {
        return new TreeBuilder(this);
    }

    public EntryRef getBookmarks() {
        return getValue(PropertyId.BOOKMARKS, EntryRef.class);
    }

    public EntryRef getThumbnails() {
        return getValue(PropertyId.THUMBNAILS, EntryRef.class);
    }

    public EntryRef getArticles() {
        return getValue(PropertyId.ARTICLES, EntryRef.class);
    }

    public DestinationTree getNamedDests() {
        return getValue(PropertyId.NAMED_DESTS, DestinationTree.class);
    }

    public CatalogBuilder newCatalogBuilder() {
        return new CatalogBuilder(this);
    }

    /**
     * Left wrapped so that callers choose how to read the count.
     */
    public ContextValue getPageCount() {
        return getContextValue(PropertyId.PAGE_COUNT);
    }

    public OcProperties getOcProperties() {
        return OcProperties.of(getColor(PropertyId.OC_PROPERTIES));
    }

    public PageLabelsRoot getPageLabelsRoot() {
        return PageLabelsRoot.of(getColor(PropertyId.PAGE_LABELS_ROOT));
    }

    public WebCaptureRef getWebCapture() {
        return getValue(PropertyId.WEB_CAPTURE, WebCaptureRef.class);
    }

    public Separation getSeparation() {
        return Separation.of(getColor(PropertyId.SEPARATION));
    }

    public PageObject getPageObject() {
        return PageObject.of(getColor(PropertyId.PAGE_OBJECT));
    }

    public ItemEnumerable<PageCollection.PageItem> getPageIterator() {
        // Resolves PAGE_ITERATOR in this context's scope on every call, unlike getCachedSummary,
        // which resolves it in the element scope and caches the result. The returned enumerable
        // comes from the freshly wrapped collection.
        return PageCollection.of(getColor(PropertyId.PAGE_ITERATOR)).items();
    }

    public CollectionRef getCollection() {
        return getValue(PropertyId.COLLECTION, CollectionRef.class);
    }

    public NameBuilder newNameBuilder() {
        return new NameBuilder(this);
    }

    public ContextValue getPieceInfo() {
        return getContextValue(PropertyId.PIECE_INFO);
    }

    public ArrayValue getRequirements() {
        return ArrayValue.of(getColor(PropertyId.REQUIREMENTS));
    }

    public ContextValue getPerms() {
        return getContextValue(PropertyId.PERMS);
    }

    public PermissionSet getLegal() {
        return PermissionSet.of(getColor(PropertyId.LEGAL));
    }

    public SpecialBuilder newSpecialBuilder() {
        return new SpecialBuilder(this);
    }

    public AssociatedFiles getAssociatedFiles() {
        return getValue(PropertyId.ASSOCIATED_FILES, AssociatedFiles.class);
    }

    public OutputIntentsRef getOutputIntents() {
        return getValue(PropertyId.OUTPUT_INTENTS, OutputIntentsRef.class);
    }

    public DssRef getDss() {
        return getValue(PropertyId.DSS, DssRef.class);
    }

    public LastModifiedRef getLastModified() {
        return getValue(PropertyId.LAST_MODIFIED, LastModifiedRef.class);
    }

    public ContextValue getCreator() {
        return getContextValue(PropertyId.CREATOR);
    }

    public ProducerInfo getProducer() {
        return ProducerInfo.of(getColor(PropertyId.PRODUCER));
    }

    public TitleInfo getTitleInfo() {
        return TitleInfo.of(getColor(PropertyId.TITLE_INFO));
    }

    public KeywordsRef getKeywords() {
        return getValue(PropertyId.KEYWORDS, KeywordsRef.class);
    }

    public ContextValue getSubject() {
        return getContextValue(PropertyId.SUBJECT);
    }

    public AuthorRef getAuthor() {
        return getValue(PropertyId.AUTHOR, AuthorRef.class);
    }

    public CreationDateRef getCreationDate() {
        return getValue(PropertyId.CREATION_DATE, CreationDateRef.class);
    }

    public TrappedRef getTrapped() {
        return getValue(PropertyId.TRAPPED, TrappedRef.class);
    }

    public InfoDict getInfoDict() {
        return InfoDict.of(getColor(PropertyId.INFO_DICT));
    }

    public GroupBuilderRef newGroupBuilder() {
        return new GroupBuilderRef(this);
    }

    public RectBuilder newRectBuilder() {
        return new RectBuilder(this);
    }

    public ContextValue getTransition() {
        return getContextValue(PropertyId.TRANSITION);
    }

    public DurationRef getDuration() {
        return getValue(PropertyId.DURATION, DurationRef.class);
    }

    public AnimationRef getAnimation() {
        return getValue(PropertyId.ANIMATION, AnimationRef.class);
    }

    public RenditionRef getRendition() {
        return getValue(PropertyId.RENDITION, RenditionRef.class);
    }

    public MediaBox getMediaBox() {
        return MediaBox.of(getColor(PropertyId.MEDIA_BOX));
    }

    public CropBox getCropBox() {
        return CropBox.of(getColor(PropertyId.CROP_BOX));
    }

    public BleedBoxRef getBleedBox() {
        return getValue(PropertyId.BLEED_BOX, BleedBoxRef.class);
    }

    public TrimBoxRef getTrimBox() {
        return getValue(PropertyId.TRIM_BOX, TrimBoxRef.class);
    }

    public ArtBoxRef getArtBox() {
        return getValue(PropertyId.ART_BOX, ArtBoxRef.class);
    }

    /**
     * Unlike the other factories, it takes no context, so each call yields an independent cache
     * unrelated to this context's scope.
     */
    public GlyphCache newGlyphCache() {
        return new GlyphCache();
    }

    public PageObject getFontProgram() {
        return PageObject.of(getColor(PropertyId.FONT_PROGRAM));
    }

    /**
     * The ItemGroup is bound to this context, so node building uses this context's scope.
     */
    public ItemGroup newNodeBuilder() {
        return new ItemGroup(this);
    }

    public BorderStyleRef getBorderStyle() {
        return getValue(PropertyId.BORDER_STYLE, BorderStyleRef.class);
    }

    public ArrayValue getRectangle() {
        return ArrayValue.of(getColor(PropertyId.RECTANGLE));
    }

    public PropertyList getQuadPoints() {
        return getValue(PropertyId.QUAD_POINTS, PropertyList.class);
    }

    public Encoding getStandardEncoding() {
        return Encoding.of(getColor(PropertyId.STANDARD_ENCODING));
    }

    public Halftone getHalftone() {
        return getValue(PropertyId.HALFTONE, Halftone.class);
    }

    public SymbolSet getSymbolSet() {
        return SymbolSet.of(getColor(PropertyId.SYMBOL_SET));
    }

    public GlyphList getGlyphList() {
        return GlyphList.of(getColor(PropertyId.GLYPH_LIST));
    }

    public FunctionDict getFunction() {
        return FunctionDict.of(getColor(PropertyId.FUNCTION));
    }

    public ItemEnumerable<FunctionCollection.FunctionItem> getFunctionList() {
        // Follows the same wrap-then-items path as getPageIterator, resolving in this context's
        // scope each time.
        return FunctionCollection.of(getColor(PropertyId.FUNCTION_LIST)).items();
    }

    public BlendMode getBlendMode() {
        return getValue(PropertyId.BLEND_MODE, BlendMode.class);
    }

    public int getRenderingIntent() {
        // Converted with TypeChecks.toInt like the version getters.
        return TypeChecks.toInt(getContextValue(PropertyId.RENDERING_INTENT).get());
    }

    public ArrayValue getTransfer() {
        return ArrayValue.of(getColor(PropertyId.TRANSFER));
    }

    public KeyValueMap getPixelMap() {
        return KeyValueMap.of(getColor(PropertyId.PIXEL_MAP));
    }

    public FlateFilter getFlateFilter() {
        return getValue(PropertyId.FLATE_FILTER, FlateFilter.class);
    }

    public LzwFilter getLzwFilter() {
        return getValue(PropertyId.LZW_FILTER, LzwFilter.class);
    }

    public WritingMode2 getDctFilter() {
        return getValue(PropertyId.DCT_FILTER, WritingMode2.class);
    }

    public ArrayValue getCcittFilter() {
        return ArrayValue.of(getColor(PropertyId.CCITT_FILTER));
    }

    /**
     * Package-private and reads the same X_OBJECT_TABLE property as getXObjectTable, through
     * getArgbColor.
     */
    ArgbColor getDefaultCache() {
        return getArgbColor(PropertyId.X_OBJECT_TABLE);
    }

    /**
     * Same as the one-argument constructor, so the result is a NONE-scoped context with a null
     * scopeName.
     */
    public static ProcessingContext of(CssElement element) {
        return new ProcessingContext(element);
    }
    /**
     * Tests the raw slot in this context's store and does not go through resolveValue. For
     * example, if the property maps to slot 5 and store.valueAt(5) is null, the result is false.
     */
    public boolean hasValue(PropertyId property) {
        int index = keyIndex.getIndexByKey(property);
        return store.valueAt(index) != null;
    }

    @Override
    public CssColor getColor(PropertyId property) {
        // Maps the property to its slot index first, then asks the resolver for that slot on the
        // host within this context's scopeName. The host cast goes through TypeChecks rather than
        // a plain cast.
        int index = keyIndex.getIndexByKey(property);
        return keyIndex.resolveValue(TypeChecks.cast(host, StyleNode.class), scopeName, index);
    }

    /**
     * This resolves in the given scope instead of this context's scopeName. Passing null
     * gives the element's own scope, the same one a NONE context uses.
     */
    @Override
    public CssColor getColor(PropertyId property, String scope) {
        int index = keyIndex.getIndexByKey(property);
        return keyIndex.resolveValue(TypeChecks.cast(host, StyleNode.class), scope, index);
    }

    /**
     * Always uses the same host; the new context picks up or computes that host's store for the
     * given pseudo class in its constructor.
     */
    private ProcessingContext newChild(PseudoClass pseudoClass) {
        return new ProcessingContext(host, pseudoClass);
    }

    /**
     * Iterates this context's store; each call returns a new iterable over the same slots.
     */
    public KeyIterable newKeyIterable() {
        return new KeyIterable(store, keyIndex);
    }

    /**
     * Answers membership questions against a store without holding the whole context.
     */
    public static class Lookup {
        private final StyleResolver keyIndex;
        private final ColorSpace2 store;

        Lookup(ColorSpace2 store, StyleSystem services) {
            this.store = store;
            // Gets the resolver from the services again instead of receiving keyIndex, so it sees
            // whatever getResolver returns at the time the Lookup is built.
            keyIndex = TypeChecks.cast(services.getResolver(), StyleResolver.class);
        }

        public boolean contains(PropertyId property) {
            // Same raw slot test as hasValue: true only when the slot for the property holds a
            // non-null value.
            return store.valueAt(keyIndex.getIndexByKey(property)) != null;
        }
    }

    /**
     * Walks slot indexes 0 up to size minus 1 and yields the key of each filled slot. Each hasNext
     * call consumes one filled slot and next only returns it, so callers must call hasNext exactly
     * once before each next. For slots [null, A, null, B] the calls yield the keys of slots 1 and
     * 3, then false.
     */
    private static class KeyIterator implements Enumerator {
        private final int size;
        private StyleResolver keyIndex;
        private int position = 0;
        private ColorSpace2 store;
        /**
         * Starts as a fresh PropertyId so current returns a placeholder, not null, before the
         * first hasNext.
         */
        private PropertyId current = new PropertyId();

        public KeyIterator(ColorSpace2 store, StyleResolver keyIndex) {
            this.store = store;
            this.keyIndex = keyIndex;
            // Taken once at construction; slots added to the resolver afterwards are outside the
            // walk.
            this.size = keyIndex.getPropertyCount();
        }

        @Override
        public void remove() {
            // Removal is not supported, since keys come from fixed store slots.
            throw new UnsupportedOperationException();
        }

        @Override
        public void dispose() {
            // Drops both references; after this, hasNext throws NullPointerException unless
            // position has already reached size.
            store = null;
            keyIndex = null;
        }

        // Advances to the next slot that holds a value, skipping empty ones
        @Override
        public boolean hasNext() {
            // Resumes from the saved position and skips null slots until one is filled or the end
            // is reached.
            for (; position < size; position++) {
                if (store.valueAt(position) != null) {
                    // Records the key for the filled slot so that next and current can return it.
                    current = keyIndex.getKeyByIndex(position);
                    // Moves past the found slot so the next call starts searching after it;
                    // without this, hasNext would keep finding the same slot.
                    position++;
                    return true;
                }
            }
            // When this returns false, position equals size, so further calls also return false
            // until reset.
            return false;
        }

        @Override
        public void reset() {
            // Only rewinds the index; current keeps the last key found until hasNext runs again.
            position = 0;
        }

        public PropertyId current() {
            if (position == -1) {
                return PropertyId.NONE;
            }

            return current;
        }

        @Override
        public Object next() {
            // Returns the key found by the last hasNext without advancing.
            return current();
        }
    }

    /**
     * Each call to iterator starts a new KeyIterator at slot 0 over the same store, so separate
     * iterations do not affect one another.
     */
    public static class KeyIterable implements IEnumerable<PropertyId> {
        private final StyleResolver keyIndex;
        private final ColorSpace2 store;

        KeyIterable(ColorSpace2 store, StyleResolver keyIndex) {
            this.store = store;
            this.keyIndex = keyIndex;
        }

        @Override
        public Enumerator<PropertyId> iterator() {
            // Shares the store and resolver references with the iterable, so values filled in the
            // store before iteration reaches their slot are seen.
            return new KeyIterator(store, keyIndex);
        }
    }
}
