package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Objects;

/// <summary>
/// Represents the Labeler identification code, Product or catalog number, and Unit of measure identifier.
/// </summary>
public class LabelerProductCode {

    /// <summary>
    /// Gets or sets the labeler identification code.
    /// </summary>
    private String labelerCode;

    public String getLabelerCode() {
        return labelerCode;
    }

    public void setLabelerCode(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new BarCodeException("Labeler identification code cannot be null or empty.");
        }

        if (value.length() != 4) {
            throw new BarCodeException("Labeler identification code's length must be equal to 4.");
        }

        // The first character must be uppercase. The remaining characters only have to pass the
        // alphanumeric check below.
        if (!CharHelper.isUpper(value.charAt(0))) {
            throw new BarCodeException("First character of labeler identification code must be uppercase letter.");
        }

        if (!BarcodeValidator.isAlphanumeric(value, true)) {
            throw new BarCodeException("Labeler identification code must be alphanumeric string.");
        }

        labelerCode = value;
    }

    /// <summary>
    /// Get or sets the product or catalog number assigned by the labeler.
    /// </summary>
    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new BarCodeException("Product or catalog number cannot be null or empty.");
        }

        if (!BarcodeValidator.isAlphanumeric(value, true)) {
            throw new BarCodeException("Product or catalog number must be alphanumeric string.");
        }

        // The length is checked after the alphanumeric check, so an over-long code with bad
        // characters reports the character error.
        if (value.length() > 18) {
            throw new BarCodeException("Product or catalog number's length must be up to 18 symbols.");
        }

        productCode = value;
    }

    /// <summary>
    /// Get or sets the unit of measure identifier.
    /// </summary>
    private int unitOfMeasure = -1;

    /// <summary>
    /// Returns the unit of measure identifier.
    /// </summary>
    public int getUnitOfMeasure() {
        // Returns -1 until a value is set or parsed, and toString throws in that case.
        return unitOfMeasure;
    }

    /// <summary>
    /// Sets the unit of measure identifier as an integer value between 0 and 9.
    /// </summary>
    /// <param name = "value">The unit of measure identifier.</param>
    public void setUnitOfMeasure(int value) {
        if (value < 0 || value > 9) {
            throw new BarCodeException("Unit of measure ID must be an integer value between 0 and 9.");
        }
        unitOfMeasure = value;
    }

    /// <summary>
    /// Returns the codetext of the primary data segment.
    /// </summary>
    @Override
    public String toString() {
        if (StringHelper.isNullOrEmpty(getLabelerCode())) {
            throw new BarCodeException("Labeler identification code cannot be null or empty.");
        }

        if (StringHelper.isNullOrEmpty(getProductCode())) {
            throw new BarCodeException("Product or catalog number cannot be null or empty.");
        }

        if (getUnitOfMeasure() < 0) {
            throw new BarCodeException("Unit of measure must be an integer value between 0 and 9.");
        }

        // Example: labeler "A123", product "PROD" and unit 5 give "A123PROD5".
        return StringHelper.concatAll(new String[]{getLabelerCode(), getProductCode(), DigitFormat.toDigitString(getUnitOfMeasure())});
    }

    /// <summary>
    /// Parses the string as a primary data segment.
    /// </summary>
    /// <param name = "value">The string to parse.</param>
    public void parse(String value) {
        // Six is the minimum length: 4 labeler chars, at least 1 product char and 1 unit digit.
        if (value.length() < 6) {
            throw new BarCodeException("Primary data codetext is too short.");
        }

        // Labeler and product are set before the unit digit is parsed. If that parse fails, they
        // keep their new values and this method throws.
        setLabelerCode(StringHelper.substringRange(value, 0, 4));
        // The product code is everything between position 4 and the last character. Example:
        // "A123PROD5" (9 chars) gives a product code of 4 chars, "PROD".
        setProductCode(StringHelper.substringRange(value, 4, value.length() - 5));

        int[] tmpUnitOfMeasure = {unitOfMeasure};
        // Only the last character is parsed, and the result goes straight to the field without
        // passing through setUnitOfMeasure.
        boolean parsingSucceeded = DigitFormat.tryParseInt(StringHelper.substringRange(value, value.length() - 1, 1), tmpUnitOfMeasure);
        unitOfMeasure = tmpUnitOfMeasure[0];
        if (!parsingSucceeded) {
            throw new BarCodeException("Incorrectly encoded unit of measure ID");
        }
    }

    /// <summary>
    /// Compares the primary data segments by their values
    /// </summary>
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!NumberUtil.isInstanceOf(obj, LabelerProductCode.class)) {
            return false;
        }

        LabelerProductCode pds = (LabelerProductCode) obj;
        if (getUnitOfMeasure() != pds.getUnitOfMeasure()) {
            return false;
        }

        // Null and empty codes count as equal here.
        if (StringHelper.equalsString(getLabelerCode(), pds.getLabelerCode()) == false &&
                !(StringHelper.isNullOrEmpty(getLabelerCode()) && StringHelper.isNullOrEmpty(pds.getLabelerCode()))) {
            return false; // codes differ and are not both empty
        }

        if (StringHelper.equalsString(getProductCode(), pds.getProductCode()) == false &&
                !(StringHelper.isNullOrEmpty(getProductCode()) && StringHelper.isNullOrEmpty(pds.getProductCode()))) {
            return false; // codes differ and are not both empty
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = -402159212;
        hashCode = hashCode * -1521134295 + Objects.hashCode(labelerCode);
        hashCode = hashCode * -1521134295 + Objects.hashCode(productCode);
        hashCode = hashCode * -1521134295 + Integer.hashCode(unitOfMeasure);
        return hashCode;
    }
}
