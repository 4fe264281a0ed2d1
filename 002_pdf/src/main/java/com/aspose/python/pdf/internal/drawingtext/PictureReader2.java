/*
 * Builds a Picture from a pic element by walking its children and passing each to a lazily created
 * helper: the fill reader for blipFill, ShapeProperties for spPr and the colour reader for style.
 * readPicture stores the reader, and readPictureChildren stores the picture, in fields the two
 * methods share, so one instance reads one picture at a time. A SystemException2 raised while
 * reading turns the whole result into null.
 */
package com.aspose.python.pdf.internal.drawingtext;

import com.aspose.python.pdf.internal.drawing.DrawingReader;
import com.aspose.python.pdf.internal.drawing.Picture;
import com.aspose.python.pdf.internal.fills.BlipFill;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.helpers.NameTable;

public class PictureReader2 implements PictureReader {
    private DrawingReader reader;
    private Picture picture;
    private ColorReader blipFillReader;
    private PicFillReader fillReader;
    private ShapeProperties shapeProperties;

    private static final NameTable PIC_CHILD_NAMES = new NameTable(new String[] {
            "blipFill", "spPr", "style", "extLst", "nvPicPr"
    });

    public Picture readPicture(DrawingReader reader) {
        try {
            this.reader = reader;

            // Any other element gives null without moving the reader, and the field keeps the
            // picture from the previous call.
            if (!"pic".equals(reader.getLocalName())) return null;

            readPictureChildren();

            return picture;
        } catch (SystemException2 ex) {
            return null;
        }
    }

    private void readPictureChildren() {
        picture = new Picture();

        String id = reader.getLocalName();

        // walk the child elements until the closing tag of this element
        while (reader.readToElement(id)) {
            switch (PIC_CHILD_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // The fill reader's result is cast to BlipFill, so only a reader that returns
                    // a BlipFill for this element fits here.
                    picture.setBlipFill((BlipFill) getFillReader().readFill(reader));
                    break;
                case 1:
                    getShapeProperties().readShapeProperties(reader, picture);
                    break;
                case 2:
                    picture.setStyle(getBlipFillReader().read(reader));
                    break;
                case 3:
                // extLst and nvPicPr are skipped in the same way as unknown children.
                case 4:
                    reader.skipToEnd();
                    break;
                default:
                    reader.skipToEnd();
            }
        }
    }

    /**
     * Created on first use; after setBlipFillReader(null) the next call builds a new
     * DefaultColorReader.
     */
    public ColorReader getBlipFillReader() {
        if (blipFillReader == null) {
            blipFillReader = new DefaultColorReader();
        }
        return blipFillReader;
    }

    public void setBlipFillReader(ColorReader value) {
        blipFillReader = value;
    }

    public PicFillReader getFillReader() {
        if (fillReader == null) {
            fillReader = new DefaultPicFillReader();
        }
        return fillReader;
    }

    public void setFillReader(PicFillReader value) {
        fillReader = value;
    }

    public ShapeProperties getShapeProperties() {
        if (shapeProperties == null) {
            shapeProperties = new ShapeProperties();
        }
        return shapeProperties;
    }

    public void setShapeProperties(ShapeProperties value) {
        shapeProperties = value;
    }
}
