/*
 * Renders a layer's pixels into a region of a target raster. The drawable area is the layer
 * rectangle clipped to a canvas window, which starts at canvasOffset and has the settings size.
 * Without a mask, pixels come from a LayerPixelProcessor and optionally pass through an effects
 * pipeline into an intermediate RenderTarget. They are then blended by a LayerRenderer, chained
 * with the image's existing pixels, and written through FrameEncoder. With a mask, the layer
 * instead loads its raw data over the clipped canvas area through the filter and mask.
 */
package com.aspose.python.pdf.internal.imaging.internal.operation;

import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerMask;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerRenderer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbProcessorChain;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderTarget;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

public class RasterOperation extends ImageOperation {
  private final RawDataSettings filter;
  private final RawPixelProcessor mask;

  public RasterOperation(final PsdLayer source, final Size2 settings, final RawDataSettings filter,
                         final RawPixelProcessor mask) {
    super(source, settings);
    this.filter = filter;
    this.mask = mask;
  }

  @Override
  public void apply(final Rectangle2 boundaries, final RasterImage image, final Point2 canvasOffset,
                    final Point2 canvasPadding) {
    // renderRegion works on copies of the caller's rectangle and points.
    renderRegion(boundaries.Clone(), image, canvasOffset.Clone(), canvasPadding.Clone());
  }

  public final void renderRegion(final Rectangle2 bounds, RasterImage image, final Point2 canvasOffset,
                                 final Point2 canvasPadding) {
    PsdLayer source = this.getSource();
    Rectangle2 layerBounds = source.getRectangle();
    // For example, a layer at (10,10) sized 100x100, with canvasOffset (50,0) and settings 200x80,
    // clips to (50,10) sized 60x70.
    Rectangle2 canvasBounds = Rectangle2.intersect(new Rectangle2(layerBounds.getLeft(), layerBounds.getTop(), layerBounds.getWidth(), layerBounds.getHeight()), new Rectangle2(canvasOffset.getX(), canvasOffset.getY(), this.getSettings().getWidth(), this.getSettings().getHeight()));
    if (this.mask == null) {
      Rectangle2 region = Rectangle2.intersect(canvasBounds, bounds);
      // When the layer misses the canvas or the requested bounds, nothing is drawn.
      if (region.hasArea()) {
        // The scratch buffer covers the whole bounds, not just the clipped region.
        ArgbPixelProcessor processor = new ColorBlender.LayerPixelProcessor(source, region, canvasOffset, bounds, new int[bounds.getWidth() * bounds.getHeight()]);
        LayerMask[] effects = ColorBlender.TileRenderer.getEffects(source);
        RenderTarget innerProcessor = null;

        try {
          // effects are rendered into a separate target that then feeds the blending
          if (effects.length > 0) {
            innerProcessor = new RenderTarget(image, bounds.getWidth(), bounds.getHeight());
            FrameEncoder.encodeFrame(bounds, ColorBlender.TileRenderer.createPipeline(processor, innerProcessor, bounds, effects));
            // The rendered effects target replaces the plain layer processor as the input to
            // blending.
            processor = innerProcessor;
          }

          // Only positive bounds origins shift the renderer: bounds at left 30, top -5 give the
          // offset (-30, 0).
          ArgbPixelProcessor blendingProcessor = new LayerRenderer(processor, bounds, source.getRevision(), source.getEffectiveAlpha(), new Point2(-MathUtils.max(0, bounds.getLeft()), -MathUtils.max(0, bounds.getTop())));
          // The blended layer comes first in the chain and the image's current pixels second.
          ArgbPixelProcessor[] pixelSources = new ArgbPixelProcessor[]{blendingProcessor, new SourceAdapter(image)};
          ArgbProcessorChain blended = new ArgbProcessorChain(pixelSources);
          FrameEncoder.encodeFrame(bounds, new ImageProcessor(image, blended));
        } finally {
          // The intermediate target is closed even when encoding throws.
          if (innerProcessor != null) {
            innerProcessor.close();
          }

        }

      }
    } else {
      // The masked path loads over the canvas clip and does not narrow it by bounds.
      source.loadRawData(canvasBounds, this.filter, this.mask);
    }
  }


}
