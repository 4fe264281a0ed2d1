/*
 * Static helpers that prepare palette data for PSD images. createPaletteData turns any
 * ColorPalette3 into a PsdPalette; it reuses stored bytes when they already have an accepted size
 * and otherwise builds 768 planar bytes from the ARGB entries. buildPaletteWithTransparency
 * rewrites a record list so that it keeps at most one TransparencyIndexRecord, taken from the
 * palette. PsdImageCreator calls createPaletteData first and passes the result to
 * buildPaletteWithTransparency.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdPalette;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdPalette;
import com.aspose.python.pdf.internal.imaging.internal.records2.TransparencyIndexRecord;

public final class PsdPaletteUtils {
    /**
     * Size of a full planar palette: 256 red, 256 green and 256 blue bytes, 768 in all.
     */
    static final int PALETTE_RGB_SIZE = 0x300;
    /**
     * Stride between the color planes: green starts at index 256 and blue at 512.
     */
    static final int PALETTE_ENTRY_LIMIT = 0x100;

    /**
     * Copies the layers in order, dropping every TransparencyIndexRecord, then appends one new record
     * only for a PsdPalette with transparency. Null layers give an empty list.
     */
    public static ObjectList<LayoutRecord> buildPaletteWithTransparency(LayoutRecord[] layers, ColorPalette3 imagePalette, int version) {
        ObjectList<LayoutRecord> resultLayers = new ObjectList<LayoutRecord>();
        if (layers != null) {
            for (LayoutRecord record : layers) {
                if (!com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(record, TransparencyIndexRecord.class)) {
                    resultLayers.addItem(record);
                }
            }
        }

        PsdPalette palette = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(imagePalette, PsdPalette.class);
        if (palette != null && palette.hasTransparency()) {
            // The version check is reached only when a transparent PsdPalette is present, so
            // version 5 with an opaque palette passes.
            if (version < 6) {
                throw new ArgumentException("To support transparency for indexed images at least psd 6.0 version is required.", "version");
            }

            TransparencyIndexRecord transparencyRecord = new TransparencyIndexRecord();
            // The transparent index is narrowed to short before it is stored in the record.
            transparencyRecord.setIndex((short) palette.getTransparentIndex());
            resultLayers.addItem(transparencyRecord);
        }

        return resultLayers;
    }

    /**
     * Always returns a new PsdPalette. A null input gives three zero bytes with the compact flag
     * off, and a transparent index is carried over only when the input is itself a PsdPalette.
     */
    public static PsdPalette createPaletteData(ColorPalette3 colorPalette) {
        byte[] paletteBytes;
        boolean compactPalette;
        PsdPalette palette = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(colorPalette, PsdPalette.class);
        if (colorPalette != null) {
            // Stored bytes are reused only when they are exactly 768 long, or shorter for a
            // compact palette. A 300-byte palette that is not compact is rebuilt instead.
            if (palette != null && palette.getData() != null && (palette.getDataLength() == PALETTE_RGB_SIZE || palette.isCompactPalette() && palette.getDataLength() < PALETTE_RGB_SIZE)) {
                paletteBytes = palette.getData();
            }
            else {
                // planar layout: all red values, then all green values, then all blue values
                paletteBytes = new byte[PALETTE_RGB_SIZE];
                int[] argb32 = colorPalette.getArgb32Entries();
                int blueCanalIdx = PALETTE_ENTRY_LIMIT * 2;
                // Entry i writes indexes i, i + 256 and i + 512, so the loop expects at most 256
                // entries; with fewer entries the remaining bytes stay zero.
                for (int i = 0; i < argb32.length; i++) {
                    int entry = argb32[i];
                    // Alpha in the top byte is dropped: 0x80FF4020 gives red 0xFF, green 0x40 and
                    // blue 0x20.
                    byte red = (byte)(entry >> 16 & 0xFF);
                    byte green = (byte)(entry >> 8 & 0xFF);
                    byte blue = (byte)(entry & 0xFF);
                    paletteBytes[i] = red;
                    paletteBytes[i + PALETTE_ENTRY_LIMIT] = green;
                    paletteBytes[i + blueCanalIdx] = blue;
                }
            }

            // The compact flag is read from the input whether its bytes were reused or rebuilt.
            compactPalette = colorPalette.isCompactPalette();
        }
        else {
            paletteBytes = new byte[] { 0, 0, 0 };
            compactPalette = false;
        }

        PsdPalette retPalette;
        // palette is the input cast to PsdPalette, so an ordinary ColorPalette3 never keeps a
        // transparent index.
        if (palette != null && palette.hasTransparency()) {
            retPalette = new PsdPalette(paletteBytes, palette.getTransparentIndex(), compactPalette);
        }
        else {
            retPalette = new PsdPalette(paletteBytes, compactPalette);
        }

        return retPalette;
    }

    private PsdPaletteUtils() {
    }
}
