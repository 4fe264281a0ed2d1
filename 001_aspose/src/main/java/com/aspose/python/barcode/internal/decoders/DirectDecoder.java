/*
 * First decoder tried: parses entries from byte 0 with no header check, choosing the reader by
 * isLittleEndian.
 */
package com.aspose.python.barcode.internal.decoders;

class DirectDecoder implements Decoder
{
	@Override
    public final boolean decode(byte[] data,
		boolean isLittleEndian,
		com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.tiff4.TiffEntry>[] list)
	{
		try
		{
			// Unlike the other decoders, the readers here receive the whole array with no offset
			// or length window.
			list[0].addRange(com.aspose.python.barcode.internal.arrays.SystemArray.wrap(isLittleEndian ? com.aspose.python.barcode.internal.tiff7.TiffParser.readEntries(new com.aspose.python.barcode.internal.tiff7.LittleEndianReader(data), 0L) : com.aspose.python.barcode.internal.tiff7.TiffParser.readEntries(new com.aspose.python.barcode.internal.tiff7.BigEndianReader(data), 0L)));
			return true;
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}
}
