/*
 * Holds one section: an ordered list of body items plus section properties. getElements writes
 * each Wp item as p and each Wtbl item as tbl in list order, then sectPr last; other item types
 * are dropped. convertToXslFo adds a block to the parent, sets default text attributes, adds six
 * markers for first, odd and even headers and footers filled by displayStaticContent, and then
 * converts the items in order. displayStaticContent reads sectPr, so sectPr must be set before
 * conversion.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** 
 Section
 
*/
public class Wxsect implements IXmlWordProperties
{
    /**
     * Items may be any IXmlWordProperties, but only Wp and Wtbl are ever written or converted; the
     * indices returned by addParagraph are positions in this list.
     */
    private GenericList<IXmlWordProperties> elements = new GenericList<>();
    private WsectPr sectPr;
    
    /**
     * Returns the field itself, so callers that change this list change what getElements and
     * convertToXslFo produce.
     */
    public GenericList<IXmlWordProperties> getElements_Rename_Namesake()
    {
        return elements;
    }
    
    public void setElements(GenericList<IXmlWordProperties> value)
    {
        elements = value;
    }
    
    /** 
     Section properties.
     
    */
    public WsectPr getSectPr()
    {
        return sectPr;
    }
    
    public void setSectPr(WsectPr value)
    {
        sectPr = value;
    }
    
    /**
     * Returns the new item's position, the size minus one after the add. Tables share the list, so
     * addParagraph, addTable, addParagraph returns 0 and then 2.
     */
    public int addParagraph(Wp p)
    {
        elements.addItem(p);
        return elements.size() - 1;
    }
    
    /**
     * Removes whatever item sits at index, table or not, and every later item moves down one
     * place, so indices saved from addParagraph can go stale.
     */
    public void removeParagraphAt(int index)
    {
        elements.removeAt(index);
    }
    
    public void addTable(Wtbl tbl)
    {
        elements.addItem(tbl);
    }

    public XmlWordAttribute[] getAttributes()
    {
        return new XmlWordAttribute[0];
    }
    
    public XmlWordElement[] getElements()
    {
        GenericList<XmlWordElement> list = new GenericList<>();
        // Each item is tried as Wp first and then as Wtbl; an item matching neither adds no entry.
        for (IXmlWordProperties element : elements)
        {
            Wp p = TypeHelper.safeCast(element, Wp.class);
            if (p != null)
            {
                list.addItem(new XmlWordElement("p", p));
            }
            else
            {
                Wtbl tbl = TypeHelper.safeCast(element, Wtbl.class);
                if (tbl != null)
                {
                    list.addItem(new XmlWordElement("tbl", tbl));
                }
            }
        }
    
        // sectPr is always the last child, added even when it is null.
        list.addItem(new XmlWordElement("sectPr", sectPr));
        return (XmlWordElement[]) list.toArray(new XmlWordElement[0]);
    }

    public void setDefaultAttributes(XslFoProperties parent, FoCommonContext common)
    {
        // Fixed values for every section block: widows and orphans of 2, 10pt text, a line height
        // of 1.147, and whitespace kept as it is.
        parent.addAttribute(new XslFoAttribute("widows", "2"));
        parent.addAttribute(new XslFoAttribute("orphans", "2"));
        parent.addAttribute(new XslFoAttribute("font-size", "10pt"));
        parent.addAttribute(new XslFoAttribute("line-height", "1.147"));
        parent.addAttribute(new XslFoAttribute("white-space-collapse", "false"));
    }
    
    /**
     * Writes into parent the header or footer of the given type, or nothing. Only the strings
     * header and footer do anything, and both dereference sectPr, which must then be non-null. The
     * scan runs only when the section's own header or footer has this type, so with a section
     * header of Even, a request for Odd writes nothing even if some Wp carries an Odd header.
     */
    public void displayStaticContent(XslFoProperties parent, FoCommonContext common, String hdrOrFtr, Whdr.WTypeValue type)
    {
        if ("header".equals(hdrOrFtr))
        {
            if (sectPr.getHdr() != null)
            {
                if (sectPr.getHdr().getType().equals(type))
                {
                    // Stays true unless some paragraph carries its own header of this type. Every
                    // such paragraph header is converted, in element order, in place of the section
                    // header.
                    boolean isDefaultSectionProperties = true;
                    // Example: type Odd, section header Odd, and items that are a Wp with an Odd
                    // header, a table, and a Wp with no pPr. The first Wp's header is converted,
                    // the other two items are skipped, and the section header is not written.
                    for (IXmlWordProperties e : elements)
                    {
                        Wp pp = TypeHelper.safeCast(e, Wp.class);
                        if (pp != null)
                        {
                            if (pp.getPPr() != null)
                            {
                                if (pp.getPPr().getSectPr() != null)
                                {
                                    if (pp.getPPr().getSectPr().getHdr() != null)
                                    {
                                        if (pp.getPPr().getSectPr().getHdr().getType()
                                                .equals(type))
                                        {
                                            pp.getPPr().getSectPr().getHdr().convertToXslFo(parent, common);
                                            isDefaultSectionProperties = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The section header is emitted only when no paragraph header of this type was found
                    if (isDefaultSectionProperties)
                    {
                        if (sectPr.getHdr().getType().equals(type))
                        {
                            sectPr.getHdr().convertToXslFo(parent, common);
                        }
                    }
                }
            }
        }
    
        if ("footer".equals(hdrOrFtr))
        {
            // Footers follow the header steps exactly, reading getFtr in place of getHdr, with the
            // type still compared against a Whdr.WTypeValue.
            if (sectPr.getFtr() != null)
            {
                if (sectPr.getFtr().getType().equals(type))
                {
                    // Same rule as for headers: the footer of each matching paragraph is converted,
                    // and the section footer is used only when there is none.
                    boolean isDefaultSectionProperties = true;
                    for (IXmlWordProperties e : elements)
                    {
                        Wp pp = TypeHelper.safeCast(e, Wp.class);
                        if (pp != null)
                        {
                            if (pp.getPPr() != null)
                            {
                                if (pp.getPPr().getSectPr() != null)
                                {
                                    if (pp.getPPr().getSectPr().getFtr() != null)
                                    {
                                        if (pp.getPPr().getSectPr().getFtr().getType()
                                                .equals(type))
                                        {
                                            pp.getPPr().getSectPr().getFtr().convertToXslFo(parent, common);
                                            isDefaultSectionProperties = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The section footer is emitted only when no paragraph footer of this type was found
                    if (isDefaultSectionProperties)
                    {
                        if (sectPr.getFtr().getType().equals(type))
                        {
                            sectPr.getFtr().convertToXslFo(parent, common);
                        }
                    }
                }
            }
        }
    }
    
    public void convertToXslFo(XslFoProperties parent, FoCommonContext common, WwordDocument doc)
    {
        // The block is attached to the parent before anything is put in it; defaults, markers and
        // content are then added in that order.
        XslFoProperties fo = new XslFoProperties("block");
        parent.addElement(XslFoProperties.to_XslFoElement(fo));
        setDefaultAttributes(fo, common);
    
        // First pages
        XslFoProperties firstHeader = new XslFoProperties("marker");
        firstHeader.addAttribute(new XslFoAttribute("marker-class-name", "first-page-header"));
        fo.addElement(XslFoProperties.to_XslFoElement(firstHeader));
        displayStaticContent(firstHeader, common, "header", Whdr.WTypeValue.First);
        XslFoProperties firstPageFooter = new XslFoProperties("marker");
        firstPageFooter.addAttribute(new XslFoAttribute("marker-class-name", "first-page-footer"));
        fo.addElement(XslFoProperties.to_XslFoElement(firstPageFooter));
        displayStaticContent(firstPageFooter, common, "footer", Whdr.WTypeValue.First);
        // Odd pages
        XslFoProperties oddPageHeader = new XslFoProperties("marker");
        oddPageHeader.addAttribute(new XslFoAttribute("marker-class-name", "odd-page-header"));
        fo.addElement(XslFoProperties.to_XslFoElement(oddPageHeader));
        displayStaticContent(oddPageHeader, common, "header", Whdr.WTypeValue.Odd);
        XslFoProperties oddPageFooter = new XslFoProperties("marker");
        oddPageFooter.addAttribute(new XslFoAttribute("marker-class-name", "odd-page-footer"));
        fo.addElement(XslFoProperties.to_XslFoElement(oddPageFooter));
        displayStaticContent(oddPageFooter, common, "footer", Whdr.WTypeValue.Odd);
        // Even pages
        XslFoProperties evenPageHeader = new XslFoProperties("marker");
        evenPageHeader.addAttribute(new XslFoAttribute("marker-class-name", "even-page-header"));
        fo.addElement(XslFoProperties.to_XslFoElement(evenPageHeader));
        displayStaticContent(evenPageHeader, common, "header", Whdr.WTypeValue.Even);
        XslFoProperties evenPageFooter = new XslFoProperties("marker");
        evenPageFooter.addAttribute(new XslFoAttribute("marker-class-name", "even-page-footer"));
        fo.addElement(XslFoProperties.to_XslFoElement(evenPageFooter));
        displayStaticContent(evenPageFooter, common, "footer", Whdr.WTypeValue.Even);
    
        // Content follows the markers in list order; tables also receive the document for their
        // conversion, Wp items do not, and items of any other type are skipped.
        for (IXmlWordProperties element : getElements_Rename_Namesake())
        {
            Wp p = TypeHelper.safeCast(element, Wp.class);
            if (p != null)
            {
                p.convertToXslFo(fo, common);
            }
            else
            {
                Wtbl tbl = TypeHelper.safeCast(element, Wtbl.class);
                if (tbl != null)
                {
                    tbl.convertToXslFo(fo, common, doc);
                }
            }
        }
    }
}
