/*
 * Holds horizontal and vertical DPI plus a ResolutionMode, with an optional listener that is told
 * the property name whenever a DPI setter stores a value. The DPI setters reject negative input
 * before storing. The mode setters and the constructors store without checking or notifying. The
 * listener is attached only through the package-level setListener.
 */
package com.aspose.barcode;

import com.aspose.barcode.generation.ResolutionMode;

import com.aspose.python.barcode.internal.de.c;
import com.aspose.python.barcode.internal.dn.d;
import com.aspose.python.barcode.internal.dp.cm;
import com.aspose.python.barcode.internal.dp.cn;
import com.aspose.python.barcode.internal.dp.cr;
import com.aspose.python.barcode.internal.du.v;

@cm
public final class Resolution {
	private float dpiX;
	private float dpiY;
	private ResolutionMode mode;
	/**
	 * Null until setListener is called; while null, changes go unreported.
	 */
	private c listener;

	@v(a = true)
	public float getDpiX() {
		return dpiX;
	}

	@v(a = true)
	public void setDpiX(float value) {
		// The check runs before assignment, so a negative value throws d and leaves dpiX unchanged
		// and the listener uncalled.
		checkNotNegative(value, "DpiX");
		dpiX = value;
		notifyChanged("DpiX");
	}

	public float getDpiY() {
		return dpiY;
	}

	public void setDpiY(float value) {
		checkNotNegative(value, "DpiY");
		dpiY = value;
		notifyChanged("DpiY");
	}

	public ResolutionMode getMode() {
		return mode;
	}

	public void setMode(ResolutionMode value) {
		// No listener call, so mode changes are not reported the way DPI changes are.
		mode = value;
	}

	@Deprecated
	public void setMode(int mode) {
		// Treats the int as an index into values(); an int outside that range throws
		// ArrayIndexOutOfBoundsException.
		setMode(ResolutionMode.values()[mode]);
	}

	public Resolution() {
	}

	/**
	 * Resolution values for DPI (dot per inch)<br>
	 * Image will be disproportional if <code>dpix</code> is not equal to <code>dpiy</code>
	 *
	 * @param dpix X axis component of resolution size in DPI
	 * @param dpiy Y axis component of resolution size in DPI
	 * @param mode Resolution mode
	 */
	public Resolution(float dpix, float dpiy, ResolutionMode mode) {
		// Unlike the setters, this accepts negative DPI and never notifies.
		this.dpiX = dpix;
		this.dpiY = dpiy;
		this.mode = mode;
	}

	@Deprecated
	public Resolution(float dpix, float dpiy, int mode) {
		this(dpix, dpiy, ResolutionMode.values()[mode]);
	}

	@Override
	public String toString() {
		return cr.a("DpiX={0}, DpiY={1}, Mode={2}", new Object[]{cn.f(dpiX), cn.f(dpiY), String.valueOf(mode)});
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Resolution))
			return false;

		Resolution resolution = (Resolution) obj;
		// Float == makes 0.0f and -0.0f equal, and NaN never equal, even to itself.
		return getMode() == resolution.getMode() && getDpiX() == resolution.getDpiX() && getDpiY() == resolution.getDpiY();
	}

	@Override
	public int hashCode() {
		int result = mode != null ? mode.hashCode() : 0;
		// Adding 0.0f turns -0.0f into 0.0f, so the two zeros that equals treats as equal also
		// hash the same.
		result = 31 * result + Float.floatToIntBits(dpiX + 0.0f);
		return 31 * result + Float.floatToIntBits(dpiY + 0.0f);
	}

	private void checkNotNegative(float value, String property) {
		if (value < 0)
			throw new d(cr.a("{0} cannot be negative.", new Object[]{property}));
	}

	private void notifyChanged(String propName) {
		if (this.listener != null)
			this.listener.a(propName);
	}

	final void setListener(c listener) {
		this.listener = listener;
	}
}
