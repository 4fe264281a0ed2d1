/*
 * Holds the position, size, width and visibility of one layout box and forwards node additions and
 * removals to its PageRow. row is not assigned in this class, so addNode, addNodes and removeNode
 * work only after other code sets it.
 */
package com.aspose.python.pdf.internal.layout16;

import com.aspose.python.pdf.internal.latexfonts.Guard;
import com.aspose.python.pdf.internal.nodes.Element2;
import com.aspose.python.pdf.Position;

import java.util.List;

class LayoutBox
{
    /**
     * Both start at (0, 0); size is held as a Position, and setSize, unlike setPosition, accepts
     * null.
     */
    protected Position position = new Position(0, 0);
    protected Position size = new Position(0.0F, 0.0F);
    protected PageRow row;
    protected float width;
    private boolean visible = false;

    protected LayoutBox()
    {
    }

    Position getPosition()
    {
        return position;
    }

    void setPosition(Position value)
    {
        Guard.notNull(value, "position");
        position = value;
    }

    Position getSize()
    {
        return size;
    }


    void setSize(Position value)
    {
        size = value;
    }

    boolean isVisible()
    {
        return visible;
    }

    void setVisible(boolean value)
    {
        visible = value;
    }

    void addNodes(List<Element2> rowContent)
    {
        Guard.notNull(rowContent, "rowContent");
        row.addNodes(rowContent);
    }

    void addNode(Element2 apsNode)
    {
        Guard.notNull(apsNode, "apsNode");
        row.addNode(apsNode);
    }

    PageRow getRow()
    {
        return row;
    }


    float getWidth()
    {
        return width;
    }


    void setWidth(float value)
    {
        width = value;
    }

    public void removeNode(Element2 apsNode)
    {
        Guard.notNull(apsNode, "apsNode");

        row.removeNode(apsNode);
    }
}
