/*
 * Parses one shape record from the stream into a ShapeRecord and adds it to the document's shape
 * table under its id. After the id and a version-dependent skip, a 16-bit kind picks the layout.
 * Kind 1 reads a fill, and kind 2 reads a property block with a list of color stops. Kinds 7 to 11
 * read geometry (size, optional point, rotation and a flag byte), and kinds 7 and 8 also read a
 * fill and an outline. Version thresholds (600, 900, 1300, 1400, 1600) decide how much padding is
 * skipped between fields and how sizes are scaled, so every seek must stay in step with the reads
 * or later fields come out misaligned.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.color.CdrFontResolver;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ShapeRecord;
import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.shapes.ShapeGeometry;
import com.aspose.python.pdf.internal.shapes.ShapeItem;
import com.aspose.python.pdf.internal.shapes.ShapeProps;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * execute is the only entry point; skipRecords is called only for kind 10 from version 1300 on.
 */
public class ShapeRecordHandler extends PictOpcodeHandler {
    /// <summary>
    ///     Handles a shape with the specified reader, document, element, and version.
    /// </summary>
    /// <param name="reader">The reader used to read the record data.</param>
    /// <param name="stream">The CDR reader that holds the document being loaded.</param>
    /// <param name="element">ShapeRecord reference</param>
    /// <param name="version">The version of the image format.</param>
    @Override
    protected void execute(ReadStream reader, CdrReader stream, Element2 element, int version) {
        // Elements of any other type are left untouched and nothing is read from the stream.
        ShapeRecord shapeRecord = TypeChecks.asType(element, ShapeRecord.class);
        if (shapeRecord == null) {
            return;
        }

        int id = reader.readInt32();
        int instruction = 0;

        // Each seek(n, 1) below moves n bytes from the current position, as skipRecords shows by
        // reading an int32 and seeking back 4 to undo it.
        ByteStream s = reader.getStream();
        final int bpp = stream.getBitsPerPixel();
        int ver = stream.getVersion();
        // From version 1300 on, eight bytes sit between the id and the kind.
        if (ver >= 1300) {
            s.seek(8L, 1);
        }


        short kind = reader.readInt16();
        // These defaults stay when a kind does not read them: an unknown kind keeps empty fill,
        // outline and props and a null geometry, having read only the id and kind.
        PaletteColor fill = new PaletteColor();
        PaletteColor outline = new PaletteColor();
        ShapeGeometry geometry = null;
        ShapeProps props = new ShapeProps();

        switch (kind) {
            case 1:
                // Kind 1 is fill only: 13 bytes of padding from version 1300 on, otherwise 2, then
                // the color header.
                s.seek((ver >= 1300) ? 0x0DL : 2L, 1);
                fill = reader.readHeader(ver);
                break;
            case 2:
                s.seek((ver >= 1300) ? 8L : 2L, 1);
                props.setType(reader.readByte() & 0xFF);

                // The width field moves and changes size with version: skip 17 bytes then read an
                // int16 from 1300, skip 19 then read an int32 from 600, skip 11 then read an int16
                // below 600.
                if (ver >= 1300) {
                    s.seek(17L, 1);
                    props.setWidth(reader.readInt16());
                } else {
                    if (ver >= 600) {
                        s.seek(19L, 1);
                        props.setWidth(reader.readInt32());
                    } else {
                        s.seek(11L, 1);
                        props.setWidth(reader.readInt16());
                    }
                }

                props.setAngle(reader.readAngle(bpp));
                props.setPenStyle(reader.readSizedInt(bpp));
                props.setColorIndex(reader.readSizedInt(bpp));

                if (ver >= 600) {
                    s.seek(2L, 1);
                }

                props.setScale(((byte) reader.readSizedValue(bpp) & 0xFF) & 0xFF);
                // The scale kept is the next unsigned byte over 100, so 75 gives 0.75.
                props.setScale((double) (reader.readByte() & 0xFF) / 100);

                s.seek(1L, 1);
                // The count is masked to 16 bits and then cast to short, so raw values of 0x8000
                // and above come out negative and the loop adds no stops.
                short itemsCount = (short) (reader.readSizedValue(bpp) & 0xFFFF);

                if (ver >= 1300) {
                    s.seek(3L, 1);
                }

                for (int i = 0; i < itemsCount; i++) {
                    ShapeItem item = new ShapeItem();
                    PaletteColor color = reader.readHeader(ver);
                    item.setColor(color);
                    // Each stop's color is resolved against the document's color profiles as soon
                    // as it is read.
                    color.setColor(CdrFontResolver.resolve(color, stream.getColorProfiles()));
                    if (ver >= 1400) {
                        s.seek(0x1AL, 1);
                    } else if (ver >= 1300) {
                        s.seek(0x05L, 1);
                    }

                    // The position is the low 16 bits over 100, so 5000 gives 50.0.
                    item.setPosition((double) (reader.readSizedValue(bpp) & 0xFFFF) / 100);

                    if (ver >= 1300) {
                        s.seek(3L, 1);
                    }

                    props.getStops().addItem(item);
                }
                break;
            case 7:
            case 8:
                if (ver >= 1300) {
                    s.seek(8L, 1);
                } else {
                    s.seek(2L, 1);
                }

                // The locals declared in this case stay in scope in cases 9 to 11, which assign
                // each one before reading it, so this case must stay ahead of them.
                int shapeId = reader.readInt32();
                int a = reader.readSizedInt(bpp);
                int b = reader.readSizedInt(bpp);
                double pointX = 0;
                double pointY = 0;
                // Files below version 900 store a point as two int16 values in hundredths, so 250
                // gives 2.5; later versions have four bytes there, which are skipped.
                if (ver < 900) {
                    pointX = (double) reader.readInt16() / 100;
                    pointY = (double) reader.readInt16() / 100;
                } else {
                    s.seek(4L, 1);
                }
                // Rotation is also in hundredths, so 4500 gives 45.0.
                double angleOfRotation = (double) reader.readInt16() / 100;
                byte f = reader.readByte();
                // Sizes are divided by 1000 below version 600 and by 254000 from 600 on, so a =
                // 254000 in a version 600 file gives a width of 1.0.
                double aWidth = a / (ver < 600 ? 1000d : 254000d);
                double aHeight = b / (ver < 600 ? 1000d : 254000d);
                boolean scaleToBbox = false;

                // When the flag byte has bit value 4 set before version 900, bounding-box scaling
                // is used and sizes are in hundredths, so a = 150 gives 1.5.
                if ((f & 0xFF & 4) != 0 && ver < 900) {
                    scaleToBbox = true;
                    aWidth = a / 100.0d;
                    aHeight = b / 100.0d;
                }

                s.seek(ver >= 1300 ? 6L : 1L, 1);
                fill = reader.readHeader(ver);


                if (ver >= 1300) {
                    if (instruction != 0x94 && !(ver >= 1600 && instruction == 0x8c)) {
                        s.seek(10L, 1);
                    } else {
                        s.seek(0x1FL, 1);
                    }
                }

                // Only kinds 7 and 8 read an outline; the other kinds keep the empty default.
                outline = reader.readHeader(ver);

                geometry = new ShapeGeometry(shapeId, aWidth, aHeight, scaleToBbox, pointX, pointY, angleOfRotation, f);
                break;
            case 9:
                // Below version 600 a kind 9 record is stored as kind 10, though it is still
                // parsed with the kind 9 layout below.
                if (ver < 600) {
                    kind = 10;
                }

                s.seek(2L, 1);
                shapeId = reader.readSizedValue(bpp);

                if (ver >= 1600) {
                    // The padding before the sizes grows with version: 26 bytes from 1600, 2 from
                    // 1300, none below.
                    s.seek(26L, 1);
                } else if (ver >= 1300) {
                    s.seek(2L, 1);
                }

                a = reader.readSizedValue(bpp);
                b = reader.readSizedValue(bpp);
                pointX = 0;
                pointY = 0;
                if (ver < 900) {
                    pointX = (double) reader.readInt16() / 100;
                    pointY = (double) reader.readInt16() / 100;
                } else {
                    s.seek(4L, 1);
                }

                angleOfRotation = (double) reader.readInt16() / 100;
                f = reader.readByte();
                aWidth = a / (ver < 600 ? 1000d : 254000d);
                aHeight = b / (ver < 600 ? 1000d : 254000d);
                scaleToBbox = false;

                if ((f & 0xFF & 4) != 0 && ver < 900) {
                    scaleToBbox = true;
                    aWidth = a / 100.0d;
                    aHeight = b / 100.0d;
                }

                // 17 bytes are skipped from version 1300 on, and 21 before it.
                s.seek(ver >= 1300 ? 0x11L : 0x15L, 1);

                if (ver >= 600) {
                    // From version 600 the id read after the padding replaces the one read at the
                    // start of this case.
                    shapeId = reader.readSizedValue(bpp);
                }

                geometry = new ShapeGeometry(shapeId, aWidth, aHeight, scaleToBbox, pointX, pointY,
                        angleOfRotation, f);
                break;
            case 10:
                if (ver >= 1300) {
                    // skipRecords leaves the position at the first int32 that is not a marker; the
                    // extra step back then moves four bytes before it.
                    skipRecords(stream, reader);
                    s.seek(-4L, 1);
                } else {
                    s.seek(2L, 1);
                }

                // Unlike kind 9, the id comes straight after the padding, and the sizes follow
                // with no further skip.
                shapeId = reader.readSizedValue(bpp);
                a = reader.readSizedValue(bpp);
                b = reader.readSizedValue(bpp);
                pointX = 0;
                pointY = 0;
                if (ver < 900) {
                    pointX = (double) reader.readInt16() / 100;
                    pointY = (double) reader.readInt16() / 100;
                } else {
                    s.seek(4L, 1);
                }

                angleOfRotation = (double) reader.readInt16() / 100;
                f = reader.readByte();
                aWidth = a / (ver < 600 ? 1000d : 254000d);
                aHeight = b / (ver < 600 ? 1000d : 254000d);
                scaleToBbox = false;

                if ((f & 0xFF & 4) != 0 && ver < 900) {
                    scaleToBbox = true;
                    aWidth = a / 100.0d;
                    aHeight = b / 100.0d;
                }

                s.seek(ver >= 1300 ? 0x11L : 0x15L, 1);

                if (ver >= 600) {
                    shapeId = reader.readSizedValue(bpp);
                }

                geometry = new ShapeGeometry(shapeId, aWidth, aHeight, scaleToBbox, pointX, pointY,
                        angleOfRotation, f);
                break;
            case 11:
                if (ver < 600) {
                    kind = 10;
                }

                if (ver >= 1300) {
                    long offset = instruction != 0x18e ? 1 : 0x24;
                    s.seek(offset, 1);
                } else {
                    s.seek(2L, 1);
                }

                shapeId = reader.readInt32();
                // Below version 600 nothing more is read, so the geometry is a unit size scaled to
                // the bounding box with no point, rotation or flags.
                aWidth = 1;
                aHeight = 1;
                scaleToBbox = true;
                pointX = 0;
                pointY = 0;
                angleOfRotation = 0;
                f = 0;

                if (ver >= 600) {
                    a = reader.readSizedValue(bpp);
                    b = reader.readSizedValue(bpp);
                    if (ver < 900) {
                        pointX = (double) reader.readInt16() / 100;
                        pointY = (double) reader.readInt16() / 100;
                    } else {
                        s.seek(4L, 1);
                    }

                    angleOfRotation = (double) reader.readInt16() / 100;
                    f = reader.readByte();
                    // This branch only runs from version 600, so the divisor here is always
                    // 254000.
                    aWidth = a / 254000d;
                    aHeight = b / 254000d;
                    scaleToBbox = false;

                    if ((f & 0xFF & 4) != 0 && ver < 900) {
                        scaleToBbox = true;
                        aWidth = a / 100.0d;
                        aHeight = b / 100.0d;
                    }

                    s.seek(ver >= 1300 ? 0x11L : 0x15L, 1);
                    shapeId = reader.readSizedValue(bpp);
                }

                geometry = new ShapeGeometry(shapeId, aWidth, aHeight, scaleToBbox, pointX, pointY,
                        angleOfRotation, f);
                break;
        }

        shapeRecord.setId(id);
        // The kind stored here may be the remapped 10 for kinds 9 and 11 below version 600.
        shapeRecord.setKind(kind);
        shapeRecord.setFill(fill);
        // Resolution also runs on the empty default colors of kinds that read no fill or outline.
        shapeRecord.getFill().setColor(CdrFontResolver.resolve(fill, stream.getColorProfiles()));
        shapeRecord.setOutline(outline);
        shapeRecord.getOutline().setColor(CdrFontResolver.resolve(outline, stream.getColorProfiles()));
        shapeRecord.setProps(props);
        shapeRecord.setGeometry(geometry);

        // The record is keyed by the id read first, not by the shape id inside the geometry.
        stream.getDocument().getShapes().add(id, shapeRecord);
    }

    /// <summary>
    ///     Skips the leading 1300 and 1600 marker records in the stream.
    /// </summary>
    /// <param name="reader">The CDR reader that holds the format version.</param>
    /// <param name="stream">The reader used to read the record data.</param>
    private void skipRecords(CdrReader reader, ReadStream stream) {
        // Here reader is the CdrReader and stream is the ReadStream; below version 1300 nothing is
        // consumed.
        if (reader.getVersion() < 1300) {
            return;
        }

        boolean end = false;
        while (!end) {
            int value = stream.readInt32();
            switch (value) {
                // A 1300 marker is followed by four bytes, so eight bytes are passed in all.
                case 1300:
                    stream.getStream().seek(4L, 1);
                    break;
                case 1600:
                    // A 1600 marker carries its own length, so with length 12 the method passes 4
                    // + 4 + 12 = 20 bytes.
                    int length = stream.readInt32();
                    stream.getStream().seek(length, 1);
                    break;
                default:
                    // Any other int32 is stepped back over, so the position is left at the start
                    // of that value.
                    stream.getStream().seek(-4L, 1);
                    end = true;
                    break;
            }
        }
    }
}
