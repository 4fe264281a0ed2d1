package com.aspose.python.barcode.internal.jpeg7;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.imaging2.RenderContext2;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

/**
 This context stores information about loaded jpeg image.
*/
public class JpegLoadContext
{
	/**
	 * Width and height range from 0 to 65535 because the loader masks the frame fields to 16 bits.
	 */
	private int width;
	private int height;
	/**
	 * Set by the loader to 0, 1, 3, 4 or 5. Type 2 is folded into 1.
	 */
	private int colorType;

	/** 
	 Raw image data of the file.
	*/
	private RenderContext2 imageData;
	/** 
	 Exif header and segment data.
	*/
	private NodeValue exifData;
	/** 
	 Raw metadata stream if any.
	*/
	private NodeValue metadataStream;
	/** 
	 Raw JFIF headers of file if any.
	*/
	private JfifHeader frameHeader;
	/** 
	 Exif header of file if any.
	*/
	private ExifIfd exifHeader;
	/** 
	 XMP metadata of file if any.
	*/
	private XmpDocument xmpMetadata;
	/** 
	 "COM" segment if any.
	*/
	private String comment;
	/** 
	 Maps marker byte to list of offsets.
	*/
	private HashDictionary<Byte, GenericList2<Integer>> markerOffsets;

	/** 
	 Width of image
	*/
	public final int getWidth()
	{
		return width;
	}
	public final void setWidth(int value)
	{
		width = value;
	}

	/** 
	 Image height
	*/
	public final int getHeight()
	{
		return height;
	}
	public final void setHeight(int value)
	{
		height = value;
	}

	/** 
	 Specifies color type
	*/
	public final int getColorType()
	{
		return colorType;
	}
	public final void setColorType(int value)
	{
		colorType = value;
	}

	/** 
	 Raw image data of the file.
	*/
	public final RenderContext2 getImageData()
	{
		return imageData;
	}
	public final void setImageData(RenderContext2 value)
	{
		imageData = value;
	}

	/** 
	 Exif header and segment data.
	*/
	public final NodeValue getExifData()
	{
		// Set only when the decoder state's getHuffmanTables stream has data. Otherwise it stays
		// null.
		return exifData;
	}
	public final void setExifData(NodeValue value)
	{
		exifData = value;
	}

	/** 
	 Raw metadata stream if any.
	*/
	public final NodeValue getMetadataStream()
	{
		return metadataStream;
	}
	public final void setMetadataStream(NodeValue value)
	{
		metadataStream = value;
	}

	/** 
	 Raw JFIF headers of file if any.
	*/
	public final JfifHeader getFrameHeader()
	{
		return frameHeader;
	}
	public final void setFrameHeader(JfifHeader value)
	{
		frameHeader = value;
	}

	/** 
	 Exif header of file if any.
	*/
	public final ExifIfd getExifHeader()
	{
		return exifHeader;
	}
	public final void setExifHeader(ExifIfd value)
	{
		exifHeader = value;
	}

	/** 
	 XMP metadata of file if any.
	*/
	public final XmpDocument getXmpMetadata()
	{
		return xmpMetadata;
	}
	public final void setXmpMetadata(XmpDocument value)
	{
		xmpMetadata = value;
	}

	/** 
	 "COM" segment if any.
	*/
	public final String getComment()
	{
		// Null when the file has no COM segment. An empty segment gives an empty string.
		return comment;
	}
	public final void setComment(String value)
	{
		comment = value;
	}

	/** 
	 Maps marker byte to list of offsets.
	*/
	public final HashDictionary<Byte, GenericList2<Integer>> getMarkerOffsets()
	{
		// One list per marker byte, with offsets in file order up to and including the first
		// start-of-scan.
		return markerOffsets;
	}
	public final void setMarkerOffsets(HashDictionary<Byte, GenericList2<Integer>> value)
	{
		markerOffsets = value;
	}
}
