/*
 * Parses the inline content of a block into DOM nodes with a hand-driven state machine: buildTree
 * pulls tokens from the parser's tokenizer and dispatches on the mode of whichever handler sits on
 * top of a StateStack. A PendingText handler at the bottom buffers each line's nodes and decides
 * between soft and hard line breaks. Link, image, code span, raw HTML and task-checkbox handlers
 * are pushed when their opening token appears and gather their own content. On success each adds
 * one finished node to the handler beneath it; on failure it releases its tokenizer bookmark and
 * adds its opening character as plain text. Delimiter runs are kept as placeholder elements until
 * reassembleText turns them into emphasis, strong and strikethrough for each finished link and
 * image and, last, for the whole current element.
 */
package com.aspose.python.pdf.internal.blockstart;

import com.aspose.python.pdf.internal.chars.CharHelper;
import com.aspose.python.pdf.internal.elements.CodeSpanElement;
import com.aspose.python.pdf.internal.elements.DelimiterElement;
import com.aspose.python.pdf.internal.contents.ImageElement;
import com.aspose.python.pdf.internal.elements.LineBreakElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.LinkElement;
import com.aspose.python.pdf.internal.elements.LinkReference;
import com.aspose.python.pdf.internal.elements.MarkdownElement;
import com.aspose.python.pdf.internal.elements.RawHtmlElement;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.Text;
import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.NodeFilter;
import com.aspose.python.pdf.internal.inline.TextHelper;
import com.aspose.python.pdf.internal.inline.TokenHelper;
import com.aspose.python.pdf.internal.lexer.Token;
import com.aspose.python.pdf.internal.lexer.TokenConstants;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericLinkedList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.LinkedListNode;
import com.aspose.python.pdf.internal.parsing.DisposableBase;
import com.aspose.python.pdf.internal.parsing.ParserContext;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.tokens.TokenFactory;
import com.aspose.python.pdf.internal.tokens.Tokenizer;
import com.aspose.python.pdf.internal.units.Processor;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;
import com.aspose.python.pdf.internal.units.StringBuilderPool;

import java.util.Iterator;

/**
 * Inline builder that runs the token state machine over the parser context's current element; the
 * nested handler classes hold the state of one construct each, and the static helpers below
 * resolve delimiter runs.
 */
class HtmlTreeBuilder extends InlineParserBase
{
    /**
     * Mode numbers of the machine in buildTree: 1 and 2 read plain lines, 3 to 14 parse links, 15
     * to 18 code spans, 19 to 33 and 54 to 58 raw HTML, 34 to 45 and 50 to 53 images, 46 to 49
     * reference labels for links, and 59 to 63 task-list checkboxes. Each handler stores its
     * current mode, and buildTree dispatches on the literal values.
     */
    private static final int STATE_1 = 1;
    private static final int STATE_2 = 2;
    private static final int STATE_3 = 3;
    private static final int STATE_4 = 4;
    private static final int STATE_5 = 5;
    private static final int STATE_6 = 6;
    private static final int STATE_7 = 7;
    private static final int STATE_8 = 8;
    private static final int STATE_9 = 9;
    private static final int STATE_10 = 10;
    private static final int STATE_11 = 11;
    private static final int STATE_12 = 12;
    private static final int STATE_13 = 13;
    private static final int STATE_14 = 14;
    private static final int STATE_15 = 15;
    private static final int STATE_16 = 16;
    private static final int STATE_17 = 17;
    private static final int STATE_18 = 18;
    private static final int STATE_19 = 19;
    private static final int STATE_20 = 20;
    private static final int STATE_21 = 21;
    private static final int STATE_22 = 22;
    private static final int STATE_23 = 23;
    private static final int STATE_24 = 24;
    private static final int STATE_25 = 25;
    private static final int STATE_26 = 26;
    private static final int STATE_27 = 27;
    private static final int STATE_28 = 28;
    private static final int STATE_29 = 29;
    private static final int STATE_30 = 30;
    private static final int STATE_31 = 31;
    private static final int STATE_32 = 32;
    private static final int STATE_33 = 33;
    private static final int STATE_34 = 34;
    private static final int STATE_35 = 35;
    private static final int STATE_36 = 36;
    private static final int STATE_37 = 37;
    private static final int STATE_38 = 38;
    private static final int STATE_39 = 39;
    private static final int STATE_40 = 40;
    private static final int STATE_41 = 41;
    private static final int STATE_42 = 42;
    private static final int STATE_43 = 43;
    private static final int STATE_44 = 44;
    private static final int STATE_45 = 45;
    private static final int STATE_46 = 46;
    private static final int STATE_47 = 47;
    private static final int STATE_48 = 48;
    private static final int STATE_49 = 49;
    private static final int STATE_50 = 50;
    private static final int STATE_51 = 51;
    private static final int STATE_52 = 52;
    private static final int STATE_53 = 53;
    private static final int STATE_54 = 54;
    private static final int STATE_55 = 55;
    private static final int STATE_56 = 56;
    private static final int STATE_57 = 57;
    private static final int STATE_58 = 58;
    private static final int STATE_59 = 59;
    private static final int STATE_60 = 60;
    private static final int STATE_61 = 61;
    private static final int STATE_62 = 62;
    private static final int STATE_63 = 63;
    /**
     * Tag names that are refused as raw HTML when the tag ends with '>' straight after the name in
     * state 24; for example "<script>" accumulates "<script", the leading '<' is cut to give
     * "script", the lookup hits and the '<' is emitted as text instead. The lookup uses the name
     * as it was accumulated, with no case change.
     */
    private static GenericList<String> rawTextTags = new GenericList<>();
    static 
    {
        rawTextTags.addItem("title");
        rawTextTags.addItem("textarea");
        rawTextTags.addItem("style");
        rawTextTags.addItem("xmp");
        rawTextTags.addItem("iframe");
        rawTextTags.addItem("noembed");
        rawTextTags.addItem("noframes");
        rawTextTags.addItem("script");
        rawTextTags.addItem("plaintext");
    }


    /**
     * Hands out the shared BlockStart.alwaysMatch processor; getFilter returns the same object.
     */
    public RegionProcessor<ParserContext> getStates()
    {
        return BlockStart.alwaysMatch;
    }

    /**
     * Drives the whole inline parse for one block. Each loop pass runs one state of the top
     * handler: it may read or peek one token, update the handler, change the mode, or push and pop
     * handlers. The loop ends only when state 2 reads END, and emphasis in the builder's current
     * element is resolved once at the end.
     */
    @Override
    public void buildTree(ParserContext parser)
    {
        Tokenizer tokenizer = parser.getTokenizer();
        // Each handler keeps its own mode, so when a child handler is pushed and later popped the
        // parent simply resumes from the state it was in when the child started.
        StateStack stack = new StateStack();
        // PendingText stays at the bottom for the whole run; only states 1 and 2 run on it and
        // neither pops the stack, so it receives every finished top-level node and is never
        // disposed here.
        stack.push(new PendingText(parser, 1));
        // Only an END token read in state 2 sets this; an END met inside a nested construct first
        // sends that handler to its failure state, and the outer states then read on until they
        // reach END themselves.
        boolean finished = false;
        while (!finished)
        {
            switch (stack.getState())
            {
                // Runs at the start of each line: it appends the line break that flushText
                // prepared for the previous line and drops a trailing backslash node. On the first
                // pass nothing is prepared, so nothing is added.
                case 1:
                {
                    stack.peek().pendingText().finishPreviousLine();
                    stack.setState(2);
                    break;
                }

                case 2:
                {
                    // State 2 reads ordinary inline content; any token type without a case here is
                    // consumed and dropped.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        // Type 2 ends a line: the buffered line is flushed to the builder, and
                        // state 1 adds the break before the next line's content is read.
                        case 2:
                        {
                            stack.peek().pendingText().flushText();
                            stack.setState(1);
                            break;
                        }

                        // On END the buffer is flushed but state 1 never runs again, so the break
                        // prepared for the final line is never appended; input ending in "foo  "
                        // gets no trailing hard break, and a final backslash stays as text.
                        case -1:
                        {
                            stack.peek().pendingText().flushText();
                            stack.setState(1);
                            finished = true;
                            break;
                        }

                        case 3:
                        {
                            // Type 3 tokens go through normalizeText, while type 1 tokens below
                            // are stored verbatim, so flushText still sees their exact length when
                            // it chooses between a soft and a hard break.
                            stack.peek().pendingText().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            break;
                        }

                        case 1:
                        {
                            stack.peek().pendingText().addNode(parser.getBuilder().createText(token.getText()));
                            break;
                        }

                        case 4:
                        {
                            // Punctuation is dispatched on its first character. Every handler
                            // pushed here takes a tokenizer bookmark in its constructor, that is,
                            // just after this opening token.
                            switch (token.getText().charAt(0))
                            {
                                case '<':
                                {
                                    // A '<' may open raw HTML; state 19 decides which kind.
                                    stack.push(new TagNameHandler(parser, 19));
                                    break;
                                }

                                case '!':
                                {
                                    // A '!' only starts an image if state 34 finds '[' right after
                                    // it.
                                    stack.push(new ElementHandler(parser, 34));
                                    break;
                                }

                                case '[':
                                {
                                    // The checkbox test needs the current element to have no child
                                    // elements, to be the first child of its parent, and that
                                    // parent to be a list item, so only the very start of a list
                                    // item's first block qualifies.
                                    Element parentElement = parser.getBuilder().getCurrentElement().getParentElement();
                                    // a leading "[ ]" or "[x]" in a list item is a task-list checkbox
                                    if (parser.getBuilder().getCurrentElement().getChildren().getLength() == 0 && parentElement.getFirstChild() == parser.getBuilder().getCurrentElement() && parentElement.getTag() == MarkdownElement.LIST_ITEM)
                                    {
                                        stack.push(new CheckboxHandler(parser, 59));
                                    }
                                    else
                                    {
                                        // Any other '[' starts link text in state 3.
                                        stack.push(new ContainerHandler(parser, 3));
                                    }

                                    break;
                                }

                                case '`':
                                {
                                    // A backtick run opens a code span; state 15 reads the run
                                    // length from this same token through getCurrent.
                                    stack.push(new TokenListHandler(parser, 15));
                                    break;
                                }

                                case '*':
                                case '_':
                                case '~':
                                {
                                    // Runs of '*', '_' or '~' become DelimiterElement placeholders
                                    // that hold the run text; reassembleText later pairs them into
                                    // tags or writes them back out as literal characters.
                                    DelimiterElement text = (DelimiterElement) parser.getBuilder().createElement(MarkdownElement.DELIMITER.getName());
                                    text.setNodeValue(token.getText());
                                    stack.peek().pendingText().addNode(text);
                                    break;
                                }

                                default:
                                {
                                    // Other punctuation is added as normalized text.
                                    stack.peek().pendingText().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                                    break;
                                }

                            }

                            break;
                        }

                        case 6:
                        {
                            // Autolink: the URL is the token's prefix followed by the normalized
                            // text, then passed through normalizeUrl, while the visible child text
                            // is the normalized text alone, without the prefix.
                            LinkElement element = (LinkElement) parser.getBuilder().createElement(MarkdownElement.LINK.getName());
                            String tokenText = TextHelper.normalizeText(token.getText());
                            element.setUrl(StringHelper.concat(new String[]{((TokenFactory.AutolinkToken) token).getPrefix(), tokenText}));
                            element.setUrl(normalizeUrl(element.getUrl()));
                            element.appendChild(parser.getBuilder().createText(tokenText));
                            // After the link is added, the loop below discards each following
                            // token until one ends at the same offset as the autolink token, so
                            // the same source text is not read twice.
                            stack.peek().addNode(element);
                            // skip the tokens covered by the autolink
                            while (tokenizer.next().getEndOffset() != token.getEndOffset())
                                ;
                            break;
                        }

                    }

                    break;
                }

                // Runs once per '[': it creates the LinkElement and sets the bracket depth to 1
                // for this bracket. A nested '[' in the text pushes its own ContainerHandler
                // rather than raising this depth.
                case 3:
                {
                    stack.peek().container().openContainer();
                    stack.peek().container().counter().setDepth(stack.peek().container().counter().getDepth() + 1);
                    stack.setState(4);
                    break;
                }

                // States 4 and 5 read link text in the same way. They differ only inside
                // closeContainer, which keeps a leading whitespace node in mode 4 (the first line)
                // and drops it in mode 5 (after a line end).
                case 4:
                case 5:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case 2:
                        {
                            // A line end moves the nodes gathered so far into the link, removing
                            // trailing whitespace; the line end itself adds no node.
                            stack.peek().container().closeContainer();
                            stack.setState(5);
                            break;
                        }

                        case -1:
                        {
                            // END before the closing bracket makes the '[' literal through state
                            // 14.
                            stack.setState(14);
                            break;
                        }

                        case 3:
                        {
                            // An escaped text token gets an ESCAPE element in front of it, so
                            // readText can restore the backslash when this text is later used as a
                            // reference label.
                            if (((TokenFactory.TextToken) token).isEscaped())
                            {
                                stack.peek().addNode(parser.getBuilder().createElement(MarkdownElement.ESCAPE.getName()));
                            }

                            stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            break;
                        }

                        case 1:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '<':
                                {
                                    stack.push(new TagNameHandler(parser, 19));
                                    break;
                                }

                                case '!':
                                {
                                    stack.push(new ElementHandler(parser, 34));
                                    break;
                                }

                                case '[':
                                {
                                    // A nested '[' gets its own handler; if it turns into a link,
                                    // state 13 rejects it because this handler is a link in
                                    // progress.
                                    stack.push(new ContainerHandler(parser, 3));
                                    break;
                                }

                                case '`':
                                {
                                    stack.push(new TokenListHandler(parser, 15));
                                    break;
                                }

                                case '*':
                                case '_':
                                case '~':
                                {
                                    DelimiterElement text = (DelimiterElement) parser.getBuilder().createElement(MarkdownElement.DELIMITER.getName());
                                    text.setNodeValue(token.getText());
                                    stack.peek().addNode(text);
                                    break;
                                }

                                case ']':
                                {
                                    // ']' lowers the depth by the run length, and only a result of
                                    // exactly zero closes the text. Example "[a [b] c]" where the
                                    // inner bracket fails: state 14 raises this depth from 1 to 2,
                                    // the inner ']' brings it to 1 and is kept as text, and the
                                    // last ']' reaches 0.
                                    stack.peek().container().counter().setDepth(stack.peek().container().counter().getDepth() - token.getText().length());
                                    if (stack.peek().container().counter().getDepth() == 0)
                                    {
                                        stack.peek().container().closeContainer();
                                        stack.setState(6);
                                    }
                                    else
                                    {
                                        stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                                    }

                                    break;
                                }

                                default:
                                {
                                    stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                                    break;
                                }

                            }

                            break;
                        }

                        case 6:
                        {
                            LinkElement element = (LinkElement) parser.getBuilder().createElement(MarkdownElement.LINK.getName());
                            String tokenText = TextHelper.normalizeText(token.getText());
                            element.setUrl(StringHelper.concat(new String[]{((TokenFactory.AutolinkToken) token).getPrefix(), tokenText}));
                            element.setUrl(normalizeUrl(element.getUrl()));
                            element.appendChild(parser.getBuilder().createText(tokenText));
                            stack.peek().addNode(element);
                            // skip the tokens covered by the autolink
                            while (tokenizer.next().getEndOffset() != token.getEndOffset())
                                ;
                            break;
                        }

                    }

                    break;
                }

                case 6:
                {
                    // Peeks instead of reading, so a token that is not '(' is left for the
                    // reference states. An inline destination starts the parenthesis count at 1
                    // for the '(' consumed here.
                    Token token = tokenizer.peek();
                    if (token.getType() == 4 && token.getText().charAt(0) == '(')
                    {
                        tokenizer.next();
                        stack.peek().container().counter().setCount(stack.peek().container().counter().getCount() + 1);
                        stack.setState(7);
                    }
                    else
                    {
                        stack.setState(46);
                    }

                    break;
                }

                // First token of the destination. Whitespace and line ends have no case, so
                // leading blanks are skipped. ')' at once gives an empty destination, '<' starts
                // an angle-bracket destination, and anything else begins a bare one.
                case 7:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().container().setKey(StringHelper.concat(new String[]{stack.peek().container().getKey(), TextHelper.normalizeText(token.getText())}));
                            stack.setState(8);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ')':
                                {
                                    stack.setState(13);
                                    break;
                                }

                                case '<':
                                {
                                    stack.setState(9);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().container().setKey(StringHelper.concat(new String[]{stack.peek().container().getKey(), token.getText()}));
                                    stack.setState(8);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Bare destination: whitespace or a line end ends it and moves on to an optional
                // title. Example "(a(b)c)": the count goes from 1 to 2 on '(', back to 1 on the
                // first ')' which is kept in the URL, and to 0 on the last ')' which completes the
                // link.
                case 8:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.setState(10);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().container().setKey(StringHelper.concat(new String[]{stack.peek().container().getKey(), token.getText()}));
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ')':
                                {
                                    stack.peek().container().counter().setCount(stack.peek().container().counter().getCount() - 1);
                                    if (stack.peek().container().counter().getCount() != 0)
                                    {
                                        stack.peek().container().setKey(StringHelper.concat(new String[]{stack.peek().container().getKey(), token.getText()}));
                                    }
                                    else
                                    {
                                        stack.setState(13);
                                    }

                                    break;
                                }

                                case '(':
                                {
                                    stack.peek().container().counter().setCount(stack.peek().container().counter().getCount() + 1);
                                    stack.peek().container().setKey(StringHelper.concat(new String[]{stack.peek().container().getKey(), token.getText()}));
                                    break;
                                }

                                default:
                                {
                                    stack.peek().container().setKey(StringHelper.concat(new String[]{stack.peek().container().getKey(), token.getText()}));
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Angle-bracket destination: text and whitespace are kept until '>', and a line
                // end or END inside the brackets fails the link.
                case 9:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case 2:
                        case -1:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 3:
                        case 1:
                        {
                            stack.peek().container().setKey(StringHelper.concat(new String[]{stack.peek().container().getKey(), token.getText()}));
                            break;
                        }

                        case 4:
                        {
                            if (token.getText().charAt(0) == '>')
                            {
                                stack.setState(10);
                            }
                            else
                            {
                                stack.peek().container().setKey(StringHelper.concat(new String[]{stack.peek().container().getKey(), token.getText()}));
                            }

                            break;
                        }

                    }

                    break;
                }

                // After the destination: blanks have no case and are skipped. ')' completes the
                // link. '(' opens a title closed by ')', and a quote opens a title closed by the
                // same quote. Text or other punctuation here fails the link.
                case 10:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        case 3:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ')':
                                {
                                    stack.setState(13);
                                    break;
                                }

                                case '(':
                                {
                                    stack.peek().container().setQuoteChar(')');
                                    stack.setState(11);
                                    break;
                                }

                                case '\'':
                                case '"':
                                {
                                    stack.peek().container().setQuoteChar(token.getText().charAt(0));
                                    stack.setState(11);
                                    break;
                                }

                                default:
                                {
                                    stack.setState(14);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Title text: everything, line ends included, is appended through normalizeText
                // until the punctuation token that matches quoteChar.
                case 11:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 3:
                        case 1:
                        {
                            stack.peek().container().setValue(StringHelper.concat(new String[]{stack.peek().container().getValue(), TextHelper.normalizeText(token.getText())}));
                            break;
                        }

                        case 4:
                        {
                            if (token.getText().charAt(0) == stack.peek().container().getQuoteChar())
                            {
                                stack.setState(12);
                            }
                            else
                            {
                                stack.peek().container().setValue(StringHelper.concat(new String[]{stack.peek().container().getValue(), TextHelper.normalizeText(token.getText())}));
                            }

                            break;
                        }

                        case 2:
                        {
                            stack.peek().container().setValue(StringHelper.concat(new String[]{stack.peek().container().getValue(), TextHelper.normalizeText(token.getText())}));
                            break;
                        }

                    }

                    break;
                }

                // After the title only ')' may follow, with blanks skipped; any text or other
                // punctuation fails the link.
                case 12:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 3:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 4:
                        {
                            if (token.getText().charAt(0) == ')')
                            {
                                stack.setState(13);
                            }
                            else
                            {
                                stack.setState(14);
                            }

                            break;
                        }

                    }

                    break;
                }

                // Success: the finished link is popped. If the handler below is another link's
                // text, this link is not added; that outer handler is sent to state 14 instead, so
                // the outer '[' becomes literal and links never nest inside link text. Otherwise
                // emphasis inside the link is resolved before it is handed up, so delimiters never
                // pair across the link boundary.
                case 13:
                {
                    ContainerHandler container = stack.pop().container();
                    try
                    {
                        if (!TypeHelper.isInstanceOf(stack.peek(), ContainerHandler.class))
                        {
                            LinkElement element = container.getContainer();
                            element.setUrl(normalizeUrl(element.getUrl()));
                            reassembleText(element);
                            stack.peek().addNode(element);
                        }
                        else
                        {
                            stack.setState(14);
                        }

                    }
                    finally
                    {
                        if (container != null)
                        {
                            container.dispose();
                        }

                    }

                    break;
                }

                // Failure of a link: release disposes the bookmark taken when this handler was
                // pushed, and '[' is added to the parent as plain text. If the parent is itself
                // reading link text, its nesting counter goes up by one, so the ']' that belonged
                // to the failed bracket counts as text instead of closing the parent.
                case 14:
                {
                    StateHandler handler = stack.pop();
                    try
                    {
                        handler.release();
                        stack.peek().addNode(parser.getBuilder().createText("["));
                        if (TypeHelper.isInstanceOf(stack.peek(), ContainerHandler.class))
                        {
                            stack.peek().container().counter().setCount(stack.peek().container().counter().getCount() + 1);
                        }

                    }
                    finally
                    {
                        if (handler != null)
                        {
                            handler.dispose();
                        }

                    }

                    break;
                }

                case 15:
                {
                    // The current token is the backtick run that pushed this handler, so its
                    // length is the run that must be matched; "``" needs a closing run of exactly
                    // two.
                    stack.peek().tokenList().setRunLength(tokenizer.getCurrent().getText().length());
                    stack.setState(16);
                    break;
                }

                case 16:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        // No closing run before END: state 18 emits the opening run as literal
                        // backticks.
                        case -1:
                        {
                            stack.setState(18);
                            break;
                        }

                        case 1:
                        {
                            // addToken drops a whitespace token that directly follows another one.
                            stack.peek().tokenList().addToken(token);
                            break;
                        }

                        case 3:
                        {
                            // A text token beginning with '`' while the opening run is a single
                            // backtick ends the span, but a literal backslash text token is stored
                            // first, so the span content ends with that backslash. For longer
                            // opening runs such a token is ordinary content.
                            if (token.getText().charAt(0) == '`' && stack.peek().tokenList().getRunLength() == 1)
                            {
                                stack.peek().tokenList().addToken(TokenFactory.createText("\\", 0, 0, 0, 0));
                                stack.setState(17);
                            }
                            else if (((TokenFactory.TextToken) token).getReplacement() != null)
                            {
                                // A text token that carries a replacement is stored as a new text
                                // token with the replacement text and the original position.
                                stack.peek().tokenList().addToken(TokenFactory.createText(((TokenFactory.TextToken) token).getReplacement(), token.getLine(), token.getColumn(), token.getStartOffset(), token.getEndOffset()));
                            }
                            else
                            {
                                stack.peek().tokenList().addToken(token);
                            }

                            break;
                        }

                        case 4:
                        {
                            // Only a backtick run of exactly the opening length closes; for
                            // example "``" inside a span opened by "`" is stored as content.
                            if (token.getText().charAt(0) == '`' && token.getText().length() == stack.peek().tokenList().getRunLength())
                            {
                                stack.setState(17);
                            }
                            else
                            {
                                stack.peek().tokenList().addToken(token);
                            }

                            break;
                        }

                        case 2:
                        {
                            // A line end inside the span becomes a single space token.
                            stack.peek().tokenList().addSpace();
                            break;
                        }

                    }

                    break;
                }

                case 17:
                {
                    // Success: the collected tokens become one code span element in the parent,
                    // and the handler is disposed even if adding fails.
                    TokenListHandler tokens = stack.pop().tokenList();
                    try
                    {
                        stack.peek().addNode(tokens.buildTokens());
                    }
                    finally
                    {
                        if (tokens != null)
                        {
                            tokens.dispose();
                        }

                    }

                    break;
                }

                case 18:
                {
                    // Failure: after releasing the bookmark the opening run is written as that
                    // many backticks, for example three for "```".
                    TokenListHandler tokens = stack.pop().tokenList();
                    try
                    {
                        tokens.release();
                        stack.peek().addNode(parser.getBuilder().createText(StringHelper.repeat('`', tokens.getRunLength())));
                    }
                    finally
                    {
                        if (tokens != null)
                        {
                            tokens.dispose();
                        }

                    }

                    break;
                }

                // The '<' token is already consumed, so the buffer starts the raw source with "<".
                // tryConsume tests the comment, processing-instruction, CDATA and declaration
                // forms before falling back to an ordinary tag in state 23.
                case 19:
                {
                    stack.peek().tagName().append("<");
                    if (tokenizer.tryConsume("!--"))
                    {
                        stack.peek().tagName().append("!--");
                        stack.setState(54);
                    }
                    else if (tokenizer.tryConsume("?"))
                    {
                        stack.peek().tagName().append("?");
                        stack.setState(56);
                    }
                    else if (tokenizer.tryConsume("![CDATA["))
                    {
                        stack.peek().tagName().append("![CDATA[");
                        stack.setState(57);
                    }
                    else if (tokenizer.tryConsume("!ELEMENT"))
                    {
                        stack.peek().tagName().append("!ELEMENT");
                        stack.setState(58);
                    }
                    else
                    {
                        stack.setState(23);
                    }

                    break;
                }

                // Raw HTML failure: the bookmark is released and only a literal '<' is added.
                case 20:
                {
                    StateHandler handler = stack.pop();
                    try
                    {
                        handler.release();
                        stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText("<")));
                    }
                    finally
                    {
                        if (handler != null)
                        {
                            handler.dispose();
                        }

                    }

                    break;
                }

                // Raw HTML success: the parent gets a RawHtmlElement whose single text child is
                // the whole accumulated source, such as "<a href=\"x\">".
                case 21:
                {
                    TagNameHandler tagName = stack.pop().tagName();
                    try
                    {
                        stack.peek().addNode(tagName.createTag());
                    }
                    finally
                    {
                        if (tagName != null)
                        {
                            tagName.dispose();
                        }

                    }

                    break;
                }

                // After a '/' inside a tag only '>' may follow, which gives a self-closing tag
                // such as "<br/>"; anything else fails.
                case 22:
                {
                    Token token = tokenizer.next();
                    if (token.getType() == 4 && token.getText().charAt(0) == '>')
                    {
                        stack.peek().tagName().append(token.getText());
                        stack.setState(21);
                    }
                    else
                    {
                        stack.setState(20);
                    }

                    break;
                }

                // First character of the tag name: a text token must begin with a letter. ':' and
                // '_' are accepted without leaving the state, and '/' switches to a closing tag.
                // Whitespace, a line end or END fails.
                case 23:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        case 2:
                        case 1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 3:
                        {
                            if (CharHelper.isLetter(token.getText().charAt(0)))
                            {
                                stack.peek().tagName().append(token.getText());
                                stack.setState(24);
                            }
                            else
                            {
                                stack.setState(20);
                            }

                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ':':
                                case '_':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    break;
                                }

                                case '/':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(25);
                                    break;
                                }

                                default:
                                {
                                    stack.setState(20);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Inside the tag name: text and '-' extend it, whitespace moves to attribute
                // parsing, and '/' or '>' end the tag. Other punctuation fails it.
                case 24:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            stack.setState(26);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '-':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    break;
                                }

                                case '/':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(22);
                                    break;
                                }

                                case '>':
                                {
                                    // getName still holds the leading '<', so substring(1) leaves
                                    // the bare name; this check happens only when '>' follows the
                                    // name directly.
                                    String tagName = StringHelper.substring(stack.peek().tagName().getName(), 1);
                                    stack.peek().tagName().append(token.getText());
                                    if (rawTextTags.containsItem(tagName))
                                    {
                                        stack.setState(20);
                                    }
                                    else
                                    {
                                        stack.setState(21);
                                    }

                                    break;
                                }

                                default:
                                {
                                    stack.setState(20);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Closing tag "</name>": text, whitespace and '-' are appended until '>'. A line
                // end, END or any other punctuation fails it.
                case 25:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        case 2:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '>':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(21);
                                    break;
                                }

                                case '-':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    break;
                                }

                                default:
                                {
                                    stack.setState(20);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // After whitespace inside a tag: a text token, ':' or '_' begins an attribute
                // name; '/' or '>' end the tag; further whitespace is kept.
                case 26:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 3:
                        {
                            stack.peek().tagName().append(token.getText());
                            stack.setState(27);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '/':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(22);
                                    break;
                                }

                                case ':':
                                case '_':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(27);
                                    break;
                                }

                                case '>':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(21);
                                    break;
                                }

                                default:
                                {
                                    stack.setState(20);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Attribute name: it is extended by text and by ':', '_', '-' or '.'. '=' moves to
                // the value, and whitespace to state 28, which still allows '=' after the blanks.
                case 27:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            stack.setState(28);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ':':
                                case '_':
                                case '-':
                                case '.':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    break;
                                }

                                case '=':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(29);
                                    break;
                                }

                                case '>':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(21);
                                    break;
                                }

                                case '/':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(22);
                                    break;
                                }

                                default:
                                {
                                    stack.setState(20);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Whitespace after an attribute name: '=' still introduces a value, while text,
                // ':' or '_' start the next attribute name.
                case 28:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 3:
                        {
                            stack.peek().tagName().append(token.getText());
                            stack.setState(27);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ':':
                                case '_':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(27);
                                    break;
                                }

                                case '=':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(29);
                                    break;
                                }

                                case '>':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(21);
                                    break;
                                }

                                case '/':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(22);
                                    break;
                                }

                                default:
                                {
                                    stack.setState(20);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // After '=': blanks are kept, a quote picks the quoted value state, text or other
                // punctuation starts an unquoted value, and '>' or a second '=' fails the tag.
                case 29:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().tagName().append(token.getText());
                            stack.setState(30);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '"':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(32);
                                    break;
                                }

                                case '\'':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(31);
                                    break;
                                }

                                case '/':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(22);
                                    break;
                                }

                                case '>':
                                case '=':
                                {
                                    stack.setState(20);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(30);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Unquoted value: whitespace ends it and returns to state 26. The characters '<',
                // '=', '"', '\'' and '`' fail the tag. An escaped text token has its backslash
                // written back into the source.
                case 30:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 3:
                        {
                            if (((TokenFactory.TextToken) token).isEscaped())
                            {
                                stack.peek().tagName().append("\\");
                            }

                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            stack.setState(26);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '/':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(22);
                                    break;
                                }

                                case '>':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(21);
                                    break;
                                }

                                case '<':
                                case '=':
                                case '"':
                                case '\'':
                                case '`':
                                {
                                    stack.setState(20);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().tagName().append(token.getText());
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Single-quoted value: everything up to the closing quote is appended, line ends
                // included.
                case 31:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 3:
                        {
                            if (((TokenFactory.TextToken) token).isEscaped())
                            {
                                stack.peek().tagName().append("\\");
                                // An escaped quote still ends the value: the backslash is written
                                // back into the source, and when the escaped text starts with '\''
                                // the state moves on just as an unescaped quote would, since HTML
                                // attribute values give backslashes no escaping role.
                                if (token.getText().charAt(0) == '\'')
                                {
                                    stack.setState(33);
                                }

                            }

                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '\'':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(33);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().tagName().append(token.getText());
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // Double-quoted value: same as the single-quoted state, except that a text token's
                // replacement is used when present, and that case does not check for the closing
                // quote.
                case 32:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.peek().tagName().append(token.getText());
                            break;
                        }

                        case 3:
                        {
                            if (((TokenFactory.TextToken) token).getReplacement() != null)
                            {
                                stack.peek().tagName().append(((TokenFactory.TextToken) token).getReplacement());
                            }
                            else
                            {
                                if (((TokenFactory.TextToken) token).isEscaped())
                                {
                                    stack.peek().tagName().append("\\");
                                    if (token.getText().charAt(0) == '"')
                                    {
                                        stack.setState(33);
                                    }

                                }

                                stack.peek().tagName().append(token.getText());
                            }

                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '"':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(33);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().tagName().append(token.getText());
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // After a quoted value an attribute must be followed by whitespace, '>' or '/';
                // text directly after the quote fails the tag.
                case 33:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 1:
                        case 2:
                        {
                            stack.peek().tagName().append(token.getText());
                            stack.setState(26);
                            break;
                        }

                        case 3:
                        {
                            stack.setState(20);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '>':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(21);
                                    break;
                                }

                                case '/':
                                {
                                    stack.peek().tagName().append(token.getText());
                                    stack.setState(22);
                                    break;
                                }

                                default:
                                {
                                    stack.setState(20);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                // '!' becomes an image only if the very next token is '['; that bracket sets the
                // image's bracket depth to 1. Otherwise state 36 makes the '!' literal.
                case 34:
                {
                    Token token = tokenizer.next();
                    if (token.getType() == 4 && token.getText().charAt(0) == '[')
                    {
                        stack.peek().element().openElement();
                        stack.peek().element().counter().setDepth(stack.peek().element().counter().getDepth() + 1);
                        stack.setState(37);
                    }
                    else
                    {
                        stack.setState(36);
                    }

                    break;
                }

                // Image success: the URL is normalized and emphasis inside the description is
                // resolved before the image is handed to the parent.
                case 35:
                {
                    ElementHandler element = stack.pop().element();
                    try
                    {
                        ImageElement image = element.getElement();
                        image.setUrl(normalizeUrl(image.getUrl()));
                        reassembleText(image);
                        stack.peek().addNode(image);
                    }
                    finally
                    {
                        if (element != null)
                        {
                            element.dispose();
                        }

                    }

                    break;
                }

                // Image failure: the bookmark is released and only a literal '!' is added.
                case 36:
                {
                    StateHandler handler = stack.pop();
                    try
                    {
                        handler.release();
                        stack.peek().addNode(parser.getBuilder().createText("!"));
                    }
                    finally
                    {
                        if (handler != null)
                        {
                            handler.dispose();
                        }

                    }

                    break;
                }

                // Image description: like link text, but with no case for '<' (it falls to plain
                // text) and no ESCAPE markers. Code spans, nested images and links can still be
                // pushed from here.
                case 37:
                case 38:
                {
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 2:
                        {
                            // A line end moves the collected nodes into the image, trimming
                            // trailing whitespace, and mode 38 then also trims leading whitespace
                            // on later lines.
                            stack.peek().element().closeElement();
                            stack.setState(38);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            break;
                        }

                        case 1:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ']':
                                {
                                    stack.peek().element().counter().setDepth(stack.peek().element().counter().getDepth() - token.getText().length());
                                    if (stack.peek().element().counter().getDepth() == 0)
                                    {
                                        stack.peek().element().closeElement();
                                        stack.setState(39);
                                    }
                                    else
                                    {
                                        stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                                    }

                                    break;
                                }

                                case '`':
                                {
                                    stack.push(new TokenListHandler(parser, 15));
                                    break;
                                }

                                case '*':
                                case '_':
                                case '~':
                                {
                                    DelimiterElement text = (DelimiterElement) parser.getBuilder().createElement(MarkdownElement.DELIMITER.getName());
                                    text.setNodeValue(token.getText());
                                    stack.peek().addNode(text);
                                    break;
                                }

                                case '!':
                                {
                                    stack.push(new ElementHandler(parser, 34));
                                    break;
                                }

                                case '[':
                                {
                                    stack.push(new ContainerHandler(parser, 3));
                                    break;
                                }

                                default:
                                {
                                    stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                case 39:
                {
                    // As in state 6: '(' starts an inline destination and sets the parenthesis
                    // count to 1; otherwise the reference states take over.
                    Token token = tokenizer.peek();
                    if (token.getType() == 4 && token.getText().charAt(0) == '(')
                    {
                        tokenizer.next();
                        stack.peek().element().counter().setCount(stack.peek().element().counter().getCount() + 1);
                        stack.setState(40);
                    }
                    else
                    {
                        stack.setState(50);
                    }

                    break;
                }

                case 40:
                {
                    // As state 7, for the image URL: blanks are skipped, ')' completes an image
                    // with an empty URL, '<' starts an angle-bracket URL.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().element().setKey(StringHelper.concat(new String[]{stack.peek().element().getKey(), TextHelper.normalizeText(token.getText())}));
                            stack.setState(41);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ')':
                                {
                                    stack.setState(35);
                                    break;
                                }

                                case '<':
                                {
                                    stack.setState(42);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().element().setKey(StringHelper.concat(new String[]{stack.peek().element().getKey(), token.getText()}));
                                    stack.setState(41);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                case 41:
                {
                    // As state 8: a bare URL with balanced parentheses; a blank moves on to the
                    // optional title.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 2:
                        case 1:
                        {
                            stack.setState(43);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().element().setKey(StringHelper.concat(new String[]{stack.peek().element().getKey(), token.getText()}));
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ')':
                                {
                                    stack.peek().element().counter().setCount(stack.peek().element().counter().getCount() - 1);
                                    if (stack.peek().element().counter().getCount() != 0)
                                    {
                                        stack.peek().element().setKey(StringHelper.concat(new String[]{stack.peek().element().getKey(), token.getText()}));
                                    }
                                    else
                                    {
                                        stack.setState(35);
                                    }

                                    break;
                                }

                                case '(':
                                {
                                    stack.peek().element().counter().setCount(stack.peek().element().counter().getCount() + 1);
                                    stack.peek().element().setKey(StringHelper.concat(new String[]{stack.peek().element().getKey(), token.getText()}));
                                    break;
                                }

                                default:
                                {
                                    stack.peek().element().setKey(StringHelper.concat(new String[]{stack.peek().element().getKey(), token.getText()}));
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                case 42:
                {
                    // As state 9: an angle-bracket URL up to '>'; a line end or END fails the
                    // image.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        case 2:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 3:
                        case 1:
                        {
                            stack.peek().element().setKey(StringHelper.concat(new String[]{stack.peek().element().getKey(), token.getText()}));
                            break;
                        }

                        case 4:
                        {
                            if (token.getText().charAt(0) == '>')
                            {
                                stack.setState(43);
                            }
                            else
                            {
                                stack.peek().element().setKey(StringHelper.concat(new String[]{stack.peek().element().getKey(), token.getText()}));
                            }

                            break;
                        }

                    }

                    break;
                }

                case 43:
                {
                    // As state 10: ')' completes the image, and '(' or a quote opens a title
                    // closed by ')' or by the same quote.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        case 3:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ')':
                                {
                                    stack.setState(35);
                                    break;
                                }

                                case '(':
                                {
                                    stack.peek().element().setQuoteChar(')');
                                    stack.setState(44);
                                    break;
                                }

                                case '\'':
                                case '"':
                                {
                                    stack.peek().element().setQuoteChar(token.getText().charAt(0));
                                    stack.setState(44);
                                    break;
                                }

                                default:
                                {
                                    stack.setState(36);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                case 44:
                {
                    // As state 11: title text until the punctuation token that matches quoteChar.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 3:
                        case 1:
                        {
                            stack.peek().element().setValue(StringHelper.concat(new String[]{stack.peek().element().getValue(), TextHelper.normalizeText(token.getText())}));
                            break;
                        }

                        case 4:
                        {
                            if (token.getText().charAt(0) == stack.peek().element().getQuoteChar())
                            {
                                stack.setState(45);
                            }
                            else
                            {
                                stack.peek().element().setValue(StringHelper.concat(new String[]{stack.peek().element().getValue(), TextHelper.normalizeText(token.getText())}));
                            }

                            break;
                        }

                        case 2:
                        {
                            stack.peek().element().setValue(StringHelper.concat(new String[]{stack.peek().element().getValue(), TextHelper.normalizeText(token.getText())}));
                            break;
                        }

                    }

                    break;
                }

                case 45:
                {
                    // As state 12: only ')' may follow the title.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 3:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 4:
                        {
                            if (token.getText().charAt(0) == ')')
                            {
                                stack.setState(35);
                            }
                            else
                            {
                                stack.setState(36);
                            }

                            break;
                        }

                    }

                    break;
                }

                case 46:
                {
                    // After "[text]" with no '(': a following '[' starts a full or collapsed label
                    // read by states 47 and 48; otherwise the link text itself serves as the label
                    // in state 49.
                    Token token = tokenizer.peek();
                    if (token.getType() == 4 && token.getText().charAt(0) == '[')
                    {
                        tokenizer.next();
                        stack.peek().container().counter().setDepth(stack.peek().container().counter().getDepth() + 1);
                        stack.setState(47);
                    }
                    else
                    {
                        stack.setState(49);
                    }

                    break;
                }

                case 47:
                {
                    // openLinkElement creates the separate LinkElement that receives the label
                    // nodes, so the link text already in the container stays as it is. An
                    // immediate ']' gives an empty label, and readText then falls back to the link
                    // text, so "[foo][]" looks up "foo".
                    stack.peek().container().openLinkElement();
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 2:
                        {
                            stack.peek().container().closeContainer();
                            stack.setState(48);
                            break;
                        }

                        case 3:
                        {
                            if (((TokenFactory.TextToken) token).isEscaped())
                            {
                                stack.peek().addNode(parser.getBuilder().createElement(MarkdownElement.ESCAPE.getName()));
                            }

                            stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            stack.setState(48);
                            break;
                        }

                        case 1:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                            stack.setState(48);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '[':
                                {
                                    stack.peek().container().counter().setDepth(stack.peek().container().counter().getDepth() + token.getText().length());
                                    stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                                    stack.setState(48);
                                    break;
                                }

                                case ']':
                                {
                                    stack.peek().container().counter().setDepth(stack.peek().container().counter().getDepth() - token.getText().length());
                                    stack.peek().container().closeContainer();
                                    stack.setState(49);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                                    stack.setState(48);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                case 48:
                {
                    // Label text: '[' and ']' keep the depth balanced, and only the ']' that
                    // brings it to zero ends the label. A line end moves the collected nodes into
                    // the label element.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(14);
                            break;
                        }

                        case 1:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                            break;
                        }

                        case 3:
                        {
                            if (((TokenFactory.TextToken) token).isEscaped())
                            {
                                stack.peek().addNode(parser.getBuilder().createElement(MarkdownElement.ESCAPE.getName()));
                            }

                            stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case '[':
                                {
                                    stack.peek().container().counter().setDepth(stack.peek().container().counter().getDepth() + token.getText().length());
                                    stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                                    break;
                                }

                                case ']':
                                {
                                    stack.peek().container().counter().setDepth(stack.peek().container().counter().getDepth() - token.getText().length());
                                    if (stack.peek().container().counter().getDepth() == 0)
                                    {
                                        stack.peek().container().closeContainer();
                                        stack.setState(49);
                                    }
                                    else
                                    {
                                        stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                                    }

                                    break;
                                }

                                default:
                                {
                                    stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                                    break;
                                }

                            }

                            break;
                        }

                        case 2:
                        {
                            stack.peek().container().closeContainer();
                            break;
                        }

                    }

                    break;
                }

                case 49:
                {
                    // The label text from readText is looked up with getReferences().find. A hit
                    // marks the link as a reference link and completes it in state 13; a miss
                    // makes the '[' literal in state 14.
                    LinkReference reference = parser.getBuilder().getReferences().find(stack.peek().container().readText());
                    if (reference != null)
                    {
                        stack.peek().container().setLinkType("reference");
                        stack.peek().container().setReference(reference);
                        stack.setState(13);
                    }
                    else
                    {
                        stack.setState(14);
                    }

                    break;
                }

                case 50:
                {
                    // As state 46, for images: a '[' starts a label read by states 51 and 52,
                    // otherwise the description itself serves as the label in state 53.
                    Token token = tokenizer.peek();
                    if (token.getType() == 4 && token.getText().charAt(0) == '[')
                    {
                        tokenizer.next();
                        stack.peek().element().counter().setDepth(stack.peek().element().counter().getDepth() + 1);
                        stack.setState(51);
                    }
                    else
                    {
                        stack.setState(53);
                    }

                    break;
                }

                case 51:
                {
                    // Image label: no bracket depth is kept here, so the first ']' ends the label.
                    stack.peek().element().openLinkElement();
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 2:
                        {
                            stack.peek().element().closeElement();
                            stack.setState(52);
                            break;
                        }

                        case 3:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            stack.setState(52);
                            break;
                        }

                        case 1:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                            stack.setState(52);
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ']':
                                {
                                    stack.peek().element().closeElement();
                                    stack.setState(53);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                                    stack.setState(52);
                                    break;
                                }

                            }

                            break;
                        }

                    }

                    break;
                }

                case 52:
                {
                    // Continues the image label until ']'; a line end moves the collected nodes
                    // into the label element.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case -1:
                        {
                            stack.setState(36);
                            break;
                        }

                        case 1:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(token.getText()));
                            break;
                        }

                        case 3:
                        {
                            stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            break;
                        }

                        case 4:
                        {
                            switch (token.getText().charAt(0))
                            {
                                case ']':
                                {
                                    stack.peek().element().closeElement();
                                    stack.setState(53);
                                    break;
                                }

                                default:
                                {
                                    stack.peek().addNode(parser.getBuilder().createText(TextHelper.normalizeText(token.getText())));
                                    break;
                                }

                            }

                            break;
                        }

                        case 2:
                        {
                            stack.peek().element().closeElement();
                            break;
                        }

                    }

                    break;
                }

                case 53:
                {
                    // The image label comes from plain text content, the inner label when it has
                    // any and otherwise the description; a hit completes the image as a reference.
                    LinkReference reference = parser.getBuilder().getReferences().find(stack.peek().element().readText());
                    if (reference != null)
                    {
                        stack.peek().element().setLinkType("reference");
                        stack.peek().element().setReference(reference);
                        stack.setState(35);
                    }
                    else
                    {
                        stack.setState(36);
                    }

                    break;
                }

                case 54:
                {
                    // After "<!--": a comment that starts with ">" or "->" is refused, so "<!-->"
                    // stays text; otherwise the next token is appended.
                    if (tokenizer.tryConsume(">") || tokenizer.tryConsume("->"))
                    {
                        stack.setState(20);
                    }
                    else
                    {
                        stack.peek().tagName().append(tokenizer.next().getText());
                        stack.setState(55);
                    }

                    break;
                }

                case 55:
                {
                    // Comment body: "-->" completes it, while a "--" not followed by '>' or an END
                    // fails the whole tag.
                    if (tokenizer.tryConsume("-->"))
                    {
                        stack.peek().tagName().append("-->");
                        stack.setState(21);
                    }
                    else if (tokenizer.tryConsume("--"))
                    {
                        stack.setState(20);
                    }
                    else
                    {
                        Token token = tokenizer.next();
                        if (token == TokenConstants.END)
                        {
                            stack.setState(20);
                        }
                        else
                        {
                            stack.peek().tagName().append(token.getText());
                        }

                    }

                    break;
                }

                case 56:
                {
                    // Processing instruction: everything up to "?>" is appended; END fails.
                    if (tokenizer.tryConsume("?>"))
                    {
                        stack.peek().tagName().append("?>");
                        stack.setState(21);
                    }
                    else
                    {
                        Token token = tokenizer.next();
                        if (token == TokenConstants.END)
                        {
                            stack.setState(20);
                        }
                        else
                        {
                            stack.peek().tagName().append(token.getText());
                        }

                    }

                    break;
                }

                case 57:
                {
                    // CDATA section: everything up to "]]>" is appended; END fails.
                    if (tokenizer.tryConsume("]]>"))
                    {
                        stack.peek().tagName().append("]]>");
                        stack.setState(21);
                    }
                    else
                    {
                        Token token = tokenizer.next();
                        if (token == TokenConstants.END)
                        {
                            stack.setState(20);
                        }
                        else
                        {
                            stack.peek().tagName().append(token.getText());
                        }

                    }

                    break;
                }

                case 58:
                {
                    // Declaration: everything up to the first ">" is appended; END fails.
                    if (tokenizer.tryConsume(">"))
                    {
                        stack.peek().tagName().append(">");
                        stack.setState(21);
                    }
                    else
                    {
                        Token token = tokenizer.next();
                        if (token == TokenConstants.END)
                        {
                            stack.setState(20);
                        }
                        else
                        {
                            stack.peek().tagName().append(token.getText());
                        }

                    }

                    break;
                }

                case 59:
                {
                    // First token inside "[": a whitespace token no longer than one character
                    // means an unchecked box, and a text token of exactly "x" or "X" means a
                    // checked box. Anything else, a longer whitespace run included, falls back to
                    // link parsing.
                    Token token = tokenizer.next();
                    switch (token.getType())
                    {
                        case 1:
                        {
                            if (TokenHelper.isLongerThan(token, 1))
                            {
                                stack.setState(62);
                            }
                            else
                            {
                                stack.setState(60);
                            }

                            break;
                        }

                        case 3:
                        {
                            if ("x".equals(token.getText()) || "X".equals(token.getText()))
                            {
                                stack.peek().checkbox().setChecked(true);
                                stack.setState(60);
                            }
                            else
                            {
                                stack.setState(62);
                            }

                            break;
                        }

                        default:
                        {
                            stack.setState(62);
                            break;
                        }

                    }

                    break;
                }

                case 60:
                {
                    // The box must close with ']' right after its one character.
                    if (TokenHelper.isChar(tokenizer.next(), ']'))
                    {
                        stack.setState(61);
                    }
                    else
                    {
                        stack.setState(62);
                    }

                    break;
                }

                case 61:
                {
                    // The box only counts when followed by whitespace and then something other
                    // than a line end, so "[x]" alone at the end of a line stays bracket text. The
                    // two look-ahead reads are scoped by a bookmark that is disposed afterwards,
                    // and the second read happens only when the first is whitespace.
                    Disposable scope = tokenizer.createBookmark();
                    try
                    {
                        if (TokenHelper.isWhitespace(tokenizer.next()) && !TokenHelper.isLineEnd(tokenizer.next()))
                        {
                            stack.setState(63);
                        }
                        else
                        {
                            stack.setState(62);
                        }

                    }
                    finally
                    {
                        if (scope != null)
                        {
                            scope.dispose();
                        }

                    }

                    break;
                }

                case 62:
                {
                    // Falls back to ordinary link parsing of the same '['. The release comes
                    // before the push, so the new ContainerHandler takes its bookmark only after
                    // this handler's bookmark has been released.
                    StateHandler handler = stack.pop();
                    try
                    {
                        handler.release();
                        stack.push(new ContainerHandler(parser, 3));
                    }
                    finally
                    {
                        if (handler != null)
                        {
                            handler.dispose();
                        }

                    }

                    break;
                }

                case 63:
                {
                    // Success: the disabled checkbox element is added to the parent, which here is
                    // the line buffer.
                    CheckboxHandler checkbox = stack.pop().checkbox();
                    try
                    {
                        stack.peek().addNode(checkbox.createCheckbox());
                    }
                    finally
                    {
                        if (checkbox != null)
                        {
                            checkbox.dispose();
                        }

                    }

                    break;
                }

            }
        }

        // Emphasis is resolved last for everything flushed into the current element; links and
        // images were resolved on their own when they completed.
        reassembleText((MarkdownElement) parser.getBuilder().getCurrentElement());
    }

    // Turns the delimiter runs (*, _, ~) among the children into emphasis, strong and strikethrough elements.
    private static void reassembleText(MarkdownElement root)
    {
        // The snapshot is needed because every child is removed below and then re-added, some of
        // them inside new emphasis elements.
        Node[] initialChildren = root.getChildNodes().toArray();
        GenericLinkedList<Segment> segments = new GenericLinkedList<>();
        // Only direct children are scanned, so delimiters inside links, images or code spans are
        // left to their own passes.
        Iterator iterator = collectElements(root.getChildren()).iterator();
        while (iterator.hasNext())
        {
            DelimiterElement element = (DelimiterElement) iterator.next();
            Segment entry = new Segment();
            entry.setElement(element);
            // Side classes: 0 means none, whitespace or an empty neighbour, 1 ASCII punctuation,
            // and 2 a letter or digit; a code span or link beside the run counts as 2.
            int leftFlags = 0;
            int rightFlags = 0;
            // With no previous sibling the left side stays 0, as at the start of the text; the
            // same holds for the right side at the end.
            if (element.getPreviousSibling() != null)
            {
                if (TypeHelper.isInstanceOf(element.getPreviousSibling(), Text.class) || TypeHelper.isInstanceOf(element.getPreviousSibling(), DelimiterElement.class))
                {
                    Node text = element.getPreviousSibling();
                    if (text != null && text.getNodeValue().length() != 0)
                    {
                        char lastCh = text.getNodeValue().charAt(text.getNodeValue().length() - 1);
                        if (isPunctuation(lastCh))
                        {
                            leftFlags = 1;
                        }
                        else if (Character.isLetterOrDigit(lastCh))
                        {
                            leftFlags = 2;
                        }

                    }

                }
                else if (TypeHelper.isInstanceOf(element.getPreviousSibling(), CodeSpanElement.class) || TypeHelper.isInstanceOf(element.getPreviousSibling(), LinkElement.class))
                {
                    leftFlags = 2;
                }

            }

            if (element.getNextSibling() != null)
            {
                if (TypeHelper.isInstanceOf(element.getNextSibling(), Text.class) || TypeHelper.isInstanceOf(element.getNextSibling(), DelimiterElement.class))
                {
                    Node text = element.getNextSibling();
                    if (text != null && text.getNodeValue().length() != 0)
                    {
                        char firstCh = text.getNodeValue().charAt(0);
                        if (isPunctuation(firstCh))
                        {
                            rightFlags = 1;
                        }
                        else if (Character.isLetterOrDigit(firstCh))
                        {
                            rightFlags = 2;
                        }

                    }

                }
                else if (TypeHelper.isInstanceOf(element.getNextSibling(), CodeSpanElement.class) || TypeHelper.isInstanceOf(element.getNextSibling(), LinkElement.class))
                {
                    rightFlags = 2;
                }

            }

            // An underscore run with letters or digits on both sides gets IGNORE (2), so
            // "snake_case_name" keeps its underscores as text.
            if (entry.getElement().getNodeValue().charAt(0) == '_' && leftFlags == 2 && rightFlags == 2)
            {
                entry.setFlags(entry.getFlags() | 2);
            }

            // OPEN (4) when the right side is not blank and is at least as word-like as the left.
            // In "*foo*" the first run has left 0 and right 2, so it only opens, and the second
            // has left 2 and right 0, so it only closes; in "a*b" both sides are 2 and the run
            // gets both flags.
            if (rightFlags != 0 && rightFlags >= leftFlags)
            {
                entry.setFlags(entry.getFlags() | 4);
            }

            // CLOSE (8) mirrors OPEN; for ".*a" the left is 1 and the right 2, so the run can open
            // but cannot close.
            if (leftFlags != 0 && leftFlags >= rightFlags)
            {
                entry.setFlags(entry.getFlags() | 8);
            }

            entry.setChar(element.getNodeValue().charAt(0));
            // The stored length is the full run and never changes; consumed characters are tracked
            // through markers and getVisibleLength.
            entry.setLength2(element.getNodeValue().length());
            segments.addLast(entry);
        }

        // All children are detached here and re-added from the snapshot below, this time with
        // emphasis elements inserted.
        while (root.getFirstChild() != null)
        {
            root.removeChild(root.getFirstChild());
        }

        // The loop ends because each pass either marks an opener IGNORE or consumes at least one
        // visible character from two runs.
        for (LinkedListNode<Segment> openEntry = findFirstOpen(segments); openEntry != null; openEntry = findFirstOpen(segments))
        {
            LinkedListNode<Segment> closeEntry = findMatchingClose(openEntry);
            if (closeEntry == null)
            {
                // An opener with no usable closer is marked IGNORE so findFirstOpen skips it from
                // now on; its characters stay visible as text.
                openEntry.getValue().setFlags(openEntry.getValue().getFlags() | 2);
            }
            else
            {
                // Searching back from the closer finds the nearest usable opener, which may lie
                // after openEntry. openEntry itself meets every condition of that search, so the
                // result is never null.
                LinkedListNode<Segment> openMatch = findMatchingOpen(closeEntry);
                // Each match takes the smaller remaining length, capped at 2. For "***foo***" the
                // first match takes 2 and the second takes 1, leaving both runs with no visible
                // characters.
                int markerLength = openMatch.getValue().getVisibleLength() < closeEntry.getValue().getVisibleLength() ? openMatch.getValue().getVisibleLength() : closeEntry.getValue().getVisibleLength();
                if (markerLength > 2)
                {
                    markerLength = 2;
                }

                // The opener records an opening marker and the closer a closing one of the same
                // length, which lowers both visible lengths.
                openMatch.getValue().getMarkers().addItem(new Segment.Marker(openMatch.getValue(), markerLength, 4));
                closeEntry.getValue().getMarkers().addItem(new Segment.Marker(closeEntry.getValue(), markerLength, 8));
            }
        }

        // The insertion point starts at the root and moves down into each new emphasis element and
        // back up at each closing marker.
        Element element = root;

        for (Node child : initialChildren)
        {
            // Nodes that are not delimiter elements go back unchanged to the current insertion
            // point, which may be an open emphasis element.
            if (child.getNodeType() != 1 || ((Element) child).getTag() != MarkdownElement.DELIMITER)
            {
                element.appendChild(child);
                continue;
            }

            Segment segment = findSegment(segments, (DelimiterElement) child);
            // A run that took part in no match is written back as its full run of characters, for
            // example "**".
            if (segment != null && segment.getMarkers() != null && segment.getMarkers().size() == 0)
            {
                element.appendChild(element.getOwnerDocument().createTextNode(StringHelper.repeat(segment.getChar(), segment.getLength2())));
            }
            else
            {
                // When the first marker opens, the unused characters sit on the outer, left side
                // and are written before the tags; for a closing run they are written after the
                // closes. For "**foo*" the opener writes "*" and then opens an emphasis element,
                // giving "*" followed by emphasised "foo".
                boolean implicitOpen = segment != null && ((Segment.Marker) segment.getMarkers().get(0)).isOpen();
                if (implicitOpen && segment.getVisibleLength() > 0)
                {
                    element.appendChild(element.getOwnerDocument().createTextNode(StringHelper.repeat(segment.getChar(), segment.getVisibleLength())));
                }

                if (segment != null)
                {
                    // Markers are applied in reverse, so the first match, which is the innermost,
                    // is opened last; "***foo***" opens emphasis and then strong inside it.
                    for (int index = segment.getMarkers().size() - 1; index >= 0; --index)
                    {
                        Segment.Marker marker = (Segment.Marker) segment.getMarkers().get(index);
                        if (marker.isOpen())
                        {
                            InternedName tagName = null;
                            // A '~' pair becomes strikethrough whatever its length; otherwise a
                            // length of 1 gives emphasis and 2 gives strong.
                            if (marker.getSegment().getChar() == '~')
                            {
                                tagName = TagNames.STRIKETHROUGH;
                            }
                            else if (marker.getLength() == 1)
                            {
                                tagName = TagNames.EMPHASIS;
                            }
                            else if (marker.getLength() == 2)
                            {
                                tagName = TagNames.STRONG;
                            }

                            if (tagName != null)
                            {
                                element = (Element) element.appendChild(element.getOwnerDocument().createElement(tagName.getName()));
                            }
                        }
                        else
                        {
                            // A closing marker only moves the insertion point back up to the
                            // parent.
                            element = element.getParentElement();
                        }
                    }
                }

                if (!implicitOpen && segment != null && segment.getVisibleLength() > 0)
                {
                    element.appendChild(element.getOwnerDocument().createTextNode(StringHelper.repeat(segment.getChar(), segment.getVisibleLength())));
                }
            }
        }

    }

    /**
     * True for the ASCII punctuation ranges: '!' to '/', ':' to '@', '[' to '`', and '{' to '~'.
     */
    private static boolean isPunctuation(char ch)
    {
        return CharHelper.inRange(ch, 33, 47) || CharHelper.inRange(ch, 58, 64) || CharHelper.inRange(ch, 91, 96) || CharHelper.inRange(ch, 123, 126);
    }

    /**
     * Linear search by identity; gives null when the element has no segment.
     */
    private static Segment findSegment(GenericLinkedList<Segment> segments, DelimiterElement element)
    {
        Iterator iterator = segments.iterator();
        while (iterator.hasNext())
        {
            Segment entry = (Segment) iterator.next();
            if (entry.getElement() == element)
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * Keeps only the elements that carry the DELIMITER tag and are DelimiterElement instances, in
     * document order.
     */
    private static GenericList<DelimiterElement> collectElements(HTMLCollection collection)
    {
        GenericList<DelimiterElement> results = new GenericList<>();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext())
        {
            Element element = (Element) iterator.next();
            if (element.getNodeType() == 1 && element.getTag().sameAs(MarkdownElement.DELIMITER) && element instanceof DelimiterElement)
            {
                results.add((DelimiterElement) element);
            }
        }

        return results;
    }

    /**
     * Returns the earliest run that is not ignored, can open and still has unused characters, or
     * null when none is left.
     */
    private static LinkedListNode<Segment> findFirstOpen(GenericLinkedList<Segment> segments)
    {
        for (LinkedListNode<Segment> node = segments.getFirst(); node != null; node = node.getNext())
        {
            if ((node.getValue().getFlags() & 2) == 0 && (node.getValue().getFlags() & 4) == 4 && node.getValue().isOpen() && node.getValue().getVisibleLength() > 0)
            {
                return node;
            }
        }

        return null;
    }

    /**
     * Scans forward from the opener and returns the first run that can close it under the
     * conditions below, or null.
     */
    private static LinkedListNode<Segment> findMatchingClose(LinkedListNode<Segment> current)
    {
        char markerChar = current.getValue().getChar();
        int markerLen = current.getValue().getLength2();
        LinkedListNode<Segment> node = current.getNext();

        while (node != null)
        {
            Segment entry = node.getValue();
            // A candidate closer has the same character, can close, is not ignored and still has
            // unused characters. The last condition is the rule of three, and it uses the full run
            // lengths, not what remains. If the closer can also open or the opener can also close,
            // runs of different lengths whose sum is a multiple of 3 do not match. For example, "*"
            // against "**" (1 + 2 = 3) is refused when the "**" can open as well.
            if ((entry.getFlags() & 2) == 0 && (entry.getFlags() & 8) == 8 && entry.getVisibleLength() > 0 && entry.getChar() == markerChar && (entry.getLength2() == markerLen || (entry.getLength2() + markerLen) % 3 != 0 || ((entry.getFlags() & 4) == 0 && (current.getValue().getFlags() & 8) == 0)))
            {
                return node;
            }

            node = node.getNext();
        }

        return null;
    }

    /**
     * Scans backward from a closer for the nearest opener with the same character. Its
     * rule-of-three escape only requires that the opener cannot also close; for example "*"
     * against "**" with a sum of 3 is still accepted when the "**" cannot close.
     */
    private static LinkedListNode<Segment> findMatchingOpen(LinkedListNode<Segment> current)
    {
        char markerChar = current.getValue().getChar();
        int markerLen = current.getValue().getLength2();
        LinkedListNode<Segment> node = current.getPrevious();

        while (node != null)
        {
            Segment entry = node.getValue();
            if ((entry.getFlags() & 2) == 0 && (entry.getFlags() & 4) == 4 && entry.getVisibleLength() > 0 && entry.getChar() == markerChar && (entry.getLength2() == markerLen || (entry.getLength2() + markerLen) % 3 != 0 || (entry.getFlags() & 8) == 0))
            {
                return node;
            }

            node = node.getPrevious();
        }

        return null;
    }

    /**
     * Reports the same processor as getStates.
     */
    @Override
    public Processor getFilter()
    {
        return this.getStates();
    }

    /**
     * Bit values for Segment flags; the matching code uses the literal numbers 2, 4 and 8 with
     * these meanings.
     */
    @Attribute2
    private static final class WhitespaceFlags extends EnumBase
    {
        public static final int NONE = 0;
        public static final int IGNORE = 2;
        public static final int OPEN = 4;
        public static final int CLOSE = 8;
        static
        {
            EnumBase.register(new EnumBase.FlagsNameMapper(WhitespaceFlags.class, Integer.class)
            {
                {
                    this.addValue("NONE", 0L);
                    this.addValue("IGNORE", 2L);
                    this.addValue("OPEN", 4L);
                    this.addValue("CLOSE", 8L);
                }
            });
        }
    }

    /**
     * One delimiter run taken from a DelimiterElement, with its character, full length, flags and
     * the matches made so far.
     */
    private static class Segment
    {
        private DelimiterElement element;
        private char character;
        private int length;
        private int flags;
        /**
         * Markers in the order the matches were made; for an opening run the first entry is the
         * innermost tag.
         */
        private GenericList<Marker> markers;

        public Segment()
        {
            this.setMarkers(new GenericList<Marker>());
        }

        public final DelimiterElement getElement()
        {
            return this.element;
        }

        public final void setElement(DelimiterElement value)
        {
            this.element = value;
        }

        public final char getChar()
        {
            return this.character;
        }

        public final void setChar(char value)
        {
            this.character = value;
        }

        public final int getLength2()
        {
            return this.length;
        }

        public final void setLength2(int value)
        {
            this.length = value;
        }

        /**
         * Characters not yet used by matches; a "***" run with markers of 2 and 1 has 0 left.
         */
        public final int getVisibleLength()
        {
            return this.getLength2() - this.markerLength(this.getMarkers());
        }

        private int markerLength(GenericList<Marker> list)
        {
            int total = 0;
            Iterator iterator = list.iterator();
            while (iterator.hasNext())
            {
                total += ((Marker) iterator.next()).getLength();
            }

            return total;
        }

        public final int getFlags()
        {
            return this.flags;
        }

        public final void setFlags(int value)
        {
            this.flags = value;
        }

        public final GenericList<Marker> getMarkers()
        {
            return this.markers;
        }

        public final void setMarkers(GenericList<Marker> value)
        {
            this.markers = value;
        }

        /**
         * These read the OPEN, CLOSE and IGNORE bits set from the neighbour classes and from
         * matching.
         */
        public final boolean isOpen()
        {
            return (this.getFlags() & 4) == 4;
        }

        public final boolean isClose()
        {
            return (this.getFlags() & 8) == 8;
        }

        public final boolean isNotIgnored()
        {
            return (this.getFlags() & 2) == 0;
        }

        /**
         * One matched use of part of a run: its length (1 or 2) and whether it opens or closes a
         * tag.
         */
        public static class Marker
        {
            private boolean open;
            private boolean close;
            private int length;
            private Segment segment;

            /**
             * Decodes the flags argument with the same bit values as Segment, 4 for open and 8 for
             * close.
             */
            public Marker(Segment segment, int length, int flags)
            {
                this.setSegment(segment);
                this.setLength(length);
                this.setOpen((flags & 4) == 4);
                this.setClose((flags & 8) == 8);
            }

            public final boolean isOpen()
            {
                return this.open;
            }

            private void setOpen(boolean value)
            {
                this.open = value;
            }

            public final boolean isClose()
            {
                return this.close;
            }

            private void setClose(boolean value)
            {
                this.close = value;
            }

            public final int getLength()
            {
                return this.length;
            }

            private void setLength(int value)
            {
                this.length = value;
            }

            public final Segment getSegment()
            {
                return this.segment;
            }

            private void setSegment(Segment value)
            {
                this.segment = value;
            }
        }
    }

    /**
     * Bracket and parenthesis nesting for one link or image handler: brackets are raised and
     * lowered during the text and label states, parentheses during an inline destination.
     */
    private static class NestingCounter
    {
        private int depth = 0;
        private int count = 0;

        public final int getDepth()
        {
            return this.depth;
        }

        public final void setDepth(int value)
        {
            this.depth = value;
        }

        public final int getCount()
        {
            return this.depth;
        }

        public final void setCount(int value)
        {
            this.depth = value;
        }

        public final boolean isEmpty()
        {
            return this.depth == 0 && this.count == 0;
        }
    }

    /**
     * Line buffer at the bottom of the stack: nodes of the current line wait here so leading and
     * trailing whitespace can be dropped before they reach the builder.
     */
    private static class PendingText extends StateHandler
    {
        private final GenericList<Node> pending = new GenericList<>();
        /**
         * Break prepared by flushText for the line just ended; finishPreviousLine appends it only
         * when another line follows.
         */
        private LineBreakElement breakElement = null;
        /**
         * A trailing "\" text node already appended; finishPreviousLine removes it when the next
         * line begins.
         */
        private Node backslashNode;

        public PendingText(ParserContext parser, int state)
        {
            super(parser, state);
        }

        @Override
        public void addNode(Node node)
        {
            this.pending.addItem(node);
        }

        /**
         * Called from state 1 at the start of each line; both fields are cleared afterwards, so a
         * break is added at most once.
         */
        public final void finishPreviousLine()
        {
            if (this.breakElement != null)
            {
                this.parser().getBuilder().appendNode((Node) this.breakElement);
            }

            if (this.backslashNode != null)
            {
                this.parser().getBuilder().getCurrentElement().removeChild(this.backslashNode);
            }

            this.breakElement = null;
            this.backslashNode = null;
        }

        /**
         * Creates the break for this line and flushes the buffer to the builder. Example: "foo"
         * followed by "  " drops the two spaces and marks the break hard, while a single space
         * gives the default break type. A final "\" node is kept and marked for removal, with a
         * hard break. The buffer is cleared at the end.
         */
        public final void flushText()
        {
            this.breakElement = (LineBreakElement) this.parser().getBuilder().createElement(MarkdownElement.LINE_BREAK.getName());
            if (this.pending.size() != 0)
            {
                Node candidate = this.pending.get_Item(0);
                // A leading whitespace node of the line is dropped.
                if (candidate.getNodeType() == 3 && ((Text) candidate).isElementContentWhitespace())
                {
                    this.pending.removeItem(candidate);
                }

                if (this.pending.size() != 0)
                {
                    Node last = this.pending.get_Item(this.pending.size() - 1);
                    if (last.getNodeType() == 3 && ((Text) last).isElementContentWhitespace())
                    {
                        // Two or more trailing whitespace characters make the break hard; the
                        // whitespace node is removed in either case.
                        if (last.getNodeValue().length() >= 2)
                        {
                            this.breakElement.setBreakType("hard");
                        }

                        this.pending.removeItem(last);
                    }
                    else if (last.getNodeType() == 3 && "\\".equals(((Text) last).getData()))
                    {
                        this.breakElement.setBreakType("hard");
                        this.backslashNode = last;
                    }
                }
            }

            Iterator iterator = this.pending.iterator();

            try
            {
                while (iterator.hasNext())
                {
                    Node node = (Node) iterator.next();
                    this.parser().getBuilder().appendNode(node);
                }
            }
            finally
            {
                // The iterator is disposed only when it implements Disposable.
                if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                {
                    ((Disposable) iterator).dispose();
                }

            }

            this.pending.clear();
        }

        @Override
        public PendingText pendingText()
        {
            return this;
        }
    }

    /**
     * State for one task-list checkbox between "[" and "]"; it only records whether the box is
     * checked.
     */
    private static class CheckboxHandler extends StateHandler
    {
        private boolean checked;

        public CheckboxHandler(ParserContext parser, int state)
        {
            super(parser, state);
        }

        @Override
        public CheckboxHandler checkbox()
        {
            return this;
        }

        /**
         * Builds the checkbox element with type "checkbox" and an empty "disabled" attribute,
         * adding an empty "checked" attribute when an x was read.
         */
        public final MarkdownElement createCheckbox()
        {
            MarkdownElement input = this.parser().getBuilder().createElement(MarkdownElement.CHECKBOX.getName());
            if (this.isChecked())
            {
                input.setAttribute("checked", StringHelper.EMPTY);
            }

            input.setAttribute("disabled", StringHelper.EMPTY);
            input.setAttribute("type", "checkbox");
            return input;
        }

        public final boolean isChecked()
        {
            return this.checked;
        }

        public final void setChecked(boolean value)
        {
            this.checked = value;
        }
    }

    /**
     * Accumulates the raw source of an HTML tag, comment, processing instruction, CDATA section or
     * declaration, starting with "<".
     */
    private static class TagNameHandler extends StateHandler
    {
        private TextBuilder2 nameBuilder;

        public TagNameHandler(ParserContext parser, int state)
        {
            super(parser, state);
            // The builder comes from a shared pool, so each TagNameHandler must be disposed to
            // hand it back; every pop in buildTree disposes in a finally block.
            this.nameBuilder = (TextBuilder2) StringBuilderPool.getInstance().acquire();
        }

        @Override
        public TagNameHandler tagName()
        {
            return this;
        }

        public final void append(String value)
        {
            this.nameBuilder.append(value);
        }

        /**
         * Wraps the accumulated source in one text node inside a RawHtmlElement.
         */
        public final MarkdownElement createTag()
        {
            RawHtmlElement tag = (RawHtmlElement) this.parser().getBuilder().createElement(MarkdownElement.RAW_HTML.getName());
            tag.appendChild(this.parser().getBuilder().createText(this.nameBuilder.toString()));
            return tag;
        }

        /**
         * Returns the source so far, the leading '<' included.
         */
        public final String getName()
        {
            return this.nameBuilder.toString();
        }

        /**
         * Hands the pooled builder back after the base disposal.
         */
        @Override
        protected void dispose(boolean disposing)
        {
            super.dispose(disposing);
            StringBuilderPool.getInstance().release(this.nameBuilder);
        }
    }

    /**
     * Collects the tokens of a code span and, from state 15, the length of the opening backtick
     * run.
     */
    private static class TokenListHandler extends StateHandler
    {
        private GenericList<Token> tokens = new GenericList<>();
        private int runLength;

        public TokenListHandler(ParserContext parser, int state)
        {
            super(parser, state);
        }

        /**
         * Skips a whitespace token that directly follows another one, so a run of spaces plus a
         * line end stays one token.
         */
        public final void addToken(Token token)
        {
            if (token.getType() == 1 && this.tokens.size() != 0 && this.tokens.get_Item(this.tokens.size() - 1).getType() == 1)
            {
                return;
            }

            this.tokens.addItem(token);
        }

        public final int getRunLength()
        {
            return this.runLength;
        }

        public final void setRunLength(int value)
        {
            this.runLength = value;
        }

        /**
         * Adds a single-space token with a zero position for a line end inside the span.
         */
        public final void addSpace()
        {
            this.tokens.addItem(TokenFactory.createWhitespace(StringHelper.repeat(' ', 1), 0, 0, 0, 0));
        }

        /**
         * A single whitespace-only token is dropped, giving an empty span. When both ends are
         * whitespace, each loses one character: "`` ` ``" holds " ", "`" and " ", and becomes "",
         * "`" and "", so the span shows "`". Each token then becomes a text child.
         */
        public final MarkdownElement buildTokens()
        {
            if (this.tokens.size() == 1)
            {
                if (this.tokens.get_Item(0).getType() == 1)
                {
                    this.tokens.removeAt(0);
                }
            }
            else if (this.tokens.size() >= 2 && this.tokens.get_Item(0).getType() == 1 && this.tokens.get_Item(this.tokens.size() - 1).getType() == 1)
            {
                Token first = this.tokens.get_Item(0);
                this.tokens.set_Item(0, TokenFactory.createWhitespace(StringHelper.repeat(' ', first.getText().length() - 1), first.getLine(), first.getColumn(), first.getStartOffset(), first.getEndOffset()));
                Token last = this.tokens.get_Item(this.tokens.size() - 1);
                this.tokens.set_Item(this.tokens.size() - 1, TokenFactory.createWhitespace(StringHelper.repeat(' ', last.getText().length() - 1), last.getLine(), last.getColumn(), last.getStartOffset(), last.getEndOffset()));
            }

            MarkdownElement span = this.parser().getBuilder().createElement(MarkdownElement.CODE_SPAN.getName());
            Iterator iterator = this.tokens.iterator();

            try
            {
                while (iterator.hasNext())
                {
                    Token token = (Token) iterator.next();
                    switch (token.getType())
                    {
                        // An escaped text token keeps its backslash as a separate text node before
                        // its text.
                        case 3:
                            if (((TokenFactory.TextToken) token).isEscaped())
                            {
                                span.appendChild(this.parser().getBuilder().createText("\\"));
                            }

                            span.appendChild(this.parser().getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            break;
                        default:
                            span.appendChild(this.parser().getBuilder().createText(TextHelper.normalizeText(token.getText())));
                            break;
                    }
                }
            }
            finally
            {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                {
                    ((Disposable) iterator).dispose();
                }

            }

            return span;
        }

        @Override
        public TokenListHandler tokenList()
        {
            return this;
        }
    }

    /**
     * State for one image: the ImageElement under construction, an optional label element and the
     * child nodes not yet moved into either.
     */
    private static class ElementHandler extends StateHandler
    {
        private final NestingCounter counter = new NestingCounter();
        /**
         * Created by openElement in state 34; the key and value accessors below write its URL and
         * title.
         */
        private ImageElement element;
        /**
         * Label element for "![alt][label]", created in state 51; it is never added to the image.
         */
        private LinkElement innerElement;
        private final GenericList<Node> children = new GenericList<>();
        private LineBreakElement hardBreak = null;
        private char quoteChar;

        public ElementHandler(ParserContext parser, int state)
        {
            super(parser, state);
        }

        public final NestingCounter counter()
        {
            return this.counter;
        }

        @Override
        public ElementHandler element()
        {
            return this;
        }

        public final void openElement()
        {
            this.element = (ImageElement) this.parser().getBuilder().createElement(MarkdownElement.IMAGE.getName());
        }

        public final void openLinkElement()
        {
            this.innerElement = (LinkElement) this.parser().getBuilder().createElement(MarkdownElement.LINK.getName());
        }

        public final ImageElement getElement()
        {
            return this.element;
        }

        /**
         * Returns the label's text content when it has any, otherwise the description's, for
         * reference lookup.
         */
        public final String readText()
        {
            if (this.innerElement != null && !StringHelper.isNullOrEmpty(this.innerElement.getTextContent()))
            {
                return this.innerElement.getTextContent();
            }

            return this.element.getTextContent();
        }

        public final String getLinkType()
        {
            return this.element.getLinkType();
        }

        public final void setLinkType(String value)
        {
            this.element.setLinkType(value);
        }

        /**
         * The key is the image URL and the value its title; the inline destination states fill
         * them piece by piece.
         */
        public final String getKey()
        {
            return this.element.getUrl();
        }

        public final void setKey(String value)
        {
            this.element.setUrl(value);
        }

        public final LinkReference getReference()
        {
            return this.element.getReference();
        }

        public final void setReference(LinkReference value)
        {
            this.element.setReference(value);
        }

        public final String getValue()
        {
            return this.element.getTitle();
        }

        public final void setValue(String value)
        {
            this.element.setTitle(value);
        }

        public final char getQuoteChar()
        {
            return this.quoteChar;
        }

        public final void setQuoteChar(char value)
        {
            this.quoteChar = value;
        }

        @Override
        public void addNode(Node node)
        {
            this.children.addItem(node);
        }

        /**
         * Moves the collected children into the label element when one exists, otherwise into the
         * image, trimming trailing whitespace; two or more trailing spaces set the hard type on
         * the break it creates. The list is cleared afterwards.
         */
        public final void closeElement()
        {
            this.hardBreak = (LineBreakElement) this.parser().getBuilder().createElement(MarkdownElement.LINE_BREAK.getName());
            if (this.children.size() != 0)
            {
                // The first node is removed as leading whitespace except in modes 37 and 51.
                if (37 != this.getMode() && 51 != this.getMode())
                {
                    Node candidate = this.children.get_Item(0);
                    if (candidate.getNodeType() == 3 && ((Text) candidate).isElementContentWhitespace())
                    {
                        this.children.removeItem(candidate);
                    }
                }

                if (this.children.size() != 0)
                {
                    Node last = this.children.get_Item(this.children.size() - 1);
                    if (last.getNodeType() == 3 && ((Text) last).isElementContentWhitespace())
                    {
                        if (last.getNodeValue().length() >= 2)
                        {
                            this.hardBreak.setBreakType("hard");
                        }

                        this.children.removeItem(last);
                    }
                }
            }

            Iterator iterator = this.children.iterator();

            try
            {
                while (iterator.hasNext())
                {
                    Node node = (Node) iterator.next();
                    if (this.innerElement == null)
                    {
                        this.element.appendChild(node);
                    }
                    else
                    {
                        this.innerElement.appendChild(node);
                    }
                }
            }
            finally
            {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                {
                    ((Disposable) iterator).dispose();
                }

            }

            this.children.clear();
        }
    }

    /**
     * State for one bracket that may become a link: the LinkElement under construction, an
     * optional label element, the pending children, the nesting counter and the title quote
     * character.
     */
    private static class ContainerHandler extends StateHandler
    {
        private final NestingCounter counter = new NestingCounter();
        /**
         * The link under construction; key, value, link type and reference all read and write its
         * fields.
         */
        private LinkElement container;
        /**
         * Label element for "[text][label]", created in state 47; it is used only for the
         * reference lookup.
         */
        private LinkElement content;
        private final GenericList<Node> children = new GenericList<>();
        private LineBreakElement hardBreak = null;
        private char quoteChar;

        public ContainerHandler(ParserContext parser, int state)
        {
            super(parser, state);
        }

        public final NestingCounter counter()
        {
            return this.counter;
        }

        @Override
        public ContainerHandler container()
        {
            return this;
        }

        public final void openContainer()
        {
            this.container = (LinkElement) this.parser().getBuilder().createElement(MarkdownElement.LINK.getName());
        }

        public final void openLinkElement()
        {
            this.content = (LinkElement) this.parser().getBuilder().createElement(MarkdownElement.LINK.getName());
        }

        public final LinkElement getContainer()
        {
            return this.container;
        }

        /**
         * Builds the lookup text from the label element when it has a child, otherwise from the
         * link text. Text nodes give their value and ESCAPE elements give a backslash, so the
         * label "a\]b" reads back as "a\]b".
         */
        public final String readText()
        {
            StringBuilderPool.Lease pool = StringBuilderPool.getInstance().acquireScope();
            try
            {
                TextBuilder2 builder = (TextBuilder2) pool.getBuilder();
                LinkElement context = this.content != null && this.content.getFirstChild() != null ? this.content : this.container;
                // Mask 5 shows elements and text nodes in DOM tree-walker terms, and the filter
                // decides which of them count.
                ITreeWalker walker = context.getOwnerDocument().createTreeWalker(context, 5L, new TextOrElementFilter());

                Node node;
                while ((node = walker.nextNode()) != null)
                {
                    builder.append(node.getNodeType() == 1 ? "\\" : node.getNodeValue());
                }

                return builder.toString();
            }
            finally
            {
                if (pool != null)
                {
                    pool.dispose();
                }

            }
        }

        public final String getLinkType()
        {
            return this.container.getLinkType();
        }

        public final void setLinkType(String value)
        {
            this.container.setLinkType(value);
        }

        public final LinkReference getReference()
        {
            return this.container.getReference();
        }

        public final void setReference(LinkReference value)
        {
            this.container.setReference(value);
        }

        public final String getKey()
        {
            return this.container.getUrl();
        }

        public final void setKey(String value)
        {
            this.container.setUrl(value);
        }

        public final String getValue()
        {
            return this.container.getTitle();
        }

        public final void setValue(String value)
        {
            this.container.setTitle(value);
        }

        public final char getQuoteChar()
        {
            return this.quoteChar;
        }

        public final void setQuoteChar(char value)
        {
            this.quoteChar = value;
        }

        @Override
        public void addNode(Node node)
        {
            this.children.addItem(node);
        }

        /**
         * Moves the collected children into the label element when one exists, otherwise into the
         * link. A leading whitespace node is kept in modes 4 and 47 and dropped in the others.
         * Trailing whitespace is dropped, with two or more characters setting the hard type on the
         * break it creates.
         */
        public final void closeContainer()
        {
            this.hardBreak = (LineBreakElement) this.parser().getBuilder().createElement(MarkdownElement.LINE_BREAK.getName());
            if (this.children.size() != 0)
            {
                if (4 != this.getMode() && 47 != this.getMode())
                {
                    Node candidate = this.children.get_Item(0);
                    if (candidate.getNodeType() == 3 && ((Text) candidate).isElementContentWhitespace())
                    {
                        this.children.removeItem(candidate);
                    }
                }

                if (this.children.size() != 0)
                {
                    Node last = this.children.get_Item(this.children.size() - 1);
                    if (last.getNodeType() == 3 && ((Text) last).isElementContentWhitespace())
                    {
                        if (last.getNodeValue().length() >= 2)
                        {
                            this.hardBreak.setBreakType("hard");
                        }

                        this.children.removeItem(last);
                    }
                }
            }

            Iterator iterator = this.children.iterator();

            try
            {
                while (iterator.hasNext())
                {
                    Node node = (Node) iterator.next();
                    if (this.content == null)
                    {
                        this.container.appendChild(node);
                    }
                    else
                    {
                        this.content.appendChild(node);
                    }
                }
            }
            finally
            {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                {
                    ((Disposable) iterator).dispose();
                }

            }

            this.children.clear();
        }

        /**
         * Accepts text nodes and ESCAPE elements (1) and skips other elements (3); skipping rather
         * than rejecting still lets the walker visit the text inside them, such as a code span in
         * a label.
         */
        private static class TextOrElementFilter extends NodeFilter
        {
            @Override
            public short acceptNode(Node n)
            {
                if (n.getNodeType() == 3)
                {
                    return 1;
                }

                if (((Element) n).getTag() == MarkdownElement.ESCAPE)
                {
                    return 1;
                }

                return 3;
            }
        }
    }

    /**
     * Stack of handlers; the state of the machine is always the mode of the top handler, so peek,
     * getState and setState act on whichever handler was pushed last.
     */
    private static class StateStack
    {
        private final GenericStack<StateHandler> states = new GenericStack<>();

        public final StateHandler peek()
        {
            return this.states.peek();
        }

        public final void push(StateHandler handler)
        {
            this.states.push(handler);
        }

        public final StateHandler pop()
        {
            return this.states.pop();
        }

        public final void setState(int state)
        {
            this.peek().setMode(state);
        }

        public final int getState()
        {
            return this.peek().getMode();
        }
    }

    /**
     * Base of every handler: its mode, the parser context and the tokenizer bookmark taken at
     * creation. Each accessor below returns null here and this in the one subclass it names, which
     * lets buildTree reach the top handler's own type without casts.
     */
    private static class StateHandler extends DisposableBase
    {
        private int mode;
        private ParserContext parser;
        /**
         * Bookmark on the tokenizer at the moment the handler was pushed, just after its opening
         * token.
         */
        public Disposable scope;

        protected StateHandler(ParserContext parser, int state)
        {
            this.mode = state;
            this.parser = parser;
            // Taken in the constructor, so a handler pushed in state 62 only bookmarks after the
            // previous handler was released.
            this.scope = parser.getTokenizer().createBookmark();
        }

        public final void setMode(int value)
        {
            this.mode = value;
        }

        public final int getMode()
        {
            return this.mode;
        }

        public final ParserContext parser()
        {
            return this.parser;
        }

        /**
         * Only PendingText, ContainerHandler and ElementHandler collect nodes; the other handlers
         * never push children, so nothing is added to them.
         */
        public void addNode(Node node)
        {
            throw new NotSupportedException();
        }

        /**
         * Disposes the bookmark; failure states call this before adding the opening character as
         * text.
         */
        public final void release()
        {
            this.scope.dispose();
        }

        /**
         * Each accessor gives null unless the handler is of that type, so calling the wrong one
         * for the current state fails at the next member access.
         */
        public PendingText pendingText()
        {
            return null;
        }

        public ContainerHandler container()
        {
            return null;
        }

        public TokenListHandler tokenList()
        {
            return null;
        }

        public TagNameHandler tagName()
        {
            return null;
        }

        public ElementHandler element()
        {
            return null;
        }

        public CheckboxHandler checkbox()
        {
            return null;
        }
    }
}
