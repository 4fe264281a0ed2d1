package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Gs1Codetext;
import com.aspose.barcode.complexbarcode.Gs1DigitalLink;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.common.MwGS1Element;
import com.aspose.mw.barcode.common.MwGS1ValidationException;
import com.aspose.mw.barcode.common.MwGS1ValidationResult;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs1.ValidationResult;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A GS1 Digital Link container for GS1 Application Identifiers.
 * @summary A GS1 Digital Link container for GS1 Application Identifiers.
 */
public class MwGS1DigitalLink extends IMwComplexCodetext<Gs1DigitalLink> {
    /**
     * Initializes an instance of the MwGS1DigitalLink class.
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Initializes an instance of the MwGS1DigitalLink class.
     * @param nativeObject Native GS1 Digital Link object to wrap.
     * @throws MwBarcodeException if the wrapper cannot be created
     * */
     public MwGS1DigitalLink(Gs1DigitalLink nativeObject) throws MwBarcodeException {
        // This class keeps no fields of its own. Every accessor reads the native object directly,
        // so nothing needs refreshing after initFromString.
        super(nativeObject);
    }

    /**
     * Gets the URI stem for the GS1 Digital Link.
     * @return A string representing URI stem for the GS1 Digital Link.
     */
    public String getUriStem() {
        return getNativeObject().getPrimaryKey();
    }

    /**
     * Gets the primary application identifier.
     * @return The primary application identifier.
     */
    public String getPrimaryApplicationIdentifier() {
        return getNativeObject().getSecondaryData();
    }

    /**
     * Sets the barcode type by its encode type value.
     *
     * @param value Encode type value
     */
    public void setBarcodeType(int value) {
        // Every known encode type is searched for one whose value equals the argument, and the
        // first match is used. An unmatched value throws IllegalArgumentException before the
        // native object is touched, so the previous type stays in effect. Other wrappers treat
        // their int argument as an index instead.
        getNativeObject().setEncodeType(Arrays.stream(EncodeTypes.getAllEncodeTypes())
                .filter(e -> e.getIndex() == value)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown encode type value")));
    }

    /**
     * Gets the barcode type of the GS1 Digital Link.
     * @return EncodeTypes value
     */
    @Override
    public short getBarcodeType() {
        return getNativeObject().getBarcodeType().getIndex();
    }

    /**
     * Gets the number of key/value pairs in the container.
     * @return The number of key/value pairs in the container.
     */
    public int getCount() {
        return getNativeObject().getComponentCount();
    }

    /**
     * Gets all elements of the container.
     * @return Returns MwGS1Element array
     * @throws MwBarcodeException if an element cannot be wrapped
     */
    public MwGS1Element[] getElements() throws MwBarcodeException {
        // A null array from the native object is returned as null, not as an empty array.
        final KeyValue[] components = getNativeObject().getComponents();
        if (components == null) return null;

        // The result has the same length and order as the native array. Each call builds fresh
        // wrappers, so two calls never return the same element instances.
        final MwGS1Element[] elements = new MwGS1Element[components.length];
        for (int i = 0; i < components.length; i++) {
            // Null slots stay null instead of being wrapped.
            elements[i] = components[i] == null ? null : new MwGS1Element(components[i]);
        }
        return elements;
    }
    /**
     * Constructs a MwGS1DigitalLink.
     * @param uriStem The URI stem for the GS1 Digital Link.
     * @throws MwBarcodeException if the wrapper cannot be created
     */
    public MwGS1DigitalLink(String uriStem) throws MwBarcodeException {
        this(new Gs1DigitalLink(uriStem));
    }

    /**
     * Constructs a MwGS1DigitalLink.
     * @param uriStem The URI stem for the GS1 Digital Link.
     * @param primaryApplicationIdentifier The primary AI (key component) e.g. AI 01 for a product Digital Link
     * @throws MwBarcodeException if the wrapper cannot be created
     */
    public MwGS1DigitalLink(String uriStem, String primaryApplicationIdentifier) throws MwBarcodeException {
        this(new Gs1DigitalLink(uriStem, primaryApplicationIdentifier));
    }

    /**
     * Constructs a MwGS1DigitalLink.
     * @param uriStem The URI stem for the GS1 Digital Link.
     * @param primaryApplicationIdentifier The primary AI (key component) e.g. AI 01 for a product Digital Link
     * @param elements List of all elements to be included in the GS1 Digital Link.
     * @throws MwBarcodeException if the wrapper cannot be created
     */
    public MwGS1DigitalLink(String uriStem, String primaryApplicationIdentifier, List<MwGS1Element> elements)
            throws MwBarcodeException {
        // A null list is passed on as null. Otherwise the native constructor gets a new list where
        // each element is unwrapped and null entries stay null in the same positions. Later
        // changes to the caller's list are not part of that new list.
        this(new Gs1DigitalLink(uriStem, primaryApplicationIdentifier,
                elements == null ? null :
                        elements.stream().map(e -> e == null ? null : e.getNativeObject())
                                .collect(Collectors.toList())));
    }

    /**
     * Gets the {@link MwGS1Element} at the specified index.
     * @param index The index of the {@link MwGS1Element} to get.
     * @return The {@link MwGS1Element} at the specified index.
     * @throws MwBarcodeException if the element cannot be wrapped
     */
    public MwGS1Element get_Item(int index) throws MwBarcodeException {
        // Returns null rather than an empty wrapper when there is no element.
        final KeyValue component = getNativeObject().getComponent(index);
        return component == null ? null : new MwGS1Element(component);
    }

    /**
     * Gets the first value for the application identifier.
     * @param applicationIdentifier The application identifier.
     * @return Returns String
     */
    public String getFirst(String applicationIdentifier) {
        return getNativeObject().getFirstData(applicationIdentifier);
    }

    /**
     * Gets all values for the application identifier.
     * @param applicationIdentifier The application identifier.
     * @return Returns String array
     */
    public String[] getAll(String applicationIdentifier) {
        final String[] allData = getNativeObject().getAllData(applicationIdentifier);
        // Both branches give the same result. The native array is returned here without copying.
        return allData == null ? null : allData;
    }

    /**
     * Adds a value for the application identifier.
     * @param applicationIdentifier The application identifier.
     * @param value The value to add.
     */
    public void add(String applicationIdentifier, String value) {
        getNativeObject().addComponent(applicationIdentifier, value);
    }

    /**
     * Attempts to parse and validate a compressed or un-compressed URI.
     * @param value The codetext to parse and validate.
     * @return MwGS1ValidationResult contains information about errors in codetext.
     * @throws MwBarcodeException if the result cannot be wrapped
     */
    public static MwGS1ValidationResult validate(String value) throws MwBarcodeException {
        // A null native result gives null rather than a wrapper.
        final ValidationResult validationResult = Gs1DigitalLink.parse(value);
        return validationResult == null ? null : new MwGS1ValidationResult(validationResult);
    }


    /**
     * Parses a compressed or un-compressed URI.
     * @param value The codetext to parse.
     * @return Returns GS1 Digital Link corresponding to the compressed or un-compressed URI.
     * @throws MwBarcodeException if the result cannot be wrapped
     */
    public static MwGS1DigitalLink parse(String value) throws MwBarcodeException {
        final Gs1DigitalLink result = Gs1DigitalLink.fromCodetext(value);
        return result == null ? null : new MwGS1DigitalLink(result);
    }


    /**
     * Tries to parse a compressed or un-compressed URI.
     * @param value The codetext to parse.
     * @param result The resulting {@link MwGS1DigitalLink} object.
     * @param validationResult The resulting {@link MwGS1ValidationResult} object.
     * @return Returns <c>true</c> if the parsing was successful; otherwise <c>false</c>.
     * @throws MwBarcodeException if a result cannot be wrapped
     */
    public static boolean tryParse(String value, MwGS1DigitalLink[] result, MwGS1ValidationResult[] validationResult)
            throws MwBarcodeException {
        // The arrays act as out parameters. Existing wrappers are unwrapped into native arrays of
        // the same length, null arrays stay null and null slots stay null.
        final Gs1DigitalLink[] nativeResult = result == null ? null :
                Arrays.stream(result).map(e -> e == null ? null : e.getNativeObject())
                        .toArray(Gs1DigitalLink[]::new);
        final ValidationResult[] nativeValidationResult = validationResult == null ? null :
                Arrays.stream(validationResult).map(e -> e == null ? null : e.getNativeObject())
                        .toArray(ValidationResult[]::new);
        boolean boolean1 = Gs1DigitalLink.tryParse(value, nativeResult, nativeValidationResult);
        // Java arrays cannot be resized, so nativeResult has exactly result.length slots and the
        // index is always in range. Every slot the caller passed is overwritten, and a null native
        // slot becomes null.
        if (result != null)
            for (int i = 0; i < result.length; i++)
                result[i] = nativeResult[i] == null ? null : new MwGS1DigitalLink(nativeResult[i]);
        // Same rule as above for the validation results: each slot is replaced, and null stays
        // null.
        if (validationResult != null)
            for (int i = 0; i < validationResult.length; i++)
                validationResult[i] = nativeValidationResult[i] == null ? null : new MwGS1ValidationResult(nativeValidationResult[i]);
        return boolean1;
    }

    /**
     * Creates a Digital Link by converting the input GS1 barcode data into a Digital Link
     * @param uriStem The uri stem to use.
     * @param codetext The GS1 barcode data to convert into a Digital Link
     * @return Returns the specified GS1 barcode using the specified URI stem.
     * @throws MwBarcodeException if the result cannot be wrapped
     */
    public static MwGS1DigitalLink create(String uriStem, MwGS1Codetext<Gs1Codetext> codetext)
            throws MwBarcodeException {
        // A null codetext is forwarded as null.
        final Gs1DigitalLink result = Gs1DigitalLink.create(uriStem, codetext == null ? null : codetext.getNativeObject());
        return result == null ? null : new MwGS1DigitalLink(result);
    }

    /**
     * Creates a Digital Link by converting the input GS1 barcode data into a Digital Link
     * @param uriStem The uri stem to use.
     * @param codetext The GS1 barcode data to convert into a Digital Link
     * @param primaryApplicationIdentifier The primary Application Identifier of the resulting Digital Link
     * @return Returns the specified GS1 barcode using the specified URI stem and the primary AI.
     * @throws MwBarcodeException if the result cannot be wrapped
     */
    public static MwGS1DigitalLink create(String uriStem, MwGS1Codetext<Gs1Codetext> codetext,
            String primaryApplicationIdentifier) throws MwBarcodeException {
        final Gs1DigitalLink result = Gs1DigitalLink.createWithSecondary(uriStem, codetext == null ? null : codetext.getNativeObject(), primaryApplicationIdentifier);
        return result == null ? null : new MwGS1DigitalLink(result);
    }

    /**
     * Gets the GS1 Codetext associated with this GS1 Digital Link.
     * @return The GS1 Codetext associated with this GS1 Digital Link.
     * @throws MwBarcodeException if the result cannot be wrapped
     */
    public MwGS1Codetext<Gs1Codetext> toGS1Codetext() throws MwBarcodeException {
        Gs1Codetext gs1Codetext = getNativeObject().getGs1Codetext();
        // Returns null rather than an empty codetext when the native object gives none.
        return null == gs1Codetext ? null : new MwGS1Codetext<>(gs1Codetext);
    }

    /**
     * Builds a URI string for the GS1 Digital Link.
     * @return The built URI GS1 Digital Link Codetext.
     * @throws MwGS1ValidationException If the GS1 Digital Link is not valid.
     */
    public String toUriString() throws MwGS1ValidationException {
        // Only the exception type caught here is converted to MwGS1ValidationException, carrying
        // the original. Anything else propagates unchanged.
        try {
            return getNativeObject().buildCodetext();
        } catch (ValidationException exception) {
            throw new MwGS1ValidationException(exception);
        }
    }

    /**
     * Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * @summary Gets the codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using {@link initFromString} method.
     * @return Codetext string.
     */
    @Override
    public String getConstructedCodetext() {
        return getNativeObject().getConstructedCodetext();
    }

    /**
     * Initializes complex barcode object with a codetext string data.
     * @param constructedCodetext Complex codetext string
     */
    @Override
    public void initFromString(String constructedCodetext) {
        // No cached wrapper needs rebuilding here, because every getter reads the native object.
        getNativeObject().initFromString(constructedCodetext);
    }

}
