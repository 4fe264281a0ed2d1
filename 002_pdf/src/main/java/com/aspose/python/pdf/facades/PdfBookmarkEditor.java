package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.ExplicitDestination;
import com.aspose.python.pdf.ExplicitDestinationType;
import com.aspose.python.pdf.ExplicitDestinationTypeConverter;
import com.aspose.python.pdf.FitHExplicitDestination;
import com.aspose.python.pdf.GoToAction;
import com.aspose.python.pdf.GoToRemoteAction;
import com.aspose.python.pdf.GoToURIAction;
import com.aspose.python.pdf.IAppointment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.LaunchAction;
import com.aspose.python.pdf.NamedDestination;
import com.aspose.python.pdf.OutlineItemCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.xmlparsing.XmlTextReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to work with PDF Bookmark .
 */
public final class PdfBookmarkEditor extends SaveableFacade
{
	/**
     * Logger object.
     */
	private final static Logger logger6 = LoggerFactory.getLogger(PdfBookmarkEditor.class.getName());

	/**
	 * Style and action names recognized in bookmark XML.
	 */
	private static final NameTable styleAndActionNames = new NameTable("italic", "bold", "italic bold", "bold italic", "GoTo", "GoToR", "URI", "Launch");
	
	/**
	 * Recursively replaces bookmark titles
	 * @param collection root
	 * @param sTitle source title
	 * @param dTitle target title 	
	 */
	private static void replaceBookmarkTitle(OutlineItemCollection collection, String sTitle, String dTitle)
	{
		// Walks siblings through getNext and descends through getFirst. Every item whose trimmed
		// title matches is renamed, at any depth, not just the first. The new title is stored
		// untrimmed.
		while (collection != null)
		{
			if (StringHelper.areEqual(StringHelper.trim(collection.getTitle()), StringHelper.trim(sTitle)))
			{
				collection.setTitle(dTitle);
			}

			if (collection.getFirst() != null)
			{
				replaceBookmarkTitle(collection.getFirst(), sTitle, dTitle);
			}

			collection = collection.getNext();
		}
	}
	
	/**
	 * Writes bookmark list in HTML
	 * @param writer writer
	 * @param collection current collection
	 * @param fileName filename
	 */
	private static void writeHtmlBookmarkList(ReportWriter writer, OutlineItemCollection collection, String fileName)
	{
		// A null list writes nothing, not even an empty ul element.
		if (collection == null)
		{
			return;
		}

		writer.writeStartElement("ul");
		while (collection != null)
		{
			writer.writeStartElement("li");
			// The anchor is written with formatting 0. Formatting is set back to 1 before a nested
			// list and after each item, so nested lists use the same mode as the outer one.
			writer.setFormatting(0);
			writer.writeStartElement("a");

			// A direct destination wins over any action. An item with no recognized target still
			// gets an anchor, only without href.
			if (collection.getDestination() != null)
			{
				writeHtmlLink(writer, collection.getDestination(), fileName);
			}
			else if (collection.getAction() instanceof GoToRemoteAction)
			{
				GoToRemoteAction action = TypeHelper.asType(collection.getAction(), GoToRemoteAction.class);
				// Falls back to the current PDF name when the remote action's file has no name.
				String fileName1 = fileName;
				if (action.getFile().getName() != null)
				{
					fileName1 = action.getFile().getName();
				}
				writeHtmlLink(writer, action.getDestination(), fileName1);
			}
			else if (collection.getAction() instanceof GoToAction)
			{
				writeHtmlLink(writer, TypeHelper.asType(collection.getAction(), GoToAction.class).getDestination(), fileName);
			}
			else if (collection.getAction() instanceof GoToURIAction)
			{
				writer.writeAttributeString("href", ((GoToURIAction)collection.getAction()).getURI());
			}
			else if (collection.getAction() instanceof LaunchAction)
			{
				writer.writeAttributeString("href", ((LaunchAction)collection.getAction()).getFile());
			}

			StringBuilder builder = new StringBuilder();
			if (collection.getBold())
			{
				builder.append("font-weight: bold;");
			}
			if (collection.getItalic())
			{
				builder.append("font-style: italic;");
			}
			if (builder.length() != 0)
			{
				writer.writeAttributeString("style", builder.toString());
			}

			writer.writeString(StringHelper.trim(collection.getTitle()));
			writer.writeEndElement();

			if (collection.getFirst() != null)
			{
				// Recursion writes the nested ul inside this li, before the li is closed.
				writer.setFormatting(1);
				writeHtmlBookmarkList(writer, collection.getFirst(), fileName);
			}

			writer.writeEndElement();
			writer.setFormatting(1);
			collection = collection.getNext();
		}

		writer.writeEndElement();
	}

	/**
	 * Write HTML link
	 * @param writer writer
	 * @param appointment link target
	 * @param fileName file name
	 */
	private static void writeHtmlLink(ReportWriter writer, IAppointment appointment, String fileName)
	{
		if (appointment instanceof ExplicitDestination)
		{
			// The href is relative to the HTML file, for example "report.pdf#page=3".
			writer.writeAttributeString("href", StringHelper.concat(new Object[]{fileName, "#page=", Integer.valueOf(((ExplicitDestination)appointment).getPage().getNumber())}));
		}
		else if (appointment instanceof NamedDestination)
		{
			// For example "report.pdf#nameddest=Intro".
			writer.writeAttributeString("href", StringHelper.concat(new String[]{fileName, "#nameddest=", ((NamedDestination)appointment).getName()}));
		}
	}

	/**
	 * Write XML bookmarks
	 * @param writer writer
	 * @param collection outline collection
	 */
	private static void writeXmlBookmarks(ReportWriter writer, OutlineItemCollection collection)
	{
		while (collection != null)
		{
			writer.writeStartElement("Title");
			// Both flags together always give "italic bold", index 2 in the name table, which the
			// reader maps back to both flags.
			if (collection.getItalic() || collection.getBold())
			{
				StringBuilder builder = new StringBuilder();
				if (collection.getItalic() && !collection.getBold())
				{
					builder.append("italic");
				}
				else if (!collection.getItalic() && collection.getBold())
				{
					builder.append("bold");
				}
				else
				{
					builder.append("italic bold");
				}

				writer.writeAttributeString("Style", builder.toString());
			}
			// Color is skipped when it is null or fully transparent. Components are written as
			// fractions of 255 in invariant culture, so pure red becomes "1 0 0".
			if (collection.getColor() != null && (((collection.getColor().getAlpha()) & 0xff)) != 0)
			{
				java.awt.Color color = collection.getColor();
				writer.writeAttributeString("Color", StringHelper.format(CultureInfo.getInvariantCulture(), "{0} {1} {2}", new Object[]{Float.valueOf((color.getRed() & 0xff) / 255.0F), Float.valueOf((color.getGreen() & 0xff) / 255.0F), Float.valueOf((color.getBlue() & 0xff) / 255.0F)}));
			}

			// Destination attributes are written before Action. A direct destination and a
			// GoToAction both export as "GoTo", so they read back the same way.
			if (collection.getDestination() != null)
			{
				writeXmlDestination(writer, collection.getDestination());
				writer.writeAttributeString("Action", "GoTo");
			}
			else if (collection.getAction() instanceof GoToRemoteAction)
			{
				GoToRemoteAction action = TypeHelper.asType(collection.getAction(), GoToRemoteAction.class);

				// On import GoToR has no case of its own, so such items come back without a
				// destination.
				writer.writeAttributeString("NewWindow", action.getNewWindow().name());
				writer.writeAttributeString("File", action.getFile().getName());
				writeXmlDestination(writer, action.getDestination());
				writer.writeAttributeString("Action", "GoToR");
			}
			else if (collection.getAction() instanceof GoToAction)
			{
				writeXmlDestination(writer, TypeHelper.asType(collection.getAction(), GoToAction.class).getDestination());
				writer.writeAttributeString("Action", "GoTo");
			}
			else if (collection.getAction() instanceof GoToURIAction)
			{
				writer.writeAttributeString("URI", TypeHelper.asType(collection.getAction(), GoToURIAction.class).getURI());
				writer.writeAttributeString("Action", "URI");
			}
			else if (collection.getAction() instanceof LaunchAction)
			{
				writer.writeAttributeString("File", TypeHelper.asType(collection.getAction(), LaunchAction.class).getFile());
				writer.writeAttributeString("Action", "Launch");
			}

			// Open is written only for items with children, and the reader treats it as optional.
			boolean hasChildren = collection.getFirst() != null;
			if (hasChildren)
			{
				writer.writeAttributeString("Open", BooleanParser.toString(collection.getOpen()));
			}

			// The title text must follow all attributes of this element. Child Title elements are
			// then nested after the text, inside the same element.
			writeXmlText(writer, StringHelper.trim(collection.getTitle()));

			if (hasChildren)
			{
				writeXmlBookmarks(writer, collection.getFirst());
			}

			writer.writeEndElement();
			collection = collection.getNext();
		}
	}

	/**
	 * Writes XML text; characters outside the printable ASCII range become character references
	 * @param writer writer
	 * @param text text
	 */
	private static void writeXmlText(ReportWriter writer, String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			// Printable ASCII is written as is. Everything else becomes a numeric reference, so
			// 'é' (233) gives "&#233;" and a newline gives "&#10;".
			if (ch >= 32 && ch <= 127)
			{
				writer.writeString(CharHelper.toString(ch));
			}
			else
			{
				writer.writeRaw(StringHelper.concat(new Object[]{"&#", Integer.valueOf(ch), Character.valueOf(';')}));
			}
		}
	}

	/**
	 * Write XML destination
	 * @param writer report writer
	 * @param appointment destination
	 */
	private static void writeXmlDestination(ReportWriter writer, IAppointment appointment)
	{
		if (appointment instanceof ExplicitDestination)
		{
			// The reader splits this value on spaces as page number, then destination type, then
			// numbers.
			writer.writeAttributeString("Page", appointment.toString());
		}
		else if (appointment instanceof NamedDestination)
		{
			writer.writeAttributeString("Named", appointment.toString());
		}
	}

	/**
	 * Reads bookmarks from XML
	 * @param reader reader
	 * @param document document
	 * @param collection collection
	 */
	private static void readXmlBookmarks(XmlTextReader reader, IDocument document, OutlineItemCollection collection)
	{
		// The do-while handles the current node before reading, so a recursive call starts on the
		// child's opening Title. It returns on a closing Title, which the caller then reads past.
		// At the top level the first pass sees no Title and only advances.
		do
		{
			if ("Title".equals(reader.getName()))
			{
				if (reader.getNodeType() == 1)
				{
					// The item is linked into the tree only by the add calls below.
					OutlineItemCollection bookmarkItem = new OutlineItemCollection(document.getOutlines());

					String style = reader.getAttribute("Style");
					if (style != null)
					{
						// Indices follow the name table: 0 italic, 1 bold, 2 and 3 both orders. An
						// unknown style leaves both flags unset.
						switch (styleAndActionNames.indexOf(style))
						{
							case 0:
								bookmarkItem.setItalic(true);
								break;
							case 1:
								bookmarkItem.setBold(true);
								break;
							case 2: // break; is omitted intentionally
							case 3: // break; is omitted intentionally
								bookmarkItem.setItalic(true);
								bookmarkItem.setBold(true);
								break;
						}
					}

					String colorText = reader.getAttribute("Color");

					if (colorText != null)
					{
						String[] colorParts = StringHelper.split(colorText, new char[] { ' ' });

						// A color without exactly three parts is ignored. Parts are scaled and
						// rounded, so 0.5 gives (int)(127.5 + 0.5) = 128. A part outside 0..1
						// gives a component java.awt.Color rejects with IllegalArgumentException.
						if (colorParts.length == 3)
						{
							int red = (int)((FloatFormatter.parse(colorParts[0], CultureInfo.getInvariantCulture())) * 255 + 0.5);
							int green = (int)((FloatFormatter.parse(colorParts[1], CultureInfo.getInvariantCulture())) * 255 + 0.5);
							int blue = (int)((FloatFormatter.parse(colorParts[2], CultureInfo.getInvariantCulture())) * 255 + 0.5);
							bookmarkItem.setColor(new java.awt.Color(red, green, blue));
						}
					}

					if (reader.hasAttribute("Action"))
					{
						String actionName = reader.getAttribute("Action");

						// Only GoTo (4) builds a destination. URI (6) and Launch (7) throw. GoToR
						// (5) and unknown names add nothing.
						switch (styleAndActionNames.indexOf(actionName))
						{
							case 4:
								bookmarkItem.setDestination(readXmlDestination(reader, document));
								break;
							case 6:
								throw new NotSupportedException3();
							case 7:
								throw new NotSupportedException3();
						}
					}

					if (reader.hasAttribute("Open"))
					{
						bookmarkItem.setOpen(BooleanParser.parse(reader.getAttribute("Open")));
					}

					// An empty Title is added without a title. In a do-while, continue jumps to
					// the read in the loop condition.
					if (reader.isEmptyElement())
					{
						if (collection == null)
						{
							document.getOutlines().add(bookmarkItem);
						}
						else
						{
							collection.add(bookmarkItem);
						}

						continue;
					}

					reader.read();
					if (reader.getNodeType() == 3)
					{
						bookmarkItem.setTitle(reader.getValue());
						if (collection == null)
						{
							document.getOutlines().add(bookmarkItem);
						}
						else
						{
							collection.add(bookmarkItem);
						}

						// Moves past the text. A child Title start here means nested items follow
						// and belong under this item.
						reader.read();

						if ("Title".equals(reader.getName()) && reader.getNodeType() == 1)
						{
							readXmlBookmarks(reader, document, bookmarkItem);
						}
					}
				}
				else if (reader.getNodeType() == 15)
				{
					return;
				}
			}
		} while (reader.read());
	}

	/**
	 * Reads XML destination
	 * @param reader reader
	 * @param document document
	 * @return appointment destination
	 */
	private static IAppointment readXmlDestination(XmlTextReader reader, IDocument document)
	{
		if (reader.hasAttribute("Page"))
		{
			String[] ss = StringHelper.splitOn(reader.getAttribute("Page"), ' ');
			// With a page number alone, the type defaults to Fit. "3 type 10 20" gives page 3 and
			// coordinates [10, 20].
			ExplicitDestinationType type = ss.length > 1 ? ExplicitDestinationTypeConverter.toEnum(ss[1]) : ExplicitDestinationType.Fit;
			double[] ds = null;
			int pageIndex;

			try
			{
				pageIndex = Int32.parse(ss[0], CultureInfo.getInvariantCulture());
				if (ss.length > 2)
				{
					ds = new double[ss.length - 2];
					for (int i = 2; i < ss.length; i++)
					{
						ds[i - 2] = Double.parse(ss[i], CultureInfo.getInvariantCulture());
					}
				}
			}
			catch(FormatException2 e)
			{
				logger6.log(Level.INFO, "Exception occur", e);
				pageIndex = 1;
			}

			// Page numbers below 1 are raised to 1.
			return ExplicitDestination.createDestination(document.getPages().get_Item(pageIndex < 1 ? 1 : pageIndex), type, ds);
		}

		if (reader.hasAttribute("Named"))
		{
			// Named destinations cannot be imported.
			throw new NotSupportedException3();
		}

		return null;
	}

	/**
	 * Recursively adds bookmarks and their children to a flat list
	 * @param bookmarks list to add to
	 * @param bookmarks1 bookmarks to add
	 */
	private static void addChildBookmarks(Bookmarks bookmarks, Bookmarks bookmarks1)
	{
		// Flattens depth first: each bookmark is followed directly by its descendants.
		Iterator iterator = bookmarks1.iterator();
		while (iterator.hasNext())
		{
			Bookmark bookmark = (Bookmark) iterator.next();
			bookmarks.addItem(bookmark);

			if (bookmark.getChildItem().size() != 0)
			{
				addChildBookmarks(bookmarks, bookmark.getChildItem());
			}
		}
	}

	/**
	 * Creates a bookmark for every page with the following defaults:
	 * Color - Black,
	 * Bold-UnSet,
	 * Italic-UnSet.
	 */
	public void createBookmarks()
	{
		createBookmarks(Color.BLACK, false, false);
	}

	/**
	 * Creates a bookmark for the specified page. If the page number exceeds the page count, the first page is used.
	 * @param bookmarkName title of the bookmark
	 * @param pageNumber page number to be associated with the bookmark
	 */
	public void createBookmarkOfPage(String bookmarkName, int pageNumber)
	{
		checkInitialized();

		OutlineItemCollection collection = new OutlineItemCollection(getDocument().getOutlines());
		collection.setTitle(bookmarkName);

		// A page number greater than the page count falls back to page 1.
		Page page = getDocument().getPages().get_Item(1);
		if (pageNumber <= getDocument().getPages().size())
		{
			page = getDocument().getPages().get_Item(pageNumber);
		}

		// FitH with the page height as top opens the view at the top of the page.
		collection.setDestination(new FitHExplicitDestination(page, page.getRect().getHeight()));
		getDocument().getOutlines().add(collection);
	}

	/**
	 * Create Bookmarks in PDF File.
	 * @param bookmark Bookmark to create
	 */
	public void createBookmarks(Bookmark bookmark)
	{
		checkInitialized();
		getDocument().getOutlines().add(bookmark.toOutlineItemCollection(getDocument()));
	}

	/**
	 * Creates a bookmark for every page.
	 * @param color Color of bookmarks
	 * @param boldFlag Make new bookmarks bold
	 * @param italicFlag Make new bookmarks italic
	 */
	public void createBookmarks(Color color, boolean boldFlag, boolean italicFlag)
	{
		checkInitialized();

		PdfContentEditor editor = new PdfContentEditor();
		editor.bindPdf(getDocument());

		for (int p = 1; p <= getDocument().getPages().size(); p++)
		{
			// Titles run "Page1", "Page2", and so on. The target page is passed as text.
			editor.createBookmarksAction(StringHelper.format("Page{0}", new Object[]{Integer.valueOf(p)}), color, boldFlag, italicFlag, null, "GoTo", Int32.toString(p));
		}
	}

	/**
	 * Create Bookmark of each page with associated page number. For a pdf can create 1 or more bookmarks.
	 * @param bookmarkName array of Bookmark title
	 * @param pageNumber array of Associated Page numbers
	 */
	public void createBookmarkOfPage(String[] bookmarkName, int[] pageNumber)
	{
		checkInitialized();

			// Lengths are checked before anything is added, so a mismatch leaves the outline
			// unchanged.
			if (bookmarkName.length != pageNumber.length)
			{
				throw new ArgumentException2("Each bookmark must have name, but bookmarkName.Length != pageNumber.Length");
			}

			for (int i = 0; i < bookmarkName.length; i++)
			{
				createBookmarkOfPage(bookmarkName[i], pageNumber[i]);
			}
	}

	/**
	 * Delete all bookmarks in PDF file.
	 */
	public void deleteBookmarks()
	{
		checkInitialized();
		getDocument().getOutlines().delete();
	}

	/**
	 * Delete bookmarks by specified title .
	 * @param title The title you want to delete.
	 */
	public void deleteBookmarks(String title)
	{
		checkInitialized();
		getDocument().getOutlines().delete(title);
	}

	/**
	 * Change the title of a bookmark to a new title .
	 * @param sTitle Source title you want to replace
	 * @param dTitle Target title
	 */
	public void modifyBookmarks(String sTitle, String dTitle)
	{
		checkInitialized();

		// Guards the getFirst call on an empty outline.
		if (getDocument().getOutlines().size() > 0)
		{
			replaceBookmarkTitle(getDocument().getOutlines().getFirst(), sTitle, dTitle);
		}
	}

	/**
	 * Withdraw all bookmarks .
	 */
	public Bookmarks extractBookmarks()
	{
		return extractBookmarks(false);
	}

	/**
	 * Withdraw bookmarks .
	 * @param upperLevel true - upper level of bookmarks will be extracted;
	 * false - all bookmarks will be extracted.
	 */
	public Bookmarks extractBookmarks(boolean upperLevel)
	{
		Bookmarks bookmarks = new Bookmarks();

		// Top-level items come in document order. With upperLevel false, each is followed by its
		// descendants.
		for (OutlineItemCollection outlineItemCollection : getDocument().getOutlines())
		{
			LoggerFactory.trace(outlineItemCollection.getTitle());
			Bookmark bookmark = Bookmark.fromOutlineItem(outlineItemCollection);
			bookmarks.addItem(bookmark);

			if (!upperLevel && bookmark.getChildItem().size() != 0)
			{
				addChildBookmarks(bookmarks, bookmark.getChildItem());
			}
		}

		return bookmarks;
	}

	/**
	 * Returns bookmarks by the specified title value.
	 * @param title The title of bookmark you want to extract
	 * @return bookmarks
	 */
	public Bookmarks extractBookmarks(String title)
	{
		// Searches the flattened list, so matches at any level are returned, compared after
		// trimming both titles.
		Bookmarks bookmarks = new Bookmarks();
		Iterator iterator = this.extractBookmarks().iterator();
		while (iterator.hasNext())
		{
			Bookmark bookmark = (Bookmark) iterator.next();
			if (StringHelper.areEqual(StringHelper.trim(bookmark.getTitle()), StringHelper.trim(title)))
			{
				bookmarks.addItem(bookmark);
			}
		}

		return bookmarks;
	}

	/**
	 * Extracts child bookmarks of the specified bookmark .
	 * @param bookmark Bookmark with the child bookmarks
	 * @return Child bookmarks.
	 */
	public Bookmarks extractBookmarks(Bookmark bookmark)
	{
		// Uses the first bookmark at any level whose trimmed title matches and returns only its
		// direct children. No match gives an empty collection.
		Iterator iterator = this.extractBookmarks().iterator();
		while (iterator.hasNext())
		{
			Bookmark bookmark1 = (Bookmark) iterator.next();
			if (StringHelper.areEqual(StringHelper.trim(bookmark1.getTitle()), StringHelper.trim(bookmark.getTitle())))
			{
				return bookmark1.getChildItem();
			}
		}

		return new Bookmarks();
	}

	/**
	 * Exports bookmarks to an HTML index file placed next to the pdf file.
	 * @param pdfFile Pdf file.
	 * @param cssFile Css file.
	 * @deprecated
	 */
	@Deprecated
	public void extractBookmarksToHTML(String pdfFile, String cssFile)
	{
		// generate the name of the html index file
		String baseName = Path2.combine(Path2.getDirectoryName(pdfFile), Path2.getFileNameWithoutExtension(pdfFile));
		// For example "docs/report.pdf" gives "docs/report-index.html".
		String indexFile = StringHelper.concat(new String[]{baseName, "-index.html"});

		// generate html with bookmarks hyperlinks
		PdfBookmarkEditor.exportBookmarksToHtml(pdfFile, indexFile);
	}

	/**
	 * Exports document outline to an XML file.
	 * @param xmlFile XML file.
	 */
	public void exportBookmarksToXML(String xmlFile)
	{
		ReportWriter writer = new ReportWriter(xmlFile, CodePageEncoding.getEncodingByName("iso_8859_1"));
		try
		{
			writer.setFormatting(1);
			writer.writeRaw("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");

			writer.writeStartElement("Bookmark");

			writeXmlBookmarks(writer, getDocument().getOutlines().getFirst());

			writer.writeEndElement();
		}
		finally
		{
			writer.close();
		}
	}

	/**
	 * Exports document outline to an XML stream.
	 * @param output XML stream.
	 */
	public void exportBookmarksToXML(OutputStream output)
	{
		// The XML is built in memory first, then copied to output as one buffer.
		Stream stream = new MemoryStream();
		writeXmlToStream(stream);
		try
		{
			if (stream.canSeek())
			{
				// Rewinds so the copy starts at the XML declaration.
				stream.seek((long)(0), 0);
			}
			byte[] buffer = new byte[stream.toInputStream().available()];
			stream.toInputStream().read(buffer);
			output.write(buffer);
		}
		catch (IOException e)
		{
			// Write errors are logged and rethrown, and the memory stream is still closed.
			logger6.log(Level.INFO, "Exception occur", e);
			throw new RuntimeException(e.getMessage(), e);
		}
		finally
		{
			if (stream != null)
            {
				stream.close();
            }
		} 	
	}

	/**
	 * Exports document outline to a stream.
	 * @param stream Stream.
	 */
	void writeXmlToStream(Stream stream)
	{
		// Flushes but never closes the stream, which stays with the caller.
		ReportWriter writer = new ReportWriter(stream, CodePageEncoding.getEncodingByName("iso-8859-1"));
		writer.setFormatting(1);
		writer.writeRaw("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");

		writer.writeStartElement("Bookmark");

		writeXmlBookmarks(writer, getDocument().getOutlines().getFirst());

		writer.writeEndElement();

		writer.flush();
	}

	/**
	 * Imports document outline from the specified xml file.
	 * @param xmlFile xml file.
	 */
	public void importBookmarksWithXML(String xmlFile)
	{
		XmlTextReader reader = new XmlTextReader(FileHelper.openRead(xmlFile));
		try
		{
			reader.setNormalization(true);
			reader.setWhitespaceHandling(2);

			// A null parent makes top-level items go straight into the document outline.
			readXmlBookmarks(reader, getDocument(), null);
		}
		finally
		{
			reader.close();
		}
	}

	/**
	 * Imports document outline from the specified stream.
	 * @param stream xml stream.
	 */
	void importBookmarksFromStream(Stream stream)
	{
		XmlTextReader reader = new XmlTextReader(stream);
		reader.setNormalization(true);
		reader.setWhitespaceHandling(2);

		readXmlBookmarks(reader, getDocument(), null);

		reader.close();
	}

	/**
	 * Imports document outline from the specified XML stream.
	 * @param stream XML stream.
	 */
	public void importBookmarksWithXML(InputStream stream)
	{
		importBookmarksFromStream(Stream.fromJava(stream));
	}

	/**
	 * Initializes a new instance of the PdfBookmarkEditor class.
	 */
	public PdfBookmarkEditor()
	{
	}

	/**
	 * Initializes a new instance of the PdfBookmarkEditor class and binds it to Pdf document.
	 * @param document Instance of Pdf document to which edit binds.
	 */
	public PdfBookmarkEditor(IDocument document)
	{
		super(document);
	}

	/**
	 * Exports the bookmarks of a pdf file to HTML with links to the pages or named destinations.
	 * @param inPdfFile Pdf file.
	 * @param outHtmlFile File that will contain the generated HTML.
	 */
	public static void exportBookmarksToHtml(String inPdfFile, String outHtmlFile)
	{
		// The document is opened here and disposed in finally, even when writing fails.
		IDocument document = new Document(inPdfFile);
		ReportWriter writer = null;
		try
		{
			CodePageEncoding encoding = CodePageEncoding.getUtf8();

			writer = new ReportWriter(outHtmlFile, encoding);
			writer.setFormatting(1);
			writer.writeDocType("html", null, null, null);

			writer.writeStartElement("html");

			writer.writeStartElement("head");

			writer.writeStartElement("title");
			writer.writeString(Path2.getFileNameWithoutExtension(outHtmlFile));
			writer.writeEndElement();

			writer.writeStartElement("meta");
			writer.writeAttributeString("charset", encoding.getWebName());
			writer.writeEndElement();

			// write CSS
			writer.writeStartElement("style");
			writer.writeAttributeString("type", "text/css");

			writer.writeString("ul { list-style-type: none; }");
			writer.writeEndElement();

			writer.writeEndElement();

			writer.writeStartElement("body");

			// An empty outline writes a sentence instead of an empty list.
			if (document.getOutlines().size() != 0)
			{
				// Only the PDF's file name goes into the links, so they resolve next to the HTML
				// file.
				writeHtmlBookmarkList(writer, document.getOutlines().getFirst(), Path2.getFileName(inPdfFile));
			}
			else
			{
				writer.writeString("This document has no bookmarks.");
			}

			writer.writeEndElement();

			writer.writeEndElement();
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
			if (document != null)
			{
				document.dispose();
			}
		}
	}

	/**
	 * Closes the facade.
	 */
	@Override
	public void close() {
		super.close();
	}
}
