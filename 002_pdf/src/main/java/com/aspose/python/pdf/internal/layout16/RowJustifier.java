/*
 * Moves the nodes of one PageRow horizontally inside the text area given by a DocumentStyle's left
 * indent and hsize, according to the alignment mode, which is fully justified by default. Every
 * mode works on nodes already placed and moves them only through PageRow.extractGlue and
 * PageRow.shiftNode, so the row is changed in place.
 */
package com.aspose.python.pdf.internal.layout16;

import com.aspose.python.pdf.internal.latexfonts.Guard;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.nodes.Element2;
import com.aspose.python.pdf.internal.nodes.Glue;

import java.util.List;

class RowJustifier
{
    private DocumentStyle style;
    private Paragraph.TextAlignment mode = Paragraph.TextAlignment.FullyJustified;

    RowJustifier(DocumentStyle style)
    {
        Guard.notNull(style, "style");

		this.style = style;
    }

    /**
     * Any other alignment value throws IllegalArgumentException.
     */
    @SuppressWarnings("incomplete-switch")
    void justify(PageRow pageRow)
    {
        Guard.notNull( pageRow, "pageRow");

		switch (mode)
		{
			case Center:
				justifyCenter(pageRow);
				break;
			case FullyJustified:
				distributeSpaces(pageRow);
				break;
			case LeftJustified:
				justifyLeft(pageRow);
				break;
			case RightJustified:
				justifyRight(pageRow);
				break;
			default:
				throw new IllegalArgumentException("Specified parameter can't be processed: " + mode.name());
		}
    }

    private void justifyRight(PageRow pageRow)
    {
        alignLeftEdge(pageRow);

        // The row's right bound ends at leftIndent + hsize; with leftIndent 0, hsize 345 and a
        // right bound of 300, every node moves 45 to the right.
        pageRow.extractGlue(((style.getLeftIndent() + style.getHSize()) - pageRow.measureBound(LatexUtils.Direction2.Right)));
    }

    private void justifyLeft(PageRow pageRow)
    {
        alignLeftEdge(pageRow);
    }

    private void justifyCenter(PageRow pageRow)
    {
        alignLeftEdge(pageRow);

        // Half the free width, never negative: hsize 345 and content width 245 give 50. The
        // returned boxes are then moved again so their right bound meets leftIndent + hsize.
        float shift = (style.getHSize() - pageRow.getContentWidth()) / 2;
        List<Element2> glues = pageRow.extractGlue(Math.max(shift, 0));
        if (glues.size() > 0)
        {
            LatexUtils.shiftHorizontally(glues, ((style.getLeftIndent() + style.getHSize()) - LatexUtils.getBound(glues, LatexUtils.Direction2.Right)));
        }
    }

    private void alignLeftEdge(PageRow pageRow)
    {
        // The row moves left or right so that its left bound meets the left indent.
        float dx = pageRow.measureBound(LatexUtils.Direction2.Left) - style.getLeftIndent();
        // Exact comparison: any nonzero difference, however small, shifts the row.
        if (dx != 0)
        {
            pageRow.extractGlue(-dx);
        }
    }

    private static boolean isGlue(Element2 node)
    {
        return node instanceof Glue || node.getInnerNode() instanceof Glue;
    }

    private void distributeSpaces(PageRow pageRow)
    {
        int textNodesCount = pageRow.countTextNodes();
        // With one text node or none there is no gap to widen.
        if (textNodesCount <= 1)
            return;

        // Distribute spaces of line to make text full justified.
        float phatch = pageRow.getJustifiableWidth();
        // The row's shift is the target width; shift 345, justifiable width 315 and four text
        // nodes give 10 per gap, and zero or less leaves the row as it is.
        float spaceWidth = ((pageRow.getShift() - phatch) / (textNodesCount - 1));

        if (spaceWidth <= 0)
            return;

        int cntr;
        // Leaves cntr at the index of the first text node, after any leading glue.
        for (cntr = (isGlue(pageRow.getNodes().get(0))) ? 1 : 0; cntr < pageRow.getNodes().size(); cntr++)
        {
            if (!(isGlue(pageRow.getNodes().get(cntr))))
            {
                break;
            }
        }

        // The first text node stays put. Each later node, glue included, moves by the number of
        // text gaps before it times spaceWidth: 10, 20, 30, and so on.
        int gaps = 0;
        for (int i = (cntr + 1); i < pageRow.getNodeCount(); i++)
        {
            if (!(isGlue(pageRow.getNodes().get(i))))
                gaps++;
            pageRow.shiftNode(i, gaps * spaceWidth);
        }
    }

    Paragraph.TextAlignment getMode()
    {
        return mode;
    }

    void setMode(Paragraph.TextAlignment value)
    {
        // Rejecting null keeps justify's switch from failing on a missing mode.
        Guard.notNull(value, "mode");

        mode = value;
    }

    boolean isFullyJustified()
    {
        return getMode() == Paragraph.TextAlignment.FullyJustified;
    }
}
