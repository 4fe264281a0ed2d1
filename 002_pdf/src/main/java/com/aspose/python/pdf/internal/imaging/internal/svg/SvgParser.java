/*
 * Turns SVG markup into an SvgDocument tree and splits inline style strings into attribute pairs.
 * parseSvgStrict reads XML nodes in order, keeping a stack of open elements seeded with a
 * synthetic "root" element; each element or text node becomes the last child of the stack top,
 * non-empty elements are pushed, and a matching end tag pops. Style declarations override
 * same-named attributes, and every svg element is counted on the document. Without strict
 * validation any runtime error ends parsing quietly and the partly built document is returned.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.collections.StateStack;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StringReader2;
import com.aspose.python.pdf.internal.imaging.internal.dom.SvgDocument;
import com.aspose.python.pdf.internal.imaging.internal.dom.SvgElement;
import com.aspose.python.pdf.internal.imaging.internal.errors.InvalidSvgException;
import com.aspose.python.pdf.internal.imaging.internal.shapes.RectElement;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.xml.XmlTextReader;
import com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 Provides access to common operations in the parsing of SVG related strings.
 */
public final class SvgParser{
    /**
     * Elements whose name matches at index 0 of this table are built as RectElement.
     */
    private static final KeywordTable RECT_NAME=new KeywordTable("rect");

    /**
     Parse the style string.
     @param attribs The map to hold parsed style results.
     @param style The style string.
     */
    public static void parseStyleAttributes(ObjectHashtable attribs, String style) {
        // A line break or tab ends a declaration just as a semicolon does, so
        // "fill:red\nstroke:blue" yields two declarations.
        String[] attrValPairs = StringHelper.split(style, new String[] {";", "\r", "\n", "\t"}, 1);
        for (String attrValPair : attrValPairs) {
            // At most two pieces, so a colon inside the value stays in the value; "fill: url(a:b)"
            // gives "fill" and "url(a:b)" after trimming.
            String[] splitStyle = StringHelper.split(attrValPair, new String[] {":"}, 2, 1);
            // Declarations with no colon are ignored.
            if (splitStyle.length >= 2) {
                String attribute = StringHelper.trim(splitStyle[0]);
                String value = StringHelper.trim(splitStyle[1]);
                // a value from the style attribute replaces an attribute of the same name
                if (attribs.containsKey(attribute))
                    attribs.remove(attribute);

                attribs.add(attribute, value);
            }
        }
    }

    /**
     Parses the svg from a string.
     @param svgData The svg data.
     @return
     */
    public static  SvgDocument parseSvg(String svgData) {
        // Lenient mode: a wrong namespace is accepted and parse errors are swallowed.
        return parseSvgStrict(svgData, false);
    }

    /**
     Parses the svg from a string using strict validation logic.
     @param svgData The svg data.
     @return
     */
    public static  SvgDocument parseSvgStrict(String svgData, boolean strictValidation) {
        SvgDocument data = new SvgDocument();
        // Every occurrence in the text is renamed, not only attribute names; the attribute loop
        // maps the renamed key back to "xlink:href".
        String myName = StringHelper.replace(svgData, "xlink:href", "xlinkhref");

        try {
            // Synthetic parent with empty attributes and no parent; the real svg element becomes
            // its child.
            SvgElement theElement = new SvgElement("root", new ObjectHashtable(), null);
            data.setRoot(theElement);

            // chop out potential BOM or other char before <svg
            int svgStartIndex =
                    StringHelper.indexOf(myName, "<svg");
            // Keeps the text from the first "<svg" to the end, dropping anything before it such as
            // a byte order mark; with "<svg" at index 1 of 100 characters this is substring(1,
            // 99).
            String newName = StringHelper.substring(myName, svgStartIndex, myName.length() -
                    StringHelper.indexOf(myName, "<svg"));
            XmlTextReader reader = new XmlTextReader(new StringReader2(newName));
            reader.setNormalization(true);
            StateStack parents = new StateStack();

            parents.push(theElement);

            while (reader.read()) {
                // A fresh map per node, so text nodes get empty attributes.
                ObjectHashtable attribs = new ObjectHashtable();

                // collect extra attributes
                if (reader.hasAttributes()) {
                    // deal with style stuff
                    String style = StringHelper.EMPTY;
                    for (int i = 0, loopTo = reader.getAttributeCount(); i < loopTo; i++) {
                        reader.moveToAttribute(i);

                        // Style is held back and parsed only after the loop, so its declarations
                        // override plain attributes whichever comes first in the tag.
                        if ("xlinkhref".equals(reader.getName()))
                            attribs.add("xlink:href", reader.getValue());
                        else if ("style".equals(reader.getName()))
                            style = reader.getAttribute("style");

                        else
                            attribs.add(reader.getName(), reader.getValue());
                    }

                    // check if there is a 'style' attribute and add it to 'attribs'
                    if (!StringHelper.isNullOrEmpty(style))
                        parseStyleAttributes(attribs, style);

                    // Returns the reader from the last attribute to the element, so the node-type
                    // and name checks below see the element again.
                    reader.moveToElement();
                }

                // collect text additions
                if (reader.getNodeType() == 3 ||
                        reader.getNodeType() == 13 /*Whitespace Node*/||
                        reader.getNodeType() == 4 /*CDATA Node*/) {
                    // Text gets the name "rawText" and is indexed at the parent's current child
                    // count.
                    SvgElement anElement = new SvgElement("rawText", attribs, (SvgElement) parents.peek(), ((SvgElement) parents.peek()).children.size());
                    anElement.innerText = reader.getValue();
                    // The text element is built but attached only when the reader reports a
                    // non-null name other than "svg" and a parent exists.
                    if (reader.getName() != null && !StringHelper.areEqual(reader.getName(), "svg"))
                        if (parents.peek() != null)
                            ((SvgElement) parents.peek()).children.add(Integer.valueOf(((SvgElement) parents.peek()).children.size()), anElement);
                }

                // collect new nodes
                if (reader.getNodeType() == 1) {
                    SvgElement anElement;
                    // A RectElement is built without the child-index argument that other elements
                    // receive.
                    if (RECT_NAME.indexOf(reader.getName()) == 0)
                        anElement = new RectElement(reader.getPrefix(), reader.getName(),
                                attribs, (SvgElement) parents.peek());

                    else
                        anElement = new SvgElement(reader.getPrefix(), reader.getName(), attribs, (SvgElement) parents.peek(), ((SvgElement) parents.peek()).children.size());


                    // if it's a new svg element check it's got the right namespace
                    if ("svg".equals(StringHelper.toLower(anElement.name))) {
                    	// Only the first xmlns or xmlns:svg attribute found is checked; an svg
                    	// element with neither passes.
                    	ObjectHashtable anElementAttributes = anElement.getAttributes();
                    	Iterator iterator = anElementAttributes.iterator();
                    	try {
                    		while (iterator.hasNext()) {
                    			String st = ((KeyValuePair) iterator.next()).getKey().toString();
                                if ("xmlns".equals(st) || "xmlns:svg".equals(st))
                                {
                                    String xmlns =  anElementAttributes.get(st).toString();
                                    // Strict mode rejects any namespace value other than the SVG
                                    // one; lenient mode accepts it.
                                    if (!"http://www.w3.org/2000/svg".equals(xmlns) && strictValidation)
                                        throw new InvalidSvgException(StringHelper.format("Svg node has an invalid attribute: {0}:{1}", new Object[]{st, xmlns}));

                                    break;
                                }
                            }
                    	} finally {
                    		// Disposes the iterator even when the namespace check throws.
                    		if (TypeChecks.isAssignable(iterator, Disposable.class)) {
                    			((Disposable) iterator).dispose();
                    		}
                    	}
                    	
                        // Counts nested svg elements too, each one once.
                        data.setSvgCount(data.getSvgCount() + 1);
                    }
                    ((SvgElement) parents.peek()).children.add(Integer.valueOf(((SvgElement) parents.peek()).children.size()), anElement);
                    // Self-closing elements are not pushed, since no end tag will pop them. An end
                    // tag pops only when its name equals the top element's name or full name, so a
                    // mismatched end tag leaves that element open and later nodes attach to it.
                    if (!reader.isEmptyElement())
                        parents.push(anElement);
                }

                // collect the loss of existing nodes
                if (reader.getNodeType() == 15) // end element
                    if (StringHelper.areEqual(reader.getName(), ((SvgElement) parents.peek()).name) ||
                            StringHelper.areEqual(reader.getName(), ((SvgElement) parents.peek()).getFullName()))
                        parents.pop();
            }
        } catch (RuntimeException e) {
            // Lenient mode returns whatever was built before the error, possibly only the root.
            if (strictValidation)
                throw e;
        }

        return data;
    }

    private SvgParser(){
    }
}
