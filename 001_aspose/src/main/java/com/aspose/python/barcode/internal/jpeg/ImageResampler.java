/*
 * Decodes a JPEG region band by band and hands interleaved pixels to a ScanlineWriter.
 * processRegion clips the region and sizes one planar buffer per component for rowsPerBuffer MCU
 * rows. It then subscribes onDecodedScan and onScanRange to the decoder and has it decode the
 * region in passes. onDecodedScan copies each decoded MCU row into the buffers and grows
 * bufferRect; onScanRange, once a band is complete, runs the component processors and emitRegion,
 * which interleaves the planes, optionally converts to the target settings, and writes.
 * Out-of-memory errors shrink the pass size first and then the buffer size, and finally become a
 * ConversionException.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.pixelconvert.ConverterFactory;
import com.aspose.python.barcode.internal.pixelconvert.IccColorConverter;
import com.aspose.python.barcode.internal.pixelconvert.PixelConverter;
import com.aspose.python.barcode.internal.pixelconvert.YcckToRgbInverted;
import com.aspose.python.barcode.internal.events.JpegDecoder;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpegutil.FixedMath;
import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ImageResampler implements DataSink {
   private JpegDecoder decoder;
   private ScanlineWriter writer;
   private JpegImage image;
   /**
    * 1-based MCU row index relative to startRow, reset from every scan event.
    */
   private int currentRow = 0;
   private byte[][] buffers = new byte[JpegConstants.MAX_COMPONENTS][];
   /**
    * MCU rows each component buffer holds; it starts at regionRows and is halved after each failed
    * allocation.
    */
   private int rowsPerBuffer = 1;
   private int totalRows = 0;
   /**
    * MCU rows covering the clipped region, so onScanRange can flush a final band that is shorter
    * than rowsPerBuffer.
    */
   private int regionRows = 0;
   private int startRow = 0;
   /**
    * Pixel bounds of the rows gathered into the current band; emitRegion crops the buffers to it.
    */
   private IntRect bufferRect = new IntRect();
   private final RawDataSettings targetSettings;
   /**
    * True only when explicit settings were given and their color space differs from the decoder's.
    */
   private final boolean convertFormat;

   @Override
   public void processRegion(IntRect region) {
      // Resets the decoder's reader before processMarkers walks the markers again for this region.
      this.decoder.getState().getReader().reset();

      try {
         IntRect regionCopy = new IntRect(region.getX(), region.getY(), region.getWidth(), region.getHeight());
         this.decoder.processMarkers(this.decoder.getState().getReader(), regionCopy.copy(), -1, -1, -1, false);
         this.decoder.prepareScan();
         // Clip the requested region to the image bounds
         IntRect.intersect(new IntRect(0, 0, NumberUtil.convert(Integer.valueOf(this.decoder.getState().getFrame().getWidth()), 8), NumberUtil.convert(Integer.valueOf(this.decoder.getState().getFrame().getHeight()), 8)), region.copy()).copyTo(region);
         // With a maximum vertical sampling of 2 an MCU row is 16 pixels high, so a region
         // starting at y 40 begins in MCU row 40 / 16 = 2.
         int startMcuRow = region.getLocation().getY() / (this.decoder.getState().getFrame().getMaxVerticalSampling() * 8);
         // Counts MCU rows in the whole image, rounding up: a height of 100 with 16-pixel MCU rows
         // gives 7.
         this.totalRows = FixedMath.divideRoundUp(NumberUtil.convert(this.decoder.getState().getFrame().getHeight(), 8), this.decoder.getState().getFrame().getMaxVerticalSampling() * 8);
         int regionRows = FixedMath.divideRoundUp(region.getHeight(), this.decoder.getState().getFrame().getMaxVerticalSampling() * 8);
         this.rowsPerBuffer = regionRows;
         this.regionRows = regionRows;
         // Width rounded up to whole MCUs, for example 100 with a maximum horizontal sampling of 2
         // becomes 112.
         int paddedWidth = FixedMath.roundUp(NumberUtil.convert(this.decoder.getState().getFrame().getWidth(), 8), 8 * this.decoder.getState().getFrame().getMaxHorizontalSampling());
         int mcuHeight = 8 * this.decoder.getState().getFrame().getMaxVerticalSampling();
         boolean allocated = false;

         // On memory shortage, retry with fewer buffered rows
         while (!allocated) {
            this.currentRow = 0;

            try {
               for (int component = 0; component < this.decoder.getState().getFrame().getComponents().length; component++) {
                  // Each buffer holds rowsPerBuffer * paddedWidth * mcuHeight bytes, for example 4
                  // * 112 * 16 = 7168; bufferLength throws OutOfMemoryError on overflow, so an
                  // oversized request takes the same retry path as a failed allocation.
                  this.buffers[component] = new byte[bufferLength(this.rowsPerBuffer, paddedWidth, mcuHeight)];
               }

               int remainingRows = regionRows;
               int rowsPerPass = regionRows;

               // rowsPerPass becomes the largest value not above regionRows that divides
               // rowsPerBuffer, so each pass fills whole bands; regionRows 5 with rowsPerBuffer 2
               // gives 2.
               while (this.rowsPerBuffer % rowsPerPass != 0) {
                  rowsPerPass--;
               }

               this.startRow = startMcuRow;
               int firstRow = startMcuRow;
               int lastRow;
               // lastRow is inclusive, so a pass covers at most rowsPerPass MCU rows.
               if (remainingRows > rowsPerPass) {
                  lastRow = firstRow + rowsPerPass - 1;
               } else {
                  lastRow = firstRow + remainingRows - 1;
               }

               boolean decoded = false;

               while (!decoded) {
                  try {
                     AsyncOperation dataHandler = new AsyncOperation<JpegDecoder.DecodedScan>() {
                        @Override
                        public void applyValue(Object sender, JpegDecoder.DecodedScan scan) {
                           ImageResampler.this.onDecodedScan(sender, scan);
                        }
                     };
                     AsyncOperation scanHandler = new AsyncOperation<JpegDecoder.ScanRange>() {
                        @Override
                        public void applyValue(Object sender, JpegDecoder.ScanRange range) {
                           ImageResampler.this.onScanRange(sender, range);
                        }
                     };

                     // The handlers are removed in finally, so a retry after an out-of-memory
                     // error subscribes fresh ones without leaving the old pair attached.
                     try {
                        this.decoder.dataSource.add(dataHandler);
                        this.decoder.scanSource.add(scanHandler);

                        do {
                           this.decoder.decodeImage(firstRow, lastRow, this.totalRows - 1, region.copy());
                           // With regionRows 5 and rowsPerPass 2, the passes cover startMcuRow
                           // plus 0 to 1, then 2 to 3, then 4, after which remainingRows reaches
                           // 0.
                           remainingRows -= remainingRows > rowsPerPass ? rowsPerPass : remainingRows;
                           firstRow = lastRow + 1;
                           if (remainingRows > rowsPerPass) {
                              lastRow = firstRow + rowsPerPass - 1;
                           } else {
                              lastRow = firstRow + remainingRows - 1;
                           }
                        } while (remainingRows != 0);
                     } finally {
                        this.decoder.dataSource.remove(dataHandler);
                        this.decoder.scanSource.remove(scanHandler);
                     }

                     decoded = true;
                  } catch (OutOfMemoryError error) {
                     // At a pass size of 1 the error goes to the outer catch, which halves the
                     // buffer instead.
                     if (rowsPerPass == 1) {
                        throw error;
                     }

                     // The retry restarts at the region's first MCU row with the next smaller
                     // divisor of rowsPerBuffer; from 4, the decrement gives 3, which does not
                     // divide 4, so it settles on 2.
                     remainingRows = regionRows;
                     rowsPerPass--;
                     rowsPerPass = MathHelper.max(1, rowsPerPass);

                     while (this.rowsPerBuffer % rowsPerPass != 0) {
                        rowsPerPass--;
                     }

                     firstRow = startMcuRow;
                     if (remainingRows > rowsPerPass) {
                        lastRow = firstRow + rowsPerPass - 1;
                     } else {
                        lastRow = firstRow + remainingRows - 1;
                     }
                  }
               }

               allocated = true;
            } catch (OutOfMemoryError error) {
               if (this.rowsPerBuffer == 1) {
                  throw error;
               }

               // Halving goes 5, 2, 1; the old arrays are dropped before the next allocation
               // attempt.
               this.rowsPerBuffer = this.rowsPerBuffer >> 1;

               for (int component = 0; component < this.decoder.getState().getFrame().getComponents().length; component++) {
                  this.buffers[component] = null;
               }
            }
         }
      } catch (OutOfMemoryError error) {
         // Any out-of-memory error that escapes the retries is rethrown as a ConversionException
         // that keeps the original as its cause.
         throw new ConversionException("Cannot allocate image in memory. Image size exceeds memory size", error);
      }
   }

   private void onDecodedScan(Object sender, JpegDecoder.DecodedScan scan) {
      // The scan row equal to startRow maps to 1.
      this.currentRow = scan.getRow() - this.startRow + 1;
      if (scan.getImageData() == null) {
         throw new ArgumentNullException("e.ImageData");
      } else if (scan.getImageData().length == 0) {
         return;
      } else {
         int componentCount = 0;

         // Counts the non-null component arrays; components 0 through that count minus one are
         // copied.
         for (byte[] data : scan.getImageData()) {
            if (data != null) {
               componentCount++;
            }
         }

         int lineLength = scan.getImageData()[0].length;
         int rowInBuffer = this.currentRow % this.rowsPerBuffer;

         for (int component = 0; component < componentCount; component++) {
            ComponentInfo info = this.decoder.getState().getFrame().getComponents()[component];
            // Each component gets a slice of lineLength * getTableLowNibble / maxVerticalSampling
            // bytes at its row slot (currentRow - 1) % rowsPerBuffer; lineLength 1792 with a
            // nibble of 1 and a maximum of 2 gives 896 bytes per slot.
            int offset = (this.rowsPerBuffer == 1 ? 0 : (this.currentRow - 1) % this.rowsPerBuffer) * lineLength * (info.getTableLowNibble() & 255) / this.decoder.getState().getFrame().getMaxVerticalSampling();
            int count = lineLength * (info.getTableLowNibble() & 255) / this.decoder.getState().getFrame().getMaxVerticalSampling();
            ByteArrayCopier.copyBytes(scan.getImageData()[component], 0, this.buffers[component], offset, count);
         }

         // A remainder of 1 marks a band's first row (rows 1, 5 and 9 when rowsPerBuffer is 4),
         // and with single-row buffers every row starts a band, so bufferRect restarts at the scan
         // bounds; other rows only extend its height when the scan reaches lower.
         if (rowInBuffer != 1 && this.rowsPerBuffer != 1) {
            if (this.bufferRect.getBottom() < scan.getBounds().getBottom()) {
               this.bufferRect.setHeight(this.bufferRect.getHeight() + scan.getBounds().getHeight());
            }
         } else {
            this.bufferRect = new IntRect(scan.getBounds().getX(), scan.getBounds().getY(), scan.getBounds().getWidth(), scan.getBounds().getHeight());
         }
      }
   }

   /**
    * Flushes and emits the band once currentRow fills it or reaches regionRows.
    */
   private void onScanRange(Object sender, JpegDecoder.ScanRange range) {
      this.currentRow = range.getRow() - this.startRow + 1;
      // With regionRows 5 and rowsPerBuffer 2, bands are flushed at rows 2, 4 and 5.
      if (this.currentRow % this.rowsPerBuffer == 0 || this.currentRow == this.regionRows) {
         // The holder lets flushComponents and emitRegion replace the whole buffer set; the field
         // is reloaded from it after each call.
         byte[][][] holder = new byte[][][]{this.buffers};
         this.flushComponents(holder);
         this.buffers = holder[0];
         holder[0] = this.buffers;
         this.emitRegion(holder, this.bufferRect.copy());
         this.buffers = holder[0];
      }
   }

   public ImageResampler(JpegDecoder decoder, ScanlineWriter writer, RawDataSettings settings, JpegImage image) {
      this.decoder = decoder;
      this.writer = writer;
      this.image = image;
      // Without settings, the target is the decoder's own pixel format and convertFormat stays
      // false.
      RawDataSettings target = settings;
      if (target == null) {
         target = this.decoder.getPixelFormat();
      }

      this.targetSettings = target;
      this.convertFormat = settings != null && this.decoder.getPixelFormat().getFormat().getColorSpace() != settings.getFormat().getColorSpace();
   }

   private static int bufferLength(long first, long second, long third) {
      // Multiplying as longs keeps the product from wrapping; 1000 * 100000 * 32 = 3,200,000,000
      // exceeds Integer.MAX_VALUE and is thrown as OutOfMemoryError, which the callers' retry
      // paths handle.
      long length = first * second * third;
      if (length < 0 || length > Integer.MAX_VALUE) {
         throw new OutOfMemoryError("Requested buffer size exceeds the maximum array size");
      }

      return (int)length;
   }

   private void flushComponents(byte[][][] holder) {
      ComponentInfo[] components = this.decoder.getState().getFrame().getComponents();

      // Runs each component's processor on the shared holder, in frame component order.
      for (ComponentInfo component : components) {
         this.decoder.getReconstructor().getProcessor(component).process(holder);
      }
   }

   private void emitRegion(byte[][][] holder, IntRect region) {
      int alignedWidth = NumberUtil.convert(this.decoder.getState().getFrame().getWidth(), 8);
      int paddedWidth = FixedMath.roundUp(NumberUtil.convert(this.decoder.getState().getFrame().getWidth(), 8), 8 * this.decoder.getState().getFrame().getMaxHorizontalSampling());
      int componentCount = this.decoder.getState().getFrame().getComponents().length;
      // Holds height * width * componentCount bytes, one byte per component per pixel.
      byte[] pixels = new byte[bufferLength(region.getHeight(), region.getWidth(), componentCount)];
      int index = 0;
      int row = 0;

      // Interleave the per-component planes into one pixel buffer
      for (int rows = region.getBottom() - region.getTop(); row < rows; row++) {
         for (int column = region.getLeft(); column < region.getRight(); column++) {
            for (int component = 0; component < componentCount; component++) {
               // Rows count from the band's top, because the buffers start at the band, while
               // columns index the padded width directly; three components give c0 c1 c2 for each
               // pixel.
               pixels[index++] = holder[0][component][row * paddedWidth + column];
            }
         }
      }

      if (this.convertFormat) {
         PixelFormat format = this.decoder.getPixelFormat().getFormat();
         RawDataSettings settings = this.targetSettings;

         // For color space 5 the inverted bytes pass through YcckToRgbInverted into a CMYK buffer,
         // which the ICC converter then turns into RGB.
         if (this.decoder.getPixelFormat().getFormat().getColorSpace() == 5) {
            for (int i = 0; i < pixels.length; i++) {
               pixels[i] = (byte)(255 - (pixels[i] & 255));
            }

            byte[] cmyk = new byte[pixels.length];
            YcckToRgbInverted ycckConverter = new YcckToRgbInverted(region.getWidth(), region.getHeight(), region.getWidth() * PixelFormat.getYcckFormat().getBytesPerPixel(), this.decoder.getPixelFormat().getFormat(), region.copy(), PixelFormat.getCmykFormat(), region.getWidth() * PixelFormat.getCmykFormat().getBytesPerPixel());
            ycckConverter.convert(region.copy(), pixels, 0, cmyk, 0);
            // Sized at three bytes for each four input bytes, so 400 bytes become 300.
            byte[] rgb = new byte[pixels.length / 4 * 3];
            ByteStream cmykProfile;
            // The image's own profile is used only when it exists and the image is not dirty;
            // otherwise the default profile is used.
            if (this.image.getDestinationProfile() != null && !this.image.isDirty()) {
               cmykProfile = this.image.getDestinationProfile().getStream();
            } else {
               cmykProfile = IccProfileHelper.getDefaultCmykProfile().getStream();
            }

            ByteStream rgbProfile;
            if (this.image.getSourceProfile() != null && !this.image.isDirty()) {
               rgbProfile = this.image.getSourceProfile().getStream();
            } else {
               rgbProfile = IccProfileHelper.getDefaultRGBProfile().getStream();
            }

            IccColorConverter iccConverter = new IccColorConverter(region.getWidth(), region.getHeight(), region.getWidth() * PixelFormat.getCmykFormat().getBytesPerPixel(), this.decoder.getPixelFormat().getFormat(), region.copy(), PixelFormat.getRgb24Format(), region.getWidth() * PixelFormat.getRgb24Format().getBytesPerPixel(), new ImageStream(cmykProfile), new ImageStream(rgbProfile));
            iccConverter.convert(region.copy(), cmyk, 0, rgb, 0);
            pixels = rgb;
            format = PixelFormat.getRgbFormat();
         } else if (this.decoder.getPixelFormat().getFormat().getColorSpace() == 4) {
            for (int i = 0; i < pixels.length; i++) {
               pixels[i] = (byte)(255 - (pixels[i] & 255));
            }

            ByteStream cmykProfile;
            if (this.image.getDestinationProfile() != null && !this.image.isDirty()) {
               cmykProfile = this.image.getDestinationProfile().getStream();
            } else {
               cmykProfile = IccProfileHelper.getDefaultCmykProfile().getStream();
            }

            ByteStream rgbProfile;
            if (this.image.getSourceProfile() != null && !this.image.isDirty()) {
               rgbProfile = this.image.getSourceProfile().getStream();
            } else {
               rgbProfile = IccProfileHelper.getDefaultRGBProfile().getStream();
            }

            byte[] rgb = new byte[pixels.length / 4 * 3];
            IccColorConverter iccConverter = new IccColorConverter(region.getWidth(), region.getHeight(), region.getWidth() * PixelFormat.getCmykFormat().getBytesPerPixel(), this.decoder.getPixelFormat().getFormat(), region.copy(), PixelFormat.getRgb24Format(), region.getWidth() * PixelFormat.getRgb24Format().getBytesPerPixel(), new ImageStream(cmykProfile), new ImageStream(rgbProfile));
            iccConverter.convert(region.copy(), pixels, 0, rgb, 0);
            pixels = rgb;
            format = PixelFormat.getRgbFormat();
         }

         // The final converter takes format, which is RGB after either branch above and otherwise
         // the decoder's format, to the target format; the source stride is precision / 8 * bytes
         // per pixel * width.
         PixelConverter converter = ConverterFactory.create(region.getWidth(), region.getHeight(), NumberUtil.convert(this.decoder.getState().getFrame().getPrecision(), 6) / 8 * format.getBytesPerPixel() * region.getWidth(), null, format, region.copy(), settings.getPalette(), settings.getFormat(), settings.getFormat().getBytesPerPixel() * region.getWidth(), 0, null, null, 0);
         // pixels.length / source bytes per pixel is the pixel count, which is scaled by the
         // target's bytes per pixel.
         byte[] output = new byte[settings.getFormat().getBytesPerPixel() * pixels.length / format.getBytesPerPixel()];
         converter.convert(region.copy(), pixels, 0, output, 0);
         // The end point is the region's right-bottom corner.
         this.writer.write(region.copy(), output, region.getLocation().copy(), new IntPoint(region.getRight(), region.getBottom()));
      } else {
         this.writer.write(region.copy(), pixels, region.getLocation().copy(), new IntPoint(region.getRight(), region.getBottom()));
      }

   }
}
