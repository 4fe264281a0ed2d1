/*
 * Holds the bar-width, digit-count, quiet-module, aspect and scale settings; subclasses supply the
 * row, column and temporary scan settings. A static helper builds bar elements padded with shared
 * leading and trailing bits.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings shared by decoders that scan with row, column and temporary buffers.
 */
abstract class ScanOptions extends DecoderBase2 {

    protected DecodeSettings rowBuffer = null;
	protected DecodeSettings columnBuffer = null;
	protected DecodeSettings tempBuffer = null;

	public int minBarWidth = 8;

	public int maxBarWidth = 8;

	public boolean allowInverse = true;

	public int minDigits = 6;

	public int maxDigits = 6;

	public int startOffset = 0;

	public float fillRatio = 0.75F;

	public int minQuietModules = 0;

	public int maxQuietModules = 0;

	public int checkCount = 0;

	public float minAspect = 1.5F;

	public float maxAspect = 8.0F;

	public float scaleStep = 2.0F;

	public abstract DecodeSettings getRowBuffer();

	public abstract DecodeSettings getColumnBuffer();

	public abstract DecodeSettings getTempBuffer();

	protected ScanOptions()
	{
	}

	/**
	 * Only minScale is changed here, to 0.5; every other field keeps its declared default.
	 */
	public ScanOptions(DecodeOptions options)
	{
		super(options);
		this.minScale = (float)0.5;
	}


	/**
	 * Wraps each element's data between the first and last elements' data and shifts its position by delta.
	 */
	protected static List<com.aspose.python.barcode.internal.decode3.BarElement> concatWithPadding(com.aspose.python.barcode.internal.decode3.BarElement first, com.aspose.python.barcode.internal.decode3.BarElement last, List<com.aspose.python.barcode.internal.decode3.BarElement> elements, int delta)
	{
		List<com.aspose.python.barcode.internal.decode3.BarElement> results = new ArrayList<com.aspose.python.barcode.internal.decode3.BarElement>();
		for (int i = 0; i < elements.size(); i++)
		{
			com.aspose.python.barcode.internal.decode3.BarElement current = elements.get(i);
			// The position is the element's count shifted by delta; each output takes its inverted
			// flag from first.
			int shiftedPosition = current.count + delta;
			// The bits are ordered first, element, last. Example: a first of 2 bytes, an element
			// of 5 and a last of 3 give a 10-byte array with the element at offset 2 and last at
			// offset 7.
			byte[] summary = new byte[(current.bits.length + first.bits.length + last.bits.length)];
			System.arraycopy(first.bits, 0, summary, 0, first.bits.length);
			System.arraycopy(current.bits, 0, summary, 0 + first.bits.length, current.bits.length);
			System.arraycopy(last.bits, 0, summary, 0 + first.bits.length + current.bits.length, last.bits.length);
			// Each input element produces exactly one output, in input order; an empty list gives
			// an empty result.
			results.add(new com.aspose.python.barcode.internal.decode3.BarElement(summary, shiftedPosition, first.inverted));
		}
		return results;
	}
}
