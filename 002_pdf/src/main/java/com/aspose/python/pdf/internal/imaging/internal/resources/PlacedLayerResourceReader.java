/*
 * Recognizes a placed-layer (PlLd) resource block in a PSD stream and parses it into a
 * PlacedLayerData. isMatch reads the first 8 bytes and accepts the block only when they hold the
 * expected signature and key. read then moves past those 8 bytes itself and consumes a length
 * field. It parses a version-checked header, a GUID, a fixed 80-byte transform block and a warp
 * descriptor. A version mismatch makes GroupCode.checkEqual fail with one of the error strings,
 * and the stream is finally advanced to a 4-byte boundary measured from the start of the data.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.PlacedLayerData;
import com.aspose.python.pdf.internal.imaging.internal.effects.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class PlacedLayerResourceReader implements ResourceReader {
    private static final String EXPECTED_VERSION_ERROR = "Wrong PlLd resource version: must be 3";
    private static final String DATA_TYPE_ERROR = StringHelper.concat(
        new String[] { "Wrong PlLd resource data type: must be ", "plcL" });
    private static final String WARP_DESCRIPTOR_VERSION_ERROR =
        "Wrong WarpDescriptorVersion in the PlLd resource: must be 16";
    private static final String WARP_VERSION_ERROR = "Wrong WarpVersion in the PlLd resource: must be 0";

    @Override
    public final boolean isMatch(OffsetStream stream, int size) {
        // Stays false when fewer than 8 bytes could be read, so a truncated stream never matches.
        boolean valid = false;
        byte[] header = new byte[8];
        if (stream.read(header) == header.length) {
            int signature = ByteConverter.readInt(header, 0);
            int resourceId = ByteConverter.readInt(header, 4);
            // "8BIM" signature followed by the "PlLd" key
            valid = signature == 0x3842494D && 0x506C4C64 == resourceId;
        }
        return valid;
    }

    @Override
    public final PsdBlock read(OffsetStream stream, int dataLength) {
        // Moves 8 bytes forward, past the signature and key that isMatch checked.
        stream.seek(8, 1);
        // Consumes the 4-byte length field; reading it puts startPosition at the first data byte.
        ByteConverter.readUInt(Encoding.readBytes(stream, 4), 0);
        long startPosition = stream.getPosition();
        PlacedLayerData data = new PlacedLayerData();
        byte[] descriptor = Encoding.readBytes(stream, 8);
        GroupCode.checkEqual(CodePageEncoding.getAscii().getString(descriptor, 0, 4), "plcL", DATA_TYPE_ERROR);
        data.setType(ByteConverter.readInt(descriptor, 4));
        // The int after the plcL tag is stored through setType and must equal 3.
        GroupCode.checkEqual(Integer.valueOf(data.getType()), Integer.valueOf(3), EXPECTED_VERSION_ERROR);
        String guid = Encoding.readString(stream);
        data.applyContext(new Guid(guid));
        // The 80 bytes hold four 4-byte ints at offsets 0 to 15, followed by eight 8-byte doubles
        // at offsets 16 to 79.
        byte[] floats = Encoding.readBytes(stream, 80);
        data.setHorizontalScale(ByteConverter.readInt(floats, 0));
        data.setVerticalScale(ByteConverter.readInt(floats, 4));
        data.setResolution(ByteConverter.readInt(floats, 8));
        data.setOffset(ByteConverter.readInt(floats, 12));
        double[] values = new double[8];
        data.setValues(values);
        for (int i = 0; i < 8; i++) {
            // Double i starts at 16 + i * 8, so the last one (i = 7) occupies bytes 72 to 79.
            values[i] = ByteConverter.readDouble(floats, 16 + i * 8);
        }
        String key = null;
        DescriptorKey dk = null;
        byte[] warpHeader = Encoding.readBytes(stream, 8);
        data.setColumns(ByteConverter.readInt(warpHeader, 0));
        // The first warp int is stored via setColumns and must be 0; the second is stored via
        // setRows and must be 16.
        GroupCode.checkEqual(Integer.valueOf(data.getColumns()), Integer.valueOf(0), WARP_VERSION_ERROR);
        data.setRows(ByteConverter.readInt(warpHeader, 4));
        GroupCode.checkEqual(Integer.valueOf(data.getRows()), Integer.valueOf(16), WARP_DESCRIPTOR_VERSION_ERROR);
        // Single-element arrays act as out-parameters, so readWarpDescriptor can hand back the key
        // and DescriptorKey alongside the items it returns.
        String[] keyBox = new String[] { key };
        DescriptorKey[] dkBox = new DescriptorKey[] { dk };
        data.setItems(ResourceHandlerBase.readWarpDescriptor(stream, keyBox, dkBox));
        key = keyBox[0];
        dk = dkBox[0];
        data.setName(key);
        data.setKey(dk);
        // Skip padding up to a 4-byte boundary
        if ((stream.getPosition() - startPosition) % 4 != 0) {
            stream.seek(4 - (stream.getPosition() - startPosition) % 4, 1);
        }

        return data;
    }
}
