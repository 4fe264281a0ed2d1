package com.aspose.python.pdf.internal.imaging.internal.dxf2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfReader;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.SectionType;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringExtensions;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Detects DXF/DWG format characteristics such as ACAD version and format signature.
 */
public final class DxfFormatDetector {
    private DxfFormatDetector() {
    }

    /**
     * Reads the AutoCAD version tag from the file stream.
     * Searches for $ACADVER tag in both ASCII and binary formats.
     *
     * @param stream        Input stream
     * @param dataContainer Data container
     * @return AutoCAD version string or null if not found
     */
    public static String readAcadVersion(ByteStream stream, final DataContainer dataContainer) {
        // origin 0 = from the beginning of the stream; format 0 = ASCII, 1 = binary
        stream.seek(0L, 0);
        // The ASCII pass runs first. The binary pass runs only when no version value was found as
        // text.
        String acadVersion = readVersionTag(stream, 0, dataContainer);
        if (acadVersion == null) {
            // Rewind to the start, because the ASCII pass leaves the stream wherever its reading
            // stopped.
            stream.seek(0L, 0);
            acadVersion = readVersionTag(stream, 1, dataContainer);
        }

        return acadVersion;
    }

    /**
     * Checks if the stream contains a valid DXF format signature.
     *
     * @param fileFormat File format to check (0 = ASCII, 1 = binary)
     * @param stream     Input stream
     * @return true if format signature matches, false otherwise
     */
    public static boolean hasFormatSignature(final int fileFormat, ByteStream stream) {
        // Only 0 (ASCII) and 1 (binary) are accepted. Any other value throws instead of returning
        // false.
        switch (fileFormat) {
            case 0:
                return hasAsciiHeader(stream);
            case 1:
                return hasBinaryHeader(stream);
            default:
                throw new ArgumentOutOfRangeException("fileFormat", ("Unknown file format"));
        }
    }

    /**
     * Checks if the stream contains a SECTION whose name is the name of section type 16.
     *
     * @param stream        Input stream
     * @param dataContainer Data container
     * @return true if the section is present, false otherwise
     */
    public static boolean containsClassesSection(ByteStream stream, DataContainer dataContainer) {
        // An ASCII DxfReader is always used here, whatever format the stream actually holds.
        final Layout dxfReader = new DxfReader(stream, dataContainer);
        DwgEntity dwgEntity = dxfReader.getFooter();
        if (dwgEntity == null) {
            return false;
        }

        // The loop ends at an EOF value or when the reader runs out of entities. Both cases return
        // false.
        while (!"EOF".equals(dwgEntity.getValue())) {
            if ("SECTION".equals(dwgEntity.getValue())) {
                // The entity read right after a SECTION marker holds that section's name.
                dwgEntity = dxfReader.getFooter();
                if (dwgEntity == null) {
                    return false;
                }

                // Only the name of section type 16 counts. Any other section name keeps the scan
                // going.
                if (StringExtensions.equals(EnumBase.getName(SectionType.class, 16L), dwgEntity.getValue())) {
                    return true;
                }
            }

            dwgEntity = dxfReader.getFooter();
            if (dwgEntity == null) {
                return false;
            }
        }

        return false;
    }

    private static String readVersionTag(final ByteStream stream, final int fileFormat, final DataContainer dataContainer) {
        Layout dxfReader = DxfReaderFactory.createReader(stream, fileFormat, dataContainer);
        // flush is called before the first getFooter read.
        dxfReader.flush();

        DwgEntity dwg = null;
        String acadVersion = null;
        do {
            dwg = dxfReader.getFooter();
            if (dwg != null && dwg.getValue() != null) {
                // The version is the value of the entity after $ACADVER. If that value is null,
                // the search continues.
                if ("$ACADVER".equals(dwg.getValue())) {
                    dwg = dxfReader.getFooter();
                    if (dwg != null && dwg.getValue() != null) {
                        acadVersion = dwg.getValue();
                        break;
                    }
                }
            }
        }
        while (dwg != null);
        return acadVersion;
    }

    private static boolean hasAsciiHeader(ByteStream stream) {
        boolean result = false;

        // The read must return all 255 bytes. A shorter stream gives false even when it holds
        // $ACADVER.
        final byte[] bytes = new byte[255];
        try {
            if (stream.read(bytes, 0, 255) == 255) {
                // The bytes are decoded with the default encoding, and the text must contain
                // $ACADVER.
                if (CodePageEncoding.getDefault().getString(bytes).contains("$ACADVER")) {
                    result = true;
                }
            }
        } catch (final RuntimeException ignored) {
        }
        // A runtime failure during the read is swallowed, so the result stays false.
        return result;
    }

    private static boolean hasBinaryHeader(ByteStream stream) {
        boolean result = false;

        // The header is 22 bytes: an 18-byte text sentinel followed by four control bytes.
        final byte[] bytes = new byte[22];

        try {
            if (stream.read(bytes, 0, 22) == 22) {
                // 18-byte sentinel followed by CR, LF, SUB, NUL
                result = StringExtensions.equals(CodePageEncoding.getDefault().getString(bytes, 0, 18), "AutoCAD Binary DXF") &&
                        (bytes[18] & 0xFF) == 13 &&
                        (bytes[19] & 0xFF) == 10 &&
                        (bytes[20] & 0xFF) == 26 &&
                        (bytes[21] & 0xFF) == 0;
            }
        } catch (final RuntimeException ignored) {
        }

        // A short read or a runtime failure leaves the result false.
        return result;
    }
}
