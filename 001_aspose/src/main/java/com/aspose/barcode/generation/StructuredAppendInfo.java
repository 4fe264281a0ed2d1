package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.ByteHelper;

import lombok.Getter;
import lombok.Setter;

/**
 * The associated structured barcode settings.
 */
@Setter
@Getter
public class StructuredAppendInfo {

	/**
	 * Gets or sets parity of the associated structured codes sequence.
	 */
	private byte parity;

	/**
	 * Gets or sets the sequence index of barcode, that contains this additional
	 * information.
	 */
	private int sequenceIndex;
	/**
	 * Gets or sets the total number of associated QR code in sequence.
	 */
	private int totalCount;

	StructuredAppendInfo() {
	}

	/**
	 * Accepts 0 to 15 inclusive. Anything else throws and keeps the previous index.
	 */
	public void setSequenceIndex(int value) {
		if (value >= 0 && value <= 15) {
			this.sequenceIndex = value;
			return;
		}
		throw new IllegalArgumentException("SequenceIndicator value sholud be between 0 and 15.");
	}

	/**
	 * Accepts 0 to 16 inclusive. Anything else throws and keeps the previous count.
	 */
	public void setTotalCount(int value) {
		if (value >= 0 && value <= 16) {
			this.totalCount = value;
			return;
		}
		throw new IllegalArgumentException("TotalCount value sholud be less or equal than 16.");
	}

	@Override
	public int hashCode() {
		int rv = 318634489;
		// Parity is widened as unsigned, so byte -1 contributes 255, not -1.
		rv = rv * -1521134295 + ByteHelper.toUnsignedInt(getParity());
		rv = rv * -1521134295 + Integer.hashCode(getSequenceIndex());
		rv = rv * -1521134295 + Integer.hashCode(getTotalCount());
		return rv;
	}
}
