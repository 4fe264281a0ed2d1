package com.aspose.python.barcode.internal.rle;

/// <summary>
/// Determines the parameters of the main LZW pattern recognition algorithm.
/// </summary>
/// <remarks>
/// The LZW version used by TIFF images differs in several subtle ways from the version used by GIF.
/// </remarks>
final class LzwMode extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/// <summary> Use the original GIF LZW mode. </summary>
	public static final int LZW_GIF = 0;

	/// <summary> Use the linear GIF LZW mode. </summary>
	public static final int LZW_GIF_LINEAR = 1;

	/// <summary> Use the TIFF LZW mode. </summary>
	public static final int LZW_TIFF = 2;

	static
    {
        register(new PlainInfo(LzwMode.class, Integer.class) { {
			addValue("Gif", LZW_GIF);
			addValue("GifLinear", LZW_GIF_LINEAR);
			addValue("Tiff", LZW_TIFF);
        }});
    }

    private LzwMode()
    {
    }
}
