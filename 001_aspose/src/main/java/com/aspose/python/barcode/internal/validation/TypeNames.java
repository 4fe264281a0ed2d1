/*
 * Builds the string names used as cache and license keys. Generation names are "gen" plus an
 * encode type's name, and recognition names are "rec" plus a decode type's type name. The array
 * helpers map their arguments in order, and allNames lists every encode type first, followed by
 * each single type in ALL_SUPPORTED_TYPES.
 */
package com.aspose.python.barcode.internal.validation;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.collections2.GenericList2;

public class TypeNames {

    /**
     * The output array has the same length and order as the arguments, so an empty call gives an
     * empty array.
     */
    static String[] encodeNames(EncodeTypeInfo... infos) {
        String[] result = new String[infos.length];
        for (int i = 0; i < infos.length; i++) {
            result[i] = encodeName(infos[i]);
        }
        return result;
    }

    public static String encodeName(EncodeTypeInfo info) {
        return "gen" + info.getName();
    }

    static String[] decodeNames(SingleDecodeType... types) {
        String[] result = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            result[i] = decodeName(types[i]);
        }
        return result;
    }

    public static String decodeName(SingleDecodeType type) {
        return "rec" + type.getTypeName();
    }

    /**
     * Duplicates are not removed here; addToCache skips them when the names are registered.
     */
    static String[] allNames() {
        GenericList2<String> result = new GenericList2<String>();
        result.addRange(encodeNames(EncodeTypes.getAllEncodeTypes()));
        result.addRange(decodeNames(
                DecodeType.ALL_SUPPORTED_TYPES.getSingleTypes().toArray(new SingleDecodeType[0])));
        return result.toArray(new String[0]);
    }
}
