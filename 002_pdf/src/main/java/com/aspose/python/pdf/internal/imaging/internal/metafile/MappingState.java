/*
 * Holds the drawing state a metafile player keeps while it replays records: pen, brush, font,
 * colours, palette, the object array and the mapping from logical to device coordinates. The
 * constructor takes the pixels-per-millimetre scale and the pixel size from an EMF or placeable
 * header. It then calls reset() to put every mapping setting back to its defaults. Each setter of
 * map mode, extent or origin calls the inherited refresh(). computeTransform() builds the
 * logical-to-device matrix from the current mode, extents and origins. duplicate() returns a copy
 * whose extents and origins are separate objects, so later changes to one state leave the other
 * alone.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableBounds;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableHeader;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.gdi.MapMode;
import com.aspose.python.pdf.internal.header.EmfHeader;
import com.aspose.python.pdf.internal.metafileobjects.ColorAdjustment;
import com.aspose.python.pdf.internal.metafileobjects.LogPalette;
import com.aspose.python.pdf.internal.metafileobjects.PixelFormatDescriptor;
import com.aspose.python.pdf.internal.records.PointData;

final public class MappingState extends GraphicsState implements Cloneable {
	
	/**
	 * Millimetres per inch, used to turn the header's millimetre size into inches per pixel.
	 */
	private static final float MM_PER_INCH = (float) 25.4;

	/**
	 * Device pixels per millimetre, taken from an EmfHeader; left at 0 when the header is a
	 * PlaceableHeader.
	 */
	private float scaleX;
	private float scaleY;
	/**
	 * Inches per device pixel for an EmfHeader, or the bounds' getInch value for a
	 * PlaceableHeader; fixed after construction.
	 */
	private final float pixelSizeX;
	private final float pixelSizeY;

	private int mapMode;
	private FormSource windowExtent;
	private FormSource viewportExtent;
	private IntPoint windowOrigin;
	private IntPoint viewportOrigin;
	/**
	 * True once setWindowExtent has run since the last setMapMode; only mode 7 of computeTransform
	 * reads it.
	 */
	private boolean extentsSet;

	private MappingState.Payload payload;

	private com.aspose.python.pdf.internal.gdiobjects.PenObject pen;
	private com.aspose.python.pdf.internal.records.LayerInfo brush;
	private int color;
	private int colorMode;
	/**
	 * This class only ever replaces this object and hands out copies of it, never changing it in
	 * place, so a clone may share it.
	 */
	private FloatPoint worldTransform;
	private com.aspose.python.pdf.internal.metafileobjects.LogFont font;
	private int fontSize;
	private ResourceEntry textFormat;
	private int bkColor;
	private com.aspose.python.pdf.internal.emf.ShallowCloneable[] objects;
	private int polyFillMode;

	private int bkMode;

	private int textAlignment;

	private int stretchMode;
	private int brushStyle;
	private int defaultFont;

	private MappingState.Dimensions pixelDimensions;

	private LogPalette palette;
	private LogPalette realizedPalette;
	private int mapperFlags;
	private int icmMode;
	private ColorAdjustment colorAdjustment;
	private int arcDirection;
	private int miterLimit;
	private PixelFormatDescriptor pixelFormat;
	private int layout;
	private PointData[] linkedUfis;
	private MappingState.Dimensions textJustification;
	private PointF brushOrigin;

	/**
	 * The header must be an EMF header (EmfHeader: device size in pixels, then in millimetres) or a PlaceableHeader. Any other header type throws
	 * ErrorDetail.
	 */
	public MappingState(ShallowCloneable frameHeader, GraphicsState.NodeOwner nodeOwner) 
	{
		super(nodeOwner);
		this.windowExtent = new FormSource();
		this.viewportExtent = new FormSource();
		this.windowOrigin = new IntPoint();
		this.viewportOrigin = new IntPoint();
		this.worldTransform = new FloatPoint();

		// tryCast yields null for a header of any other type, which sends control to the placeable
		// branch.
		EmfHeader metafileHeader = TypeChecks.tryCast(frameHeader, EmfHeader.class);
		if (metafileHeader != null)
		{
			Size2 frameSize = metafileHeader.getDevice();
			Size2 deviceSize = metafileHeader.getMillimeters();
			// Example: a device 1920 pixels wide over 508 mm gives scaleX of about 3.78 pixels per
			// millimetre, and pixelSizeX = 508 / 25.4 / 1920, about 0.0104 inch per pixel; a zero
			// size gives an infinite or NaN float rather than an exception.
			this.scaleX = (float)frameSize.getWidth() / deviceSize.getWidth();
			this.scaleY = (float)frameSize.getHeight() / deviceSize.getHeight();
			this.pixelSizeX = deviceSize.getWidth() / MM_PER_INCH / frameSize.getWidth();
			this.pixelSizeY = deviceSize.getHeight() / MM_PER_INCH / frameSize.getHeight();
		}
		else
		{
			PlaceableHeader placeableHeader = TypeChecks.tryCast(frameHeader, PlaceableHeader.class);
			if (placeableHeader == null)
			{
				throw new ErrorDetail("Read header error!");
			}

			PlaceableBounds bounds = placeableHeader.getMetrics();
			this.pixelSizeX = bounds.getInch();
			this.pixelSizeY = bounds.getInch();
		}

		// Replaces the extents and origins assigned above with their (1, 1) and (0, 0) defaults
		// and sets map mode 1, for which computeTransform adds no scale or offset.
		reset();
	}

	public final float getScaleX()
	{
		return this.scaleX;
	}

	public final float getScaleY()
	{
		return this.scaleY;
	}

	public final MappingState.Payload getPayload()
	{
		return this.payload;
	}

	public final void setPayload(MappingState.Payload value)
	{
		this.payload = value;
	}

	public final com.aspose.python.pdf.internal.gdiobjects.PenObject getPen()
	{
		return this.pen;
	}

	public final void setPen(com.aspose.python.pdf.internal.gdiobjects.PenObject value)
	{
		this.pen = value;
	}

	public final com.aspose.python.pdf.internal.records.LayerInfo getBrush()
	{
		return this.brush;
	}

	public final void setBrush(com.aspose.python.pdf.internal.records.LayerInfo value)
	{
		this.brush = value;
	}

	public final void setColor(int value)
	{
		this.color = value;
	}

	/**
	 * In colour mode 1 the top byte is masked off, so a stored 0xFF123456 reads back as
	 * 0x00123456; any other mode returns the stored value unchanged.
	 */
	public final int getColor()
	{
		if (this.colorMode == 1)
		{
			return this.color & 0x00FFFFFF;
		}

		return this.color;
	}

	public final int getColorMode()
	{
		return this.colorMode;
	}

	public final void setColorMode(int value)
	{
		this.colorMode = value;
	}

	public final FloatPoint getWorldTransform()
	{
		// Returns a copy, so callers cannot alter the stored transform except through the setter.
		return this.worldTransform.copy();
	}

	public final void setWorldTransform(FloatPoint z)
	{
		// Stores a copy of z; z must not be null.
		this.worldTransform = z.copy();
	}

	public final com.aspose.python.pdf.internal.metafileobjects.LogFont getFont()
	{
		return this.font;
	}

	public final void setFont(com.aspose.python.pdf.internal.metafileobjects.LogFont value)
	{
		this.font = value;
	}

	public final int getFontSize()
	{
		return this.fontSize;
	}

	public final void setFontSize(int value)
	{
		this.fontSize = value;
	}

	public final ResourceEntry getTextFormat()
	{
		return this.textFormat;
	}

	public final void setTextFormat(ResourceEntry value)
	{
		this.textFormat = value;
	}

	public final int getBkColor()
	{
		return this.bkColor;
	}

	public final void setBkColor(int value)
	{
		this.bkColor = value;
	}

	public final com.aspose.python.pdf.internal.emf.ShallowCloneable[] getObjects()
	{
		return this.objects;
	}

	public final void setObjects(com.aspose.python.pdf.internal.emf.ShallowCloneable[] value)
	{
		this.objects = value;
	}

	public final int getPolyFillMode()
	{
		return this.polyFillMode;
	}

	public final void setPolyFillMode(int value)
	{
		this.polyFillMode = value;
	}

	public final int getBkMode()
	{
		return this.bkMode;
	}

	public final void setBkMode(int value)
	{
		this.bkMode = value;
	}

	public final int getTextAlignment()
	{
		return this.textAlignment;
	}

	public final void setTextAlignment(int value)
	{
		this.textAlignment = value;
	}

	public final int getStretchMode()
	{
		return this.stretchMode;
	}

	public final void setStretchMode(int value)
	{
		this.stretchMode = value;
	}

	public final int getBrushStyle()
	{
		return this.brushStyle;
	}

	public final void setBrushStyle(int value)
	{
		this.brushStyle = value;
	}

	public final int getDefaultFont()
	{
		return this.defaultFont;
	}

	public final void setDefaultFont(int value)
	{
		this.defaultFont = value;
	}

	public final MappingState.Dimensions getPixelDimensions()
	{
		return this.pixelDimensions;
	}

	public final void setPixelDimensions(MappingState.Dimensions value)
	{
		this.pixelDimensions = value;
	}

	public final float getPixelSizeX()
	{
		return this.pixelSizeX;
	}

	public final float getPixelSizeY()
	{
		return this.pixelSizeY;
	}

	public final int getMapMode() {
		return this.mapMode;
	}

	/**
	 * Clears extentsSet, so mode 7 uses its fixed fallback scale until a window extent is set
	 * again.
	 */
	public final void setMapMode(int value)
	{
		this.mapMode = value;
		this.refresh();
		this.extentsSet = false;
	}

	/**
	 * Returns the live object; changing it directly skips the refresh() call that the setters
	 * make.
	 */
	public final FormSource getWindowExtent()
	{
		return this.windowExtent;
	}

	/**
	 * Copies z's values into the held object instead of keeping z, so the caller keeps ownership
	 * of z.
	 */
	public final void setWindowExtent(FormSource z)
	{
		z.copyTo(this.windowExtent);
		this.refresh();
		this.extentsSet = true;
	}

	public final FormSource getViewportExtent()
	{
		return this.viewportExtent;
	}

	public final void setViewportExtent(FormSource z)
	{
		z.copyTo(this.viewportExtent);
		this.refresh();
	}

	public final IntPoint getWindowOrigin()
	{
		return this.windowOrigin;
	}

	public final void setWindowOrigin(IntPoint z)
	{
		z.copyTo(this.windowOrigin);
		this.refresh();
	}

	public final IntPoint getViewportOrigin()
	{
		return this.viewportOrigin;
	}

	public final void setViewportOrigin(IntPoint z)
	{
		z.copyTo(this.viewportOrigin);
		this.refresh();
	}

	/**
	 * Modes 7 and 8 are the two whose transform computeTransform derives from the window and
	 * viewport extents.
	 */
	public final boolean isScaleMode()
	{
		return this.mapMode == 7 || this.mapMode == 8;
	}

	/**
	 * Moves the viewport origin relative to where it is: (10, 20) offset by (5, -3) becomes (15,
	 * 17); the current origin is left untouched until setViewportOrigin stores the result and
	 * refreshes.
	 */
	public final void setViewportOriginFrom(IntPoint z)
	{
		IntPoint value = this.viewportOrigin.copy();
		value.offset(z.getX(), z.getY());
		this.setViewportOrigin(value);
	}

	/**
	 * Applies the same relative move as setViewportOriginFrom to the window origin.
	 */
	public final void setWindowOriginFrom(IntPoint z)
	{
		IntPoint value = this.windowOrigin.copy();
		value.offset(z.getX(), z.getY());
		this.setWindowOrigin(value);
	}

	public final void setPalette(LogPalette value)
	{
		this.palette = value;
	}

	/**
	 * Makes the palette last set the one palette-relative colours index into.
	 */
	public final void realizePalette()
	{
		this.realizedPalette = this.palette;
	}

	public final void setMapperFlags(int value)
	{
		this.mapperFlags = value;
	}

	public final int getIcmMode()
	{
		return this.icmMode;
	}

	public final void setIcmMode(int value)
	{
		this.icmMode = value;
	}

	public final void setColorAdjustment(ColorAdjustment value)
	{
		this.colorAdjustment = value;
	}

	public final void setArcDirection(int value)
	{
		this.arcDirection = value;
	}

	public final void setMiterLimit(int value)
	{
		this.miterLimit = value;
	}

	public final void setPixelFormat(PixelFormatDescriptor value)
	{
		this.pixelFormat = value;
	}

	public final void setLayout(int value)
	{
		this.layout = value;
	}

	public final void setLinkedUfis(PointData[] value)
	{
		this.linkedUfis = value;
	}

	public final void setTextJustification(MappingState.Dimensions value)
	{
		this.textJustification = value;
	}

	public final void setBrushOrigin(PointF value)
	{
		this.brushOrigin = value;
	}

	public final void clearBrush()
	{
		this.brush = null;
	}

	/**
	 * Clones this state, with its extents and origins as separate objects, and passes the copy to
	 * the inherited setState before returning it.
	 */
	public final MappingState duplicate()
	{
		MappingState obj = (MappingState) cloneInternal();
		this.setState(obj);
		return obj;
	}


	/**
	 * Every fixed-scale mode negates the y factor, flipping the vertical axis. Any mode outside 0
	 * to 8 throws NotSupportedException.
	 */
	@Override
	protected Matrix2 computeTransform()
	{
		Matrix2 transform = new Matrix2();
		switch (this.mapMode)
		{
			// Modes 0 and 1 add no scale or offset to the new matrix.
			case 0:
			case 1:
				break;
			case 2:
				transform.scale(0.28346458F, -0.28346458F, 0);
				break;
			case 3:
				// Only meaningful when the header was an EmfHeader, since scaleX and scaleY are 0
				// otherwise.
				transform.scale(this.scaleX * 0.01F, -this.scaleY * 0.01F, 0);
				break;
			case 4:
				transform.scale(0.71999997F, -0.71999997F, 0);
				break;
			case 5:
				transform.scale(0.072000004F, -0.072000004F, 0);
				break;
			case 6:
				transform.scale(0.05F, -0.05F, 0);
				break;
			case 7:
				// Before any window extent is set, mode 7 falls back to the same fixed scale as
				// mode 2.
				if (!this.extentsSet)
				{
					transform.scale(0.28346458F, -0.28346458F, 0);
					break;
				}

				// Both axes share the smaller window-extent magnitude, each keeping its own sign.
				SizeF aspect = computeAspectSize(this.windowExtent);

				// A viewport extent of 1 on an axis, the reset default, is replaced by the window
				// extent on that axis. Example: window (200, 100) with viewport (1, 1) gives
				// aspect (100, 100), vWidth 200, vHeight 100 and scales (2, 1).
				float vWidth = this.viewportExtent.getWidth() == 1 ? (float)this.windowExtent.getWidth() : this.viewportExtent.getWidth();
				float vHeight = this.viewportExtent.getHeight() == 1 ? (float)this.windowExtent.getHeight() : this.viewportExtent.getHeight();

				// A zero aspect size gives a zero scale rather than a division by zero.
				float scaleX = aspect.getWidth() == 0.0F ? 0.0F : vWidth / aspect.getWidth();
				float scaleY = aspect.getHeight() == 0.0F ? 0.0F : vHeight / aspect.getHeight();

				// Per axis, the offset is the viewport origin minus the window origin times the
				// scale: window origin (10, 0) with scale 2 and viewport origin (0, 0) gives an x
				// offset of -20.
				transform.translate(-1.0f * this.windowOrigin.getX() * scaleX + this.viewportOrigin.getX(), -1.0f * this.windowOrigin.getY() * scaleY + this.viewportOrigin.getY(), 0);
				transform.scale(scaleX, scaleY, 0);
				break;
			case 8:
				// Mode 8 scales each axis by its own viewport-to-window ratio. Example: window
				// (1000, 500) with viewport (500, 500) gives scales (0.5, 1), and a window origin
				// of (100, 0) then gives an x offset of -50.
				float vWidthA = this.viewportExtent.getWidth() == 1 ? (float)this.windowExtent.getWidth() : this.viewportExtent.getWidth();
				float vHeightA = this.viewportExtent.getHeight() == 1 ? (float)this.windowExtent.getHeight() : this.viewportExtent.getHeight();

				// A zero window extent on an axis gives a zero scale there instead of a division
				// by zero.
				float scaleXA = this.windowExtent.getWidth() == 0 ? 0.0F : vWidthA / this.windowExtent.getWidth();
				float scaleYA = this.windowExtent.getHeight() == 0 ? 0.0F : vHeightA / this.windowExtent.getHeight();

				transform.translate(-1.0f * this.windowOrigin.getX() * scaleXA + this.viewportOrigin.getX(), -1.0f * this.windowOrigin.getY() * scaleYA + this.viewportOrigin.getY(), 0);
				transform.scale(scaleXA, scaleYA, 0);
				break;
			default:
				// The message names the unsupported mode through MapMode.
				throw new NotSupportedException(StringHelper.concat(new String[]{"The following MapMode is not supported: ", MapMode.toString(MapMode.class, this.mapMode)}));
		}

		return transform;
	}

	@Override
	protected void reset()
	{
		super.reset();
		this.mapMode = 1;
		this.windowExtent = new FormSource(1, 1);
		this.viewportExtent = new FormSource(1, 1);
		this.windowOrigin = new IntPoint(0, 0);
		this.viewportOrigin = new IntPoint(0, 0);
		this.extentsSet = false;
		this.colorMode = 2;
		// Starts as 16777215 (0x00FFFFFF) in colour mode 2, so getColor returns it unmasked.
		this.color = 16777215;
		this.defaultFont = ArgbColor.getBlack().toArgb();
		this.textAlignment = 13;
		this.setMode(0);
		setLevel(1);
		this.setCurrentPosition(new PointF(0.0F, 0.0F));
	}

	/**
	 * Example: extent (-300, 200) gives factor 200 and result (-200, 200); an extent with a zero
	 * side gives (0, 0), which computeTransform turns into zero scales.
	 */
	private static SizeF computeAspectSize(FormSource z)
	{
		int w = z.getWidth();
		int h = z.getHeight();
		float factor = Math.min((float)MathUtils.abs(w), (float)MathUtils.abs(h));
		float resW = MathUtils.sign(w) * factor;
		float resH = MathUtils.sign(h) * factor;

		return new SizeF(resW, resH);
	}

	/**
	 * Takes a shallow clone from the base, then gives it fresh copies of the four extent and
	 * origin objects. The setters write into those objects, so without the copies they would reach
	 * the original. Pen, brush, font and other references stay shared.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		MappingState z = (MappingState)super.clone();

		z.viewportExtent = z.viewportExtent.copy();
		z.windowExtent = z.windowExtent.copy();
		z.viewportOrigin = z.viewportOrigin.copy();
		z.windowOrigin = z.windowOrigin.copy();

		return z;
	}

	/**
	 * Turns CloneNotSupportedException into an unchecked IllegalStateException, so duplicate needs
	 * no throws clause.
	 */
	protected Object cloneInternal()
	{
		try
		{
			return this.clone();
		}catch (CloneNotSupportedException e) {
			throw new java.lang.IllegalStateException(e);
		}
	}
	
	/**
	 * Mutable width and height pair held as pixel dimensions and text justification; both start at
	 * 0.
	 */
	public static final class Dimensions
	{
		private int width;

		public final int getWidth()
		{
			return this.width;
		}

		public final void setWidth(int value)
		{
			this.width = value;
		}

		private int height;

		public final int getHeight()
		{
			return this.height;
		}

		public final void setHeight(int value)
		{
			this.height = value;
		}
	}

	/**
	 * Named byte payload with a ready flag, carried on the state through getPayload and
	 * setPayload.
	 */
	public static class Payload
	{
		private boolean ready;
		private String name;
		private byte[] data;
		
		public final boolean isReady()
		{
			return this.ready;
		}

		public final void setReady(boolean value)
		{
			this.ready = value;
		}

		public final String getName()
		{
			return this.name;
		}

		public final void setName(String value)
		{
			this.name = value;
		}

		public final byte[] getData()
		{
			return this.data;
		}

		public final void setData(byte[] value)
		{
			this.data = value;
		}

		/**
		 * Returns the payload to its initial not-ready, empty state.
		 */
		public final void clear()
		{
			this.ready = false;
			this.name = null;
			this.data = null;
		}
	}
}
