/*
 * Static factory methods that build the objects of a PDF document model: functions, shadings and
 * patterns, colours and colour spaces, image and page renderers, readers, writers, byte sources,
 * stream filters, outlines and fonts. Many of them choose a class by a numeric code or a name read
 * from the document. Methods that add a new object take a number from the registry's
 * nextObjectNumber and wrap the object with createIndirectObject. Resource builders then store it
 * under a name from createUniqueName (CS{n}, P{n} or Sh{n}), creating the ColorSpace, Pattern or
 * Shading dictionary on first use. Colour creation can share instances through a colour cache, and
 * createFontMetrics shares one FontMetrics per key through a font cache. Both caches are guarded
 * by one lock, rebuilt lazily by their getters, and dropped by resetCaches. Many methods cast a
 * Resources or DocumentBase argument to PdfCatalog or PdfDocumentBase, so callers must pass
 * objects that are both.
 */
package com.aspose.python.pdf.internal.factory;

import com.aspose.python.pdf.Fixup;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.MemoryExtender;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.internal.apsconvert.DocumentInfo;
import com.aspose.python.pdf.internal.apsconvert.DocumentInfoImpl;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.apsconvert.PdfDocumentEngine;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.builders.ContentBuilder;
import com.aspose.python.pdf.internal.builders.ContentBuilderImpl;
import com.aspose.python.pdf.internal.builders.PipeBuilder;
import com.aspose.python.pdf.internal.builders.PipeBuilderImpl;
import com.aspose.python.pdf.internal.builders.SizedWriter;
import com.aspose.python.pdf.internal.builders.SizedWriterImpl;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.CidFontImpl;
import com.aspose.python.pdf.internal.cidfont.FontDescriptor;
import com.aspose.python.pdf.internal.cidfont.FontDescriptorImpl;
import com.aspose.python.pdf.internal.cidfont.FontMetrics;
import com.aspose.python.pdf.internal.cidfont.FontResource;
import com.aspose.python.pdf.internal.cidfont.FontResourceImpl;
import com.aspose.python.pdf.internal.cidfont.MMType1Font;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.PdfTrueTypeFont;
import com.aspose.python.pdf.internal.cidfont.SystemFontLocator;
import com.aspose.python.pdf.internal.cidfont.Type0Font;
import com.aspose.python.pdf.internal.cidfont.Type1Font;
import com.aspose.python.pdf.internal.cidfont.Type3Font;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.colors.AxialShadingColor;
import com.aspose.python.pdf.internal.colors.CalGrayColor;
import com.aspose.python.pdf.internal.colors.CalRgbColor;
import com.aspose.python.pdf.internal.colors.CmykColor;
import com.aspose.python.pdf.internal.colors.DeviceNColor;
import com.aspose.python.pdf.internal.colors.FreeFormShadingColor;
import com.aspose.python.pdf.internal.colors.FunctionShadingColor;
import com.aspose.python.pdf.internal.colors.GrayColor;
import com.aspose.python.pdf.internal.colors.IccColor;
import com.aspose.python.pdf.internal.colors.IndexedColor;
import com.aspose.python.pdf.internal.colors.LabColor;
import com.aspose.python.pdf.internal.colors.PatternColor;
import com.aspose.python.pdf.internal.colors.PdfColor;
import com.aspose.python.pdf.internal.colors.RadialShadingColor;
import com.aspose.python.pdf.internal.colors.RgbColor;
import com.aspose.python.pdf.internal.colors.SeparationColor;
import com.aspose.python.pdf.internal.colors.TensorShadingColor;
import com.aspose.python.pdf.internal.colorspaces.CalGrayColorSpace;
import com.aspose.python.pdf.internal.colorspaces.CalRgbColorSpace;
import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.colorspaces.ColorSpaceKind;
import com.aspose.python.pdf.internal.colorspaces.DeviceCmykColorSpace;
import com.aspose.python.pdf.internal.colorspaces.DeviceGrayColorSpace;
import com.aspose.python.pdf.internal.colorspaces.DeviceNColorSpace;
import com.aspose.python.pdf.internal.colorspaces.DeviceRgbColorSpace;
import com.aspose.python.pdf.internal.colorspaces.IccBasedColorSpace;
import com.aspose.python.pdf.internal.colorspaces.IndexedColorSpace;
import com.aspose.python.pdf.internal.colorspaces.LabColorSpace;
import com.aspose.python.pdf.internal.colorspaces.PatternColorSpace;
import com.aspose.python.pdf.internal.colorspaces.SeparationColorSpace;
import com.aspose.python.pdf.internal.contentfilter.PdfA1bValidator;
import com.aspose.python.pdf.internal.contentfilter.PdfA2Validator;
import com.aspose.python.pdf.internal.contentfilter.PdfA3Validator;
import com.aspose.python.pdf.internal.contentfilter.PdfA4Validator;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.DocumentContext;
import com.aspose.python.pdf.internal.dashing.DocumentContextImpl;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.ObjectStream;
import com.aspose.python.pdf.internal.dashing.ObjectStream;
import com.aspose.python.pdf.internal.dashing.ObjectType;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfHeaderImpl;
import com.aspose.python.pdf.internal.dashing.PdfHeaderValue;
import com.aspose.python.pdf.internal.dashing.PdfLiteral;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNameRef;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.dashing.PdfTrailerEntry;
import com.aspose.python.pdf.internal.dashing.PdfTrailerEntryImpl;
import com.aspose.python.pdf.internal.dashing.TrailerSource;
import com.aspose.python.pdf.internal.destinations.Destination;
import com.aspose.python.pdf.internal.destinations.FitBDestination;
import com.aspose.python.pdf.internal.destinations.FitBHDestination;
import com.aspose.python.pdf.internal.destinations.FitBVDestination;
import com.aspose.python.pdf.internal.destinations.FitDestination;
import com.aspose.python.pdf.internal.destinations.FitHDestination;
import com.aspose.python.pdf.internal.destinations.FitRDestination;
import com.aspose.python.pdf.internal.destinations.FitVDestination;
import com.aspose.python.pdf.internal.destinations.XyzDestination;
import com.aspose.python.pdf.internal.document.Base85StreamFilter;
import com.aspose.python.pdf.internal.document.DocumentBase;
import com.aspose.python.pdf.internal.document.DocumentLoader;
import com.aspose.python.pdf.internal.document.DocumentLoaderImpl;
import com.aspose.python.pdf.internal.document.GenericStreamFilter;
import com.aspose.python.pdf.internal.document.HexStreamFilter;
import com.aspose.python.pdf.internal.document.PdfDocumentBase;
import com.aspose.python.pdf.internal.document.PdfDocumentImpl;
import com.aspose.python.pdf.internal.document.PdfStreamBuilder;
import com.aspose.python.pdf.internal.document.PdfStreamBuilderImpl;
import com.aspose.python.pdf.internal.document.PdfStreamReader;
import com.aspose.python.pdf.internal.document.PdfStreamReaderImpl;
import com.aspose.python.pdf.internal.document.RunLengthStreamFilter;
import com.aspose.python.pdf.internal.document.StreamFilter;
import com.aspose.python.pdf.internal.embedding.DataBlock;
import com.aspose.python.pdf.internal.embedding.DataBlockImpl;
import com.aspose.python.pdf.internal.embedding.ResourceEmbedder;
import com.aspose.python.pdf.internal.embedding.ResourceEmbedderImpl;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.filters.Deflater;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.fixups.FixupBase;
import com.aspose.python.pdf.internal.fixups.RotateToLandscapeFixup;
import com.aspose.python.pdf.internal.fixups.RotateToPortraitFixup;
import com.aspose.python.pdf.internal.font.EmbeddedFontStream;
import com.aspose.python.pdf.internal.font.FontCollectionParser;
import com.aspose.python.pdf.internal.font.FontDataSource;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector;
import com.aspose.python.pdf.internal.fontenv.FontEnvironment;
import com.aspose.python.pdf.internal.functions.ExponentialFunction;
import com.aspose.python.pdf.internal.functions.PdfFunction;
import com.aspose.python.pdf.internal.functions.PostScriptFunction;
import com.aspose.python.pdf.internal.functions.SampledFunction;
import com.aspose.python.pdf.internal.functions.StitchingFunction;
import com.aspose.python.pdf.internal.headers.HeaderAccess;
import com.aspose.python.pdf.internal.headers.HeaderAccessImpl;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.images.ImageModel;
import com.aspose.python.pdf.internal.images.ImageSpec;
import com.aspose.python.pdf.internal.images.ImageXObject;
import com.aspose.python.pdf.internal.io.BufferedSource;
import com.aspose.python.pdf.internal.io.BufferedSourceImpl;
import com.aspose.python.pdf.internal.io.ByteSource;
import com.aspose.python.pdf.internal.io.ByteSourceImpl;
import com.aspose.python.pdf.internal.io.DataSource;
import com.aspose.python.pdf.internal.io.DataSourceImpl;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.itemindex.DestinationNodeAlt;
import com.aspose.python.pdf.internal.itemindex.DestinationNodeImpl;
import com.aspose.python.pdf.internal.itemindex.ItemIndex;
import com.aspose.python.pdf.internal.itemindex.ItemIndexCollection;
import com.aspose.python.pdf.internal.itemindex.ItemIndexImpl;
import com.aspose.python.pdf.internal.itemindex.LinearizedDictionary;
import com.aspose.python.pdf.internal.itemindex.LinearizedDictionaryBase;
import com.aspose.python.pdf.internal.metadata.NameTree;
import com.aspose.python.pdf.internal.itemindex.NameTreeImpl;
import com.aspose.python.pdf.internal.itemindex.NumberTree;
import com.aspose.python.pdf.internal.itemindex.NumberTreeImpl;
import com.aspose.python.pdf.internal.itemindex.PageCollection;
import com.aspose.python.pdf.internal.itemindex.PageCollectionImpl;
import com.aspose.python.pdf.internal.itemindex.PageModel;
import com.aspose.python.pdf.internal.itemindex.PageNodeBase;
import com.aspose.python.pdf.internal.itemindex.PageNodeImpl;
import com.aspose.python.pdf.internal.itemindex.PageObjectArray;
import com.aspose.python.pdf.internal.itemindex.PageRefBase;
import com.aspose.python.pdf.internal.itemindex.PageRefImpl;
import com.aspose.python.pdf.internal.itemindex.PageTreeNode;
import com.aspose.python.pdf.internal.itemindex.RectangleArray;
import com.aspose.python.pdf.internal.itemindex.RectangleObject;
import com.aspose.python.pdf.internal.links.LinkBase;
import com.aspose.python.pdf.internal.links.LinkBaseImpl;
import com.aspose.python.pdf.internal.links.LinkTarget;
import com.aspose.python.pdf.internal.links.LinkTargetImpl;
import com.aspose.python.pdf.internal.memory.MemoryPolicy;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.outlines.OutlineCollection;
import com.aspose.python.pdf.internal.outlines.OutlineEntry;
import com.aspose.python.pdf.internal.outlines.OutlineItem;
import com.aspose.python.pdf.internal.outlines.OutlineRoot;
import com.aspose.python.pdf.internal.pagerender.PageRenderer;
import com.aspose.python.pdf.internal.patterns.Pattern;
import com.aspose.python.pdf.internal.patterns.ShadingPattern;
import com.aspose.python.pdf.internal.patterns.TilingPattern;
import com.aspose.python.pdf.internal.pdfa.PdfConverter;
import com.aspose.python.pdf.internal.pdfa.PdfUaChecker;
import com.aspose.python.pdf.internal.pdfa.PdfVersion11Checker;
import com.aspose.python.pdf.internal.pdfa.PdfVersion12Checker;
import com.aspose.python.pdf.internal.pdfa.PdfVersion13Checker;
import com.aspose.python.pdf.internal.pdfa.PdfVersion14Checker;
import com.aspose.python.pdf.internal.pdfa.PdfVersion15Checker;
import com.aspose.python.pdf.internal.pdfa.PdfVersion16Checker;
import com.aspose.python.pdf.internal.pdfa.PdfVersion17Checker;
import com.aspose.python.pdf.internal.pdfa.PdfVersionChecker;
import com.aspose.python.pdf.internal.pdfa.PdfVersionHandler;
import com.aspose.python.pdf.internal.pdfa.PdfXChecker;
import com.aspose.python.pdf.internal.renderdata.RenderCache;
import com.aspose.python.pdf.internal.rendering.DefaultImageRenderer;
import com.aspose.python.pdf.internal.rendering.DirectImageRenderer;
import com.aspose.python.pdf.internal.rendering.FilteredImageRenderer;
import com.aspose.python.pdf.internal.rendering.ImageRenderer;
import com.aspose.python.pdf.internal.rendering.RenderContext;
import com.aspose.python.pdf.internal.rendering.ScaledImageRenderer;
import com.aspose.python.pdf.internal.rendering.SmoothImageRenderer;
import com.aspose.python.pdf.internal.renderoptions.ImageClip;
import com.aspose.python.pdf.internal.renderoptions.ImageQuality;
import com.aspose.python.pdf.internal.renderoptions.ImageTransform;
import com.aspose.python.pdf.internal.resources.Resources;
import com.aspose.python.pdf.internal.resources.ResourcesImpl;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.resources.XFormImpl;
import com.aspose.python.pdf.internal.shadings.AxialShading;
import com.aspose.python.pdf.internal.shadings.CoonsPatchShading;
import com.aspose.python.pdf.internal.shadings.FreeFormShading;
import com.aspose.python.pdf.internal.shadings.FunctionShading;
import com.aspose.python.pdf.internal.shadings.LatticeFormShading;
import com.aspose.python.pdf.internal.shadings.PatchMeshShading;
import com.aspose.python.pdf.internal.shadings.RadialShading;
import com.aspose.python.pdf.internal.shadings.Shading;
import com.aspose.python.pdf.internal.shadings.TensorPatchShading;
import com.aspose.python.pdf.internal.streams.IccProfileWriter;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.writers.DocumentWriter;
import com.aspose.python.pdf.internal.writers.LinearizedDocumentWriter;
import com.aspose.python.pdf.internal.writers.PlainDocumentWriter;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xobjects.FormXObject;
import com.aspose.python.pdf.internal.xobjects.GenericXObject;
import com.aspose.python.pdf.internal.xobjects.XObject;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The old engine's sections of {@link PdfObjectFactory} that nothing outside the factory calls: functions,
 * shadings and shading patterns, tiling patterns, colours and colour spaces, destinations, image and page
 * renderers, document readers, loaders and writers, byte/buffered/data sources, version checkers, stream
 * filters, fixups, outlines, XForms and XObjects, and the font classes' constructors no caller reaches.
 * Moved here unchanged from PdfObjectFactory; they name about a hundred classes of that engine that no file
 * holds, so this class stays out of the build (the README names it).
 */
public class PdfObjectFactoryLegacy extends PdfObjectFactory {

    /**
     * Filled only for colors requested with assumeDeviceColor. Access to it is locked.
     */
    static volatile SimpleDictionary<Long, PdfColor> colorSpaceCache
            = new SimpleDictionary<Long, PdfColor>();

    /**
     * Drops both caches; the lazy getters rebuild empty ones on next use.
     */
    public static void resetCaches() {
        // The fields are set to null without taking lock. A thread that already holds a dictionary
        // keeps using it. The next call through getFontCache or getColorCache installs a new empty
        // one, so instances cached before the reset are no longer shared with later callers.
        fontCache = null;
        colorSpaceCache = null;
    }

    public static PdfHeaderValue createHeader(String value) {
        return new PdfHeaderImpl(value);
    }

    public static PdfNameRef createNameRef(String value) {
        return createPrimitive(4, new Object[]{value}).toNameRef();
    }

    public static PdfObjectRef createEmptyIndirect(PdfCatalog containerTrailer) {
        return createPrimitive(8, containerTrailer).toObjectRef();
    }

    /**
     * Builds a Luminosity soft-mask dictionary whose G entry points at the given reference. The
     * mask is registered as a new indirect object on the same registry before its entries are set.
     */
    public static PdfObjectRef createSoftMask(PdfObjectRef pdfObjectRef) {
        // The new dictionary is built from the given reference, and it is numbered from that same
        // reference's registry. The mask and the object it points at therefore belong to one
        // object table.
        PdfDictionary mask = new PdfDictionary(pdfObjectRef);

        PdfObjectRef maskReference = createIndirectObject(pdfObjectRef,
                pdfObjectRef.getRegistry().nextObjectNumber(), 0, mask);

        mask.set("S", new PdfName2("Luminosity"));
        mask.set("Type", new PdfName2("Mask"));
        // In the PDF standard's Luminosity soft-mask form, G names the group whose luminosity
        // gives the mask. Here G is the reference that was passed in.
        mask.set("G", pdfObjectRef);
        return maskReference;
    }

    public static PdfDictionary createTypedDictionary(PdfCatalog trailer, String type) {
        // Type is set through createNameObject, so it is written as a name: a type of "Catalog"
        // gives /Type /Catalog on a dictionary created on the given trailer.
        PdfDictionary dictionary = createPrimitive(7, trailer).toDictionary();
        dictionary.set("Type", createNameObject(type));
        return dictionary;
    }

    public static PdfNumber createFloat(float value) {
        // The float is passed straight to PdfNumber, with no rounding or range check here.
        return new PdfNumber(value);
    }

    public static ImageStream createStreamFromStream(FilterType type, PdfDictionary dictionary,
                                                     Stream data) {
        // The filter type does not change the class. Every stream made here is an IccProfileWriter
        // over the given dictionary and data. The ICC builder below uses createStreamFromBytes
        // instead, because it holds a byte array.
        return new IccProfileWriter(type, dictionary, data);
    }

    /**
     * Null entries are skipped. Example: {f1, null, f2} gives a two-element array.
     */
    static ContentArray createArray(PdfCatalog trailer, PdfFunction[] functions) {
        ContentArray newObject = createArray(trailer);

        int size = functions.length;
        // Functions are appended in input order with nulls dropped, so {f1, null, f2, f3} gives
        // [f1 f2 f3]. This reduced size is the count that createStitchingFunction checks Bounds
        // and Encode against.
        for (PdfFunction function : functions) {
            if (function != null) {
                newObject.add(function);
            }
        }
        return newObject;
    }

    /**
     * Builds a fresh trailer for writing. It always gets Root. Info and ID are added when present,
     * and an XRef marker is added when the document's own trailer has Type XRef. For Encrypt, the
     * registry object with the encrypt dictionary's own number and generation is preferred, so the
     * entry is indirect. If no such object is found, the dictionary is stored directly.
     */
    public static PdfDictionary createTrailer(DocumentBase document) {
        // Both casts assume the document is a PdfDocumentBase and a PdfCatalog. Any other
        // DocumentBase throws ClassCastException before a single entry is set.
        PdfDocumentBase documentModel = (PdfDocumentBase) document;
        PdfDictionary trailer = createDictionaryValue((PdfCatalog) document);
        trailer.set("Root", document.getRoot());
        if (document.getInfo() != null) {
            trailer.set("Info", document.getInfo());
        }
        // The Type test reads the document's own trailer, not the one being built. containsKey
        // runs before get, so a trailer without Type never reaches toString. The value is compared
        // as text, so only a toString of exactly XRef matches.
        if (documentModel.getTrailer().containsKey("Type") && "XRef".equals(documentModel.getTrailer()
                .get("Type").toString())) {
            // The XRef entry is the literal string "stream", created on the document's trailer.
            trailer.set("XRef", new PdfString(documentModel.getTrailer(), "stream"));
        }
        if (document.getEncrypt() != null) {
            PdfObjectRef encryptRef = null;
            // A direct encrypt dictionary has no indirect reference, so encryptRef stays null and
            // the dictionary itself is stored in the else branch.
            if (document.getEncrypt().getIndirectReference() != null) {
                // A new PdfReference is built on the document's registry from the encrypt object's
                // number and generation. The encrypt object's own reference object is not put in
                // the trailer.
                encryptRef = new PdfReference(document.getRegistry(),
                        document.getEncrypt().getIndirectReference().getObjectNumber(),
                        document.getEncrypt().getIndirectReference().getGeneration());
            }
            if (encryptRef != null) {
                trailer.set("Encrypt", encryptRef);
            } else {
                trailer.set("Encrypt", document.getEncrypt());
            }
        }
        if (document.getId() != null) {
            trailer.set("ID", document.getId());
        }

        return trailer;
    }

    /** The object table of a file: the one its reader (the byte source of the file) fills as it reads the file's xref. */
    public static XrefRegistry createXrefTable(PdfCatalog trailer, com.aspose.python.pdf.internal.io.PdfReader source) {
        return source.getXrefTable();
    }

    public static PageObjectArray createPageObjectArray(PdfObjectRef reference) {
        return new PageTreeNode(reference);
    }

    public static DestinationNode createDestinationNode(PdfObjectRef pdfObject) {
        return new DestinationNodeImpl(pdfObject);
    }

    public static DestinationNode createDestinationNode(PdfCatalog trailer) {
        return new DestinationNodeImpl(trailer);
    }

    public static PageCollection createPageCollection(PageObjectArray pages) {
        return new PageCollectionImpl(pages);
    }

    public static NameTree createNameTree(PdfDictionary dictionary) {
        return new NameTreeImpl(dictionary);
    }

    public static NumberTree createNumberTree(PdfDictionary dictionary) {
        return new NumberTreeImpl(dictionary);
    }

    public static PageRenderer createPageRenderer(EngineDocument engineDocument, Resources resources,
                                                  RenderContext context, RenderCache cache) {
        return new PageRenderer(engineDocument, resources, context, cache);
    }

    public static PageRenderer createPageRenderer(EngineDocument engineDocument, PageModel page,
                                                  RenderContext context) {
        return new PageRenderer(engineDocument, page, context);
    }

    public static XForm createXForm(PageModel page) {
        return new XFormImpl(page);
    }

    public static XForm createXForm(PdfStream stream, Resources resources) {
        return new XFormImpl(stream, resources);
    }

    public static XForm createXForm(PdfStream stream, Resources resources, boolean flag) {
        return new XFormImpl(stream, resources, flag);
    }

    /**
     * A Separation space with a CMYK alternate always gets DefaultImageRenderer, whatever type is
     * requested. smooth reaches only SmoothImageRenderer. Type 4 and unlisted types also use
     * DefaultImageRenderer.
     */
    public static ImageRenderer createImageRenderer(ImageModel image, int type, int width, int height,
                                                    int bitsPerComponent, ImageTransform transform, ImageClip clip,
                                                    ImageQuality quality, boolean smooth, double scaleX,
                                                    double scaleY) {
        SeparationColorSpace separation;
        // asType returns null for any space that is not a SeparationColorSpace. Only a Separation
        // whose alternate is DeviceCMYK takes this early return. A Separation with an RGB
        // alternate, or any other space, goes through the type switch.
        if ((separation = TypeHelper.asType(image.getColorSpace(), SeparationColorSpace.class)) != null
                && separation.getAlternateSpace() instanceof DeviceCmykColorSpace) {
            return new DefaultImageRenderer(image, width, height, bitsPerComponent, transform, clip, quality,
                    scaleX, scaleY);
        }
        // Each branch passes the same size, bit depth, transform, clip, quality and scale values,
        // so type changes only the renderer class. For example, type 2 gives ScaledImageRenderer
        // and type 9 gives DefaultImageRenderer.
        switch (type) {
            case 0:
                return new DirectImageRenderer(image, width, height, bitsPerComponent, transform, clip, quality,
                        scaleX, scaleY);
            case 1:
                return new SmoothImageRenderer(image, width, height, bitsPerComponent, transform, clip, quality,
                        smooth, scaleX, scaleY);
            case 2:
                return new ScaledImageRenderer(image, width, height, bitsPerComponent, transform, clip, quality,
                        scaleX, scaleY);
            case 3:
                return new FilteredImageRenderer(image, width, height, bitsPerComponent, transform, clip, quality,
                        scaleX, scaleY);
            case 4:
                return new DefaultImageRenderer(image, width, height, bitsPerComponent, transform, clip, quality,
                        scaleX, scaleY);
            default:
                return new DefaultImageRenderer(image, width, height, bitsPerComponent, transform, clip, quality,
                        scaleX, scaleY);
        }
    }

    public static DocumentWriter createDocumentWriter(DocumentBase document) {
        // The writer is chosen from isLinearized at the moment of the call. Both writers are
        // constructed with no arguments, so the document is not bound to the writer here and must
        // be supplied to it by the caller.
        if (!document.isLinearized()) {
            return new PlainDocumentWriter();
        }
        return new LinearizedDocumentWriter();
    }

    public static FixupBase createFixup(Fixup fixup, IDocument document, ReportWriter reportWriter) {
        // Delegates with args null, and the four-argument overload hands that null straight to
        // setArguments.
        return createFixup(fixup, document, reportWriter, null);
    }

    /**
     * The fixup is configured after construction in this order: document, report, then args, which
     * may be null.
     */
    public static FixupBase createFixup(Fixup fixup, IDocument document, ReportWriter
            reportWriter, Object[] args) {
        FixupBase fixupInstance;

        // Only the two page-rotation fixups are mapped. Any other Fixup constant throws
        // SystemException before a setter runs, so the document and report are not touched for an
        // unknown fixup.
        switch (fixup) {
            case RotatePagesToLandscape:
                fixupInstance = new RotateToLandscapeFixup();
                break;
            case RotatePagesToPortrait:
                fixupInstance = new RotateToPortraitFixup();
                break;
            default:
                throw new SystemException("Unknown Fixup");
        }

        fixupInstance.setDocument(document);
        fixupInstance.setReport(reportWriter);
        fixupInstance.setArguments(args);

        return fixupInstance;
    }

    public static ContentBuilder createContentBuilder() {
        return new ContentBuilderImpl();
    }

    public static PipeBuilder createPipeBuilder() {
        return new PipeBuilderImpl();
    }

    public static PdfDocumentBase createDocumentReader(Stream input) {
        return new PdfDocumentImpl(input);
    }

    public static PdfDocumentBase createDocumentReader(Stream input, boolean closeSource) {
        return new PdfDocumentImpl(input, closeSource);
    }

    public static PdfDocumentBase createDocumentReader(Stream input, String password, boolean closeSource) {
        return new PdfDocumentImpl(input, password, closeSource);
    }

    /**
     * closeSource defaults to true on this overload.
     */
    public static PdfDocumentBase createDocumentReader(Stream input, String password) {
        return new PdfDocumentImpl(input, password, true);
    }

    public static PdfDocumentBase createDocumentReader(Stream input, int pageCount) {
        return new PdfDocumentImpl(input, pageCount);
    }

    public static PdfDocumentBase createDocumentReader(String filePath) {
        return new PdfDocumentImpl(filePath);
    }

    public static PdfDocumentBase createDocumentReader(String filePath, String password) {
        return new PdfDocumentImpl(filePath, password);
    }

    /**
     * Copies the whole file into memory and returns a ByteSource positioned at 0. Copying stops
     * once the bytes read equal the file length. The file stream is disposed even when copying
     * throws.
     */
    public static ByteSource readFileBytes(String filePath) {
        Stream tempBuffer;
        // The 1024-byte buffer is reused for every chunk. Only the count returned by read is
        // written, so a short final read copies no stale bytes left from the previous chunk.
        final int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        tempBuffer = new MemoryStream();
        Stream fileStream = new FileStream(filePath, 3, 1);
        try {
            int from = 0;
            // The running total is compared with getLength on every pass, and the loop stops only
            // when they are exactly equal. For example, a 2500-byte file read in chunks of 1024,
            // 1024 and 452 bytes ends after the third pass.
            while (from != fileStream.getLength()) {
                int to = fileStream.read(buffer, 0, bufferSize);
                tempBuffer.write(buffer, 0, to);
                from += to;
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
        // The writes leave the memory stream at its end, so it is rewound before being wrapped.
        tempBuffer.seek(0L, 0);
        return new ByteSourceImpl(tempBuffer);
    }

    public static DocumentLoader createDocumentLoader(Stream input, DocumentBase parent) {
        return new DocumentLoaderImpl(input, parent);
    }

    public static DocumentLoader createDocumentLoader(String filename, DocumentBase parent) {
        return new DocumentLoaderImpl(filename, parent);
    }

    /**
     * Three overloads take a path, a MemoryStream or a Stream. A MemoryStream argument whose
     * static type is MemoryStream binds to its own overload at compile time, not to the Stream
     * one.
     */
    public static BufferedSource createBufferedStream(String filePath) {
        return new BufferedSourceImpl(filePath);
    }

    public static BufferedSource createBufferedStream(MemoryStream stream) {
        return new BufferedSourceImpl(stream);
    }

    public static BufferedSource createBufferedStream(Stream stream) {
        return new BufferedSourceImpl(stream);
    }

    public static DataBlock createDataBlock(int size) {
        return new DataBlockImpl(size, true);
    }

    /**
     * Builds the two-element ID array. The seed is the current UTC time, value and a fresh Guid,
     * hashed with SHA-512. Each of the 64 hash bytes becomes one char from 0 to 255, so the string
     * has 64 chars and is stored with the hex flag set.
     */
    public static ContentArray createUniqueIdArray(PdfCatalog trailer, long value) {
        // UTC makes the time text in the seed independent of the machine's time zone.
        DateTime now = DateTime.getNow().toUniversalTime();
        Guid uid = Guid.newGuid().copy();

        // The time text, the value and the Guid are joined as one string. Two calls in the same
        // instant with the same value therefore still hash differently through the Guid.
        String hashString = StringHelper.concatObjects(new Object[]{now.toString(), Long.valueOf(value), uid});
        byte[] hash;
        try {
            // The seed is encoded as UTF-8 before hashing. MessageDigest.getInstance declares the
            // checked NoSuchAlgorithmException, and it is wrapped in IllegalStateException so
            // callers need no throws clause.
            hash = MessageDigest.getInstance("SHA-512").digest(CodePageEncoding.getUtf8().getBytes(hashString));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }

        String uuid = StringHelper.Empty;
        for (byte h : hash) {
            // & 0xFF maps the signed byte to 0..255. Without it, a byte of -1 would become char
            // 0xFFFF.
            uuid = StringHelper.append(uuid, (char) (h & 0xFF));
        }

        ContentArray array = createArray(trailer);
        PdfString uuidString = createStringValue(uuid, trailer, true);
        // The same string object is added twice, so both ID entries are identical.
        array.add(uuidString);
        array.add(uuidString);

        return array;
    }

    public static ResourceEmbedder createResourceEmbedder(PdfCatalog trailer, PdfDictionary page, String name) {
        return new ResourceEmbedderImpl(trailer, page, name);
    }

    public static PageRefBase createPageRef(PdfObjectRef reference) {
        return new PageRefImpl(reference);
    }

    public static LinearizedDictionaryBase createLinearizedBase(PdfObjectRef reference) {
        return new LinearizedDictionary(reference);
    }

    public static PdfStreamReader createPdfStreamReader(Stream input, int pageCount) {
        return new PdfStreamReaderImpl(input, pageCount);
    }

    public static PdfStreamReader createPdfStreamReader(int pageCount) {
        return new PdfStreamReaderImpl(pageCount);
    }

    public static PdfStreamBuilder createPdfStreamBuilder(int size) {
        return new PdfStreamBuilderImpl(size);
    }

    public static PdfStreamReader createPdfStreamReader(String filePath) {
        return new PdfStreamReaderImpl(filePath);
    }

    public static PdfStreamReader createPdfStreamReader(String filePath, String password) {
        return new PdfStreamReaderImpl(filePath, password);
    }

    public static PdfStreamReader createPdfStreamReader(Stream input) {
        return new PdfStreamReaderImpl(input);
    }

    public static PdfStreamReader createPdfStreamReader(Stream input, boolean closeSource) {
        return new PdfStreamReaderImpl(input, closeSource);
    }

    public static PdfStreamReader createPdfStreamReader(Stream input, String password, boolean closeSource) {
        return new PdfStreamReaderImpl(input, password, closeSource);
    }

    public static PdfStreamReader createPdfStreamReader(Stream input, String password) {
        // Unlike createDocumentReader(Stream, String), which fixes closeSource to true, this
        // overload passes no closeSource value. The choice is left to PdfStreamReaderImpl's
        // two-argument constructor.
        return new PdfStreamReaderImpl(input, password);
    }

    public static EngineDocument createEngineDocument(Stream stream) {
        return new PdfDocumentEngine(stream);
    }

    public static EngineDocument createEngineDocument(int width, String pdfStr,
                                                      String password, String prefix) {
        return new PdfDocumentEngine(width, pdfStr, password, prefix);
    }

    public static EngineDocument createEngineDocument(String filename) {
        return new PdfDocumentEngine(filename);
    }

    /**
     * Creates the Catalog, carrying a Version name, and an empty Outlines dictionary. Each becomes
     * a new indirect object, the catalog first. The trailer's Root then points at the catalog.
     * Pages receives a new page tree node directly rather than a reference.
     */
    public static void createCatalog(PdfDocumentBase documentInfo, String verString) {

        // The document must also be a PdfCatalog for this cast. The catalog is created as a typed
        // dictionary on it, so it gets /Type /Catalog.
        PdfDictionary catalog = createTypedDictionary((PdfCatalog) documentInfo, "Catalog");
        // Version holds verString as a name, so "1.7" is stored as the name 1.7 rather than as a
        // string or number.
        catalog.set("Version", createNameObject(verString));

        PdfObjectRef catalogRef = createIndirectObject(documentInfo,
                documentInfo.getRegistry().nextObjectNumber(), 0, catalog);
        PdfDictionary outlines = createTypedDictionary((PdfCatalog) documentInfo, "Outlines");
        PdfObjectRef outlinesRef = createIndirectObject(documentInfo,
                documentInfo.getRegistry().nextObjectNumber(), 0, outlines);

        catalog.set("Pages", new PageTreeNode(documentInfo));
        catalog.set("Outlines", outlinesRef);

        // Any Root already in the document's trailer is replaced by the new catalog's reference,
        // so an earlier catalog is no longer reachable from the trailer.
        documentInfo.getTrailer().set("Root", catalogRef);
    }

    /**
     * Element 1 of the destination array is the fit-type name; element 0 is the page. A missing
     * element, a non-name or an unknown fit type all surface as ArgumentException "Invalid
     * destination format".
     */
    public static Destination createDestination(ContentArray array) {
        try {
            // getDestinationType maps the fit-type name to a code from 0 to 7 for the eight
            // destination classes in the cases. Each constructor receives the whole array, page
            // element included, and reads its own operands from it.
            switch (PdfNames.getDestinationType(array.get(1).toName().getName())) {
                case 0:
                    return new XyzDestination(array);
                case 1:
                    return new FitDestination(array);
                case 2:
                    return new FitHDestination(array);
                case 3:
                    return new FitVDestination(array);
                case 4:
                    return new FitRDestination(array);
                case 5:
                    return new FitBDestination(array);
                case 6:
                    return new FitBHDestination(array);
                case 7:
                    return new FitBVDestination(array);
                default:
                    // An unknown code throws here only so that the catch reports it with the same
                    // ArgumentException message as a malformed array.
                    throw new ArgumentOutOfRangeException();
            }
        } catch (RuntimeException ex) {
            // The caught exception is logged at INFO but not chained into the new
            // ArgumentException, so callers see only the message.
            logger.log(Level.INFO, "Exception occur", ex);
            throw new ArgumentException("Invalid destination format");
        }
    }

    public static PdfTrailerEntry createTrailerEntry(DocumentBase documentInfo,
                                                     PdfDictionary dictionary) {
        // Uses the registry's full list of xref entries. The overload below takes a
        // caller-supplied list instead, and the four-argument overload further down also passes
        // cloneData.
        return new PdfTrailerEntryImpl(documentInfo.getRegistry().getXrefEntries(), dictionary, documentInfo);
    }

    public static PdfTrailerEntry createTrailerEntry(DocumentBase documentInfo,
                                                     PdfDictionary dictionary, GenericList2<XrefEntry> properties) {
        return new PdfTrailerEntryImpl(properties, dictionary, documentInfo);
    }

    /**
     * An out-of-range offset throws. A build failure is logged and null is returned.
     */
    public static FontDefinition2 createFontFromCollection(String fileName, int offset) {
        FontCollectionParser parser = new FontCollectionParser(new EmbeddedFontStream(fileName));
        TrueTypeFont ttFont = null;
        // The index lookup sits outside the try. An offset past the end of the collection's font
        // array therefore throws ArrayIndexOutOfBoundsException to the caller instead of being
        // logged.
        FontDefinition definition = parser.getFonts()[offset];
        try {
            // The cast is inside the try. A font that FontFactory builds as some other type raises
            // ClassCastException, which is logged, and the method returns null just as for a build
            // failure.
            ttFont = (TrueTypeFont) FontFactory.createFont(definition);
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
        }

        return ttFont;
    }

    public static CidFont createCidFont(PdfObjectRef dictRef) {
        return new CidFontImpl(dictRef);
    }

    /**
     * A direct font value is first registered as a new indirect object, so FontResourceImpl always
     * receives a reference.
     */
    public static FontResource createFontResource(PdfCatalog trailer, ContentItem fontRef) {
        // When toObjectRef gives null, the value is registered with generation 0 on the trailer's
        // registry, and the new reference is what FontResourceImpl keeps.
        PdfObjectRef fontReference = fontRef.toObjectRef();
        if (fontReference == null) {
            fontReference = createIndirectObject(trailer,
                    trailer.getRegistry().nextObjectNumber(), 0, fontRef);
        }
        return new FontResourceImpl(trailer, fontReference);
    }

    public static FontResource createFontResource(PdfCatalog trailer, String fileName,
                                                  String fontName, int fontFlag) {
        return new FontResourceImpl(trailer, fileName, fontName, fontFlag);
    }

    public static FontResource createFontResource(PdfCatalog trailer) {
        return new FontResourceImpl(trailer);
    }

    public static CidFont createCidFont(PdfCatalog trailer, FontDefinition2 ttFont) {
        return new CidFontImpl(trailer, ttFont);
    }

    public static ItemIndexCollection createItemIndexCollection() {
        return new ItemIndexCollection();
    }

    /**
     * For the Pattern space (type 512), the last component is the pattern name, looked up in
     * Patterns first and then in Shadings. PatternType 1 gives a tiling PatternColor. When there
     * is more than one component and the pattern space has a base space, the leading components
     * become its base color. Other patterns are mapped by the ShadingType of their Shading: 1, 2,
     * 3, 4 and 7 are handled and the rest throw NotImplementedException. A name found in neither
     * dictionary throws CharacterException.
     */
    public static PdfColor createColor(Resources resources,
                                       ContentArray colorComponents,
                                       ColorSpace colorSpace) {
        // 512 is the Pattern code, the same one createColorSpace(int) maps to PatternColorSpace.
        // Every other space skips to the numeric path at the end without reading resources.
        if (colorSpace.getType() == 512) {
            PdfName colorName = colorComponents.get(colorComponents.size() - 1).toName();
            // Patterns is searched before Shadings, so a name present in both resolves to the
            // Pattern entry. A name in neither leaves patternResources null.
            PdfDictionary patternResources = resources.getPatterns() != null
                    && resources.getPatterns().containsName(colorName.getName())
                    ? resources.getPatterns() : (resources.getShadings() != null
                    && resources.getShadings().containsName(colorName.getName())
                    ? resources.getShadings() : null);
            // This repeats the containsName test used in the choice above, so only a name found in
            // neither dictionary falls through to the CharacterException.
            if (patternResources != null && patternResources.containsName(colorName.getName())) {
                PdfDictionary patternDict = patternResources.get(colorName.getName()).toDictionary();
                // PatternType 1 is the tiling form. Any other value is treated as a shading
                // pattern and dispatched on the ShadingType of its Shading dictionary.
                if (patternDict.find("PatternType").toNumber().toInt() == 1) {
                    PatternColor patternColor = new PatternColor(colorSpace, colorName, resources);
                    if (colorComponents.size() > 1 && patternColor.getBaseSpace() != null) {
                        // The whole component array is passed on, and createColor(ContentArray,
                        // ColorSpace) reads only the base space's component count from the front,
                        // so the trailing name is ignored. For example, [0.2 0.4 0.6 /P0] with an
                        // RGB base uses 0.2, 0.4 and 0.6.
                        patternColor.setBaseColor(createColor(colorComponents, patternColor.getBaseSpace()));
                    }
                    return patternColor;
                }
                // For example, a pattern whose Shading has ShadingType 2 gives an
                // AxialShadingColor. Types 5 and 6 reach the default branch and throw
                // NotImplementedException.
                switch (patternDict.find("Shading").toDictionary().find("ShadingType")
                        .toNumber().toInt()) {
                    case 1:
                        // Each shading colour receives the resources and the first component as a
                        // name, and looks up the shading itself from those.
                        return new FunctionShadingColor(resources, colorComponents.get(0).toName());
                    case 2:
                        return new AxialShadingColor(resources, colorComponents.get(0).toName());
                    case 3:
                        return new RadialShadingColor(resources, colorComponents.get(0).toName());
                    case 4:
                        return new FreeFormShadingColor(resources, colorComponents.get(0).toName());
                    case 7:
                        return new TensorShadingColor(resources, colorComponents.get(0).toName());
                    default:
                        throw new NotImplementedException();
                }
            }
            throw new CharacterException();
        }
        return createColor(colorComponents, colorSpace);
    }

    /**
     * Needs at least the space's component count; extra components are ignored. Example: DeviceRGB
     * with [1 0.5 0 7] uses 1, 0.5 and 0, while [1 0.5] throws. A non-numeric component reads as
     * 0, and a failed conversion is logged and leaves that slot at 0.
     */
    public static PdfColor createColor(ContentArray component,
                                       ColorSpace colorSpace) {
        if (component.size() < colorSpace.getComponentCount()) {
            throw new ArgumentException("not enough components");
        }
        // The array has exactly the space's component count, and every slot starts at 0. That is
        // why a failed conversion leaves its slot at 0.
        double[] data = new double[colorSpace.getComponentCount()];
        for (int i = 0; i < colorSpace.getComponentCount(); i = i + 1) {
            try {
                // A component that is not a number has a null toNumber and reads as 0, so [1 /X 0]
                // in DeviceRGB gives 1, 0 and 0. A throw from the conversion is caught per slot,
                // and the loop goes on to fill the remaining slots.
                if ((component.get(i) != null)
                        && (component.get(i).toNumber() != null)) {
                    data[i] = component.get(i).toNumber().toDouble();
                } else {
                    data[i] = 0;
                }
            } catch (RuntimeException ex) {
                logger.log(Level.INFO, "Exception occur", ex);
            }
        }
        // The array is handed on without assumeDeviceColor, so this path builds a new colour every
        // time and never touches the colour cache.
        return createColor(data, colorSpace);
    }

    /**
     * Each component is scaled by 255, truncated, and placed in its own byte; component i sits at
     * bits 8i. Example: {0.5, 0.5} gives 127 + (127 << 8) = 32639.
     */
    public static long packColorBytes(double[] value) {
        long result = 0;
        for (int i = 0; i < value.length; i = i + 1) {
            // The byte cast keeps only the low 8 bits of the scaled value, and the shift moves
            // each component into its own byte lane before the sum. For example, {0.2, 0.4} scales
            // to 51 and 102, giving 51 + (102 << 8) = 26163.
            result = result + (long) ((byte) (int) (value[i] * 255.0) << i * 8);
        }
        return result;
    }

    private static SimpleDictionary<Long, PdfColor> getColorCache() {
        // The field is read once into a local, so a concurrent resetCaches between the null check
        // and the return cannot make this method return null. createColor calls it only while
        // holding lock.
        SimpleDictionary<Long, PdfColor> cache = colorSpaceCache;
        if (cache == null) {
            cache = new SimpleDictionary<Long, PdfColor>();
            colorSpaceCache = cache;
        }
        return cache;
    }

    public static PdfColor createColor(double[] data,
                                       ColorSpace colorSpace) {
        // Passes false, so this overload bypasses the colour cache and returns a fresh colour.
        return createColor(data, colorSpace, false);
    }

    /**
     * The cache is consulted and filled only when assumeDeviceColor is set. The key is
     * packColorBytes of the components combined with the space type, so equal packed values in
     * the same space type return the same shared instance. Without the flag, a new color is built
     * every time. Pattern (512) and unknown types
     * throw ArgumentOutOfRangeException.
     */
    public static PdfColor createColor(double[] data,
                                       ColorSpace colorSpace,
                                       boolean assumeDeviceColor) {
        long hashkey = 0L;

        if (assumeDeviceColor) {
            // The packed components move up 12 bits, and the space type fills the low bits. Every
            // type code handled in the switch is below 4096, so the type does not overlap the
            // packed part. For example, gray 0.5 packs to 127, giving (127 << 12) + 1 = 520193.
            hashkey = (packColorBytes(data) << 12) + colorSpace.getType();
            // The lookup and the later insert take the same lock. The colour itself is built
            // between them, outside the lock.
            synchronized (lock) {
                SimpleDictionary<Long, PdfColor> cache = getColorCache();
                if (cache.containsKey(hashkey)) {
                    return (PdfColor) cache.getItem(Long.valueOf(hashkey));
                }
            }
        }

        PdfColor result;

        // Each constructor reads only the slots its space needs: GrayColor uses data[0], and
        // CmykColor uses data[0] through data[3]. An array shorter than that throws
        // ArrayIndexOutOfBoundsException here.
        switch (colorSpace.getType()) {
            case 1:
                result = new GrayColor(data[0]);
                break;
            case 2:
                result = new RgbColor(data[0], data[1], data[2]);
                break;
            case 4:
                result = new CmykColor(data[0], data[1], data[2], data[3]);
                break;
            case 16:
                result = new CalGrayColor(data[0]);
                break;
            case 32:
                result = new CalRgbColor(data[0], data[1], data[2]);
                break;
            case 64:
                result = new LabColor(data[0], data[1], data[2], colorSpace);
                break;
            case 128:
                // IccColor and DeviceNColor receive the whole array and the space rather than
                // single slots.
                result = new IccColor(data, colorSpace);
                break;
            case 256:
                // The Indexed color index is data[0] truncated toward zero, so 2.9 selects entry
                // 2.
                result = new IndexedColor((int) data[0], colorSpace);
                break;
            case 1024:
                result = new SeparationColor(data[0]);
                break;
            case 2048:
                result = new DeviceNColor(data, colorSpace);
                break;
            default:
                throw new ArgumentOutOfRangeException("colorSpace.ColorSpaceName");
        }

        if (assumeDeviceColor) {
            synchronized (lock) {
                SimpleDictionary<Long, PdfColor> cache = getColorCache();
                // This second check under the lock returns a colour that another thread stored
                // while this one was building. Every caller with the same key therefore gets the
                // first stored instance, and the freshly built one is dropped.
                if (cache.containsKey(hashkey)) {
                    return (PdfColor) cache.getItem(Long.valueOf(hashkey));
                }
                cache.addItem(Long.valueOf(hashkey), result);
            }
        }

        return result;
    }

    /**
     * Only DeviceGray (1), DeviceRGB (2), DeviceCMYK (4) and Pattern (512) can be made from the
     * code alone; every other space needs parameters.
     */
    public static ColorSpace createColorSpace(int spaceName) {
        ColorSpace colorSpace;
        switch (spaceName) {
            case 1:
                colorSpace = new DeviceGrayColorSpace();
                break;
            case 2:
                colorSpace = new DeviceRgbColorSpace();
                break;
            case 4:
                colorSpace = new DeviceCmykColorSpace();
                break;
            case 512:
                colorSpace = new PatternColorSpace();
                break;
            default:
                throw new ArgumentException("Directly by name could be created only:" +
                        "DeviceGray, DeviceRGB, DeviceCMYK, and certain cases of Pattern");
        }
        return colorSpace;
    }

    /**
     * Covers the same codes as createColorSpace(int). Any other code sets result[0] to null and
     * returns false instead of throwing.
     */
    public static boolean tryCreateColorSpace(int spaceName, ColorSpace[] result) {
        // Each case writes result[0], and the default writes null, so the slot never keeps a value
        // left from a previous call with the same array.
        switch (spaceName) {
            case 1: {
                result[0] = new DeviceGrayColorSpace();
                break;
            }
            case 2: {
                result[0] = new DeviceRgbColorSpace();
                break;
            }
            case 4: {
                result[0] = new DeviceCmykColorSpace();
                break;
            }
            case 512: {
                result[0] = new PatternColorSpace();
                break;
            }
            default: {
                result[0] = null;
                break;
            }
        }

        // The return value is derived from the slot itself, so it and result[0] always agree.
        return result[0] != null;
    }

    /**
     * Spaces that need parameters are built and registered in resources under a fresh CS{n} name.
     * Expected parameters by code: 128 takes a Stream holding an ICC profile; 256 takes base
     * space, hival and lookup table. 512 takes exactly one base space, otherwise a plain Pattern
     * space is made. 1024 takes colorant name, alternate space and tint function; 2048 takes
     * colorant array, alternate space and tint function. Wrong types fail the casts, and too few
     * parameters throw ArrayIndexOutOfBoundsException.
     */
    public static ColorSpace createColorSpace(int spaceName,
                                              Resources resources,
                                              Object... parameters) {
        ColorSpace colorSpace;
        switch (spaceName) {
            case 1:
            case 2:
            case 4:
                // Device spaces need no resources and are made by the one-argument overload. Any
                // parameters are ignored for them.
                colorSpace = createColorSpace(spaceName);
                break;
            case 16:
                // CalGray, CalRGB and Lab ignore parameters. Each is built with a fixed WhitePoint
                // of [1 1 1] and registered under a new CS name.
                colorSpace = createCalGraySpace(resources);
                break;
            case 32:
                colorSpace = createCalRgbSpace(resources);
                break;
            case 64:
                colorSpace = createLabSpace(resources);
                break;
            case 128:
                // Only parameters[0] is read, as the profile stream. The ICC builder rewinds it
                // itself, so its current position does not matter.
                colorSpace = createIccColorSpace(resources, (Stream) parameters[0]);
                break;
            case 256:
                colorSpace = createIndexedColorSpace(resources,
                        (ColorSpace) parameters[0], (PdfNumber) parameters[1],
                        (ContentItem) parameters[2]);
                break;
            case 512: {
                // parameters is null only when a caller passes null explicitly for the varargs. In
                // that case, and for an empty or longer array, the plain Pattern space is made.
                if (parameters != null && parameters.length == 1) {
                    colorSpace = createPatternSpace(resources, (ColorSpace) parameters[0]);
                } else {
                    colorSpace = createColorSpace(spaceName);
                }
                break;
            }
            case 1024:
                colorSpace = createSeparationColorSpace(resources,
                        (PdfName2) parameters[0], (ColorSpace) parameters[1],
                        (PdfFunction) parameters[2]);
                break;
            case 2048:
                colorSpace = createDeviceNColorSpace(resources,
                        (ContentArray) parameters[0], (ColorSpace) parameters[1],
                        (PdfFunction) parameters[2]);
                break;
            default:
                throw new ArgumentOutOfRangeException("spaceName");
        }

        return colorSpace;
    }

    /**
     * Creates a tiling pattern stream (PatternType 1) with an empty Resources dictionary and
     * registers it under the next object number. It is added to the Pattern resources under a
     * fresh P{n} name, returned through name[0]. The Pattern dictionary is created on first use.
     */
    public static TilingPattern createTilingPattern(
            Resources resources,
            int paintType,
            int tilingType,
            ContentArray bBox,
            PdfNumber xStep,
            PdfNumber yStep,
            PdfName2[] name) {
        // Resources must also be a PdfCatalog, as for every resource-writing builder here. The
        // stream gets its object number before any of its entries are set.
        PdfStream patternStream = createStream((PdfCatalog) resources);
        PdfObjectRef patternResourceRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, patternStream);

        patternStream.set("Type", createNameObject("Pattern"));
        patternStream.set("PatternType", createInteger(1));
        patternStream.set("PaintType", createInteger(paintType));
        patternStream.set("TilingType", createInteger(tilingType));
        // BBox, XStep and YStep are stored as given, without checks. Resources is a new empty
        // dictionary that the caller fills for the pattern's content.
        patternStream.set("BBox", bBox);
        patternStream.set("XStep", xStep);
        patternStream.set("YStep", yStep);
        patternStream.set("Resources", createDictionaryValue((PdfCatalog) resources));

        TilingPattern tiling = new TilingPattern(patternResourceRef);

        // The name is picked before a Pattern dictionary may be created, so in resources with no
        // Pattern dictionary it is P0.
        name[0] = createPatternName(resources);

        if (resources.getPatterns() == null) {
            resources.set("Pattern", createDictionaryValue((PdfCatalog) resources));
        }

        if (resources.getPatterns() != null) {
            // The entry stores the reference, not the stream, so the Pattern resource points at
            // the registered object.
            resources.getPatterns().setByName(name[0].getName(), patternResourceRef);
        }

        return tiling;
    }

    private static TilingPattern createTilingPattern(PdfObjectRef patternResourceRef) {
        // Wraps an existing pattern reference without registering anything. createPattern uses it
        // for PatternType 1.
        return new TilingPattern(patternResourceRef);
    }

    /**
     * Parses an array form such as [/CalRGB <<...>>]. A null array gives DeviceRGB, and a first
     * element that is not a name throws. name defaults to the family name when null. Unknown
     * families fall back to DeviceGray rather than failing. For ICCBased, element 1 must be the
     * profile stream.
     */
    public static ColorSpace createColorSpace(ContentArray colorSpaceParms, PdfName2 name) {
        // A null array gives DeviceRGB rather than throwing. This differs from the name-only
        // overload, where an unknown family throws.
        if (colorSpaceParms == null) {
            return new DeviceRgbColorSpace();
        }
        PdfName colorSpaceName = colorSpaceParms.get(0).toName();
        if (colorSpaceName == null) {
            throw new ArgumentException("First element of the parameters should be name");
        }
        ColorSpace colorSpace;
        // An unrecognised family gives 0, which reaches the default branch and yields DeviceGray,
        // so [/Foo] gives DeviceGray.
        int spaceName = colorSpaceType(colorSpaceName);
        if (name == null) {
            name = createNameObject(colorSpaceName.getName());
        }
        switch (spaceName) {
            case 1:
                colorSpace = new DeviceGrayColorSpace();
                break;
            case 2:
                colorSpace = new DeviceRgbColorSpace();
                break;
            case 4:
                colorSpace = new DeviceCmykColorSpace();
                break;
            case 16:
                colorSpace = new CalGrayColorSpace(colorSpaceParms, name);
                break;
            case 32:
                colorSpace = new CalRgbColorSpace(colorSpaceParms, name);
                break;
            case 64:
                colorSpace = new LabColorSpace(colorSpaceParms, name);
                break;
            case 128:
                // Only ICCBased is built from a single element. The other parameterised spaces
                // receive the whole array and read their own entries from it.
                colorSpace = new IccBasedColorSpace(colorSpaceParms.get(1).toStream(), name);
                break;
            case 256:
                colorSpace = new IndexedColorSpace(colorSpaceParms, name);
                break;
            case 512:
                colorSpace = new PatternColorSpace(colorSpaceParms, name);
                break;
            case 1024:
                colorSpace = new SeparationColorSpace(colorSpaceParms, name);
                break;
            case 2048:
                colorSpace = new DeviceNColorSpace(colorSpaceParms, name);
                break;
            default:
                colorSpace = new DeviceGrayColorSpace();
                break;
        }
        return colorSpace;
    }

    /** The ColorSpaceKind code of a colour space family name; 0 for a name that is no family. */
    private static int colorSpaceType(PdfName colorSpaceName) {
        // The family name is matched exactly against the ColorSpaceKind constant names, and 0
        // means no match. On 0, createColorSpace(PdfName2) throws ArgumentException,
        // tryCreateColorSpace returns false, and createColorSpace(ContentArray, PdfName2) falls
        // back to DeviceGray.
        String family = colorSpaceName.getName();
        return EnumBase.getNames(ColorSpaceKind.class).contains(family)
                ? (int) EnumBase.getValue(ColorSpaceKind.class, family) : 0;
    }

    public static ColorSpace createColorSpace(PdfName2 colorSpaceName) {
        return createColorSpace(colorSpaceType(colorSpaceName));
    }

    public static boolean tryCreateColorSpace(PdfName2 colorSpaceName,
                                              ColorSpace[] result) {
        return tryCreateColorSpace(colorSpaceType(colorSpaceName), result);
    }

    /**
     * Default Decode is a 0..1 pair per component. Lab uses 0..100 for L and its Range for a and
     * b. Indexed uses 0..2^bpc - 1, so 8 bits gives [0 255]. ICCBased uses its Range, and DeviceN
     * repeats 0 1 per component, so three colorants give [0 1 0 1 0 1]. Pattern throws, code 4096
     * returns null, and unlisted codes throw.
     */
    public static ContentArray createDefaultDecodeArray(PdfCatalog trailer,
                                                        PdfNumber bitsPerComponent,
                                                        ColorSpace colorSpace) {
        switch (colorSpace.getType()) {
            case 1:
                // Each branch builds a new array on the trailer, with one min and max pair per
                // component.
                return createArray(trailer, new double[]{0, 1});
            case 2:
                return createArray(trailer, new double[]{0, 1, 0, 1, 0, 1});
            case 4:
                return createArray(trailer, new double[]{0, 1, 0, 1, 0, 1, 0, 1});
            case 16:
                return createArray(trailer, new double[]{0, 1});
            case 32:
                return createArray(trailer, new double[]{0, 1, 0, 1, 0, 1});
            case 64: {
                // getRange holds the a and b limits as min/max pairs. Elements 0 to 3 therefore
                // follow L's 0 100 in the order amin amax bmin bmax.
                LabColorSpace labSpace = (LabColorSpace) colorSpace;
                return createArray(trailer, new double[]{0, 100,
                        labSpace.getRange()[0],
                        labSpace.getRange()[1],
                        labSpace.getRange()[2],
                        labSpace.getRange()[3]});
            }
            case 128:
                return createArray(trailer, ((IccBasedColorSpace) colorSpace).getRange());
            case 256: {
                IndexedColorSpace indexedSpace = (IndexedColorSpace) colorSpace;
                // Only bitsPerComponent sets the upper bound; the space's own hival is not read.
                // For example, 4 bits gives [0 15] and 1 bit gives [0 1].
                return createArray(trailer, new double[]{0, Math.pow(2, bitsPerComponent.toInt()) - 1});
            }
            case 512:
                throw new UnsupportedOperationException();
            case 1024:
                return createArray(trailer, new double[]{0, 1});
            case 2048: {
                // Two slots per component, filled pairwise with 0 and 1.
                double[] array = new double[((DeviceNColorSpace) colorSpace).getComponentCount() * 2];
                for (int i = 0; i < array.length; i += 2) {
                    array[i] = 0;
                    array[i + 1] = 1;
                }
                return createArray(trailer, array);
            }
            case 4096:
                return null;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Writes [/Separation name alternate tint] as a new indirect object and adds its reference to
     * the ColorSpace resources under a fresh CS{n}. The returned space wraps the direct array.
     */
    private static ColorSpace createSeparationColorSpace(
            Resources resources,
            PdfName2 colorName,
            ColorSpace alternateSpace,
            PdfFunction transformFunction) {

        ContentArray arrayObject = createArray((PdfCatalog) resources);
        // The family name is the ColorSpaceKind constant name for 1024, so colorSpaceType maps it
        // back to 1024 when the array is read again.
        arrayObject.add(createNameObject(EnumBase.getName(ColorSpaceKind.class, 1024)));
        arrayObject.add(colorName);
        // getDefinition supplies the alternate space's own PDF form, which becomes the third
        // element of the array.
        arrayObject.add(alternateSpace.getDefinition());
        arrayObject.add(transformFunction);

        // The array gets its object number before the name is chosen. The ColorSpace resource then
        // holds that reference, not the array itself.
        PdfObjectRef arrayObjectRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, arrayObject);

        // With no ColorSpace dictionary yet, the name is CS0 without a scan, and the dictionary is
        // created right after.
        PdfName2 name = createColorSpaceName(resources);
        if (resources.getColorSpaces() == null) {
            resources.set("ColorSpace", createDictionaryValue((PdfCatalog) resources));
        }
        if (resources.getColorSpaces() != null) {
            resources.getColorSpaces().setByName(name.getName(), arrayObjectRef);
        }
        return new SeparationColorSpace(arrayObject, name);
    }

    /**
     * The tint function must take one input per colorant and give one output per alternate
     * component. Example: two colorants with a CMYK alternate need 2 inputs and 4 outputs. This is
     * checked before anything is added to resources.
     */
    private static ColorSpace createDeviceNColorSpace(
            Resources resources,
            ContentArray colorNames,
            ColorSpace alternateSpace,
            PdfFunction transformFunction) {
        if (alternateSpace.getComponentCount() != transformFunction.getOutputCount() ||
                colorNames.size() != transformFunction.getInputCount()) {
            throw new ArgumentException("Invalid tintTransform function.");
        }
        ContentArray arrayObject = createArray((PdfCatalog) resources);
        arrayObject.add(createNameObject(EnumBase.getName(ColorSpaceKind.class, 2048)));
        // colorNames is stored as the array given, so its size is taken as the colorant count that
        // was checked against the function's inputs.
        arrayObject.add(colorNames);
        arrayObject.add(alternateSpace.getDefinition());
        arrayObject.add(transformFunction);

        PdfObjectRef arrayObjectRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, arrayObject);

        PdfName2 name = createColorSpaceName(resources);
        if (resources.getColorSpaces() == null) {
            resources.set("ColorSpace", createDictionaryValue((PdfCatalog) resources));
        }
        if (resources.getColorSpaces() != null) {
            resources.getColorSpaces().setByName(name.getName(), arrayObjectRef);
        }
        return new DeviceNColorSpace(arrayObject, name);
    }

    /**
     * Writes [/Indexed base hival lookup] as a new indirect object. hival and the lookup table are
     * stored as given, without checks.
     */
    private static ColorSpace createIndexedColorSpace(
            Resources resources,
            ColorSpace baseSpace,
            PdfNumber hival,
            ContentItem lookupTable) {
        ContentArray arrayObject = createArray((PdfCatalog) resources);
        arrayObject.add(createNameObject(EnumBase.getName(ColorSpaceKind.class, 256)));
        arrayObject.add(baseSpace.getDefinition());
        arrayObject.add(hival);
        arrayObject.add(lookupTable);

        PdfObjectRef arrayObjectRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, arrayObject);

        // As in the Separation builder, the name is chosen after registration, and the dictionary
        // is created only when it is missing.
        PdfName2 name = createColorSpaceName(resources);
        if (resources.getColorSpaces() == null) {
            resources.set("ColorSpace", createDictionaryValue((PdfCatalog) resources));
        }
        if (resources.getColorSpaces() != null) {
            resources.getColorSpaces().setByName(name.getName(), arrayObjectRef);
        }
        return new IndexedColorSpace(arrayObject, name);
    }

    /**
     * The name is picked before the ColorSpace dictionary may be created. With no dictionary yet,
     * createUniqueName returns CS0 directly.
     */
    private static ColorSpace createPatternSpace(
            Resources resources,
            ColorSpace baseSpace) {

        PdfName2 name = createColorSpaceName(resources);
        if (resources.getColorSpaces() == null) {
            resources.set("ColorSpace", createDictionaryValue((PdfCatalog) resources));
        }
        PatternColorSpace patternSpace;

        ContentArray arrayObject = createArray((PdfCatalog) resources);
        arrayObject.add(createNameObject("Pattern"));
        // The base space's definition becomes the second element, giving [/Pattern base].
        arrayObject.add(baseSpace.getDefinition());

        // The array is registered after the name is chosen and the dictionary made. The result is
        // the same either way, because the name scan happens before the new entry is stored.
        PdfObjectRef arrayObjectRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, arrayObject);
        if (resources.getColorSpaces() != null) {
            resources.getColorSpaces().setByName(name.getName(), arrayObjectRef);
        }
        patternSpace = new PatternColorSpace(arrayObject, name);
        return patternSpace;
    }

    /**
     * Uses WhitePoint [1 1 1] and is registered and named like the other parameterised spaces.
     */
    private static ColorSpace createCalRgbSpace(Resources resources) {
        // Three integer 1s form the WhitePoint array. No BlackPoint, Gamma or Matrix entries are
        // written.
        ContentArray whiteDict = createArray((PdfCatalog) resources);
        whiteDict.add(createInteger(1));
        whiteDict.add(createInteger(1));
        whiteDict.add(createInteger(1));

        PdfDictionary colorSpaceParms = createDictionaryValue((PdfCatalog) resources);
        colorSpaceParms.set("WhitePoint", whiteDict);

        ContentArray colorSpaceArray = createArray((PdfCatalog) resources);
        colorSpaceArray.add(createNameObject(EnumBase.getName(ColorSpaceKind.class, 32)));
        colorSpaceArray.add(colorSpaceParms);
        // Unlike the Separation builder, the dictionary is made before the name is chosen. The
        // scan then runs over the new empty dictionary and also yields CS0 the first time.
        if (resources.getColorSpaces() == null) {
            resources.set("ColorSpace", createDictionaryValue((PdfCatalog) resources));
        }

        PdfObjectRef arrayObjectRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, colorSpaceArray);

        PdfName2 name = createColorSpaceName(resources);
        if (resources.getColorSpaces() != null) {
            resources.getColorSpaces().setByName(name.getName(), arrayObjectRef);
        }

        return new CalRgbColorSpace(colorSpaceArray, name);
    }

    private static PdfName2 createColorSpaceName(Resources resources) {
        // CS{0} is a format pattern, and createUniqueName replaces {0} with its counter.
        return createUniqueName(resources.getColorSpaces(), "CS{0}");
    }

    /**
     * prefix is a format pattern with {0} for the counter. It tries 0, 1, 2 and so on, and returns
     * the first name not already a key, compared ordinally. Example: existing keys CS0 and CS1
     * give CS2. A null dictionary gives index 0 without any check. Each candidate rescans all
     * keys.
     */
    public static PdfName2 createUniqueName(PdfDictionary resourceDict, String prefix) {
        int i = 0;
        // A null dictionary holds no keys, so index 0 is returned at once without a scan.
        if (resourceDict == null) {
            return createNameObject(StringHelper.format(prefix, new Object[]{Integer.valueOf(i)}));
        }
        while (true) {
            boolean found = false;
            // For example, prefix P{0} with keys P0 and Sh0 rejects P0 on the first pass and
            // returns P1 on the second.
            String name = StringHelper.format(prefix, new Object[]{Integer.valueOf(i)});

            // Keys are cast to String. The scan restarts from the first key for every candidate,
            // so with k keys and n taken names it makes about (n + 1) times k comparisons.
            Iterator iterator = resourceDict.getKeys().iterator();
            while (iterator.hasNext()) {
                if (StringHelper.equalsOrdinal((String) iterator.next(), name)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return createNameObject(name);
            }
            i++;
        }
    }

    private static PdfName2 createPatternName(Resources resources) {
        return createUniqueName(resources.getPatterns(), "P{0}");
    }

    /**
     * Uses WhitePoint [1 1 1], registered and named like the CalRGB space.
     */
    private static ColorSpace createCalGraySpace(Resources resources) {
        ContentArray whiteDict = createArray((PdfCatalog) resources);
        whiteDict.add(createInteger(1));
        whiteDict.add(createInteger(1));
        whiteDict.add(createInteger(1));

        PdfDictionary colorSpaceParms = createDictionaryValue((PdfCatalog) resources);

        // CalGray gets the same three-value WhitePoint as CalRGB, inside a parameter dictionary
        // that is the array's second element.
        colorSpaceParms.set("WhitePoint", whiteDict);

        ContentArray colorSpaceArray = createArray((PdfCatalog) resources);
        colorSpaceArray.add(createNameObject(EnumBase.getName(ColorSpaceKind.class, 16)));
        colorSpaceArray.add(colorSpaceParms);

        if (resources.getColorSpaces() == null) {
            resources.set("ColorSpace", createDictionaryValue((PdfCatalog) resources));
        }

        PdfObjectRef arrayObjectRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, colorSpaceArray);

        PdfName2 name = createColorSpaceName(resources);
        if (resources.getColorSpaces() != null) {
            resources.getColorSpaces().setByName(name.getName(), arrayObjectRef);
        }

        return new CalGrayColorSpace(colorSpaceArray, name);
    }

    /**
     * Uses WhitePoint [1 1 1], registered and named like the CalRGB space.
     */
    private static ColorSpace createLabSpace(Resources resources) {
        ContentArray whiteDict = createArray((PdfCatalog) resources);
        whiteDict.add(createInteger(1));
        whiteDict.add(createInteger(1));
        whiteDict.add(createInteger(1));

        PdfDictionary colorSpaceParms = createDictionaryValue((PdfCatalog) resources);

        colorSpaceParms.set("WhitePoint", whiteDict);

        ContentArray colorSpaceArray = createArray((PdfCatalog) resources);
        colorSpaceArray.add(createNameObject(EnumBase.getName(ColorSpaceKind.class, 64)));
        colorSpaceArray.add(colorSpaceParms);

        if (resources.getColorSpaces() == null) {
            resources.set("ColorSpace", createDictionaryValue((PdfCatalog) resources));
        }

        PdfObjectRef arrayObjectRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, colorSpaceArray);

        PdfName2 name = createColorSpaceName(resources);
        if (resources.getColorSpaces() != null) {
            resources.getColorSpaces().setByName(name.getName(), arrayObjectRef);
        }

        return new LabColorSpace(colorSpaceArray, name);
    }

    /**
     * Reads the profile header to get the component count for N and the code of the alternate
     * color space. Any read failure, or a data color space signature not listed below, becomes
     * NotSupportedException. The whole profile is then copied, encoded with filter type 2 and
     * stored as a stream carrying N and Alternate. The stream is registered as an indirect object,
     * and [/ICCBased ref] is added to the ColorSpace resources under a fresh CS{n}.
     */
    private static ColorSpace createIccColorSpace(
            Resources resources,
            Stream iccResource) {
        // 4096 is only a starting value. Every listed signature overwrites it, and the default
        // branch throws, so it never reaches createColorSpace.
        int desiredNCompsConst = 4096;
        int desiredNComps = desiredNCompsConst;
        int componentsNumber;

        try {
            // Header fields sit at fixed offsets from the start of the profile, so the stream is
            // rewound first, whatever its current position.
            iccResource.seek(0L, 0);
            BinaryReader reader = new BinaryReader(iccResource);
            reader.readInt32(); // profile size
            reader.readInt32(); // preferred CMM type
            reader.readInt32(); // profile version
            reader.readInt32(); // profile/device class
            // data colour space signature, read as a big-endian value
            switch (Integer.reverseBytes(reader.readInt32())) {
                // componentsNumber becomes N. desiredNComps is the colour space code that
                // createColorSpace turns into the Alternate: 1 is DeviceGray, 2 DeviceRGB, 4
                // DeviceCMYK and 64 Lab. An RGB profile, for example, gives N 3 with a DeviceRGB
                // alternate.
                case 860048466: // "3CLR"
                    componentsNumber = 3;
                    desiredNComps = 2;
                    break;
                case 876825682: // "4CLR"
                    componentsNumber = 4;
                    desiredNComps = 4;
                    break;
                case 1129142560: // "CMY "
                    componentsNumber = 3;
                    desiredNComps = 2;
                    break;
                case 1129142603: // "CMYK"
                    desiredNComps = 4;
                    componentsNumber = 4;
                    break;
                case 1196573017: // "GRAY"
                    componentsNumber = 1;
                    desiredNComps = 1;
                    break;
                case 1212961568: // "HLS "
                    componentsNumber = 3;
                    desiredNComps = 2;
                    break;
                case 1213421088: // "HSV "
                    componentsNumber = 3;
                    desiredNComps = 2;
                    break;
                case 1281450528: // "Lab "
                    componentsNumber = 3;
                    // Lab goes through createLabSpace, which registers its own CS name. A Lab
                    // profile therefore adds two ColorSpace entries: the Lab alternate and the
                    // ICCBased space.
                    desiredNComps = 64;
                    break;
                case 1282766368: // "Luv "
                    componentsNumber = 3;
                    desiredNComps = 2;
                    break;
                case 1380401696: // "RGB "
                    componentsNumber = 3;
                    desiredNComps = 2;
                    break;
                case 1482250784: // "XYZ "
                    componentsNumber = 3;
                    desiredNComps = 2;
                    break;
                case 1497588338: // "YCbr"
                    componentsNumber = 4;
                    desiredNComps = 4;
                    break;
                case 1501067552: // "Yxy "
                    componentsNumber = 3;
                    desiredNComps = 2;
                    break;
                default:
                    throw new NotSupportedException("ICC file is not supported");
            }
        } catch (RuntimeException e) {
            // Failures caught here are logged at INFO and replaced by a NotSupportedException
            // without the cause, so callers see only the fixed message.
            logger.log(Level.INFO, "Exception occur", e);
            throw new NotSupportedException("ICC file is not supported");
        }
        // Rewound again because the header reads moved the position, and the full profile must be
        // copied from byte 0.
        iccResource.seek(0L, 0);
        PdfNumber n = createInteger(componentsNumber);
        // The stream length is cast to int, so the profile must fit in an int-sized array.
        byte[] data = new byte[(int) iccResource.getLength()];
        // The profile is read with a single read call into an array sized to the whole stream
        // length.
        iccResource.read(data, 0, data.length);
        // The same code 2 picks both the filter type stored with the stream and the Deflater that
        // encodes the profile bytes.
        FilterType flateType = FilterFactory.create(2);
        Deflater deflate = DeflaterFactory.create(2);
        ImageStream flateObject = createStreamFromBytes(flateType,
                createDictionaryValue((PdfCatalog) resources), deflate.encode(data));
        // The alternate is created before the ICC stream is registered, so an alternate that
        // registers itself, such as Lab, takes its object number first.
        ColorSpace alternate = createColorSpace(desiredNComps, resources, new Object[0]);
        PdfStream iccStream = createObjectWrapper(resources, flateObject);
        iccStream.set("N", n);
        iccStream.set("Alternate", alternate.getReference());
        PdfObjectRef streamRef = createIndirectObject(resources,
                resources.getRegistry().nextObjectNumber(), 0, iccStream);
        ContentArray colorSpaceArray = createArray((PdfCatalog) resources);
        colorSpaceArray.add(createNameObject(EnumBase.getName(ColorSpaceKind.class, 128)));
        colorSpaceArray.add(streamRef);
        PdfName2 name = createColorSpaceName(resources);
        // The ICCBased array is stored directly in the resource rather than through a reference,
        // unlike the Separation and Indexed builders. Only the profile stream inside it is
        // indirect.
        addColorSpaceResource(resources, colorSpaceArray, name);
        // The returned space wraps the stream object, and the name it carries is the same one used
        // as the resource key.
        return new IccBasedColorSpace(iccStream, name);
    }

    /**
     * Creates the ColorSpace dictionary on first use, then stores the resource under name,
     * replacing any entry with that name.
     */
    private static void addColorSpaceResource(Resources resources, ContentItem resource,
                                              PdfName2 name) {
        if (resources.getColorSpaces() == null) {
            resources.set("ColorSpace", createDictionaryValue((PdfCatalog) resources));
        }
        if (resources.getColorSpaces() != null) {
            resources.getColorSpaces().setByName(name.getName(), resource);
        }
    }

    /**
     * Same steps as addColorSpaceResource, for the Pattern dictionary: it is created on first use,
     * then the resource is stored under the name.
     */
    private static void addPatternResource(Resources resources,
                                           ContentItem resource, PdfName2 name) {
        if (resources.getPatterns() == null) {
            resources.set("Pattern", createDictionaryValue((PdfCatalog) resources));
        }
        if (resources.getPatterns() != null) {
            resources.getPatterns().setByName(name.getName(), resource);
        }
    }

    /**
     * Same steps for the Shading dictionary, which createShading uses when the shading is not
     * wrapped in a pattern.
     */
    private static void addShadingResource(Resources resources,
                                           ContentItem resource, PdfName2 name) {
        if (resources.getShadings() == null) {
            resources.set("Shading", createDictionaryValue((PdfCatalog) resources));
        }
        if (resources.getShadings() != null) {
            resources.getShadings().setByName(name.getName(), resource);
        }
    }

    private static PdfName2 createShadingName(Resources resources) {
        // Shading names scan the Shading dictionary, not Pattern, so Sh0 can exist alongside P0.
        return createUniqueName(resources.getShadings(), "Sh{0}");
    }

    /**
     * Returns null when the value is not a dictionary or lacks PatternType. Types other than 1 and
     * 2 throw CharacterException.
     */
    public static Pattern createPattern(PdfObjectRef pdfObject) {
        PdfDictionary tDict = pdfObject.getValue().toDictionary();

        if (tDict == null || !tDict.containsKey("PatternType")) {
            return null;
        }
        int patternType = tDict.get("PatternType").toNumber().toInt();

        switch (patternType) {
            case 1: //tiling pattern
                return createTilingPattern(pdfObject);
            case 2: //shading pattern
                return createShadingPattern(pdfObject);
            default:
                // The unsupported type is reported as CharacterException, so PatternType 3 gives
                // "Pattern type 3 is not supported."
                throw new CharacterException(StringHelper.format("Pattern type {0} is not supported.",
                        new Object[]{Integer.valueOf(patternType)}));
        }
    }

    public static ShadingPattern createFunctionShadingPattern(
            Resources resources,
            ColorSpace colorSpace,
            PdfColor bgColor,
            PdfFunction function,
            PdfName2[] name) {
        // This overload passes no domain or range. The next overload adds the function's domain
        // and the given range.
        return registerShadingPattern(resources,
                new FunctionShading(resources, function, colorSpace, bgColor), name);
    }

    public static ShadingPattern createFunctionShadingPattern(
            Resources resources,
            ColorSpace colorSpace,
            PdfColor bgColor,
            PdfFunction function,
            double[] range, PdfName2[] name) {
        return registerShadingPattern(resources,
                new FunctionShading(resources, function,
                        colorSpace, bgColor, function.getDomain(),
                        createArray(resources, range)),
                name);
    }

    /**
     * Each call takes a fresh P{n} name, returned through name[0], and adds the wrapping
     * ShadingPattern to the Pattern resources.
     */
    private static ShadingPattern registerShadingPattern(
            Resources resources,
            PdfDictionary shadingDict,
            PdfName2[] name) {

        // The name is taken before the pattern is stored, so the scan sees only earlier entries:
        // after P0 is stored, the next call gets P1.
        name[0] = createPatternName(resources);

        ShadingPattern pattern = new ShadingPattern(resources, shadingDict);

        addPatternResource(resources, pattern, name[0]);
        return pattern;
    }

    private static ShadingPattern createShadingPattern(PdfObjectRef pdfObject) {
        return new ShadingPattern(pdfObject);
    }

    /**
     * With notAsResource, the shading is wrapped in a ShadingPattern under a fresh P{n} in
     * Pattern, and the pattern's dictionary is returned. Otherwise the bare shading goes into
     * Shading under a fresh Sh{n} and is returned itself. Axial and radial shadings take
     * domainOrExtend as their array argument and take the domain from the function.
     */
    public static PdfDictionary createShading(int shadingType,
                                              Resources resources,
                                              ColorSpace colorSpace,
                                              PdfColor bgColor,
                                              PdfFunction function,
                                              double[] domainOrExtend,
                                              PdfName2[] name,
                                              boolean antiAlias,
                                              boolean onlyReturn,
                                              boolean notAsResource) {

        Shading shadingObject = null;
        // Only types 2 and 3 build a shading here. Both read function.getDomain(), so function
        // must not be null. antiAlias and onlyReturn are passed only through these constructors.
        switch (shadingType) {
            case 2:
                shadingObject = new AxialShading(resources,
                        createArray(resources, domainOrExtend),
                        function, colorSpace, bgColor, function.getDomain(),
                        antiAlias, onlyReturn);
                break;
            case 3:
                shadingObject = new RadialShading(resources,
                        createArray(resources, domainOrExtend), function,
                        colorSpace, bgColor, function.getDomain(),
                        antiAlias, onlyReturn);
                break;
            default:
                break;
        }
        if (notAsResource) {
            ShadingPattern pattern = new ShadingPattern(resources, shadingObject);
            name[0] = createPatternName(resources);
            addPatternResource(resources, pattern, name[0]);
            // The caller receives the pattern's dictionary, while name[0] holds its P name.
            return pattern.toDictionary();
        }
        // On this path, name[0] is an Sh name from the Shading dictionary, and the shading itself
        // is both stored and returned.
        name[0] = createShadingName(resources);
        addShadingResource(resources, shadingObject, name[0]);
        return shadingObject;
    }

    public static ShadingPattern createAxialShadingPattern(Resources resources,
                                                           ColorSpace colorSpace,
                                                           PdfColor bgColor,
                                                           PdfFunction function,
                                                           double[] domainOrExtend,
                                                           PdfName2[] name) {
        // Unlike createShading, this constructor is called without antiAlias and onlyReturn, and
        // the result is always registered as a pattern.
        return registerShadingPattern(resources,
                new AxialShading(resources, createArray(resources, domainOrExtend),
                        function, colorSpace, bgColor, function.getDomain()), name);
    }

    public static ShadingPattern createRadialShadingPattern(Resources resources,
                                                            ColorSpace colorSpace,
                                                            PdfColor bgColor,
                                                            PdfFunction function,
                                                            double[] domainOrExtend,
                                                            PdfName2[] name) {
        return registerShadingPattern(resources,
                new RadialShading(resources, createArray(resources, domainOrExtend),
                        function, colorSpace, bgColor, function.getDomain()), name);
    }

    public static ShadingPattern createFreeFormShadingPattern(
            Resources resources,
            ColorSpace colorSpace,
            PdfColor bgColor,
            int bitsPerCoordinate,
            int bitsPerComponent,
            int bitsPerFlag,
            PdfFunction function,
            double[] decodeArray,
            byte[] shadingData,
            PdfName2[] name) {

        FreeFormShading shading;
        // The branches differ only in whether the function reaches the constructor. The bit sizes
        // are wrapped as integers, and decodeArray becomes an array on resources in both.
        if (function != null) {
            shading = new FreeFormShading(resources,
                    colorSpace, bgColor, createInteger(bitsPerCoordinate),
                    createInteger(bitsPerComponent),
                    createInteger(bitsPerFlag),
                    createArray(resources, decodeArray), function, shadingData);
        } else {
            shading = new FreeFormShading(resources,
                    colorSpace, bgColor, createInteger(bitsPerCoordinate),
                    createInteger(bitsPerComponent), createInteger(bitsPerFlag),
                    createArray(resources, decodeArray), shadingData);
        }
        return registerShadingPattern(resources, shading, name);
    }

    /**
     * shadingType 6 selects CoonsPatchShading and 7 selects TensorPatchShading. Any other value
     * throws before resources are touched.
     */
    public static ShadingPattern createPatchMeshShadingPattern(
            Resources resources,
            ColorSpace colorSpace,
            PdfColor bgColor,
            int bitsPerCoordinate,
            int bitsPerComponent,
            int bitsPerFlag,
            PdfFunction function,
            double[] decodeArray,
            byte[] shadingData,
            int shadingType,
            PdfName2[] name) {
        PatchMeshShading shading;
        // For example, shadingType 6 with a null function builds a CoonsPatchShading from the data
        // alone. Type 7 chooses TensorPatchShading in the same two ways.
        if (shadingType == 6) {
            if (function != null) {
                shading = new CoonsPatchShading(resources,
                        colorSpace, bgColor, createInteger(bitsPerCoordinate), createInteger(bitsPerComponent),
                        createInteger(bitsPerFlag), createArray(resources, decodeArray),
                        function, shadingData);
            } else {
                shading = new CoonsPatchShading(resources, colorSpace, bgColor,
                        createInteger(bitsPerCoordinate), createInteger(bitsPerComponent),
                        createInteger(bitsPerFlag), createArray(resources, decodeArray), shadingData);
            }
        } else if (shadingType == 7) {
            if (function != null) {
                shading = new TensorPatchShading(resources,
                        colorSpace, bgColor, createInteger(bitsPerCoordinate),
                        createInteger(bitsPerComponent), createInteger(bitsPerFlag),
                        createArray(resources, decodeArray), function, shadingData);
            } else {
                shading = new TensorPatchShading(resources,
                        colorSpace, bgColor, createInteger(bitsPerCoordinate), createInteger(bitsPerComponent),
                        createInteger(bitsPerFlag), createArray(resources, decodeArray), shadingData);
            }
        } else {
            // The exception message is only the parameter name, and nothing has been added to
            // resources at this point.
            throw new ArgumentException("shadingType");
        }
        return registerShadingPattern(resources, shading, name);
    }

    public static ShadingPattern createLatticeShadingPattern(
            Resources resources,
            ColorSpace colorSpace,
            PdfColor bgColor,
            int bitsPerCoordinate,
            int bitsPerComponent,
            int bitsPerFlag,
            PdfFunction function,
            double[] decodeArray,
            byte[] shadingData,
            PdfName2[] name) {

        LatticeFormShading shading;

        // As with the free-form builder, the function is passed to the constructor only when it is
        // not null.
        if (function != null) {
            shading = new LatticeFormShading(resources,
                    colorSpace, bgColor, createInteger(bitsPerCoordinate),
                    createInteger(bitsPerComponent), createInteger(bitsPerFlag),
                    createArray(resources, decodeArray),
                    function, shadingData);
        } else {
            shading = new LatticeFormShading(resources,
                    colorSpace, bgColor, createInteger(bitsPerCoordinate),
                    createInteger(bitsPerComponent), createInteger(bitsPerFlag),
                    createArray(resources, decodeArray), shadingData);
        }
        return registerShadingPattern(resources, shading, name);
    }

    /**
     * Types 0 and 4 must be streams; types 2 and 3 may be plain dictionaries. Type 1 and unlisted
     * types throw ArgumentOutOfRangeException.
     */
    public static PdfFunction createFunction(int type, PdfObjectRef pdfObject) {
        PdfFunction pdfFunction;
        // The codes are the PDF FunctionType values: 0 sampled, 2 exponential, 3 stitching and 4
        // PostScript calculator. The PDF standard defines no type 1, which therefore reaches the
        // default. The stream test runs before construction, so a type 0 or 4 given as a plain
        // dictionary fails with a clear message.
        switch (type) {
            case 0:
                if (pdfObject.toStream() == null) {
                    throw new ArgumentException("pdfObject must be stream");
                }
                pdfFunction = new SampledFunction(pdfObject);
                break;
            case 2:
                pdfFunction = new ExponentialFunction(pdfObject);
                break;
            case 3:
                pdfFunction = new StitchingFunction(pdfObject);
                break;
            case 4:
                if (pdfObject.toStream() == null) {
                    throw new ArgumentException("pdfObject must be stream");
                }
                pdfFunction = new PostScriptFunction(pdfObject);
                break;
            default:
                throw new ArgumentOutOfRangeException("functionType");
        }
        return pdfFunction;
    }

    /**
     * Registers the dictionary as a new indirect object on every call, so two calls on the same
     * dictionary allocate two object numbers.
     */
    public static PdfFunction createFunction(PdfDictionary tDict) {
        // find reads FunctionType, and the registry comes from the dictionary itself, so the
        // function is numbered in the dictionary's own document.
        PdfNumber functionType = tDict.find("FunctionType").toNumber();
        PdfObjectRef pdfObject = createIndirectObject(tDict, tDict.getRegistry().nextObjectNumber(), 0, tDict);
        return createFunction(functionType.toInt(), pdfObject);
    }

    public static PdfFunction createFunction(PdfObjectRef pdfObject) {
        // getValue is cast to PdfDictionary, so a reference to an object that is not a dictionary
        // throws ClassCastException.
        return createFunction(((PdfDictionary) pdfObject.getValue()).find("FunctionType").toNumber().toInt(),
                pdfObject);
    }

    /**
     * Each char is narrowed to its low 8 bits, so the code text must stay within characters 0 to
     * 255 to be stored unchanged.
     */
    public static PdfFunction createPostScriptFunction(PdfCatalog trailer,
                                                       String streamWriter, double[] domain, double[] range) {
        // Characters up to 255 are copied as they are. U+0141, for example, keeps only its low
        // byte 0x41.
        byte[] streamData = new byte[streamWriter.length()];
        for (int i = 0; i < streamWriter.length(); i++) {
            streamData[i] = (byte) streamWriter.charAt(i);
        }
        PdfStream tmpStream = createStream(trailer, 2, streamData);
        // The stream is registered before FunctionType, Domain and Range are set on it.
        PdfObjectRef objectRef = createIndirectObject(trailer, trailer.getRegistry().nextObjectNumber(), 0,
                tmpStream);

        ContentArray domainObj = createArray(trailer, domain);
        ContentArray rangeObj = createArray(trailer, range);
        tmpStream.set("FunctionType", createInteger(4));
        tmpStream.set("Domain", domainObj);
        tmpStream.set("Range", rangeObj);
        // createFunction(4, ...) checks that the value is a stream, which it is here.
        return createFunction(4, objectRef);
    }

    public static PdfFunction createSampledFunction(
            PdfCatalog trailer,
            double[] domain,
            double[] range,
            double[] size,
            int bitsPerSample,
            byte[] streamData) {
        // The stream is created and registered before the Domain length check, so a failing check
        // has already taken an object number.
        PdfStream tmpStream = createStream(trailer, 2, streamData);
        PdfObjectRef objectRef = createIndirectObject(trailer, trailer.getRegistry().nextObjectNumber(), 0,
                tmpStream);

        // Size [4 4] describes two inputs and so needs a Domain of four values; a Domain of two
        // values throws here.
        if (domain.length != size.length * 2) {
            throw new ArgumentException("Invalid domain or size length");
        }

        ContentArray domainObj = createArray(trailer, domain);
        ContentArray rangeObj = createArray(trailer, range);
        ContentArray sizeObj = createArray(trailer, size);

        tmpStream.set("FunctionType", createInteger(0));
        tmpStream.set("Domain", domainObj);
        tmpStream.set("Range", rangeObj);
        tmpStream.set("Size", sizeObj);
        tmpStream.set("BitsPerSample", createInteger(bitsPerSample));
        // This overload reads FunctionType 0 back from the stream to pick SampledFunction.
        return createFunction(objectRef);
    }

    /**
     * Order is written only for the value 3; any other value leaves the entry out. Encode, when
     * given, must hold two values per input.
     */
    public static PdfFunction createSampledFunction(
            PdfCatalog trailer,
            double[] domain,
            double[] range,
            double[] size,
            int bitsPerSample,
            int order,
            double[] encode,
            double[] decode,
            byte[] streamData) {
        PdfFunction function = createSampledFunction(trailer,
                domain, range, size, bitsPerSample, streamData);
        // getValue is cast to PdfDictionary so the optional entries go on the same stream the
        // function wraps.
        PdfDictionary tmpStream = (PdfDictionary) function.getValue();

        if (order == 3) {
            tmpStream.set("Order", createInteger(3));
        }

        if (encode != null) {
            // The input and output counts come from the built function, so a function reporting
            // two inputs needs four Encode values.
            if (encode.length != function.getInputCount() * 2) {
                throw new ArgumentException("Invalid encode length. Should be Input*2");
            }
            tmpStream.set("Encode", createArray(trailer, encode));
        }
        if (decode != null) {
            if (decode.length != function.getOutputCount() * 2) {
                throw new ArgumentException("Invalid decode length.");
            }
            tmpStream.set("Decode", createArray(trailer, decode));
        }

        return function;
    }

    /**
     * A null domain throws before anything is registered. The dictionary is registered only after
     * its entries are set.
     */
    public static PdfFunction createExponentialFunction(
            PdfCatalog trailer,
            double[] domain,
            double exponent) {

        // The dictionary is created before the null check, but it is registered only at the end,
        // so an early throw leaves no object in the registry.
        PdfDictionary dict = createDictionaryValue(trailer);
        if (domain == null) {
            throw new ArgumentNullException("domain");
        }
        ContentArray domainObj = createArray(trailer, domain);
        dict.set("FunctionType", createInteger(2));
        dict.set("Domain", domainObj);
        // The exponent is stored through createReal, so even a whole number such as 2 is written
        // as a real.
        dict.set("N", createReal(exponent));
        return createFunction(createIndirectObject(trailer, trailer.getRegistry().nextObjectNumber(), 0, dict));
    }

    /**
     * C0 and C1 lengths are checked only when getOutputCount() is positive.
     */
    public static PdfFunction createExponentialFunction(
            PdfCatalog trailer,
            double[] domain,
            double exponent,
            double[] c0,
            double[] c1,
            double[] range) {

        PdfFunction function = createExponentialFunction(trailer, domain, exponent);
        PdfDictionary dict = (PdfDictionary) function.getValue();
        if (range != null) {
            dict.set("Range", createArray(trailer, range));
        }

        if (c0 != null) {
            if (function.getOutputCount() > 0 && c0.length != function.getOutputCount()) {
                throw new ArgumentException("Invalid c0 length.");
            }
            dict.set("C0", createArray(trailer, c0));
        }

        if (c1 != null) {
            if (function.getOutputCount() > 0 && c1.length != function.getOutputCount()) {
                throw new ArgumentException("Invalid c1 length.");
            }
            dict.set("C1", createArray(trailer, c1));
        }
        return function;
    }

    /**
     * domain must have exactly two values. Null functions are dropped before counting, so Bounds
     * must have one value fewer than the non-null functions; example: three functions need two
     * bounds.
     */
    public static PdfFunction createStitchingFunction(
            PdfCatalog trailer,
            double[] domain,
            PdfFunction[] functions,
            double[] bounds,
            double[] encode) {

        PdfDictionary dict = createDictionaryValue(trailer);

        if (domain == null || domain.length != 2) {
            throw new ArgumentException("domain is null or its size != 2");
        }
        ContentArray domainObj = createArray(trailer, domain);
        // Nulls are dropped here, so the later checks count functionsObj.size(), not
        // functions.length.
        ContentArray functionsObj = createArray(trailer, functions);

        // Three non-null functions need two Bounds values and six Encode values. A null bounds or
        // encode fails the same check.
        if (bounds == null || bounds.length != functionsObj.size() - 1) {
            throw new ArgumentException("bounds");
        }
        ContentArray boundsObj = createArray(trailer, bounds);

        if (encode == null || encode.length != functionsObj.size() * 2) {
            throw new ArgumentException("encode");
        }
        ContentArray encodeObj = createArray(trailer, encode);

        dict.set("FunctionType", createInteger(3));
        dict.set("Functions", functionsObj);
        dict.set("Domain", domainObj);
        dict.set("Bounds", boundsObj);
        dict.set("Encode", encodeObj);
        return createFunction(createIndirectObject(trailer, trailer.getRegistry().nextObjectNumber(),
                0, dict));
    }

    public static HeaderAccess createHeaderAccess(PdfCatalog holder, String name) {
        return new HeaderAccessImpl(holder, name);
    }

    public static HeaderAccess createHeaderAccess(PdfDictionary holder) {
        return new HeaderAccessImpl(holder);
    }

    /**
     * Returns an OutlineItem for any dictionary, with or without Title. Non-dictionaries throw
     * ArgumentException.
     */
    public static OutlineRoot createOutlineRoot(PdfObjectRef pdfObject) {
        if (pdfObject == null) {
            throw new ArgumentNullException("pdfObject");
        }
        // The reference's direct value is tested, and asType gives null for anything that is not a
        // dictionary, which leads to the throw.
        PdfDictionary oDict = TypeHelper.asType(pdfObject.getDirectObject(), PdfDictionary.class);
        if (oDict != null) {
            return new OutlineItem(oDict);
        }
        throw new ArgumentException();
    }

    /**
     * A dictionary with Title gives an OutlineItem, and one without gives an OutlineCollection.
     * Non-dictionaries throw ArgumentException.
     */
    public static OutlineEntry createOutlineItem(PdfObjectRef pdfObject) {
        if (pdfObject == null) {
            throw new ArgumentNullException("pdfObject");
        }
        PdfDictionary oDict = TypeHelper.asType(pdfObject.getDirectObject(), PdfDictionary.class);
        if (oDict != null) {
            if (oDict.containsKey("Title")) {
                return new OutlineItem(oDict);
            }
            return new OutlineCollection(oDict);
        }
        throw new ArgumentException();
    }

    public static PdfTrailerEntry createTrailerEntry(
            DocumentBase documentInfo,
            PdfDictionary objectData,
            GenericList2<XrefEntry> items,
            boolean cloneData) {
        return new PdfTrailerEntryImpl(items, objectData, documentInfo, cloneData);
    }

    public static LinearizedDictionaryBase createLinearizedBase(PdfCatalog trailer) {
        return new LinearizedDictionary(trailer);
    }

    public static LinkTarget createLinkTarget(PdfDictionary urlObject) {
        return new LinkTargetImpl(urlObject);
    }

    public static LinkBase createLinkBase(PdfDictionary linkDict) {
        return new LinkBaseImpl(linkDict);
    }

    /**
     * Subtype must be present. Form gives FormXObject, or GenericXObject when Subtype2 is also
     * present. Image gives ImageXObject and PS gives GenericXObject; any other subtype throws.
     */
    public static XObject createXObject(PdfStream model, Resources resources) {
        if (model == null) {
            throw new ArgumentNullException("model");
        }
        XObject result;
        if (!model.containsKey("Subtype")) {
            throw new ArgumentException("Invalid model's format");
        }
        PdfName2 subtypeName = model.getResolved("Subtype").toName();

        // subtypeNames is searched by position, and the case comments tie 5, 6 and 7 to Form,
        // Image and PS. A name absent from the list gives -1, which reaches the default and
        // throws.
        switch (subtypeNames.indexOf(subtypeName.getName())) {
            case 5: { //form
                // A Form that also has Subtype2 becomes GenericXObject rather than FormXObject,
                // and resources are then not used.
                if (model.containsKey("Subtype2")) {
                    result = new GenericXObject(model);
                } else {
                    result = new FormXObject(model, resources);
                }
                break;
            }
            case 6: { //image
                result = new ImageXObject(model);
                break;
            }
            case 7: //postscript
                result = new GenericXObject(model);
                break;
            default:
                throw new ArgumentException("Invalid model's format");
        }
        return result;
    }

    public static DocumentContext createDocumentContext() {
        return new DocumentContextImpl();
    }

    public static Shading createShadingFromDict(PdfDictionary dictionary) {
        Shading result;

        // ShadingType is read as an integer. Only types 1 to 3 are rebuilt from a dictionary, so
        // types 4 to 7 throw ArgumentException.
        switch (dictionary.get("ShadingType").toNumber().toInt()) {
            case 1:
                result = new FunctionShading(dictionary);
                break;
            case 2:
                result = new AxialShading(dictionary);
                break;
            case 3:
                result = new RadialShading(dictionary);
                break;
            default:
                throw new ArgumentException("Invalid shading's format");
        }
        return result;
    }

    public static DataSource createDataSource(ByteSource dataBytes, PdfCatalog destHolder, boolean interlocked) {
        return new DataSourceImpl(dataBytes, destHolder, interlocked);
    }

    /**
     * Codes 1, 4 and 8 have dedicated filters. Every other code, including 0, goes to
     * GenericStreamFilter with the code passed on.
     */
    public static StreamFilter createStreamFilter(int filterType, Stream stream) {
        StreamFilter filter;

        switch (filterType) {
            case 1:
                filter = new HexStreamFilter(stream);
                break;
            case 4:
                filter = new Base85StreamFilter(stream);
                break;
            case 8:
                filter = new RunLengthStreamFilter(stream);
                break;
            default:
                // The code is passed on unchanged, so GenericStreamFilter receives the same value
                // the switch saw, such as 2.
                filter = new GenericStreamFilter(filterType, stream);
                break;
        }
        return filter;
    }

    /**
     * Only versions 1.1 to 1.7 have checkers. 1.0, 2.0 and every PDF/A, PDF/X and PDF/UA format
     * throw SystemException.
     */
    public static PdfVersionChecker createPdfVersionChecker(PdfFormat pdfVersion) {
        switch (pdfVersion) {
            case v_1_1:
                return new PdfVersion11Checker();
            case v_1_2:
                return new PdfVersion12Checker();
            case v_1_3:
                return new PdfVersion13Checker();
            case v_1_4:
                return new PdfVersion14Checker();
            case v_1_5:
                return new PdfVersion15Checker();
            case v_1_6:
                return new PdfVersion16Checker();
            case v_1_7:
                return new PdfVersion17Checker();
            default:
                // The format constant is written into the message, so the exception names the
                // version that has no checker.
                throw new SystemException(StringHelper.format("Pdf version {0} does not supported yet.",
                        new Object[]{pdfVersion}));
        }
    }

    public static ItemIndex createOperatorWrapper(PdfString value) {
        return new ItemIndexImpl(value);
    }

    public static RectangleObject createRectangle(ContentArray array) {
        return new RectangleArray(array);
    }

    public static RectangleObject createRectangle(PdfCatalog trailer, double x, double y, double width, double height) {
        return new RectangleArray(trailer, x, y, width, height);
    }

    /**
     * The date is converted to UTC before it is stored.
     */
    public static ItemIndex createOperatorWrapper(DateTime dateTime, PdfString value) {
        return new ItemIndexImpl(dateTime.toUniversalTime(), value);
    }

    public static DestinationNode createResourceWrapper(PdfCatalog trailer) {
        return new DestinationNodeAlt(trailer);
    }

    public static DestinationNode createResourceWrapper(PdfObjectRef objectRef) {
        return new DestinationNodeAlt(objectRef);
    }

    public static SizedWriter createSizedWriter(int size) {
        return new SizedWriterImpl(size);
    }

    /**
     * A FileStream that MemoryPolicy allows to load is read into a byte array with one read call
     * and wrapped in memory. That path ignores forceToMemory and always passes true. minimize
     * selects mode 1 instead of 0 on both paths.
     */
    public static ByteSource createByteSource(Stream input, boolean forceToMemory, boolean minimize) {
        // The size test runs before any read. A stream the memory policy will not load, or any
        // stream that is not a FileStream, goes straight to the wrapping at the end.
        if (input instanceof FileStream && MemoryPolicy.getInstance().canLoadToMemory(input.getLength())) {
            try {
                // The length is cast to int for the array size, so only lengths the policy allows
                // are sized this way.
                int length = (int) input.getLength();
                byte[] buffer = new byte[length];
                input.read(buffer, 0, length);
                // The result holds only the MemoryStream, not input, so the FileStream is no
                // longer read through this ByteSource.
                MemoryStream memStream = new MemoryStream(buffer);
                if (minimize) {
                    return new ByteSourceImpl(memStream, 1, true);
                }
                return new ByteSourceImpl(memStream, 0, true);
            } catch (OutOfMemoryError e) {
                logger.log(Level.INFO, "Exception occur", e);
                // The OutOfMemoryError is rethrown unless MemoryExtender skips heavy content. In
                // that case, the original stream is wrapped below instead.
                if (!MemoryExtender.isSkipHeavyContentEnabled()) throw e;
            }
        }
        // Mode 1 with minimize and 0 otherwise. forceToMemory reaches ByteSourceImpl only on this
        // path.
        if (minimize) {
            return new ByteSourceImpl(input, 1, forceToMemory);
        }
        return new ByteSourceImpl(input, 0, forceToMemory);
    }

    /**
     * Returns null when there is no Info entry. An Info reference that does not resolve to a
     * dictionary gets an empty dictionary on the root's catalog instead.
     */
    public static DocumentInfo createDocumentInfo(DocumentBase document) {
        PdfObjectRef infoRef = document.getInfo();
        if (infoRef != null) {
            // toDictionary gives null when the reference does not lead to a dictionary. The empty
            // substitute is used only for this DocumentInfo and is not written back into the
            // document.
            PdfDictionary info = infoRef.toDictionary();
            if (info == null) {
                info = new PdfDictionary(document.getRoot());
            }
            return new DocumentInfoImpl(info);
        }
        return null;
    }

    public static DocumentInfo createDocumentInfo(PdfDictionary info) {
        return new DocumentInfoImpl(info);
    }

    public static ByteSource createByteSource(Stream input) {
        // Neither flag is set, so the result is mode 0 without forced loading.
        return createByteSource(input, false, false);
    }

    public static ByteSource createByteSource2(Stream input) {
        // Only minimize is set, which gives mode 1 on both paths of createByteSource.
        return createByteSource(input, false, true);
    }

    public static ByteSource createByteSource(Stream input, boolean forceToMemory) {
        return createByteSource(input, forceToMemory, false);
    }

    /**
     * Same as the overload above, but against the document context's own font cache.
     */
    public static FontDefinition2 createFontFromDefinition(DocumentContext context, FontDefinition definition) {
        // A one-slot array serves as tryGet's output argument.
        FontDefinition2[] ttFontHolder = new FontDefinition2[]{null};
        // needCreate is true when the document context's font cache has no entry for this
        // definition.
        boolean needCreate = !context.getFontEnvironment().getFontCache().tryGet(definition, ttFontHolder);
        FontDefinition2 ttFont = ttFontHolder[0];
        if (needCreate) {
            try {
                ttFont = FontFactory.createFont(definition);
            } catch (Exception e) {
                logger.log(Level.INFO, "Exception occur", e);
                // The failure is logged and rethrown as RuntimeException naming the font. The
                // original exception is not attached as the cause.
                throw new RuntimeException("The font object can't be created from the font: "
                        + definition.getFontName());
            }
            // A font is cached only after a successful build, so a definition that failed is tried
            // again on the next call.
            context.getFontEnvironment().getFontCache().add(definition, ttFont);
        }
        return ttFont;
    }

    /**
     * Pattern spaces are rejected. This overload also records the matching image ProcSet in
     * resources; the catalog overload below does not.
     */
    public static ImageSpec createImage(
            Resources resources,
            int width,
            int height,
            ColorSpace colorSpace,
            int bitsPerComponent,
            byte[] data) {

        // Pattern (512) is checked before the ImageXObject is built, so nothing is created for a
        // rejected space.
        if (colorSpace.getType() == 512) {
            throw new ArgumentException("Pattern color space is not permitted for images");
        }

        ImageXObject spec = new ImageXObject(resources, width, height, colorSpace,
                bitsPerComponent, data);

        // The ProcSet is added after the image is built. For Separation and DeviceN spaces, it
        // follows their alternate space.
        addImageProcSet(resources, colorSpace);
        return spec;
    }

    public static ImageSpec createImage(
            PdfCatalog trailer, int width, int height, ColorSpace colorSpace,
            int bitsPerComponent, byte[] data) {

        if (colorSpace.getType() == 512) {
            throw new ArgumentException("Pattern color space is not permitted for images");
        }

        return new ImageXObject(trailer, width, height, colorSpace,
                bitsPerComponent, data);
    }

    public static ImageSpec createImage(PdfStream stream) {
        // Wraps an existing image stream. No ProcSet is recorded and no colour space check is
        // made.
        return new ImageXObject(stream);
    }

    /**
     * Gray spaces add ImageB and color spaces ImageC, while ICCBased chooses by component count
     * and Indexed adds ImageI. Separation and DeviceN recurse into their alternate space. Pattern
     * and unlisted types throw.
     */
    public static void addImageProcSet(Resources resources, ColorSpace colorSpace) {

        switch (colorSpace.getType()) {
            case 1:
            case 16:
                addProcSet(resources, "ImageB");
                break;
            case 2:
            case 4:
            case 32:
            case 64:
                addProcSet(resources, "ImageC");
                break;
            case 128:
                // A one-component profile adds ImageB, and three or four components add ImageC.
                // These cases return instead of break, with the same effect.
                switch (colorSpace.getComponentCount()) {
                    case 1:
                        addProcSet(resources, "ImageB");
                        return;
                    default:
                        addProcSet(resources, "ImageC");
                        return;
                }
            case 256:
                addProcSet(resources, "ImageI");
                break;
            case 1024:
            case 2048: {
                SeparationColorSpace separationColorSpace =
                        TypeHelper.asType(colorSpace, SeparationColorSpace.class);
                DeviceNColorSpace deviceNColorSpace =
                        TypeHelper.asType(colorSpace, DeviceNColorSpace.class);
                // A space that is not a Separation is taken as DeviceN. A Separation with a
                // DeviceCMYK alternate, for example, recurses with type 4 and adds ImageC.
                addImageProcSet(resources, separationColorSpace == null
                        ? deviceNColorSpace.getAlternateSpace()
                        : separationColorSpace.getAlternateSpace());
                break;
            }
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * This one lock guards both the colour cache and the font cache.
     */
    private static final Object lock = new Object();

    /**
     * volatile, so a reset by resetCaches is seen by other threads. This cache is only read and
     * filled under lock.
     */
    static volatile SimpleDictionary<Integer, FontMetrics> fontCache
            = new SimpleDictionary<Integer, FontMetrics>();

    /**
     * The field is read once into a local, so a reset between the check and the return cannot
     * yield null. createFontMetrics calls this only under lock.
     */
    private static SimpleDictionary<Integer, FontMetrics> getFontCache() {
        SimpleDictionary<Integer, FontMetrics> cache = fontCache;
        if (cache == null) {
            cache = new SimpleDictionary<Integer, FontMetrics>();
            fontCache = cache;
        }
        return cache;
    }

    /**
     * Descriptor for a built-in CJK font selected by cjkFlags. The name comes from
     * CjkNameDetector, and every number comes from the shared FontMetrics for the same cjkFlags.
     */
    public static FontDescriptor createFontDescriptor(FontContract fontInfo,
                                                      int cjkFlags) {
        int fontStyle;
        FontMetrics metrics;

        // cjkFlags 3 and 7 give fontStyle 4, and every other value gives 32.
        switch (cjkFlags) {
            case 3:
            case 7:
                fontStyle = 4;
                break;
            default:
                fontStyle = 32;
                break;
        }
        // The metrics are the shared instance from createFontMetrics, built on first use for this
        // cjkFlags and reused by later descriptors.
        metrics = createFontMetrics(cjkFlags);

        /* Font bounding box */
        ContentArray boundingBox = createArray((PdfCatalog) fontInfo);
        // Each bounding-box value becomes an integer. Ascent is stored as a real, while Descent,
        // CapHeight, ItalicAngle and StemV are integers.
        for (int element : metrics.getBoundingBox()) {
            boundingBox.add(createInteger(element));
        }
        return new FontDescriptorImpl(
                fontInfo,
                createNameObject(CjkNameDetector.getFontName(cjkFlags)),
                fontStyle,
                boundingBox,
                createReal(metrics.getAscent()),
                createInteger(metrics.getDescent()),
                createInteger(metrics.getCapHeight()),
                createInteger(metrics.getItalicAngle()),
                createInteger(metrics.getStemV())
        );
    }

    /**
     * There is one FontMetrics per cjkFlags value, built on first request and shared afterwards.
     * The check and the insert run under lock, so two threads cannot build separate instances for
     * the same key. resetCaches may null the cache at any time; getFontCache then supplies a new
     * empty one.
     */
    public static FontMetrics createFontMetrics(int cjkFlags) {
        FontMetrics metrics;

        synchronized (lock) {
            // Two calls with cjkFlags 3 return the same FontMetrics, while a call with 7 builds
            // and stores a second one.
            if (!getFontCache().containsKey(cjkFlags)) {
                metrics = new FontMetrics(cjkFlags);
                getFontCache().addItem(Integer.valueOf(cjkFlags), metrics);
            } else {
                metrics = (FontMetrics) getFontCache().getItem(Integer.valueOf(cjkFlags));
            }
        }
        return metrics;
    }

    public static FontContract createType0Font(CidFont descendantFont) {
        return new Type0Font(descendantFont);
    }

    public static FontContract createTrueTypeFont(PdfCatalog trailer, String name) {
        return new PdfTrueTypeFont(trailer, name);
    }

    public static PageNodeBase createPageNode(PdfCatalog trailer) {
        return new PageNodeImpl(trailer);
    }

    public static PageNodeBase createPageNode(PdfDictionary dictionary) {
        return new PageNodeImpl(dictionary);
    }
}
