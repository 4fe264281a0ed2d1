/*
 * Holds the formatting of a run of PDF text, such as font, size, spacing, colours, rendering mode,
 * decorations and sub- or superscript, and can edit the page content that shows it. While
 * detached, setters only store values and set bits in _setFlags that record which properties were
 * given explicitly. Once attached through the TextSegment constructor in edit mode 1, setters also
 * write through the segment, its ContentOperator and its FontSizeState, and several getters read
 * the live graphics state. applyPhysicalState, applyChangesFrom and copy merge states property by
 * property, guided by those bits. Setters that change widths clear the measureString cache.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.FontNotFoundException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.colorspace.CmykValue;
import com.aspose.python.pdf.internal.colorspace.ColorValue;
import com.aspose.python.pdf.internal.colorspace.GrayValue;
import com.aspose.python.pdf.internal.colorspace.RgbValue;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphIndex;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.language.LanguageDetector;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.patterns.ColorResource;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.FontDescriptor;
import com.aspose.python.pdf.internal.util.HandlerList;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Contains information on text state. Contains representation of PDF Text State.
 */
public class TextState {
    /**
     * Used only by setFontStyle, which logs runtime exceptions at INFO level and then goes on.
     */
    private static final Logger logger = com.aspose.python.pdf.internal.apsconvert.LoggerFactory.getLogger(TextState.class.getName());
    /**
     * Raw stored values behind the public properties. When attached, the public getters may
     * refresh them from the content; a detached state carries only what these fields hold.
     */
    private boolean underline;
    private boolean strikeOut;
    private boolean outlineFlag;
    private boolean fillFlag;
    private Color backgroundColor;
    private float characterSpacing;
    private float lineSpacing;
    /**
     * Black as three components, so toColorValue turns the default into an RgbValue;
     * isDefaultStyle and writeXml compare the foreground against black.
     */
    private Color foregroundColor = new Color(new double[]{0, 0, 0});
    private Color strokingColor = new Color(new double[]{0, 0, 0});
    /**
     * A percentage: measureString multiplies widths by horizontalScaling / 100, so the default 100
     * leaves them unchanged and 50 halves them.
     */
    private float horizontalScaling = 100;
    private boolean subscript;
    private boolean superscript;
    /**
     * Records that setSubscript or setSuperscript has already multiplied the font size by 0.583.
     * Because of it, switching between the two, or setting one twice, shrinks the size only once,
     * and removing both restores it only once.
     */
    private boolean sizeScaled;
    private Matrix textMatrix;
    private float wordSpacing;
    private boolean invisible;
    /**
     * PDF text rendering mode. setInvisible and setRenderingMode keep it paired with invisible:
     * mode 3 means invisible text and any other mode means visible text.
     */
    private int renderingMode;
    /**
     * A bit set where 1 is bold and 2 is italic, as the TextState(String, boolean, boolean)
     * constructor builds it; 3 means both.
     */
    private int fontStyle;
    private float fontSize;
    private boolean charOffsetsFlag;
    /**
     * Extra widths keyed by character index: measureString adds each value whose key is below the
     * measured string's length. applyPhysicalState, applyChangesFrom and copyStateFrom copy it
     * into a new dictionary rather than sharing the source's.
     */
    private HashDictionary<Integer, Double> charOffsets;
    public static final String TabTag = "#$TAB";
    public final float TabstopDefaultValue = 8;

    boolean getUnderlineFlag() {
        return underline;
    }

    void setUnderlineFlag(boolean underline) {
        this.underline = underline;
    }

    boolean getStrikeOutFlag() {
        return strikeOut;
    }

    void setStrikeOutFlag(boolean strikeOut) {
        this.strikeOut = strikeOut;
    }

    boolean getOutlineFlag() {
        return outlineFlag;
    }

    void setOutlineFlag(boolean outlineFlag) {
        this.outlineFlag = outlineFlag;
    }

    boolean getFillFlag() {
        return fillFlag;
    }

    void setFillFlag(boolean fillFlag) {
        this.fillFlag = fillFlag;
    }

    Color getBackgroundColorValue() {
        return backgroundColor;
    }

    void setBackgroundColorValue(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    float getCharacterSpacingValue() {
        return characterSpacing;
    }

    void setCharacterSpacingValue(float characterSpacing) {
        this.characterSpacing = characterSpacing;
    }

    float getLineSpacingValue() {
        return lineSpacing;
    }

    void setLineSpacingValue(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * The graphics state, the operator, and the processor and fontSizeState below, are taken from
     * the ContentOperator in bind and set to null by reset. The attached code paths dereference
     * them without checks, so they must be bound whenever attachState is ATTACHED.
     */
    private com.aspose.python.pdf.internal.linebreak.TextGraphicsState graphicsState;
    private com.aspose.python.pdf.internal.linebreak.ContentOperator contentOperator;

    private Font font;
    /**
     * Set only by the public no-argument constructor. It makes the first getFontValue substitute
     * the default font, so a state built with new TextState() reports a font without one being
     * chosen.
     */
    private boolean fontPending;

    /**
     * Returns the stored font. While fontPending is true, a missing font becomes TextDefaults'
     * default and the pending mark is cleared, so this fallback happens at most once. A state not
     * built through the no-argument constructor and never given a font returns null here.
     */
    Font getFontValue() {
        if (fontPending) {
            if (font == null) {
                font = TextDefaults.getDefaultFont();
            }
            fontPending = false;
        }
        return font;
    }

    /**
     * A null argument is replaced by TextDefaults' default font, so this setter never stores null.
     */
    void setFontValue(Font font) {
        if (font == null) {
            font = TextDefaults.getDefaultFont();
        }
        this.font = font;
    }

    Matrix getTextMatrixValue() {
        return textMatrix;
    }

    void setTextMatrixValue(Matrix textMatrix) {
        this.textMatrix = textMatrix;
    }

    float getWordSpacingValue() {
        return wordSpacing;
    }

    void setWordSpacingValue(float wordSpacing) {
        this.wordSpacing = wordSpacing;
    }

    boolean getInvisibleValue() {
        return invisible;
    }

    void setInvisibleValue(boolean invisible) {
        this.invisible = invisible;
    }

    int getRenderingModeValue() {
        return renderingMode;
    }

    void setRenderingModeValue(int renderingMode) {
        this.renderingMode = renderingMode;
    }

    int getFontStyleValue() {
        return fontStyle;
    }

    void setFontStyleValue(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    boolean getCharOffsetsFlag() {
        return charOffsetsFlag;
    }

    void setCharOffsetsFlagValue(boolean charOffsetsFlag) {
        this.charOffsetsFlag = charOffsetsFlag;
    }

    HashDictionary<Integer, Double> getCharOffsetsValue() {
        return charOffsets;
    }

    void setCharOffsetsValue(HashDictionary<Integer, Double> charOffsets) {
        this.charOffsets = charOffsets;
    }

    /**
     * Reads the stored field only, unlike getFontSize, which asks fontSizeState when attached.
     * measureHeight, applyPhysicalState and the detached getFontSize rely on this one.
     */
    public float getfontSize() {
        return fontSize;
    }

    void setFontSizeValue(float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Each isXxxSet/setXxxSet pair tests or toggles one bit of _setFlags, using the value named in
     * SetFlags. Clearing ANDs with the complement, so the other bits survive. Example: setting the
     * font (0x10) and then the font size (0x400) leaves 0x410, and clearing the font bit leaves
     * 0x400.
     */
    boolean isBackgroundColorSet() {
        return (_setFlags & 0x0001) != 0;
    }

    void setBackgroundColorSet(boolean value) {
        if (value) {
            _setFlags |= 0x0001;
        } else {
            _setFlags &= ~0x0001;
        }
    }

    boolean isUnderlineSet() {
        return (_setFlags & 0x0002) != 0;
    }

    void setUnderlineSet(boolean value) {
        if (value) {
            _setFlags |= 0x0002;
        } else {
            _setFlags &= ~0x0002;
        }
    }

    boolean isStrikeOutSet() {
        return (_setFlags & 0x2000) != 0;
    }

    void setStrikeOutSet(boolean value) {
        if (value) {
            _setFlags |= 0x2000;
        } else {
            _setFlags &= ~0x2000;
        }
    }

    boolean isCharacterSpacingSet() {
        return (_setFlags & 0x0004) != 0;
    }

    void setCharacterSpacingSet(boolean value) {
        if (value) {
            _setFlags |= 0x0004;
        } else {
            _setFlags &= ~0x0004;
        }
    }

    boolean isLineSpacingSet() {
        return (_setFlags & 0x0008) != 0;
    }

    void setLineSpacingSet(boolean value) {
        if (value) {
            _setFlags |= 0x0008;
        } else {
            _setFlags &= ~0x0008;
        }
    }

    boolean isFontSet() {
        return (_setFlags & 0x0010) != 0;
    }

    void setFontSet(boolean value) {
        if (value) {
            _setFlags |= 0x0010;
        } else {
            _setFlags &= ~0x0010;
        }
    }

    boolean isForegroundColorSet() {
        return (_setFlags & 0x0020) != 0;
    }

    void setForegroundColorSet(boolean value) {
        if (value) {
            _setFlags |= 0x0020;
        } else {
            _setFlags &= ~0x0020;
        }
    }

    boolean isStrokingColorSet() {
        return (_setFlags & 0x8000) != 0;
    }

    void setStrokingColorSet(boolean value) {
        if (value) {
            _setFlags |= 0x8000;
        } else {
            _setFlags &= ~0x8000;
        }
    }

    boolean isHorizontalScalingSet() {
        return (_setFlags & 0x0040) != 0;
    }

    void setHorizontalScalingSet(boolean value) {
        if (value) {
            _setFlags |= 0x0040;
        } else {
            _setFlags &= ~0x0040;
        }
    }

    boolean isTextMatrixSet() {
        return (_setFlags & 0x0080) != 0;
    }

    void setTextMatrixSet(boolean value) {
        if (value) {
            _setFlags |= 0x0080;
        } else {
            _setFlags &= ~0x0080;
        }
    }

    boolean isWordSpacingSet() {
        return (_setFlags & 0x0100) != 0;
    }

    void setWordSpacingSet(boolean value) {
        if (value) {
            _setFlags |= 0x0100;
        } else {
            _setFlags &= ~0x0100;
        }
    }

    boolean isFontStyleSet() {
        return (_setFlags & 0x0200) != 0;
    }

    void setFontStyleSet(boolean value) {
        if (value) {
            _setFlags |= 0x0200;
        } else {
            _setFlags &= ~0x0200;
        }
    }

    boolean isFontSizeSet() {
        return (_setFlags & 0x0400) != 0;
    }

    void setFontSizeSet(boolean value) {
        if (value) {
            _setFlags |= 0x0400;
        } else {
            _setFlags &= ~0x0400;
        }
    }

    boolean isHorizontalAlignmentSet() {
        return (_setFlags & 0x0800) != 0;
    }

    void setHorizontalAlignmentSet(boolean value) {
        if (value) {
            _setFlags |= 0x0800;
        } else {
            _setFlags &= ~0x0800;
        }
    }

    boolean isVerticalAlignmentSet() {
        return (_setFlags & 0x1000) != 0;
    }

    void setVerticalAlignmentSet(boolean value) {
        if (value) {
            _setFlags |= 0x1000;
        } else {
            _setFlags &= ~0x1000;
        }
    }

    boolean isSubSuperscriptSet() {
        return (_setFlags & 0x4000) != 0;
    }

    void setSubSuperscriptSet(boolean value) {
        if (value) {
            _setFlags |= 0x4000;
        } else {
            _setFlags &= ~0x4000;
        }
    }

    boolean isRenderingModeSet() {
        return (_setFlags & 0x10000) != 0;
    }

    void setRenderingModeSet(boolean value) {
        if (value) {
            _setFlags |= 0x10000;
        } else {
            _setFlags &= ~0x10000;
        }
    }

    /**
     * Kept as its own field rather than a bit of _setFlags, so getFlags and setFlags neither
     * report nor change it.
     */
    private boolean invisibleSet;

    boolean isInvisibleSet() {
        return invisibleSet;
    }

    void setInvisibleSet(boolean invisibleSet) {
        this.invisibleSet = invisibleSet;
    }

    /**
     * Batches the content edits made during applyPhysicalState. It also supplies the text chunks
     * that the getters search for underline, strike-out and background.
     */
    private com.aspose.python.pdf.internal.linebreak.TextContentProcessor processor;

    /**
     * Holds one of the AttachState values; only ATTACHED makes setters write through to the
     * content and getters read from it.
     */
    private int attachState;

    int getAttachState() {
        return attachState;
    }

    void setAttachState(int attachState) {
        this.attachState = attachState;
    }

    /**
     * Marks the state ATTACHED before binding, so the setters called from applyPhysicalState write
     * to the content. Sub- and superscript come from the operator unless they were set explicitly.
     * applyPhysicalState receives this state as the virtual state: properties already set are
     * pushed into the content, and the rest are read from the operator's graphics state and marked
     * set.
     */
    void attach(com.aspose.python.pdf.internal.linebreak.ContentOperator contentOperator) {
        setAttachState(AttachState.ATTACHED);
        bind(contentOperator);
        if (!isSubSuperscriptSet()) {
            this.superscript = contentOperator.superscriptFlag;
            this.subscript = contentOperator.subscriptFlag;
        }
        //attach physical properties
        applyPhysicalState(this, contentOperator.getGraphicsState());
    }

    /**
     * Points the state at the operator that shows its segment, writing nothing to the content: a
     * segment whose characters were split off into another operator follows them there.
     */
    void bind(com.aspose.python.pdf.internal.linebreak.ContentOperator contentOperator) {
        this.contentOperator = contentOperator;
        // Gives the operator a back reference to this state, so the operator and the state point
        // at each other.
        contentOperator.setTextState(this);
        graphicsState = contentOperator.getGraphicsState();
        processor = contentOperator.getContentProcessor();
        fontSizeState = contentOperator.getFontSizeState();
    }

    /**
     * Detaches without clearing stored values or _setFlags. Afterwards the getters answer from the
     * fields as they were last written or refreshed while attached.
     */
    void reset() {
        setAttachState(AttachState.DETACHED);
        this.contentOperator = null;
        this.graphicsState = null;
        this.processor = null;
        this.fontSizeState = null;
    }

    /**
     * Pushes the size held in fontSizeState to the operator. It can be called only while bound,
     * because contentOperator and fontSizeState are null after reset.
     */
    private void applyFontSizeState() {
        contentOperator.applyFontSize(fontSizeState);
    }

    /**
     * Merges an explicitly set virtual state with the physical graphics state. A property set in
     * virtualState is written through its public setter; otherwise the physical value is stored
     * directly and marked set. Line spacing, font style, background, underline and strike-out are
     * only pushed, never pulled. All edits run inside one processor batch, which is ended in
     * finally so it closes even when a setter throws.
     */
    private void applyPhysicalState(TextState virtualState, com.aspose.python.pdf.internal.linebreak.TextGraphicsState physical) {
        processor.beginBatch();
        try {
            //Font
            if (virtualState.isFontSet()) {
                // A font that is marked set but still null is replaced by the stamp default before
                // it is applied.
                if (virtualState.getFontValue() == null) {
                    virtualState.setFontValue(TextStamp.getDefaultFont());
                }
                setFont(virtualState.getFontValue());
            } else {
                // Wraps the content's font object in a Font. The font dictionary is passed only
                // when that object is a FontBase, and a missing content font falls back to the
                // stamp default.
                setFontValue(physical.getFont() != null
                        ? new Font(physical.getFont() instanceof com.aspose.python.pdf.internal.cidfont.FontBase
                                ? ((com.aspose.python.pdf.internal.cidfont.FontBase) physical.getFont()).getFontDictionary() : null,
                                physical.getFont())
                        : TextStamp.getDefaultFont());
                setFontSet(true);
            }

            //FontSize
            if (virtualState.isFontSizeSet()) {
                setFontSize(virtualState.getfontSize());
            } else {
                // A size within 1e-6 of zero counts as missing. A physical size of 0 gives
                // TextStamp's default size, while -12 is kept as -12 because its absolute value is
                // compared.
                setFontSizeValue(MathHelper.abs(physical.getFontSize()) > 1e-6 ? physical.getFontSize() : TextStamp.getDefaultFontSize());
                setFontSizeSet(true);
            }

            //CharacterSpacing
            if (virtualState.isCharacterSpacingSet()) {
                setCharacterSpacing(virtualState.getCharacterSpacingValue());
            } else {
                setCharacterSpacingValue(physical.getCharacterSpacing());
                setCharacterSpacingSet(true);
            }
            //ForegroundColor
            if (virtualState.isForegroundColorSet()) {
                setForegroundColor(virtualState.foregroundColor);
            } else {
                // Stored directly rather than through setForegroundColor, so reading the content's
                // colour does not write it back.
                foregroundColor = fromColorValue(physical.getForegroundColor());
                setForegroundColorSet(true);
            }
            //StrokingColor
            if (virtualState.isStrokingColorSet()) {
                setStrokingColor(virtualState.strokingColor);
            } else {
                strokingColor = fromColorValue(physical.getStrokingColor());
                setStrokingColorSet(true);
            }

            if (virtualState.isLineSpacingSet()) {
                setLineSpacing(virtualState.getLineSpacingValue());
            }

            if (virtualState.isHorizontalScalingSet()) {
                setHorizontalScaling(virtualState.horizontalScaling);
            } else {
                horizontalScaling = physical.getHorizontalScaling();
                setHorizontalScalingSet(true);
            }
            if (virtualState.isTextMatrixSet()) {
                setTextMatrix(virtualState.getTextMatrixValue());
            } else {
                // Builds the matrix from a copy of the physical array, so later changes to this
                // state's matrix data leave the graphics state's array alone.
                setTextMatrixValue(new Matrix(physical.getTextMatrix().getData().clone()));
                setTextMatrixSet(true);
            }
            if (virtualState.isWordSpacingSet()) {
                setWordSpacing(virtualState.getWordSpacingValue());
            } else {
                setWordSpacingValue(physical.getWordSpacing());
                setWordSpacingSet(true);
            }
            if (virtualState.isFontStyleSet()) {
                setFontStyle(virtualState.getFontStyleValue());
            }
            if (virtualState.isBackgroundColorSet()) {
                setBackgroundColor(virtualState.getBackgroundColorValue());
            }
            if (virtualState.isUnderlineSet()) {
                setUnderline(virtualState.getUnderlineFlag());
            }
            if (virtualState.isStrikeOutSet()) {
                setStrikeOut(virtualState.getStrikeOutFlag());
            }
            if (virtualState.isInvisibleSet()) {
                setInvisible(virtualState.getInvisibleValue());
            } else {
                // Rendering mode 3 draws no glyphs, and that is how invisible text is detected
                // here. Only an invisible result marks invisible and rendering mode as set, so
                // visible text stays unflagged.
                setInvisibleValue(physical.getRenderingMode() == 3);
                if (getInvisibleValue()) {
                    setInvisibleSet(true);
                    setRenderingModeSet(true);
                    setRenderingModeValue(physical.getRenderingMode());
                }
            }

            // A physical mode of 0 (fill) is stored without marking it set, so default text does
            // not look explicitly styled. Any other mode is marked set, and mode 3 also marks
            // invisible.
            if (virtualState.isRenderingModeSet()) {
                setRenderingMode(virtualState.getRenderingModeValue());
            } else {
                setRenderingModeValue(physical.getRenderingMode());
                if (getRenderingModeValue() != 0) {
                    setRenderingModeSet(true);
                    if (getRenderingModeValue() == 3) {
                        setInvisibleSet(true);
                    }
                }
            }

            if (virtualState.isSubSuperscriptSet()) {
                // sizeScaled is copied first so that setSuperscript and setSubscript treat a size
                // already reduced by the other state as reduced, and do not shrink it again.
                this.sizeScaled = virtualState.sizeScaled;
                setSuperscript(virtualState.isSuperscript());
                setSubscript(virtualState.isSubscript());
            }
            // The offsets are copied into a new dictionary rather than shared with the source
            // state.
            if (virtualState.hasCharOffsets() && virtualState.getCharOffsets() != null) {
                setHasCharOffsets(true);
                setCharOffsets(new HashDictionary<>(virtualState.getCharOffsets()));
            }
        } finally {
            processor.endBatch();
        }
    }

    /**
     * Merges another state's properties into this one. When attached, copyStateFrom takes
     * everything through the setters, so each change reaches the content. When detached and given
     * a TextFragmentState with segments, any property the fragment state has not set falls back to
     * the state of the segment that get_Item(1) returns, if that state set it. Otherwise only the
     * properties explicitly set in the given state are taken, together with its offsets and its
     * sub- or superscript.
     */
    public void applyChangesFrom(TextState state) {
        if (getAttachState() == AttachState.ATTACHED) {
            copyStateFrom(state);
        } else {
            // castAs yields null when the given state is not a TextFragmentState, which sends
            // control to the plain branch below.
            TextFragmentState textFragmentState = TypeHelper.castAs(state, TextFragmentState.class);
            if (textFragmentState != null && (textFragmentState.getFragment().getSegments().size() > 0)) {
                // Supplies fallback values for every property the fragment state itself has not
                // marked as set.
                TextState firstState = textFragmentState.getFragment().getSegments().get_Item(1).getTextState();
                if (state.isFontSet()) {
                    setFont(state.getFontValue());
                } else {
                    if (firstState.isFontSet()) {
                        setFont(firstState.getFontValue());
                    }
                }
                if (state.isFontSizeSet()) {
                    setFontSize(state.getfontSize());
                } else {
                    if (firstState.isFontSizeSet()) {
                        setFontSize(firstState.getFontSize());
                    }
                }
                if (state.isCharacterSpacingSet()) {
                    setCharacterSpacing(state.getCharacterSpacingValue());
                } else {
                    if (firstState.isCharacterSpacingSet()) {
                        setCharacterSpacing(firstState.getCharacterSpacing());
                    }
                }
                if (state.isForegroundColorSet()) {
                    setForegroundColor(state.foregroundColor);
                } else {
                    if (firstState.isForegroundColorSet()) {
                        setForegroundColor(firstState.getForegroundColor());
                    }
                }
                if (state.isStrokingColorSet()) {
                    setStrokingColor(state.strokingColor);
                } else {
                    if (firstState.isStrokingColorSet()) {
                        setStrokingColor(firstState.getStrokingColor());
                    }
                }
                if (state.isLineSpacingSet()) {
                    setLineSpacing(state.getLineSpacingValue());
                } else {
                    if (firstState.isLineSpacingSet()) {
                        setLineSpacing(firstState.getLineSpacing());
                    }
                }
                if (state.isHorizontalScalingSet()) {
                    setHorizontalScaling(state.horizontalScaling);
                } else {
                    if (firstState.isHorizontalScalingSet()) {
                        setHorizontalScaling(firstState.getHorizontalScaling());
                    }
                }
                if (state.isTextMatrixSet()) {
                    setTextMatrix(state.getTextMatrixValue());
                } else {
                    if (firstState.isTextMatrixSet()) {
                        setTextMatrix(firstState.getTextMatrix());
                    }
                }
                if (state.isWordSpacingSet()) {
                    setWordSpacing(state.getWordSpacingValue());
                } else {
                    if (firstState.isWordSpacingSet()) {
                        setWordSpacing(firstState.getWordSpacing());
                    }
                }
                if (state.isFontStyleSet()) {
                    setFontStyle(state.getFontStyleValue());
                } else {
                    if (firstState.isFontStyleSet()) {
                        setFontStyle(firstState.getFontStyleValue());
                    }
                }
                if (state.isBackgroundColorSet()) {
                    setBackgroundColor(state.getBackgroundColorValue());
                } else {
                    if (firstState.isBackgroundColorSet()) {
                        setBackgroundColor(firstState.getBackgroundColorValue());
                    }
                }
                if (state.isUnderlineSet()) {
                    setUnderline(state.getUnderlineFlag());
                } else {
                    if (firstState.isUnderlineSet()) {
                        setUnderline(firstState.getUnderlineFlag());
                    }
                }
                if (state.isStrikeOutSet()) {
                    setStrikeOut(state.getStrikeOutFlag());
                } else {
                    if (firstState.isStrikeOutSet()) {
                        setStrikeOut(firstState.getStrikeOut());
                    }
                }
                if (state.isInvisibleSet()) {
                    setInvisible(state.getInvisibleValue());
                } else {
                    if (firstState.isInvisibleSet()) {
                        setInvisible(firstState.getInvisibleValue());
                    }
                }
                if (state.isRenderingModeSet()) {
                    setRenderingMode(state.getRenderingModeValue());
                } else {
                    if (firstState.isRenderingModeSet()) {
                        setRenderingMode(firstState.getRenderingMode());
                    }
                }
                if (state.isHorizontalAlignmentSet()) {
                    setHorizontalAlignment(state.horizontalAlignment);
                } else {
                    if (firstState.isHorizontalAlignmentSet()) {
                        setHorizontalAlignment(firstState.horizontalAlignment);
                    }
                }
                if (state.isVerticalAlignmentSet()) {
                    setVerticalAlignmentValue(state.verticalAlignment);
                } else {
                    if (firstState.isVerticalAlignmentSet()) {
                        setVerticalAlignmentValue(firstState.verticalAlignment);
                    }
                }
            } else {
                // Only properties flagged in the given state overwrite this one; unflagged ones
                // keep this state's values.
                if (state.isFontSet()) {
                    setFont(state.getFontValue());
                }
                if (state.isFontSizeSet()) {
                    setFontSize(state.getfontSize());
                }
                if (state.isCharacterSpacingSet()) {
                    setCharacterSpacing(state.getCharacterSpacingValue());
                }
                if (state.isForegroundColorSet()) {
                    setForegroundColor(state.foregroundColor);
                }
                if (state.isStrokingColorSet()) {
                    setStrokingColor(state.strokingColor);
                }
                if (state.isLineSpacingSet()) {
                    setLineSpacing(state.getLineSpacingValue());
                }
                if (state.isHorizontalScalingSet()) {
                    setHorizontalScaling(state.horizontalScaling);
                }
                if (state.isTextMatrixSet()) {
                    setTextMatrix(state.getTextMatrixValue());
                }
                if (state.isWordSpacingSet()) {
                    setWordSpacing(state.getWordSpacingValue());
                }
                if (state.isFontStyleSet()) {
                    setFontStyle(state.getFontStyleValue());
                }
                if (state.isBackgroundColorSet()) {
                    setBackgroundColor(state.getBackgroundColorValue());
                }
                if (state.isUnderlineSet()) {
                    setUnderline(state.getUnderlineFlag());
                }
                if (state.isStrikeOutSet()) {
                    setStrikeOut(state.getStrikeOutFlag());
                }
                if (state.isInvisibleSet()) {
                    setInvisible(state.getInvisibleValue());
                }
                if (state.isRenderingModeSet()) {
                    setRenderingMode(state.getRenderingModeValue());
                }
                if (state.isHorizontalAlignmentSet()) {
                    setHorizontalAlignment(state.horizontalAlignment);
                }
                if (state.isVerticalAlignmentSet()) {
                    setVerticalAlignmentValue(state.verticalAlignment);
                }

                // Offsets are taken only when this state has none and the other has one. Own x
                // 0.0005 with other x 3.0 adopts 3.0, while own x 1.0 is kept. The y test uses the
                // coarser 0.1 threshold and also adopts the other state's origin mode.
                if (MathHelper.abs(getXOffset()) < 0.001 && MathHelper.abs(state.getXOffset()) > 0.001) {
                    setXOffset(state.getXOffset());
                }
                if (MathHelper.abs(getYOffset()) < 0.1 && MathHelper.abs(state.getYOffset()) > 0.1) {
                    setYOffset(state.getYOffset());
                    setOriginMode(state.getOriginMode());
                }
                // Sub- and superscript are merged only in this branch, not in the fragment branch
                // above.
                if (state.isSubSuperscriptSet()) {
                    this.sizeScaled = state.sizeScaled;
                    setSuperscript(state.isSuperscript());
                    setSubscript(state.isSubscript());
                }
            }

            // Character offsets are taken in both detached branches whenever the source has them.
            if (state.hasCharOffsets() && state.getCharOffsets() != null) {
                setHasCharOffsets(true);
                setCharOffsets(new HashDictionary<>(state.getCharOffsets()));
            }
        }
    }

    /**
     * Used for attached states. Font, size, character spacing, foreground colour, horizontal
     * scaling, text matrix and word spacing are copied unconditionally through the source's public
     * getters, which read the source's content if it is attached. The remaining properties are
     * copied only when flagged. Each setter here writes to this state's content.
     */
    private void copyStateFrom(TextState state) {
        setFont(state.getFont());
        setFontSize(state.getFontSize());
        setCharacterSpacing(state.getCharacterSpacing());
        setForegroundColor(state.getForegroundColor());
        setHorizontalScaling(state.getHorizontalScaling());
        setTextMatrix(state.getTextMatrix());
        setWordSpacing(state.getWordSpacing());
        if (state.isFontStyleSet()) {
            setFontStyle(state.getFontStyleValue());
        }
        if (state.isBackgroundColorSet()) {
            setBackgroundColor(state.getBackgroundColorValue());
        }
        if (state.isUnderlineSet()) {
            setUnderline(state.getUnderlineFlag());
        }
        if (state.isStrikeOutSet()) {
            setStrikeOut(state.getStrikeOutFlag());
        }
        if (state.isInvisibleSet()) {
            setInvisible(state.getInvisibleValue());
        }
        if (state.isRenderingModeSet()) {
            setRenderingMode(state.getRenderingModeValue());
        }
        if (state.isSubSuperscriptSet()) {
            this.sizeScaled = state.sizeScaled;
            setSuperscript(state.isSuperscript());
            setSubscript(state.isSubscript());
        }
        if (state.hasCharOffsets() && state.getCharOffsets() != null) {
            setHasCharOffsets(true);
            setCharOffsets(new HashDictionary<>(state.getCharOffsets()));
        }
    }

    /**
     * Runs the background, underline and strike-out setters again with their current values after
     * a change of font, size, scaling or script position, so the operator applies those
     * decorations again over text whose extent may have changed. Only decorations flagged as set
     * are touched.
     */
    private void reapplyDecorations() {
        if (isBackgroundColorSet()) {
            setBackgroundColor(getBackgroundColorValue());
        }

        if (isUnderlineSet()) {
            setUnderline(getUnderlineFlag());
        }

        if (isStrikeOutSet()) {
            setStrikeOut(getStrikeOutFlag());
        }
    }

    /**
     * Maps a content colour by its type: RGB, CMYK and gray keep their space. Any other type, and
     * also null because instanceof fails on null, becomes Color2's default colour.
     */
    private static Color fromColorValue(ColorValue value) {
        if (value instanceof RgbValue) {
            return fromRgbValue((RgbValue) value);
        } else if (value instanceof CmykValue) {
            return fromCmykValue((CmykValue) value);
        } else if (value instanceof GrayValue) {
            return fromGrayValue((GrayValue) value);
        }
        return Color.fromNative(Color2.defaultColor().toAwtColor());
    }

    /**
     * Pattern colours are built by the operator over the given rectangle, and plain colours go
     * through resolveColorValue. Needs a bound contentOperator and graphicsState.
     */
    ColorValue buildColorValue(Color color, Rectangle rect) {
        ColorValue value;
        if (color.getPatternColorSpace() != null) {
            value = contentOperator.buildPatternColor(color.getPatternColorSpace(), rect);
        } else {
            value = resolveColorValue(graphicsState.getForegroundColor(), color);
        }
        return value;
    }

    /**
     * The result depends only on newColor; the template argument is not consulted.
     */
    static ColorValue resolveColorValue(ColorValue template, Color newColor) {
        return toColorValue(newColor);
    }

    /**
     * Chooses the colour space by component count: one gives gray, three RGB, four CMYK. Example:
     * {0.2, 0.4, 0.6} becomes an RgbValue, while a two-component colour falls through to black
     * RGB.
     */
    static ColorValue toColorValue(Color color) {
        if (SystemArray.wrap(color.getData()).getLength() == 1) {
            return toGrayValue(color);
        } else if (SystemArray.wrap(color.getData()).getLength() == 3) {
            return toRgbValue(color);
        } else if (SystemArray.wrap(color.getData()).getLength() == 4) {
            return toCmykValue(color);
        }
        return new RgbValue(0, 0, 0);
    }

    /**
     * Converts through toRgbComponents and reads the first three entries.
     */
    static RgbValue toRgbValue(Color color) {
        double[] rgb = color.toRgbComponents();
        return new RgbValue(rgb[0], rgb[1], rgb[2]);
    }

    static Color fromRgbValue(RgbValue value) {
        return Color.fromRgb(value.getR(), value.getG(), value.getB());
    }

    /**
     * Converts to gray and takes its single component.
     */
    static GrayValue toGrayValue(Color color) {
        return new GrayValue(color.toGray().getData()[0]);
    }

    static Color fromGrayValue(GrayValue value) {
        return Color.fromGray(value.getGray());
    }

    /**
     * Converts to CMYK and takes its four components in C, M, Y, K order.
     */
    static CmykValue toCmykValue(Color color) {
        Color cmyk = color.toCmyk();

        return new CmykValue(cmyk.getData()[0], cmyk.getData()[1], cmyk.getData()[2], cmyk.getData()[3]);
    }

    static Color fromCmykValue(CmykValue value) {
        return Color.fromCmyk(value.getC(), value.getM(), value.getY(), value.getK());
    }

    /**
     * Runs while attachState still holds its default 0, which is AttachState.DETACHED. Each setter
     * therefore only stores its value and marks its flag, and setFont replaces a null font with
     * the default.
     */
    TextState(Color backgroundColor, Color foregroundColor, int fontStyle, Font font, float fontSize) {
        setBackgroundColor(backgroundColor);
        setForegroundColor(foregroundColor);
        setFontStyle(fontStyle);
        setFont(font);
        setFontSize(fontSize);
    }

    /**
     * Converts the AWT colours through Color.fromRgb, then stores them as the other constructor
     * does.
     */
    TextState(java.awt.Color backgroundColor, java.awt.Color foregroundColor, int fontStyle, Font font,
              float fontSize) {
        setBackgroundColor(Color.fromRgb(backgroundColor));
        setForegroundColor(Color.fromRgb(foregroundColor));
        setFontStyle(fontStyle);
        setFont(font);
        setFontSize(fontSize);
    }

    Matrix getTextMatrix() {
        return getTextMatrixValue();
    }

    /**
     * Marks and stores the matrix first. When attached, it calls segment.syncPhysicalEdits as the
     * other write-through setters do, then writes the six entries a to f to the operator. It
     * stores the matrix again only if the operator reports that it was applied.
     */
    void setTextMatrix(Matrix lastMatrix) {
        setTextMatrixSet(true);
        setTextMatrixValue(lastMatrix);
        if (getAttachState() == AttachState.ATTACHED) {
            segment.syncPhysicalEdits();
            if (contentOperator.applyTextMatrix(new double[]{
                    lastMatrix.getA(),
                    lastMatrix.getB(),
                    lastMatrix.getC(),
                    lastMatrix.getD(),
                    lastMatrix.getE(),
                    lastMatrix.getF()})) {
                setTextMatrixValue(lastMatrix);
            }
        }
    }

    /** The matrix of the text: this state's own text matrix (a fragment's state looks at its segments). */
    Matrix getMatrix() {
        return getTextMatrix();
    }

    void setMatrix(Matrix value) {
        setTextMatrix(value);
    }

    /** The state whose values stand for this one: itself (a fragment's state gives its first segment's). */
    TextState getTextStateOrSelf() {
        return this;
    }

    /** The subscript and superscript values as held, without scaling the font or editing the segment. */
    boolean isSubscriptValue() {
        return subscript;
    }

    void setSubscriptValue(boolean value) {
        subscript = value;
    }

    boolean isSuperscriptValue() {
        return superscript;
    }

    void setSuperscriptValue(boolean value) {
        superscript = value;
    }

    /** The indent a tab stop gives the segment: its x moves by it when the segment is laid out. */
    private double leftOffset;

    double getLeftOffset() {
        return leftOffset;
    }

    void setLeftOffset(double value) {
        leftOffset = value;
    }

    /** The leader type (TabLeaderType) of the tab stop that placed the segment. */
    private int tabLeader;

    /** The tab step TextFragment's tab layout computes for the segment. */
    private double tabSpacing;

    void setTabLeader(int value) {
        tabLeader = value;
    }

    void setTabSpacing(double value) {
        tabSpacing = value;
    }

    /** The tab leader (TabLeaderType) drawn in the gap before the segment: setTabLeader's value. */
    int getSpacingAdjust() {
        return tabLeader;
    }

    /** The width of the gap before the segment that the leader fills: setTabSpacing's value. */
    double getSpacingOffset() {
        return tabSpacing;
    }

    /**
     * Set only by the TextSegment constructor. Write-through setters reach the content through it,
     * so an attached state needs it to be non-null.
     */
    private TextSegment segment;

    public float getCharacterSpacing() {
        return getCharacterSpacingValue();
    }

    /**
     * Affects widths: measureString adds characterSpacing once per character, so the cache is
     * cleared. Example: spacing 0.5 on "abc" adds 1.5 before horizontal scaling.
     */
    public void setCharacterSpacing(float value) {
        setCharacterSpacingSet(true);
        setCharacterSpacingValue(value);
        if (getAttachState() == AttachState.ATTACHED) {
            segment.syncPhysicalEdits();
            setCharacterSpacingValue(value);
            segment.getPhysicalSegment().setCharacterSpacing(value);
        }
        clearMeasureCache();
    }

    public float getLineSpacing() {
        return getLineSpacingValue();
    }

    /**
     * Only stored and flagged. Nothing is written to the content, and the measure cache is kept
     * because measureString does not use line spacing.
     */
    public void setLineSpacing(float value) {
        setLineSpacingSet(true);
        setLineSpacingValue(value);
    }

    public float getHorizontalScaling() {
        return horizontalScaling;
    }

    /**
     * Written through to the physical segment when attached. Because it scales every measured
     * width, decorations are applied again, the cache is cleared and the size listeners are told.
     */
    public void setHorizontalScaling(float value) {
        setHorizontalScalingSet(true);
        horizontalScaling = value;
        if (getAttachState() == AttachState.ATTACHED) {
            segment.syncPhysicalEdits();
            segment.getPhysicalSegment().setHorizontalScaling(value);
            horizontalScaling = value;
        }
        reapplyDecorations();
        clearMeasureCache();

        if (sizeChangeListener != null) {
            sizeChangeListener.invoke(this, EventArgs.Empty);
        }
    }

    public boolean isSubscript() {
        return subscript;
    }

    /**
     * Subscript and superscript exclude each other. Turning one on multiplies a non-zero size by
     * 0.583 once, and turning both off divides it back. Example: superscript at 12 gives 6.996.
     * Switching to subscript first calls setSuperscript(false), which restores 12 because
     * subscript is not yet set; this method then shrinks it to 6.996 again. Sizes below 0.01 are
     * left alone, and sizeScaled stays unchanged.
     */
    public void setSubscript(boolean value) {
        setSubSuperscriptSet(true);
        if (value) {
            setSuperscript(false);
        }
        this.subscript = value;

        if (value && !sizeScaled && MathHelper.abs(getFontSize()) >= 0.01) {
            setFontSize((float) (getFontSize() * 0.583));
            sizeScaled = true;
        }
        if (!value && !isSuperscript() && sizeScaled && MathHelper.abs(getFontSize()) >= 0.01) {
            setFontSize((float) (getFontSize() / 0.583));
            sizeScaled = false;
        }

        if (getAttachState() == AttachState.ATTACHED) {
            segment.syncPhysicalEdits();
            segment.getPhysicalSegment().setSubscript(value);
        }
        reapplyDecorations();
        clearMeasureCache();
    }

    /**
     * Whether text in this state reaches below the line it sits on, so that a paragraph's last line
     * needs room under it (TextParagraph adds a quarter of the text height): subscript text.
     */
    boolean needsBottomSpace() {
        return isSubscript();
    }

    public boolean isSuperscript() {
        return superscript;
    }

    /**
     * The mirror image of setSubscript with the roles swapped. The same 0.583 factor and 0.01
     * guard apply, so the two setters can call each other without scaling twice.
     */
    public void setSuperscript(boolean value) {
        setSubSuperscriptSet(true);
        if (value) {
            setSubscript(false);
        }
        this.superscript = value;

        if (value && !sizeScaled && MathHelper.abs(getFontSize()) >= 0.01) {
            setFontSize((float) (getFontSize() * 0.583));
            sizeScaled = true;
        }
        if (!value && !isSubscript() && sizeScaled && MathHelper.abs(getFontSize()) >= 0.01) {
            setFontSize((float) (getFontSize() / 0.583));
            sizeScaled = false;
        }

        if (getAttachState() == AttachState.ATTACHED) {
            segment.syncPhysicalEdits();
            segment.getPhysicalSegment().setSuperscript(value);
        }
        reapplyDecorations();
        clearMeasureCache();
    }

    /**
     * measureCache is keyed by the string alone, so any change to font, size, spacing, scaling or
     * script must empty it, or stale widths would be returned.
     */
    private void clearMeasureCache() {
        if (measureCache != null) {
            measureCache.clear();
        }
    }

    public float getWordSpacing() {
        return getWordSpacingValue();
    }

    /**
     * measureString does not use word spacing, so the cache is kept.
     */
    public void setWordSpacing(float value) {
        setWordSpacingSet(true);
        setWordSpacingValue(value);
        if (getAttachState() == AttachState.ATTACHED) {
            segment.syncPhysicalEdits();
            setWordSpacingValue(value);
            segment.getPhysicalSegment().setWordSpacing(getWordSpacingValue());
        }
    }

    /**
     * When detached or explicitly set, it returns the stored value. When attached and unset, it
     * asks the physical segment whether the segment's character range is invisible and stores the
     * answer. A false answer is asked again on the next call; a true one is kept.
     */
    public boolean isInvisible() {
        if (!getInvisibleValue() && !isInvisibleSet() && getAttachState() == AttachState.ATTACHED) {
            this.setInvisibleValue(segment.getPhysicalSegment().isInvisibleRange(segment.getStartCharIndex(), segment.getEndCharIndex()));
            return getInvisibleValue();
        }
        return getInvisibleValue();
    }

    /**
     * Forces the rendering mode to 3 or 0 to match, so making text visible also drops any other
     * mode, such as 1. The content is changed only when its mode differs from the stored one.
     */
    public void setInvisible(boolean value) {
        setInvisibleSet(true);
        setInvisibleValue(value);
        setRenderingModeSet(true);
        setRenderingModeValue(value ? 3 : 0);
        if (getAttachState() != AttachState.ATTACHED)
            return;

        segment.syncPhysicalEdits();
        setInvisibleValue(value);
        if (segment.getPhysicalSegment().getGraphicsState().getRenderingMode() != getRenderingModeValue()) {
            segment.getPhysicalSegment().setRenderingMode(getInvisibleValue() ? 3 : 0);
        }
    }

    /**
     * When attached, it reads the live graphics state, so the result can differ from the stored
     * value until the content is rewritten.
     */
    public int getRenderingMode() {
        return getAttachState() == AttachState.ATTACHED ? graphicsState.getRenderingMode() : getRenderingModeValue();
    }

    /**
     * Any mode other than 3 clears the invisible value and its flag. When attached, edits are
     * synced and the mode is written only if the content's current mode differs.
     */
    public void setRenderingMode(int value) {
        setRenderingModeSet(true);
        setRenderingModeValue(value);
        if (value == 3) {
            setInvisibleSet(true);
            setInvisibleValue(true);
        } else {
            setInvisibleSet(false);
            setInvisibleValue(false);
        }
        if (getAttachState() != AttachState.ATTACHED)
            return;

        setRenderingModeValue(value);
        if (segment.getPhysicalSegment().getGraphicsState().getRenderingMode() != getRenderingModeValue()) {
            segment.syncPhysicalEdits();
            segment.getPhysicalSegment().setRenderingMode(value);
        }
    }

    boolean hasCharOffsets() {
        return getCharOffsetsFlag();
    }

    void setHasCharOffsets(boolean value) {
        setCharOffsetsFlagValue(value);
    }

    HashDictionary<Integer, Double> getCharOffsets() {
        return getCharOffsetsValue();
    }

    /**
     * The flag mirrors whether a dictionary is stored, so passing null also turns char offsets
     * off.
     */
    void setCharOffsets(HashDictionary<Integer, Double> value) {
        setCharOffsetsValue(value);
        setCharOffsetsFlagValue(getCharOffsetsValue() != null);
    }

    /**
     * When attached, the size comes from the shared fontSizeState rather than the stored field.
     */
    public float getFontSize() {
        if (getAttachState() == AttachState.ATTACHED) {
            return fontSizeState.getSize();
        } else {
            return getfontSize();
        }
    }

    /**
     * Sets the size inside one content-processor batch. It needs a bound contentOperator even when
     * detached, because it dereferences it before setFontSize runs.
     */
    public void setFontSizeSuppressedUpdate(float value) {
        contentOperator.getContentProcessor().beginBatch();
        setFontSize(value);
        contentOperator.getContentProcessor().endBatch();
    }

    /**
     * Assigned while textStateHandlers is constructed, by the instance initializer of its
     * anonymous HandlerList. setFont invokes it after every font change.
     */
    private EventHandler fontChangeListener;
    // dispatches a font change to every handler registered in the list
    final HandlerList<EventHandler> textStateHandlers = new HandlerList<EventHandler>() {
        {
            TextState.this.fontChangeListener = new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs args) {
                    // Calls each handler in invocationList in list order, passing the same sender
                    // and arguments.
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        EventHandler handler = (EventHandler) iterator.next();
                        handler.invoke(sender, args);
                    }
                }
            };
        }
    };

    /**
     * When attached, the size is written into the shared fontSizeState and then pushed to the
     * operator. In every case, decorations are applied again, size listeners are told and the
     * measure cache is cleared.
     */
    public void setFontSize(float value) {
        setFontSizeSet(true);
        setFontSizeValue(value);
        if (getAttachState() == AttachState.ATTACHED) {
            segment.syncPhysicalEdits();
            fontSizeState.setSize(value);
            applyFontSizeState();
        }
        reapplyDecorations();

        if (sizeChangeListener != null) {
            sizeChangeListener.invoke(this, EventArgs.Empty);
        }
        clearMeasureCache();
    }

    /**
     * Assigned the same way as fontChangeListener, from the initializer of sizeHandlers;
     * setFontSize and setHorizontalScaling invoke it.
     */
    private EventHandler sizeChangeListener;
    // dispatches a size change to every handler registered in the list
    final HandlerList<EventHandler> sizeHandlers = new HandlerList<EventHandler>() {
        {
            TextState.this.sizeChangeListener = new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs args) {
                    // Forwards a size change to each handler in sizeHandlers' invocationList, in
                    // order.
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        EventHandler handler = (EventHandler) iterator.next();
                        handler.invoke(sender, args);
                    }
                }
            };
        }
    };

    /**
     * Shared with the ContentOperator: bind takes it, setFontSize writes it, and getFontSize reads
     * it while attached.
     */
    private com.aspose.python.pdf.internal.linebreak.FontSizeState fontSizeState;

    /**
     * Widths keyed by measured string. It is created on the first measureString call and emptied
     * by every setter that affects widths.
     */
    private HashDictionary<String, Double> measureCache;

    /**
     * When attached, the height comes from the font's ascent and descent at the current size,
     * transformed through the font metrics. When detached, it is ascent minus descent. For
     * example, ascent 7.2 and descent -2.1 give 9.3.
     */
    public float getTextHeight() {
        if (getAttachState() == AttachState.ATTACHED) {
            double[] topX = {0.0};
            double[] topY = {0.0};
            // the font metrics scale text space onto the page, so the ascent is taken at the Tf size
            contentOperator.getGraphicsState().getFontMetrics().transformBounds(topX[0],
                    contentOperator.getGraphicsState().getFont().getAscent(contentOperator.getGraphicsState().getFontSize()), topX, topY);
            double x1 = topX[0];
            double y1 = topY[0];
            double[] bottomX = {0.0};
            double[] bottomY = {0.0};
            contentOperator.getGraphicsState().getFontMetrics().transformBounds(bottomX[0],
                    contentOperator.getGraphicsState().getFont().getDescent(contentOperator.getGraphicsState().getFontSize()), bottomX, bottomY);
            double x2 = bottomX[0];
            double y2 = bottomY[0];

            // When the font metrics' minimum x and minimum y both lie within 0.001 of zero, the
            // height is taken from the transformed x values instead of the y values.
            if ((contentOperator.getGraphicsState().getFontMetrics().getMinX() > -0.001) &&
                    (contentOperator.getGraphicsState().getFontMetrics().getMinX() < 0.001) &&
                    (contentOperator.getGraphicsState().getFontMetrics().getMinY() > -0.001) &&
                    (contentOperator.getGraphicsState().getFontMetrics().getMinY() < 0.001)) {
                y1 = x1;
                y2 = x2;
            }

            return (float) (-y1 + y2);
        } else {

            // When detached, it uses the generic font's width tables at getFontSize(), so
            // getFont().getIFont() must not be null.
            return (float) (-this.getFont().getIFont().getWidths().getDescent(getFontSize()) +
                                this.getFont().getIFont().getWidths().getAscent(getFontSize()));
        }
    }

    /**
     * When attached and the content's font object is not this Font's program, the Font is first
     * reloaded from it, so the returned font follows the content.
     */
    public Font getFont() {
        if (getAttachState() == AttachState.ATTACHED && graphicsState.getFont() != getFontValue().getFontProgramObject()) {
            getFontValue().loadFont(contentOperator.getDocument(), graphicsState.getFont());
        }
        return getFontValue();
    }

    /**
     * Uses the same batching as setFontSizeSuppressedUpdate, around setFont.
     */
    public void setFontSuppressedUpdate(Font value) {
        contentOperator.getContentProcessor().beginBatch();
        setFont(value);
        contentOperator.getContentProcessor().endBatch();
    }

    /**
     * The font contract is chosen in order. An embedded subset PDF font whose font file is loaded
     * gets a full contract made of its embedded program (loadFontProgram) that includes the
     * segment text. Any other PDF font gets a plain contract.
     * Without either, the contract is built from the generic font.
     */
    public void setFont(Font value) {
        // The flag and value are stored before any content work, so a detached state keeps the
        // font even though no contract is built.
        setFontSet(true);
        setFontValue(value);
        if (getAttachState() == AttachState.ATTACHED) {
            segment.syncPhysicalEdits();
            FontContract fontContract = null;

            if (value.getIPdfFont() != null) {
                if (value.getIPdfFont().isEmbedded() && value.getIPdfFont().isSubset() && value.getIPdfFont().isLoaded()) {
                    fontContract = contentOperator.createFontContract(
                            value.getIPdfFont().loadFontProgram(),
                            value.isEmbedded(),
                            value.isSubset(),
                            segment.getText(),
                            segment.getNoCharacterAction(),
                            value.getIPdfFont(),
                            value
                    );
                } else {
                    fontContract = contentOperator.createFontContract(
                            value.getIPdfFont(),
                            segment.getText()
                    );
                }
            }
            if (fontContract == null) {
                fontContract = contentOperator.createFontContract(
                        value.getIFont(),
                        value.isEmbedded(),
                        value.isSubset(),
                        segment.getText(),
                        segment.getNoCharacterAction(),
                        null,
                        value
                );
            }
            // The font is loaded only when it has no PDF font yet or its object number differs from the
            // contract's.
            if (fontContract != null && (getFontValue().getIPdfFont() == null || (getFontValue().getIPdfFont().getObjectNumber() != fontContract.getObjectNumber()))) {
                getFontValue().loadFont(contentOperator.getDocument(), fontContract);
            }
            // The text is set again on the operator so it is encoded with the new font (the segment's
            // setText keeps equal text as it is).
            contentOperator.setTextValue(new com.aspose.python.pdf.internal.textsource.TextBuilder2Source(segment.getText(), null),
                    segment.getTextEditOptions());
        }
        reapplyDecorations();

        // Listeners hear about the font change in both modes, after decorations are applied again.
        if (fontChangeListener != null) {
            fontChangeListener.invoke(this, EventArgs.Empty);
        }
        clearMeasureCache();
    }

    /**
     * While attached, passes the segment's current text back to segment.setText; while detached it
     * does nothing.
     */
    private void relayTextState(Object sender, EventArgs e) {
        if (getAttachState() == AttachState.ATTACHED) {
            this.segment.setText(this.segment.getText());
        }
    }

    /**
     * When attached, it reads the fill colour from the content. In rendering mode 1, which strokes
     * glyph outlines, a line width above a tenth of the font size returns the stroking colour
     * instead, because the stroke is what shows. Example: size 12 gives a threshold of 1.2, so
     * line width 1.5 reports the stroke colour and 1.0 the fill colour.
     */
    public Color getForegroundColor() {
        if (getAttachState() == AttachState.ATTACHED) {
            foregroundColor = fromColorValue(graphicsState.getForegroundColor());

            if (graphicsState.getRenderingMode() == 1 && graphicsState.getLineWidth() > graphicsState.getFontSize() / 10.0F) {
                foregroundColor = getStrokingColor();
            }
        }
        return foregroundColor;
    }

    public void setForegroundColor(Color value) {
        applyForegroundColor(value, null);
    }

    /**
     * When attached, it converts the live stroking colour; when detached, it returns the stored
     * one.
     */
    public Color getStrokingColor() {
        return getAttachState() == AttachState.ATTACHED ? fromColorValue(graphicsState.getStrokingColor()) : strokingColor;
    }

    public void setStrokingColor(Color value) {
        applyStrokingColor(value, null);
    }

    /**
     * A segment that covers the whole operator text, from 0 to the text length minus 1, needs no
     * sync. Example: with operator text "Hello", segment 0 to 4 writes directly, while segment 1
     * to 4 syncs first. The bbox is used only for pattern colours.
     */
    void applyForegroundColor(Color value, Rectangle bbox) {
        setForegroundColorSet(true);
        foregroundColor = value;

        if (getAttachState() == AttachState.ATTACHED) {
            if (segment.getStartCharIndex() != 0 || segment.getEndCharIndex() != (contentOperator.getText().length() - 1)) {
                segment.syncPhysicalEdits();
            }
            contentOperator.applyFillColor(buildColorValue(value, bbox));
            foregroundColor = value;
        }
    }

    /**
     * Follows the same rule as applyForegroundColor, for the stroke colour.
     */
    void applyStrokingColor(Color value, Rectangle bbox) {
        setStrokingColorSet(true);
        strokingColor = value;

        if (getAttachState() != AttachState.ATTACHED)
            return;

        if (segment.getStartCharIndex() != 0 || segment.getEndCharIndex() != (contentOperator.getText().length() - 1)) {
            segment.syncPhysicalEdits();
        }

        contentOperator.applyStrokeColor(buildColorValue(value, bbox));
        strokingColor = value;
    }

    /**
     * When attached and not explicitly set, it can detect an existing underline in the text runs
     * if the edit options ask for that. A detected underline sets only the stored flag, not the
     * set bit, so copy and writeXml still treat it as unset.
     */
    public boolean isUnderline() {

        if (getAttachState() == AttachState.ATTACHED) {
            if (isUnderlineSet()) {
                return getUnderlineFlag();
            } else {
                if (segment != null && (segment.getTextEditOptions() != null)) {
                    if (segment.getTextEditOptions().getToAttemptGetUnderlineFromSource() && contentOperator != null) {
                        GenericList runs = contentOperator.findTextRuns(processor.getTextChunks(), false);
                        if (contentOperator.findUnderline(runs) != null)
                            setUnderlineFlag(true);
                    }
                }
            }
        }

        return getUnderlineFlag();
    }

    /**
     * Turning underline off also clears its set bit, so a false underline is not carried by copy,
     * writeXml or applyChangesFrom. When attached, a rectangle-drawn underline is updated first if
     * the edit options ask for source underlines; then the operator adds or removes its own
     * underline.
     */
    public void setUnderline(boolean value) {
        if (!value) {
            setUnderlineSet(false);
            setUnderlineFlag(value);

            if (getAttachState() == AttachState.ATTACHED) {
                this.segment.syncPhysicalEdits();
                if (this.segment.getTextEditOptions() != null && this.segment.getTextEditOptions().getToAttemptGetUnderlineFromSource()) {
                    applyUnderlineRect(getUnderlineFlag());
                }
                contentOperator.removeUnderline();
            }
        } else {
            setUnderlineSet(true);
            setUnderlineFlag(value);
            if (getAttachState() == AttachState.ATTACHED) {
                this.segment.syncPhysicalEdits();
                if (this.segment.getTextEditOptions() != null && this.segment.getTextEditOptions().getToAttemptGetUnderlineFromSource()) {
                    applyUnderlineRect(getUnderlineFlag());
                }
                contentOperator.applyUnderline(true);
            }
        }
    }

    /**
     * The band a fragment's underline takes (TextFragmentState hands it to
     * ContentOperator.drawUnderline and drawStrikeOut): across the fragment's box, from the
     * segment's baseline at its font's underline position down by the underline's thickness. Null
     * when no line shows: an empty colour, a detached state or a font without underline metrics.
     */
    Rectangle getUnderlineRectangle(Color color, Rectangle fragment) {
        if (color == null || color.isEmpty() || contentOperator == null) {
            return null;
        }
        double[] line = contentOperator.underlineMetrics();
        if (line == null) {
            return null;
        }
        // Example: baseline y 700 with line {-1.5, 0.8} gives a top of 698.5 and a bottom of
        // 697.7, spanning the fragment's left and right x.
        double top = contentOperator.getY(0) + line[0];
        return new Rectangle(fragment.getLLX(), top - line[1], fragment.getURX(), top);
    }

    /**
     * Only when the operator has no underline context does it look for an existing rectangle, and
     * the one-element array carries that rectangle out of tryGetRectangle. A found rectangle
     * receives the value and the method returns true; otherwise it returns whether a context
     * exists.
     */
    final boolean applyUnderlineRect(boolean value) {
        Rectangle underlineRect = null;
        boolean underlineCtx = contentOperator.hasUnderlineContext();
        Rectangle rect1[] = {underlineRect};
        boolean underlineRectFound = !underlineCtx && contentOperator.tryGetRectangle(rect1);
        underlineRect = rect1[0];
        if (underlineRectFound) {
            contentOperator.applyRectUnderline(underlineRect, value);
            return true;
        } else
            return underlineCtx;
    }

    /**
     * Works like isUnderline, except that detecting an existing strike-out in the text runs does
     * not depend on the edit options.
     */
    public boolean getStrikeOut() {
        if (getAttachState() == AttachState.ATTACHED) {
            if (isStrikeOutSet()) {
                return getStrikeOutFlag();
            } else {
                if (segment != null && contentOperator != null) {
                    GenericList runs = contentOperator.findTextRuns(processor.getTextChunks(), false);
                    if (contentOperator.findStrike(runs) != null)
                        setStrikeOutFlag(true);
                }
            }
        }
        return getStrikeOutFlag();
    }

    /**
     * As with underline, false also clears the set bit. When attached, the operator removes or
     * applies the strike-out after syncing.
     */
    public void setStrikeOut(boolean value) {
        if (!value) {
            setStrikeOutSet(false);
            setStrikeOutFlag(value);

            if (getAttachState() == AttachState.ATTACHED) {
                this.segment.syncPhysicalEdits();
                contentOperator.removeStrikeOut();
            }
        } else {
            setStrikeOutSet(true);
            setStrikeOutFlag(value);
            if (getAttachState() == AttachState.ATTACHED) {
                this.segment.syncPhysicalEdits();
                contentOperator.applyStrikeOut(true);
            }
        }
    }

    /**
     * When attached and unset, a background found in the text runs, if the edit options allow
     * source lookup, is read from its pattern's shading colour into the stored value without
     * marking it set.
     */
    public Color getBackgroundColor() {
        if (getAttachState() == AttachState.ATTACHED) {
            if (isBackgroundColorSet()) {
                return getBackgroundColorValue();
            } else {
                if (segment != null && (segment.getTextEditOptions() != null)) {
                    if (segment.getTextEditOptions().getToAttemptGetUnderlineFromSource() && contentOperator != null) {
                        ColorResource backgroundColor = null;
                        GenericList runs = contentOperator.findTextRuns(processor.getTextChunks(), false);
                        backgroundColor = contentOperator.findBackground(runs);
                        if (backgroundColor != null)
                            setBackgroundColorValue(fromColorValue(backgroundColor.getPattern().getShading().getColorValue()));
                    }
                }
            }
        }
        return getBackgroundColorValue();
    }

    /**
     * Color.Empty means no background: the set bit is cleared and, when attached, the operator
     * clears the background. Any other colour is marked set and applied. The same whole-operator
     * test as in applyForegroundColor decides whether to sync.
     */
    public void setBackgroundColor(Color value) {
        if (Color.op_Equality(value, Color.Empty)) {
            setBackgroundColorSet(false);
            setBackgroundColorValue(value);

            if (getAttachState() != AttachState.ATTACHED)
                return;

            if (segment.getStartCharIndex() != 0 || segment.getEndCharIndex() != (contentOperator.getText().length() - 1)) {
                segment.syncPhysicalEdits();
            }
            contentOperator.clearBackground();
        } else {
            setBackgroundColorSet(true);
            setBackgroundColorValue(value);
            if (getAttachState() != AttachState.ATTACHED)
                return;

            if (segment.getStartCharIndex() != 0 || segment.getEndCharIndex() != (contentOperator.getText().length() - 1)) {
                segment.syncPhysicalEdits();
            }

            contentOperator.applyBackgroundColor(toColorValue(value), true);
        }
    }

    /**
     * Adds a bit to the only entry of the one-element array, which stands in for an updated
     * variable.
     */
    private static void orBits(int bit, int[] value) {
        value[0] ^= 0;
        value[0] |= bit;
    }

    /**
     * An explicit style wins. Otherwise it guesses bits 1 (bold) and 2 (italic) in stages,
     * stopping at the first stage that finds any. The stages are the stored value, the generic
     * font's style list plus the descriptor's ItalicAngle, the font name, and finally a rendering
     * mode with bit 2 set, which counts as bold and logs a warning on the page. A missing font
     * gives 0.
     */
    public int getFontStyle() {
        if (isFontStyleSet()) {
            return getFontStyleValue();
        } else {
            try {
                if ((getFontStyleValue() & 1) != 0 ||
                        (getFontStyleValue() & 2) != 0) {

                    return getFontStyleValue();
                }

                int fontStyle = 0;
                // Without an explicitly set font, nothing is guessed and 0 is returned.
                if (!isFontSet()) {
                    return fontStyle;
                }
                //Trying to identify if bold or italic by the information in the font dictionary.
                if (getFont().getIFont() != null) {
                    if (getFont().getIFont().getStyles().contains(FontStyle.Bold)) {
                        {
                            int[] value = {fontStyle};
                            orBits(1, value);
                            fontStyle = value[0];
                        }
                    }
                    if (getFont().getIFont().getStyles().contains(FontStyle.Italic)) {
                        {
                            int[] value = {fontStyle};
                            orBits(2, value);
                            fontStyle = value[0];
                        }
                    }
                }
                //Trying to identify if italic by ItalicAngle parameter.
                if (fontStyle == 0 && getFont().getIPdfFont() != null) {
                    FontDescriptor fontInfo = getFont().getIPdfFont().getFontDescriptor();
                    if (fontInfo != null) {
                        if (fontInfo.getDictionary().containsKey("ItalicAngle")) {
                            // Example: an ItalicAngle of -12 adds italic, while -0.5 or a positive
                            // angle does not.
                            if (fontInfo.getDictionary().getItem("ItalicAngle").toNumber().toDouble() < -1) {
                                {
                                    int[] value = {fontStyle};
                                    orBits(2, value);
                                    fontStyle = value[0];
                                }
                            }
                        }
                    }
                }
                if (fontStyle != 0) {
                    return fontStyle;
                }

                //Trying to identify if bold or italic by the display font name.
                String fontName = getFont().getFontName();
                // Example: a name such as "Sans-BoldOblique" yields 3, bold from "Bold" and italic
                // from "Oblique". Only the capitalised and lower-case spellings listed here match.
                if (fontName != null && (fontName.contains("Bold") || fontName.contains("bold"))) {
                    {
                        int[] value = {fontStyle};
                        orBits(1, value);
                        fontStyle = value[0];
                    }
                }
                if (fontName != null && (fontName.contains("Italic") || fontName.contains("italic")
                        || fontName.contains("Oblique") || fontName.contains("oblique"))) {
                    {
                        int[] value = {fontStyle};
                        orBits(2, value);
                        fontStyle = value[0];
                    }
                }

                if (fontStyle != 0) {
                    return fontStyle;
                }

                // Rendering modes with bit 2 set, such as 2 (fill then stroke), count as bold. The
                // warning names the segment's text and position.
                if (isRenderingModeSet() && (getRenderingMode() & 2) == 2) {
                    {
                        int[] value = {fontStyle};
                        orBits(1, value);
                        fontStyle = value[0];
                    }
                    if (segment != null && segment.getPhysicalSegment() != null) {
                        Page page = TypeHelper.castAs(segment.getPhysicalSegment().getGraphicsState().getOwner(), Page.class);
                        if (page != null) {
                            InternalHelper.logWarning(page, StringHelper.format(StringHelper.join(new String[]{"Text '{0}' on position {1} uses Regular font. ",
                                            "But it looks as Bold because of TextRenderingMode.FillThenStrokeText."}),
                                    new Object[]{segment.getText(), segment.getPosition()}));
                        }
                    }
                }
                return fontStyle;
            } catch (FontNotFoundException fonte) {
                // A FontNotFoundException raised while inspecting the font makes the style 0.
                return 0;
            }
        }
    }

    /**
     * Stores the style. If a font is set, it looks up the same normalised family in that style,
     * switches to it and keeps the old font's embedding. When attached, the operator simulates
     * only the styles the current font lacks: 3 for both, 1 for bold, 2 for italic. Runtime
     * exceptions are logged and the method goes on, leaving the value and flag set.
     */
    public void setFontStyle(int value) {
        setFontStyleSet(true);
        setFontStyleValue(value);

        try {
            if (!isFontSet())
                return;

            Font foundFont = FontRepository.findFont(FontCatalog.normalizeFamily(this.getFont().getFontName()), value);
            if (foundFont != null) {
                foundFont.setEmbedded(getFont().isEmbedded());
                setFont(foundFont);
                setFontStyleValue(value);
            }

            if (getAttachState() != AttachState.ATTACHED)
                return;

            boolean bold = false;
            boolean italic = false;

            // Example: value 3 with a font that is already bold asks only for italic (2).
            if ((value & 1) != 0 && (!getFont().getIFont().getStyles().contains(FontStyle.Bold))) {
                bold = true;
            }
            if ((value & 2) != 0 && (!getFont().getIFont().getStyles().contains(FontStyle.Italic))) {
                italic = true;
            }


            if (bold && italic) {

                segment.syncPhysicalEdits();
                contentOperator.applyFontStyle(3);

            } else if (bold) {

                segment.syncPhysicalEdits();
                contentOperator.applyFontStyle(1);

            } else if (italic) {

                segment.syncPhysicalEdits();
                contentOperator.applyFontStyle(2);
            }
        } catch (RuntimeException e) {
            logger.log(Level.INFO, "Exception occur", e);
        }
    }

    /**
     * Stored only; setting it does not touch the content.
     */
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.Left;

    public HorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(HorizontalAlignment value) {
        setHorizontalAlignmentSet(true);
        horizontalAlignment = value;
    }

    /**
     * Both setter pairs below store the value and mark the vertical-alignment bit. Neither writes
     * to the content, and copy does not carry it.
     */
    private VerticalAlignment verticalAlignment = VerticalAlignment.Bottom;

    VerticalAlignment getVerticalAlignmentValue() {
        return verticalAlignment;
    }

    void setVerticalAlignmentValue(VerticalAlignment verticalAlignment) {
        setVerticalAlignmentSet(true);
        this.verticalAlignment = verticalAlignment;
    }

    VerticalAlignment getVerticalAlignment() {
        return getVerticalAlignmentValue();
    }

    void setVerticalAlignment(VerticalAlignment value) {
        setVerticalAlignmentSet(true);
        verticalAlignment = value;
    }

    Color getForegroundColorValue() {
        return foregroundColor;
    }

    void setForegroundColorValue(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    Color getStrokingColorValue() {
        return strokingColor;
    }

    void setStrokingColorValue(Color strokingColor) {
        this.strokingColor = strokingColor;
    }

    float getHorizontalScalingValue() {
        return horizontalScaling;
    }

    void setHorizontalScalingValue(float horizontalScaling) {
        this.horizontalScaling = horizontalScaling;
    }


    /**
     * Stored only; setting it does not touch the content.
     */
    private CoordinateOrigin coordinateOrigin = CoordinateOrigin.Descender;

    public CoordinateOrigin getCoordinateOrigin() {
        return coordinateOrigin;
    }

    public void setCoordinateOrigin(CoordinateOrigin value) {
        coordinateOrigin = value;
    }

    /**
     * applyChangesFrom adopts xOffset, yOffset and originMode when this state has no offset of its
     * own.
     */
    private double xOffset;

    double getXOffset() {
        return xOffset;
    }

    void setXOffset(double xOffset) {
        this.xOffset = xOffset;
    }

    private double yOffset;

    double getYOffset() {
        return yOffset;
    }

    void setYOffset(double yOffset) {
        this.yOffset = yOffset;
    }

    private int originMode = 3;

    int getOriginMode() {
        return originMode;
    }

    void setOriginMode(int originMode) {
        this.originMode = originMode;
    }

    // bit set marking which properties were explicitly set (see SetFlags)
    private int _setFlags = 0;

    /**
     * Raw access to the explicit-property bits. setFlags replaces them all at once without
     * changing any value or invisibleSet.
     */
    int getFlags() {
        return _setFlags;
    }

    void setFlags(int flags) {
        this._setFlags = flags;
    }

    /**
     * Plain int constants with a name mapper registered for EnumBase lookups; the private
     * constructor prevents instances.
     */
    static final class AttachState extends EnumBase {
        public static final int DETACHED = 0;
        public static final int ATTACHED = 1;
        public static final int ATTACHING = 2;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(AttachState.class, Integer.class) {
                {
                    addValue("Detached", 0L);
                    addValue("Attached", 1L);
                    addValue("Attaching", 2L);
                }
            });
        }

        private AttachState() {
        }
    }

    /**
     * Creates instance of TextState
     */
    TextState(com.aspose.python.pdf.internal.linebreak.TextGraphicsState physicalState) {
    }


    /**
     * Cached widths are returned first. When attached, it uses the PDF font's measurement. When
     * detached, text that LanguageDetector recognises is transformed before measuring, TrueType
     * fonts are measured glyph by glyph, and other fonts use their width tables. The width then
     * gains characterSpacing per character and is scaled: width 20, spacing 1 and "abcd" at 80
     * percent give (20 + 4) × 0.8 = 19.2. Offsets {2: 1.5, 6: 3.0} add only 1.5, giving 20.7.
     */
    public double measureString(String value, boolean fromLine) {

        if (measureCache != null) {
            if (measureCache.containsKey(value))
                return measureCache.get_Item(value).doubleValue();
        }
        double width;
        if (this.getAttachState() == AttachState.ATTACHED) {
            double retVal = getFont().getIPdfFont().measureText(value, getFontSize());
            if (!fromLine && isFontStyleSet() && (this.getFontStyleValue() & 2) != 0) {
                // Outside a line, italic adds 0.27 of the last character's width; a last character
                // 5 wide adds 1.35.
                retVal += getFont().getIPdfFont().measureText(StringHelper.repeatChar(value.charAt(value.length() - 1), 1), this.getFontSize()) * 0.27;
            }
            width = retVal;
        } else {
            LanguageDetector detector = LanguageDetector.detect(value);
            double retVal;
            if (detector != null) {
                TextEditOptions.LanguageTransformation behavior = TextEditOptions.LanguageTransformation.Default;
                if (segment != null && segment.getTextEditOptions() != null) {
                    behavior = segment.getTextEditOptions().getLanguageTransformationBehavior();
                }
                // The transformed text is measured in place of the original, with the edit
                // options' transformation behaviour when the segment has any.
                String transformed = detector.transform(value, true, behavior);
                retVal = (getFont().getIFont()).getWidths().measure(transformed, getFontSize());
            } else if (TypeHelper.isInstanceOf(getFont().getIFont(), TrueTypeFont.class)) {
                retVal = measureRun(value, getFontSize());
            } else {
                retVal = (getFont().getIFont()).getWidths().measure(value, getFontSize());
            }

            if (!fromLine && isFontStyleSet() && (this.getFontStyleValue() & 2) != 0) {
                retVal += (getFont().getIFont()).getWidths().measure(StringHelper.repeatChar(value.charAt(value.length() - 1), 1), this.getFontSize()) * 0.27;
            }
            width = retVal;
        }
        double resultWidth = (width + getCharacterSpacing() * value.length()) * getHorizontalScaling() / 100.0;

        if (getCharOffsets() != null) {
            for (KeyValuePair<Integer, Double> charOffset : getCharOffsets()) {
                if (value.length() > charOffset.getKey()) {
                    resultWidth += charOffset.getValue();
                }
            }
        }
        if (measureCache == null) {
            measureCache = new HashDictionary<String, Double>();
        }
        measureCache.set_Item(value, resultWidth);

        return resultWidth;
    }

    /**
     * Sums glyph advances in thousandths of an em, then scales by the size: advance 1024 in a
     * 2048-unit em is 500, which at size 10 gives 5.0. A code point without a glyph is measured as
     * .notdef, and units per em is read as an unsigned 32-bit value.
     */
    private double measureRun(String value, double fontSize) {
        long[] codePoints = toCodePoints(value);
        double resultWidth = 0;
        for (int i = 0; i < codePoints.length; ++i) {
            GlyphCode gc = getFont().getIFont().getGlyphTable().getGlyph(codePoints[i]);
            if (gc == null)
                gc = GlyphIndex.getNotdef();
            resultWidth += (double) getFont().getIFont().getWidths().advanceOf(gc) /
                (getFont().getIFont().getWidths().getUnitsPerEm() & 0xFFFFFFFFL) * 1000;
        }
        return resultWidth * fontSize / 1000;
    }

    /**
     * Turns the string into code points, skipping the second char of a surrogate pair: "a"
     * followed by U+1F600 is three chars but two code points. A char whose code point cannot be
     * read is passed on as its own value, and the error is logged.
     */
    private static long[] toCodePoints(String value) {
        GenericList<Long> list = new GenericList<Long>();
        for (int i = 0; i < value.length(); i++) {
            try {
                long codePoint = CharHelper.codePointAt(value, i) & 0xFFFFFFFFL;
                if ((codePoint & 0xFFFFFFFFL) > 0xFFFF) {
                    i++;
                }
                list.addItem(codePoint);
            }
            // If value is corrupted, pass it as is.
            catch (RuntimeException e) {
                list.addItem((long) value.charAt(i));
                LoggerFactory.log(e);
            }
        }
        long[] result = new long[list.size()];
        for (int i = 0; i < list.size(); i++)
            result[i] = list.get(i);
        return result;
    }

    /**
     * Measures as within a line, so no italic allowance is added.
     */
    public double measureString(String value) {
        return measureString(value, true);
    }

    /**
     * Uses the PDF font and the stored size field, so it needs a PDF font even when detached.
     */
    public double measureHeight(char c) {
        return getFont().getIPdfFont().measureChar(c, getfontSize());
    }

    /**
     * Returns the size at which the text exactly spans the rectangle's width, based on its width
     * at size 1: 25 units at size 1 in a 200-wide rectangle gives 8. Character spacing and
     * horizontal scaling are not included.
     */
    public double calculateFontSize(String value, Rectangle rect) {
        double width;
        if (this.getAttachState() == AttachState.ATTACHED) {
            width = getFont().getIPdfFont().measureText(value, 1);
        } else {
            width = (getFont().getIFont()).getWidths().measure(value, 1);
        }
        return rect.getWidth() / width;
    }

    /**
     * Edit mode 1 attaches the state to the segment's physical operator. The lines that follow
     * then overwrite character spacing, scaling, matrix, word spacing and rendering mode with the
     * graphics state's values and mark them set, storing the fields directly so nothing is written
     * back. Any other mode leaves the state detached.
     */
    TextState(TextSegment segment) {
        this.segment = segment;
        segment.setTextState(this);
        if (segment.getEditMode() == 1) {
            attach(segment.getPhysicalSegment());

            setCharacterSpacingValue(graphicsState.getCharacterSpacing());
            setCharacterSpacingSet(true);

            horizontalScaling = graphicsState.getHorizontalScaling();
            setHorizontalScalingSet(true);

            setTextMatrixValue(new Matrix(graphicsState.getTextMatrix().getData().clone()));
            setTextMatrixSet(true);

            setWordSpacingValue(graphicsState.getWordSpacing());
            setWordSpacingSet(true);

            // Invisible is marked set only when the mode is 3, while the rendering mode is always
            // marked set here.
            setInvisibleValue(graphicsState.getRenderingMode() == 3);
            if (getInvisibleValue()) {
                setInvisibleSet(true);
            }
            setRenderingModeValue(graphicsState.getRenderingMode());
            setRenderingModeSet(true);

        } else {
            setAttachState(AttachState.DETACHED);
        }
    }

    /**
     * Creates instance of TextState
     */
    public TextState() {
        // Marks the font as pending, so the first getFontValue supplies the default font instead
        // of null.
        this.setAttachState(AttachState.DETACHED);
        fontPending = true;
    }

    /**
     * Creates instance of TextState
     *
     * @param fontSize font size
     */
    public TextState(double fontSize) {
        // The state is detached at this point, so setFontSize only stores the size and marks it
        // set.
        this();
        this.setFontSize((float) fontSize);
    }

    /**
     * Creates instance of TextState
     *
     * @param color color
     */
    public TextState(java.awt.Color color) {
        this(Color2.fromAwt(color));
    }

    TextState(Color2 color) {
        this();
        this.setForegroundColor(Color.fromNative(color.toAwtColor()));
    }

    /**
     * Creates instance of TextState
     */
    public TextState(java.awt.Color color, double fontSize) {
        this(Color2.fromAwt(color), fontSize);
    }

    TextState(Color2 color, double fontSize) {
        this();
        this.setForegroundColor(Color.fromNative(color.toAwtColor()));
        this.setFontSize((float) fontSize);
    }

    /**
     * Creates instance of TextState
     */
    public TextState(String fontFamilyName) {
        this();

        this.setFont(FontRepository.findFont(fontFamilyName));
    }

    /**
     * Creates instance of TextState
     */
    public TextState(String fontFamilyName, boolean bold, boolean italic) {
        // Builds the style bits: bold alone gives 1, italic alone 2, and both 3.
        this();

        int style = 0;

        if (bold) {
            style = 1;
        }
        if (italic) {
            style |= 2;
        }

        setFont(FontRepository.findFont(fontFamilyName, style));
    }

    /**
     * Creates instance of TextState
     */
    public TextState(String fontFamilyName, double fontSize) {
        this();
        this.setFont(FontRepository.findFont(fontFamilyName));
        this.setFontSize((float) fontSize);
    }

    /**
     * Attribute names in the order of readXml's cases: index 0 is Font and 10 is TabStops. A name
     * not listed falls to the default case.
     */
    private static final NameTable PROPERTY_NAMES = new NameTable(new String[]{
            "Font",
            "FontSize",
            "CharacterSpacing",
            "BackgroundColor",
            "ForegroundColor",
            "WordSpacing",
            "LineSpacing",
            "FontStyle",
            "Underline",
            "StrikeOut",
            "TabStops",
            });

    /**
     * True only for a Helvetica or missing font at size 10 or +0.0, with no character, line or
     * word spacing, black text and no explicit style. The raw-bits tests accept only positive
     * zero, so a size or spacing of -0.0 is not default.
     */
    boolean isDefaultStyle() {
        return ((this.getFont() == null || "Helvetica".equals(this.getFont().getFontName())) &&
                (Float.compare(getFontSize(), 10) == 0 || (Float.floatToRawIntBits(getFontSize()) == 0)) &&
                (Float.floatToRawIntBits(getCharacterSpacing()) == 0) &&
                getForegroundColor().equals(Color.getBlack()) &&
                (Float.floatToRawIntBits(getLineSpacing()) == 0) &&
                (Float.floatToRawIntBits(getWordSpacing()) == 0) &&
                !isFontStyleSet());
    }

    /**
     * Writes nothing for a default style. Otherwise it writes one element with an attribute for
     * each explicitly set property, plus foreground and background only when they differ from
     * black and from empty.
     */
    void writeXml(ReportWriter writer, String elemName) {
        if (isDefaultStyle()) {
            return;
        }

        writer.beginElement(elemName);

        if (isFontSet()) {
            writer.writeAttribute("Font", getFont().getFontName());
        }
        if (isFontSizeSet()) {
            writer.writeAttribute("FontSize", FloatFormatter.format(this.getFontSize()));
        }
        if (isCharacterSpacingSet()) {
            writer.writeAttribute("CharacterSpacing", FloatFormatter.format(this.getCharacterSpacing()));
        }
        if (!getForegroundColor().equals(Color.getBlack())) {
            writer.writeAttribute("ForegroundColor", getForegroundColor().toString());
        }
        if (getBackgroundColor() != null && !getBackgroundColor().equals(Color.Empty)) {
            writer.writeAttribute("BackgroundColor", getBackgroundColor().toString());
        }
        if (isLineSpacingSet()) {
            writer.writeAttribute("LineSpacing", FloatFormatter.format(this.getLineSpacing()));
        }
        if (isWordSpacingSet()) {
            writer.writeAttribute("WordSpacing", FloatFormatter.format(this.getWordSpacing()));
        }
        if (isFontStyleSet()) {
            // The style bits are written as a plain integer, such as 3 for bold italic.
            writer.writeAttribute("FontStyle", Int32.toString(ValueConverter.toInt32(TypeHelper.boxValue(Integer.valueOf(getFontStyleValue())))));
        }
        if (isUnderlineSet()) {
            writer.writeAttribute("Underline", BooleanParser.toString(isUnderline()));
        }
        if (isStrikeOutSet()) {
            writer.writeAttribute("StrikeOut", BooleanParser.toString(getStrikeOut()));
        }

        writer.endElement();
    }

    /**
     * Loads the text state from the given reader.
     */
    void readXml(AnnotationReader reader) {
        //read common attributes first:
        int attrCount = reader.getAttributeCount();
        // Attributes are read first. Each name is looked up in PROPERTY_NAMES and applied through
        // the public setter, which also marks the property set; unknown names are ignored.
        for (int i = 0; i < attrCount; i++) {
            reader.moveToAttribute(i);
            switch (PROPERTY_NAMES.indexOf(reader.getAttributeName())) {
                case 0: // Font
                    this.setFont(FontRepository.findFont(reader.getAttributeValue()));
                    break;
                case 1: // Font size
                    this.setFontSize(ValueConverter.parseFloat(reader.getAttributeValue()));
                    break;
                case 2: // Character spacing
                    this.setCharacterSpacing(ValueConverter.parseFloat(reader.getAttributeValue()));
                    break;
                case 3: // Background color
                    this.setBackgroundColor(Color.parse(reader.getAttributeValue()));
                    break;
                case 4: // Foreground color
                    this.setForegroundColor(Color.parse(reader.getAttributeValue()));
                    break;
                case 5: // Word spacing
                    this.setWordSpacing(ValueConverter.parseFloat(reader.getAttributeValue()));
                    break;
                case 6: // Line spacing
                    this.setLineSpacing(ValueConverter.parseFloat(reader.getAttributeValue()));
                    break;
                case 7: // Font style
                    this.setFontStyle(ValueConverter.parseInt(reader.getAttributeValue()));
                    break;
                case 8: // Underline in text fragment
                    this.setUnderline(ValueConverter.toBoolean(reader.getAttributeValue()));
                    break;
                case 9: // StrikeOut in text fragment
                    this.setStrikeOut(ValueConverter.toBoolean(reader.getAttributeValue()));
                    break;
                default:
                    break;
            }
        }

        boolean skipRead = false;
        // Child nodes come next. A TabStops element loads tab stops, which requires this state to
        // be a TextFragmentState; any other element, text or end element ends the read. skipRead
        // lets the loop handle the node reached after the tab stops without advancing past it.
        while (skipRead || reader.moveNext()) {
            skipRead = false;

            switch (reader.getNodeType()) {
                case 1: // element
                    switch (PROPERTY_NAMES.indexOf(reader.getAttributeName())) {
                        case 10: // TabStops
                            TextFragmentState thisFragmentState = (TextFragmentState) this;
                            thisFragmentState.setTabStops(new TabStops());
                            thisFragmentState.getTabStops().loadTabStops(reader);

                            // Four reads move past the tab-stop content before the loop resumes on
                            // the node reached.
                            reader.moveNext();
                            reader.moveNext();
                            reader.moveNext();
                            reader.moveNext();

                            skipRead = true;
                            break;
                        default:
                            return;
                    }
                    break;
                case 3: // text
                    return;
                case 15: // end element
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Creates a copy of this TextState holding the properties that were explicitly set.
     *
     * @return New TextState object
     */
    TextState copy() {
        // Builds a new detached state and copies only the flagged properties through its setters,
        // so the copy carries the same flags. Text matrix, vertical alignment, offsets, coordinate
        // origin and char offsets are not copied. For sub- and superscript, sizeScaled is copied
        // first. A subscript at 6.996 gets its size restored to 12 by setSuperscript(false), then
        // setSubscript(true) shrinks it to 6.996 again.
        TextState retVal = new TextState();

        if (isFontSet()) {
            retVal.setFont(this.getFontValue());
        }
        if (isFontSizeSet()) {
            retVal.setFontSize(this.getFontSize());
        }
        if (isCharacterSpacingSet()) {
            retVal.setCharacterSpacing(this.getCharacterSpacingValue());
        }
        if (isForegroundColorSet()) {
            retVal.setForegroundColor(this.foregroundColor);
        }
        if (isStrokingColorSet()) {
            retVal.setStrokingColor(this.strokingColor);
        }
        if (isLineSpacingSet()) {
            retVal.setLineSpacing(this.getLineSpacingValue());
        }
        if (isHorizontalScalingSet()) {
            retVal.setHorizontalScaling(this.horizontalScaling);
        }
        if (isWordSpacingSet()) {
            retVal.setWordSpacing(this.getWordSpacingValue());
        }
        if (isFontStyleSet()) {
            retVal.setFontStyle(this.getFontStyleValue());
        }
        if (isBackgroundColorSet()) {
            retVal.setBackgroundColor(this.getBackgroundColorValue());
        }
        if (isUnderlineSet()) {
            retVal.setUnderline(this.getUnderlineFlag());
        }
        if (isStrikeOutSet()) {
            retVal.setStrikeOut(this.getStrikeOutFlag());
        }
        if (isInvisibleSet()) {
            retVal.setInvisible(this.getInvisibleValue());
        }
        if (isRenderingModeSet()) {
            retVal.setRenderingMode(this.getRenderingModeValue());
        }
        if (isHorizontalAlignmentSet()) {
            retVal.setHorizontalAlignment(this.horizontalAlignment);
        }
        if (isSubSuperscriptSet()) {
            retVal.sizeScaled = this.sizeScaled;
            retVal.setSuperscript(this.isSuperscript());
            retVal.setSubscript(this.isSubscript());
        }
        return retVal;
    }

    /**
     * Names the bit of each explicit-property flag. The is/setXxxSet methods use the same literal
     * values, and invisible has no bit here.
     */
    private static final class SetFlags extends EnumBase {
        public static final int BACKGROUND_COLOR_SET = 0x0001;
        public static final int UNDERLINE_SET = 0x0002;
        public static final int CHARACTER_SPACING_SET = 0x0004;
        public static final int LINE_SPACING_SET = 0x0008;
        public static final int FONT_SET = 0x0010;
        public static final int FOREGROUND_COLOR_SET = 0x0020;
        public static final int HORIZONTAL_SCALING_SET = 0x0040;
        public static final int TEXT_MATRIX_SET = 0x0080;
        public static final int WORD_SPACING_SET = 0x0100;
        public static final int FONT_STYLE_SET = 0x0200;
        public static final int FONT_SIZE_SET = 0x0400;
        public static final int HORIZONTAL_ALIGNMENT_SET = 0x0800;
        public static final int VERTICAL_ALIGNMENT_SET = 0x1000;
        public static final int STRIKEOUT_SET = 0x2000;
        public static final int SUB_SUPERSCRIPT_SET = 0x4000;
        public static final int STROKING_COLOR_SET = 0x8000;
        public static final int RENDERING_MODE_SET = 0x10000;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(SetFlags.class, Integer.class) {
                {
                    addValue("isBackgroundColorSet", 1L);
                    addValue("isUnderlineSet", 2L);
                    addValue("isCharacterSpacingSet", 4L);
                    addValue("isLineSpacingSet", 8L);
                    addValue("isFontSet", 16L);
                    addValue("isForegroundColorSet", 32L);
                    addValue("isHorizontalScalingSet", 64L);
                    addValue("isTextMatrixSet", 128L);
                    addValue("isWordSpacingSet", 256L);
                    addValue("isFontStyleSet", 512L);
                    addValue("isFontSizeSet", 1024L);
                    addValue("isHorizontalAlignmentSet", 2048L);
                    addValue("isVerticalAlignmentSet", 4096L);
                    addValue("isStrikeoutSet", 8192L);
                    addValue("isSubSuperscriptSet", 16384L);
                    addValue("isStrokingColorSet", 32768L);
                    addValue("isRenderingModeSet", 65536L);
                }
            });
        }
    }
}
