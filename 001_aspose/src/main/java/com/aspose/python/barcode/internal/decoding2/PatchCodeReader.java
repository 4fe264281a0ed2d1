/*
 * Configures and holds the decoding settings for Patch Code, which is scanned only vertically. A
 * single static INSTANCE, built by the private constructor, owns six seven-element width patterns.
 * Each pattern is also stored as its own one-element settings object, which getPatternByIndex
 * looks up by a 1-based index. Public instances copy options, set quality-dependent limits, and
 * share INSTANCE's vertical settings.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PatchCodeReader extends DecodeOptions2 {

	/**
	 * If options is null, the method returns before the quality limits and allowExtended are set,
	 * so the values inherited from DecodeOptions2 stay in effect.
	 */
	public PatchCodeReader(DecodeOptions options) {
		super(options);

		decodeType = DecodeType.PATCH_CODE;

		if (options == null) return;

		switch (options.qualityMode) {
			// LOW mode loosens matching compared with the default: minScale and threshold drop
			// from 0.85 to 0.78, minRatio drops from 1.9 to 1.8, and scaleFactor is halved.
			case LOW:
				maxLength = 10;
				minLength = 5;
				minScale = 0.78f;
				minQuietZone = 0;
				extraPasses = 0;
				threshold = 0.78f;
				minRatio = 1.8f;
				maxRatio = 5.7f;
				scaleFactor = 10;
				break;

			default:
				maxLength = 10;
				minLength = 5;
				minScale = 0.85f;
				minQuietZone = 0;
				extraPasses = 0;
				threshold = 0.85f;
				minRatio = 1.9f;
				maxRatio = 5.7f;
				scaleFactor = 20;
				break;
		}

		allowExtended = true;
	}

	@Override
	public DecodeSettings getVerticalScan() {
		return INSTANCE.verticalScan;
	}

	@Override
	public DecodeSettings getHorizontalScan() {
		return null;
	}

	@Override
	public Map<Integer, Integer> getWidthMap() {
		return null;
	}

	@Override
	public Map<Integer, Integer> getAltWidthMap() {
		return null;
	}

	/**
	 * Runs once, for INSTANCE only. Each pattern is seven widths of 1 or 3, registered with a
	 * value from 1 to 6.
	 */
	private PatchCodeReader() {
		decodeType = DecodeType.PATCH_CODE;

		verticalScan = new DecodeSettings();
		verticalScan.addElement(new int[]{3, 1, 3, 1, 1, 1, 1}, 1, true);
		verticalScan.addElement(new int[]{3, 1, 1, 1, 1, 1, 3}, 2, true);
		verticalScan.addElement(new int[]{3, 1, 1, 1, 3, 1, 1}, 3, true);
		verticalScan.addElement(new int[]{1, 1, 3, 1, 3, 1, 1}, 4, true);
		verticalScan.addElement(new int[]{1, 1, 3, 1, 1, 1, 3}, 5, true);
		verticalScan.addElement(new int[]{1, 1, 1, 1, 3, 1, 3}, 6, true);
		verticalScan.setDecodeType(decodeType);

		patches = new ArrayList<>();

		// Wraps each registered pattern in its own settings object, so one patch type can be
		// matched by itself.
		for (int i = 0; i < verticalScan.patterns.size(); i++) {
			DecodeSettings p = new DecodeSettings();
			p.addElement(verticalScan.patterns.get(i));
			p.setDecodeType(decodeType);
			patches.add(p);
		}
	}

	protected static final PatchCodeReader INSTANCE = new PatchCodeReader();

	protected List<DecodeSettings> patches = null;

	/**
	 * The index is 1-based, matching the values 1 to 6 given to addElement, so index 1 returns
	 * patches.get(0). An index outside 1 to 6 throws from List.get.
	 */
	static DecodeSettings getPatternByIndex(int index) {
		return INSTANCE.patches.get(index - 1);
	}

	public static String[] patchNames = {"Patch I", "Patch II", "Patch III", "Patch IV", "Patch T",
			"Patch VI"};
}
