package com.aspose.python.pdf.internal.pcl.composer;

/**
 * What a PCL command drives when it is applied (PclCommand.apply): the printer's page, cursor,
 * font, raster and pattern state. PclContentComposer and PclPageComposer implement it. Only the
 * members whose values are plain types stand here; those that hand out the composer's state
 * objects (page, cursor, raster, font manager...) are still open.
 */
public interface PclComposer {
    /**
     * Passes bytes through to the output as they are (transparent print data).
     */
    void printData(byte[] data);

    /**
     * One row of raster data, compressed or not, count bytes of it.
     */
    void transferRasterData(byte[] data, int count, boolean compressed);

    /**
     * Begins raster graphics at the given left margin mode.
     */
    void startRaster(int alignment);

    void setRasterEnabled(boolean enabled);

    boolean isPrimaryFont();

    /**
     * Makes the font selection of the primary (true) or secondary font take effect.
     */
    void refreshFont(boolean primary);

    void updateFont(boolean primary);

    void setUnderline(boolean enabled);

    void setPatternTransparent(boolean transparent);

    void setPerforationSkip(boolean enabled);

    void setSelectionMode(boolean enabled);

    /**
     * The print direction, in degrees.
     */
    void setCursorAngle(float angle);

    void setOrientation(int orientation);

    boolean isLandscape();

    void setPaperSource(int paperSource);

    void setDuplexSide(int side);

    void setPaletteId(int paletteId);
}
