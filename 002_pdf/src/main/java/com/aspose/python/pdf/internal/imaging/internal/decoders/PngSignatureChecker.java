package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.GrayColorPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ImageHeaderPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.IndexedColorPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.PalettePayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.PhysicalDimensionsData;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.RgbColorPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.TextPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.TimePayload;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;

/**
 * The PNG file signature check, and the chunks that describe the whole image (IHDR, PLTE, pHYs,
 * bKGD, tIME, the Software text) applied to its header.
 */
public final class PngSignatureChecker {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    private PngSignatureChecker() {
    }

    /**
     * Reads the next 8 bytes and tells whether they are the PNG signature; the stream is left past
     * them, at the first chunk.
     */
    public static boolean isSignature(OffsetStream stream) {
        byte[] bytes = new byte[SIGNATURE.length];
        int read = 0;
        while (read < bytes.length) {
            int count = stream.read(bytes, read, bytes.length - read);
            if (count <= 0) {
                return false;
            }
            read += count;
        }
        return java.util.Arrays.equals(bytes, SIGNATURE);
    }

    /**
     * Applies a chunk that describes the whole image to the header. Returns false for any other
     * chunk (animation and image data), which the caller handles.
     */
    public static boolean tryReadHeader(ChunkPayload payload, ImageHeader header) {
        if (payload instanceof ImageHeaderPayload) {
            ImageHeaderPayload ihdr = (ImageHeaderPayload) payload;
            header.setWidth(ihdr.getWidth());
            header.setHeight(ihdr.getHeight());
            header.setBitDepth(ihdr.getBitDepth());
            header.setColorType(ihdr.getColorType());
            header.setFilterType(ihdr.getFilter() & 0xff);
            header.setInterlaceMethod(ihdr.getInterlace());
        } else if (payload instanceof PalettePayload) {
            header.setPalette(((PalettePayload) payload).getPalette());
        } else if (payload instanceof PhysicalDimensionsData) {
            PhysicalDimensionsData phys = (PhysicalDimensionsData) payload;
            // Only a size in pixels per metre gives a resolution; unit 0 is an aspect ratio.
            if (phys.getUnit() == 1) {
                header.setResolutionSpecified(true);
                header.setHorizontalResolution((phys.getX() & 0xFFFFFFFFL) * 0.0254);
                header.setVerticalResolution((phys.getY() & 0xFFFFFFFFL) * 0.0254);
            }
        } else if (payload instanceof IndexedColorPayload) {
            int index = ((IndexedColorPayload) payload).getIndex();
            if (header.getPalette() != null && index < header.getPalette().getEntriesCount()) {
                setBackground(header, Color2.fromArgb(header.getPalette().getArgb32Color(index)));
            }
        } else if (payload instanceof GrayColorPayload) {
            // The sample has the image's bit depth; it is scaled to 0..255.
            int maxValue = (1 << (header.getBitDepth() & 0xff)) - 1;
            int gray = (int) Math.round((((GrayColorPayload) payload).getValue() & 0xffff) * 255.0 / maxValue);
            setBackground(header, Color2.fromArgb(gray, gray, gray));
        } else if (payload instanceof RgbColorPayload) {
            // Each sample has the image's bit depth, as the grey one has; it is scaled to 0..255.
            long rgb = ((RgbColorPayload) payload).getValue();
            double scale = 255.0 / ((1 << (header.getBitDepth() & 0xff)) - 1);
            setBackground(header, Color2.fromArgb((int) Math.round((rgb >> 32 & 0xffff) * scale),
                    (int) Math.round((rgb >> 16 & 0xffff) * scale), (int) Math.round((rgb & 0xffff) * scale)));
        } else if (payload instanceof TimePayload) {
            header.setDateTimeText(((TimePayload) payload).getTime().format("G"));
        } else if (payload instanceof TextPayload) {
            TextPayload text = (TextPayload) payload;
            if (!"Software".equals(text.getKeyword())) {
                return false;
            }
            header.setSoftware(text.getText());
        } else {
            return false;
        }
        return true;
    }

    private static void setBackground(ImageHeader header, Color2 color) {
        header.setHasBackgroundColor(true);
        header.setBackgroundColor(color);
    }
}
