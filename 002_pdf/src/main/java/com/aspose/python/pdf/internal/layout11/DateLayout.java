/*
 * Builds the box for a field-driven text element, choosing between a resolved font record and a
 * marker. createResult also stores the box in the inherited result field.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.boxes.BlockBox;
import com.aspose.python.pdf.internal.boxes.LayoutNode;
import com.aspose.python.pdf.internal.boxes.SpanMarker;
import com.aspose.python.pdf.internal.dom.TextSource;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.FontRecord;

public class DateLayout extends TextLayout 
{
	public DateLayout(TextSource source)
	{
		super(source);
	}
	
	@Override
	public LayoutNode createResult(BoxContext context)
	{
		result = createDateResult();
		return result;
	}
	
	private LayoutNode createDateResult() 
	{
		FontRecord record = host().findRecord(source.getFieldKey());
		
		BlockBox box = null;
		
		int width = getLength();
		
		// With a record found for the field key, a BlockBox is initialised with the record's name
		// and its width is measured from that name, and found becomes true.
		if (record != null)
		{
			String family = record.getName();
			
			box = new BlockBox();
			int height = measure(family);
			box.setIndent(width);				
			box.init(family, 0, width);
			box.setWidth(height);
			
			found = true;
		}
		else
		{
			// Without a record, a SpanMarker keyed by the field is sized by measuring the fixed
			// text "MMM", and found is cleared.
			box = new SpanMarker(source.getFieldKey(), properties);
			int height = measure("MMM");
			box.setIndent(width);
			box.setWidth(height);

			found = false;
		}
		
		// Style is applied to whichever box was built.
		applyStyle(box);
		
		return box;
	}	
}
