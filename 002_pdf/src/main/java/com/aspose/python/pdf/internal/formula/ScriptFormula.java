/*
 * Places superscripts and subscripts. matchesCommand is always false and layout returns null, so
 * the work happens in layoutScript. layoutScript reads the script argument and lets layoutSegment
 * lay out the base text and the first script, shifted against the base's edges. It then merges the
 * result into the output groups. The shiftOffset field carries a script chain's start between
 * calls, so in x_a^b both scripts start at the same x. adjustScriptPosition also sets the reduced
 * size that FractionFormula uses.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.vector.GraphicElement;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.latex.CommandProcessor;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.NodeGroup;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.metrics.ScriptMetrics;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ScriptFormula extends CommandProcessor {

    public ScriptFormula(ParseContext context) {
        super(context);
    }

    @Override
    public boolean hasArgument() {
        return false;
    }

    @Override
    public boolean matchesCommand(String command) {
        return false;
    }

    private static final char SUPERSCRIPT_CHAR = '^';
    private static final char SUBSCRIPT_CHAR = '_';
    /**
     * Used both as the amount a script size shrinks by and, scaled by size / 30, as the gap after
     * a letter before a superscript.
     */
    private static final int SCRIPT_GAP = 3;

    // Horizontal position at which the current chain of scripts starts.
    private float shiftOffset;

    public List<Element2> layoutScript(List<Element2> prevNodes, StringBuilder command,
            List<Element2> outNodes, String formula, RenderStyle style, ParseState state, int formulaCommandIndex) {

        // These are read before readArgument writes into command.
        char textPos = command.charAt(command.length() - 1);
        boolean isScript = command.charAt(0) == SUBSCRIPT_CHAR || command.charAt(0) == SUPERSCRIPT_CHAR;

        String cmd = formula.substring(formulaCommandIndex + 1);
        float baseY = state.baseY;
        int endCmd = StringUtils.readArgument(cmd, command, true);

        List<Element2> sampleNodes = new ArrayList<Element2>();
        List<Element2> newNodes;
        List<Element2> scriptNodes = null;

        if (isScript) {
            // A new chain starts at the current cursor unless another script directly precedes
            // this one.
            if (!precededByScript(formula, formulaCommandIndex - 1)) {
                shiftOffset = state.cursor;
            }

            // With a non-empty prevNodes, this calls scriptHeight, which throws unless command
            // ends in '^' or '_'.
            float offset = (prevNodes.size() == 0) ? state.baseY : scriptHeight(prevNodes, textPos);
            scriptNodes = prevNodes;
            // The previous nodes become layoutSegment's base list, so the script is placed against
            // their edges, starting at shiftOffset.
            List<Element2> totalList = new ArrayList<Element2>(sampleNodes);
            totalList.addAll(scriptNodes);
            newNodes = layoutSegment(command.toString(), new RenderStyle(style), new ParseState(shiftOffset, state.baseY), totalList);
            // The cursor ends after the wider of the stacked scripts. With shiftOffset 50, a
            // subscript of width 8 leaves 58, and a later superscript of width 5 keeps 58.
            state.cursor = Math.max(state.cursor, shiftOffset + LatexUtils.getWidth(newNodes));
        } else {
            newNodes = layoutSegment(command.toString(), new RenderStyle(style), state, sampleNodes);
            state.cursor = LatexUtils.getEdge(newNodes, LatexUtils.Direction2.Right);
        }

        List<Element2> totalList = new ArrayList<Element2>(sampleNodes);
        totalList.addAll(newNodes);
        if (isScript) {
            // The script joins the last output element, which is removed, unpacked if its class is
            // exactly NodeGroup, and regrouped. outNodes must not be empty here.
            Element2 lastNode = outNodes.remove(outNodes.size() - 1);
            if (lastNode.getClass() == NodeGroup.class) {
                for (Element2 obj : ((NodeGroup) lastNode)) {
                    totalList.add(obj);
                }
            } else {
                totalList.add(lastNode);
            }
            outNodes.add(new NodeGroup(totalList, false));
        } else {
            outNodes.add(new NodeGroup(totalList, false));
        }

        // For a following script, shiftOffset becomes the start of these nodes, which is the
        // cursor minus their width.
        shiftOffset = state.cursor - LatexUtils.getWidth(newNodes);
        state.baseY = baseY;

        if (!sampleNodes.isEmpty()) {
            newNodes.addAll(sampleNodes);
        }
        if (scriptNodes != null) {
            newNodes.addAll(scriptNodes);
        }

        // cmd starts one character after formulaCommandIndex, so this equals that start plus
        // endCmd minus one.
        endIndex = formulaCommandIndex + endCmd;

        return newNodes;
    }

    @Override
    public List<Element2> layout(String formula, RenderStyle style, ParseState state, int formulaCommandIndex) {
        return null;
    }

    /**
     * Subtracts SCRIPT_GAP but never goes below ScriptMetrics.minimumScriptSize for the ratio, so
     * 12 gives 9 unless that minimum is larger.
     */
    static float adjustScriptPosition(float fontSize, float scriptRatio) {
        float value = fontSize - SCRIPT_GAP;
        float scaledSize = ScriptMetrics.minimumScriptSize(scriptRatio);
        if (value > scaledSize) {
            return value;
        } else {
            return scaledSize;
        }
    }

    /**
     * Scans left from the parameter endIndex, skipping spaces and tracking brace depth, to the
     * first character outside any braced group. It returns true if the nonblank text before that
     * character ends in '^' or '_'. For x_{a}^b at the '^', the scan passes }, a and { and finds
     * x_. Stopping at position 0 or 1 gives false.
     */
    private boolean precededByScript(String formula, int endIndex) {
        int level = 0;
        for (int i = endIndex; i >= 0; i--) {
            switch (formula.charAt(i)) {
                case ' ':
                    continue;
                case '}':
                    level++;
                    break;
                case '{':
                    level--;
                    break;
            }
            if (level == 0) {
                // Check the symbol before the current command position.
                String preceedingFormula = formula.substring(0, i).trim();

                char arg = '?';
                if (preceedingFormula.length() > 0) {
                    if (i > 1) {
                        arg = preceedingFormula.charAt(preceedingFormula.length() - 1);
                    } else {
                        arg = '?';
                    }
                }
                if (i == 0) {
                    return false;
                } else if (arg == SUBSCRIPT_CHAR || arg == SUPERSCRIPT_CHAR) {
                    return true;
                }
                return false;
            }
        }

        return false;
    }

    /**
     * For '^', returns the largest DownWithOutDescent edge among the non-graphic nodes, seeded
     * from the first node. For '_', returns the edge of the whole list. Any other character
     * throws.
     */
    private static float scriptHeight(List<Element2> nodes, char textPos) {
        float baseY = 0;
        switch (textPos) {
            case '^':
                baseY = LatexUtils.getEdge(nodes.get(0), LatexUtils.Direction2.DownWithOutDescent);
                for (Element2 node : nodes) {
                    if (node instanceof GraphicElement) {
                        continue;
                    }

                    float pos = LatexUtils.getEdge(node, LatexUtils.Direction2.DownWithOutDescent);
                    if (pos > baseY) {
                        baseY = pos;
                    }
                }
                break;
            case '_':
                baseY = LatexUtils.getEdge(nodes, LatexUtils.Direction2.DownWithOutDescent);
                break;
            default:
                throw new IllegalArgumentException("Specified parameter " + textPos + " isn't supported");
        }

        return baseY;
    }

    /**
     * Lays out the text before the first '^' or '_' as the base, then lays out that marker's
     * argument as the script and returns only the script nodes. Later markers are not read, and a
     * segment with no marker returns null. Base nodes are added to sampleNodes, and style is
     * resized in place.
     */
    private List<Element2> layoutSegment(String segment, RenderStyle style, ParseState state, List<Element2> sampleNodes) {
        StringBuilder text = new StringBuilder();
        List<Element2> nodes = null;

        TextRun tn = null;
        float cursor = state.cursor;

        for (int i = 0; i < segment.length(); i++) {
            char cmd = segment.charAt(i);
            switch (cmd) {
                case SUPERSCRIPT_CHAR:
                case SUBSCRIPT_CHAR:
                    if (text.length() != 0) {
                        ParseState overrideParam = new ParseState(cursor, state.baseY);
                        List<Element2> baseNodes = context.layoutText(text.toString(), style, overrideParam);
                        if (cmd == SUPERSCRIPT_CHAR &&
                                Character.isLetter(text.toString().charAt(text.toString().length() - 1))) {
                            overrideParam.cursor += (float) SCRIPT_GAP * style.getFontSize() / 30;
                        }

                        cursor = overrideParam.cursor;
                        text.delete(0, text.length());

                        sampleNodes.addAll(baseNodes);
                    } else {
                        // With no base text, tn's edges stand in for the base.
                        tn = LatexUtils.createSampleNode(cursor, state.baseY, style);
                    }
                    break;
                default:
                    text.append(cmd);
                    continue;
            }

            switch (cmd) {
                case SUPERSCRIPT_CHAR: {
                    float scriptSize = adjustScriptPosition(style.getFontSize(), context.getScriptRatio());
                    style.setFontSize(scriptSize);
                    style.applyMathStyle();

                    StringBuilder scriptText = new StringBuilder();
                    StringUtils.readArgument(segment.substring(i + 1), scriptText, false);
                    nodes = context.layoutText(scriptText.toString(), style, new ParseState(cursor, state.baseY), false);

                    float scriptBaseY;
                    if (!sampleNodes.isEmpty()) {
                        scriptBaseY = LatexUtils.getEdge(sampleNodes, LatexUtils.Direction2.UpLogical);
                    } else {
                        scriptBaseY = (tn == null) ? state.baseY : LatexUtils.getEdge(tn, LatexUtils.Direction2.UpLogical);
                    }

                    float currentScriptBase = LatexUtils.getEdge(nodes, LatexUtils.Direction2.DownWithOutDescent);
                    // Example: size 9 gives 4.5 - min(4, 3) / 2 = 3. The shift brings the script's
                    // DownWithOutDescent edge to the base's UpLogical edge plus 3.
                    float superscriptShift = (scriptSize / 2 - Math.min(4, 1.5f * Math.abs(scriptSize - 7)) / 2);
                    float shift = -(currentScriptBase - scriptBaseY - superscriptShift);
                    LatexUtils.shiftVertically(nodes, shift);
                    break;
                }
                case SUBSCRIPT_CHAR: {
                    float scriptSize = adjustScriptPosition(style.getFontSize(), context.getScriptRatio());
                    style.setFontSize(scriptSize);
                    style.applyMathStyle();

                    StringBuilder scriptText = new StringBuilder();
                    StringUtils.readArgument(segment.substring(i + 1), scriptText, false);
                    nodes = context.layoutText(scriptText.toString(), style, new ParseState(cursor, state.baseY), false);

                    float scriptBaseY = LatexUtils.getEdge(nodes, LatexUtils.Direction2.UpLogical);
                    float currentScriptBase;
                    if (!sampleNodes.isEmpty()) {
                        currentScriptBase = LatexUtils.getEdge(sampleNodes, LatexUtils.Direction2.DownWithOutDescent);
                    } else {
                        currentScriptBase = (tn == null) ? state.baseY : LatexUtils.getEdge(tn, LatexUtils.Direction2.DownWithOutDescent);
                    }

                    // Example: size 9 gives 4.5 - (0.5 + 4 / 2) = 2. The shift brings the script's
                    // UpLogical edge to the base's DownWithOutDescent edge minus 2.
                    float subScriptShift = scriptSize / 2 - (0.5f + Math.min(5, scriptSize - 5) / 2);
                    float shift = currentScriptBase - scriptBaseY - subScriptShift;
                    LatexUtils.shiftVertically(nodes, shift);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Specified symbol is not supported: " + cmd);
            }
            break;
        }
        return nodes;
    }
}
