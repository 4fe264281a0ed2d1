/*
 * Builds a wipeout entity on RasterImageBase. It registers the same property tags and points as
 * RasterImage, but under the AcDbWipeout marker, plus a clip-boundary flag that RasterImage does
 * not create. Because writeSubclassData checks for Wipeout at runtime, instances write AcDbWipeout
 * as their subclass marker. readLights decodes light records from the entity's proxy data, and
 * copyFrom adopts another Wipeout's property objects.
 */
package com.aspose.python.pdf.internal.imaging.internal.cadentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightReader;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 Wipeout Object
 Title: AcDbWipeout
 */
public class Wipeout extends RasterImageBase
{
	/**
	 Initializes new Wipeout.
	 */
	public Wipeout()
	{
		this.setClassVersion( (IntTag) TagFactory.create( 90, this, "AcDbWipeout" ) );
		this.setInsertionPoint( Point3D.create( 10, 20, 30 ) );
		this.getInsertionPoint().register("AcDbWipeout", this );
		this.setUVector( Point3D.create( 11, 21, 31 ) );
		this.getUVector().register("AcDbWipeout", this );
		this.setVVector( Point3D.create( 12, 22, 32 ) );
		this.getVVector().register("AcDbWipeout", this );
		this.setImageSize( Point2D2.create( 13, 23 ) );
		this.getImageSize().register("AcDbWipeout", this );
		this.setImageDefHandle( (StringTag) TagFactory.create( 340, this, "AcDbWipeout" ) );

		this.setClipFlag( (ShortTag) TagFactory.create( 70, this, "AcDbWipeout" ) );
		this.setClipEnabled( (ShortTag) TagFactory.create( 280, this, "AcDbWipeout" ) );
		this.setBrightness( (ShortTag) TagFactory.create( 281, this, "AcDbWipeout" ) );
		// Brightness and contrast start at 50, as in RasterImage; the other tags keep TagFactory's
		// initial value.
		this.getBrightness().setValue( Short.valueOf((short)50) );
		this.setContrast( (ShortTag) TagFactory.create( 282, this, "AcDbWipeout" ) );
		this.getContrast().setValue( Short.valueOf((short)50) );
		this.setFade( (ShortTag) TagFactory.create( 283, this, "AcDbWipeout" ) );
		// Only a Wipeout creates clipBoundary; it is carried over in copyFrom but not emitted by
		// writeSubclassData.
		this.setClipBoundary( (BoolTag) TagFactory.create( 290, this, "AcDbWipeout" ) );
		this.setDefReactor( (StringTag)TagFactory.create( 360, this, "AcDbWipeout" ) );
		this.setClipType( (ShortTag)TagFactory.create( 71, this, "AcDbWipeout" ) );
		this.setVertexCount( (IntTag)TagFactory.create( 91, this, "AcDbWipeout" ) );
		this.setClipVertices( new ObjectList<Point2D2>() );
	}

	public final ObjectList<DwgLightData> readLights(DataContainer reader2) 
	{
		// Builds a new DwgLightReader over the proxy data and the given container on each call and
		// returns its result; nothing is cached on this entity.
		return new DwgLightReader(this.getProxyData() , reader2).read();
	}

	@Override
	public void copyFrom( CadObject context)
	{
		// Base state is copied first. The fields below are replaced only when the source is also a
		// Wipeout, since tryCast gives null for a RasterImage or any other type.
		super.copyFrom( context );

		Wipeout source = TypeChecks.tryCast( context, Wipeout.class );
		if( source != null )
		{
			// These assignments share the source's objects rather than duplicating them, so later
			// edits to either entity's tags show up in both.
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
			this.setClipBoundary( source.getClipBoundary() );
			this.setDefReactor( source.getDefReactor() );
			this.setClipType( source.getClipType() );
			this.setVertexCount( source.getVertexCount() );
			this.setClipVertices( source.getClipVertices() );
		}
	}
}
