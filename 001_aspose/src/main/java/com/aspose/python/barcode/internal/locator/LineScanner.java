/*
 * Estimator that matches the `DetectorSettings` patterns against run lists. For every run index it
 * tries the horizontal pattern and then, in a second pass, the vertical pattern, using the
 * settings' score and ratio limits and the colour mode. It moves each hit's centre x to the middle
 * of the run half a pattern width past the starting index. Copies share the same settings object.
 */
package com.aspose.python.barcode.internal.locator;

import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanResult;

class LineScanner implements Estimator {
	protected DetectorSettings settings;
	private float threshold;
	private ColorMode color = ColorMode.Black;

	public LineScanner(DecodeOptions stats) {
		this.settings = new DetectorSettings(stats);
		this.color = stats.colorMode;
		// Pattern matrix width scaled by the module size; this is set and copied but not read in
		// the methods of this class.
		float d = this.settings.horizontalPattern.matrix.width
				* stats.xDimension;
		threshold = d;
	}

	public LineScanner(LineScanner other) {
		this.settings = other.settings;
		this.color = other.color;
		this.threshold = other.threshold;
	}

	@Override
	public java.util.List<ScanResult> estimate(
			java.util.List<RunLengthUtils.Run> runs) {
		java.util.List<ScanResult> results = new java.util.ArrayList<ScanResult>();
		for (int i = 0; i < runs.size(); i++) {
			java.util.List<ScanResult> r1 = ScanUtils.scanGroupAt(runs, i,
					this.settings.horizontalPattern, this.color,
					settings.minScore, settings.minRatio, 0);
			if (null != r1) {
				for (int ii = 0; ii < r1.size(); ii++) {
					ScanResult temp = r1.get(ii);
					// Integer half of the group width. For example, if the middle run there starts
					// at 100 with length 7, the centre x becomes 103.
					int index = i
							+ this.settings.horizontalPattern.width / 2;
					temp.center
							.setX(runs.get(index).start + runs.get(index).length
									/ 2);
					results.add(temp);
				}
			}
		}
		for (int i = 0; i < runs.size(); i++) {
			java.util.List<ScanResult> r1 = ScanUtils.scanGroupAt(runs, i,
					this.settings.verticalPattern, this.color,
					settings.minScore, settings.minRatio, 0);
			if (null != r1) {
				for (int ii = 0; ii < r1.size(); ii++) {
					ScanResult temp = r1.get(ii);
					// This pass also offsets by the horizontal pattern's width.
					int index = i
							+ this.settings.horizontalPattern.width / 2;
					temp.center
							.setX(runs.get(index).start + runs.get(index).length
									/ 2);
					results.add(temp);
				}
			}
		}
		return results;
	}

	@Override
	public double getScore() {
		// Constant score reported to the scanner framework.
		return 4;
	}

	@Override
	public Estimator copy() {
		return new LineScanner(this);
	}
}
