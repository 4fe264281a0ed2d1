package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * The value a new byte sample buffer starts from: 0, the default of a byte, as a new alpha mask
 * (effects.LayerEffects) is filled with.
 */
public final class DefaultValues
{
	private static final DefaultValues INSTANCE = new DefaultValues();

	private DefaultValues()
	{
	}

	public static DefaultValues getInstance()
	{
		return INSTANCE;
	}

	public byte getValue()
	{
		return 0;
	}
}
