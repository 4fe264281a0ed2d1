/*
 * Collects PDF content-stream operators as Command objects in one ordered list and later writes
 * them into a page's content stream. Each drawing, text, color, path and graphics-state method
 * appends one or a few commands and returns the same builder under one of its interface views, so
 * calls can be chained. The text helpers split input on CR and LF, encode each line, select a font
 * when one is given, and wrap the lines in BT/ET when no text block is open; the inTextBlock flag
 * tracks this and forbids nesting. endTextBlock serializes the list, encodes it through the
 * DeflaterFactory encoder, stores the bytes in the page's content array or direct stream, and then
 * clears the list. transferTo copies commands not yet handed out into another list and records its
 * progress in lastIndex.
 */
package com.aspose.python.pdf.internal.content2;


import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.colorformat.ColorFormat;
import com.aspose.python.pdf.internal.coloroperators.CmykCommand;
import com.aspose.python.pdf.internal.coloroperators.CmykStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorCommand;
import com.aspose.python.pdf.internal.coloroperators.ColorFormatCommand;
import com.aspose.python.pdf.internal.coloroperators.ColorFormatStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.GrayCommand;
import com.aspose.python.pdf.internal.colorcommands.GrayStrokeCommand;
import com.aspose.python.pdf.internal.coloroperators.IndexedCommand;
import com.aspose.python.pdf.internal.coloroperators.IndexedStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbStrokeCommand;
import com.aspose.python.pdf.internal.clipping.ClipCommand;
import com.aspose.python.pdf.internal.colorspaceoperators.SetColorPatternCommand;
import com.aspose.python.pdf.internal.colorspaceoperators.SetFillColorSpaceCommand;
import com.aspose.python.pdf.internal.colorspaceoperators.SetStrokeColorSpaceCommand;
import com.aspose.python.pdf.internal.colorvalues.ColorCategory;
import com.aspose.python.pdf.internal.colorvalues.ColorValue;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.dashing.PdfValue;
import com.aspose.python.pdf.internal.itemindex.Page2;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.font.FontParseException;
import com.aspose.python.pdf.internal.graphicsstate.ConcatenateMatrixCommand;
import com.aspose.python.pdf.internal.graphicsstate.DashCommand;
import com.aspose.python.pdf.internal.graphicsstate.FlatnessCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineCapCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineJoinCommand;
import com.aspose.python.pdf.internal.graphicscommands.LineWidthCommand;
import com.aspose.python.pdf.internal.graphicscommands.MiterLimitCommand;
import com.aspose.python.pdf.internal.graphicsstate.GSCommand;
import com.aspose.python.pdf.internal.graphicsstate.RenderingIntentCommand;
import com.aspose.python.pdf.internal.statecommands.RestoreStateCommand;
import com.aspose.python.pdf.internal.statecommands.SaveStateCommand;
import com.aspose.python.pdf.internal.helpers.TypeCast;
import com.aspose.python.pdf.internal.inlineimage.InlineImageBeginCommand;
import com.aspose.python.pdf.internal.inlineimage.InlineImageDataCommand;
import com.aspose.python.pdf.internal.inlineimage.InlineImageInfoCommand;
import com.aspose.python.pdf.internal.markedcontent.MarkedBeginCommand;
import com.aspose.python.pdf.internal.markedcontent.MarkedEndCommand;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.clipping.EOClipCommand;
import com.aspose.python.pdf.internal.painting.ClosePathFillStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.ClosePathStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.FillCommand;
import com.aspose.python.pdf.internal.pathpainting.EOFillCommand;
import com.aspose.python.pdf.internal.pathpainting.FillStrokeCommand;
import com.aspose.python.pdf.internal.pathpainting.EndPathCommand;
import com.aspose.python.pdf.internal.pathpainting.StrokeCommand;
import com.aspose.python.pdf.internal.paths.ClosePathCommand;
import com.aspose.python.pdf.internal.pathconstruction.CurveToCommand;
import com.aspose.python.pdf.internal.pathconstruction.CurveTo1Command;
import com.aspose.python.pdf.internal.pathconstruction.CurveTo2Command;
import com.aspose.python.pdf.internal.pathcommands.LineToCommand;
import com.aspose.python.pdf.internal.pathcommands.MoveToCommand;
import com.aspose.python.pdf.internal.pathcommands.ReCommand;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.textobjects.BTCommand;
import com.aspose.python.pdf.internal.textobjects.ETCommand;
import com.aspose.python.pdf.internal.fontrender.TextShowCommand;
import com.aspose.python.pdf.internal.textshowing.ShowTextCommand;
import com.aspose.python.pdf.internal.textstate.CharSpacingCommand;
import com.aspose.python.pdf.internal.textstate.SelectFontCommand;
import com.aspose.python.pdf.internal.textcommands.HorizontalScalingCommand;
import com.aspose.python.pdf.internal.textstate.TextLeadingCommand;
import com.aspose.python.pdf.internal.textstate.TextRenderingModeCommand;
import com.aspose.python.pdf.internal.textstate.TextRiseCommand;
import com.aspose.python.pdf.internal.textstate.WordSpacingCommand;
import com.aspose.python.pdf.internal.writers.BinaryWriter;
import com.aspose.python.pdf.internal.xobject2.XObjectDoOperator;

/**
 * One object implements all nine operator interfaces, so the command list, resources and
 * text-block flag are shared whichever view a caller chains through.
 */
public final class ContentStreamBuilder implements GraphicsStateOps, TextShowOps, ImageOps, TextBlockOps, PathOps, ColorOps, TextPositionOps, ColorSpaceOps, FontOps
{
	/**
	 * Targets the page's own content item and resources, creating a resource stream first when the
	 * page has none.
	 */
	public ContentStreamBuilder(Page2 page)
	{
		// Without resource data there would be nowhere to register fonts or proc sets, so an empty
		// filtered stream is created and attached before anything reads the resources.
		if (page.getPageData().getResourceData() == null)
		{
			PdfStream font = PdfObjectFactory.createIndirectStream(page, PdfObjectFactory.createFilteredStream(
					FilterFactory.create(2),
					PdfObjectFactory.createDictionaryValue((PdfCatalog) page), new byte[0]));

			// The reference takes a fresh object number from the page context, generation 0, and
			// points at the stream just created.
			PdfObjectRef pageRef = PdfObjectFactory.createObjectRef(page, page.getContext().getNextId(), 0, font);
			page.getPageData().setResourceRef(pageRef);
		}

		// Read back from the page data after the optional install, so both branches end with the
		// page's current resources.
		this.setResources(page.getPageData().getResourceData());
		this.setPage(page.getPageData().getContentItem());
	}

	/**
	 * Writes to the given stream with the given resources; colored keeps its default of true, so
	 * color setters are allowed.
	 */
	public ContentStreamBuilder(PdfStream font, FontResourceData resDict)
	{
		setResources(resDict);
		this.setPage(font);
	}

	public ContentStreamBuilder(PdfStream font, FontResourceData resDict, boolean uncolored__)
	{
		setResources(resDict);
		this.setPage(font);
		// Passing true for uncolored__ makes every later call that goes through checkColored
		// throw.
		this.colored = !uncolored__;
	}

	/**
	 * Only the third constructor can clear this; checkColored reads it.
	 */
	private boolean colored = true;
	/**
	 * Pending commands in the order they will be written; endTextBlock empties it after each
	 * flush.
	 */
	private GenericList<Command> operators = new GenericList<Command>();
	private FontResourceData resources;
	/**
	 * Destination of endTextBlock: either its content array or its direct stream receives the
	 * encoded bytes.
	 */
	private ContentItem page;
	/**
	 * Set by beginText and cleared by endTextOperator or endTextBlock; the text helpers read it to
	 * decide whether to add their own BT/ET pair.
	 */
	private boolean inTextBlock;


	@Override
	public final GenericList<Command> getOperators()
	{
		return this.operators;
	}


	@Override
	public FontResourceData getResources()
	{
		return resources;
	}

	@Override
	public void setResources(FontResourceData value)
	{
		resources = value;
	}

	@Override
	public ContentItem getPage()
	{
		return page;
	}

	@Override
	public void setPage(ContentItem value)
	{
		page = value;
	}

	/**
	 * Each view returns this, so switching views never starts a new list or loses state.
	 */
	@Override
	public FontOps asFontOps() { return this; }
	@Override
	public PathOps asPathOps() { return this; }
	@Override
	public ColorOps asColorOps() { return this; }
	@Override
	public GraphicsStateOps asGraphicsStateOps() { return this; }
	@Override
	public TextShowOps asTextShowOps() { return this; }
	@Override
	public ImageOps asImageOps() { return this; }
	@Override
	public ColorSpaceOps asColorSpaceOps() { return this; }
	@Override
	public TextPositionOps asTextPositionOps() { return this; }

    /**
     * Flushes the whole list to the stream with a save/restore wrapper; it does not emit ET, which
     * is endTextOperator's job.
     */
    @Override
    public final TextPositionOps endText()
    {
       return this.endTextBlock(true);
    }

	/**
	 * With saveRestoreBlock true and a non-empty list, q and Q are added unless the list already
	 * starts with q and ends with Q. Example: [cm, Do] becomes [q, cm, Do, Q]; [q, re, f] lacks a
	 * trailing Q, so it becomes [q, q, re, f, Q], which is still balanced. An empty list gets no
	 * wrapper.
	 */
	@Override
	public TextPositionOps endTextBlock(boolean saveRestoreBlock)
	{
		// Save State at the beginning and Restore State in the end of content stream
		// to preserve original content
		if (saveRestoreBlock && operators.size() > 0
				&& (!operators.get_Item(0).isSaveState() || !operators.get_Item(operators.size() - 1).isRestoreState()))
		{
			operators.insertItem(0, new SaveStateCommand());
			operators.addItem(new RestoreStateCommand());
		}

		MemoryStream memStream = new MemoryStream();
		BinaryWriter writer = PdfObjectFactory.createStreamWriter(memStream);
		try
		{
			writer.seek(0L, 2);
			// Commands write their own operator text in list order, so the inserted q comes out
			// first and the appended Q last.
			for (Command com : operators)
			{
				com.write(writer);
			}
		}
		finally
		{
			// The writer is released even if a command's write throws; the exception then
			// propagates before the list is cleared, so the commands and lastIndex stay as they
			// were.
			if (writer != null)
			{
				writer.dispose();
			}
		}
		FilterType filter = FilterFactory.create(2);

		// The memory stream is rewound and its contents are passed to the encoder; the same
		// FilterFactory code is recorded with the data so readers decode it consistently.
		memStream.seek(0L, 0);
		byte[] data = DeflaterFactory.create(2).encode(memStream.toArray());
		memStream.dispose();


		// When the page has a content array, only its last stream is replaced, so earlier streams
		// in the array keep their content.
		if (this.getPage().getContentArray() != null)
		{
			ContentArray arr = this.getPage().getContentArray();

			// The cast throws if the last array entry does not resolve to a PdfStream.
			PdfStream font = (PdfStream) arr.get(arr.size() - 1).getObject().getValue();

			//flush content changes to pdf stream
			font.getStream().setStreamData(filter, font.getStream().getKey(), new MemoryStream(data));

		} else if (this.getPage().getDirectStream() != null)
		{
			// Direct-stream pages get the same filter and data, and the ImageStream is disposed
			// once its data is set.
			ImageStream imStream = this.getPage().getDirectStream().getStream();
			imStream.setStreamData(filter, imStream.getKey(), new MemoryStream(data));
			imStream.dispose();
		}

		// Clearing the list and the text-block flag lets the same builder collect a new batch. The
		// transfer index in lastIndex is reset as well.
		operators.clear();
		lastIndex = -1;

		inTextBlock = false;

		return this;
	}

	@Override
	public TextPositionOps setOperators(GenericList<Command> ops)
	{
		this.operators.clear();
		this.operators.addRange(ops);
		endText();
		return this;
	}

	@Override
	public ImageOps drawInlineImage(int width, int height, ColorFormat format, int bitsPerComponent, byte[] imageData)
	{
		// BI <<property>> ID <data> EI
		operators.addItem(new InlineImageBeginCommand());
		operators.addItem(new InlineImageInfoCommand(width, height, format, bitsPerComponent));
		operators.addItem(new InlineImageDataCommand(DeflaterFactory.create(2).encode(imageData)));
		return this;
	}

	@Override
	public TextShowOps doXObject(String item)
	{

		this.operators.addItem(new XObjectDoOperator(item));

		return this;
	}

	@Override
	public TextShowOps drawXObjectAt(String itemName, int x, int y, int newWidth, int newHeight)
	{
		asGraphicsStateOps().saveState();
		this.concatMatrix(1, 0, 0, 1, x, y);
		this.concatMatrix(newWidth, 0, 0, newHeight, 0, 0);
		this.doXObject(itemName);
		asGraphicsStateOps().restoreState();
		return this;
	}

	@Override
	public final TextShowOps drawXObjectAtFloat(String itemName, float x, float y, float newWidth, float newHeight)
	{
		asGraphicsStateOps().saveState();
		this.concatMatrix(1, 0, 0, 1, x, y);
		this.concatMatrix(newWidth, 0, 0, newHeight, 0, 0);
		this.doXObject(itemName);
		asGraphicsStateOps().restoreState();
		return this;
	}

	@Override
	public FontOps beginText()
	{
		if (inTextBlock)
		{
			throw new CharacterException("Imposible to use neasted BT operator");
		}
		inTextBlock = true;
		operators.addItem(new BTCommand());
		return this;
	}

    @Override
    public FontOps endTextOperator()
    {
       inTextBlock = false;
       operators.addItem(new ETCommand());
       return this;
	}

	@Override
	public FontOps moveTo(double x, double y)
	{
		operators.addItem(new MoveToCommand(x, y));
		return this;
	}

	@Override
	public FontOps lineTo(double x, double y)
	{
		operators.addItem(new LineToCommand(x, y));
		return this;
	}

	@Override
	public FontOps closeSubpath()
	{
		operators.addItem(new ClosePathCommand());
		return this;
	}

	@Override
	public FontOps curveTo(double x1, double y1, double x2, double y2, double x3, double y3)
	{
		operators.addItem(new CurveToCommand(x1, y1, x2, y2, x3, y3));
		return this;
	}

	@Override
	public FontOps showLinesWithIndexedFont(String text, double x, double y, int fontIndex)
	{
		showLinesWithFontIndex(text, x, y, fontIndex, 12f);
		return this;
	}

	@Override
	public FontOps showLines(String text, double x, double y)
	{
		String[] arr = StringHelper.split(text, (char)13, (char)10);
		PdfString[] textOperands = new PdfString[arr.length];
		for (int i = 0; i < arr.length; i++)
		{
				textOperands[i] = PdfObjectFactory.createTextOperand(arr[i], getResources());
		}
		if (!inTextBlock)
		{
			this.beginText();// wrap with BeginText, EndText
			showLinesCore(x, y, textOperands);
			this.endTextOperator();
		}
		else
		{
			showLinesCore(x, y, textOperands);
		}

		return this;
	}

	@Override
	public FontOps showLinesWithFontIndex(String text, double x, double y, int fontIndex, double fontSize)
	{
		PdfValue fontSizeValue = PdfObjectFactory.createReal(fontSize);
		FontResourceData resDict = getResources();
		PdfName fontName = resDict.getFontAt(fontIndex);
		String[] stringsArray = StringHelper.split(text, (char)13, (char)10);
		PdfString[] textOperands = new PdfString[stringsArray.length];
		for (int i = 0; i < stringsArray.length; i++)
		{
			textOperands[i] = PdfObjectFactory.createTextOperand(stringsArray[i], getResources());
		}
		showFontLinesCore(x, y, fontName, fontSizeValue, textOperands);
		return this;
	}

	@Override
	public FontOps showLinesWithFontName(String text, double x, double y, String faceName, double fontSize)
	{
		FontContract font = getResources().getFontCatalog().getFontLookup().findFont(faceName);

		PdfName[] fontRef = new PdfName[1];
		// tryGetFont returns its result through the one-element array, the usual out-parameter
		// pattern here.
		boolean missingFromResources = !getResources().tryGetFont(font, fontRef);
		if (missingFromResources)
		{
			fontRef[0] = getResources().getFont(font);
		}

		String[] arr = StringHelper.split(text, (char)13, (char)10);
		PdfString[] textOperands = new PdfString[arr.length];
		for (int i = 0; i < arr.length; i++)
		{
			PdfString[] encodedOperands = new PdfString[1];
			// Each line is encoded by the font itself, so the bytes match that font's encoding
			// rather than a resource-level default.
			font.encodeText(arr[i], encodedOperands);
			textOperands[i] = encodedOperands[0];
		}
		showFontLinesCore(x, y, fontRef[0], PdfObjectFactory.createReal(fontSize), textOperands);
		return this;
	}

	@Override
	public FontOps showLinesWithFontAlt(String text, double x, double y, String faceName,
            double fontSize)
	{
		PdfValue fontSizeValue = PdfObjectFactory.createReal(fontSize);
		FontContract font = getResources().getFontCatalog().getFontLookup().findFontByName(faceName);
		PdfName[] fontRef = new PdfName[1];
		boolean missingFromResources = !getResources().tryGetFont(font, fontRef);
		if (missingFromResources)
		{
			fontRef[0] = getResources().getFont(font);
		}

		String[] arr = StringHelper.split(text, (char)13, (char)10);
		PdfString[] textOperands = new PdfString[arr.length];
		for (int i = 0; i < arr.length; i++)
		{
			textOperands[i] = PdfObjectFactory.createTextOperandWithOptions(arr[i], getResources(), Boolean.valueOf(false), Integer.valueOf(2));
		}
		showFontLinesCore(x, y, fontRef[0], fontSizeValue, textOperands);
		return this;
	}

	@Override
	public FontOps showLinesWithFont(String text, double x, double y, FontContract font, double fontSize)
	{
		try
		{
			PdfValue fontSizeValue = PdfObjectFactory.createReal(fontSize);
			PdfName[] fontRef = new PdfName[1];
			boolean missingFromResources = !getResources().tryGetFont(font, fontRef);
			if (missingFromResources)
			{
				fontRef[0] = getResources().getFont(font);
			}

			String[] arr = StringHelper.split(text, (char)13, (char)10);

			PdfString[] textOperands = new PdfString[arr.length];
			for (int i = 0; i < arr.length; i++)
			{
				PdfString[] encodedOperands = new PdfString[1];
				font.encodeText(arr[i], encodedOperands);
				textOperands[i] = encodedOperands[0];
			}
			showFontLinesCore(x, y, fontRef[0], fontSizeValue, textOperands);
		}
		catch (FontParseException e)
		{
			showLines(text, x, y);
		}
		return this;
	}

	@Override
	public FontOps setCharSpacing(double charSpace)
	{
		operators.addItem(new CharSpacingCommand(charSpace));
		return this;
	}

	@Override
	public FontOps setWordSpacing(double wordSpace)
	{
		operators.addItem(new WordSpacingCommand(wordSpace));
		return this;
	}

	@Override
	public FontOps setHorizontalScaling(double scale)
	{
		operators.addItem(new HorizontalScalingCommand(scale));
		return this;
	}

	@Override
	public FontOps setLeading(double leading)
	{
		operators.addItem(new TextLeadingCommand(leading));
		return this;
	}

	@Override
	public FontOps setFont(String fontIndex, double fontSize)
	{
		operators.addItem(new SelectFontCommand(fontIndex, fontSize));
		return this;
	}

	@Override
	public FontOps setRenderMode(int renderMode)
	{
		operators.addItem(new TextRenderingModeCommand(renderMode));
		return this;
	}

	@Override
	public FontOps setRise(double rise)
	{
		operators.addItem(new TextRiseCommand(rise));
		return this;
	}

	@Override
	public ColorOps setFillColorValue(ColorFormat color)
	{
		checkColored();
		switch (color.getFlags())
		{
			case 1:
			case 2:
			case 4:
			case 16:
			case 32:
			case 64:
			case 128:
			case 256:
			case 512:
			case 1024:
			case 2048:
				operators.addItem(new ColorFormatCommand(color.getValue()));
				return this;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public ColorOps setStrokeColorValue(ColorFormat color)
	{
		checkColored();
		switch (color.getFlags())
		{
			case 1:
			case 2:
			case 4:
			case 16:
			case 32:
			case 64:
			case 128:
			case 256:
			case 512:
			case 1024:
			case 2048:
				operators.addItem(new ColorFormatStrokeCommand(color.getValue()));
				return this;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public ColorOps setStrokeColor(ColorValue color)
	{
		checkColored();
		switch (color.getKind())
		{
			case 1:
				operators.addItem(new GrayStrokeCommand(TypeCast.cast(color, ColorCategory.class).getValue()));
				break;
			case 2:
			case 4:
			case 16:
			case 32:
			case 64:
			case 256:
				operators.addItem(new IndexedStrokeCommand(TypeCast.cast(color, ColorCategory.class).getValue()));
				break;
			case 128:
			case 512:
			case 1024:
			case 2048:
				operators.addItem(new CmykStrokeCommand(color.getFloatValue()));
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
		return this;
	}

	@Override
	public ColorOps setFillColor(ColorValue color)
	{
		checkColored();
		switch (color.getKind())
		{
			case 1:
				operators.addItem(new GrayCommand(TypeCast.cast(color, ColorCategory.class).getValue()));
				break;
			case 2:
			case 4:
			case 16:
			case 32:
			case 64:
			case 256:
				operators.addItem(new IndexedCommand(color.getFloatValue()));
				break;
			case 128:
			case 512:
			case 1024:
			case 2048:
				operators.addItem(new CmykCommand(color.getFloatValue()));
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
		return this;
	}

	@Override
	public ColorOps setStrokeRgb(double red, double green, double blue)
	{
		operators.addItem(new RgbStrokeCommand(red, green, blue));
		return this;
	}

	@Override
	public ColorOps setFillRgb(double red, double green, double blue)
	{
		operators.addItem(new RgbCommand(red, green, blue));
		return this;
	}

	@Override
	public ColorOps setStrokeGray(double gray)
	{
		operators.addItem(new GrayStrokeCommand(gray));
		return this;
	}

	@Override
	public ColorOps setFillGray(double gray)
	{
		operators.addItem(new GrayCommand(gray));
		return this;
	}

	@Override
	public ColorOps setStrokeCmyk(double c, double m, double y, double k)
	{
		operators.addItem(new SetCMYKColorStrokeCommand(c, m, y, k));
		return this;
	}

	@Override
	public ColorOps setFillCmyk(double c, double m, double y, double k)
	{
		operators.addItem(new SetCMYKColorCommand(c, m, y, k));
		return this;
	}

	@Override
	public PathOps appendRectangle(double x, double y, double width, double height)
	{
		operators.addItem(new ReCommand(x, y, width, height));
		return this;
	}

	@Override
	public PathOps moveToPoint(double x, double y)
	{
		operators.addItem(new MoveToCommand(x, y));
		return this;
	}

	@Override
	public PathOps lineToPoint(double x, double y)
	{
		operators.addItem(new LineToCommand(x, y));
		return this;
	}

	@Override
	public PathOps curveToFull(double x1, double y1, double x2, double y2, double x3, double y3)
	{
		operators.addItem(new CurveToCommand(x1, y1, x2, y2, x3, y3));
		return this;
	}

	@Override
	public PathOps curveToV(double x2, double y2, double x3, double y3)
	{
		operators.addItem(new CurveTo1Command(x2, y2, x3, y3));
		return this;
	}

	@Override
	public PathOps curveToY(double x1, double y1, double x3, double y3)
	{
		operators.addItem(new CurveTo2Command(x1, y1, x3, y3));
		return this;
	}

	@Override
	public PathOps closePath()
	{
		operators.addItem(new ClosePathCommand());
		return this;
	}

	@Override
	public PathOps strokePath()
	{
		operators.addItem(new StrokeCommand());
		return this;
	}

	@Override
	public PathOps closeAndStroke()
	{
		operators.addItem(new ClosePathStrokeCommand());
		return this;
	}

	@Override
	public PathOps fillNonZero()
	{
		operators.addItem(new FillCommand());
		return this;
	}

	@Override
	public PathOps fillEvenOdd()
	{
		operators.addItem(new EOFillCommand());
		return this;
	}

	@Override
	public PathOps fillAndStroke()
	{
		operators.addItem(new FillStrokeCommand());
		return this;
	}

	@Override
	public PathOps closeAndFill()
	{
		operators.addItem(new ClosePathFillStrokeCommand());
		return this;
	}

	@Override
	public PathOps endPath()
	{
		operators.addItem(new EndPathCommand());
		return this;
	}

	@Override
	public PathOps clipNonZero()
	{
		operators.addItem(new ClipCommand());
		return this;
	}

	@Override
	public PathOps clipEvenOdd()
	{
		operators.addItem(new EOClipCommand());
		return this;
	}

	@Override
	public PathOps beginMarkedContent()
	{
		operators.addItem(new MarkedBeginCommand());
		return this;
	}

	@Override
	public PathOps endMarkedContent()
	{
		operators.addItem(new MarkedEndCommand());
		return this;
	}

	@Override
	public GraphicsStateOps saveState()
	{
		operators.addItem(new SaveStateCommand());
		return this;
	}

	@Override
	public GraphicsStateOps restoreState()
	{
		operators.addItem(new RestoreStateCommand());
		return this;
	}

	@Override
	public GraphicsStateOps concatMatrix(double a, double b, double c, double d, double e, double f)
	{
		operators.addItem(new ConcatenateMatrixCommand(a, b, c, d, e, f));
		return this;
	}

	@Override
	public GraphicsStateOps setLineWidth(double width)
	{
		operators.addItem(new LineWidthCommand(width));
		return this;
	}

	@Override
	public GraphicsStateOps setLineCap(int lineCap)
	{
		operators.addItem(new LineCapCommand(lineCap));
		return this;
	}

	@Override
	public GraphicsStateOps setLineJoin(int lineJoin)
	{
		operators.addItem(new LineJoinCommand(lineJoin));
		return this;
	}

	@Override
	public GraphicsStateOps setMiterLimit(double miterLimit)
	{
		operators.addItem(new MiterLimitCommand(miterLimit));
		return this;
	}

	@Override
	public GraphicsStateOps setDash(double[] dashes, double phase)
	{
		operators.addItem(new DashCommand(dashes, phase, resources));
		return this;
	}

	@Override
	public GraphicsStateOps setRenderingIntent(int intent)
	{
		operators.addItem(new RenderingIntentCommand(intent));
		return this;
	}

	@Override
	public GraphicsStateOps setFlatness(double flatness)
	{
		operators.addItem(new FlatnessCommand(flatness));
		return this;
	}

	@Override
	public GraphicsStateOps setGraphicsState(String item)
	{
		operators.addItem(new GSCommand(item));
		return this;
	}

	@Override
	public ColorSpaceOps setFillColorSpace(PdfName font)
	{
		operators.addItem(new SetFillColorSpaceCommand(font));
		return this;
	}

	@Override
	public ColorSpaceOps addClipNonZero()
	{
		operators.addItem(new ClipCommand());
		return this;
	}

	@Override
	public ColorSpaceOps setStrokeColorSpace(PdfName fontName)
	{
		operators.addItem(new SetStrokeColorSpaceCommand(fontName));
		return this;
	}

	@Override
	public ColorSpaceOps setColorPattern(PdfName fontName__, PdfDictionary vals)
	{
		operators.addItem(new SetColorPatternCommand(fontName__, vals));
		return this;
	}

	private void checkColored()
	{
		if (!colored)
		{
			throw new CharacterException("Can't set color or color space since builder is uncolored");
		}
	}

	private void showFontLinesCore(double x, double y, PdfName fontName, PdfValue fontSizeValue, PdfString[] textOperands)
	{
		if (!inTextBlock)
		{
			this.beginText();// wrap with BeginText, EndText
			this.setFont(fontName.getName(), fontSizeValue.getValue());
			showLinesCore(x, y, textOperands);
			this.endTextOperator();
		}
		else
		{
			// Inside an open block the font is switched with a new Tf and no extra BT; the caller
			// stays responsible for closing the block.
			this.setFont(fontName.getName(), fontSizeValue.getValue());
			showLinesCore(x, y, textOperands);
		}
	}

	/**
	 * Shows the first line with TextShowCommand (Tj) at (x, y) whatever its content. Later lines go out as
	 * ShowTextCommand (the quote operator), so they follow the leading already in effect. textOperands must hold at
	 * least one element, or index 0 fails. Later lines are dropped when skippable or when they
	 * begin with CR or LF.
	 */
	private void showLinesCore(double x, double y, PdfString[] textOperands)
	{
		this.moveTo(x, y);
		this.operators.addItem(new TextShowCommand(textOperands[0]));
		for (int i = 1; i < textOperands.length; i++)
		{
			if (!StringHelper.isSkippable(textOperands[i].getValue(), StringHelper.EMPTY) &&
					textOperands[i].getValue().charAt(0) != (char)13 &&
					textOperands[i].getValue().charAt(0) != (char)10)
			{
				operators.addItem(new ShowTextCommand(textOperands[i]));
			}
		}
		// Adds the Text procedure set to the resources each time lines are written, alongside the
		// text operators.
		PdfObjectFactory.addProcSet(getResources(), "Text");
	}

	@Override
	public void accept(PdfVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void transferTo(GenericList<Command> container)
	{
		for (int i = getLastIndex() + 1; i < operators.size(); i++)
		{
			container.addItem(operators.get_Item(i));
		}
		setLastIndex(operators.size() - 1);
	}


	@Override
	public final void flushTo(GenericList<Command> container)
	{
		transferTo(container);
	}


	/**
	 * Index of the last command handed out by transferTo; -1 means none yet. endTextBlock resets
	 * it with the list, so the next batch starts at 0.
	 */
	private int lastIndex = -1;


	@Override
	public int getLastIndex()
	{
		return lastIndex;
	}

	@Override
	public void setLastIndex(int value)
	{
		lastIndex = value;
	}
}
