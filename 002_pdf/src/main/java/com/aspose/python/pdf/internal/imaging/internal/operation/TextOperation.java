package com.aspose.python.pdf.internal.imaging.internal.operation;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.imaging.internal.psd.TextBlockRenderer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Annotated;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerMask;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerRenderer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbProcessorChain;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderTarget;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

public class TextOperation extends ImageOperation {
  private final RawDataSettings filter;
  private final RawPixelProcessor mask;

  public TextOperation(final PsdLayer source, final Size2 settings, final RawDataSettings filter,
                       final RawPixelProcessor mask) {
    super(source, settings);
    this.filter = filter;
    this.mask = mask;
  }

  @Override
  public void apply(final Rectangle2 boundaries, final RasterImage image, final Point2 canvasOffset,
                    final Point2 canvasPadding) {
    renderText(boundaries.Clone(), image, canvasOffset.Clone(), canvasPadding.Clone());
  }

  public final void renderText(final Rectangle2 bounds, RasterImage image, final Point2 canvasOffset,
                               final Point2 canvasPadding) {
    Annotated source = (Annotated) this.getSource();
    if (!StringHelper.isNullOrEmpty(StringHelper.trim(source.getText()))) {
      String[] parts = StringHelper.split(source.getText(), '\r', '\u0003');
      if (parts.length != 0) {
        // the cached text image is dropped after drawing or on failure
        boolean shouldClearCache = true;
        RasterImage cachedImage = source.getCachedImage();

        try {
          if (cachedImage == null) {
            cachedImage = (new TextBlockRenderer(source, this.filter)).render(false);
            source.setCachedImage(cachedImage);
          }

          Rectangle2 layerBounds = new Rectangle2(source.getLeft(), source.getTop(), cachedImage.getWidth(), cachedImage.getHeight());
          Rectangle2 canvasBounds = new Rectangle2(canvasOffset.getX(), canvasOffset.getY(), this.getSettings().getWidth(), this.getSettings().getHeight());
          Rectangle2 boundsToDraw = Rectangle2.intersect(layerBounds, canvasBounds);
          boundsToDraw = Rectangle2.intersect(boundsToDraw, bounds);
          if (this.mask == null) {
            PixelSource pixelSource;
            if (boundsToDraw.hasArea()) {
              ArgbPixelProcessor processor = new ColorBlender.LayerPixelProcessor(cachedImage, source, new int[bounds.getWidth() * bounds.getHeight()], bounds);
              LayerMask[] effects = ColorBlender.TileRenderer.getEffects(source);
              RenderTarget innerProcessor = null;

              try {
                if (effects.length > 0) {
                  innerProcessor = new RenderTarget(image, bounds.Clone());
                  pixelSource = ColorBlender.TileRenderer.createPipeline(processor, innerProcessor, bounds.Clone(), effects);
                  FrameEncoder.encodeFrame(bounds.Clone(), pixelSource);
                  processor = innerProcessor;
                }

                ArgbPixelProcessor blendingProcessor = new LayerRenderer(processor, bounds.Clone(), source.getRevision(), source.getColorMode());
                ArgbPixelProcessor[] pixelSources = new ArgbPixelProcessor[]{blendingProcessor, new SourceAdapter(image)};
                ArgbProcessorChain blended = new ArgbProcessorChain(pixelSources);
                ImageProcessor imageProcessor = new ImageProcessor(image, blended);
                FrameEncoder.encodeFrame(bounds.Clone(), imageProcessor);
              } finally {
                if (innerProcessor != null) {
                  innerProcessor.dispose();
                }

              }

              return;
            }
          } else {
            source.loadRawData(new Rectangle2(source.getLeft(), source.getTop(), cachedImage.getWidth(), cachedImage.getHeight()), this.filter, this.mask);
          }
          shouldClearCache = false;
        } finally {
          if (shouldClearCache) {
            source.setCachedImage((RasterImage) null);
            if (cachedImage != null) {
              try {
                cachedImage.close();
              } catch (ObjectDisposedException ignore) {
              }
            }
          }

        }

      }
    }
  }


}
