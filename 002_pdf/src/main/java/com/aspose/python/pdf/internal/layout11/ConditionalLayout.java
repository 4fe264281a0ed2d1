/*
 * Emits a margin-only box for an element, and only when its source node is enabled. The result
 * node and any slice both carry the source's left and right margins. layoutLines adds a fresh Box
 * slice when the current box target is an inline target that is not a container box; for any other
 * target it adds the cached result. finish copies the source's left value onto the host's top
 * before either box is added.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.boxes.LayoutNode;
import com.aspose.python.pdf.internal.dom.ConditionSource;
import com.aspose.python.pdf.internal.drawing.Box;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.ContainerBox;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.InlineTarget;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ConditionalLayout extends ElementLayout
{
	public ConditionalLayout(ConditionSource source)
	{
		super(source);
	}
	
	@Override
	public LayoutNode createResult(BoxContext context) 
	{
		LayoutNode placeholder = new LayoutNode();
		
		// A disabled source gives a bare LayoutNode with no margins applied, and layoutLines then
		// adds nothing to the target.
		if (sourceNode.isEnabled())
		{
			BorderRenderer.applyMargin(placeholder, (sourceNode.getLeft()));
			BorderRenderer.applyMargin(placeholder, (sourceNode.getRight()));			
		}
		
		return placeholder;
	}
	
	@Override
	public <T> void layoutLines(ElementSource<T> elements, BoxContext context)
	{
		if (sourceNode.isEnabled())
		{
			finish();

			if (TypeHelper.isInstance(boxTarget, InlineTarget.class) 
					&& !TypeHelper.isInstance(boxTarget, ContainerBox.class))
			{				
				Box slice = new Box();
				
				BorderRenderer.applyMargin(slice, (sourceNode.getLeft()));
				BorderRenderer.applyMargin(slice, (sourceNode.getRight()));
				
				boxTarget.add(slice);
			}
			else
			{
				LayoutNode node = getResult();
				boxTarget.add(node);
			}
		}
		
		// Every remaining element is consumed even when nothing was added, so the caller's
		// enumerator always ends exhausted.
		while (elements.hasNext())
		{
			elements.next();
		}
	}
	
	@Override
	public void finish()
	{
		host().setTop(sourceNode.getLeft());
	}
}
