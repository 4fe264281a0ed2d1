/*
 * Reads a tree of brush elements keyed by a leading int32 that is stored as the length. Codes 1 to
 * 5 go to PenReader with operation 0 to 4, which recursively reads two child elements. The two
 * large codes read an image brush or a rectangle.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.BaseElement;
import com.aspose.python.barcode.internal.rendering2.Element2;
import com.aspose.python.barcode.internal.rendering2.Wrapper;

class BrushReader2
{
	public static Element2 read( BinaryReader binaryReader )
	{
		Element2 result = new Element2();
		result.setLength( binaryReader.readInt32() );
		BaseElement content = null;
		switch ( result.getLength() )
		{
			case 1:
				content = ( new PenReader( 0 ) ).read( binaryReader );
				break;
			case 2:
				content = ( new PenReader( 1 ) ).read( binaryReader );
				break;
			case 3:
				content = ( new PenReader( 2 ) ).read( binaryReader );
				break;
			case 4:
				content = ( new PenReader( 3 ) ).read( binaryReader );
				break;
			case 5:
				content = ( new PenReader( 4 ) ).read( binaryReader );
				break;
			case 268435457:
				content = ImageBrushReader.read( binaryReader );
				break;
			case 268435456:
				final Wrapper clipRecord = new Wrapper();
				clipRecord.setCanvas( RectangleFReader.read( binaryReader ) );
				content = clipRecord;
				break;
		}
		// Any other code leaves the content null, raises no error and reads no further bytes.
		result.setContent( content );
		return result;
	}
}
