/*
 * Draws raster and metafile images onto a GraphicsCanvas, mapping a source rectangle onto a
 * parallelogram given by three destination points: top-left, top-right and bottom-left. The public
 * overloads turn rectangles, offsets and integer values into those points. They then pass through
 * drawWarpedParallelogram, drawImageScaled or the effects path, which all end in drawImageRegion
 * with realRect. Before drawing, the effects path can tile the source with fitToBounds, rewrite
 * pixels with applyEffects, and nudge the corners onto whole-pixel positions with
 * computeSnapOffset. drawImageRegion builds the source-to-destination Matrix and a parallelogram
 * clip. drawImageClipped composes it with the canvas transforms and saves and restores the
 * Graphics2 transform and clip around drawTransformed. Metafile images skip the raster path and
 * have their records replayed through renderPath.
 */
package com.aspose.python.barcode.internal.rendering;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.cachekeys.CacheKey;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.Region;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics.TextureBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.exif.ColorMatrix;
import com.aspose.python.barcode.internal.exif.ImageAttributes;
import com.aspose.python.barcode.internal.exif.ImageAttributes.ChannelSettings;
import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.exif.RenderState;
import com.aspose.python.barcode.internal.geometry3.PointMath;
import com.aspose.python.barcode.internal.icc.ColorTransform;
import com.aspose.python.barcode.internal.imagefilter.ImageSmoother;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorConverter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorValue;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.util3.ValueHolder;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;

/**
 * 
 * Image Rendering Utils
 *
 */

public class ImageRenderer 
{
	/**
	 * Canvas supplying the Graphics2, world transform, page unit and scale, DPI, interpolation
	 * mode and pixel-offset setting for every draw. drawImageClipped and toArea change its
	 * Graphics2 transform and clip for a time, and put the saved ones back before returning.
	 */
	private final GraphicsCanvas context;	
	
    /**
     * Keeps the canvas reference as given, with no null check, so a null canvas only fails at the
     * first call that reads from it.
     */
    public ImageRenderer(GraphicsCanvas context)
	{
	  this.context = context;
	}


    /**
     * Acts only when the bitmap's pixel format equals the constant tested below. It then writes
     * into the int array behind the raster of the BufferedImage that RasterBitmap.toBufferedImage
     * returns.
     */
    private void makeOpaque(RasterBitmap bitmap)
    {
        // Forces full alpha on 32-bit RGB pixel data
        if (bitmap.getPixelFormat() == 139273)
        {
            BufferedImage image = RasterBitmap.toBufferedImage(bitmap);

            // Only these two types keep each pixel in one int, so the cast of the data buffer to
            // DataBufferInt below holds. Other image types are left untouched.
            if (image.getType() == BufferedImage.TYPE_INT_RGB || image.getType() == BufferedImage.TYPE_INT_BGR)
            {
                int[] pixels = ((DataBufferInt)image.getRaster().getDataBuffer()).getData();
                for (int i = 0; i < pixels.length; ++i)
                {
                    // ORing with 0xff000000 sets the top byte to 255 and keeps the low 24 bits;
                    // for example 0x00336699 becomes 0xff336699.
                    pixels[i] = pixels[i] | 0xff000000;
                }
            }
        }
    }

    /**
     * Gives the three corners used across this class: top-left, top-right and bottom-left. The
     * fourth corner is implied, as toPath derives it.
     */
    private static FloatPoint[] toPoints(RectF rect)
    {
        return new FloatPoint[]
        {
			new FloatPoint(rect.getX(), rect.getY()),
			new FloatPoint(rect.getX() + rect.getWidth(), rect.getY()),
			new FloatPoint(rect.getX(), rect.getY() + rect.getHeight())
		};
    }

    
    /**
     * Integer offset forwarded to the float-pair overload, which draws the whole image at its
     * natural size.
     */
    public void drawImageAt(EncodedImage image, final IntPoint destPoint)
    {
        drawImageAt(image, destPoint.getX(), destPoint.getY());
    }

    /**
     * Forwards the point's coordinates, so the null check on the image happens in the float-pair
     * overload.
     */
    public void drawImageAt(EncodedImage image, final FloatPoint destPoint)
    {
        drawImageAt(image, destPoint.getX(), destPoint.getY());
    }

    /**
     * Converts integer corners to float points; the point count is checked later in
     * drawWarpedParallelogram.
     */
    public void drawImageWarped(EncodedImage image, final IntPoint[] destPoints)
    {
        drawImageWarped(image, FloatPoint.fromIntPoints(destPoints));
    }

    /**
     * The warped draw has no unit or attribute handling of its own; drawWarpedParallelogram does
     * all the work.
     */
    public void drawImageWarped(EncodedImage image, final FloatPoint[] destPoints)
    {
        drawWarpedParallelogram(image, destPoints);
    }

    /**
     * Validates the arguments, takes the whole image in unit 2 as the source, snaps the three
     * corners and the source edges to whole-pixel positions, and draws through drawImageRegion
     * with realRect set. Only three points are accepted; four raise NotImplementedException after
     * passing the count check.
     */
    public void drawWarpedParallelogram(EncodedImage image, final FloatPoint[] destPoints)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        if (destPoints == null)
        {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }

        int numPoints = destPoints.length;
        
        if (numPoints != 3 && numPoints != 4)
        {
            throw new ArgumentException("Value of 'destPoints' is invalid");
        }

        if (numPoints > 3)
        {
            throw new NotImplementedException();
        }

        // The bounds are asked for in unit code 2, which is the same unit code passed to
        // drawImageRegion at the end of this method.
        RectF srcRect = image.getBounds(new int[]{ 2 });
	    
		var srcX = srcRect.getX();
        var srcY = srcRect.getY();
        var srcWidth = srcRect.getWidth();
        var srcHeight = srcRect.getHeight();
        // With inversed false the base matrix is the identity, so srcTransform holds only the
        // canvas and unit transforms. srcInvTransform starts from the source-rectangle-to-points
        // mapping instead.
        var srcTransform = computeTransform(destPoints, srcRect, false);
        var srcInvTransform = computeTransform(destPoints, srcRect, true);	

        // Each call returns the shift, in the input space, that moves a point so its transformed
        // position lands on the ceiling of its coordinates. The copies keep the shared matrices
        // unchanged between the six calls.
        var destPoints0 = computeSnapOffset(destPoints[0].getX(), destPoints[0].getY(), srcTransform.copy());
        var destX = destPoints0[0];
        var destY = destPoints0[1];
	    
        var srcPoints0 = computeSnapOffset(srcX, srcY, srcInvTransform.copy());
        var flipX = srcPoints0[0];
        var flipY = srcPoints0[1];

        var destPoints1 = computeSnapOffset(destPoints[1].getX(), destPoints[1].getY(), srcTransform.copy());
        var destWidth = destPoints1[0];
        var destHeight = destPoints1[1];

        var destPoints2 = computeSnapOffset(destPoints[2].getX(), destPoints[2].getY(), srcTransform.copy());
        var offsetX = destPoints2[0];
        var offsetY = destPoints2[1];
	    
        var srcPoints1 = computeSnapOffset(srcX + srcWidth, srcY, srcInvTransform.copy());
        var flipWidth = srcPoints1[0];
        var flipHeight = srcPoints1[1];
	    
        var srcPoints2 = computeSnapOffset(srcX, srcY + srcHeight, srcInvTransform.copy());
        var flipOffsetX = srcPoints2[0];
        var flipOffsetY = srcPoints2[1];

        // The origin moves by the top-left source offset. The width is corrected by the difference
        // of the right-edge and left-edge x offsets, and the height by the bottom-edge y offset.
        // For example, srcWidth 100, flipX 0.25 and flipWidth 0.5 give a width of 100.25.
        srcRect = new RectF(srcX + flipX, srcY + flipY, srcWidth - flipX + flipWidth, srcHeight - flipY + flipOffsetY);
	    
		// Each destination corner is moved by its own snap offset, so the parallelogram may change
		// shape slightly, not just shift.
		var snappedDestPoints = new FloatPoint[] 
		{
            new FloatPoint(destPoints[0].getX() + destX, destPoints[0].getY() + destY),
            new FloatPoint(destPoints[1].getX() + destWidth, destPoints[1].getY() + destHeight),
            new FloatPoint(destPoints[2].getX() + offsetX, destPoints[2].getY() + offsetY)
        };

        // Unit code 2 is passed because srcRect is already in that unit.
        drawImageRegion(image, snappedDestPoints, srcRect, 2, true);
    }

    /**
     * The rectangle's top-left, top-right and bottom-left corners become the three destination
     * points of a stretched draw.
     */
    public void drawImageInRect(EncodedImage image, final IntRect rect)
    {
        drawImageWarped(image, new IntPoint[]
            {
                new IntPoint(rect.getX(), rect.getY()),
                new IntPoint(rect.getX() + rect.getWidth(), rect.getY()),
                new IntPoint(rect.getX(), rect.getY() + rect.getHeight())
            });
    }

    /**
     * Float form of the same corner mapping; the whole image is stretched into the rectangle.
     */
    public void drawImageInRect(EncodedImage image, final RectF rect)
    {
        drawImageWarped(image, new FloatPoint[]
            {
                new FloatPoint(rect.getX(), rect.getY()),
                new FloatPoint(rect.getX() + rect.getWidth(), rect.getY()),
                new FloatPoint(rect.getX(), rect.getY() + rect.getHeight())
            });
    }

	/**
	* Draw image at x, y coordinates
	*/
    public void drawImageAt(EncodedImage image, int x, int y)
	{
		// Widens the integers to floats; results match the float overload exactly.
		drawImageAt(image, (float)x, (float)y);
	}
	
	/**
	* Draw image at x, y coordinates
	*/
	public void drawImageAt(EncodedImage image, float x, float y)
	{
		// Checked here because image.getBounds is called before drawImageScaled can perform its
		// own check.
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		// The image's full bounds in unit 2 become the source region, so the image is drawn at its
		// natural size with its top-left at (x, y).
		drawImageScaled(image, x, y, image.getBounds(new int[]{2}).copy(), 2);
	}	
	
	/**
	* Draws image
	*/
	public void drawImageRegion(EncodedImage image, IntRect sourceRegion, IntRect destrect, int units)
    {
        // Converts both rectangles and keeps their order: the first rectangle gives the
        // destination corners and the second is the source.
        drawImageRegion(image, RectF.fromIntRect(sourceRegion), RectF.fromIntRect(destrect), units);
    }

    /**
     * Draws image
     */
    public void drawImageRegion(EncodedImage image, RectF sourceRegion, RectF destrect, int units)
    {
        // The first rectangle's corners become the destination points and the second rectangle is
        // the source region, which is how drawImageInRect passes them. No attributes are given and
        // realRect is true.
        drawImageWithEffects(image, new FloatPoint[] {
	        new FloatPoint(sourceRegion.getX(), sourceRegion.getY()),
	        new FloatPoint(sourceRegion.getX() + sourceRegion.getWidth(), sourceRegion.getY()),
	        new FloatPoint(sourceRegion.getX(), sourceRegion.getY() + sourceRegion.getHeight())
        }, destrect, units, null, true);
    }

    /**
     * Draws image
     */
    public void drawImageRegion(EncodedImage image, IntPoint[] destPoints, IntRect sourceRegion, int units)
    {
        // Converts integer points and rectangle to float form without changing their roles.
        drawImageRegion(image, FloatPoint.fromIntPoints(destPoints), RectF.fromIntRect(sourceRegion), units);
    }

    /**
     * Draws image
     */
    public void drawImageRegion(EncodedImage image, final FloatPoint[] destPoints, final RectF sourceRegion, int units)
    {
        // Same as calling drawImageWithEffects with null attributes, so no fitting or pixel
        // effects run.
        drawImageWithEffects(image, destPoints, sourceRegion, units, null);
    }

    /**
     *  Draws image
     */
    public void drawImageInRect(EncodedImage image, int x, int y, int width, int height)
    {
        // Widens to floats; the float overload checks for a null image.
        drawImageInRect(image, (float) x, (float) y, (float) width, (float) height);
    }

    /**
     *  Draws image
     */
    public void drawImageInRect(EncodedImage image, float x, float y, float width, float height)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // Stretches the whole image into the rectangle by passing its three corners to
        // drawWarpedParallelogram, which applies no unit conversion to the destination.
        drawWarpedParallelogram(image, new FloatPoint[] {
	        new FloatPoint(x, y),
	        new FloatPoint(x + width, y),
	        new FloatPoint(x, y + height)}
	    );
    }

    /**
     * Draws image
     */
    public void drawImageWithEffects(EncodedImage image, IntPoint[] destPoints, IntRect sourceRegion, int units, ImageAttributes attributes)
    {
        // Converts integer points and source rectangle, then continues with the same attributes.
        drawImageWithEffects(image, FloatPoint.fromIntPoints(destPoints), RectF.fromIntRect(sourceRegion), units, attributes);
    }

    /**
     * Draws image
     */
    public void drawImageWithEffects(EncodedImage image, FloatPoint[] destPoints, RectF sourceRegion, int units, ImageAttributes attributes)
    {
        // Goes through drawImageWithEffectsChecked with realRect true, so the final clipped draw
        // may apply the half-pixel normalisation.
        drawImageWithEffectsChecked(image, destPoints, sourceRegion, units, attributes, true);
    }

    /**
     * Draws image
     */
    private void drawImageWithEffects(EncodedImage image, FloatPoint[] destPoints, RectF sourceRegion, int units, ImageAttributes attributes, boolean realRect)
    {
        // Checks run in this order: image, points, point count, four points, then unit code 1. An
        // argument that breaks several rules reports only the first failed check.
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        if (destPoints == null)
        {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }

        int numPoints = destPoints.length;

        if (numPoints != 3 && numPoints != 4)
        {
            throw new ArgumentException("Value of 'destPoints' is invalid");
        }

        if (numPoints > 3)
        {
            throw new NotImplementedException();
        }

        // Unit code 1 is rejected and reported under the parameter name srcUnit.
        if (units == 1)
        {
            throw new ArgumentException("Invalid parameter", "srcUnit");
        }

        // A metafile skips unit conversion, attributes and snapping. renderPath replays it, and
        // the callback writes each record to the graphics context and returns true for every
        // record.
        if (image instanceof MetafileImage)
        {
            context.renderPath((MetafileImage)image, destPoints, sourceRegion, units, new Graphics2.RenderCallback() {
	            @Override
                public boolean check(MetafileImage metafile, EmfRecord record, Graphics2 context, RenderState state)
                {
                    metafile.writeRecord(record.getType(), record, context);
                    return true;
                }
            });
            
			return;
        }

        // The source region is converted from the caller's unit into unit code 2, which the rest
        // of this method works in.
        RectF regionInPixels = RenderUtils.convertRectangle(units, 2, sourceRegion);

        // For a unit RenderUtils does not report as supported, the region is scaled by the image's
        // resolution over the default DPI and its bounding box is kept. An image at twice the
        // default resolution doubles x, y, width and height.
        if (!RenderUtils.isSupportedUnit(units))
        {
            var scaledShape = AffineTransform.getScaleInstance(
	            image.getHorizontalResolution() / RenderUtils.getDefaultDpiX(),
	            image.getVerticalResolution() / RenderUtils.getDefaultDpiY())
                .createTransformedShape(RectF.toShape(regionInPixels)).getBounds2D();
            regionInPixels = new RectF(scaledShape);
        }

        // Attributes need a RasterBitmap, so any other image is wrapped in a new one before
        // fitting and effects run.
        if (attributes != null)
        {
            RasterBitmap bitmap = image instanceof RasterBitmap ? (RasterBitmap)image : new RasterBitmap(image);
            
            // The one-element array lets fitToBounds replace the source region together with the
            // bitmap, for example after cropping a tiled copy.
            if (attributes.isAdjusted())
            {
	            var regionArr = new RectF[]{regionInPixels};
                bitmap = fitToBounds(bitmap, destPoints, regionArr, attributes);
                regionInPixels = regionArr[0];
            }
				
            // applyEffects replaces the holder's value with a buffer key. A non-empty result is
            // written into a fresh bitmap of the same size and resolution, which then stands in
            // for the source.
            if (hasEffects(attributes))
            {
	            var imgDataRef = new ValueHolder<Int64Wrapper>(new Int64Wrapper(0L));
                applyEffects(bitmap, imgDataRef, attributes);
                if (imgDataRef.value != null && !imgDataRef.value.isEmpty())
                {
                    RasterBitmap effectBitmap = new RasterBitmap(bitmap.getWidth2(), bitmap.getHeight2());
                    effectBitmap.setResolution(bitmap.getHorizontalResolution(), 
						bitmap.getVerticalResolution());
	
					IntRect rect = new IntRect(0, 0, effectBitmap.getWidth2(), effectBitmap.getHeight2());
	
					// The lock uses the same mode and format codes as applyEffects, so the byte
					// layout of the buffer set here matches the one the effects produced.
					BitmapData data = effectBitmap.lockRegion(rect, 3, 2498570, true);  
					data.setBuffer(imgDataRef.value);
					effectBitmap.unlockRegion(data);
					
					bitmap = effectBitmap;
				}
			}
			
			// From here the method draws the fitted and processed bitmap, not the caller's image.
			image = bitmap;
        }

        var x = regionInPixels.getX();
        var y = regionInPixels.getY();
        var width = regionInPixels.getWidth();
        var height = regionInPixels.getHeight();
        // The forward transform snaps destination corners and the inverse-based one snaps source
        // corners, the same scheme as drawWarpedParallelogram.
        var worldTransform = computeTransform(destPoints, regionInPixels, false);
        var invWorldTransform = computeTransform(destPoints, regionInPixels, true);
        
        var destPoints0 = computeSnapOffset(destPoints[0].getX(), destPoints[0].getY(), worldTransform.copy());
        var destX = destPoints0[0];
        var destY = destPoints0[1];
	    
        var srcPoints0 = computeSnapOffset(x, y, invWorldTransform.copy());
        var flipX = srcPoints0[0];
        var flipY = srcPoints0[1];

        var destPoints1 = computeSnapOffset(destPoints[1].getX(), destPoints[1].getY(), worldTransform.copy());
        var destWidth = destPoints1[0];
        var destHeight = destPoints1[1];

        var srcPoints1 = computeSnapOffset(x + width, y, invWorldTransform.copy());
        var flipWidth = srcPoints1[0];
        var flipHeight = srcPoints1[1];

        var destPoints2 = computeSnapOffset(destPoints[2].getX(), destPoints[2].getY(), worldTransform.copy() );
        var offsetX = destPoints2[0];
        var offsetY = destPoints2[1];

        var srcPoints2 = computeSnapOffset(x, y + height, invWorldTransform.copy());
        var flipOffsetX = srcPoints2[0];
        var flipOffsetY = srcPoints2[1];

        // Same correction rule as in drawWarpedParallelogram: the corner offset moves the origin,
        // and the right and bottom edge offsets correct width and height.
        regionInPixels = new RectF(x + flipX, y + flipY, width - flipX + flipWidth, height - flipY + flipOffsetY);

		var snappedDestPoints = new FloatPoint[]
		{
            new FloatPoint(destPoints[0].getX() + destX, destPoints[0].getY() + destY),
            new FloatPoint(destPoints[1].getX() + destWidth, destPoints[1].getY() + destHeight),
            new FloatPoint(destPoints[2].getX() + offsetX, destPoints[2].getY() + offsetY)
        };

        // realRect is passed unchanged and later controls whether drawImageClipped may apply
        // normalizeTransform.
        drawImageRegion(image, snappedDestPoints, regionInPixels, 2, realRect);
    }
    
    /**
     * Adds nothing to the draw; every argument is forwarded unchanged to the private
     * drawImageWithEffects.
     */
    private void drawImageWithEffectsChecked(EncodedImage image, FloatPoint[] destPoints, RectF sourceRegion, int units, ImageAttributes attributes, boolean realRect)
    {
	    drawImageWithEffects(image, destPoints, sourceRegion, units, attributes, realRect);
    }

    /**
     * Draws image
     */
     void drawImageRegion(EncodedImage image, final FloatPoint[] destPoints, final RectF sourceRegion, int units, boolean realRect)
    {
        // Repeats the public validation, because snapped points and converted regions also enter
        // here from drawWarpedParallelogram and drawImageScaled.
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        if (destPoints == null)
        {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }

        int numPoints = destPoints.length;

        if (numPoints != 3 && numPoints != 4)
        {
            throw new ArgumentException("Value of 'destPoints' is invalid");
        }

        if (numPoints > 3)
        {
            throw new NotImplementedException();
        }

        if (units == 1)
        {
            throw new ArgumentException("Invalid parameter", "srcUnit");
        }

        if (image instanceof MetafileImage)
        {
            // Metafiles are replayed record by record exactly as in drawImageWithEffects;
            // prepareSource, the clip and the matrix are not used for them.
            context.renderPath((MetafileImage)image, destPoints, sourceRegion, units, new Graphics2.RenderCallback() {
	            @Override
                public boolean check(MetafileImage metafile, EmfRecord record, Graphics2 context, RenderState state)
                {
                    metafile.writeRecord(record.getType(), record, context);
                    return true;
                }
            });
        }
        else
        {
            // May swap in a bitmap one pixel larger in each direction when pixel offset is
            // disabled. The matrix below still maps sourceRegion, so the extra row and column only
            // show if the region reaches them.
            EncodedImage mappedImage = prepareSource(image);
			
            // Maps the source rectangle's top-left, top-right and bottom-left corners onto the
            // three destination points.
            Matrix transform = new Matrix(sourceRegion, destPoints);
            // The clip is the destination parallelogram in canvas space, intersected with any
            // current clip by toArea.
            drawImageClipped(mappedImage, toArea(destPoints), transform, realRect);
        }
    }

    /**
     * Draws transformed image.
     *
     * @param image
     * Image to draw.
     * @param transform
     * Map transfrom.
     */
    public void drawImageWithTransform(EncodedImage image, Matrix transform, boolean offset)
    {
        // Only the image is checked. A null transform fails inside drawImageClipped when
        // isInvertible is called.
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // No clip is applied, so the image is limited only by the canvas's existing clip.
        drawImageClipped(image, null, transform, offset);
    }

    /**
     * Saves the Graphics2 transform and clip first and restores both in the finally block, so the
     * canvas state after a call matches the state before it, even when drawing throws.
     */
    private void drawImageClipped(EncodedImage image, Area clip, Matrix transform, boolean offset)
    {
        AffineTransform preTransform = context.getGraphics2().getTransform();
        AffineTransform transitTransform = RenderUtils.getUnitTransform(context);
        Shape preClip = context.getGraphics2().getClip();
        context.getGraphics2().setTransform(transitTransform);

        // A non-invertible matrix, such as one mapping onto a line, is replaced by the identity,
        // so the image is drawn with only the canvas and unit transforms.
        if (!transform.isInvertible())
        {
            transform = Matrix.identity.copy();
        }

        try
        {
            Matrix contextTransform = context.getTransform();
            // multiply is called on a copy, so the matrix object the caller passed in is left as
            // it is.
            transform = transform.copy();
            // The canvas world transform is combined into the image matrix, so the image follows
            // the same world transform as other drawing on this canvas.
            transform.multiply(contextTransform, 1);

            // A new unit transform is fetched because concatenate changes its receiver, and the
            // earlier instance was already passed to setTransform.
            transitTransform = RenderUtils.getUnitTransform(context);
            transitTransform.concatenate(transform.getTransform());
            transform = Matrix.fromTransform(transitTransform);
            
			// The half-pixel normalisation runs only when the caller asks for offset handling and
			// the canvas reports pixel offset as disabled.
			if (offset && context.isPixelOffsetDisabled())
			{
                transform = normalizeTransform(image, transform, true, true);
            }

            // For the three smoothing interpolation modes, a bitmap shrunk on both axes is
            // replaced by a smoothed copy before drawing.
            EncodedImage noSkewImage = resampleIfNeeded(image, transform);

            if (clip != null)
            {
                // The clip is set while the unit transform is active. Java2D reads a new clip in
                // the current user space, so toArea's area, which already carries the canvas
                // transform, is read in unit-transform space.
                context.getGraphics2().setClip(clip);
            }

            // The caller's transform is restored before drawing, because drawTransformed passes
            // the fully composed matrix to the draw call.
            context.getGraphics2().setTransform(preTransform);
            drawTransformed(noSkewImage, transform);
        }
        finally
        {
            // Runs on success and on failure, so an exception thrown by drawing never leaves the
            // unit transform or the temporary clip on the canvas.
            context.getGraphics2().setTransform(preTransform);
            context.getGraphics2().setClip(preClip);
        }
    }

    /**
     * Rounds every path point to three decimals and then takes the ceiling, which snaps the
     * outline onto whole coordinates. An empty area is returned as the same object without
     * changes.
     */
    public Area toRoundedArea(Area area)
    {
        var path = GraphicsPath.fromObject(area);
        if (area.isEmpty())
        {
            return area;
        }

        FloatPoint[] points = path.getPoints();
        byte[] types = path.getPointTypes();
        FloatPoint[] newPoints = new FloatPoint[points.length];

        for (int i = 0; i < points.length; i++)
        {
            float x = points[i].getX();
            float y = points[i].getY();
            // Rounding first stops float noise from jumping to the next integer: 5.0000001 rounds
            // to 5.0 and stays 5, while 5.2 rounds to 5.2 and becomes 6.
            float roundX = Math.round(x * 1000) / 1000.0f;
            float roundY = Math.round(y * 1000) / 1000.0f;
            float correctedX = (float)Math.ceil(roundX);
            float correctedY = (float)Math.ceil(roundY);
            newPoints[i] = new FloatPoint(correctedX, correctedY);
        }

		// The original point types are kept, so lines, curves and subpath closes keep their roles
		// with the snapped coordinates.
		var path2 = new GraphicsPath(newPoints, types); 	
		var awtShape = path2.getNativePath();
		return new Area(awtShape);
    }

    
    /**
     * Shorthand for the variant that starts from the source-rectangle-to-points mapping;
     * fitToBounds uses it.
     */
    private Matrix computeTransform(FloatPoint[] destPoints, RectF srcRect)
    {
		return computeTransform(destPoints, srcRect, true);
    }
	
    /**
     * The base matrix is either the source-to-destination mapping (inversed true) or the identity.
     * A non-invertible base falls back to the identity. It is then combined with the canvas
     * transform, and the unit transform is concatenated last, so the combined matrix acts on
     * points before the unit transform does.
     */
    private Matrix computeTransform(FloatPoint[] destPoints, RectF srcRect, boolean inversed)
    {
        Matrix transform = inversed ? new Matrix(srcRect, destPoints) : Matrix.identity.copy();

        if (!transform.isInvertible())
        {
            transform = Matrix.identity.copy();
        }

        transform.multiply(context.getTransform(), 1);

        AffineTransform transitTransform = RenderUtils.getUnitTransform(context);
        transitTransform.concatenate(transform.getTransform());
        return Matrix.fromTransform(transitTransform);
    }

    /**
     * Keeps the first point as origin and takes the side lengths as distances, so any rotation or
     * skew is dropped. Points (0,0), (3,4) and (0,5) give width 5 and height 5.
     */
    private RectF toRectangle(FloatPoint[] points)
    {
        RectF rawRect = new RectF();
        rawRect.setX(points[0].getX());
        rawRect.setY(points[0].getY());
        rawRect.setWidth(PointMath.distance(points[1], points[0]));
        rawRect.setHeight(PointMath.distance(points[2], points[0]));
        return rawRect;
    }

    /**
     * Uses Heron's formula on the triangle p0, p1, p2. The triangle's area times two, divided by
     * width, gives the parallelogram's height measured at right angles to the width side.
     */
    private float[] computeScaleFactors(FloatPoint[] points, float width, float height, RectF sourceRegion)
    {
        float[] scaleFactors = {1,1};
        float skewX = PointMath.distance(points[1], points[2]);
        float p = (width + height + skewX) / 2;
        // Example: width 4, height 3 and a p1-to-p2 distance of 5 give p = 6, area sqrt(6*2*3*1) =
        // 6, and skewY = 6*2/4 = 3. A width of zero divides by zero.
        float skewY = ((float) Math.pow(p * (p - width) * (p - height) * (p - skewX), 0.5)) * 2 / width;

        scaleFactors[0] = width / sourceRegion.getWidth();
        scaleFactors[1] = skewY / sourceRegion.getHeight();

        return scaleFactors;
    }

    /**
     * Draws image
     */
    public void drawImageRegion(EncodedImage image, int x, int y, IntRect sourceRegion, int units)
    {
        // Converts the integer region and draws it with its top-left at (x, y) at natural size, as
        // drawImageScaled works out.
        drawImageScaled(image, x, y, RectF.fromIntRect(sourceRegion), units);
    }

    /**
     * Draws image
     */
    public void drawImageScaled(EncodedImage image, float x, float y, RectF sourceRegion, int units)
    {
        // Draws the source region at natural size with its top-left at (x, y). The size is taken
        // from the region in unit 2 and converted to canvas page units through the canvas and
        // image resolutions. When the world transform does not rotate, the corners are then
        // snapped.
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        if (units == 1)
        {
            throw new ArgumentException("Invalid parameter", "srcUnit");
        }

        // After this line regionInPixels holds the source region in unit code 2.
        RectF regionInPixels = RenderUtils.convertRectangle(units, 2, sourceRegion);

        float destX = x;
        float destY = y;
        // The destination size is taken before the resolution rescaling below, so the drawn size
        // follows the converted region, not the rescaled source bounds.
        float destWidth = regionInPixels.getWidth();
        float destHeight = regionInPixels.getHeight();

        if (!RenderUtils.isSupportedUnit(units))
        {
            var scaledShape = AffineTransform.getScaleInstance(
	            image.getHorizontalResolution() / RenderUtils.getDefaultDpiX(),
	            image.getVerticalResolution() / RenderUtils.getDefaultDpiY())
	            .createTransformedShape(RectF.toShape(regionInPixels)).getBounds2D();
	        regionInPixels = new RectF(scaledShape);
        }

        var srcX = regionInPixels.getX();
        var srcY = regionInPixels.getY();
        var srcWidth = regionInPixels.getWidth();
        var srcHeight = regionInPixels.getHeight();
        float destWidthPixels;
        float destHeightPixels;

        // When both units are supported, the size is scaled by canvas DPI over image resolution. A
        // 100-wide region with canvas DPI 96 and image resolution 192 becomes 50.
        if (RenderUtils.isSupportedUnit(this.context.getPageUnit()) && RenderUtils.isSupportedUnit(units))
        {
            destWidthPixels = destWidth * (this.context.getDpiX() / image.getHorizontalResolution());
            destHeightPixels = destHeight * (this.context.getDpiY() / image.getVerticalResolution());
        }
        else if (RenderUtils.isSupportedUnit(units))
        {
            // Only the source unit is supported, so the value is converted from unit 2 into the
            // canvas page unit, using the image's resolution on the source side.
            destWidthPixels = (float)RenderUtils.convertUnitValue(
	            2,
				this.context.getPageUnit(),
				destWidth,
				image.getHorizontalResolution(),
				this.context.getDpiX());
            
			destHeightPixels = (float)RenderUtils.convertUnitValue(
				2,
				this.context.getPageUnit(), 
				destHeight,
				image.getVerticalResolution(), 
				this.context.getDpiY());
        }
        else
        {
            // The source unit is not supported, so the default DPI replaces the image resolution
            // in the conversion.
            destWidthPixels = (float)RenderUtils.convertUnitValue(
	            2,
				this.context.getPageUnit(),
				destWidth,
	            RenderUtils.getDefaultDpiX(), 
				this.context.getDpiX());
		
            destHeightPixels = (float)RenderUtils.convertUnitValue(2, 
				this.context.getPageUnit(), 
				destHeight,
			    RenderUtils.getDefaultDpiY(), 
				this.context.getDpiY());
        }

        // For any page unit other than code 1 the size is divided by the page scale, so a page
        // scale of 2 turns a 50-pixel width into 25.
        if (this.context.getPageUnit() != 1)
        {
            destWidthPixels /= this.context.getPageScale();
            destHeightPixels /= this.context.getPageScale();
        }

		// Corners of an upright rectangle; they are snapped below only when the transform has no
		// rotation.
		var destPoints = new FloatPoint[]
		{
            new FloatPoint(destX, destY),
            new FloatPoint(destX + destWidthPixels, destY),
            new FloatPoint(destX, destY + destHeightPixels)
        };

        // Built as in drawImageWithEffects: the forward matrix supplies the snap offsets and its
        // type bits decide whether snapping happens.
        var worldTransform = computeTransform(destPoints, regionInPixels, false);
        var invWorldTransform = computeTransform(destPoints, regionInPixels, true);

		
        // Set when the transform rotates; snapping is skipped then
        boolean isSnap = (worldTransform.getTransform().getType() &
            (AffineTransform.TYPE_QUADRANT_ROTATION | AffineTransform.TYPE_GENERAL_ROTATION)) != 0;
		
        // The top-left offset is the reference, and the offsets of the other two corners below are
        // taken relative to it.
        var snappedDestPoints0 = computeSnapOffset(destPoints[0].getX(), destPoints[0].getY(), worldTransform.copy());
        var destOffsetX = snappedDestPoints0[0];
        var destOffsetY = snappedDestPoints0[1];

        // computeScaledOffset turns a destination offset back into source pixels, so the source
        // region grows or moves in step with the destination.
        var snappedSrcPoints0 = computeScaledOffset(destOffsetX, destOffsetY, image);
        var scaledDestOffsetX = snappedSrcPoints0[0];
        var scaledDestOffsetY = snappedSrcPoints0[1];

        var snappedDestPoints1 = computeSnapOffset(destPoints[1].getX(), destPoints[1].getY(), worldTransform.copy());
        // The difference between the top-right and top-left offsets gives the change in width
        // caused by snapping.
        var destWidthPixelsSnapped = snappedDestPoints1[0] - destOffsetX;
        var destHeightPixelsSnapped = snappedDestPoints1[1] - destOffsetY;

        var snappedDestPoints2 = computeSnapOffset(destPoints[2].getX(), destPoints[2].getY(), worldTransform.copy());
        var destOffsetXWithSize = snappedDestPoints2[0] - destOffsetX;
        var destOffsetYWithSize = snappedDestPoints2[1] - destOffsetY;

        var snappedSrcPoints1 = computeScaledOffset(destWidthPixelsSnapped, destHeightPixelsSnapped, image);
        var scaledDestWidthPixels = snappedSrcPoints1[0];
        var scaledDestHeightPixels = snappedSrcPoints1[1];
		
        var snappedSrcPoints2 = computeScaledOffset(destOffsetXWithSize, destOffsetYWithSize, image);
        var scaledDestOffsetXWithSize = snappedSrcPoints2[0];
        var scaledDestOffsetYWithSize = snappedSrcPoints2[1];

        // The source rectangle and the destination are adjusted only when there is no rotation.
        // The source height grows by the bottom-left corner's converted y offset, and the width by
        // the top-right corner's converted x offset.
        if (!isSnap)
        {
            regionInPixels = new RectF(
	            srcX + scaledDestOffsetX, 
	            srcY + scaledDestOffsetY,
				srcWidth + scaledDestWidthPixels, 
				srcHeight + scaledDestOffsetYWithSize);
	        
			destPoints = new FloatPoint[] 
	        {
				new FloatPoint(destX + destOffsetX, destY + destOffsetY),
				new FloatPoint(destX + destOffsetX + destWidthPixels + destWidthPixelsSnapped, destY + destOffsetY),
				new FloatPoint(destX + destOffsetX, destY + destOffsetY + destHeightPixels + destOffsetYWithSize)
			};
        }

        // When the transform rotates, the corners and region computed above the snapping are drawn
        // unchanged.
        drawImageRegion(image, destPoints, regionInPixels, 2, true);
    }

    /**
     * The destination rectangle is copied before use, and its corners become the destination
     * points of drawImageRegion.
     */
    public void drawImageInRect(EncodedImage image, final IntRect rect, int srcX, int srcY, int srcWidth, int srcHeight, int units)
    {
        drawImageRegion(image, rect.copy(), new IntRect(srcX, srcY, srcWidth, srcHeight), units);
    }

    /**
     * Float source values with an integer destination rectangle; neither rectangle is copied here.
     */
    public void drawImageInRect(EncodedImage image, final IntRect rect, float srcX, float srcY, float srcWidth, float srcHeight, int units)
    {
        drawImageRegion(image, RectF.fromIntRect(rect), new RectF(srcX, srcY, srcWidth, srcHeight), units);
    }

    /**
     * Builds the corners as integer points and converts them to floats, then takes the checked
     * path with realRect true.
     */
    public void drawImageWithEffects(EncodedImage image, final IntRect rect, int srcX, int srcY, int srcWidth, int srcHeight, int units, ImageAttributes attributes)
    {
        FloatPoint[] destPoints = FloatPoint.fromIntPoints(new IntPoint[] {
	        new IntPoint(rect.getX(), rect.getY()),
	        new IntPoint(rect.getX() + rect.getWidth(), rect.getY()),
	        new IntPoint(rect.getX(), rect.getY() + rect.getHeight())
	    });
		
        RectF sourceRegion = new RectF(srcX, srcY, srcWidth, srcHeight);
        drawImageWithEffectsChecked(image, destPoints, sourceRegion, units, attributes, true);
    }

    /**
     * Same as the integer variant, but goes through the public five-argument overload, which ends
     * in the same private method.
     */
    public void drawImageWithEffects(EncodedImage image, final IntRect rect, float srcX, float srcY, float srcWidth, float srcHeight, int units, ImageAttributes attributes)
    {
	    var destPoints = new FloatPoint[] 
	    {
		    new FloatPoint(rect.getX(), rect.getY()),
		    new FloatPoint(rect.getX() + rect.getWidth(), rect.getY()),
		    new FloatPoint(rect.getX(), rect.getY() + rect.getHeight())
	    };
		
        RectF sourceRegion = new RectF(srcX, srcY, srcWidth, srcHeight);
        drawImageWithEffects(image, destPoints, sourceRegion, units, attributes);
    }
	
    /**
     * Every drawImageNotSupported overload throws NotImplementedException at once, whatever its
     * arguments, and draws nothing.
     */
    public void drawImageNotSupported(EncodedImage image, IntPoint[] destPoints, IntRect sourceRegion, int units, ImageAttributes attributes, Graphics2.RenderOptions options)
    {
        throw new NotImplementedException();
    }

    public void drawImageNotSupported(EncodedImage image, final FloatPoint[] destPoints, final RectF sourceRegion, int units, ImageAttributes attributes, Graphics2.RenderOptions options)
    {
        throw new NotImplementedException();
    }

    /**
     * Extra integer parameter; still throws without reading any argument.
     */
    public void drawImageNotSupported(EncodedImage image, IntPoint[] destPoints, IntRect sourceRegion, int units, ImageAttributes attributes, Graphics2.RenderOptions options, int vsh)
    {
        throw new NotImplementedException();
    }

    public void drawImageNotSupported(EncodedImage image, final FloatPoint[] destPoints, final RectF sourceRegion, int units, ImageAttributes attributes, Graphics2.RenderOptions options, int vsh)
    {
        throw new NotImplementedException();
    }

    /**
     * Rectangle-plus-source-values form; throws unconditionally.
     */
    public void drawImageNotSupported(EncodedImage image, final IntRect rect, int srcX, int srcY, int srcWidth, int srcHeight, int units, ImageAttributes attributes, Graphics2.RenderOptions options)
    {
        throw new NotImplementedException();
    }

    public void drawImageNotSupported(EncodedImage image, final IntRect rect, float srcX, float srcY, float srcWidth, float srcHeight, int units, ImageAttributes attributes, Graphics2.RenderOptions options)
    {
        throw new NotImplementedException();
    }

    /**
     * Variant with a state wrapper; throws before the wrapper is used.
     */
    public void drawImageNotSupported(EncodedImage image, final IntRect rect, int srcX, int srcY, int srcWidth, int srcHeight, int units, ImageAttributes attributes, Graphics2.RenderOptions options, final Int64Wrapper state)
    {
        throw new NotImplementedException();
    }

    public void drawImageNotSupported(EncodedImage image, final IntRect rect, float srcX, float srcY, float srcWidth, float srcHeight, int units, ImageAttributes attributes, Graphics2.RenderOptions options, final Int64Wrapper state)
    {
        throw new NotImplementedException();
    }

    /**
     * Snaps the current clip outward to whole coordinates and falls back to a default Matrix when
     * the determinant is NaN. It then draws a metafile through drawTo, or a raster frame through
     * Graphics2 followed by makeOpaque on the canvas bitmap.
     */
    private void drawTransformed(EncodedImage image, Matrix transform)
    {
        Shape preyClip = this.context.getGraphics2().getClip();
        if (preyClip != null)
        {
            // Rounding outward with ceiling keeps fractional clip edges from cutting off partly
            // covered pixels along the clip edge.
            preyClip = toRoundedArea(new Area(preyClip));
        }

        this.context.getGraphics2().setClip(preyClip);

        // A NaN determinant means some matrix entry is NaN, which would give an unusable draw
        // transform.
        if (Double.isNaN(transform.getTransform().getDeterminant()))
        {
            transform = new Matrix();
        }

        if (image instanceof MetafileImage)
        {
            ((MetafileImage)image).drawTo(this.context, transform.getTransform());
        }
        else
        {
            // The image is drawn with the composed matrix; the call itself passes no image
            // observer.
            this.context.getGraphics2().drawImage(image.getFrame().getImage(), transform.getTransform(), null);
            // Runs after every raster draw on the canvas's own bitmap, not on the source image.
            makeOpaque(this.context.image);
        }
    }

    

    /**
     * Returns true when any effect is set in the settings from getSettings(0): a non-empty color
     * map list, a non-zero gamma, threshold, color mode, both key colors, or a brush. A gamma of
     * 1.0 counts here, though applyEffects changes no pixels for it.
     */
    private boolean hasEffects(ImageAttributes attributes)
    {
        if (attributes == null)
        {
            return false;
        }

        // A null settings object means no effect, so drawImageWithEffects keeps the bitmap it
        // already has.
        var rgbEffectSettings = attributes.getSettings(0);

        if (rgbEffectSettings == null)
        {
            return false;
        }

        var defaultSettings = attributes.getSettings(0);

        ChannelSettings useSettings = (rgbEffectSettings.colorMaps != null && rgbEffectSettings.colorMaps.length > 0) ? rgbEffectSettings : defaultSettings;
        ChannelSettings useGammaSettings = (rgbEffectSettings.gamma != 0.0f) ? rgbEffectSettings : defaultSettings;
        
		ChannelSettings useKeySettings = (!rgbEffectSettings.highColor.isEmpty() && !rgbEffectSettings.lowColor.isEmpty()) ? rgbEffectSettings : defaultSettings;
        ChannelSettings useBrushSettings = (rgbEffectSettings.brush != null) ? rgbEffectSettings : defaultSettings;

        boolean hasMap = useSettings.colorMaps != null && useSettings.colorMaps.length > 0;

        if (hasMap
            || useGammaSettings.gamma != 0.0
            || rgbEffectSettings.thresholdEnabled
            || rgbEffectSettings.colorModeEnabled
            || (!rgbEffectSettings.highColor.isEmpty() && !rgbEffectSettings.lowColor.isEmpty())
            || useBrushSettings.brush != null)
        {
            return true;
        }
        else
        {
            // Color key range
            if (!useKeySettings.lowColor.isEmpty() && !useKeySettings.highColor.isEmpty())
            {
                return true;
            }

            // Color matrix
            if (useBrushSettings.brush != null)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies the bitmap's pixels into a new bitmap and edits the copy's bytes. Effects run in a
     * fixed order: color maps, gamma, threshold, color mode, color key, then color matrix. Pixels
     * are 4 bytes, with index 0 compared to blue and index 3 to alpha, and rows start at stride
     * steps.
     */
    private void applyEffects(RasterBitmap image, ValueHolder<Int64Wrapper> imageDataReference, ImageAttributes attributes)
    {
        BitmapData unlockedImageData = null;

        // Any null argument leaves the holder untouched, so the caller keeps its initial wrapper.
        if (image == null || imageDataReference == null || attributes == null)
        {
            return;
        }

        var rgbEffectSettings = attributes.getSettings(0);

        if (rgbEffectSettings == null)
        {
            return;
        }

        // Both lookups read slot 0, so each choice between the two settings below yields the same
        // values.
        var defaultSettings = attributes.getSettings(0);

        ChannelSettings useSettings = (rgbEffectSettings.colorMaps != null && rgbEffectSettings.colorMaps.length > 0) ? rgbEffectSettings : defaultSettings;
        ChannelSettings useGammaSettings = (rgbEffectSettings.gamma != 0.0f) ? rgbEffectSettings : defaultSettings;
        ChannelSettings useKeySettings = (!rgbEffectSettings.highColor.isEmpty() && !rgbEffectSettings.lowColor.isEmpty()) ? rgbEffectSettings : defaultSettings;
        ChannelSettings useBrushSettings = (rgbEffectSettings.brush != null) ? rgbEffectSettings : defaultSettings;

        boolean hasMap = useSettings.colorMaps != null && useSettings.colorMaps.length > 0;

        // The lock and copy happen only when at least one effect is set. imageBuffer and
        // unlockedImageData are null otherwise.
        if (hasMap
            || useGammaSettings.gamma != 0.0
            || rgbEffectSettings.thresholdEnabled
            || rgbEffectSettings.colorModeEnabled
            || (!rgbEffectSettings.highColor.isEmpty() && !rgbEffectSettings.lowColor.isEmpty())
            || useBrushSettings.brush != null)
        {
            IntRect destRect = new IntRect(0, 0, image.getWidth2(), image.getHeight2());

            BitmapData bitmapData = image.lockRegion(destRect, 3, 2498570);

            // Save original image's data for further processing.
            imageDataReference.value = bitmapData.getBuffer();

            // Work on a copy of the image.
            EncodedImage originalImage = new RasterBitmap(image.getFrame().getImage(), image.getRawFormat());
            RasterBitmap copiedImage = new RasterBitmap(originalImage);

            unlockedImageData = copiedImage.lockRegion(destRect, 3, 2498570);

            bitmapData.copyTo(unlockedImageData);
            copiedImage.unlockRegion(unlockedImageData);
            image.unlockRegion(bitmapData);
        }

        boolean needApply = false;

        // Every effect below writes into this byte array, which comes from the copy's buffer after
        // that region was unlocked.
        byte[] imageBuffer = unlockedImageData != null
            ? (byte[])unlockedImageData.getBuffer().getValue().getOwner()
            : null;

        // Process color maps
        if (useSettings.colorMaps != null)
        {
            int idx = 0;
            int[] mapElements = new int[4];

            // Each row starts at y times the stride, and each pixel steps 4 bytes, so any padding
            // at the end of a row is skipped.
            for (int y = 0; y < unlockedImageData.getHeight(); y++)
            {
                idx = y * (unlockedImageData.getStride());

                for (int x = 0; x < unlockedImageData.getWidth(); x++)
                {
                    mapElements[0] = imageBuffer[idx] & 0xff;
                    mapElements[1] = imageBuffer[idx + 1] & 0xff;
                    mapElements[2] = imageBuffer[idx + 2] & 0xff;
                    mapElements[3] = imageBuffer[idx + 3] & 0xff;

                    // Every map is compared with the pixel's original bytes held in mapElements,
                    // not the updated ones. With maps A to B and B to C, a pixel A becomes B, not
                    // C, and if two maps share a source color the later one wins.
                    for (int i = 0; i < useSettings.colorMaps.length; i++)
                    {
                        Color2 ca = useSettings.colorMaps[i].getMin();
                        Color2 cb = useSettings.colorMaps[i].getMax();

                        if ((mapElements[0] & 0xff) == (ca.getB() & 0xff) && (mapElements[1] & 0xff) == (ca.getG() & 0xff)
                            && (mapElements[2] & 0xff) == (ca.getR() & 0xff) && (mapElements[3] & 0xff) == (ca.getA() & 0xff))
                        {
                            imageBuffer[idx + 0] = cb.getB();
                            imageBuffer[idx + 1] = cb.getG();
                            imageBuffer[idx + 2] = cb.getR();
                            imageBuffer[idx + 3] = cb.getA();

                            needApply = true;
                        }
                    }

                    idx += 4;
                }
            }
        }

        // Process gamma
        if (useGammaSettings != null && useGammaSettings.gamma > 0.0f && useGammaSettings.gamma != 1.0f)
        {
            double gamma = useGammaSettings.gamma;
            int idx = 0;

            needApply = true;

            for (int y = 0; y < unlockedImageData.getHeight(); y++)
            {
                idx = y * (unlockedImageData.getStride());

                for (int x = 0; x < unlockedImageData.getWidth(); x++)
                {
                    imageBuffer[idx + 0] = (byte)(RenderUtils.gammaChannel(imageBuffer[idx + 0], gamma));
                    imageBuffer[idx + 1] = (byte)(RenderUtils.gammaChannel(imageBuffer[idx + 1], gamma));
                    imageBuffer[idx + 2] = (byte)(RenderUtils.gammaChannel(imageBuffer[idx + 2], gamma));
                    imageBuffer[idx + 3] = (byte)(RenderUtils.gammaChannel(imageBuffer[idx + 3], gamma));

                    idx += 4;
                }
            }
        }

        // Process threshold
        if (rgbEffectSettings.thresholdEnabled)
        {
            // The cutoff is the fractional part of the threshold scaled to 0..255. For 0.5 the
            // cutoff is 127.5, so a channel of 127 becomes 0 and 128 becomes 255. For -0.25 the
            // fraction becomes 0.75 and the cutoff 191.25.
            float f = rgbEffectSettings.threshold - ((int)rgbEffectSettings.threshold);
            if (f < 0)
            {
                f = f + 1f;
            }

            f = f * 255f;

            // A whole positive threshold such as 1.0 would give a cutoff of 0. It is raised to
            // 255, so every color channel becomes 0.
            if (f == 0 && rgbEffectSettings.threshold > 0)
            {
                f = 255f;
            }

            int idx = 0;

            needApply = true;

            for (int y = 0; y < unlockedImageData.getHeight(); y++)
            {
                idx = y * (unlockedImageData.getStride());

                for (int x = 0; x < unlockedImageData.getWidth(); x++)
                {
                    // Only the three color bytes are set to 0x00 or 0xff; the alpha byte at idx +
                    // 3 keeps its value.
                    imageBuffer[idx + 0] = (byte)((imageBuffer[idx + 0] & 0xff) <= f ? 0x00 : 0xff);
                    imageBuffer[idx + 1] = (byte)((imageBuffer[idx + 1] & 0xff) <= f ? 0x00 : 0xff);
                    imageBuffer[idx + 2] = (byte)((imageBuffer[idx + 2] & 0xff) <= f ? 0x00 : 0xff);

                    idx += 4;
                }
            }
        }

        // Process color mode
        if (rgbEffectSettings.colorModeEnabled)
        {
            needApply = true;
            // Converts from the default RGB profile to either the profile file named by tag or the
            // default CMYK profile.
            ByteStream inProfile = IccProfileHelper.getDefaultRGBProfile().getFormat();
            ByteStream outProfile = null;
            if (rgbEffectSettings.tag != null)
            {
                File file = new File(rgbEffectSettings.tag);
                // The tag path must be an existing, absolute, regular file; otherwise
                // NotImplementedException is thrown before any pixel changes.
                if (!file.isFile() || !file.isAbsolute() || !file.exists())
				{
					throw new NotImplementedException("File path is not exist or is not absolute." +
						" Color-profile's filepath must be absolute.");
				}

                outProfile = FileHelper.openRead(rgbEffectSettings.tag);
            }
			else
            {
                outProfile = IccProfileHelper.getDefaultCmykProfile().getFormat();
            }

            ColorTransform cmsTransform;
            try
            {
                cmsTransform = new ColorTransform(inProfile, outProfile);
            }
            finally
            {
                // The transform holds the profiles it read, so the profile file is closed at once.
                outProfile.dispose();
            }
            int pixelIndex = 0;
            float value = 0f;

            for (int y = 0; y < unlockedImageData.getHeight(); y++)
            {
                pixelIndex = y * (unlockedImageData.getStride());

                for (int x = 0; x < unlockedImageData.getWidth(); x++)
                {
                    // Passes the four bytes from index 3 down to index 0 along with the transform
                    // built above.
                    ColorValue colorValue = ColorConverter.toCmykIcc(
	                    imageBuffer[pixelIndex + 3] & 0xff,
						imageBuffer[pixelIndex + 2] & 0xff,
						imageBuffer[pixelIndex + 1] & 0xff,
						imageBuffer[pixelIndex + 0] & 0xff, 
						cmsTransform);

                    value = 0f;

                    // Color modes 0 to 3 choose cyan, magenta, yellow or black. Any other mode
                    // leaves value at 0, which turns every color byte to 255.
                    if (rgbEffectSettings.colorMode == 0)
                    {
                        value = (float)(colorValue.getCyan() & 0xff) / 255;
                    }

					else if (rgbEffectSettings.colorMode == 1)
                    {
                        value = (float)(colorValue.getMagenta() & 0xff) / 255;
                    }

					else if (rgbEffectSettings.colorMode == 2)
                    {
                        value = (float)(colorValue.getYellow() & 0xff) / 255;
                    }

					else if (rgbEffectSettings.colorMode == 3)
                    {
                        value = (float)(colorValue.getBlack() & 0xff) / 255;
                    }

                    // The chosen ink amount is inverted into a gray level. Full ink 255 gives
                    // value 1 and byte 0; ink 64 gives about 0.251 and a byte of 191.
                    value = (1f - value) * 255f;
                    imageBuffer[pixelIndex + 0] = (byte)value;
                    imageBuffer[pixelIndex + 1] = (byte)value;
                    imageBuffer[pixelIndex + 2] = (byte)value;

                    pixelIndex += 4;
                }
            }
        }

        int[] pixelData = new int[4];

        // Clear pixels inside the color key range
        if (!useKeySettings.lowColor.isEmpty() && !useKeySettings.highColor.isEmpty())
        {
            // The bounds are read with the accessors shown and compared with readPixels output
            // entries 0 to 2. All bounds are inclusive.
            int lowr = useKeySettings.lowColor.getB() & 0xff;
            int hir = useKeySettings.highColor.getB() & 0xff;
            int lowg = useKeySettings.lowColor.getG() & 0xff;
            int hig = useKeySettings.highColor.getG() & 0xff;
            int lowb = useKeySettings.lowColor.getR() & 0xff;
            int hib = useKeySettings.highColor.getR() & 0xff;

            int r = 0;
            int g = 0;
            int b = 0;

            int height2 = unlockedImageData.getHeight();
            int width2 = unlockedImageData.getWidth();
            int bytesPerPixel = 4;

            for (int y = 0; y < height2; y++)
            {
                for (int x = 0; x < width2; x++)
                {
                    unlockedImageData.readPixels(x, y, pixelData);

                    r = pixelData[0] & 0xff;
                    g = pixelData[1] & 0xff;
                    b = pixelData[2] & 0xff;

                    if (r >= lowr && r <= hir && g >= lowg && g <= hig && b >= lowb && b <= hib)
                    {
                        // The zeroed offset is computed from width times 4, not from the stride,
                        // so it lines up with the pixel read only when each row is exactly width*4
                        // bytes.
                        int pos = (y * width2 + x) * bytesPerPixel;
                        imageBuffer[pos] = 0x00;
                        imageBuffer[pos + 1] = 0x00;
                        imageBuffer[pos + 2] = 0x00;
                        imageBuffer[pos + 3] = 0x00;
                    }
                }
            }

            // Set once the key range is given, even when no pixel falls inside it.
            needApply = true;
        }

        // Apply the color matrix
        if (useBrushSettings.brush != null)
        {
            needApply = true;

            int idx = 0;
            int alpha = 0;
            int red = 0;
            int green = 0;
            int blue = 0;

            ColorMatrix usingMatrix = null;
            int gr = 0;
            int gg = 0;
            int gb = 0;
            int bright = 0;
            // brushIndex 0 runs every pixel through the brush matrix. For gray pixels (red, green
            // and blue equal), 1 skips them, and any other non-zero value uses the pen matrix.
            int calculateFlag = useBrushSettings.brushIndex;

            for (int y = 0; y < unlockedImageData.getHeight(); y++)
            {
                idx = y * (unlockedImageData.getStride());

                for (int x = 0; x < unlockedImageData.getWidth(); x++)
                {
                    alpha = imageBuffer[idx + 3] & 0xff;
                    red = imageBuffer[idx + 2] & 0xff;
                    green = imageBuffer[idx + 1] & 0xff;
                    blue = imageBuffer[idx + 0] & 0xff;

                    if (alpha < 0 || red < 0 || green < 0 || blue < 0)
                    {
                        throw new ArgumentException("a=" + alpha + ", r=" + red + ", g=" + green + ", b=" + blue);
                    }

                    // The brush is picked again for each pixel, because a gray pixel in the
                    // previous step may have switched usingMatrix to the pen.
                    usingMatrix = useBrushSettings.brush;
                    if (calculateFlag != 0)
                    {
                        if (red == blue && red == green)
                        {
                            if (calculateFlag == 1)
                            {
                                idx += 4;
                                continue;
                            }

                            usingMatrix = useBrushSettings.pen;
                        }
                    }

                    // Output alpha
                    bright = (int)(red * usingMatrix.getM03() + green * usingMatrix.getM13() + blue * usingMatrix.getM23()
                        + alpha * usingMatrix.getM33() + 255.0f * usingMatrix.getM43());

                    // A computed alpha of exactly 0 clears all four bytes without computing color.
                    // Alpha that is negative before clamping still runs the color math and is
                    // stored as 0.
                    if (bright == 0)
                    {
                        imageBuffer[idx + 0] = 0x00;
                        imageBuffer[idx + 1] = 0x00;
                        imageBuffer[idx + 2] = 0x00;
                        imageBuffer[idx + 3] = 0x00;
                    }
                    else
                    {
                        // Each output channel is r*M0j + g*M1j + b*M2j + a*M3j + 255*M4j,
                        // truncated to int. With the identity matrix and M42 = 0.1, blue 100
                        // becomes (int)(100 + 25.5) = 125.
                        gr = (int)(red * usingMatrix.getM00() + green * usingMatrix.getM10() + blue * usingMatrix.getM20()
                            + alpha * usingMatrix.getM30() + 255.0f * usingMatrix.getM40());
                        gg = (int)(red * usingMatrix.getM01() + green * usingMatrix.getM11() + blue * usingMatrix.getM21()
                            + alpha * usingMatrix.getM31() + 255.0f * usingMatrix.getM41());
                        gb = (int)(red * usingMatrix.getM02() + green * usingMatrix.getM12() + blue * usingMatrix.getM22()
                            + alpha * usingMatrix.getM32() + 255.0f * usingMatrix.getM42());

                        // Values are clamped to 0..255 after truncation, so 300 is stored as 255
                        // and -12 as 0.
                        gr = gr > 255 ? 255 : gr;
                        gg = gg > 255 ? 255 : gg;
                        gb = gb > 255 ? 255 : gb;
                        bright = bright > 255 ? 255 : bright;

                        gr = gr < 0 ? 0 : gr;
                        gg = gg < 0 ? 0 : gg;
                        gb = gb < 0 ? 0 : gb;
                        bright = bright < 0 ? 0 : bright;

                        imageBuffer[idx + 0] = (byte)(gb & 0xff);
                        imageBuffer[idx + 1] = (byte)(gg & 0xff);
                        imageBuffer[idx + 2] = (byte)(gr & 0xff);
                        imageBuffer[idx + 3] = (byte)(bright & 0xff);
                    }

                    idx += 4;
                }
            }
        }

        if (needApply)
        {
            // The holder ends up wrapping the edited buffer. Without this step it keeps the
            // original buffer saved at the lock.
            imageDataReference.value = new Int64Wrapper(CacheKey.of(imageBuffer));
        }
    }

	/**
	 * Fits old bitmap to a new one
	 *
	 * @param image Original image
	 * @param destPoints Destination points (old bitmap rect)
	 * @param sourceRegion Source image region
	 * @return New bitmap
	 */
    private RasterBitmap fitToBounds(RasterBitmap image, FloatPoint[] destPoints, RectF[] sourceRegion, ImageAttributes attribute)
    {
        // When the source region reaches past the bitmap, either tiles the bitmap to cover the
        // region or fills the area with the default color. A null attribute, or a region that
        // fits, returns the same bitmap and leaves the region unchanged.
        if (attribute == null)
        {
            return image;
        }

        var region = sourceRegion[0];
        var shape = RectF.toShape(region);
        Rectangle2D bounds = shape.getBounds2D();

        // Only the right and bottom edges are tested, so a region with a negative origin that
        // still ends inside the image counts as fitting.
        if (!(bounds.getX() + bounds.getWidth() > image.getWidth2() ||
            bounds.getY() + bounds.getHeight() > image.getHeight2()))
        {
            return image;
        }

        if (attribute.colorAdjustType != 4)
        {
            // A start inside the image is used as is. A start beyond it becomes image size modulo
            // start; for width 100 and x 250 that is 100 % 250 = 100.
            float xShift = region.getX() > image.getWidth2() ? image.getWidth2() %  region.getX() : region.getX();
            float yShift = region.getY() > image.getHeight2() ? image.getHeight2() %  region.getY() : region.getY();
            float xChopWidth = image.getWidth2() - xShift;
            float yChopHeight = image.getHeight2() - yShift;

            RectF cuttedRightArea = new RectF(0, yShift, image.getWidth2(), yChopHeight);
            // The brush takes the rows from yShift down and uses colorAdjustType as its second
            // argument.
            TextureBrush tbr = new TextureBrush(image, attribute.colorAdjustType, cuttedRightArea);

            float widthCorrect = sourceRegion[0].getWidth() + xShift;
            float heightCorrect = sourceRegion[0].getHeight();
            // Example: a 100x50 image with region (30, 0, 150, 50) gives xShift 30, a 180x50 tiled
            // bitmap, a 150-wide crop from x 30, and a new region of (0, 0, 150, 50).
            RasterBitmap temporalBitmap = new RasterBitmap(Math.round(widthCorrect), Math.round(heightCorrect));

            Graphics2.fromImage(temporalBitmap).fillRectangle(tbr, 0, 0, widthCorrect, heightCorrect);

            IntRect copy = new IntRect(Math.round(xShift), 0, Math.round(sourceRegion[0].getWidth()),
	            Math.round(sourceRegion[0].getHeight()));
            
			image = temporalBitmap.cropRegion(copy);
			// The region is reset to the cropped bitmap's own bounds, and drawImageWithEffects
			// reads it back from the array.
			sourceRegion[0] = new RectF(0, 0, image.getWidth2(), image.getHeight2());
        }
        else if (attribute.defaultColor != null)
        {
            // For colorAdjustType 4 with a default color, the region joined with the image bounds
            // is mapped to the canvas and filled with that color. The bitmap is returned
            // unchanged.
            Matrix transform = computeTransform(destPoints, region);            
			Region state = new Region(region.copy());
            state.union(new IntRect(0, 0, image.getWidth2(), image.getHeight2()));
            state.transform(transform);
            context.fillRegion(new SolidBrush(attribute.defaultColor), state);
        }

        return image;
    }

    /**
     * Builds the destination parallelogram as an Area in canvas space. When a clip is present it
     * is also mapped through the saved Graphics2 transform and intersected with that clip. The
     * Graphics2 transform is restored before returning.
     */
    private Area toArea(FloatPoint[] path)
    {
        AffineTransform prey = this.context.getGraphics2().getTransform();
        AffineTransform ntransitionAffineTransform = RenderUtils.getUnitTransform(this.context);
        this.context.getGraphics2().setTransform(ntransitionAffineTransform);
        // The clip is read after the unit transform is set, so Java2D returns it in unit-transform
        // user space.
        Shape preClip = this.context.getGraphics2().getClip();
        // The area always goes through the canvas world transform; the saved Graphics2 transform
        // is applied only in the clipped case below.
        Area area = new Area(toPath(path)).createTransformedArea(this.context.getTransform().getTransform());

        if (preClip != null)
        {
            area = area.createTransformedArea(prey);
            Area cl = new Area(preClip);
            area.intersect(cl);
        }

        this.context.getGraphics2().setTransform(prey);

        return area;
    }

    private GeneralPath toPath(FloatPoint[] path)
    {
		// The fourth corner is p1 + p2 - p0. For (0,0), (10,0) and (0,5) that is (10,5).
		FloatPoint p4 = new FloatPoint(
			path[1].getX() + path[2].getX() - path[0].getX(),
			path[1].getY() + path[2].getY() - path[0].getY());
	    
        Area shape = new Area();
        GeneralPath gp = new GeneralPath();
        // Corners are visited in the order p0, p1, fourth corner, p2, so the outline goes round
        // the shape and never crosses itself.
        gp.moveTo(path[0].getX(), path[0].getY());
        gp.lineTo(path[1].getX(), path[1].getY());
        gp.lineTo(p4.getX(), p4.getY());
        gp.lineTo(path[2].getX(), path[2].getY());

        gp.closePath();

        return gp;
    }

    /**
     * Changes the given matrix with translate, so callers pass a fresh one, as drawImageClipped
     * does. An identity matrix is returned as the same object with no shift.
     */
    private static Matrix normalizeTransform(EncodedImage image, Matrix transform, boolean horSnap, boolean verSnap)
    {
        if (transform.isIdentity())
        {
            return transform;
        }

        if (horSnap || verSnap)
        {
            // Each snapped axis is shifted by minus half of the scale plus shear for that axis,
            // which is half a pixel for a unit-scale matrix.
            transform.translate(
                horSnap ? -(float)(transform.getTransform().getScaleX() + transform.getTransform().getShearX()) / 2.0f : 0,
                verSnap ? -(float)(transform.getTransform().getScaleY() + transform.getTransform().getShearY()) / 2.0f : 0,
                1);
        }

        FloatPoint[] points = new FloatPoint[]
        {
            new FloatPoint(0, 0),
            new FloatPoint(image.getWidth2(), 0),
            new FloatPoint(0, image.getHeight2())
        };
        // The image's top-left, top-right and bottom-left corners are mapped through the shifted
        // matrix.
        transform.transformPoints(points);

        // Shift points to correct rounding
        for (int i = 0; i < points.length; i++)
        {
            // Every mapped corner moves by +0.5 on both axes, so (10, 20) becomes (10.5, 20.5).
            points[i].setX(points[i].getX() + 0.5f);
            points[i].setY(points[i].getY() + 0.5f);
        }
		
        // The result maps the whole image rectangle onto the shifted corners, whatever source
        // region the caller used.
        return new Matrix(RectF.fromIntRect(new IntRect(0, 0, image.getWidth2(), image.getHeight2())), points);
    }

	/**
	 * Maps a point forward, takes the ceiling of the result, and maps that ceiling back through
	 * the inverse. The result is the shift in the original space. With a translate of 0.3, point
	 * (1,1) maps to (1.3,1.3), ceils to (2,2), maps back to (1.7,1.7), and the shift is (0.7,0.7).
	 */
	private float[] computeSnapOffset(float px, float py, Matrix transform)
	{
		// Copied because invert changes the matrix in place, and the caller's matrix is reused for
		// the next corner.
		var invTransform = transform.copy();
		var srcPoints = new FloatPoint[] {new FloatPoint(px, py)};
		invTransform.transformPoints(srcPoints);
		var snapPoint = srcPoints[0];
		var snapX = snapPoint.getX();
		var snapY = snapPoint.getY();
		
		var flipX = (float) Math.ceil(snapX);
		var flipY = (float) Math.ceil(snapY);
		var destPoints = new FloatPoint[] {new FloatPoint(flipX, flipY)};
		invTransform.invert();
		invTransform.transformPoints(destPoints);
		var destPoint = destPoints[0];
		var newX = destPoint.getX();
		var newY = destPoint.getY();
		
		return new float[] {newX - px, newY - py};
	}

    /**
     * Converts a destination offset from the page unit into unit 2, using the canvas DPI and the
     * default DPI. When the page unit is not code 1 it multiplies by the page scale, undoing
     * drawImageScaled's division.
     */
    private float[] computeScaledOffset(float px, float py, EncodedImage image)
    {
        float newX = 0;
        float newY = 0;

        // Convert from page units to pixels
        float scaledWidthPixels = (float)RenderUtils.convertUnitValue(context.getPageUnit(), 2, px, context.getDpiX(), RenderUtils.getDefaultDpiX());
        float scaledHeightPixels = (float)RenderUtils.convertUnitValue(context.getPageUnit(), 2, py, context.getDpiY(), RenderUtils.getDefaultDpiY());

        if (context.getPageUnit() != 1)
        {
            scaledWidthPixels *= context.getPageScale();
            scaledHeightPixels *= context.getPageScale();
        }

        // Only images below the default resolution shrink the offset, by their resolution over the
        // default. The vertical step compares and divides by getDefaultDpiX, as written.
        if (image.getHorizontalResolution() < RenderUtils.getDefaultDpiX())
        {
            scaledWidthPixels *= (image.getHorizontalResolution() / RenderUtils.getDefaultDpiX());
        }

        if (image.getVerticalResolution() < RenderUtils.getDefaultDpiX())
        {
            scaledHeightPixels *= (image.getVerticalResolution() / RenderUtils.getDefaultDpiX());
        }

        return new float[] { scaledWidthPixels, scaledHeightPixels };
    }
	
    /**
     * Returns the image unchanged for metafiles, when pixel offset is not disabled, or for
     * interpolation modes 2, 7 and 6. Otherwise it returns a new bitmap larger by one pixel each
     * way, with the frame drawn at its origin.
     */
    private EncodedImage prepareSource(EncodedImage image)
    {
        if (image instanceof MetafileImage)
            return image;

        boolean offsetValid = context.isPixelOffsetDisabled();

        if (!offsetValid)
            return image;

        int imageInterpolationMode = context.getInterpolationMode();
        // These interpolation modes need no correction
        if (imageInterpolationMode == 2 ||
            imageInterpolationMode == 7 ||
            imageInterpolationMode == 6)
        {
            return image;
        }

        // Copy the image onto a bitmap one pixel wider and taller
        RasterBitmap correctedImage = new RasterBitmap(image.getWidth2() + 1, image.getHeight2() + 1);
        Graphics2 gr = Graphics2.fromImage(correctedImage);
        // Drawn with an identity transform, so the extra column and row receive no image pixels.
        gr.getGraphics2().drawImage(image.getFrame().getImage(), new AffineTransform(), null);
        // The temporary graphics are disposed before returning, since the caller draws with the
        // bitmap and not with these graphics.
        gr.dispose();

        return correctedImage;
    }

    /**
     * Only a RasterBitmap under interpolation modes 2, 7 or 6 can be resampled, which are exactly
     * the modes prepareSource leaves alone.
     */
    private EncodedImage resampleIfNeeded(EncodedImage image, Matrix transform)
    {
        if (!(image instanceof RasterBitmap))
        {
            return image;
        }

        int imageInterpolationMode = context.getInterpolationMode();

        if (imageInterpolationMode != 2 &&
            imageInterpolationMode != 7 &&
            imageInterpolationMode != 6)
        {
            return image;
        }

        float[] scale = computeScaleRatio(image, transform);

        // Both axes must shrink. A 200x100 image mapped to 100x80 gives ratios 0.5 and 0.8 and is
        // resampled; mapped to 100x120 it is not.
        if (scale[0] < 1 && scale[1] < 1)
        {
            image = resample((RasterBitmap)image, context.getInterpolationMode(), transform);
        }

        return image;
    }

    /**
     * Transforms the image rectangle and measures the distances between the first and second and
     * between the second and third path points. It divides them by the image width and height. A
     * zero-sized image divides by zero.
     */
    private float[] computeScaleRatio(EncodedImage image, Matrix transform)
    {
        GraphicsPath path = new GraphicsPath();
        IntRect bounds = new IntRect(0, 0, image.getWidth2(), image.getHeight2());
        path.addRectangle(bounds);
        path.transform(transform);
        FloatPoint[] points = path.getPoints();
        float xScale = (float)GeometryUtil.distance(points[0], points[1]);
        float yScale = (float)GeometryUtil.distance(points[1], points[2]);
        return new float[] { xScale / image.getWidth2(), yScale / image.getHeight2() };
    }

    /**
     * Chooses the area-averaging smoother for interpolation modes 2, 7 and 6 and returns the
     * bitmap unchanged for any other mode. The transform is passed to the smoother so it can size
     * its output.
     */
    private RasterBitmap resample(RasterBitmap originalImage, int interpolationMode, Matrix diffAffineTransform)
    {
        ImageSmoother.SmootherAlgorithm smootherAlgorithm = null;
        if (interpolationMode == 2 || interpolationMode == 7 ||
            interpolationMode == 6)
        {
            smootherAlgorithm = ImageSmoother.SmootherAlgorithm.ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER;
        }

        if (smootherAlgorithm == null)
        {
            return originalImage;
        }

        ImageSmoother smother = new ImageSmoother();
        originalImage = smother.smooth(originalImage, diffAffineTransform, smootherAlgorithm);
        return originalImage;
    }

}
