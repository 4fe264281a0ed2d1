package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * The category of an encoder parameter, identified by its GUID: the image writers find the
 * parameters they understand by this id (the "encoderParameters" property of a frame holds
 * [id, value, ref count, depth] per parameter).
 */
public final class EncoderParameterType
{
	/**
	 * Compression quality, a percentage (the JPEG writer).
	 */
	public static final EncoderParameterType QUALITY = new EncoderParameterType("1d5be4b5-fa4a-452d-9cdd-5db35105e7eb");

	/**
	 * Compression scheme (the TIFF writer).
	 */
	public static final EncoderParameterType COMPRESSION = new EncoderParameterType("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");

	/**
	 * Save flags: multi-frame, flush and the frame dimension to add a frame in (values 18 to 23).
	 */
	public static final EncoderParameterType TYPE_LONG = new EncoderParameterType("292266fc-ac40-47bf-8cfc-a85b89a655de");

	private final Guid id;

	public EncoderParameterType(Guid id)
	{
		this.id = id;
	}

	private EncoderParameterType(String id)
	{
		this(new Guid(id));
	}

	public Guid getId()
	{
		return id;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof EncoderParameterType && id.equals(((EncoderParameterType) obj).id);
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}
}
