/*
 * Reads and writes a picture record of the EMF type with instance 980 or 981, and is the base for
 * other kinds that override the matcher, instance and prefix size. Reading checks the header, then
 * takes the header, a 16-byte uid2, 16 bytes of data only for a compressed instance, the
 * resolution, and last uid1, sized from the header length. Writing emits the header, the same
 * fields and uid1, then seeks back to rewrite the header with the real length. The output stream
 * must therefore support seeking.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 Defines base functionality for BLIP.
*/
public class OfficeArtBlip  extends BlipRecord
{
	private DefaultResolution resolution;
	public DefaultResolution getResolution()
	{
		return resolution;
	}

	/**
	 Creates a new instance of OfficeArtBlip.
	*/
	public OfficeArtBlip()
	{
		super();

		setHeader(new OfficeArtRecordHeader());
		resolution = new DefaultResolution();
	}

	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createEmfHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		res.addInstance((short)980);
		res.addInstance((short)981);
		res.setType(OfficeArtRecordType.blipEmf);
		return res;
	}

	/** Returns an expected header.*/
	protected OfficeArtRecordMatcher getRecordHeader()
	{
		return createEmfHeader();
	}

	/** Reads an object from the stream reader.\n\n@param reader Bytes stream.*/
	@Override
	protected  void writeContent( BinaryReader reader)
	{
		readData(reader);
		{
			getHeader().read(reader);
			setUid2(reader.readBytes(16));
			// isCompressed looks at the header that was just read, so the header must be read
			// before this test.
			if (isCompressed())
			{
				setData(reader.readBytes(16));
			}
			getResolution().read(reader);
			// Example: instance 980 with header length 1050 asks for 1050 - 50 = 1000 bytes. If
			// only 600 bytes remain in the stream, 600 are read.
			setUid1(reader.readBytes(getBlipDataSize(reader, getHeader().getLength() - getPrefixSize())));
		}
	}

	private static int getBlipDataSize(BinaryReader reader, long length)
	{
		Stream stream = reader.getBaseStream();
		long remaining = Math.max(stream.getLength() - stream.getPosition(), 0L);
		long size = Math.min(length, remaining);
		// A header length below the prefix size gives a negative size and is rejected here. A size
		// too large for an array is rejected as well.
		if (size < 0 || size > Integer.MAX_VALUE)
		{
			throw new FormatException2("'OfficeArtBlip' structure is not valid");
		}
		return (int)size;
	}

	/** Writes an object to the stream writer.\n\n@param writer Bytes stream.*/
	@Override
	protected  void writeContent( BinaryWriter writer)
	{
		OfficeArtRecordMatcher res = getRecordHeader();
		// The instance comes from which optional fields are set, not from any header that was read
		// earlier.
		res.setInstance(getHeaderInstance());
		setHeader(res.toHeader());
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
			getResolution().write(writer);
		}
		 long posChanged = writer.getStream().getPosition();
		writer.writeBytes(getUid1());
		 long posEnd = writer.getStream().getPosition();
		writer.getStream().setPosition(posStart);
		// Rewrite the header now that the record length is known.
		getHeader().setLength(posEnd - posChanged + this.getPrefixSize());
		header.write(writer);
		// Leaves the stream at the record's end so the next record is written after it.
		writer.getStream().setPosition(posEnd);
	}

	protected short getHeaderInstance()
	{
		// Uses 981 only when both uid2 and data are present, which matches the read side, where
		// data is read only for 981.
		return (short)((getUid2() != null && getData() != null) ? 981 : 980);
	}

	protected int getPrefixSize()
	{
		// The two sizes differ by 16, the data block that only the 981 form has. On write, 1000
		// bytes of uid1 under instance 980 give a header length of 1050.
		return getHeader().getInstance() == 980 ? 50 : 66;
	}

	/**
	 Returns value indicating whether a BLIP is compressed.
	*/
	@Override
	protected boolean isCompressed()
	{
		return getHeader().getInstance() == 981;
	}

	@Override
	protected void readData( BinaryReader reader)
	{
		if (!OfficeArtRecordMatcher.matchesAt(getRecordHeader(), reader))
		{
			throw new FormatException2("'OfficeArtBlipEmf' structure is not valid");
		}
	}
}
