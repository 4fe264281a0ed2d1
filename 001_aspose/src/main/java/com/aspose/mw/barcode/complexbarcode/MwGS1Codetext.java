package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Gs1Codetext;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.common.MwGS1Element;
import com.aspose.mw.barcode.common.MwGS1ValidationResult;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationResult;

import java.util.Arrays;

/**
 * GS1 Codetext class representation
 */
public class MwGS1Codetext<I extends Gs1Codetext> extends IMwComplexCodetext<Gs1Codetext> {
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Wraps an existing codetext; init() does nothing.
     */
    public MwGS1Codetext(Gs1Codetext obj) throws MwBarcodeException {
        super(obj);
    }

    //Get Barcode type namesake
    public int getBarcodeType_Rename_Namesake() {
        // Returns an int from getEncodeType().getIndex(), separate from getBarcodeType(), which returns a short from
        // the native getBarcodeType().
        return getNativeObject().getEncodeType().getIndex();
    }

    public void setBarcodeType(int value) {
        // Searches all encode types for one whose index equals value, and the first match wins. An
        // unknown value throws IllegalArgumentException before the native setter is called, so the
        // codetext stays unchanged.
        getNativeObject().setEncodeType(Arrays.stream(EncodeTypes.getAllEncodeTypes())
                .filter(enc -> enc.getIndex() == value)
                .findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown encode type value")));
    }

    @Override
    public short getBarcodeType() {
        return getNativeObject().getBarcodeType().getIndex();
    }


    /**
     * Get elements count
     */
    public int getCount() {
        return getNativeObject().getComponentCount();
    }

    /**
     * Get all elements
     */
    public MwGS1Element[] getElements() throws MwBarcodeException {
        KeyValue[] values = getNativeObject().getComponents();
        // A null native array gives null. Null entries stay null at the same index.
        if (values == null) return null;
        MwGS1Element[] r = new MwGS1Element[values.length];
        for (int i = 0; i < values.length; i++) {
            r[i] = values[i] == null ? null : new MwGS1Element(values[i]);
        }
        return r;
    }


    public MwGS1Codetext() throws MwBarcodeException {
        this(new Gs1Codetext());
    }

    /**
     * Get key-value pair
     * @param index zero-based index
     * @return {@link MwGS1Element} instance with AI code and value
     */
    public MwGS1Element get_Item(int index) throws MwBarcodeException {
        // The index range is enforced by the native getComponent(int), not here.
        KeyValue r = getNativeObject().getComponent(index);
        return r == null ? null : new MwGS1Element(r);
    }

    /**
     * Get first value for given GS1 Application Identifier
     * @param appId GS1 Application Identifier to get value for
     * @return first value for given GS1 Application Identifier
     */
    public String getFirst(String appId) {
        String r = getNativeObject().getFirstData(appId);
        return r == null ? null : r;
    }

    /**
     * Get all values for given GS1 Application Identifier
     * @param appId GS1 Application Identifier to get value for
     * @return all values for given GS1 Application Identifier
     */
    public String[] getAll(String appId) {
        String[] r = getNativeObject().getAllData(appId);
        return r == null ? null : r;
    }

    /**
     * Add element key-value pair
     * @param appId GS1 Application Identifier to get value for
     * @param value A value for given GS1 Application Identifier
     */
    public void add(String appId, String value) {
        // Writes straight into the wrapped codetext.
        getNativeObject().addComponent(appId, value);
    }

    /**
     * Validate Codetext for GS1 Compliance
     * @param value The string to process
     * @return Received Codetext is compliant with GS1 standard rules or not
     */
    public static MwGS1ValidationResult validate(String value) throws MwBarcodeException {
        ValidationResult r = Gs1Codetext.parse(value);
        return r == null ? null : new MwGS1ValidationResult(r);
    }

    /**
     * Parse GS1 codetext from string
     * @param value The string to parse
     * @return parsed GS1 codetext instance
     */
    public static MwGS1Codetext parse(String value) throws MwBarcodeException {
        Gs1Codetext r = Gs1Codetext.fromCodetext(value);
        return r == null ? null : new MwGS1Codetext<>(r);
    }

    /**
     * Try to parse GS1 codetext from string
     * @param value The string to parse
     * @param result parsed GS1 codetext instance
     * @param validationResult Validation result
     * @return false in case of string validation issues and prepared result and validation issues
     */
    public static boolean tryParse(String value, MwGS1Codetext[] result, MwGS1ValidationResult[] validationResult) throws MwBarcodeException {
        // The out arrays are unwrapped into native arrays of the same length, so indexes line up:
        // a result array of length 1 gives a native array of length 1.
        Gs1Codetext[] java_result = result == null ? null : Arrays.stream(result)
                .map(r -> r == null ? null : r.getNativeObject()).toArray(Gs1Codetext[]::new);
        ValidationResult[] java_validationResult = validationResult == null ? null : Arrays.stream(validationResult)
                .map(r -> r == null ? null : r.getNativeObject()).toArray(ValidationResult[]::new);
        // tryParse fills the native arrays in place. A null out array is passed on as null.
        boolean r = Gs1Codetext.tryParse(value, java_result, java_validationResult);
        // Every slot is rewrapped afterwards, so callers get new wrappers, not the ones they
        // passed in.
        if (result != null) {
            for (int i = 0; i < result.length; i++)
                result[i] = java_result[i] == null ? null : new MwGS1Codetext<>(java_result[i]);
        }
        if (validationResult != null) {
            for (int i = 0; i < validationResult.length; i++)
                validationResult[i] = java_validationResult[i] == null ? null : new MwGS1ValidationResult(java_validationResult[i]);
        }
        return r;
    }


    @Override
    public String getConstructedCodetext() {
        // Unlike the abstract method, this override throws no checked exception.
        String r = getNativeObject().getConstructedCodetext();
        return r == null ? null : r;
    }

    @Override
    public void initFromString(String codetext) {
        // Parsing is done by the native codetext, and any unchecked exception it throws propagates
        // unwrapped.
        getNativeObject().initFromString(codetext);
    }
}
