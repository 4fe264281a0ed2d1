/*
 * Works out where each section of a TGA file for a RasterImage would start, and checks that each
 * section's data has the size its header fields promise. write first requires header and pixel
 * data. It then passes one running offset, which starts at 18 for the header, through the layout
 * steps in file order: image ID, color map and image data. When a metadata block exists, the
 * developer area, extension area and footer follow. Each step throws FormatException on a size
 * mismatch, stores the section's start offset on the image's objects, and advances the offset,
 * wrapping at 32 bits. The bytes per pixel found for the image data is reused for the
 * postage-stamp check, so the steps must run in this order.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;
import com.aspose.python.pdf.internal.imaging.internal.developer.DeveloperArea;
import com.aspose.python.pdf.internal.imaging.internal.developer.DeveloperEntry;
import com.aspose.python.pdf.internal.imaging.internal.extension.ExtensionArea;
import com.aspose.python.pdf.internal.imaging.internal.extension.PostageStampImage;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageMetadataEntry;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Comparer;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LongCompare;
import com.aspose.python.pdf.internal.imaging.internal.tga.ImageSpec;
import com.aspose.python.pdf.internal.imaging.internal.tga.TgaHeader;
import com.aspose.python.pdf.internal.raster.RasterImage;

public class TgaWriter {
    
    public final void write(RasterImage image) {
        if (image.getHeaderData() == null) {
            throw new FormatException("Header is null.");
        }
        
        if (image.getPixelData() == null) {
            throw new FormatException("Image or Color Map Data is null.");
        }
        
        // The offset is a one-element array so that each helper can advance the same running value
        // in place.
        long[] offset = {18};  //Header Size
        int bytesPerPixel = 0;
        
        layoutImageId(image, offset);
        layoutColorMap(image, offset);
        // This is an out-parameter filled by layoutImageData. It stays 0 when the color type is 0,
        // because that method returns before setting it.
        int[] bytesPerPixelOut = {0};
        layoutImageData(image, offset, bytesPerPixelOut);
        bytesPerPixel = bytesPerPixelOut[0];
        
        // Without a metadata block the layout ends after the image data, with no developer area,
        // extension area or footer.
        if (image.getMetadataBlock() != null) {
            layoutDeveloperArea(image, offset);
            writeExtensionArea(image, offset, bytesPerPixel);
            layoutFooter(image, offset);
        }
    }
    
    /**
     * Lays out only the color-correction table, which is the last table placed after the extension
     * area. A missing table gets offset 0 and takes no space.
     */
    private static void layoutExtensionArea(RasterImage image, long[] offset) {
        ExtensionArea extension = image.getTagSet();
        if (extension.getColorCorrectionTable() == null) {
            extension.setColorCorrectionOffset(0L);
            return;
        }
        
        // The table must be exactly 1024 bytes, which is 256 entries of 4 bytes.
        if (extension.getColorCorrectionTable().length != 256 * 4) {
            throw new FormatException("ExtensionArea.ColorCorrectionTable.Length should be 256 * 4 (bytes).");
        }
        
        extension.setColorCorrectionOffset(offset[0]);
        // The offset advances by twice the array length, so a 1024-byte table reserves 2048 bytes.
        // Masking keeps the sum an unsigned 32-bit value that wraps on overflow.
        offset[0] = (offset[0] & 0xffffffffL) + (extension.getColorCorrectionTable().length * 2 & 0xffffffffL) & 0xffffffffL;
    }
    
    /**
     * Color-map data is only laid out when the header reports isCompressed. In that case the
     * palette count must be nonzero and the first data array must hold exactly one entry per
     * palette slot.
     */
    private static void layoutColorMap(RasterImage image, long[] offset) {
        if (!image.getHeaderData().isCompressed()) {
            return;
        }
        
        if (image.getHeaderData().getImageHeader() == null) {
            throw new FormatException("Header.ColorMapSpecification is null");
        }
        
        if (image.getHeaderData().getImageHeader().getPaletteCount() == 0) {
            throw new FormatException("Header.ColorMapSpecification.ColorMapLength is 0");
        }
        
        if (image.getPixelData().getDataFirst() == null) {
            throw new FormatException("ImageOrColorMapData.ColorMapData is null");
        }
        
        // Bits per entry are read as an unsigned byte and rounded up to whole bytes, so 15 bits
        // gives 2 and 24 bits gives 3.
        int bytesPerPixel = TypeChecks.castToInt(MathUtils.ceiling((image.getHeaderData().getImageHeader().getBitsPerPixel() & 0xFF) / 8.0));
        // The palette count is read as unsigned 16-bit. For example, 256 entries of 24 bits need
        // exactly 768 bytes.
        if ((image.getHeaderData().getImageHeader().getPaletteCount() & 0xffff) * bytesPerPixel != image.getPixelData().getDataFirst().length) {
            throw new FormatException("ImageOrColorMapData.ColorMapData.Length has wrong size!");
        }
        
        offset[0] = (offset[0] & 0xffffffffL) + (image.getPixelData().getDataFirst().length & 0xffffffffL) & 0xffffffffL;
    }
    
    /**
     * Drops null or empty entries, sorts the rest by tag and rejects repeated tags. It then places
     * each entry's data block back to back, followed by the directory, whose start becomes the
     * developer area offset.
     */
    private static void layoutDeveloperArea(RasterImage image, long[] offset) {
        DeveloperArea developerArea = image.getColorProfile();
        if (developerArea != null) {
            int count = developerArea.getEntryCount();
            for (int i = 0; i < count; i++) {
                DeveloperEntry entry = developerArea.getEntry(i);
                if (entry == null || entry.getDataSize() <= 0) {
                    // After a removal, both count and i step back so that the entry shifted into
                    // slot i is still checked.
                    developerArea.getEntries().removeAt(i);
                    count--;
                    i--;
                }
            }
            if (developerArea.getEntryCount() <= 0) {
                image.getMetadataBlock().setDeveloperAreaOffset(0L);
            }
            if (developerArea.getEntryCount() > 1) {
                developerArea.getEntries().sort(new Comparer<DeveloperEntry>() {
                    @Override
                    public int compare(DeveloperEntry x, DeveloperEntry y) {
                        return LongCompare.compare(x.getTag(), y.getTag());
                    }
                });
                // Sorting puts equal tags next to each other, so one pass over neighbouring pairs
                // finds any duplicate.
                for (int i = 0; i < developerArea.getEntryCount() - 1; i++) {
                    if (developerArea.getEntry(i).getTag() == developerArea.getEntry(i + 1).getTag()) {
                        throw new FormatException("DeveloperArea has duplicate entry tags.");
                    }
                }
            }
            for (int i = 0; i < developerArea.getEntryCount(); i++) {
                DeveloperEntry entry = developerArea.getEntry(i);
                entry.setDataOffset(offset[0]);
                offset[0] = (offset[0] & 0xffffffffL) + (entry.getDataSize() & 0xffffffffL) & 0xffffffffL;
            }
            // The developer area offset points past all the data blocks, at the directory.
            image.getMetadataBlock().setDeveloperAreaOffset(offset[0]);
            // The directory takes 10 bytes per entry plus 2, so three entries reserve 32 bytes.
            offset[0] = (offset[0] & 0xffffffffL) + (developerArea.getEntryCount() * 10 + 2 & 0xffffffffL) & 0xffffffffL;
        } else {
            image.getMetadataBlock().setDeveloperAreaOffset(0L);
        }
    }
    
    /**
     * Color type 0 means there is no image data: the offset is left unchanged and bytes per pixel
     * stays 0.
     */
    private static void layoutImageData(RasterImage image, long[] offset, int[] bytesPerPixel) {
        byte colorType = image.getColorType();
        if (colorType == 0) {
            return;
        }
        
        ImageSpec imageSpecification = image.getHeaderData().getImageSpec();
        if (imageSpecification == null) {
            throw new FormatException("Header.ImageSpec is null.");
        }
        
        if (imageSpecification.getWidth() == 0 || imageSpecification.getHeight() == 0) {
            throw new FormatException("Header.ImageSpec.ImageWidth or Header.ImageSpec.ImageHeight is 0.");
        }
        
        byte[] rawImageData = image.getPixelData().getDataSecond();
        if (rawImageData == null) {
            throw new FormatException("ImageOrColorMapData.ImageData is null.");
        }
        
        // Pixel depth is read as an unsigned byte and rounded up, so 24 bits gives 3 and 15 bits
        // gives 2.
        bytesPerPixel[0] = TypeChecks.castToInt(MathUtils.ceiling((imageSpecification.getPixelDepth() & 0xff) / 8.0));
        // The raw data must fill the image exactly. For example, 100 x 50 pixels at 3 bytes need
        // 15000 bytes.
        int maxSize = image.getWidth() * image.getHeight() * bytesPerPixel[0];
        if (maxSize != rawImageData.length) {
            throw new FormatException("ImageOrColorMapData.ImageData.Length has wrong size.");
        }
        
        // image types 9 to 11 are run-length encoded
        if (colorType >= 9 && colorType <= 11) {
            // For these types the data is encoded here so that the offset can advance by the
            // encoded length rather than the raw length. A null result is treated as an encoding
            // failure.
            byte[] encodedData = RleCodec.encodeRle(rawImageData, image.getWidth(), image.getHeight());
            if (encodedData == null) {
                throw new FormatException("RLE Compression error. Check Image Data size.");
            }
            offset[0] = (offset[0] & 0xffffffffL) + (encodedData.length & 0xffffffffL) & 0xffffffffL;
            return;
        }
        
        offset[0] = (offset[0] & 0xffffffffL) + (rawImageData.length & 0xffffffffL) & 0xffffffffL;
    }
    
    /**
     Lays out the extension area and the tables it references.
     */
    private static void writeExtensionArea(RasterImage image, long[] offset, int bytesPerPixel) {
        // A missing extension area gets offset 0. Its scan-line table, postage stamp and
        // color-correction table are then not laid out at all.
        ExtensionArea extensionArea = image.getTagSet();
        if (extensionArea == null) {
            image.getMetadataBlock().setExtensionAreaOffset(0L);
            return;
        }
        
        // The base size is 495 bytes, and any developer data adds its length in 16-bit arithmetic.
        // For example, 10 bytes of developer data give 505.
        extensionArea.setSize(495);
        byte[] developerData = extensionArea.getDeveloperData();
        if (developerData != null) {
            extensionArea.setSize((extensionArea.getSize() & 0xffff) + (developerData.length & 0xffff) & 0xffff);
        }
        
        // Leaves a creation date in place when set, and otherwise fills in DateTime.MinValue so
        // that the field always holds a value.
        if (!extensionArea.getCreationDate().hasValue()) {
            extensionArea.setCreationDate(new Nullable<DateTime>(DateTime.MinValue));
        }
        
        // The extension block starts here, and its three tables follow it in this order.
        image.getMetadataBlock().setExtensionAreaOffset(offset[0]);
        offset[0] = (offset[0] & 0xffffffffL) + (extensionArea.getSize() & 0xffff) & 0xffffffffL;
        layoutScanLineTable(image, offset);
        layoutPostageStamp(image, offset, bytesPerPixel);
        layoutExtensionArea(image, offset);
    }
    
    private static void layoutFooter(RasterImage image, long[] offset) {
        // The footer must be exactly 26 bytes. The check throws if the footer bytes are null.
        if (image.getMetadataBlock().getFooterBytes().length != 26) {
            throw new FormatException("Footer.Length is wrong.");
        }
        
        offset[0] = (offset[0] & 0xffffffffL) + 26L & 0xffffffffL;
    }
    
    /**
     * The ID length is the name's character count, capped at 255, or at 254 when hasNameData is
     * true. A 300-character name therefore gives 255 or 254.
     */
    private static void layoutImageId(RasterImage image, long[] offset) {
        ImageMetadataEntry pixelData = image.getPixelData();
        String imageIdData = pixelData.getName();
        if (imageIdData != null) {
            final int maxSize = 255;
            int shouldSub = pixelData.hasNameData() ? 1 : 0;
            TgaHeader header = image.getHeaderData();
            // A length of 255 is stored as the signed byte -1, so the next line masks with 0xff to
            // read it back as 255.
            header.setIdLength((byte) MathUtils.min(imageIdData.length(), maxSize - shouldSub));
            offset[0] = (offset[0] & 0xffffffffL) + (header.getIdLength() & 0xff) & 0xffffffffL;
            return;
        }
        
        // Without a name there is no ID field, and the offset does not move.
        image.getHeaderData().setIdLength((byte) 0);
    }
    
    private static void layoutPostageStamp(RasterImage image, long[] offset, int bytesPerPixel) {
        ExtensionArea extension = image.getTagSet();
        PostageStampImage postageStampImage = extension.getPostageStamp();
        if (postageStampImage == null) {
            extension.setPostageStampOffset(0L);
            return;
        }
        
        if (postageStampImage.getWidth() == 0 || postageStampImage.getHeight() == 0) {
            throw new FormatException("ExtensionArea.PostageStampImage Width or Height is equal 0.");
        }
        
        byte[] postageStampData = postageStampImage.getData();
        if (postageStampData == null) {
            throw new FormatException("ExtensionArea.PostageStampImage.Data is null.");
        }
        
        // Stamp width and height are read as unsigned bytes. For example, a 64 x 64 stamp at 3
        // bytes per pixel needs 12288 bytes.
        int maxSize = (postageStampImage.getWidth() & 0xff) * (postageStampImage.getHeight() & 0xff) * bytesPerPixel;
        // When the color type is 0, bytes per pixel is 0, so the size check is skipped and any
        // data length is accepted.
        if (image.getColorType() != 0 && postageStampData.length != maxSize) {
            throw new FormatException("ExtensionArea.PostageStampImage.Data.Length is wrong.");
        }
        
        extension.setPostageStampOffset(offset[0]);
        offset[0] = (offset[0] & 0xffffffffL) + (postageStampData.length & 0xffffffffL) & 0xffffffffL;
    }
    
    private static void layoutScanLineTable(RasterImage image, long[] offset) {
        ExtensionArea extension = image.getTagSet();
        long[] scanLineTable = extension.getScanLineTable();
        if (scanLineTable == null) {
            extension.setScanLineOffset(0L);
            return;
        }
        
        // The table needs one entry per image row.
        if (scanLineTable.length != image.getHeight()) {
            throw new FormatException("ExtensionArea.ScanLineTable.Length does not equals Height.");
        }
        
        extension.setScanLineOffset(offset[0]);
        // Each entry takes 4 bytes, so a 480-row image reserves 1920 bytes.
        offset[0] = (offset[0] & 0xffffffffL) + (scanLineTable.length * 4 & 0xffffffffL) & 0xffffffffL;
    }
}
