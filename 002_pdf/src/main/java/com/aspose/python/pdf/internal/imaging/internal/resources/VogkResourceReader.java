/*
 * Parses a descriptor block into a VogkDescriptor that holds lists of shape flags and origin
 * indexes. read seeks to offset 8 with origin 0 and reads a length. It then reads an 8-byte
 * descriptor header whose version must be 16, hands the descriptor body to readDescriptorEntries,
 * and skips any bytes left before start + length. readDescriptorEntries takes each item from
 * EffectNodeFactory and keeps only the groups nested in a keyDescriptorList item.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.effects.VogkDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.shapes.KeyShapeList;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class VogkResourceReader implements ResourceReader {
    /**
     * Reads signature of psd resource and returns result of signature checking.
     *
     * @param dataStream Input stream of psd resource data
     * @param id The psd resource identificator.
     * @return Result of signature checking.
     */
    @Override
    public final boolean isMatch(OffsetStream dataStream, int id) {
        boolean result = false;
        byte[] header = new byte[8];
        // A short read leaves result false; the header bytes are consumed either way.
        if (dataStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int embeddedVersion = ByteConverter.readInt(header, 4);
            // Big-endian order
            result = signature == 943868237 &&
                     1987012459 == embeddedVersion;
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
    public final PsdBlock read(OffsetStream dataStream, int id) {
       
        dataStream.seek(8, 0);

        // The length counts bytes after this field. startPosition marks that point so the unread
        // rest can be skipped at the end.
        int length = ByteConverter.readInt(Encoding.readBytes(dataStream,4), 0);
        long startPosition = dataStream.getPosition();

        byte[] data = Encoding.readBytes(dataStream,8);
        int descLength = ByteConverter.readInt(data, 0);

        int descVersion = ByteConverter.readInt(data, 4);
        // Any other version throws after 8 bytes have been read, leaving the stream partway
        // through the block.
        if (descVersion != 16) {
            throw new PdfException2("Wrong descriptor version specified for VogkResource.");
        }

        VogkDescriptor desc = new VogkDescriptor();
        desc.setLength(descLength);

        readDescriptorEntries(dataStream, desc);

        // For example, length 500 with 460 bytes consumed reads the last 40. If parsing has
        // already passed the end, nothing is skipped and the stream is not moved back.
        long endPosition = startPosition + length;
        if (endPosition > dataStream.getPosition()) {
            Encoding.readBytes(dataStream,endPosition - dataStream.getPosition());
        }

        return desc;
    }

    /**
     * Reads the descriptor name and key, initializes desc with them, then reads a 4-byte item
     * count and takes that many items from the factory.
     */
    private static void readDescriptorEntries(OffsetStream dataStream, VogkDescriptor desc) {
        String name = Encoding.readString(dataStream);
        DescriptorKey key = new DescriptorKey(Encoding.readKeyBytes(dataStream));

        desc.initialize(name, key);
        byte[] data = Encoding.readBytes(dataStream,4);
        int size = ByteConverter.readInt(data, 0);
        ObjectList<KeyShapeList> shapeLists = new ObjectList<KeyShapeList>();

        for (int i = 0; i < size; i++) {
            DataItem entry = EffectNodeFactory.create(dataStream.getBaseStream());
            // Each item must come back non-null, since its key name is read at once. Only items
            // named keyDescriptorList are inspected further; all others are dropped.
            if ("keyDescriptorList".equals(entry.getKey().getName())) {
                // The item is cast to DoubleItemList and its items to EffectGroupNode, so any
                // other type here throws ClassCastException.
                DoubleItemList list = (DoubleItemList) entry;
                for (int j = 0; j < list.getItems().length; j++) {
                    EffectGroupNode group = (EffectGroupNode) list.getItems()[j];
                    if ("VlLs".equals(group.getKey().getName())) {
                        // One list per VlLs group, created with (false, 0) and then fed children
                        // in order: a boolean for each keyShapeInvalidated and an int for each
                        // keyOriginIndex. Other children are ignored.
                        KeyShapeList shapes = new KeyShapeList(false, 0);
                        for (DataItem item : group.getChildren()) {
                            String keyName = item.getKey().getName();
                            if (keyName.equals("keyShapeInvalidated")) {
                                shapes.add(((BooleanRecord)item).getValue());
                            } else if (keyName.equals("keyOriginIndex")) {
                                shapes.add(((IntEntry)item).getValue());
                            }
                        }

                        shapeLists.addItem(shapes);
                    }
                }
            }
        }

        // With no matching groups the descriptor gets an empty array; otherwise the lists follow
        // the order in which the groups were read.
        desc.setShapes(shapeLists.toArray(new KeyShapeList[0]));
    }

}
