package com.aspose.python.pdf.internal.imaging.internal.transform;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet;

/**
 * Load options for a JPEG stream whose tables and colour transform are given from outside it, as
 * for the strips of a JPEG-compressed TIFF: the decoder installs the tables before it reads the
 * stream's own, and the colour transform replaces the one detected from the stream.
 */
public class TransformContext extends ImageLoadOptions {
	private HuffmanTable[] huffmanTables;
	private ProfileTagSet[] quantizationTables;
	private int colorTransform;

	public HuffmanTable[] getHuffmanTables() {
		return huffmanTables;
	}

	public void setHuffmanTables(HuffmanTable[] value) {
		huffmanTables = value;
	}

	public ProfileTagSet[] getQuantizationTables() {
		return quantizationTables;
	}

	public void setQuantizationTables(ProfileTagSet[] value) {
		quantizationTables = value;
	}

	/**
	 * The colour type the decoded components are taken as, in the codes of the JPEG loader.
	 */
	public int getColorTransform() {
		return colorTransform;
	}

	public void setColorTransform(int value) {
		colorTransform = value;
	}
}
