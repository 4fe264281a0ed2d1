/*
 * Translates each PredefinedAction value into a viewer command name through one switch in
 * getCommandName that assigns a literal and breaks. No state is kept and there is no reverse
 * lookup. A value without a case throws, so a case must be added here whenever the enum gains a
 * value.
 */
package com.aspose.python.pdf;

/**
* Contains utility methods working with <see cref="T:Aspose.Pdf.PredefinedAction"/> predefined actions.
*/
class PredefinedActionNames
{
    /**
    * Gets the name of a command to be executed.
    * 
    * @param action A <see cref="T:Aspose.Pdf.PredefinedAction"/> value.
    * 
    * @return The name of a command to be executed.
    */
    public static String getCommandName(PredefinedAction action)
    {
        // Every case either assigns a non-null literal or throws, so this initial null is never
        // what a call returns.
        String result = null;
        // Switching on a null action throws NullPointerException before any case is tested, so
        // callers must pass a value.
        switch (action)
        {
            // The command string often differs from the constant name, e.g.
            // Bookmarks_ExpanCurrentBookmark yields FindCurrentBookmark, so the mapping cannot be
            // derived from the enum names and has to be spelled out case by case.
            case Bookmarks_ExpanCurrentBookmark:
                result = "FindCurrentBookmark";
                break;
            case Bookmarks_HightlightCurrentBookmark:
                result = "BookmarkShowLocation";
                break;
            case Document_AttachFile:
                result = "AddFileAttachment";
                break;
            case Document_CropPages:
                result = "CropPages";
                break;
            case Document_DeletePages:
                result = "DeletePages";
                break;
            case Document_ExtractPages:
                result = "ExtractPages";
                break;
            case Document_InsertPages:
                result = "InsertPages";
                break;
            case Document_ReplacePages:
                result = "ReplacePages";
                break;
            case Document_RotatePages:
                result = "RotatePages";
                break;
            // Some command names hold a colon-separated prefix, as here and for File_AttachToEmail
            // and File_CreatePDF_FromWebPage; the whole literal is returned unchanged, prefix
            // included.
            case Edit_CheckSpelling_InComFieldEdit:
                result = "Spelling:Check#20Spelling";
                break;
            case Edit_Find:
                result = "Find";
                break;
            case Edit_Preferences:
                result = "GeneralPrefs";
                break;
            case Edit_Search:
                result = "FindSearch";
                break;
            case File_AttachToEmail:
                result = "AcroSendMail:SendMail";
                break;
            case File_Close:
                result = "Close";
                break;
            case File_CreatePDF_FromScanner:
                result = "Scan";
                break;
            case File_CreatePDF_FromWebPage:
                result = "Web2PDF:OpnURL";
                break;
            case File_Exit:
                result = "Quit";
                break;
            case File_Organizer_OpenOrganizer:
                result = "OpenOrganizer";
                break;
            // File_Print, PageImages_PrintPages and Print all return the same "Print" string, so
            // the command name alone cannot tell which of the three actions was requested.
            case File_Print:
                result = "Print";
                break;
            case File_Properties:
                result = "GeneralInfo";
                break;
            case File_SaveAs:
                result = "SaveAs";
                break;
            case FirstPage:
                result = "FirstPage";
                break;
            case LastPage:
                result = "LastPage";
                break;
            case Miscellaneous_ZoomIn:
                result = "ZoomViewIn";
                break;
            case Miscellaneous_ZoomOut:
                result = "ZoomViewOut";
                break;
            case NextPage:
                result = "NextPage";
                break;
            case PageImages_PrintPages:
                result = "Print";
                break;
            case PrevPage:
                result = "PrevPage";
                break;
            // PrintDialog gets its own command, distinct from the shared "Print" string.
            case PrintDialog:
                result = "PrintDialog";
                break;
            case Print:
                result = "Print";
                break;
            case View_GoTo_NextView:
                result = "GoForward";
                break;
            case View_GoTo_Page:
                result = "GoToPage";
                break;
            case View_GoTo_PreDocument:
                result = "GoBackDoc";
                break;
            case View_GoTo_PreView:
                result = "GoBack";
                break;
            case View_NavigationPanels_Articles:
                result = "ShowHideArticles";
                break;
            case View_NavigationPanels_Attachments:
                result = "ShowHideFileAttachment";
                break;
            // The enum constant is spelled View_NavigationPanels_Boomarks and must be matched by
            // that exact name.
            case View_NavigationPanels_Boomarks:
                result = "ShowHideBookmarks";
                break;
            case View_NavigationPanels_Comments:
                result = "ShowHideAnnotManager";
                break;
            case View_NavigationPanels_Fields:
                result = "ShowHideFields";
                break;
            case View_NavigationPanels_Layers:
                result = "ShowHideOptCont";
                break;
            case View_NavigationPanels_ModelTree:
                result = "ShowHideModelTree";
                break;
            case View_NavigationPanels_Pages:
                result = "ShowHideThumbnails";
                break;
            case View_NavigationPanels_Signatures:
                result = "ShowHideSignatures";
                break;
            // The continuous layouts take the column names: View_PageDisplay_SinglePageContinuous
            // gives OneColumn and View_PageDisplay_TwoUpContinuous gives TwoColumns, while the
            // non-continuous ones give SinglePage and TwoPages.
            case View_PageDisplay_SinglePage:
                result = "SinglePage";
                break;
            case View_PageDisplay_SinglePageContinuous:
                result = "OneColumn";
                break;
            case View_PageDisplay_TwoUp:
                result = "TwoPages";
                break;
            case View_PageDisplay_TwoUpContinuous:
                result = "TwoColumns";
                break;
            // Most toolbar actions share the ShowHideToolbar prefix, but the suffix does not
            // always echo the constant, e.g. SelectZoom gives ShowHideToolbarBasicTools and
            // ObjectData gives ShowHideToolbarData.
            case View_Toolbars_AdvanceEditing:
                result = "ShowHideToolbarEditing";
                break;
            case View_Toolbars_CommentMarkup:
                result = "ShowHideToolbarCommenting";
                break;
            case View_Toolbars_Edit:
                result = "ShowHideToolbarEdit";
                break;
            case View_Toolbars_File:
                result = "ShowHideToolbarFile";
                break;
            case View_Toolbars_Find:
                result = "ShowHideToolbarFind";
                break;
            case View_Toolbars_Forms:
                result = "ShowHideToolbarForms";
                break;
            case View_Toolbars_Measuring:
                result = "ShowHideToolbarMeasuring";
                break;
            case View_Toolbars_ObjectData:
                result = "ShowHideToolbarData";
                break;
            case View_Toolbars_PageDisplay:
                result = "ShowHideToolbarPageDisplay";
                break;
            case View_Toolbars_PageNavigation:
                result = "ShowHideToolbarNavigation";
                break;
            case View_Toolbars_PrintProduction:
                result = "ShowHideToolbarPrintProduction";
                break;
            case View_Toolbars_PropertiesBar:
                // The properties bar is the one toolbar entry without the ShowHideToolbar prefix.
                result = "PropertyToolbar";
                break;
            case View_Toolbars_Redaction:
                result = "ShowHideToolbarRedaction";
                break;
            case View_Toolbars_SelectZoom:
                result = "ShowHideToolbarBasicTools";
                break;
            case View_Toolbars_Tasks:
                result = "ShowHideToolbarTasks";
                break;
            case View_Toolbars_Typewriter:
                result = "ShowHideToolbarTypewriter";
                break;
            // Each zoom action maps to the constant's last word, e.g. View_Zoom_FitWidth gives
            // FitWidth.
            case View_Zoom_ActualSize:
                result = "ActualSize";
                break;
            case View_Zoom_FitHeight:
                result = "FitHeight";
                break;
            case View_Zoom_FitPage:
                result = "FitPage";
                break;
            case View_Zoom_FitVisible:
                result = "FitVisible";
                break;
            case View_Zoom_FitWidth:
                result = "FitWidth";
                break;
            case View_Zoom_ZoomTo:
                result = "ZoomTo";
                break;
            case Window_FullScreenMode:
                result = "FullScreen";
                break;
            default:
                // Reached only for an enum value lacking a case above; it throws
                // UnsupportedOperationException rather than returning null.
                throw new UnsupportedOperationException("Unknown element.");
        }

        // Only reached after a case assigned a literal, because the default branch throws.
        return result;
    }
}
