/*
 * Decodes a record made of a 16-byte object GUID, a 32-bit payload size and that many payload
 * bytes. The GUID then picks one of eleven codecs, which parses the payload into a PrimitiveBase
 * value. The payload is copied out of the outer stream first and parsed through a separate reader,
 * so the outer reader moves past the whole payload regardless of how much the chosen codec
 * consumes. An unlisted GUID or a negative size ends decoding with FormatException.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import java.io.ByteArrayOutputStream;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.CoordPairCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FlaggedValueCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntPairCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntTripleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.ListCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.Matrix5x5Codec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.RgbColorCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.ShortPairCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.TransferTableCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.TripleCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.TripleRecordCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.SerializableObjectRecord;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.drawing3.PrimitiveBase;

public class ObjectGuidHandler extends RecordHandlerBase {
    /**
     * An entry's position in this table is its case number in decode's switch, so inserting,
     * removing or reordering entries changes which codec reads a payload. Entries are upper-case
     * and wrapped in braces because decode builds its lookup key that way.
     */
    public static final NameTable guidTable = new NameTable(new String[]
                                                                           {
                                                                                   "{633C80A4-1843-482B-9EF2-BE2834C5FDD4}",
                                                                                   // index 0
                                                                                   "{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}",
                                                                                   // index 1
                                                                                   "{537E597D-251E-48DA-9664-29CA496B70F8}",
                                                                                   // index 2
                                                                                   "{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}",
                                                                                   // index 3
                                                                                   "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}",
                                                                                   // index 4
                                                                                   "{718F2615-7933-40E3-A511-5F68FE14DD74}",
                                                                                   // index 5
                                                                                   "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}",
                                                                                   // index 6
                                                                                   "{99C354EC-2A31-4F3A-8C34-17A803B33A25}",
                                                                                   // index 7
                                                                                   "{74D29D05-69A4-4266-9549-3CC52836B632}",
                                                                                   // index 8
                                                                                   "{63CBF3EE-C526-402C-8F71-62C540BF5142}",
                                                                                   // index 9
                                                                                   "{1077AF00-2848-4441-9489-44AD4C2D7A2C}"
                                                                                   // index 10
                                                                           });

    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _r, ReadContext _ctx) {
        // The new record replaces slot 0 only after the value has been parsed, so a
        // FormatException leaves slot 0 holding the original generic record.
        SerializableObjectRecord _e = new SerializableObjectRecord(_records[0]);

        // The 16 GUID bytes are stored in the .NET layout Guid(byte[]) takes: the first three
        // groups little-endian, then eight bytes in order.
        _e.setObjectGuid(new Guid(_r.readBytes(16)));

        // The size is read as a signed 32-bit value, and readData rejects a negative size before
        // anything is allocated.
        _e.setDataSize(_r.readInt32());

        _e.setData(readData(_r, _e.getDataSize()));

        // The nested reader sees only the copied payload bytes, so a codec that reads too far
        // cannot consume bytes belonging to the following record.
        BinaryReader _nestedReader = new BinaryReader(new ImageStream(_e.getData()));

        // The object GUID selects the codec for the embedded value
        PrimitiveBase _value;
        try {
            // The lookup key is the GUID string, upper-cased and wrapped in braces to match the
            // table. For example, index 4 dispatches to the transfer-table codec. Any index other
            // than 0 to 10 falls to the default case and throws.
            switch (guidTable.indexOf("{" + _e.getObjectGuid().toString().toUpperCase() + "}")) {
                case 0:
                    _value = FlaggedValueCodec.readFlaggedValue(_nestedReader);
                    break;
                case 1:
                    _value = IntPairCodec.readIntPair(_nestedReader);
                    break;
                case 2:
                    _value = TripleCodec.readTriple(_nestedReader);
                    break;
                case 3:
                    _value = TripleRecordCodec.readTripleRecord(_nestedReader);
                    break;
                case 4:
                    _value = TransferTableCodec.readTransferTables(_nestedReader);
                    break;
                case 5:
                    _value = Matrix5x5Codec.readMatrix5x5(_nestedReader);
                    break;
                case 6:
                    _value = RgbColorCodec.readRgbColor(_nestedReader);
                    break;
                case 7:
                    _value = IntTripleSerializer.read(_nestedReader);
                    break;
                case 8:
                    _value = ListCodec.readList(_nestedReader);
                    break;
                case 9:
                    _value = CoordPairCodec.readCoordPair(_nestedReader);
                    break;
                case 10:
                    _value = ShortPairCodec.readShortPair(_nestedReader);
                    break;
                default:
                    throw new FormatException(StringHelper.concat(new Object[]{"Unknown ObjectGuid: ", _e.getObjectGuid()}));
            }
        } finally {
            // Closing in finally releases the nested reader whether the codec returns or throws,
            // including the unknown-GUID exception.
            _nestedReader.close();
        }

        _e.setValue(_value);

        _records[0] = _e;
        return true;
    }

    /**
     * This is the upper bound for a single readBytes call and for the initial buffer capacity in
     * readData.
     */
    private static final int READ_CHUNK_SIZE = 65536;

    /**
     * Reads _size bytes in chunks of at most 65536, but stops early and returns only what it has
     * if the reader hands back a short chunk. For a size of 150000 the requests are 65536, 65536
     * and 18928. A size of 0 skips the loop and yields an empty array.
     */
    private static byte[] readData(BinaryReader _r, int _size) {
        if (_size < 0) {
            throw new FormatException(StringHelper.concat(new Object[]{"Invalid data size: ", _size}));
        }
        // Capping the initial capacity stops a large declared size from reserving that much memory
        // before any byte has been read.
        ByteArrayOutputStream _out = new ByteArrayOutputStream(Math.min(_size, READ_CHUNK_SIZE));
        int _remaining = _size;
        while (_remaining > 0) {
            int _requested = Math.min(_remaining, READ_CHUNK_SIZE);
            byte[] _chunk = _r.readBytes(_requested);
            _out.write(_chunk, 0, _chunk.length);
            // A chunk shorter than requested ends the loop. Without this check, an empty chunk
            // would leave _remaining unchanged and the loop would never end. In that case the
            // returned array is shorter than the declared size.
            if (_chunk.length < _requested) {
                break;
            }
            _remaining -= _chunk.length;
        }
        return _out.toByteArray();
    }
}
