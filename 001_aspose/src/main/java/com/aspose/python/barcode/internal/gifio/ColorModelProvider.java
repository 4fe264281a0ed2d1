/*
 * Builds one frame's palette as 256-entry red, green and blue tables plus a transparent index, and
 * wraps it in an IndexColorModel. A frame's own palette takes precedence over the image's global
 * one. The frame list and the transparency map are the reader's own objects, shared by reference.
 */
package com.aspose.python.barcode.internal.gifio;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.gif.GifImage;
import com.aspose.python.barcode.internal.gif2.GifFrame;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;

import java.awt.image.IndexColorModel;
import java.util.Map;

public class ColorModelProvider {

    private final GifImage barcode;
    private final GenericList2<GifFrame> frames;
    private final Map<Integer, Integer> transparencies;

    ColorModelProvider(GifImage barcode, GenericList2<GifFrame> frames, Map<Integer, Integer> transparencies) {
        this.barcode = barcode;
        this.frames = frames;
        this.transparencies = transparencies;
    }

    public IndexColorModel createColorModel(int index) {
        PaletteInfo info = getPaletteInfo(index);
        // The transparent index goes straight to IndexColorModel, where -1 means no transparent
        // pixel.
        return new IndexColorModel(info.bitDepth, info.size, info.reds, info.greens, info.blues, info.transparentIndex);
    }

    /**
     * Throws IllegalArgumentException when neither the frame nor the image has a palette.
     */
    public PaletteInfo getPaletteInfo(int index) {
        PaletteAccess palette = null;

        GifFrame frame = frames.getAt(index);
        if (frame.getColorModel() != null) {
            palette = frame.getColorModel();
        } else {
            palette = barcode.getColorModel();
        }

        if (palette == null) {
            throw new IllegalArgumentException("palette == null");
        }

        // The tables are always 256 long, and entries past the palette's length stay zero, that is
        // black. With the size fixed at 256, the chain below selects depth 8.
        int size = 256;

        byte[] reds = new byte[size];
        byte[] greens = new byte[size];
        byte[] blues = new byte[size];

        for (int i = 0; i < palette.getLength(); i += 1) {
            int value = palette.getValueAt(i);

            // Palette values are ARGB ints; their alpha byte is dropped here, and transparency
            // comes only from the map.
            reds[i] = (byte) ((value >> 16) & 0xFF);
            greens[i] = (byte) ((value >> 8) & 0xFF);
            blues[i] = (byte) ((value >> 0) & 0xFF);
        }

        int bitDepth = 0;
        if (size == 2) {
            bitDepth = 1;
        } else if (size == 4) {
            bitDepth = 2;
        } else if (size == 8 || size == 16) {
            bitDepth = 4;
        } else {
            bitDepth = 8;
        }

        // The map is keyed by frame index, as filled in by the reader's decode.
        boolean containsKey = transparencies.containsKey(index);

        PaletteInfo info = new PaletteInfo();
        info.transparentIndex = containsKey ? transparencies.get(index) : -1;
        info.reds = reds;
        info.greens = greens;
        info.blues = blues;
        info.size = size;
        info.bitDepth = bitDepth;

        return info;
    }

}
