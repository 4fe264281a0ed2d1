/*
 * Shared base for HIBC LIC codetexts. It holds the symbology, which starts as HIBC Code 39 LIC and
 * is limited to five HIBC LIC types. Its static parse picks the subclass from the second character
 * and the slash position, but only creates the instance; initFromString still has to fill it.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public abstract class HibcLicCodetext implements ComplexBarcode {
	private EncodeTypeInfo barcodeType = EncodeTypes.HIBC_CODE_39_LIC;

	@Override
	public abstract String getConstructedCodetext();

	@Override
	public abstract void initFromString(String constructedCodetext);

	public void setBarcodeType(EncodeTypeInfo value) {
		// Compared by reference, so only these exact EncodeTypes constants pass; an equal but
		// separate object is rejected.
		if (value != EncodeTypes.HIBC_CODE_39_LIC && value != EncodeTypes.HIBC_CODE_128_LIC
				&& value != EncodeTypes.HIBC_AZTEC_LIC && value != EncodeTypes.HIBC_DATA_MATRIX_LIC
				&& value != EncodeTypes.HIBCQRLIC) {
			throw new com.aspose.barcode.BarCodeException("Encode type is not supported.");
		}
		barcodeType = value;
	}

	@Override
	public EncodeTypeInfo getBarcodeType() {
		return barcodeType;
	}

	static HibcLicCodetext parse(java.lang.String value) {
		if (StringHelper.isNullOrEmpty(value) || value.length() < 2) {
			throw new com.aspose.barcode.BarCodeException("Codetext is too short");
		}

		HibcLicCodetext result;
		int slash = StringHelper.indexOfChar(value, '/');
		// "+$..." or "+1..." gives a secondary codetext, and "+A12" gives a primary one. "+A1/B2C"
		// is combined, while "+A1/" (slash last) is primary.
		if (CharHelper.isDigit(value.charAt(1)) || value.charAt(1) == '$') {
			result = new HibcSecondaryLic();
		} else if (CharHelper.isUpper(value.charAt(1)) && (slash == -1 || slash == value.length() - 1)) {
			result = new HibcPrimaryLic();
		} else if (CharHelper.isUpper(value.charAt(1)) && slash != -1 && slash != value.length() - 1) {
			result = new HibcCombinedLic();
		} else {
			throw new com.aspose.barcode.BarCodeException("Codetext is not HIBC LIC codetext");
		}

		return result;
	}
}
