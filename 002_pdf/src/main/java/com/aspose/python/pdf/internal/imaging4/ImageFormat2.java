/*
 * Identifies an image format by a Guid, with ten shared named instances each pairing a display
 * name with a fixed guid string. Equality and hashing use only the guid, so a format built from
 * any matching Guid equals the shared one. isMetafile, isBitmap and isUnknown classify a format by
 * comparing it against the shared instances. Every accessor takes the same lock around its null
 * check and creation, so each shared instance is built once.
 */
package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.ms.System.Guid;

public final class ImageFormat2
{
	/**
	 * The private constructor replaces this with a Guid parsed from a string; the public one
	 * copies its argument into it.
	 */
	private Guid guid = new Guid();
	private String name;

	private static final String BMP_GUID = "b96b3cab-0728-11d3-9d7b-0000f81ef32e";
	private static final String EMF_GUID = "b96b3cac-0728-11d3-9d7b-0000f81ef32e";
	private static final String EXIF_GUID = "b96b3cb2-0728-11d3-9d7b-0000f81ef32e";
	private static final String GIF_GUID = "b96b3cb0-0728-11d3-9d7b-0000f81ef32e";
	private static final String TIFF_GUID = "b96b3cb1-0728-11d3-9d7b-0000f81ef32e";
	private static final String PNG_GUID = "b96b3caf-0728-11d3-9d7b-0000f81ef32e";
	private static final String MEMORY_BMP_GUID = "b96b3caa-0728-11d3-9d7b-0000f81ef32e";
	private static final String ICON_GUID = "b96b3cb5-0728-11d3-9d7b-0000f81ef32e";
	private static final String JPEG_GUID = "b96b3cae-0728-11d3-9d7b-0000f81ef32e";
	private static final String WMF_GUID = "b96b3cad-0728-11d3-9d7b-0000f81ef32e";

	/**
	 * One monitor shared by all ten accessors, so they also serialize against each other.
	 */
	private static Object lock = new Object();
	private static ImageFormat2 bmp;
	private static ImageFormat2 emf;
	private static ImageFormat2 exif;
	private static ImageFormat2 gif;
	private static ImageFormat2 tiff;
	private static ImageFormat2 png;
	private static ImageFormat2 memoryBmp;
	private static ImageFormat2 icon;
	private static ImageFormat2 jpeg;
	private static ImageFormat2 wmf;

	/**
	 * Leaves name null, so toString falls back to the bracketed guid text.
	 */
	public ImageFormat2(Guid source)
	{
		source.copyTo(guid);
	}

	private ImageFormat2(String name, String guid)
	{
		this.name = name;

		this.guid = new Guid(guid);
	}

	@Override
	public boolean equals(Object obj)
	{
		ImageFormat2 format = obj instanceof ImageFormat2 ? (ImageFormat2)obj : null;
		// Delegates to Guid.equals on the other format's guid; names are ignored.
		return (format != null) && format.getGuid().equals(guid);
	}

	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}

	@Override
	public String toString()
	{
		if (name != null)
		{
			return name;
		}
		else
		{
			// Built on every call, not cached.
			return "[ImageFormat: " + guid.toString() + "]";
		}
	}

	public Guid getGuid()
	{
		return guid;
	}

	public boolean isMetafile()
	{
		// Metafile means equal to the shared emf or wmf instance.
		return (equals(emf()) || equals(wmf()));
	}

	public boolean isBitmap()
	{
		// Bitmap means equal to one of the eight shared raster formats; a format built from an
		// unlisted guid fails both this test and isMetafile.
		return !isMetafile() && (equals(bmp()) || equals(tiff()) || equals(gif()) || equals(icon()) || equals(jpeg()) || equals(memoryBmp()) || equals(exif()) || equals(png()));
	}

	public boolean isUnknown()
	{
		// True only when the guid matches none of the ten shared formats.
		return !isBitmap() && !isMetafile();
	}

	public static ImageFormat2 bmp()
	{
		// Holding the lock across the null check and creation means concurrent first calls still
		// get a single instance.
		synchronized (lock)
		{
			if (ImageFormat2.bmp == null)
			{
				ImageFormat2.bmp = new ImageFormat2("Bmp", BMP_GUID);
			}

			return ImageFormat2.bmp;
		}
	}

	public static ImageFormat2 emf()
	{
		synchronized (lock)
		{
			if (ImageFormat2.emf == null)
			{
				ImageFormat2.emf = new ImageFormat2("Emf", EMF_GUID);
			}

			return ImageFormat2.emf;
		}
	}

	public static ImageFormat2 exif()
	{
		synchronized (lock)
		{
			if (ImageFormat2.exif == null)
			{
				ImageFormat2.exif = new ImageFormat2("Exif", EXIF_GUID);
			}

			return ImageFormat2.exif;
		}
	}

	public static ImageFormat2 gif()
	{
		synchronized (lock)
		{
			if (ImageFormat2.gif == null)
			{
				ImageFormat2.gif = new ImageFormat2("Gif", GIF_GUID);
			}

			return ImageFormat2.gif;
		}
	}

	public static ImageFormat2 icon()
	{
		synchronized (lock)
		{
			if (ImageFormat2.icon == null)
			{
				ImageFormat2.icon = new ImageFormat2("Icon", ICON_GUID);
			}

			return ImageFormat2.icon;
		}
	}

	public static ImageFormat2 jpeg()
	{
		synchronized (lock)
		{
			if (ImageFormat2.jpeg == null)
			{
				ImageFormat2.jpeg = new ImageFormat2("Jpeg", JPEG_GUID);
			}

			return ImageFormat2.jpeg;
		}
	}

	public static ImageFormat2 memoryBmp()
	{
		synchronized (lock)
		{
			if (ImageFormat2.memoryBmp == null)
			{
				ImageFormat2.memoryBmp = new ImageFormat2("MemoryBMP", MEMORY_BMP_GUID);
			}

			return ImageFormat2.memoryBmp;
		}
	}

	public static ImageFormat2 png()
	{
		synchronized (lock)
		{
			if (ImageFormat2.png == null)
			{
				ImageFormat2.png = new ImageFormat2("Png", PNG_GUID);
			}

			return ImageFormat2.png;
		}
	}

	public static ImageFormat2 tiff()
	{
		synchronized (lock)
		{
			if (ImageFormat2.tiff == null)
			{
				ImageFormat2.tiff = new ImageFormat2("Tiff", TIFF_GUID);
			}

			return ImageFormat2.tiff;
		}
	}

	public static ImageFormat2 wmf()
	{
		synchronized (lock)
		{
			if (ImageFormat2.wmf == null)
			{
				ImageFormat2.wmf = new ImageFormat2("Wmf", WMF_GUID);
			}

			return ImageFormat2.wmf;
		}
	}
}
