/*
 * Serves as the document root: it holds the ignore markers, fonts, lists, styles, divs, document
 * properties and body, each behind a getter and setter. getAttributes emits three namespace
 * declarations and getElements lists the children in a fixed order, while convertToXslFo builds an
 * XSL-FO root and hands it to the body for page layout and page sequences.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** 
 Word document root element
 
*/
public class WwordDocument implements IXmlWordProperties
{
    /**
     * ignoreSubtree and docPr start filled, ignoreSubtree from one namespace string; every other
     * part stays null until its setter runs.
     */
    private Wignore ignoreSubtree = new Wignore("http://schemas.microsoft.com/office/word/2003/wordml/sp2");
    private Wignore ignoreElements;
    private Wfonts fonts;
    private Wlists lists;
    private Wstyles styles;
    private WdocPr docPr = new WdocPr();
    private Wdivs divs;
    private Wbody body;
    
    /** 
     document properties
     
    */
    public WdocPr getDocPr()
    {
        return docPr;
    }
    
    public void setDocPr(WdocPr value)
    {
        docPr = value;
    }
    
    public Wignore getIgnoreSubtree()
    {
        return ignoreSubtree;
    }
    
    public void setIgnoreSubtree(Wignore value)
    {
        ignoreSubtree = value;
    }
    
    public Wignore getIgnoreElements()
    {
        return ignoreElements;
    }
    
    public void setIgnoreElements(Wignore value)
    {
        ignoreElements = value;
    }
    
    public Wfonts getFonts()
    {
        return fonts;
    }
    
    public void setFonts(Wfonts value)
    {
        fonts = value;
    }
    
    public Wlists getLists()
    {
        return lists;
    }
    
    public void setLists(Wlists value)
    {
        lists = value;
    }
    
    public Wstyles getStyles()
    {
        return styles;
    }
    
    public void setStyles(Wstyles value)
    {
        styles = value;
    }
    
    public Wdivs getDivs()
    {
        return divs;
    }
    
    public void setDivs(Wdivs value)
    {
        divs = value;
    }
    
    public Wbody getBody()
    {
        return body;
    }
    
    public void setBody(Wbody value)
    {
        body = value;
    }

    public XmlWordAttribute[] getAttributes()
    {
        // Declares the v, o and w10 prefixes on the root; these three are the only attributes the
        // root writes.
        return new XmlWordAttribute[] { new XmlWordAttribute("", "xmlns:v", "urn:schemas-microsoft-com:vml", ""), new XmlWordAttribute("", "xmlns:o", "urn:schemas-microsoft-com:office:office", ""), new XmlWordAttribute("", "xmlns:w10", "urn:schemas-microsoft-com:office:word", "") };
    }
    
    public XmlWordElement[] getElements()
    {
        GenericList<XmlWordElement> list = new GenericList<>();
        // This order is the output order of the children; every field is added, including those
        // still null, so the list always has eight entries.
        list.addItem(new XmlWordElement("ignoreSubtree", ignoreSubtree));
        list.addItem(new XmlWordElement("ignoreElements", ignoreElements));
        list.addItem(new XmlWordElement("fonts", fonts));
        list.addItem(new XmlWordElement("lists", lists));
        list.addItem(new XmlWordElement("styles", styles));
        list.addItem(new XmlWordElement("divs", divs));
        list.addItem(new XmlWordElement("docPr", docPr));
        list.addItem(new XmlWordElement("body", body));
    
        return (XmlWordElement[]) list.toArray(new XmlWordElement[0]);
    }

    /** 
     converts to Fo document
     
    */
    public XslFoProperties convertToXslFo()
    {
        XslFoProperties fo = new XslFoProperties("root");
        // The common context is built from this document and passed to both body calls below.
        FoCommonContext common = new FoCommonContext(this);
    
        // With no body the result is an empty root element. Otherwise the page layout is added
        // before the page sequences, both into the same root.
        if (body != null)
        {
            body.createPageLayout(fo, common);
            body.generatepageSequences(fo, common, this);
        }
    
        return fo;
    }
}
