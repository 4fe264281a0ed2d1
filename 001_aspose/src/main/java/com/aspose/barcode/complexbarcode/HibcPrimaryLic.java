/*
 * Builds and parses an HIBC LIC codetext that holds only labeler/product data. The output is "+",
 * the LabelerProductCode text and the HibcChecksum check character. initFromString verifies that
 * final character before passing the inner text to LabelerProductCode.parse. equals and hashCode
 * depend only on the primary data.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.StringHelper;

public class HibcPrimaryLic extends HibcLicCodetext {
	/**
	 * Starts as an empty LabelerProductCode, unlike HibcCombinedLic, which starts with null.
	 */
	private LabelerProductCode primaryData = new LabelerProductCode();

	public LabelerProductCode getPrimaryData() {
		return primaryData;
	}

	public void setPrimaryData(LabelerProductCode value) {
		primaryData = value;
	}

	@Override
	public java.lang.String getConstructedCodetext() {
		java.lang.String value = "+" + getPrimaryData().toString();
		// The checksum is computed on value, which excludes the check character, and then appended
		// to result.
		java.lang.String result = value;
		com.aspose.python.barcode.internal.checksum.HibcChecksum checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(
				value);
		// A null result means no check character could be produced, so construction fails instead
		// of returning text without one.
		java.lang.String s = checksum.calculate();
		if (s != null) {
			result += s;
		} else {
			throw new com.aspose.barcode.BarCodeException(
					"Can not calculcate checkchar. Only numbers, capital letters and '-', '.', ' ', '$', '/', '+', '%' symbols are allowed in HIBC LIC.");
		}
		return result;

	}

	@Override
	public void initFromString(java.lang.String codetext) {
		if (StringHelper.isNullOrEmpty(codetext)) {
			throw new com.aspose.barcode.BarCodeException("Codetext is empty.");
		} else if (codetext.length() < 2) {
			throw new com.aspose.barcode.BarCodeException("Codetext is too short.");
		} else if (codetext.charAt(0) != '+') {
			throw new com.aspose.barcode.BarCodeException("Incorrectly encoded HIBC Supplier Labeling Flag Character '+'.");
		}

		com.aspose.python.barcode.internal.checksum.HibcChecksum checksum = new com.aspose.python.barcode.internal.checksum.HibcChecksum(
				StringHelper.substringRange(codetext, 0, codetext.length() - 1));

		java.lang.String checksumString = checksum.calculate();
		// A new LabelerProductCode replaces the current one only after the check character
		// matches, so a mismatch keeps the old data.
		if (checksumString != null && codetext.charAt(codetext.length() - 1) == checksumString.charAt(0)) {
			this.setPrimaryData(new LabelerProductCode());
			this.getPrimaryData().parse(StringHelper.substringRange(codetext, 1, codetext.length() - 2));
		} else {
			throw new com.aspose.barcode.BarCodeException("Incorrect check char");
		}

	}

	@Override
	public boolean equals(java.lang.Object obj) {
		if (obj == null) {
			return false;
		}
		if (!com.aspose.python.barcode.internal.util3.NumberUtil.isOfType(obj, HibcPrimaryLic.class)) {
			return false;
		}

		HibcPrimaryLic tmp = (HibcPrimaryLic) ((obj instanceof HibcPrimaryLic) ? obj : null);
		if (!this.getPrimaryData().equals(tmp.getPrimaryData())) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Same fold as the other HIBC classes with a different seed, so a primary and a combined
		// codetext with equal primary data can hash differently.
		final int prime = -1521134295;
		int result = -318392964;

		result = prime * result + getPrimaryData().hashCode();

		return result;
	}
}
