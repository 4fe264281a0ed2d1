/*
 * Holds one record inside a store container, chosen by the type in that record's header.
 * isKnownRecord and readFileBlock peek at the next header and rewind, so the caller's stream
 * position is unchanged. readFileBlock turns the type into the expected header matcher, and
 * createRecord, called from SingleChildRecord while reading, creates the matching child. Both
 * 0xF01D and 0xF02A lead to the JPEG header and OfficeArtBlipJpeg.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;

public class BStoreFileBlock extends SingleChildRecord {

    /**
     * True only for the nine record types that createRecord can build, so a caller can test a
     * record first and avoid the FormatException2 that createRecord throws on other types.
     */
    public static boolean isKnownRecord(BinaryReader reader) {
        OfficeArtRecordHeader headerData = new OfficeArtRecordHeader();
        headerData.write(reader);
        boolean isKnown = headerData.getType() == 0xF007
            || headerData.getType() == 0xF01A
            || headerData.getType() == 0xF01B
            || headerData.getType() == 0xF01C
            || headerData.getType() == 0xF01D
            || headerData.getType() == 0xF01E
            || headerData.getType() == 0xF01F
            || headerData.getType() == 0xF029
            || headerData.getType() == 0xF02A;
        // Steps back over the 8 bytes just read so the next reader starts at the header again.
        reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() - 8L);
        return isKnown;
    }

    /**
     * Like isKnownRecord, this leaves the stream where it was; the returned matcher describes the
     * header the record is expected to have.
     */
    public static OfficeArtRecordMatcher readFileBlock(BinaryReader reader) {
        OfficeArtRecordHeader headerData = new OfficeArtRecordHeader();
        headerData.write(reader);

        reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() - 8L);
        switch (headerData.getType()) {
            case 0xF007:
                return OfficeArtFbse.createFbseHeader();
            case 0xF01A:
                return OfficeArtBlip.createBlipHeader();
            case 0xF01B:
                return OfficeArtBlipWmf.createWmfHeader();
            case 0xF01C:
                return OfficeArtBlipPict.createPictHeader();
            case 0xF01D:
                return OfficeArtBlipJpeg.createJpegHeader();
            case 0xF01E:
                return OfficeArtBlipPng.createPngHeader();
            case 0xF01F:
                return OfficeArtBlipDib.createDibHeader();
            case 0xF029:
                return OfficeArtBlipTiff.createTiffHeader();
            case 0xF02A:
                return OfficeArtBlipJpeg.createJpegHeader();
            // An unknown type does not throw here; it yields a matcher with every field set to -1,
            // so callers get a result for any input.
            default: {
                OfficeArtRecordMatcher matcher = new OfficeArtRecordMatcher();
                matcher.setInstance((short) -1);
                matcher.setLength(-1L);
                matcher.setType(-1);
                matcher.setVersion((short) -1);
                return matcher;
            }
        }
    }

    /**
     * An unknown type throws FormatException2, so the read stops instead of leaving the child null.
     */
    @Override protected void createRecord(int type) {
        switch (type) {
            case 0xF007:
                setChild(new OfficeArtFbse());
                break;
            case 0xF01A:
                setChild(new OfficeArtBlip());
                break;
            case 0xF01B:
                setChild(new OfficeArtBlipWmf());
                break;
            case 0xF01C:
                setChild(new OfficeArtBlipPict());
                break;
            case 0xF01D:
                setChild(new OfficeArtBlipJpeg());
                break;
            case 0xF01E:
                setChild(new OfficeArtBlipPng());
                break;
            case 0xF01F:
                setChild(new OfficeArtBlipDib());
                break;
            case 0xF029:
                setChild(new OfficeArtBlipTiff());
                break;
            // Uses the same child class as 0xF01D. This matches readFileBlock, which returns the
            // JPEG header for both types.
            case 0xF02A:
                setChild(new OfficeArtBlipJpeg());
                break;
            default:
                throw new FormatException2("'OfficeArtBStoreContainerFileBlock' structure is not valid");
        }
    }
}
