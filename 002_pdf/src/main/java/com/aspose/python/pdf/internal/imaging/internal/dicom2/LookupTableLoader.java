/*
 * Decodes one-sample-per-pixel DICOM frames of photometric types 0, 1 and 2 into ARGB pixels.
 * doProcess checks the region, wraps the caller's target in a ProfileChain when the image needs
 * one, and gives a LutPixelProcessor to the page decoder. Decoded byte tiles come back through
 * that processor's process method, become opaque ARGB ints and go on to the chain or the target.
 * Types 0 and 1 become gray by repeating each byte, type 2 looks each byte up in three colour
 * tables, and a MONOCHROME1 description inverts the bytes first.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.dicom5.PageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ProfileChain;
import com.aspose.python.pdf.internal.imaging.internal.loading.ProfileChainPolicy;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.dicom.DicomImage;
import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.fileio.ByteStream;

class LookupTableLoader extends BaseRegionProcessor {
    public LookupTableLoader(ByteStream actualStream, ImageSettings info, PageDecoder decoder) {
        super(actualStream, info, decoder);
    }

    @Override
    protected void doProcess(DicomImage image, Rectangle2 region, int frame, ArgbPixelProcessor target) {
        validateRegion(region, frame);
        // Moves the pixel stream to the offset getFrameCount() reports; the 16-bit loader uses the
        // same value as the base it adds frame offsets to.
        this.pixelSource.setPosition(this.imageInfo.getFrameCount());
        switch (this.photometricType) {
            case 0:
            case 1:
            case 2:
                ArgbPixelProcessor chainTarget = target;
                // Colour-profile conversion is added only when ProfileChainPolicy asks for it;
                // otherwise pixels go straight to the caller's target.
                if (ProfileChainPolicy.requiresProfileChain(image)) {
                    chainTarget = new ProfileChain(image, target);
                }
                try {
                    // The settings' palette, extra data and lookup table become the red, green and
                    // blue tables, in that order.
                    LutPixelProcessor rawTarget = new LutPixelProcessor(this.imageInfo.getPalette(), this.imageInfo.getExtraData(), this.imageInfo.getLookupTable(), this.photometricType, this.imageInfo.getDescription(), chainTarget);
                    // The same object is passed as both of the decoder's targets, so byte tiles
                    // and int tiles both reach the chain.
                    this.colorSpace.decodePage(region, frame, rawTarget, rawTarget);
                    return;
                } finally {
                    // Runs whether or not decoding threw, so a chain built above is disposed
                    // before the method returns.
                    if (TypeChecks.isInstance(chainTarget, ProfileChain.class)) {
                        ((ProfileChain) chainTarget).dispose();
                    }
                }
            case 3:
                throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocated equal 8 and when PhotometricInterpretation equals RGB is not supported.");
            default:
                // A photometric type outside 0 to 3 is reported as missing image data.
                throw new ImageProcessingException("Image data is null");
        }
    }

    /**
     * The decoder writes into this adapter. Byte tiles are converted to ARGB here and int tiles
     * pass through unchanged. Both are forwarded with the tile's own corners, not the points the
     * decoder supplied.
     */
    private static class LutPixelProcessor implements ExtraSamplesInfo, ArgbPixelProcessor, RawPixelProcessor {
        private final ArgbPixelProcessor _delegate;
        private final byte[] _lutB;
        private final byte[] _lutG;
        private final byte[] _lutR;
        private final int _photo;
        private final String _photoinfo;

        public LutPixelProcessor(byte[] palette, byte[] extraData, byte[] lut, int photo, String photoinfo, ArgbPixelProcessor delegate) {
            this._lutR = palette;
            this._lutG = extraData;
            this._lutB = lut;
            this._delegate = delegate;
            this._photoinfo = photoinfo;
            this._photo = photo;
        }

        @Override
        public final void process(Rectangle2 rect, byte[] data, Point2 startPt, Point2 endPt) {
            if (data == null) {
                throw new ErrorDetail("Decode error");
            }
            // The check reads the description string, not _photo. It rewrites the decoder's buffer
            // in place, so 0x00 becomes 0xFF and 0x40 becomes 0xBF.
            if ("MONOCHROME1".equals(this._photoinfo)) {
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) (255 - (data[i] & 255));
                }
            }
            int[] argb = toArgbPixels(rect.getWidth(), rect.getHeight(), data);
            this._delegate.process(rect, argb, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }

        /**
         * The load options are ignored; the tile goes through the plain byte path.
         */
        @Override
        public final void process(Rectangle2 rect, byte[] data, Point2 startPt, Point2 endPt, ImageLoadOptions extraData) {
            process(rect, data, startPt, endPt);
        }

        @Override
        public final void process(Rectangle2 rect, int[] data, Point2 startPt, Point2 endPt) {
            this._delegate.process(rect, data, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }

        @Override
        public final long getExtraSize(long width) {
            // Counts four bytes per pixel for the ARGB ints, plus the downstream target's own
            // share if it reports one; width 100 with a plain target gives 400.
            long extra = 0 + (width * 4);
            ExtraSamplesInfo extraSamplesInfo = TypeChecks.tryCast(this._delegate, ExtraSamplesInfo.class);
            if (extraSamplesInfo != null) {
                extra += extraSamplesInfo.getExtraSize(width);
            }
            return extra;
        }

        /**
         * Each byte is one pixel, repeated into red, green and blue under opaque alpha, so 0x80
         * becomes 0xFF808080. The output is filled in data order.
         */
        private static int[] grayToArgb(int width, int height, byte[] data) {
            int[] argb = new int[height * width];
            int index = 0;
            for (byte b : data) {
                int alpha = 255 << 24;
                int red = (b & 255) << 16;
                int grn = (b & 255) << 8;
                int blu = b & 255;
                argb[index] = alpha | red | grn | blu;
                index++;
            }
            return argb;
        }

        /**
         * Each byte indexes the three tables separately; if index 3 holds 10 in red, 20 in green
         * and 30 in blue, byte 3 gives 0xFF0A141E.
         */
        private int[] paletteToArgb(int width, int height, byte[] data) {
            int[] argb = new int[height * width];
            for (int i = 0; i < data.length; i++) {
                int alpha = 255 << 24;
                int red = lutEntry(this._lutR, data[i] & 255) << 16;
                int grn = lutEntry(this._lutG, data[i] & 255) << 8;
                int blu = lutEntry(this._lutB, data[i] & 255);
                argb[i] = alpha | red | grn | blu;
            }
            return argb;
        }

        /**
         * A null or empty table yields 0 for that channel, and an index past the end clamps to the
         * last entry, so a 16-entry table maps byte 200 to entry 15.
         */
        private static int lutEntry(byte[] lut, int index) {
            if (lut == null || lut.length == 0) {
                return 0;
            }
            return lut[Math.min(index, lut.length - 1)] & 255;
        }

        private int[] toArgbPixels(int width, int height, byte[] data) {
            switch (this._photo) {
                case 0:
                case 1:
                    return grayToArgb(width, height, data);
                case 2:
                    return paletteToArgb(width, height, data);
                case 3:
                    throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocatedequal 8 and when PhotometricInterpretation equals RGB is not supported.");
                default:
                    throw new NotSupportedException("PhotometricInterpretation is not supported. PhotometricInterpretation = "
                            + this._photo);
            }
        }
    }
}
