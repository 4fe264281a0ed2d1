/*
 * Turns an HTML document's page setup and elements into an XSL-FO element stream by making chained
 * calls on the style factory's writer held in the render context. writeRoot writes the doctype and
 * the layout-master-set, and writePageSequence then opens the page-sequence and flow that content
 * goes into. Most other public methods open one FO element and leave it open, so the caller must
 * pair each one with endElement. appendElement writes an FoElement's properties onto the element
 * most recently opened. When no HTML element is given, each opened element is labelled with an
 * artificial element that carries the computed style of the writer's current element.
 */
package com.aspose.python.pdf.internal.xslfo;

import com.aspose.python.pdf.internal.cssprops.CSSPropertyCategory;
import com.aspose.python.pdf.internal.cssvalues.NumericValue;
import com.aspose.python.pdf.internal.cssvalues.ValueFactory;
import com.aspose.python.pdf.internal.dom2.XslFoConstants;
import com.aspose.python.pdf.internal.html.ContentDocument;
import com.aspose.python.pdf.internal.html.HTMLHtmlElement;
import com.aspose.python.pdf.internal.html.HTMLTableCellElement;
import com.aspose.python.pdf.internal.html.HTMLTableColElement;
import com.aspose.python.pdf.internal.html.HTMLTableElement;
import com.aspose.python.pdf.internal.html.HTMLTableRowElement;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.values.CssKeywords;
import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.html.drawing.LengthOrAuto;
import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.htmlcontext.RenderContext2;
import com.aspose.python.pdf.internal.styles.LengthParser;
import com.aspose.python.pdf.internal.styles.StyleResolver;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

import java.util.Iterator;

/**
 * Stateless apart from its two final fields; every public method returns this so calls can be
 * chained in the same order as the FO tree they build.
 */
public class FoLayoutWriter {
    /**
     * Namespace given to every element opened through the two-argument startElement; copyElement
     * passes the source element's own namespace instead.
     */
    private static final String xslNamespace = "http://www.w3.org/1999/XSL/Format";
    /**
     * Source of the writer, the style factory options, the current node and the label that every
     * start call uses.
     */
    private final RenderContext2 context;
    /**
     * Used only as the owner document of the artificial elements that label FO elements opened
     * without an HTML counterpart.
     */
    private final ContentDocument htmlDocument;

    /**
     * Builds the ContentDocument from the context's HTML source once, so that all artificial
     * elements share one owner document.
     */
    public FoLayoutWriter(RenderContext2 context) {
        this.context = context;
        this.htmlDocument = new ContentDocument(context.getHtmlSource());
    }

    /**
     * Takes the doctype from the document of the context's current node, so that node must be set
     * before writeRoot is called.
     */
    private FoLayoutWriter writeDoctype() {
        context.getStyleFactory().getWriter().writeDoctype(context.getCurrentNode2().nodeDocument.getDoctype());
        return this;
    }

    /**
     * Must come before writePageSequence: it writes the doctype and then the whole
     * layout-master-set, which it closes again, leaving the writer at the same depth as before.
     */
    public FoLayoutWriter writeRoot(HTMLHtmlElement element) {
        return writeDoctype().writeLayoutMasters(element);
    }

    /**
     * Writes one simple-page-master for each configured page (any, first, left, right) and one
     * page-sequence-master that refers to them by name, all inside layout-master-set. Every page
     * master shares the same regionBody properties, so the page background colour is the same on
     * every page.
     */
    private FoLayoutWriter writeLayoutMasters(HTMLHtmlElement element) {
        FoElement regionBody = new FoElement();

        // Reads the computed background of the root element first; the body's background is read
        // only if the root's is transparent or none.
        CSSValue pageColor = StyleResolver.getComputedValue(element, CSSPropertyCategory.BACKGROUND_COLOR);
        // Fall back to the body background when the root element has none
        if (CSSValue.op_Equality(pageColor, CssKeywords.TRANSPARENT) || CSSValue.op_Equality(pageColor, CssKeywords.NONE)) {
            pageColor = StyleResolver.getComputedValue(((ContentDocument) element.getOwnerDocument()).getBodyElement(), CSSPropertyCategory.BACKGROUND_COLOR);
        }
        // If both the root and the body are transparent or none, region-body gets no
        // background-color at all rather than a transparent one.
        if (CSSValue.op_Inequality(CssKeywords.TRANSPARENT, pageColor) && CSSValue.op_Inequality(CssKeywords.NONE, pageColor))
            regionBody.setBackgroundColor(pageColor);

        // layout-master-set stays open until the final endElement of this method, so every
        // simple-page-master and the page-sequence-master below are its children.
        startElement("layout-master-set", null);
        // Each page block writes a balanced simple-page-master with a region-body child, so the
        // nesting depth after each block is unchanged. A page that is not configured writes no
        // master, and the sequence master below skips it as well.
        if (context.getStyleFactory().getOptions().getPageSetup().getAnyPage() != null) {
            FoElement pageLayout = createPageMaster("any_page", context.getStyleFactory().getOptions().getPageSetup().getAnyPage());

            startElement("simple-page-master", null)
                    .appendElement(pageLayout)
                    .startElement("region-body", null)
                    .appendElement(regionBody)
                    .endElement()
                    .endElement();
        }

        if (context.getStyleFactory().getOptions().getPageSetup().getFirstPage() != null) {
            FoElement pageLayout = createPageMaster("first_page", context.getStyleFactory().getOptions().getPageSetup().getFirstPage());

            startElement("simple-page-master", null)
                    .appendElement(pageLayout)
                    .startElement("region-body", null)
                    .appendElement(regionBody)
                    .endElement()
                    .endElement();
        }

        if (context.getStyleFactory().getOptions().getPageSetup().getLeftPage() != null) {
            // The left page setup is written under the master name odd_page, and the right page
            // setup further down under even_page; the references in the sequence master use the
            // same pairing.
            FoElement pageLayout = createPageMaster("odd_page", context.getStyleFactory().getOptions().getPageSetup().getLeftPage());

            startElement("simple-page-master", null)
                    .appendElement(pageLayout)
                    .startElement("region-body", null)
                    .appendElement(regionBody)
                    .endElement()
                    .endElement();
        }

        if (context.getStyleFactory().getOptions().getPageSetup().getRightPage() != null) {
            FoElement pageLayout = createPageMaster("even_page", context.getStyleFactory().getOptions().getPageSetup().getRightPage());

            startElement("simple-page-master", null)
                    .appendElement(pageLayout)
                    .startElement("region-body", null)
                    .appendElement(regionBody)
                    .endElement()
                    .endElement();
        }

        // The master name set here must match the master reference that writePageSequence writes,
        // or the page-sequence would not find its master.
        FoElement pageLayout = new FoElement();
        pageLayout.setMasterName(ValueFactory.createIdentifier("page_layuot"));
        startElement("page-sequence-master", null).appendElement(pageLayout);

        // An any page with no first page needs only one single-page-master-reference. Every other
        // case, including the case where no page is configured at all, goes to the alternatives
        // branch; with no pages configured that branch writes an empty alternatives element.
        if (context.getStyleFactory().getOptions().getPageSetup().getAnyPage() != null &&
                context.getStyleFactory().getOptions().getPageSetup().getFirstPage() == null) {
            FoElement particularPage = new FoElement();
            particularPage.setMasterReference(ValueFactory.createIdentifier("any_page"));
            startElement("single-page-master-reference", null).appendElement(particularPage).endElement();
        } else {
            // The same pageLayout properties, holding the master name, are appended to the
            // alternatives element as well as to the page-sequence-master.
            startElement("repeatable-page-master-alternatives", null).appendElement(pageLayout);


            if (context.getStyleFactory().getOptions().getPageSetup().getFirstPage() != null) {
                FoElement particularPage = new FoElement();
                // The first-page condition is written before the rest condition; when a first page
                // exists, the any page master is used only for the remaining pages.
                particularPage.setPagePosition(CssKeywords.FIRST);
                particularPage.setMasterReference(ValueFactory.createIdentifier("first_page"));
                startElement("conditional-page-master-reference", null).appendElement(particularPage).endElement();
            }

            if (context.getStyleFactory().getOptions().getPageSetup().getAnyPage() != null) {
                FoElement particularPage = new FoElement();
                particularPage.setPagePosition(XslFoConstants.Page.rest);
                particularPage.setMasterReference(ValueFactory.createIdentifier("any_page"));
                startElement("conditional-page-master-reference", null).appendElement(particularPage).endElement();
            }

            if (context.getStyleFactory().getOptions().getPageSetup().getLeftPage() != null) {
                FoElement particularPage = new FoElement();
                // Left and right setups are selected by odd or even page parity rather than by
                // position.
                particularPage.setOddOrEven(XslFoConstants.Page.odd);
                particularPage.setMasterReference(ValueFactory.createIdentifier("odd_page"));
                startElement("conditional-page-master-reference", null).appendElement(particularPage).endElement();
            }

            if (context.getStyleFactory().getOptions().getPageSetup().getRightPage() != null) {
                FoElement particularPage = new FoElement();
                particularPage.setOddOrEven(XslFoConstants.Page.even);
                particularPage.setMasterReference(ValueFactory.createIdentifier("even_page"));
                startElement("conditional-page-master-reference", null).appendElement(particularPage).endElement();
            }

            // Closes repeatable-page-master-alternatives; the single-reference branch has no
            // matching close because that element was closed straight after it was written.
            endElement();
        }
        // Closes page-sequence-master.
        endElement();

        // Closes layout-master-set.
        endElement();
        return this;
    }

    /**
     * Builds the properties of one simple-page-master: the master name, the four margins (auto
     * stays auto), and the page width and height read in points and stored with unit code 9. For
     * example, a page 595 pt wide gives page-width 595 with that code.
     */
    private FoElement createPageMaster(String masterName, Page page)
{
    FoElement pageLayout = new FoElement();
    pageLayout.setMasterName(ValueFactory.createIdentifier(masterName));
    pageLayout.setMarginTop(toCssLength(page.getMargin().getTop()));
    pageLayout.setMarginRight(toCssLength(page.getMargin().getRight()));
    pageLayout.setMarginBottom(toCssLength(page.getMargin().getBottom()));
    pageLayout.setMarginLeft(toCssLength(page.getMargin().getLeft()));
    pageLayout.setPageWidth(new NumericValue((float)page.getSize().getWidth().getValue(UnitType.PT), 9));
    pageLayout.setPageHeight(new NumericValue((float)page.getSize().getHeight().getValue(UnitType.PT), 9));
    return pageLayout;
}

    /**
     * An auto margin becomes the AUTO keyword; any other length is read in points and wrapped with
     * unit code 9, the same code createPageMaster uses for page sizes.
     */
    private CSSValue toCssLength(LengthOrAuto length)
{
    if (length.isAuto()) {
        return CssKeywords.AUTO;
    }
    return new NumericValue((float)length.getLength().getValue(UnitType.PT), 9);
}

    /**
     * Writes the properties onto whatever element the writer currently has open. In this class
     * each call comes straight after a start call, so the properties land on the element just
     * opened.
     */
    public FoLayoutWriter appendElement(FoElement element) {
        context.getStyleFactory().getWriter().writeProperties(element);
        return this;
    }

    /**
     * Opens page-sequence and flow and leaves both open, so content written next goes into the
     * region body; the caller must end both. The master reference must equal the
     * page-sequence-master name written in writeLayoutMasters.
     */
    public FoLayoutWriter writePageSequence() {
        FoElement pageSequence = new FoElement();
        pageSequence.setMasterReference(ValueFactory.createIdentifier("page_layuot"));

        FoElement flow = new FoElement();
        flow.setFlowName(ValueFactory.createIdentifier("xsl-region-body"));

        return startElement("page-sequence", null)
                .appendElement(pageSequence)
                .startElement("flow", null)
                .appendElement(flow);
    }


    /**
     * Closes the writer's current element; each start call in this class needs exactly one
     * matching call.
     */
    public FoLayoutWriter endElement() {
        context.getStyleFactory().getWriter().endElement();
        return this;
    }

    /**
     * The public writeX overloads below follow one pattern: the form without arguments passes
     * null, so the opened element is labelled with an artificial element, and the forms taking an
     * Element label it with that HTML element so its styles apply. None of them closes the
     * element.
     */
    private FoLayoutWriter writeBlockContainerWith(Element element) {
        return startElement("block-container", element);
    }

    public FoLayoutWriter writeBlockContainer() {
        return writeBlockContainerWith(null);
    }

    public FoLayoutWriter writeBlockContainer2(Element element) {
        return writeBlockContainerWith(element);
    }


    /**
     * Always sets height auto; width auto is added only when the flag is true, so
     * writeBlock(false) leaves the width to other properties written later.
     */
    private FoLayoutWriter writeBlock(boolean width, Element element) {
        FoElement blockLayout = new FoElement();
        blockLayout.setHeight(CssKeywords.AUTO);
        if (width) {
            blockLayout.setWidth(CssKeywords.AUTO);
        }
        return startElement("block", element)
                .appendElement(blockLayout);
    }

    public FoLayoutWriter writeBlock() {
        return writeBlock(true, null);
    }

    public FoLayoutWriter writeBlock(boolean width) {
        return writeBlock(width, null);
    }

    public FoLayoutWriter writeBlock(Element element) {
        return writeBlock(true, element);
    }

    private FoLayoutWriter writeBasicLinkWith(Element element) {
        return startElement("basic-link", element);
    }

    public FoLayoutWriter writeBasicLink() {
        return writeBasicLinkWith(null);
    }

    public FoLayoutWriter writeEditBox(Element element) {
        return startElement("edit-box", element);
    }

    public FoLayoutWriter writeEditBox() {
        return writeEditBox(null);
    }

    public FoLayoutWriter writeEditBox2(Element element) {
        return writeEditBox(element);
    }

    public FoLayoutWriter writeButton(Element element) {
        return startElement("button", element);
    }

    public FoLayoutWriter writeButton() {
        return writeButton(null);
    }

    public FoLayoutWriter writeButton2(Element element) {
        return writeButton(element);
    }

    private FoLayoutWriter writeRadioButtonWith(Element element) {
        return startElement("radiobutton", element);
    }

    public FoLayoutWriter writeRadioButton() {
        return writeRadioButtonWith(null);
    }

    public FoLayoutWriter writeRadioButton2(Element element) {
        return writeRadioButtonWith(element);
    }

    public FoLayoutWriter writeCheckbox(Element element) {
        return startElement("checkbox", element);
    }

    public FoLayoutWriter writeCheckbox() {
        return writeCheckbox(null);
    }

    public FoLayoutWriter writeCheckbox2(Element element) {
        return writeCheckbox(element);
    }

    public FoLayoutWriter writeComboBox(Element element) {
        return startElement("combobox", element);
    }

    public FoLayoutWriter writeComboBox() {
        return writeComboBox(null);
    }

    public FoLayoutWriter writeComboBox2(Element element) {
        return writeComboBox(element);
    }

    public FoLayoutWriter writeOption(Element element) {
        return startElement("option", element);
    }

    public FoLayoutWriter writeOption() {
        return writeOption(null);
    }

    public FoLayoutWriter writeOption2(Element element) {
        return writeOption(element);
    }

    private FoLayoutWriter writeExternalGraphic3(Element element) {
        return startElement("external-graphic", element);
    }

    public FoLayoutWriter writeExternalGraphic() {
        return writeExternalGraphic3(null);
    }

    public FoLayoutWriter writeExternalGraphic(Element element) {
        return writeExternalGraphic3(element);
    }

    public FoLayoutWriter writeExternalGraphic2(Element element) {
        return writeExternalGraphic3(element);
    }

    private FoLayoutWriter writeInlineFlexContainer2(Element element) {
        return startElement("inline-flex-container", element);
    }

    public FoLayoutWriter writeInlineFlexContainer() {
        return writeInlineFlexContainer2(null);
    }

    public FoLayoutWriter writeInlineFlexContainer(Element element) {
        return writeInlineFlexContainer2(element);
    }

    private FoLayoutWriter writeBlockFlexContainer2(Element element) {
        return startElement("block-flex-container", element);
    }

    public FoLayoutWriter writeBlockFlexContainer() {
        return writeBlockFlexContainer2(null);
    }

    public FoLayoutWriter writeBlockFlexContainer(Element element) {
        return writeBlockFlexContainer2(element);
    }

    private FoLayoutWriter writeListItem2(Element element)
{
    return startElement("list-item", element);
}

    public FoLayoutWriter writeListItem(Element element) {
        return writeListItem2(element);
    }

    public FoLayoutWriter writeListItem() {
        return writeListItem2(null);
    }

    private FoLayoutWriter writeListItemLabel2(Element element)
{
    return startElement("list-item-label", element);
}

    public FoLayoutWriter writeListItemLabel(Element element) {
        return writeListItemLabel2(element);
    }

    public FoLayoutWriter writeListItemLabel() {
        return writeListItemLabel2(null);
    }

    private FoLayoutWriter writeInlineContainer2(Element element) {
        return startElement("inline-container", element);
    }

    public FoLayoutWriter writeInlineContainer() {
        return writeInlineContainer2(null);
    }

    public FoLayoutWriter writeInlineContainer(Element element) {
        return writeInlineContainer2(element);
    }

    private FoLayoutWriter writeInline2(Element element) {
        return startElement("inline", element);
    }

    public FoLayoutWriter writeInline() {
        return writeInline2(null);
    }

    public FoLayoutWriter writeInline(Element element) {
        return writeInline2(element);
    }

    public FoLayoutWriter writeInstreamForeignObject(Element element) {
        return startElement("instream-foreign-object", element);
    }

    public FoLayoutWriter writeInstreamForeignObject() {
        return writeInstreamForeignObject(null);
    }


    /**
     * The only element method that opens and closes in one call. It keeps the source element's own
     * local name and namespace rather than the XSL-FO namespace, so non-FO markup such as embedded
     * foreign content can pass through.
     */
    public FoLayoutWriter copyElement(Element element)
{
    return startElement(element.getLocalName(), element.getNamespaceURI(), element)
            .endElement();
}

    private FoLayoutWriter writeLeader(Element element) {
        return startElement("leader", element);
    }

    public FoLayoutWriter writeLeader() {
        return writeLeader(null);
    }

    public FoLayoutWriter writeTable2(Element element) {
        return startElement("table", element);
    }

    public FoLayoutWriter writeTable() {
        return writeTable2(null);
    }

    public FoLayoutWriter writeTable(Element element) {
        return writeTable2(element);
    }

    public FoLayoutWriter writeTableBody(Element element) {
        return startElement("table-body", element);
    }

    public FoLayoutWriter writeTableBody() {
        return writeTableBody(null);
    }

    public FoLayoutWriter writeTableBody2(Element element) {
        return writeTableBody(element);
    }

    public FoLayoutWriter writeTableHeader(Element element) {
        return startElement("table-header", element);
    }

    public FoLayoutWriter writeTableHeader() {
        return writeTableHeader(null);
    }

    public FoLayoutWriter writeTableHeader2(Element element) {
        return writeTableHeader(element);
    }

    private FoLayoutWriter writeTableCaption2(Element element) {
        return startElement("table-caption", element);
    }

    public FoLayoutWriter writeTableCaption() {
        return writeTableCaption2(null);
    }

    public FoLayoutWriter writeTableCaption(Element element) {
        return writeTableCaption();
    }

    private FoLayoutWriter writeTableAndCaption(Element element) {
        return startElement("table-and-caption", element);
    }

    public FoLayoutWriter writeTableAndCaption() {
        return writeTableAndCaption(null);
    }

    public FoLayoutWriter writeTableRow2(Element element) {
        return startElement("table-row", element);
    }

    public FoLayoutWriter writeTableRow() {
        return writeTableRow2(null);
    }

    public FoLayoutWriter writeTableRow(Element element) {
        return writeTableRow2(element);
    }

    /**
     * Only the forms without arguments are public, so table-column and table-cell elements opened
     * through these are always labelled with an artificial element; writeTableCellWithWidth is the
     * public way to label a cell.
     */
    private FoLayoutWriter writeTableColumn(Element element) {
        return startElement("table-column", element);
    }

    public FoLayoutWriter writeTableColumn() {
        return writeTableColumn(null);
    }

    private FoLayoutWriter writeTableCell(Element element) {
        return startElement("table-cell", element);
    }

    public FoLayoutWriter writeTableCell() {
        return writeTableCell(null);
    }

    private FoLayoutWriter writeFieldset2(Element element) {
        return startElement("fieldset", element);
    }

    public FoLayoutWriter writeFieldset() {
        return writeFieldset2(null);
    }

    public FoLayoutWriter writeFieldset(Element element) {
        return writeFieldset2(element);
    }


    /**
     * Opens a table-cell labelled with the element and, where the table's col elements give widths
     * for the columns the cell covers, appends a cell-width. The cell is opened before any checks,
     * so on every early return it is still open and the caller must close it.
     */
    public FoLayoutWriter writeTableCellWithWidth(Element element)
{
    writeTableCell(element);

    // An element that is not an HTML table cell, or null, gets a plain cell with no width.
    HTMLTableCellElement tableCellElement = (element) instanceof HTMLTableCellElement ? (HTMLTableCellElement) (element) : (HTMLTableCellElement) null;
    if (tableCellElement == null)
        return this;

    // Both ancestors are needed: the row to find the cell's starting column and the table to find
    // its columns.
    HTMLTableRowElement row = (HTMLTableRowElement) tableCellElement.getParentOfType(HTMLTableRowElement.class);
    HTMLTableElement table = (HTMLTableElement) tableCellElement.getParentOfType(HTMLTableElement.class);

    if (row == null || table == null)
        return this;

    // Collect the <col> elements of all <colgroup> children of the table
    IGenericList<HTMLTableColElement> cols = new GenericList<HTMLTableColElement>();
    for (Element child = (Element) table.getFirstElementChild(); child != null; child = (Element) child.getNextElementSibling()) {
        if (TagNames.COLGROUP.matches(child)) {
            for (Element tells = (Element) child.getFirstElementChild(); tells != null; tells = (Element) tells.getNextElementSibling()) {
                if (TagNames.COL.matches(tells))
                    cols.addItem((HTMLTableColElement) TypeHelper.asType(tells, HTMLTableColElement.class));
            }

        }
    }

    // With no col elements there is nothing to read widths from.
    if (cols.size() == 0)
        return this;

    // The cell's index within its row is compared with the number of columns here, before any
    // column spans are counted.
    if (tableCellElement.getCellIndex() >= cols.size())
        return this;

    // Index of the first column covered by this cell
    int colFirst = 0;
    Iterator iterator = row.getCells().iterator();
    try {
        // Adds the column spans of the cells before this one. For example, with cells of colspan 2
        // and 1 before a target cell, colFirst is 3, so a target with colspan 2 reads columns 3
        // and 4.
        while (iterator.hasNext()) {
            HTMLTableCellElement table_cell = (HTMLTableCellElement) iterator.next();
            if (table_cell.getCellIndex() == tableCellElement.getCellIndex())
                break;
            colFirst += table_cell.getColSpan();
        }
    } finally {
        // The iterator is disposed even if the loop throws, when it supports disposal.
        if (TypeHelper.isType(iterator, Disposable.class))
            ((Disposable) iterator).dispose();
    }
    // Stays null until at least one spanned column gives a width, and that is what decides whether
    // any cell-width is written.
    Float width = null;
    // Holds the unit code of the last column that added to the width; widths from different
    // columns are summed as plain numbers whatever their units.
    int unitType = 9;

    // Sum the widths of the columns spanned by this cell
    for (int i = colFirst; i < colFirst + tableCellElement.getColSpan() && i < cols.size(); i++) {
        HTMLTableColElement col_tells = (HTMLTableColElement) cols.get_Item(i);
        // The width attribute is parsed only when it starts with a digit; an empty value or one
        // starting with anything else falls through to the computed width style.
        if (!StringHelper.isNullOrEmpty(col_tells.getWidth()) && CharHelper.isDigit(col_tells.getWidth().charAt(0))) {
            float widthPx = 0;
            if (StringHelper.endsWith(col_tells.getWidth(), "%")) {
                // Percentages count only for cells spanning one column; in a wider cell a
                // percentage column adds nothing, and the other spanned columns can still add to
                // the width.
                if (tableCellElement.getColSpan() == 1) {
                    // The trailing percent signs are trimmed before parsing, so a value of 25%
                    // gives 25.
                    float widthPercents = FloatFormatter.parse(StringHelper.trimEnd(col_tells.getWidth(), new char[]{'%'}));
                    if (width != null)
                        width += widthPercents;
                    else
                        width = widthPercents;
                    unitType = 2;
                }
            } else {
                // A one-element array carries the parsed length out of tryParse; the width changes
                // only when parsing succeeds.
                float[] width_arr = {widthPx};
                boolean widthParsed = LengthParser.tryParse(col_tells.getWidth(), width_arr);
                float width_buf = width_arr[0];
                if (widthParsed) {
                    if (width != null)
                        width += width_buf;
                    else
                        width = width_buf;
                    unitType = 9;
                }
            }
        } else {
            // Without a usable width attribute, the col's computed width is used whenever it is
            // not UNSET. Its number and its primitive type become the value and unit code.
            if (CSSValue.op_Inequality(StyleResolver.getComputedValue(col_tells, CSSPropertyCategory.WIDTH), CssKeywords.UNSET)) {
                if (width != null)
                    width += ((CSSPrimitiveValue) StyleResolver.getComputedValue(col_tells, CSSPropertyCategory.WIDTH)).getFloatValue(1);
                else
                    width = ((CSSPrimitiveValue) StyleResolver.getComputedValue(col_tells, CSSPropertyCategory.WIDTH)).getFloatValue(1);
                unitType = ((CSSPrimitiveValue) StyleResolver.getComputedValue(col_tells, CSSPropertyCategory.WIDTH)).getPrimitiveType();
            }
        }
    }


    // No spanned column gave a width, so the cell stays open with no width properties.
    if (width == null)
        return this;

    FoElement compositeLayout = new FoElement();

    // Only unit codes 9 and 5 produce a cell-width; any other final unit code leaves the width
    // unset, although the overflow rule below still applies.
    switch (unitType) {
        case 9:
            compositeLayout.setCellWidth(new NumericValue(width.floatValue(), 9));
            break;
        case 5:
            compositeLayout.setCellWidth(new NumericValue(width.floatValue(), 5));
            break;

    }

    // Clip the cell content when the table's layout and width are both set
    if (CSSValue.op_Inequality(StyleResolver.getComputedValue(table, CSSPropertyCategory.TABLE_LAYOUT), CssKeywords.UNSET) &&
            CSSValue.op_Inequality(StyleResolver.getComputedValue(table, CSSPropertyCategory.WIDTH), CssKeywords.UNSET)) {
        compositeLayout.setOverflow(CssKeywords.HIDDEN);
    }

    // The properties go onto the table-cell opened at the start of this method, since nothing has
    // been opened since then.
    return appendElement(compositeLayout);
}

    /**
     * Writes the text into the element that is currently open, so it must come after the start
     * call of its container and before that container's endElement.
     */
    public FoLayoutWriter writeText(String strValue) {
        context.getStyleFactory().getWriter().writeText(strValue);

        return this;
    }

    /**
     * Every named FO element written by this class goes through here, in the XSL-FO namespace.
     */
    private FoLayoutWriter startElement(String elementName, Element correspondingElement) {
        return startElement(elementName, xslNamespace, correspondingElement);
    }

    /**
     * Passes the context's current label along with the element, so the label in effect when the
     * call is made is attached to the output element.
     */
    private FoLayoutWriter startElement(String elementName, String namespace, Element correspondingElement) {
        Element labelElement = correspondingElement;
        // A null element is replaced, so the writer always gets a non-null element to label the FO
        // element with.
        if (labelElement == null)
            labelElement = createArtificialElement();

        context.getStyleFactory().getWriter().startElement(elementName, namespace, labelElement, context.getLabel());

        return this;
    }

    /**
     * Copies the computed style of the writer's current element, so an artificial element takes on
     * the style of the element it is opened inside. The order of start calls therefore decides
     * which style it carries.
     */
    private Element createArtificialElement() {
        return new ArtificialElement(ElementName.create("ArtificialElement", StringHelper.EMPTY, null, context.getDocument()),
                htmlDocument, context.getStyleFactory().getWriter().getCurrent().getComputedStyle());
    }
}
