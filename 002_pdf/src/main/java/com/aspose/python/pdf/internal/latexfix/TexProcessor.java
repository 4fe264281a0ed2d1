/*
 * Keeps the engine's input state as a stack of InputState records, each either a text level that
 * reads lines (kind nonzero) or a token list being replayed (kind 0), alongside stacks for open
 * conditionals and alignments, and reports that state through a TexOutput writer. Token lists
 * enter through emitTokenList or pushBackToken and leave through skipPreamble. Text levels open
 * with beginTextInput and close with endTextInput. With isETexMode() on, per-level records let
 * checkFileEnd, checkIfEnd and checkGroupEnd warn when groups or conditionals cross file
 * boundaries. dumpMemoryStats and dumpStringPool write and read the eqtb entries in run-length
 * form.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Queue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

class TexProcessor extends TexEngineBase {
    /**
     * Created in the constructor with a reference back to this processor; every message, trace and
     * file close below goes through it.
     */
    private final TexOutput writer;
    private final SourceReader sourceReader;
    /**
     * Taken from the job options; getCreationDate compares it by reference with EPOCH_DATE, so
     * only that very object falls back to the base class value, not a merely equal Date.
     */
    private final Date creationDate;
    /**
     * Grows only through addCharCount, and only while the current input record is enabled.
     */
    private long charCount = 0L;
    // Current line buffer of every input level
    private HashDictionary<Integer, TextLine> glyphBoxes = new HashDictionary<>();
    private int groupDepth = 0;
    // Lines of the pseudo files opened by openInputFile
    private GenericStack<Queue<String>> argumentStack = new GenericStack<>();
    /**
     * pushInput compares against the literal 5000, which equals this limit.
     */
    static final int MAX_INPUT_STACK = 5000;
    /**
     * beginTextInput compares against the literal 10, which equals this limit.
     */
    private static final int MAX_TEXT_LEVELS = 10;
    static final int MAX_SAVE_STACK = 200;
    static final int MAX_PARAMS = 150;
    /**
     * 1 << 30 is 1073741824, the literal showBox uses as the lower bound of saved box contexts
     * that it prints as a setbox target.
     */
    static final int SETBOX_BASE = (1 << 30);
    /**
     * 1073741824 + 32768 = 1073774592; showBox prints a global prefix for contexts at or above
     * this value and subtracts 32768 before printing the register number.
     */
    static final int GLOBAL_BOX_BASE = SETBOX_BASE + 32768;
    /**
     * enterErrorContext saves this value and, in one case, lowers it from 19 to 18. showContext
     * and finishChecked also save, change and restore it, and finishChecked adds its closing note
     * only while it is 19.
     */
    private int outputSelector = 17;
    private InteractionMode interactionMode = InteractionMode.ErrorStopMode;
    private boolean tracingOn = true;
    private History history;
    /**
     * Holds outputSelector between enterErrorContext and exitErrorContext, and around each entry
     * that showContext prints; a nested use overwrites it.
     */
    private int savedInteraction;
    /**
     * Holds copies of the records below the current one; currentInput itself is never on this
     * stack, so getInputStackSize counts only saved records.
     */
    private final GenericStack<InputState> inputStack = new GenericStack<>();
    /**
     * High-water mark of getInputStackSize, updated by pushInput before each push and reset by
     * resetState.
     */
    private int maxInputStackDepth = 0;
    /**
     * The same fields serve two shapes of record. For text levels (kind nonzero) lineNo is the
     * level index; for token lists (kind 0) lineNo is the list type. That is why
     * getCurrentInputPos and getCurrentInputType read the same value.
     */
    private InputState currentInput = new InputState();
    /**
     * Number of open text levels; beginTextInput raises it and uses the new value as the level's
     * index, and endTextInput lowers it.
     */
    private int textLevel = 0;
    /**
     * Counts the "( " markers printed by openInputFile when tracing; finishChecked prints one " )"
     * per count.
     */
    int openParenCount = 0;
    /**
     * InputFile of each text level, keyed by the level index held in the current record.
     */
    private final HashDictionary<Integer, InputFile> charDefs = new HashDictionary<>();
    /**
     * Line number within the innermost text level; beginTextInput saves it into lineNumbers for
     * the new level, and endTextInput restores it from there.
     */
    int currentLine = 0;
    /**
     * Entry k is the currentLine value at the moment level k was opened, that is, the line reached
     * in level k - 1. describeSource therefore reads entry pos + 1 to show where an outer level
     * stands.
     */
    private final HashDictionary<Integer, Integer> lineNumbers = new HashDictionary<>();
    /**
     * Keys run from 0 to size - 1, so getTokenListCount is the next free key; skipPreamble trims
     * keys from the top back down to a saved count.
     */
    private HashDictionary<Integer, GenericList<Integer>> tokenLists = new HashDictionary<>();
    private int alignDepth = 0;
    /**
     * Shared by showContext and checkAlignPreamble, which use it as an index into the reversed
     * input list, and by getInsertDepth/setInsertDepth. describeSource prints "<*>" rather than
     * "<insert>" when it is 0.
     */
    private int stackIndex;
    /**
     * This map and the next two are keyed by text level index and are filled by beginTextInput
     * only when isETexMode() holds. Their readers expect an entry for the level they look up.
     */
    private Map<Integer, Boolean> ifTrueFlags = new HashMap<>();
    /**
     * The group boundary that was current when each level opened.
     */
    private Map<Integer, Integer> ifTypes = new HashMap<>();
    /**
     * The topConditionIndex() value when each level opened, so -1 means no conditional was open at
     * that point.
     */
    private Map<Integer, Integer> ifIndices = new HashMap<>();
    /**
     * The innermost conditional, kept outside conditionStack; beginConditional pushes it, and
     * endConditional pops the previous one back into place.
     */
    private ConditionState currentCondition = new ConditionState();
    private GenericStack<ConditionState> conditionStack = new GenericStack<>();
    private int alignBase;
    /**
     * maxSize starts at 1000000, the same value resetState restores. It moves by one for each
     * token below 768 that emitToken or pushBackToken handles: down for tokens below 512, up for
     * 512 to 767.
     */
    private AlignState alignState = new AlignState();
    private GenericStack<AlignState> alignStack = new GenericStack<>();
    private String formatSuffix;
    /**
     * getCreationDate compares this by reference only, so its calendar value never takes part in
     * the comparison.
     */
    static Date EPOCH_DATE = new GregorianCalendar(1970, 1, 1).getTime();

    /**
     * Order matters here. The writer takes this processor and must exist before initTerminal is
     * called. The bottom record's source is also set before the isIniTex() setup, which throws
     * InitializationException when initTerminal returns false.
     */
    TexProcessor(CommandHandler commands, InputSource source, JobOptions options) {
        // The second argument is true when the terminal settings carry no input or carry a
        // NullInput.
        super(options.getTerminalSettings().getOutput(), options.getTerminalSettings().getInput() == null || options.getTerminalSettings().getInput() instanceof NullInput);
        history = History.FatalErrorStop;
        writer = new TexOutput(this, commands, options);
        // Outside isIniTex(), formatSuffix stays null until setFormatSuffix is called.
        if (isIniTex()) {
            formatSuffix = " (INITEX)";
        }
        creationDate = options.getDateTime();
        setCurrentInputSource(source);
        if (this.isIniTex()) {
            if (!writer.initTerminal()) {
                throw new InitializationException();
            }
            // Primitives and tables are set up only after the terminal has been initialized.
            initializePrimitives();
            initializeTables();
        }
        // Built last, after the tables, from both this processor and the options.
        sourceReader = new SourceReader(this, options);
    }


    TexOutput getWriter() {
        return this.writer;
    }

    @Override
    Date getCreationDate() {
        // Reference comparison: a creation date equal to EPOCH_DATE but held in a different Date
        // object is returned as is.
        return this.creationDate == EPOCH_DATE ? super.getCreationDate() : this.creationDate;
    }

    long getCharCount() {
        return this.charCount;
    }

    int getConditionDepth() {
        // Counts only the saved conditionals; currentCondition itself is not on the stack.
        return this.conditionStack.size();
    }

    Map<Integer, String[]> getPendingArgs() {
        return null;
    }

    int getInteractionLevel() {
        // Returns outputSelector, the value that enterErrorContext saves and may lower.
        return this.outputSelector;
    }

    void setInteractionLevel(int selector) {
        this.outputSelector = selector;
    }

    InteractionMode getInteractionMode() {
        return this.interactionMode;
    }

    void setInteractionMode(InteractionMode mode) {
        this.interactionMode = mode;
    }

    boolean isTracingOn() {
        return tracingOn;
    }

    void setTracingOn(boolean value) {
        this.tracingOn = value;
    }

    History getHistory() {
        return this.history;
    }

    void setHistory(History value) {
        this.history = value;
    }

    /**
     * Each glue accessor below reads one entry of the base class's glue parameters by its
     * GlueParam key.
     */
    GlueSpec getLineSkip() {
        return getGlueParam(GlueParam.LINE_SKIP);
    }

    GlueSpec getBaselineSkip() {
        return getGlueParam(GlueParam.BASELINE_SKIP);
    }

    GlueSpec getParSkip() {
        return getGlueParam(GlueParam.PAR_SKIP);
    }

    GlueSpec getAboveDisplaySkip() {
        return getGlueParam(GlueParam.ABOVE_DISPLAY_SKIP);
    }

    GlueSpec getBelowDisplaySkip() {
        return getGlueParam(GlueParam.BELOW_DISPLAY_SKIP);
    }

    GlueSpec getAboveDisplayShortSkip() {
        return getGlueParam(GlueParam.ABOVE_DISPLAY_SHORT_SKIP);
    }

    GlueSpec getBelowDisplayShortSkip() {
        return getGlueParam(GlueParam.BELOW_DISPLAY_SHORT_SKIP);
    }

    GlueSpec getLeftSkip() {
        return getGlueParam(GlueParam.LEFT_SKIP);
    }

    GlueSpec getRightSkip() {
        return getGlueParam(GlueParam.RIGHT_SKIP);
    }

    GlueSpec getTopSkip() {
        return getGlueParam(GlueParam.TOP_SKIP);
    }

    GlueSpec getSplitTopSkip() {
        return getGlueParam(GlueParam.SPLIT_TOP_SKIP);
    }

    void setSplitTopSkip(GlueSpec skip) {
        setGlueParam(GlueParam.SPLIT_TOP_SKIP, skip);
    }

    GlueSpec getTabSkip() {
        return getGlueParam(GlueParam.TAB_SKIP);
    }

    GlueSpec getSpaceSkip() {
        return getGlueParam(GlueParam.SPACE_SKIP);
    }

    GlueSpec getXspaceSkip() {
        return getGlueParam(GlueParam.XSPACE_SKIP);
    }

    GlueSpec getParFillSkip() {
        return getGlueParam(GlueParam.PAR_FILL_SKIP);
    }

    GlueSpec getThinMuSkip() {
        return getGlueParam(GlueParam.THIN_MU_SKIP);
    }

    GlueSpec getMedMuSkip() {
        return getGlueParam(GlueParam.MED_MU_SKIP);
    }

    GlueSpec getThickMuSkip() {
        return getGlueParam(GlueParam.THICK_MU_SKIP);
    }

    /**
     * Each token list accessor below resolves a location in the base tables and returns the tokens
     * stored there.
     */
    GenericList<Integer> getOutputRoutine() {
        return getEquivTokens(getOutputRoutineLoc());
    }

    GenericList<Integer> getEveryPar() {
        return getEquivTokens(getEveryParLoc());
    }

    GenericList<Integer> getEveryMath() {
        return getEquivTokens(getEveryMathLoc());
    }

    GenericList<Integer> getEveryDisplay() {
        return getEquivTokens(getEveryDisplayLoc());
    }

    GenericList<Integer> getEveryHbox() {
        return getEquivTokens(getEveryHboxLoc());
    }

    GenericList<Integer> getEveryVbox() {
        return getEquivTokens(getEveryVboxLoc());
    }

    GenericList<Integer> getEveryJob() {
        return getEquivTokens(getEveryJobLoc());
    }

    GenericList<Integer> getEveryCr() {
        return getEquivTokens(getEveryCrLoc());
    }

    GenericList<Integer> getErrHelp() {
        return getEquivTokens(getErrHelpLoc());
    }

    GenericList<Integer> getEveryEof() {
        return getEquivTokens(getEveryEofLoc());
    }

    /**
     * The integer accessors below read or write IntParam entries; the tracing ones decide which of
     * the trace hooks print.
     */
    int getPretolerance() {
        return getIntParam(IntParam.PRETOLERANCE);
    }

    int getTolerance() {
        return getIntParam(IntParam.TOLERANCE);
    }

    int getLinePenalty() {
        return getIntParam(IntParam.LINE_PENALTY);
    }

    int getHyphenPenalty() {
        return getIntParam(IntParam.HYPHEN_PENALTY);
    }

    int getExHyphenPenalty() {
        return getIntParam(IntParam.EX_HYPHEN_PENALTY);
    }

    int getClubPenalty() {
        return getIntParam(IntParam.CLUB_PENALTY);
    }

    int getWidowPenalty() {
        return getIntParam(IntParam.WIDOW_PENALTY);
    }

    int getDisplayWidowPenalty() {
        return getIntParam(IntParam.DISPLAY_WIDOW_PENALTY);
    }

    int getBrokenPenalty() {
        return getIntParam(IntParam.BROKEN_PENALTY);
    }

    int getBinOpPenalty() {
        return getIntParam(IntParam.BIN_OP_PENALTY);
    }

    int getRelPenalty() {
        return getIntParam(IntParam.REL_PENALTY);
    }

    int getPreDisplayPenalty() {
        return getIntParam(IntParam.PRE_DISPLAY_PENALTY);
    }

    int getPostDisplayPenalty() {
        return getIntParam(IntParam.POST_DISPLAY_PENALTY);
    }

    int getInterLinePenalty() {
        return getIntParam(IntParam.INTER_LINE_PENALTY);
    }

    int getDoubleHyphenDemerits() {
        return getIntParam(IntParam.DOUBLE_HYPHEN_DEMERITS);
    }

    int getFinalHyphenDemerits() {
        return getIntParam(IntParam.FINAL_HYPHEN_DEMERITS);
    }

    int getAdjDemerits() {
        return getIntParam(IntParam.ADJ_DEMERITS);
    }

    int getMag() {
        return getIntParam(IntParam.MAG);
    }

    void setMag(int value) {
        setIntParam(IntParam.MAG, value);
    }

    int getDelimiterFactor() {
        return getIntParam(IntParam.DELIMITER_FACTOR);
    }

    int getLooseness() {
        return getIntParam(IntParam.LOOSENESS);
    }

    int getTime() {
        return getIntParam(IntParam.TIME);
    }

    int getDay() {
        return getIntParam(IntParam.DAY);
    }

    int getMonth() {
        return getIntParam(IntParam.MONTH);
    }

    int getYear() {
        return getIntParam(IntParam.YEAR);
    }

    int getShowBoxBreadth() {
        return getIntParam(IntParam.SHOW_BOX_BREADTH);
    }

    int getShowBoxDepth() {
        return getIntParam(IntParam.SHOW_BOX_DEPTH);
    }

    int getHbadness() {
        return getIntParam(IntParam.HBADNESS);
    }

    int getVbadness() {
        return getIntParam(IntParam.VBADNESS);
    }

    void setVbadness(int value) {
        setIntParam(IntParam.VBADNESS, value);
    }

    int getPausing() {
        return getIntParam(IntParam.PAUSING);
    }

    int getTracingOnline() {
        return getIntParam(IntParam.TRACING_ONLINE);
    }

    void setTracingOnline(int value) {
        setIntParam(IntParam.TRACING_ONLINE, value);
    }

    int getTracingMacros() {
        return getIntParam(IntParam.TRACING_MACROS);
    }

    int getTracingStats() {
        return getIntParam(IntParam.TRACING_STATS);
    }

    void setTracingStats(int value) {
        setIntParam(IntParam.TRACING_STATS, value);
    }

    int getTracingParagraphs() {
        return getIntParam(IntParam.TRACING_PARAGRAPHS);
    }

    int getTracingPages() {
        return getIntParam(IntParam.TRACING_PAGES);
    }

    int getTracingOutput() {
        return getIntParam(IntParam.TRACING_OUTPUT);
    }

    int getTracingLostChars() {
        return getIntParam(IntParam.TRACING_LOST_CHARS);
    }

    int getTracingCommands() {
        return getIntParam(IntParam.TRACING_COMMANDS);
    }

    private int getTracingRestores() {
        return getIntParam(IntParam.TRACING_RESTORES);
    }

    private int getTracingAssigns() {
        // These accessors read ETexIntParam entries instead of IntParam ones.
        return getETexIntParam(ETexIntParam.TRACING_ASSIGNS);
    }

    private int getTracingGroups() {
        return getETexIntParam(ETexIntParam.TRACING_GROUPS);
    }

    private int getTracingNesting() {
        return getETexIntParam(ETexIntParam.TRACING_NESTING);
    }

    int getPreDisplayDirection() {
        return getETexIntParam(ETexIntParam.PRE_DISPLAY_DIRECTION);
    }

    int getLastLineFit() {
        return getETexIntParam(ETexIntParam.LAST_LINE_FIT);
    }

    int getSavingVdiscards() {
        return getETexIntParam(ETexIntParam.SAVING_VDISCARDS);
    }

    int getSavingHyphCodes() {
        return getETexIntParam(ETexIntParam.SAVING_HYPH_CODES);
    }

    int getTeXXeTState() {
        // Slot 0 of the base class's extended state; isTeXXeTEnabled treats any positive value as
        // on.
        return getETexState(0);
    }

    boolean isTeXXeTEnabled() {
        return getTeXXeTState() > 0;
    }

    int getUcHyph() {
        return getIntParam(IntParam.UC_HYPH);
    }

    int getOutputPenalty() {
        return getIntParam(IntParam.OUTPUT_PENALTY);
    }

    int getMaxDeadCycles() {
        return getIntParam(IntParam.MAX_DEAD_CYCLES);
    }

    int getHangAfter() {
        return getIntParam(IntParam.HANG_AFTER);
    }

    int getFloatingPenalty() {
        return getIntParam(IntParam.FLOATING_PENALTY);
    }

    int getGlobalDefs() {
        return getIntParam(IntParam.GLOBAL_DEFS);
    }

    int getCurFam() {
        return getIntParam(IntParam.CUR_FAM);
    }

    int getEscapeChar() {
        return getIntParam(IntParam.ESCAPE_CHAR);
    }

    int getDefaultHyphenChar() {
        return getIntParam(IntParam.DEFAULT_HYPHEN_CHAR);
    }

    int getDefaultSkewChar() {
        return getIntParam(IntParam.DEFAULT_SKEW_CHAR);
    }

    int getEndLineChar() {
        return getIntParam(IntParam.END_LINE_CHAR);
    }

    int getNewLineChar() {
        return getIntParam(IntParam.NEW_LINE_CHAR);
    }

    void setNewLineChar(int value) {
        setIntParam(IntParam.NEW_LINE_CHAR, value);
    }

    int getLanguage() {
        return getIntParam(IntParam.LANGUAGE);
    }

    int getLeftHyphenMin() {
        return getIntParam(IntParam.LEFT_HYPHEN_MIN);
    }

    int getRightHyphenMin() {
        return getIntParam(IntParam.RIGHT_HYPHEN_MIN);
    }

    int getHoldingInserts() {
        return getIntParam(IntParam.HOLDING_INSERTS);
    }

    int getErrorContextLines() {
        return getIntParam(IntParam.ERROR_CONTEXT_LINES);
    }

    /**
     * The dimension accessors below read or write DimenParam entries as plain ints.
     */
    int getParIndent() {
        return getDimenParam(DimenParam.PAR_INDENT);
    }

    int getMathSurround() {
        return getDimenParam(DimenParam.MATH_SURROUND);
    }

    int getLineSkipLimit() {
        return getDimenParam(DimenParam.LINE_SKIP_LIMIT);
    }

    int getHsize() {
        return getDimenParam(DimenParam.HSIZE);
    }

    int getVsize() {
        return getDimenParam(DimenParam.VSIZE);
    }

    int getMaxDepth() {
        return getDimenParam(DimenParam.MAX_DEPTH);
    }

    int getSplitMaxDepth() {
        return getDimenParam(DimenParam.SPLIT_MAX_DEPTH);
    }

    int getBoxMaxDepth() {
        return getDimenParam(DimenParam.BOX_MAX_DEPTH);
    }

    int getHfuzz() {
        return getDimenParam(DimenParam.HFUZZ);
    }

    int getVfuzz() {
        return getDimenParam(DimenParam.VFUZZ);
    }

    void setVfuzz(int value) {
        setDimenParam(DimenParam.VFUZZ, value);
    }

    int getDelimiterShortfall() {
        return getDimenParam(DimenParam.DELIMITER_SHORTFALL);
    }

    int getNullDelimiterSpace() {
        return getDimenParam(DimenParam.NULL_DELIMITER_SPACE);
    }

    int getScriptSpace() {
        return getDimenParam(DimenParam.SCRIPT_SPACE);
    }

    int getPreDisplaySize() {
        return getDimenParam(DimenParam.PRE_DISPLAY_SIZE);
    }

    int getDisplayWidth() {
        return getDimenParam(DimenParam.DISPLAY_WIDTH);
    }

    int getDisplayIndent() {
        return getDimenParam(DimenParam.DISPLAY_INDENT);
    }

    int getOverfullRule() {
        return getDimenParam(DimenParam.OVERFULL_RULE);
    }

    void setOverfullRule(int value) {
        setDimenParam(DimenParam.OVERFULL_RULE, value);
    }

    int getHangIndent() {
        return getDimenParam(DimenParam.HANG_INDENT);
    }

    int getHOffset() {
        return getDimenParam(DimenParam.H_OFFSET);
    }

    int getVOffset() {
        return getDimenParam(DimenParam.V_OFFSET);
    }

    int getEmergencyStretch() {
        return getDimenParam(DimenParam.EMERGENCY_STRETCH);
    }

    TextLine getGlyphBox0() {
        // Unlike getCurrentGlyphBox, this checks the key first and returns null when level 0 has
        // no buffer.
        return glyphBoxes.containsKey(0) ? glyphBoxes.get_Item(0) : null;
    }

    GenericList<InputState> getInputStackList() {
        // Saved states followed by the current one at index 0
        final GenericList<InputState> array = new GenericList<>(inputStack);
        // The current record goes in at index 0, so reversing the list puts it at index
        // getInputStackSize(), where showContext and checkAlignPreamble start their walk.
        array.insertItem(0, currentInput);
        return array;
    }

    InputState getStackEntry() {
        // Builds and reverses a fresh list on each call, so a stackIndex equal to
        // getInputStackSize() selects the current record.
        GenericList<InputState> array = getInputStackList();
        array.reverse();
        return array.get_Item(stackIndex);
    }

    int getMaxInputDepth() {
        return maxInputStackDepth;
    }

    int getInputStackSize() {
        return inputStack.size();
    }

    int getCurrentInputKind() {
        // catCode is 0 for token list records. beginTextInput sets it to 1, and it is 33 by
        // default and after resetState; callers only test 0 against nonzero.
        return currentInput.catCode;
    }

    void setCurrentInputKind(int value) {
        this.currentInput.catCode = value;
    }

    int getCurrentInputPos() {
        // lineNo holds the text level index here; in token list records the same field holds the
        // list type.
        return currentInput.lineNo;
    }

    void setCurrentInputPos(int value) {
        this.currentInput.lineNo = value;
    }

    int getCurrentInputEnd() {
        // startPos is the read position; for token lists, comparing it with getCurrentInputCount
        // tells whether the list is exhausted.
        return currentInput.startPos;
    }

    void setCurrentInputEnd(int value) {
        this.currentInput.startPos = value;
    }

    int getCurrentInputState() {
        return currentInput.kind;
    }

    void setCurrentInputState(int value) {
        this.currentInput.kind = value;
    }

    int getCurrentInputCount() {
        // For token list records this is the list's size, and setCurrentInputCount does not change
        // what is returned; for other records it is the stored limit.
        return currentInput.getTokenLimit();
    }

    void setCurrentInputCount(int value) {
        this.currentInput.setTokenLimit(value);
    }

    int getCurrentInputBase() {
        // position holds 18 or 19 for the pseudo files from openInputFile and 0 for other new text
        // levels. describeSource prints 17 as "*" and any other value v as v - 1.
        return currentInput.position;
    }

    void setCurrentInputBase(int value) {
        this.currentInput.position = value;
    }

    InputSource getCurrentInputSource() {
        return currentInput.group;
    }

    void setCurrentInputSource(InputSource source) {
        this.currentInput.group = source;
    }

    int getTextLevel() {
        return this.textLevel;
    }

    boolean isCurrentInputEmpty() {
        // describeSource uses this, for a level without a source, to choose between
        // "<*>"/"<insert>" and "<read ...>".
        return this.currentInput.group == null && this.currentInput.position == 0;
    }

    InputFile getCurrentFont() {
        // Looked up by level index, so each text level reads through its own InputFile.
        return this.charDefs.get_Item(getCurrentInputPos());
    }

    void setCurrentFont(InputFile file) {
        this.charDefs.set_Item(getCurrentInputPos(), file);
    }

    GenericList<Integer> getCurrentTokenList() {
        return currentInput.tokens;
    }

    void setCurrentTokenList(GenericList<Integer> tokens) {
        this.currentInput.tokens = tokens;
    }

    int getCurrentInputType() {
        // getLocation returns lineNo, so this equals getCurrentInputPos; for token list records it
        // names the list type.
        return currentInput.getLocation();
    }

    void setCurrentInputType(int value) {
        this.currentInput.setLocation(value);
    }

    int getCurrentInputLimit() {
        // For type 5 records, describeSourceKind prints the control sequence stored here.
        return currentInput.markPos;
    }

    void setCurrentInputLimit(int value) {
        this.currentInput.markPos = value;
    }

    int getCurrentInputFlag() {
        // For type 5 records, emitTokenList stores the token list count here, and skipPreamble
        // trims the lists back to it.
        return currentInput.markLine;
    }

    void setCurrentInputFlag(int value) {
        this.currentInput.markLine = value;
    }

    int getAlignDepth() {
        return this.alignDepth;
    }

    void setAlignDepth(int value) {
        this.alignDepth = value;
    }

    int getTokenListCount() {
        return tokenLists.size();
    }

    int getAlignBoxWidth() {
        // Shares maxSize with the per-token counting done in emitToken and pushBackToken.
        return this.alignState.maxSize;
    }

    void setAlignBoxWidth(int value) {
        this.alignState.maxSize = value;
    }

    int getInsertDepth() {
        // The same field that showContext and checkAlignPreamble overwrite during their walks.
        return stackIndex;
    }

    void setInsertDepth(int value) {
        this.stackIndex = value;
    }

    boolean isIfValueTrue() {
        // Keyed by lineNo, the level index; the level needs an entry made by beginTextInput or
        // setIfValue before this is read.
        return this.ifTrueFlags.get(this.currentInput.lineNo).booleanValue();
    }

    void setIfValue(boolean value) {
        this.ifTrueFlags.put(this.currentInput.lineNo, value);
    }

    private int topConditionIndex() {
        // Returns -1 for an empty stack, else size - 1. beginTextInput stores this value per level
        // so later calls can tell whether conditionals opened inside the level are still open.
        return conditionStack.size() == 0 ? -1 : conditionStack.size() - 1;
    }

    ConditionState getConditionTop() {
        return conditionStack.size() == 0 ? null : conditionStack.peek();
    }

    int getCurrentCondType() {
        // A limit value of 2 makes showConditionals and checkGroupEnd print an "else" after the
        // command.
        return currentCondition.getLimit();
    }

    void setCurrentCondType(int value) {
        currentCondition.setLimit(value);
    }

    int getCurrentCondLine() {
        return currentCondition.getCommand();
    }

    int getCurrentCondLineNumber() {
        return currentCondition.getLine();
    }

    GenericList<ConditionState> getConditionList() {
        // Returns a copy, so callers may reverse it without touching the stack.
        return new GenericList<>(conditionStack);
    }

    int getAlignBase() {
        return this.alignBase;
    }

    void setAlignBase(int value) {
        this.alignBase = value;
    }

    GenericList<AlignRecord> getAlignPreamble() {
        return this.alignState.getPreamble();
    }

    void setAlignPreamble(GenericList<AlignRecord> preamble) {
        this.alignState.setPreamble(preamble);
    }

    int getAlignColCount() {
        return this.alignState.colCount;
    }

    void setAlignColCount(int value) {
        this.alignState.colCount = value;
    }

    int getAlignRowIndex() {
        return this.alignState.rowIndex;
    }

    void setAlignRowIndex(int value) {
        this.alignState.rowIndex = value;
    }

    int getAlignKind() {
        return this.alignState.spanCount;
    }

    void setAlignKind(int value) {
        this.alignState.spanCount = value;
    }

    GenericList<AlignRecord> getAlignTail() {
        return this.alignState.tailTokens;
    }

    void setAlignTail(GenericList<AlignRecord> tokens) {
        this.alignState.tailTokens = tokens;
    }

    String getFormatSuffix() {
        return this.formatSuffix;
    }

    void setFormatSuffix(String suffix) {
        this.formatSuffix = suffix;
    }

    boolean isCurrentInputEnabled() {
        return this.currentInput.isEnabled();
    }

    void setCurrentInputEnabled(boolean value) {
        this.currentInput.setEnabled(value);
    }

    @Override
    void writeStringAt(String text, int value) {
        // Routes the base class's size-limit reports to the writer's overflow method.
        writer.overflow(text, value);
    }

    @Override
    void writeFileName(String name) {
        writer.printFileName(name);
    }

    SourceReader getSourceReader() {
        return this.sourceReader;
    }

    void skipTokens(int count) {
        advanceTokens(count);
    }

    void flushBuffer() {
        flushPendingOutput();
    }

    TextLine getCurrentGlyphBox() {
        // Reads the buffer stored for the current level index; getGlyphBox0 is the null-checked
        // lookup for level 0.
        return glyphBoxes.get_Item(getCurrentInputPos());
    }

    void setCurrentGlyphBox(TextLine line) {
        glyphBoxes.set_Item(getCurrentInputPos(), line);
    }

    void appendGlyph(int position, int length, char c) {
        // Whatever withChar returns is stored back under the current level.
        setCurrentGlyphBox(getCurrentGlyphBox().withChar(position, length, c));
    }

    void appendCharAtPos() {
        // Writes the end-line character, with length 1, at the position given by
        // getCurrentInputCount.
        appendGlyph(this.getCurrentInputCount(), 1, (char) getEndLineChar());
    }

    boolean loadFont(boolean bypassEndOfLine) {
        // Reads the next line of the current level's own InputFile.
        return defineFont(this.getCurrentFont(), bypassEndOfLine);
    }

    boolean defineFont(InputFile file, boolean bypassEndOfLine) {
        // On a null line the stored buffer is left untouched and false is returned.
        final TextLine glyphBox = TexOutput.inputLine(file, bypassEndOfLine);
        if (glyphBox == null) {
            return false;
        }
        setCurrentGlyphBox(glyphBox);
        return true;
    }

    boolean loadFileByName(String name) {
        // The buffer is stored before the check, so a null result replaces the level's buffer with
        // null.
        setCurrentGlyphBox(writer.lineFromString(name));
        if (getCurrentGlyphBox() == null) {
            return false;
        }
        return true;
    }

    void enterErrorContext() {
        // Always saved, so exitErrorContext can restore it even when nothing changes.
        savedInteraction = outputSelector;
        // Only selector 19 with tracingOnline at 0 or below is lowered to 18 and marks the
        // history. For example, selector 19 with tracingOnline 1 leaves both unchanged.
        if (getTracingOnline() > 0 || outputSelector != 19) {
            return;
        }
        outputSelector--;
        if (history == History.Spotless) {
            history = History.WarningIssued;
        }
    }

    void exitErrorContext(boolean blankLine) {
        // Ends the trace line; the selector saved by the paired enterErrorContext is restored
        // last.
        writer.printNl("");
        if (blankLine) {
            writer.printLn();
        }
        outputSelector = savedInteraction;
    }

    /**
     * consumed is an in/out flag. When it is set, the token goes to the head of the current list.
     * Otherwise the token is backed up as a new record, and the flag then reports isETexMode().
     */
    @Override
    protected void emitToken(int token, boolean[] consumed) {
        if (consumed[0]) {
            getCurrentTokenList().insertItem(0, token);
            if (token < 768) {
                if (token < 512) {
                    --alignState.maxSize;
                } else {
                    ++alignState.maxSize;
                }
            }
        } else {
            pushBackToken(token);
            consumed[0] = isETexMode();
        }
    }

    @Override
    protected void emitTokenWithLabel(int index, String label) {
        // Restore traces print only when tracing is allowed and tracingRestores is positive.
        if (isTracingAllowed() && getTracingRestores() > 0) {
            traceStep(index, label);
        }
    }

    private void traceEntry(int index, String label) {
        if (isTracingAllowed() && getTracingAssigns() > 0) {
            traceStep(index, label);
        }
    }

    private void traceStep(int index, String label) {
        // Prints "{label entry}" while the selector is adjusted by enterErrorContext.
        enterErrorContext();
        writer.printChar('{').print(label).printChar(' ');
        writer.showEqtb(index);
        writer.printChar('}');
        exitErrorContext(false);
    }

    private void traceBoundary(boolean leaving) {
        // Prints "{entering ...}" or "{leaving ...}", and printGroup receives the same flag.
        if (isTracingAllowed() && getTracingGroups() > 0) {
            enterErrorContext();
            writer.printChar('{').print(leaving ? "leaving " : "entering ").printGroup(leaving).printChar('}');
            exitErrorContext(false);
        }
    }

    @Override
    protected void logAssignment(EqtbCell cell, String label) {
        if (isTracingAllowed() && getTracingAssigns() > 0) {
            writer.traceCell(cell, label);
        }
    }

    @Override
    protected void logStart(EqtbCell cell, String label) {
        if (isTracingAllowed() && getTracingRestores() > 0) {
            writer.traceCell(cell, label);
        }
    }

    @Override
    protected void beginTrace() {
        // Outside isETexMode() no save slot is used, and endOfFileWarning skips its matching
        // decrement as well.
        if (!isETexMode()) {
            return;
        }
        // Remember the line on which the group was entered
        this.setSaved(0, this.currentLine);
        this.setSavePtr(this.getSavePtr() + 1);
    }

    @Override
    protected void endTrace() {
        // Prints the "entering" form of the group trace.
        if (isETexMode()) {
            this.traceBoundary(false);
        }
    }

    /**
     * Outside isETexMode(), returning false lets the caller do the ordinary assignment. A local
     * assignment whose entry matches the current one is traced as "reassigning", the new entry is
     * destroyed, and true tells the caller to skip the write. Anything else is traced as a change
     * and returns false.
     */
    @Override
    protected boolean tryReassign(int index, EqtbEntry entry, boolean global) {
        if (!isETexMode()) {
            return false;
        }
        if (!global) {
            final EqtbEntry current = this.getEqtbEntry(index);
            if (current.matches(entry, false)) {
                this.traceEntry(index, "reassigning");
                destroyEntry(current);
                return true;
            }
        }
        this.traceEntry(index, ((global) ? "globally " : "") + "changing");
        return false;
    }

    @Override
    protected void logInto(int index) {
        if (isETexMode()) {
            this.traceEntry(index, "into");
        }
    }

    /**
     * Undoes beginTrace's save slot; the file check runs only when the level's recorded boundary
     * equals the current one.
     */
    @Override
    protected void endOfFileWarning(TexEngineBase.SaveEntry entry) {
        if (!isETexMode()) {
            return;
        }
        this.traceBoundary(true);
        if (this.ifTypes.get(this.textLevel) == getCurBoundary()) {
            this.checkFileEnd(entry);
        }
        this.setSavePtr(this.getSavePtr() - 1);
    }

    void assignDefinition(EqtbCell cell, int index, EqtbEntry entry) {
        // Always local; assignWithFlag does the work.
        assignWithFlag(cell, index, entry, false);
    }

    void assignWithFlag(EqtbCell cell, int index, EqtbEntry entry, boolean global) {
        // With no cell, the index is defined through the base table instead.
        if (cell == null) {
            this.defineEntry(index, entry, global);
            return;
        }
        if (global) {
            globallyAssignEntry(cell, entry);
        } else {
            reassignEntry(cell, entry);
        }
    }

    /**
     * Reassignment: skip writing if value unchanged.
     */
    private void reassignEntry(EqtbCell cell, EqtbEntry entry) {
        // The cell is touched even when its value turns out to be unchanged.
        cell.touch();
        if (cell.getEntry().sameAs(entry)) {
            logAssignment(cell, "reassigning");
            changeTracker.onChanged(cell);
            return;
        }
        logAssignment(cell, "changing");
        // The old entry is saved only when the cell was last set at another level, so repeated
        // changes inside one group save it once.
        if (cell.getLevel() != getCurLevel()) {
            saveCell(cell);
        }
        cell.setEntry(entry);
        cell.setLevel(getCurLevel());
        logAssignment(cell, "into");
        changeTracker.onChanged(cell);
    }

    /**
     * Global assignment: always write.
     */
    private void globallyAssignEntry(EqtbCell cell, EqtbEntry entry) {
        cell.touch();
        logAssignment(cell, "globally changing");
        // Global assignments store level 1 and never save the old entry.
        cell.setLevel((byte) 1);
        cell.setEntry(entry);
        logAssignment(cell, "into");
        changeTracker.onChanged(cell);
    }

    /**
     * Walks the text levels from the innermost down, while level i still records the current
     * boundary and i > 0, and moves each record to entry.index. With tracingNesting positive it
     * also finds, in the reversed stack, the nearest text level record whose index is at most i.
     * If that record has a source, the group ends in another file, and one warning is printed.
     */
    private void checkFileEnd(TexEngineBase.SaveEntry entry) {
        GenericList<InputState> array = getInputStackList();
        array.reverse();
        boolean flag = false;
        for (int i = textLevel, j = array.size() - 1; ifTypes.get(i) == getCurBoundary() && i > 0; --i) {
            if (getTracingNesting() > 0) {
                // Moves down from the top, skipping token list records (kind 0) and levels above
                // i.
                while (array.get(j).catCode == 0 || array.get(j).lineNo > i) {
                    --j;
                }
                if (array.get(j).group != null) {
                    flag = true;
                }
            }
            ifTypes.put(i, entry.index);
        }
        if (!flag) {
            return;
        }
        writer.printNl("Warning: end of ").printGroup(true).print(" of a different file").printLn();
        if (getTracingNesting() > 1) {
            this.showContext();
        }
        if (getHistory() == History.Spotless) {
            this.setHistory(History.WarningIssued);
        }
    }

    /**
     * The same walk as checkFileEnd, but for conditionals: levels whose stored index equals the
     * top conditional are moved to the index below it, because the top one is about to be popped.
     */
    private void checkIfEnd() {
        GenericList<InputState> array = getInputStackList();
        array.reverse();
        boolean flag = false;
        for (int i = textLevel, j = array.size() - 1; ifIndices.get(i) == topConditionIndex(); --i) {
            if (getTracingNesting() > 0) {
                while (array.get(j).catCode == 0 || array.get(j).lineNo > i) {
                    --j;
                }
                if (array.get(j).group != null) {
                    flag = true;
                }
            }
            ifIndices.put(i, topConditionIndex() - 1);
        }
        if (!flag) {
            return;
        }
        writer.printNl("Warning: end of ").printCmdChr(105, this.getCurrentCondLine()).printIfLine(this.getCurrentCondLineNumber()).print(" of a different file").printLn();
        if (getTracingNesting() > 1) {
            this.showContext();
        }
        if (this.getHistory() == History.Spotless) {
            this.setHistory(History.WarningIssued);
        }
    }

    /**
     * Does nothing unless tracingNesting is positive and the innermost level has opened groups or
     * conditionals of its own. It then rewinds the save stack from the current boundary, printing
     * one warning per group, until the save pointer equals the boundary recorded for the level.
     * The saved pointer, level and group are restored afterwards. Finally it lists conditionals
     * from the top down to the level's stored index.
     */
    void checkGroupEnd() {
        if (getTracingNesting() <= 0) {
            return;
        }
        if (ifTypes.get(textLevel) == getCurBoundary() && ifIndices.get(textLevel) == topConditionIndex()) {
            return;
        }
        final int savePtr = getSavePtr();
        final byte curLevel = getCurLevel();
        final int curGroup = getCurGroup();
        setSavePtr(getCurBoundary());
        while (ifTypes.get(textLevel) != getSavePtr()) {
            setCurLevel((byte) (getCurLevel() - 1));
            writer.printNl("Warning: end of file when ").printGroup(true).print(" is incomplete");
            restoreGroupInfo(false);
        }
        setSavePtr(savePtr);
        setCurLevel(curLevel);
        setCurGroup(curGroup);
        ConditionState condition = this.currentCondition;
        final GenericList<ConditionState> conditions = getConditionList();
        conditions.reverse();
        // Starts with currentCondition, then takes each next entry from the reversed copy while
        // counting i down to the level's stored index.
        for (int i = this.topConditionIndex(); this.ifIndices.get(this.textLevel) != i; condition = conditions.get(i--)) {
            writer.printNl("Warning: end of file when ").printCmdChr(105, condition.getCommand());
            if (condition.getLimit() == 2) {
                writer.printEsc("else");
            }
            writer.printIfLine(condition.getLine()).print(" is incomplete");
        }
        writer.printLn();
        if (getTracingNesting() > 1) {
            this.showContext();
        }
        if (this.getHistory() == History.Spotless) {
            this.setHistory(History.WarningIssued);
        }
    }

    GenericList<Integer> getTokenList(int index) {
        return tokenLists.get_Item(index);
    }

    void setTokenList(int index, GenericList<Integer> tokens) {
        tokenLists.set_Item(index, tokens);
    }

    private void describeSource(LogEntry entry) {
        // The line stays at -1 when the level has no source.
        entry.setLine(-1);
        if (getCurrentInputSource() == null) {
            if (isCurrentInputEmpty()) {
                writer.printNl(stackIndex == 0 ? "<*>" : "<insert> ").printChar(' ');
                entry.setLabel(stackIndex == 0 ? "<*>" : "<insert>");
            } else {
                writer.printNl("<read ");
                entry.setLabel("<read ");
                if (getCurrentInputBase() == 17) {
                    writer.printChar('*');
                } else {
                    writer.printInt(getCurrentInputBase() - 1);
                }
                // The label mirrors the printed text; for example, base 3 gives "<read 2>" and
                // base 17 gives "<read *>".
                entry.setLabel(entry.getLabel() + ((getCurrentInputBase() == 17) ? "*" : Integer.valueOf(getCurrentInputBase() - 1)) + ">");
                writer.printChar('>').printChar(' ');
            }
        } else if (getCurrentInputPos() != textLevel) {
            // An outer level shows the line saved when the next level opened; the innermost level
            // uses currentLine and also records its start position and state.
            writer.printNl("l.").printInt(lineNumbers.get_Item(getCurrentInputPos() + 1).intValue()).printChar(' ');
            entry.setLine(lineNumbers.get_Item(getCurrentInputPos() + 1).intValue());
        } else {
            writer.printNl("l.").printInt(currentLine).printChar(' ');
            entry.setLine(currentLine);
            entry.setStartPosition(getCurrentInputEnd());
            entry.setKind(getCurrentInputState());
        }
    }

    private void describeSourceKind(LogEntry entry) {
        String val = null;
        switch (getCurrentInputType()) {
            case 3:
                // A type 3 list reads as "recently read" once the read position reaches the end of
                // the list.
                val = (getCurrentInputEnd() == getCurrentTokenList().size()) ? "<recently read> " : "<to be read again> ";
                break;
            case 0:
                val = "<argument> ";
                break;
            case 4:
                val = "<inserted text> ";
                break;
            case 5:
                break;
            case 6:
                val = "<output> ";
                break;
            case 16:
                val = "<write> ";
                break;
            case 12:
                val = "<everyjob> ";
                break;
            case 11:
                val = "<everyvbox> ";
                break;
            case 10:
                val = "<everyhbox> ";
                break;
            case 9:
                val = "<everydisplay> ";
                break;
            case 8:
                val = "<everymath> ";
                break;
            case 7:
                val = "<everypar> ";
                break;
            case 13:
                val = "<everycr> ";
                break;
            case 15:
                val = "<everyeof> ";
                break;
            case 1:
            case 2:
                val = "<template> ";
                break;
            case 14:
                val = "<mark> ";
                break;
            default:
                val = "?";
                break;
        }
        entry.setTokenType(getCurrentInputType());
        // Type 5 gets no label text from the switch; its label is the control sequence name
        // instead.
        if (getCurrentInputType() == 5) {
            writer.printLn().printCs(getCurrentInputLimit());
            entry.setLabel(writer.getCsName(getCurrentInputLimit()));
        } else {
            writer.printNl(val);
            // The label drops the trailing space of the printed text.
            entry.setLabel(val.trim());
        }
    }

    /**
     * Prints the current line buffer in pseudo-print mode and returns the previous tally.
     */
    private int printTokens() {
        // The one-element array lets beginPseudoprint hand back a tally, which is read right after
        // the call.
        final int[] tally = {0};
        writer.beginPseudoprint(tally);
        int oldTally = tally[0];
        if (getCurrentGlyphBox().isEmpty()) {
            return oldTally;
        }
        int end;
        // A trailing end-line character at the count position is left out. For example, count 5
        // with that character at position 5 prints positions 0..4; otherwise positions 0..5 are
        // printed.
        if (getCurrentGlyphBox().charAt(getCurrentInputCount()) == getEndLineChar()) {
            end = getCurrentInputCount();
        } else {
            end = getCurrentInputCount() + 1;
        }
        if (end <= 0) {
            return oldTally;
        }
        for (int k = 0; k <= end - 1; ++k) {
            // The trick count marks where the read position falls, separating text already read
            // from text still to come.
            if (k == this.getCurrentInputEnd()) {
                writer.setTrickCount();
            }
            writer.printBufferChar(getCurrentGlyphBox().charAt(k));
        }
        return oldTally;
    }

    /**
     * Prints the current token list in pseudo-print mode and returns the previous tally.
     */
    private int printFromList() {
        final int[] tally = {0};
        writer.beginPseudoprint(tally);
        int oldTally = tally[0];
        // The read position splits the list in the same way; 100000 caps the number of tokens
        // shown.
        writer.showTokenList(getCurrentTokenList(), this.getCurrentInputEnd(), 100000);
        return oldTally;
    }

    void showContext() {
        int shown = -1;
        final GenericList<InputState> array = getInputStackList();
        array.reverse();
        // Starts at the top record (the current one after reversal) and walks down. currentInput
        // is reassigned on each step so the describe and print helpers read that record.
        stackIndex = getInputStackSize();
        boolean bottomLine = false;
        while (true) {
            currentInput = array.get_Item(stackIndex);
            // The bottom line is a named file level or the bottom of the stack
            bottomLine = !bottomLine && getCurrentInputKind() != 0
                    && (getCurrentInputSource() != null && getCurrentInputBase() == 0 || stackIndex == 0);
            // After errorContextLines entries, a single "..." is printed and the middle records
            // are skipped; the top and bottom records are always shown.
            if (stackIndex != getInputStackSize() && !bottomLine && shown >= getErrorContextLines()) {
                if (shown == getErrorContextLines()) {
                    writer.printNl("...");
                    ++shown;
                }
            } else if (stackIndex == getInputStackSize() || getCurrentInputKind() != 0 || getCurrentInputType() != 3 || getCurrentInputEnd() < getCurrentInputCount()) {
                // Otherwise the record is shown, unless it is an exhausted type 3 token list below
                // the top.
                writer.resetTally();
                // Saved and restored around the entry, so printing it leaves the selector as it
                // was.
                savedInteraction = outputSelector;
                final LogEntry entry = new LogEntry();
                if (writer.getContextLog() != null) {
                    writer.getContextLog().getEntries().add(entry);
                }
                int oldTally;
                if (getCurrentInputKind() != 0) {
                    describeSource(entry);
                    oldTally = printTokens();
                } else {
                    describeSourceKind(entry);
                    oldTally = printFromList();
                }
                outputSelector = savedInteraction;
                writer.printContext(oldTally, entry);
                ++shown;
            }
            if (bottomLine) {
                // Restores the current record, which the reversal left at the last index.
                currentInput = array.get_Item(array.size() - 1);
                return;
            }
            --stackIndex;
        }
    }

    void pushInput() {
        // The depth check runs before the push, so overflow is reported when a new maximum of 5000
        // saved records is reached.
        if (getInputStackSize() > maxInputStackDepth) {
            maxInputStackDepth = getInputStackSize();
            if (getInputStackSize() == 5000) {
                writer.overflow("input stack size", 5000);
            }
        }
        // A copy is pushed; the token list and source references are shared with the copy.
        inputStack.push(currentInput.copyInputState());
    }

    private void popInput() {
        // The popped copy becomes the current record; nothing else is restored.
        currentInput = inputStack.pop();
    }

    private void backTokenList(GenericList<Integer> tokens) {
        // Type 3 records read from their start and show as "<to be read again>" or "<recently
        // read>".
        emitTokenList(tokens, 3);
    }

    void insertTokenList(GenericList<Integer> tokens) {
        // Type 4 records show as "<inserted text>" in context listings.
        emitTokenList(tokens, 4);
    }

    void insertToken(int token) {
        insertTokenWithCode(token, 3);
    }

    void insertTokenWithCode(int token, int type) {
        final GenericList<Integer> array = new GenericList<>();
        array.addItem(token);
        emitTokenList(array, type);
    }

    void emitTokenList(GenericList<Integer> tokens, int type) {
        // The old record is saved first; the current one is then rebuilt in place as a token list
        // record.
        pushInput();
        setCurrentInputKind(0);
        setCurrentTokenList(tokens);
        setCurrentInputType(type);
        // Types below 5 simply start reading at 0.
        if (type < 5) {
            setCurrentInputEnd(0);
            return;
        }
        if (type == 5) {
            // Type 5 records the token list count for skipPreamble to trim back to, and keeps the
            // copied start position.
            setCurrentInputFlag(getTokenListCount());
            return;
        }
        setCurrentInputEnd(0);
        if (getTracingMacros() <= 1) {
            return;
        }
        enterErrorContext();
        writer.printNl("");
        switch (type) {
            case 16:
                writer.printEsc("write");
                break;
            case 14:
                writer.printEsc("mark");
                break;
            default:
                // Other types map onto locations counted from the output routine; for example,
                // type 6 gives getOutputRoutineLoc() and type 7 the next location, matching the
                // "<output>" and "<everypar>" labels in describeSourceKind.
                writer.printCmdChr(72, type - 6 + getOutputRoutineLoc());
                break;
        }
        writer.print("->")
                .tokenShow(tokens);
        exitErrorContext(false);
    }

    /**
     * Ends the current token list record; it expects a kind 0 record, as finishChecked and
     * pushBackToken ensure before calling it.
     */
    void skipPreamble() {
        if (getCurrentInputType() >= 3) {
            if (getCurrentInputType() == 5) {
                // Drops the token lists registered while the type 5 record was active.
                while (getTokenListCount() > getCurrentInputFlag()) {
                    tokenLists.removeItemByKey(getTokenListCount() - 1);
                }
            }
        } else if (getCurrentInputType() == 1) {
            // For type 1 records, maxSize must be above 500000 or the run stops with a fatal
            // error; it is then reset to 0.
            if (alignState.maxSize <= 500000) {
                writer.fatalError("(interwoven alignment preambles are not allowed)");
            }
            alignState.maxSize = 0;
        }
        popInput();
        writer.checkInterrupt();
    }

    void pushBackToken(int token) {
        // Exhausted token list records, except type 2, are ended first, so the backed-up token
        // does not sit above finished lists.
        while (getCurrentInputKind() == 0 && getCurrentInputEnd() == getCurrentInputCount() && getCurrentInputType() != 2) {
            skipPreamble();
        }
        final GenericList<Integer> array = new GenericList<>();
        array.addItem(token);
        // The same adjustment of maxSize as in emitToken.
        if (token < 768) {
            if (token < 512) {
                --alignState.maxSize;
            } else {
                ++alignState.maxSize;
            }
        }
        pushInput();
        setCurrentInputKind(0);
        setCurrentTokenList(array);
        setCurrentInputType(3);
        setCurrentInputEnd(0);
    }

    void backWriteToken(int token) {
        // Interrupts are held off while the record is rebuilt, and an error is reported
        // afterwards.
        writer.setInterruptAllowed(false);
        pushBackToken(token);
        writer.setInterruptAllowed(true);
        writer.error();
    }

    void backInsertToken(int token) {
        writer.setInterruptAllowed(false);
        pushBackToken(token);
        // Type 4 makes the backed-up token show as inserted text.
        setCurrentInputType(4);
        writer.setInterruptAllowed(true);
        writer.error();
    }

    void beginTextInput() {
        // Checked before the increment, so at most 10 levels open without an overflow report.
        if (textLevel == 10) {
            writer.overflow("text input levels", 10);
        }
        ++this.textLevel;
        pushInput();
        // The new level's index is its depth; for example, the first call gives level 1.
        setCurrentInputPos(textLevel);
        int level = this.getCurrentInputPos();
        if (isETexMode()) {
            this.ifTrueFlags.put(level, false);
            this.ifTypes.put(level, getCurBoundary());
            this.ifIndices.put(level, this.topConditionIndex());
        }
        // Saves the enclosing level's line so endTextInput can restore it.
        this.lineNumbers.set_Item(level, this.currentLine);
        this.glyphBoxes.set_Item(level, TextLine.EMPTY);
        this.setCurrentInputKind(1);
        this.setCurrentInputSource(null);
        this.setCurrentInputBase(0);
    }

    void endTextInput() {
        // Restores the enclosing level's line from the value saved when this level opened.
        currentLine = lineNumbers.get_Item(this.getCurrentInputPos()).intValue();
        // Bases 18 and 19 mark pseudo files from openInputFile; their line queue is dropped
        // instead of a file being closed.
        if (getCurrentInputBase() != 18 && getCurrentInputBase() != 19) {
            if (getCurrentInputSource() != null) {
                addCharCount(getCurrentFont().getReadCount());
                // A TerminalSource is closed only when more than one saved record remains.
                if (!(getCurrentInputSource() instanceof TerminalSource) || inputStack.size() > 1) {
                    writer.closeFile(getCurrentFont());
                }
            }
        } else {
            popArgs();
        }
        this.popInput();
        --this.textLevel;
    }

    void endTextIfEmpty() {
        // Ends sourceless text levels at position 0 whose read position has passed the count, for
        // as long as saved records remain.
        while (getCurrentInputKind() != 0 && isCurrentInputEmpty() && getInputStackSize() > 0 && getCurrentInputEnd() > getCurrentInputCount()) {
            endTextInput();
        }
        writer.printLn();
    }

    void resetState() {
        inputStack.clear();
        maxInputStackDepth = 0;
        textLevel = 0;
        openParenCount = 0;
        groupDepth = 0;
        if (this.isETexMode()) {
            // Level 0 gets boundary 0 and conditional index -1, matching topConditionIndex() for
            // an empty stack.
            ifTypes.put(0, 0);
            ifIndices.put(0, -1);
        }
        this.tokenLists.clear();
        // The current record returns to the default kind and to level 0.
        this.currentInput.catCode = 33;
        this.setCurrentInputPos(0);
        currentLine = 0;
        // The same start value a new AlignState has.
        alignState.maxSize = 1000000;
    }

    void beginConditional(char command) {
        // The previous innermost conditional is saved, and a new one starts with the given command
        // at the current line.
        conditionStack.push(currentCondition);
        currentCondition = new ConditionState(command, currentLine);
    }

    void endConditional() {
        // The level check runs before the pop, so it still sees the conditional being closed as
        // the top one.
        if (isETexMode() && ifIndices.get(textLevel).intValue() == topConditionIndex()) {
            checkIfEnd();
        }
        currentCondition = conditionStack.pop();
    }

    void saveAlign() {
        // The copy shares the preamble and tail list; giving this state a new tail list keeps the
        // saved copy's list intact.
        alignStack.push(alignState.copyAlignState());
        alignState.tailTokens = new GenericList<>();
    }

    void restoreAlign() {
        // The current tail list is emptied before the saved state replaces it.
        alignState.tailTokens.clear();
        alignState = alignStack.pop();
    }

    void checkAlignPreamble() {
        final GenericList<InputState> array = getInputStackList();
        array.reverse();
        stackIndex = getInputStackSize();
        // Skips exhausted token list records that are not type 2, moving down from the top.
        while (array.get_Item(stackIndex).getLocation() != 2
                && array.get_Item(stackIndex).startPos == array.get_Item(stackIndex).getTokenLimit()
                && array.get_Item(stackIndex).catCode == 0) {
            --stackIndex;
        }
        // Passes only when the first remaining record is an exhausted type 2 token list.
        if (array.get_Item(stackIndex).getLocation() == 2
                && array.get_Item(stackIndex).startPos >= array.get_Item(stackIndex).getTokenLimit()
                && array.get_Item(stackIndex).catCode == 0) {
            return;
        }
        writer.fatalError("(interwoven alignment preambles are not allowed)");
    }

    /**
     * Returns false after printing a notice when nothing is stacked. Otherwise it prints one line
     * per stacked entry, labelled from the stack size down to 1, beginning with currentCondition
     * and then taking each next entry from the list.
     */
    boolean showConditionals() {
        enterErrorContext();
        writer.printNl("").printLn();
        final GenericList<ConditionState> conditions = getConditionList();
        int size = conditions.size();
        if (size == 0) {
            writer.printNl("### ").print("no active conditionals");
            return false;
        }
        int command = getCurrentCondLine();
        int line = getCurrentCondLineNumber();
        int limit = getCurrentCondType();
        for (int i = 0; i < conditions.size(); ++i) {
            writer.printNl("### level ").printInt(size--).print(": ").printCmdChr(105, command);
            if (limit == 2) {
                writer.printEsc("else");
            }
            writer.printIfLine(line);
            command = conditions.get_Item(i).getCommand();
            line = conditions.get_Item(i).getLine();
            limit = conditions.get_Item(i).getLimit();
        }
        return true;
    }

    /**
     * Lists the open groups, innermost first, by rewinding the save stack one group per step and
     * stepping through nest to match each group with its mode. savePtr, level and group are saved
     * first and restored once group 0 is reached.
     */
    void showBox(GenericList<NestRecord> nest, int shipOutFlag, int leaderFlag) {
        int num = nest.size() - 1;
        int savePtr = getSavePtr();
        byte curLevel = getCurLevel();
        int curGroup = getCurGroup();
        this.setSavePtr(this.getCurBoundary());
        this.setCurLevel((byte) (this.getCurLevel() - 1));
        int n = 1;
        this.writer.printNl("").printLn();
        while (true) {
            // 0: print the box context, 1: print the box spec, 2: print the brace, 3: print nothing more
            int stage = 0;
            this.writer.printNl("### ").printGroup(true);
            if (this.getCurGroup() == 0) {
                this.setSavePtr(savePtr);
                this.setCurLevel(curLevel);
                this.setCurGroup(curGroup);
                return;
            }
            int mode = 0;
            // Steps down through nest, skipping entries with mode 102; at index 0 the mode is
            // forced to 1.
            do {
                if (num < nest.size()) {
                    mode = nest.get_Item(num).mode;
                }
                if (num > 0) {
                    --num;
                } else {
                    mode = 1;
                }
            } while (mode == 102);
            this.writer.print(" (");
            String s = null;
            switch (this.getCurGroup()) {
                case 1:
                    ++num;
                    stage = 2;
                    break;
                case 2:
                case 3:
                    s = "hbox";
                    break;
                case 4:
                    s = "vbox";
                    break;
                case 5:
                    s = "vtop";
                    break;
                case 6:
                    // Alignment groups alternate. With n at 0, the alignment itself is printed and
                    // n is reset to 1; otherwise "align entry" or "cr" is printed and n is set to
                    // 0 for the next step.
                    if (n == 0) {
                        s = ((mode == -1) ? "halign" : "valign");
                        n = 1;
                        stage = 1;
                        break;
                    }
                    this.writer.print((n == 1) ? "align entry" : "cr");
                    if (num >= n) {
                        num -= n;
                    }
                    n = 0;
                    stage = 3;
                    break;
                case 7:
                    ++num;
                    n = -1;
                    this.writer.printEscWord("noalign");
                    stage = 2;
                    break;
                case 8:
                    this.writer.print("output");
                    stage = 3;
                    break;
                case 9:
                    stage = 2;
                    break;
                case 10:
                case 13:
                    this.writer.printEsc((this.getCurGroup() == 10) ? "discretionary" : "mathchoice");
                    for (int i = 1; i < 3; ++i) {
                        // Prints "{}" up to twice, once for each i that is not above the saved
                        // value.
                        if (i <= this.getSaved(-2)) {
                            this.writer.print("{}");
                        }
                    }
                    stage = 2;
                    break;
                case 11: {
                    final int insert = this.getSaved(-2);
                    // A saved value of 255 prints "vadjust" without a number; any other value
                    // prints "insert" followed by that value.
                    this.writer.printEsc((insert == 255) ? "vadjust" : "insert");
                    if (insert != 255) {
                        this.writer.printInt(insert);
                    }
                    stage = 2;
                    break;
                }
                case 12:
                    s = "vcenter";
                    stage = 1;
                    break;
                case 14:
                    ++num;
                    this.writer.printEsc("begingroup");
                    stage = 3;
                    break;
                case 15:
                    // Mode 203 prints a "$" before the common one; if only the nest entry has mode
                    // 203, printCmdChr prints the saved value instead.
                    if (mode == 203) {
                        this.writer.printChar('$');
                    } else if (nest.get_Item(num).mode == 203) {
                        this.writer.printCmdChr(48, this.getSaved(-2));
                        stage = 3;
                        break;
                    }
                    this.writer.printChar('$');
                    stage = 3;
                    break;
                case 16:
                    this.writer.printEsc("middle");
                    stage = 3;
                    break;
                default:
                    break;
            }
            if (stage == 0) {
                int boxContext = this.getSaved(-4);
                if (boxContext != 0) {
                    // Contexts below SETBOX_BASE print a command chosen by the nest entry's mode
                    // and by the sign, followed by the magnitude as a scaled value.
                    if (boxContext < 1073741824) {
                        this.writer.printCmdChr((Math.abs(nest.get_Item(num).mode) == 1) ? 21 : 22, (boxContext > 0) ? 0 : 1);
                        this.writer.printScaled(Math.abs(boxContext));
                    } else if (boxContext < shipOutFlag) {
                        // Contexts from SETBOX_BASE up to shipOutFlag name a box register. For
                        // example, 1073774597 is at least GLOBAL_BOX_BASE, so "global" is printed,
                        // 32768 is subtracted, and "setbox5=" follows.
                        if (boxContext >= 1073774592) {
                            this.writer.printEsc("global");
                            boxContext -= 32768;
                        }
                        this.writer.printEsc("setbox").printInt(boxContext - 1073741824).printChar('=');
                    } else {
                        // Contexts at or above shipOutFlag print command 31 with the offset from
                        // leaderFlag - 100.
                        this.writer.printCmdChr(31, boxContext - (leaderFlag - 100));
                    }
                }
            }
            if (stage <= 1) {
                this.writer.printEsc(s);
                final int spec = this.getSaved(-2);
                // A nonzero spec prints "to" when saved slot -3 is 0, and "spread" otherwise.
                if (spec != 0) {
                    this.writer.printChar(' ').print((this.getSaved(-3) == 0) ? "to" : "spread").printScaled(spec).print("pt");
                }
            }
            if (stage <= 2) {
                this.writer.printChar('{');
            }
            this.writer.printChar(')');
            // Moves the save stack to the enclosing group for the next step.
            this.popGroupInfo();
        }
    }

    /**
     * Writes the eqtb entries as alternating counts: a run of entries written out, then how many
     * following entries repeat the last one written. Entries below getIntBase() are compared with
     * sameAs, the rest by integer value. For example, a b c c c d at indexes 0..5 with
     * getIntBase() 6 gives 3, a, b, c, 2, then 1, d, 0.
     */
    void dumpMemoryStats(FormatWriter formatWriter) {
        int num = this.getActiveBase();
        do {
            boolean found = false;
            int num2;
            for (num2 = num; num2 < this.getIntBase() - 1; ++num2) {
                if (this.getEqtbEntry(num2).sameAs(this.getEqtbEntry(num2 + 1))) {
                    found = true;
                    break;
                }
            }
            int end;
            if (found) {
                // found means entries num2 and num2 + 1 match; the literal run ends with the first
                // entry of that pair, and every following entry equal to it is counted as a
                // repeat.
                ++num2;
                end = num2;
                while (num2 < this.getIntBase() - 1 && this.getEqtbEntry(num2).sameAs(this.getEqtbEntry(num2 + 1))) {
                    ++num2;
                }
            } else {
                // With no match left, the rest of the region is written literally and its repeat
                // count is 0.
                end = this.getIntBase();
            }
            formatWriter.dumpInt(end - num);
            while (num < end) {
                formatWriter.dumpEntry(this.getEqtbEntry(num));
                ++num;
            }
            num = num2 + 1;
            formatWriter.dumpInt(num - end);
        } while (num < this.getIntBase());
        // The second region runs up to getEqtbSize() inclusive and is compared by getIntEntry
        // values.
        do {
            boolean found = false;
            int num3;
            for (num3 = num; num3 < this.getEqtbSize(); ++num3) {
                if (this.getIntEntry(num3).getValue() == this.getIntEntry(num3 + 1).getValue()) {
                    found = true;
                    break;
                }
            }
            int end;
            if (found) {
                ++num3;
                end = num3;
                while (num3 < this.getEqtbSize() && this.getIntEntry(num3).getValue() == this.getIntEntry(num3 + 1).getValue()) {
                    ++num3;
                }
            } else {
                end = this.getEqtbSize() + 1;
            }
            formatWriter.dumpInt(end - num);
            while (num < end) {
                formatWriter.dumpEntry(this.getEqtbEntry(num));
                ++num;
            }
            num = num3 + 1;
            formatWriter.dumpInt(num - end);
        } while (num <= this.getEqtbSize());
        this.dumpHashTable(formatWriter);
        this.dumpTrailer(formatWriter);
        // Reports formatWriter's counts after the hash table and trailer have been written.
        this.writer.printLn().printInt(formatWriter.getDumpedCount()).print(" memory locations dumped; current usage is ").printChar('&').printInt(formatWriter.getVarUsed());
        this.writer.printLn().printInt(this.getCsCount()).print(" multiletter control sequences");
    }

    /**
     * Reads back what dumpMemoryStats wrote. Each pair is a count of entries read one by one, then
     * a repeat count filled by copying the last entry read. A count below 1, or either count
     * running past getEqtbSize() + 1, throws FormatCorruptedException. Once the position passes
     * getEqtbSize(), the hash table and trailer are read.
     */
    void dumpStringPool(FormatReader reader) {
        int position = this.getActiveBase();
        while (true) {
            final int count = reader.undumpInt();
            if (count < 1 || position + count > this.getEqtbSize() + 1) {
                throw new FormatCorruptedException();
            }
            for (int i = position; i <= position + count - 1; ++i) {
                reader.undumpEntry(i, this);
            }
            final int next = position + count;
            final int repeat = reader.undumpInt();
            if (repeat < 0 || next + repeat > this.getEqtbSize() + 1) {
                break;
            }
            // Copy the last read entry over the repeated range
            for (int i = next; i <= next + repeat - 1; ++i) {
                // next - 1 is the last entry read literally, so every repeat copies it.
                this.setEqtbEntry(i, this.getEqtbEntry(next - 1));
            }
            position = next + repeat;
            if (position > this.getEqtbSize()) {
                this.undumpHashTable(reader);
                this.undumpTrailer(reader);
                return;
            }
        }
        throw new FormatCorruptedException();
    }

    void finish(CommandHandler commands) {
        // A full finish, including the end-of-run messages.
        finishChecked(commands, false);
    }


    void finishChecked(CommandHandler commands, boolean inputOnly) {
        // All input records are ended first: token lists through skipPreamble and text levels
        // through endTextInput.
        this.prepareCleanup();
        while (this.getInputStackSize() > 0) {
            if (this.getCurrentInputKind() == 0) {
                this.skipPreamble();
            } else {
                this.endTextInput();
            }
        }
        // inputOnly stops here, once the input is unwound.
        if (inputOnly) {
            return;
        }
        while (this.openParenCount > 0) {
            this.writer.print(" )");
            --this.openParenCount;
        }
        // A level above 1 means groups are still open. With isETexMode(), commands must be a
        // MainControl, because it is cast to read the nest list and flags.
        if (this.getCurLevel() > 1) {
            this.writer.printNl("(").printEsc("end occurred ").print("inside a group at level ").printInt(this.getCurLevel() - 1).printChar(')');
            if (this.isETexMode()) {
                final MainControl control = (MainControl) commands;
                this.showBox(control.getNestList(), control.getShipOutFlag(), control.getLeaderFlag());
            }
        }
        // Each open conditional is reported and closed, innermost first, until none are stacked.
        while (this.getConditionTop() != null) {
            this.writer.printNl("(").printEsc("end occured ").print("when ").printCmdChr(105, this.getCurrentCondLine());
            if (currentCondition.getLine() != 0) {
                this.writer.print(" on line ").printInt(this.getCurrentCondLineNumber());
            }

            this.writer.print(" was incomplete)");
            this.endConditional();
        }
        if (this.history == History.Spotless) {
            return;
        }
        if (this.history != History.WarningIssued) {
            if (this.interactionMode.ordinal() >= InteractionMode.ErrorStopMode.ordinal()) {
                return;
            }
        }
        if (this.outputSelector != 19) {
            return;
        }
        this.outputSelector = 17;
        this.writer.print("(see the transcript file for additional information)");
        this.outputSelector = 19;
    }

    void openInputFile(String text, int tracing) {
        final Queue<String> lines = new Queue<>();
        // Each element of the array returned by l10l.lI for the text and getNewLineChar() becomes
        // one queued line.
        final String[] split = com.aspose.python.pdf.internal.ms.System.l10l.lI(text, (char) this.getNewLineChar());
        for (String str : split) {
            lines.enqueue(str);
        }
        // The queue is pushed before the level opens; openNextFile reads from it, and endTextInput
        // pops it for bases 18 and 19.
        this.argumentStack.push(lines);
        this.beginTextInput();
        this.currentLine = 0;
        this.setCurrentInputCount(0);
        this.setCurrentInputEnd(this.getCurrentInputCount() + 1);
        // Base 19 marks a traced pseudo file and 18 an untraced one; endTextInput treats both as
        // pseudo files.
        this.setCurrentInputBase((tracing > 0) ? 19 : 18);
        if (tracing > 0) {
            this.writer.printLnIfNoRoom("", 3);
            this.writer.print("( ");
            ++this.openParenCount;
        }
        // The non-null source keeps isCurrentInputEmpty false for this level.
        this.setCurrentInputSource(new PseudoSource());
    }

    /**
     * Feeds the next queued line of the most recent pseudo file into the current level's buffer;
     * returns false when no queue exists or the queue is used up.
     */
    boolean openNextFile() {
        if (this.argumentStack.size() == 0) {
            return false;
        }
        final Queue<String> lines = this.argumentStack.peek();
        if (lines.size() == 0) {
            return false;
        }
        this.setCurrentGlyphBox(new TextLine(lines.dequeue()));
        return true;
    }

    private void popArgs() {
        this.argumentStack.pop();
    }

    void addCharCount(long val) {
        // Reads made while the current record is disabled are not counted.
        if (this.isCurrentInputEnabled()) {
            this.charCount += val;
        }
    }

    /**
     * Per-alignment state; saveAlign pushes copies of it and restoreAlign pops them.
     */
    static class AlignState
    {
        GenericList<AlignRecord> preamble;

        int colCount;

        int rowIndex;

        int spanCount;

        /**
         * The same start value resetState gives the live state.
         */
        int maxSize = 1000000;

        GenericList<AlignRecord> tailTokens;

        GenericList<AlignRecord> getPreamble() {
            return preamble;
        }

        void setPreamble(final GenericList<AlignRecord> arg) {
            this.preamble = arg;
        }

        /**
         * A shallow copy: the preamble and tail lists are shared with the copy.
         */
        AlignState copyAlignState() {
            final AlignState alignState = new AlignState();
            alignState.setPreamble(this.getPreamble());
            alignState.colCount  = this.colCount;
            alignState.rowIndex  = this.rowIndex;
            alignState.spanCount = this.spanCount;
            alignState.maxSize   = this.maxSize;
            alignState.tailTokens   = this.tailTokens;
            return alignState;
        }

    }


    /**
     * One record of the input stack; catCode 0 marks a token list, and any other value a text
     * level.
     */
    static class InputState
    {
        int kind;

        private int tokenLimit;

        private boolean enabledFlag = true;

        int catCode = 33;

        int lineNo;

        int startPos;


        int position;

        InputSource group;

        GenericList<Integer> tokens;

        int markPos;

        int markLine;

        int getTokenLimit(){
            // For token lists the limit is always the list's size; setTokenLimit only matters for
            // other records.
            return catCode == 0 ? tokens.size() : tokenLimit;
        }

        void setTokenLimit(final int arg) {
            this.tokenLimit = arg;
        }

        int getLocation() {
            // An alias of lineNo, so the location and the line number can never differ.
            return lineNo;
        }

        void setLocation(final int arg) {
            this.lineNo = arg;
        }

        boolean isEnabled() {
            return enabledFlag;
        }

        void setEnabled(final boolean arg) {
            this.enabledFlag = arg;
        }

        InputState copyInputState() {
            final InputState inputState = new InputState();
            inputState.kind          = kind;
            // For token lists this stores the current list size as the copy's limit, although the
            // copy, having catCode 0, still reports the live list size.
            inputState.setTokenLimit(getTokenLimit());
            inputState.setLocation(getLocation());
            inputState.catCode          = catCode;
            inputState.lineNo        = lineNo;
            inputState.startPos            = startPos;
            inputState.position          = position;
            inputState.group = group;
            // The token list and source are shared with the copy, not copied.
            inputState.tokens = this.tokens;
            inputState.markPos = markPos;
            inputState.markLine = markLine;
            inputState.enabledFlag = this.enabledFlag;
            return inputState;
        }
    }

}
