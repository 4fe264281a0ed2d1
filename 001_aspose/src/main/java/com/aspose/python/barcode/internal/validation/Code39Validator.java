/*
 * Validator whose key cache always holds the generation and recognition names for Code 39 and Code
 * 39 Full ASCII. Two shared instances are built when the class loads: a default one with only
 * those names, and a supported one that also registers every name from TypeNames.allNames. Calling
 * reload regenerates the key and re-registers only the Code 39 names, so any other registered
 * names are dropped.
 */
package com.aspose.python.barcode.internal.validation;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.tuples.Holder;

public class Code39Validator extends ValidatorBase {
    private static Code39Validator defaultInstance;
    private static Code39Validator supportedInstance;

    static Code39Validator getDefaultInstance() {
        return defaultInstance;
    }

    static Code39Validator getSupportedInstance() {
        return supportedInstance;
    }

    static {
        defaultInstance = new Code39Validator();
    }

    static {
        supportedInstance = new Code39Validator(new Holder<String[]>(TypeNames.allNames()));
    }

    public Code39Validator() {
        registerTypes();
    }

    //Constructor that also registers the given types
    Code39Validator(Holder<String[]> licensedTypes) {
        // this() runs first so the key and the Code 39 entries exist before the extra names are
        // added; names already present are skipped by addToCache.
        this();
        registerAll(licensedTypes);
    }

    //Reload types
    @Override
    void reload() {
        // initKey replaces the key and empties the cache, so registerTypes must follow or the
        // cache would stay empty.
        initKey();
        registerTypes();
    }

    //Register CODE_39 types only
    private void registerTypes() {
        registerAll(new Holder<String[]>(TypeNames.encodeNames(
                EncodeTypes.CODE_39,
                EncodeTypes.CODE_39_FULL_ASCII)));

        registerAll(new Holder<String[]>(TypeNames.decodeNames(
                DecodeType.CODE_39,
                DecodeType.CODE_39_FULL_ASCII)));
    }

}
