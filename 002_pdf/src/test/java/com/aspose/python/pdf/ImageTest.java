package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A caller puts a PNG and a JPEG on a new page, saves, and reads the images back with the absorber. */
public class ImageTest {
    static String write(Path dir, String format, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x40);
            }
        }
        File file = dir.resolve("in." + format).toFile();
        ImageIO.write(image, format, file);
        return file.getPath();
    }

    @Test
    void addedImagesAreFoundInTheSavedPage(@TempDir Path dir) throws IOException {
        Document document = new Document();
        Page page = document.getPages().add();
        for (String file : new String[]{write(dir, "png", 40, 30), write(dir, "jpg", 64, 48)}) {
            Image image = new Image();
            image.setFile(file);
            page.getParagraphs().add(image);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);

        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        new Document(new ByteArrayInputStream(out.toByteArray())).getPages().get_Item(1).accept(absorber);
        assertEquals(2, absorber.getImagePlacements().size());
        int[][] sizes = {{40, 30}, {64, 48}};
        int i = 0;
        for (ImagePlacement placement : absorber.getImagePlacements()) {
            assertEquals(sizes[i][0], placement.getImage().getWidth());
            assertEquals(sizes[i][1], placement.getImage().getHeight());
            assertEquals(sizes[i][0], placement.getRectangle().getWidth(), 1e-6);
            ByteArrayOutputStream extracted = new ByteArrayOutputStream();
            placement.getImage().save(extracted);
            BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(extracted.toByteArray()));
            assertEquals(sizes[i][1], decoded.getHeight());
            i++;
        }
    }
}
