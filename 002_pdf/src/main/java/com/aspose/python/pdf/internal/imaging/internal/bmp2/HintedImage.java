/*
 * Presents a BufferedImage as a RenderedImage whose pixel coordinates start at a chosen origin
 * instead of zero. It can also expose a RenderingHints object through the property HINTS_OBSERVED.
 * Size, color and sample models, and tile sizes and counts, come straight from the wrapped image;
 * the origin and tile grid offsets come from the stored x and y. Raster requests translate between
 * the two coordinate systems: getTile and getData move the image's rasters to the origin, while
 * getData with a region and copyData first shift into image space. The property name list is built
 * once, in the constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

/**
 * RenderedImage view of a BufferedImage placed at a given origin,
 * optionally exposing rendering hints as a property.
 */
public class HintedImage implements RenderedImage {
    BufferedImage image;
    private int minX;
    private int minY;
    RenderingHints hints;
    /**
     * Names reported by getPropertyNames; computed in the constructor, and null when the image has
     * no properties and no hints are given.
     */
    private String[] propertyNames;

    private HintedImage() {
    }

    public HintedImage(BufferedImage image, int x, int y, RenderingHints hints) {
        minX = x;
        minY = y;
        this.image = image;
        this.hints = hints;

        String[] props = image.getPropertyNames();
        // HINTS_OBSERVED is added only when hints are present and the image does not already list
        // it, so the name never appears twice.
        if (this.hints != null) {
            boolean propFound = false;
            if (props != null) {
                for (int i = 0; i < props.length; i++) {
                    if ("HINTS_OBSERVED".equals(props[i])) {
                        propFound = true;
                        break;
                    }
                }
            }

            if (!propFound) {
                // For example, three image properties give an array of four, with HINTS_OBSERVED
                // last.
                propertyNames = new String[(props != null ? props.length + 1 : 1)];
                if (props != null) {
                    for (int i = 0; i < props.length; i++) {
                        propertyNames[i] = props[i];
                    }
                }

                propertyNames[propertyNames.length - 1] = "HINTS_OBSERVED";
            } else {
                // The image's own array is kept as it is, not copied.
                propertyNames = props;
            }

        } else {
            propertyNames = props;
        }
    }

    public HintedImage(BufferedImage image, int x, int y) {
        this(image, x, y, null);
    }

    @Override
    public Vector getSources() {
        Vector v = new Vector(1);
        v.add(image);
        return v;
    }

    @Override
    public Object getProperty(String name) {
        // HINTS_OBSERVED is answered from the stored hints and never from the image; without hints
        // the result is Image.UndefinedProperty.
        if ("HINTS_OBSERVED".equals(name)) {
            if (hints != null) {
                return hints;
            }
            return Image.UndefinedProperty;
        } else {
            return image.getProperty(name);
        }
    }

    @Override
    public String[] getPropertyNames() {
        return propertyNames;
    }

    @Override
    public ColorModel getColorModel() {
        return image.getColorModel();
    }

    @Override
    public SampleModel getSampleModel() {
        return image.getSampleModel();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getMinX() {
        return minX;
    }

    @Override
    public int getMinY() {
        return minY;
    }

    @Override
    public int getNumXTiles() {
        return image.getNumXTiles();
    }

    @Override
    public int getNumYTiles() {
        return image.getNumYTiles();
    }

    /**
     * Tile indices start at zero; only the pixel grid is offset by minX and minY.
     */
    @Override
    public int getMinTileX() {
        return 0;
    }

    @Override
    public int getMinTileY() {
        return 0;
    }

    @Override
    public int getTileWidth() {
        return image.getTileWidth();
    }

    @Override
    public int getTileHeight() {
        return image.getTileHeight();
    }

    /**
     * The tile grid starts at the origin, so tile (0, 0) covers pixel (minX, minY).
     */
    @Override
    public int getTileGridXOffset() {
        return minX;
    }

    @Override
    public int getTileGridYOffset() {
        return minY;
    }

    @Override
    public Raster getTile(int x, int y) {
        // The image's tile sits at zero-based coordinates; createTranslatedChild moves its minimum
        // corner to (minX, minY).
        return image.getTile(x, y).createTranslatedChild(minX, minY);
    }

    @Override
    public Raster getData() {
        return image.getData().createTranslatedChild(minX, minY);
    }

    @Override
    public Raster getData(Rectangle region) {
        // Converts the requested region into image space. For example, with origin (10, 20) a
        // request at (15, 25) reads image pixels from (5, 5), and the result is moved back to (15,
        // 25).
        Rectangle r = new Rectangle(region.x - minX, region.y - minY, region.width, region.height);
        return image.getData(r).createTranslatedChild(region.x, region.y);
    }

    @Override
    public WritableRaster copyData(WritableRaster raster) {
        if (raster == null) {
            // Without a destination, a full copy is made and translated to the origin.
            return image.copyData(null).createWritableTranslatedChild(minX, minY);
        }
        // A child view of the caller's raster, shifted by the origin, lets the image write in its
        // own coordinates; with origin (10, 20), a raster at (10, 20) is seen as (0, 0). The
        // caller's raster is returned.
        image.copyData(raster.createWritableTranslatedChild(raster.getMinX() - minX, raster.getMinY() - minY));
        return raster;
    }
}
