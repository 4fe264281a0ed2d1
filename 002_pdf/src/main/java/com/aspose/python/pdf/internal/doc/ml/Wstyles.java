/*
 * Builds the styles part from a DocFile. accept turns each non-empty list-record entry into a
 * Wstyle, in entry order, and then rebuilds latentStyles from the header's latent style data.
 * getElements emits the version, then latentStyles, then each collected style in that order. The
 * styles list is never cleared, so a second accept call appends to it, while latentStyles is
 * replaced.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.docfile.DocFile;
import com.aspose.python.pdf.internal.fileheader.LatentStyleEntry;
import com.aspose.python.pdf.internal.fileheader.ListEntry;
import com.aspose.python.pdf.internal.fileheader.ListRecord;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class Wstyles implements IXmlWordProperties
{
	private WdecimalNumberType versionOfBuiltInStylenames;
	public WdecimalNumberType getVersionOfBuiltInStylenames() {
		return versionOfBuiltInStylenames;
	}
	public void setVersionOfBuiltInStylenames(WdecimalNumberType value) {
		versionOfBuiltInStylenames = value;
	}
	private WlatentStyles latentStyles;
	public WlatentStyles getLatentStyles() {
		return latentStyles;
	}
	public void setLatentStyles(WlatentStyles value) {
		latentStyles = value;
	}
	private GenericList<Wstyle> styles = new GenericList<Wstyle>();
	public Wstyle[] getStyles()
	{
		return styles.toArray(new Wstyle[0]);
	}

	public void accept(DocFile document)
	{
		ListRecord listRecord = document.getListRecord();

		for (ListEntry entry : listRecord.getEntries())
		{
			if (entry.isEmpty())
			{
				continue;
			}

			Wstyle wstyle = new Wstyle();

			// Each Wstyle receives the whole document and list record as well as its own entry.
			wstyle.accept(document, listRecord, entry);

			styles.addItem(wstyle);
		}

		latentStyles = new WlatentStyles();

		// The mask keeps only the low 16 bits of the count as a non-negative number.
		latentStyles.setLatentStyleCount(new WdecimalNumberType(listRecord.getHeader().getLatentStyleData().getInfo().getStyleCount() & 0xffff));

		// One exception is created per table item, and its name comes from its index, so each name
		// depends on the item's position in the table.
		for (int i = 0; i < listRecord.getHeader().getLatentStyleData().getTable().getItems().size(); i++)
		{
			WlsdException exception = new WlsdException();
			exception.setName(Wstyle.getLatentStyleName(i));
			exception.setLocked(new WonOfType(((LatentStyleEntry) listRecord.getHeader().getLatentStyleData().getTable().getItems().get(i)).getLocked()));

			latentStyles.getLatentStyles().addItem(exception);
		}
	}

	public XmlWordAttribute[] getAttributes()
	{
		return new XmlWordAttribute[0];
	}

	public XmlWordElement[] getElements()
	{
		GenericList<XmlWordElement> elements = new GenericList<XmlWordElement>();
		elements.addItem(new XmlWordElement("versionOfBuiltInStylenames", versionOfBuiltInStylenames));
		elements.addItem(new XmlWordElement("latentStyles", latentStyles));

		for (Wstyle wstyle : styles)
		{
			elements.addItem(new XmlWordElement("style", wstyle));
		}

		return elements.toArray(new XmlWordElement[0]);
	}
}
