package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

/** 
 Margin of the box.
*/
public final class MarginInfo implements DeepCloneable
{
	private double left;
	private double right;
	private double top;
	private double bottom;
	/**
	 * This order must match the case indices in readColumnWidths: 0 Left, 1 Right, 2 Top, 3
	 * Bottom.
	 */
	private static final NameTable sideNames = new NameTable("Left", "Right", "Top", "Bottom");
	
	public MarginInfo()
	{
	}
	
	/** 
	 Initializes a new instance of the <c>MarginInfo</c> class, setting the left, bottom, right and top values.
	 <param name="left">The left margin.</param>
	 <param name="bottom">The bottom margin.</param>
	 <param name="right">The right margin.</param>
	 <param name="top">The top margin.</param>
	*/
	public MarginInfo(double left, double bottom, double right, double top)
	{
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.top = top;
	}
	
	/** 
	 Gets or sets the left margin.
	*/
	public double getLeft()
	{
		return this.left;
	}
	
	public void setLeft(double value)
	{
		this.left = value;
	}
	
	/** 
	 Gets or sets the right margin.
	*/
	public double getRight()
	{
		return this.right;
	}
	
	public void setRight(double value)
	{
		this.right = value;
	}
	
	/** 
	 Gets or sets the top margin.
	*/
	public double getTop()
	{
		return this.top;
	}
	
	public void setTop(double value)
	{
		this.top = value;
	}
	
	/** 
	 Gets or sets the bottom margin.
	*/
	public double getBottom()
	{
		return this.bottom;
	}
	
	public void setBottom(double value)
	{
		this.bottom = value;
	}
	
	/** 
	 Returns a copy of this instance. Results in a deep copy.
	 
	 @return A copy of this instance.
	*/
	@Override
	public Object deepClone()
	{
		// All four fields are primitive doubles, so copying them yields an instance that shares
		// nothing with this one.
		MarginInfo info = new MarginInfo();
		info.setLeft(this.getLeft());
		info.setRight(this.getRight());
		info.setTop(this.getTop());
		info.setBottom(this.getBottom());
		return info;
	}
	
	/** 
	 Determines whether all margins are equal to zero.
	*/
	boolean isZero()
	{
		return MathHelper.areEqual(this.getLeft(), 0.0) && MathHelper.areEqual(this.getRight(), 0.0) && MathHelper.areEqual(this.getTop(), 0.0) && MathHelper.areEqual(this.getBottom(), 0.0);
	}
	
	/** 
	 Writes non-zero margins to the XML report being generated.
	 <param name="writer">Writer used to generate the XML report.</param>
	*/
	void writeNonZeroMargins(ReportWriter writer)
	{
		// Returns early when isZero holds for all four sides. Otherwise each side is tested again
		// by its raw bits.
		if (this.isZero())
		{
			return;
		}
		
		// Raw-bit test: only +0.0 is skipped, while -0.0 and NaN have non-zero bits and are
		// written.
		if (Double.doubleToRawLongBits(this.getLeft()) != 0)
		{
			writer.writeAttribute("Left", com.aspose.python.pdf.internal.ms.System.Double.format(this.getLeft(), CultureInfo.getInvariantCulture()));
		}
		
		if (Double.doubleToRawLongBits(this.getRight()) != 0)
		{
			writer.writeAttribute("Right", com.aspose.python.pdf.internal.ms.System.Double.format(this.getRight(), CultureInfo.getInvariantCulture()));
		}
		
		if (Double.doubleToRawLongBits(this.getTop()) != 0)
		{
			writer.writeAttribute("Top", com.aspose.python.pdf.internal.ms.System.Double.format(this.getTop(), CultureInfo.getInvariantCulture()));
		}
		
		if (Double.doubleToRawLongBits(this.getBottom()) != 0)
		{
			writer.writeAttribute("Bottom", com.aspose.python.pdf.internal.ms.System.Double.format(this.getBottom(), CultureInfo.getInvariantCulture()));
		}
	}
	
	/** 
	 Writes all margins to the XML report being generated.
	 <param name="writer">Writer used to generate the XML report.</param>
	*/
	void writeAllMargins(ReportWriter writer)
	{
		// Writes every side, zeros included, in the order Left, Right, Top, Bottom. The invariant
		// culture keeps the number format independent of the machine's locale.
		writer.writeAttribute("Left", com.aspose.python.pdf.internal.ms.System.Double.format(this.getLeft(), CultureInfo.getInvariantCulture()));
		writer.writeAttribute("Right", com.aspose.python.pdf.internal.ms.System.Double.format(this.getRight(), CultureInfo.getInvariantCulture()));
		writer.writeAttribute("Top", com.aspose.python.pdf.internal.ms.System.Double.format(this.getTop(), CultureInfo.getInvariantCulture()));
		writer.writeAttribute("Bottom", com.aspose.python.pdf.internal.ms.System.Double.format(this.getBottom(), CultureInfo.getInvariantCulture()));
	}
	
	/** 
	 Reads the margins from the attributes of the current XML element.
	*/
	void readColumnWidths(AnnotationReader reader)
	{
		// Names that indexOf does not map to 0 to 3 fall through the switch. A side without an
		// attribute keeps its current value, and a repeated name overwrites the earlier one.
		for (int i = 0, count = reader.getAttributeCount(); i < count; i++)
		{
			reader.moveToAttribute(i);
			switch (sideNames.indexOf(reader.getLocalName()))
			{			
				case 0:
					// Each value is parsed by Table.getColumnWidth, the same routine used for
					// column widths.
					this.setLeft(Table.getColumnWidth(reader.getValue()));
					break;			
				case 1:
					this.setRight(Table.getColumnWidth(reader.getValue()));
					break;			
				case 2:
					this.setTop(Table.getColumnWidth(reader.getValue()));
					break;			
				case 3:
					this.setBottom(Table.getColumnWidth(reader.getValue()));
					break;
			}
		}
	}
	
	/** 
	 Checks to see if the current instance has any value.
	 true if the current instance has any value; otherwise, false.
	*/
	boolean hasAnyValue()
	{
		// Tests raw bits, so -0.0 counts as a value and +0.0 does not.
		return Double.doubleToRawLongBits(this.getLeft()) != 0 || Double.doubleToRawLongBits(this.getRight()) != 0 || Double.doubleToRawLongBits(this.getTop()) != 0 || Double.doubleToRawLongBits(this.getBottom()) != 0;
	}
}
