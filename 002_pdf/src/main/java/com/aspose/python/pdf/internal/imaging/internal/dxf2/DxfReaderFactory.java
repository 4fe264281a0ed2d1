/*
 * Chooses a reader for a stream by format code and maps entity-type names to registered CadEntity
 * instances. Format 0 gets a DxfReader. Format 1 peeks the two bytes after the 22-byte header to
 * choose between CadByteStreamReader and DxfBinaryReader, rewinding first. resolveCodec turns a
 * name into a numeric code, trying a small keyword table first and then EntityType parsing, and
 * looks the code up in CadObjectRegistry.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfBinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.dxf.CadByteStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfReader;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.ObjectType;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.EntityType;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringExtensions;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class DxfReaderFactory {
    private DxfReaderFactory() {
    }

    public static Layout createReader(final ByteStream stream, final int fileFormat, final DataContainer dataContainer) {
        switch (fileFormat) {
            case 0:
                return new DxfReader(stream, dataContainer);
            case 1: {
                final byte[] bs = new byte[2];
                stream.setPosition(22L);
                // Reads bytes 22 and 23. CadByteStreamReader is chosen only when both bytes were
                // read, the first is zero and the second is nonzero, for example 00 05. Any other
                // pair, or a short read, falls through to DxfBinaryReader.
                if (stream.read(bs, 0, bs.length) == 2 && (bs[0] & 0xFF) == 0 && (bs[1] & 0xFF) != 0) {
                    // Both branches seek back to 0 before wrapping the stream, so the two-byte
                    // peek leaves no offset behind for the reader.
                    stream.setPosition(0L);
                    return new CadByteStreamReader(new OffsetStream(stream, false), dataContainer);
                }

                stream.setPosition(0L);
                return new DxfBinaryReader(new OffsetStream(stream, false), dataContainer);
            }
            default:
                throw new ArgumentOutOfRangeException(
                        StringExtensions.concat(new String[]{"Unknown file format", EnumBase.getName(ObjectType.class, fileFormat)}));
        }
    }

    public static final KeywordTable skippedEntityTypes =
            new KeywordTable("3DSOLID", "3DFACE", "MLEADER", "Coordination Model");

    /**
     * Returns the code through code[0], a one-element out-parameter. Table hits get fixed codes;
     * for example, "MLEADER" gives 25. Other names are parsed as EntityType, and a failed parse
     * leaves 0. addStandardTypes chooses which registry lookup runs.
     */
    public static CadEntity resolveCodec(String name, boolean addStandardTypes, final int[] code) {
        code[0] = 0;
        switch (skippedEntityTypes.indexOf(name)) {
            case 0:
                code[0] = 2;
                break;
            case 1:
                code[0] = 1;
                break;
            case 2:
                code[0] = 25;
                break;
            case 3:
                code[0] = 8;
                break;
            default:
                break;
        }

        if (code[0] == 0) {
            try {
                code[0] = (int) EnumBase.parse(TypeChecks.getUnderlyingType(EntityType.class), name);
            } catch (final RuntimeException ignored) {
                code[0] = 0;
            }
        }

        CadEntity cadEntity;
        if (addStandardTypes) {
            cadEntity = CadObjectRegistry.getEntityOrStandardByCode(code[0]);
        } else {
            cadEntity = CadObjectRegistry.getEntityByCode(code[0]);
        }

        return cadEntity;
    }
}
