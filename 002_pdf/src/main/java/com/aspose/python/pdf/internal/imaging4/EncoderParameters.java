package com.aspose.python.pdf.internal.imaging4;

/**
 * The parameters handed to an image encoder: an array of slots the caller fills.
 */
public final class EncoderParameters
{
	private ImageHandle[] parameters;

	/**
	 * One slot.
	 */
	public EncoderParameters()
	{
		this(1);
	}

	public EncoderParameters(int count)
	{
		parameters = new ImageHandle[count];
	}

	public ImageHandle[] getParameters()
	{
		return parameters;
	}

	public void setParameters(ImageHandle[] value)
	{
		parameters = value;
	}

	/**
	 * The parameter slots (getParameters).
	 */
	public ImageHandle[] getParams()
	{
		return parameters;
	}
}
