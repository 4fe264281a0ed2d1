/*
 * Builds and parses an HIBC LIC codetext that carries labeler/product data followed by optional
 * Gs1ExtendedData in a single string. getConstructedCodetext joins "+", the primary text, "/" and
 * the secondary text, then appends the character from HibcChecksum. initFromString reverses this:
 * it checks the final character against a checksum over everything before it and then splits at
 * the first slash. equals and hashCode depend on both parts.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.StringHelper;

public class HibcCombinedLic extends HibcLicCodetext {
	/**
	 * Null until set or parsed; getConstructedCodetext refuses to build without it.
	 */
	private LabelerProductCode primaryData;
	/**
	 * Optional; when null, the "/" separator is left out.
	 */
	private com.aspose.barcode.complexbarcode.Gs1ExtendedData secondaryData;

	public LabelerProductCode getPrimaryData() {
		return primaryData;
	}

	public void setPrimaryData(LabelerProductCode value) {
		primaryData = value;
	}

	public com.aspose.barcode.complexbarcode.Gs1ExtendedData getSecondaryData() {
		return secondaryData;
	}

	public void setSecondaryData(com.aspose.barcode.complexbarcode.Gs1ExtendedData value) {
		secondaryData = value;
	}

	@Override
	public java.lang.String getConstructedCodetext() {
		java.lang.String value = "+";
		if (getPrimaryData() != null) {
			value += getPrimaryData().toString();
		} else {
			throw new com.aspose.barcode.BarCodeException("Primary data cannot be null in combined codetext.");
		}
		// With primary text P and secondary text S, the checksum input is "+P/S"; with no
		// secondary part, it is "+P".
		if (getSecondaryData() != null) {
			value += "/" + getSecondaryData().toString();
		}
		com.aspose.python.barcode.internal.checksum.HibcChecksum checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(
				value);
		// A null result means HibcChecksum could not produce a check character for this text.
		java.lang.String s = checksum.calculate();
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
		} else if (codetext.length() < 2) {
			throw new com.aspose.barcode.BarCodeException("Codetext is too short");
		} else if (codetext.charAt(0) != '+') {
			throw new com.aspose.barcode.BarCodeException("Codetext does not start with '+' symbol.");
		}
		com.aspose.python.barcode.internal.checksum.HibcChecksum checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(
				codetext.substring(0, codetext.length() - 1));

		java.lang.String checksumString = checksum.calculate();
		// The last character must equal the first character of the checksum computed over all
		// preceding characters.
		if (checksumString != null && codetext.charAt(codetext.length() - 1) == checksumString.charAt(0)) {
			this.setPrimaryData(new LabelerProductCode());

			// Only the first slash splits the text. A slash in the final position is the check
			// character itself, not a separator. For "+A1/B2C" (check C), the primary part is "A1"
			// and the secondary part is "B2".
			int slash = StringHelper.indexOfChar(codetext, '/');
			if (slash != -1 && slash != codetext.length() - 1) {
				this.getPrimaryData().parse(codetext.substring(1, slash));
				this.setSecondaryData(new com.aspose.barcode.complexbarcode.Gs1ExtendedData());
				this.getSecondaryData().parse(codetext.substring(slash + 1, codetext.length() - 1));
			} else {
				this.getPrimaryData().parse(codetext.substring(1, codetext.length() - 1));
			}
		} else {
			throw new com.aspose.barcode.BarCodeException("Incorrect check char");
		}
	}

	@Override
	public boolean equals(java.lang.Object obj) {
		if (obj == null) {
			return false;
		}
		if (!com.aspose.python.barcode.internal.util3.NumberUtil.isOfType(obj, HibcCombinedLic.class)) {
			return false;
		}

		HibcCombinedLic tmp = (HibcCombinedLic) ((obj instanceof HibcCombinedLic) ? obj : null);

		if (!this.getPrimaryData().equals(tmp.getPrimaryData())) {
			return false;
		}

		// Objects.equals makes two instances without secondary data compare equal.
		if (!java.util.Objects.equals(this.getSecondaryData(), tmp.getSecondaryData())) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each field hash is folded in as prime * result + hash, with int overflow wrapping
		// silently.
		final int prime = -1521134295;
		int result = 2047351879;

		result = prime * result + getPrimaryData().hashCode();

		// Objects.hashCode gives 0 for a missing secondary part, matching how equals treats null.
		result = prime * result + java.util.Objects.hashCode(getSecondaryData());

		return result;
	}
}
