/*
 * Fills one path made of two separate rectangles on a metafile image, then checks that both
 * rectangles are painted red and that the gap between them stays unpainted.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class MetafileGraphicsTest {

    @Test
    public void fillPathFillsEachFigure() {
        MetafileImage metafile = new MetafileImage(100, 100, true, (ByteStream) null);
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(new RectF(10, 10, 20, 80));
        path.addRectangle(new RectF(60, 10, 20, 80));
        Graphics2.fromImage(metafile).fillPath(new SolidBrush(Color2.fromArgb(255, 255, 0, 0)), path);

        BufferedImage image = (BufferedImage) metafile.getFrame().getImage();
        assertEquals(0xFFFF0000, image.getRGB(20, 50));
        assertEquals(0xFFFF0000, image.getRGB(70, 50));
        // 0 is fully transparent black, so the frame starts transparent and the gap between x 30
        // and x 60 was not filled.
        assertEquals(0, image.getRGB(45, 50));
    }
}
