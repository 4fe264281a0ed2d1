/*
 * Extends the expansion processor with output-specific commands: it turns strings and file
 * contents into hex text, reads image, link, bookmark, opacity and color-stack commands into
 * entries on the current box, and parses an inline stream of PDF content operators into builder
 * objects. Each image file is loaded once per content hash into imageFiles. Each inclusion also
 * gets a numbered reference in imageRefs, which later draw commands look up by number. A stopwatch
 * and a timestamp value feed numeric queries and the color tracker, and the stopwatch restarts at
 * each finished page. Operator parsing carries state between operators in currentObj and
 * currentPath until a painting operator or the end of the stream.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.imaging.internal.actions.UriAction;

import com.aspose.python.pdf.internal.imaging2.PdfImage;

import com.aspose.python.pdf.internal.writer.ObjectContext;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.errors.PageRangeException;
import com.aspose.python.pdf.internal.imaging.ImageReader;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.HashAlgorithm;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.TimeSpan;
import com.aspose.python.pdf.internal.shell.TextSplitter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.helpers.NameTable;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The factory overrides supply the PDF graphics state, style and text renderer. Most other
 * overrides claim a few codes and pass every other code to the superclass, so new codes must be
 * added before the default branch.
 */
class PdfSpecialHandler extends ExpansionProcessor {

    // operators
    private static final NameTable OPERATORS = new NameTable("q", "Q", "cm", "g", "G", "rg", "RG", "k", "K",
        "m", "l", "c", "re", "h", "S", "s", "F", "f", "f*", "B", "B*", "b", "b*", "W", "W*", "n", "w", "j", "M",
        "JS", "JE", "JD", "d");

    /**
     * Incremented before each reference is stored, so the first image reference is number 1 and
     * the value always equals the last number issued; readSemiVar also reports it.
     */
    private int imageCount = 0;

    // images by content hash, and by content hash and page
    private final Map<String, Map<Integer, ImageSource>> imageFiles = new HashMap<>();

    // images referenced by integer
    private final Map<Integer, ImageReference> imageRefs = new HashMap<>();

    /**
     * Last-resort reader for loadImageFromStream, used when the raster, PDF and image-set readers
     * all reject a file.
     */
    private final ImageReader ptxImageReader = new DefaultImageReader();

    /**
     * Measures time since the last finished page or the last reset command; timerCall converts its
     * reading to 1/65536-second units.
     */
    private com.aspose.python.pdf.internal.diagnostics.Stopwatch timer =
        new com.aspose.python.pdf.internal.diagnostics.Stopwatch();

    /**
     * Created in init with the lexer's log and stamped with timerValue; printSpecialChar draws
     * values from it for codes 29 and 30.
     */
    private ColorTracker tracker;
    /**
     * Set once from the clock in init and replaced by extension code 33; it is pushed to the
     * tracker each time it changes.
     */
    private int timerValue;

    /**
     * Draft mode as read on the first checkDraftMode call; later calls compare the live parameter
     * against this cached copy.
     */
    private int draftModeVal;

    /**
     * False until checkDraftMode has cached the draft mode for the first time.
     */
    private boolean initialized = false;
    /**
     * True only while readSomething is running; condition code 20 reports it, and readSomething
     * restores the previous value so nested reads keep it true.
     */
    private boolean inBuffer = false;

    /**
     * Destination for addObjectEntry while an object literal or color-stack operand stream is
     * parsed; when it is null, entries go straight to the current box.
     */
    private ObjectBuilder currentObj;

    /**
     * Collects path segments across operators; a painting operator or n replaces it with a fresh
     * builder.
     */
    private PathBuilder currentPath = new PathBuilder();

    private int parentPlain = 0;

    /**
     * Unlike the public constructors, this one does not call init, so tracker and timerValue are
     * left unset by it.
     */
    protected PdfSpecialHandler(TextSource lex, ObjectContext context, SourceContext globals) {
        super(lex, context, globals);
    }

    public PdfSpecialHandler(ObjectContext context, SourceContext globals) {
        super(context, globals);
        this.init();
    }

    public PdfSpecialHandler(String sourceName, ObjectContext context, SourceContext globals) {
        super(sourceName, context, globals);
        this.init();
    }

    public PdfSpecialHandler(InputStream input, ObjectContext context, SourceContext globals) {
        super(input, context, globals);
        this.init();
    }

    /**
     * Derives the session timestamp from the wall clock and creates the color tracker; the tracker
     * needs the lexer's log, so init must run after the superclass constructor.
     */
    private void init() {
        TimeSpan sinceEpoch = DateTime.subtract(
            DateTime.now(),
            new DateTime(1970, 1, 1));
        int secs = (int)Math.floor(sinceEpoch.getTotalSeconds());
        // ticks/10 gives microseconds, so the first term is the microsecond fraction of the
        // current second scaled by 1000, and the seconds since 1970 modulo one million are added
        // to it.
        this.timerValue = ((int)(sinceEpoch.getTicks()/10L - secs*1000000))*1000 + secs%1000000;
        this.tracker = new ColorTracker(this.lexer().getLog());
        this.tracker.setStamp(this.timerValue);
    }

    @Override
    protected GraphicsState createGraphicsState() {
        return new PdfGraphicsState();
    }

    @Override
    protected Style createDefaultStyle() {
        PdfStyle style = new PdfStyle();
        style.setColor(Color.BLACK);
        return style;
    }

    @Override
    protected void resetColorToBlack() {
        ((PdfStyle)this.currentStyle()).setColor(Color.BLACK);
    }

    @Override
    protected TextRenderer createTextRenderer() {
        return new PdfTextRenderer();
    }

    /**
     * Draft mode is stored as an integer parameter on the lexer, so other code can change it;
     * checkDraftMode checks for such changes.
     */
    private int getDraftMode() {
        return this.lexer().getInteger(ExpansionParam.DRAFT_MODE);
    }

    private void setDraftMode(int v) {
        this.lexer().setInteger(ExpansionParam.DRAFT_MODE, v);
    }

    int getCachedDraftMode() {
        return this.draftModeVal;
    }

    int getParentPlain() {
        return this.parentPlain;
    }

    void setParentPlain(int parentPlain) {
        this.parentPlain = parentPlain;
    }

    /**
     * The first call caches the draft mode. After that, any difference between the cache and the
     * parameter is logged as an error, and the cached value is kept.
     */
    void checkDraftMode() {
        if(!this.initialized) {
            this.draftModeVal = this.getDraftMode();
            this.initialized = true;
        }
        else if(this.draftModeVal != this.getDraftMode()) {
            this.lexer().getLog().report("setup",
                "\\objDraftMode can only be changed before anything is " +
                "written to the output",
                false);
        }
        if(this.initialized && this.draftModeVal > 0) this.initialized = true;
    }

    @Override
    protected boolean applyTokenAction(int action) {
        // Action 1 loads the token at the current index. Tokens with a type above 100 become the
        // current token and stop further handling (false). Any other token puts the current
        // position back and queues a reference ahead of all pending tokens.
        switch(action) {
        case 1:
            Token tok = this.lexer().tokenAt(this.curtok().tokenIndex);
            if(tok == null) {
                break;
            }
            if(tok.getType() > 100) {
                this.curtok().tokenType = tok.getType();
                this.curtok().tokenChar = (char)tok.getValue();
                // Packs type and character into one position, e.g. type 101 with char 65 gives
                // 256*101+65 = 25921.
                this.curtok().tokenPosition =
                    256*this.curtok().tokenType + this.curtok().tokenChar;
                this.curtok().tokenIndex = 0;
                return false;
            }
            this.lexer().pushValue(this.curtok().tokenPosition);
            // Inserting at index 0 makes this reference the next pending token, ahead of anything
            // already queued.
            this.lexer().pendingTokens().add(0, Integer.valueOf(4095 + this.lexer().lexerCount()));
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    protected boolean readNextChar() {
        // Positions of indexed tokens are offset by 4095. When no token exists at the index, the
        // current token is cleared to type 0 and moved to the lexer's next free index.
        this.advanceChar();
        Token result = this.lexer().tokenAt(this.curtok().tokenIndex);
        if(result != null) {
            this.curtok().tokenType = result.getType();
            this.curtok().tokenChar = (char)result.getValue();
            this.curtok().tokenPosition = 4095 + this.curtok().tokenIndex;
            return true;
        }
        else {
            this.curtok().tokenType = 0;
            this.curtok().tokenChar = '\0';
            this.curtok().tokenPosition = 4095 + this.lexer().nextIndex();
            this.curtok().tokenIndex = this.lexer().nextIndex();
            return true;
        }
    }

    @Override
    protected String readSomething() {
        // Saving and restoring the flag, rather than clearing it, keeps it true for an outer call
        // after a nested call returns.
        boolean isMeanings = inBuffer;
        inBuffer = true;
        String result = super.readSomething();
        inBuffer = isMeanings;
        return result;
    }

    @Override
    protected void readSemiVar(int code, boolean noExpand) {
        // The loop repeats only to skip type-39 tokens whose char is 1; every other path returns
        // after one pass.
        while(true) {
            switch(this.curtok().tokenType) {
            case 39:
                if(this.curtok().tokenChar == 1) {
                    this.readNextChar();
                    continue;
                }
                break;
            case 70:
                switch(this.curtok().tokenChar) {
                case 9:
                    // For type 70, each listed char pushes one integer: 9 the image count, 16 the
                    // page stopwatch, 6 the constant 100, 17 the shell mode ordinal, 18 the
                    // session timestamp. Other chars go to the superclass.
                    this.pushInteger(this.imageCount);
                    break;
                case 16:
                    this.pushInteger(this.timerCall());
                    break;
                case 6:
                    this.pushInteger(100);
                    break;
                case 17:
                    this.pushInteger(this.context().getShellMode().ordinal());
                    break;
                case 18:
                    this.pushInteger(this.timerValue);
                    break;
                default:
                    super.readSemiVar(code, noExpand);
                    return;
                }
                // A value 0 is pushed after the integer, and the result is then applied through
                // setBooleanProperty.
                this.pushValue(0);
                break;
            default:
                super.readSemiVar(code, noExpand);
                return;
            }
            this.setBooleanProperty(code, noExpand);
            return;
        }
    }

    /**
     * Converts elapsed time to 16.16 fixed point: whole seconds times 65536 plus the microsecond
     * remainder scaled. For 2.5 s, secs=2 and trest=500000, so 131072 + 5000*65536/10000 = 131072
     * + 32768 = 163840.
     */
    private int timerCall() {
        TimeSpan tt = this.timer.elapsed();
        int secs = (int)Math.floor(tt.getTotalSeconds());
        int trest = (int)(tt.getTicks()/10L - secs*1000000L);
        // Above 32767 seconds the shift by 65536 would exceed the int range, so the result
        // saturates at Integer.MAX_VALUE.
        if(secs > 32767) {
            return Integer.MAX_VALUE;
        }
        else return secs*65536 + trest/100*65536/10000;
    }

    @Override
    protected int getPropertyValue(int code, Property result) {
        switch(code) {
        case 6:
            // Property 6 is read as 1 or 0 from its boolean; setPropertyValue sets the same
            // property to true.
            return (result.getBoolean() ?  1 : 0);
        default:
            return super.getPropertyValue(code, result);
        }
    }

    @Override
    protected boolean handleSpecialChar(char code) {
        // The string-producing codes save the saved mode, saved index and operand list, read their
        // argument, and emit the result to the lexer as a wrapped list (kind 4). They then restore
        // all three and return false. The same order is kept in each branch.
        int draft_mode, sindex;
        GenericList args;
        switch(code) {
        case 7:
        case 30:
            break;
        case 18:
            draft_mode = this.getSavedMode();
            sindex = this.getSavedIndex();
            args = this.operands();
            // Pushes the sign of comparing two arguments; pushValue(0) follows, and unlike the
            // string codes this branch returns true.
            this.handleCopySaved();
            this.addOperands(args);
            this.restoreCount(sindex);
            this.setSavedMode(draft_mode);
            this.pushValue(0);
            break;
        case 20:
            draft_mode = this.getSavedMode();
            sindex = this.getSavedIndex();
            args = this.operands();
            this.skipToArgument();
            // The argument text is hex-encoded (not digested) by hashString before it is wrapped
            // and emitted.
            this.lexer().emitList(this.wrapString(this.hashString(this.readString())), 4);
            this.addOperands(args);
            this.restoreCount(sindex);
            this.setSavedMode(draft_mode);
            return false;
        case 21:
            draft_mode = this.getSavedMode();
            sindex = this.getSavedIndex();
            args = this.operands();
            this.skipToArgument();
            // Input is normalized first, then every pair of hex digits becomes one character; see
            // convertHexPairs.
            this.lexer().emitList(this.wrapString(this.convertHexPairs(StringHelper.normalize(this.readString()))), 4);
            this.addOperands(args);
            this.restoreCount(sindex);
            this.setSavedMode(draft_mode);
            return false;
        case 24:
            draft_mode = this.getSavedMode();
            sindex = this.getSavedIndex();
            args = this.operands();
            this.skipToArgument();
            // An empty result means the file could not be opened; otherwise the byte length is
            // given as decimal text.
            this.lexer().emitList(this.wrapString(this.fileSize(this.readString())), 4);
            this.addOperands(args);
            this.restoreCount(sindex);
            this.setSavedMode(draft_mode);
            return false;
        case 25:
            draft_mode = this.getSavedMode();
            sindex = this.getSavedIndex();
            args = this.operands();
            // With the "file" keyword the file contents are digested; without it only the ASCII
            // bytes of the name text are.
            boolean useHash = this.hasKeyword("file");
            this.skipToArgument();
            this.lexer().emitList(this.wrapString(this.computeContentHash(this.readString(), useHash)), 4);
            this.addOperands(args);
            this.restoreCount(sindex);
            this.setSavedMode(draft_mode);
            return false;
        case 26:
            draft_mode = this.getSavedMode();
            sindex = this.getSavedIndex();
            args = this.operands();
            // Pushing 0 first makes the offset zero when the "offset" keyword is absent; a
            // negative offset is logged and replaced by 0 the same way.
            this.pushInteger(0);
            if(this.hasKeyword("offset")) {
                this.parseNumber();
                if(this.currentNumber() < 0) {
                    this.lexer().getLog().header("Bad file offset");
                    this.lexer().getLog()
                        .line("A file offset must be between 0 and 2^{31}-1,")
                        .line("I changed this one to zero.");
                    this.lexer().getLog().value(this.currentNumber());
                    this.pushInteger(0);
                }
            }
            int offset_position = this.currentNumber();
            // The length defaults to zero in the same way, and hashFileRange returns an empty
            // string for length zero, so "length" must be given to get any bytes.
            this.pushInteger(0);
            if(this.hasKeyword("length")) {
                this.parseNumber();
                if(this.currentNumber() < 0) {
                    this.lexer().getLog().header("Bad dump length");
                    this.lexer().getLog()
                        .line("A dump length must be between 0 and 2^{31}-1,")
                        .line("I changed this one to zero.");
                    this.lexer().getLog().value(this.currentNumber());
                    this.pushInteger(0);
                }
            }
            int offset_length = this.currentNumber();
            this.skipToArgument();
            this.lexer().emitList(
                this.wrapString(this.hashFileRange(this.readString(), offset_position, offset_length)), 4);
            this.addOperands(args);
            this.restoreCount(sindex);
            this.setSavedMode(draft_mode);
            return false;
        case 29:
            this.parseNumber();
            break;
        default:
            return super.handleSpecialChar(code);
        }
        return true;
    }

    // reads two arguments starting at the same token index and pushes the sign of their ordinal comparison
    private void handleCopySaved() {
        int savedIndex = this.curtok().tokenIndex;
        this.readArgument(false, true);
        String first = this.readString();
        this.curtok().tokenIndex = savedIndex;
        this.readArgument(false, true);
        this.pushInteger(com.aspose.python.pdf.internal.ms.System.MathHelper.sign(
            StringHelper.compare(first, this.readString(), (short)4)));
    }

    @Override
    protected void printSpecialChar(char code) {
        switch(code) {
        case 7:
            this.lexer().getLog().append("2");
            break;
        case 18:
            this.lexer().getLog().append(this.currentNumber());
            break;
        case 29: {
            // The tracker reports overflow through a one-element array, which is copied back into
            // overflowFlag after the call.
            boolean[] overflow = { this.overflowFlag };
            this.lexer().getLog().append(this.tracker.nextBoundedValue(this.currentNumber(), overflow));
            this.overflowFlag = overflow[0];
            break;
        }
        case 30: {
            boolean[] overflow = { this.overflowFlag };
            this.lexer().getLog().append(this.tracker.nextValue(overflow));
            this.overflowFlag = overflow[0];
            break;
        }
        default:
            super.printSpecialChar(code);
            break;
        }
    }

    /**
     * Opens the named file through the input machinery and returns its length; the stream and
     * handle are closed in finally even if getLength fails.
     */
    private String fileSize(String fname) {
        this.openInput(new InputFile(fname));
        SourceInputStream[] handles = { null };
        if(!this.tryOpen(handles)) {
            return "";
        }
        Stream img = Stream.fromJava(handles[0]);
        try {
            return Int64.toString(img.getLength());
        } finally {
            if(img != null) img.dispose();
            try { handles[0].close(); } catch(IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * Returns the hex digest with dashes removed, or an empty string when the file cannot be
     * opened. The hash algorithm is disposed on both paths.
     */
    private String computeContentHash(String fname, boolean oper) {
        HashAlgorithm alg;
        if(!oper) {
            alg = HashAlgorithm.create();
            try {
                byte[] result = alg.computeHash(CodePageEncoding.getAscii().getBytes(fname));
                return BitConverterHelper.toHexString(result).replace("-", "");
            } finally {
                if(alg != null) alg.dispose();
            }
        }
        this.openInput(new InputFile(fname));
        SourceInputStream[] handles = { null };
        if(!this.tryOpen(handles)) {
            return "";
        }
        Stream img = Stream.fromJava(handles[0]);
        String hash;
        try {
            alg = HashAlgorithm.create();
            try {
                byte[] result = alg.computeHash(img);
                hash = BitConverterHelper.toHexString(result).replace("-", "");
            } finally {
                if(alg != null) alg.dispose();
            }
        } finally {
            if(img != null) img.dispose();
            try { handles[0].close(); } catch(IOException e) { e.printStackTrace(); }
        }
        return hash;
    }

    /**
     * Returns the hex dump of at most cut_amount bytes starting at cut_offset. It returns empty
     * for length zero or an unopenable file.
     */
    private String hashFileRange(String fname, int cut_offset, int cut_amount) {
        if(cut_amount == 0) {
            return "";
        }
        this.openInput(new InputFile(fname));
        SourceInputStream[] handles = { null };
        if(!this.tryOpen(handles)) {
            return "";
        }
        Stream img = Stream.fromJava(handles[0]);
        img.setPosition(cut_offset);
        // Clamps the read to the file end: a 10-byte file with offset 8 and amount 5 gives
        // remaining=2, amount=2, and four hex digits. An offset past the end gives amount 0 and an
        // empty string.
        long remaining = Math.max(0L, img.getLength() - cut_offset);
        int amount = (int)Math.min((long)cut_amount, remaining);
        byte[] buffer = new byte[amount];
        // Only the bytes actually read are converted, so a short read gives a shorter hex string
        // rather than trailing zero bytes.
        int actually_read = img.read(buffer, 0, amount);
        try {
            return BitConverterHelper.toHexString(buffer,
                0, actually_read).replace("-", "");
        } finally {
            if(img != null) img.dispose();
            try { handles[0].close(); } catch(IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * Hex-encodes the ASCII bytes of the text, e.g. "AB" gives bytes 0x41, 0x42 and the result
     * "4142".
     */
    private String hashString(String text) {
        return BitConverterHelper.toHexString(
            CodePageEncoding.getAscii().getBytes(text)).replace("-", "");
    }

    /**
     * Non-hex characters are skipped, so digits pair up across spaces: "4a 6" pairs '4','a' into
     * one character, and the lone '6' is paired with '0'.
     */
    private String convertHexPairs(String text) {
        StringBuilder encoded = new StringBuilder();
        List<Character> sequence = new ArrayList<>();
        for(int i = 0; i < text.length(); ++i) {
            char tchar = text.charAt(i);
            if(!this.isHexDigit(tchar)) continue;
            else sequence.add(tchar);
            if(sequence.size() == 2) {
                encoded.append(hexPairToChar(sequence.get(0), sequence.get(1)));
                sequence.clear();
            }
        }
        if(sequence.size() > 0)
            encoded.append(hexPairToChar(sequence.get(0), '0'));
        return encoded.toString();    
    }

    @Override
    protected boolean testCondition(ConditionFrame frame, int code, boolean[] result) {
        // The low five bits select the test and codes of 32 or more invert it, e.g. 52 runs test
        // 20 and negates its result.
        switch(code % 32) {
        case 20:
            result[0] = this.inBuffer;
            break;
        case 21:
            int savedSetting = this.getSavedMode();
            // Spaces are skipped with the saved mode forced to 0, and the mode is restored before
            // the comparison.
            this.setSavedMode(0);
            this.skipSpaces();
            this.setSavedMode(savedSetting);
            Token tok = this.lexer().tokenAt(this.curtok().tokenIndex);
            // True only when the current token has the same type and char as the token stored at
            // its index, and its type is not 101.
            result[0] = this.curtok().tokenType != 101 &&
                tok != null &&
                this.curtok().tokenType == tok.getType() && this.curtok().tokenChar == tok.getValue();
            break;
        default:
            return super.testCondition(frame, code, result);
        }
        result[0] = (code >= 32 ? !result[0] : result[0]);
        return true;
    }

    @Override
    protected int readCommandCode() {
        return super.readCommandCode();
    }

    @Override
    protected boolean resolveActiveChar() {
        // Char 0 is left to the superclass. Otherwise the token after any spaces is loaded; if no
        // token exists at that index, the result is false.
        if(this.curtok().tokenChar == 0) {
            return super.resolveActiveChar();
        }
        int savedCount = this.getSavedMode();
        this.setSavedMode(0);
        this.skipSpaces();
        this.setSavedMode(savedCount);
        Token first = this.lexer().tokenAt(this.curtok().tokenIndex);
        if(first == null) {
            return false;
        }
        else {
            this.curtok().tokenType = first.getType();
            this.curtok().tokenChar = (char)first.getValue();
            this.curtok().tokenPosition = 4095 + this.curtok().tokenIndex;    
        }
        return true;
    }

    @Override
    protected int getSpecialCode(SpecialToken arg) {
        return 0;
    }

    @Override
    protected void setPropertyValue(int code, Property result) {
        switch(code) {
        case 6:
            result.setBoolean(true);
            break;
        default:
            super.setPropertyValue(code, result);
            break;
        }
    }

    @Override
    public PageResult finishPage() {
        // Restarting the stopwatch here makes timerCall measure time within the page being built.
        this.timer.reset();
        return super.finishPage();
    }

    private void expectKeyword(String expected, boolean force) {}

    @Override
    protected void handleExtension() {
        // Codes below 6 belong to the superclass.
        char code = this.curtok().tokenChar;
        if(code < 6) {
            super.handleExtension();
            return;
        }

        // codes above 256 mark the alternate form of a command
        int kind = code;
        // For example, code 311 becomes kind 55 with is1000 true. The full code, not the kind, is
        // stored in the box entries.
        boolean is1000 = kind > 256;
        if(is1000) kind -= 256;
        switch(kind) {
        case 6:
            this.expectKeyword("\\objLiteral", true);
            boolean pageOnly = this.hasKeyword("page");
            this.skipToArgument();
            // The builder is added to the box before its operands are parsed, so operators read by
            // parseOperatorStream land in it through currentObj.
            this.currentObj = new ObjectBuilder(pageOnly);
            this.currentBox().items.add(new OperatorEntry(code, this.currentObj));
            // Appends a reference to the lexer's next index and emits the operand list, so the
            // argument's tokens are fed to parseOperatorStream.
            this.operands().add(Integer.valueOf(4095 + this.lexer().nextIndex()));
            this.lexer().emitList(this.operands(), 4);
            this.parseOperatorStream();    
            break;
        case 11:
            this.expectKeyword("\\objImage", true);
            this.readImageObject();
            break;
        case 12:
            this.expectKeyword("\\objRefImage", true);
            this.parseNumber();
            // Looks up the inclusion by the number its \objImage command received; unknown numbers
            // are logged and nothing is drawn.
            ImageReference refEntry = this.imageRefs.get(this.currentNumber());
            if(refEntry == null) {
                this.lexer().getLog().report("ext1", "cannot find referenced image");
                break;
            }
            Map<Integer, ImageSource> file = this.imageFiles.get(refEntry.getName());
            if(file == null) break;
            // An unset page maps to key 1, like the default page elsewhere. If that key is absent,
            // the whole-file source under Integer.MIN_VALUE is drawn instead.
            ImageSource source =
                (refEntry.getPage() == Integer.MIN_VALUE ? file.get(1) : file.get(Integer.valueOf(refEntry.getPage())));
            if(source != null) this.currentBox().items.addItem(new ImageDrawOp(refEntry, source));
            else this.currentBox().items.addItem(new ImageDrawOp(refEntry, file.get(Integer.MIN_VALUE)));    
            break;
        case 14:
            this.expectKeyword("\\objStartLink", true);
            // Links are accepted only when the box mode's absolute value is not 1. Color, border
            // and action are read in that order, and the action must follow the optional keywords.
            if(Math.abs(this.currentBox().mode) == 1) {
                this.lexer().getLog().report("ext1", "\\objStartLink cannot be used in vertical mode");
            } else {
                LinkBuilder linkEntry = new LinkBuilder();
                linkEntry.setOptions(this.readOptions(false));
                if(this.hasKeyword("color")) linkEntry.setColor(this.readColorValues(linkEntry));
                if(this.hasKeyword("border")) this.readBorderWidth(linkEntry);
                this.readLinkAction(linkEntry);
                this.currentBox().items.add(new OperatorEntry(code, linkEntry));
            }
            break;
        case 15:
            this.expectKeyword("\\objEndLink", true);
            if(Math.abs(this.currentBox().mode) == 1) {
                this.lexer().getLog().report("ext1", "\\objEndLink cannot be used in vertical mode");
            } else {
                this.currentBox().items.add(new OperatorEntry(code, null));
            }
            break;
        case 17:
            this.expectKeyword("\\objBookmark", true);
            NamedDestination dest = this.readNamedDestination();
            this.currentBox().items.add(new OperatorEntry(code, dest));
            break;
        case 31:
            this.timer.stop();
            this.timer.reset();
            break;
        case 33:
            this.parseNumber();
            if(this.currentNumber() < 0) this.pushInteger(-this.currentNumber());
            this.timerValue = this.currentNumber();
            this.tracker.setStamp(this.timerValue);
            break;
        case 55:
            this.expectKeyword("\\objColorStack", true);
            if(!is1000) {
                int push_or_pop = 0;
                // Keywords are tried in order push (3), pop (4), set (2); the first match wins.
                // With none, an error is logged and nothing is added. The alternate form (is1000)
                // consumes no keywords at all.
                if(this.hasKeyword("push")) push_or_pop = 3;
                if(push_or_pop == 0 && this.hasKeyword("pop")) push_or_pop = 4;
                if(push_or_pop == 0 && this.hasKeyword("set")) push_or_pop = 2;
                if(push_or_pop == 0) {
                    this.lexer().getLog().header("Object TeX error: ")
                        .append("No `push' or `pop' keyword after ")
                        .appendTag("objColorStack");
                    this.lexer().getLog().line("\\objColorStack command must be followed by ")
                        .line("`push' or `pop' option.");
                    this.lexer().getLog().finish();
                    break;
                }
                switch(push_or_pop) {
                case 4:
                    // Pop carries no operands, so the shared POP value is added. Push and set
                    // parse an operator stream into a new ColorStackOp.
                    this.currentBox().items.add(new OperatorEntry(code, ColorStackOp.POP));
                    break;
                default:
                    this.currentObj = new ColorStackOp(push_or_pop);
                    this.currentBox().items.add(new OperatorEntry(code, this.currentObj));
                    this.readArgument(false, false);
                    this.operands().add(Integer.valueOf(4095 + this.lexer().nextIndex()));
                    this.lexer().emitList(this.operands(), 4);
                    this.parseOperatorStream();
                    break;
                }
            }
            break;
        case 64:
        case 65:
            this.expectKeyword(kind == 64 ? "\\objStrokeOpacity" : "\\objFillOpacity", true);
            // The opacity is stored as the raw number readOpacityValue returns, under the full
            // code.
            this.addObjectEntry(code, new NumberOperand(this.readOpacityValue()));
            break;
        default:
            super.handleExtension();
            break;
        }
    }

    private void parseOperatorStream() {
        // Numbers and bracketed arrays collect as operands until an operator name appears. The
        // operator is then applied to them and the list is cleared. At the end of the tokens, any
        // pending operator is applied and currentObj is released.
        List<Object> objArgs = new ArrayList<>();
        StringBuilder opBuild = new StringBuilder();
        while(true) {
            if(!hasMoreTokens()) {
                this.applyOperator(opBuild, objArgs);
                this.currentObj = null;
                return;
            }
            if ((curtok().tokenChar >= '0' && curtok().tokenChar <= '9') ||
                (curtok().tokenChar == '.') ||
                (curtok().tokenChar == ',') ||
                (curtok().tokenChar == '+') ||
                (curtok().tokenChar == '-')) {
                // The token is pushed back so readNumber can read the whole number starting from
                // it.
                this.lexer().pushValue(curtok().tokenPosition);
                objArgs.add(Integer.valueOf(this.readNumber()));
                continue;
            }
            if(curtok().tokenChar == '[') {
                this.readArrayOperand(objArgs);
                continue;
            }
            // Letters and '*' are gathered into one name, so "f*" or "RG" are read as single
            // operators.
            do {
                opBuild.append(this.curtok().tokenChar);
                this.nextChar();
            } while(this.isOperatorChar() &&
                this.curtok().tokenType != 0);
            this.applyOperator(opBuild, objArgs);
            // The token that ended the name is pushed back, so the next loop pass reads it again.
            this.lexer().pushValue(this.curtok().tokenPosition);
        }
    }

    private boolean isOperatorChar() {
        return ((curtok().tokenChar >= 'a' && curtok().tokenChar <= 'z') ||
            (curtok().tokenChar >= 'A' && curtok().tokenChar <= 'Z') ||
            (curtok().tokenChar == '*'));
    }

    /**
     * Reads numbers until ']', which is consumed, or until another token, which is pushed back.
     * The array becomes one int[] operand either way, e.g. "[3 2]" gives a two-element array.
     */
    private void readArrayOperand(List<Object> objArgs) {
        List<Integer> array = new ArrayList<>();
        while(hasMoreTokens()) {
            if ((curtok().tokenChar >= '0' && curtok().tokenChar <= '9') ||
                (curtok().tokenChar == '.') ||
                (curtok().tokenChar == ',') ||
                (curtok().tokenChar == '+') ||
                (curtok().tokenChar == '-')) {
                this.lexer().pushValue(curtok().tokenPosition);
                array.add(Integer.valueOf(this.readNumber()));
                continue;
            }
            else if (curtok().tokenChar == ']') {
                objArgs.add(toIntArray(array));
                return;
            }
            else {
                objArgs.add(toIntArray(array));
                this.lexer().pushValue(this.curtok().tokenPosition);
                return;
            }
        }
        objArgs.add(toIntArray(array));
        this.lexer().pushValue(this.curtok().tokenPosition);
    }

    /**
     * Reads the next token and treats type 0 as the end of the stream.
     */
    private boolean hasMoreTokens() {
        readNextToken();
        return curtok().tokenType != 0;
    }

    private void applyOperator(StringBuilder opBuild, List<Object> objArgs) {
        // An empty name (e.g. operands with no operator at stream end) just discards the operands.
        if(opBuild.length() == 0) {
            opBuild.setLength(0);
            objArgs.clear();
            return;
        }
        String op = opBuild.toString();
        // Index positions follow the order of OPERATORS: 0 q, 2 cm, 3-8 the gray, RGB and CMYK
        // fill and stroke colors, 9-13 path construction, 14-24 painting and clipping, 25 n, then
        // w j M JS JE JD d. Reordering that table changes this dispatch. Any other index just
        // clears.
        switch(OPERATORS.indexOf(op)) {
        case 0:
            this.addObjectEntry('0', new ObjectBuilder());
            break;
        case 1:
            this.addObjectEntry('1', new ObjectBuilder());
            break;
        case 2:
            // Missing operands are padded with zeros; extra operands are ignored and then cleared.
            this.padOperands(objArgs, 6);
            // Matrix entries are used as the raw integers, without the 65536 scaling applied to
            // colors.
            this.addObjectEntry('2', new MatrixOperand(
                new AffineTransform(((Integer)objArgs.get(0)).intValue(),
                ((Integer)objArgs.get(1)).intValue(),
                ((Integer)objArgs.get(2)).intValue(),
                ((Integer)objArgs.get(3)).intValue(),
                ((Integer)objArgs.get(4)).intValue(),
                ((Integer)objArgs.get(5)).intValue())));
            break;
        case 3:
        case 4:
            this.padOperands(objArgs, 1);
            // Components are 16.16 fixed point, so 32768 gives 0.5. The lowercase (fill) operator
            // keeps the code, and the uppercase one adds 256.
            this.addObjectEntry((int)'4'+(op.equals("g") ? 0 : 256), new ColorOperand(0,
                new float[] { ((Integer)objArgs.get(0)).intValue()/65536.0f }));
            break;
        case 5:
        case 6:
            this.padOperands(objArgs, 3);
            this.addObjectEntry((int)'3'+(op.equals("rg") ? 0 : 256), new ColorOperand(1,
                new float[] { ((Integer)objArgs.get(0)).intValue()/65536.0f,
                    ((Integer)objArgs.get(1)).intValue()/65536.0f,
                    ((Integer)objArgs.get(2)).intValue()/65536.0f }));
            break;
        case 7:
        case 8:
            this.padOperands(objArgs, 4);
            this.addObjectEntry((int)'5'+(op.equals("k") ? 0 : 256), new ColorOperand(2,
                new float[] { ((Integer)objArgs.get(0)).intValue()/65536.0f,
                    ((Integer)objArgs.get(1)).intValue()/65536.0f,
                    ((Integer)objArgs.get(2)).intValue()/65536.0f,
                    ((Integer)objArgs.get(3)).intValue()/65536.0f }));
            break;
        case 9:
            this.padOperands(objArgs, 2);
            // The y coordinate is negated for every path point.
            this.currentPath.moveTo(new Point2(((Integer)objArgs.get(0)).intValue(),
                -((Integer)objArgs.get(1)).intValue()));
            break;
        case 10:
            this.padOperands(objArgs, 2);
            this.currentPath.lineTo(new Point2(((Integer)objArgs.get(0)).intValue(),
                -((Integer)objArgs.get(1)).intValue()));
            break;
        case 11:
            this.padOperands(objArgs, 6);
            this.currentPath.curveTo(
                new Point2(((Integer)objArgs.get(0)).intValue(),
                -((Integer)objArgs.get(1)).intValue()),
                new Point2(((Integer)objArgs.get(2)).intValue(),
                    -((Integer)objArgs.get(3)).intValue()),
                new Point2(((Integer)objArgs.get(4)).intValue(),
                    -((Integer)objArgs.get(5)).intValue()));
            break;
        case 12:
            this.padOperands(objArgs, 4);
            // For re with x=10, y=20, w=30, h=5 the origin is (10,-20), and the path runs
            // (10,-25), (40,-25), (40,-20), back to (10,-20) and closes.
            Point2 rorigin = new Point2(((Integer)objArgs.get(0)).intValue(),
                -((Integer)objArgs.get(1)).intValue());
            Size2 rsize = new Size2(((Integer)objArgs.get(2)).intValue(),
                ((Integer)objArgs.get(3)).intValue());
            this.currentPath.moveTo(new Point2(rorigin.getX(), rorigin.getY() - rsize.getHeight()));
            this.currentPath.lineTo(new Point2(rorigin.getX() + rsize.getWidth(), rorigin.getY() - rsize.getHeight()));
            this.currentPath.lineTo(new Point2(rorigin.getX() + rsize.getWidth(), rorigin.getY()));
            this.currentPath.lineTo(rorigin);
            this.currentPath.closePath();
            break;
        case 13:
            this.currentPath.closePath();
            break;
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
            // The builder receives the operator name to record how it is painted or clipped. It is
            // stored as entry 54, and a fresh builder starts the next path.
            this.currentPath.finish(op);
            this.addObjectEntry(54, this.currentPath);
            this.currentPath = new PathBuilder();
            break;
        case 25:
            // n drops the collected path without emitting it.
            this.currentPath = new PathBuilder();
            break;
        case 26:
            this.padOperands(objArgs, 1);
            this.addObjectEntry(57, new NumberOperand(((Integer)objArgs.get(0)).intValue()));
            break;
        case 27:
            this.padOperands(objArgs, 1);
            // Integer division keeps only the whole part of the fixed-point value, e.g. 131072
            // gives 2 and 98304 also gives 1. w and M, by contrast, keep the raw value.
            this.addObjectEntry(58, new FixedOperand(((Integer)objArgs.get(0)).intValue()/65536));
            break;
        case 28:
            this.padOperands(objArgs, 1);
            this.addObjectEntry(59, new NumberOperand(((Integer)objArgs.get(0)).intValue()));
            break;
        case 29:
            this.padOperands(objArgs, 1);
            this.addObjectEntry(60, new FixedOperand(((Integer)objArgs.get(0)).intValue()/65536));
            break;
        case 30:
            this.padOperands(objArgs, 1);
            this.addObjectEntry(61, new FixedOperand(((Integer)objArgs.get(0)).intValue()/65536));
            break;
        case 31:
            this.padOperands(objArgs, 1);
            this.addObjectEntry(62, new FixedOperand(((Integer)objArgs.get(0)).intValue()/65536));
            break;
        case 32:
            this.padOperands(objArgs, 2);
            // If the first operand is not a bracketed array, the dash pattern is empty; the second
            // operand is the phase.
            int[] pattern = (objArgs.get(0) instanceof int[] ?
                (int[])objArgs.get(0) :
                new int[] { });
            this.addObjectEntry(63, new ArrayOperand(pattern, ((Integer)objArgs.get(1)).intValue()));
            break;
        default:
            break;
        }
        opBuild.setLength(0);
        objArgs.clear();
    }

    private void padOperands(List<Object> args, int amount) {
        while(args.size() < amount)
            args.add(Integer.valueOf(0));
    }

    /**
     * Entries go to the open object builder when one exists, otherwise directly to the current
     * box.
     */
    private void addObjectEntry(int code, OperatorArgument item) {
        OperatorEntry result = new OperatorEntry(code, item);
        if(this.currentObj != null) this.currentObj.addEntry(code, result, true);
        else this.currentBox().items.add(result);
    }

    /**
     * Returns null when the first non-blank token meets the stop test. Two dimensions followed by
     * that test give RectBox(0, 0, a, b); four dimensions fill all four fields.
     */
    private RectBox readRectangle() {
        this.skipBlanks();
        this.readNonBlank();
        if(this.curtok().tokenPosition < 0x300 &&
            this.curtok().tokenType >= 2) {

            return null;
        }
        int[] lvals = new int[4];
        this.lexer().pushValue(this.curtok().tokenPosition);
        this.readDimension(false, false, false, "pt");
        lvals[0] = this.currentNumber();
        this.readDimension(false, false, false, "pt");
        lvals[1] = this.currentNumber();
        this.readNonBlank();
        if(this.curtok().tokenPosition < 0x300 &&
            this.curtok().tokenType >= 2) {

            return new RectBox(0, 0, lvals[0], lvals[1]);
        }
        else this.lexer().pushValue(this.curtok().tokenPosition);
        this.readDimension(false, false, false, "pt");
        lvals[2] = this.currentNumber();
        this.readDimension(false, false, false, "pt");
        lvals[3] = this.currentNumber();
        // Skips ahead until a token meets the same stop test, which ends the rectangle argument.
        do {
            this.advanceChar();
        } while (this.curtok().tokenPosition >= 0x300 ||
            this.curtok().tokenType < 2);
        return new RectBox(lvals[0], lvals[1], lvals[2], lvals[3]);
    }
    
    private void readImageObject() {
        // Options and an optional page come before the file name. An unset page is
        // Integer.MIN_VALUE, which means page 1 wherever pages are looked up.
        TexImageOptions opts = this.readOptions(false);
        int image_number = Integer.MIN_VALUE;
        if(this.hasKeyword("page")) {
            this.parseNumber();
            image_number = this.currentNumber();
        }
        this.skipToArgument();
        this.openInput(new InputFile(this.readString()));
        InputFile image_file = this.getInputFile();
        SourceInputStream[] handles = { null };
        // On an open failure the error is logged and no reference is created, so imageCount does
        // not grow.
        if(!this.tryOpen(handles)) {
            this.lexer().getLog().header("Object TeX error: ")
                .append("Cannot find image file ")
                .wrap(this.getInputFile());
            this.lexer().getLog().end();
            this.lexer().getLog().close();
            return;
        }
        // A name without an extension is prefixed with "./" before it is passed on as the image's
        // name.
        if(image_file.getExtension().equals(StringHelper.EMPTY))
            image_file = new InputFile("./" + image_file.getName());

        Stream stream = Stream.fromJava(handles[0]);
        long img_length = stream.getLength();

        String image_hash = StreamHashing.computeHash(stream);
        // Loading runs only when checkImageInclusion says the hash/page is new, and the lexer
        // advances only when loading succeeded and the file was not empty.
        if(this.checkImageInclusion(image_hash, image_number) &&
            this.loadImageFromStream(image_file, image_hash, stream, image_number) &&
            img_length > 0L) this.lexer().advance(img_length);

        stream.dispose();
        try { handles[0].close(); } catch(IOException e) { }
        // A reference is stored even when the image was already known or failed to load. Unset
        // width, height and depth become 0.
        this.imageRefs.put(++this.imageCount,
            new ImageReference(image_number,
            opts.width == Defaults.UNSET ? 0 : opts.width, 
            opts.height == Defaults.UNSET ? 0 : opts.height, 
            opts.depth == Defaults.UNSET ? 0 : opts.depth,
            image_hash));
    }

    /**
     * Returns true when the image must be loaded: unseen hash, or a table without a whole-file
     * entry. It returns false when the page is already present or a whole-file bitmap or paged
     * image exists. A page outside 1..page count of a paged image is logged.
     */
    private boolean checkImageInclusion(String image_hash, int image_number) {
        Map<Integer, ImageSource> hash_table = this.imageFiles.get(image_hash);
        if(hash_table == null) {
            return true;
        }

        if(hash_table.containsKey(image_number == Integer.MIN_VALUE? 1: image_number))
            return false;

        ImageSource image_data = hash_table.get(Integer.MIN_VALUE);
        if(image_data == null) {
            return true;
        }

        if(image_data.getKind() == ImageSource.Kind.Bitmap) {
            return false;
        }
        else {
            PagedImage paged_data = (PagedImage)image_data;
            int controlId = (image_number == Integer.MIN_VALUE ? 1 :
                image_number);
            if(controlId < 1 || controlId > paged_data.getPages().size()) {
                this.lexer().getLog().report(null,
                    StringHelper.format("{0} inclusion: required page does not exist <{1}>",
                        new Object[] { paged_data.getName(),
                        Integer.valueOf(paged_data.getPages().size()) }));
            }
            return false;
        }
    }

    /**
     * Tries the raster decoder, then the PDF reader, then the context's image set, then the
     * fallback reader. A PageRangeException from the PDF or file readers is logged and returns
     * false.
     */
    private boolean loadImageFromStream(InputFile image_file, String image_hash, Stream stream, int image_number) {
        try {
            com.aspose.python.pdf.internal.drawing2.RasterImage image =
                com.aspose.python.pdf.internal.drawing2.RasterImage.toImageInputStream(stream);
            try {
                RasterImageSource data = new RasterImageSource(image_file.getName(), image, stream);
                this.registerImage(image_hash, data);
                return true;
            }
            finally { if(image != null) image.dispose(); }
        } catch(ArgumentException2 ex) {
            // not a raster image; the paged readers below are tried instead
        }

        try {
            ImageFileReader reader = null;
            int controlId = image_number == Integer.MIN_VALUE ? 1 : image_number;

            // Page selection follows the same rule as elsewhere: an unset page reads page 1.
            PagedImage pdfImage = new PdfImage(image_file.getName(), image_hash, stream, controlId);
            if(pdfImage.isValid()) {
                this.registerImage(image_hash, pdfImage);
                return true;
            } else stream.seek(0L, 0);

            if (this.context().getImageSet() != null&&
                (reader = new ImageFileReader(image_file.getName(), image_hash, stream,
                this.context().getImageSet(), controlId)).isValid()) {
                // Image-set pages are added to the table for this hash under their page number
                // instead of replacing it. True is returned only when the table was just created.
                boolean first_file = false;
                Map<Integer, ImageSource> hash_table = this.imageFiles.get(image_hash);
                if(hash_table == null) {
                    this.imageFiles.put(image_hash, hash_table = new HashMap<Integer, ImageSource>());
                    first_file = true;
                }
                hash_table.put(Integer.valueOf(controlId), reader);
                return first_file;
            }
            else if(reader != null) stream.seek(0L, 0);

            PagedImage result = new ImageFileReader(image_file.getName(), image_hash, stream,
                this.ptxImageReader, controlId);
            // A fallback read that fails is logged with the file extension, but the result is
            // still registered and true is returned.
            if(!result.isValid()) {
                this.lexer().getLog().report(
                    StringHelper.format("file {0}", new Object[] { image_file.getPath() }),
                    StringHelper.format("reading {0} image failed",
                        new Object[] { StringHelper.lastElement(StringHelper.split(
                        com.aspose.python.pdf.internal.ms.System.IO.Path2.getExtension(image_file.getPath()),
                        new char[] { '.' })) }));
            }
            this.registerImage(image_hash, result);
            return true;
        } catch(PageRangeException ex) {
            this.lexer().getLog().report(null,
                StringHelper.format("{0} inclusion: required page does not exist <{1}>",
                    new Object[] { ex.getName(),
                    Integer.valueOf(ex.getPageCount()) }));
            return false;
        }
    }

    /**
     * Replaces any existing table for this hash with a new one holding only the whole-file entry
     * under Integer.MIN_VALUE.
     */
    private void registerImage(String fileId, ImageSource image) {
        Map<Integer, ImageSource> hash_table = new HashMap<Integer, ImageSource>();
        hash_table.put(Integer.MIN_VALUE, image);
        this.imageFiles.put(fileId, hash_table);
    }

    /**
     * Reads one number, then skips tokens until one meets the stop test used by the other argument
     * readers.
     */
    private int readOpacityValue() {
        skipBlanks();
        int result = readNumber();
        do advanceChar();
        while(curtok().tokenPosition >= 0x300 || curtok().tokenType < 2);
        return result;
    }

    /**
     * Reads a dimension in points and returns its value from currentNumber.
     */
    private int readNumber() {
        readDimension(false, false, false, "pt");
        return currentNumber();
    }

    /**
     * Components are 16.16 fixed point in 0..65536. An out-of-range one is logged and replaced by
     * zero. Reading stops at the first token meeting the stop test; otherwise the token is pushed
     * back and another component is read.
     */
    private ColorOperand readColorValues(LinkBuilder entry) {
        List<Float> lvals = new ArrayList<Float>();
        skipBlanks();
        while(true) {
            readDimension(false, false, false, "pt");
            if(currentNumber() < 0 || currentNumber() > 65536) {
                lexer().getLog().header("Object TeX error (ext1): Invalid color component");
                lexer().getLog()
                    .report("A color component must be between 0 and 1.", true)
                    .line("I changed this one to zero.");
                lexer().getLog().value(currentNumber());
                this.pushInteger(0);
            }
            lvals.add(Float.valueOf(currentNumber()/65536.0f));
            advanceChar();
            if(curtok().tokenPosition < 0x300 && curtok().tokenType >= 2) {
                // One or two components give a gray color from the first, three give RGB, and four
                // or more give CMYK from the first four; kinds 0, 1 and 2 match those used by g,
                // rg and k.
                switch (lvals.size()) {
                case 0:
                    return new ColorOperand(0, null);
                case 1:
                case 2:
                    return new ColorOperand(0, toFloatArray(lvals.subList(0, 1)));
                case 3:
                    return new ColorOperand(1, toFloatArray(lvals));
                default:
                    return new ColorOperand(2, toFloatArray(lvals.subList(0, 4)));
                }
            }
            else lexer().pushValue(curtok().tokenPosition);
        }
    }

    private float[] toFloatArray(List<Float> list) {
        float[] floats = new float[list.size()];
        for (int i = 0; i < floats.length; i++) {
            floats[i] = list.get(i).floatValue();
        }
        return floats;        
    }

    private int[] toIntArray(List<Integer> list) {
        int[] ints = new int[list.size()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = list.get(i).intValue();
        }
        return ints;
    }

    private void readBorderWidth(LinkBuilder entry) {
        skipBlanks();
        readDimension(false, false, false, "pt");
        // A negative width is logged and replaced by zero before it is stored on the link.
        if(currentNumber() < 0) {
            lexer().getLog().header("Object TeX error (ext1): Invalid border width");
            lexer().getLog()
                .report("The border width must be no less than 0.", true)
                .line("I changed this one to zero.");
            lexer().getLog().value(currentNumber());
            this.pushInteger(0);
        }
        entry.setBorder(new NumberOperand(currentNumber()));
        do advanceChar();
        while(curtok().tokenPosition >= 0x300 || curtok().tokenType < 2);
    }

    private void readLinkAction(LinkBuilder entry) {
        // Exactly one action is read: "goto" is tried before "uri". If neither keyword follows, an
        // error is logged and the link keeps no action.
        if(hasKeyword("goto")) {
            skipToArgument();
            entry.setAction(new GotoAction(readString()));
        }
        else if(hasKeyword("uri")) {
            skipToArgument();
            entry.setAction(new UriAction(readString()));
        }
        else lexer().getLog().report("ext1", "action type missing");
    }    

    private NamedDestination readNamedDestination() {
        // Returns null after logging when the "name" keyword is missing, and that null is still
        // added to the box by the caller.
        if(hasKeyword("name")) {
            skipToArgument();
            return new NamedDestination(readString());
        }
        lexer().getLog().report("ext1", "identifier type missing");
        return null;
    }

    @Override
    protected byte getTokenType() {
        // Current number 18 is mapped to token type 18 here; all others use the superclass
        // mapping.
        if(this.currentNumber() == 18)
            return (byte)18;
        return super.getTokenType();
    }

    @Override
    protected void  handleExtendedToken(int number) {
        if(number < 18) {
            super.handleExtendedToken(number);
            return;
        }
        // Numbers of 18 and up render the operand list into the log's builder with the position
        // temporarily at 21. The text is split, the first part is written on its own line, and any
        // second part follows. The saved position is restored at the end.
        int saved = this.lexer().getPosition();
        this.lexer().setPosition(21);
        this.lexer().getLog().getBuilder().setLength(0);
        this.lexer().getLog().append(this.operands());
        String arg = this.lexer().getLog().getBuilder().toString();
        this.lexer().setPosition(saved);
        String[] split_args = TextSplitter.split(this.context(), arg);
        if(this.lexer().getPosition() == 19)
            this.lexer().setPosition(this.lexer().getPosition() - 1);
        this.lexer().getLog().finishLine();
        this.lexer().getLog().append(this.wrapString(split_args[0]));
        this.lexer().getLog().finishLine();
        // A second part is written only when the splitter returns one. Before it is written,
        // positions above 17 are lowered to 17.
        if(split_args.length > 1 && split_args[1] != null) {
            if(saved > 17)
                this.lexer().setPosition(17);
            this.lexer().getLog().append(this.wrapString(split_args[1]));
        }
        this.lexer().setPosition(saved);
    }

    @Override
    void processSpecial(SpecialToken token, boolean flag) {
        switch(token.getKind()) {
        case 6:
            // Kind-6 specials are attached to the current style as operator entries; without a
            // style they are dropped.
            if(this.currentStyle() != null)
                this.currentStyle().addItem((OperatorEntry)token);
            break;
        default:
            super.processSpecial(token, flag);
            break;
        }
    }

    @Override
    protected ChildHandler createChildHandler() {
        // The child shares the source name and contexts, copies the log level and settings, and
        // runs init through the public constructor, so it gets its own timestamp and tracker.
        PdfSpecialHandler to_return = new PdfSpecialHandler(this.getSourceName(), this.getOwner(), this.context());
        to_return.lexer().getLog().setLevel(this.lexer().getLog().getLevel());
        to_return.setSettings(this.getSettings());
        return to_return;
    }
}
