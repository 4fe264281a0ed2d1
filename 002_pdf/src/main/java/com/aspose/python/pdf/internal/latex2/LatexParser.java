/*
 * Converts LaTeX source into a list of document elements, reading a file or stream in batches of
 * paragraphs that end at a "\n \n" break. Each batch fills the shared TokenStream, and each token
 * passes through processSegment, which uses processText for group braces, accumulate and
 * flushBuffer for math spans cut across tokens, and convertText with convertToken to pick a
 * handler and append the elements it makes. Handlers come from packages loaded into two maps, and
 * command names reach the keyword trie only through initCommands. Mutable flags (group, comment,
 * math, text-only, emit-text) and the math buffer are shared by these methods and by handlers that
 * call back into the parser. Font setters work only before parse, and an abort from the progress
 * callback ends parsing and blocks any later parse call on the same instance.
 */
package com.aspose.python.pdf.internal.latex2;

import com.aspose.python.pdf.internal.latexcommon.ParseEvent;
import com.aspose.python.pdf.internal.latexcommon.ParseListener;
import com.aspose.python.pdf.internal.latexcommon.ProgressCallback;
import com.aspose.python.pdf.internal.latexcommon.SymbolTrie;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.formatting.Formatter2;
import com.aspose.python.pdf.internal.packages.PackageDefinition;
import com.aspose.python.pdf.internal.packages.PackageLoader;
import com.aspose.python.pdf.internal.packages.Translator;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.Converter;
import com.aspose.python.pdf.internal.converters.ConverterChain;
import com.aspose.python.pdf.internal.mathbuilder.MathBuilder;
import com.aspose.python.pdf.internal.parser.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout16.DocumentComposer;
import com.aspose.python.pdf.internal.parsecontext.ParseContext;
import com.aspose.python.pdf.internal.listformats.EnumerateLabelHandler;
import com.aspose.python.pdf.internal.listformats.ItemizeLabelHandler;
import com.aspose.python.pdf.internal.math.MathContext;
import com.aspose.python.pdf.internal.math.MathSettings;
import com.aspose.python.pdf.internal.latex4.CommandHandler;
import com.aspose.python.pdf.internal.imaging.internal.automation.ContentHandler;
import com.aspose.python.pdf.internal.latex4.GroupHandler;
import com.aspose.python.pdf.internal.latex4.LatexCommand;
import com.aspose.python.pdf.internal.latex4.TextHandler;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.FileParameter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parse.LatexReader;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LatexParser implements Parser {
    /**
     * Holds the part of each token consumed by an executed handler, appended in convertToken; the
     * constructor replaces it with a fresh list.
     */
    List<String> lines = new LinkedList<>();
    /**
     * Itemize and enumerate label handlers, in that order, handed to the dispatcher that
     * post-processes elements built while emitText is on.
     */
    private final Converter[] converters = new Converter[2];
    /**
     * Current token stream; parse resets it for every batch of paragraphs, readGroupTokens pulls
     * extra tokens from it, and expandTokens swaps it out and back.
     */
    private TokenStream tokens = new TokenStream();
    private DateTime encoding = DateTime.DEFAULT;
    private final PackageLoader definitions;
    /**
     * Command name to handler; the names are copied into the keywords trie by initCommands so
     * findNodeHandler can match the longest registered prefix.
     */
    private final Map<String, LatexCommand> commandHandlers = new HashMap<>();
    private final SymbolTrie keywords = new SymbolTrie();
    /**
     * Translators looked up by command name in translate and translateSymbol; filled by packages
     * and by registerHandler.
     */
    private final Map<String, Translator> groupHandlers = new HashMap<>();
    /**
     * Text-mode replacements for quote and dash runs; quoteTrie holds the same keys so
     * splitLigatures can walk them one character at a time.
     */
    private static final Map<String, String> quoteSymbols = new HashMap<>();
    /**
     * Math-mode replacements; mathQuoteTrie mirrors these keys, and there are no dash entries, so
     * "--" stays plain text in math.
     */
    private static final Map<String, String> mathSymbols = new HashMap<>();
    private static final SymbolTrie quoteTrie = new SymbolTrie();
    private static final SymbolTrie mathQuoteTrie = new SymbolTrie();
    private final List<Element2> outputElements = new LinkedList<>();
    private final Composable context;
    /**
     * Opened by openReader only when no usable input stream was set; it stays open until
     * releaseTempStream is called.
     */
    private Stream tempStream;
    private String filePath;
    /**
     * Collects a math span that is split over several tokens until LatexUtils.isMathMode accepts
     * the whole buffer; flushBuffer then hands it on and clears it.
     */
    private final StringBuilder buffer = new StringBuilder();
    private final ConverterChain dispatcher;
    private final MathContext mathContext;
    private MathBuilder mathBuilder;
    private final CommandHandler unknownCommand;
    /**
     * Turns true on enterGroup and false only when exitGroup brings the composer's group depth
     * back to zero.
     */
    private boolean inGroup;
    /**
     * While true, convertToken runs no handler except one whose token plus text starts with
     * "\end{comment}".
     */
    private boolean inComment;
    /**
     * Set once parse begins and never cleared, so the font setters throw for the rest of this
     * instance's life.
     */
    private boolean parsingStarted;
    private boolean emitText;
    private boolean mathMode;
    private boolean keepSpaces;
    private ProgressCallback callback;
    private ParseListener eventListener;
    /**
     * Set by onProgress when the callback answers Abort; parse and readParagraphs stop at their
     * next check, and parse refuses to run again.
     */
    private boolean aborted;
    /**
     * One-shot flag: the next enterGroup skips the depth increment and then clears it.
     */
    private boolean suppressGroup = false;
    private String lineSeparator;
    /**
     * Handler for plain text, returned by findNodeHandler for tokens that are neither commands nor
     * math.
     */
    private LatexCommand plainTextHandler = null;

    static {
        // A run is replaced only if the whole run walked in the trie is a key, so "---" becomes
        // \textemdash while "--" followed by another character becomes \textendash.
        quoteSymbols.put("'", "\\textquoteright");
        quoteSymbols.put("`", "\\textquoteleft");
        quoteSymbols.put("\"", "\\textquotedblright");
        quoteSymbols.put("''", "\\textquotedblright");
        quoteSymbols.put("``", "\\textquotedblleft");
        quoteSymbols.put("--", "\\textendash");
        quoteSymbols.put("---", "\\textemdash");

        // In math an apostrophe becomes a prime superscript, so "f'" turns into "f{}^{\prime}".
        mathSymbols.put("'", "{}^{\\prime}");
        mathSymbols.put("`", "\\textquoteleft");
        mathSymbols.put("\"", "\\textquotedblright");
        mathSymbols.put("``", "\\textquotedblleft");

        // The tries are built from the key sets so every key's prefix path exists, for example "`"
        // and "``" share one branch.
        quoteTrie.addAll(quoteSymbols.keySet());
        mathQuoteTrie.addAll(mathSymbols.keySet());
    }

    /**
     * Initializes a new instance of the {@link LatexParser} class.
     */
    public LatexParser() {
        // With no path, parse has to read from the stream given through setInputStream.
        this(null);
    }

    /**
     * Initializes a new instance of the {@link LatexParser} class.
     *
     * @param filePath The file path to parse
     */
    public LatexParser(String filePath) {
        lines = new LinkedList<>();
        if (filePath != null) {
            // Kept as a full name so getBaseDirectory can cut it at the last directory separator.
            this.filePath = new FileParameter(filePath).getFullName();
        }

        lineSeparator = StringHelper.EMPTY;

        // The composer is created first because the package loader, the handlers and the label
        // converters all take it.
        context = new DocumentComposer(this);
        definitions = new PackageLoader(this, context);
        // The "basic" package must fill the handler maps before initCommands copies the command
        // names into the trie; in the other order the trie would stay empty and every command
        // would fall to the unknown handler.
        definitions.load("basic", null).registerHandlers(commandHandlers, groupHandlers);

        initCommands();

        plainTextHandler = new TextHandler(this, context);
        unknownCommand = new CommandHandler(this, context);

        // The casts hold because the context was just created as a DocumentComposer.
        converters[0] = new ItemizeLabelHandler((DocumentComposer) context);
        converters[1] = new EnumerateLabelHandler((DocumentComposer) context);
        dispatcher = new ConverterChain(this, converters);

        mathContext = new MathContext(this, context, new MathSettings());
        mathBuilder = new MathBuilder(context);
    }

    /*
     * Gets the formatter.
     */
    public Formatter2 getFormatter() {
        // The formatter lives in a shared registry, so a formatter set through registerFormatter
        // is seen by every parser using that registry.
        return FormatterRegistry.getInstance().getFormatter();
    }

    /**
     * Gets the math font.
     */
    public final String getMathFont() {
        return context.getMathFontName();
    }

    /**
     * Gets the text font.
     */
    public final String getTextFont() {
        return context.getTextFontName();
    }

    public Composable getContext() {
        return context;
    }

    /**
     * Gets a value indicating whether this instance is in the group.
     */
    public boolean isInGroup() {
        return inGroup;
    }

    /*
     * Finds the define end.
     */
    private int findDelimiterEnd(String str, LatexUtils.DelimiterPair deliminator, byte[] nested) {
        // Walks the string while updating nested[0], which carries the depth across calls: with
        // distinct open and close characters, open adds one and close subtracts one, while with
        // identical characters any close sets the depth to zero. It returns the index where the
        // depth first reaches zero, or -1. Example: depth 1 and "a{b}c}d" give depth 2 at index 1,
        // 1 at index 3 and 0 at index 5, so 5 is returned.
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (deliminator.getOpen() != deliminator.getClose()) {
                if (ch == deliminator.getOpen()) {
                    nested[0]++;
                } else if (ch == deliminator.getClose()) {
                    nested[0]--;
                }
            } else {
                if (ch == deliminator.getClose()) {
                    nested[0] = 0;
                }
            }
            if (nested[0] == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads {...} (nested if necessary) groups of tokens. Strip out
     * commonly recognized deliminating pairs.
     */
    public List<String> readGroupTokens(String[] ptext, LatexUtils.DelimiterPair deliminator) {
        // ptext[0] is both input and output: the consumed argument is cut off the front and the
        // rest is left for the caller. An empty result means an optional argument was absent, the
        // stream ran out, or a dollar span stayed unclosed.
        List<String> tokens = new LinkedList<>();

        ptext[0] = StringHelper.trimStart(ptext[0]);

        if (deliminator != null) {
            // deliminator is provided and no grouping deliminator
            if (!ptext[0].isEmpty() && ptext[0].charAt(0) != deliminator.getOpen()) {
                // check if the deliminators are not curly braces
                if (deliminator.getOpen() == '[' || deliminator.getOpen() == '(') {
                    return tokens;
                }

                // if you are just checking for single char, use this
                tokens.add(ptext[0].substring(0, 1));
                ptext[0] = ptext[0].substring(1);
                return tokens;
            }

            // An empty text means the argument starts in the next token, so one token is pulled
            // from the stream and its leading group becomes the argument.
            if (ptext[0].isEmpty()) {
                String token = this.tokens.next();

                if (StringHelper.isNullOrEmpty(token)) {
                    // no more tokens?
                    tokens.clear();
                    return tokens;
                }

                String group = StringUtils.extractGroup(token);
                if (!group.isEmpty()) {
                    tokens.add(group);
                }

                ptext[0] = StringHelper.trimStart(token.substring(group.length()));

                return tokens;
            }
        }

        // Without a given pair, the pair is detected at position 0; if none is found, one
        // character is returned as the token.
        LatexUtils.DelimiterPair delims = (deliminator != null) ?
                deliminator : StringUtils.findDelimiterPair(ptext[0], 0);

        // looking for the checking of the one character?
        // in case of it, return the token
        if (delims == null) {
            if (!ptext[0].isEmpty()) {
                tokens.add(ptext[0].substring(0, 1));
                ptext[0] = ptext[0].substring(1);
            }
            return tokens;
        }

        // skipping the first {
        int start = 1;
        // The opening delimiter is dropped here, and nesting starts at 1 to account for it.
        ptext[0] = ptext[0].substring(start);

        byte[] nested = new byte[]{1};
        int endIndex = findDelimiterEnd(ptext[0], delims, nested);

        // A close found in this chunk ends the argument. Example: "{ab}cd" gives the token "ab"
        // and leaves "cd" in ptext[0].
        if (nested[0] == 0) {
            // find the end occurrences in the current chunk of text
            String text = ptext[0].substring(0, endIndex);
            tokens.add(text);
            ptext[0] = ptext[0].substring(endIndex + 1);
            return tokens;
        }

        // The close is missing, so the partial content is kept and later tokens are joined until
        // the depth reaches zero.
        if (!ptext[0].isEmpty())
            tokens.add(ptext[0]);

        // Each token pulled here is removed from the stream so parse does not process it again;
        // running out before the close discards everything gathered.
        while (true) {
            String newToken = this.tokens.next();
            if (StringHelper.isNullOrEmpty(newToken)) {
                // end of tokens stream reached
                // but correct closing delimiter not found
                // clearing tokens
                tokens.clear();
                break;
            }

            // the nesting level carries over from the previous chunks
            endIndex = findDelimiterEnd(newToken, delims, nested);
            if (nested[0] != 0) {
                // we have not reached the end yet, push token and continue
                tokens.add(newToken);
                this.tokens.removeCurrent();
            } else {
                // find the end occurrences in the current chunk of text
                String text = newToken.substring(0, endIndex);
                if (!text.isEmpty())
                    tokens.add(text);
                ptext[0] = newToken.substring(endIndex + 1);
                this.tokens.removeCurrent();
                break;
            }
        }

        // Joins tokens that make up one $...$ or $$...$$ span split across chunks, without
        // separators; text-only mode skips this. Example: if isMathMode rejects each piece, ["$a",
        // "b", "$ c"] becomes ["$ab$", " c"]: the opening piece sets mode 1, "b" is appended to
        // it, and the closing "$" is moved onto it.
        int mode = 0;
        String tag = "";

        for (int i = 0; i < tokens.size() && !isTextOnly(); i++) {
            String t = tokens.get(i);

            if (!LatexUtils.isMathMode(t)) {
                if (tag.isEmpty()) {
                    if (t.startsWith("$$"))
                        tag = "$$";
                    else if (t.startsWith("$"))
                        tag = "$";
                }

                if (!tag.isEmpty()) {
                    if (t.startsWith(tag) && mode == 0) {
                        mode++;
                        continue;
                    } else if (mode <= 0) {
                        continue;
                    } else {
                        if (t.startsWith(tag)) {
                            // The closing tag moves onto the previous token; what follows it in
                            // this token stays as its own token, and i is stepped back so the next
                            // pass sees that same index again.
                            tokens.set(i - 1, tokens.get(i - 1) + tag);
                            String token = tokens.get(i).substring(tag.length());
                            if (!token.isEmpty()) {
                                tokens.set(i--, token);
                            } else {
                                tokens.remove(i--);
                            }
                            mode--;
                            tag = "";
                        } else {
                            tokens.set(i - 1, tokens.get(i - 1) + tokens.get(i));
                            tokens.remove(i--);
                        }
                    }
                }
            }
        }

        // A span still open at the end invalidates the whole argument.
        if (mode > 0)
            tokens.clear();

        return tokens;
    }

    /**
     * Reads the tokens.
     */
    public List<String> readTokens(String[] ptext) {
        return readGroupTokens(ptext, null);
    }

    /**
     * Parses Latex document placed to the input stream.
     *
     * @return Resulting document as a collection of elements
     * @throws IOException Input-Output error occurred
     */
    public final Collection<Element2> parse() throws IOException {
        // The abort flag is never reset, so a fresh parser is needed after an abort.
        if (aborted)
            throw new CharacterException("Parsing was aborted by user's callback mechanism. Please recreate parser");

        LatexUtils.setAxisMode(LatexUtils.CoordinateSystem.Screen);
        String text = null;
        // The reader uses the set stream if it has content, otherwise it opens the file path.
        LatexReader reader = openReader(filePath, getInputStream());

        parsingStarted = true;
        String token = null;

        // Leftover text after a paragraph break comes back through paragraphsCarry and starts the
        // next batch; an empty batch means input ended.
        do {
            String[] paragraphsCarry = new String[]{text};
            List<String> paragraphs = readParagraphs(reader, paragraphsCarry);
            text = paragraphsCarry[0];
            if (paragraphs.isEmpty())
                break;

            tokens.reset(paragraphs);

            // tokens.size() is read again on every pass because readGroupTokens may remove tokens
            // from the stream during processing.
            for (int i = 0; i < tokens.size(); i++) {
                token = tokens.next();

                if (StringHelper.isNullOrEmpty(token))
                    token = "";
                else
                    token = processSegment(token);
            }
        } while (!token.startsWith("\\end{document}") && !aborted);

        // Runs even after an abort, so elements built so far are still wrapped and returned.
        finishDocument();
        return outputElements;
    }

    /**
     * Reads the next paragraphs from the reader.
     */
    private List<String> readParagraphs(LatexReader reader, String[] carry) {
        // Gathers chunks into paragraphs until a chunk holds a "\n \n" break, contains
        // "\end{document}", input ends or the parse is aborted; text after the break goes into
        // carry[0] for the next call.
        List<String> paragraphs = new LinkedList<>();
        String chunk = carry[0];
        String spaceCommand = "";
        int ix = 0;
        int documentStart = -1;

        while (true) {
            boolean doSingleSpace = false;

            if (StringHelper.isNullOrEmpty(chunk)) {
                // chunkText maps a null chunk to "", so an empty chunk here means the reader is
                // exhausted.
                chunk = chunkText(reader.readChunk());
                if (chunk.isEmpty()) {
                    carry[0] = null;
                    break;
                }
            }

            // A lone backslash is joined with the next chunk so a command name is not split from
            // its escape.
            if (chunk.equals("\\")) {
                chunk = chunk + chunkText(reader.readChunk());
            }

            // A spacing command is cut out of its chunk and added back once after the loop; that
            // chunk is merged into the previous paragraph instead of starting a new one.
            if (chunk.startsWith("\\doublespace"))
                spaceCommand = "\\doublespace";
            else if (chunk.startsWith("\\onehalfspace"))
                spaceCommand = "\\onehalfspace";

            if (chunk.startsWith("\\doublespace") || chunk.startsWith("\\onehalfspace")) {
                chunk = chunk.substring(spaceCommand.length());
                // One character after the command, such as its separating space, is dropped unless
                // the break follows right away.
                if (!chunk.isEmpty() && !chunk.startsWith("\n \n")) {
                    chunk = StringHelper.removeLeading(chunk, 1);
                }
                doSingleSpace = true;
            }

            int idx = chunk.indexOf("\n \n");
            if (idx >= 0) {
                // Only the first break splits the chunk; everything after it waits in carry for
                // the next call.
                carry[0] = chunk.substring(chunk.indexOf("\n \n") + "\n \n".length());
                chunk = chunk.substring(0, idx + "\n \n".length());
            }

            // ix counts paragraphs, so documentStart is the index of the paragraph that begins the
            // document body.
            if (chunk.startsWith("\\begin{document}"))
                documentStart = ix;

            try {
                if (!chunk.isEmpty()) {
                    if (doSingleSpace && paragraphs.size() > 0) {
                        // append to the previous paragraph; the counter is restored below
                        ix--;
                        paragraphs.set(ix, paragraphs.get(ix) + chunk);
                    } else {
                        paragraphs.add(chunk);
                    }
                }
            }
            catch (Exception ex) {
                System.out.println();
                throw new RuntimeException(ex);
            }

            ix++;

            if (idx >= 0)
                break;

            if (StringHelper.contains(chunk, "\\end{document}"))
                break;

            if (aborted)
                break;

            chunk = "";
        }

        // Places the saved spacing command: first when the batch has no "\begin{document}", last
        // when that paragraph is the final one, and otherwise as a new paragraph right after a
        // bare "\begin{document}". Example: ["\begin{document}Hello", "x"] with "\doublespace"
        // becomes ["\begin{document}", "\doublespace Hello", "x"].
        if (paragraphs.size() > 0 && !spaceCommand.isEmpty()) {
            int position = (documentStart == -1) ? 0 : documentStart;
            if (documentStart == -1) {
                paragraphs.add(0, spaceCommand);
            } else if (position == paragraphs.size() - 1) {
                paragraphs.add(spaceCommand);
            } else {
                String s = paragraphs.get(position);
                s = s.substring("\\begin{document}".length());
                paragraphs.set(position, "\\begin{document}");
                if (position == paragraphs.size() - 1) {
                    paragraphs.add(spaceCommand + (s.startsWith(" ") ? "" : " ") + paragraphs.get(position));
                } else {
                    paragraphs.add(position + 1, spaceCommand + (s.startsWith(" ") ? "" : " ") + s);
                }
            }
        }

        // Leading whitespace of the first paragraph is removed, including any right after an
        // opening brace, so "  {  x" becomes "{x".
        if (paragraphs.size() > 0 && !paragraphs.get(0).isEmpty()) {
            String value = paragraphs.get(0);
            value = StringHelper.trimStart(value);
            if (value.startsWith("{"))
                value = "{" + StringHelper.trimStart(value.substring(1));
            paragraphs.set(0, value);
        }

        // For a last paragraph ending in a break, whitespace before the break and before a final
        // closing brace is removed and the break added back, so "a }  \n \n" becomes "a}\n \n".
        if (paragraphs.size() > 0 && !paragraphs.get(paragraphs.size() - 1).isEmpty()) {
            if (paragraphs.get(paragraphs.size() - 1).endsWith("\n \n")) {
                String lastPara = paragraphs.get(paragraphs.size() - 1);
                lastPara = lastPara.substring(0, lastPara.length() - 3);
                lastPara = StringHelper.trimEnd(lastPara, new char[0]);

                //  ..., "}\n \n" case.
                if (lastPara.endsWith("}")) {
                    lastPara = lastPara.substring(0, lastPara.length() - 1);
                    lastPara = StringHelper.trimEnd(lastPara, new char[0]) + "}";
                }
                paragraphs.set(paragraphs.size() - 1, lastPara + "\n \n");
            }
        }

        return paragraphs;
    }

    private static String chunkText(Object chunk) {
        return chunk == null ? "" : chunk.toString();
    }

    /**
     * Hands the nodes LatexUtils.takeTrailingNodes picks from the output to the composer and
     * appends the document element it builds.
     */
    private void finishDocument() {
        List preamble = LatexUtils.takeTrailingNodes(outputElements);
        outputElements.add(context.createDocumentElement(preamble));
    }

    /**
     * Registers the formatter.
     */
    public void registerFormatter(Formatter2 pf) {
        FormatterRegistry.getInstance().setFormatter(pf);
    }

    /**
     * Sets a value indicating whether we are inside a comment.
     */
    public void setInComment(boolean value) {
        inComment = value;
    }

    /**
     * Sets the math font.
     */
    public final void setMathFont(String fontName) {
        // Fonts are composer defaults, so they may only change before parse sets parsingStarted.
        if (parsingStarted)
            throw new IllegalStateException("Default math font name can be changed before parsing");
        context.setMathFontName(fontName);
    }

    /**
     * Sets the text font.
     */
    public final void setTextFont(String fontName) {
        if (parsingStarted)
            throw new IllegalStateException("Default text font name can be changed before parsing");
        context.setTextFontName(fontName);
    }

    /**
     * Sets the name of the spec symbol.
     */
    public void setSpecSymbolFont(String fontName) {
        if (parsingStarted)
            throw new CharacterException("Default spec symbol's font name can be changed before parsing");
        context.setSpecSymbolFontName(fontName);
    }

    /**
     * Sets a value indicating whether this {@link LatexParser} will emit text.
     */
    public void setEmitText(boolean value) {
        emitText = value;
    }

    /**
     * Sets a value indicating whether this instance is in math mode.
     */
    public void setMathMode(boolean value) {
        mathMode = value;
    }

    /**
     * Sets a value indicating whether this instance should keep spaces.
     */
    public void setKeepSpaces(boolean value) {
        keepSpaces = value;
    }

    /**
     * Sets the progress callback.
     */
    public void setCallback(ProgressCallback value) {
        callback = value;
    }

    /**
     * Sets the event listener.
     */
    public void setEventListener(ParseListener value) {
        eventListener = value;
    }

    /**
     * Gets the event listener.
     */
    public ParseListener getEventListener() {
        return eventListener;
    }

    /**
     * A null definition registers nothing; names added here reach the keyword trie only when
     * initCommands runs again.
     */
    public void loadPackage(String name, List<String> options) {
        PackageDefinition def = definitions.load(name, options);
        if (def != null)
            def.registerHandlers(commandHandlers, groupHandlers);
    }

    /**
     * Called when the progress changed.
     */
    public void onProgress(ParseEvent e) {
        // Only an Abort result has an effect; any other result lets parsing go on.
        if (callback != null) {
            ProgressCallback.Result result = callback.invoke(e);
            if (result == ProgressCallback.Result.Abort)
                aborted = true;
        }
    }

    /**
     * Clears the output.
     */
    public void clearOutput() {
        outputElements.clear();
    }

    /**
     * Gets the output.
     */
    public final List<Element2> getOutputElements() {
        // Returns the live list, so changes by the caller show up in what parse later returns.
        return outputElements;
    }

    /**
     * Gets the base directory.
     */
    public final String getBaseDirectory() {
        // Returns the path up to the last separator, or the whole path when it has none; for
        // example "/docs/a.tex" gives "/docs".
        if (filePath == null)
            return null;
        int i = filePath.lastIndexOf(Path2.DIRECTORY_SEPARATOR);
        return filePath.substring(0, (i == -1) ? filePath.length() : i);
    }

    /**
     * Strips out the comments.
     */
    static String stripComments(String source) {
        // Removes each comment from an unescaped '%' up to, but not including, the next newline,
        // and an unfinished comment up to the end of the text. Example: "a%b\nc" becomes "a\nc",
        // while "50\%" is kept because the '%' follows a backslash.
        String result = source;
        if (source.indexOf('%') != -1) {
            StringBuilder sb = new StringBuilder(source);
            boolean inComment = false;
            int startCommentPos = -1;

            for (int i = 0; i < sb.length(); i++) {
                char c = sb.charAt(i);

                if (c == '%') {
                    if ((i - 1 >= 0 && sb.charAt(i - 1) == '\\')) continue;

                    if (!inComment) {
                        inComment = true;
                        startCommentPos = i;
                    }
                    continue;
                }

                if (inComment && c == '\n') {
                    sb.delete(startCommentPos, i);
                    // The index moves back to where the comment began, which now holds the
                    // newline, and scanning goes on from there.
                    i -= (i - startCommentPos);
                    inComment = false;
                    startCommentPos = -1;
                }
                // else skip character
            }
            if (inComment)
                sb.delete(startCommentPos, sb.length());
            result = sb.toString();
        }

        return result;
    }

    /**
     * Gets a value indicating whether this {@link LatexParser} will emit text.
     */
    public boolean getEmitText() {
        return emitText;
    }

    /**
     * Gets a value indicating whether this instance should keep spaces.
     */
    boolean getKeepSpaces() {
        return keepSpaces;
    }

    /**
     * Gets a value indicating whether this instance is in math mode.
     */
    boolean getMathMode() {
        return mathMode;
    }

    /**
     * Raises the composer's group depth unless suppressGroup was set; that flag is cleared here
     * either way, so it affects only one call.
     */
    public void enterGroup() {
        if (!suppressGroup)
            context.setGroupDepth(context.getGroupDepth() + 1);
        suppressGroup = false;
        inGroup = true;
    }

    /**
     * The parser leaves group state only when the depth returns to zero, so nested groups keep
     * inGroup true.
     */
    private void exitGroup() {
        context.setGroupDepth(context.getGroupDepth() - 1);
        if (context.getGroupDepth() == 0)
            inGroup = false;
    }

    public void setSuppressGroup(boolean value) {
        suppressGroup = value;
    }

    Stream getInputStream() {
        return inputStream;
    }

    public void setInputStream(Stream value) {
        inputStream = value;
    }

    /**
     * Runs the given tokens through a separate pass and restores the saved copy of the current
     * stream afterwards, so the main parse loop keeps its position. Each token goes through
     * processText and convertString, and a nonempty result is inserted into the caller's list at
     * ix + 1.
     */
    public void expandTokens(List<String> tokens) {
        TokenStream oldTokens = getTokens().copy();
        getTokens().reset(tokens);

        int ix = 0;
        String currToken;

        while ((currToken = getTokens().next()) != null) {
            currToken = convertString(processText(currToken));
            if (!currToken.isEmpty()) {
                tokens.add(ix + 1, currToken);
            }
            ix++;
        }

        setTokens(oldTokens);
    }

    /**
     * Converts the text.
     */
    public String convertText(String token, String text) {
        // Math tokens go through splitLigatures, which in math mode joins its output into a single
        // string; other tokens stay one entry, so the last entry is converted together with the
        // text.
        List<String> handlers = LatexUtils.isMathMode(token) ?
                splitLigatures(token, isTextOnly(), true) : Collections.singletonList(token);

        for (int i = 0; i < handlers.size() - 1; i++) {
            convertSegment(handlers.get(i));
        }

        // Only the last piece is converted together with the following text, and its remainder is
        // returned.
        return convertToken(
                (handlers.size() == 0) ? token :
                        handlers.get(handlers.size() - 1), text);
    }

    /**
     * Converts a piece with no following text; its remainder is dropped.
     */
    private String convertSegment(String text) {
        return convertToken(text, "");
    }

    /**
     * Converts the token.
     */
    private String convertToken(String token, String text) {
        // The result defaults to the incoming text, so when no handler runs, or inside a comment,
        // the text is handed back unchanged.
        String result = text;

        if (token == null || token.length() == 0 || "\n".equals(token))
            return text;

        // find the matching handler
        LatexCommand handler;
        // A plain command is looked up alone first, and with its text only when that finds just
        // the unknown handler, in case the name runs into the text.
        if (!token.startsWith("\\begin") && !token.startsWith("\\end")) {
            handler = findNodeHandler(token);
            if (handler instanceof CommandHandler)
                handler = findNodeHandler(token + text);
        } else {
            // complex handler for \begin or \end
            handler = findNodeHandler(token + text);
            if (handler instanceof CommandHandler) {
                handler = token.startsWith("\\begin") ?
                        commandHandlers.get("\\begin") : commandHandlers.get("\\end");
            }
        }

        // not in comment (except the end of comment),
        // a suitable handler found
        if (handler != null && (!inComment || (token + text).startsWith("\\end{comment}"))) {
            Element2 element;

            // Three paths: with emitText, non-content handlers see only the token and their
            // element goes to the label dispatcher; in math mode, non-group tokens are built by
            // the math builder and math mode is switched off again; otherwise the handler runs on
            // token plus text and its element is appended.
            if (!(handler instanceof ContentHandler) && emitText) {
                element = handler.execute(token);
                result = handler.getRemainder();

                // record the consumed part of the token
                String tokenInfo = token.substring(0, token.length() - (result == null ? 0 : result.length()) - 0);
                lines.add(tokenInfo);
                dispatcher.convert(element, token);
            } else if (!(handler instanceof GroupHandler) && mathMode) {
                element = mathBuilder.build(token);
                result = mathBuilder.getRemainder();
                addElement(ItemGroup.wrap(element));
                setMathMode(false);
            } else {
                element = handler.execute(token + text);
                result = handler.getRemainder();
                lines.add(token + text);
                addElement(element);
            }
        }
        return result;
    }

    /**
     * Splits the ligatures.
     */
    public static List<String> splitLigatures(String chunk, boolean addToOutput, boolean mathMode) {
        // When addToOutput is true the chunk is returned unchanged as the only entry; convertText
        // passes isTextOnly() here.
        List<String> output = new LinkedList<>();
        if (addToOutput) {
            output.add(chunk);
            return output;
        }

        // check for quotes
        SymbolTrie choice = mathMode ? mathQuoteTrie : quoteTrie;
        SymbolTrie entry = choice;
        StringBuilder buf = new StringBuilder();
        String beforeQuoteText = null;

        int i = 0;
        while (i < chunk.length()) {
            char c = chunk.charAt(i);
            // Characters on a trie path are consumed, and any plain text gathered before the path
            // is set aside so it can come out ahead of the replacement.
            if (entry.getChildren().containsKey(c)) {
                if (buf.length() > 0) {
                    beforeQuoteText = buf.toString();
                    buf.setLength(0);
                }
                entry = entry.getChildren().get(c);
                i++;
            } else {
                // if entered quotes tree
                if (entry != choice) {
                    Map<String, String> symbols = mathMode ? mathSymbols : quoteSymbols;
                    // On a match the current character is not consumed and is scanned again from
                    // the root, so "a``b" yields "a", "\textquotedblleft", "b".
                    if (symbols.containsKey(entry.getPrefix())) {
                        // a match is found; the current character is processed again
                        if (beforeQuoteText != null) {
                            output.add(beforeQuoteText);
                        }
                        output.add(symbols.get(entry.getPrefix()));
                    } else {
                        // no match
                        // postfix the scan list
                        buf.append(StringHelper.concat(new Object[]{beforeQuoteText, entry.getPrefix(), Character.valueOf(c)}));
                        i++;
                    }
                    // clear the accumulated state
                    beforeQuoteText = null;
                    entry = choice;
                } else {
                    // otherwise put the current character to the result
                    buf.append(c);
                    i++;
                }
            }
        }

        // entered quotes tree
        if (entry != choice) {
            Map<String, String> symbols = mathMode ? mathSymbols : quoteSymbols;
            if (symbols.containsKey(entry.getPrefix())) {
                // match is found
                if (beforeQuoteText != null) {
                    output.add(beforeQuoteText);
                }
                output.add(symbols.get(entry.getPrefix()));
            } else {
                // no match
                // postfix the scan list
                buf.append(StringHelper.concat(new String[]{beforeQuoteText, entry.getPrefix()}));
            }
        }

        if (buf.length() > 0)
            output.add(buf.toString());

        // Math output is joined into one string, with a space after each piece starting with a
        // backslash so following letters do not extend the command name; "``x" gives
        // "\textquotedblleft x".
        if (mathMode) {
            String outputValue = StringHelper.EMPTY;
            for (String token : output) {
                outputValue += token + (token.startsWith("\\") ? " " : "");
            }
            output.clear();

            outputValue = StringHelper.trimEnd(outputValue, new char[]{' '});
            output.add(outputValue);
        }

        return output;
    }

    /**
     * Converts the supplied tokenized string
     */
    public String convertString(String text) {
        return convertText(text, "");
    }

    /**
     * Adds the element.
     */
    public void addElement(Element2 item) {
        // Handlers may return null, and such results are skipped.
        if (item != null)
            outputElements.add(item);
    }

    /**
     * Feeds the math buffer and returns the text still to convert: if the text starts a math
     * opening while the buffer already holds something, only the opening is buffered and the rest
     * is returned; if just one holds, the whole text is buffered and "" is returned. Text-only
     * mode buffers nothing.
     */
    private String accumulate(String text) {
        if (isTextOnly())
            return "";

        String token = "";
        String matchingOpening = ParseContext.matchOpening(text);
        if (matchingOpening != null || buffer.length() != 0) {
            if (matchingOpening != null && buffer.length() != 0) {
                buffer.append(matchingOpening);
                token = text.substring(matchingOpening.length());
            } else {
                buffer.append(text);
            }
        }
        return token;
    }

    private LatexCommand findNodeHandler(String token) {
        LatexCommand result = null;
        // Text-only mode and tokens that are neither commands nor math go to the plain text
        // handler.
        if (isTextOnly() || (!token.startsWith("\\") && !LatexUtils.isMathMode(token)))
            return plainTextHandler;

        // check for token at offset 0
        String key = keywords.findLongestMatch(token);
        if (key.equals("\\"))
            return unknownCommand;

        if (commandHandlers.containsKey(key)) {
            result = commandHandlers.get(key);
        } else {
            // otherwise fall back to the unknown command handler
            result = unknownCommand;
        }

        return result;
    }

    /**
     * Once the buffer forms a complete math span it replaces the token, trimmed, and the buffer is
     * emptied; until then the token passes through and the buffer is kept.
     */
    private String flushBuffer(String token) {
        String bufferStr = buffer.toString();
        if (LatexUtils.isMathMode(bufferStr)) {
            token = bufferStr.trim();
            buffer.delete(0, buffer.length());
        }
        return token;
    }

    private LatexReader openReader(String fileName, Stream stream) throws FileNotFoundException {
        // A set stream is used only when it has content, and it is rewound so a second parse reads
        // it from the start; otherwise the file is opened and kept for releaseTempStream, which
        // parse does not call.
        boolean isStreamValid = (stream != null && stream.getLength() > 0L);
        if (isStreamValid)
            stream.seek(0L, 0);
        else tempStream = FileHelper.openRead(fileName);

        return new LatexReader(isStreamValid ?
                stream.toInputStream() : tempStream.toInputStream());
    }

    /**
     * Releases the temporary stream.
     */
    public void releaseTempStream() {
        if (tempStream == null)
            return;
        tempStream.dispose();
        tempStream = null;
    }

    private int findInlineEnd(String source) {
        return LatexUtils.indexOfMatchingDelimiter(source, LatexUtils.DelimiterPair.BRACES, false);
    }

    private int findMathEnd(String source) {
        return LatexUtils.indexOfMatchingDelimiter(source, LatexUtils.DelimiterPair.BRACES, true);
    }

    private Stream inputStream;

    // Handles group openings and closings found in the token and returns the unprocessed rest.
    private String processText(String token) {
        // Acts only when nothing is buffered and the token is not a complete math span; a token
        // starting with '$' is returned unchanged so accumulate can collect it.
        if (token == null || token.isEmpty())
            return "";

        String str = token;
        int end;
        if (buffer.length() == 0 && !LatexUtils.isMathMode(token)) {
            if (token.startsWith("$") && !isTextOnly())
                return token;
            // A non-command token with a match from findMathEnd is processed up to that point,
            // then a group is entered and the rest is converted right away, so nothing is
            // returned.
            if (!token.startsWith("\\") && !isTextOnly() && (end = findMathEnd(token)) != -1) {
                processSegment(token.substring(0, end));
                enterGroup();
                if (end + 1 < token.length()) {
                    token = token.substring(end + 1);
                    // Leading spaces after the brace are dropped only when the composer settings
                    // ask for it.
                    if (context.getSettings().isTrimLeadingSpaces())
                        token = StringHelper.trimStart(token);
                    convertString(token);
                }
                str = "";
            } else if (isInGroup() && (end = findInlineEnd(token)) != -1) {
                processSegment(token.substring(0, end));
                exitGroup();
                if (end + 1 < token.length()) {
                    token = token.substring(end + 1);
                } else {
                    token = "";
                }
                if (findMathEnd(token) != -1)
                    token = processText(token);
                str = token;
            }
        }

        return str;
    }

    private String processSegment(String token) {
        // Comments are stripped unless text-only, then group braces are handled before the math
        // buffer sees the token.
        token = processText(isTextOnly() ? token : stripComments(token));
        String remainder = accumulate(token);

        String sequence = "";
        // A math span still open in the buffer defers conversion until later tokens complete it.
        if (buffer.length() != 0 && !LatexUtils.isMathMode(buffer.toString())) {
            return token;
        }

        token = flushBuffer(token);

        String command = "";
        String text = "";
        // A comment token or an empty token is returned as is.
        if ((token.startsWith("%") && !isTextOnly()) || token.isEmpty())
            return token;

        if (!LatexUtils.isMathMode(token)) {
            // In text-only mode command and text stay empty, so convertText has nothing to run for
            // a non-math token.
            if (!isTextOnly()) {
                String[] evalArray = new String[]{command};
                String[] evalText = new String[]{text};
                StringUtils.splitCommand(token, evalArray, evalText);
                command = evalArray[0];
                text = evalText[0];
            }
            sequence = convertText(command, text);
        } else {
            sequence = convertString(token.substring(0));
        }

        // What accumulate left over plus the handler's remainder is run through group handling and
        // converted again.
        convertString(processText(remainder + sequence));
        // The returned token, after any buffer flush, is what parse checks for "\end{document}".
        return token;
    }

    public void initCommands() {
        // Copies the current command names into the trie; loadPackage does not call this, so it
        // has to run again for later names to be matched.
        keywords.addAll(commandHandlers.keySet());
    }

    /**
     * Registers the handler.
     */
    public void registerHandler(String command, Translator handler) {
        // A later registration for the same command replaces the earlier translator.
        groupHandlers.put(command, handler);
    }

    /**
     * Translates the specified command using its registered handler.
     */
    public String translate(String cmd, String defaultValue) {
        // Commands without a translator return defaultValue unchanged.
        Translator handler = groupHandlers.get(cmd);
        if (handler == null)
            return defaultValue;
        return handler.translate(cmd, defaultValue);
    }

    /**
     * Translates the symbol.
     */
    public String translateSymbol(String cmd, String defaultValue) {
        Translator handler = groupHandlers.get(cmd);
        if (handler == null)
            return defaultValue;
        return handler.translateSymbol(defaultValue);
    }

    /**
     * Gets the line separator.
     */
    public String getLineSeparator() {
        return lineSeparator;
    }

    /**
     * Sets the line separator.
     */
    public void setLineSeparator(String lineSeparator) {
        this.lineSeparator = lineSeparator;
    }

    /**
     * Gets the tokens.
     */
    public TokenStream getTokens() {
        return tokens;
    }

    /**
     * Sets the tokens.
     */
    public void setTokens(TokenStream tokens) {
        this.tokens = tokens;
    }

    /**
     * Text-only mode bypasses ligature splitting, comment stripping, math buffering and dollar
     * merging, and sends every token to the plain text handler.
     */
    private boolean textOnly;

    /**
     * Gets a value indicating whether this instance is text only.
     */
    public boolean isTextOnly() {
        return textOnly;
    }

    /**
     * Sets a value indicating whether this instance is text only.
     */
    public void setTextOnly(boolean value) {
        textOnly = value;
    }

    private boolean verbatim;

    /**
     * Gets a value indicating whether this instance is verbatim.
     */
    public boolean isVerbatim() {
        return verbatim;
    }

    /**
     * Sets a value indicating whether this instance is verbatim.
     */
    public void setVerbatim(boolean value) {
        verbatim = value;
    }

    public DateTime getEncoding() {
        return encoding;
    }

    public void setEncoding(DateTime value) {
        encoding = value;
    }

    public MathContext getMathContext() {
        return mathContext;
    }
}
