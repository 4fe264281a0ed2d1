/*
 * Builds drawing commands for the two ends of a line between two points. The constructor requires
 * exactly two ending names and keeps its own copies of both points. draw converts each name to a
 * LineEnding and adds its commands. Only OpenArrow yields commands; any other ending adds nothing.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.dashing.ContentArray;

public class LineEndingsDrawer
{
	private final ContentArray lineEndings;
	private final PointF startingPoint = new PointF();
	private final PointF endingPoint = new PointF();
	
	LineEndingsDrawer(ContentArray lineEndings, PointF startingPoint, PointF endingPoint)
	{
		if (lineEndings == null)
		{
			throw new ArgumentNullException("lineEndings");
		}
		
		// Entry 0 is used for the starting point and entry 1 for the ending point, so any other
		// count is rejected.
		if (lineEndings.getCount() != 2)
		{
			throw new ArgumentException("lineEndings");
		}
		
		this.lineEndings = lineEndings;
		startingPoint.copyTo(this.startingPoint);
		endingPoint.copyTo(this.endingPoint);
	}
	
	public IGenericList<Command> draw()
	{
		GenericList<Command> result = new GenericList<Command>();
		LineEnding ending = LineEndingConverter.toEnum(this.lineEndings.get(0).toString());
		switch (ending)
		{		
			case OpenArrow:
				result.addRange(new OpenArrowDrawer(this.startingPoint.copy(), this.endingPoint.copy()).getCommands());
				break;
		}
		
		ending = LineEndingConverter.toEnum(this.lineEndings.get(1).toString());
		switch (ending)
		{			
			case OpenArrow:
				// The points are passed in the reverse order from the first ending, so this arrow
				// goes at the opposite end.
				result.addRange(new OpenArrowDrawer(this.endingPoint.copy(), this.startingPoint.copy()).getCommands());
				break;
		}
		
		return result;
	}
}
