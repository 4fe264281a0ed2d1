/*
 * Holds one cell-style record of a table as tag objects, each pre-built with its group code.
 * readTableRecords fills them from tags taken one at a time from a Layout: an optional leading 171
 * tag, then any tags up to and including one with code 304, each routed by its code to the
 * matching field. It returns the tag after the 304 so the caller can carry on from there.
 * TableEntity.writeCellStyle later reads the tags back through the getters and writes them in its
 * own order, and setters swap whole tag objects.
 */
package com.aspose.python.pdf.internal.imaging.internal.cadtable;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * Reads cell-style records of a {@link TableEntity} and exposes the parsed tag values through
 * accessors so they can be written back out when the table is serialised.
 */
public class TableRecordReader {
    /**
     * Each field starts as a tag carrying its group code, and readTableRecords sends a tag to a
     * field by matching that same code in its switch, so a code changed here must also be changed
     * in the switch.
     */
    private ShortTag headerMarker = new ShortTag(171);
    private ShortTag tableFlagsA = new ShortTag(172);
    private ShortTag tableFlagsB = new ShortTag(173);
    private ShortTag tableFlagsC = new ShortTag(174);
    private ShortTag tableFlagsD = new ShortTag(175);
    private ShortTag tableFlagsE = new ShortTag(176);
    /**
     * Code 91 is held in an IntTag, while the neighbouring codes 90, 92, 93 and 94 go into
     * ShortTag fields.
     */
    private IntTag cellCount = new IntTag(91);
    private ShortTag cellStyleFlags = new ShortTag(178);
    private ShortTag rowHeightScale = new ShortTag(145);
    private StringTag styleHandleA = new StringTag(344);
    private StringTag textValue = new StringTag(1);
    /**
     * nameValue, sharedStyleHandle, bitHeightValue, mergeFlags, ownerHandle and styleNameValue are
     * loaded by readTableRecords and reachable through their getters, but
     * TableEntity.writeCellStyle does not read them.
     */
    private StringTag nameValue = new StringTag(2);
    private StringTag sharedStyleHandle = new StringTag(340);
    private StringTag bitHeightValue = new StringTag(144);
    private ShortTag mergeFlags = new ShortTag(179);
    private StringTag ownerHandle = new StringTag(331);
    private StringTag colorHandle = new StringTag(300);
    private StringTag styleNameValue = new StringTag(7);
    /**
     * Code 140 is the only DoubleProperty in a record; all other fields are ShortTag, StringTag or
     * the single IntTag for 91.
     */
    private DoubleProperty textHeight = new DoubleProperty(140);
    private ShortTag cellLayoutType = new ShortTag(170);
    private ShortTag cellFlagA = new ShortTag(64);
    private ShortTag cellFlagB = new ShortTag(63);
    private ShortTag cellFlagC = new ShortTag(69);
    private ShortTag cellFlagD = new ShortTag(65);
    private ShortTag cellFlagE = new ShortTag(66);
    private ShortTag cellFlagF = new ShortTag(68);
    private ShortTag cellFlagG = new ShortTag(279);
    private ShortTag cellFlagH = new ShortTag(275);
    private ShortTag cellFlagI = new ShortTag(276);
    private ShortTag cellFlagJ = new ShortTag(278);
    private ShortTag cellFlagK = new ShortTag(283);
    private ShortTag cellFlagL = new ShortTag(289);
    private ShortTag cellFlagM = new ShortTag(285);
    private ShortTag cellFlagN = new ShortTag(286);
    private ShortTag cellFlagO = new ShortTag(288);
    private ShortTag cellFlagP = new ShortTag(92);
    private StringTag handleB = new StringTag(301);
    private ShortTag cellFlagQ = new ShortTag(93);
    private ShortTag cellFlagR = new ShortTag(90);
    private ShortTag cellFlagS = new ShortTag(94);
    private StringTag handleC = new StringTag(302);
    /**
     * Code 304 has no case in the switch; it ends the read loop and is loaded after it, so once
     * readTableRecords returns, handleD holds the tag that closed the record.
     */
    private StringTag handleD = new StringTag(304);

    /**
     * Returns the tag read for group code 64.
     *
     * @return the {@link #cellFlagA} tag.
     */
    public final ShortTag getCellFlagA() {
        return cellFlagA;
    }

    /**
     * readTableRecords loads into whatever object the field holds when it runs, so a tag set
     * before the read receives the value and one set afterwards replaces the loaded object. A null
     * set here makes the read throw NullPointerException once code 64 arrives; the same holds for
     * every setter in this class.
     */
    public final void setCellFlagA(ShortTag value) {
        cellFlagA = value;
    }

    /**
     * Returns the tag read for group code 63.
     *
     * @return the {@link #cellFlagB} tag.
     */
    public final ShortTag getCellFlagB() {
        return cellFlagB;
    }

    public final void setCellFlagB(ShortTag value) {
        cellFlagB = value;
    }

    /**
     * Holds code 69. The letters of the cellFlag fields do not follow code order (A 64, B 63, C
     * 69, D 65, E 66, F 68), so match a field to a code by its initialiser, not its name.
     */
    public final ShortTag getCellFlagC() {
        return cellFlagC;
    }

    public final void setCellFlagC(ShortTag value) {
        cellFlagC = value;
    }

    public final ShortTag getCellFlagD() {
        return cellFlagD;
    }

    public final void setCellFlagD(ShortTag value) {
        cellFlagD = value;
    }

    public final ShortTag getCellFlagE() {
        return cellFlagE;
    }

    public final void setCellFlagE(ShortTag value) {
        cellFlagE = value;
    }

    public final ShortTag getCellFlagF() {
        return cellFlagF;
    }

    public final void setCellFlagF(ShortTag value) {
        cellFlagF = value;
    }

    /**
     * Code 279; H to J are 275, 276 and 278, and K to O are 283, 289, 285, 286 and 288.
     */
    public final ShortTag getCellFlagG() {
        return cellFlagG;
    }

    public final void setCellFlagG(ShortTag value) {
        cellFlagG = value;
    }

    public final ShortTag getCellFlagH() {
        return cellFlagH;
    }

    public final void setCellFlagH(ShortTag value) {
        cellFlagH = value;
    }

    public final ShortTag getCellFlagI() {
        return cellFlagI;
    }

    public final void setCellFlagI(ShortTag value) {
        cellFlagI = value;
    }

    public final ShortTag getCellFlagJ() {
        return cellFlagJ;
    }

    public final void setCellFlagJ(ShortTag value) {
        cellFlagJ = value;
    }

    public final ShortTag getCellFlagK() {
        return cellFlagK;
    }

    public final void setCellFlagK(ShortTag value) {
        cellFlagK = value;
    }

    public final ShortTag getCellFlagL() {
        return cellFlagL;
    }

    public final void setCellFlagL(ShortTag value) {
        cellFlagL = value;
    }

    public final ShortTag getCellFlagM() {
        return cellFlagM;
    }

    public final void setCellFlagM(ShortTag value) {
        cellFlagM = value;
    }

    public final ShortTag getCellFlagN() {
        return cellFlagN;
    }

    public final void setCellFlagN(ShortTag value) {
        cellFlagN = value;
    }

    public final ShortTag getCellFlagO() {
        return cellFlagO;
    }

    public final void setCellFlagO(ShortTag value) {
        cellFlagO = value;
    }

    /**
     * Code 7; loaded by readTableRecords but not written by TableEntity.writeCellStyle.
     */
    public final StringTag getStyleNameValue() {
        return styleNameValue;
    }

    public final void setStyleNameValue(StringTag value) {
        styleNameValue = value;
    }

    public final StringTag getOwnerHandle() {
        return ownerHandle;
    }

    public final void setOwnerHandle(StringTag value) {
        ownerHandle = value;
    }

    public final ShortTag getMergeFlags() {
        return mergeFlags;
    }

    public final void setMergeFlags(ShortTag value) {
        mergeFlags = value;
    }

    public final StringTag getSharedStyleHandle() {
        return sharedStyleHandle;
    }

    public final void setSharedStyleHandle(StringTag value) {
        sharedStyleHandle = value;
    }

    public final StringTag getBitHeightValue() {
        return bitHeightValue;
    }

    public final void setBitHeightValue(StringTag value) {
        bitHeightValue = value;
    }

    public final ShortTag getCellLayoutType() {
        return cellLayoutType;
    }

    public final void setCellLayoutType(ShortTag value) {
        cellLayoutType = value;
    }

    /**
     * Returns the tag read for group code 171.
     *
     * @return the {@link #headerMarker} tag.
     */
    public final ShortTag getHeaderMarker() {
        return headerMarker;
    }

    /**
     * headerMarker is loaded only when code 171 is the first tag handed to readTableRecords; a 171
     * met later in the loop falls to the default case and is dropped.
     */
    public final void setHeaderMarker(ShortTag value) {
        headerMarker = value;
    }

    public final ShortTag getTableFlagsA() {
        return tableFlagsA;
    }

    public final void setTableFlagsA(ShortTag value) {
        tableFlagsA = value;
    }

    public final ShortTag getTableFlagsB() {
        return tableFlagsB;
    }

    public final void setTableFlagsB(ShortTag value) {
        tableFlagsB = value;
    }

    public final ShortTag getTableFlagsC() {
        return tableFlagsC;
    }

    public final void setTableFlagsC(ShortTag value) {
        tableFlagsC = value;
    }

    public final ShortTag getTableFlagsD() {
        return tableFlagsD;
    }

    public final void setTableFlagsD(ShortTag value) {
        tableFlagsD = value;
    }

    public final ShortTag getTableFlagsE() {
        return tableFlagsE;
    }

    public final void setTableFlagsE(ShortTag value) {
        tableFlagsE = value;
    }

    public final IntTag getCellCount() {
        return cellCount;
    }

    public final void setCellCount(IntTag value) {
        cellCount = value;
    }

    public final ShortTag getCellStyleFlags() {
        return cellStyleFlags;
    }

    public final void setCellStyleFlags(ShortTag value) {
        cellStyleFlags = value;
    }

    public final ShortTag getRowHeightScale() {
        return rowHeightScale;
    }

    public final void setRowHeightScale(ShortTag value) {
        rowHeightScale = value;
    }

    public final StringTag getStyleHandleA() {
        return styleHandleA;
    }

    public final void setStyleHandleA(StringTag value) {
        styleHandleA = value;
    }

    public final DoubleProperty getTextHeight() {
        return textHeight;
    }

    public final void setTextHeight(DoubleProperty value) {
        textHeight = value;
    }

    /**
     * Code 92; cellFlagQ is 93, cellFlagR 90 and cellFlagS 94.
     */
    public final ShortTag getCellFlagP() {
        return cellFlagP;
    }

    public final void setCellFlagP(ShortTag value) {
        cellFlagP = value;
    }

    /**
     * Code 301; the other handle-like string tags are colorHandle 300, handleC 302 and handleD
     * 304.
     */
    public final StringTag getHandleB() {
        return handleB;
    }

    public final void setHandleB(StringTag value) {
        handleB = value;
    }

    public final ShortTag getCellFlagQ() {
        return cellFlagQ;
    }

    public final void setCellFlagQ(ShortTag value) {
        cellFlagQ = value;
    }

    public final ShortTag getCellFlagR() {
        return cellFlagR;
    }

    public final void setCellFlagR(ShortTag value) {
        cellFlagR = value;
    }

    public final StringTag getTextValue() {
        return textValue;
    }

    public final void setTextValue(StringTag value) {
        textValue = value;
    }

    public final StringTag getNameValue() {
        return nameValue;
    }

    public final void setNameValue(StringTag value) {
        nameValue = value;
    }

    public final ShortTag getCellFlagS() {
        return cellFlagS;
    }

    public final void setCellFlagS(ShortTag value) {
        cellFlagS = value;
    }

    public final StringTag getColorHandle() {
        return colorHandle;
    }

    public final void setColorHandle(StringTag value) {
        colorHandle = value;
    }

    public final StringTag getHandleC() {
        return handleC;
    }

    public final void setHandleC(StringTag value) {
        handleC = value;
    }

    public final StringTag getHandleD() {
        return handleD;
    }

    public final void setHandleD(StringTag value) {
        handleD = value;
    }

    /**
     * Reads the table records from {@code tag} and the following entries of {@code layout} up to
     * and including the tag with group code 304, then returns the next unprocessed tag.
     */
    public final DwgEntity readTableRecords(DwgEntity tag, Layout layout) {
        // The 171 check runs once, before the loop: a record that starts with 171 stores it and
        // advances, and one that does not goes straight into the loop with its first tag.
        if (tag.getTypeCode() == 171) {
            this.headerMarker.loadFrom(tag);
            tag = layout.getHeader();
        }

        // The loop's only exit is a tag with code 304, so the tags from layout must include one;
        // each pass handles the current tag and then fetches the next. Trace: tags 171, 172, 1,
        // 304, X load headerMarker, tableFlagsA and textValue, then handleD, and X is returned. If
        // the first tag is 304, the body never runs and only handleD is loaded.
        while (tag.getTypeCode() != 304) {
            // Dispatch by group code; a repeated code is loaded again into the same field, and
            // there is no case for 171 or 304 because those are handled outside the switch.
            switch (tag.getTypeCode()) {
                case 1:
                    textValue.loadFrom(tag);
                    break;
                case 2:
                    nameValue.loadFrom(tag);
                    break;
                case 7:
                    styleNameValue.loadFrom(tag);
                    break;
                case 63:
                    cellFlagB.loadFrom(tag);
                    break;
                case 64:
                    cellFlagA.loadFrom(tag);
                    break;
                case 65:
                    cellFlagD.loadFrom(tag);
                    break;
                case 66:
                    cellFlagE.loadFrom(tag);
                    break;
                case 68:
                    cellFlagF.loadFrom(tag);
                    break;
                case 69:
                    cellFlagC.loadFrom(tag);
                    break;
                case 90:
                    cellFlagR.loadFrom(tag);
                    break;
                case 91:
                    cellCount.loadFrom(tag);
                    break;
                case 92:
                    cellFlagP.loadFrom(tag);
                    break;
                case 93:
                    cellFlagQ.loadFrom(tag);
                    break;
                case 94:
                    cellFlagS.loadFrom(tag);
                    break;
                case 140:
                    textHeight.loadFrom(tag);
                    break;
                case 144:
                    bitHeightValue.loadFrom(tag);
                    break;
                case 145:
                    rowHeightScale.loadFrom(tag);
                    break;
                case 170:
                    cellLayoutType.loadFrom(tag);
                    break;
                case 172:
                    tableFlagsA.loadFrom(tag);
                    break;
                case 173:
                    tableFlagsB.loadFrom(tag);
                    break;
                case 174:
                    tableFlagsC.loadFrom(tag);
                    break;
                case 175:
                    tableFlagsD.loadFrom(tag);
                    break;
                case 176:
                    tableFlagsE.loadFrom(tag);
                    break;
                case 178:
                    cellStyleFlags.loadFrom(tag);
                    break;
                case 179:
                    mergeFlags.loadFrom(tag);
                    break;
                case 275:
                    cellFlagH.loadFrom(tag);
                    break;
                case 276:
                    cellFlagI.loadFrom(tag);
                    break;
                case 278:
                    cellFlagJ.loadFrom(tag);
                    break;
                case 279:
                    cellFlagG.loadFrom(tag);
                    break;
                case 283:
                    cellFlagK.loadFrom(tag);
                    break;
                case 285:
                    cellFlagM.loadFrom(tag);
                    break;
                case 286:
                    cellFlagN.loadFrom(tag);
                    break;
                case 288:
                    cellFlagO.loadFrom(tag);
                    break;
                case 289:
                    cellFlagL.loadFrom(tag);
                    break;
                case 300:
                    colorHandle.loadFrom(tag);
                    break;
                case 301:
                    handleB.loadFrom(tag);
                    break;
                case 302:
                    handleC.loadFrom(tag);
                    break;
                case 331:
                    ownerHandle.loadFrom(tag);
                    break;
                case 340:
                    sharedStyleHandle.loadFrom(tag);
                    break;
                case 344:
                    styleHandleA.loadFrom(tag);
                    break;
                // Codes not listed here, including a 171 that is not the first tag, are skipped
                // without error and the loop moves on.
                default:
                    break;
            }
            // Advances for every tag, matched or not, so no tag is processed twice.
            tag = layout.getHeader();
        }
        // The tag that ended the loop is the 304, stored before moving past it.
        handleD.loadFrom(tag);
        // Returns the tag after the 304, not the 304 itself, so the caller resumes with the first
        // tag beyond this record.
        return layout.getHeader();
    }
}
