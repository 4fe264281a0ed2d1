/*
 * Builds a palette of at most the requested size by bucketing ARGB pixels on a reduced RGB key and
 * keeping the buckets that collected the most pixels. addColors fills the shared bucket map and
 * findPalette reads it, so addColors has to run at least once before findPalette; reducePalette
 * does both in that order.
 */
package com.aspose.python.barcode.internal.palette;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.imaging.Palette;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

class PaletteBuilder extends ColorQuantizer {
    /**
     * Created on the first addColors call; repeated calls keep adding into the same buckets.
     */
    private HashDictionary<Integer, ColorAccumulator> ColorMap;

    public PaletteBuilder() {
    }

    @Override
    public Buffer reducePalette(int[] colors, int maxColors) {
        this.addColors(colors);
        return this.findPalette(maxColors);
    }

    @Override
    public void addColors(int[] colors) {
        super.addColors(colors);
        if (this.ColorMap == null) {
            ColorMap = new HashDictionary<Integer, ColorAccumulator>();
        }

        for (int value : colors) {

            // The byte casts wrap values above 127, so each channel is masked with 0xff again
            // before use.
            byte a = (byte) (value >> 24);
            byte r = (byte) ((value >> 16) & 0xff);
            byte g = (byte) ((value >> 8) & 0xff);
            byte b = (byte) (value & 0xff);
            int key = ColorAccumulator.quantize(r & 0xff, g & 0xff, b & 0xff);
            ColorAccumulator[] found = {null};//ColorAccumulator

            // Pixels sharing the upper six bits per channel merge into one accumulator, whose
            // average later becomes the palette entry.
            if (this.ColorMap.tryGetValue(key, found)) {
                ColorAccumulator ca = found[0];
                ca.addArgb(a & 0xff, r & 0xff, g & 0xff, b & 0xff);
            } else {
                this.ColorMap.add(key, new ColorAccumulator(a & 0xff, r & 0xff, g & 0xff, b & 0xff));
            }

        }
    }

    @Override
    public Buffer findPalette(int maxColors) {
        GenericList2<ColorAccumulator> list = new GenericList2<ColorAccumulator>();
        Iterator<ColorAccumulator> valueIterator = this.ColorMap.getValues().getEnumerator();
        try {
            while (valueIterator.hasNext()) {
                ColorAccumulator next = valueIterator.next();
                list.addItem(next);
            }

        } finally {
            if (NumberUtil.is(valueIterator, CloseableIterator.class)) {
                ((CloseableIterator) valueIterator).dispose();
            }
        }

        // Natural order puts the buckets with the most pixels first, as ColorAccumulator.compareTo
        // defines it.
        list.sortNatural();
        GenericList2<Color2> temp = new GenericList2<Color2>();
        int max = maxColors;
        // For a 256-color request only 252 distinct entries are taken, leaving at least four slots
        // for the padding loop below.
        if (maxColors == 256) {
            max = maxColors - 4;
        }

        Iterator<ColorAccumulator> sortedIterator = list.getEnumerator();
        try {
            while (sortedIterator.hasNext()) {
                ColorAccumulator accumulator = sortedIterator.next();
                if (temp.size() < max) {
                    temp.addItem(accumulator.toColor().copy());
                } else {
                    break;
                }
            }
        } finally {
            if (NumberUtil.is(sortedIterator, CloseableIterator.class)) {
                ((CloseableIterator) sortedIterator).dispose();
            }
        }
        // Pads to exactly maxColors with copies of the first, most frequent color, which needs at
        // least one collected pixel. Example: 3 buckets and maxColors 8 give 3 colors plus 5
        // copies.
        while (temp.size() < maxColors) {
            temp.addItem(temp.getAt(0).copy());
        }

        return new Palette(temp.toArray(new Color2[0]), false);
    }


}
