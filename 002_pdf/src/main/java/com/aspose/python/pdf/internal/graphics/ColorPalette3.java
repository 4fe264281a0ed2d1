package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * The interface for a color palette.
 
 */
public interface ColorPalette3 {
    /**
     * Gets the number of colors in the palette.
     */
    int getEntriesCount();

    /**
     * Gets the color entries in the palette in 0xAARRGGBB form.
     */
    int[] getArgb32Entries();

    /**
     * Gets the color entries in the palette.
     */
    Color2[] getEntries();

    /**
     * Gets a value indicating whether the current palette is compact.
     */
    boolean isCompactPalette();

    /**
     * Gets the nearest color's index.
     
     * @param argb32Color The color.
     * @return The index of a nearest found color in a palette.
     */
    int getNearestColorIndex(int argb32Color);

    /**
     * Gets the nearest color's index.
     
     * @param color
     * @return The index of a nearest found color in a palette.
     */
    int getNearestColorIndex(Color2 color);

    /**
     * Gets the 0xAARRGGBB color by a specific index.
     
     * @param index
     * @return The 0xAARRGGBB color.
     */
    int getArgb32Color(int index);

    /**
     * Gets the @{T:Drawing.Color} color by a specific index.
     
     * @param index
     * @return The @{T:Drawing.Color} color.
     */
    Color2 getColor(int index);
}
