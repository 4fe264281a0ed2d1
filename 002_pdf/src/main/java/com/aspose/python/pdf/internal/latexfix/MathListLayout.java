/*
 * Lays out a list of math nodes into a flat list of boxes, glue, kerns and penalties, in two
 * passes over the same list. The first pass dispatches on each item's type code: it builds
 * fractions, radicals, accents, over- and underlines, operator limits and scripts, translates each
 * noad's nucleus into an output list, and tracks the largest height and depth. The second pass
 * walks the list again, adds inter-item glue chosen through spacingTable and optional penalties,
 * and collects everything into output. Much of the state is shared: style, styleOffset and muUnit,
 * and the last character lookup. translateNode lays out nested lists by overwriting inputList and
 * reading output, then restores style. Callers set setContext, setInputList, setStyle and
 * setPenaltiesEnabled before layoutMathList, then read getOutput.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

class MathListLayout extends MathListBase {

    /**
     * Integer labels that steer the first pass of layoutMathList after its type switch: RESWITCH
     * dispatches the same item again, and the others choose which later steps run for it
     * (translating the nucleus, measuring the output, recording it as the previous noad). The
     * static block registers a display name for each value with EnumBase.
     */
    private static final class Labels extends EnumBase {
        public static final int RESWITCH = 21;
        public static final int DONE_WITH_NOAD = 80;
        public static final int DONE_WITH_NODE = 81;
        public static final int CHECK_DIMENSIONS = 82;
        public static final int DELETE_Q = 83;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(MathListLayout.Labels.class, Integer.class) {

                {
                    addValue("Reswitch", 21L);
                    addValue("DoneWithNoad", 80L);
                    addValue("DoneWithNode", 81L);
                    addValue("CheckDimensions", 82L);
                    addValue("DeleteQ", 83L);
                }
            });
        }
    }

    // spacing codes between neighbouring atoms, indexed by the left and right atom type
    private static final String spacingTable =
            "0234000122*4000133**3**344*0400400*000000" + "234000111*1111112341011";

    /**
     * fontContext supplies the font table, the family-to-font mapping, integer parameters, glue
     * specs and the message writer, and hlistBuilder packs node lists into boxes; nearly every
     * method dereferences them, so setContext must run first.
     */
    private TexProcessor fontContext;
    private HListBuilder hlistBuilder;
    /**
     * Result of the latest layoutMathList call. Each second pass replaces it with a fresh list, so
     * the nested layouts started by translateNode overwrite it and their callers read it right
     * away.
     */
    private GenericList<MathNode> output;

    void setContext(TexProcessor fontContext, HListBuilder hlistBuilder) {
        this.fontContext = fontContext;
        this.hlistBuilder = hlistBuilder;
    }

    GenericList<MathNode> getOutput() {
        return output;
    }

    // font parameters

    int getNum1() {
        // Reads parameter 8 of the font chosen for the current size by fontParam; the layout uses
        // it as the rule thickness for overlines, underlines, radicals and default fraction bars,
        // and as a clearance unit.
        return fontParam((byte) 8);
    }

    int getNum2() {
        return fontParam((byte) 9);
    }

    int getNum3() {
        return fontParam((byte) 10);
    }

    int getDenom1() {
        return fontParam((byte) 11);
    }

    int getDenom2() {
        return fontParam((byte) 12);
    }

    int getSup1() {
        return fontParam((byte) 13);
    }

    /**
     * The list consumed and changed in place by the next layoutMathList call; translateNode and
     * the list-nucleus branch reassign it before recursing and do not put the old value back.
     */
    private GenericList<MathNode> inputList;
    /**
     * Style code: values below 2 get the larger spacing and limits, values below 4 keep
     * styleOffset at 0, odd values are the cramped forms (crampedStyle sets the low bit), and
     * style / 2 picks one of the four branches of a choice node.
     */
    private byte style;
    /**
     * Family offset derived from style by updateMuUnit and setSize: 0 for styles 0 to 3, 16 for
     * styles 4 and 5, and 32 for styles 6 and 7. It is added to family numbers to select the font
     * set for the current size.
     */
    private byte styleOffset;
    /**
     * One eighteenth of the quad of family styleOffset, in the metrics' fixed-point units;
     * scaleDimenSpec and scaleKern use it to scale mu glue and kerns.
     */
    private int muUnit;
    /**
     * Read once at the start of layoutMathList; penalties go into the output only if it was true
     * then, and nested layouts switch it off.
     */
    private boolean penaltiesEnabled;
    /**
     * The next three fields hold the results of the last lookupCharacter call: the font index, the
     * character code and its info. Callers read them right after the lookup, because any later
     * lookup overwrites them.
     */
    private int fontIndex;
    private byte currentCharCode;
    private CharInfo currentCharInfo;

    void setInputList(GenericList<MathNode> list) {
        inputList = list;
    }

    void setStyle(byte style) {
        this.style = style;
    }

    void setPenaltiesEnabled(boolean penaltiesEnabled) {
        this.penaltiesEnabled = penaltiesEnabled;
    }

    /**
     * Picks the font mapped to family slot 2 + fam and returns its metric parameter n. Callers
     * pass styleOffset as fam, so the slot moves by 16 for each size step.
     */
    private int familyParam(byte fam, byte n) {
        return fontContext.getFontTable()
                .fontAt(fontContext.familyFontIndex(2 + fam)).getMetrics()
                .getParam(n);
    }

    /**
     * Each accessor from here to axisHeightOf reads one fixed parameter number through
     * familyParam; only the number decides what is fetched.
     */
    int xHeightOf(byte fam) {
        return familyParam(fam, (byte) 5);
    }

    int quadOf(byte fam) {
        return familyParam(fam, (byte) 6);
    }

    int num1Of(byte fam) {
        return familyParam(fam, (byte) 8);
    }

    int num2Of(byte fam) {
        return familyParam(fam, (byte) 9);
    }

    int num3Of(byte fam) {
        return familyParam(fam, (byte) 10);
    }

    int denom1Of(byte fam) {
        return familyParam(fam, (byte) 11);
    }

    int denom2Of(byte fam) {
        return familyParam(fam, (byte) 12);
    }

    int sup1Of(byte fam) {
        return familyParam(fam, (byte) 13);
    }

    int sup2Of(byte fam) {
        return familyParam(fam, (byte) 14);
    }

    int sup3Of(byte fam) {
        return familyParam(fam, (byte) 15);
    }

    int sub1Of(byte fam) {
        return familyParam(fam, (byte) 16);
    }

    int sub2Of(byte fam) {
        return familyParam(fam, (byte) 17);
    }

    int supDropOf(byte fam) {
        return familyParam(fam, (byte) 18);
    }

    int subDropOf(byte fam) {
        return familyParam(fam, (byte) 19);
    }

    int delim1Of(byte fam) {
        return familyParam(fam, (byte) 20);
    }

    int delim2Of(byte fam) {
        return familyParam(fam, (byte) 21);
    }

    int axisHeightOf(byte fam) {
        return familyParam(fam, (byte) 22);
    }

    /**
     * Unlike familyParam this uses slot 3 + styleOffset, so getNum1 through getSup1 read a
     * different family slot than num1Of through sup1Of for the same size.
     */
    private int fontParam(byte n) {
        return fontContext.getFontTable()
                .fontAt(fontContext.familyFontIndex(3 + styleOffset))
                .getMetrics().getParam(n);
    }

    /**
     * Sets the low bit: 0 becomes 1, 2 becomes 3, 4 becomes 5, and 7 stays 7.
     */
    private byte crampedStyle(byte style) {
        return (byte) (2 * (style / 2) + 1);
    }

    /**
     * Maps styles 0 to 3 to 5 and styles 4 to 7 to 7, so the result is always cramped (odd).
     */
    private byte subscriptStyle(byte style) {
        return (byte) (2 * (style / 4) + 4 + 1);
    }

    /**
     * Moves to the 4/5 or 6/7 group and keeps the cramped bit: 0 gives 4, 1 gives 5, 2 gives 4, 5
     * gives 7, and 6 gives 6.
     */
    private byte superscriptStyle(byte style) {
        return (byte) (2 * (style / 4) + 4 + style % 2);
    }

    /**
     * Adds 2 except for styles 6 and 7, which stay as they are: 0 gives 2, 3 gives 5, 4 gives 6,
     * and 6 gives 6.
     */
    private byte numeratorStyle(byte style) {
        return (byte) (style + 2 - 2 * (style / 6));
    }

    /**
     * Makes the same step as numeratorStyle but always cramped: 0 gives 3, 2 gives 5, 4 gives 7,
     * and 6 gives 7.
     */
    private byte denominatorStyle(byte style) {
        return (byte) (2 * (style / 2) + 1 + 2 - 2 * (style / 6));
    }

    /**
     * Must run after every change to style, because styleOffset and muUnit are derived only here;
     * layoutMathList calls it on entry, after style nodes and after nested layouts. Example: style
     * 5 gives styleOffset 16*((5-2)/2) = 16, and a quad of 18000 then gives muUnit 1000. The
     * overflow flag and the remainder are ignored.
     */
    protected void updateMuUnit() {
        styleOffset = (style < 4) ? 0 : (byte) (16 * ((style - 2) / 2));
        boolean[] overflow = {false};
        int[] remainder = {0};
        muUnit =
                MathArith.divide(quadOf(styleOffset), 18, overflow, remainder);
    }

    /**
     * A RuleNode of height v and zero depth; callers place it as a bar of thickness v.
     */
    private RuleNode newKernBox(int v) {
        RuleNode r = new RuleNode();
        r.height = v;
        r.depth = 0;
        return r;
    }

    /**
     * Lists a kern of thickness, a bar of thickness, a kern of gap and then the inner box, and
     * packs them with the flag set to true; overlines and radicals use it to put a bar over
     * content with a given clearance.
     */
    private HBox buildKernedBox(Box inner, int gap, int thickness) {
        GenericList<MathNode> kerned = new GenericList<MathNode>();
        kerned.addItem(new KernNode(thickness));
        kerned.addItem(newKernBox(thickness));
        kerned.addItem(new KernNode(gap));
        kerned.addItem(inner);
        return hlistBuilder.createBox(kerned, 0, true);
    }

    // looks through the small and then the large variant for a character at least v tall
    private HBox translateNucleus(LigKernSource piece, byte style, int v) {
        // Returns a delimiter box that reaches total size v where it can. The two pairs from piece
        // are tried in order, and a pair whose family and character are both 0 is skipped. For
        // each pair the family slots tried are fam+style, then 16 lower each time, for as long as
        // the slot was at least 16. Example: style 32 and family 2 try slots 34, 18 and 2.
        CharInfo ci = null;
        byte bestc = 0;
        int bestpi = 0;
        int bestwd = 0;
        boolean second = false;
        byte fam = piece.getFirstPair().getLeftChar();
        byte c = piece.getFirstPair().getRightChar();
        // Runs at most twice: the second pair is loaded only after the first pair fails, and the
        // flag second ends the loop after that.
        while (true) {
            if (fam != 0 || c != 0) {
                byte pi = (byte) (fam + (byte) (style + 16));
                boolean found;
                do {
                    found = false;
                    pi -= 16;
                    int fontIdx = this.fontContext.familyFontIndex(pi);
                    if (fontIdx != 0) {
                        byte cc = c;
                        FontData fdata = this.fontContext.getFontTable().fontAt(fontIdx);
                        // Characters outside the font's minimum and maximum are never looked up,
                        // so that slot adds no candidate.
                        if ((cc & 0xFF) >= fdata.getMetrics().getMinChar()
                                && (cc & 0xFF) <= fdata.getMetrics().getMaxChar()) {
                            // Follows the successor chain (tag 2) from the starting character,
                            // keeping the tallest height plus depth seen so far. It stops as soon
                            // as a candidate reaches v, or when it meets a character with tag 3,
                            // which is taken whatever its size.
                            while (true) {
                                ci = fdata.getMetrics().charInfo((long) (cc & 0xFF));
                                if (!ci.exists()) {
                                    break;
                                }
                                if (ci.getTag() == 3) {
                                    bestpi = fontIdx;
                                    bestc = cc;
                                    found = true;
                                    break;
                                }
                                int wd = fdata.getMetrics().height(ci.getHeightIndex())
                                        + fdata.getMetrics().depthOf(ci.getDepthIndex());
                                // A candidate replaces the best only if it is strictly taller, so
                                // among equal sizes the first one found is kept.
                                if (wd > bestwd) {
                                    bestpi = fontIdx;
                                    bestc = cc;
                                    bestwd = wd;
                                    if (wd >= v) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (ci.getTag() != 2) {
                                    break;
                                }
                                cc = ci.getNextChar();
                            }
                            if (found) {
                                break;
                            }
                        }
                    }
                } while (pi >= 16);
                if (found) {
                    break;
                }
            }

            if (second) {
                break;
            }

            second = true;
            fam = piece.getSecondPair().getLeftChar();
            c = piece.getSecondPair().getRightChar();
        }

        HBox ve;
        // bestpi stays 0 when no slot held a usable character; the result is then an empty CharBox
        // as wide as the null delimiter space.
        if (bestpi != 0) {
            // ci is the info of the last character examined; tag 3 here means the search ended on
            // a character whose ExtensibleRecipe is fetched through its next-character index.
            if (ci.getTag() == 3) {
                ve = new HList();
                FontData fdata = this.fontContext.getFontTable().fontAt(bestpi);
                ExtensibleRecipe re = fdata.getMetrics().kernEntry(ci.getNextChar());
                int totalHeight;
                int altHeight;
                byte rep, bot, mid, top;
                int repeatCount;
                top = re.getTop();
                // totalHeight is the height plus depth of the getTop piece, which is the piece
                // that gets repeated; the box width is that piece's width plus its italic
                // correction.
                totalHeight = charTotalHeight(fdata, top);
                altHeight = 0;
                ci = fdata.getMetrics().charInfo((long) (top & 0xFF));
                ve.width = fdata.getMetrics().width(ci.getWidthIndex())
                        + fdata.getMetrics().italicOf(ci.getItalicIndex());

                mid = re.getMiddle();
                if (mid != 0) altHeight += charTotalHeight(fdata, mid);
                bot = re.getBottom();
                if (bot != 0) altHeight += charTotalHeight(fdata, bot);
                rep = re.getRepeat();
                if (rep != 0) altHeight += charTotalHeight(fdata, rep);

                // Each pass adds one copy of the repeated piece, or two when a bottom piece
                // exists, because copies go on both sides of it. Example: fixed pieces totalling
                // 30, a repeated piece of 10, v = 55, bottom present: 30 goes to 50 (count 1) and
                // then to 70 (count 2). A repeated piece of size 0 skips the loop, which could
                // otherwise never end.
                repeatCount = 0;
                if (totalHeight > 0) {
                    while (altHeight < v) {
                        altHeight += totalHeight;
                        repeatCount++;
                        if (re.getBottom() != 0)
                            altHeight += totalHeight;
                    }
                }

                // Pieces are prepended, so from first to last the list ends up as: repeat piece,
                // copies, bottom, copies, middle. Each prepend sets the box height to that piece's
                // height, so the final height is the first piece's height, and depth takes the
                // rest of altHeight.
                mid = re.getMiddle();
                if (mid != 0)
                    prependCharBox(ve, bestpi, mid);

                top = re.getTop();
                for (int i = 1; i <= repeatCount; i++)
                    prependCharBox(ve, bestpi, top);

                bot = re.getBottom();
                if (bot != 0) {
                    prependCharBox(ve, bestpi, bot);
                    top = re.getTop();
                    for (int i = 1; i <= repeatCount; i++)
                        prependCharBox(ve, bestpi, top);
                }

                rep = re.getRepeat();
                if (rep != 0)
                    prependCharBox(ve, bestpi, rep);

                ve.depth = altHeight - ve.height;
            } else {
                ve = buildCharBox(bestpi, bestc & 0xFF);
            }
        } else {
            ve = new CharBox(fontContext.getNullDelimiterSpace());
        }

        // Centres the box on the axis. Example: height 30, depth 10 and axis height 5 give half of
        // 20 minus 5, a shift of 5.
        ve.shiftAmount = MathArith.half(ve.height - ve.depth) - axisHeightOf(style);
        return ve;
    }

    /**
     * Builds a box holding one FontCharNode; its width includes the character's italic correction.
     */
    private CharBox buildCharBox(int fontIndex, long c) {
        FontData fdata = this.fontContext.getFontTable().fontAt(fontIndex);
        CharInfo ci = fdata.getMetrics().charInfo(c);
        CharBox b = new CharBox(
                fdata.getMetrics().width(ci.getWidthIndex())
                        + fdata.getMetrics().italicOf(ci.getItalicIndex()));
        b.height = fdata.getMetrics().height(ci.getHeightIndex());
        b.depth = fdata.getMetrics().depthOf(ci.getDepthIndex());
        b.getContents().addItem(new FontCharNode(fontIndex, (char) c));
        return b;
    }

    /**
     * Inserts the character box at index 0 and overwrites the container's height with that box's
     * height.
     */
    private void prependCharBox(Box z, int fontIndex, byte c) {
        Box p = buildCharBox(fontIndex, c & 0xFF);
        z.getContents().insertItem(0, p);
        z.height = p.height;
    }

    private int charTotalHeight(FontData fontdata, byte c) {
        CharInfo charinfo = fontdata.getMetrics().charInfo((long) (c & 0xFF));
        return fontdata.getMetrics().height(charinfo.getHeightIndex())
                + fontdata.getMetrics().depthOf(charinfo.getDepthIndex());
    }

    /**
     * Returns a box of the given width with its content centred between two zero glues and packed
     * with ListMode.Exactly; an HList is wrapped in a new box first. A content of one lone
     * character gets a kern of the box width minus the plain character width, which is the italic
     * correction added by buildCharBox. Boxes that are empty or already the right width only have
     * their width field set.
     */
    private HBox fitBoxToWidth(HBox box, int width) {
        if (box.width != width && box.getContents().size() != 0) {
            Box modifiedBox = box;
            try {
                if (box instanceof HList) {
                    GenericList<MathNode> oneBox = new GenericList<MathNode>();
                    oneBox.addItem(box);
                    modifiedBox = hlistBuilder.createBox(oneBox, 0, ListMode.Additional);
                }

                GenericList<MathNode> oldlist = modifiedBox.getContents();
                if (oldlist.get_Item(0) instanceof FontCharNode && oldlist.size() == 1) {
                    FontCharNode p = (FontCharNode) oldlist.get_Item(0);
                    int font = p.fontIndex;
                    FontData f = this.fontContext.getFontTable().fontAt(font);
                    int subwidth = f.getMetrics().width(
                            f.getMetrics().charInfo((long) p.charCode).getWidthIndex());
                    if (subwidth != modifiedBox.width)
                        oldlist.addItem(
                                new KernNode(modifiedBox.width - subwidth));
                }
                oldlist.insertItem(0, new GlueNode(GlueSpec.ZERO.getKind()));
                oldlist.addItem(new GlueNode(GlueSpec.ZERO.getKind()));
                return hlistBuilder.createBox(oldlist, width, ListMode.Exactly);
            } finally {
                modifiedBox.dispose();
            }
        }
        box.width = width;
        return box;
    }

    /**
     * Computes n*x + x*f/65536, that is x times the fixed-point factor n + f/65536. Example: n =
     * 1, f = 32768 and x = 10 give 10 + 5 = 15.
     */
    private int scaledDimen(int n, int f, int x) {
        boolean[] overflow = {false};
        int[] remainder = {0};
        int g = MathArith.nxPlusY(n, x,
                MathArith.xnOverD(x, f, 65536, overflow, remainder), overflow);
        return g;
    }

    /**
     * Splits mu into a whole part mur and a fraction f in units of 1/65536; a negative remainder
     * borrows one from mur so that f lies in 0 to 65535. Example: mu = 98304 gives mur 1 and f
     * 32768, so widths scale by 1.5. Stretch and shrink are scaled only when their order is 0;
     * other orders keep their values.
     */
    private GlueSpec scaleDimenSpec(GlueSpec g, int mu) {
        boolean[] overflow = {false};
        int[] remainder = {0};
        int mur = MathArith.divide(mu, 65536, overflow, remainder);
        int f = remainder[0];
        if (f < 0) {
            mur = mur - 1;
            f += 65536;
        }
        int s = scaledDimen(mur, f, g.width);

        int str = g.stretch.order == 0
                ? scaledDimen(mur, f, g.stretch.value) : g.stretch.value;
        int shr = g.shrink.order == 0
                ? scaledDimen(mur, f, g.shrink.value) : g.shrink.value;
        return new GlueSpec(s, str, g.stretch.order, shr, g.shrink.order);
    }

    /**
     * Only kerns of subtype 3 are scaled, using the same split of mu as scaleDimenSpec. The
     * subtype then becomes 1, so a later visit leaves the kern alone.
     */
    private void scaleKern(KernNode k, int mu) {
        if (k.subtype != 3) return;
        boolean[] overflow = {false};
        int[] remainder = {0};
        int mur = MathArith.divide(mu, 65536, overflow, remainder);
        int f = remainder[0];
        if (f < 0) {
            mur = mur - 1;
            f += 65536;
        }
        k.amount = scaledDimen(mur, f, k.amount);
        k.subtype = 1;
    }

    /**
     * Turns a nucleus into an HBox in the given style. A character (kind 1) is wrapped in a new
     * Noad and laid out as a one-item list, a box nucleus is used directly, a list nucleus is laid
     * out recursively, and any other kind gives an empty CharBox. The recursive path overwrites
     * inputList, output and penaltiesEnabled, then restores style and reruns updateMuUnit.
     */
    private HBox translateNode(Nucleus q, byte style) {
        HBox y;
        GenericList<MathNode> list = new GenericList<MathNode>();
        boolean atvlist = false;
        switch (q.getKind()) {
            case 1: {
                Noad r = new Noad();
                r.setNucleus(q);
                inputList = new GenericList<MathNode>();
                inputList.addItem(r);
                break;
            }

            case 2:
                list.addItem(((BoxNucleus) q).getBox());
                atvlist = true;
                break;

            case 3:
                inputList = ((ListNucleus) q).getList();
                break;

            default:
                list.addItem(new CharBox());
                atvlist = true;
                break;
        }

        if (!atvlist) {
            byte saveStyle = this.style;
            this.style = style;
            this.penaltiesEnabled = false;
            this.layoutMathList();
            list = this.output;
            this.style = saveStyle;
            this.updateMuUnit();
        }

        // A lone HBox with zero shift is reused as it is; any other list, including one that
        // starts with a character, is packed into a new box.
        if (list.size() != 0 && !(list.get_Item(0) instanceof FontCharNode)) {
            if (list.size() == 1 && list.get_Item(0) instanceof HBox
                    && ((HBox) list.get_Item(0)).shiftAmount == 0)
                y = (HBox) list.get_Item(0);
            else
                y = hlistBuilder.createBox(list, 0, ListMode.Additional);
        } else {
            y = hlistBuilder.createBox(list, 0, ListMode.Additional);
        }

        // When the packed box holds a character followed by exactly one kern, the kern is dropped;
        // layoutMathList adds such a kern for italic correction when there is no subscript.
        GenericList<MathNode> x1 = y.getContents();
        if ((x1.size() != 0)
                && (x1.get_Item(0) instanceof FontCharNode)) {
            MathNode q1 = x1.size() > 1 ? x1.get_Item(1) : null;
            if (q1 != null && x1.size() <= 2
                    && !(q1 instanceof FontCharNode)
                    && q1 instanceof KernNode) {
                x1.removeAt(1);
            }
        }
        return y;
    }

    /**
     * Resolves a MathChar to a font and character info: the font comes from family slot
     * getCharCode + styleOffset, and the character looked up is getFamily. An unmapped slot writes
     * a diagnostic and returns an empty nucleus. A character outside the font's range, or one
     * whose info does not exist, also gives an empty nucleus.
     */
    private Nucleus lookupCharacter(MathChar n) {
        currentCharCode = n.getFamily();
        fontIndex = fontContext.familyFontIndex((n.getCharCode() & 0xFF) + styleOffset);
        currentCharInfo = CharInfo.NONE;
        if (fontIndex == 0) {
            fontContext.getWriter().beginMessage("")
                    .writeNumber(styleOffset).writeChar(' ')
                    .writeInt(n.getCharCode() & 0xFF)
                    .writeText(" is undefined (character ")
                    .writeChar((char) (currentCharCode & 0xFF)).writeChar(')');
            fontContext.getWriter()
                    .writeLine(
                            "Somewhere in the math formula just ended, you used the")
                    .writeLine(
                            "stated character from an undefined font family. For example,")
                    .writeLine(
                            "plain TeX doesn't allow \\it or \\sl in subscripts. Proceed,")
                    .writeLine(
                            "and I'll try to forget that I needed that character.")
                    .endMessage();
            return EmptyNucleus.empty();
        }

        FontData fontdata = fontContext.getFontTable().fontAt(fontIndex);
        if ((currentCharCode & 0xFF) >= fontdata.getMetrics().getMinChar() &&
                (currentCharCode & 0xFF) <= fontdata.getMetrics().getMaxChar())
            currentCharInfo = fontdata.getMetrics().charInfo((long) (currentCharCode & 0xFF));
        if (currentCharInfo != null && currentCharInfo.exists())
            return n;
        else return EmptyNucleus.empty();
    }

    /**
     * Works in two passes over inputList and leaves the result in output. The first pass
     * dispatches on each item's type code: it resolves choices and style changes, scales mu glue
     * and kerns, builds compound noads, translates each nucleus, and tracks the largest height and
     * depth. The second pass restores the starting style, copies plain nodes, and appends each
     * noad's output list with spacing glue and optional penalties.
     */
    void layoutMathList() {
        GenericList<MathNode> mlist = this.inputList;
        boolean savePen = this.penaltiesEnabled;
        byte savestyle = this.style;
        // k walks the list; p is the index of the last finished noad (-1 before any); rType is its
        // spacing type, starting at 17; max_h and max_d collect the largest height and depth for
        // sizing delimiters in the second pass.
        int k = 0;
        int p = -1;
        int rType = 17;
        int max_h = 0;
        int max_d = 0;

        updateMuUnit();

        for (; k < mlist.size(); k++) {
            int label;
            int delta;
            // Loops only while the label is RESWITCH, so an item whose type was rewritten is
            // dispatched again under its new type.
            do {
                label = 0;
                delta = 0;
                switch (mlist.get_Item(k).getType()) {
                    // Rules count toward the tracked height and depth but are otherwise left
                    // alone.
                    case 2: {
                        RuleNode x1 = (RuleNode) mlist.get_Item(k);
                        if (x1.height > max_h)
                            max_h = x1.height;
                        if (x1.depth > max_d)
                            max_d = x1.depth;
                        label = Labels.DONE_WITH_NODE;
                        break;
                    }

                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 12:
                        label = Labels.DONE_WITH_NODE;
                        break;

                    case 10: {
                        GlueNode u = (GlueNode) mlist.get_Item(k);
                        // Glue of subtype 99 gets its spec scaled by muUnit and becomes ordinary
                        // glue (subtype 0); the old spec is released only after the new one is in
                        // place. When styleOffset is not zero, glue of subtype 98 deletes the glue
                        // or kern right after it; k+1 is range-checked first.
                        if (u.subtype == 99) {
                            GlueSpec q20 = u.spec;
                            u.spec = scaleDimenSpec(u.spec, muUnit);
                            q20.release();
                            u.subtype = 0;
                        } else if (styleOffset != 0 && u.subtype == 98) {
                            MathNode q21 = (k < mlist.size() - 1) ? mlist.get_Item(k + 1) : null;
                            if (q21 != null && (q21.getType() == 10 ||
                                    q21.getType() == 11)) {
                                mlist.get_Item(k + 1).dispose();
                                mlist.removeAt(k + 1);
                            }
                        }
                        label = Labels.DONE_WITH_NODE;
                        break;
                    }

                    case 11:
                        scaleKern((KernNode) mlist.get_Item(k), muUnit);
                        label = Labels.DONE_WITH_NODE;
                        break;

                    case 14:
                        // A style node changes style for the items after it; updateMuUnit keeps
                        // the offset and mu in step.
                        this.style = ((CharNode) mlist.get_Item(k)).getBox();
                        updateMuUnit();
                        label = Labels.DONE_WITH_NODE;
                        break;

                    case 15: {
                        GenericList<MathNode> l = null;
                        ListNode zt = (ListNode) mlist.get_Item(k);
                        // A choice node is resolved by style / 2, which picks one of four
                        // branches. The node is replaced by a style node for the current style,
                        // and the chosen branch is spliced in after it, so the loop reaches that
                        // branch next.
                        switch (this.style / 2) {
                            case 0:
                                l = zt.getLeft();
                                break;
                            case 1:
                                l = zt.getRight();
                                break;
                            case 2:
                                l = zt.getUpper();
                                break;
                            case 3:
                                l = zt.getLower();
                                break;
                            default:
                                break;
                        }
                        zt.dispose();
                        CharNode default0 = new CharNode(this.style);
                        default0.setCount(0);
                        default0.setIndex(0);
                        mlist.set_Item(k, default0);
                        if (l != null)
                            mlist.insertRange(k + 1, l);
                        label = Labels.DONE_WITH_NODE;
                        break;
                    }

                    // Type 16 may merge with, or get a kern against, the next item through
                    // scaleSpacing; the label stays 0, so its nucleus is translated afterwards.
                    case 16:
                        scaleSpacing(mlist, k);
                        break;

                    // makeScripts builds the complete output when limits is 1, so measuring comes
                    // next; otherwise the label stays 0 and its returned italic delta goes to
                    // appendSupSub.
                    case 17:
                        delta = makeScripts((Noad) mlist.get_Item(k));
                        if (((Noad) mlist.get_Item(k)).getLimits() == 1) {
                            label = Labels.CHECK_DIMENSIONS;
                        }
                        break;

                    // A type-18 noad that follows a noad of spacing type 17, 18, 19, 20, 22 or 30
                    // (the start counts as 17) is rewritten as type 16 and dispatched again;
                    // otherwise it goes on with label 0.
                    case 18:
                        switch (rType) {
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 22:
                            case 30:
                                mlist.set_Item(k, new Noad((Noad) mlist.get_Item(k), 16));
                                label = Labels.RESWITCH;
                                continue;
                            default:
                                continue;
                        }

                    // These types turn a type-18 noad right before them into type 16. Type 31
                    // skips nucleus translation, because layoutNoad builds it in the second pass.
                    case 19:
                    case 21:
                    case 22:
                    case 31:
                        if (rType == 18)
                            mlist.set_Item(p, new Noad((Noad) mlist.get_Item(p), 16));
                        if (mlist.get_Item(k).getType() == 31)
                            label = Labels.DONE_WITH_NOAD;
                        break;

                    case 20:
                    case 23:
                        break;

                    case 24:
                        makeRadical((Noad) mlist.get_Item(k));
                        break;

                    case 25:
                        makeFraction((FractionNoad) mlist.get_Item(k));
                        label = Labels.CHECK_DIMENSIONS;
                        break;

                    case 26:
                        makeUnderline((Noad) mlist.get_Item(k));
                        break;

                    case 27:
                        makeOverline((Noad) mlist.get_Item(k));
                        break;

                    case 28:
                        makeAccent((Noad) mlist.get_Item(k));
                        break;

                    case 29:
                        centerVertically((Noad) mlist.get_Item(k));
                        break;

                    case 30:
                        label = Labels.DONE_WITH_NOAD;
                        break;

                    default:
                        fontContext.getWriter().reportError("mlist1");
                        break;
                }
            } while (label == Labels.RESWITCH);

            // Label 0 means the nucleus still has to be translated into the noad's output list,
            // and its scripts attached.
            if (label == 0) {
                Noad noad = (Noad) mlist.get_Item(k);
                GenericList<MathNode> aboxnew = new GenericList<MathNode>();
                switch (noad.getNucleus().getKind()) {
                    case 0:
                        break;

                    case 1:
                    case 4: {
                        noad.setNucleus(lookupCharacter((MathChar) noad.getNucleus()));
                        if (!currentCharInfo.exists()) {
                            break;
                        }
                        FontData fi = fontContext.getFontTable().fontAt(fontIndex);
                        delta = fi.getMetrics()
                                .italicOf(currentCharInfo.getItalicIndex());
                        aboxnew.addItem(
                                new FontCharNode(fontIndex, (char) (currentCharCode & 0xFF)));
                        // For kind 4 in a font with non-zero flags the italic correction is
                        // dropped.
                        if (noad.getNucleus().getKind() == 4 &&
                                fi.getMetrics().getFlags() != 0) {
                            delta = 0;
                        }
                        // With no subscript the correction becomes a kern right away and is
                        // cleared. With a subscript it is left in delta for appendSupSub, which
                        // uses it to shift the superscript.
                        if (noad.getSubscript().getKind() == 0 &&
                                delta != 0) {
                            aboxnew.addItem(new KernNode(delta));
                            delta = 0;
                        }
                        break;
                    }

                    case 2:
                        aboxnew.addItem(((BoxNucleus) noad.getNucleus()).getBox());
                        break;

                    case 3: {
                        // A list nucleus is laid out recursively and packed. The recursion
                        // overwrites inputList and output, so style is saved and restored around
                        // it.
                        this.inputList = ((ListNucleus) noad.getNucleus()).getList();
                        byte currentStyle = this.style;
                        this.penaltiesEnabled = false;
                        layoutMathList();
                        this.style = currentStyle;
                        updateMuUnit();
                        aboxnew.addItem(hlistBuilder.createBox(this.output, 0, ListMode.Additional));
                        break;
                    }

                    default:
                        fontContext.getWriter().reportError("mlist2");
                        break;
                }

                noad.setOutputList(aboxnew);

                // Both branches end by measuring the noad; appendSupSub is called only when a
                // script exists.
                if (noad.getSubscript().getKind() == 0 && noad.getSuperscript().getKind() == 0) {
                    label = Labels.CHECK_DIMENSIONS;
                } else {
                    appendSupSub(noad, delta);
                    label = Labels.CHECK_DIMENSIONS;
                }
            }

            // Packs the noad's output list only to measure it; its height and depth update max_h
            // and max_d.
            if (label == Labels.CHECK_DIMENSIONS) {
                CharBox b = hlistBuilder.createBox(((Noad) mlist.get_Item(k)).getOutputList(), 0, ListMode.Additional);
                if (b.height > max_h)
                    max_h = b.height;
                if (b.depth > max_d)
                    max_d = b.depth;
                label = Labels.DONE_WITH_NOAD;
            }

            // Records this noad as the previous one for later type rewrites, using spacingType on
            // its type with the style in force at entry.
            if (label == Labels.DONE_WITH_NOAD) {
                p = k;
                rType = spacingType(mlist.get_Item(p).getType(), savestyle);
            }
        }

        // A trailing type-18 noad is rewritten as type 16, as in the loop.
        if (rType == 18)
            mlist.set_Item(p, new Noad((Noad) mlist.get_Item(p), 16));

        // second pass: append the translated noads with inter-atom glue and penalties
        output = new GenericList<MathNode>();
        // Second pass: s holds the previous noad's type, and 0 before the first noad means no glue
        // is added. Style is reset to its value at entry, because the first pass changed it at
        // style nodes.
        k = 0;
        int s = 0;

        this.style = savestyle;
        updateMuUnit();
        while (k < mlist.size()) {
            // t defaults to 16 for types 16, 24 and 26 to 29; pen 10000 means no penalty.
            int t = 16;
            int pen = 10000;
            boolean handled = false;

            switch (mlist.get_Item(k).getType()) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 10:
                case 11:
                case 12:
                    output.addItem(mlist.get_Item(k));
                    k++;
                    handled = true;
                    break;

                case 14:
                    // Style nodes are applied and then removed without advancing k, so the next
                    // item moves into index k.
                    this.style = ((CharNode) mlist.get_Item(k)).getBox();
                    updateMuUnit();
                    mlist.removeAt(k);
                    handled = true;
                    break;

                case 16:
                case 24:
                case 26:
                case 27:
                case 28:
                case 29:
                    break;

                case 17:
                case 20:
                case 21:
                case 22:
                case 23:
                    t = mlist.get_Item(k).getType();
                    break;

                case 18:
                    t = 18;
                    pen = fontContext.getIntParam10();
                    break;

                case 19:
                    t = 19;
                    pen = fontContext.getIntParam11();
                    break;

                case 25:
                    t = fractionType();
                    break;

                case 30:
                case 31:
                    t = layoutNoad((Noad) mlist.get_Item(k), savestyle, max_d, max_h);
                    break;

                default:
                    fontContext.getWriter().reportError("mlist3");
                    break;
            }

            if (handled) {
                continue;
            }

            if (s > 0) {
                GlueKind aa = null;
                // Index s*8 + t - 144 selects the spacing character. Example: s = 16 and t = 16
                // give index 0; s = 17 and t = 18 give 136 + 18 - 144 = 10. Codes '1', '3' and '4'
                // add glue only in styles below 4, '2' always adds thin glue, and '0' adds none.
                switch (spacingTable.charAt(s * 8 + t - 144)) {
                    case '0':
                        break;

                    case '1':
                        if (this.style < 4) {
                            aa = GlueKind.THIN;
                        }
                        break;

                    case '2':
                        aa = GlueKind.THIN;
                        break;

                    case '3':
                        if (this.style < 4) {
                            aa = GlueKind.MEDIUM;
                        }
                        break;

                    case '4':
                        if (this.style < 4) {
                            aa = GlueKind.THICK;
                        }
                        break;

                    default:
                        fontContext.getWriter().reportError("mlist4");
                        break;
                }

                if (aa != null) {
                    // The glue spec for that kind is scaled by muUnit, and the node subtype is the
                    // kind's code plus one.
                    GlueSpec ll0 = scaleDimenSpec(fontContext.getGlueSpec(aa), muUnit);
                    output.addItem(new GlueNode(ll0, aa.getCode() + 1));
                }
            }
            output.addRange(((Noad) mlist.get_Item(k)).getOutputList());
            // A penalty is added only when penalties were on at entry, the noad is not the last
            // item, pen is below 10000, and the next item is neither type 12 nor type 19.
            if (savePen && k < mlist.size() - 1 && pen < 10000) {
                int m = mlist.get_Item(k + 1).getType();
                if (m != 12 && m != 19) {
                    output.addItem(new PenaltyNode(pen));
                }
            }
            s = t;
            k++;
        }
    }

    private void makeOverline(Noad q) {
        // The nucleus is set in cramped style under a bar of thickness getNum1, with a clearance
        // of three times that.
        int t = getNum1();

        BoxNucleus bn = new BoxNucleus(
                buildKernedBox(
                        translateNode(q.getNucleus(), crampedStyle(style)),
                        3 * t, t));
        q.setNucleus(bn);
    }

    private void makeUnderline(Noad q) {
        // The nucleus, a kern of 3t and a bar of thickness t are stacked. The box keeps the
        // nucleus height, and everything below counts as depth: the packed height plus depth plus
        // t, minus that height.
        int t = getNum1();
        GenericList<MathNode> list = new GenericList<MathNode>();
        list.addItem(translateNode(q.getNucleus(), style));
        list.addItem(new KernNode(3 * t));
        list.addItem(newKernBox(t));
        HList y = hlistBuilder.createBox(list, 0, true);
        int delta = y.height + y.depth + t;
        y.height = ((Box) list.get_Item(0)).height;
        y.depth = delta - y.height;
        q.setNucleus(new BoxNucleus(y));
    }

    private void centerVertically(Noad q) {
        HList x = ((BoxNucleus) q.getNucleus()).getBox() instanceof HList ?
                (HList) ((BoxNucleus) q.getNucleus()).getBox() : null;
        if (x == null) {
            fontContext.getWriter().reportError("vcenter");
        }
        // Re-centres the box on the axis while keeping its total size. Example: height 8, depth 4
        // and axis 3 give a total of 12, a new height of 3 + 6 = 9 and a depth of 3.
        int delta = x.height + x.depth;
        x.height = axisHeightOf(styleOffset) + MathArith.half(delta);
        x.depth = delta - x.height;
    }

    private void makeRadical(Noad q) {
        int t = getNum1();
        Box x = translateNode(q.getNucleus(), crampedStyle(style));
        // The clearance is t plus a quarter of the absolute value of the x-height (styles below 2)
        // or of t. Example: t = 4 and x-height 40 give 4 + 10 = 14.
        int clr = t + Math.abs(style < 2 ? xHeightOf(styleOffset) : t) / 4;
        // The delimiter is asked for the nucleus size plus clearance plus thickness. Any depth
        // beyond nucleus plus clearance is split, and half of it widens the clearance.
        HBox y = translateNucleus(q.getLeftDelimiter(), styleOffset, x.height + x.depth + clr + t);
        int d = y.depth - (x.height + x.depth + clr);
        if (d > 0)
            clr += MathArith.half(d);
        // The delimiter is raised by the nucleus height plus clearance, and the bar over the
        // nucleus takes the delimiter's height as its thickness.
        y.shiftAmount = -(x.height + clr);
        GenericList<MathNode> z = new GenericList<MathNode>();
        z.addItem(y);
        z.addItem(buildKernedBox(x, clr, y.height));
        q.setNucleus(new BoxNucleus(hlistBuilder.createBox(z, 0, ListMode.Additional)));
    }

    private void makeAccent(Noad q) {
        // The accent character is looked up first; its info, code and font are saved, because
        // looking up the nucleus overwrites the shared lookup fields.
        q.setAccent(lookupCharacter((MathChar) q.getAccent()));

        if (!this.currentCharInfo.exists()) return;

        HBox x, y, z;

        CharInfo ci = this.currentCharInfo;
        byte saveCharCode = currentCharCode;
        int saveFontIndex = this.fontIndex;
        int s = 0;

        // For a character nucleus with a lig/kern program (tag 1), the skew s is taken from that
        // program. A first entry with skip above 128 redirects to entry 256*tag + remainder.
        if (q.getNucleus().getKind() == 1) {
            q.setNucleus(lookupCharacter((MathChar) q.getNucleus()));
            FontData fontdata = fontContext.getFontTable().fontAt(this.fontIndex);
            if (this.currentCharInfo.getTag() == 1) {
                int charIndex = this.currentCharInfo.getNextChar() & 0xFF;
                CharListEntry cle = fontdata.getMetrics()
                        .charListEntryAt(charIndex);
                if ((cle.getSkip() & 0xFF) > 128) {
                    charIndex = 256 * (cle.getTag() & 0xFF) + (cle.getRemainder() & 0xFF);
                    cle = fontdata.getMetrics().charListEntryAt(charIndex);
                }

                // look for a kern against the boundary character to get the skew
                while (true) {
                    // A match against the boundary character gives the skew only if it is a kern
                    // entry (tag at least 128, skip at most 128). An entry with skip at least 128
                    // ends the program; otherwise skip + 1 entries are stepped over.
                    if ((cle.getNextChar() & 0xFF) == fontdata.getBoundaryChar()) {
                        if (((cle.getTag() & 0xFF) >= 128)
                                && ((cle.getSkip() & 0xFF) <= 128)) {
                            s = fontdata.getMetrics().extendedSize(cle);
                        }
                        break;
                    }
                    if ((cle.getSkip() & 0xFF) >= 128) {
                        break;
                    }
                    charIndex += (cle.getSkip() & 0xFF) + 1;
                    cle = fontdata.getMetrics().charListEntryAt(charIndex);
                }
            }
        }

        // The nucleus is set in cramped style; w and h, its width and height, drive the accent
        // choice and placement.
        x = translateNode(q.getNucleus(), crampedStyle(style));
        int w = x.width;
        int h = x.height;

        FontData fontdata = fontContext.getFontTable().fontAt(saveFontIndex);
        // pick the widest successor of the accent that is not wider than the nucleus
        while (ci.getTag() == 2) {
            byte c = ci.getNextChar();
            ci = fontdata.getMetrics().charInfo((long) (c & 0xFF));
            if (!ci.exists()) {
                break;
            }
            byte widthIndex = ci.getWidthIndex();
            if (fontdata.getMetrics().width(widthIndex) > w) {
                break;
            }
            saveCharCode = c;
        }

        // The accent is lowered by the smaller of the nucleus height and the font's limit value.
        int delta = h < fontdata.getMetrics().getLimit()
                ? h : fontdata.getMetrics().getLimit();

        // When a character nucleus carries scripts, they move into an inner noad together with it,
        // so they attach beneath the accent. delta grows by the height the scripts add.
        if ((q.getSuperscript().getKind() != 0
                || q.getSubscript().getKind() != 0) && q.getNucleus().getKind() == 1) {
            Noad newq = new Noad();
            newq.setNucleus(q.getNucleus());
            newq.setSuperscript(q.getSuperscript());
            newq.setSubscript(q.getSubscript());
            q.setSuperscript(EmptyNucleus.empty());
            q.setSubscript(EmptyNucleus.empty());
            GenericList<MathNode> list = new GenericList<MathNode>();
            list.addItem(newq);
            q.setNucleus(new ListNucleus(list));
            x = translateNode(q.getNucleus(), style);
            delta += x.height - h;
            h = x.height;
        }

        GenericList<MathNode> boxList = new GenericList<MathNode>();
        // The accent box is shifted by the skew plus half the width difference, and its width is
        // zeroed so it adds none. Example: w = 20, accent width 10 and s = 2 give a shift of 7.
        // The kern of -delta then pulls the nucleus up under it.
        y = buildCharBox(saveFontIndex, saveCharCode & 0xFF);
        y.shiftAmount = s + MathArith.half(w - y.width);
        y.width = 0;
        boxList.addItem(y);
        boxList.addItem(new KernNode(-delta));
        boxList.addItem(x);
        z = hlistBuilder.createBox(boxList, 0, true);
        z.width = x.width;

        // If packing left the box shorter than the nucleus height h, a leading kern pads it up to
        // h.
        if (z.height < h) {
            KernNode g = new KernNode(h - z.height);
            z.getContents().insertItem(0, g);
            z.height = h;
        }
        q.setNucleus(new BoxNucleus(z));
    }

    private void makeFraction(FractionNoad q) {
        // A thickness of 1073741824 is replaced by getNum1 before use.
        if (q.getThickness() == 1073741824) {
            q.setThickness(getNum1());
        }
        HBox x = translateNode(q.getNumerator(), numeratorStyle(style));
        HBox z = translateNode(q.getDenominator(), denominatorStyle(style));
        // The narrower of numerator and denominator is centred to the wider width by
        // fitBoxToWidth.
        if (x.width < z.width) {
            x = fitBoxToWidth(x, z.width);
        } else {
            z = fitBoxToWidth(z, x.width);
        }
        // shiftUp is num1 in styles below 2; otherwise it is num2 with a bar and num3 without.
        int shiftUp = style < 2 ? num1Of(styleOffset)
                : q.getThickness() != 0 ? num2Of(styleOffset) : num3Of(styleOffset);
        int shiftDown = style < 2 ? denom1Of(styleOffset) : denom2Of(styleOffset);
        int delta;
        if (q.getThickness() == 0) {
            // Without a bar, the gap between numerator and denominator must reach 7 or 3 times
            // getNum1, and half the shortfall raises both shifts. Example: clearance 70, shiftUp
            // 39, x.depth 5, z.height 10 and shiftDown 20 give a gap of 44, so each shift grows by
            // half of 26, which is 13.
            delta = MathArith.half((style < 2 ? 7 : 3) * getNum1()
                    - (shiftUp - x.depth - (z.height - shiftDown)));
            if (delta > 0) {
                shiftUp += delta;
                shiftDown += delta;
            }
        } else {
            // With a bar, each side is checked on its own against the bar edges at the axis height
            // plus or minus half the thickness; the required clearance is 3 or 1 times the
            // thickness.
            int clr = (style < 2 ? 3 : 1) * q.getThickness();
            delta = MathArith.half(q.getThickness());
            int delta1 = clr - (shiftUp - x.depth - (axisHeightOf(styleOffset) + delta));
            int delta2 = clr - (axisHeightOf(styleOffset) - delta - (z.height - shiftDown));
            if (delta1 > 0) {
                shiftUp += delta1;
            }
            if (delta2 > 0) {
                shiftDown += delta2;
            }
        }
        // v stacks the numerator, a kern, an optional bar, a kern and the denominator; its height
        // is shiftUp plus the numerator height and its depth is shiftDown plus the denominator
        // depth.
        HBox v = new HList();
        v.height = shiftUp + x.height;
        v.depth = z.depth + shiftDown;
        v.width = x.width;
        if (q.getThickness() == 0) {
            v.getContents().addItem(new KernNode(shiftUp - x.depth - (z.height - shiftDown)));
            v.getContents().addItem(z);
        } else {
            v.getContents().addItem(newKernBox(q.getThickness()));
            v.getContents().addItem(new KernNode(axisHeightOf(styleOffset) - delta - (z.height - shiftDown)));
            v.getContents().addItem(z);
            v.getContents().insertItem(0, new KernNode(shiftUp - x.depth - (axisHeightOf(styleOffset) + delta)));
        }
        v.getContents().insertItem(0, x);
        GenericList<MathNode> list = new GenericList<MathNode>();
        // Both delimiters are sized with delim1 in styles below 2 and with delim2 otherwise, and
        // are packed with v into the noad's output list.
        int delimSize = style < 2 ? delim1Of(styleOffset) : delim2Of(styleOffset);
        list.addItem(translateNucleus(q.getLeftDelimiter(), styleOffset, delimSize));
        list.addItem(v);
        list.addItem(translateNucleus(q.getRightDelimiter(), styleOffset, delimSize));
        q.getOutputList().addItem(hlistBuilder.createBox(list, 0, ListMode.Additional));
    }

    private int makeScripts(Noad q) {
        HBox x, y, z;
        int clr, delta;
        // Limits setting 0 becomes 1 in styles below 2, so scripts are stacked above and below
        // there.
        if (q.getLimits() == 0 && style < 2) {
            q.setLimits(1);
        }
        delta = 0;

        if (q.getNucleus().getKind() == 1) {
            q.setNucleus(lookupCharacter((MathChar) q.getNucleus()));
            FontData fontdata = fontContext.getFontTable().fontAt(fontIndex);
            // In styles below 2 a character with a successor (tag 2) is switched to that
            // successor, if the successor exists.
            if (style < 2 && currentCharInfo.getTag() == 2) {
                byte c = currentCharInfo.getNextChar();
                CharInfo nc = fontdata.getMetrics()
                        .charInfo((long) (c & 0xFF));
                if (nc.exists()) {
                    currentCharCode = c;
                    currentCharInfo = nc;
                    ((MathChar) q.getNucleus()).setCharCode(c);
                }
            }
            // The italic correction is returned as delta. It narrows the nucleus when a subscript
            // is attached beside it, and it offsets stacked limits by half on each side.
            delta = fontdata.getMetrics()
                    .italicOf(currentCharInfo.getItalicIndex());
            x = translateNode(q.getNucleus(), style);
            if (q.getSubscript().getKind() != 0 &&
                    q.getLimits() != 1) {
                x.width -= delta;
            }
            x.shiftAmount =
                    MathArith.half(x.height - x.depth)
                            - axisHeightOf(this.styleOffset);
            q.setNucleus(new BoxNucleus(x));
        }

        // With limits the superscript, nucleus and subscript are widened to the largest width and
        // stacked: the nucleus keeps its height and depth, and the superscript and subscript
        // blocks add to them.
        if (q.getLimits() == 1) {
            x = translateNode(q.getSuperscript(), superscriptStyle(style));
            y = translateNode(q.getNucleus(), style);
            z = translateNode(q.getSubscript(), subscriptStyle(style));
            HList zz = new HList();
            zz.width = y.width;
            if (x.width > zz.width)
                zz.width = x.width;
            if (z.width > zz.width)
                zz.width = z.width;

            x = fitBoxToWidth(x, zz.width);
            y = fitBoxToWidth(y, zz.width);
            z = fitBoxToWidth(z, zz.width);
            x.shiftAmount = MathArith.half(delta);
            z.shiftAmount = -x.shiftAmount;
            zz.height = y.height;
            zz.depth = y.depth;

            if (q.getSuperscript().getKind() == 0) {
                x.dispose();
                zz.getContents().addItem(y);
            } else {
                // The gap above the nucleus is getDenom1 minus the superscript depth, but at least
                // getNum2. A kern of getSup1 is placed above the superscript and counts toward the
                // height.
                clr = getDenom1() - x.depth;
                if (clr < getNum2()) {
                    clr = getNum2();
                }

                zz.getContents().addItem(new KernNode(getSup1()));
                zz.getContents().addItem(x);
                zz.getContents().addItem(new KernNode(clr));
                zz.getContents().addItem(y);
                zz.height += getSup1() + x.height + x.depth + clr;
            }

            if (q.getSubscript().getKind() == 0) {
                z.dispose();
            } else {
                // The gap below is getDenom2 minus the subscript height, but at least getNum3. A
                // trailing kern of getSup1 counts toward the depth.
                clr = getDenom2() - z.height;
                if (clr < getNum3())
                    clr = getNum3();
                zz.getContents().addItem(new KernNode(clr));
                zz.getContents().addItem(z);
                zz.getContents().addItem(new KernNode(getSup1()));
                zz.depth += getSup1() + z.height + z.depth + clr;
            }
            q.getOutputList().addItem(zz);
        }

        return delta;
    }

    /**
     * Handles a bare character noad followed by a noad of type 16 to 22 whose nucleus has the same
     * getCharCode (font slot). The lig/kern program of the first character is searched for an
     * entry naming the second, which may insert a kern or apply a ligature. Anything else returns
     * without change.
     */
    private void scaleSpacing(GenericList<MathNode> mlist, int k) {

        Noad p = (Noad) mlist.get_Item(k);

        if (p.getSubscript().getKind() != 0 ||
                p.getSuperscript().getKind() != 0 ||
                p.getNucleus().getKind() != 1) {
            return;
        }

        MathChar mc = (MathChar) p.getNucleus();

        Noad q = k < mlist.size() - 1 ?
                (mlist.get_Item(k + 1) instanceof Noad ?
                        (Noad) mlist.get_Item(k + 1) : null) : null;
        if (q == null || q.getType() < 16 || q.getType() > 22 ||
                q.getNucleus().getKind() != 1) {
            return;
        }
        if ((((MathChar) q.getNucleus()).getCharCode() & 0xFF) != (mc.getCharCode() & 0xFF))
            return;

        // The first nucleus is looked up again as a LargeMathChar to load its font info; only a
        // character with a program (tag 1) goes on.
        p.setNucleus(lookupCharacter(new LargeMathChar(
                mc.getCharCode(), mc.getFamily())));
        FontData f = fontContext.getFontTable().fontAt(fontIndex);
        if (currentCharInfo.getTag() != 1) {
            return;
        }
        int finex = (currentCharInfo.getNextChar() & 0xFF);
        currentCharCode = ((MathChar) q.getNucleus()).getFamily();
        CharListEntry cle = f.getMetrics().charListEntryAt(finex);
        if ((cle.getSkip() & 0xFF) > 128) {
            finex = 256 * (cle.getTag() & 0xFF) + (cle.getRemainder() & 0xFF);
            cle = f.getMetrics().charListEntryAt(
                    finex);
        }
        while (true) {

            // An entry matches when its next character equals the second noad's getFamily and its
            // skip is at most 128. An entry with tag 128 or more is a kern, inserted between the
            // two noads.
            if ((cle.getNextChar() & 0xFF) == (currentCharCode & 0xFF)
                    && (cle.getSkip() & 0xFF) <= 128) {
                if ((cle.getTag() & 0xFF) >= 128) {
                    mlist.insertItem(k + 1, new KernNode(f.getMetrics().extendedSize(cle)));
                    return;
                }
                fontContext.getWriter().countHit();
                // Tags 1 and 5 replace the first character, and tags 2 and 6 replace the second.
                // Tags 3, 7 and 11 insert a new noad between them (11 as a LargeMathChar). Any
                // other tag removes the second noad and gives its scripts to the first.
                switch (cle.getTag()) {
                    case 1:
                    case 5:
                        ((MathChar) p.getNucleus()).setCharCode(cle.getRemainder());
                        break;
                    case 2:
                    case 6:
                        ((MathChar) q.getNucleus()).setCharCode(cle.getRemainder());
                        break;
                    case 3:
                    case 7:
                    case 11: {
                        Noad r = new Noad();
                        if ((cle.getTag() & 0xFF) < 11) {
                            r.setNucleus(new MathChar(((MathChar) p.getNucleus()).getCharCode(), cle.getRemainder()));
                        } else {
                            r.setNucleus(new LargeMathChar(((MathChar) p.getNucleus()).getCharCode(), cle.getRemainder()));
                        }
                        mlist.insertItem(k + 1, r);
                        break;
                    }
                    default:
                        mlist.removeAt(k + 1);
                        ((MathChar) p.getNucleus()).setCharCode(cle.getRemainder());
                        p.setSubscript(q.getSubscript());
                        p.setSuperscript(q.getSuperscript());
                        q.dispose();
                        break;
                }
                // For tags up to 3 the first nucleus is rebuilt as a plain MathChar, and the
                // method recurses, so the result may combine again with its new neighbour.
                if ((cle.getTag() & 0xFF) > 3) return;
                MathChar pc = (MathChar) p.getNucleus();
                p.setNucleus(new MathChar(pc.getCharCode(), pc.getFamily()));
                scaleSpacing(mlist, k);
                return;
            }

            if ((cle.getSkip() & 0xFF) >= 128) {
                return;
            }
            finex = finex + (cle.getSkip() & 0xFF) + 1;
            cle = f.getMetrics().charListEntryAt(finex);
        }
    }

    /**
     * Attaches scripts to the noad's output list. If the list starts with a character, both shift
     * bases start at 0. Otherwise the packed height minus supDrop and depth plus subDrop start
     * them, read from family 16 or 32. Script boxes are widened by integer parameter 8.
     */
    private void appendSupSub(Noad p, int delta) {
        GenericList<MathNode> tlist = p.getOutputList();
        CharBox g0 = null;
        int scriptStyle = 0;
        boolean isCharFont = tlist.size() > 0 && tlist.get_Item(0) instanceof FontCharNode;

        if (!isCharFont) {
            g0 = hlistBuilder.createBox(tlist, 0, ListMode.Additional);
            scriptStyle = style < 4 ? 16 : 32;
        }
        int clr = isCharFont ? 0 : g0.height - supDropOf((byte) scriptStyle);
        int t = isCharFont ? 0 : g0.depth + subDropOf((byte) scriptStyle);

        HBox y;
        if (p.getSuperscript().getKind() == 0) {
            y = translateNode(p.getSubscript(), subscriptStyle(style));
            y.width += fontContext.getIntParam8();

            // A subscript alone is lowered by at least sub1, and by at least its height minus four
            // fifths of the x-height.
            if (t < sub1Of(styleOffset))
                t = sub1Of(styleOffset);

            int t1 = y.height - Math.abs(xHeightOf(styleOffset) * 4) / 5;
            if (t < t1) {
                t = t1;
            }

            y.shiftAmount = t;
        } else {
            y = translateNode(p.getSuperscript(), superscriptStyle(style));
            y.width += fontContext.getIntParam8();

            // The superscript is raised by at least the parameter for the style (sup3 for display
            // styles, sup1 below 2, sup2 otherwise), and by at least its depth plus a quarter of
            // the x-height.
            int p1 = MathArith.isDisplay(style) ? sup3Of(styleOffset)
                    : style < 2 ? sup1Of(styleOffset) : sup2Of(styleOffset);
            if (clr < p1)
                clr = p1;
            p1 = y.depth + Math.abs(xHeightOf(styleOffset)) / 4;
            if (clr < p1)
                clr = p1;

            if (p.getSubscript().getKind() == 0) {
                y.shiftAmount = -clr;
            } else {
                HBox g = translateNode(p.getSubscript(), subscriptStyle(style));
                g.width += fontContext.getIntParam8();
                if (t < sub2Of(styleOffset))
                    t = sub2Of(styleOffset);
                // With both scripts, the gap between them must reach 4*getNum1. Example: getNum1
                // 1, clr 6, superscript depth 2, subscript height 5 and t 2 give a gap of 1, so t
                // becomes 5. With x-height 10, 8 - 4 = 4 then raises clr to 10 and cuts t to 1,
                // which leaves a gap of 4.
                int p2 = 4 * getNum1() - (clr - y.depth - (g.height - t));
                if (p2 > 0) {
                    t += p2;
                    p2 = Math.abs(xHeightOf(styleOffset) * 4) / 5 - (clr - y.depth);
                    if (p2 > 0) {
                        clr += p2;
                        t -= p2;
                    }
                }

                // The superscript is offset by the italic delta, and the pair is packed with a
                // kern that keeps the gap just computed; the whole stack is then lowered by t.
                y.shiftAmount = delta;

                GenericList<MathNode> list = new GenericList<MathNode>();
                list.addItem(y);
                list.addItem(new KernNode(clr - y.depth - (g.height - t)));
                list.addItem(g);
                y = hlistBuilder.createBox(list, 0, true);
                y.shiftAmount = t;
            }
        }

        tlist.addItem(y);
    }

    /**
     * Builds a delimiter noad from the height and depth gathered in the first pass, in the style
     * in force at layout start. q is the larger distance from the axis; the size is the larger of
     * q/500 times integer parameter 19 and 2q minus integer parameter 74. Example: q = 1000 with
     * 901 and 100 gives max(1802, 1900) = 1900. The return value is the noad type minus 10, which
     * is the type used for spacing.
     */
    private int layoutNoad(Noad noad, byte style, int max_d, int max_h) {
        setSize(style);
        styleOffset = (style < 4) ? 0 : (byte) (16 * ((style - 2) / 2));
        int x = max_d + axisHeightOf(styleOffset);
        int q = max_h + max_d - x;
        if (x > q) q = x;
        int y = q / 500 * fontContext.getIntParam19();
        x = q + q - fontContext.getIntParam74();

        if (y < x) y = x;

        GenericList<MathNode> list = new GenericList<MathNode>();
        list.addItem(translateNucleus(noad.getDelimiter(), styleOffset, y));
        noad.setOutputList(list);

        return noad.getType() - 10;
    }

    @Override
    protected void setSize(byte y) {
        // Sets the family offset with the same formula as updateMuUnit, but leaves muUnit
        // unchanged.
        this.styleOffset = (y < 4) ? 0 : (byte) (16 * ((y - 2) / 2));
    }

    /**
     * Creates a layout that shares this context; newLayoutInstance is the hook a subclass
     * overrides to return its own type.
     */
    MathListLayout createLayout(TexProcessor tProc, HListBuilder hlistBuilder) {
        MathListLayout mll = newLayoutInstance();
        mll.setContext(tProc, hlistBuilder);
        return mll;
    }

    protected MathListLayout newLayoutInstance() {
        return new MathListLayout();
    }

}
