/*
 * Holds the match thresholds and the two run patterns used by `LineScanner`, all tagged with the
 * MAXI_CODE decode type. The constructor picks `minScore` and `minRatio` from the quality mode.
 * Every branch overwrites the initial 0.7/0.8, so those starting values never survive. The pattern
 * fields are initialised before the constructor body, so each instance builds its own pattern
 * groups.
 */
package com.aspose.python.barcode.internal.locator;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.scan.ZebraGroup;
import com.aspose.python.barcode.internal.scan.ZebraPattern;

class DetectorSettings {
	public float minScore;
	public float minRatio;
	public SingleDecodeType decodeType = DecodeType.NONE;
	public ZebraGroup horizontalPattern = createHorizontalPattern();
	public ZebraGroup verticalPattern = createVerticalPattern();
	
	public DetectorSettings(final DecodeOptions stats) {
		this.minScore = .7f;
		this.minRatio = .8f;
		decodeType = DecodeType.MAXI_CODE;
		switch (stats.qualityMode) {
		case LOW:
			minScore = .8f;
			minRatio = .65f;
			break;
		case HIGH:
			minScore = .7f;
			minRatio = .78f;
			break;
		case NORMAL:
		default:
			minScore = .75f;
			minRatio = .72f;
			break;
		}
	}

	/**
	 * A single nine-element pattern with a larger middle element, stored with weight 1 and the
	 * flag false.
	 */
	private static ZebraGroup createHorizontalPattern() {
		GenericList2<ZebraPattern> patterns = new GenericList2<ZebraPattern>();
		patterns.add3(new ZebraPattern(new byte[] {2,2,2,2,3,2,2,2,2}, 1, false));
		return new ZebraGroup(patterns, DecodeType.MAXI_CODE);
	}
	
	/**
	 * A single pattern of nine equal elements.
	 */
	private static ZebraGroup createVerticalPattern() {
		GenericList2<ZebraPattern> patterns = new GenericList2<ZebraPattern>();
		patterns.add3(new ZebraPattern(new byte[] {1,1,1,1,1,1,1,1,1}, 1, false));
		return new ZebraGroup(patterns, DecodeType.MAXI_CODE);
	}
}
