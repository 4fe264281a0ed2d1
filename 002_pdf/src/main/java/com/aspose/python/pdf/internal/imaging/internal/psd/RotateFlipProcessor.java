/*
 * Applies whole-image geometry changes to a PSD image (rotate/flip, resize, free rotation) by
 * transforming each layer in turn and then updating the image header. rotateFlip moves layers and
 * their path points, then rotates vector shapes in the image resources, then swaps the header
 * dimensions. Every step before the swap relies on the old width and height. Both resize entry
 * points turn their arguments into an old-to-new scale factor and share resizeLayers. resizeLayers
 * runs under the image's sync root and ends by storing a fresh RawDataSource as the image tag.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.geometry2.Quadrilateral;
import com.aspose.python.pdf.internal.imaging.internal.layers2.EffectApplier;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ImageTransformer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerGroup;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.smartobjects.SmartObjectLayer;
import com.aspose.python.pdf.internal.imaging.internal.transform.OffsetCalculator;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformState;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Transformable;
import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender.RawDataSource;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.paths.IPathResource;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class RotateFlipProcessor implements Transformable {
	private final PsdImage image;

	public RotateFlipProcessor(PsdImage image) {
		this.image = image;
	}

	@Override
	public final void rotateFlip(int rotateFlipType) {
		// Types 0 and 14 leave the image unchanged and return before any layer is touched.
		if (rotateFlipType == 0 || rotateFlipType == 14) {
			return;
		}

		// Iterates over a copy of the layer array. An image with no layers is handed directly to
		// the image's own rotate/flip.
		ObjectList layerList = new ObjectList(image.getLayers());
		if (layerList.size() == 0) {
			image.applyRotateFlip(rotateFlipType);
			return;
		}

		Iterator iterator = layerList.iterator();
		try {
			while (iterator.hasNext()) {
				final PsdLayer rotatedLayer = (PsdLayer) iterator.next();
				// get new layer offset
				final Point2 offset = OffsetCalculator.offsetFor(image.getWidth(), image.getHeight(), rotateFlipType)
						.Clone();
				// rotate layer
				ImageTransformer.rotateFlipLayer(rotatedLayer, rotateFlipType, Point2.getEmpty().Clone(), offset.Clone());
				// move rotated layer to new position
				ImageTransformer.rotatePathPoints(rotatedLayer, rotateFlipType, PointD.getEmpty(), new PointD(offset.getX(), offset.getY()));
			}
		} finally {
			// The iterator is disposed even if transforming a layer throws.
			if (TypeChecks.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		// rotate vector shapes in image resources
		rotateShapes(rotateFlipType);

		// swap width and height
		if (isOddRotation(rotateFlipType)) {
			// A type outside 0–15 only throws here, after the layers and shapes have already been
			// transformed.
			final int temp = image.getHeader().getWidth();
			image.getHeader().setWidth(image.getHeader().getHeight());
			image.getHeader().setHeight(temp);
		}
	}

	@Override
	public final void resize(int width, int height, int resamplingMode) {
		// The scale is old size over new size, so shrinking a 200-pixel width to 100 gives 2.0. A
		// target of 0 gives infinity rather than an exception, because the division is done in
		// double.
		final double xScale = (double) image.getWidth() / width;
		final double yScale = (double) image.getHeight() / height;
		resizeLayers(width, height, xScale, yScale, resamplingMode);

	}

	@Override
	public final void resizeByFactor(double arg_widthScale, double arg_heightScale, int resamplingMode) {
		// The factors are old-over-new, as in resize. With width 200 and factor 2.0, the new width
		// is round(200 / 2.0) = 100.
		final int width = TypeChecks.toInt(MathUtils.round(image.getWidth() / arg_widthScale));
		final int height = TypeChecks.toInt(MathUtils.round(image.getHeight() / arg_heightScale));
		resizeLayers(width, height, arg_widthScale, arg_heightScale, resamplingMode);
	}

	@Override
	public final void rotate(float angle, boolean retainSize, Color2 background) {
		for (PsdLayer layer : image.getLayers()) {
			Rectangle2 bounds = layer.getRectangle().Clone();
			PointD newLayerOffset = new PointD();


			// The center of the layer before rotation. It is taken before cropping and rotating
			// change the layer's rectangle.
			PointD rotatedLayerCenter = new PointD(bounds.getLeft() + bounds.getWidth() / 2d, bounds.getTop() + bounds.getHeight() / 2d);
            // Each layer is cropped to the image bounds before rotating. After rotating, it is
            // trimmed to the background color.
            ImageTransformer.cropLayer(layer, image.getBounds().Clone());
            layer.rotate(angle, retainSize, background.Clone());
		    ImageTransformer.trimLayerToColor(layer, background.Clone());

			// Only when the size is retained is the shift between the new and old centers passed
			// on. Otherwise the offset stays at (0, 0).
			if (retainSize) {
				PointD layerCenter = new PointD(layer.getLeft() + layer.getWidth() / 2d, layer.getTop() + layer.getHeight() / 2d);
				PointD.difference(layerCenter, rotatedLayerCenter).copyTo(newLayerOffset);
			}

			// Brings the layer's path points in line with the rotated pixels, using the
			// pre-rotation center and the offset found above.
			ImageTransformer.scalePathPoints(layer, angle, rotatedLayerCenter, newLayerOffset);
		}
	}

	@Override
	public final void crop(final Rectangle2 bounds) {
	}

	/**
	 * Only smart object layers are moved: both transform matrices are shifted by the offset and
	 * the layer is re-rendered. Any other layer type is left as it is.
	 */
	public static void offsetLayer(PsdLayer layer, Point2 offset) {
		SmartObjectLayer layerWrapper = TypeChecks.tryCast(layer, SmartObjectLayer.class);
		if (layerWrapper != null) {
			layerWrapper.setNonAffineTransformMatrix(Quadrilateral.add(layerWrapper.getNonAffineTransformMatrix(), Point2.to_PointF(offset)).copy());
			layerWrapper.setTransformMatrix(Quadrilateral.add(layerWrapper.getTransformMatrix(), Point2.to_PointF(offset)).copy());
			layerWrapper.applyDefaultRender();
		}
	}

	/**
	 * The shared TransformState is reset to the given rectangle on each call, so results from
	 * earlier layers do not carry over. Width and height are clamped to at least 1, so a tiny
	 * layer cannot scale down to zero size.
	 */
	private static Rectangle2 transformBounds(TransformState ts, Rectangle2 originalRect, double widthScale, double heightScale) {
		ts.setBounds(originalRect.Clone());
		ts.scale(widthScale, heightScale, 0);
		Rectangle2 temp = ts.getBounds();
		return new Rectangle2(temp.getLeft(), temp.getTop(), MathUtils.max(1, temp.getWidth()), MathUtils.max(1, temp.getHeight()));
	}

	// odd rotate flip types swap width and height
	private static boolean isOddRotation(int rotate) {
		// All 16 types from 0 to 15 are covered: even types keep the orientation and odd types
		// swap width and height. Any other value throws ImageProcessingException.
		boolean value;
		switch (rotate) {
			case 0:
			case 2:
			case 4:
			case 6:
			case 8:
			case 10:
			case 12:
			case 14:
				value = false;
				break;
			case 1:
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
			case 13:
			case 15:
				value = true;
				break;
			default:
				throw new ImageProcessingException("Unsupported rotate flip operation.");
		}
		return value;
	}

	private void rotateShapes(int rotateFlipType) {
		// Only resources that carry paths are rotated. They use the pre-swap image size, which is
		// why this runs before the header is updated.
		for (LayoutRecord resource : image.getImageResources()) {
			if (TypeChecks.isInstance(resource, IPathResource.class)) {
				// apply rotation
				new EffectApplier((IPathResource) resource, image.getWidth(), image.getHeight()).applyRotateFlip(rotateFlipType);
			}
		}
	}

	private void resizeLayers(int width, int height, double widthScale, double heightScale, int resamplingMode) {
		synchronized (image.getSyncRoot()) {
			PsdLayer[] layers = image.getLayers();
			// The transform is centered on half the current image size, for example (100, 50) for
			// a 200×100 image.
			TransformState ts = new TransformState(TypeChecks.toInt(MathUtils.round(image.getWidth() / 2d)), TypeChecks.toInt(MathUtils.round(image.getHeight() / 2d)));
			if (layers.length == 0) {
				// With no layers, the image resizes itself and returns. The header and tag updates
				// below are skipped.
				image.setSize(width, height, resamplingMode);
				return;
			}
			for (PsdLayer layer : layers) {
				// Empty bounds and layer groups are never given computed bounds; they keep
				// whatever their own resize produces.
				boolean isCurrentLayerBoundsModified = (!(layer.getBounds().isEmpty())) && (!TypeChecks.isInstance(layer, LayerGroup.class));
				ImageTransformer transformer = TypeChecks.tryCast(layer.getCache(), ImageTransformer.class);
				// calc bounds of transformed layer
				Rectangle2 newRectangle = transformBounds(ts, layer.getRectangle().Clone().Clone(), widthScale, heightScale).Clone();
				// resize layer
				if (isCurrentLayerBoundsModified && transformer != null) {
					// The cached transformer gets the target bounds before the layer resizes, so
					// the resize can use them.
					transformer.setBounds(newRectangle.Clone());
				}

				layer.resizeByFactor(widthScale, heightScale, resamplingMode);
				// use new bounds
				if (isCurrentLayerBoundsModified && Rectangle2.op_Inequality(layer.getRectangle(), newRectangle)) {
					layer.setRectangle(newRectangle.Clone());
				}
			}

			image.getHeader().setWidth(width);
			image.getHeader().setHeight(height);

			// A RawDataSource over the resized image is stored as the image tag, after the header
			// already holds the new size.
			RawDataSource source = new RawDataSource(image);
			image.setTag(source);
		}
	}

}
