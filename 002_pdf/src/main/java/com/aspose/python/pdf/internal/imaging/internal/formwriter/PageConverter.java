/*
 * Converts PageElement nodes to and from "Page" entries holding Width, Height and a PaperTray
 * value taken from the page index. Reading requires both dimensions and treats PaperTray as
 * optional.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.util.TypeUtils;

class PageConverter extends ElementConverter
{
    @Override
    protected String getTypeName()
    {
        return "Page";
    }
    
    @Override
    public boolean matches(ContainerNode obj)
    {
        return TypeUtils.isType(obj, PageElement.class);
    }
    
    @Override
    protected void write(ContainerNode obj, ElementWriter output)
    {
        PageElement page = TypeUtils.castTo(obj, PageElement.class);
        output.getWriter().writeFloatEntry("Width", page.getSize().getWidth());
        output.getWriter().writeFloatEntry("Height", page.getSize().getHeight());
        // The page index is stored under the name PaperTray, and read passes it back as the second
        // constructor argument.
        output.getWriter().writeIntValue("PaperTray", page.getPageIndex());
    }
    
    @Override
    protected ContainerNode read(ElementReader input)
    {
        boolean result;
        float width = 0.0F;
        float height = 0.0F;
        int paperTray = 0;

        float[] floatHolder = {width};
        float[] floatHolder2 = {height};
        int[] intHolder = {paperTray};

        // If either dimension fails to read, read returns null without looking for PaperTray.
        result = input.readFloat("Width", floatHolder)
                 && input.readFloat("Height", floatHolder2);

        width = floatHolder[0];
        height = floatHolder2[0];
        paperTray = intHolder[0];

        if (result)
        {
            boolean hasPaperTray = input.readInt("PaperTray", intHolder);
            paperTray = intHolder[0];

            // Without PaperTray the page is built from width and height alone, for example 612 and
            // 792, through the two-float constructor.
            if (hasPaperTray)
                return new PageElement(new SizeF(width, height), paperTray);
            else
                return new PageElement(width, height);
        }
        return null;
    }
}
