package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;

/**
 * One line of a hatch pattern: angle (53), base point (43/44), offset (45/46) and the dash
 * lengths (49) with their count (79). PatternLine reads it; the DXF writer writes it.
 */
public interface PatternLineData
{
	short getDashCount();

	void setDashCount(short value);

	DoubleList getDashList();

	void setDashList(DoubleList value);

	double getAngle();

	void setAngle(double value);

	Point2D2 getBasePoint();

	void setBasePoint(Point2D2 value);

	Point2D2 getOffset();

	void setOffset(Point2D2 value);
}
