/*
 * Supplies the patterns, start and end offset maps and thresholds that MultiPassDecoder2 reads
 * through its decoder field. Subclasses provide the DecodeSettings and maps through the abstract
 * getters.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.Map;

abstract class PatternDecoderBase extends DecoderBase2
{
	protected DecodeSettings primaryPattern = null;
	protected DecodeSettings secondaryPattern = null;
	public abstract DecodeSettings getPrimaryPattern();
	public abstract DecodeSettings getSecondaryPattern();

	public abstract Map<Integer, Integer> getStartOffsets();

	protected Map<Integer, Integer> startOffsets;
	public abstract Map<Integer, Integer> getEndOffsets();

	protected Map<Integer, Integer> endOffsets;

	protected PatternDecoderBase() {
	}

	protected PatternDecoderBase(DecodeOptions options)
	{
		super(options);
		minScale = 0.7F;
		maxScale = 4.0F;
		// With extended off, MultiPassDecoder2 searches with depth 2 and range-scans from the
		// first candidate.
		allowExtended = false;
		if (options == null)
		{
			return;
		}
	}

	public float moduleRatio = 0.7F;
	public float minQuality = 0.7F;
	public int minRunLength = 6;
	public int maxRunLength = 6;
	public float minScore = 0.0F;
	public float maxScore = 2.0F;
}
