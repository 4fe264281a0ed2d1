/*
 * Decides by lookahead on a ParseContext's token stream whether the line at the current position
 * opens or continues each kind of block: '#' headings, thematic breaks, list markers, code fences
 * and indented code, '>' quotes, HTML-style tags, underlines, table delimiter rows and blank
 * lines. Each test is a private BlockStart subclass with no instance fields, exposed through one
 * shared static RegionProcessor, and all per-call state comes from the context. Most tests open a
 * BlockScope and dispose it in finally, so the stream position is restored whatever they return.
 * Several cast the block state (current block, tip, current fence, open blocks) to an expected
 * node type, so callers must use them only where that type holds. ParagraphInterrupt combines many
 * of the others and returns true only when none of them match.
 */
package com.aspose.python.pdf.internal.blockstart;

import com.aspose.python.pdf.internal.blocks.BlockquoteNode;
import com.aspose.python.pdf.internal.blocks.DocumentNode;
import com.aspose.python.pdf.internal.blocks.FenceNode;
import com.aspose.python.pdf.internal.blocks.ListItemNode;
import com.aspose.python.pdf.internal.blocks.ListNode;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.common.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.lexer.Token;
import com.aspose.python.pdf.internal.lexer.TokenKind;
import com.aspose.python.pdf.internal.matching.TokenMatcher;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.NodeList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.NodeListEntry;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parser.ParseContext;
import com.aspose.python.pdf.internal.scanner.Indentation;
import com.aspose.python.pdf.internal.scanner.TokenStream;
import com.aspose.python.pdf.internal.syntax.CodeBlockNode;
import com.aspose.python.pdf.internal.text.CharacterClass;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;

/**
 * Adds no instance members to RegionProcessor; each subclass overrides matches(ParseContext) as a
 * yes/no test on the context and keeps nothing between calls.
 */
public abstract class BlockStart extends RegionProcessor<ParseContext> {
    /**
     * Shared singletons: since no subclass declares fields, one object per test is reused for
     * every call, and the private classes are reachable only through these fields.
     */
    public static final RegionProcessor<ParseContext> indentedCodeStart = new IndentedCodeStart();
    public static final RegionProcessor<ParseContext> thematicBreakStart = new ThematicBreak();
    public static final RegionProcessor<ParseContext> orderedListStart = new OrderedListStart();
    public static final RegionProcessor<ParseContext> orderedListStartingOne = new OrderedListStartingOne();
    public static final RegionProcessor<ParseContext> indentWithinLimit = new IndentWithinLimit();
    public static final RegionProcessor<ParseContext> listItemStart = new ListItemStart();
    public static final RegionProcessor<ParseContext> paragraphContinuation = new ParagraphContinuation();
    public static final RegionProcessor<ParseContext> whitespaceOnly = new WhitespaceToken();
    public static final RegionProcessor<ParseContext> atxHeadingStart = new AtxHeadingStart();
    public static final RegionProcessor<ParseContext> setextUnderline = new SetextUnderline();
    public static final RegionProcessor<ParseContext> blankLine = new BlankLine();
    public static final RegionProcessor<ParseContext> nonBlankLine = new NonBlankLine();
    public static final RegionProcessor<ParseContext> atLineEnd = new AtLineEnd();
    public static final RegionProcessor<ParseContext> atEndOfInput = new AtEndOfInput();
    public static final RegionProcessor<ParseContext> alwaysMatch = new AlwaysMatch();
    public static final RegionProcessor<ParseContext> htmlRawTagStart = new HtmlRawTagStart();
    public static final RegionProcessor<ParseContext> commentStart = new CommentStart();
    public static final RegionProcessor<ParseContext> processingInstructionStart = new ProcessingInstructionStart();
    public static final RegionProcessor<ParseContext> declarationStart = new DeclarationStart();
    public static final RegionProcessor<ParseContext> cdataStart = new CdataStart();
    public static final RegionProcessor<ParseContext> htmlBlockStart = new HtmlBlockStart();
    public static final RegionProcessor<ParseContext> openTagStart = new HtmlOpenTag();
    public static final RegionProcessor<ParseContext> codeFenceStart = new CodeFenceStart();
    public static final RegionProcessor<ParseContext> codeFenceEnd = new CodeFenceEnd();
    public static final RegionProcessor<ParseContext> blockquoteStart = new BlockquoteStart();
    /**
     * Built from the other fields only at match time, inside matches, so the declaration order of
     * these static fields does not affect it.
     */
    public static final RegionProcessor<ParseContext> paragraphInterrupt = new ParagraphInterrupt();
    public static final RegionProcessor<ParseContext> tableDelimiterRow = new TableDelimiterRow();
    /**
     * Lookup table for the two tokens allowed right after a quoted attribute value; HtmlOpenTag
     * switches on indexOf, where 0 leads to the self-closing state, 1 finishes the tag and any
     * other result rejects.
     */
    private static final NameTable delimiters = new NameTable("/", ">");
    /**
     * Compares against 65..90, the ASCII range 'A'..'Z'; used by DeclarationStart on the first
     * character after '<!'. Any character outside that range, including non-ASCII capitals, gives
     * false.
     */
    private static boolean isAsciiUpperCase(int ch) {
        return ch >= 65 && ch <= 90;
    }

    // Marks the token stream on creation and rewinds it on dispose.
    static class BlockScope extends ActionScope<ParseContext> {

        /**
         * Both actions receive the same context: the first runs here at construction, the second
         * on dispose. Because every test that opens a scope disposes it in finally, even an early
         * return from inside a loop leaves the stream where it was, so several tests can be tried
         * on the same line one after another.
         */
        public BlockScope(ParseContext context) {
            super(new Action<ParseContext>() {
                @Override
                public void invoke(ParseContext value) {
                    value.getStream().mark();
                }
            }, new Action<ParseContext>() {
                @Override
                public void invoke(ParseContext value) {
                    value.getStream().reset();
                }
            }, context);
        }
    }

    /**
     * Accepts any context without reading the stream or the block state.
     */
    private static class AlwaysMatch extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            return true;
        }
    }

    /**
     * True only when at least one token lies before isEnd and every one of them is of kind 1; an
     * immediately ending remainder gives false, so NonBlankLine is its exact complement case by
     * case.
     */
    private static class BlankLine extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                // Peeking first lets an empty remainder be rejected without consuming anything.
                if (TokenMatcher.isEnd(stream.peekKind()))
                    return false;
                // Consumes tokens up to isEnd; the first token of any other kind returns false,
                // and finally still rewinds what was read.
                for (Token token = stream.next(); !TokenMatcher.isEnd(token); token = stream.next()) {
                    if (token.getKind() != 1)
                        return false;
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return true;
        }
    }

    /**
     * Complement of BlankLine: an empty remainder gives true, any token not of kind 1 gives true,
     * and a remainder made only of kind 1 tokens gives false.
     */
    private static class NonBlankLine extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                if (TokenMatcher.isEnd(stream.peekKind()))
                    return true;
                for (Token token = stream.next(); !TokenMatcher.isEnd(token); token = stream.next()) {
                    if (token.getKind() != 1)
                        return true;
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return false;
        }
    }

    /**
     * Peeks without consuming, so it needs no scope; the peeked kind is compared with
     * TokenKind.END by reference.
     */
    private static class AtEndOfInput extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            return context.getStream().peekKind() == TokenKind.END;
        }
    }

    /**
     * Also peek-only, but it compares the numeric kind of the peeked value with 2 instead of
     * comparing against a TokenKind constant.
     */
    private static class AtLineEnd extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            return context.getStream().peekKind().getKind() == 2;
        }
    }

    /**
     * Looks for an optional indent, then one kind 4 token of at most six characters that begins
     * with '#', followed directly by something isLineEnd accepts.
     */
    private static class AtxHeadingStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                // Prefix repeated in most tests: a leading indent token is skipped, but one for
                // which isKind(token, 3) holds rejects the line outright.
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (token.getKind() != 4)
                    return false;
                // Only length and the first character are checked: '###' (3 characters) passes,
                // '#######' (7) fails, and the later characters of the token are not inspected.
                if (token.getText().length() > 6 || token.getText().charAt(0) != '#')
                    return false;
                // Peeks rather than consumes; the token after the marker is left for the scope to
                // rewind past.
                if (!TokenMatcher.isLineEnd(stream.peekKind()))
                    return false;
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return true;
        }
    }

    /**
     * Accepts either a number marker (digits, then '.' or ')') or a one-character '*', '+' or '-',
     * each followed by something isLineEnd accepts; a first token of any other kind falls through
     * to the final false.
     */
    private static class OrderedListStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (token.getKind() == 3) {
                    // At most nine characters: '123456789' passes, while '1234567890' (10
                    // characters) is refused before the digit loop runs.
                    if (token.getText().length() > 9)
                        return false;
                    // Every character must be an ASCII digit, so a kind 3 token such as '1a' fails
                    // here.
                    for (int i = 0; i < token.getText().length(); i++) {
                        if (!CharacterClass.isAsciiDigit(token.getText().charAt(i)))
                            return false;
                    }
                    token = stream.next();
                    if (token.getKind() != 4)
                        return false;
                    // The delimiter token must be exactly one character, so '..' fails the length
                    // test although its first character is '.'.
                    final char delimiter = token.getText().charAt(0);
                    if (!(token.getText().length() == 1 && (delimiter == '.' || delimiter == ')')))
                        return false;
                    // Returning from inside try still runs finally, so the stream is rewound
                    // before the caller sees the result.
                    return TokenMatcher.isLineEnd(stream.peekKind());
                } else if (token.getKind() == 4) {
                    // Same single-character rule for the bullet: a token like '**' fails the
                    // length check.
                    final char marker = token.getText().charAt(0);
                    if (!(token.getText().length() == 1 && (marker == '*' || marker == '+' || marker == '-')))
                        return false;
                    return TokenMatcher.isLineEnd(stream.peekKind());
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return false;
        }
    }

    /**
     * Narrows orderedListStart: a number marker must read exactly '1', bullets skip that check,
     * and a non-indent token must follow the marker before isEnd. '1. foo' passes, '2. foo' fails
     * the text check, and a bare '1.' fails in the final loop.
     */
    private static class OrderedListStartingOne extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            // orderedListStart disposes its own scope, so the stream is back at the line start
            // when a second scope is opened here and the same tokens are read again.
            if (!orderedListStart.matches(context))
                return false;
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                // Skips one leading kind 1 token; the indent of kind 3 was already refused by
                // orderedListStart.
                if (token.getKind() == 1)
                    token = stream.next();
                if (token.getKind() == 3) {
                    // Exact text comparison, so '01' or '001' are refused even though their
                    // numeric value is one.
                    if (!"1".equals(token.getText()))
                        return false;
                    // These consume the delimiter, then the token after it. orderedListStart
                    // already required that token to satisfy isLineEnd; it is consumed only
                    // when it is not the line's end.
                    stream.next();
                    if (!TokenMatcher.isEnd(stream.peekKind()))
                        stream.next();
                } else {
                    // For a bullet, this consumes the token after the marker, which is likewise
                    // already checked, unless it is the line's end.
                    if (!TokenMatcher.isEnd(stream.peekKind()))
                        stream.next();
                }
                // Skips indent tokens after the marker; reaching isEnd first means the marker has
                // nothing after it on this line and returns false, while the first non-indent
                // token breaks out to return true.
                while (true) {
                    if (TokenMatcher.isEnd(stream.peekKind()))
                        return false;
                    token = stream.next();
                    if (!TokenMatcher.isIndentToken(token))
                        break;
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return true;
        }
    }

    /**
     * True only when the first token is an indent token whose indent is at least the current list
     * item's content indent: with a content indent of 3, an indent of 4 matches and an indent of 2
     * does not. Any other first token gives false.
     */
    private static class IndentWithinLimit extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                final Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    // Precondition: the current block must be a ListItemNode, or the cast throws
                    // ClassCastException; the cast is reached only after an indent token has been
                    // seen.
                    final ListItemNode listItem = (ListItemNode) context.getBlockState().getCurrentBlock();
                    return listItem.getContentIndent() <= ((Indentation.IndentToken) token).getIndent();
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return false;
        }
    }

    /**
     * Tests whether the line starts a sibling of the current list item: the marker must be of the
     * same family (number or bullet) and use the item's marker character, so a '-' item is not
     * continued by '*', and an item stored with ')' is not continued by '2.'.
     */
    private static class ListItemStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                // Requires the current block to be a ListItemNode; the cast comes after the indent
                // prefix, so a rejected indent returns before the block state is touched.
                final ListItemNode listItem = (ListItemNode) context.getBlockState().getCurrentBlock();

                if (token.getKind() == 3) {
                    // The family check comes before the digit checks, so a bullet item refuses a
                    // numbered line without scanning its digits.
                    if (!listItem.isOrdered())
                        return false;
                    if (token.getText().length() > 9)
                        return false;
                    for (int i = 0; i < token.getText().length(); i++) {
                        if (!CharacterClass.isAsciiDigit(token.getText().charAt(i)))
                            return false;
                    }
                    token = stream.next();
                    if (token.getKind() != 4)
                        return false;
                    final char delimiter = token.getText().charAt(0);
                    // Compared with getMarkerChar rather than with '.' or ')', so the delimiter
                    // must equal whatever character the item stored.
                    if (!(token.getText().length() == 1 && delimiter == listItem.getMarkerChar()))
                        return false;
                    return TokenMatcher.isLineEnd(stream.peekKind());

                } else if (token.getKind() == 4) {
                    // A number item refuses any line whose first token is of kind 4, before the
                    // marker character is looked at.
                    if (listItem.isOrdered())
                        return false;
                    final char marker = token.getText().charAt(0);
                    if (!(token.getText().length() == 1 && marker == listItem.getMarkerChar()))
                        return false;
                    return TokenMatcher.isLineEnd(stream.peekKind());
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return false;
        }
    }

    /**
     * Reads the context's current kind instead of the stream, so it opens no scope and moves
     * nothing; true only for kind 1.
     */
    private static class WhitespaceToken extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            return context.getCurrentKind() == 1;
        }
    }

    /**
     * Leaves the decision to the current block, which must be a ListItemNode or the cast throws;
     * no tokens are read.
     */
    private static class ParagraphContinuation extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            final ListItemNode listItem = (ListItemNode) context.getBlockState().getCurrentBlock();
            return listItem.acceptsParagraphContinuation();
        }
    }

    /**
     * Accepts an optional indent, then kind 4 tokens that all begin with the same character among
     * '-', '_' and '*', with kind 1 tokens allowed between them, whose lengths add up to at least
     * 3; any other token kind rejects.
     */
    private static class ThematicBreak extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            // Checked before any lookahead: when the tip is a CodeBlockNode the answer is false
            // and the stream is not read at all.
            if (TypeHelper.isInstance(context.getBlockState().getTip(),CodeBlockNode.class))
                return false;
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (token.getKind() != 4)
                    return false;
                final char lead = token.getText().charAt(0);
                if (!(lead == '-' || lead == '_' || lead == '*'))
                    return false;
                // Lengths are summed rather than tokens counted: a '-' token, a kind 1 token and a
                // '--' token give 1 + 2 = 3 and match, while a lone '--' gives 2 and fails the
                // final check.
                int length = token.getText().length();
                for (token = stream.next(); !TokenMatcher.isEnd(token); token = stream.next()) {
                    switch (token.getKind()) {
                        case 1:
                            continue;
                        case 4:
                            // Only the first character of each later token is compared with lead,
                            // as for the first token.
                            if (token.getText().charAt(0) != lead)
                                return false;
                            length += token.getText().length();
                            break;
                        default:
                            return false;
                    }
                }
                if (length < 3)
                    return false;
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return true;
        }
    }

    /**
     * True when the first token is an indent token with an indent of 4 or more: 3 fails, 4 passes.
     * Unlike the prefix used elsewhere, indent tokens of kind 3 are not refused here, and no block
     * state is read.
     */
    private static class IndentedCodeStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                final Token token = stream.next();
                // An empty remainder is refused before the cast to IndentToken.
                if (TokenMatcher.isEnd(token))
                    return false;
                if (!TokenMatcher.isIndentToken(token))
                    return false;
                return ((Indentation.IndentToken) token).getIndent() >= 4;
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }
    }

    /**
     * Accepts an optional indent, then a kind 4 token starting with '-' or '=', followed only by
     * kind 1 tokens up to isEnd. Only the first character of that token is tested and no minimum
     * length applies, so a single '=' token matches.
     */
    private static class SetextUnderline extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (token.getKind() != 4)
                    return false;
                final char lead = token.getText().charAt(0);
                if (!(lead == '-' || lead == '='))
                    return false;
                // Any later token other than kind 1, for example a second '-' token after a kind 1
                // token, rejects the underline.
                for (token = stream.next(); !TokenMatcher.isEnd(token); token = stream.next()) {
                    if(token.getKind() != 1)
                        return false;
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return true;
        }
    }

    /**
     * Recognises a line holding one opening or closing tag, followed only by an optional indent
     * token and the line end. A state machine over TagState walks the name, attributes and values;
     * reaching '>' clears active, and in every state a token of kind 2 or -1 returns false.
     * Example: '<', 'div', kind 1, 'class', '=', '"', 'x', '"', '>' pass through TagName,
     * BeforeAttributeName, AttributeName, BeforeAttributeValue, AttributeValueDoubleQuoted and
     * AfterAttributeValueQuoted, and end on delimiters index 1.
     */
    private static class HtmlOpenTag extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (!TokenMatcher.isText(token, "<"))
                    return false;

                // Walks the open or closing tag token by token; any invalid token rejects it.
                int state = TagState.TAG_NAME_START;
                // Runs until a state clears active; a token whose kind a state does not list
                // leaves the state unchanged, and the next pass reads another token.
                for (boolean active = true; active; ) {
                    switch (state) {
                        // First token after '<': a kind 3 name whose first character is an ASCII
                        // letter and the rest letters or digits, or a '/' that switches to the
                        // closing-tag path. A kind 1 token right after '<' rejects.
                        case TagState.TAG_NAME_START:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 1:
                                case 2:
                                case -1:
                                    return false;

                                case 3:
                                    if (!CharacterClass.isAsciiLetter(token.getText().charAt(0)))
                                        return false;
                                    for (int i = 1; i < token.getText().length(); i++) {
                                        final char ch = token.getText().charAt(i);
                                        if (!CharacterClass.isAsciiLetter(ch) && !CharacterClass.isAsciiDigit(ch))
                                            return false;
                                    }
                                    state = TagState.TAG_NAME;
                                    break;

                                case 4:
                                    if(!"/".equals(token.getText()))
                                        return false;
                                    state = TagState.END_TAG_NAME;
                                    break;
                            }
                            break;

                        // Further name pieces: letter/digit kind 3 tokens, or kind 4 tokens
                        // starting with '-', extend the name; kind 1 moves on to attributes, '>'
                        // ends the tag, and '/' expects '>' next.
                        case TagState.TAG_NAME:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 1:
                                    state = TagState.BEFORE_ATTRIBUTE_NAME;
                                    break;

                                case 3:
                                    if (hasInvalidTagNameChar(token.getText()))
                                        return false;
                                    break;

                                case 4:
                                    // Only the first character is checked, so any kind 4 token
                                    // beginning with '-' is accepted whatever follows it.
                                    if (token.getText().charAt(0) == '-')
                                        break;
                                    if (">".equals(token.getText())) {
                                        active = false;
                                        break;
                                    }
                                    if ("/".equals(token.getText())) {
                                        state = TagState.TAG_SELF_CLOSING;
                                        break;
                                    }
                                    return false;
                            }
                            break;

                        // Reached after '/', or after a kind 1 token in a closing tag; the very
                        // next token must be '>'.
                        case TagState.TAG_SELF_CLOSING:
                            token = stream.next();
                            if (!TokenMatcher.isText(token, ">"))
                                return false;

                            active = false;
                            break;

                        // After '</': name pieces as in TagName but no attributes. A kind 1 token
                        // jumps to TagSelfClosing, so after a space only '>' may follow, as in
                        // '</div >'.
                        case TagState.END_TAG_NAME:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 1:
                                    state = TagState.TAG_SELF_CLOSING;
                                    break;

                                case 3:
                                    if (hasInvalidTagNameChar(token.getText()))
                                        return false;
                                    break;

                                case 4:
                                    if (token.getText().charAt(0) == '-')
                                        break;
                                    if (">".equals(token.getText())) {
                                        active = false;
                                        break;
                                    }
                                    return false;

                            }
                            break;

                        // An attribute name starts with a kind 3 token led by an ASCII letter
                        // (rest letters or digits), or with ':' or '_'; '/' and '>' close the tag
                        // and other kind 4 tokens reject. Kind 1 is not listed, so extra kind 1
                        // tokens are skipped.
                        case TagState.BEFORE_ATTRIBUTE_NAME:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 3:
                                    state = TagState.ATTRIBUTE_NAME;
                                    // state is set before validation, but a failed check returns
                                    // at once, so the new state is used only for a valid name.
                                    if (!CharacterClass.isAsciiLetter(token.getText().charAt(0)))
                                        return false;
                                    for (int i = 1; i < token.getText().length(); i++) {
                                        final char ch = token.getText().charAt(i);
                                        if (!CharacterClass.isAsciiLetter(ch) && !CharacterClass.isAsciiDigit(ch))
                                            return false;
                                    }
                                    break;

                                case 4:
                                    switch (token.getText().charAt(0)) {
                                        case ':':
                                        case '_':
                                            state = TagState.ATTRIBUTE_NAME;
                                            break;

                                        case '/':
                                            state = TagState.TAG_SELF_CLOSING;
                                            break;

                                        case '>':
                                            active = false;
                                            break;

                                        default:
                                            return false;
                                    }
                                    break;
                            }
                            break;

                        // Continues the name with letter/digit kind 3 tokens or kind 4 tokens
                        // starting with '-', '.', ':' or '_'; '=' moves to the value, and kind 1
                        // moves to AfterAttributeName so a value may still follow after it.
                        case TagState.ATTRIBUTE_NAME:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 1:
                                    state = TagState.AFTER_ATTRIBUTE_NAME;
                                    break;

                                case 3:
                                    if (hasInvalidTagNameChar(token.getText()))
                                        return false;
                                    break;

                                case 4:
                                    switch (token.getText().charAt(0)) {
                                        case '-':
                                        case '.':
                                        case ':':
                                        case '_':
                                            break;

                                        case '=':
                                            state = TagState.BEFORE_ATTRIBUTE_VALUE;
                                            break;

                                        case '>':
                                            active = false;
                                            break;

                                        case '/':
                                            state = TagState.TAG_SELF_CLOSING;
                                            break;

                                        default:
                                            return false;
                                    }
                                    break;
                            }
                            break;

                        // After a name and a kind 1 token: '=' gives that name a value, a
                        // letter-led kind 3 token or ':' / '_' starts another attribute (leaving
                        // the previous one without a value), and '/' or '>' close the tag.
                        case TagState.AFTER_ATTRIBUTE_NAME:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 3:
                                    state = TagState.ATTRIBUTE_NAME;
                                    if (!CharacterClass.isAsciiLetter(token.getText().charAt(0)))
                                        return false;
                                    for (int i = 1; i < token.getText().length(); i++) {
                                        final char ch = token.getText().charAt(i);
                                        if (!CharacterClass.isAsciiLetter(ch) && !CharacterClass.isAsciiDigit(ch))
                                            return false;
                                    }
                                    break;

                                case 4:
                                    switch (token.getText().charAt(0)) {
                                        case '=':
                                            state = TagState.BEFORE_ATTRIBUTE_VALUE;
                                            break;

                                        case ':':
                                        case '_':
                                            state = TagState.ATTRIBUTE_NAME;
                                            break;

                                        case '/':
                                            state = TagState.TAG_SELF_CLOSING;
                                            break;

                                        case '>':
                                            active = false;
                                            break;

                                        default:
                                            return false;
                                    }
                                    break;
                            }
                            break;

                        // Kind 1 tokens are skipped; a kind 3 token starts an unquoted value; a
                        // quote token of length 1 opens a quoted value, while one of length 2 is
                        // an empty quoted value that goes straight to AfterAttributeValueQuoted.
                        // Longer quote runs, and '>', '`', '=' or '<' as first character, reject.
                        case TagState.BEFORE_ATTRIBUTE_VALUE:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 1:
                                    break;

                                case 3:
                                    state = TagState.ATTRIBUTE_VALUE_UNQUOTED;
                                    break;

                                case 4:
                                    switch (token.getText().charAt(0)) {
                                        case '"':
                                            switch (token.getText().length()) {
                                                case 1:
                                                    state = TagState.ATTRIBUTE_VALUE_DOUBLE_QUOTED;
                                                    break;

                                                case 2:
                                                    state = TagState.AFTER_ATTRIBUTE_VALUE_QUOTED;
                                                    break;

                                                default:
                                                    return false;
                                            }
                                            break;

                                        case '\'':
                                            switch (token.getText().length()) {
                                                case 1:
                                                    state = TagState.ATTRIBUTE_VALUE_SINGLE_QUOTED;
                                                    break;

                                                case 2:
                                                    state = TagState.AFTER_ATTRIBUTE_VALUE_QUOTED;
                                                    break;

                                                default:
                                                    return false;
                                            }
                                            break;

                                        case '>':
                                        case '`':
                                        case '=':
                                        case '<':
                                            return false;

                                        default:
                                            state = TagState.ATTRIBUTE_VALUE_UNQUOTED;
                                            break;
                                    }
                                    break;
                            }
                            break;

                        // Kind 3 tokens and unlisted kind 4 tokens extend the value; kind 1 ends
                        // it and returns to BeforeAttributeName, '>' ends the tag, and a quote,
                        // '`', '=' or '<' rejects.
                        case TagState.ATTRIBUTE_VALUE_UNQUOTED:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 1:
                                    state = TagState.BEFORE_ATTRIBUTE_NAME;
                                    break;

                                case 4:
                                    switch (token.getText().charAt(0)) {
                                        case '\'':
                                        case '"':
                                        case '`':
                                        case '=':
                                        case '<':
                                            return false;

                                        case '>':
                                            active = false;
                                            break;
                                    }
                                    break;
                            }
                            break;

                        // Every token of a kind other than 2 and -1 stays inside the value until a
                        // kind 4 token of exactly one quote closes it; a longer run starting with
                        // the quote, or a kind 3 token equal to the quote, rejects.
                        case TagState.ATTRIBUTE_VALUE_SINGLE_QUOTED:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 3:
                                    if("'".equals(token.getText()))
                                        return false;
                                    break;

                                case 4:
                                    switch (token.getText().charAt(0)) {
                                        case '\'':
                                            if (token.getText().length() > 1)
                                                return false;
                                            state = TagState.AFTER_ATTRIBUTE_VALUE_QUOTED;
                                            break;
                                    }
                                    break;
                            }
                            break;

                        // Same rules as the single-quoted state, with '"' as the closing
                        // character.
                        case TagState.ATTRIBUTE_VALUE_DOUBLE_QUOTED:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                    return false;

                                case 3:
                                    if("\"".equals(token.getText()))
                                        return false;
                                    break;

                                case 4:
                                    switch (token.getText().charAt(0)) {
                                        case '"':
                                            if (token.getText().length() > 1)
                                                return false;
                                            state = TagState.AFTER_ATTRIBUTE_VALUE_QUOTED;
                                            break;
                                    }
                                    break;
                            }
                            break;

                        // Right after the closing quote only a kind 1 token, '/' or '>' may come;
                        // a kind 3 token glued to the quote, as in 'a="x"b', rejects.
                        case TagState.AFTER_ATTRIBUTE_VALUE_QUOTED:
                            token = stream.next();
                            switch (token.getKind()) {
                                case 2:
                                case -1:
                                case 3:
                                    return false;

                                case 1:
                                    state = TagState.BEFORE_ATTRIBUTE_NAME;
                                    break;

                                case 4:
                                    switch (delimiters.indexOf(token.getText())) {
                                        case 0:
                                            state = TagState.TAG_SELF_CLOSING;
                                            break;

                                        case 1:
                                            active = false;
                                            break;

                                        default:
                                            return false;
                                    }
                                    break;
                            }
                            break;
                    }
                }

                // After the tag only an optional indent token and then something isLineEnd accepts
                // may appear, so text after '>' on the same line gives false.
                token = stream.next();
                if (TokenMatcher.isIndentToken(token))
                    token = stream.next();
                return TokenMatcher.isLineEnd(token);
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }

        /**
         * Returns true at the first character that is neither an ASCII letter nor an ASCII digit;
         * an empty string gives false.
         */
        private boolean hasInvalidTagNameChar(String text) {
            for (int i = 0; i < text.length(); i++) {
                final char ch = text.charAt(i);
                if (!CharacterClass.isAsciiLetter(ch) && !CharacterClass.isAsciiDigit(ch))
                    return true;
            }
            return false;
        }

        /**
         * Integer constants for the tag states, registered with EnumBase under readable names;
         * matches keeps the current state in a plain int and switches on these values.
         */
        private static final class TagState extends EnumBase {
            public static final int TAG_NAME_START = 0;
            public static final int TAG_NAME = 1;
            public static final int TAG_SELF_CLOSING = 2;
            public static final int END_TAG_NAME = 3;
            public static final int BEFORE_ATTRIBUTE_NAME = 4;
            public static final int ATTRIBUTE_NAME = 5;
            public static final int AFTER_ATTRIBUTE_NAME = 6;
            public static final int BEFORE_ATTRIBUTE_VALUE = 7;
            public static final int ATTRIBUTE_VALUE_UNQUOTED = 8;
            public static final int AFTER_ATTRIBUTE_VALUE_QUOTED = 9;
            public static final int ATTRIBUTE_VALUE_DOUBLE_QUOTED = 10;
            public static final int ATTRIBUTE_VALUE_SINGLE_QUOTED = 11;

            static {
                EnumBase.register(new EnumBase.SimpleEnum(TagState.class, Integer.class) {
                    {
                        addConstant("TagNameStart", 0L);
                        addConstant("TagName", 1L);
                        addConstant("TagSelfClosing", 2L);
                        addConstant("EndTagName", 3L);
                        addConstant("BeforeAttributeName", 4L);
                        addConstant("AttributeName", 5L);
                        addConstant("AfterAttributeName", 6L);
                        addConstant("BeforeAttributeValue", 7L);
                        addConstant("AttributeValueUnquoted", 8L);
                        addConstant("AfterAttributeValueQuoted", 9L);
                        addConstant("AttributeValueDoubleQuoted", 10L);
                        addConstant("AttributeValueSingleQuoted", 11L);
                    }
                });
            }
        }

    }
    

    /**
     * Accepts '<' or '</' followed by a kind 3 token naming one of the listed elements, compared
     * with StringHelper.equalsIgnoreCase, then a line end, '>' or '/' plus '>'. So '<DIV>', '</p>'
     * and '<hr/>' match, while a name outside the list falls through to false.
     */
    private static class HtmlBlockStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (!TokenMatcher.isText(token, "<"))
                    return false;
                token = stream.next();
                // The slash is optional and consumed only when present, so opening and closing
                // forms share one name check.
                if (TokenMatcher.isText(token, "/"))
                    token = stream.next();
                if (token.getKind() != 3)
                    return false;
                if (StringHelper.equalsIgnoreCase(token.getText(),"address",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"article",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"aside",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"base",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"basefont",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"blockquote",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"body",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"caption",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"center",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"col",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"colgroup",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"dd",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"details",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"dialog",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"dir",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"div",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"dl",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"dt",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"fieldset",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"figcaption",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"figure",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"footer",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"form",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"frame",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"frameset",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"h1",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"h2",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"h3",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"h4",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"h5",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"h6",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"head",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"header",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"hr",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"html",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"iframe",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"legend",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"li",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"link",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"main",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"menu",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"menuitem",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"nav",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"noframes",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"ol",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"optgroup",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"option",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"p",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"param",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"section",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"source",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"summary",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"table",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"tbody",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"td",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"tfoot",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"th",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"thead",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"title",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"tr",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"track",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"ul",(short) 5)) {
                    // The token after the name decides: isLineEnd or '>' accepts at once, '/'
                    // accepts only when the next token is '>', a token not of kind 4 rejects, and
                    // any other kind 4 token rejects.
                    final Token tail = stream.next();
                    if (TokenMatcher.isLineEnd(tail))
                        return true;
                    if (tail.getKind() != 4)
                        return false;
                    if (">".equals(tail.getText()))
                        return true;
                    if(!"/".equals(tail.getText()))
                        return false;
                    return TokenMatcher.isText(stream.next(), ">");
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            // Reached for a kind 3 name that is not in the list; finally has already rewound the
            // stream.
            return false;
        }
    }

    /**
     * Requires the exact sequence '<', '!', '[', a kind 3 token equal to 'CDATA' ignoring case,
     * and '['; nothing after the second '[' is read.
     */
    private static class CdataStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (!TokenMatcher.isText(token, "<"))
                    return false;
                if (!TokenMatcher.isText(stream.next(), "!"))
                    return false;
                if (!TokenMatcher.isText(stream.next(), "["))
                    return false;
                token = stream.next();
                if (token.getKind() != 3)
                    return false;
                if(!StringHelper.equalsIgnoreCase(token.getText(),"CDATA",(short) 5))
                    return false;
                return TokenMatcher.isText(stream.next(), "[");
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }
    }

    /**
     * Requires '<', '!' and then a kind 3 token whose first character is an ASCII capital: a kind
     * 3 token 'DOCTYPE' there matches, 'doctype' does not. The rest of the line is not read.
     */
    private static class DeclarationStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (!TokenMatcher.isText(token, "<"))
                    return false;
                if (!TokenMatcher.isText(stream.next(), "!"))
                    return false;
                token = stream.next();
                if (token.getKind() != 3)
                    return false;
                // Only the first character is tested, against 'A'..'Z'; charAt(0) relies on the
                // kind 3 token having text.
                if(!BlockStart.isAsciiUpperCase(token.getText().charAt(0)))
                    return false;
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return true;
        }
    }

    /**
     * Checks only the two tokens '<' and '?' after the optional indent; whatever follows them is
     * ignored.
     */
    private static class ProcessingInstructionStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (!TokenMatcher.isText(token, "<"))
                    return false;
                return TokenMatcher.isText(stream.next(), "?");
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }
    }

    /**
     * Matches '<', '!' and then a token whose text isText compares equal to '--'; the rest of the
     * line is not read.
     */
    private static class CommentStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (!TokenMatcher.isText(token, "<"))
                    return false;
                if (!TokenMatcher.isText(stream.next(), "!"))
                    return false;
                return TokenMatcher.isText(stream.next(), "--");
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }
    }

    /**
     * Matches '<' followed by a kind 3 token 'script', 'pre' or 'style' ignoring case, then either
     * a line end or '>'; any other next token rejects. '</pre>' fails here because the token after
     * '<' is '/' rather than a kind 3 name.
     */
    private static class HtmlRawTagStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (!TokenMatcher.isText(token, "<"))
                    return false;
                token = stream.next();
                if (token.getKind() != 3)
                    return false;
                if(!(StringHelper.equalsIgnoreCase(token.getText(),"script",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"pre",(short) 5)||
                        StringHelper.equalsIgnoreCase(token.getText(),"style",(short) 5)))
                    return false;
                token = stream.next();
                if (TokenMatcher.isLineEnd(token))
                    return true;
                return TokenMatcher.isText(token, ">");
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }
    }

    /**
     * Accepts an optional indent, then a kind 4 token at least three characters long whose first
     * character is '`' or '~'; '```' passes and '``' fails the length check. A tilde fence skips
     * the scan below.
     */
    private static class CodeFenceStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (token.getKind() != 4)
                    return false;
                final char lead = token.getText().charAt(0);
                if (!(lead == '`' || lead == '~'))
                    return false;
                if(token.getText().length() < 3)
                    return false;
                if (lead == '`') {
                    token = stream.next();
                    // Walks the rest of the line to isEnd; any kind 4 token beginning with '`'
                    // rejects a backtick fence.
                    while (!TokenMatcher.isEnd(token)) {
                        if (token.getKind() == 4 && token.getText().charAt(0) == '`')
                            return false;

                        token = stream.next();
                    }
                }
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return true;
        }
    }

    /**
     * Only the first non-indent token is tested, with isChar against '>'; nothing after it
     * matters.
     */
    private static class BlockquoteStart extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                return TokenMatcher.isChar(token, '>');
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }
    }

    /**
     * Closes the fence stored in the block state: the first character must equal its fence
     * character and the run must be at least its fence length, so a fence opened with '````' (4)
     * is not closed by '```' (3) but is closed by '`````' (5).
     */
    private static class CodeFenceEnd extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                Token token = stream.next();
                if (TokenMatcher.isIndentToken(token)) {
                    if (TokenMatcher.isKind(token, 3))
                        return false;
                    token = stream.next();
                }
                if (token.getKind() != 4)
                    return false;
                // Precondition: getCurrentFence must return a FenceNode, or the cast throws; it is
                // read only after a kind 4 token has been found.
                final FenceNode fence = (FenceNode) context.getBlockState().getCurrentFence();
                if(token.getText().charAt(0) != fence.getFenceChar())
                    return false;
                if(token.getText().length() < fence.getFenceLength())
                    return false;
                // only whitespace may follow the closing fence
                do {
                    // Each pass peeks for the end before consuming, so reaching the end returns
                    // true, and the first consumed token not of kind 1 ends the loop and returns
                    // false.
                    if (TokenMatcher.isEnd(stream.peekKind()))
                        return true;
                } while (stream.next().getKind() == 1);
                return false;
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }
    }

    /**
     * Returns true only when every open block is a blockquote, list item or list node, the entry
     * at end() holds a DocumentNode, and the line starts none of the listed block kinds; any other
     * open block gives false.
     */
    private static class ParagraphInterrupt extends BlockStart {
        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final NodeList<Node> blockStack = context.getBlockState().getOpenBlocks();
                // first() to end() is walked as a half-open range, so the entry at end() is not
                // visited here and is checked separately below.
                for (NodeListEntry<Node> it = blockStack.first(); it != blockStack.end(); it = it.next()) {
                    final Node currentNode = it.getValue();
                    if(!(TypeHelper.isInstance(currentNode,BlockquoteNode.class) || TypeHelper.isInstance(currentNode,ListItemNode.class) || TypeHelper.isInstance(currentNode,ListNode.class)))
                        return false;
                }
                if(!TypeHelper.isInstance(blockStack.end().getValue(),DocumentNode.class))
                    return false;
                // The combined test runs against the same context; its parts either only peek or
                // rewind their own scope, so the stream stays at the line start. Because
                // blankLine, atLineEnd and atEndOfInput are in the chain, a blank or finished line
                // also gives false.
                if(atLineEnd.or(atEndOfInput).or(blankLine).or(atxHeadingStart).or(thematicBreakStart).or(blockquoteStart).or(htmlRawTagStart).or(commentStart).or(processingInstructionStart).or(declarationStart).or(cdataStart).or(htmlBlockStart).or(orderedListStart).or(codeFenceStart).matches(context))
                    return false;
                return true;
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
        }
    }

    /**
     * Reads two runs of tokens: it counts cells up to the first isEnd, then reads past it and
     * checks that the run up to the next isEnd is a delimiter row with the same count, at least
     * one token starting with '-' and at least one '|' or ':'. The scope rewinds over both runs.
     */
    private static class TableDelimiterRow extends BlockStart {
        /**
         * States used by both loops; in the second loop BeforeHyphen means a ':' has just opened a
         * cell, AfterHyphen follows a dash token, and AfterAlign follows a trailing ':' or kind 1
         * token.
         */
        private static final class TableState extends EnumBase {
            public static final int BEFORE_TABLE = 0;
            public static final int BEFORE_HYPHEN_OR_ALIGN = 1;
            public static final int BEFORE_HYPHEN = 2;
            public static final int AFTER_HYPHEN = 3;
            public static final int AFTER_ALIGN = 4;

            static {
                EnumBase.register(new EnumBase.SimpleEnum(TableState.class, Integer.class) {
                    {
                        addConstant("BeforeTable", 0L);
                        addConstant("BeforeHyphenOrAlign", 1L);
                        addConstant("BeforeHyphen", 2L);
                        addConstant("AfterHyphen", 3L);
                        addConstant("AfterAlign", 4L);
                    }
                });
            }
        }

        @Override
        public boolean matches(ParseContext context) {
            Disposable stackScope = new BlockScope(context);
            try {
                final TokenStream stream = context.getStream();
                // Reading starts at the current position; no indent prefix is skipped in this
                // test.
                Token token = stream.next();

                // count the cells of the header line
                int state = TableState.BEFORE_TABLE;
                int columns = 0;
                // Cell counting: the first kind 3 or 4 token counts a cell, then each '|' moves to
                // BeforeHyphen, where the next kind 3 token, or kind 4 token, counts another. 'a',
                // '|', 'b' give 2; a leading '|' counts the first cell itself, so '|', 'a', '|',
                // 'b', '|' also give 2. Kind 1 tokens are ignored, and a trailing '|' adds
                // nothing.
                for (; !TokenMatcher.isEnd(token); token = stream.next()) {
                    switch(state) {
                        case TableState.BEFORE_TABLE:
                            switch(token.getKind()) {
                                case 3:
                                case 4:
                                    ++ columns;
                                    state = TableState.BEFORE_HYPHEN_OR_ALIGN;
                                    break;
                            }
                            break;

                        case TableState.BEFORE_HYPHEN_OR_ALIGN:
                            if(TokenMatcher.isChar(token, '|'))
                                state = TableState.BEFORE_HYPHEN;
                            break;

                        case TableState.BEFORE_HYPHEN:
                            switch(token.getKind()) {
                                case 3:
                                    state = TableState.BEFORE_HYPHEN_OR_ALIGN;
                                    ++ columns;
                                    break;

                                case 4:
                                    ++ columns;
                                    // A '|' straight after another '|' counts an empty cell and
                                    // stays in BeforeHyphen.
                                    if(token.getText().charAt(0) != '|')
                                        state = TableState.BEFORE_HYPHEN_OR_ALIGN;
                                    break;

                            }
                            break;
                    }
                }

                // the following line must be a delimiter row with as many cells
                int delimitedColumns = 0;
                boolean sawAlignmentSupport = false;
                boolean sawColumnSupport = false;
                state = TableState.BEFORE_TABLE;
                // The isEnd token that stopped the first loop was already consumed by next(), so
                // this reads the first token after it.
                token = stream.next();
                // Delimiter example: '-', '|', '-' counts 2 cells (one per dash token) and sets
                // both flags; a lone '---' counts 1 but never sees '|' or ':', so
                // sawAlignmentSupport stays false and the row is refused; ':' then '-' counts the
                // cell at the ':'.
                for (; !TokenMatcher.isEnd(token); token = stream.next()) {
                    switch(state) {
                        case TableState.BEFORE_TABLE:
                            switch(token.getKind()) {
                                case 3:
                                    return false;

                                case 4:
                                    // A leading '|' sets the flag but counts no cell, so '|', '-',
                                    // '|', '-', '|' gives 2, the same as '-', '|', '-'.
                                    if("|".equals(token.getText())) {
                                        sawAlignmentSupport = true;
                                        state = TableState.BEFORE_HYPHEN_OR_ALIGN;
                                    }
                                    else if(":".equals(token.getText())) {
                                        sawAlignmentSupport = true;
                                        state = TableState.BEFORE_HYPHEN;
                                        ++ delimitedColumns;
                                    }
                                    else if(token.getText().charAt(0) == '-') {
                                        state = TableState.AFTER_HYPHEN;
                                        ++ delimitedColumns;
                                        sawColumnSupport = true;
                                    }
                                    else
                                        return false;
                                    break;

                            }
                            break;

                        case TableState.BEFORE_HYPHEN_OR_ALIGN:
                            switch(token.getKind()) {
                                case 3:
                                    return false;

                                case 4:
                                    if(":".equals(token.getText())) {
                                        sawAlignmentSupport = true;
                                        state = TableState.BEFORE_HYPHEN;
                                        ++ delimitedColumns;
                                    }
                                    else if(token.getText().charAt(0) == '-') {
                                        state = TableState.AFTER_HYPHEN;
                                        ++ delimitedColumns;
                                        sawColumnSupport = true;
                                    }
                                    else
                                        return false;
                                    break;

                            }
                            break;

                        // A ':' that opens a cell must be followed directly by a token isChar
                        // reports as '-'; a kind 1 token or anything else here rejects.
                        case TableState.BEFORE_HYPHEN:
                            if(TokenMatcher.isChar(token, '-')) {
                                state = TableState.AFTER_HYPHEN;
                                sawColumnSupport = true;
                                break;
                            }
                            else
                                return false;

                        // After a dash token: a kind 1 token or ':' ends the cell content, '|'
                        // starts the next cell, and another dash token or any other kind 4 token
                        // rejects.
                        case TableState.AFTER_HYPHEN:
                            switch(token.getKind()) {
                                case 1:
                                    state = TableState.AFTER_ALIGN;
                                    break;

                                case 3:
                                    return false;

                                case 4:
                                    if(":".equals(token.getText())) {
                                        sawAlignmentSupport = true;
                                        state = TableState.AFTER_ALIGN;
                                    }
                                    else if(token.getText().charAt(0) == '|') {
                                        sawAlignmentSupport = true;
                                        state = TableState.BEFORE_HYPHEN_OR_ALIGN;
                                    }
                                    else
                                        return false;
                                    break;
                            }
                            break;

                        // Only '|' may follow a trailing ':' or kind 1 token; further kind 1
                        // tokens fall through the switch and are skipped.
                        case TableState.AFTER_ALIGN:
                            switch(token.getKind()) {
                                case 3:
                                    return false;

                                case 4:
                                    if(token.getText().charAt(0) == '|') {
                                        sawAlignmentSupport = true;
                                        state = TableState.BEFORE_HYPHEN_OR_ALIGN;
                                    }
                                    else
                                        return false;
                                    break;
                            }
                            break;
                    }
                }
                // All three must hold: equal cell counts (2 header cells against 3 delimiter cells
                // fails), at least one dash token, and at least one '|' or ':'.
                if(delimitedColumns != columns || !sawColumnSupport || !sawAlignmentSupport)
                    return false;
            } finally {
                if (stackScope != null) {
                    stackScope.dispose();
                }
            }
            return true;
        }
    }
}
