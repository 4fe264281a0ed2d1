/*
 * Holds the tuning values that a SinglePassDecoder reads through its decoder field. Subclasses
 * expose three finder DecodeSettings through the getters, and public thresholds cover pattern
 * matching, run-length limits and the neighbor search in extendCandidates.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.decode3.DecodeSettings;

abstract class DecoderParams extends DecoderBase2
{
	protected DecodeSettings primaryFinder = null;
	protected DecodeSettings secondaryFinder = null;
	protected DecodeSettings tertiaryFinder = null;
	public abstract DecodeSettings getPrimaryFinder();
	public abstract DecodeSettings getTertiaryFinder();
	public abstract DecodeSettings getSecondaryFinder();

	protected DecoderParams() {
	}

	protected DecoderParams(DecodeOptions options)
	{
		super(options);
		// With allowExtended on, SinglePassDecoder searches patterns with depth 3 instead of 2 and
		// extends candidates from the last one rather than the first.
		allowExtended = true;
		if (null == options)
		{
			return;
		}
	}

	public float minRatio = 0.7F;
	public int maxRunLength = 6;
	public float minQuality = 0.75F;
	public float maxScore = 2.0F;
	public int minRunLength = 6;
	public int scanStep = 6;
	public float minConfidence = 0.85F;
	public boolean allowSegments = false;
	public int segmentCount = 4;
	public int minSegmentLength = 6;
	public int maxSegmentLength = 8;
	public int maxIterations = 10;
	public boolean useSubsampling = true;
}
