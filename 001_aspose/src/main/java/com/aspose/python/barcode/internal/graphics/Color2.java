package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.awt.Color;
import java.awt.Paint;

/**
 * ARGB color with value semantics: copy() and copyTo() give independent colors. A color made with
 * new Color2() is the empty color: it has no value, reads as 0x00000000 and isEmpty() is true.
 * Channel getters return signed bytes, so mask with & 0xFF before doing arithmetic.
 */
@Immutable
public class Color2 extends TypedBase {
	private static final short STATE_VALUE = 1;
	private static final short STATE_NAMED = 2;
	private static final short STATE_SYSTEM = 4;

	private int argb;
	private short state;
	private short knownIndex;
	public String name;

	/**
	 * Shared empty instances. Calling copyTo with them as target changes them for every user.
	 */
	public static Color2 EMPTY = new Color2();
	public static Color2 DEFAULT = EMPTY;
	public static Color2 DEFAULT_COLOR = EMPTY;

	public Color2() {
	}

	private Color2(int argb, short state, short knownIndex, String name) {
		this.argb = argb;
		this.state = state;
		this.knownIndex = knownIndex;
		this.name = name;
	}

	public static Color2 fromArgb(int argb) {
		return new Color2(argb, STATE_VALUE, (short) 0, null);
	}

	/**
	 * Each channel keeps only its low byte, so 256 becomes 0.
	 */
	public static Color2 fromArgb(int alpha, int red, int green, int blue) {
		return fromArgb(((alpha & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
	}

	public static Color2 fromArgb(int red, int green, int blue) {
		return fromArgb(255, red, green, blue);
	}

	public static Color2 fromRgb(int red, int green, int blue) {
		return fromArgb(255, red, green, blue);
	}

	/**
	 * The alpha comes last: red, green, blue, alpha.
	 */
	public static Color2 fromComponents(int red, int green, int blue, int alpha) {
		return fromArgb(alpha, red, green, blue);
	}

	/**
	 * Channels in the order getChannel0() to getChannel3() read them: alpha, red, green, blue.
	 */
	public static Color2 fromChannels(int alpha, int red, int green, int blue) {
		return fromArgb(alpha, red, green, blue);
	}

	/**
	 * The same color with the given alpha.
	 */
	public static Color2 withAlpha(int alpha, Color2 color) {
		return fromArgb(alpha, color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
	}

	public static Color2 fromAwt(Color color) {
		if (color == null)
			return new Color2();
		return fromArgb(color.getRGB());
	}

	public static Color2 fromColor(Color color) {
		return fromAwt(color);
	}

	/**
	 * A named color: isNamedColor() is true and getName() returns name.
	 */
	static Color2 fromName(int argb, String name) {
		return new Color2(argb, (short) (STATE_VALUE | STATE_NAMED), (short) 0, name);
	}

	/**
	 * A system color with its index 1 to 26 in the system color table.
	 */
	static Color2 fromSystemIndex(int argb, int index, String name) {
		return new Color2(argb, (short) (STATE_VALUE | STATE_NAMED | STATE_SYSTEM), (short) index, name);
	}

	public static Color2 empty() {
		return new Color2();
	}

	public static Color2 getEmpty() {
		return empty();
	}

	public static Color2 getDefault() {
		return empty();
	}

	public static Color2 defaultColor() {
		return empty();
	}

	public static Color2 getDefaultColor() {
		return empty();
	}

	public static Color2 getInitialColor() {
		return empty();
	}

	public static Color2 getCenterDefault() {
		return empty();
	}

	public static Color2 getSurroundDefault() {
		return empty();
	}

	public static Color2 getDefaultFill() {
		return empty();
	}

	public static Color2 getDefaultStroke() {
		return empty();
	}

	public static Color2 getWhite() {
		return fromName(0xFFFFFFFF, "White");
	}

	public static Color2 White() {
		return getWhite();
	}

	public static Color2 getBlack() {
		return fromName(0xFF000000, "Black");
	}

	public static Color2 Black() {
		return getBlack();
	}

	public static Color2 lightGray() {
		return fromName(0xFFD3D3D3, "LightGray");
	}

	public static Color2 lightGrey() {
		return lightGray();
	}

	public boolean isEmpty() {
		return state == 0;
	}

	public boolean isNamedColor() {
		return (state & STATE_NAMED) != 0;
	}

	public boolean isNamed() {
		return isNamedColor();
	}

	public boolean isSystemColor() {
		return (state & STATE_SYSTEM) != 0;
	}

	/**
	 * Only system colors carry a known index here.
	 */
	public boolean isKnownColor() {
		return isSystemColor();
	}

	public int getKnownIndex() {
		return knownIndex;
	}

	/**
	 * The given name of a named color; otherwise the ARGB value in hex, or "0" when empty.
	 */
	public String getName() {
		if (name != null)
			return name;
		return Integer.toHexString(argb);
	}

	public int toArgb() {
		return argb;
	}

	public int getArgb() {
		return argb;
	}

	/**
	 * The red, green and blue bytes, with alpha 0.
	 */
	public int getRgb() {
		return argb & 0x00FFFFFF;
	}

	/**
	 * The same value without name or system flags.
	 */
	public Color2 toRgb() {
		return isEmpty() ? new Color2() : fromArgb(argb);
	}

	public static Color2 toRgb(Color2 color) {
		return color.toRgb();
	}

	/**
	 * The same color with alpha 255.
	 */
	public Color2 toOpaque() {
		return fromArgb(argb | 0xFF000000);
	}

	public Color2 getValue() {
		return copy();
	}

	public Color2 toColor() {
		return copy();
	}

	public Color2 ToColor() {
		return copy();
	}

	public Color2 toColor2() {
		return copy();
	}

	/**
	 * The ARGB value, as toArgb().
	 */
	public int getNative() {
		return argb;
	}

	public Color toAwt() {
		return new Color(argb, true);
	}

	public Color toAwtColor() {
		return toAwt();
	}

	public static Color toAwtColor(Color2 color) {
		return color.toAwt();
	}

	public Paint toPaint() {
		return toAwt();
	}

	public byte getA() {
		return (byte) (argb >> 24);
	}

	public byte getR() {
		return (byte) (argb >> 16);
	}

	public byte getG() {
		return (byte) (argb >> 8);
	}

	public byte getB() {
		return (byte) argb;
	}

	public byte getAlpha() {
		return getA();
	}

	public byte getRed() {
		return getR();
	}

	public byte getGreen() {
		return getG();
	}

	public byte getBlue() {
		return getB();
	}

	public byte getChannel0() {
		return getA();
	}

	public byte getChannel1() {
		return getR();
	}

	public byte getChannel2() {
		return getG();
	}

	public byte getChannel3() {
		return getB();
	}

	/**
	 * Compares the ARGB values only, not names or flags.
	 */
	public static boolean sameValue(Color2 left, Color2 right) {
		return left.argb == right.argb && left.isEmpty() == right.isEmpty();
	}

	public static boolean equalColors(Color2 left, Color2 right) {
		return sameValue(left, right);
	}

	public int hashCode() {
		return argb ^ state ^ knownIndex;
	}

	public String toString() {
		if (isEmpty())
			return "Color [Empty]";
		if (isNamedColor())
			return StringHelper.concatAll("Color [", getName(), "]");
		return StringHelper.format("Color [A={0}, R={1}, G={2}, B={3}]", getA() & 0xFF, getR() & 0xFF, getG() & 0xFF,
				getB() & 0xFF);
	}

	public void copyTo(Color2 target) {
		target.argb = argb;
		target.state = state;
		target.knownIndex = knownIndex;
		target.name = name;
	}

	/**
	 * Same as copyTo: this color is written into target.
	 */
	public void copyFrom(Color2 target) {
		copyTo(target);
	}

	public Color2 copy() {
		Color2 c = new Color2();
		copyTo(c);
		return c;
	}

	public Color2 cloneValue() {
		return copy();
	}

	public Color2 cloneColor() {
		return copy();
	}

	public Color2 deepClone() {
		return copy();
	}

	public Object clone() {
		return copy();
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof Color2))
			return false;
		Color2 other = (Color2) obj;
		return other.argb == argb && other.state == state && other.knownIndex == knownIndex
				&& java.util.Objects.equals(other.name, name);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object target) {
		copyTo((Color2) target);
	}
}
