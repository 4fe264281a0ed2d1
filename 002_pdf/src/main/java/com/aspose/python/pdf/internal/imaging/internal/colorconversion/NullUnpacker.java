/*
 * unpack does nothing, so argb keeps its contents and no source data is read.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;

public class NullUnpacker implements CipherEngine  {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
	}
}
