/*
 * Builds one DrawingContainer for a single picture from a PictureData. It fills the container
 * header with the picture's byte length, four zero crop bounds, a width and height converted to
 * twips, and scale factors of 1000. It wraps a BlipJpeg that carries the picture bytes in a
 * BStoreRecord, and appends that record, inside a BStoreFileBlock, to the shape container. Last,
 * it sets up the shape record's anchor, a five-entry property list, client data and flags. The
 * class holds no state, so each call returns a new container; the picture's bytes and size are
 * read directly and must be present.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.fileheader.CropBounds;
import com.aspose.python.pdf.internal.imaging.PictureData;
import com.aspose.python.pdf.internal.officeart.BStoreFileBlock;
import com.aspose.python.pdf.internal.officeart.BStoreRecord;
import com.aspose.python.pdf.internal.officeart.BlipJpeg;
import com.aspose.python.pdf.internal.officeart.DrawingContainer;
import com.aspose.python.pdf.internal.officeart.OfficeArtClientAnchor;
import com.aspose.python.pdf.internal.officeart.OfficeArtFOPT;
import com.aspose.python.pdf.internal.officeart.PropertyEntry;
import com.aspose.python.pdf.internal.officeart.PropertyValue;
import com.aspose.python.pdf.internal.officeart.ShapeClientData;
import com.aspose.python.pdf.internal.xmlio.UnitConverter;

/**
 * The type Document stream builder.
 */
public class DocumentStreamBuilder {
    /**
     * Build document drawing container.
     *
     * @param picture the picture
     * @return the drawing container
     */
    public DrawingContainer buildDocument(PictureData picture) {
        DrawingContainer drawing = new DrawingContainer();
        drawing.getHeader().setRecordType((short) 0x0044);
        // The header length is the raw byte count of the picture, so a 2048-byte picture gives a
        // length of 2048.
        drawing.getHeader().setLength(picture.getBytes().length);
        drawing.getHeader().getAttributes().setShapeId((short) 100);
        // Each of the four sides gets its own CropBounds instance, and every value in it is zero.
        drawing.getHeader().getPictureInfo()
                .setTop(new CropBounds((short) 0, (short) 0, (short) 0, (byte) 0, false, false));
        drawing.getHeader().getPictureInfo()
                .setBottom(new CropBounds((short) 0, (short) 0, (short) 0, (byte) 0, false, false));
        drawing.getHeader().getPictureInfo()
                .setRight(new CropBounds((short) 0, (short) 0, (short) 0, (byte) 0, false, false));
        drawing.getHeader().getPictureInfo()
                .setLeft(new CropBounds((short) 0, (short) 0, (short) 0, (byte) 0, false, false));
        // The twips value is cast to short, so only its low 16 bits are stored for width and
        // height.
        drawing.getHeader().getPictureInfo().setWidth((short) UnitConverter.toTwips(picture.getSize().getWidth()));
        drawing.getHeader().getPictureInfo().setHeight((short) UnitConverter.toTwips(picture.getSize().getHeight()));
        // Both axes use the same scale of 1000, so width and height are scaled alike.
        drawing.getHeader().getPictureInfo().setScaleX(1000);
        drawing.getHeader().getPictureInfo().setScaleY(1000);
        // BStoreRecord
        BStoreRecord record = new BStoreRecord();
        // The blip type and the blip format are given the same value.
        record.setBlipType(0x05);
        record.setBlipFormat(0x05);
        record.setReferenceCount(0x1);
        record.setFileBlock(new BStoreFileBlock());
        BlipJpeg blip = new BlipJpeg();
        // Uid1 receives the whole picture byte array, while Uid2 and the hash below are new
        // 16-byte arrays left at zero.
        blip.setUid1(picture.getBytes());
        blip.setUid2(new byte[16]);
        blip.setData(null);
        blip.getHeader().setRecordType((short) 1130);
        blip.setInstanceValue((short) 0x00FF);
        record.getBlipHolder().setBlip(blip);
        // The stored size is the picture length plus 25, so a 2048-byte picture records 2073.
        record.setSizeInBytes(picture.getBytes().length + 25);
        record.setHash(new byte[16]);
        record.setFlags(255);
        // A second BStoreFileBlock wraps the finished record and becomes a child of the shape
        // container, separate from the empty block given to the record above.
        BStoreFileBlock fileBlock = new BStoreFileBlock();
        fileBlock.setRecord(record);
        drawing.getShapeContainer().getChildren().add(fileBlock);
        drawing.getShapeContainer().getShapeRecord().setClientAnchor(new OfficeArtClientAnchor());
        // Only the top bit of the 32-bit flag word is set; a long holds it so the value stays
        // positive.
        drawing.getShapeContainer().getShapeRecord().getShapeHeader().flags = 0x80000000L;
        drawing.getShapeContainer().getShapeRecord().setProperties(new OfficeArtFOPT());
        // The blip data header is set before any options are added to its property list.
        drawing.getShapeContainer().getShapeRecord().getBlipData()
                .setHeader(new RecordHeader(0x7E, 5));
        new PropertyEntry();
        new PropertyValue();
        // Five entries are appended in this order, each with complexFlag false; only this first
        // one has boolValue true.
        PropertyEntry entry1 = new PropertyEntry();
        entry1.setId(1);
        PropertyValue value1 = new PropertyValue();
        value1.setValue(260);
        value1.setBoolValue(true);
        value1.setComplexFlag(false);
        entry1.setValue(value1);
        drawing.getShapeContainer().getShapeRecord().getBlipData().getOptions().getProperties().add(entry1);

        PropertyEntry entry2 = new PropertyEntry();
        entry2.setId(0x00060000);
        PropertyValue value2 = new PropertyValue();
        value2.setValue(319);
        value2.setBoolValue(false);
        value2.setComplexFlag(false);
        entry2.setValue(value2);
        drawing.getShapeContainer().getShapeRecord().getBlipData().getOptions().getProperties().add(entry2);
        PropertyEntry entry3 = new PropertyEntry();
        entry3.setId(0x00100000);
        PropertyValue value3 = new PropertyValue();
        value3.setValue(447);
        value3.setBoolValue(false);
        value3.setComplexFlag(false);
        entry3.setValue(value3);
        drawing.getShapeContainer().getShapeRecord().getBlipData().getOptions().getProperties().add(entry3);
        PropertyEntry entry4 = new PropertyEntry();
        entry4.setId(0x00080000);
        PropertyValue value4 = new PropertyValue();
        value4.setValue(511);
        value4.setBoolValue(false);
        value4.setComplexFlag(false);
        entry4.setValue(value4);
        drawing.getShapeContainer().getShapeRecord().getBlipData().getOptions().getProperties().add(entry4);
        PropertyEntry entry5 = new PropertyEntry();
        entry5.setId(0x00020000);
        PropertyValue value5 = new PropertyValue();
        value5.setValue(959);
        value5.setBoolValue(false);
        value5.setComplexFlag(false);
        entry5.setValue(value5);
        drawing.getShapeContainer().getShapeRecord().getBlipData().getOptions().getProperties().add(entry5);
        drawing.getShapeContainer().getShapeRecord().setClientData(new ShapeClientData());

        // The background and anchored flags are set after setDefaults, so they are the last writes
        // to those two flags.
        drawing.getShapeContainer().getShapeRecord().getFlags().setDefaults();
        drawing.getShapeContainer().getShapeRecord().getFlags().setBackground(true);
        drawing.getShapeContainer().getShapeRecord().getFlags().setAnchored(true);

        drawing.setName("");
        return drawing;
    }
}
