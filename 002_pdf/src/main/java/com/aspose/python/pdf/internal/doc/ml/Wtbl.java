/*
 * Models a table as its properties, its grid and an ordered list of rows. getElements writes
 * tblPr, then tblGrid, then each row. convertToXslFo builds an fo table and applies styling layers
 * in a fixed order: the default table style, then the style named in tblPr, then tblPr itself,
 * then the grid. It then splits the rows into header and body groups.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;

public class Wtbl implements IXmlWordProperties
{
	private GenericList<Wtr> trs = new GenericList<Wtr>();
	public GenericList<Wtr> getTrs() {
		return trs;
	}
	public void setTrs(GenericList<Wtr> value) {
		trs = value;
	}
	private WtblPr tblPr;
	public WtblPr getTblPr() {
		return tblPr;
	}
	public void setTblPr(WtblPr value) {
		tblPr = value;
	}
	private WtblGrid tblGrid;
	public WtblGrid getTblGrid() {
		return tblGrid;
	}
	public void setTblGrid(WtblGrid value) {
		tblGrid = value;
	}

	public XmlWordAttribute[] getAttributes()
	{
		return new XmlWordAttribute[0];
	}

	public XmlWordElement[] getElements()
	{
		GenericList<XmlWordElement> elements = new GenericList<XmlWordElement>();
		elements.addItem(new XmlWordElement("tblPr", tblPr));
		elements.addItem(new XmlWordElement("tblGrid", tblGrid));

		for (Wtr wtr : trs)
		{
			elements.addItem(new XmlWordElement("tr", wtr));
		}

		return elements.toArray(new XmlWordElement[0]);
	}

	/**
	 * parent is reassigned to the new table node, so every later layer writes onto the table
	 * rather than the caller's node. Because the layers run in order, direct tblPr properties are
	 * added last.
	 */
	public void convertToXslFo(XslFoProperties parent, FoCommonContext common, WwordDocument document)
	{
		XslFoProperties properties = new XslFoProperties("table");
		parent.addElement(XslFoProperties.to_XslFoElement(properties));
		parent = properties;

		if (common.getDefalutTableStyle() != null)
		{
			common.getDefalutTableStyle().convertToXslFo(parent, common, "");
		}

		Wstyle wstyle = null;

		if (tblPr != null && tblPr.getTblStyle() != null)
		{
			// The style is looked up by the tblStyle value; when the lookup gives null, this layer
			// is skipped and null is passed to each row.
			wstyle = (Wstyle) common.getStylesMap().get(tblPr.getTblStyle().getVal());
		}

		if (wstyle != null)
		{
			wstyle.convertToXslFo(parent, common, "");
		}

		if (tblPr != null)
		{
			tblPr.convertToXslFo(parent, common, "");
		}

		if (tblGrid != null)
		{
			tblGrid.convertToXslFo(parent);
		}


		ObjectList headerRows = new ObjectList();
		ObjectList bodyRows = new ObjectList();

		// rows marked as table headers go to table-header, the rest to table-body
		for (Wtr wtr : this.getTrs())
		{
			// A row is a header row only when trPr and tblHeader both exist and its value is true.
			// Rows keep their relative order, so rows H, B, H give header rows 1 and 3 and body
			// row 2.
			if (wtr.getTrPr() != null && wtr.getTrPr().getTblHeader() != null && wtr.getTrPr().getTblHeader().getVal())
			{
				headerRows.addItem(wtr);
			}
			else
			{
				bodyRows.addItem(wtr);
			}
		}

		// A table-header or table-body is created only when its group has rows. Both reset
		// start-indent and end-indent to 0pt, and each row receives this table and the resolved
		// style.
		if (headerRows.size() > 0)
		{
			XslFoProperties properties1 = new XslFoProperties("table-header");
			parent.addElement(XslFoProperties.to_XslFoElement(properties1));

			properties1.addAttribute(new XslFoAttribute("start-indent", "0pt"));
			properties1.addAttribute(new XslFoAttribute("end-indent", "0pt"));

			Iterator iterator = headerRows.iterator();
			while (iterator.hasNext())
			{
				((Wtr) iterator.next()).convertToXslFo(properties1, common, this, wstyle);
			}
		}

		if (bodyRows.size() > 0)
		{
			XslFoProperties properties1 = new XslFoProperties("table-body");
			parent.addElement(XslFoProperties.to_XslFoElement(properties1));

			properties1.addAttribute(new XslFoAttribute("start-indent", "0pt"));
			properties1.addAttribute(new XslFoAttribute("end-indent", "0pt"));

			Iterator iterator = bodyRows.iterator();
			while (iterator.hasNext())
			{
				((Wtr) iterator.next()).convertToXslFo(properties1, common, this, wstyle);
			}
		}
	}
}
