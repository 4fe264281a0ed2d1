/*
 * Fills a 100-pixel square canvas with a path gradient brush whose path is the square's own
 * outline and whose centre colour is white, then samples pixels along the middle row. The boundary
 * should carry the surround colours and the centre white, while the focus settings reshape the
 * ramp in between.
 */
package com.aspose.python.barcode.internal.paint;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.WeightedItems;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A path gradient brush filled through a Graphics2 canvas: the colour runs from the path's
 * surround colours at the boundary to the centre colour.
 */
class PathGradientTest {
    /**
     * Fills the whole bitmap through a Graphics2 and disposes it before the pixels are read back.
     */
    private static BufferedImage fill(GradientBrush brush) {
        RasterBitmap bmp = new RasterBitmap(100, 100);
        Graphics2 g = Graphics2.fromImage(bmp);
        g.fillRectangle(brush, 0, 0, 100, 100);
        g.dispose();
        return bmp.getBufferedImage();
    }

    private static GradientBrush square() {
        GradientBrush brush = new GradientBrush(new FloatPoint[]{new FloatPoint(0, 0), new FloatPoint(100, 0),
                new FloatPoint(100, 100), new FloatPoint(0, 100)});
        brush.setCenterColor(Color2.getWhite());
        return brush;
    }

    @Test
    void rampsLinearlyFromTheBoundaryToTheCentre() {
        GradientBrush brush = square();
        brush.setColors(new Color2[]{Color2.getBlack()});
        BufferedImage im = fill(brush);
        // With black on the boundary and white at the centre, x = 20 lies 20 of the 50 pixels from
        // the edge to the centre. Blue is therefore 20 / 50 * 255 = 102, within 2.
        assertEquals(0, im.getRGB(0, 50) & 0xff);
        assertEquals(255, im.getRGB(50, 50) & 0xff);
        assertEquals(102, im.getRGB(20, 50) & 0xff, 2);
        assertEquals(im.getRGB(20, 50), im.getRGB(80, 50), "symmetric about the centre");
    }

    @Test
    void surroundColoursMixAlongTheBoundary() {
        GradientBrush brush = square();
        // One colour per corner in path order: both left corners red and both right ones blue.
        // Pixels near x = 0 should lean red and those near x = 100 blue.
        brush.setColors(new Color2[]{Color2.fromArgb(255, 255, 0, 0), Color2.fromArgb(255, 0, 0, 255),
                Color2.fromArgb(255, 0, 0, 255), Color2.fromArgb(255, 255, 0, 0)});
        BufferedImage im = fill(brush);
        int nearRed = im.getRGB(1, 50);
        int nearBlue = im.getRGB(98, 50);
        assertTrue(((nearRed >> 16) & 0xff) > 200 && (nearRed & 0xff) < 40, Integer.toHexString(nearRed));
        assertTrue((nearBlue & 0xff) > 200 && ((nearBlue >> 16) & 0xff) < 40, Integer.toHexString(nearBlue));
    }

    @Test
    void focusScaleReplacesInterpolationColours() {
        WeightedItems colours = new WeightedItems(2);
        colours.setItems(new Color2[]{Color2.fromArgb(255, 255, 0, 0), Color2.fromArgb(255, 0, 0, 255)});
        colours.setWeights(new float[]{0f, 1f});
        GradientBrush expected = square();
        expected.setColors(new Color2[]{Color2.getBlack()});
        expected.setFocusScale(0.5f);
        GradientBrush brush = square();
        brush.setColors(new Color2[]{Color2.getBlack()});
        brush.setInterpolationColors(colours);
        brush.setFocusScale(0.5f);
        // Setting the focus scale is expected to drop the red-to-blue interpolation colours, so
        // the result matches a brush that never had them.
        assertEquals(fill(expected).getRGB(30, 50), fill(brush).getRGB(30, 50));

        expected.setFocusScaleDirect(0.5f);
        // The colours are set again because the earlier setFocusScale call replaced them, so this
        // check covers setFocusScaleDirect on its own.
        brush.setInterpolationColors(colours);
        brush.setFocusScaleDirect(0.5f);
        assertEquals(fill(expected).getRGB(30, 50), fill(brush).getRGB(30, 50));
    }

    @Test
    void focusRegionKeepsTheCentreColourInside() {
        GradientBrush brush = square();
        brush.setColors(new Color2[]{Color2.getBlack()});
        brush.setFocus(new FloatPoint(0.5f, 0.5f));
        BufferedImage im = fill(brush);
        // x = 35 is expected inside the focus region and stays pure white; x = 10, between the
        // region and the edge, is darker.
        assertEquals(255, im.getRGB(35, 50) & 0xff);
        assertTrue((im.getRGB(10, 50) & 0xff) < 200);
    }
}
