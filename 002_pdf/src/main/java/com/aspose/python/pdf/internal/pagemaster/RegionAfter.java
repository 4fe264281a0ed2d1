/*
 * Computes the rectangle for the region along the bottom edge of a page area and, when flagged,
 * applies it to the layout.
 */
package com.aspose.python.pdf.internal.pagemaster;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.areas.Area;
import com.aspose.python.pdf.internal.areas.RenderContext2;
import com.aspose.python.pdf.internal.parsing.FoNode;

public class RegionAfter extends RegionBase
{
	public RegionAfter(FoNode parent)
	{
		super(parent);
	}

	@Override
	public RectangleF computeRect(Area area)
	{
		boolean swap = false;
		RenderContext2 start = this.getStartContext(0);
		RenderContext2 end = this.getEndContext(0);
		RectangleF r = new RectangleF();
		// A zero XOR means the code equals 0x8c or 0xcd. Then the start measure sets both y and
		// width, area.width becomes the height, and swap is set.
		if ((this.getRegion().getRegionCode() ^ 0x8c) == 0 || (this.getRegion().getRegionCode() ^ 0xcd) == 0)
		{
			r = new RectangleF(0.0f, area.height - this.getMeasurer().measure(start), this.getMeasurer().measure(start), area.width);
			swap = true;
		}
		else
		{
			// Example: area height 800 and end measure 50 give (0, 750, area.width, 50).
			r = new RectangleF(0.0f, area.height - this.getMeasurer().measure(end), area.width, this.getMeasurer().measure(end));
		}
		// Only flags equal to 0x30 apply the region, passing end when swapped and start otherwise.
		if (this.getFlags() == 0x30)
		{
			this.applyRegion(r.toBox(), this.layout.getLayoutName(), swap ? end : start);
		}
		return r;
	}

	@Override
	public String getXslName()
	{
		return "xsl-region-after";
	}

	@Override
	public String getLocalName()
	{
		return "region-after";
	}

	@Override
	public int getNodeType()
	{
		return 56;
	}
}
