/*
 * Reads binary DXF group-code and value pairs from an OffsetStream and wraps each pair as a
 * GroupValue. Each call reads a group code and maps it through TagFactory to a category and a
 * value type. The value type decides whether to read a fixed byte count, a zero-terminated string
 * or a run of binary chunks. getHeader throws on short or unknown input, while getFooter returns
 * null instead. Both methods share groupCode and pushedBack, so a code read ahead at the end of a
 * binary run is used by the next call of either method.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;
import com.aspose.python.pdf.internal.imaging.internal.rendering.TextDecoder;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/// <summary>
/// A tokenizer for the binary DXF format.
/// </summary>
public class DxfBinaryReader implements Layout
{
	private final OffsetStream stream;
	/**
	 * Sized 255 so that one binary chunk, whose length is a single byte, always fits.
	 */
	private final byte[] buffer = new byte[255];
	/**
	 * Set when a binary run has already read the following group code into groupCode. The next
	 * read clears it and uses that code instead of reading a new one.
	 */
	private boolean pushedBack;
	private final DataContainer encodingInfo;
	private int codePage;

	public DxfBinaryReader(OffsetStream stream, DataContainer encodingInfo) 
	{
		this.stream = stream;
		codePage = encodingInfo.getCodePage();
		this.encodingInfo = encodingInfo;
	}

	@Override
	public final int getCount()
	{
		return 1;
	}
	@Override
	public final void setCount(int value)
	{
		// Once the code page is 45, later calls leave it unchanged.
		if (codePage != 45)
		{
			codePage = value;
		}
	}

	@Override
	public final void flush() 
	{
		stream.seek(22, 0);
	}

	@Override
	public final DwgEntity getHeader() 
	{
		if (!pushedBack)
		{
			readGroupCode();
		}
		else
		{
			pushedBack = false;
		}
		int groupType = TagFactory.getTagCategory(groupCode);
		int valueType = TagFactory.getTypeForCategory(groupType);

		// Fixed-size values work as follows: type 4 takes 2 bytes, types 6 and 2 take 8, type 3
		// takes 4 and type 1 takes 1. Each is read into the shared buffer and passed on together
		// with its size.
		switch (valueType)
		{
			case 4:
			{
				int size = 2;
				readBytes(size);
				return new GroupValue(valueType, groupCode, this.buffer, size);
			}
			case 6:
			case 2:
			{
				int size = 8;
				readBytes(size);
				return new GroupValue(valueType, groupCode, this.buffer, size);
			}
			case 3:
			{
				int size = 4;
				readBytes(size);
				return new GroupValue(valueType, groupCode, this.buffer, size);
			}
			case 1:
			{
				int size = 1;
				readBytes(size);
				return new GroupValue(valueType, groupCode, this.buffer, size);
			}
			case 5:
			{
				// Categories 1, 2, 3, 4, 6 and 8 hold zero-terminated strings, and category 7 is
				// rejected. Any other category falls through to the ExportException below.
				switch (groupType)
				{
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 8:
					{
						String value = readStringRequired();
						return new GroupValue(valueType, groupCode, value);
					}
					case 7:
					{
						throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("The comment group, 999, is not used in binary DXF files.");
					}
				}
				break;
			}
			case 7:
			{
				// One binary value may span several records with the same group code. For chunks
				// of 127 and 3 bytes the result holds 130 bytes. The loop stops at the first
				// different code, which stays in groupCode for the next call.
				if (groupType == 5)
				{
					int startCode = groupCode;
					ImageStream buffer = new ImageStream();
					try
					{
						do
						{
							int dataSize = readByte();
							readBytes(dataSize);
							buffer.write(this.buffer, 0, dataSize);
							readGroupCode();
						}
						while (groupCode == startCode);
						pushedBack = true;
						byte[] result = buffer.toArray();
						return new GroupValue(valueType, startCode, result, result.length);
					}
					finally
					{
						// The stream is disposed on every exit, including an EndOfStreamException
						// in the middle of a run. The returned array is taken with toArray before
						// that happens.
						buffer.dispose();
					}
				}
				break;
			}
		}

		throw new ExportException(StringHelper.format("Can`t read a {0} code value", new Object[]{groupCode}));
	}

	@Override
	public final DwgEntity getFooter() 
	{
		if (!pushedBack)
		{
			// Unlike getHeader, this method returns null instead of throwing when the stream ends
			// before or inside a value. A null result can therefore mean end of input, a comment
			// group or an unknown value type.
			if (!tryReadGroupCode())
			{
				return null;
			}
		}
		else
		{
			pushedBack = false;
		}

		int groupType = TagFactory.getTagCategory(groupCode);
		int valueType = TagFactory.getTypeForCategory(groupType);

		switch (valueType)
		{
			case 4:
			{
				int size = 2;
				if (!tryReadBytes(size))
				{
					return null;
				}
				return new GroupValue(valueType, groupCode, buffer, size);
			}
			case 6:
			case 2:
			{
				int size = 8;
				if (!tryReadBytes(size))
				{
					return null;
				}
				return new GroupValue(valueType, groupCode, buffer, size);
			}
			case 3:
			{
				int size = 4;
				if (!tryReadBytes(size))
				{
					return null;
				}
				return new GroupValue(valueType, groupCode, this.buffer, size);
			}
			case 1:
			{
				int size = 1;
				if (!tryReadBytes(size))
				{
					return null;
				}
				return new GroupValue(valueType, groupCode, this.buffer, size);
			}
			case 5:
			{
				switch (groupType)
				{
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 8:
					{
						String value = readStringOrNull();
						if (value == null)
						return null;
						return new GroupValue(valueType, groupCode, value);
					}
					case 7:
					{
						return null;
					}
				}
				break;
			}
			case 7:
			{
				if (groupType == 5)
				{
					int startCode = groupCode;
					ImageStream buffer = new ImageStream();
					try
					{
						do
						{
							if (!tryReadBytes(1))
							return null;
							// The byte is masked to 0..255 so that a byte with its top bit set
							// does not become a negative length.
							int dataSize = this.buffer[0] & 0xFF;
							if (!tryReadBytes(dataSize))
							return null;

							buffer.write(this.buffer, 0, dataSize);
							if (!tryReadGroupCode())
							return null;
						}
						while (groupCode == startCode);
						pushedBack = true;
						byte[] result = buffer.toArray();
						return new GroupValue(valueType, startCode, result, result.length);
					}
					finally
					{
						buffer.dispose();
					}
				}
				break;
			}
		}

		return null;
	}

	protected int groupCode;

	protected void readGroupCode()
	{
		groupCode = readShort();
		// A low byte of 0xFF is followed by the high byte of the group code.
		if ((groupCode & 0xFF) == 0xFF)
		{
			int high = readByte();
			// For a 16-bit value of 0x12FF followed by the byte 0x34, this gives 0x3412: the upper
			// byte moves down and the extra byte goes on top.
			groupCode = groupCode >> 8;
			groupCode = groupCode | (high << 8);
		}
	}

	protected final int readByte() 
	{
		int result = stream.readByte();
		if (result != -1)
		return result;
		throw new EndOfStreamException();
	}

	protected final short readShort() 
	{
		readBytes(2);
		return ByteOrders.defaultConverter.readInt16(this.buffer, 0);
	}

	private boolean tryReadGroupCode()
	{
		if (!tryReadBytes(2))
		return false;
		// Follows the same widening rule as readGroupCode, but uses ByteConverter instead of
		// ByteOrders.defaultConverter and reports a short read as false.
		groupCode = ByteConverter.toInt16(this.buffer, 0);
		if ((groupCode & 0xFF) == 0xFF)
		{
			if (!tryReadBytes(1))
			return false;
			int high = buffer[0] & 0xFF;
			groupCode = groupCode >> 8;
			groupCode = groupCode | (high << 8);
		}
		return true;
	}

	private void readBytes(int size) 
	{
		int readBytes = stream.read(this.buffer, 0, size);
		// A partial read is an error, and the message gives the number of missing bytes, so asking
		// for 8 and getting 5 reports 3.
		if (readBytes != size)
		throw new EndOfStreamException(StringHelper.format("Can't read {0} bytes.", new Object[]{size - readBytes}));
	}

	private boolean tryReadBytes(int size)
	{
		return stream.read(this.buffer, 0, size) == size;
	}

	private String readStringRequired() 
	{
		ByteArrayBuffer buffer = new ByteArrayBuffer();
		// Collects bytes up to the zero terminator and drops the terminator itself. An immediate
		// zero gives an empty array to decode, and end of stream throws.
		for (int stringByte = stream.readByte(); stringByte != 0; stringByte = stream.readByte())
		{
			if (stringByte != -1)
			buffer.append((byte)stringByte);
			else
			throw new EndOfStreamException("Can't read 1 byte.");
		}
		// Decoding uses the current codePage, which setCount may have changed, together with the
		// encodings and flags from encodingInfo.
		return TextDecoder.decode(buffer.toArray(), codePage, encodingInfo.getEncoding(), 
                encodingInfo.getAlternateEncoding(), encodingInfo.getEncodingFlags());
	}

	private String readStringOrNull()
	{
		ByteArrayBuffer buffer = new ByteArrayBuffer();
		// Works like readStringRequired, except that end of stream yields null so getFooter can
		// stop without an exception.
		for (int stringByte = stream.readByte(); stringByte!= 0; stringByte = stream.readByte())
		{
			if (stringByte!= -1)
			buffer.append((byte)stringByte);
			else
			return null;
		}
		return TextDecoder.decode(buffer.toArray(), codePage, encodingInfo.getEncoding(), 
                encodingInfo.getAlternateEncoding(), encodingInfo.getEncodingFlags());
	}
}
