/*
 * Parses entries starting 12 bytes in when the buffer's ASCII text begins with the comparison
 * string, and from byte 0 otherwise. The reader is chosen by isLittleEndian. It differs from
 * AsciiHeaderDecoder by testing a prefix rather than whole-text equality, and by honoring the
 * byte-order flag.
 */
package com.aspose.python.barcode.internal.decoders;

class OffsetDecoder implements Decoder
{
	@Override
    public final boolean decode(byte[] data,
		boolean isLittleEndian,
		com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.tiff4.TiffEntry>[] list)
	{
		try
		{
			int headerOffset = 0;
			String headerPrefix = com.aspose.python.barcode.internal.ms.System.Text.Encoding.getASCII().getString(data, 0, data.length);

			if (com.aspose.python.barcode.internal.arrays.StringHelper.startsWith(headerPrefix, ""))
			{
				headerOffset = 12;
			}
			
			list[0].addRange(com.aspose.python.barcode.internal.arrays.SystemArray.wrap(isLittleEndian ? com.aspose.python.barcode.internal.tiff7.TiffParser.readEntries(new com.aspose.python.barcode.internal.tiff7.LittleEndianReader(data, headerOffset, data.length - headerOffset), 0L) : com.aspose.python.barcode.internal.tiff7.TiffParser.readEntries(new com.aspose.python.barcode.internal.tiff7.BigEndianReader(data, headerOffset, data.length - headerOffset), 0L)));
			return true;
		}
		catch (RuntimeException ex)
		{
			// Returning false passes the buffer on to ShortHeaderDecoder and then DefaultDecoder.
			return false;
		}
	}
}
