package com.aspose.python.pdf.internal.imaging.internal.segmentation2;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

public class PixelNode
{
	/**
	 * Label values are -1 for never visited, -2 (UNLABELED) for reached but unassigned, -3
	 * (SENTINEL) for the queue separator, 0 for background, and positive values for region tags.
	 */
	private final static int DEFAULT_LABEL = -1;
	
    final static int UNLABELED = DEFAULT_LABEL - 1;
    
    final static int BACKGROUND = 0;
    
    final static int SENTINEL = UNLABELED - 1;
    
    private final ObjectList<PixelNode> neighbors;

	/// <summary>
	/// Pixel's X coordinate.
	/// </summary>
	private int column;
	/// <summary>
	/// Pixel's Y coordinate.
	/// </summary>
	private int row;
	/// <summary>
	/// Label (provider number) for this node
	/// </summary>
	private int label;
	/// <summary>
	/// Shallowness of the pixel
	/// </summary>
	private int depth;

	/// <summary>
	/// Creates a sentinel node.
	/// </summary>
	public PixelNode()
	{
		// A sentinel has no coordinates and no neighbours, and its depth stays 0.
		label = SENTINEL;
		neighbors = new ObjectList<PixelNode>(8);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PixelNode"/> class.
	/// </summary>
	/// <param name="column">The X coordinate.</param>
	/// <param name="row">The Y coordinate.</param>
	public PixelNode(int column, int row)
	{
		this.column = column;
		this.row = row;
		label = DEFAULT_LABEL;
		neighbors = new ObjectList<PixelNode>(8);
	}

	/// <summary>
	/// Gets the column.
	/// </summary>
	/// <value>
	/// The column (X).
	/// </value>
	public final int getColumn()
	{
		return column;
	}

	/// <summary>
	/// Gets the row.
	/// </summary>
	/// <value>
	/// The row (Y).
	/// </value>
	public final int getRow()
	{
		return row;
	}

	/// <summary>
	/// Gets or sets the label.
	/// </summary>
	/// <value>
	/// The label.
	/// </value>
	public final int getLabel()
	{
		return label;
	}

	public final void setLabel(int label)
	{
		this.label = label;
	}

	/// <summary>
	/// Gets or sets the depth.
	/// </summary>
	/// <value>
	/// The depth.
	/// </value>
	public final int getDepth()
	{
		return depth;
	}

	public final void setDepth(int depth)
	{
		this.depth = depth;
	}

	/// <summary>
	/// Gets the neighbors. 8 neighbors max.
	/// </summary>
	/// <value>
	/// The neighbors.
	/// </value>
	public final  IEnumerable<PixelNode> getNeighbors()
	{
		return neighbors;
	}

	/// <summary>
	/// Adds the neighbor.
	/// </summary>
	/// <param name="node">The neighbour node.</param>
	public final void addNeighbor(PixelNode node)
	{
		neighbors.addItem(node);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof PixelNode))
		{
			return false;
		}
		PixelNode pixelNode = (PixelNode)obj;
		// neighbors is compared by reference, and each constructor creates its own list, so two
		// distinct nodes are never equal.
		return this.depth == pixelNode.depth && this.label == pixelNode.label && this.column == pixelNode.column && this.row == pixelNode.row && this.neighbors == pixelNode.neighbors;
	}

	@Override
	public int hashCode()
	{
		// The hash depends on the mutable label and depth, so it changes as segmentation proceeds.
		return depth ^ label ^ (column | row);
	}
}
