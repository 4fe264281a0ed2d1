/*
 * Reads a binary EPS container whose 30-byte header holds six 32-bit values (offset and length for
 * the PostScript, WMF and TIFF sections) and a 16-bit checksum. All sizes and the checksum are
 * validated against the data before any section is copied. The PostScript section is decoded as
 * text and fed line by line through the inherited DSC parser to fill an Eps2Image, and then the
 * WMF and TIFF bytes are attached. toPostScript rebuilds a DSC header from the image fields, and
 * setBinaryParts stores that rebuilt text rather than the original section.
 */
package com.aspose.python.pdf.internal.imaging.internal.eps;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StringReader2;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.dsc.DscParser;
import com.aspose.python.pdf.internal.epsimages.Eps2Image;
import com.aspose.python.pdf.internal.epsimages.EpsImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class EpsBinaryLoader extends EpsLoaderBase {
    /**
     * Four signature bytes, six 4-byte fields at offsets 4 to 27 and a 2-byte checksum at 28 make
     * 30 bytes, so a PostScript offset below this would point into the header.
     */
    private static final long HEADER_SIZE = 30L;
    /**
     * matchesSignature compares these byte for byte with the first four bytes of the input before
     * loadFromBytes is reached.
     */
    public static final byte[] MAGIC = new byte[] { (byte) 197, (byte) 208, (byte) 211, (byte) 198 };

    @Override
    public byte[] getSignature() {
        return MAGIC;
    }

    /**
     * parseDscComment either returns true or throws, so every line is read until readLine gives
     * null. The image is returned only if a "%!" line gave it a non-empty header; otherwise the
     * result is null, and loadFromBytes passes that on.
     */
    public Eps2Image parsePostScript(String postScript, Eps2Image resultImage) {
        StringReader2 reader = new StringReader2(postScript);

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!parseDscComment(line, resultImage)) {
                    break;
                }
            }

            if (!StringHelper.isNullOrEmpty(resultImage.getHeader())) {
                return resultImage;
            }

            return null;
        } finally {
            // The reader is disposed even when a DSC or Photoshop parse error propagates.
            reader.dispose();
        }
    }

    /**
     * Builds the PostScript DSC header of the given EPS image.
     *
     * @return The PostScript DSC header lines.
     */
    public String toPostScript(Eps2Image image) {
        if (image == null) {
            // Clears leftover Photoshop parsing state so the loader can be reused after this
            // exception.
            reset();
            throw new ArgumentNullException("Can't get PostScript string from null EPS binary object");
        }
        
        TextBuilder2 sb = new TextBuilder2();
        // No space is placed after "%!", so a header of "A 1" yields the line "%!A 1", while the
        // other fields get a space after their keyword.
        if (!StringHelper.isNullOrEmpty(image.getHeader())) {
            sb.appendLine(StringHelper.concat(new String[] { PS_HEADER, image.getHeader() }));
        }

        if (!StringHelper.isNullOrEmpty(image.getTitle())) {
            sb.appendLine(StringHelper.concat(new String[] { DSC_TITLE, " ", image.getTitle() }));
        }

        if (!StringHelper.isNullOrEmpty(image.getCreator())) {
            sb.appendLine(StringHelper.concat(new String[] { DSC_CREATOR, " ", image.getCreator() }));
        }

        if (!StringHelper.isNullOrEmpty(image.getCreationDateText())) {
            sb.appendLine(StringHelper.concat(new String[] { DSC_CREATION_DATE, " ",
                    image.getCreationDateText() }));
        }

        // The text is rebuilt from the points and replaces any text kept by parseBoundingBox; for
        // example, min (0,0) and max (612,792) give "%%BoundingBox: 0 0 612 792".
        if (image.getBoundingBoxMax() != null && image.getBoundingBoxMin() != null) {
            image.setBoundingBoxText(StringHelper.format(
                    "{0} {1} {2} {3}",
                    new Object[] { Integer.valueOf(image.getBoundingBoxMin().getX()),
                            Integer.valueOf(image.getBoundingBoxMin().getY()),
                            Integer.valueOf(image.getBoundingBoxMax().getX()),
                            Integer.valueOf(image.getBoundingBoxMax().getY()) }));
            sb.appendLine(StringHelper.concat(new String[] { DSC_BOUNDING_BOX, " ",
                    image.getBoundingBoxText() }));
        }

        if (null != image.getPageCount()) {
            sb.appendLine(StringHelper.concat(new Object[] { DSC_PAGES, " ", image.getPageCount() }));
        }

        // These five section markers are written whatever fields are set, so an image with no
        // fields still yields them.
        sb.appendLine(DSC_END_COMMENTS);
        sb.appendLine(DSC_BEGIN_PROLOG);
        sb.appendLine(DSC_END_PROLOG);
        sb.appendLine(DSC_BEGIN_SETUP);
        sb.appendLine(DSC_END_SETUP);
        if (image.getPageName() != null) {
            sb.appendLine(StringHelper.concat(new Object[] { DSC_PAGE, " ", image.getPageName() }));
        }
        
        return sb.toString();
    }
    
    @Override
    protected EpsImage loadFromBytes(byte[] data) {
        // Clears Photoshop flags from an earlier load, which would otherwise make a begin marker
        // in this data throw as a duplicate.
        reset();
        long psOffset = readPsOffset(data);
        // Offsets and lengths are unsigned 32-bit values; masking keeps them as non-negative longs
        // so the sums below cannot wrap. For example, offset 30 and length 100 require data of at
        // least 130 bytes.
        if ((psOffset & 0xFFFFFFFFL) < HEADER_SIZE) {
            throw new ArgumentException("EPS Binary PostScript offset is less than header size");
        }

        long psLength = readPsLength(data);
        if (data.length < ((psOffset & 0xFFFFFFFFL) + (psLength & 0xFFFFFFFFL))) {
            throw new ArgumentException(
                    "EPS Binary byte array size is less than needed for passed PostScript section size and offset");
        }

        long wmfOffset = readWmfOffset(data);
        long wmfLength = readWmfLength(data);
        if (data.length < ((wmfOffset & 0xFFFFFFFFL) + (wmfLength & 0xFFFFFFFFL))) {
            throw new ArgumentException(
                    "EPS Binary byte array size is less than needed for passed WMF section size and offset");
        }

        long tiffOffset = readTiffOffset(data);
        long tiffLength = readTiffLength(data);

        if (data.length < ((tiffOffset & 0xFFFFFFFFL) + (tiffLength & 0xFFFFFFFFL))) {
            throw new ArgumentException(
                    "EPS Binary byte array size is less than needed for passed TIFF section size and offset");
        }

        int checksum = readChecksum(data);
        // The stored checksum must equal the XOR computed over the header, except that the stored
        // values 0xFFFF and 0 are accepted without comparison.
        if (((checksum & 0xFFFF) != (computeChecksum(data) & 0xFFFF))
                && ((checksum & 0xFFFF) != 0xFFFF) && ((checksum & 0xFFFF) != 0)) {
            throw new ArgumentException("EPS Binary header checksum is invalid");
        }

        Eps2Image image = null;
        // Each section gets a buffer of its declared length, so a zero-length section stays an
        // empty array rather than null.
        byte[] binaryPs = new byte[(int) (psLength & 0xFFFFFFFFL)];
        byte[] binaryWmf = new byte[(int) (wmfLength & 0xFFFFFFFFL)];
        byte[] binaryTiff = new byte[(int) (tiffLength & 0xFFFFFFFFL)];

        if ((psLength & 0xFFFFFFFFL) > 0) {
            System.arraycopy(data, ValueConverter.ToInt32(psOffset), binaryPs, 0,
                    ValueConverter.ToInt32(psLength));
            // Decoded with the default code page. A null result from parsePostScript means no "%!"
            // header was found, and then the whole load returns null.
            String postScript = CodePageEncoding.getDefault().getString(binaryPs, 0, binaryPs.length);
            image = this.parsePostScript(postScript, Eps2Image.create(false));
            if (image == null) {
                return null;
            }

            image.prepare();
            // DscParser reparses the full text on its own, separately from the line loop inside
            // parsePostScript.
            image.setDscInfo(DscParser.parse(postScript));
        }

        if ((wmfLength & 0xFFFFFFFFL) > 0) {
            System.arraycopy(data, ValueConverter.ToInt32(wmfOffset), binaryWmf, 0,
                    ValueConverter.ToInt32(wmfLength));
        }

        if ((tiffLength & 0xFFFFFFFFL) > 0) {
            System.arraycopy(data, ValueConverter.ToInt32(tiffOffset), binaryTiff, 0,
                    ValueConverter.ToInt32(tiffLength));
        }

        // Without a PostScript section there is no parsed metadata, so a fresh image is created
        // with the flag true instead of false.
        if (image == null) {
            image = Eps2Image.create(true);
        }

        image.setBinaryParts(this.toPostScript(image), binaryWmf, binaryTiff);
        return image;
    }

    @Override
    protected EpsImage loadFromStream(ByteStream stream) {
        // Sizes the buffer to the whole stream. load(ByteStream) rewinds to 0 and matchesSignature
        // restores the position, so the read starts at the signature.
        byte[] buffer = new byte[(int) stream.getLength()];
        stream.read(buffer, 0, buffer.length);
        return this.loadFromBytes(buffer);
    }

    private static long readPsOffset(byte[] data) {
        return ByteConverter.toUInt32(data, 4);
    }

    private static long readPsLength(byte[] data) {
        return ByteConverter.toUInt32(data, 8);
    }

    private static long readWmfOffset(byte[] data) {
        return ByteConverter.toUInt32(data, 12);
    }

    private static long readWmfLength(byte[] data) {
        return ByteConverter.toUInt32(data, 16);
    }

    private static long readTiffOffset(byte[] data) {
        return ByteConverter.toUInt32(data, 20);
    }

    private static long readTiffLength(byte[] data) {
        return ByteConverter.toUInt32(data, 24);
    }

    private static int readChecksum(byte[] data) {
        return ByteConverter.toUInt16(data, 28);
    }

    /**
     * XORs the fourteen 16-bit words covering bytes 0 to 27, which is everything before the
     * checksum field. For example, if only the words 0x0001 and 0x0003 were non-zero, the result
     * would be 0x0002.
     */
    private static int computeChecksum(byte[] data) {
        int checksum = 0;
        for (int i = 0; i < 28; i += 2) {
            checksum = (((checksum & 0xFFFF) ^ (ByteConverter.toUInt16(data, i) & 0xFFFF)) & 0xFFFF);
        }

        return checksum;
    }
}
