/*
 * Fits an ItemLine into a width. Items are taken from the front of the line into an empty clone
 * while the clone's width stays strictly below txtBoxWidth. The result holds the filled clone and
 * then the remainder, or only the remainder when no item fit. The input line is modified in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.splitting;

import com.aspose.python.pdf.internal.imaging.internal.flow.AbstractXmlContext;
import com.aspose.python.pdf.internal.imaging.internal.flow.ItemLine;
import com.aspose.python.pdf.internal.imaging.internal.flowitems.FlowItem;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ItemSplitter extends LineSplitter {
    public ItemSplitter(AbstractXmlContext abstractXmlContext) {
        super(abstractXmlContext);
    }

    @Override
    public FlowItem[] split(float txtBoxWidth, FlowItem curLine) {
        ObjectList lines = new ObjectList();
        ItemLine curItemLine = (ItemLine)curLine;
        boolean bret = false;
        ItemLine newLine = (ItemLine)curItemLine.cloneEmpty();
        if (newLine.getWidth() < txtBoxWidth) {
            while (curItemLine.getCount() > 0) {
                FlowItem item = curItemLine.getItem(0);
                FloatPoint lastPos = item.getPosition();
                newLine.add(item);
                if (newLine.getWidth() < txtBoxWidth) {
                    curItemLine.removeAt(0);
                    bret = true;
                } else {
                    newLine.removeAt(newLine.getCount() - 1);
                    item.setPosition(lastPos);
                    break;
                }
            }
        }
        if (bret) {
            lines.addItem(newLine);
        }
        // The remainder is appended even when every item moved, in which case it is an empty line.
        lines.addItem(curItemLine);
        return (FlowItem[])lines.toArray(new FlowItem[0]);
    }

}
