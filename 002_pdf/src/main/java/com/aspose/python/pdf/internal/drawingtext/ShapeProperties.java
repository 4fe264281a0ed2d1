/*
 * Reads the spPr and grpSpPr property blocks of drawing shapes into the shape object passed in,
 * matching each child element by its index in one shared name table. Transforms go to the geometry
 * reader and any of six fill kinds to the fill reader. In spPr, outlines go to the line reader and
 * custom or preset geometry to the effects reader; other children are skipped. The four helper
 * readers are created on first use and can be replaced through setters before reading.
 */
package com.aspose.python.pdf.internal.drawingtext;

import com.aspose.python.pdf.internal.drawing.DrawingReader;
import com.aspose.python.pdf.internal.drawing.GroupShape;
import com.aspose.python.pdf.internal.drawing.ShapeBase;
import com.aspose.python.pdf.internal.geometry.DefaultGeometryReader;
import com.aspose.python.pdf.internal.geometry.GeometryReader;
import com.aspose.python.pdf.internal.helpers.NameTable;

public class ShapeProperties {
    private PicFillReader fillReader;
    private EffectsReader effectReader;
    private LineReader lineReader;
    private GeometryReader geometryReader;

    /**
     * Both read methods switch on positions in this list, so a new name belongs at the end.
     */
    private static final NameTable SHAPE_CHILD_NAMES = new NameTable(new String[] {
            "xfrm", "blipFill", "gradFill", "grpFill", "noFill", "pattFill", "solidFill", "effectDag", "effectLst",
            "extLst",
            "scene3d", "custGeom", "prstGeom", "ln", "sp3d"
    });

    public void readGroupProperties(DrawingReader reader, GroupShape properties) {
        // The loop ends at the fixed name grpSpPr rather than the current element's name, so the
        // reader should sit on a grpSpPr element when this is called.
        while (reader.readToElement("grpSpPr")) {
            switch (SHAPE_CHILD_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    properties.setTransform(getGeometryReader().readGroupTransform(reader));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // blipFill through solidFill share one reader; when several fills appear, the
                    // last one read replaces the earlier ones.
                    properties.setFill(getFillReader().readFill(reader));
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                // custGeom, prstGeom, ln and sp3d (11 to 14) have no case here and are skipped
                // like unknown names, so a group gets no geometry or line from this method.
                default:
                    reader.skipToEnd();
            }
        }
    }

    public void readShapeProperties(DrawingReader reader, ShapeBase properties) {
        // Ends at the closing spPr, so the reader should sit on that element; PictureReader2 and
        // ShapeReader2 call this when they meet spPr.
        while (reader.readToElement("spPr")) {
            switch (SHAPE_CHILD_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    properties.setTransform(getGeometryReader().readTransform(reader));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    properties.setFill(getFillReader().readFill(reader));
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 14:
                    reader.skipToEnd();
                    break;
                case 11:
                    // Both geometry forms go through the effects reader into the same geometry
                    // slot, so the later one wins.
                    properties.setGeometry(getEffectReader().read(reader));
                    break;
                case 12:
                    properties.setGeometry(getEffectReader().read(reader));
                    break;
                case 13:
                    properties.setLine(getLineReader().readLine(reader));
                    break;
                default:
                    reader.skipToEnd();
            }

        }
    }

    /**
     * Created on first use; passing null to the setter makes the next call build a new
     * DefaultEffectsReader.
     */
    public EffectsReader getEffectReader() {
        if (effectReader == null) {
            effectReader = new DefaultEffectsReader();
        }
        return effectReader;
    }

    public void setEffectReader(EffectsReader effectReader) {
        this.effectReader = effectReader;
    }

    public PicFillReader getFillReader() {
        if (fillReader == null) {
            fillReader = new DefaultPicFillReader();
        }
        return fillReader;
    }

    public void setFillReader(PicFillReader fillReader) {
        this.fillReader = fillReader;
    }

    public GeometryReader getGeometryReader() {
        if (geometryReader == null) {
            geometryReader = new DefaultGeometryReader();
        }
        return geometryReader;
    }

    public void setGeometryReader(GeometryReader geometryReader) {
        this.geometryReader = geometryReader;
    }

    public LineReader getLineReader() {
        if (lineReader == null) {
            lineReader = new DefaultLineReader();
        }
        return lineReader;
    }

    public void setLineReader(LineReader lineReader) {
        this.lineReader = lineReader;
    }
}
