/*
 * Converts between the barcode library's decode-type objects and plain integer codes. A single
 * type becomes its type index, each of five group constants becomes a reserved code from 95 to 99,
 * and any other multi type is flattened into the indexes of its single types. convertToDecodeType
 * reverses this mapping, and the private lookup helpers serve the index-based is1D, isPostal, is2D
 * and containsAny checks.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultiDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.mw.barcode.MwBarcodeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MwDecodeTypeUtils
{
    /**
     * Checks run in order: single type first, then the five group constants by equals, then a cast
     * to MultiDecodeType. Any other subtype throws ClassCastException at that cast, and a multi
     * type with no single types gives an empty list.
     */
    public static List<Integer> convertFromDecodeType(BaseDecodeType decodeType)
    {
        if (decodeType instanceof SingleDecodeType)
            return Collections.singletonList((int) ((SingleDecodeType) decodeType).getTypeIndex());

        if (decodeType.equals(DecodeType.ALL_SUPPORTED_TYPES))
            return Collections.singletonList(99);

        if (decodeType.equals(DecodeType.TYPES_2D))
            return Collections.singletonList(98);

        if (decodeType.equals(DecodeType.TYPES_1D))
            return Collections.singletonList(97);

        if (decodeType.equals(DecodeType.MOST_COMMON_TYPES))
            return Collections.singletonList(96);

        if (decodeType.equals(DecodeType.POSTAL_TYPES))
            return Collections.singletonList(95);

        final ArrayList<Integer> list = new ArrayList<>();
        ((MultiDecodeType)decodeType).getSingleTypes().forEach(type -> list.add((int) type.getTypeIndex()));
        return list;
    }

    /**
     * Each value fills the same position in the result, so {98, 99} yields {TYPES_2D,
     * ALL_SUPPORTED_TYPES}; a null array returns null instead of throwing.
     */
    public static BaseDecodeType[] convertToDecodeType(int[] decodeTypeValues) throws MwBarcodeException
    {
        if (decodeTypeValues == null)
            return null;

        SingleDecodeType[] allSupportedTypesArray = DecodeType.getAllSupportedTypesArray();
        BaseDecodeType[] types = new BaseDecodeType[decodeTypeValues.length];
        for (int i = 0; i < decodeTypeValues.length; i++) {
            int i1 = decodeTypeValues[i];
            if (i1 == 95) {
                types[i] = DecodeType.POSTAL_TYPES;
            }
            else if (i1 == 96)
                types[i] = DecodeType.MOST_COMMON_TYPES;
            else if (i1 == 97)
                types[i] = DecodeType.TYPES_1D;
            else if (i1 == 98)
                types[i] = DecodeType.TYPES_2D;
            else if (i1 == 99)
                types[i] = DecodeType.ALL_SUPPORTED_TYPES;
            else {
                for (SingleDecodeType type : allSupportedTypesArray)
                    if (type.getTypeIndex() == i1)
                    {
                        types[i] = type;
                        break;
                    }
            }
            // A value that matched neither a group code nor any single type aborts the whole
            // conversion, so no partly filled array is returned.
            if (types[i] == null)
                throw new MwBarcodeException("Unknown decode type: " + i1);
        }
        return types;
    }


    /**
     * An index with no matching single type falls back to ALL_SUPPORTED_TYPES instead of failing,
     * unlike convertToDecodeType.
     */
    private static BaseDecodeType findDecodeType(short s)
    {
        for (int i = 0; i < DecodeType.getAllSupportedTypesArray().length; i++)
            if (s == DecodeType.getAllSupportedTypesArray()[i].getTypeIndex())
                return DecodeType.getAllSupportedTypesArray()[i];

        return DecodeType.ALL_SUPPORTED_TYPES;
    }

    private static BaseDecodeType[] findDecodeTypes(short[] sHashSet)
    {
        BaseDecodeType[] decodeTypes = new BaseDecodeType[sHashSet.length];
        for (int i=0; i < decodeTypes.length; i++)
            decodeTypes[i] = findDecodeType(sHashSet[i]);
        return decodeTypes;
    }

    /**
     * The int is cast to short before the lookup, so values outside the short range wrap; for
     * example, 65536 becomes 0.
     */
    public static boolean is1D(int symbology)
    {
        return DecodeType.is1D(findDecodeType((short) symbology));
    }

    public static boolean isPostal(int symbology)
    {
        return DecodeType.isPostal(findDecodeType((short) symbology));
    }

    public static boolean is2D(int symbology)
    {
        return DecodeType.is2D(findDecodeType((short) symbology));
    }

    /**
     * Both sides go through findDecodeType, so unknown indexes on either side count as
     * ALL_SUPPORTED_TYPES before BaseDecodeType.containsAny is called.
     */
    public static boolean containsAny(int decodeType, short[] decodeTypes)
    {
        return findDecodeType((short) decodeType).containsAny(findDecodeTypes(decodeTypes));
    }
}
