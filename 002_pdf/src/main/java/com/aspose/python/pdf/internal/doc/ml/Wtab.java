/*
 * Models one tab stop: its alignment, leader and position. The two-argument constructor maps
 * binary alignment and leader codes to enum values, and getAttributes emits val, leader and pos.
 * Alignment enum ints sit one above the binary codes, because Clear takes 0 and no binary code
 * maps to it here. Leader enum ints match the binary codes one for one. Any code outside 0 to 5,
 * including byte values above 127, which are negative in Java, leaves the field at NullValue.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class Wtab implements IXmlWordProperties
{
	private WtabJCValue val = WtabJCValue.NullValue;
	public WtabJCValue getVal() {
		return val;
	}
	public void setVal(WtabJCValue value) {
		val = value;
	}
	/**
	 * leader has no getter or setter, so only the two-argument constructor can set it.
	 */
	private WtabTLCValue leader = WtabTLCValue.NullValue;
	private WsignedTwipsMeasureType pos;
	public WsignedTwipsMeasureType getPos() {
		return pos;
	}
	public void setPos(WsignedTwipsMeasureType value) {
		pos = value;
	}

	public Wtab()
	{
	}

	/**
	 * For example, jcCode 0x03 gives Decimal, whose enum int is 4, and leaderCode 0x03 gives
	 * Underscore, whose enum int is 3.
	 */
	public Wtab(byte jcCode, byte leaderCode)
	{
		switch (jcCode)
		{
			case 0x00:
				val = WtabJCValue.Left;
				break;
			case 0x01:
				val = WtabJCValue.Center;
				break;
			case 0x02:
				val = WtabJCValue.Right;
				break;
			case 0x03:
				val = WtabJCValue.Decimal;
				break;
			case 0x04:
				val = WtabJCValue.Bar;
				break;
			case 0x05:
				val = WtabJCValue.List;
				break;
		}

		switch (leaderCode)
		{
			case 0x00:
				leader = WtabTLCValue.None;
				break;
			case 0x01:
				leader = WtabTLCValue.Dot;
				break;
			case 0x02:
				leader = WtabTLCValue.Hyphen;
				break;
			case 0x03:
				leader = WtabTLCValue.Underscore;
				break;
			case 0x04:
				leader = WtabTLCValue.Heavy;
				break;
			case 0x05:
				leader = WtabTLCValue.Middle_dot;
				break;
		}
	}

	public XmlWordAttribute[] getAttributes()
	{
		GenericList<XmlWordAttribute> attributeList = new GenericList<XmlWordAttribute>();

		// Always three attributes, in this order, even when val or leader is NullValue or pos is
		// null.
		attributeList.addItem(new XmlWordAttribute("val", val));
		attributeList.addItem(new XmlWordAttribute("leader", leader));
		attributeList.addItem(new XmlWordAttribute("pos", pos));

		return attributeList.toArray(new XmlWordAttribute[0]);
	}

	public XmlWordElement[] getElements()
	{
		return new XmlWordElement[0];
	}
	/**
	 * Clear takes 0, so each alignment enum int is one higher than the jcCode that maps to it.
	 */
	public static final class WtabJCValue extends EnumBase<WtabJCValue>
	{

		public static final int _Clear = 0;
		public static final WtabJCValue Clear = new WtabJCValue(_Clear);
		public static final int _Left = 1;
		public static final WtabJCValue Left = new WtabJCValue(_Left);
		public static final int _Center = 2;
		public static final WtabJCValue Center = new WtabJCValue(_Center);
		public static final int _Right = 3;
		public static final WtabJCValue Right = new WtabJCValue(_Right);
		public static final int _Decimal = 4;
		public static final WtabJCValue Decimal = new WtabJCValue(_Decimal);
		public static final int _Bar = 5;
		public static final WtabJCValue Bar = new WtabJCValue(_Bar);
		public static final int _List = 6;
		public static final WtabJCValue List = new WtabJCValue(_List);
		public static final int _NullValue = 7;
		public static final WtabJCValue NullValue = new WtabJCValue(_NullValue);

		static
		{
			register(WtabJCValue.class);
		}


		public WtabJCValue() {
		}

		public WtabJCValue(int value)
		{
			super(value);
		}

	}
	/**
	 * Unlike WtabJCValue, these constructors are protected and the ints equal the leaderCode
	 * values 0 to 5.
	 */
	public static final class WtabTLCValue extends EnumBase<WtabTLCValue>
	{

		public static final int _None = 0;
		public static final WtabTLCValue None = new WtabTLCValue(_None);
		public static final int _Dot = 1;
		public static final WtabTLCValue Dot = new WtabTLCValue(_Dot);
		public static final int _Hyphen = 2;
		public static final WtabTLCValue Hyphen = new WtabTLCValue(_Hyphen);
		public static final int _Underscore = 3;
		public static final WtabTLCValue Underscore = new WtabTLCValue(_Underscore);
		public static final int _Heavy = 4;
		public static final WtabTLCValue Heavy = new WtabTLCValue(_Heavy);
		public static final int _Middle_dot = 5;
		public static final WtabTLCValue Middle_dot = new WtabTLCValue(_Middle_dot);
		public static final int _NullValue = 6;
		public static final WtabTLCValue NullValue = new WtabTLCValue(_NullValue);

		static
		{
			register(WtabTLCValue.class);
		}


		protected WtabTLCValue() {
		}

		protected WtabTLCValue(int value)
		{
			super(value);
		}

	}
}
