/*
 * Builds images of several kinds and layouts, places them on a new document, and checks what comes
 * back after a save and reopen. The sources are PNG and JPEG pictures, gray PNGs, an Adobe CMYK
 * JPEG, a two-frame TIFF file, a TIFF stream, fixed-size PNGs and an SVG. The helpers write and
 * cmykJpeg make the input bytes or files, and DocumentTest.saveAndOpen does the round trip.
 * ImagePlacementAbsorber then reports each placed image with its pixel size, raw colour space and
 * page rectangle. Every test builds its own document and files, under a JUnit temporary directory
 * where it needs one.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller puts a PNG and a JPEG on a new page, saves, and reads the images back with the absorber. */
public class ImageTest {
    /**
     * Writes a width by height RGB picture into dir as in.<format> and returns its path; a second
     * call with the same format in one directory overwrites the earlier file.
     */
    static String write(Path dir, String format, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red rises with x and green with y, with blue fixed at 0x40, so pixels differ
                // across the picture; for width 40, x 20 gives red 20 * 255 / 40 = 127.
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
        // The PNG is added before the JPEG, and the size table below relies on that order.
        for (String file : new String[]{write(dir, "png", 40, 30), write(dir, "jpg", 64, 48)}) {
            Image image = new Image();
            image.setFile(file);
            page.getParagraphs().add(image);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);

        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        // Reads the saved bytes into a fresh Document, so only what was written to the file is
        // seen; page numbers start at 1.
        new Document(new ByteArrayInputStream(out.toByteArray())).getPages().get_Item(1).accept(absorber);
        // Expects one placement for each added image, so neither image may be dropped or drawn
        // twice.
        assertEquals(2, absorber.getImagePlacements().size());
        int[][] sizes = {{40, 30}, {64, 48}};
        int i = 0;
        // The placements are expected in the order the images were added, so index i pairs each
        // one with its source size.
        for (ImagePlacement placement : absorber.getImagePlacements()) {
            assertEquals(sizes[i][0], placement.getImage().getWidth());
            assertEquals(sizes[i][1], placement.getImage().getHeight());
            // The placed rectangle is as wide in page units as the image is in pixels, which pins
            // the default scale at one unit per pixel.
            assertEquals(sizes[i][0], placement.getRectangle().getWidth(), 1e-6);
            ByteArrayOutputStream extracted = new ByteArrayOutputStream();
            // save with no type argument must still produce bytes that ImageIO can decode, and the
            // decoded height is checked against the source.
            placement.getImage().save(extracted);
            BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(extracted.toByteArray()));
            assertEquals(sizes[i][1], decoded.getHeight());
            i++;
        }
    }

    /** An Adobe CMYK JPEG (its inks stored inverted) of solid yellow. */
    static byte[] cmykJpeg() throws IOException {
        // A 16 by 8 raster with four interleaved byte bands and no colour model, so the JPEG
        // writer is handed the four samples with no colour conversion.
        WritableRaster raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, 16, 8, 4, null);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 16; x++) {
                // With inverted inks, solid yellow (cyan 0, magenta 0, yellow full, black 0) is
                // stored as 255, 255, 0, 255.
                raster.setPixel(x, y, new int[]{255, 255, 0, 255});
            }
        }
        javax.imageio.ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.setOutput(ImageIO.createImageOutputStream(out));
        writer.write(null, new javax.imageio.IIOImage(raster, null, null), null);
        writer.dispose();
        byte[] coded = out.toByteArray();
        // The bytes form the Adobe marker segment that tells readers the samples are CMYK with
        // inverted inks.
        byte[] adobe = {(byte) 0xFF, (byte) 0xEE, 0, 14, 'A', 'd', 'o', 'b', 'e', 0, 100, 0, 0, 0, 0, 0};
        ByteArrayOutputStream marked = new ByteArrayOutputStream();
        // The marker is spliced in right after the first two bytes of the coded stream, and the
        // rest of the writer's output follows unchanged.
        marked.write(coded, 0, 2);
        marked.write(adobe);
        marked.write(coded, 2, coded.length - 2);
        return marked.toByteArray();
    }

    @Test
    void grayPngsAndCmykJpegsKeepTheirColours(@TempDir Path dir) throws IOException {
        // A gray model with a non-premultiplied 8-bit alpha channel, for the third gray layout.
        ColorModel grayAlpha = new ComponentColorModel(java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_GRAY),
                true, false, java.awt.Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        // Three gray layouts: 8-bit gray, 16-bit gray, and 8-bit gray with alpha.
        BufferedImage[] grays = {new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY),
                new BufferedImage(8, 8, BufferedImage.TYPE_USHORT_GRAY),
                new BufferedImage(grayAlpha, grayAlpha.createCompatibleWritableRaster(8, 8), false, null)};
        Document document = new Document();
        Page page = document.getPages().add();
        for (BufferedImage gray : grays) {
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    // The 16-bit image gets 128 * 257 = 32896 (0x8080), whose high byte is 0x80,
                    // so every layout should decode to the same 0x808080.
                    gray.getRaster().setSample(x, y, 0, gray.getColorModel().getComponentSize(0) == 16 ? 128 * 257 : 128);
                    if (gray.getColorModel().hasAlpha()) {
                        // Band 1 is alpha, set fully opaque so that transparency cannot change the
                        // colour read back.
                        gray.getRaster().setSample(x, y, 1, 255);
                    }
                }
            }
            // The paragraph count (0, 1, 2) goes into the name, so each gray image gets its own
            // file.
            File file = dir.resolve("gray" + page.getParagraphs().getCount() + ".png").toFile();
            ImageIO.write(gray, "png", file);
            Image image = new Image();
            image.setFile(file.getPath());
            page.getParagraphs().add(image);
        }
        Image cmyk = new Image();
        // The same CMYK JPEG goes in twice, once as a paragraph image from a stream and once as an
        // image stamp.
        cmyk.setImageStream(new ByteArrayInputStream(cmykJpeg()));
        page.getParagraphs().add(cmyk);
        page.addStamp(new ImageStamp(new ByteArrayInputStream(cmykJpeg())));

        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        DocumentTest.saveAndOpen(document).getPages().get_Item(1).accept(absorber);
        // Three gray images, the CMYK paragraph image and the stamp give five placements.
        assertEquals(5, absorber.getImagePlacements().size());
        for (ImagePlacement placement : absorber.getImagePlacements()) {
            ByteArrayOutputStream extracted = new ByteArrayOutputStream();
            placement.getImage().save(extracted);
            // Samples pixel (2, 2), inside every image, from the decoded copy with alpha masked
            // off.
            int rgb = ImageIO.read(new ByteArrayInputStream(extracted.toByteArray())).getRGB(2, 2) & 0xFFFFFF;
            String space = placement.getImage().getRawParameters().getColorSpace();
            // The raw colour space decides the check: gray images must keep DeviceGray and decode
            // to exact mid-gray, and every other image must have stayed DeviceCMYK.
            if (space.equals("DeviceGray")) {
                assertEquals(0x808080, rgb);
            } else {
                assertEquals("DeviceCMYK", space);
                // Yellow in RGB: red and green above 240, blue below 16, with tolerance for the
                // CMYK-to-RGB conversion.
                assertTrue((rgb >> 16) > 240 && (rgb >> 8 & 0xFF) > 240 && (rgb & 0xFF) < 16, Integer.toHexString(rgb));
            }
        }
    }

    @Test
    void everyFrameOfATiffIsPlaced(@TempDir Path dir) throws IOException {
        File file = dir.resolve("frames.tif").toFile();
        javax.imageio.ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        try (javax.imageio.stream.ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            javax.imageio.ImageWriteParam param = writer.getDefaultWriteParam();
            // Explicit LZW compression is chosen for both frames through one shared write
            // parameter.
            param.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionType("LZW");
            // Opens a multi-frame sequence, then writes two blank frames 40 and 60 wide, both 30
            // high.
            writer.prepareWriteSequence(null);
            for (int width : new int[]{40, 60}) {
                writer.writeToSequence(new javax.imageio.IIOImage(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), null, null), param);
            }
            writer.endWriteSequence();
        }
        writer.dispose();
        Document document = new Document();
        Image image = new Image();
        image.setFile(file.getPath());
        document.getPages().add().getParagraphs().add(image);

        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        DocumentTest.saveAndOpen(document).getPages().get_Item(1).accept(absorber);
        // Each TIFF frame must become its own placement.
        assertEquals(2, absorber.getImagePlacements().size());
        int width = 40;
        // The frames are expected in file order, so the expected width starts at 40 and grows by
        // 20 for each placement.
        for (ImagePlacement placement : absorber.getImagePlacements()) {
            assertEquals(width, placement.getImage().getWidth());
            assertEquals(width, placement.getRectangle().getWidth(), 1e-6);
            assertEquals(30, placement.getRectangle().getHeight(), 1e-6);
            width += 20;
        }
    }

    @Test
    void aSingleFrameTiffGivenAsAStreamIsPlacedAndKept() throws IOException {
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        // A single 50 by 20 frame is written to memory and handed over as a stream, not as a file.
        ImageIO.write(new BufferedImage(50, 20, BufferedImage.TYPE_INT_RGB), "tiff", tiff);
        Image image = new Image();
        image.setImageStream(new ByteArrayInputStream(tiff.toByteArray()));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(image);

        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        DocumentTest.saveAndOpen(document).getPages().get_Item(1).accept(absorber);
        assertEquals(1, absorber.getImagePlacements().size());
        assertEquals(50, absorber.getImagePlacements().get_Item(1).getImage().getWidth());
        // After the save has read the stream, the Image still reports its bitmap height of 20.
        assertEquals(20, image.getBitmapSize().getHeight(), 1e-6);
    }

    @Test
    void fixedSizesGiveTheImagesSize(@TempDir Path dir) throws IOException {
        String file = write(dir, "png", 160, 100);
        // Each row is fixed width, fixed height, expected width, expected height, where 0 leaves a
        // side unfixed; for the 160 by 100 source, width 320 gives height 320 * 100 / 160 = 200,
        // and height 50 gives width 50 * 160 / 100 = 80, while fixing both sides keeps 100 by 50.
        double[][] sizes = {{320, 0, 320, 200}, {0, 50, 80, 50}, {100, 50, 100, 50}};
        Document document = new Document();
        Page page = document.getPages().add();
        for (double[] size : sizes) {
            Image image = new Image();
            image.setFile(file);
            image.setFixWidth(size[0]);
            image.setFixHeight(size[1]);
            page.getParagraphs().add(image);
        }
        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        DocumentTest.saveAndOpen(document).getPages().get_Item(1).accept(absorber);
        int i = 0;
        for (ImagePlacement placement : absorber.getImagePlacements()) {
            // All three images are expected at the same left edge, x 90.
            assertEquals(90, placement.getRectangle().getLLX(), 1e-6);
            assertEquals(sizes[i][2], placement.getRectangle().getWidth(), 1e-6);
            assertEquals(sizes[i][3], placement.getRectangle().getHeight(), 1e-6);
            i++;
        }
        // Guards against the loop passing with fewer than three placements.
        assertEquals(3, i);
    }

    @Test
    void anSvgImageIsRefusedNamingWhatIsMissing(@TempDir Path dir) throws IOException {
        File file = dir.resolve("in.svg").toFile();
        java.nio.file.Files.writeString(file.toPath(), "<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'><rect width='5' height='5'/></svg>");
        Image image = new Image();
        // The file type is set to Svg explicitly instead of being taken from the file's contents.
        image.setFileType(ImageFileType.Svg);
        image.setFile(file.getPath());
        Document document = new Document();
        document.getPages().add().getParagraphs().add(image);
        List<Throwable> logged = new ArrayList<>();
        // Listens on the logger named after PageLayoutEngine, and the handler records each
        // record's throwable, null included, so the count below covers every record logged there.
        Logger logger = Logger.getLogger(PageLayoutEngine.class.getName());
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getThrown());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        logger.addHandler(handler);
        try {
            // The save is expected to return normally, so the refusal shows up only as a log
            // record.
            DocumentTest.saveAndOpen(document);
        } finally {
            // The handler is removed in finally so it cannot collect records in later tests.
            logger.removeHandler(handler);
        }
        assertEquals(1, logged.size());
        // Exactly one record is expected, carrying NotSupportedException3 with
        // security.NetworkThrottler in its message.
        assertTrue(logged.get(0) instanceof NotSupportedException3 && logged.get(0).getMessage().contains("security.NetworkThrottler"), "" + logged.get(0));
    }

    /** Two different images of one page's resources are not taken for the same object; an image is the same as itself. */
    @Test
    void twoImagesOfOneDocumentAreNotTheSameObject(@TempDir Path dir) throws IOException {
        Page page = new Document().getPages().add();
        // Images are added straight to the page resources, with no paragraph, and get_Item counts
        // from 1.
        XImageCollection images = page.getResources().getImages();
        images.add(new java.io.FileInputStream(write(dir, "png", 10, 10)));
        images.add(new java.io.FileInputStream(write(dir, "jpg", 12, 12)));
        assertTrue(images.get_Item(1).isTheSameObject(images.get_Item(1)));
        // The PNG and the JPEG are different resources, so comparing one with the other must be
        // false.
        assertFalse(images.get_Item(1).isTheSameObject(images.get_Item(2)));
    }
}
