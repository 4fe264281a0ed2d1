/*
 * Decodes three-sample colour frames into ARGB pixels. doProcess checks the region, wraps the
 * target in a ProfileChain when the image needs one, and passes a PlanarYcbcrProcessor to the page
 * decoder as both of its targets. Byte tiles that reach the processor are used as interleaved RGB,
 * interleaved from three separate planes, or converted from YCbCr planes to RGB. They are then
 * packed into opaque ARGB ints for the chain or the target, and a chain built here is disposed
 * after decoding even if decoding fails.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom2;

import com.aspose.python.pdf.internal.imaging.internal.dicom5.PageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ProfileChain;
import com.aspose.python.pdf.internal.imaging.internal.loading.ProfileChainPolicy;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.dicom.DicomImage;
import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.fileio.ByteStream;

class PlanarYcbcrLoader extends BaseRegionProcessor {
    public PlanarYcbcrLoader(ByteStream actualStream, ImageSettings info, PageDecoder decoder) {
        super(actualStream, info, decoder);
    }

    @Override
    protected void doProcess(DicomImage image, Rectangle2 region, int frame, ArgbPixelProcessor target) {
        validateRegion(region, frame);
        ArgbPixelProcessor chainTarget = target;
        if (ProfileChainPolicy.requiresProfileChain(image)) {
            chainTarget = new ProfileChain(image, target);
        }
        try {
            // getOffset() supplies the colour mode and the photometric type supplies the YCbCr
            // switch, in the order the constructor takes them.
            PlanarYcbcrProcessor rawTarget = new PlanarYcbcrProcessor(chainTarget, this.imageInfo.getOffset(), this.photometricType);
            this.colorSpace.decodePage(region, frame, rawTarget, rawTarget);
        } finally {
            if (TypeChecks.isInstance(chainTarget, ProfileChain.class)) {
                ((ProfileChain) chainTarget).dispose();
            }
        }
    }

    private static class PlanarYcbcrProcessor implements ExtraSamplesInfo, ArgbPixelProcessor, RawPixelProcessor {
        private final int _colorMode;
        private final ArgbPixelProcessor _delegate;
        private final int _yuv;

        public PlanarYcbcrProcessor(ArgbPixelProcessor delegate, int colorMode, int yuv) {
            this._delegate = delegate;
            this._colorMode = colorMode;
            this._yuv = yuv;
        }

        @Override
        public final void process(Rectangle2 rect, int[] data, Point2 startPt, Point2 endPt) {
            // Int tiles are already ARGB and go on unchanged, with the tile's own corners.
            this._delegate.process(rect, data, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }

        @Override
        public final void process(Rectangle2 rect, byte[] data, Point2 startPt, Point2 endPt) {
            if (data == null) {
                throw new ErrorDetail("Decode error");
            }
            // Mode 1 with type 0 converts YCbCr planes, mode 1 with any other type only
            // interleaves the planes, and any other mode takes the data as interleaved RGB triples
            // already.
            byte[] rgb = this._colorMode == 1 ? this._yuv == 0 ? convertYcbcrToRgb(data, rect) : interleavePlanes(data, rect) : data;
            int[] argb = packRgbToArgb(rect.getWidth(), rect.getHeight(), rgb);
            // Forwarded with the tile's corners rather than the points the decoder supplied.
            this._delegate.process(rect, argb, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }

        @Override
        public final void process(Rectangle2 rect, byte[] data, Point2 startPt, Point2 endPt, ImageLoadOptions extraData) {
            process(rect, data, startPt, endPt);
        }

        @Override
        public final long getExtraSize(long width) {
            // Mode 1 needs a second, interleaved copy at three bytes per pixel. The sizeOf term is
            // added for every mode, and a downstream ExtraSamplesInfo adds its own share.
            long baseExtra = 0;
            if (this._colorMode == 1) {
                baseExtra = 0 + (width * 3);
            }
            long extra = baseExtra + (width * TypeChecks.sizeOf(9));
            ExtraSamplesInfo extraSamplesInfo = TypeChecks.tryCast(this._delegate, ExtraSamplesInfo.class);
            if (extraSamplesInfo != null) {
                extra += extraSamplesInfo.getExtraSize(width);
            }
            return extra;
        }

        /**
         * Expects three planes of width*height bytes each, Y first, then Cb, then Cr, and writes
         * interleaved RGB triples of the same total length. The math is fixed-point with
         * coefficients scaled by 256, and adding 128 before the shift rounds to nearest. For
         * example Y=16 with Cb=Cr=128 gives 0,0,0, and Y=235 gives (298*219+128)>>8 = 255 in each
         * channel.
         */
        private static byte[] convertYcbcrToRgb(byte[] ycbcr, Rectangle2 rect) {
            int rgbStride = rect.getWidth() * rect.getHeight();
            int rgbStrideLengthC = rect.getWidth() * rect.getHeight();
            // Offset of the Cr plane, two whole planes past the start.
            int rgbStrideDistC = rgbStride + rgbStrideLengthC;
            byte[] rgb = new byte[ycbcr.length];
            int pixels = 0;
            int destIndex = 0;
            while (pixels < rgb.length / 3) {
                byte y = ycbcr[pixels];
                byte cb = ycbcr[pixels + rgbStride];
                byte cr = ycbcr[pixels + rgbStrideDistC];
                int yShift = (y & 255) - 16;
                int cbShift = (cb & 255) - 128;
                int crShift = (cr & 255) - 128;
                int r = ((409 * crShift) + (298 * yShift) + 128) >> 8;
                int g = ((298 * yShift) - (100 * cbShift) - (208 * crShift) + 128) >> 8;
                int b = ((516 * cbShift) + (298 * yShift) + 128) >> 8;
                // Out-of-range inputs can give results outside 0 to 255, so each channel is
                // clamped before narrowing. Y=255 with Cb=128 and Cr=255 gives r = 481, stored as
                // 255.
                byte[] bArr = {(byte) (r < 0 ? 0 : Math.min(r, 255)), (byte) (g < 0 ? 0 : Math.min(g, 255)), (byte) (b < 0 ? 0 : Math.min(b, 255))};
                rgb[destIndex] = bArr[0];
                rgb[destIndex + 1] = bArr[1];
                rgb[destIndex + 2] = bArr[2];
                pixels++;
                destIndex += 3;
            }
            return rgb;
        }

        /**
         * Uses the same plane layout as the YCbCr path but copies each pixel's three plane bytes
         * unchanged; for a 2x1 tile, {R0,R1,G0,G1,B0,B1} becomes {R0,G0,B0,R1,G1,B1}.
         */
        private static byte[] interleavePlanes(byte[] src, Rectangle2 rect) {
            int rgbStride = rect.getWidth() * rect.getHeight();
            int rgbStrideLengthC = rect.getWidth() * rect.getHeight();
            int rgbStrideDistC = rgbStride + rgbStrideLengthC;
            byte[] dst = new byte[src.length];
            int destIndex = 0;
            for (int i = 0; i < src.length / 3; i++) {
                int firstIndex = destIndex;
                destIndex++;
                dst[firstIndex] = src[i];
                int secondIndex = destIndex;
                destIndex++;
                dst[secondIndex] = src[i + rgbStride];
                dst[destIndex] = src[i + rgbStrideDistC];
                destIndex++;
            }
            return dst;
        }

        /**
         * Reads three bytes per pixel for width*height pixels and adds opaque alpha, so bytes
         * 0x10, 0x20, 0x30 become 0xFF102030.
         */
        private static int[] packRgbToArgb(int width, int height, byte[] data) {
            int[] argb = new int[width * height];
            int index = 0;
            for (int i = 0; i < argb.length; i++) {
                argb[i] = ((data[index] & 255) << 16) | ((data[index + 1] & 255) << 8) | (data[index + 2] & 255) | (255 << 24);
                index += 3;
            }
            return argb;
        }
    }
}
