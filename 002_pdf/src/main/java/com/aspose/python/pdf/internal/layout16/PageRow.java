/*
 * Holds one laid-out line as an ordered list of nodes plus groups of child rows, horizontal edges,
 * a shift value and space before and after. Width and bound queries go through LatexUtils over the
 * node list, and extractGlue and shiftNode move nodes in place for RowJustifier. getNodes returns
 * the live list, so callers that change it change the row.
 */
package com.aspose.python.pdf.internal.layout16;

import com.aspose.python.pdf.internal.nodes.Box;
import com.aspose.python.pdf.internal.nodes.Element2;
import com.aspose.python.pdf.internal.nodes.Glue;
import com.aspose.python.pdf.internal.nodes.NodeList;

import java.util.LinkedList;
import java.util.List;

// A line that can be contained on a page.
public final class PageRow
{
	private List<Element2> nodes;
	private List<List<PageRow>> childRowGroups;

	private float shift;
	/**
	 * Backs isVisible and setVisible; it starts true and clear() sets it false.
	 */
	private boolean empty = true;
    private boolean boxed = false;
	private float leftEdge;
	private float rightEdge;
	private float spaceBefore;
	private float spaceAfter;

	public PageRow()
	{
		nodes = new LinkedList<Element2>();
		childRowGroups = new LinkedList<List<PageRow>>();
	}

    /**
     * Child rows are copied one by one through this constructor, recursively, while the node list
     * is new but holds the same Element2 objects. The boxed and visible flags are not copied and
     * start at their defaults.
     */
    PageRow(PageRow pageRow)
    {
        com.aspose.python.pdf.internal.latexfonts.Guard.notNull( pageRow, "pageRow");

        nodes = new LinkedList<Element2>();
        childRowGroups = new LinkedList<List<PageRow>>();
        copyChildRows(((PageRow)pageRow).childRowGroups);

        setLeftEdge((float)((PageRow)pageRow).getLeftEdge());
        setRightEdge((float)((PageRow)pageRow).getRightEdge());

        setSpaceAfter((float)((PageRow)pageRow).getSpaceAfter());
        setSpaceBefore((float)((PageRow)pageRow).getSpaceBefore());

        nodes.addAll(((PageRow)pageRow).getNodes());

        setShift((float)((PageRow)pageRow).getShift());
    }

    List<List<PageRow>> getChildRows()
	{
		return childRowGroups;
	}

    public float getContentWidth()
	{
        return com.aspose.python.pdf.internal.layout14.LatexUtils.getLogicalWidth(nodes);
	}

    /**
     * Only glue before the first non-glue node is subtracted; with a content width of 38 and one
     * leading glue of width 5, the result is 33.
     */
    float getJustifiableWidth()
	{
        float width = getContentWidth();
			// Leading glue does not take part in justification.
			for (int i = 0; i < nodes.size(); i++)
			{
				if (nodes.get(i) instanceof Glue || nodes.get(i).getInnerNode() instanceof Glue)
				{
                    width -= com.aspose.python.pdf.internal.layout14.LatexUtils.getNodeWidth(nodes.get(i));
					continue;
				}

				break;
			}

			return width;
	}

    public boolean isEmpty()
	{
		return nodes.isEmpty();
	}

    float getShift()
	{
		return shift;
	}

    void setShift(float value)
	{
		shift = value;
	}

    public boolean isVisible()
	{
		return empty;
	}

    public void setVisible(boolean value)
	{
		empty = value;
	}

    public boolean isBoxed()
	{
		return boxed;
	}

    public void setBoxed(boolean value)
	{
		boxed = value;
	}

    float getLeftEdge()
	{
		return leftEdge;
	}

    void setLeftEdge(float value)
	{
		leftEdge = value;
	}

    float getRightEdge()
	{
		return rightEdge;
	}

    void setRightEdge(float value)
	{
		rightEdge = value;
	}

    float getSpaceBefore()
	{
		return spaceBefore;
	}

    void setSpaceBefore(float value)
	{
		spaceBefore = value;
	}

    float getSpaceAfter()
	{
		return spaceAfter;
	}

    void setSpaceAfter(float value)
	{
		spaceAfter = value;
	}

    public void addNode(Element2 apsNode)
	{
		com.aspose.python.pdf.internal.latexfonts.Guard.notNull( apsNode, "apsNode");
		nodes.add(((Element2)apsNode));
	}

    void addNodes(List<Element2> list)
	{
		com.aspose.python.pdf.internal.latexfonts.Guard.notNull( list, "list");
		nodes.addAll(list);
	}

    /**
     * Shift, space before, space after and boxed keep their values.
     */
    void clear()
	{
		nodes.clear();
		childRowGroups.clear();
		empty = false;
		setLeftEdge(0);
		setRightEdge(0);
	}

    void removeNode(Element2 apsNode)
	{
		com.aspose.python.pdf.internal.latexfonts.Guard.notNull( apsNode, "apsNode");
		nodes.remove(((Element2)apsNode));
	}

    float measureBound(com.aspose.python.pdf.internal.layout14.LatexUtils.Direction2 bound)
	{
		com.aspose.python.pdf.internal.latexfonts.Guard.notNull( bound, "bound");
		// An empty row measures 0 without asking LatexUtils.
		return isEmpty() ? 0 : com.aspose.python.pdf.internal.layout14.LatexUtils.getBound(nodes, bound);
	}

	public List<Element2> getNodes()
	{
		return nodes;
	}

    /**
     * Collects every node that is both a NodeList and a Box, plus each Box directly inside any
     * NodeList; nodes that are not NodeLists are skipped. Only after collecting does it shift the
     * whole row by value, and it returns the collected boxes.
     */
    List<Element2> extractGlue(float value)
	{
		List<Element2> glues = new LinkedList<Element2>();
		for (Element2 node : nodes)
		{
            if(!(node instanceof NodeList))
                continue;

	            if(node instanceof Box)
	                glues.add(node);

			for (Element2 innerNode : (NodeList)node)
			{
                if(innerNode instanceof Box)
	                glues.add(innerNode);
			}
		}

        com.aspose.python.pdf.internal.layout14.LatexUtils.shiftHorizontally(nodes, value);
		return glues;
	}

    void shiftNode(int nodeIndex, float value)
	{
		// Valid indices run from 0 to size minus one; anything else throws before a node moves.
		if (nodeIndex < 0 || nodeIndex >= nodes.size())
				throw new IllegalArgumentException("Specified index should be positive value less than list size");

        com.aspose.python.pdf.internal.layout14.LatexUtils.shiftNodeHorizontally(nodes.get(nodeIndex), value);
	}

    int getNodeCount()
	{
		return nodes.size();
	}

    int countTextNodes()
	{
		int count = 0;
		for (int i = 0; i < nodes.size(); i++)
		{
			// A node counts unless it is Glue or wraps Glue, the same test RowJustifier.isGlue
			// applies.
			if (!(nodes.get(i) instanceof Glue) && !(nodes.get(i).getInnerNode() instanceof Glue))
			{
				++count;
			}
		}

		return count;
	}

	/**
	 * Each group becomes a new list of copied rows, so editing a copy's child rows leaves the
	 * source groups unchanged.
	 */
	private void copyChildRows(List<List<PageRow>> srcGroups)
	{
		for (List<PageRow> group : srcGroups)
		{
			List<PageRow> childGroup = new LinkedList<PageRow>();
			for (PageRow childRow : group)
			{
				childGroup.add(new PageRow(childRow));
			}

			childRowGroups.add(childGroup);
		}
	}
}
