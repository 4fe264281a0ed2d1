/*
 * XmlWriter that turns write calls into nodes of an XmlDocument rather than text. Every write
 * method first calls transition, which looks up the next phase in the transitions table and throws
 * on the error phase. The node is then created by the context document and appended under
 * lastNode, the element or attribute currently open, or queued in pendingNodes when nothing is
 * open. finishTransition places the queued top-level nodes relative to navigator in the way chosen
 * by state, a NodeInsertKind code, then empties the queue. The escaping methods delegate to
 * builder, so setBuilder has to be called before them; replaceToFollowingSibling uses the values
 * given to setAnchor and setInsertionPoint.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericDictionary;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class NodeWriter extends XmlWriter implements XmlNameEncoder
{
	/**
	 * Escaping delegate used by getEntry, encode, escapeAttribute and resolvePrefix; it stays null
	 * until setBuilder is called.
	 */
	private EscapeTable builder;

    private WriterSettings output;

	/// <summary>The node that the replace operation must reach before the content is inserted.</summary>
	private XmlNode anchor;

	/**
	 * Moved onto the replacement root at the end of insertContent, so it has to be set before a
	 * replaceToFollowingSibling finish.
	 */
	private TreeCursor insertionPoint;
	
	/// <summary>The node relative to which the written content is inserted.</summary>
    private XmlNode navigator;

	/**
	 * Document that creates every node this writer produces.
	 */
	private XmlDocument context;

	/// <summary>The kind of insertion this writer performs (see NodeInsertKind).</summary>
    private int state;

	/// <summary>The element or attribute currently open in this writer. Null if none is open.</summary>
    private XmlNode lastNode;

	/**
	 * Current WriterPhase code; it selects the column of transitions used for the next write call.
	 */
	private int writeState;

	/// <summary>
	/// Top-level nodes written so far; they are inserted into the document in finishTransition.
	/// </summary>
    private GenericList2<XmlNode> pendingNodes;

	/**
	 * Rows follow the WriteMethod codes and columns the WriterPhase codes 0 to 4, so the 85
	 * entries are 17 methods by 5 phases. Every entry in column 0 is 0, so once the error phase is
	 * reached each later write call throws again.
	 */
	private static int[] transitions = new int[] { 0, 0, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 4, 4, 4, 0, 0, 0, 0, 4, 0, 0, 0, 0, 4, 0, 4, 0, 0, 4, 0, 0, 0, 0, 4, 0, 4, 0, 0, 4, 0, 0, 0, 0, 4, 0, 0, 0, 4, 4, 0, 0, 2, 4, 4, 0, 0, 2, 4, 4, 0, 0, 0, 4, 4, 0, 0, 2, 4, 4, 0, 0, 0, 4, 4 };

    /**
     * Codes 0 to 4 are column offsets into transitions, so renumbering them requires rebuilding
     * that table.
     */
    private static final class WriterPhase extends EnumBase 
    {
		static
		{
			register(new EnumBase.PlainInfo(WriterPhase.class, Integer.class)
			{		
				{
				    addValue("Error", error);
				    addValue("Attribute", attribute);
				    addValue("Prolog", prolog);
				    addValue("Fragment", fragment);
				    addValue("Content", content);
				    addValue("Last", last);
				}
			});
		}
    	
    	public static final int error = 0;
    	public static final int attribute = 1;
    	public static final int prolog = 2;
    	public static final int fragment = 3;
    	public static final int content = 4;
    	public static final int last = 5;
	}
    
    /**
     * Each code times 5 is the start of its row in transitions, so the order here has to match the
     * table.
     */
    private static final class WriteMethod extends EnumBase 
    {
		static
		{
			register(new EnumBase.PlainInfo(WriteMethod.class, Integer.class)
			{		
				{
				    addValue("WriteXmlDeclaration", writeXmlDeclaration);
				    addValue("WriteStartDocument", writeStartDocument);
				    addValue("WriteEndDocument", writeEndDocument);
				    addValue("WriteDocType", writeDocType);
				    addValue("WriteStartElement", writeStartElement);
				    addValue("WriteEndElement", writeEndElement);
				    addValue("WriteFullEndElement", writeFullEndElement);
				    addValue("WriteStartAttribute", writeStartAttribute);
				    addValue("WriteEndAttribute", writeEndAttribute);
				    addValue("WriteStartNamespaceDeclaration", writeStartNamespaceDeclaration);
				    addValue("WriteEndNamespaceDeclaration", writeEndNamespaceDeclaration);
				    addValue("WriteCData", writeCData);
				    addValue("WriteComment", writeComment);
				    addValue("WriteProcessingInstruction", writeProcessingInstruction);
				    addValue("WriteEntityRef", writeEntityRef);
				    addValue("WriteWhitespace", writeWhitespace);
				    addValue("WriteString", writeString);
				}
			});
		}
		
    	public static final int writeXmlDeclaration = 0;
    	public static final int writeStartDocument = 1;
    	public static final int writeEndDocument = 2;
    	public static final int writeDocType = 3;
    	public static final int writeStartElement = 4;
    	public static final int writeEndElement = 5;
    	public static final int writeFullEndElement = 6;
    	public static final int writeStartAttribute = 7;
    	public static final int writeEndAttribute = 8;
    	public static final int writeStartNamespaceDeclaration = 9;
    	public static final int writeEndNamespaceDeclaration = 10;
    	public static final int writeCData = 11;
    	public static final int writeComment = 12;
    	public static final int writeProcessingInstruction = 13;
    	public static final int writeEntityRef = 14;
    	public static final int writeWhitespace = 15;
    	public static final int writeString = 16;
	}
    
    public NodeWriter(int state, XmlNode navigator, XmlDocument document)
    {
        this.state = state;
        this.navigator = navigator;
        context = document;
        // writeState has to be computed before setConformanceLevel reads it below: the prolog
        // phase gets conformance value 2 and any other phase 1.
        this.writeState = computeInitialState();
        this.pendingNodes = new GenericList2<XmlNode>();
        output = new WriterSettings();
        output.setCheckCharacters(false);
        output.setIndent(false);
        output.setOmitXmlDeclaration(false);
        output.setConformanceLevel(writeState == WriterPhase.prolog ? 2 : 1);
        output.setCheckCharacters(true);
    }

    public final void setBuilder(EscapeTable value) 
    {
        builder = value; 
    }

    @Override
    public WriterSettings getOutput() 
    {
        return output; 
    }

    public final void setOutput(WriterSettings value)
    {
        output = value;
    }

    public final void setInsertionPoint(TreeCursor value)
    {
        insertionPoint = value;
    }

    public final void setAnchor(XmlNode value) 
    { 
        anchor = value; 
    }

    @Override
    public void writeXmlDeclaration(int standalone)
    {
        transition(WriteMethod.writeXmlDeclaration);

        // A standalone value of 0 writes no declaration node, 1 gives "yes" and any other value
        // "no". Like other top-level nodes, the declaration is queued when nothing is open.
        if (standalone != 0)
        {
            insertNode(context.createDeclaration("1.0", StringHelper.Empty, (standalone == 1) ? "yes" : "no"), lastNode);
        }
    }

    @Override
    public void writeXmlDeclaration(String xmldecl)
    {
        transition(WriteMethod.writeXmlDeclaration);

        String version;
        String encoding;
        String standalone;

        String[] argOut = new String[] { null };
        String[] argOut0 = new String[] { null };
        String[] argOut1 = new String[] { null };
        // The three out values of NameSplitter.parseScheme are taken as version, encoding and
        // standalone, in that order.
        NameSplitter.parseScheme(xmldecl, argOut, argOut0, argOut1);
        version = argOut[0];
        encoding = argOut0[0];
        standalone = argOut1[0];

        insertNode(context.createDeclaration(version, encoding, standalone), lastNode);
    }

    @Override
    public void writeStartDocument()
    {
        // Only the phase changes; no node is created for document start or end.
        transition(WriteMethod.writeStartDocument);
    }

    @Override
    public void writeStartDocument(boolean standalone)
    {
        transition(WriteMethod.writeStartDocument);
    }

    @Override
    public void writeEndDocument()
    {
        transition(WriteMethod.writeEndDocument);
    }

    @Override
    public void writeDocType(String name, String pubid, String sysid, String subset)
    {
        transition(WriteMethod.writeDocType);

        insertNode(context.createDocType(name, pubid, sysid, subset), lastNode);
    }

    @Override
    public void writeStartElement(String prefix, String localName, String ns)
    {
        transition(WriteMethod.writeStartElement);

        XmlElement element = context.createElement(prefix, localName, ns);

        // The element is placed first and then becomes the open node, so later content and
        // attributes nest inside it until it is ended.
        insertNode(element, lastNode);

        lastNode = element;
    }

    @Override
    public void writeEndElement()
    {
        transition(WriteMethod.writeEndElement);

        if (lastNode == null)
        {
            throw new InvalidOperationException();
        }

        // Moving to the parent closes the element. If getParentNode returns null, later nodes are
        // queued again as further top-level siblings.
        lastNode = lastNode.getParentNode();
    }

    @Override
    public void writeEndElement(String prefix, String localName, String ns)
    {
        // The names are ignored; the element closed is whatever lastNode holds.
        writeEndElement();
    }

    @Override
    public void writeFullEndElement(String prefix, String localName, String ns)
    {
        writeFullEndElement();
    }

    @Override
    public void writeFullEndElement()
    {
        transition(WriteMethod.writeFullEndElement);

        XmlElement element = NumberUtil.castTo(lastNode, XmlElement.class);

        // Throws when the cast of lastNode gives null.
        if (element == null)
        {
            throw new InvalidOperationException();
        }

        element.setEmpty(false);

        lastNode = element.getParentNode();
    }

    @Override
    public void writeStartAttribute(String prefix, String localName, String ns)
    {
        transition(WriteMethod.writeStartAttribute);

        AttrNode attr = context.createAttribute(prefix, localName, ns);

        // In appendAttribute mode nothing is open, so the attribute is queued and later attached
        // by appendToElement. Otherwise it joins the open element's attributes.
        addNode(attr, lastNode);

        // Text written before writeEndAttribute is appended as children of this attribute through
        // insertNode.
        lastNode = attr;
    }

    @Override
    public void writeEndAttribute()
    {
        transition(WriteMethod.writeEndAttribute);

        AttrNode attr = NumberUtil.castTo(lastNode, AttrNode.class);

        if (attr == null)
        {
            throw new InvalidOperationException();

        }

        // An attribute with no content gets an empty text child, so a start/end pair with nothing
        // in between still yields a value node.
        if (!attr.hasContent())
        {
            // add empty text node
            insertNode(context.createText(StringHelper.Empty), attr);

        }

        // get the owner element
        lastNode = attr.getOwnerElement();
    }

    @Override
    public void flushNamespaces()
    {
        ;
    }

    @Override
    public void writeNamespaceDeclaration(String prefix, String ns)
    {
        // The three calls must run in this order so the namespace text becomes the child of the
        // declaration attribute before it is closed.
        writeStartNamespaceDeclaration(prefix);
        writeString(ns);
        writeEndNamespaceDeclaration();
    }

    @Override
    public boolean supportsNamespaces()
    {
        return true;
    }

    @Override
    public void writeStartNamespaceDeclaration(String prefix)
    {
        transition(WriteMethod.writeStartNamespaceDeclaration);

        AttrNode attr;

        // prefix must not be null, since length() is called on it. An empty prefix makes an
        // attribute with empty prefix and local name XMLNS_PREFIX; a prefix "a" makes
        // XMLNS_PREFIX:a. Both are in XMLNS_NAMESPACE.
        if (prefix.length() == 0)
        {
            attr = context.createAttribute(prefix, context.XMLNS_PREFIX, context.XMLNS_NAMESPACE);
        }
        else
        {
            attr = context.createAttribute(context.XMLNS_PREFIX, prefix, context.XMLNS_NAMESPACE);
        }

        addNode(attr, lastNode);

        lastNode = attr;
    }

    @Override
    public void writeEndNamespaceDeclaration()
    {
        transition(WriteMethod.writeEndNamespaceDeclaration);

        AttrNode attr = NumberUtil.castTo(lastNode, AttrNode.class);

        if (attr == null)
        {
            throw new InvalidOperationException();

        }

        if (!attr.hasContent())
        {
            // add empty text node
            insertNode(context.createText(StringHelper.Empty), attr);

        }

        lastNode = attr.getOwnerElement();
    }

    @Override
    public void writeCData(String data)
    {
        transition(WriteMethod.writeCData);

        // The character check runs after transition, so invalid data throws with the phase already
        // advanced and no node created.
        XmlCharChecker.verifyCharData(data, 0);
        insertNode(context.createCData(data), lastNode);
    }

    @Override
    public void writeComment(String comment)
    {
        transition(WriteMethod.writeComment);

        XmlCharChecker.verifyCharData(comment, 0);
        insertNode(context.createComment(comment), lastNode);
    }

    @Override
    public void writeProcessingInstruction(String name, String text)
    {
        transition(WriteMethod.writeProcessingInstruction);

        XmlCharChecker.verifyCharData(text, 0);
        insertNode(context.createProcessingInstruction(name, text), lastNode);
    }

    @Override
    public void writeEntityRef(String name)
    {
        transition(WriteMethod.writeEntityRef);

        insertNode(context.createEntityRef(name), lastNode);
    }

    @Override
    public void writeChar(char value)
    {
        // writeChar, writeSurrogateChar, writeChars and both writeRaw overloads all end in
        // writeString. Their text is therefore checked and stored as a text node, never written
        // unescaped.
        writeString(StringHelper.repeatChar(value, 1));
    }

    @Override
    public void writeWhitespace(String value)
    {
        transition(WriteMethod.writeWhitespace);

        XmlCharChecker.verifyCharData(value, 0);
        // Whitespace is dropped when the document does not allow it, though the phase has still
        // advanced.
        if (context.isWhitespaceAllowed())
            insertNode(context.createWhitespace(value), lastNode);
    }

    @Override
    public void writeString(String text)
    {
        transition(WriteMethod.writeString);

        XmlCharChecker.verifyCharData(text, 0);
        insertNode(context.createText(text), lastNode);
    }

    @Override
    public void writeSurrogateChar(char lowChar, char highChar)
    {
        // The parameters arrive low first, but the string is built high then low to form a valid
        // pair.
        writeString(StringHelper.fromCharArray(new char[] { highChar, lowChar }));
    }

    @Override
    public void writeChars(char[] buffer, int index, int count)
    {
        writeString(StringHelper.fromCharRange(buffer, index, count));
    }

    @Override
    public void writeRaw(char[] buffer, int index, int count)
    {
        writeString(StringHelper.fromCharRange(buffer, index, count));
    }

    @Override
    public void writeRaw(String data)
    {
        writeString(data);
    }

    @Override
    public void flush()
    {
        ;
    }

    @Override
    public void finishTransition(int method)
    {
        // For writeFullEndElement the queue is left untouched. For any other method the queued
        // nodes are placed by state, and the finally block then clears the list even if placement
        // throws, so the same queue is not placed twice.
        if (method != WriteMethod.writeFullEndElement)
        {
            try
            {
                switch (this.state)
                {
                    case NodeInsertKind.insertSiblingAfter:
                        {
                            XmlNode parent = navigator.getParentNode();

                            if (parent == null)
                            {
                                throw new InvalidOperationException(ExceptionMessages.getMessage("The current position of the navigator is missing a valid parent."));
                            }

                            // Reverse order keeps write order: with pending A, B, first B goes
                            // after the node and then A, giving node, A, B.
                            for (int n = pendingNodes.size() - 1; n >= 0; n--)
                            {
                                parent.insertAfter(pendingNodes.getAt(n), navigator);
                            }

                            break;
                        }
                    case NodeInsertKind.insertSiblingBefore:
                        {
                            XmlNode parent = navigator.getParentNode();

                            if (parent == null)
                            {
                                throw new InvalidOperationException(ExceptionMessages.getMessage("The current position of the navigator is missing a valid parent."));
                            }

                            // Forward order puts each node just before navigator, so pending A, B
                            // ends as A, B, node.
                            for (int n = 0; n < pendingNodes.size(); n++)
                                parent.insertBefore(pendingNodes.getAt(n), navigator);
                            break;
                        }
                    case NodeInsertKind.prependChild:
                        {
                            // Each node goes before the current first child, walking backwards.
                            // With existing child C and pending A, B, B lands before C and then A
                            // before B, giving A, B, C.
                            for (int n = pendingNodes.size() - 1; n >= 0; n--)
                            {
                                navigator.insertBefore(pendingNodes.getAt(n), navigator.getFirstChild());
                            }
                        }
                    break;
                    case NodeInsertKind.appendChild:
                        for (int n = 0; n < pendingNodes.size(); n++)
                        {
                            navigator.appendChild(pendingNodes.getAt(n));
                        }
                        break;
                    case NodeInsertKind.appendAttribute:
                        appendToElement();
                        break;
                    case NodeInsertKind.replaceToFollowingSibling:
                        // Replacement needs at least one node to take the navigator's place.
                        if (pendingNodes.size() == 0)
                        {
                            throw new InvalidOperationException(ExceptionMessages.getMessage("No content generated as the result of the operation."));
                        }

                        insertContent();
                        break;
                }
            }
            finally
            {
                pendingNodes.clear();
            }
        }
    }

    private void appendToElement()
    {
        XmlElement elem = NumberUtil.castTo(navigator, XmlElement.class);
        AttrCollection attrs = elem.getAttributes();
        int attrIndex;

        // check for duplicate attributes

        for (int n = 0; n < this.pendingNodes.size(); n++)
        {
            AttrNode testAttr = NumberUtil.castTo(this.pendingNodes.getAt(n), AttrNode.class);

            // A pending attribute clashes only with an existing one found by indexOfLocalName that
            // reports isSpecified. The message shows prefix:localName, or just localName when the
            // prefix is empty.
            attrIndex = attrs.indexOfLocalName(testAttr);

            if (attrIndex != -1)
            {
                AttrNode attr = (AttrNode)attrs.items.getAt(attrIndex);
                if (attr.isSpecified())
                {
                    throw new XmlException("'{0}' is a duplicate attribute name.", (testAttr.getPrefix().length() == 0) ? testAttr.getLocalName() : testAttr.getPrefix() + ":" + testAttr.getLocalName());
                }
            }
        }

        // Appending starts only after the whole check has passed, so a duplicate leaves the
        // element's attributes unchanged.
        for (int n = 0; n < this.pendingNodes.size(); n++)
        {
            attrs.appendItem(NumberUtil.castTo(this.pendingNodes.getAt(n), AttrNode.class));
        }
    }

    private void insertContent()
    {
        XmlNode parent = this.navigator.getParentNode();
        if (parent == null)
        {
            throw new InvalidOperationException(ExceptionMessages.getMessage("The current position of the navigator is missing a valid parent."));
        }
        // When anchor differs from navigator, TreeCursor.isAncestorOrSelf(navigator, anchor) must
        // hold and navigator must not be read-only. TreeCursor.detachNode is then called with
        // navigator's first child and anchor.
        if (this.navigator != anchor)
        {
            if (!TreeCursor.isAncestorOrSelf(this.navigator, anchor))
            {
                throw new InvalidOperationException(ExceptionMessages.getMessage("Operation is not valid due to the current position of the navigator."));
            }
            if (this.navigator.isReadOnly())
            {
                throw new InvalidOperationException(ExceptionMessages.getMessage("This node is read-only. It cannot be modified."));
            }

            TreeCursor.detachNode(this.navigator.getFirstChild(), anchor);
        }
        // The first pending node replaces navigator and the rest are inserted after it in reverse.
        // Pending R, S, T gives R, then R, T, then R, S, T.
        XmlNode newRoot = this.pendingNodes.getAt(0);
        parent.replaceChild(newRoot, this.navigator);
        for (int n = this.pendingNodes.size() - 1; n >= 1; n--)
        {
            parent.insertAfter(pendingNodes.getAt(n), newRoot);
        }

        // If setInsertionPoint was never called, insertionPoint is null and this call throws
        // NullPointerException.
        this.insertionPoint.moveTo(newRoot);
    }

    @Override
    public void close()
    {
        ;
    }

    @Override
    public final GenericDictionary<String, String> getEntry(int chType)
    {
        return builder.getEntry(chType);
    }

    @Override
    public String encode(String name)
    {
        // encode goes through escapeAttribute, so names get builder's attribute escaping.
        return escapeAttribute(name);
    }

    @Override
    public final String escapeAttribute(String attrValue)
    {
        return builder.escapeAttribute(attrValue);
    }

    public final String resolvePrefix(String value)
    {
        return builder.escapeText(value);
    }

    /// <summary>
    ///     Appends the node to 'lastNode', or keeps it pending when nothing is open yet.
    /// </summary>
    private void insertNode(XmlNode node, XmlNode lastNode)
    {
        if (lastNode == null)
        {
            // if nothing written yet, pending it on the list
            this.pendingNodes.add(node);
        }
        else
        {
            lastNode.appendChild(node);
        }
    }

    private void addNode(AttrNode node, XmlNode lastNode)
    {
        if (lastNode == null)
        {
            // if nothing written yet, pending it on the list
            this.pendingNodes.add(node);
        }
        else
        {
            // Attributes can only be added to an element; if the open node does not cast to
            // XmlElement, the call throws.
            XmlElement elem = NumberUtil.castTo(lastNode, XmlElement.class);
            if (elem == null)
                throw new InvalidOperationException();
            elem.getAttributes().appendItem(node);
        }
    }


    private int computeInitialState()
    {
        // Sibling modes judge the parent's type code and child modes the navigator's own: 9 gives
        // prolog and 11 gives fragment. appendAttribute starts in the attribute phase. Every other
        // case starts in content, such as appendChild on a node of type 1, a sibling insert with
        // no parent (type taken as 0), or replaceToFollowingSibling.
        switch (this.state)
        {

            case NodeInsertKind.insertSiblingAfter:
            case NodeInsertKind.insertSiblingBefore:
                XmlNode parent = navigator.getParentNode();
                int parentType = 0;
                if (parent != null)
                    parentType = parent.getNodeType();

                if (parentType == 9)
                {
                    return WriterPhase.prolog;
                }
                else if (parentType == 11)
                {
                    return WriterPhase.fragment;
                }

                break;

            case NodeInsertKind.prependChild:
            case NodeInsertKind.appendChild:
                int currentType = navigator.getNodeType();
                if (currentType == 9)
                {
                    return WriterPhase.prolog;
                }
                else if (currentType == 11)
                {
                    return WriterPhase.fragment;
                }

                break;

            case NodeInsertKind.appendAttribute:
                return WriterPhase.attribute;
            
        }

        return WriterPhase.content;
    }

    /// <summary>
    ///     Moves the write state on for the passed-in write method and throws an
    ///     InvalidOperationException if the transition is not allowed.
    /// </summary>
    private void transition(int method)
    {
        // For example, writeStartElement (4) in the content phase (4) reads entry 4 * 5 + 4 = 24,
        // which is 4, so the writer stays in content. In the attribute phase only
        // writeStartAttribute and writeStartNamespaceDeclaration have non-zero entries, and both
        // lead to content.
        this.writeState = NodeWriter.transitions[(method * 5) + this.writeState];
        if (this.writeState == WriterPhase.error) //Invalid transition
            throw new InvalidOperationException(ExceptionMessages.getMessage("The Writer is closed or in error state."));
    }
}
