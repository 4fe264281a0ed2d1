package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ExplicitDestination;
import com.aspose.python.pdf.FitBExplicitDestination;
import com.aspose.python.pdf.FitBHExplicitDestination;
import com.aspose.python.pdf.FitBVExplicitDestination;
import com.aspose.python.pdf.FitExplicitDestination;
import com.aspose.python.pdf.FitHExplicitDestination;
import com.aspose.python.pdf.FitRExplicitDestination;
import com.aspose.python.pdf.FitVExplicitDestination;
import com.aspose.python.pdf.GoToAction;
import com.aspose.python.pdf.GoToRemoteAction;
import com.aspose.python.pdf.IAppointment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.LaunchAction;
import com.aspose.python.pdf.NamedAction;
import com.aspose.python.pdf.NamedDestination;
import com.aspose.python.pdf.OutlineItemCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.XYZExplicitDestination;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.apsconvert.DestinationReader;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.Color;
import java.util.Iterator;

/** Bookmark of the document outline.
 */
public final class Bookmark {
    private String action;
    private boolean boldFlag;
    private Bookmarks childItems;
    private boolean italicFlag;
    private String destination;
    private int level;
    private String pageDisplay;
    private int pageNumber;
    private String remoteFile;
    private String title;
    /**
     * Defaults to black, since Color(0) is RGB 0,0,0.
     */
    private Color titleColor = new Color(0);
    private int pageDisplay_Left;
    private int pageDisplay_Bottom;
    private int pageDisplay_Right;
    private int pageDisplay_Top;
    private int pageDisplay_Zoom;
    private boolean open;

    /**
     * The switch cases below depend on this order: indexes 0-3 are actions and 4-11 are page
     * displays. Reordering or inserting names changes which branch runs.
     */
    private static final NameTable actionNames = new NameTable("GoToR", "GoTo", "Launch", "Named", "XYZ", "Fit", "FitH", "FitV", "FitR", "FitB", "FitBH", "FitBV");

    /**
     * Flattens an outline item into a bookmark: action name, style, children, target page, display
     * mode and coordinates.
     */
    static Bookmark fromOutlineItem(OutlineItemCollection collection) {
        Bookmark bookmark = new Bookmark();
        if (collection.getAction() instanceof GoToRemoteAction) {
            bookmark.setAction("GoToR");
        } else if (collection.getAction() instanceof GoToAction) {
            bookmark.setAction("GoTo");
        } else if (collection.getAction() instanceof LaunchAction) {
            bookmark.setAction("Launch");
        } else if (collection.getAction() instanceof NamedAction) {
            bookmark.setAction("Named");
        } else {
            bookmark.setAction("GoTo");
        }

        bookmark.setBoldFlag(collection.getBold());
        bookmark.setItalicFlag(collection.getItalic());
        bookmark.setChildItems(Bookmarks.fromOutlineCollection(collection));
        bookmark.setLevel(collection.getLevel());

        // Target source in priority order: the item's own explicit or named destination, then a
        // GoToAction held as the destination, then the destination of a GoTo action.
        IAppointment appointmentInput = null;
        if (collection.getDestination() instanceof ExplicitDestination || collection.getDestination() instanceof NamedDestination) {
            appointmentInput = collection.getDestination();
        } else if (collection.getDestination() instanceof GoToAction) {
            appointmentInput = ((GoToAction) collection.getDestination()).getDestination();
        } else if (collection.getAction() instanceof GoToAction) {
            appointmentInput = ((GoToAction) collection.getAction()).getDestination();
        }

        if (appointmentInput instanceof ExplicitDestination) {
            ExplicitDestination explicitDestination = (ExplicitDestination) appointmentInput;
            if (explicitDestination instanceof FitExplicitDestination) {
                bookmark.setPageDisplay("Fit");
            } else if (explicitDestination instanceof FitRExplicitDestination) {
                bookmark.setPageDisplay("FitR");
                // The int casts truncate coordinates, e.g. a left of 100.7 is stored as 100.
                bookmark.setPageDisplay_Left((int) TypeHelper.castTo(explicitDestination, FitRExplicitDestination.class).getLeft());
                bookmark.setPageDisplay_Bottom((int) TypeHelper.castTo(explicitDestination, FitRExplicitDestination.class).getBottom());
                bookmark.setPageDisplay_Right((int) TypeHelper.castTo(explicitDestination, FitRExplicitDestination.class).getRight());
                bookmark.setPageDisplay_Top((int)TypeHelper.castTo(explicitDestination, FitRExplicitDestination.class).getTop());
            } else if (explicitDestination instanceof FitBHExplicitDestination) {
                bookmark.setPageDisplay("FitBH");
                bookmark.setPageDisplay_Top((int) TypeHelper.castTo(explicitDestination, FitBHExplicitDestination.class).getTop());
            } else if (explicitDestination instanceof FitHExplicitDestination) {
                bookmark.setPageDisplay("FitH");
                bookmark.setPageDisplay_Top((int) TypeHelper.castTo(explicitDestination, FitHExplicitDestination.class).getTop());
            } else if (explicitDestination instanceof FitVExplicitDestination) {
                bookmark.setPageDisplay("FitV");
                bookmark.setPageDisplay_Left((int) TypeHelper.castTo(explicitDestination, FitVExplicitDestination.class).getLeft());
            } else if (explicitDestination instanceof FitBVExplicitDestination) {
                bookmark.setPageDisplay("FitBV");
                bookmark.setPageDisplay_Left((int) TypeHelper.castTo(explicitDestination, FitBVExplicitDestination.class).getLeft());
            } else if (explicitDestination instanceof FitBExplicitDestination) {
                bookmark.setPageDisplay("FitB");
            } else if (explicitDestination instanceof XYZExplicitDestination) {
                bookmark.setPageDisplay("XYZ");
                bookmark.setPageDisplay_Left((int) TypeHelper.castTo(explicitDestination, XYZExplicitDestination.class).getLeft());
                bookmark.setPageDisplay_Top((int) TypeHelper.castTo(explicitDestination, XYZExplicitDestination.class).getTop());
                bookmark.setPageDisplay_Zoom((int) TypeHelper.castTo(explicitDestination, XYZExplicitDestination.class).getZoom());
            }

            // Destination is the page number as decimal text, e.g. page 3 gives "3".
            bookmark.setPageNumber(explicitDestination.getPageNumber());
            bookmark.setDestination(Int32.toString(explicitDestination.getPageNumber()));
        } else if (appointmentInput instanceof NamedDestination) {
            // The name tree is read only if it has Kids or Names. Otherwise the lookup runs over
            // an empty dictionary, and page number and destination keep their defaults.
            DestinationNode destTree = InternalHelper.getDocumentOf(collection).getCatalog().getNames().getDests();
            SimpleDictionary dests = destTree != null && (destTree.getKids() != null || destTree.getNames() != null) ?
                    DestinationReader.read(destTree, new SimpleDictionary())
                    : new SimpleDictionary();

            String destinationName = ((NamedDestination) appointmentInput).getName();
            Iterator<KeyValuePair<String, ContentItem>> iterator = dests.iterator();
            while (iterator.hasNext()) {
                KeyValuePair<String, ContentItem> destPair = iterator.next();
                if (!StringHelper.areEqual(destPair.getKey(), destinationName)) {
                    continue;
                }

                ContentArray appointment = null;
                // A named destination value is either a dictionary whose D entry holds the array,
                // or the array itself.
                PdfDictionary namedDestDictionary = destPair.getValue().asDictionary();
                if (namedDestDictionary != null && namedDestDictionary.containsKey("D")) {
                    appointment = namedDestDictionary.get("D").toArray();
                } else {
                    appointment = destPair.getValue().toArray();
                }
                // Entries in neither form are skipped and the search moves on to later pairs.
                if (appointment == null) {
                    continue;
                }

                ExplicitDestination explicitDestination = ExplicitDestination.createDestination(appointment);
                bookmark.setPageNumber(explicitDestination.getPageNumber());
                bookmark.setDestination(Int32.toString(explicitDestination.getPageNumber()));

                // The first resolvable match wins.
                break;
            }
        }

        // The remote file name is taken only for GoToR actions.
        if (collection.getAction() instanceof GoToRemoteAction) {
            GoToRemoteAction goToRemoteAction = (GoToRemoteAction) collection.getAction();
            bookmark.setRemoteFile(goToRemoteAction.getFile().getName());
        }

        // A null title becomes an empty string and a null color becomes black.
        bookmark.setTitle(StringHelper.nullToEmpty(collection.getTitle()));
        bookmark.setTitleColor(collection.getColor() != null ? collection.getColor() : Color.BLACK);
        bookmark.setOpen(collection.getOpen());

        return bookmark;
    }

    /**
     * Builds a new outline item under doc's outlines and converts children recursively in
     * iteration order. Level is not used here.
     */
    public OutlineItemCollection toOutlineItemCollection(IDocument doc) {
        OutlineItemCollection item = new OutlineItemCollection(doc.getOutlines());

        switch (actionNames.indexOf(this.action)) {
            case 0: // "GoToR"
                // GoToR always targets a Fit view of the page number, whatever the page display
                // is.
                item.setAction(new GoToRemoteAction(this.getRemoteFile(), new FitExplicitDestination(this.getPageNumber())));
                break;
            case 1: // "GoTo"
                // Page numbers are 1-based. A number outside 1..page count leaves the item with no
                // action at all.
                if (this.getPageNumber() > 0 && this.getPageNumber() <= doc.getPages().size()) {
                    item.setAction(new GoToAction(createDestination(doc.getPages().get_Item(this.getPageNumber()))));
                }
                break;
            case 2: // "Launch"
                item.setAction(new LaunchAction(this.getRemoteFile()));
                break;
            // Named produces no action.
            case 3: // "Named"
                break;
            // Any other action value sets a destination directly instead of a GoTo action, under
            // the same 1-based page range check.
            default:
                if (this.getPageNumber() > 0 && this.getPageNumber() <= doc.getPages().size()) {
                    item.setDestination(createDestination(doc.getPages().get_Item(this.getPageNumber())));
                }
                break;
        }

        item.setBold(this.getBoldFlag());
        item.setItalic(this.getItalicFlag());
        item.setColor(this.getTitleColor());
        item.setTitle(this.getTitle());

        // A null child collection is skipped, and the item gets no children.
        if (this.getChildItems() != null) {
            GenericList<OutlineItemCollection> items = new GenericList<OutlineItemCollection>();
            Iterator<Bookmark> iter = this.getChildItems().iterator();
            while (iter.hasNext()) {
                Bookmark childBookmark = iter.next();
                items.addItem(childBookmark.toOutlineItemCollection(doc));
            }

            InternalHelper.setChildItems(item, items);
        }
        item.setOpen(this.isOpen());

        return item;
    }

    /**
     * FitH and FitBH pass the media box height minus pageDisplay_Top, e.g. height 792 and top 100
     * give 692. XYZ and FitR pass pageDisplay_Top unchanged.
     */
    private ExplicitDestination createDestination(Page page) {
        switch (actionNames.indexOf(this.getPageDisplay())) {
            case 4: // "XYZ"
                return new XYZExplicitDestination(page, pageDisplay_Left, pageDisplay_Top, pageDisplay_Zoom);
            case 5: // "Fit"
                return new FitExplicitDestination(page);
            case 6: // "FitH"
                return new FitHExplicitDestination(page, (int) page.getMediaBox().getHeight() - pageDisplay_Top);
            case 7: // "FitV"
                return new FitVExplicitDestination(page, pageDisplay_Left);
            case 8: // "FitR"
                return new FitRExplicitDestination(page, pageDisplay_Left, pageDisplay_Bottom, pageDisplay_Right, pageDisplay_Top);
            case 9: // "FitB"
                return new FitBExplicitDestination(page);
            case 10: // "FitBH"
                return new FitBHExplicitDestination(page, (int) page.getMediaBox().getHeight() - pageDisplay_Top);
            case 11: // "FitBV"
                return new FitBVExplicitDestination(page, this.getPageDisplay_Left());
            // Any other page display value falls back to FitH with the same height-minus-top
            // offset.
            default:
                return new FitHExplicitDestination(page, (int) page.getMediaBox().getHeight() - pageDisplay_Top);
        }
    }

    /**
     * Returns a value indicating the action of the bookmark.
     * 
     * @return String representation.
     */
    public String getAction() {
        return action;
    }

    /**
     * Sets a value indicating the action of the bookmark.
     * 
     * @param value
     *            String representation.
     */
    public void setAction(String value) {
        action = value;
    }

    /**
     * Returns a value indicating if the bookmark is displayed in bold.
     * 
     * @return boolean representation.
     */
    public boolean getBoldFlag() {
        return boldFlag;
    }

    /**
     * Sets a value indicating if the bookmark is displayed in bold.
     * 
     * @param value
     *            boolean representation.
     */
    public void setBoldFlag(boolean value) {
        boldFlag = value;
    }

    /** Deprecated
     */
    @Deprecated
    public Bookmarks getChildItem() {
        return childItems;
    }

    /** Deprecated
     */
    @Deprecated
    public void setChildItem(Bookmarks value) {
        childItems = value;
    }

    /**
     * Returns a child nodes of the bookmark
     */
    public Bookmarks getChildItems() {
        return childItems;
    }

    /**
     * Sets the child nodes of the bookmark.
     * 
     * @param value
     *            child bookmarks
     */
    public void setChildItems(Bookmarks value) {
        childItems = value;
    }

    /**
     * Not supported: the getter and the setter both always throw NotSupportedException.
     */
    public int[] getCustomAcorbatViewerMenuActionName() {
        throw new NotSupportedException();
    }

    public void setCustomAcorbatViewerMenuActionName(int[] value) {
        throw new NotSupportedException();
    }

    /**
     * Returns a destination of the bookmark.
     * 
     * @return String representation.
     */
    public String getDestination() {
        return destination;
    }

    /**
     * Sets a destination of the bookmark.
     * 
     * @param value
     *            String representation.
     */
    public void setDestination(String value) {
        destination = value;
    }

    /**
     * Returns a value indicating if the bookmark is displayed in italic.
     * 
     * @return boolean representation.
     */
    public boolean getItalicFlag() {
        return italicFlag;
    }

    /**
     * Sets a value indicating if the bookmark is displayed in italic.
     * 
     * @param value
     *            boolean representation.
     */
    public void setItalicFlag(boolean value) {
        italicFlag = value;
    }

    /**
     * Returns a nested level of the bookmark.
     * 
     * @return int level.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Sets a nested level of the bookmark.
     * 
     * @param value
     *            int level.
     */
    public void setLevel(int value) {
        level = value;
    }

    /**
     * Returns a String representation of a specific destination.
     * 
     * @return String representation.
     */
    public String getPageDisplay() {
        return pageDisplay;
    }

    /**
     * Sets a String representation of a specific destination.
     * 
     * @param value
     *            String representation.
     */
    public void setPageDisplay(String value) {
        pageDisplay = value;
    }

    /**
     * Returns the bottom coordinate of the view for the FitR destination.
     * 
     * @return int representation.
     */
    public int getPageDisplay_Bottom() {
        return pageDisplay_Bottom;
    }

    /**
     * Sets the bottom coordinate of the view for the FitR destination.
     * 
     * @param value
     *            int representation.
     */
    public void setPageDisplay_Bottom(int value) {
        pageDisplay_Bottom = value;
    }

    /**
     * Returns the left coordinate of the view for the XYZ, FitV, and FitR
     * destinations.
     * 
     * @return int representation.
     */
    public int getPageDisplay_Left() {
        return pageDisplay_Left;
    }

    /**
     * Sets the left coordinate of the view for the XYZ, FitV, and FitR
     * destinations.
     * 
     * @param value
     *            int representation.
     */
    public void setPageDisplay_Left(int value) {
        pageDisplay_Left = value;
    }

    /**
     * Returns the right coordinate of the view for the FitR destination.
     * 
     * @return int representation.
     */
    public int getPageDisplay_Right() {
        return pageDisplay_Right;
    }

    /**
     * Sets the right coordinate of the view for the FitR destination.
     * 
     * @param value
     *            int representation.
     */
    public void setPageDisplay_Right(int value) {
        pageDisplay_Right = value;
    }

    /**
     * Returns the top coordinate of the view for the XYZ, FitH, FitBH, and FitR
     * destinations.
     * 
     * @return int representation.
     */
    public int getPageDisplay_Top() {
        return pageDisplay_Top;
    }

    /**
     * Sets the top coordinate of the view for the XYZ, FitH, FitBH, and FitR
     * destinations.
     * 
     * @param value
     *            int representation.
     */
    public void setPageDisplay_Top(int value) {
        pageDisplay_Top = value;
    }

    /**
     * Returns a zoom level of the view for the XYZ destination.
     * 
     * @return int representation.
     */
    public int getPageDisplay_Zoom() {
        return pageDisplay_Zoom;
    }

    /**
     * Sets a zoom level of the view for the XYZ destination.
     * 
     * @param value
     *            int representation.
     */
    public void setPageDisplay_Zoom(int value) {
        pageDisplay_Zoom = value;
    }

    /**
     * Returns the page number the bookmark points to.
     * 
     * @return int representation.
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Sets the page number the bookmark points to.
     * 
     * @param value
     *            int representation.
     */
    public void setPageNumber(int value) {
        pageNumber = value;
    }

    /**
     * Returns a destination remote file.
     * 
     * @return String representation.
     */
    public String getRemoteFile() {
        return remoteFile;
    }

    /**
     * Sets a destination remote file.
     * 
     * @param value
     *            String representation.
     */
    public void setRemoteFile(String value) {
        remoteFile = value;
    }

    /**
     * Returns a title of the bookmark.
     * 
     * @return String representation.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets a title of the bookmark.
     * 
     * @param value
     *            String representation.
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * Gets a title color of the bookmark.
     */
    public Color getTitleColor() {
        return titleColor;
    }

    /**
     * Sets a title color of the bookmark.
     */
    public void setTitleColor(Color value) {
        titleColor = value;
    }

    /**
     * Initializes the bookmark.
     * 
     */
    public Bookmark() {
        // Children start as an empty collection, so getChildItems is non-null unless set to null.
        childItems = new Bookmarks();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
