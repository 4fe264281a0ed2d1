package com.aspose.mw.barcode.common;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationResult;

/**
 * GS1 data element
 */
public class MwGS1Element extends MwJavaWrapper<KeyValue> {
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Wraps an existing element as is; init() does nothing, so no checks run here.
     */
    public MwGS1Element(KeyValue obj) throws MwBarcodeException {
        super(obj);
    }

    /**
     * Get Application Identifier of the element
     * @return string Application Identifier of the element
     */
    public String getApplicationIdentifier() {
        String r = getNativeObject().getKey();
        return r == null ? null : r;
    }

    /**
     * Get value of the element
     * @return string value of the element
     */
    public String getValue() {
        String r = getNativeObject().getValue();
        return r == null ? null : r;
    }

    /**
     * Initialize GS1 element with specified `appId` and `value` values
     * @param appId Application Identifier
     * @param value A value for given Application Identifier
     */
    public MwGS1Element(String appId, String value) throws MwBarcodeException {
        // The wrapped element is built straight from appId and value, so whatever checks its
        // constructor makes happen before any wrapping.
        this(new KeyValue(appId, value));
    }

    /**
     * Validate specified `appId` and `value` values
     * @param appId Application Identifier
     * @param value A value for given Application Identifier
     * @returns {@link MwGS1ValidationResult} object with the validation result
     */
    public static MwGS1ValidationResult validate(String appId, String value) throws MwBarcodeException {
        // Static check that builds no element. A null result from the native check is returned as
        // null, not as an empty result.
        ValidationResult r = KeyValue.create(appId, value);
        return r == null ? null : new MwGS1ValidationResult(r);
    }
}
