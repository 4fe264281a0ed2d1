package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * An image codec the drawing layer knows: its class id, the image format it reads or writes,
 * its name and MIME type. The encoders are BMP, JPEG, GIF, TIFF and PNG; EMF, WMF and icons are
 * decoded only.
 */
public final class ImageCodec
{
	private static final ImageCodec[] ENCODERS = {
			new ImageCodec("557cf400-1a04-11d3-9a73-0000f81ef32e", ImageFormat2.bmp(), "Built-in BMP Codec", "image/bmp"),
			new ImageCodec("557cf401-1a04-11d3-9a73-0000f81ef32e", ImageFormat2.jpeg(), "Built-in JPEG Codec", "image/jpeg"),
			new ImageCodec("557cf402-1a04-11d3-9a73-0000f81ef32e", ImageFormat2.gif(), "Built-in GIF Codec", "image/gif"),
			new ImageCodec("557cf405-1a04-11d3-9a73-0000f81ef32e", ImageFormat2.tiff(), "Built-in TIFF Codec", "image/tiff"),
			new ImageCodec("557cf406-1a04-11d3-9a73-0000f81ef32e", ImageFormat2.png(), "Built-in PNG Codec", "image/png")};

	private static final ImageCodec[] DECODERS_ONLY = {
			new ImageCodec("557cf403-1a04-11d3-9a73-0000f81ef32e", ImageFormat2.emf(), "Built-in EMF Codec", "image/x-emf"),
			new ImageCodec("557cf404-1a04-11d3-9a73-0000f81ef32e", ImageFormat2.wmf(), "Built-in WMF Codec", "image/x-wmf"),
			new ImageCodec("557cf407-1a04-11d3-9a73-0000f81ef32e", ImageFormat2.icon(), "Built-in ICO Codec", "image/x-icon")};

	private final Guid classId;
	private final ImageFormat2 format;
	private final String name;
	private final String mimeType;

	private ImageCodec(String classId, ImageFormat2 format, String name, String mimeType)
	{
		this.classId = new Guid(classId);
		this.format = format;
		this.name = name;
		this.mimeType = mimeType;
	}

	/**
	 * The codecs that write images.
	 */
	public static ImageCodec[] getEncoders()
	{
		return ENCODERS.clone();
	}

	/**
	 * All codecs: the encoders, then those that only read.
	 */
	public static ImageCodec[] getCodecs()
	{
		ImageCodec[] all = new ImageCodec[ENCODERS.length + DECODERS_ONLY.length];
		System.arraycopy(ENCODERS, 0, all, 0, ENCODERS.length);
		System.arraycopy(DECODERS_ONLY, 0, all, ENCODERS.length, DECODERS_ONLY.length);
		return all;
	}

	/**
	 * The encoders (getEncoders).
	 */
	public static ImageCodec[] list()
	{
		return getEncoders();
	}

	/**
	 * The encoder of the format, or null.
	 */
	public static ImageCodec findEncoder(ImageFormat2 format)
	{
		for (ImageCodec codec : ENCODERS)
		{
			if (codec.format.getGuid().equals(format.getGuid()))
			{
				return codec;
			}
		}
		return null;
	}

	/**
	 * The codec's description (the codec itself).
	 */
	public ImageCodec getInfo()
	{
		return this;
	}

	public Guid getClassId()
	{
		return classId;
	}

	/**
	 * The id of the image format.
	 */
	public Guid getFormatId()
	{
		return format.getGuid();
	}

	/**
	 * The id of the image format (getFormatId).
	 */
	public Guid getGuid()
	{
		return getFormatId();
	}

	public ImageFormat2 getFormat()
	{
		return format;
	}

	public String getName()
	{
		return name;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	public int getVersion()
	{
		return 1;
	}
}
