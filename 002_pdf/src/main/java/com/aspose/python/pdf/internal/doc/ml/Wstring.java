/*
 * Wraps one string that is exposed as a single "val" attribute with no child elements; the value
 * is null when the no-argument constructor is used.
 */
package com.aspose.python.pdf.internal.doc.ml;

public class Wstring implements IXmlWordProperties
{
	private String val;
	public String getVal() {
		return val;
	}
	public void setVal(String value) {
		val = value;
	}
	public Wstring()
	{
	}
	public Wstring(String val)
	{
		this.val = val;
	}

	public XmlWordAttribute[] getAttributes()
	{
		return new XmlWordAttribute[] {new XmlWordAttribute("val", val)};
	}

	public XmlWordElement[] getElements()
	{
		return new XmlWordElement[0];
	}
}
