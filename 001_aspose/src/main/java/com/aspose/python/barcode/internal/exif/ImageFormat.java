package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;

/** 
 Specifies the file format of the image.
*/
public final class ImageFormat
{
	/**
	 * equals and hashCode depend only on this GUID; the name is used only by toString.
	 */
	private EncoderParamKey guid = new EncoderParamKey();
	
	private String name;
	
	private static final String bmpGuid         = "b96b3cab-0728-11d3-9d7b-0000f81ef32e";
	
	private static final String emfGuid         = "b96b3cac-0728-11d3-9d7b-0000f81ef32e";	
	
	private static final String exifGuid        = "b96b3cb2-0728-11d3-9d7b-0000f81ef32e";
	
	private static final String gifGuid         = "b96b3cb0-0728-11d3-9d7b-0000f81ef32e";
	
	private static final String tiffGuid        = "b96b3cb1-0728-11d3-9d7b-0000f81ef32e";
	
	private static final String pngGuid         = "b96b3caf-0728-11d3-9d7b-0000f81ef32e";
	
	private static final String memoryBmpGuid   = "b96b3caa-0728-11d3-9d7b-0000f81ef32e";
	
	private static final String iconGuid        = "b96b3cb5-0728-11d3-9d7b-0000f81ef32e";
	
	private static final String jpegGuid        = "b96b3cae-0728-11d3-9d7b-0000f81ef32e";
	
	private static final String wmfGuid         = "b96b3cad-0728-11d3-9d7b-0000f81ef32e";
	/**
	 * One lock guards the first-use creation of all ten shared formats, so each getter builds its
	 * instance once and then returns the same object.
	 */
	private static final Object lock = new Object();
	private static ImageFormat bmp ;
	private static ImageFormat emf ;
	private static ImageFormat exif;
	private static ImageFormat gif ;
	private static ImageFormat tiff ;
	private static ImageFormat png ;
	private static ImageFormat memoryBmp ;
	private static ImageFormat icon ;
	private static ImageFormat jpeg ;
	private static ImageFormat wmf ;
	/** 
	 Initializes a new instance of the ImageFormat class with the
	 specified GUID.
	 
	 @param guid The GUID of the new ImageFormat.
	*/
	public ImageFormat(EncoderParamKey guid)
	{
		// The name stays null here, so toString falls back to the GUID text.
		guid.copyTo(this.guid);
	}
	
	private ImageFormat(String name,String guid){
		this.name = name;
		this.guid = new EncoderParamKey(guid);
	}
	/** 
	 Indicates whether the specified object is an ImageFormat and is
	 equivalent to this ImageFormat.
	 
	 @param o The object to test.
	 
	 @return This method returns true if obj
	 is an ImageFormat and is equivalent to this ImageFormat; otherwise,
	 false.
	*/
	@Override
	public boolean equals(Object o)
	{
		ImageFormat format = (o instanceof ImageFormat) ? (ImageFormat)(o) : null;
		if (format != null)
		{
			return format.getGuid().equals(this.guid);
		}
		return false;
	}

	/** 
	 Converts this ImageFormat object to an integer.
	 
	 @return A 32-bit integer value.
	*/
	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}
	@Override
	public String toString(){
		if (this.name != null)
		{
			return this.name;
		}
		return "[ImageFormat: " + this.guid.toString() + "]";

	}
	

	/** 
	 Gets a GUID that represents this ImageFormat.
	 
	 @return The globally unique ID that represents this
	 ImageFormat.
	*/
	public EncoderParamKey getGuid()
	{
		return guid;
	}

	/** 
	 Gets a value indicating whether this format is a metafile format.
	 
	 @return true if this ImageFormat is EMF or WMF.
	*/
	public boolean isMetafile()
	{ 
		return equals(getEmf()) || equals(getWmf());
	}

	/** 
	 Gets a value indicating whether the image format is raster format.
	 
	 @return true if the image format is raster format;
	 otherwise, false.
	*/
	public boolean isRaster()
	{
		// Metafiles are excluded first; isUnknownFormat is true when a format is neither raster
		// nor metafile.
		return !this.isMetafile() && (equals(getBmp()) ||
				equals(getExif()) ||
				equals(getGif()) ||
				equals(getIcon()) ||
				equals(getJpeg()) ||
				equals(getMemoryBmp()) ||
				equals(getPng()) ||
				equals(getTiff())               
				);
	}

	/** 
	 Gets a value indicating whether the image format is unknown.
	 
	 @return true if the image format is unknown; otherwise,
	 false.
	*/
	public boolean isUnknownFormat()
	{
		return !isRaster() && !this.isMetafile();
	}

	/**
	 Gets a value indicating whether images cannot be written in this format: metafiles (EMF, WMF)
	 and unknown formats have no writer.
	*/
	public boolean isWriteUnsupported()
	{
		return !isRaster();
	}

	/** 
	 Gets a value indicating a bitmap (bmp) image type.
	 
	 @return The bitmap image for Windows.
	*/
	public static ImageFormat getBmp()
	{
		synchronized(lock){ 
			if (bmp == null)
			{
				bmp=new ImageFormat("Bmp",bmpGuid);
			}
		}
		return bmp;
	}

	/** 
	 Gets a value indicating the Windows enhanced metafile (EMF) image
	 format.
	 
	 @return The enhanced metafile image for Windows.
	*/
	public static ImageFormat getEmf()
	{
		synchronized(lock){ 
			if (emf == null)
			{
				emf=new ImageFormat("Emf",emfGuid);;
			}
		}
		return emf;
	}

	/** 
	 Gets a value indicating the Exchangeable Image File (EXIF) format.
	 
	 @return The Exchangeable Image File format.
	*/
	public static ImageFormat getExif()
	{
		synchronized(lock){ 
			if (exif == null)
			{
				exif=new ImageFormat("Exif",exifGuid);;
			}
		}
		return exif;
	}

	/** 
	 Gets a value indicating the Graphics Interchange Format (GIF) image
	 format.
	 
	 @return The Graphics Interchange Format image.
	*/
	public static ImageFormat getGif()
	{
		synchronized(lock){ 
			if (gif == null)
			{
				gif=new ImageFormat("Gif",gifGuid);;
			}
		}
		return gif;
	}

	/** 
	 Gets a value indicating the Windows icon image format.
	 
	 @return The Windows icon image format.
	*/
	public static ImageFormat getIcon()
	{	
		synchronized(lock){ 
			if (icon == null)
			{
				 icon=new ImageFormat("Icon",iconGuid);;
			}
		}
		return icon;
	}

	/** 
	 Gets a value indicating the Joint Photographic Experts Group (JPEG)
	 image format.
	 
	 @return The Joint Photographic Experts Group image format.
	*/
	public static ImageFormat getJpeg()
	{
		synchronized(lock){ 
			if (jpeg == null)
			{
				jpeg=new ImageFormat("Jpeg",jpegGuid);;
			}
		}
		return jpeg;
	}

	/** 
	 Gets a value indicating a memory bitmap (BMP) image format.
	 
	 @return The BMP image format.
	*/
	public static ImageFormat getMemoryBmp()
	{
		synchronized(lock){ 
			if (memoryBmp == null)
			{
				// toString returns this exact text, whose casing differs from the other names.
				memoryBmp=new ImageFormat("MemoryBMP",memoryBmpGuid);;
			}
		}
		return memoryBmp;
	}

	/** 
	 Gets a value indicating the W3C Portable Network Graphics (PNG) image
	 format.
	 
	 @return The W3C Portable Network Graphics image format.
	*/
	public static ImageFormat getPng()
	{
		synchronized(lock){ 
			if (png == null)
			{
				png=new ImageFormat("Png",pngGuid);;
			}
		}
		return png;
	}

	/** 
	 Gets a value indicating the Tag Image File Format (TIFF) image
	 format.
	 
	 @return The Tag Image File Format image format.
	*/
	public static ImageFormat getTiff()
	{
		synchronized(lock){ 
			if (tiff == null)
			{
				tiff=new ImageFormat("Tiff",tiffGuid);;
			}
		}
		return tiff;
	}

	/** 
	 Gets a value indicating the Windows metafile (WMF) image format.
	 
	 @return The Windows metafile image format.
	*/
	public static ImageFormat getWmf()
	{
		synchronized(lock){ 
			if (wmf == null)
			{
				wmf=new ImageFormat("Wmf",wmfGuid);;
			}
		}
		return wmf;
	}
}
