package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DwgDoubleList;

public class GradientColor
{
	private DwgDoubleList<Double> _tint;
	private DwgDoubleList<Short> _colorIndex;
	private DwgDoubleList<Integer> _trueColor;

	public GradientColor() {
		_tint = new DwgDoubleList<Double>();
		_colorIndex = new DwgDoubleList<Short>();
		_trueColor = new DwgDoubleList<Integer>();
	}

	/**
	 * Every accessor passes the list through copy() instead of sharing the field.
	 */
	public final DwgDoubleList<Double> getTint() {
		return _tint.copy();
	}

	public final void setTint(DwgDoubleList<Double> value) {
		_tint = value.copy();
	}

	public final DwgDoubleList<Short> getColorIndex() {
		return _colorIndex.copy();
	}

	public final void setColorIndex(DwgDoubleList<Short> value) {
		_colorIndex = value.copy();
	}

	public final DwgDoubleList<Integer> getTrueColor() {
		return _trueColor.copy();
	}

	public final void setTrueColor(DwgDoubleList<Integer> value) {
		_trueColor = value.copy();
	}

	/**
	 * Reads the optional 463, 63 and 421 values in this order, advancing only on a match, and
	 * returns the first value left over. An absent value keeps the earlier list.
	 */
	public final DwgEntity readColor(DwgEntity dwgEntity, Layout layout) {

		if (dwgEntity.getCode() == 463) {
			this.setTint(new DwgDoubleList<Double>(dwgEntity.getDouble()));
			dwgEntity = layout.getHeader();
		}

		if (dwgEntity.getCode() == 63) {
			this.setColorIndex(new DwgDoubleList<Short>(dwgEntity.getShort()));
			dwgEntity = layout.getHeader();
		}

		if (dwgEntity.getCode() == 421) {
			this.setTrueColor(new DwgDoubleList<Integer>(dwgEntity.getInt()));
			dwgEntity = layout.getHeader();
		}

		return dwgEntity;
	}
}
