/*
 * Holds the raster-image properties shared by RasterImage and Wipeout and serializes them through
 * a DwgObjectWriter. Subclass constructors create and register the tag and point objects; this
 * class only stores them through plain getters and setters. A RasterImageBase built directly
 * therefore has every property null except the empty clip-vertex list. writeSubclassData emits the
 * common entity data, then a subclass marker chosen by runtime type, then the properties in a
 * fixed order, followed by the clip vertices and app entries. accept hands the entity to a
 * NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.cadentities;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 Represents underlying base implementation for RasterImage and Wipeout entities.
 */
public class RasterImageBase extends CadEntity
{

	/**
	 * Fields hold the tag and point objects created by subclass constructors rather than raw
	 * values; none is initialized here except clipVertices.
	 */
	private ShortTag brightness;
	private IntTag classVersion;
	private ObjectList<Point2D2> clipVertices;
	private IntTag vertexCount;
	private ShortTag clipEnabled;
	private ShortTag contrast;
	private ShortTag fade;
	private StringTag defReactor;

	private StringTag imageDefHandle;
	private ShortTag clipFlag;
	private Point2D2 imageSize;
	private Point3D insertionPoint;
	/**
	 * pixelSize and clipBoundary are not part of what writeSubclassData emits.
	 */
	private Point2D2 pixelSize;
	private Point3D uVector;
	private Point3D vVector;
	private ShortTag clipType;
	private BoolTag clipBoundary;

	/**
	 Initializes new RasterImageBase.
	 */
	public RasterImageBase()
	{
		// The entity type is set here, so both subclasses share the same code. The clip list
		// starts empty so that the write loop always has a list to iterate, even on a bare
		// instance.
		this.setEntityType(0x30);
		this.clipVertices = new ObjectList<Point2D2>();
	}

	public final BoolTag getClipBoundary() {
		return clipBoundary;
	}

	public final void setClipBoundary(BoolTag value) {
		clipBoundary = value;
	}

	public final ShortTag getClipType() {
		return clipType;
	}

	public final void setClipType(ShortTag value) {
		clipType = value;
	}

	public final ShortTag getBrightness() {
		return brightness;
	}

	public final void setBrightness(ShortTag value) {
		brightness = value;
	}

	public final IntTag getClassVersion() {
		return classVersion;
	}

	public final void setClassVersion(IntTag value) {
		classVersion = value;
	}

	/**
	 * Returns the live list, not a copy, so callers that add vertices change what
	 * writeSubclassData emits.
	 */
	public final ObjectList<Point2D2> getClipVertices() {
		return clipVertices;
	}

	public final void setClipVertices(ObjectList<Point2D2> value) {
		clipVertices = value;
	}

	public final IntTag getVertexCount() {
		return vertexCount;
	}

	public final void setVertexCount(IntTag value) {
		vertexCount = value;
	}

	public final ShortTag getClipEnabled() {
		return clipEnabled;
	}

	public final void setClipEnabled(ShortTag value) {
		clipEnabled = value;
	}

	public final ShortTag getContrast() {
		return contrast;
	}

	public final void setContrast(ShortTag value) {
		contrast = value;
	}

	public final ShortTag getFade() {
		return fade;
	}

	public final void setFade(ShortTag value) {
		fade = value;
	}

	public final StringTag getDefReactor() {
		return defReactor;
	}

	public final void setDefReactor(StringTag value) {
		defReactor = value;
	}

	public final StringTag getImageDefHandle() {
		return imageDefHandle;
	}

	public final void setImageDefHandle(StringTag value) {
		imageDefHandle = value;
	}

	public final ShortTag getClipFlag() {
		return clipFlag;
	}

	public final void setClipFlag(ShortTag value) {
		clipFlag = value;
	}

	public final Point2D2 getImageSize() {
		return imageSize;
	}

	public final void setImageSize(Point2D2 value) {
		imageSize = value;
	}

	public final Point3D getInsertionPoint() {
		return insertionPoint;
	}

	public final void setInsertionPoint(Point3D value) {
		insertionPoint = value;
	}

	public final Point3D getUVector() {
		return uVector;
	}

	public final void setUVector(Point3D value) {
		uVector = value;
	}

	public final Point3D getVVector() {
		return vVector;
	}

	public final void setVVector(Point3D value) {
		vVector = value;
	}

	public final Point2D2 getPixelSize() {
		return pixelSize;
	}

	public final void setPixelSize(Point2D2 value) {
		pixelSize = value;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		// Neither subclass overrides this method, so the visitor overload is chosen at compile
		// time for RasterImageBase (or a supertype) for both RasterImage and Wipeout.
		visitor.visit(this);
	}

	@Override
	public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream)
	{
		// Common entity data goes first. The named string under 100 then names the subclass
		// section: AcDbWipeout for a Wipeout, and AcDbRasterImage for everything else, including a
		// bare RasterImageBase.
		writeEntity(writer, stream);

		if(TypeChecks.isOfType( this, Wipeout.class ) )
		{
			writer.writeNamedString(stream, "100", "AcDbWipeout");					
		}
		else
		{
			writer.writeNamedString(stream, "100", "AcDbRasterImage");
		}

		// Properties are written in a fixed order matching the constructors. The point fields are
		// dereferenced, so they must be non-null, as both subclass constructors ensure; otherwise
		// a NullPointerException is thrown.
		writer.writeProperty(stream, classVersion);
		writer.writeProperty(stream, insertionPoint.getXTag());
		writer.writeProperty(stream, insertionPoint.getYTag());
		writer.writeProperty(stream, insertionPoint.getZTag());
		writer.writeProperty(stream, uVector.getXTag());
		writer.writeProperty(stream, uVector.getYTag());
		writer.writeProperty(stream, uVector.getZTag());
		writer.writeProperty(stream, vVector.getXTag());
		writer.writeProperty(stream, vVector.getYTag());
		writer.writeProperty(stream, vVector.getZTag());
		writer.writeProperty(stream, imageSize.getXTag());
		writer.writeProperty(stream, imageSize.getYTag());
		writer.writeProperty(stream, imageDefHandle);
		writer.writeProperty(stream, clipFlag);
		writer.writeProperty(stream, clipEnabled);
		writer.writeProperty(stream, brightness);
		writer.writeProperty(stream, contrast);
		writer.writeProperty(stream, fade);
		writer.writeProperty(stream, defReactor);
		writer.writeProperty(stream, clipType);
		// vertexCount is written as stored. The loop below writes whatever clipVertices holds, one
		// pair of named doubles per vertex, so an empty list writes no pairs.
		writer.writeProperty(stream, vertexCount);

		Iterator<Point2D2> iterator = clipVertices.iterator();
		try {
			while (iterator.hasNext()) {
				Point2D2 point2D2 = iterator.next();
				// Each vertex writes its X under the formatted name for 14 and its Y under the
				// name for 24. For example, two vertices give four values in X, Y, X, Y order.
				writer.writeNamedDouble(stream, IntFormatter.format( 14 ), point2D2.getX());
				writer.writeNamedDouble(stream, IntFormatter.format( 24 ), point2D2.getY());
			}
		} finally {
			// the collection's iterator may hold resources that need releasing
			if (TypeChecks.tryCast(iterator, Disposable.class) != null) {
				((Disposable) iterator).dispose();
			}
		}
		// Extension data is appended last, after all vertices.
		writer.writeAppEntries(stream, getExtensionData());
	}
}
