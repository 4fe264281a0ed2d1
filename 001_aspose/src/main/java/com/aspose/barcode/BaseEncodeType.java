package com.aspose.barcode;

import com.aspose.barcode.generation.BarcodeClassifications;
import com.aspose.python.barcode.internal.globalization.CultureSettings;
import com.aspose.python.barcode.internal.system.SerializableType;
import com.aspose.python.barcode.internal.system.Strings;

/**
 * Provides a basic functionality for the barcode types.
 */
@SerializableType
public class BaseEncodeType {
    /**
     * Initializes a new instance of the <see cref="BaseEncodeType">BaseEncodeType</see> class.
     *
     * @param typeIndex      The type index.
     * @param typeName       The type name.
     * @param classification The index of the barcode classification.
     */
    @Deprecated
    protected BaseEncodeType(short typeIndex, String typeName, int classification) {
        // classification is an ordinal into BarcodeClassifications.values(). An out-of-range index
        // throws ArrayIndexOutOfBoundsException.
        this(typeIndex, typeName, BarcodeClassifications.values()[classification]);
    }

    protected BaseEncodeType(short typeIndex, String typeName, BarcodeClassifications classification) {
        this.typeIndex = typeIndex;
        this.typeName = typeName;
        this.classification = classification;
    }

    /**
     * Initializes a new instance of the <see cref="BaseEncodeType">BaseEncodeType</see> class.
     */
    private BaseEncodeType() {
        // typeIndex stays 0 and typeName stays null. classification must still be assigned because
        // it is final.
        this.classification = BarcodeClassifications.NONE;
    }

    private short typeIndex;

    /**
     * Gets the type index.
     *
     * @return The type index.
     */
    public short getTypeIndex() {
        return this.typeIndex;
    }

    private String typeName;

    /**
     * Gets the type name.
     *
     * @return The type name.
     */
    public String getTypeName() {
        return this.typeName;
    }

    private final BarcodeClassifications classification;

    /**
     * Gets the barcode classification.
     *
     * @return The barcode classification.
     */
    public BarcodeClassifications getClassification() {
        return classification;
    }

    /**
     * Returns a string that represents the current item.
     *
     * @return The string that represents the current item.
     */
    @Override
    public String toString() {
        return this.typeName;
    }

    /**
     * Returns a string that represents the current item.
     *
     * @return The string that represents the current item.
     */
    public String getString() {
        // Output looks like "Index:3; Name:" followed by the type name. The index is formatted
        // with the current formatting culture.
        return Strings.formatWithCulture(CultureSettings.getFormattingCulture(), "Index:{0}; Name:{1}",
                new Object[]{this.typeIndex, this.typeName});
    }

    /**
     * Returns a string that represents the specified item.
     *
     * @param instance The instance.
     * @return The string that represents the specified item.
     */
    public static String getString(BaseEncodeType instance) {
        if (instance != null) {
            return instance.getString();
        }

        // A null instance yields an empty string rather than an exception.
        return Strings.EMPTY;
    }

    /**
     * Tries to parse the specified string as a barcode type.
     *
     * @param parsingType The barcode string.
     * @param result      The output barcode type.
     * @return Returns <see langword="true">true</see> if the string is a typical barcode type, <see langword="false">false</see> otherwise.
     */
    public static boolean tryParse(String parsingType, BaseEncodeType[] result) {
        // The strict parse runs first and the lenient tryParse only if it fails. Both write into
        // result[0], so the array needs at least one slot.
        if (EncodeTypes.parse(parsingType, result)) {
            return true;
        }

        return EncodeTypes.tryParse(parsingType, result);
    }

    /**
     * Tries to parse the specified string as a barcode type.
     *
     * @param parsingType The barcode string.
     * @param result      The output barcode type.
     * @return Returns <see langword="true">true</see> if the string is a typical barcode type, <see langword="false">false</see> otherwise.
     */
    public static boolean tryParse(String parsingType, SymbologyEncodeType[] result) {
        BaseEncodeType obj[] = {null};
        boolean temp = EncodeTypes.tryParse(parsingType, obj);
        // The cast throws ClassCastException if the parsed type is not a SymbologyEncodeType. A
        // null result passes through as null.
        result[0] = (SymbologyEncodeType) obj[0];
        return temp;
    }

    /**
     * Determines whether the specified <see cref="object">object</see> is equal to the current <see cref="object">object</see>.
     *
     * @param obj The specified object to compare with the current object.
     * @return The value <see langword="true">true</see> if the specified object is equal to the current object; otherwise, <see langword="false">false</see>.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BaseEncodeType)) {
            return false;
        }

        BaseEncodeType instance = (BaseEncodeType) obj;
        // Both index and name must match; classification is not compared.
        return this.getTypeIndex() == instance.getTypeIndex() && Strings.areEqual(this.getTypeName(), instance.getTypeName());
    }

    /**
     * Gets the hash code for the item.
     *
     * @return The hash code for the item.
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal types hash alike. For index 5, 5 ^ 0x25 =
        // 0x20, which is then XORed with the name's hash. A null name throws NullPointerException
        // here.
        return this.getTypeIndex() ^ 0x25 ^ this.getTypeName().hashCode();
    }

    /**
     * Parses the specified string as a barcode type.
     *
     * @param stringEncodeType The input symbology encode type.
     * @return Returns the <see cref="com.aspose.barcode.BaseEncodeType">BaseEncodeType</see> object.
     */
    public static BaseEncodeType parse(String stringEncodeType) {
        if ((stringEncodeType == null) || (stringEncodeType.length() < 1)) {
            throw new BarCodeException("Encode type cannot be empty");
        }

        BaseEncodeType obj[] = {null};
        // The boolean result is ignored. If nothing was recognised, the method returns whatever is
        // left in obj[0], which starts as null.
        EncodeTypes.parse(stringEncodeType, obj);
        return obj[0];
    }
}
