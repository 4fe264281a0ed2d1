/*
 * Lets a BufferedImage, whose own coordinates start at 0, stand in a larger coordinate space at
 * minX/minY. Size, tiling and colour queries go straight to the wrapped image, while each raster
 * handed out is translated by the offset. Property lookups also go to the image, except the hints
 * name, which the wrapper answers itself. Because the image is held, not copied, later drawing
 * into it shows in every raster returned afterwards.
 */
package com.aspose.python.barcode.internal.bitmap2;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

/**
 * RenderedImage view of a BufferedImage placed at the given minX/minY.
 * When rendering hints are given they are exposed through the
 * "HINTS_OBSERVED" property.
 */

public class RenderedImageWrapper implements RenderedImage
{
	BufferedImage image;
	private int minX;
	private int minY;
	RenderingHints hints;
	/**
	 * Names returned by getPropertyNames, fixed when the wrapper is built.
	 */
	private String[] propertyNames;

	private RenderedImageWrapper()
	{
	}// a private constructor

	/**
	 * no copying at all
	 */
	public RenderedImageWrapper(BufferedImage image, int minX, int minY, RenderingHints hints)
	{
		this.minX = minX;
		this.minY = minY;
		this.image = image;
		this.hints = hints;
		// With hints, HINTS_OBSERVED is appended unless the image already lists it. For example,
		// image names {"a"} become {"a","HINTS_OBSERVED"}, and no names at all become
		// {"HINTS_OBSERVED"). Otherwise the image's list is used as returned.
		String[] oldProps = image.getPropertyNames();
		if( this.hints != null )
		{
			// add the hints property unless the image already has it
			boolean alreadyHasMy = false;
			if( oldProps != null )
			{
				for( int w = 0; w < oldProps.length; w++ )
				{
					if( HINTS_OBSERVED.equals( oldProps[ w ] ) )
					{
						alreadyHasMy = true;
						break;
					}
				}
			}
			if( !alreadyHasMy )
			{
				this.propertyNames = new String[ (oldProps != null) ? oldProps.length + 1 : 1 ];
				if( oldProps != null )
				{
					for( int w = 0; w < oldProps.length; w++ )
					{
						this.propertyNames[ w ] = oldProps[ w ];
					}
				}
				this.propertyNames[ this.propertyNames.length - 1 ] = HINTS_OBSERVED;
			}
			else
			{
				this.propertyNames = oldProps;
			}
		}
		else
		{
			this.propertyNames = oldProps;
		}
	}

	public RenderedImageWrapper(BufferedImage image, int minX, int minY)
	{
		this(image, minX, minY, null);
	}

	@Override
	public Vector getSources()
	{
		// The wrapped image is the only source.
		Vector v = new Vector(1);
		v.add(image);
		return v;
	}

	private final static String HINTS_OBSERVED = "HINTS_OBSERVED";

	@Override
	public Object getProperty(String name)
	{
		// The hints name is answered here even if the image defines the same property; without
		// hints it yields Image.UndefinedProperty.
		if( HINTS_OBSERVED.equals(name) )
		{
			if( this.hints != null )
			{
				return this.hints;
			}
			else
			{
				return Image.UndefinedProperty;
			}
		}
		return this.image.getProperty(name);
	}

	@Override
	public String[] getPropertyNames()
	{
		return this.propertyNames;
	}

	@Override
	public ColorModel getColorModel()
	{
		return this.image.getColorModel();
	}

	@Override
	public SampleModel getSampleModel()
	{
		return this.image.getSampleModel();
	}

	@Override
	public int getWidth()
	{
		return this.image.getWidth();
	}

	@Override
	public int getHeight()
	{
		return this.image.getHeight();
	}

	@Override
	public int getMinX()
	{
		return this.minX;
	}

	@Override
	public int getMinY()
	{
		return this.minY;
	}

	@Override
	public int getNumXTiles()
	{
		return this.image.getNumXTiles();
	}

	@Override
	public int getNumYTiles()
	{
		return this.image.getNumYTiles();
	}

	@Override
	public int getMinTileX()
	{
		// Tile indices start at 0 while the tile grid offsets below equal minX/minY, so tile (0,0)
		// begins at the image origin.
		return 0;
	}

	@Override
	public int getMinTileY()
	{
		return 0;
	}

	@Override
	public int getTileWidth()
	{
		return this.image.getTileWidth();
	}

	@Override
	public int getTileHeight()
	{
		return this.image.getTileHeight();
	}

	@Override
	public int getTileGridXOffset()
	{
		return this.minX;
	}

	@Override
	public int getTileGridYOffset()
	{
		return this.minY;
	}

	@Override
	public Raster getTile(int tileX, int tileY)
	{
		Raster result = this.image.getTile(tileX, tileY);
		// A BufferedImage has a single tile, which is moved so its corner sits at minX/minY.
		return result.createTranslatedChild(this.minX, this.minY);
	}

	@Override
	public Raster getData()
	{
		return this.image.getData().createTranslatedChild(this.minX, this.minY);
	}

	@Override
	public Raster getData(Rectangle rectangle2)
	{
		// The request is in wrapper coordinates, so the offset is subtracted to read the image.
		// With minX 100, x 110 reads image column 10; the child is then moved back so its corner
		// matches the request.
		Rectangle rectangle1 = new Rectangle(
				rectangle2.x - this.minX,
				rectangle2.y - this.minY,
				rectangle2.width,
				rectangle2.height
		);
		Raster child = this.image.getData(rectangle1);
		return child.createTranslatedChild(rectangle2.x, rectangle2.y);
	}

	@Override
	public WritableRaster copyData(WritableRaster raster)
	{
		// With no target, a full copy is made and moved to the offset.
		if( raster == null )
		{
			return this.image.copyData(null).createWritableTranslatedChild(this.minX, this.minY);
		}
		// Otherwise a child of raster shifted by minus the offset lets the image fill the
		// overlapping part of raster, and the caller's raster is returned.
		this.image.copyData(raster.createWritableTranslatedChild(raster.getMinX() - this.minX, raster.getMinY() - this.minY));
		return raster;
	}
}
