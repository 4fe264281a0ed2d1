/*
 * Parses an engine-data block into an EngineDataResource. read skips the 12-byte prefix with a
 * relative seek, so the length field is never used. It then reads a 56-byte header, a first
 * descriptor section, a 6-byte gap, a second descriptor section and a 16-byte trailer, and finally
 * pads to a 4-byte boundary measured from just after the prefix. Both descriptor sections go
 * through readNameEntries, which hands back name and key through one-element arrays and recurses
 * into nested object items.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.effects.EngineDataResource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BinaryRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RawDataRecord;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Class for FontResourceReader.
 *
 */
public class FontResourceReader implements ResourceReader {
    /**
     * 56 bytes: a version short, six doubles at 2 to 42, a text version short at 50 and a
     * descriptor version int at 52.
     */
    public static final int HEADER_SIZE = 56;
    /**
     * Gap between the two descriptor sections: a short followed by an int.
     */
    public static final int ENTRY_SIZE = 6;
    /**
     * Trailer of four ints, stored as X1, Y1, X2 and Y2.
     */
    public static final int TRAILER_SIZE = 16;

    /**
     * Reads signature of psd resource and returns result of signature checking.
     *
     * @param dataStream Input stream of psd resource data
     * @param id The psd resource identificator.
     * @return Result of signature checking.
     */
    @Override
    public boolean isMatch(OffsetStream dataStream, int id) {
        boolean result = false;
        byte[] header = new byte[8];
        // A short read leaves result false; the 8 header bytes are consumed either way.
        if (dataStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int embeddedVersion = ByteConverter.readInt(header, 4);
            // Big-endian order
            result = signature == 943868237 &&
                     1417237352 == embeddedVersion;
        }

        return result;
    }

    /**
     * Reads psd resource data from stream and returns psd resource.
     *
     * @param dataStream Input stream of psd resource data.
     * @param id The psd resource identificator.
     * @return Psd resource.
     */
    @Override
    public PsdBlock read(OffsetStream dataStream, int id) {
        // skipping:
        // PsdBlock type signature (4 bytes)
        // Embedded resource type (4 bytes)
        dataStream.seek(8 + 4, 1);

        // The start is taken after the prefix and is used only for the alignment step at the end.
        long resourceStartPosition = dataStream.getPosition();

        EngineDataResource engineData = new EngineDataResource(
          new DescriptorKey(0),
          new DescriptorKey(0));

        byte[] data = Encoding.readBytes(dataStream,HEADER_SIZE);
        engineData.setVersion(ByteConverter.readShort(data, 0));

        double[] transform = new double[6];
        int pos = 2;
        for (int i = 0; i < transform.length; i++, pos += 8) {
            transform[i] = ByteConverter.readDouble(data, pos);
        }
        engineData.setTransform(transform);

        engineData.setTextVersion(ByteConverter.readShort(data, 50));
        engineData.setDescriptorVersion(ByteConverter.readInt(data, 52));

        // One-element arrays act as out-parameters so readNameEntries can return a name and a key
        // alongside the items.
        String[] nameBuffer = new String[1];
        DescriptorKey[] keyBuffer = new DescriptorKey[1];
        DataItem[] items = readNameEntries(dataStream, nameBuffer, keyBuffer);
        engineData.setItems(items);
        String name = nameBuffer[0];
        DescriptorKey key = keyBuffer[0];
        engineData.setTextName(name);
        engineData.setKey(key);

        data = Encoding.readBytes(dataStream,ENTRY_SIZE);
        engineData.setWarpVersion(ByteConverter.readShort(data, 0));
        engineData.setSecondOffset(ByteConverter.readInt(data, 2));
        // Refilling the buffers does not change the result, since readNameEntries overwrites both
        // slots before reading anything else.
        nameBuffer[0] = name;
        keyBuffer[0] = key;
        items = readNameEntries(dataStream, nameBuffer, keyBuffer);
        engineData.setSecondItems(items);
        name = nameBuffer[0];
        key = keyBuffer[0];
        engineData.setWarpName(name);
        engineData.setSecondKey(key);

        data = Encoding.readBytes(dataStream,TRAILER_SIZE);
        engineData.setX1(ByteConverter.readInt(data, 0));
        engineData.setY1(ByteConverter.readInt(data, 4));
        engineData.setX2(ByteConverter.readInt(data, 8));
        engineData.setY2(ByteConverter.readInt(data, 12));

        // For example, if 130 bytes were consumed since the start, 130 % 4 = 2, so the seek moves
        // forward 2 bytes to reach 132; an exact multiple of 4 skips nothing.
        if ((dataStream.getPosition() - resourceStartPosition) % 4 != 0) {
            // Data section is 4-byte aligned. Skip the fill bytes
            dataStream.seek(4 - (dataStream.getPosition() - resourceStartPosition) % 4, 1);
        }

        return engineData;
    }

    /**
     * Reads a name string, a key and a 4-byte item count, then each item in order. There is one
     * array slot per count, so a count of 0 gives an empty array.
     */
    private static DataItem[] readNameEntries(OffsetStream dataStream, String[] name, DescriptorKey[] key) {
        name[0] = Encoding.readString(dataStream);
        key[0] = new DescriptorKey(Encoding.readKeyBytes(dataStream));
        byte[] data = Encoding.readBytes(dataStream,4);
        ObjectList<DataItem> items = new ObjectList<DataItem>();
        int size = ByteConverter.readInt(data, 0);
        for (int i = 0; i < size; i++) {
            // The factory is tried first on the base stream. A null result means it produced no
            // item, and the key and type tag are then read here.
            DataItem entry = EffectNodeFactory.create(dataStream.getBaseStream());
            if (entry == null) {
                DescriptorKey currentKey = new DescriptorKey(Encoding.readKeyBytes(dataStream));
                data = Encoding.readBytes(dataStream,4);
                int embeddedVersion = ByteConverter.readInt(data, 0);
                // "tdta"
                if (embeddedVersion == 1952740449) {
                    // The payload is a 4-byte length followed by that many raw bytes.
                    entry = new RawDataRecord(currentKey);
                    int nameLength = ByteConverter.readInt(Encoding.readBytes(dataStream,4), 0);
                    ((RawDataRecord) entry).setData(Encoding.readBytes(dataStream,nameLength));
                // "Objc"
                } else if (embeddedVersion == 1331849827) {
                    // The nested object is read recursively only to move past it. entry stays
                    // null, so the returned array holds null at this index.
                    readNameEntries(dataStream, new String[1], new DescriptorKey[1]);
                // "bool"
                } else if (embeddedVersion == 1651470188) {
                    // One payload byte follows the type tag.
                    entry = new BinaryRecord(currentKey, embeddedVersion);
                    ((BinaryRecord)entry).setData(Encoding.readBytes(dataStream,1));
                } else {
                    // Any other tag yields a record with no data, and no payload bytes are read
                    // for it.
                    entry = new BinaryRecord(currentKey, embeddedVersion);
                }
            }

            items.addItem(entry);
        }

        return items.toArray(new DataItem[0]);
    }

}
