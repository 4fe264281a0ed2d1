/*
 * Builds the objects of an in-memory PDF model: null, boolean, number, name, literal and string
 * values, arrays, dictionaries, streams and indirect references, plus font descriptors, font
 * objects, XObjects, images and format converters. The two createPrimitive overloads switch on an
 * integer object type code and hand one-element wrapper arrays to private builders, where a null
 * element selects the builder's default constructor. Several typed helpers such as createArray,
 * createDictionaryValue and createStringValue go through createPrimitive. The builders for
 * strings, arrays, dictionaries, streams, indirect objects and trailer entries refuse a null
 * PdfCatalog. Fonts read from font dictionaries are cached per document object table in a static
 * weak map guarded by synchronized blocks, so repeated lookups of one font dictionary return the
 * same object while it is still reachable.
 */
package com.aspose.python.pdf.internal.factory;

import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontDescriptor;
import com.aspose.python.pdf.internal.cidfont.FontDescriptorImpl;
import com.aspose.python.pdf.internal.cidfont.MMType1Font;
import com.aspose.python.pdf.internal.cidfont.CidSystemInfoObject;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.PdfTrueTypeFont;
import com.aspose.python.pdf.internal.cidfont.Type0Font;
import com.aspose.python.pdf.internal.cidfont.Type1Font;
import com.aspose.python.pdf.internal.cidfont.Type3Font;
import com.aspose.python.pdf.internal.colorspaces.CalGrayColorSpace;
import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.colorspaces.DeviceGrayColorSpace;
import com.aspose.python.pdf.internal.colorspaces.IndexedColorSpace;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.ObjectStream;
import com.aspose.python.pdf.internal.dashing.ObjectType;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfHeaderImpl;
import com.aspose.python.pdf.internal.dashing.PdfLiteral;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.dashing.PdfTrailerEntryImpl;
import com.aspose.python.pdf.internal.dashing.TrailerSource;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.filters.Deflater;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.font.EmbeddedFontStream;
import com.aspose.python.pdf.internal.font.FontCollectionParser;
import com.aspose.python.pdf.internal.font.FontByteSource;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector;
import com.aspose.python.pdf.internal.fontenv.FontEnvironment;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.pdfa.PdfConverter;
import com.aspose.python.pdf.internal.contentfilter.PdfA1bValidator;
import com.aspose.python.pdf.internal.contentfilter.PdfA2Validator;
import com.aspose.python.pdf.internal.contentfilter.PdfA3Validator;
import com.aspose.python.pdf.internal.contentfilter.PdfA4Validator;
import com.aspose.python.pdf.internal.pdfa.PdfUaChecker;
import com.aspose.python.pdf.internal.pdfa.PdfVersionHandler;
import com.aspose.python.pdf.internal.pdfa.PdfXChecker;
import com.aspose.python.pdf.internal.resources.Resources;
import com.aspose.python.pdf.internal.streams.IccProfileWriter;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All members are static, so the class keeps no per-instance state, only the logger, the subtype
 * table and the weak font cache shared by all callers.
 */
public class PdfObjectFactory {
    /**
     * Receives the exceptions that the factory methods log at INFO level before they rethrow them
     * or, in createFontFromFile and createFontFromName, swallow them.
     */
    static final Logger logger = LoggerFactory.getLogger(PdfObjectFactory.class.getName());

    /**
     * Positions in this table are the case labels used elsewhere: getOrCreateFont switches on
     * indices 0 to 4 for font subtypes and createActionOrModel on 5 to 7 for XObject subtypes, so
     * reordering or inserting entries changes which class gets built.
     */
    static final NameTable subtypeNames = new NameTable(
            "Type0", // 0
            "TrueType", // 1
            "Type1", // 2
            "MMType1", // 3
            "Type3", // 4
            "Form", // 5
            "Image", // 6
            "PS" // 7
    );

    /**
     * A context for drawing the page (its object in the document's page tree) on the device the
     * options describe.
     */
    public static com.aspose.python.pdf.internal.render2.PageContext createContext(
            com.aspose.python.pdf.internal.apsconvert.EngineDocument document, PdfObjectRef page,
            com.aspose.python.pdf.internal.renderoptions.DeviceOptions options) {
        // The page's PdfObjectRef is mapped to its API Page by searching the owning document's
        // page collection; the document the reference reports must be an IDocument, or the cast
        // throws ClassCastException.
        com.aspose.python.pdf.Page apiPage = ((com.aspose.python.pdf.IDocument) page.getDocument()).getPages().findByPdfObject(page);
        return new com.aspose.python.pdf.internal.render2.PageContext(document, apiPage, options);
    }

    /**
     * Passes no values, so only codes whose builders accept empty input succeed (1, 3, 4, 5, 10,
     * 13); codes needing a catalog (2, 6, 7, 8, 9, 11) reach their null-catalog check and come
     * back as an ArgumentException naming the type.
     */
    public static ContentItem createPrimitive(int type) {
        return createPrimitive(type, new Object[0]);
    }

    /**
     * Type codes and the values each one reads: 1 null; 2 string from (catalog, text, Boolean hex
     * or Integer encoding index); 3 name and 4 literal from a String; 5 boolean; 6 array from
     * (catalog, Integer size or ContentItem[] items); 7 dictionary from (catalog, Boolean linked);
     * 8 indirect object from (catalog, number, generation, value); 9 stream from (catalog,
     * ImageStream); 10 real from a Double; 11 trailer entry from (catalog, XrefRegistry); 13 the
     * default header. Code 0, code 12 and any other value throw.
     */
    public static ContentItem createPrimitive(int type, Object... values) {
        try {
            ContentItem newObject;
            // A null array, as from createPrimitive(type, (Object[]) null), is refused here; the
            // catch below turns this into an ArgumentException with the type name appended.
            if (values == null) {
                throw new ArgumentNullException("params");
            }
            switch (type) {
                case 0: {
                    // Code 0 is singled out with its enum name in the message, while codes that
                    // match no case fall to the default branch's ArgumentOutOfRangeException.
                    throw new ArgumentException(StringHelper.format("Wrong primitive type: {0}",
                            new Object[]{EnumBase.getName(ObjectType.class, type)}), "type");
                }
                case 1: {
                    newObject = createNull();
                    break;
                }
                case 2: {
                    // The third value is tested twice: a Boolean fills the hex slot, an Integer
                    // fills the encoding-index slot, and a value of any other type leaves both
                    // slots null, so createStringObject then uses the two-argument PdfString
                    // constructor.
                    newObject = createStringObject(values.length > 0 ? TypeHelper.asType(values[0], PdfCatalog.class) : null,
                            values.length > 1 ? TypeHelper.asType(values[1], String.class) : null,
                            values.length > 2 && values[2] instanceof Boolean ? new Boolean[]{(Boolean) values[2]}
                                    : new Boolean[1],
                            new Integer[]{values.length > 2 && values[2] instanceof Integer
                                    ? TypeHelper.asType(values[2], Integer.class) : null});
                    break;
                }
                case 3: {
                    newObject = createNameObject(values.length > 0 ? TypeHelper.asType(values[0], String.class) : null);
                    break;
                }
                case 4: {
                    newObject = createString(values.length > 0 ? TypeHelper.asType(values[0], String.class) : null);
                    break;
                }
                case 5: {
                    // The first value is cast straight to Boolean; a value of another type raises
                    // ClassCastException, which the catch below turns into an ArgumentException.
                    // With no values the slot holds null and the default PdfBoolean is made.
                    newObject = createBoolean(values.length > 0 ? new Boolean[]{(Boolean) values[0]} : new Boolean[1]);
                    break;
                }
                case 6: {
                    // The second value is offered both as an Integer size and as a ContentItem[]
                    // of items; the private createArray uses the size whenever it is non-null, and
                    // only otherwise the items.
                    newObject = createArray(values.length > 0 ? TypeHelper.asType(values[0], PdfCatalog.class) : null,
                            values.length > 1 ? new Integer[]{TypeHelper.asType(values[1], Integer.class)}
                                    : new Integer[1],
                            values.length > 1 ? TypeHelper.asType(values[1], ContentItem[].class) : null);
                    break;
                }
                case 7: {
                    newObject = createDictionary(values.length > 0 ? TypeHelper.asType(values[0], PdfCatalog.class) : null,
                            values.length > 1 ? new Boolean[]{(Boolean) values[1]} : new Boolean[1]);
                    break;
                }
                case 8: {
                    // Number and generation are read only when exactly four values are given; with
                    // any other count both slots stay null and the private builder makes a
                    // reference that holds only the catalog. The (Integer) casts throw
                    // ClassCastException for other types.
                    newObject = createIndirectObject(values.length > 0 ? TypeHelper.asType(values[0], PdfCatalog.class) : null,
                            values.length == 4 ? new Integer[]{(Integer) values[1]} : new Integer[1],
                            values.length == 4 ? new Integer[]{(Integer) values[2]} : new Integer[1],
                            values.length == 4 ? TypeHelper.asType(values[3], ContentItem.class) : null);
                    break;
                }
                case 9: {
                    newObject = createObjectWrapper(values.length > 0 ? TypeHelper.asType(values[0], PdfCatalog.class) : null,
                            values.length > 1 ? TypeHelper.asType(values[1], ImageStream.class) : null);
                    break;
                }
                case 10: {
                    // Only a Double is accepted: createPrimitive(10, 1.5) gives a real 1.5, but
                    // createPrimitive(10, 1) passes an Integer, fails the cast and ends as an
                    // ArgumentException.
                    newObject = createReal(values.length > 0 ? new Double[]{(Double) values[0]}
                            : new Double[1]);
                    break;
                }
                case 11: {
                    newObject = createTrailerable(values.length > 0 ? TypeHelper.asType(values[0], PdfCatalog.class) : null,
                            values.length > 1 ? TypeHelper.asType(values[1], XrefRegistry.class) : null);
                    break;
                }
                // There is no case for code 12, so it falls to the default branch along with
                // unknown codes.
                case 13: {
                    newObject = createDefaultHeader();
                    break;
                }
                default: {
                    throw new ArgumentOutOfRangeException("type");
                }
            }
            return newObject;
        } catch (RuntimeException ex) {
            logger.log(Level.INFO, "Exception occur", ex);
            throw new ArgumentException(StringHelper.concat(new String[]{ex.getMessage(), ": ",
                    EnumBase.getName(ObjectType.class, type)}));
        }
    }

    /**
     * Takes the same codes as the varargs overload but no content: each builder gets the catalog
     * where it needs one and empty slots everywhere else, so every object made here has its
     * default value. Unlike the varargs overload, a failure is not logged before it is rethrown as
     * an ArgumentException.
     */
    public static ContentItem createPrimitive(int type, PdfCatalog trailer) {
        try {
            ContentItem newObject;
            // A call such as createPrimitive(7, trailer) with a PdfCatalog argument binds here
            // rather than to the varargs overload, because Java tries fixed-arity overloads first;
            // createDictionaryValue, createArray(trailer) and createStringValue(trailer) rely on
            // this.
            switch (type) {
                case 0:
                    throw new ArgumentException(StringHelper.format("Wrong primitive type: {0}",
                            new Object[]{EnumBase.getName(ObjectType.class, type)}), "type");
                case 1: {
                    newObject = createNull();
                    break;
                }
                case 2: {
                    newObject = createStringObject(trailer, null, new Boolean[1], new Integer[1]);
                    break;
                }
                case 3: {
                    newObject = createNameObject((String) null);
                    break;
                }
                case 4: {
                    // Without the cast, null would match both createString(String) and
                    // createString(Object[]) and the call would not compile; the String overload
                    // then gives an empty literal.
                    newObject = createString((String) null);
                    break;
                }
                case 5: {
                    newObject = createBoolean(new Boolean[1]);
                    break;
                }
                case 6: {
                    newObject = createArray(trailer, new Integer[1], null);
                    break;
                }
                case 7: {
                    newObject = createDictionary(trailer, new Boolean[1]);
                    break;
                }
                case 8: {
                    newObject = createIndirectObject(trailer, new Integer[1], new Integer[1], null);
                    break;
                }
                case 9: {
                    newObject = createObjectWrapper(trailer, (ImageStream) null);
                    break;
                }
                case 10: {
                    newObject = createReal(new Double[1]);
                    break;
                }
                case 11: {
                    newObject = createTrailerable(trailer, (XrefRegistry) null);
                    break;
                }
                case 13: {
                    newObject = createDefaultHeader();
                    break;
                }
                default: {
                    throw new ArgumentOutOfRangeException("type");
                }
            }
            return newObject;
        } catch (RuntimeException ex) {
            throw new ArgumentException(StringHelper.concat(new String[]{ex.getMessage(), ": ",
                    EnumBase.getName(ObjectType.class, type)}));
        }
    }

    /**
     * The header carries the version text "PDF-1.0" whatever the document; code 13 of both
     * createPrimitive overloads lands here.
     */
    public static ContentItem createDefaultHeader() {
        return new PdfHeaderImpl("PDF-1.0");
    }

    /**
     * A null in the single slot means no value was given, which selects PdfBoolean's default
     * constructor instead of a chosen true or false.
     */
    private static ContentItem createBoolean(Boolean[] value) {
        ContentItem newObject;
        if (value[0] != null) {
            newObject = new PdfBoolean(value[0].booleanValue());
        } else {
            newObject = new PdfBoolean();
        }
        return newObject;
    }

    /**
     * Only a String first element is used as the text; an empty array or an element of any other
     * type, including null, gives the empty literal. The array itself must not be null, or
     * value.length throws NullPointerException.
     */
    public static ContentItem createString(Object[] value) {
        PdfLiteral newObject;
        if (value.length == 0 || !(value[0] instanceof String)) {
            newObject = new PdfLiteral();
        } else {
            newObject = new PdfLiteral(value[0].toString());
        }
        return newObject;
    }

    /**
     * A null argument gives the same empty literal as PdfLiteral's no-argument constructor.
     */
    public static ContentItem createString(String value) {
        PdfLiteral newObject;
        if (value == null) {
            newObject = new PdfLiteral();
        } else {
            newObject = new PdfLiteral(value);
        }
        return newObject;
    }

    /**
     * Same rule as createString(Object[]): the first element becomes the name only if it is a
     * String; otherwise PdfName2's default constructor is used.
     */
    public static PdfName2 createName(Object... value) {
        PdfName2 newObject;
        if (value.length == 0 || !(value[0] instanceof String)) {
            newObject = new PdfName2();
        } else {
            newObject = new PdfName2((String) value[0]);
        }
        return newObject;
    }

    /**
     * A null value selects the default constructor instead of being passed on to PdfName2.
     */
    public static PdfName2 createNameObject(String value) {
        PdfName2 newObject;
        if (value == null) {
            newObject = new PdfName2();
        } else {
            newObject = new PdfName2(value);
        }
        return newObject;
    }

    /**
     * The PDF null object is represented by a PdfEmptyObject; code 1 of both createPrimitive
     * overloads lands here.
     */
    public static ContentItem createNull() {
        return new PdfEmptyObject();
    }

    public static PdfBoolean createBoolean(boolean value) {
        return new PdfBoolean(value);
    }

    /**
     * Number and generation are used only as a pair: if either slot is null, the reference is
     * built from the catalog alone and the value argument is dropped. A null catalog is refused
     * before anything is built.
     */
    private static PdfObjectRef createIndirectObject(PdfCatalog objectTrailer, Integer[] number, Integer[] n,
                                                     ContentItem value) {
        PdfObjectRef newObject;
        if (objectTrailer == null) {
            throw new ArgumentException("Need trailed to create Object");
        }

        if (number[0] != null && n[0] != null) {
            newObject = new PdfReference(objectTrailer, number[0].intValue(), n[0].intValue(), value);
        } else {
            newObject = new PdfReference(objectTrailer);
        }
        return newObject;
    }

    /**
     * Builds a reference to the object number and generation with no value and without the checks
     * of the four-argument overload.
     */
    public static PdfObjectRef createIndirectObject(PdfCatalog objectTrailer, int number, int n) {
        return new PdfReference(objectTrailer, number, n);
    }

    public static PdfObjectRef createIndirectObject(PdfCatalog objectTrailer, int number, int n, ContentItem value) {
        // A value that is itself indirect is refused, so a reference made here never wraps another
        // reference.
        if (value.isIndirect()) {
            throw new ArgumentException("value can't be IPdfObject");
        }
        PdfReference indirectObject = new PdfReference(objectTrailer, number, n, value);
        // When the value converts to a stream, that stream is given the new reference, so it knows
        // the indirect object it is stored as; createStream with packed set and createObjectStream
        // use this to attach their streams.
        if (value.toStream() != null) {
            TypeHelper.asType(value.toStream(), PdfStream.class).setReference(indirectObject);
        }
        return indirectObject;
    }

    /** Makes the value the indirect object of the number in the catalog's document and returns the reference to it. */
    public static PdfObjectRef createReference(PdfCatalog catalog, int objectNumber, int generation, ContentItem value) {
        // The value is stored under the number and generation in the catalog's registry first;
        // then a reference over that registry with the same pair is built and set as the value's
        // owner.
        catalog.getRegistry().setObject(objectNumber, generation, value);
        PdfObjectRef reference = new PdfReference(catalog.getRegistry(), objectNumber, generation);
        value.setOwner(reference);
        return reference;
    }

    /** The number tree (a structure tree's ParentTree) whose root the reference points at. */
    public static DestinationNode openNumberTree(PdfObjectRef reference) {
        return new DestinationNode(reference);
    }

    /** A new, empty number tree: an indirect dictionary whose Nums array is empty. */
    public static PdfObjectRef createNumberTreeRoot(PdfCatalog catalog) {
        // The dictionary and its empty Nums array share the catalog; the root takes the registry's
        // next object number with generation 0 and is stored through createReference.
        PdfDictionary root = createDictionary(catalog);
        root.set("Nums", createArray(catalog));
        return createReference(catalog, catalog.getRegistry().nextObjectNumber(), 0, root);
    }

    /** A PDF writer over the stream (the linearized writer's passes). */
    public static com.aspose.python.pdf.internal.epub.PdfWriter createWriter(com.aspose.python.pdf.internal.ms.System.IO.Stream stream) {
        return new com.aspose.python.pdf.internal.epub.PdfWriter(stream);
    }

    public static com.aspose.python.pdf.internal.epub.PdfWriter createMemoryWriter(com.aspose.python.pdf.internal.ms.System.IO.MemoryStream stream) {
        // A MemoryStream is a Stream, so this only narrows the accepted argument and delegates to
        // createWriter.
        return createWriter(stream);
    }

    /** What writes a value as it stands in a dictionary, its references under their objects' numbers. */
    public static com.aspose.python.pdf.internal.serializer.ObjectSerializer createDictionaryValueWriter() {
        // Returns the serializer's shared instance instead of building a new one on each call.
        return com.aspose.python.pdf.internal.serializer.ObjectSerializer.getInstance();
    }

    /**
     * Wraps an existing reference as an ObjectStream; unlike createObjectStream, it adds no stream
     * or dictionary entries and takes no object number.
     */
    public static ObjectStream createReference(PdfObjectRef reference) {
        return new ObjectStream(reference);
    }

    /**
     * The number parameter is an output slot: its first element receives the object number taken
     * for the new stream, so the array needs at least one element.
     */
    public static ObjectStream createObjectStream(PdfCatalog trailer, int[] number) {
        PdfStream stream = createStream(trailer);
        PdfDictionary dictionary = stream.toDictionary();
        // Type is set through createPrimitive code 3, giving the name ObjStm; N (the count of
        // objects held) and First (the byte offset of the first one) start at 0 for the empty
        // stream.
        dictionary.set("Type", createPrimitive(3, new Object[]{"ObjStm"}));
        dictionary.set("N", createInteger(0));
        dictionary.set("First", createInteger(0));

        // The stream is passed as its own catalog to createIndirectObject, which also gives the
        // stream its reference before the ObjectStream wraps that reference.
        number[0] = trailer.getRegistry().nextObjectNumber();
        PdfObjectRef reference = createIndirectObject(stream, number[0], 0, stream);
        return new ObjectStream(reference);
    }

    /**
     * Argument priority: a null text gives an empty string even if hex or an encoding index is
     * set; with neither slot set, the plain constructor is used; when both are set, the hex flag
     * wins and the encoding index is not used.
     */
    private static ContentItem createStringObject(PdfCatalog trailerable, String value,
                                                   Boolean[] hex, Integer[] encodingIndex) {
        ContentItem newObject;
        if (trailerable == null) {
            throw new ArgumentException("Need trailer to create String");
        }
        if (value == null) {
            newObject = new PdfString(trailerable);
        } else if (hex[0] == null && encodingIndex[0] == null) {
            newObject = new PdfString(trailerable, value);
        } else {
            if (hex[0] != null) {
                newObject = new PdfString(trailerable, value, hex[0].booleanValue());
            } else {
                newObject = new PdfString(trailerable, value, encodingIndex[0].intValue());
            }
        }
        return newObject;
    }

    public static PdfString createStringValue(String value, PdfCatalog trailer) {
        // Goes through the varargs createPrimitive with code 2, so a null trailer surfaces as an
        // ArgumentException naming the type.
        return createPrimitive(2, new Object[]{trailer, value}).toPdfString();
    }

    public static PdfString createStringValue(String value, CodePageEncoding encoding, PdfCatalog trailer) {
        return createPrimitive(2, trailer, value, encoding).toPdfString();
    }

    public static PdfString createStringValue(PdfCatalog trailer) {
        // With only the catalog, this binds to the fixed-arity createPrimitive, giving a PdfString
        // with no text.
        return createPrimitive(2, trailer).toPdfString();
    }

    public static PdfString createStringValue(String value, PdfCatalog trailer, boolean hex) {
        // Calls the constructor directly, so the null-catalog check of createStringObject is not
        // applied here.
        return new PdfString(trailer, value, hex);
    }

    public static PdfString createStringValue(String value, PdfCatalog trailer, Boolean hex,
                                                   Integer encodingIndex) {
        // The boxed hex flag and index are unboxed, so a null for either throws
        // NullPointerException; the last constructor argument is always true here.
        return new PdfString(trailer, value, hex.booleanValue(), encodingIndex.intValue(), true);
    }

    public static PdfString createStringValue(String value, PdfCatalog trailer, boolean hex,
                                                   int encodingIndex, boolean forceHex) {
        // All five values go straight to the constructor, forceHex included.
        return new PdfString(trailer, value, hex, encodingIndex, forceHex);
    }

    public static PdfDictionary createDictionaryValue(PdfCatalog trailer) {
        // Code 7 with only a catalog leaves the linked slot null, so the dictionary is made with
        // the one-argument PdfDictionary constructor.
        return createPrimitive(7, trailer).toDictionary();
    }

    /**
     * The linked flag is passed on only when its slot is set; a null slot uses the constructor
     * without it.
     */
    public static ContentItem createDictionary(PdfCatalog trailer, Boolean[] linked) {
        ContentItem newObject;
        if (trailer == null) {
            throw new ArgumentException("Need trailer to create dictionary.");
        }
        if (linked[0] != null) {
            newObject = new PdfDictionary(trailer, linked[0].booleanValue());
        } else {
            newObject = new PdfDictionary(trailer);
        }
        return newObject;
    }

    /**
     * A null slot gives PdfNumber's default constructor rather than a value passed explicitly.
     */
    private static ContentItem createReal(Double[] value) {
        ContentItem newObject;
        if (value[0] != null) {
            newObject = new PdfNumber(value[0].doubleValue());
        } else {
            newObject = new PdfNumber();
        }
        return newObject;
    }

    /**
     * One element is read as the catalog, two as the catalog and the linked flag; the casts throw
     * ClassCastException for other types, and any other length, including zero, is refused with an
     * ArgumentException.
     */
    public static ContentItem createDictionary(Object[] values) {
        ContentItem newObject;
        if (values.length == 1) {
            newObject = new PdfDictionary((PdfCatalog) values[0]);
        } else if (values.length == 2) {
            newObject = new PdfDictionary((PdfCatalog) values[0], ((Boolean) values[1]).booleanValue());
        } else {
            throw new ArgumentException("Need trailer to create dictioanry.");
        }
        return newObject;
    }

    /**
     * A ContentItem argument gives an empty number; its value is not read. Only Integer, Long,
     * Double and Float are converted. Any other type, or no argument at all, also gives an empty
     * number.
     */
    public static PdfNumber createNumber(Object... values) {
        PdfNumber newObject;
        if (values.length > 0) {
            Object o = values[0];
            if (TypeHelper.isType(o, ContentItem.class)) {
                newObject = new PdfNumber();
            } else if (TypeHelper.isType(o, Integer.class)) {
                newObject = new PdfNumber(((Integer) o).intValue());
            } else if (TypeHelper.isType(o, Long.class)) {
                newObject = new PdfNumber(((Long) o).longValue());
            } else if (TypeHelper.isType(o, Double.class)) {
                newObject = new PdfNumber(TypeHelper.unbox(o, double.class).doubleValue());
            } else if (TypeHelper.isType(o, Float.class)) {
                newObject = new PdfNumber(((Float) o).floatValue());
            } else {
                newObject = new PdfNumber();
            }
        } else {
            newObject = new PdfNumber();
        }
        return newObject;
    }

    // The names the font classes create values by.

    public static PdfName2 newName(String value) {
        return createNameObject(value);
    }

    public static PdfNumber newNumber(int value) {
        return createInteger(value);
    }

    public static ContentArray newArray(PdfCatalog trailer) {
        return createArray(trailer);
    }

    public static PdfDictionary createDictionary(PdfCatalog trailer) {
        // Same as createDictionaryValue: an unlinked dictionary made through createPrimitive code
        // 7.
        return createDictionaryValue(trailer);
    }

    public static PdfDictionary newDictionary(PdfCatalog trailer) {
        return createDictionaryValue(trailer);
    }

    public static PdfObjectRef newObjectRef(PdfCatalog trailer, int number, int generation) {
        // Uses the three-argument createIndirectObject, so no value is attached and no checks are
        // made.
        return createIndirectObject(trailer, number, generation);
    }

    public static PdfObjectRef newIndirectObject(PdfCatalog trailer, int number, int generation, ContentItem value) {
        // Goes through the checked overload: an indirect value is refused and a stream value gets
        // the new reference.
        return createIndirectObject(trailer, number, generation, value);
    }

    public static PdfNumber createInteger(int value) {
        return new PdfNumber(value);
    }

    public static PdfNumber createReal(double real) {
        return new PdfNumber(real);
    }

    public static PdfNumber createLong(long value) {
        return new PdfNumber(value);
    }

    /**
     * With a source, the stream is built over that ImageStream; without one, an empty stream is
     * made. Either way a catalog is required.
     */
    public static PdfStream createObjectWrapper(PdfCatalog trailer, ImageStream stream) {
        PdfStream newObject;
        if (trailer == null) {
            throw new ArgumentException("Need trailer to create Stream.");
        }
        if (stream != null) {
            newObject = new PdfStream(trailer, stream);
        } else {
            newObject = new PdfStream(trailer);
        }
        return newObject;
    }

    /** The decoder of the image XObject the stream holds. */
    public static com.aspose.python.pdf.internal.engine.ImageEngine createImageEngine(PdfStream image) {
        return new com.aspose.python.pdf.internal.engine.ImageEngine(image);
    }

    public static PdfStream createStream(PdfCatalog trailer) {
        // Filter code 0 with no bytes: the stream starts empty over a fresh dictionary and, unlike
        // the four-argument overload, the bytes pass through no encoder.
        return createObjectWrapper(trailer, createStreamFromBytes(FilterFactory.create(0),
                createDictionaryValue(trailer), new byte[0]));
    }

    public static PdfStream createStream(PdfCatalog trailer, int filterType, byte[] value) {
        return createStream(trailer, filterType, value, false);
    }

    public static PdfStream createStream(PdfCatalog trailer, int filterType, byte[] value, boolean packed) {
        // The same filterType code goes to both factories: DeflaterFactory gives the encoder
        // applied to the bytes here, and FilterFactory gives the FilterType passed along with
        // them, so callers pass raw bytes and the stream holds them encoded.
        Deflater filter = DeflaterFactory.create(filterType);
        PdfStream ret = createObjectWrapper(trailer, createStreamFromBytes(FilterFactory.create(filterType),
                createDictionaryValue(trailer), filter.encode(value)));
        // When packed, the stream is registered under the registry's next object number with
        // generation 0; the returned reference is not kept here, but the four-argument
        // createIndirectObject has already set it on the stream.
        if (packed) {
            createIndirectObject(trailer, trailer.getRegistry().nextObjectNumber(), 0, ret);
        }
        return ret;
    }

    public static ImageStream createStreamFromBytes(FilterType type, PdfDictionary dictionary,
                                                    byte[] data) {
        // The bytes are wrapped in a MemoryStream, and the resulting IccProfileWriter is what
        // createObjectWrapper builds a PdfStream over.
        return new IccProfileWriter(type, dictionary, new MemoryStream(data));
    }

    public static ContentArray createArray(PdfCatalog trailer) {
        // Binds to the fixed-arity createPrimitive code 6, which with no size or items makes an
        // empty PdfArray; the typed createArray overloads below all start from this.
        return createPrimitive(6, trailer).toArray();
    }

    /**
     * A given size takes precedence over items; items are used only when the size slot is null,
     * and with neither an empty array is made.
     */
    private static ContentItem createArray(PdfCatalog trailer, Integer[] size,
                                            ContentItem[] items) {
        ContentItem newObject;
        if (trailer == null) {
            throw new ArgumentException("Need trailer to create Array.");
        }

        if (size[0] != null) {
            newObject = new PdfArray(trailer, size[0].intValue());
        } else if (items != null) {
            newObject = new PdfArray(trailer, items);
        } else {
            newObject = new PdfArray(trailer);
        }
        return newObject;
    }

    public static ContentArray createArray(PdfCatalog trailer, double[] values) {
        ContentArray newObject = createArray(trailer);
        // Each double becomes a real PdfNumber, appended in input order; an empty input gives an
        // empty array.
        for (double value : values) {
            newObject.add(createReal(value));
        }
        return newObject;
    }

    public static ContentArray createArray(PdfCatalog trailer, Double[] values) {
        ContentArray newObject = createArray(trailer);
        // Each element is unboxed, so a null element throws NullPointerException part way through,
        // after the earlier elements were already added.
        for (Double value : values) {
            newObject.add(createReal(value.doubleValue()));
        }
        return newObject;
    }

    public static ContentArray createArray(PdfCatalog trailer, GenericList2<ContentItem> values) {
        ContentArray newObject = createArray(trailer);
        Iterator iterator = values.iterator();

        while (iterator.hasNext()) {
            ContentItem item = (ContentItem) iterator.next();
            // Null entries are skipped rather than added, so the array can be shorter than the
            // list: for example, [a, null, b] gives [a, b].
            if (item != null && TypeHelper.isType(item, ContentItem.class)) {
                newObject.add(item);
            }
        }
        return newObject;
    }

    public static <T extends ContentItem> ContentArray createArray(PdfCatalog trailer, T[] values) {
        // Null elements are skipped the same way; the generic bound lets an array of any
        // ContentItem subtype, such as PdfName2[], be passed.
        ContentArray newObject = createArray(trailer);

        for (ContentItem value : values) {
            if (value != null) {
                newObject.add(value);
            }
        }
        return newObject;
    }

    private static ContentItem createTrailerable(PdfCatalog trailer, XrefRegistry registry) {
        // Only the catalog is required; the registry may be null, as the fixed-arity
        // createPrimitive(11, trailer) passes it.
        if (trailer == null) {
            throw new ArgumentException("ITrailerable requared.");
        }

        return new PdfTrailerEntryImpl(registry, trailer);
    }

    public static Resources createResources(PdfDictionary dictionary) {
        return new ResourcesImpl(dictionary);
    }

    public static Resources createResources(PdfCatalog trailer) {
        return new ResourcesImpl(trailer);
    }

    /**
     * The fonts of a Resources dictionary (such as an appearance stream's), in the document its
     * objects belong to.
     */
    public static com.aspose.python.pdf.internal.content2.FontResourceData createFontResource(PdfDictionary resources) {
        // A dictionary with no registry still gets font resource data, but with a null document.
        XrefRegistry registry = resources.getRegistry();
        return new com.aspose.python.pdf.internal.content2.FontResourceData(createResources(resources),
                registry == null ? null : registry.getDocument());
    }

    /**
     * The XObject a stream holds, by its Subtype (subtypeNames 5 to 7): Form -> FormXObject over the
     * resources (GenericXObject when it has a Subtype2), Image -> ImageXObject, PS -> GenericXObject;
     * any other Subtype, or none, is an ArgumentException.
     */
    public static com.aspose.python.pdf.internal.xobjects.XObject createActionOrModel(PdfStream model,
            com.aspose.python.pdf.internal.content2.FontResourceData resources) {
        if (model == null) {
            throw new ArgumentNullException("model");
        }
        // A stream without Subtype is refused before any lookup, so the find("Subtype") below
        // reads an existing entry.
        if (!model.containsKey("Subtype")) {
            throw new ArgumentException("Invalid model's format");
        }
        // The Subtype name's position in subtypeNames picks the XObject class; the font names at
        // positions 0 to 4 fall to the default branch and are refused like unknown names.
        switch (subtypeNames.indexOf(model.getDictionary().find("Subtype").toName().getName())) {
            case 5: // Form
                // A Form that also carries Subtype2 is wrapped as a GenericXObject instead of a
                // FormXObject, and the resources are then not used.
                if (model.containsKey("Subtype2")) {
                    return new com.aspose.python.pdf.internal.xobjects.GenericXObject(model);
                }
                return new com.aspose.python.pdf.internal.xobjects.FormXObject(model, resources.getResources());
            case 6: // Image
                return new com.aspose.python.pdf.internal.images.ImageXObject(model);
            case 7: // PS
                return new com.aspose.python.pdf.internal.xobjects.GenericXObject(model);
            default:
                throw new ArgumentException("Invalid model's format");
        }
    }

    /** The raster of a decoded image with its masks (rasters.Raster.create). */
    public static com.aspose.python.pdf.internal.rasters.Raster createRaster(com.aspose.python.pdf.internal.images.DecodableImage image,
            int colorMode, int width, int height, int resolution, com.aspose.python.pdf.internal.masks.ImageMask imageMask,
            com.aspose.python.pdf.internal.masks.AlphaMask alphaMask, com.aspose.python.pdf.internal.masks.SoftMask softMask,
            boolean grayscale, double maskScaleX, double maskScaleY) {
        return com.aspose.python.pdf.internal.rasters.Raster.create(image, colorMode, width, height, resolution, imageMask,
                alphaMask, softMask, grayscale, maskScaleX, maskScaleY);
    }

    /** A new image XObject of the samples in the colour space; a Pattern space (type 512) is refused. */
    public static com.aspose.python.pdf.internal.images.ImageXObject createImage(PdfCatalog catalog, int width, int height,
            com.aspose.python.pdf.internal.colorspaces.ColorSpace colorSpace, int bitsPerComponent, byte[] data) {
        if (colorSpace.getType() == 512) {
            throw new ArgumentException("Pattern color space is not permitted for images");
        }
        return new com.aspose.python.pdf.internal.images.ImageXObject(catalog, width, height, colorSpace, bitsPerComponent, data);
    }

    /** The attributes of a transparency group dictionary (a form XObject's Group). */
    public static com.aspose.python.pdf.internal.itemindex.GroupAttributes createFontWrapper2(PdfDictionary group) {
        return new com.aspose.python.pdf.internal.itemindex.GroupAttributes(group);
    }

    /** The pattern of a Pattern resource: a PdfTilingPattern for PatternType 1. */
    public static com.aspose.python.pdf.internal.patterns.PdfPattern createPattern(PdfObjectRef ref) {
        return com.aspose.python.pdf.internal.patterns.PdfPattern.create(ref);
    }

    /**
     * Mode 1 is answered from the Indexed base: an IndexedColorSpace whose base space has type 2
     * gives 2, and anything else, including a non-indexed space, gives 0. For any other mode, a
     * DeviceGray or CalGray space gives 1 and every other space gives 2; for example, mode 0 with
     * DeviceGray returns 1.
     */
    public static int getImageColorMode(ColorSpace colorSpace, int mode) {
        if (mode == 1) {
            IndexedColorSpace indexed = TypeHelper.asType(colorSpace, IndexedColorSpace.class);
            if (indexed != null && indexed.getBaseSpace() != null && indexed.getBaseSpace().getType() == 2) {
                return 2;
            }
            return 0;
        }
        return TypeHelper.isType(colorSpace, DeviceGrayColorSpace.class)
                || TypeHelper.isType(colorSpace, CalGrayColorSpace.class) ? 1 : 2;
    }

    public static int getSmaskColorMode(ColorSpace colorSpace, int mode) {
        // Only the mode decides here: 1 gives 3 and any other mode gives 4; the colour space is
        // not read.
        if (mode == 1) {
            return 3;
        }
        return 4;
    }

    public static int getStencilColorMode(ColorSpace colorSpace, int mode) {
        // Always 4, whatever the colour space and mode; the pattern and shading variants below
        // return the same.
        return 4;
    }

    public static int getPatternColorMode(ColorSpace colorSpace, int mode) {
        return 4;
    }

    public static int getShadingColorMode(ColorSpace colorSpace, int mode) {
        return 4;
    }

    public static String removeSpaces(String value) {
        // Only the space character is removed, for example "Times New Roman" becomes
        // "TimesNewRoman"; tabs and other whitespace stay, and null is returned as is.
        if (value != null) {
            return StringHelper.replace(value, " ", StringHelper.Empty);
        }
        return value;
    }

    public static FontDescriptor createFontDescriptor(FontContract fontInfo,
                                                      PdfObjectRef fontFile2Ref) {
        return new FontDescriptorImpl(fontInfo, fontFile2Ref);
    }

    public static FontContract createType1Font(PdfCatalog doc, int type) {
        return new Type1Font(doc, type);
    }

    public static FontContract createType1Font(PdfObjectRef fontRef) {
        return new Type1Font(fontRef);
    }

    public static FontDescriptor createFontDescriptor(FontContract fontInfo,
                                                      String fileName, String fontName) {
        // The named face is looked up in the file and cast to TrueTypeFont; createFontFromName
        // throws when no face matches.
        return createFontDescriptor((TrueTypeFont) createFontFromName(fileName, fontName), fontInfo);
    }

    public static FontDescriptor createFontDescriptor(FontContract fontInfo, String fileName, int offset) {
        // The offset indexes the faces the collection parser finds in the file, counted from 0; an
        // offset past the last face throws ArrayIndexOutOfBoundsException before any font is
        // built.
        FontDefinition definition = new FontCollectionParser(
                new EmbeddedFontStream(fileName)).getFonts()[offset];
        TrueTypeFont ttFont;
        try {
            // A failed build, or a face that is not a TrueTypeFont, is logged and replaced by a
            // RuntimeException naming the file, without the original cause.
            ttFont = (TrueTypeFont) FontFactory.createFont(definition);
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException("The font can't be created from the file: " + fileName);
        }

        return createFontDescriptor(ttFont, fontInfo);
    }

    public static FontDescriptor createFontDescriptor(FontContract fontInfo, String fileName) {
        // createFontFromFile swallows its errors and returns null, so this null test is where a
        // bad file surfaces as an exception.
        FontDefinition2 font = createFontFromFile(fileName);
        if (font == null) {
            throw new RuntimeException("The font can't be created from the file: " + fileName);
        }
        return createFontDescriptor((TrueTypeFont) font, fontInfo);
    }

    /**
     * Bounding box, ascent, descent and cap height are converted from font design units to a 1000-unit
     * scale: value / unitsPerEm * 1000, truncated toward zero by the int cast. Example: a
     * descender of -434 with unitsPerEm 2048 gives -211.9, stored as -211. unitsPerEm is masked to
     * an unsigned long so that a header value with the top bit set stays positive.
     */
    public static FontDescriptor createFontDescriptor(TrueTypeFont ttFont, FontContract fontInfo) {
        // The FontContract must also be a PdfCatalog, since the bounding box array is created with
        // it as the catalog; otherwise the cast throws ClassCastException.
        ContentArray boundingBox = createArray((PdfCatalog) fontInfo);

        // Entries follow the PDF FontBBox order xMin, yMin, xMax, yMax, each taken from the head
        // table and scaled to 1000 units per em.
        boundingBox.addItems(new ContentItem[]{
                createInteger((int) ((double) ttFont.getTables().getHeadTable().getBoundingBox().getXMin()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0)),
                createInteger((int) ((double) ttFont.getTables().getHeadTable().getBoundingBox().getYMin()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0)),
                createInteger((int) ((double) ttFont.getTables().getHeadTable().getBoundingBox().getXMax()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0)),
                createInteger((int) ((double) ttFont.getTables().getHeadTable().getBoundingBox().getYMax()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0))});

        // Ascent comes from the hhea table, while descent and cap height come from the OS/2 table;
        // all three are divided by the head table's unitsPerEm.
        PdfNumber ascent = createInteger(
                (int) ((double) ttFont.getTables().getHheaTable().getAscender()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0));
        PdfNumber descent = createInteger(
                (int) ((double) ttFont.getTables().getOs2Table().getDescender()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0));
        PdfNumber capHeight = createInteger(
                (int) ((double) ttFont.getTables().getOs2Table().getCapHeight()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0));

        // The descriptor's FontName is the font's name with spaces removed, stored as a PDF name.
        PdfName2 fontName = createNameObject(removeSpaces(ttFont.getFontName()));

        // 32 is the Nonsymbolic bit of the PDF font descriptor flags; the italic angle is copied
        // as a real, and the last value is the integer 0.
        return new FontDescriptorImpl(
                fontInfo,
                fontName,
                32,
                boundingBox,
                ascent,
                descent,
                capHeight,
                createReal(ttFont.getItalicAngle()),
                createInteger(0)
        );
    }

    /**
     * Gives the same values as the two-argument overload, except that each scaled value becomes an
     * int through TypeHelper.castToInt with code 14 instead of a plain cast, and the flags depend
     * on the flag argument.
     */
    public static FontDescriptor createFontDescriptor(
            TrueTypeFont ttFont, FontContract fontInfo, boolean flag) {
        ContentArray boundingBox = createArray((PdfCatalog) fontInfo);

        boundingBox.addItems(new ContentItem[]{
                createInteger(TypeHelper.castToInt(Double.valueOf((double) ttFont.getTables().getHeadTable().getBoundingBox().getXMin()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0), 14)),
                createInteger(TypeHelper.castToInt(Double.valueOf((double) ttFont.getTables().getHeadTable().getBoundingBox().getYMin()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0), 14)),
                createInteger(TypeHelper.castToInt(Double.valueOf((double) ttFont.getTables().getHeadTable().getBoundingBox().getXMax()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0), 14)),
                createInteger(TypeHelper.castToInt(Double.valueOf((double) ttFont.getTables().getHeadTable().getBoundingBox().getYMax()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0), 14))});

        PdfNumber ascent = createInteger(TypeHelper.castToInt(Double.valueOf(
                (double) ttFont.getTables().getHheaTable().getAscender()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0), 14));
        PdfNumber descent = createInteger(TypeHelper.castToInt(Double.valueOf(
                (double) ttFont.getTables().getOs2Table().getDescender()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0), 14));
        PdfNumber capHeight = createInteger(TypeHelper.castToInt(Double.valueOf(
                (double) ttFont.getTables().getOs2Table().getCapHeight()
                        / (ttFont.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) * 1000.0), 14));

        PdfName2 fontName = createNameObject(removeSpaces(ttFont.getFontName()));

        // A true flag gives 4, the Symbolic bit of the PDF font flags; false gives 32, the
        // Nonsymbolic bit.
        return new FontDescriptorImpl(
                fontInfo,
                fontName,
                (flag ? 4 : 32),
                boundingBox,
                ascent,
                descent,
                capHeight,
                createReal(ttFont.getItalicAngle()),
                createInteger(0)
        );
    }

    public static FontDefinition2 createFontFromName(String fileName, String fontName) {
        // The file is parsed as a font collection, and each face's name is compared with fontName
        // by ordinal, case-sensitive equality.
        EmbeddedFontStream thisStream = new EmbeddedFontStream(fileName);
        FontCollectionParser parser = new FontCollectionParser(thisStream);
        TrueTypeFont ttFont = null;
        // The loop does not stop at a match, so when several faces share the name, the last one
        // that builds is returned.
        for (FontDefinition definition : parser.getFonts()) {
            if (StringHelper.equalsOrdinal(definition.getFontName(), fontName)) {
                try {
                    // A matching face that fails to build, or that is not a TrueTypeFont, is only
                    // logged; the search goes on as if that face had not matched.
                    ttFont = (TrueTypeFont) FontFactory.createFont(definition);
                } catch (Exception e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
        // With no usable match, the method ends in an ArgumentException.
        if (ttFont == null) {
            throw new ArgumentException("Font collection doesn't contain font with name " +
                    "queal fontName.");
        }
        return ttFont;
    }

    public static FontDefinition2 createFontFromFile(String fileName) {
        FontByteSource source = new EmbeddedFontStream(fileName);
        // The file is always read as TTF, whatever its actual format.
        FontDefinition definition = new FontDefinition(FontFormat.TTF, source);

        try {
            // Any failure returns null after logging, so callers must test the result, as
            // createFontDescriptor(fontInfo, fileName) does.
            return FontFactory.createFont(definition);
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
            return null;
        }
    }

    public static FontDefinition2 createFontFromDefinition(FontDefinition definition) {
        // One-element holder: tryGet writes the cached font into it, and its return value tells
        // whether one was found.
        FontDefinition2[] ttFontHolder = new FontDefinition2[]{null};
        // This lookup uses the font cache reached through FontEnvironment.getInstance(), not the
        // per-document cache of PDF fonts further down.
        boolean needCreate = !FontEnvironment.getInstance().getFontCache().tryGet(definition, ttFontHolder);
        FontDefinition2 ttFont = ttFontHolder[0];
        // On a miss, the font is built and then added; if building throws, nothing is added and a
        // RuntimeException naming the font is thrown, so the next call tries again.
        if (needCreate) {
            try {
                ttFont = FontFactory.createFont(definition);
            } catch (Exception e) {
                logger.log(Level.INFO, "Exception occur", e);
                throw new RuntimeException("The font object can't be created from the font: "
                        + definition.getFontName());
            }
            FontEnvironment.getInstance().getFontCache().add(definition, ttFont);
        }
        return ttFont;
    }

    /** A new CIDSystemInfo for the Identity character collection (Adobe, Identity, 0). */
    public static CidSystemInfoObject newCidSystemInfo(PdfCatalog catalog) {
        return createCidSystemInfo(catalog, "Adobe", "Identity", 0);
    }

    public static CidSystemInfoObject createCidSystemInfo(PdfCatalog catalog, String registry, String ordering,
                                                          int supplement) {
        return new CidSystemInfoObject(catalog, registry, ordering, supplement);
    }

    /** A font dictionary's CIDSystemInfo entry (direct or through a reference); null when it is no dictionary. */
    public static CidSystemInfoObject readCidSystemInfo(PdfCatalog catalog, ContentItem value) {
        // One level of indirection is followed, so a reference to the CIDSystemInfo dictionary is
        // read the same as the dictionary itself.
        if (value != null && value.isIndirect()) {
            value = value.asIndirect().getValue();
        }
        PdfDictionary dictionary = value == null ? null : value.toDictionary();
        return dictionary == null ? null : new CidSystemInfoObject(dictionary);
    }

    public static FontDefinition createFontDefinition(String fontName) {
        return FontCatalog.getInstance().findDefinition(fontName, true);
    }

    /**
     * The PDF fonts built for each document's font dictionaries, by the document's object table
     * (weakly, so a closed document's fonts go with it). A font is held weakly too: one that nobody
     * holds any more is built again on the next request.
     */
    private static final Map<XrefRegistry, Map<Integer, WeakReference<FontContract>>> pdfFontCaches =
            new WeakHashMap<XrefRegistry, Map<Integer, WeakReference<FontContract>>>();

    private static Map<Integer, WeakReference<FontContract>> getPdfFontCache(PdfCatalog document) {
        // The outer map is locked while the per-registry map is looked up or created, so two
        // threads asking for the same registry get the same inner map.
        synchronized (pdfFontCaches) {
            // Keyed by document.getRegistry() rather than by the catalog itself, so a caller
            // passing a PdfObjectRef, as getOrCreateFont does, shares the map of whatever registry
            // that reference reports.
            Map<Integer, WeakReference<FontContract>> cache = pdfFontCaches.get(document.getRegistry());
            if (cache == null) {
                // The inner map is a plain HashMap; each access to it in this class synchronizes
                // on the map itself.
                cache = new HashMap<Integer, WeakReference<FontContract>>();
                pdfFontCaches.put(document.getRegistry(), cache);
            }
            return cache;
        }
    }

    /**
     * The font the document of the reference has cached under the key (object number * 10000 +
     * generation), into font[0] when it is a FontBase; true when the cache holds one.
     */
    public static boolean tryGetCachedFont(PdfCatalog document, Integer key, FontBase[] font) {
        Map<Integer, WeakReference<FontContract>> cache = getPdfFontCache(document);
        FontContract cached;
        synchronized (cache) {
            // Only the lookup is locked; a cleared weak reference reads as null and counts as a
            // miss.
            WeakReference<FontContract> entry = cache.get(key);
            cached = entry == null ? null : entry.get();
        }
        // A cached font that is not a FontBase still makes the result true but leaves font[0] as
        // it was, so a true result does not by itself mean font[0] was filled.
        if (cached instanceof FontBase) {
            font[0] = (FontBase) cached;
        }
        return cached != null;
    }

    /** Drops the font the document of the reference has cached under the key, so the next lookup builds it anew. */
    public static void removeCachedFont(PdfCatalog document, Integer key) {
        Map<Integer, WeakReference<FontContract>> cache = getPdfFontCache(document);
        synchronized (cache) {
            // Removing a key that is not present does nothing.
            cache.remove(key);
        }
    }

    /**
     * Builds or fetches the FontContract for a font dictionary, cached for the document it belongs
     * to. Nothing is built or cached when the referenced value is not a dictionary or has
     * no Subtype, and null is returned.
     */
    public static FontContract getOrCreateFont(PdfObjectRef dictRef) {
        // The reference serves as the catalog here, so the cache of the registry it reports is
        // used.
        Map<Integer, WeakReference<FontContract>> cache = getPdfFontCache(dictRef);
        // fonts are cached per object: generation + object number * 10000
        Integer key = Integer.valueOf(dictRef.getGeneration() + dictRef.getObjectNumber() * 10000);
        WeakReference<FontContract> cached;
        synchronized (cache) {
            cached = cache.get(key);
        }
        // A weak reference whose font has been collected counts as a miss, and the font is built
        // again.
        FontContract font = cached == null ? null : cached.get();
        boolean found = font != null;
        if (!found) {
            // Only a dictionary value is built from; a reference to anything else returns null
            // without touching the cache.
            if (dictRef.getValue().isDictionary()) {
                PdfDictionary fontDict = dictRef.getValue().toDictionary();
                // Without a Subtype no font is built, but the BaseFont check below still runs and
                // null is returned.
                if (fontDict.containsKey("Subtype")) {
                    String subtype = fontDict.get("Subtype").toString();
                    // An empty Subtype is treated as Type1 when BaseFont names a CJK font, so such
                    // a dictionary gets a Type1Font; with any other BaseFont, the empty Subtype
                    // goes to the switch unchanged.
                    if ((subtype == null || StringHelper.equalsOrdinal(subtype, StringHelper.Empty))
                            && fontDict.containsKey("BaseFont")
                            && CjkNameDetector.isCjkFontName(fontDict.get("BaseFont").toString())) {
                        subtype = "Type1";
                    }
                    // Indices 0 to 4 pick the font class; any other Subtype, including the XObject
                    // names at 5 to 7, is tried as a TrueType font, and a RuntimeException from
                    // that attempt becomes an UnsupportedOperationException carrying it as the
                    // cause.
                    switch (subtypeNames.indexOf(subtype)) {
                        case 0:
                            font = createType0Font(dictRef);
                            break;
                        case 1:
                            font = createTrueTypeFont(dictRef);
                            break;
                        case 2:
                            font = createType1Font(dictRef);
                            break;
                        case 3:
                            font = createMMType1Font(dictRef);
                            break;
                        case 4:
                            font = createType3Font(dictRef);
                            break;
                        default:
                            try {
                                font = createTrueTypeFont(dictRef);
                            } catch (RuntimeException e) {
                                throw new UnsupportedOperationException("Font type is not supported", e);
                            }
                    }
                }
                // BaseFont is normalized after the font is built: a string value is replaced in
                // the dictionary by a name with the same text, and a value that is neither a name
                // nor a string throws ArgumentException before the font is cached.
                if (fontDict.containsKey("BaseFont")) {
                    ContentItem baseFont = fontDict.get("BaseFont");
                    if (baseFont.toName() == null) {
                        if (baseFont.isString()) {
                            fontDict.replace("BaseFont",
                                    new PdfName2(baseFont.toString()));
                        } else {
                            throw new ArgumentException(
                                    "BaseFont argument exception.");
                        }
                    }
                }
            }
            // Only successful builds are cached; a null result is not remembered, so a later call
            // checks the dictionary again.
            if (font != null) {
                synchronized (cache) {
                    cache.put(key, new WeakReference<FontContract>(font));
                }
            }
        }

        return font;
    }

    private static FontContract createType3Font(PdfObjectRef dictRef) {
        return new Type3Font(dictRef);
    }

    private static FontContract createMMType1Font(PdfObjectRef dictRef) {
        return new MMType1Font(dictRef);
    }

    public static FontContract createType0Font(PdfObjectRef dictRef) {
        return new Type0Font(dictRef);
    }

    public static FontContract createTrueTypeFont(PdfObjectRef fontRef) {
        return new PdfTrueTypeFont(fontRef);
    }

    public static PdfObjectRef createObjectRef(TrailerSource source) {
        // Whichever createPrimitive overload binds, code 8 without a number and generation gives a
        // reference built from the source alone.
        return TypeHelper.asType(createPrimitive(8, source), PdfObjectRef.class);
    }

    public static void addProcSet(Resources resources, String procSetStr) {
        // If ProcSet is missing, an empty array is set first; the name is then appended unless an
        // entry already has the same name by ordinal comparison, so the array never gains a
        // duplicate. Example: [/PDF /Text] with "Text" stays unchanged, and with "ImageB" becomes
        // [/PDF /Text /ImageB].
        boolean contains = false;
        if (resources.getProcSets() == null) {
            // The Resources object must also be a PdfCatalog to serve as the new array's catalog;
            // otherwise the cast throws ClassCastException.
            resources.set("ProcSet", createArray((PdfCatalog) resources));
        } else {
            for (int i = 0; i < resources.getProcSets().size(); i++) {
                if (StringHelper.equalsOrdinal(resources.getProcSets().get(i).toName().getName(), procSetStr)) {
                    contains = true;
                    break;
                }
            }
        }
        // getProcSets() is read again here, so an array set just above is the one the name goes
        // into; if it still reads null, nothing is added.
        if (resources.getProcSets() != null && !contains) {
            resources.getProcSets().add(createNameObject(procSetStr));
        }
    }

    /** The reader of a stream's bytes from its position (AnnotationRenderer parses appearance streams through it). */
    public static com.aspose.python.pdf.internal.io.ByteSource createByteSource2(Stream input) {
        return new com.aspose.python.pdf.internal.io.ByteSource(input);
    }

    public static PdfConverter createPdfConverter(PdfFormat format) {
        PdfConverter result;

        // A null format throws NullPointerException from the enum switch before any case is tried.
        switch (format) {
            // PDF/A-1a and 1b share one converter, as do the variants of parts 2, 3 and 4; ZUGFeRD
            // uses the PDF/A-3 converter.
            case PDF_A_1A:
            case PDF_A_1B: {
                result = new PdfA1bValidator();
                break;
            }
            case PDF_A_2A:
            case PDF_A_2B:
            case PDF_A_2U: {
                result = new PdfA2Validator();
                break;
            }
            case PDF_A_3A:
            case PDF_A_3B:
            case PDF_A_3U:
            case ZUGFeRD: {
                result = new PdfA3Validator();
                break;
            }
            case PDF_A_4:
            case PDF_A_4E:
            case PDF_A_4F: {
                result = new PdfA4Validator();
                break;
            }
            case PDF_X_1A_2001:
            case PDF_X_1A:
            case PDF_X_3: {
                result = new PdfXChecker();
                break;
            }
            case PDF_UA_1: {
                result = new PdfUaChecker();
                break;
            }
            // Plain version targets from 1.0 to 2.0 get a PdfVersionHandler; any other format
            // value is a SystemException naming it.
            case v_1_0:
            case v_1_1:
            case v_1_2:
            case v_1_3:
            case v_1_4:
            case v_1_5:
            case v_1_6:
            case v_1_7:
            case v_2_0:
                result = new PdfVersionHandler();
                break;
            default:
                throw new SystemException(StringHelper.format("Unknown pdf format {0}", new Object[]{format}));
        }

        return result;
    }
}
