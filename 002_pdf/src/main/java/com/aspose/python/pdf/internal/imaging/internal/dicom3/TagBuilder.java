/*
 * Builds the element list in a single call and returns a new list each time. One fresh UID per
 * call goes into both instance UID tags, and the secondary capture class UID into both class UID
 * tags. The layout decides the sample, photometric and bit tags. The area gives the rows and
 * columns.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom3;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dicom.DicomTags;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The data elements written before the pixel data, in ascending tag order: the file meta
 * information (group 2) and the image pixel description of a secondary capture image. The SOP
 * instance UID is made from a random UUID under the "2.25" root, as DICOM allows.
 */
public final class TagBuilder {
    private static final String SECONDARY_CAPTURE = "1.2.840.10008.5.1.4.1.1.7";

    private TagBuilder() {
    }

    public static ObjectList<TagEntry> build(ImageOptions options, Rectangle2 area, PixelLayout layout, int frameCount) {
        // Created once, so the media storage and SOP instance UIDs match.
        String instanceUid = createUid();
        int bits = layout.getBitsAllocated();
        ObjectList<TagEntry> tags = new ObjectList<TagEntry>();
        tags.add(new TagEntry(DicomTags.fileMetaInformationVersion, new byte[]{0, 1}));
        tags.add(new TagEntry(DicomTags.mediaStorageSopClassUid, SECONDARY_CAPTURE));
        tags.add(new TagEntry(DicomTags.mediaStorageSopInstanceUid, instanceUid));
        // The transfer syntax UID comes from the options, so it follows the encoder choice made
        // for the same options.
        tags.add(new TagEntry(DicomTags.transferSyntaxUid, TransferSyntaxes.getTransferSyntaxUid(options)));
        tags.add(new TagEntry(DicomTags.sopClassUid, SECONDARY_CAPTURE));
        tags.add(new TagEntry(DicomTags.sopInstanceUid, instanceUid));
        tags.add(new TagEntry(DicomTags.samplesPerPixel, Short.valueOf((short) layout.getSamplesPerPixel())));
        tags.add(new TagEntry(DicomTags.photometricInterpretation, layout.getPhotometricInterpretation()));
        // Written only for multi-sample layouts; 0 means interleaved. RGB gets it and gray images
        // do not.
        if (layout.getSamplesPerPixel() > 1) {
            tags.add(new TagEntry(DicomTags.planarConfiguration, Short.valueOf((short) 0)));
        }
        // Written as a decimal string, e.g. 3 frames gives "3", while the other counts are Short
        // values.
        tags.add(new TagEntry(DicomTags.numberOfFrames, Integer.toString(frameCount)));
        // Narrowed to 16 bits: a height of 40000 becomes the short -25536, whose unsigned 16 bits
        // are still 40000.
        tags.add(new TagEntry(DicomTags.numberOfRowsInTheImage, Short.valueOf((short) area.getHeight())));
        tags.add(new TagEntry(DicomTags.numberOfColumnsInTheImage, Short.valueOf((short) area.getWidth())));
        tags.add(new TagEntry(DicomTags.bitsAllocated, Short.valueOf((short) bits)));
        tags.add(new TagEntry(DicomTags.bitsStored, Short.valueOf((short) bits)));
        // Every bit allocated is stored, so the high bit is bits - 1: 16 gives 15, 8 gives 7.
        tags.add(new TagEntry(DicomTags.highBit, Short.valueOf((short) (bits - 1))));
        tags.add(new TagEntry(DicomTags.pixelRepresentation, Short.valueOf((short) 0)));
        return tags;
    }

    private static String createUid() {
        UUID uuid = UUID.randomUUID();
        // The 128 UUID bits as 16 big-endian bytes, most significant half first.
        byte[] bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
        // Signum 1 reads the bytes as unsigned, so the decimal suffix is never negative and has at
        // most 39 digits.
        return "2.25." + new BigInteger(1, bytes).toString();
    }
}
