/*
 * Holds the layout settings that paragraphs share: alignment, margin, page and column placement
 * flags, stacking order and an optional hyperlink. It moves these settings to and from report
 * markup. writeProperties emits only values that differ from the field defaults. readProperties is
 * called per attribute name and maps it through attributeNames to the matching setter. A static
 * flag shared by every paragraph records that a z-index was assigned, and addHyperlinkAnnotation
 * hands the hyperlink to the page layout engine once a target rectangle is known.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

public  abstract class BaseParagraph   implements DeepCloneable
{
	
	/** 
	 Gets the vertical alignment that was applied to this 
	 <see cref="T:Aspose.Pdf.Text.BaseParagraph" /> object.
	*/
	public VerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}
	/** 
	 Sets the vertical alignment that is applied to this 
	 <see cref="T:Aspose.Pdf.Text.BaseParagraph" /> object.
	*/
	public void setVerticalAlignment(VerticalAlignment value) {
		verticalAlignment = value;
	}
	/**
	 * Defaults to Top, and writeProperties omits the attribute while the value stays Top.
	 */
	private VerticalAlignment verticalAlignment=VerticalAlignment.Top;
	
	/** 
	 Gets or sets the horizontal alignment that is applied to this 
	 <see cref="T:Aspose.Pdf.Text.BaseParagraph" /> object.
	 Default value is <c>HorizontalAlignment.Left</c>
	*/
	public HorizontalAlignment getHorizontalAlignment() {
		return horizontalAlignment;
	}
	/** 
	 Gets or sets the horizontal alignment that is applied to this 
	 <see cref="T:Aspose.Pdf.Text.BaseParagraph" /> object.
	 Default value is <c>HorizontalAlignment.Left</c>
	*/
	public void setHorizontalAlignment(HorizontalAlignment value) {
		horizontalAlignment = value;
	}
	/**
	 * Defaults to Left, which writeProperties treats as the value it need not write.
	 */
	private HorizontalAlignment horizontalAlignment=HorizontalAlignment.Left;

	/**
	 * <p>Gets or sets margin around the <see cref="BaseParagraph" />. A zero margin is created on first access when none was set.</p>
	 */
	public MarginInfo getMargin() {
		if (margin == null)
			margin = new MarginInfo();
		return margin;
	}
	public void setMargin(MarginInfo value) {
		margin = value;
	}
	/**
	 * Null until read or set, so setMargin(null) makes the next getMargin call create a new zero
	 * margin.
	 */
	private MarginInfo margin;

	/** 
	 Paragraph identifier.
	*/
	String getId() {
		return id;
	}
	void setId(String value) {
		id = value;
	}
	/**
	 * Written as the ID attribute only when non-null.
	 */
	private String id;
	public boolean isFirstParagraphInColumn() {
		return firstParagraphInColumn;
	}
	public void setFirstParagraphInColumn(boolean value) {
		firstParagraphInColumn = value;
	}
	private boolean firstParagraphInColumn;
	/** 
	 Keeps paragraph with next paragraph on same page.
	*/
	public boolean isKeptWithNext() {
		return keptWithNext;
	}
	/** 
	 Keeps paragraph with next paragraph on same page.
	*/
	public final void setKeptWithNext(boolean value) {
		keptWithNext = value;
	}
	private boolean keptWithNext;
	

	
	public boolean isInNewPage() {
		return inNewPage;
	}
	public void setInNewPage(boolean value) {
		inNewPage = value;
	}
	private boolean inNewPage;
	public boolean isInLineParagraph() {
		return inLineParagraph;
	}
	public void setInLineParagraph(boolean value) {
		inLineParagraph = value;
	}
	private boolean inLineParagraph;
	
	public Hyperlink getHyperlink() {
		return hyperlink;
	}
	public void setHyperlink(Hyperlink value) {
		hyperlink = value;
	}
	private Hyperlink hyperlink;

	public int getZIndex() {
		return zIndex;
	}
	public void setZIndex(int value) {
		// The flag is raised before the value is stored and on every call, even setZIndex(0), so
		// it marks that a z-index was assigned rather than that one differs from zero.
		setZIndexChanged(true);
		zIndex = value;
	}
	private int zIndex;
	
	static boolean isZIndexChanged() {
		return zIndexChanged;
	}
	static void setZIndexChanged(boolean value) {
		zIndexChanged = value;
	}
	/**
	 * Static, so one value is shared by all paragraphs in the process, and nothing in this class
	 * clears it.
	 */
	private static boolean zIndexChanged;
	
	LinkAnnotation getLinkAnnotation() {
		return linkAnnotation;
	}
	void setLinkAnnotation(LinkAnnotation value) {
		linkAnnotation = value;
	}
	private LinkAnnotation linkAnnotation;
	
	@Override
	public Object deepClone() {
		return null;
	}

	// Stores either the width into left[0] or the height into top[0], depending on autoWidth.
	void setCoordinate(double[] left, double[] top, double cellWidth, double cellHeight, boolean autoWidth) {
		if (autoWidth)
			left[0] = cellWidth;
		else
			top[0] = cellHeight;
	}

	void addHyperlinkAnnotation(Page targetPage, Rectangle rect) {
		// Without a hyperlink no annotation is added and the layout engine is not called.
		if (getHyperlink() == null)
			return;
		PageLayoutEngine.addHyperlinkAnnotation(targetPage, rect, getHyperlink());
	}

	/**
	 * Booleans are written only when true, alignments only when not Left or Top, and the z-index
	 * only when non-zero, so a fresh paragraph writes nothing but an ID if one is set. The margin
	 * check goes through getMargin, so calling this creates a zero margin if none existed.
	 */
	protected void writeProperties(ReportWriter writer) {
		if (getId() != null)
			writer.writeAttribute("ID", getId());

		if (isInLineParagraph())
			writer.writeAttribute("IsInLineParagraph", BooleanParser.toString(isInLineParagraph()));

		if (isInNewPage())
			writer.writeAttribute("IsInNewPage", BooleanParser.toString(isInNewPage()));

		if (isKeptWithNext())
			writer.writeAttribute("IsKeptWithNext", BooleanParser.toString(isKeptWithNext()));

		if (isFirstParagraphInColumn())
			writer.writeAttribute("IsFirstParagraphInColumn", BooleanParser.toString(isFirstParagraphInColumn()));

		if (getHorizontalAlignment() != HorizontalAlignment.Left)
			writer.writeAttribute("HorizontalAlignment", getHorizontalAlignment().toString());

		if (getVerticalAlignment() != VerticalAlignment.Top)
			writer.writeAttribute("VerticalAlignment", getVerticalAlignment().toString());

		if (getZIndex() != 0)
			writer.writeAttribute("ZIndex", Int32.toString(getZIndex()));

		// Margin and hyperlink are written as child elements rather than attributes, and only the
		// non-zero margin sides are emitted.
		if (!getMargin().isZero()) {
			writer.writeStartElement("Margin");
			getMargin().writeNonZeroMargins(writer);
			writer.writeEndElement();
		}

		if (getHyperlink() != null) {
			writer.writeStartElement("Hyperlink");
			getHyperlink().bindPageTarget(writer);
			writer.writeEndElement();
		}
	}

	protected void readProperties(AnnotationReader reader) {
		// Case indices follow the order of attributeNames.
		switch (attributeNames.get(reader.getName())) {
		// Both spellings, Id and id, reach setId because they sit at indices 0 and 1 of the table.
		case 0:
		case 1:
			setId(reader.getValue());
			break;
		case 2:
			setInLineParagraph(ValueConverter.toBoolean(reader.getValue()));
			break;
		case 3:
			setInNewPage(ValueConverter.toBoolean(reader.getValue()));
			break;
		case 4:
			setKeptWithNext(ValueConverter.toBoolean(reader.getValue()));
			break;
		case 5:
			setFirstParagraphInColumn(ValueConverter.toBoolean(reader.getValue()));
			break;
		case 6:
			// Reading a z-index goes through setZIndex, so it also raises the shared changed flag.
			setZIndex(ValueConverter.toInt32(reader.getValue()));
			break;
		case 7:
			setHorizontalAlignment(HorizontalAlignment.valueOf(reader.getValue()));
			break;
		case 8:
			setVerticalAlignment(VerticalAlignment.valueOf(reader.getValue()));
			break;
		case 9:
			// Fills the existing or lazily created margin instead of replacing it.
			getMargin().readColumnWidths(reader);
			break;
		case 10:
			// Each Hyperlink entry replaces any current hyperlink with a new WebHyperlink bound
			// from the reader.
			setHyperlink(new WebHyperlink());
			getHyperlink().bindAnchorTarget(reader);
			break;
		}
	}

	/**
	 * A name's position in this list is its case number in readProperties, so inserting or
	 * reordering names shifts every case after it.
	 */
	private final static NameTable attributeNames = new NameTable(
	"Id", "id", 
	"IsInLineParagraph", 
	"IsInNewPage", 
	"IsKeptWithNext", 
	"IsFirstParagraphInColumn", 
	"ZIndex", 
	"HorizontalAlignment", 
	"VerticalAlignment", 
	"Margin", 
	"Hyperlink" 
	);
	

}
