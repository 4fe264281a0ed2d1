package com.aspose.python.pdf.internal.content;

import com.aspose.python.pdf.internal.graphics2.GraphicsObject;
import com.aspose.python.pdf.internal.graphics3.GraphicsState;
import com.aspose.python.pdf.internal.graphics3.PathObject;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * A clip of a page object: the union of its areas, each a path or text object under its own
 * transform and drawing parameter.
 */
public class Clip2 {
    private final GenericList<Area> areas = new GenericList<Area>();

    public Area[] getAreas() {
        return areas.toArray(new Area[0]);
    }

    /**
     * Reads the Area children of a Clip element. An Area holds one Path or Text element; unknown
     * children and attributes are skipped.
     */
    public static Clip2 parse(XmlNode node) {
        Clip2 clip = new Clip2();
        for (XmlNode child : node.getChildNodes()) {
            if (StringHelper.equals(child.getName(), "Area", (short) 5)) {
                clip.areas.addItem(Area.parse(child));
            }
        }
        return clip;
    }

    /**
     * One area of a clip.
     */
    public static class Area {
        private String ctm;
        private Long drawParam;
        private GraphicsObject shape;

        public String getCtm() {
            return ctm;
        }

        public Long getDrawParam() {
            return drawParam;
        }

        /** The path (PathObject) or text (GraphicsState) the area is cut to. */
        public GraphicsObject getShape() {
            return shape;
        }

        static Area parse(XmlNode node) {
            Area area = new Area();
            for (PdfEntry entry : node.getAttributes()) {
                if (StringHelper.equals(entry.getName(), "CTM", (short) 5)) {
                    area.ctm = entry.getValue();
                } else if (StringHelper.equals(entry.getName(), "DrawParam", (short) 5)) {
                    long[] value = new long[1];
                    if (Int64.tryParse(entry.getValue(), value)) {
                        area.drawParam = value[0];
                    }
                }
            }
            for (XmlNode child : node.getChildNodes()) {
                if (StringHelper.equals(child.getName(), "Path", (short) 5)) {
                    area.shape = PathObject.parse(child);
                } else if (StringHelper.equals(child.getName(), "Text", (short) 5)) {
                    area.shape = GraphicsState.parse(child);
                }
            }
            return area;
        }
    }
}
