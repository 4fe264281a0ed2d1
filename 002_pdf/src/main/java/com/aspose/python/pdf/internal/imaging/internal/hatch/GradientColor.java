/*
 * Holds one gradient color entry for a hatch as three optional values (tint, color index and true
 * color) and fills them from a tagged value stream. readColor reads tags 463, 63 and 421, in that
 * fixed order and each only if present. After each tag it consumes, it advances with
 * layout.getHeader(). It returns the first entity it did not consume, so the caller keeps reading
 * from there.
 */
package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.barcode.internal.arrays.Nullable;

public class GradientColor
{
	private Nullable<Double> _tint;
	private Nullable<Short> _colorIndex;
	private Nullable<Integer> _trueColor;

	public GradientColor() {
		_tint = new Nullable<Double>();
		_colorIndex = new Nullable<Short>();
		_trueColor = new Nullable<Integer>();
	}

	public final Nullable<Double> getTint() {
		return _tint.copy();
	}

	public final void setTint(Nullable<Double> value) {
		_tint = value.copy();
	}

	public final Nullable<Short> getColorIndex() {
		return _colorIndex.copy();
	}

	public final void setColorIndex(Nullable<Short> value) {
		_colorIndex = value.copy();
	}

	public final Nullable<Integer> getTrueColor() {
		return _trueColor.copy();
	}

	public final void setTrueColor(Nullable<Integer> value) {
		_trueColor = value.copy();
	}

	/**
	 * Because the order is fixed, a tag that arrives early ends the read. For the stream 63 then
	 * 463, the color index is stored, 463 fails the 421 check, and 463 is returned unread for the
	 * caller to handle.
	 */
	public final DwgEntity readColor(DwgEntity dwgEntity, Layout layout) {

		if (dwgEntity.getCode() == 463) {
			this.setTint(new Nullable<Double>(dwgEntity.getDouble()));
			dwgEntity = layout.getHeader();
		}

		if (dwgEntity.getCode() == 63) {
			this.setColorIndex(new Nullable<Short>(dwgEntity.getShort()));
			dwgEntity = layout.getHeader();
		}

		if (dwgEntity.getCode() == 421) {
			this.setTrueColor(new Nullable<Integer>(dwgEntity.getInt()));
			dwgEntity = layout.getHeader();
		}

		return dwgEntity;
	}
}
