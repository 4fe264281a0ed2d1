/*
 * Runs the pixel operations of an abstract raster image: dithering, grayscale, binarization,
 * brightness, contrast, gamma, resize, rotate, flip and crop. Most operations take the `syncRoot`
 * lock, open an update with `beginUpdate(true)` and close it in a `finally` with
 * `endUpdate(true)`. Inside that bracket they register the image with the shared `RenderCache` and
 * render its pixels into a filter, writer or pixel processor. The results are then either written
 * back into this image or collected in a new `CachedRasterImage` view that `applyDataLoader`
 * installs as the image's data loader, resizing it if needed. An optional `Transformable` in
 * `transformCache` also receives resize, rotate, crop and rotate-flip requests made through the
 * public overrides and `resizeByFactor`. The nested classes are the sinks and sources that carry
 * pixel blocks between the render pass and the new buffers.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage;
import com.aspose.python.pdf.internal.imaging.internal.cache2.ImageFilters;
import com.aspose.python.pdf.internal.imaging.internal.dithering.Ditherer;
import com.aspose.python.pdf.internal.imaging.internal.filters.BradleyBinarizeFilter;
import com.aspose.python.pdf.internal.imaging.internal.filters.BrightnessFilter;
import com.aspose.python.pdf.internal.imaging.internal.filters.ColorAdjustFilter;
import com.aspose.python.pdf.internal.imaging.internal.filters.ContrastFilter;
import com.aspose.python.pdf.internal.imaging.internal.filters.FixedBinarizeFilter;
import com.aspose.python.pdf.internal.imaging.internal.filters.OtsuBinarizeFilter;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.raster.AntiTransposeRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.FlipHorizontal;
import com.aspose.python.pdf.internal.imaging.internal.raster.RasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.Rotate180;
import com.aspose.python.pdf.internal.imaging.internal.raster.Rotate270RasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.Rotate90RasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.RotatingRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.TransposeRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster.VerticalFlipRasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DitherSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageResizer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PaletteListener;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSink;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RenderCache;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Transformable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.palettes.PaletteFactory;
import com.aspose.python.pdf.internal.events.ProgressEvent;

import java.util.Iterator;

/**
 * Subclasses supply `updateDimensions`, which records a new width and height whenever a
 * replacement buffer is installed.
 */
public abstract class CachedImage
        extends RasterImage {
   protected CachedImage() {
   }

   /**
    * Hands the palette to the `RasterImage` base; the buffers built below read it back through
    * `getPalette()`.
    */
   protected CachedImage(ColorPalette3 palette) {
      super(palette);
   }


   /**
    * Optional secondary target for geometric operations. When it is non-null, `rotateFlip` and
    * `resizeByFactor` act only on it and leave the pixels alone. Resize, rotate and crop forward
    * to it first and then still transform the pixels. Null means pixels only.
    */
   private Transformable transformCache;

   public final Transformable getCache() {
      return this.transformCache;
   }

   public final void setCache(Transformable value) {
      this.transformCache = value;
   }

   /**
    * True only when the current data loader is a `GroupCode`. The `CachedRasterImage` views that
    * this class installs are passed where a `GroupCode` is expected, so any successful dither,
    * crop, rotate or pixel save makes this true.
    */
   @Override
   public boolean isCached() {
      return getDataLoader() instanceof GroupCode;
   }

   @Override
   public void cacheData() {
      // Renders the whole bounds once through a `SourceAdapter` that wraps this image. The update
      // is closed in the `finally` even if rendering throws.
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            notifyCacheChanged();
         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void resize(int newWidth, int newHeight, int resampleMode) {
      // Passes `proceedCache` as true, so a non-null `transformCache` is resized along with the
      // pixels. `setSize` below skips it.
      setSizeCached(newWidth, newHeight, resampleMode, true);
   }

   @Override
   public void resize(int newWidth, int newHeight, QuantizationOptions options) {
      // This overload never touches `transformCache`; only the pixels are resized.
      resizeWithMode(newWidth, newHeight, options);
   }

   @Override
   public void rotateFlip(int rotateFlipType) {
      // With a `transformCache`, only the cache is rotated or flipped and the pixel data stays as
      // it is. The modified flag is still set even if the cache throws. Without one,
      // `applyRotateFlip` rewrites the pixels.
      if (this.transformCache != null) {
         synchronized (syncRoot) {
            try {
               this.transformCache.rotateFlip(rotateFlipType);
            } finally {
               setModified(true);
            }
         }
      } else {
         applyRotateFlip(rotateFlipType);
      }
   }

   @Override
   public void rotate(float angle, boolean expandBounds, Color2 transparentColor) {
      // Public entry point, so the rotation is also forwarded to a non-null `transformCache`.
      rotateImageCached(angle, expandBounds, transparentColor, true);
   }

   @Override
   public void crop(Rectangle2 rectangle) {
      // Public entry point, so the crop is also applied to a non-null `transformCache`.
      cropToRectangleCached(rectangle, true);
   }

   @Override
   public void dither(int ditheringMethod, int bitsPerSample, ColorPalette3 palette) {
      // Dithers into a new, palette-less buffer the size of the image, then installs that buffer
      // in place of the current loader. On a `RuntimeException`, the buffer is disposed and the
      // error is wrapped in `ImageProcessingException`. The update is closed either way.
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            ImageDecoder tempImage = null;
            try {
               // The count 3 matches the three `reportProgress` calls made in this method:
               // Initialization, Processing and Finalization.
               ProgressHelper.addProgress(this, 3);
               ProgressHelper.reportProgress(this, ProgressEvent.Initialization);
               tempImage = new CachedRasterImage(getWidth(), getHeight(), null, getBufferSettings());
               tempImage = ((CachedRasterImage) tempImage).getView(this);
               // The ditherer reads the image through `DitherSource`. It gets both the raw buffer
               // and a `SourceAdapter` over it, and those are the objects that end up holding the
               // dithered pixels.
               SourceAdapter dataLoader = new SourceAdapter(tempImage);
               DitherSource source = new DitherSource(tempImage, dataLoader);
               Ditherer ditherer = Ditherer.create(ditheringMethod, bitsPerSample, palette, getWidth(), getHeight(),
                       getBounds(), source);
               try {
                  ditherer.setMemoryScope(getBufferSettings());
                  ProgressHelper.reportProgress(this, ProgressEvent.Processing);
                  RenderCache cache = RenderCache.getInstance();
                  // Every render in this class is preceded by `register` with the key
                  // `cache.hashCode() ^ this.hashCode()`, and the same pair of calls recurs in
                  // each method below.
                  cache.register(this, cache.hashCode() ^ this.hashCode());
                  cache.render(this, getBounds(), ditherer);
               } finally {

                  // The ditherer is disposed whether or not `render` threw, and always before the
                  // new buffer is installed.
                  ditherer.dispose();

               }
               setModified(true);
               ProgressHelper.reportProgress(this, ProgressEvent.Finalization);
               // The width and height are unchanged, so this swaps the pixel source without
               // changing the size.
               applyDataLoader(tempImage, getWidth(), getHeight());
            } catch (RuntimeException re) {
               if (TypeChecks.isInstance(tempImage, Disposable.class)) {
                  ((Disposable) tempImage).dispose();
               }
               throw new ImageProcessingException("Can't perform dithering.", re);
            }

         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void grayscale() {
      // Renders the whole image into a `PixelSaver`, which turns each block gray and writes it
      // straight back into this image. No new buffer is built.
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            try {
               // Two steps are added to match the two `reportProgress` calls that follow.
               ProgressHelper.addProgress(this, 2);
               ProgressHelper.reportProgress(this, ProgressEvent.Processing);
               Rectangle2 rect = new Rectangle2(0, 0, getWidth(), getHeight());
               RenderCache cache = RenderCache.getInstance();
               cache.register(this, cache.hashCode() ^ this.hashCode());
               cache.render(this, rect, new PixelSaver(this));
               ProgressHelper.reportProgress(this, ProgressEvent.Finalization);
               ColorPalette3 srcPalette = getPalette();
               // An indexed image also has its palette entries converted in place and rewrapped in
               // a new `ColorPalette2`, so the colours the indices point to become gray as well.
               // When there is no palette this step is skipped.
               if (srcPalette != null) {
                  int[] entries = srcPalette.getArgb32Entries();
                  ImageFilters.toGrayscale(entries);
                  setPalette(new ColorPalette2(entries));
               }
               setModified(true);
            } catch (RuntimeException re) {
               throw new ImageProcessingException("Can't make image grayscale.", re);
            }

         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void binarizeFixed(byte threshold) {
      // Rendered blocks go to a `FixedBinarizeFilter` that was built with this image, its bounds
      // and the threshold. This method only sets the modified flag afterwards, so any write-back
      // happens inside the filter. The filter is disposed even if rendering fails.
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            try {
               ProgressHelper.addProgress(this, 1);
               ProgressHelper.reportProgress(this, ProgressEvent.Processing);
               FixedBinarizeFilter tempImage = new FixedBinarizeFilter(this, getBounds(), threshold);
               try {
                  RenderCache cache = RenderCache.getInstance();
                  cache.register(this, cache.hashCode() ^ this.hashCode());
                  cache.render(this, getBounds(), tempImage);
               } finally {
                  tempImage.dispose();
               }
               setModified(true);
            } catch (RuntimeException re) {
               throw new ImageProcessingException("Can't binarize image.", re);
            }

         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void binarizeOtsu() {
      // Same pattern as the fixed-threshold version, except that `OtsuBinarizeFilter` takes no
      // threshold argument.
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            try {
               ProgressHelper.addProgress(this, 1);
               ProgressHelper.reportProgress(this, ProgressEvent.Processing);
               OtsuBinarizeFilter tempImage = new OtsuBinarizeFilter(this, getBounds());
               try {
                  RenderCache cache = RenderCache.getInstance();
                  cache.register(this, cache.hashCode() ^ this.hashCode());
                  cache.render(this, getBounds(), tempImage);
               } finally {
                  tempImage.dispose();
               }
               setModified(true);
            } catch (RuntimeException re) {
               throw new ImageProcessingException("Can't binarize image.", re);
            }

         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void binarizeBradley(double threshold, int windowSize) {
      // Unlike the methods above, the progress step is added only after the filter has been built,
      // inside the inner `try`. A failing constructor therefore reports no progress, but it is
      // still wrapped as "Can't binarize image."
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            try {
               BradleyBinarizeFilter tempImage = new BradleyBinarizeFilter(this, getBounds(), threshold, windowSize);
               try {
                  ProgressHelper.addProgress(this, 1);
                  ProgressHelper.reportProgress(this, ProgressEvent.Processing);
                  RenderCache cache = RenderCache.getInstance();
                  cache.register(this, cache.hashCode() ^ this.hashCode());
                  cache.render(this, getBounds(), tempImage);
               } finally {
                  tempImage.dispose();
               }
               setModified(true);
            } catch (RuntimeException re) {
               throw new ImageProcessingException("Can't binarize image.", re);
            }

         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void binarizeBradley(double threshold) {
      // Passes -1 as the window size; how that value is read is left to `BradleyBinarizeFilter`.
      binarizeBradley(threshold, -1);
   }

   @Override
   public void adjustBrightness(int brightness) {
      // Same render-into-filter pattern, here with `BrightnessFilter`. The brightness value is
      // passed through unchecked.
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            try {
               BrightnessFilter tempImage = new BrightnessFilter(this, getBounds(), brightness);
               try {
                  ProgressHelper.addProgress(this, 1);
                  ProgressHelper.reportProgress(this, ProgressEvent.Processing);
                  RenderCache cache = RenderCache.getInstance();
                  cache.register(this, cache.hashCode() ^ this.hashCode());
                  cache.render(this, getBounds(), tempImage);
               } finally {
                  tempImage.dispose();
               }
               setModified(true);
            } catch (RuntimeException re) {
               throw new ImageProcessingException("Can't change brigthness.", re);
            }

         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void adjustContrast(float contrast) {
      // Same pattern with `ContrastFilter`; the contrast value goes to the filter unchanged.
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            try {
               ContrastFilter tempImage = new ContrastFilter(this, getBounds(), contrast);
               try {
                  ProgressHelper.addProgress(this, 1);
                  ProgressHelper.reportProgress(this, ProgressEvent.Processing);
                  RenderCache cache = RenderCache.getInstance();
                  cache.register(this, cache.hashCode() ^ this.hashCode());
                  cache.render(this, getBounds(), tempImage);
               } finally {
                  tempImage.dispose();
               }
               setModified(true);
            } catch (RuntimeException re) {
               throw new ImageProcessingException("Can't change contrast.", re);
            }

         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void adjustGamma(float x, float y, float z) {
      // The three values go to `ColorAdjustFilter` in order, one per colour component argument.
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            try {
               ColorAdjustFilter tempImage = new ColorAdjustFilter(this, getBounds(), x, y, z);
               try {
                  ProgressHelper.addProgress(this, 1);
                  ProgressHelper.reportProgress(this, ProgressEvent.Processing);
                  RenderCache cache = RenderCache.getInstance();
                  cache.register(this, cache.hashCode() ^ this.hashCode());
                  cache.render(this, getBounds(), tempImage);
               } finally {
                  tempImage.dispose();
               }
               setModified(true);
            } catch (RuntimeException re) {
               throw new ImageProcessingException("Can't perform gamma-correction.", re);
            }

         } finally {
            endUpdate(true);
         }
      }
   }

   @Override
   public void adjustGamma(float gammaValue) {
      // Uses the single value for all three arguments of the three-value overload.
      adjustGamma(gammaValue, gammaValue, gammaValue);
   }

   /**
    * The returned tile gathers written blocks in its own buffer of the given size. That buffer
    * becomes this image's data only when the tile's `complete()` is called.
    */
   public PixelSink createTile(int width, int height) {
      return new CachedTile(this, width, height);
   }

   public void setSize(int newWidth, int newHeight, int resampleMode) {
      // Passes `proceedCache` as false, so `transformCache` is left unchanged.
      setSizeCached(newWidth, newHeight, resampleMode, false);
   }

   /**
    * When `proceedCache` is true and a cache exists, the cache is resized before the pixels are
    * resampled by `ImageResizer`. If the cache throws, the pixels are not resized, but the
    * modified flag is still set.
    */
   private void setSizeCached(int newWidth, int newHeight, int resampleMode, boolean proceedCache) {
      try {
         synchronized (syncRoot) {
            try {
               beginUpdate(true);
               if (proceedCache && this.transformCache != null) {
                  this.transformCache.resize(newWidth, newHeight, resampleMode);
               }
               ImageResizer.resize(this, newWidth, newHeight, resampleMode);
               setModified(true);
            } finally {
               setModified(true);
            }
         }

      } finally {
         endUpdate(true);
      }
   }

   private void resizeWithMode(int newWidth, int newHeight, QuantizationOptions modeOptions) {
      try {
         synchronized (syncRoot) {
            try {
               beginUpdate(true);
               ImageResizer.resize(this, newWidth, newHeight, modeOptions);
               setModified(true);
            } finally {
               setModified(true);
            }
         }

      } finally {
         endUpdate(true);
      }
   }

   /**
    * `applyDataLoader` calls this only when the new loader is non-null, passing the size of the
    * buffer it installs.
    */
   protected abstract void updateDimensions(int width, int height);

   /**
    * Codes 0 and 14 return at once, with no progress and no render, though the update is still
    * closed. Every other supported code maps in pairs to one writer. Quarter-turn and transpose
    * writers are built with height and width swapped and also swap the resolutions. For example, a
    * 100×50 image under code 1 gets `Rotate90RasterWriter(50, 100)`, while code 2 gets
    * `Rotate180(100, 50)`.
    */
   public void applyRotateFlip(int rotateFlipType) {
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            if ((rotateFlipType == 14) || (rotateFlipType == 0)) {
               return;
            } else {
               ProgressHelper.addProgress(this, 3);
               ProgressHelper.reportProgress(this, ProgressEvent.Initialization);
               RasterWriter writer = null;
               try {
                  switch (rotateFlipType) {
                     case 1:
                     case 15:
                        writer = new Rotate90RasterWriter(getHeight(), getWidth());
                        swapResolutions();
                        break;
                     case 2:
                     case 12:
                        writer = new Rotate180(getWidth(), getHeight());
                        break;
                     case 3:
                     case 13:
                        writer = new Rotate270RasterWriter(getHeight(), getWidth());
                        swapResolutions();
                        break;
                     case 4:
                     case 10:
                        writer = new FlipHorizontal(getWidth(), getHeight());
                        break;
                     case 5:
                     case 11:
                        writer = new TransposeRasterWriter(getHeight(), getWidth());
                        swapResolutions();
                        break;
                     case 6:
                     case 8:
                        writer = new VerticalFlipRasterWriter(getWidth(), getHeight());
                        break;
                     case 7:
                     case 9:
                        writer = new AntiTransposeRasterWriter(getHeight(), getWidth());
                        swapResolutions();
                        break;
                     default:
                        // An unknown code throws before any writer exists. The `finally` then sees
                        // a null writer and only sets the modified flag.
                        throw new ImageProcessingException("Unsupported rotate flip operation.");
                  }
                  RenderCache cache = RenderCache.getInstance();
                  writer.setMemoryScope(getBufferSettings());

                  ProgressHelper.reportProgress(this, ProgressEvent.Processing);
                  cache.register(this, cache.hashCode() ^ this.hashCode());
                  // Renders a copy of the bounds into the writer, then rebuilds the pixels from
                  // the writer's output at the size the writer reports.
                  cache.render(this, getBounds().Clone(), writer);
                  ProgressHelper.reportProgress(this, ProgressEvent.Finalization);
                  replacePixels(writer.getSize().getWidth(), writer.getSize().getHeight(), writer);
               } finally {
                  setModified(true);
                  if (writer != null) {
                     writer.dispose();
                  }
               }
            }
         } finally {
            endUpdate(true);
         }
      }
   }

   /**
    * Skips `transformCache` by passing `proceedCache` as false.
    */
   public final void rotateImage(float angle, boolean expandBounds, Color2 transparentColor) {
      rotateImageCached(angle, expandBounds, transparentColor, false);
   }

   /**
    * Normalizes the angle first. Anything below `Float.MIN_VALUE`, the smallest positive float,
    * returns with no writer built and no modified flag set, so a normalized angle of 0 leaves the
    * image untouched. The cache gets the normalized angle and a clone of the colour, not the raw
    * inputs.
    */
   public final void rotateImageCached(float angle, boolean expandBounds, Color2 transparentColor, boolean proceedCache) {
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            ProgressHelper.addProgress(this, 3);
            ProgressHelper.reportProgress(this, ProgressEvent.Initialization);
            RasterWriter writer = null;
            try {
               float normAngle = RotatingRasterWriter.normalizeAngle(angle);
               if (normAngle < Float.MIN_VALUE) {
                  return;
               }
               writer = RotatingRasterWriter.create(getWidth(), getHeight(), normAngle, expandBounds,
                       transparentColor.toArgb());
               writer.setMemoryScope(getBufferSettings());
               ProgressHelper.reportProgress(this, ProgressEvent.PreProcessing);
               if (proceedCache && this.transformCache != null) {
                  this.transformCache.rotate(normAngle, expandBounds, transparentColor.Clone());
               }
               ProgressHelper.reportProgress(this, ProgressEvent.Processing);
               RenderCache cache = RenderCache.getInstance();
               cache.register(this, cache.hashCode() ^ this.hashCode());
               cache.render(this, getBounds().Clone(), writer);
               ProgressHelper.reportProgress(this, ProgressEvent.Finalization);
               replacePixels(writer.getSize().getWidth(), writer.getSize().getHeight(), writer);
               // The modified flag is set only after success here; a failed rotation leaves it as
               // it was.
               setModified(true);
            } finally {
               if (writer != null)
                  writer.dispose();
            }
         } finally {
            endUpdate(true);
         }
      }
   }

   public void cropToRectangle(Rectangle2 rectangle) {
      // Skips `transformCache` by passing `proceedCache` as false.
      cropToRectangleCached(rectangle, false);
   }

   /**
    * Both argument checks throw `ArgumentException` outside the inner `try`, so they reach the
    * caller unwrapped. Failures during rendering are disposed and wrapped instead. Four progress
    * steps match Initialization, PreProcessing, Processing and Finalization.
    */
   public void cropToRectangleCached(Rectangle2 rectangle, boolean proceedCache) {
      synchronized (syncRoot) {
         try {
            beginUpdate(true);
            verifyNotDisposed();
            ProgressHelper.addProgress(this, 4);
            if ((rectangle.isEmpty()) || (rectangle.getX() < 0) || (rectangle.getY() < 0)
                    || (rectangle.getWidth() < 0) || (rectangle.getHeight() < 0)) {
               throw new ArgumentException("Rectangle incorrect.", "rectangle");
            }
            // Besides being non-empty with non-negative coordinates and sizes, the rectangle must
            // lie wholly inside the current bounds.
            if (!getBounds().containsRect(rectangle.Clone())) {
               throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
            }

            ImageDecoder tempImage = null;
            try {
               ProgressHelper.reportProgress(this, ProgressEvent.Initialization);
               // The buffer is sized to the crop rectangle and keeps the current palette. Only the
               // rectangle is rendered.
               tempImage = new CachedRasterImage(rectangle.getWidth(), rectangle.getHeight(), getPalette(), getBufferSettings());
               tempImage = ((CachedRasterImage) tempImage).getView(this);
               // Each rendered block is shifted by (-x, -y) before it is saved. For a crop at (10,
               // 20) sized 30×40, a source block at (15, 25) lands at (5, 5) in the 30×40 buffer.
               OffsetPixelSaver dataLoader = new OffsetPixelSaver(tempImage, new Point2(-rectangle.getX(), -rectangle.getY()));
               ProgressHelper.reportProgress(this, ProgressEvent.PreProcessing);
               if (proceedCache && this.transformCache != null) {
                  this.transformCache.crop(rectangle);
               }
               ProgressHelper.reportProgress(this, ProgressEvent.Processing);
               RenderCache cache = RenderCache.getInstance();
               cache.register(this, cache.hashCode() ^ this.hashCode());
               cache.render(this, rectangle.Clone(), dataLoader);
               ProgressHelper.reportProgress(this, ProgressEvent.Finalization);
               // Installing the buffer with the rectangle's size is what shrinks the image to the
               // cropped dimensions.
               applyDataLoader(tempImage, rectangle.getWidth(), rectangle.getHeight());
               setModified(true);

            } catch (RuntimeException re) {
               if (TypeChecks.isInstance(tempImage, Disposable.class)) {
                  ((Disposable) tempImage).dispose();
               }
               throw new ImageProcessingException("Can't clone cache image.", re);
            }
         } finally {
            endUpdate(true);
         }
      }
   }

   /**
    * Resizes the image to its current size divided by the given factors, at least one pixel per side.
    */
   public final void resizeByFactor(double horizontalFactor, double verticalFactor, int resampleMode) {
      try {
         synchronized (syncRoot) {
            try {
               beginUpdate(true);
               // With a cache, only the cache is resized and the pixels keep their size. Otherwise
               // each side becomes `round(side / factor)`, clamped to at least 1. For example,
               // width 100 with factor 3 gives 33, while width 1 with factor 4 rounds 0.25 to 0
               // and is raised to 1. `setSize` does not touch the cache.
               if (this.transformCache != null) {
                  this.transformCache.resizeByFactor(horizontalFactor, verticalFactor, resampleMode);
               } else {
                  setSize(MathUtils.max(TypeChecks.toInt32(MathUtils.round(getWidth() / horizontalFactor)), 1),
                          MathUtils.max(TypeChecks.toInt32(MathUtils.round(getHeight()
                          / verticalFactor)), 1), resampleMode);
               }
            } finally {
               setModified(true);
            }
         }
      } finally {
         endUpdate(true);
      }
   }

   /**
    * Exposes `PixelRegionWriter` construction, so callers can copy a writer's output into any
    * `GroupCode` target of the given size.
    */
   public static PixelSource createRegionWriter(RasterWriter writer, GroupCode saver, int width, int height) {
      return new PixelRegionWriter(writer, saver, width, height);
   }

   /**
    * Called by `applyDataLoader` after each new loader is installed; it does nothing here, so
    * subclasses can react by overriding it.
    */
   protected void onCached() {
   }

   /**
    * Before the data is cached, a save builds a full-size buffer around the pixels. When the save
    * covers the whole bounds and palette auto-adjust is on, the palette is first rebuilt from the
    * pixels. Once cached, pixels go straight to the `GroupCode` loader, and a null array is
    * ignored in that branch only.
    */
   @Override
   protected void savePixelsInternal(Rectangle2 rectangle, int[] emptySource2D) {
      if (!(getDataLoader() instanceof GroupCode)) {
         if (Rectangle2.op_Equality(rectangle, getBounds()) && isAutoAdjustPalette()) {
            setPalette(PaletteFactory.fromPixels(emptySource2D, rectangle, 8));
         }
         savePixelsToCache(rectangle, emptySource2D);
      } else if (emptySource2D != null) {
         ((GroupCode) getDataLoader()).saveArgb32Pixels(rectangle, emptySource2D);
      }
   }

   /**
    * The buffer always covers the whole image. A full-bounds save writes the pixels directly. A
    * partial save first copies the existing pixels in, so areas outside the rectangle keep their
    * content. `isCompleted` limits disposal to failure, because after `applyDataLoader` the image
    * uses the buffer.
    */
   private void savePixelsToCache(Rectangle2 rectangle, int[] emptySource2D) {
      boolean isCompleted = false;
      ImageDecoder cache = null;
      try {
         cache = new CachedRasterImage(getWidth(), getHeight(), getPalette(), getBufferSettings());
         cache = ((CachedRasterImage) cache).getView(this);
         if (Rectangle2.op_Equality(rectangle, getBounds())) {
            cache.saveArgb32Pixels(rectangle, emptySource2D);
         } else {
            savePixelsToLoader(cache, rectangle, emptySource2D);
         }
         applyDataLoader(cache, getWidth(), getHeight());
         isCompleted = true;
      } finally {
         if (!isCompleted) {
            if (cache instanceof Disposable) {
               ((Disposable) cache).dispose();
            }
         }
      }
   }

   /**
    * The order matters: the old image is rendered into the loader first and the new rectangle is
    * written over it. The reverse order would let the old pixels overwrite the new ones.
    */
   private void savePixelsToLoader(GroupCode loader, Rectangle2 rectangle, int[] emptySource2D) {
      RenderCache cache3 = RenderCache.getInstance();
      cache3.register(this, cache3.hashCode() ^ this.hashCode());
      cache3.render(this, getBounds(), new SourceAdapter(loader));
      loader.saveArgb32Pixels(rectangle, emptySource2D);
   }

   /**
    * Width and height are applied only for a non-null loader, but `onCached` runs in both cases.
    * The modified flag is set even if `setDataLoader` or `updateDimensions` throws.
    */
   private void applyDataLoader(ArgbPartialLoader loader, int width, int height) {
      try {
         setDataLoader(loader);
         if (loader != null) {
            updateDimensions(width, height);
         }
         onCached();
      } finally {
         setModified(true);
      }
   }

   @Override
   protected void onPaletteChanged(ColorPalette3 oldPalette, ColorPalette3 newPalette) {
      // A loader that implements `PaletteListener` is told about the new palette before the base
      // class handles the change; other loaders are skipped.
      PaletteListener listener = TypeChecks.as(getDataLoader(), PaletteListener.class);
      if (listener != null) {
         listener.onPaletteChanged(newPalette);
      }
      super.onPaletteChanged(oldPalette, newPalette);
   }

   private void notifyCacheChanged() {
      // Renders the full bounds through an adapter over this image itself, which `cacheData` uses
      // to push the current pixels through the render cache.
      RenderCache cache = RenderCache.getInstance();
      cache.register(this, cache.hashCode() ^ this.hashCode());
      cache.render(this, getBounds(), new SourceAdapter(this));
   }

   /**
    * Builds a buffer of the writer's output size with the current palette. `FrameEncoder.encode`
    * then drives a `PixelRegionWriter` over the full new rectangle, with this image as the third
    * argument, to fill the buffer from the writer.
    */
   private void replacePixels(int newWidth, int newHeight, RasterWriter writer) {
      boolean isCompleted = false;
      ImageDecoder newCache = null;
      try {
         newCache = new CachedRasterImage(newWidth, newHeight, getPalette(), getBufferSettings());
         newCache = ((CachedRasterImage) newCache).getView(this);
         PixelRegionWriter rw = new PixelRegionWriter(writer, newCache, newWidth, newHeight);
         FrameEncoder.encode(new Rectangle2(0, 0, newWidth, newHeight), rw, this);
         // Installing the new buffer releases the old loader. The buffer is disposed only if
         // encoding or installing fails.
         applyDataLoader(newCache, newWidth, newHeight);
         isCompleted = true;
      } finally {
         if (!isCompleted) {
            if (newCache instanceof Disposable) {
               ((Disposable) newCache).dispose();
            }
         }
      }
   }

   // A quarter turn swaps the axes, so the resolutions are swapped as well.
   private void swapResolutions() {
      double hr = getHorizontalResolution();
      double vr = getVerticalResolution();
      // Equal resolutions need no swap, so the setters are skipped.
      if (hr != vr) {
         setHorizontalResolution(vr);
         setVerticalResolution(hr);
      }
   }

   /**
    * Render-pass processor for `grayscale`: each block is converted in place and saved back at the
    * same rectangle of the same image. The offset and delta arguments are not used.
    */
   private static class PixelSaver
           implements ArgbPixelProcessor {

      private final RasterImage image;

      PixelSaver(RasterImage source) {
         this.image = source;
      }

      @Override
      public void process(Rectangle2 rectangle, int[] argb, Point2 pixelsOffset, Point2 pixelsDelta) {
         ImageFilters.toGrayscale(argb);
         this.image.saveArgb32Pixels(rectangle, argb);
      }
   }

   /**
    * Render-pass processor for cropping: it writes each block into a smaller loader, moved by a
    * fixed offset that is stored in its own `Point2`.
    */
   private static class OffsetPixelSaver
           implements ArgbPixelProcessor {

      private final GroupCode loader;
      private final Point2 offset = new Point2();

      OffsetPixelSaver(GroupCode loader, Point2 offset) {
         this.loader = loader;
         offset.CloneTo(this.offset);
      }

      @Override
      public void process(Rectangle2 rectangle, int[] argb, Point2 pixelsOffset, Point2 pixelsDelta) {
         // The block's rectangle is shifted by the stored offset, turning source coordinates into
         // loader coordinates before the save.
         rectangle.offset(this.offset);
         this.loader.saveArgb32Pixels(rectangle, argb);
      }
   }

   /**
    * A write-only sink with its own buffer, which receives blocks at their rectangles.
    * `complete()` hands the buffer to the image and clears the field, so a later dispose does not
    * free a buffer that the image now uses. Disposing without `complete()` frees the buffer
    * instead.
    */
   private static class CachedTile
           extends DisposableBase
           implements PixelSink {

      private final CachedImage image;
      private final int width;
      private final int height;
      private ImageDecoder buffer;

      /**
       * The fields are set before `allocateBuffer`, because it reads the width, height and owning
       * image.
       */
      CachedTile(CachedImage image, int width, int height) {
         this.image = image;
         this.height = height;
         this.width = width;
         allocateBuffer();
      }

      /**
       * Allocates a palette-less view of the tile's size over the owning image. If building the
       * view fails, whatever was created is disposed and `buffer` stays unset.
       */
      private void allocateBuffer() {
         ImageDecoder tempImage = null;
         boolean isCompleted = false;
         try {
            tempImage = new CachedRasterImage(this.width, this.height, null, this.image.getBufferSettings());
            tempImage = ((CachedRasterImage) tempImage).getView(this.image);
            this.buffer = tempImage;
            isCompleted = true;
         } finally {
            if (!isCompleted) {
               if (TypeChecks.isInstance(tempImage, Disposable.class)) {
                  ((Disposable) tempImage).dispose();
               }
            }
         }
      }

      @Override
      public void write(int[] argb, Rectangle2 rectangle, Point2 pixelsOffset, Point2 pixelsDelta) {
         this.buffer.saveArgb32Pixels(rectangle, argb);
      }

      @Override
      public void complete() {
         // Installs the buffer with the tile's own width and height, so the image takes on the
         // tile's size.
         this.image.applyDataLoader(this.buffer, this.width, this.height);
         this.buffer = null;
      }

      @Override
      protected void releaseManagedResources() {
         if (this.buffer instanceof Disposable) {
            ((Disposable) this.buffer).dispose();
         }
         super.releaseManagedResources();
      }
   }

   /**
    * Copies one rectangle of a `RasterWriter`'s output into a `GroupCode`. It reads from the
    * writer's in-memory raster when there is one, and otherwise from its byte stream. Both paths
    * treat the output as rows of `targetWidth` pixels.
    */
   public static class PixelRegionWriter
           implements PixelSource {

      private final RasterWriter writer;
      private final GroupCode saver;
      private final int targetWidth;
      private final int targetHeight;

      public PixelRegionWriter(RasterWriter writer, GroupCode saver, int width, int height) {
         this.writer = writer;
         this.saver = saver;
         this.targetWidth = width;
         this.targetHeight = height;
      }

      @Override
      public void process(Rectangle2 rectangle) {
         int width = rectangle.getWidth();
         int height = rectangle.getHeight();
         int left = rectangle.getLeft();
         int top = rectangle.getTop();
         // The target width is used as the row stride of the writer's output, so the writer must
         // produce rows exactly that wide.
         int srcWidth = this.targetWidth;
         int srcHeight = this.targetHeight;

         BlockUtil raster = this.writer.getRaster();
         if (raster != null) {
            // Fast path when the request covers the whole target: each raster segment is saved at
            // its own position. `left` and `top` are both 0 here, so adding them changes nothing.
            if ((left == 0) && (top == 0) && (width == srcWidth) && (height == srcHeight)) {
               Iterator iterator = raster.getPixels(true).iterator();
               try {
                  while (iterator.hasNext()) {
                     ArraySegment segment = (ArraySegment) iterator.next();
                     Rectangle2 rect = new Rectangle2(left + segment.state.getLeft(), top + segment.state.getTop(), segment.state.getWidth(), segment.state.getHeight());
                     this.saver.saveArgb32Pixels(rect, segment.getInts());
                  }
               } finally {
                  // The iterator is disposed if it supports it, even when a save throws partway
                  // through.
                  if (TypeChecks.isInstance(iterator, Disposable.class)) {
                     ((Disposable) iterator).dispose();
                  }
               }
            } else {
               // Partial request: pixels are gathered row by row into a packed buffer. With a
               // target width of 200 and a rectangle at left 10, top 5, row 0 reads raster indices
               // 1010, 1011 and so on.
               int[] argb32SrcBuffer = new int[width * height];
               for (int y = 0; y < height; y++) {
                  int bufferOffset = y * width;
                  int srcOffset = (y + top) * srcWidth;
                  for (int x = 0; x < width; x++) {
                     argb32SrcBuffer[(x + bufferOffset)] = raster.getPixel((x + left) + srcOffset);
                  }
               }
               this.saver.saveArgb32Pixels(rectangle, argb32SrcBuffer);
            }
         } else {
            // Stream path: each pixel is 4 bytes at byte offset `(x + left + (y + top) * srcWidth)
            // * 4`. With the numbers above, pixel index 1010 is read from byte 4040. A short read
            // aborts with `ImageProcessingException`.
            byte[] pixelData = new byte[4];
            int[] argb32SrcBuffer = new int[width * height];
            OffsetStream offsetStream = new OffsetStream(new ImageStream(this.writer.getStream().toBytes()), true);
            try {
               for (int y = 0; y < height; y++) {
                  int bufferOffset = y * width;
                  int srcOffset = (y + top) * srcWidth;
                  for (int x = 0; x < width; x++) {
                     int offset = (x + left + srcOffset) * 4;
                     int index = x + bufferOffset;

                     offsetStream.seek(offset, 0);
                     if (offsetStream.read(pixelData) != pixelData.length) {
                        throw new ImageProcessingException("Cannot read color data. Unable to continue execution.");
                     }
                     argb32SrcBuffer[index] = ByteConverter.toInt32(pixelData, 0);
                  }
               }
            } finally {
               // The stream is disposed even when a read fails. The gathered buffer is saved only
               // after every pixel has been read.
               offsetStream.dispose();
            }
            this.saver.saveArgb32Pixels(rectangle, argb32SrcBuffer);
         }
      }
   }
}
