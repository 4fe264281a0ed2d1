/*
 * Builds and parses an HIBC LIC secondary codetext: "+", the Gs1ExtendedData text, a link
 * character and the HibcChecksum check character. The link character must be set before building.
 * initFromString reads it from the next-to-last position after verifying the last character
 * against a checksum over everything before it. equals and hashCode cover both the secondary data
 * and the link character.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public class HibcSecondaryLic extends HibcLicCodetext {
	private com.aspose.barcode.complexbarcode.Gs1ExtendedData secondaryData = new com.aspose.barcode.complexbarcode.Gs1ExtendedData();
	/**
	 * The value (char) 1 means "not set". getConstructedCodetext refuses to build while it holds
	 * this value, and setLinkChar can put it back.
	 */
	private char linkChar = (char) 1;

	public com.aspose.barcode.complexbarcode.Gs1ExtendedData getSecondaryData() {
		return secondaryData;
	}

	public void setSecondaryData(com.aspose.barcode.complexbarcode.Gs1ExtendedData value) {
		secondaryData = value;
	}

	public char getLinkChar() {
		return linkChar;
	}

	public void setLinkChar(char value) {
		linkChar = value;
	}

	@Override
	public java.lang.String getConstructedCodetext() {
		java.lang.String value = "+" + getSecondaryData().toString();
		// Only the unset marker is rejected here; the match with a primary check character named
		// in the message is not checked in this method.
		if (getLinkChar() != (char) 1) {
			value += getLinkChar();
		}

		else {
			throw new com.aspose.barcode.BarCodeException(
					"Link character is not specified. Link character for secondary data must be equal to check character for primary data.");
		}

		java.lang.String s = null;
		com.aspose.python.barcode.internal.checksum.HibcChecksum checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(
				value);
		// With secondary text S and link character L, the checksum runs over "+SL", and its
		// character is appended to give "+SL" plus the check.
		s = checksum.calculate();
		if (s != null) {
			value += s;
		} else {
			throw new com.aspose.barcode.BarCodeException(
					"Can not calculcate checkchar. Only numbers, capital letters and '-', '.', ' ', '$', '/', '+', '%' symbols are allowed in HIBC LIC.");
		}
		return value;
	}

	@Override
	public void initFromString(java.lang.String codetext) {
		if (StringHelper.isNullOrEmpty(codetext)) {
			throw new com.aspose.barcode.BarCodeException("Codetext is empty.");
		} else if (codetext.length() < 3) {
			throw new com.aspose.barcode.BarCodeException("Codetext is too short.");
		} else if (codetext.charAt(0) != '+') {
			throw new com.aspose.barcode.BarCodeException("Incorrectly encoded HIBC Supplier Labeling Flag Character '+'.");
		}

		com.aspose.python.barcode.internal.checksum.HibcChecksum checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(
				StringHelper.substringRange(codetext, 0, codetext.length() - 1));

		java.lang.String checksumString = checksum.calculate();
		// The last character must match the checksum of everything before it, which includes the
		// link character.
		if (checksumString != null && codetext.charAt(codetext.length() - 1) == checksumString.charAt(0)) {
			// The link character sits just before the check character, so "+S" followed by L and c
			// yields L.
			this.setLinkChar(codetext.charAt(codetext.length() - 2));
			this.setSecondaryData(new com.aspose.barcode.complexbarcode.Gs1ExtendedData());
			this.getSecondaryData().parse(StringHelper.substringRange(codetext, 1, codetext.length() - 3));
		} else {
			throw new com.aspose.barcode.BarCodeException("Incorrect check char");
		}

	}

	@Override
	public boolean equals(java.lang.Object obj) {
		if (obj == null) {
			return false;
		}
		if (!com.aspose.python.barcode.internal.util3.NumberUtil.isOfType(obj, HibcSecondaryLic.class)) {
			return false;
		}

		HibcSecondaryLic tmp = (HibcSecondaryLic) ((obj instanceof HibcSecondaryLic) ? obj : null);
		if (!this.getSecondaryData().equals(tmp.getSecondaryData())) {
			return false;
		}

		if (this.getLinkChar() != tmp.getLinkChar()) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = -1521134295;
		int result = -349306120;

		result = prime * result + getSecondaryData().hashCode();

		// The link character is folded in through CharHelper.packChars, matching equals, which
		// compares it directly.
		result = prime * result + CharHelper.packChars(getLinkChar());

		return result;
	}
}
