/*
 * Lists viewer actions as enum constants, each carrying an integer code; getValue exposes the code
 * and getByValue maps a code back to its constant. The codes run from 0 to 70 without gaps, in
 * declaration order.
 */
package com.aspose.python.pdf;

/**
 * Enum contains list of predefined actions
 */
public enum PredefinedAction {
    /**
     * Goto first page
     */
    FirstPage(0),
    /**
     * Goto last page
     */
    LastPage(1),
    /**
     * Go to next page
     */
    NextPage(2),
    /**
     * Go to previous page
     */
    PrevPage(3),

    PrintDialog(4),
    Print(5),
    /**
     * Expan current bookmark.
     */
    Bookmarks_ExpanCurrentBookmark(6),

    Bookmarks_HightlightCurrentBookmark(7),

    /**
     * Display all files attached to the document.
     */
    Document_AttachFile(8),

    Document_CropPages(9),

    Document_DeletePages(10),

    Document_ExtractPages(11),

    Document_InsertPages(12),

    Document_ReplacePages(13),

    Document_RotatePages(14),

    Edit_CheckSpelling_InComFieldEdit(15),

    Edit_Find(16),

    Edit_Preferences(17),

    Edit_Search(18),

    File_AttachToEmail(19),

    File_Close(20),

    File_CreatePDF_FromScanner(21),

    File_CreatePDF_FromWebPage(22),

    File_Exit(23),

    File_Organizer_OpenOrganizer(24),

    File_Print(25),

    File_Properties(26),

    File_SaveAs(27),
    /**
     * Zoom In
     */
    Miscellaneous_ZoomIn(28),
    /**
     * Zoom Out
     */
    Miscellaneous_ZoomOut(29),

    PageImages_PrintPages(30),
    /**
     * Next view
     */
    View_GoTo_NextView(31),
    /**
     * Go to specific page
     */
    View_GoTo_Page(32),
    View_GoTo_PreDocument(33),
    /**
     * Goto previous view
     */
    View_GoTo_PreView(34),
    View_NavigationPanels_Articles(35),

    View_NavigationPanels_Attachments(36),

    View_NavigationPanels_Boomarks(37),

    View_NavigationPanels_Comments(38),

    View_NavigationPanels_Fields(39),

    View_NavigationPanels_Layers(40),

    View_NavigationPanels_ModelTree(41),

    View_NavigationPanels_Pages(42),

    View_NavigationPanels_Signatures(43),

    View_PageDisplay_SinglePage(44),

    View_PageDisplay_SinglePageContinuous(45),

    View_PageDisplay_TwoUp(46),

    View_PageDisplay_TwoUpContinuous(47),

    View_Toolbars_AdvanceEditing(48),

    View_Toolbars_CommentMarkup(49),

    View_Toolbars_Edit(50),

    View_Toolbars_File(51),

    View_Toolbars_Find(52),

    View_Toolbars_Forms(53),

    View_Toolbars_Measuring(54),

    View_Toolbars_ObjectData(55),

    View_Toolbars_PageDisplay(56),

    View_Toolbars_PageNavigation(57),

    View_Toolbars_PrintProduction(58),

    View_Toolbars_PropertiesBar(59),

    View_Toolbars_Redaction(60),

    View_Toolbars_SelectZoom(61),

    View_Toolbars_Tasks(62),

    View_Toolbars_Typewriter(63),
    /**
     * Actual size
     */
    View_Zoom_ActualSize(64),
    /**
     * Fit height
     */
    View_Zoom_FitHeight(65),
    /**
     * Fit entire page
     */
    View_Zoom_FitPage(66),

    View_Zoom_FitVisible(67),
    /**
     * Fit width
     */
    View_Zoom_FitWidth(68),
    View_Zoom_ZoomTo(69),
    /**
     * Full screen
     */
    Window_FullScreenMode(70);

    /**
     * Fixed at construction; it matches the constant's position in declaration order, but lookups
     * go through this field instead of ordinal(), so reordering the constants would not change
     * their codes.
     */
    private final int value;

    PredefinedAction(int newValue) {
        this.value = newValue;
    }

    /**
     * Returns the code passed to the constructor, for example 66 for View_Zoom_FitPage.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals v, so a
     * lookup takes up to 71 comparisons; for example getByValue(2) returns NextPage.
     */
    public static PredefinedAction getByValue(int v) {
        for (PredefinedAction a : PredefinedAction.values()) {
            if (a.getValue() == v) {
                return a;
            }
        }
        // Reached for any code outside 0 to 70, such as -1 or 71; no default constant is returned.
        throw new java.lang.IllegalArgumentException("No PredefinedAction with value " + v);
    }
}
