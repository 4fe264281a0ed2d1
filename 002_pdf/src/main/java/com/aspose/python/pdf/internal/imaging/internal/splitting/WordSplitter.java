/*
 * Fits a WordLine into txtBoxWidth by moving leading words into an empty clone while the width
 * stays below the limit. For the first word that overflows, it asks the splitter from
 * context.getSplitter for that word to break it into the space left over. The result is the filled
 * clone plus the remainder, or the remainder alone when nothing moved.
 */
package com.aspose.python.pdf.internal.imaging.internal.splitting;

import com.aspose.python.pdf.internal.imaging.internal.flow.AbstractXmlContext;
import com.aspose.python.pdf.internal.imaging.internal.flowitems.FlowItem;
import com.aspose.python.pdf.internal.imaging.internal.flowitems.WordLine;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class WordSplitter extends LineSplitter {
    public WordSplitter(AbstractXmlContext abstractXmlContext) {
        super(abstractXmlContext);
    }

    @Override
    public FlowItem[] split(float txtBoxWidth, FlowItem curLine) {
        ObjectList lines = new ObjectList();
        WordLine curItemLine = (WordLine)curLine;
        boolean bret = false;
        WordLine newLine = (WordLine)((WordLine)curLine).cloneEmpty();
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
                    // Example: a box of 100 with a filled width of 70 leaves 30 for splitting the
                    // word; at 0 or below there is no room and splitting stops.
                    float leftLineWidth = txtBoxWidth - newLine.getWidth();
                    if (leftLineWidth <= 0) {
                		break;
                    }
                    FlowItem[] splitedItem = (FlowItem[])context.getSplitter(item).split(leftLineWidth, item);
                    if (splitedItem.length == 1) {
                        break;
                    }
                    // A split into two or more pieces puts the first piece into the new line and
                    // replaces the word at the head of the remainder with the second piece.
                    newLine.add(splitedItem[0]);
                    curItemLine.removeAt(0);
                    curItemLine.insert(0, splitedItem[1]);
                    bret = true;
                    break;
                }
            }
        }
        if (bret) {
            lines.addItem(newLine);
        }
        lines.addItem(curItemLine);
        return (FlowItem[])lines.toArray(new FlowItem[0]);
    }

}
