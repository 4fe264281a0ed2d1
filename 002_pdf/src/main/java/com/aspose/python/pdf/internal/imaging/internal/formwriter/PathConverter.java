/*
 * Converts ContentGroup nodes to and from "Path" entries. Writing always emits FillMode, and emits
 * RenderTransform, Brush, Clip, Pen and Hyperlink only for properties that are not null. Reading
 * starts from a new ContentGroup and sets each property only when its entry reads successfully.
 * Absent entries therefore keep the defaults of a new group.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ActionReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.path2.FillMode;
import com.aspose.python.pdf.internal.imaging.internal.util.TypeUtils;

class PathConverter extends ElementConverter
{
    @Override
    protected String getTypeName()
    {
        return "Path";
    }
    
    @Override
    public boolean matches(ContainerNode obj)
    {
        return TypeUtils.isType(obj, ContentGroup.class);
    }
    
    @Override
    protected void write(ContainerNode obj, ElementWriter output)
    {
        ContentGroup node = TypeUtils.castTo(obj, ContentGroup.class);
        // FillMode goes through the enum helper for FillMode.class, so that type must stay
        // registered in EnumHelper.
        output.getWriter().writeEnumValue("FillMode", FillMode.class, node.getFillMode());
        if (node.getRenderTransform() != null)
            output.getWriter().writeMatrixValue("RenderTransform", node.getRenderTransform());
        if (node.getBrush() != null)
            output.getWriter().writeBrushEntry("Brush", node.getBrush());
        if (node.getClip() != null)
            output.getWriter().writeTypedEntry("Clip", node.getClip());
        if (node.getPen() != null)
            output.getWriter().writeStrokeEntry("Pen", node.getPen());
        if (node.getHyperlink() != null)
            output.getWriter().writeLinkEntry("Hyperlink", node.getHyperlink());
    }
    
    @Override
    protected ContainerNode read(ElementReader input)
    {
        // Unlike the outline and page converters, this read never returns null; a missing entry
        // only leaves that property untouched.
        ContentGroup result = new ContentGroup();
        Matrix2 matrix = null;

        Matrix2[] matrixHolder = {matrix};
        if (input.readMatrix("RenderTransform", matrixHolder))
        {
            matrix = matrixHolder[0];
            result.setRenderTransform(matrix);
        }
        ContentGroup clip = null;

        ContentGroup[] clipHolder = {clip};
        if (input.readTypedObject("Clip", clipHolder))
        {
            clip = clipHolder[0];
            result.setClip(clip);
        }
        ActionReader hyperlink = null;

        ActionReader[] hyperlinkHolder = {hyperlink};
        if (input.readDestination("Hyperlink", hyperlinkHolder))
        {
            hyperlink = hyperlinkHolder[0];
            result.setHyperlink(hyperlink);
        }
        Paint2 pen = null;

        Paint2[] penHolder = {pen};
        if (input.readPen("Pen", penHolder))
        {
            pen = penHolder[0];
            result.setPen(pen);
        }
        Brush2 brush = null;

        Brush2[] brushHolder = {brush};
        if (input.readBrush("Brush", brushHolder))
        {
            brush = brushHolder[0];
            result.setBrush(brush);
        }
        int fillMode = 0;

        int[] fillModeHolder = {fillMode};
        // When the entry is missing or does not parse, fillMode stays 0 and setFillMode is not
        // called.
        if (input.readEnum("FillMode", FillMode.class, fillModeHolder))
        {
            fillMode = fillModeHolder[0];
            result.setFillMode(fillMode);
        }
        return result;
    }
}
