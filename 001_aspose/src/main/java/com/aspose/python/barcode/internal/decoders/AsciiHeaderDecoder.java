/*
 * Parses TIFF entries from the buffer with the big-endian reader. Parsing starts 12 bytes in when
 * the whole buffer's ASCII text equals the comparison string, and at byte 0 otherwise.
 */
package com.aspose.python.barcode.internal.decoders;

class AsciiHeaderDecoder implements Decoder
{
	@Override
    public final boolean decode(byte[] data,
		boolean isLittleEndian,
		com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.tiff4.TiffEntry>[] list)
	{
		try
		{
			// The entire buffer is converted to text, so the check below compares all of its
			// bytes, not a leading slice.
			String headerPrefix = com.aspose.python.barcode.internal.ms.System.Text.Encoding.getASCII().getString(data, 0, data.length);
			int headerOffset = 0;
			if ("".equals(headerPrefix))
			{
				headerOffset = 12;
			}
			
			// This header is always read with the big-endian reader, whatever the flag says
			list[0].addRange(com.aspose.python.barcode.internal.arrays.SystemArray.wrap(com.aspose.python.barcode.internal.tiff7.TiffParser.readEntries(new com.aspose.python.barcode.internal.tiff7.BigEndianReader(data, headerOffset, data.length - headerOffset), 0L)));
			return true;
		}
		catch (RuntimeException ex)
		{
			// A parse failure surfaces as a RuntimeException, and returning false lets
			// BarcodeDecoder try the next decoder.
			return false;
		}
	}
}
