/*
 * Serializes a gradient Brush2 block, reads it back through KeyedDescriptorResourceLoader, and
 * compares the result field by field and byte by byte. write renders a block into a fresh
 * ImageStream, so the original and the read-back block go through the same serializer.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ColorSettings;
import com.aspose.python.pdf.internal.imaging.internal.effects2.EffectSettings;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientStop;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KeyedDescriptorResourceLoaderTest {
    private static byte[] write(Brush2 block) {
        ImageStream buffer = new ImageStream();
        block.writeData(new OffsetStream(buffer), 1);
        return buffer.toArray();
    }

    @Test
    void gradientFillBlockReadsBackAsWritten() {
        Brush2 block = new Brush2();
        block.setAngle(45);
        block.setType(1);
        block.setScale(150);
        block.setReverse(true);
        // The two colour entries differ in midpoint (50 and 40) and the stops differ in value (100
        // and 30). The checks on the second entries therefore catch swapped or repeated reads.
        block.setColors(new ColorSettings[] {
            new EffectSettings(Color2.fromArgb(255, 255, 0, 0), 0, 50, 2),
            new EffectSettings(Color2.fromArgb(255, 0, 0, 255), 4096, 40, 2)
        });
        block.setStops(new GradientStop[] {new GradientStop(100, 0, 50), new GradientStop(30, 4096, 50)});
        byte[] bytes = write(block);

        KeyedDescriptorResourceLoader loader = new KeyedDescriptorResourceLoader();
        OffsetStream input = new OffsetStream(new ImageStream(bytes));
        assertTrue(loader.isMatch(input, 1));
        // isMatch uses the same stream, so the stream is sought back before read.
        input.seek(0, 0);
        Brush2 read = (Brush2) loader.read(input, 1);

        assertEquals(45, read.getAngle());
        assertEquals(150, read.getScale());
        assertTrue(read.isReverse());
        assertEquals(40, read.getColors()[1].getMidpoint());
        assertEquals(30, read.getStops()[1].getValue());
        // Rewriting the read block must give the same bytes. This also covers fields not asserted
        // one by one, such as the type and the first colour.
        assertArrayEquals(bytes, write(read));
    }
}
