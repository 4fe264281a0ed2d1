package com.aspose.python.pdf.internal.imaging.internal.gifblocks;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;

import java.util.Arrays;

public class ApplicationExtension extends GifBlock
{
	public static final int ReservedLength = 14;

	public static final byte ApplicationLabel = (byte) 0xFF;

	public static final byte BlockLength = 11;

	public static final int IdentifierLength = 8;

	public static final int AuthCodeLength = 3;

	private final byte[] authCode = new byte[AuthCodeLength];

	private final byte[] applicationIdentifier = new byte[IdentifierLength];

	private byte[] data;

	public ApplicationExtension()
	{
	}

	/**
	 * Initializes a new instance of the {@link ApplicationExtension} class.
	 * 
	 * @param applicationIdentifier
	 *            The unique application identifier.
	 * @param authCode
	 *            The authentication code of the application.
	 * @param data
	 *            The application specific data.
	 */
	public ApplicationExtension(String applicationIdentifier, byte[] authCode, byte[] data)
	{
		this.setApplicationIdentifier(applicationIdentifier);
		this.setAuthCode(authCode);
		this.setData(data);
		this.setDirty(false);
	}

	/**
	 * Gets or sets the authentication code of the application.
	 * 
	 * @return The authentication code of the application.
	 */
	@SuppressWarnings("MultipleVariablesInDeclaration")
	public byte[] getAuthCode()
	{
		return this.authCode;
	}

	public void setAuthCode(byte[] value)
	{
		if (value == null)
		{
			Arrays.fill(this.authCode, (byte) 0);
		}
		else
		{
			System.arraycopy(value, 0, this.authCode, 0, MathUtils.min(value.length, AuthCodeLength));
			if (value.length < AuthCodeLength)
			{
				Arrays.fill(this.authCode, value.length, AuthCodeLength, (byte) 0);
			}
		}

		this.setDirty(true);
	}

	/**
	 * Gets or sets the unique application identifier.
	 * 
	 * @return The unique application identifier.
	 */
	public String getApplicationIdentifier()
	{
		return StringHelper.trimEnd(CodePageEncoding.getDefault().getString(this.applicationIdentifier, 0, IdentifierLength), new char[] { '\u0000' });
	}

	/**
	 * Sets the application identifier.
	 * @param value The identifier; a null value clears it.
	 */
	public void setApplicationIdentifier(String value)
	{
		if (value == null)
		{
			SystemArray.clearRange(SystemArray.asArray(this.applicationIdentifier), 0, IdentifierLength);
		}
		else
		{
			byte[] toCopy = CodePageEncoding.getDefault().getBytes(value);
			System.arraycopy(toCopy, 0, this.applicationIdentifier, 0, MathUtils.min(toCopy.length, IdentifierLength));
			if (toCopy.length < IdentifierLength)
			{
				SystemArray.clearRange(SystemArray.asArray(this.applicationIdentifier), toCopy.length, (IdentifierLength - toCopy.length));
			}
		}

		this.setDirty(true);
	}

	/**
	 * Sets or gets application specific data or null if no data is present.
	 * 
	 * @return Application specific data.
	 */
	public byte[] getData()
	{
		return this.data;
	}

	public void setData(byte[] value)
	{
		if (this.data != value)
		{
			this.data = value;
			this.setDirty(true);
		}
	}

	/**
	 * Writes the application extension into a stream.
	 *
	 * @param stream The destination stream.
	 */
	@SuppressWarnings("MagicNumber")
  @Override
	public void write(ByteStream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// extension introducer
		stream.writeByte((byte) 0x21);
		stream.writeByte(ApplicationLabel);
		stream.writeByte(BlockLength);

		stream.write(this.applicationIdentifier, 0, IdentifierLength);
    stream.write(this.authCode, 0, AuthCodeLength);
		
    StreamUtils.writeDataBlocks(this.data, stream);
	}
}
