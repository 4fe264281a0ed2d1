/*
 * Decodes and encodes object records, whose body holds one resource of the type numbered in the
 * record header. Types 1 to 9 each go to a matching serializer, and any other type raises an
 * ImagingException. For a continued object, decode reads an extra 32-bit size, keeps the partial
 * resource in the read context's object table under the low byte of the object id, and holds that
 * id as pending until the last part is read. After the serializer runs, decode checks that it
 * stayed inside the object's bytes, moves to the object's end and aligns to four bytes. encode
 * clears the continued flag, writes the object whole and pads it to four bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.BitmapRecordCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.BrushCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.ImageAttributesCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.ImageDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PathRecordCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PatternRecordCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.RecordBodyCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.StyleRecordCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.TableCodec;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.drawing3.ColorInfo;
import com.aspose.python.pdf.internal.drawing3.ColorState;
import com.aspose.python.pdf.internal.drawing3.ItemList;
import com.aspose.python.pdf.internal.drawing3.Metrics;
import com.aspose.python.pdf.internal.drawing3.Paint2;
import com.aspose.python.pdf.internal.drawing3.Patch;
import com.aspose.python.pdf.internal.drawing3.ResourceBase;
import com.aspose.python.pdf.internal.drawing3.ShapeHolder;
import com.aspose.python.pdf.internal.drawing3.TextItem;
import com.aspose.python.pdf.internal.drawing3.TripleInfo;
import com.aspose.python.pdf.internal.imaging.internal.records.ObjectRecord;

public class IndirectObjectCodec extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        EmfPlusRecord record = records[0];
        ObjectRecord objectRecord = new ObjectRecord(record);
        // This stays null for a first part. For a later part of a continued object it becomes the
        // stored resource, which only the type 5 reader takes as input.
        ResourceBase resourceBase = null;
        DictionaryObject objectTable = readContext.getObjectTable();
        int objectSize;
        int dataSize;
        if (objectRecord.isContinued()) {
            // For a continued part, the record's data size becomes the total size and the 32-bit
            // value read next replaces the data size. objectSize excludes those four bytes, so a
            // data size of 1024 gives an objectSize of 1020.
            objectRecord.setTotalSize(objectRecord.getDataSize());
            objectSize = objectRecord.getTotalSize() - 4;
            objectRecord.setDataSize(binaryReader.readInt32());
            dataSize = objectRecord.getDataSize();
            // Parts of a continued object share one entry in the object table.
            int objectId = objectRecord.getObjectId() & 0xff;
            if (objectTable.containsKey(objectId)) {
                resourceBase = (ResourceBase) objectTable.get(objectId);
            } else {
                // No part is stored yet for this id, so the read context is told which id is being
                // assembled.
                readContext.setPendingObjectId((short) objectId);
            }
        } else {
            objectSize = objectRecord.getDataSize();
            dataSize = objectSize;
        }
        // This is the body start, used below to measure how much the serializer read and to find
        // the object's end.
        long position = binaryReader.getStream().getPosition();
        // The brush and image attribute readers get dataSize, the path, table and image readers
        // get objectSize, and types 6 to 9 get no size at all.
        switch (objectRecord.getObjectType()) {
            case 0:
                throw new ImagingException("The object is not a valid object.");
            case 1:
                resourceBase = BrushCodec.readBrush(dataSize, binaryReader);
                break;
            case 2:
                resourceBase = ImageAttributesCodec.readImageAttributes(dataSize, binaryReader);
                break;
            case 3:
                resourceBase = PathRecordCodec.readPath(binaryReader, false, objectSize);
                break;
            case 4:
                resourceBase = TableCodec.readTable(binaryReader, objectSize);
                break;
            case 5:
                // Only this reader gets the previously stored resource, cast to ColorInfo,
                // together with the read context.
                resourceBase = ImageDataSerializer.readImageData((ColorInfo) resourceBase, objectSize, dataSize, binaryReader, readContext);
                break;
            case 6:
                resourceBase = BitmapRecordCodec.readBitmapRecord(binaryReader);
                break;
            case 7:
                resourceBase = RecordBodyCodec.readRecordBody(binaryReader);
                break;
            case 8:
                resourceBase = PatternRecordCodec.readPatternRecord(binaryReader);
                break;
            default:
                // Negative types also reach this branch and fail, because only type 9 is accepted
                // here.
                if (objectRecord.getObjectType() != 9) {
                    throw new ImagingException(StringHelper.concat(new String[]{"Unknown object type: ",
                            String.valueOf(objectRecord.getObjectType())}));
                }
                resourceBase = StyleRecordCodec.readStyleRecord(binaryReader);
                break;
        }
        int bytesRead = (int) (binaryReader.getStream().getPosition() - position);
        // A serializer that read past the object raises an ImagingException. Reading less is
        // allowed, and the unread rest is skipped by the next step.
        if (bytesRead > objectSize) {
            throw new ImagingException("Stream position is out of object bounds.");
        }
        // Positioning from the body start, rather than skipping a remainder, puts the stream at
        // the object's end however much the serializer read.
        binaryReader.getStream().setPosition(position + objectSize);
        // Align the stream to 4 bytes.
        int misalignment = (int) (binaryReader.getStream().getPosition() % 4);
        // For example, a body starting at 12 with an objectSize of 7 ends at 19. 19 % 4 is 3, so
        // the stream moves 1 byte forward to 20.
        if (misalignment > 0) {
            binaryReader.getStream().seek(4 - misalignment, 1);
        }
        objectRecord.setObject(resourceBase);
        records[0] = objectRecord;
        // A single-record object is complete once read, so decode returns true without touching
        // the object table.
        if (!objectRecord.isContinued()) {
            return true;
        }
        // The image codec keeps a partial buffer under the pending key until the last part is in.
        if (readContext.getPartialsObjects().containsKey(readContext.getKey())) {
            // More parts are expected, so the resource is stored for the next part and false is
            // returned; this is the only path that returns false.
            objectTable.put(objectRecord.getObjectId() & 0xff, resourceBase);
            return false;
        }
        // The last part has been read, so the table entry and the pending id are cleared and the
        // assembled record is reported with true.
        objectTable.remove(objectRecord.getObjectId() & 0xff);
        readContext.setPendingObjectId((short) -1);
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        // This is the start of this object's output, used after the switch to work out the
        // padding.
        long startPosition = binaryWriter.getBaseStream().getPosition();
        ObjectRecord objectRecord = TypeChecks.cast(record, ObjectRecord.class);
        // The flag is cleared on the record the caller passed in, since encode always writes the
        // object whole.
        objectRecord.setContinued(false);
        // The type selects both the serializer and the class the stored object is cast to, and an
        // object of the wrong class fails in TypeChecks.cast.
        switch (objectRecord.getObjectType()) {
            case 0:
                throw new ImagingException("The object is not a valid object.");
            case 1:
                BrushCodec.writeBrush(TypeChecks.cast(objectRecord.getObject(), ShapeHolder.class), binaryWriter, writeContext);
                break;
            case 2:
                ImageAttributesCodec.writeImageAttributes(TypeChecks.cast(objectRecord.getObject(), Paint2.class), binaryWriter, writeContext);
                break;
            case 3:
                PathRecordCodec.writePath(TypeChecks.cast(objectRecord.getObject(), Patch.class), binaryWriter, false);
                break;
            case 4:
                TableCodec.writeTable(TypeChecks.cast(objectRecord.getObject(), ItemList.class), binaryWriter);
                break;
            case 5:
                ImageDataSerializer.writeImageData(TypeChecks.cast(objectRecord.getObject(), ColorInfo.class), binaryWriter, writeContext);
                break;
            case 6:
                BitmapRecordCodec.writeBitmapRecord(TypeChecks.cast(objectRecord.getObject(), TextItem.class), binaryWriter);
                break;
            case 7:
                RecordBodyCodec.writeRecordBody(TypeChecks.cast(objectRecord.getObject(), Metrics.class), binaryWriter);
                break;
            case 8:
                PatternRecordCodec.writePatternRecord(TypeChecks.cast(objectRecord.getObject(), TripleInfo.class), binaryWriter);
                break;
            default:
                if (objectRecord.getObjectType() != 9) {
                    throw new ImagingException(StringHelper.concat(new String[]{"Unknown object type: ",
                            String.valueOf(objectRecord.getObjectType())}));
                }
                StyleRecordCodec.writeStyleRecord(TypeChecks.cast(objectRecord.getObject(), ColorState.class), binaryWriter);
                break;
        }
        // Pad the written object to a multiple of 4 bytes.
        int remainder = (int) (binaryWriter.getBaseStream().getPosition() - startPosition) % 4;
        if (remainder != 0) {
            // For example, 13 bytes written leave a remainder of 1, so 3 zero bytes are added to
            // reach 16.
            binaryWriter.writeBytes(new byte[4 - remainder]);
        }
    }
}
