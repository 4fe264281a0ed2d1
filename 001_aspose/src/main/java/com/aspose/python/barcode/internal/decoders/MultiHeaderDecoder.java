/*
 * Picks a start offset by looking up the buffer's full ASCII text in a two-entry pattern map, then
 * parses entries in the byte order given by isLittleEndian. Index 0 gives offset 8. Index 1 gives
 * offset 12 only when the first eight bytes, read as UTF-8, equal a second string, and 0
 * otherwise. Any other index rejects the buffer.
 */
package com.aspose.python.barcode.internal.decoders;

import com.aspose.python.barcode.internal.util3.StringIndexMap;

class MultiHeaderDecoder implements Decoder
{
	/**
	 * Shared by all instances. The case labels below depend on the position of each constructor
	 * argument, so reordering them changes which offset applies.
	 */
	private static final StringIndexMap headerPattern = new StringIndexMap("", "");

	@Override
    public final boolean decode(byte[] data,
		boolean isLittleEndian,
		com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.tiff4.TiffEntry>[] list)
	{
		try
		{
			int headerOffset = 0;
			String headerPrefix = com.aspose.python.barcode.internal.ms.System.Text.Encoding.getASCII().getString(data, 0, data.length);
			switch (headerPattern.indexOf(headerPrefix))
            {
			case 0:
				headerOffset = 8;
				break;
			case 1:
				if ("".equals(com.aspose.python.barcode.internal.ms.System.Text.Encoding.getUTF8().getString(data, 0, 8)))
				{
					headerOffset = 12;
				}
				break;
			default: 
				// Unlike most decoders in the chain, a header that matches no pattern is a
				// rejection here, not a fallback parse from byte 0.
				return false;
			}
			
			list[0].addRange(com.aspose.python.barcode.internal.arrays.SystemArray.wrap(isLittleEndian ? com.aspose.python.barcode.internal.tiff7.TiffParser.readEntries(new com.aspose.python.barcode.internal.tiff7.LittleEndianReader(data, headerOffset, data.length - headerOffset), 0L) : com.aspose.python.barcode.internal.tiff7.TiffParser.readEntries(new com.aspose.python.barcode.internal.tiff7.BigEndianReader(data, headerOffset, data.length - headerOffset), 0L)));
			return true;
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}
}
