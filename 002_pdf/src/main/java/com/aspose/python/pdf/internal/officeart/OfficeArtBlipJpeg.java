/*
 * Reads and writes a JPEG picture record that accepts instances 1130, 1131, 1762 and 1763. It uses
 * the OfficeArtBlip layout, except that a single byte held in instanceValue takes the place of the
 * resolution. The header size is 17 or 33 bytes, depending on whether the 16-byte data block is
 * present. PNG and TIFF records extend this class and override the matcher, the compression test,
 * the header size and the instance. On write, the header is rewritten with the final length after
 * the body, so the stream must be seekable.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 Represents a record which specifies a JPEG picture.
*/
public class OfficeArtBlipJpeg extends BlipRecord 
{
	/**
	 * Read as an unsigned byte after the optional data block and written back in the same place.
	 */
	private short instanceValue;
	public short getInstanceValue()
	{
		return instanceValue;
	}
	public void setInstanceValue(short value)
	{
		instanceValue = value;
	}

	/**
	 Creates a new instance of OfficeArtBlipJpeg.
	*/
	public OfficeArtBlipJpeg()
	{
		super();

		setHeader(new OfficeArtRecordHeader());
	}

	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createJpegHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		res.addInstance((short)1130);
		res.addInstance((short)1131);
		res.addInstance((short)1762);
		res.addInstance((short)1763);
		res.setType(OfficeArtRecordType.blipJpeg);
		return res;
	}

	/** Returns an expected header.*/
	public OfficeArtRecordMatcher getRecordHeader()
	{
		return createJpegHeader();
	}

	/**
	 Returns value indicating whether a BLIP is compressed.
	*/
	@Override
	protected boolean isCompressed()
	{
		// Only the odd instance of each pair carries the extra 16-byte data block on read.
		return getHeader().getInstance() == 1131 || getHeader().getInstance() == 1763;
	}

	protected int getHeaderSize()
	{
		// 17 is the 16-byte uid2 plus the one-byte field, and 33 adds the 16-byte data block.
		return (getHeader().getInstance() == 1130 || getHeader().getInstance() == 1762) ? 17 : 33;
	}

	protected short getHeaderInstance()
	{
		// Keeps whatever instance the current header holds, so a record that was read earlier is
		// written back with the same instance.
		return getHeader().getInstance();
	}

	/** Reads an object from the stream reader.\n\n@param reader Bytes stream.*/
	@Override
	protected  void writeContent( BinaryReader reader)
	{
		readData(reader);
		{
			getHeader().read(reader);
			setUid2(reader.readBytes(16));
			if (isCompressed())
			{
				setData(reader.readBytes(16));
			}
			setInstanceValue(BitConverter.readUInt8(reader));
			// Example: instance 1130 with header length 1017 asks for 1017 - 17 = 1000 bytes, or
			// fewer if the stream ends sooner.
			setUid1(reader.readBytes(getBlipDataSize(reader, getHeader().getLength() - getHeaderSize())));
		}
	}

	private static int getBlipDataSize(BinaryReader reader, long length)
	{
		Stream stream = reader.getBaseStream();
		long remaining = Math.max(stream.getLength() - stream.getPosition(), 0L);
		long size = Math.min(length, remaining);
		// Rejects a header length smaller than the header size, which gives a negative size.
		if (size < 0 || size > Integer.MAX_VALUE)
		{
			throw new FormatException2("'OfficeArtBlipJPEG' structure is not valid");
		}
		return (int)size;
	}

	/** Writes an object to the stream writer.\n\n@param writer Bytes stream.*/
	@Override
	protected  void writeContent( BinaryWriter writer)
	{
		OfficeArtRecordMatcher res = getRecordHeader();
		res.setInstance(getHeaderInstance());
		setHeader(res.toHeader());
		 // Saved so that the header can be rewritten in place once the length of uid1 is known.
		 long posStart = writer.getStream().getPosition();
		 OfficeArtRecordHeader header = getHeader();
		header.write(writer);
		{
			if (getUid2() != null)
			{
				writer.writeBytes(getUid2());
			}
			if (getData() != null)
			{
				writer.writeBytes(getData());
			}
			BitConverter.writeUInt8(writer, getInstanceValue());
		}
		 long posChanged = writer.getStream().getPosition();
		writer.writeBytes(getUid1());
		 long posEnd = writer.getStream().getPosition();
		writer.getStream().setPosition(posStart);
		// Rewrite the header now that the record length is known.
		getHeader().setLength(posEnd - posChanged + this.getHeaderSize());
		header.write(writer);
		// Returns to the record's end so later writes follow it.
		writer.getStream().setPosition(posEnd);
	}

	@Override
	protected void readData( BinaryReader reader)
	{
		// Checks the JPEG matcher directly rather than getRecordHeader, so each subclass must
		// override readData to accept its own type.
		if (!OfficeArtRecordMatcher.matchesAt(createJpegHeader(), reader))
		{
			throw new FormatException2("'OfficeArtBlipJPEG' structure is not valid");
		}
	}
}
