/*
 * Summarizes a Metafile as either raster data or metafile data, so callers can ask about type,
 * size, resolution and lengths without knowing which kind it is. The constructor fills exactly one
 * of rasterInfo or metafileInfo, depending on the metafile's hasContent(). Every getter then uses
 * isRaster() or a null check to choose which record to read. The type tests compare
 * metafileInfo.type against fixed values, so a single type value can satisfy several of them at
 * once.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.headers.HeaderRecord;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;

public final class ImageDescriptor
{
    //region Instance Fields
	final static int RASTER_KIND_SIMPLE = 0x0001;
	/**
	 * These are the only rasterInfo.type values that isRaster accepts, and the only ones for which
	 * getters read from rasterInfo.
	 */
	final static int RASTER_KIND_EXTENDED = 0x0002;

	/**
     Raster information
     */
	RasterInfo rasterInfo;

	/**
     Metafile information
     */
	MetafileInfo metafileInfo;
	//endregion Instance Fields

	//region Constructors

    ImageDescriptor(Metafile mfile)
    {
        // A true hasContent() means the object is cast to WmfMetafile, and false means it is cast
        // to MetafileBarcodeImage. If the object is not that subclass, the cast throws
        // ClassCastException.
        if (mfile.hasContent())
        {
            WmfMetafile metafile = (WmfMetafile) mfile;
            rasterInfo = new RasterInfo();
            rasterInfo.height = metafile.getHeight();
            rasterInfo.width = metafile.getWidth();
            rasterInfo.x = (int) metafile.getX();
            rasterInfo.y = (int) metafile.getY();
            rasterInfo.type = mfile.getType();

            // Row bytes and length are each double the matching WMF header field. For example, a
            // header size of 9 gives rowBytes 18.
            rasterInfo.rowBytes = metafile.getWmfHeader().getSize() * 2;

            rasterInfo.horizontalDpi = metafile.getDpiX();
            rasterInfo.verticalDpi = metafile.getDpiY();
            rasterInfo.offset = 0;
            rasterInfo.secondOffset = 0;
            // For raster descriptors the header version is stored as the plane count, and
            // getPlaneCount returns it.
            rasterInfo.planeCount = metafile.getWmfHeader().getVersion();
            rasterInfo.length = metafile.getWmfHeader().getTotalSize() * 2;
            rasterInfo.header = new ImageHeader(metafile.getWmfHeader());
        }
        else
        {
            // this is MetafileBarcodeImage
            metafileInfo = new MetafileInfo();
            MetafileBarcodeImage metafile = (MetafileBarcodeImage) mfile;
            HeaderRecord header = metafile.ensureLoaded();
            // Adding 0.5 before the int cast rounds non-negative values to the nearest integer.
            // For example, 10.6 becomes 11.1 and then 11, while 10.4 becomes 10.9 and then 10.
            metafileInfo.x = (int) (metafile.getX() + 0.5);
            metafileInfo.y = (int) (metafile.getY() + 0.5);
            metafileInfo.width = (int) (metafile.getBounds().width + 0.5);
            metafileInfo.height = (int) (metafile.getBounds().height + 0.5);
            metafileInfo.horizontalDpi = metafile.getDpiX();
            metafileInfo.verticalDpi = metafile.getDpiY();
            metafileInfo.type = mfile.getType();
            metafileInfo.encodingId = metafile.getEncodingId();

            // Length is the header's byte count plus 80. For example, 1000 bytes gives length 1080
            // and rowBytes 1000.
            metafileInfo.rowBytes = header.bytes;
            // Setting flags to 1 means hasDpiHint's 0x01 bit test always passes for descriptors
            // built here. The result then depends only on isAdvanced.
            metafileInfo.flags = 1;
            metafileInfo.length = header.bytes + 80;
            metafileInfo.offset = 0;
            metafileInfo.secondOffset = 0;
        }
    }

    //endregion Constructors

    /**
     Kind of the image.
     */
	public int getVariant()
	{
		if (!isRaster())
		{
			return metafileInfo.type;
		}
		else
		{
			return rasterInfo.type;
		}
	}

	/**
     Row bytes value of the image.
     */
	public int getRowBytes()
	{
		if (!isRaster())
		{
			return metafileInfo.rowBytes;
		}
		else
		{
			return rasterInfo.rowBytes;
		}
	}

    /**
     For raster metafiles the plane count, otherwise the encoding id.
     */
    public int getPlaneCount()
	{
		// This value has two meanings: the encoding id for metafile descriptors and the plane
		// count for raster ones.
		if (!isRaster())
		{
			return metafileInfo.encodingId;
		}
		else
		{
			return rasterInfo.planeCount;
		}
	}

    /**
     Horizontal resolution of the image.
     */
    public float getHorizontalDpi()
	{
		if (!isRaster())
		{
			return metafileInfo.horizontalDpi;
		}
		else
		{
			return rasterInfo.horizontalDpi;
		}
	}

    /**
     Vertical resolution of the image.
     */
    public float getVerticalDpi()
	{
		if (!isRaster())
		{
			return metafileInfo.verticalDpi;
		}
		else
		{
			return rasterInfo.verticalDpi;
		}
	}

    /**
     Bounds of the image.
     */
    public IntRect getBounds()
	{
		// Each call builds a new IntRect from the stored int fields, so changes a caller makes to
		// it do not reach this descriptor.
		if (!isRaster())
		{
			return new IntRect(metafileInfo.x, metafileInfo.y, metafileInfo.width, metafileInfo.height);
		}
		else
		{
			return new IntRect(rasterInfo.x, rasterInfo.y, rasterInfo.width, rasterInfo.height);
		}
	}

    /**
     Is raster metafile.
     */
    public boolean isRaster()
	{
		// The check throws only when neither record is set. The result is true only when
		// rasterInfo exists and its type is RASTER_KIND_SIMPLE or RASTER_KIND_EXTENDED.
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return rasterInfo != null && (rasterInfo.type == RASTER_KIND_SIMPLE || rasterInfo.type ==
			RASTER_KIND_EXTENDED);
	}

    /**
     Is raster metafile of the extended kind.
     */
    public boolean isCompressed()
	{
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return rasterInfo != null && rasterInfo.type == RASTER_KIND_EXTENDED;
	}

    /**
     Is placeable metafile.
     */
    public boolean isPlaceable()
	{
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		// Only type 3 counts as placeable. The ranges overlap, so type 3 is also extended.
		return metafileInfo != null && metafileInfo.type == 3;
	}

    /**
     Is extended metafile.
     */
    public boolean isExtended()
	{
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		// Any type of 3 or more counts as extended. For example, type 5 is extended, advanced and
		// layered, but not placeable or recognised.
		return metafileInfo != null && metafileInfo.type >= 3;
	}

    /**
     Is advanced metafile.
     */
    public boolean isAdvanced()
	{
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		// Types 4 and 5 count as advanced. hasDpiHint relies on this check.
		return metafileInfo != null && metafileInfo.type >= 4;
	}

    /**
     Is layered metafile.
     */
    public boolean isLayered()
	{
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return metafileInfo != null && metafileInfo.type == 5;
	}

    /**
     Is recognized metafile.
     */
    public boolean isRecognised()
	{
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return metafileInfo != null && metafileInfo.type == 4;
	}

    /**
     Is resolution specified.
     */
    public boolean hasDpiHint()
	{
		// Because && short-circuits, metafileInfo.flags is read only after isAdvanced has
		// confirmed that metafileInfo is non-null.
		return isAdvanced() && (metafileInfo.flags & 0x01) != 0;
	}

    /**
     Image header description. Available for raster metafiles.
     @throws ArgumentException if there is no raster information
     */
    public ImageHeader getHeader()
	{
		// Unlike the other accessors, this one checks only rasterInfo, so it throws for every
		// descriptor built from the metafile branch.
		if (rasterInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		return rasterInfo.header;
	}

    /**
     Data length.
     */
    public int getLength()
	{
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		if (!isRaster())
		{
			return metafileInfo.length;
		}
		else
		{
			return rasterInfo.length;
		}
	}

    /**
     Offset to the header part; always 0 for descriptors.
     */
    public int getOffset()
	{
		// The constructor sets both offsets to 0 in each branch.
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		if (!isRaster())
		{
			return metafileInfo.offset;
		}
		else
		{
			return rasterInfo.offset;
		}
	}

    /**
     Offset to the data part; always 0 for descriptors.
     */
    public int getSecondOffset()
	{
		if (rasterInfo == null && metafileInfo == null)
		{
			throw new ArgumentException("Invalid state");
		}
		if (!isRaster())
		{
			return metafileInfo.secondOffset;
		}
		else
		{
			return rasterInfo.secondOffset;
		}
	}
}
