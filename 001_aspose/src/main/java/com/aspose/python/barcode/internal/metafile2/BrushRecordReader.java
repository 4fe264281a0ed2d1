/*
 * Reads a brush record: attributes through IntegerReader, then an int32 type stored as the length.
 * The type selects one of five sub-readers, and an unknown type throws with its BrushType name.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors3.ThrowingException;
import com.aspose.python.barcode.internal.emfplus3.BrushType;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.AbstractItem;
import com.aspose.python.barcode.internal.rendering2.Payload;

public class BrushRecordReader
{
	/**
	 * Byte size the caller gives for the record; only the texture branch derives a limit from it.
	 */
	private final int recordSize;
	
	public BrushRecordReader( int recordSize )
	{
		this.recordSize = recordSize;
	}
	
	public final Payload read( BinaryReader binaryReader )
	{
		final Payload result = new Payload();
		result.setAttributes( IntegerReader.read( binaryReader ) );
		result.setLength( binaryReader.readInt32() );
		// E.g. recordSize 64 gives 56 here, and TextureBrushReader subtracts another 8, which
		// leaves 48 for its ClipRecordReader.
		final int padding = recordSize - 8;
		AbstractItem source;
		switch ( result.getLength() )
		{
			case 0:
				source = SolidBrushReader.read( binaryReader );
				break;
			case 1:
				source = RectReader.read( binaryReader );
				break;
			case 2:
				source = ( new TextureBrushReader( padding ) ).read( binaryReader );
				break;
			case 3:
				source = FontReader.read( binaryReader );
				break;
			case 4:
				source = BrushReader.read( binaryReader );
				break;
			default:
				throw new ThrowingException( StringHelper.concatAll( new String[] { "Unknown brush type: ", EnumBase.getName( BrushType.class, result.getLength() ) } ) );
		}
		result.setSource( source );
		return result;
	}
}
