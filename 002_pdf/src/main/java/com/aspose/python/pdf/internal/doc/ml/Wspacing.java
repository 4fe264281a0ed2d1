/*
 * Holds a paragraph's spacing settings: space before and after in twips and in lines, the
 * autospacing flags, and the line height with its rule. accept fills these fields from one binary
 * property modifier at a time, choosing the field by the modifier's opcode. getAttributes writes
 * the fields out as XML attributes, and convertToXslFo writes them out as XSL-FO attributes.
 * lineRule starts as NullValue rather than null, so convertToXslFo can switch on it without a null
 * check. Only the line opcode, when its auto flag is off, moves lineRule to another value.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileheader.Prl;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;

public class Wspacing implements IXmlWordProperties
{
	private WtwipsMeasureType before;
	public WtwipsMeasureType getBefore() {
		return before;
	}
	public void setBefore(WtwipsMeasureType value) {
		before = value;
	}
	private WdecimalNumberType beforeLines;
	public WdecimalNumberType getBeforeLines() {
		return beforeLines;
	}
	public void setBeforeLines(WdecimalNumberType value) {
		beforeLines = value;
	}
	private WonOfType beforeAutospacing;
	public WonOfType getBeforeAutospacing() {
		return beforeAutospacing;
	}
	public void setBeforeAutospacing(WonOfType value) {
		beforeAutospacing = value;
	}
	private WtwipsMeasureType after;
	public WtwipsMeasureType getAfter() {
		return after;
	}
	public void setAfter(WtwipsMeasureType value) {
		after = value;
	}
	private WdecimalNumberType afterLines;
	public WdecimalNumberType getAfterLines() {
		return afterLines;
	}
	public void setAfterLines(WdecimalNumberType value) {
		afterLines = value;
	}
	private WonOfType afterAutospacing;
	public WonOfType getAfterAutospacing() {
		return afterAutospacing;
	}
	public void setAfterAutospacing(WonOfType value) {
		afterAutospacing = value;
	}
	private WsignedTwipsMeasureType line;
	public WsignedTwipsMeasureType getLine() {
		return line;
	}
	public void setLine(WsignedTwipsMeasureType value) {
		line = value;
	}
	private WlineSpacingRuleValue lineRule = WlineSpacingRuleValue.NullValue;
	public WlineSpacingRuleValue getLineRule() {
		return lineRule;
	}
	public void setLineRule(WlineSpacingRuleValue value) {
		lineRule = value;
	}
	/**
	 * Returns true when the opcode is one of the five handled here and the matching field has been
	 * replaced; returns false for any other opcode and leaves every field unchanged.
	 */
	public boolean accept(Prl prl)
	{
		boolean returnValue = true;

		switch (prl.getSprm().getOpcode())
		{

			case 9307:
				// The first operand byte is masked with 0xff so values 128 to 255 are not
				// sign-extended; (byte)0x80 becomes 128, not -128.
				setBeforeAutospacing(new WonOfType(prl.getOperand()[0] & 0xff));
				break;
			case 9308:
				setAfterAutospacing(new WonOfType(prl.getOperand()[0] & 0xff));
				break;
			case 25618:
				{
					// a non-positive line value with no auto flag means exact spacing
					short lineValue = (short)BitConverterHelper.toInt16(prl.getOperand(), 0);
					// Only a second 16-bit value of exactly 1 counts as auto; any other value,
					// including 2, is treated as not auto.
					boolean autoLine = ((short)BitConverterHelper.toInt16(prl.getOperand(), 2) == 1);
					setLine(new WsignedTwipsMeasureType(MathHelper.abs(lineValue)));
					if (!autoLine && lineValue <= 0)
					{
						setLineRule(WlineSpacingRuleValue.Exact);
					}
					else if (!autoLine && lineValue > 0)
					{
						setLineRule(WlineSpacingRuleValue.At_least);
					}
					break;
				}
			case 42003:
				// Read as unsigned 16 bits, so operand values above 32767 stay positive instead of
				// wrapping negative.
				setBefore(new WtwipsMeasureType(BitConverterHelper.toUInt16(prl.getOperand(), 0)));
				break;
			case 42004:
				setAfter(new WtwipsMeasureType(BitConverterHelper.toUInt16(prl.getOperand(), 0)));
				break;
			default:
				returnValue = false;
				break;
		}

		return returnValue;
	}
	/**
	 * A mode of "before" writes only the before spacing and "after" writes only the after spacing.
	 * Any other mode, null included, writes both. line-height is written whatever the mode.
	 */
	public void convertToXslFo(XslFoProperties parent, String mode)
	{
		if ("after".equals(mode) == false)
		{
			if (before != null)
			{
				parent.addAttribute(new XslFoAttribute("space-before", XslFoMeasurer.toPt(before.convertToPoints())));
			}

			// When both before and beforeLines are set, two space-before attributes are added, and
			// the lines-based one is added second. For example, beforeLines 100 gives 12pt.
			if (beforeLines != null)
			{
				// lines value scaled by 0.12 to points
				parent.addAttribute(new XslFoAttribute("space-before", XslFoMeasurer.toPt(beforeLines.getVal() * 0.12f)));
			}

			// retain is added unless autospacing is explicitly on, so a null flag behaves like
			// off.
			if (beforeAutospacing == null || beforeAutospacing.getVal() == false)
			{
				parent.addAttribute(new XslFoAttribute("space-before.conditionality", "retain"));
			}
		}

		if ("before".equals(mode) == false)
		{
			if (after != null)
			{
				parent.addAttribute(new XslFoAttribute("space-after", XslFoMeasurer.toPt(after.convertToPoints())));
			}

			if (afterLines != null)
			{
				// lines value scaled by 0.12 to points
				parent.addAttribute(new XslFoAttribute("space-after", XslFoMeasurer.toPt(afterLines.getVal() * 0.12f)));
			}

			if (afterAutospacing == null || afterAutospacing.getVal() == false)
			{
				parent.addAttribute(new XslFoAttribute("space-after.conditionality", "retain"));
			}
		}

		if (line != null)
		{
			switch (lineRule.getValue())
			{
				// auto and unset rules: proportional line height
				default:
					// The value goes through toFloat rather than toPt, so this line-height is
					// written as a unitless number, not in points.
					parent.addAttribute(new XslFoAttribute("line-height", XslFoMeasurer.toFloat(line.convertToPoints() * 0.0956f)));
					break;

				// exactly
				case WlineSpacingRuleValue._Exact:
					parent.addAttribute(new XslFoAttribute("line-height", XslFoMeasurer.toPt(line.convertToPoints())));
					break;

				// atleast
				case WlineSpacingRuleValue._At_least:
					// At_least writes no line-height at all, so the stored line value has no
					// effect in XSL-FO output.
					break;
			}
		}

	}
	/**
	 * All eight attributes are always emitted in a fixed order, even when their values are null.
	 * before, after and line keep the same name in both naming schemes.
	 */
	public XmlWordAttribute[] getAttributes()
	{
		// namespace type 1 uses camel-case attribute names
		boolean camelCase = (NamespacesManager.getInstance().getType() == 1);

		GenericList<XmlWordAttribute> attributeList = new GenericList<XmlWordAttribute>();

		attributeList.addItem(new XmlWordAttribute("before", before));
		attributeList.addItem(new XmlWordAttribute(camelCase ? "beforeLines" : "before-lines", beforeLines));
		attributeList.addItem(new XmlWordAttribute(camelCase ? "beforeAutospacing" : "before-autospacing", beforeAutospacing));

		attributeList.addItem(new XmlWordAttribute("after", after));
		attributeList.addItem(new XmlWordAttribute(camelCase ? "afterLines" : "after-lines", afterLines));
		attributeList.addItem(new XmlWordAttribute(camelCase ? "afterAutospacing" : "after-autospacing", afterAutospacing));

		attributeList.addItem(new XmlWordAttribute("line", line));
		attributeList.addItem(new XmlWordAttribute(camelCase ? "lineRule" : "line-rule", lineRule));

		return attributeList.toArray(new XmlWordAttribute[0]);
	}
	public XmlWordElement[] getElements()
	{
		return new XmlWordElement[0];
	}
	/**
	 * Int codes run 0 to 3, with NullValue (3) marking an unset rule. register runs in the static
	 * block after the four constants have been built.
	 */
	public static final class WlineSpacingRuleValue extends EnumBase<WlineSpacingRuleValue>
	{

		public static final int _Auto = 0;
		public static final WlineSpacingRuleValue Auto = new WlineSpacingRuleValue(_Auto);
		public static final int _Exact = 1;
		public static final WlineSpacingRuleValue Exact = new WlineSpacingRuleValue(_Exact);
		public static final int _At_least = 2;
		public static final WlineSpacingRuleValue At_least = new WlineSpacingRuleValue(_At_least);
		public static final int _NullValue = 3;
		public static final WlineSpacingRuleValue NullValue = new WlineSpacingRuleValue(_NullValue);

		static
		{
			register(WlineSpacingRuleValue.class);
		}


		public WlineSpacingRuleValue() {
		}

		public WlineSpacingRuleValue(int value)
		{
			super(value);
		}

	}
}
