/*
 * Handles tokens before a body element exists. Whitespace and comments are inserted in place, and
 * type 4 tokens are reported. A body start tag is inserted, framesetOk is cleared and the mode set
 * to defaultMode; a frameset start tag is inserted and the mode set to framesetMode. Head-content
 * tags are delegated to afterHeadMode, and a head start tag is rejected. Other tokens go through
 * processFallback, which creates a body element, switches to defaultMode and replays the token.
 */
package com.aspose.python.pdf.internal.treemodes;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.treebuilder.HtmlTreeBuilder;
import com.aspose.python.pdf.internal.treebuilder.Token;

public class InHeadMode
        extends InsertionMode {
    @Override
    public boolean processToken(Token token, HtmlTreeBuilder builder) {
        if (token.getType() == 2 && ((Token.CharacterToken) token).isWhitespace()) {
            builder.insertCharacters((Token.CharacterToken) token);
        } else if (token.getType() == 3) {
            builder.insertComment((Token.CommentToken) token);
        } else if (token.getType() == 4) {
            builder.unexpectedToken(this);
        } else if (token.getType() == 0) {
            Token.StartTagToken startTag = (Token.StartTagToken) token;
            InternedName name = startTag.getName();
            if (ObjectHelper.equals(TagNames.HTML, name)) {
                return defaultMode.processToken(token, builder);
            }
            if (ObjectHelper.equals(TagNames.BODY,
                    name)) {
                builder.insertElement(startTag);
                // framesetOk is cleared only on this path; the frameset branch below leaves it
                // unchanged.
                builder.setFramesetOk(false);
                builder.setInsertionMode(defaultMode);
                return true;
            }
            if (ObjectHelper.equals(TagNames.FRAMESET, name)) {
                builder.insertElement(startTag);
                builder.setInsertionMode(framesetMode);
                return true;
            }
            if (ObjectHelper.equals(TagNames.BASE, name) || ObjectHelper.equals(TagNames.BASEFONT, name) ||
                    ObjectHelper.equals(TagNames.BGSOUND, name) || ObjectHelper.equals(TagNames.LINK, name) ||
                    ObjectHelper.equals(TagNames.META, name) || ObjectHelper.equals(TagNames.NOFRAMES, name) ||
                    ObjectHelper.equals(TagNames.SCRIPT, name) || ObjectHelper.equals(TagNames.STYLE, name) ||
                    ObjectHelper.equals(TagNames.TEMPLATE, name) || ObjectHelper.equals(TagNames.TITLE, name)) {
                // These tags are processed by afterHeadMode with the form element pushed as an
                // open element. That element is removed from the open elements afterwards.
                // The delegate's result is not used, and true is returned.
                builder.unexpectedToken(this);
                Element formElement = builder.getFormElement();
                builder.pushOpenElement(formElement);
                afterHeadMode.processToken(token, builder);
                builder.getOpenElements().remove(formElement);
                return true;
            }
            if (ObjectHelper.equals(TagNames.HEAD, name)) {
                builder.unexpectedToken(this);
                return false;
            }
            // processFallback's result is discarded here; after the if-chain, true is returned.
            processFallback(token, builder);
        } else if (token.getType() == 1) {
            Token.TagToken endTag = (Token.TagToken) token;
            InternedName name = endTag.getName();
            if (ObjectHelper.equals(TagNames.TEMPLATE, name)) {
                return afterHeadMode.processToken(token, builder);
            }
            // Only body, html and br end tags reach processFallback, and its result is discarded;
            // every other end tag except template is reported and dropped with false.
            if (ObjectHelper.equals(TagNames.BODY, name) || ObjectHelper.equals(TagNames.HTML, name) ||
                    ObjectHelper.equals(TagNames.BR, name)) {
                processFallback(token, builder);
            } else {
                builder.unexpectedToken(this);
                return false;
            }
        } else {
            // Remaining tokens, such as non-whitespace characters and type 6, return
            // processFallback's result directly.
            return processFallback(token, builder);
        }
        return true;
    }

    @Override
    public boolean processFallback(Token token, HtmlTreeBuilder builder) {
        // Example: a non-whitespace character token here makes a body element through
        // createHtmlElement, switches the mode to defaultMode and is then replayed through the
        // builder.
        builder.createHtmlElement(TagNames.BODY.getName());
        builder.setInsertionMode(defaultMode);
        return builder.processToken(token);
    }
}
