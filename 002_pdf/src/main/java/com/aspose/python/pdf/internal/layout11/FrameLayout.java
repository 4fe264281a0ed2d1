/*
 * Lays out a frame element as an inline run. createRun builds a FrameBox from the element's source
 * and scale and applies the frame border and spacing only when a border is set. getContent exposes
 * the resulting content box.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.layout12.InlineLayout;

import com.aspose.python.pdf.internal.FontNames.FrameElement;
import com.aspose.python.pdf.internal.boxes.ContentBox;
import com.aspose.python.pdf.internal.boxes.FrameBox;
import com.aspose.python.pdf.internal.boxmodel.Box;

public class FrameLayout extends InlineLayout
{
    public FrameLayout(FrameElement element)
    {
        super(element);
    }

    public ContentBox getContent()
    {
        return result;
    }

    @Override
    protected Box createRun()
    {
        FrameBox box = new FrameBox(((FrameElement)element).getSource(), (float)element.getScale().getValue());
        if (getFrameBorder() != null)
            applyFrame(box, getFrameBorder(), getFrameSpacing());
        return box;
    }

    @Override
    protected int getKind()
    {
        return 4;
    }

}
