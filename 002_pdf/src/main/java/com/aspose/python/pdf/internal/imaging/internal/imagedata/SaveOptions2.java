package com.aspose.python.pdf.internal.imaging.internal.imagedata;

import com.aspose.python.pdf.internal.imaging.internal.drawing.EncoderParameter;

/**
 * The encoder parameters handed to a save: RasterImage reads the save-flag codes (multi-frame,
 * flush, frame dimension) from them and stores each parameter in the frame's metadata.
 */
public final class SaveOptions2
{
	private final EncoderParameter[] parameters;

	public SaveOptions2(EncoderParameter[] parameters)
	{
		this.parameters = parameters;
	}

	public EncoderParameter[] getParameters()
	{
		return parameters;
	}
}
