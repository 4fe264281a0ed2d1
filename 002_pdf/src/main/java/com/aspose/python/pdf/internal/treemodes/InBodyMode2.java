/*
 * Handles tokens when the adjusted current element may lie outside the HTML namespace, for example
 * in SVG or MathML. Start tags from a fixed list break out: outside fragment parsing the builder
 * pops to an HTML element or integration point and reprocesses the token. Other start tags are
 * built by insertElement in the adjusted current element's namespace. End tags are searched for
 * down the open-element stack by closeMatchingTag, except that an SVG script end tag only pops the
 * current element.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.constants.Namespaces;
import com.aspose.python.pdf.internal.html.dom.constants.TagNames;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class InBodyMode2 extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder tb) {
        switch (token.getType()) {
        case 0: { // start tag
            Token.StartTagToken startTag = (Token.StartTagToken) token;
            InternedName name = startTag.getTagName();
            // Because && binds tighter than ||, font breaks out only when it carries a color, face
            // or size attribute; a bare <font> falls through to insertElement like any unlisted
            // tag.
            if (ObjectHelper.equals(TagNames.B, name)
             || ObjectHelper.equals(TagNames.BIG, name)
             || ObjectHelper.equals(TagNames.BLOCKQUOTE, name)
             || ObjectHelper.equals(TagNames.BODY, name)
             || ObjectHelper.equals(TagNames.BR, name)
             || ObjectHelper.equals(TagNames.CENTER, name)
             || ObjectHelper.equals(TagNames.CODE, name)
             || ObjectHelper.equals(TagNames.DD, name)
             || ObjectHelper.equals(TagNames.DIV, name)
             || ObjectHelper.equals(TagNames.DL, name)
             || ObjectHelper.equals(TagNames.DT, name)
             || ObjectHelper.equals(TagNames.EM, name)
             || ObjectHelper.equals(TagNames.EMBED, name)
             || ObjectHelper.equals(TagNames.H1, name)
             || ObjectHelper.equals(TagNames.H2, name)
             || ObjectHelper.equals(TagNames.H3, name)
             || ObjectHelper.equals(TagNames.H4, name)
             || ObjectHelper.equals(TagNames.H5, name)
             || ObjectHelper.equals(TagNames.H6, name)
             || ObjectHelper.equals(TagNames.HEAD, name)
             || ObjectHelper.equals(TagNames.HR, name)
             || ObjectHelper.equals(TagNames.I, name)
             || ObjectHelper.equals(TagNames.IMG, name)
             || ObjectHelper.equals(TagNames.LI, name)
             || ObjectHelper.equals(TagNames.LISTING, name)
             || ObjectHelper.equals(TagNames.MENU, name)
             || ObjectHelper.equals(TagNames.META, name)
             || ObjectHelper.equals(TagNames.NOBR, name)
             || ObjectHelper.equals(TagNames.OL, name)
             || ObjectHelper.equals(TagNames.P, name)
             || ObjectHelper.equals(TagNames.PRE, name)
             || ObjectHelper.equals(TagNames.RUBY, name)
             || ObjectHelper.equals(TagNames.S, name)
             || ObjectHelper.equals(TagNames.SMALL, name)
             || ObjectHelper.equals(TagNames.SPAN, name)
             || ObjectHelper.equals(TagNames.STRONG, name)
             || ObjectHelper.equals(TagNames.STRIKE, name)
             || ObjectHelper.equals(TagNames.SUB, name)
             || ObjectHelper.equals(TagNames.SUP, name)
             || ObjectHelper.equals(TagNames.TABLE, name)
             || ObjectHelper.equals(TagNames.TT, name)
             || ObjectHelper.equals(TagNames.U, name)
             || ObjectHelper.equals(TagNames.UL, name)
             || ObjectHelper.equals(TagNames.VAR, name)
             || ObjectHelper.equals(TagNames.FONT, startTag.getTagName())
                && startTag.attributes.containsAny("color", "face", "size")) {
                tb.unexpectedToken(this);
                // Fragment parsing does no popping: the listed tag is inserted in the current
                // namespace like any other start tag.
                if (tb.isFragment())
                    return insertElement(token, tb);
                // Pops until an HTML element or an integration point is current, then re-sends the
                // token through the builder instead of inserting it here.
                tb.popUntilHtmlOrIntegrationPoint();
                return tb.processToken(token);
            }

            return insertElement(token, tb);
        }
        case 1: { // end tag
            // Every end tag in this mode is reported before any matching is tried, even one that
            // matches.
            tb.unexpectedToken(this);
            Token.EndTagToken endTag = (Token.EndTagToken) token;
            // All three checks must hold: the token is </script>, the current element is script,
            // and that element is in the SVG namespace. A script element in another namespace
            // falls to closeMatchingTag.
            if (ObjectHelper.equals(TagNames.SCRIPT, endTag.getTagName())
             && ObjectHelper.equals(TagNames.SCRIPT, tb.currentElement()._Tag)
             && ObjectHelper.equals(Namespaces.SVG, tb.currentElement().getNamespaceURI()))
                return ignoreToken(token, tb);

            return closeMatchingTag(token, tb);
        }
        case 2: { // character
            Token.CharacterToken c = (Token.CharacterToken) token;
            // A NUL character is reported and replaced by U+FFFD instead of being inserted as is.
            if (c.isChar('\0')) {
                tb.unexpectedToken(this);
                tb.insertCharacter(Token.ofCharacter('\ufffd')); // replacement char
            } else if (c.isWhitespace()) {
                tb.insertCharacter(c);
            } else {
                tb.insertCharacter(c);
                // Only non-whitespace text clears the frameset-ok flag; whitespace and the
                // replacement character leave it unchanged.
                tb.setFramesetOk(false);
            }
            break;
        }
        case 3: // comment
            tb.insertComment((Token.CommentToken) token);
            break;
        case 4: // doctype
            // The doctype is reported but nothing is inserted, and true is still returned.
            tb.unexpectedToken(this);
            break;
        case 6: // end of file
            tb.stop();
            break;
        // Other token types are dropped without a report.
        default:
            break;
        }

        return true;
    }

    @Override
    public boolean insertElement(Token token, HtmlTreeBuilder tb) {
        // The adjusted current element drives both the namespace-specific adjustments and the
        // namespace that the new element is created in.
        Element cev = tb.adjustedCurrentElement();
        Token tk = token;
        // A namespace can equal at most one of MathML and SVG, so at most one of these two
        // adjustments applies; passThroughEnd then runs on every token.
        if (ObjectHelper.equals(cev.getNamespaceURI(), Namespaces.MATHML))
            tk = tb.passThroughStart(token);
        if (ObjectHelper.equals(cev.getNamespaceURI(), Namespaces.SVG))
            tk = tb.normalizeTagName(tk);

        tk = tb.passThroughEnd(tk);

        tb.insertNamespacedElement((Token.StartTagToken) tk, cev.getNamespaceURI());

        // A self-closing tag keeps no children, so the new element is popped at once. For script
        // the flag is acknowledged before ignoreToken pops; for other tags the pop comes first.
        // Either way, the element ends up off the stack.
        if (((Token.StartTagToken) tk).selfClosing)  {
            if (ObjectHelper.equals(TagNames.SCRIPT, ((Token.StartTagToken) tk).getTagName())) {
                tb.acknowledgeSelfClosing();
                return ignoreToken(tk, tb);
            }
            tb.popCurrentElement();
            tb.acknowledgeSelfClosing();
        }

        return true;
    }

    /**
     * Despite its name, this pops the current element, which closes the SVG script and the
     * self-closing script element.
     */
    private boolean ignoreToken(Token token, HtmlTreeBuilder tb) {
        tb.popCurrentElement();
        return true;
    }

    @Override
    public boolean closeMatchingTag(Token token, HtmlTreeBuilder tb) {
        // The search starts at the current element; a name mismatch there is reported, but the
        // walk down the stack still proceeds.
        Element node = tb.currentElement();
        InternedName name = ((Token.TagToken) token).getTagName();

        if (!ObjectHelper.equals(node._Tag, name)) {
            tb.unexpectedToken(this);
        }

        while (node != null) {
            // The element's tag name is lower-cased and then compared case-insensitively, so
            // differences in letter case between the element and the end tag never prevent a
            // match.
            if (StringHelper.equalsIgnoreCase(StringHelper.toLowerCase(node._Tag.getName()), InternedName.nameOf(name))) {
                // On a match, hasOpenElement is called with that node and the end tag counts as
                // handled.
                tb.hasOpenElement(node);
                return true;
            }

            // Steps one element down the stack. Reaching an HTML-namespace element stops the walk
            // and hands the token to the builder's current insertion mode.
            node = tb.getOpenElements().getPrevious(node);
            // Example with the stack body, svg, g: for </svg>, g fails, svg is not HTML, and the
            // next pass matches svg. For </p>, g and svg both fail, then body is HTML, so the
            // current mode handles </p>.
            if (ObjectHelper.equals(Namespaces.HTML, node.getNamespaceURI())) {
                InsertionMode cim = tb.getInsertionMode();
                return cim.processToken(token, tb);
            }
        }

        return true;
    }
}
