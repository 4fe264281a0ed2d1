/*
 * Holds one hatch pattern line definition: an angle, a base point, an offset and dash lengths.
 * readPatternLine fills it from a coded stream. The caller passes in the entity expected to be 53.
 * The method then pulls one entity each for 43, 44, 45, 46 and 79, whether or not the codes match,
 * plus one per dash when 79 is present. It returns the last entity it fetched.
 */
package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;

public class PatternLine implements PatternLineData
{
	private final ShortTag _dashCount;
	private final DoubleProperty _angle;
	private Point2D2 _basePoint;
	private Point2D2 _offset;
	private DoubleList _dashList;

	public PatternLine()
	{
		this._angle = new DoubleProperty();
		this._dashCount = new ShortTag();
		this._basePoint = new Point2D2();
		this._offset = new Point2D2();
		this._dashList = new DoubleList();
	}

	@Override
	public final short getDashCount()
	{
		return this._dashCount.getValue().shortValue();
	}

	@Override
	public final void setDashCount(short value)
	{
		this._dashCount.setValue(value);
	}

	@Override
	public final DoubleList getDashList()
	{
		return this._dashList;
	}

	@Override
	public final void setDashList(DoubleList value)
	{
		this._dashList = value;
		// Keeps the dash count equal to the new list's size, narrowed to short. For example, a
		// list of 3 lengths sets the count to 3.
		this.setDashCount((short)this._dashList.getCount());
	}

	@Override
	public final double getAngle()
	{
		return this._angle.getValue().doubleValue();
	}

	@Override
	public final void setAngle(double value)
	{
		this._angle.setValue(value);
	}

	@Override
	public final Point2D2 getBasePoint()
	{
		return this._basePoint;
	}

	@Override
	public final void setBasePoint(Point2D2 value)
	{
		this._basePoint = value;
	}

	@Override
	public final Point2D2 getOffset()
	{
		return this._offset;
	}

	@Override
	public final void setOffset(Point2D2 value)
	{
		this._offset = value;
	}

	public final DwgEntity readPatternLine(DwgEntity dwgEntity, Layout layout)
	{
		// The X values start as NaN. If 43 is missing but 44 is present, the base point gets X =
		// NaN. A lone X without its Y tag is dropped, and the base point is left unchanged.
		double baseX = Double.NaN;
		double offsetX = Double.NaN;

		//	code == 53
		if (dwgEntity.getCode() == 53) {
			this._angle.setValue(dwgEntity.getDouble());
		}

		//	base point X
		dwgEntity = layout.getHeader();
		if (dwgEntity.getCode() == 43) {
			baseX = dwgEntity.getDouble();
		}

		//	base point Y
		dwgEntity = layout.getHeader();
		if (dwgEntity.getCode() == 44) {
			double y = dwgEntity.getDouble();
			this._basePoint.setX(baseX);
			this._basePoint.setY(y);
		}

		//	offset P1
		dwgEntity = layout.getHeader();
		if (dwgEntity.getCode() == 45) {
			offsetX = dwgEntity.getDouble();
		}

		//	offset P2
		dwgEntity = layout.getHeader();
		if (dwgEntity.getCode() == 46) {
			double offsetY = dwgEntity.getDouble();
			this._offset.setX(offsetX);
			this._offset.setY(offsetY);
		}

		//	Dash length count
		dwgEntity = layout.getHeader();
		// If the entity is not 79, it is returned unread. Otherwise the returned entity is the
		// last dash slot, which has already been consumed.
		if (dwgEntity.getCode() == 79) {
			this._dashCount.setValue(dwgEntity.getShort());

			// Reads dashCount entities and keeps only those coded 49. The stored count is not
			// adjusted, so it can exceed the list size. The list is appended to, not cleared, so
			// repeated reads accumulate lengths.
			for (int i = 0; i < this._dashCount.getValue().shortValue(); i++) {
				dwgEntity = layout.getHeader();
				if (dwgEntity.getCode() == 49) {
					this._dashList.add(dwgEntity.getDouble());
				}
			}
		}

		return dwgEntity;
	}
}
