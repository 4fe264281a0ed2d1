/*
 * Block-level layout box that, on prepareLayout, stores the style box and spacing from the layout
 * environment, notifies a LayoutListener when the owner's source is one, then runs the base
 * preparation. The two integers set by setHeight and setWidth2 become the relative offset, with
 * width4 as x and height as y.
 */
package com.aspose.python.pdf.internal.layout13;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.styles.StyleBox;
import com.aspose.python.pdf.internal.styles.StyleSpacing;

public class BlockLayout extends BlockContainerBox
{
	private int width4;
	private int height;
	private StyleBox styleBox;
	private StyleSpacing styleSpacing;

	public BlockLayout(Environment env)
	{
		super(env);
	}

	@Override
	public void prepareLayout()
	{
		styleBox = getLayoutEnvironment().getStyleBox();
		styleSpacing = getLayoutEnvironment().getStyleSpacing();

		LayoutListener listener = TypeHelper.tryCast(getOwner().getSource(), LayoutListener.class);
		if (listener != null)
		{
			listener.onBlockLayout(this);
		}

		super.prepareLayout();
	}

	@Override
	protected Point2 getRelativeOffset()
	{
		return new Point2(width4, height);
	}

	@Override
	public boolean isBlockLevel()
	{
		return true;
	}

	public int getMarkerStyle()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int resetState()
	{
		return width4;
	}

	public void setWidth2(int width4)
	{
		this.width4 = width4;
	}

	public StyleSpacing isMarkerMode()
	{
		return styleSpacing;
	}

	/**
	 * Needs prepareLayout to have run first, because styleBox and styleSpacing stay null until
	 * then. The result is content height plus computed box spacing plus top and bottom spacing
	 * sizes: for example 100 + 8 + 4 + 4 = 116.
	 */
	public int isTableDisplay()
	{
		return getContentBounds().height + styleBox.computeSpacing(false, this) + styleSpacing.top.getSize()
			+ styleSpacing.bottom.getSize();
	}
}
