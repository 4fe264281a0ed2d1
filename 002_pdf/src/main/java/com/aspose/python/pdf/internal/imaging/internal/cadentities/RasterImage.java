/*
 * Builds a raster image entity on the shared storage and writer in RasterImageBase. Each property
 * is held as a tag or point object registered under the AcDbRasterImage marker. The constructor
 * fills every slot that writeSubclassData reads, so a fresh instance can be written straight away.
 * copyFrom lets an existing entity take over another RasterImage's property objects.
 */
package com.aspose.python.pdf.internal.imaging.internal.cadentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;

/// <summary>
/// Respresents RasterImage entity
/// </summary>
public class RasterImage extends RasterImageBase
{

	/**
	 Initializes new RasterImage.
	 */
	public RasterImage()
	{
		// Each tag is created with a numeric group code and registered to this entity under the
		// AcDbRasterImage marker. The points are created first and then registered with a separate
		// register call.
		this.setClassVersion( (IntTag) TagFactory.create( 90, this, "AcDbRasterImage" ) );
		this.setInsertionPoint( Point3D.create( 10, 20, 30 ) );
		this.getInsertionPoint().register("AcDbRasterImage", this );
		this.setUVector( Point3D.create( 11, 21, 31 ) );
		this.getUVector().register("AcDbRasterImage",  this );
		this.setVVector( Point3D.create( 12, 22, 32 ) );
		this.getVVector().register("AcDbRasterImage", this );
		this.setImageSize( Point2D2.create( 13, 23 ) );
		this.getImageSize().register("AcDbRasterImage", this );
		this.setImageDefHandle( (StringTag) TagFactory.create( 340, this, "AcDbRasterImage" ) );

		this.setClipFlag( (ShortTag) TagFactory.create( 70, this, "AcDbRasterImage" ) );
		this.setClipEnabled( (ShortTag)TagFactory.create( 280, this, "AcDbRasterImage" ) );
		this.setBrightness( (ShortTag)TagFactory.create( 281, this, "AcDbRasterImage" ) );
		// Brightness and contrast start at 50; fade and the other tags keep whatever initial value
		// TagFactory gives them.
		this.getBrightness().setValue( Short.valueOf((short)50) );
		this.setContrast((ShortTag)TagFactory.create( 282, this, "AcDbRasterImage" ) );
		this.getContrast().setValue( Short.valueOf((short)50) );
		this.setFade((ShortTag)TagFactory.create( 283, this, "AcDbRasterImage" ) );
		this.setDefReactor( (StringTag)TagFactory.create( 360, this, "AcDbRasterImage" ) );
		this.setClipType( (ShortTag)TagFactory.create( 71, this, "AcDbRasterImage" ) );
		this.setVertexCount( (IntTag)TagFactory.create( 91, this, "AcDbRasterImage" ) );
		this.setClipVertices( new ObjectList<Point2D2>() );
	}

	@Override
	public void copyFrom(CadObject context)
	{
		// Base state is copied first; the typed fields below are filled only when the source is
		// also a RasterImage.
		super.copyFrom(context);

		// tryCast yields null for any other type, including a Wipeout, so such a source
		// contributes only the base-class state.
		RasterImage source = TypeChecks.tryCast( context, RasterImage.class );
		if( source != null )
		{
			// Setters store the references they are given, so afterwards both entities share the
			// same tag, point and vertex-list objects, and changing one changes the other.
			this.setClassVersion( source.getClassVersion() );
			this.setInsertionPoint( source.getInsertionPoint() );
			this.setUVector( source.getUVector() );
			this.setVVector( source.getVVector() );
			this.setImageSize( source.getImageSize() );
			this.setImageDefHandle( source.getImageDefHandle() );
			this.setClipFlag( source.getClipFlag() );
			this.setClipEnabled( source.getClipEnabled() );
			this.setBrightness( source.getBrightness() );
			this.setContrast( source.getContrast() );
			this.setFade( source.getFade() );
			this.setDefReactor( source.getDefReactor() );
			this.setClipType( source.getClipType() );
			this.setVertexCount( source.getVertexCount() );
			this.setClipVertices( source.getClipVertices() );
		}
	}
}
