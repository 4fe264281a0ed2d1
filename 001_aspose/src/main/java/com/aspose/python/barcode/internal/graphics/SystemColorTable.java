/*
 * Maps named system colors to fixed slots of the table returned by ColorMath.getColorTable(). Each
 * getter fetches the table again and indexes it. The table must therefore hold at least 175
 * entries, or the getters for the higher slots throw ArrayIndexOutOfBoundsException. The
 * get...Color methods use slots 1 to 26 and 168 to 174, and the CSS-style methods at the end reuse
 * slots from the low block.
 */
package com.aspose.python.barcode.internal.graphics;

public final class SystemColorTable
{
    private SystemColorTable() 
    { 
    }

    /**
     * Nothing is cached here, and the reference comes straight from ColorMath on every call.
     */
    static Color2[] getSystemColorTable()
    {
        return ColorMath.getColorTable();
    }

    public static Color2 getCaptionColor()
    {
        // Slot 0 is read by no getter in this class, and the named getters start at index 1.
        return getSystemColorTable()[1];
    }

    public static Color2 getDefaultColor()
    {
        return getSystemColorTable()[2];
    }

    public static Color2 getDialogColor()
    {
        return getSystemColorTable()[3];
    }

    public static Color2 getIconTitleColor()
    {
        return getSystemColorTable()[4];
    }

    public static Color2 getMenuColor()
    {
        return getSystemColorTable()[5];
    }

    public static Color2 getMessageBoxColor()
    {
        return getSystemColorTable()[6];
    }

    public static Color2 getSmallCaptionColor()
    {
        return getSystemColorTable()[7];
    }

    public static Color2 getStatusColor()
    {
        return getSystemColorTable()[8];
    }

    public static Color2 getActiveBorderColor()
    {
        return getSystemColorTable()[9];
    }

    public static Color2 getInactiveBorderColor()
    {
        return getSystemColorTable()[10];
    }

    public static Color2 getAppWorkspaceColor()
    {
        return getSystemColorTable()[11];
    }

    public static Color2 getInfoTextColor()
    {
        return getSystemColorTable()[12];
    }

    public static Color2 getInactiveCaptionColor()
    {
        return getSystemColorTable()[13];
    }

    public static Color2 getActiveCaptionColor()
    {
        return getSystemColorTable()[14];
    }

    public static Color2 getButtonFaceColor()
    {
        return getSystemColorTable()[15];
    }

    public static Color2 getButtonHighlightColor()
    {
        return getSystemColorTable()[16];
    }

    public static Color2 getButtonShadowColor()
    {
        return getSystemColorTable()[17];
    }

    public static Color2 getInactiveCaptionTextColor()
    {
        return getSystemColorTable()[18];
    }

    public static Color2 getControlColor()
    {
        return getSystemColorTable()[19];
    }

    public static Color2 getMenuTextColor()
    {
        return getSystemColorTable()[20];
    }

    public static Color2 getControlDarkColor()
    {
        return getSystemColorTable()[21];
    }

    public static Color2 getWindowFrameColor()
    {
        return getSystemColorTable()[22];
    }

    public static Color2 getControlLightColor()
    {
        return getSystemColorTable()[23];
    }

    public static Color2 getControlTextColor()
    {
        return getSystemColorTable()[24];
    }

    public static Color2 getWindowTextColor()
    {
        return getSystemColorTable()[25];
    }

    public static Color2 getDesktopColor()
    {
        return getSystemColorTable()[26];
    }

    public static Color2 getGrayTextColor()
    {
        // Slots 27 to 167 are skipped, and the last seven named getters read slots 168 to 174.
        return getSystemColorTable()[168];
    }

    public static Color2 getHighlightColor()
    {
        return getSystemColorTable()[169];
    }

    public static Color2 getHighlightTextColor()
    {
        return getSystemColorTable()[170];
    }

    public static Color2 getHotTrackColor()
    {
        return getSystemColorTable()[171];
    }

    public static Color2 getInfoColor()
    {
        return getSystemColorTable()[172];
    }

    public static Color2 getScrollBarColor()
    {
        return getSystemColorTable()[173];
    }

    public static Color2 getWindowColor()
    {
        return getSystemColorTable()[174];
    }

    /**
     * The CSS system color names, by their index in the color table.
     */
    public static Color2 buttonFace()
    {
        // Slot 5 is also the one getMenuColor() returns, so both give the same Color2 entry.
        return getSystemColorTable()[5];
    }

    public static Color2 buttonHighlight()
    {
        // Slot 9, shared with getActiveBorderColor().
        return getSystemColorTable()[9];
    }

    public static Color2 buttonShadow()
    {
        // Slot 6, shared with getMessageBoxColor().
        return getSystemColorTable()[6];
    }

    public static Color2 captionText()
    {
        // Slot 3, shared with getDialogColor().
        return getSystemColorTable()[3];
    }

    public static Color2 threedDarkShadow()
    {
        // Slot 7, shared with getSmallCaptionColor().
        return getSystemColorTable()[7];
    }

    public static Color2 threedHighlight()
    {
        // Slot 8, shared with getStatusColor().
        return getSystemColorTable()[8];
    }

    public static Color2 background()
    {
        // Slot 11, shared with getAppWorkspaceColor().
        return getSystemColorTable()[11];
    }

    public static Color2 buttonText()
    {
        // Slot 10, shared with getInactiveBorderColor().
        return getSystemColorTable()[10];
    }

    public static Color2 infoBackground()
    {
        // Slot 19, shared with getControlColor().
        return getSystemColorTable()[19];
    }
}
