/*
 * Turns a stream of PCL statements into a PclDocument made of sections, each holding figures with
 * text runs, paint elements for raster images and patterns, and path elements gathered by the plot
 * composer. Statements arrive through handleElement, which either dispatches them back into this
 * sink's callbacks or, while a page composer is active, forwards them to it until a block start
 * ends the delegation and restores the saved graphics state. Cursor callbacks move the shared
 * logicalPage position, which text placement, raster placement and plot points all read.
 * Page-model, orientation and device-setting changes reset per-page state and open a new section,
 * and flushSections later removes sections and placeholders that carry no content.
 */
package com.aspose.python.pdf.internal.pcl.composer;

import com.aspose.python.pdf.internal.imaging.internal.fontcache.FontManager;
import com.aspose.python.pdf.internal.font6.FontManagerImpl;
import com.aspose.python.pdf.internal.codec.ResourceManager;
import com.aspose.python.pdf.internal.codec.ResourceManagerImpl;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.render.PatternFill;
import com.aspose.python.pdf.internal.graphicsstate2.FontContext;
import com.aspose.python.pdf.internal.graphicsstate2.GraphicsState;
import com.aspose.python.pdf.internal.graphicsstate2.GraphicsStateBase;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ImageData;
import com.aspose.python.pdf.internal.graphicsstate2.LogicalPage;
import com.aspose.python.pdf.internal.graphicsstate2.ObjectRegistry;
import com.aspose.python.pdf.internal.graphicsstate2.Pcl6PageModel;
import com.aspose.python.pdf.internal.graphicsstate2.PageModel;
import com.aspose.python.pdf.internal.graphicsstate2.PageModelFactory;
import com.aspose.python.pdf.internal.graphicsstate2.Palette;
import com.aspose.python.pdf.internal.graphicsstate2.RasterRowSink;
import com.aspose.python.pdf.internal.graphicsstate2.RasterStream;
import com.aspose.python.pdf.internal.hpgl3.HpglPathComposer;
import com.aspose.python.pdf.internal.hpgl3.PathSink;
import com.aspose.python.pdf.internal.hpgl3.PclPathComposer;
import com.aspose.python.pdf.internal.page.PageLayout2;
import com.aspose.python.pdf.internal.statement.PclStatement;
import com.aspose.python.pdf.internal.block.PclBlockEnd;
import com.aspose.python.pdf.internal.block.PclBlockStart;
import com.aspose.python.pdf.internal.operators2.StreamOperator;
import com.aspose.python.pdf.internal.render.RenderState;
import com.aspose.python.pdf.internal.pcl.document.PaintContext2;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.document.PclDocument;
import com.aspose.python.pdf.internal.pcl.document.PclElement;
import com.aspose.python.pdf.internal.pcl.document.PclFigure;
import com.aspose.python.pdf.internal.pcl.document.PclObjectType;
import com.aspose.python.pdf.internal.pcl.document.PclPaint;
import com.aspose.python.pdf.internal.pcl.document.PclSection;
import com.aspose.python.pdf.internal.pcl.document.PclSectionInfo;
import com.aspose.python.pdf.internal.pcl.document.PclText;
import com.aspose.python.pdf.internal.pcl.document.PatternResource;
import com.aspose.python.pdf.internal.pcl.document.FontResource;
import com.aspose.python.pdf.internal.pcl.document.SolidPaint;
import com.aspose.python.pdf.internal.pcl.util.BaseFontHelper;
import com.aspose.python.pdf.internal.pcl.util.FontHelper;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pcl.util.PCLTextMeasurer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

/**
 * Keeps one current element and one current text run; text and spaces that fit the current run's
 * box widen it, otherwise a new figure is started.
 */
public class Pcl6PdfComposer2 implements PclCommandSink
{
	/**
	 * Starting value of defaultFigureCount.
	 */
	public static final int INITIAL_INDEX = 0;

	/**
	 * Factor applied to element widths when they are stored; text-box checks divide it out again,
	 * so a run measured 10 wide is stored as 10 * UNIT_SCALE and tested as 10.
	 */
	public static final float UNIT_SCALE = PCLCalculator.getUnitScale();

	private Composer composer;
	/**
	 * The single text state read and replaced by every text-state getter and setter here; the
	 * header flag they take is ignored.
	 */
	private PaintStyle textState = PclComposer.DEFAULT_TEXT_STATE.copy();
	/**
	 * Saved graphics states with the most recent at the head, since push and pop both work on the
	 * front of the list.
	 */
	private LinkedList<GraphicsState> stateStack = new LinkedList<GraphicsState>();
	private GraphicsState graphicsState = new GraphicsState();
	/**
	 * Number of saves not yet restored; getGraphicsState(int) treats this value as meaning the
	 * live state.
	 */
	private int stateDepth;
	private Pcl6PageModel pageModel = PageModelFactory.create(2, 0);
	/**
	 * Values above 1 make initSection rotate new sections by 180 degrees.
	 */
	private int orientation = 0;
	private int rotation = 0;
	private FontContext logicalPage;
	private RasterStream raster;
	private PclPathComposer plot;
	private FontManagerImpl fontManager;
	private ResourceManagerImpl resourceManager;
	private PclDocument document = new PclDocument();
	private PclSection section;
	/**
	 * Element most recently added or being built; text and spaces can only join currentText while
	 * this refers to the figure holding that run.
	 */
	private PclElement currentElement;
	private PclText currentText;
	/**
	 * Counts placeholder figures inserted by appendToSection.
	 */
	private int defaultFigureCount = INITIAL_INDEX;
	/**
	 * True at start and after resetState; the next appended element is then preceded by a closed
	 * placeholder figure.
	 */
	private boolean needsDefaultFigure = true;
	private BaseFontHelper fontHelper = new BaseFontHelper(this);
	private PCLTextMeasurer textMeasurer = new PCLTextMeasurer();
	private String encoding = "ISO-8859-1";
	private byte[] buffer;
	/**
	 * Statements handled directly by this sink, newest first; endPage starts a fresh list.
	 */
	private LinkedList<PclStatement> statements = new LinkedList<PclStatement>();
	/**
	 * Non-null while statements are forwarded to a page composer; see handleElement and
	 * initWriter.
	 */
	PclPageComposer pageComposer;

	private boolean active = true;

	/**
	 * Order matters: logicalPage must exist before the graphics state takes its position and
	 * before the raster stream is built on it, and initSection runs last so a section is ready for
	 * the first appended element.
	 */
	public Pcl6PdfComposer2(Composer composer)
	{
		this.composer = composer;
		logicalPage = new FontContext(pageModel);
		graphicsState.setImageOffset(logicalPage.getPosition());
		graphicsState.setFont(textState);
		raster = new RasterStream(logicalPage);
		fontManager = new FontManagerImpl(this);
		plot = new PclPathComposer(this);
		resourceManager = new ResourceManagerImpl(this);
		initSection();
	}

	public Pcl6PdfComposer2()
	{
		this(null);
	}

	public Composer getComposer()
	{
		return composer;
	}

	/**
	 * Returns false only when a delegated block is ended; every other statement is either
	 * dispatched through processStream or forwarded to pageComposer, and true is returned.
	 */
	public boolean handleElement(PclStatement element) throws UnsupportedEncodingException, IOException
	{
		if(pageComposer == null)
		{
			processStream(element);
			return true;
		}

		// Forwarding continues for anything that is not a block start; a block start that is also
		// a block end is swallowed without ending the delegation.
		if(!(element instanceof PclBlockStart))
		{
			pageComposer.handleElement(element);
			return true;
		}
		
		if(element instanceof PclBlockEnd)
			return true;
		
		// Ending delegation pops the graphics state, so a matching saveState must have happened
		// before, or pop on the empty LinkedList throws NoSuchElementException.
		pageComposer = null;
		restoreState();
		return false;
	}

	public void waitIfInterrupted() throws InterruptedException
	{
	}

	/**
	 * The isAbsolute flag picks between replacing and offsetting the position through
	 * PCLCalculator; moveCursor follows the same pattern for the vertical axis.
	 */
	public void setCharSpacing(float value, boolean isAbsolute)
	{
		if(isAbsolute)
		{
			PCLCalculator.setHorizontal(logicalPage, value);
		}
		else
		{
			PCLCalculator.addHorizontal(logicalPage, value);
		}
	}

	public void moveCursor(float value, boolean isAbsolute)
	{
		if(isAbsolute)
		{
			PCLCalculator.setVertical(logicalPage, value);
		}
		else
		{
			PCLCalculator.addVertical(logicalPage, value);
		}

		// This rescales a copy of the cursor by the page scale and the clip path scales, and flips y.
		// For example, (10, 20) with scale 2 and unit clip scales becomes (20, -40).
		Point2D.Float cursor = (Point2D.Float)logicalPage.getPosition().clone();
		float x = logicalPage.getPosition().x * logicalPage.getScale() * graphicsState.getClipPath().getXScale();
		float y = logicalPage.getPosition().y * (-logicalPage.getScale() * graphicsState.getClipPath().getYScale());
		logicalPage.setPosition(new Point2D.Float(x, y));
		plot.setCurrentPoint(PCLCalculator.computeOrigin(logicalPage, graphicsState, 0, 0));
		// Only the plot receives the scaled, flipped point; the logical cursor is put back to the
		// unscaled copy so later text placement still works in page units.
		logicalPage.setPosition(cursor);
	}

	public void lineFeed()
	{
		PCLCalculator.advanceLine(logicalPage, getCurrentTextState().getLineSpacing());
	}

	public void halfLineFeed()
	{
		// Advances by half the current line spacing, so a spacing of 12 moves the cursor by 6.
		PCLCalculator.advanceLine(logicalPage, getCurrentTextState().getLineSpacing() * 0.5f);
	}

	public void carriageReturn()
	{
		PCLCalculator.carriageReturn(logicalPage);
	}

	/**
	 * Without an open text run a space is just a one-column cursor step; with one, the space is
	 * appended to the run when the box test passes, so the run keeps a single element.
	 */
	public void advanceWord()
	{
		if(currentText == null)
		{
			PCLCalculator.advanceColumns(logicalPage, 1);
		}
		else
		{
			// Element widths are stored multiplied by UNIT_SCALE, so the box is rebuilt in cursor
			// units by dividing it out.
			Rectangle2D.Float textBox = PCLCalculator.createTextBox(currentElement.getX(), currentElement.getY(), currentElement.getWidth() / UNIT_SCALE, currentElement.getHeight());
			if(!PCLCalculator.fitsSpaceInTextBox(logicalPage, graphicsState.getClipPath().getSpacing(), textBox, new Point2D.Float(currentElement.getX(),
				currentElement.getY()), currentText.getFontResource().getPitch(), currentText.getFontResource().getSize(), getCurrentTextState().getCharBold()))
			{
				PCLCalculator.advanceColumns(logicalPage, 1);
			}
			else
			{
				// the space is appended to the current text run instead of moving the cursor only
				float measureAdvance = PCLCalculator.measureAdvance(logicalPage.getFontSize());
				// The space joins the current run, so the element width and the cursor grow by the
				// same measured advance, the width in unit-scaled units.
				currentText.setText(currentText.getText() + " ");
				currentElement.setWidth(currentElement.getWidth() + measureAdvance * UNIT_SCALE);
				PCLCalculator.addHorizontal(logicalPage, measureAdvance);
			}
		}
	}

	public void resetCursor()
	{
		PCLCalculator.stepBack(logicalPage);
	}

	public void horizontalTab()
	{
		// A tab is a fixed eight-column advance, not a move to a tab stop.
		PCLCalculator.advanceColumns(logicalPage, 8);
	}

	public void setFlag(boolean value)
	{
	}

	public void setTransparencyMode(boolean value)
	{
	}

	public void setNumberOfCopies(int value)
	{
	}

	public void beginPlot()
	{
	}

	public void endSession()
	{
	}

	public void flushBuffer()
	{
	}

	public boolean isSupported()
	{
		return true;
	}

	public void beginSession()
	{
	}

	/**
	 * Clearing currentElement as well as the text makes the next page start a new figure, and
	 * resetState arms a new placeholder.
	 */
	public void endPage()
	{
		resetState();
		clearCurrentText(true);
		statements = new LinkedList<PclStatement>();
	}

	/**
	 * Pending plot output is moved into the section first, with the cursor taken from the plot's
	 * current point, before resources are reset.
	 */
	public void beginPage(int lastPage)
	{
		renderPlot(true);
		resourceManager.reset();
	}

	public void flushSections()
	{
		pruneEmptySections();
	}

	public void setRenderMode(int value)
	{
	}

	public void setDuplex(boolean value)
	{
	}

	public void beginGraphicObject(int rop3Flags)
	{
		// A new paint element is built from the current graphics state and appended straight away.
		newObject();
		appendToSection();
	}

	public void writeRasterData(byte[] data, int length, boolean skipRow)
	{
		// Raster data that arrives with no current element opens a paint object first, so each
		// raster row has an element to belong to.
		if(currentElement == null)
		{
			beginGraphicObject(raster.getPlaceholder());
		}

		raster.writeData(data, length, skipRow);
	}

	/**
	 * Copies the raster stream's color, pattern, position, size and per-pixel scale into the
	 * current paint; a resolution of 300 gives a scale of 1/300.
	 */
	public void cloneRasterState(boolean reset)
	{
		if(currentElement != null && currentElement instanceof PclPaint)
		{
			PclPaint paint = (PclPaint)currentElement;
			paint.setColor(raster.getColor());
			paint.setPattern(raster.getPattern());
			paint.setX(raster.getPosition().x);
			paint.setY(raster.getPosition().y);
			paint.setScaleX(1.0f / raster.getResolutionX());
			paint.setScaleY(1.0f / raster.getResolutionY());
			paint.setWidth(raster.getWidth());
			paint.setHeight(raster.getHeight());

			// A patterned paint without clipping gets a second, unfilled copy colored from three
			// 255 components, appended after the original.
			if(paint.getPattern() != null && !graphicsState.isClipEnabled())
			{
				paint = (PclPaint)paint.clone();
				paint.setColor(new FontResource((short)255, (short)255, (short)255));
				paint.setFilled(false);
				currentElement = paint;
				appendToSection();
			}
		}
	}

	public void defineImage(int id, ObjectRegistry resource)
	{
		newObject();

		// newObject always leaves a fresh SolidPaint as currentElement, so the pattern is built,
		// stored under the id in the resource's registry map and passed to registerPattern.
		if(currentElement != null && currentElement instanceof PclPaint)
		{
			PatternResource pattern = new PatternResource(id, raster.getPixelWidth(), raster.getPixelHeight());
			pattern.setWidth(raster.getWidth());
			pattern.setHeight(raster.getHeight());
			pattern.setAntiAlias(graphicsState.isAntiAlias());
			if(graphicsState.getLineOrigin() != null)
				pattern.setLineOrigin(graphicsState.getLineOrigin());
			
			resourceManager.getRegistryMap(resource).put(id, pattern);
			resourceManager.registerPattern(pattern);
		}
	}

	/**
	 * Flushes raster state first, then hands the paint's pixel and paint data to the resource
	 * manager's current pattern; it relies on defineImage having registered a PatternResource, or
	 * the cast fails, and a paint without pixel data leaves the pattern untouched.
	 */
	public void finishImage()
	{
		cloneRasterState(false);
		if(currentElement != null && currentElement instanceof PclPaint)
		{
			PclPaint paint = (PclPaint)currentElement;
			if(paint.getPixelData() == null)
				return;

			PatternResource pattern = (PatternResource)resourceManager.currentPattern();
			pattern.setPixelData(paint.getPixelData());
			pattern.setPaintData(paint.getPaintData());
		}
	}

	public void setPlotOption(int option)
	{
		plot.setOrientation(option);
	}

	/**
	 * Does nothing until the plot is initialized; with clearPath the logical cursor's own point
	 * object is overwritten in place with the plot's current point, then every element in the
	 * plot's graphics list is appended in order.
	 */
	public void renderPlot(boolean clearPath)
	{
		if(!plot.isInitialized())
			return;

		if(clearPath)
		{
			logicalPage.getPosition().x = plot.getCurrentPoint().x;
			logicalPage.getPosition().y = plot.getCurrentPoint().y;
		}

		for(PaintContext2 element : plot.getGraphicsList())
			appendElement(element);
	}

	public void drawImage(ImageData data)
	{
	}

	private void appendElement(PaintContext2 element)
	{
		currentElement = element;
		appendToSection();
	}

	private void newObject()
	{
		// A positive raster pattern size is copied, and a pattern fill paint becomes the paint's
		// pattern with filling switched off.
		raster.setSource(graphicsState);
		PclPaint paint = new SolidPaint();
		if(raster.getPatternSize() > 0)
			paint.setPatternSize(raster.getPatternSize());
		
		if(graphicsState.getFillPaint() != null && graphicsState.getFillPaint().getType() == PclObjectType.Pattern)
		{
			paint.setPattern(graphicsState.getFillPaint());
			paint.setFilled(false);
		}
		
		currentElement = paint;
	}

	/**
	 * Any statement other than a StreamOperator closes the current text run, so text from separate
	 * operators only merges when nothing else comes between them; the current element itself is
	 * kept.
	 */
	private void processStream(PclStatement statement) throws UnsupportedEncodingException, IOException
	{
		statements.push(statement);
		if(!(statement instanceof StreamOperator))
			clearCurrentText(false);

		statement.handleElement(this);
	}

	public void showText(char[] chars, int[] ords, int[] locs, boolean useVectorFont)
	{
		// shouldRenderText is true unless the text state clips with a PatternFill fill paint, so
		// text reaches the plot in every other case and whenever a vector font is requested; only
		// the remaining case builds figure runs here.
		if(shouldRenderText(ords, locs) || useVectorFont)
		{
			plot.showText(chars, ords, locs, useVectorFont);
			return;
		}

		String text = new String(chars);
		Rectangle2D bounds = textMeasurer.measure(text, getCurrentTextState());
		Rectangle2D.Float textBox;
		if(currentText == null || currentElement == null)
		{
			addText(text, bounds);
		}
		else
		{
			// Same box test as advanceWord, with the stored width divided back into cursor units.
			textBox = PCLCalculator.createTextBox(currentElement.getX(), currentElement.getY(), currentElement.getWidth() / UNIT_SCALE, currentElement.getHeight());
			if(!PCLCalculator.fitsInTextBox(logicalPage, graphicsState.getClipPath().getSpacing(), textBox, new Point2D.Float(currentElement.getX(), currentElement.getY()),
				currentText.getFontResource().getPitch(), currentText.getFontResource().getSize(), getCurrentTextState().getCharBold()))
			{
				addText(text, bounds);
			}
			else
			{
				// the text continues the current run, so the existing element is widened
				currentText.setText(currentText.getText() + convertText(text));
				// The continuation rewrites bounds to the whole run width so the final cursor step
				// lands at the run's end: a run at x 100 that was 20 wide plus text 5 wide sets x
				// to 100, bounds to 25, the stored width to 25 * UNIT_SCALE and the cursor to 125.
				logicalPage.getPosition().x = currentElement.getX();
				// The cast below needs the measurer to return a Rectangle2D.Float.
				float measureAdvance = (float) bounds.getWidth() * UNIT_SCALE;
				((Rectangle2D.Float) bounds).width = currentElement.getWidth() / UNIT_SCALE + (float)bounds.getWidth();
				currentElement.setWidth(currentElement.getWidth() + measureAdvance);
			}
		}

		// In the new-figure cases bounds covers the new text alone, so the cursor moves by its
		// width.
		PCLCalculator.addHorizontal(logicalPage, (float)bounds.getWidth());
	}

	/**
	 * The page composer is created once, frozen, and writes into this document; each call points
	 * it at the current section and cursor, and marks a section start while the placeholder is
	 * still pending.
	 */
	public void initWriter()
	{
		if(pageComposer == null)
		{
			pageComposer = new PclPageComposer(getComposer());
			pageComposer.setFrozen(true);
			pageComposer.setDocument(document);
		}

		if(needsDefaultFigure)
			pageComposer.setSectionStart(true);

		pageComposer.setSection(section);
		pageComposer.getLogicalPage().setPosition(logicalPage.getPosition());
	}

	private boolean shouldRenderText(int[] ords, int[] locs)
	{
		// Any missing fill paint or non-clipping state keeps the default of true.
		boolean isText = true;
		if(getCurrentTextState().isClipping())
			if(getCurrentTextState().getFillPaint() != null)
				if(getCurrentTextState().getFillPaint() instanceof PatternFill)
					isText = false;

		return isText;
	}

	/**
	 * The origin comes from the cursor with the text state's offsets negated and the measured
	 * width; the new figure is appended before its text is attached, and the plot is given the
	 * run's font resource.
	 */
	private void addText(String text, Rectangle2D bounds)
	{
		Point2D.Float location = PCLCalculator.computeOffsetOrigin(logicalPage, -getCurrentTextState().getOffsetX(), -getCurrentTextState().getOffsetY(), (float)bounds.getWidth());
		startFigure();
		currentElement.setX(location.x);
		currentElement.setY(location.y);
		currentElement.setWidth((float)bounds.getWidth() * UNIT_SCALE);
		currentElement.setHeight((float)bounds.getHeight());

		appendToSection();
		text = convertText(text);
		if(text != null)
		{
			currentText = new PclText(text);
			currentText.setFontResource(getCurrentTextState().getFontResource());
			plot.setCurrentText(currentText.getFontResource());

			PclFigure figure = (PclFigure)currentElement;
			figure.getTexts().add(currentText);
		}
	}

	private void appendToSection()
	{
		// a fresh section starts with a closed placeholder figure
		if(needsDefaultFigure)
		{
			// pruneEmptySections does not count a closed figure whose single text is null as
			// content, and drops it when it is last in a section.
			PclText defaultText = new PclText();
			PclFigure defaultFigure = new PclFigure();
			defaultFigure.getTexts().add(defaultText);
			defaultFigure.setClosed(true);
			section.getElements().add(defaultFigure);
			defaultFigureCount++;
			needsDefaultFigure = false;
		}

		section.getElements().add(currentElement);
	}

	/**
	 * Creates the figure without appending it; the caller sets geometry and appends, and a
	 * non-zero clip-path spacing is carried over to the figure.
	 */
	void startFigure()
	{
		PclFigure figure = new PclFigure();
		currentElement = figure;
		if(graphicsState.getClipPath().getSpacing() != 0)
			figure.setSpacing(graphicsState.getClipPath().getSpacing());
	}

	/**
	 * Each call adds a new section to the document and makes it the target of later appends,
	 * leaving earlier sections in place; its size comes from the current page model.
	 */
	void initSection()
	{
		section = new PclSection();
		document.getSections().add(section);
		if(orientation > 1)
			section.setRotation(180.0f);

		PclSectionInfo info = new PclSectionInfo();
		info.setWidth(pageModel.getWidth());
		info.setHeight(pageModel.getHeight());
		section.setInfo(info);
	}

	PaintStyle getCurrentTextState()
	{
		return textState;
	}

	private String convertText(String text)
	{
		return text;
	}

	/**
	 * Used on page end and on page-model changes: drops the current element, arms a new
	 * placeholder and resets the logical page.
	 */
	void resetState()
	{
		currentElement = null;
		needsDefaultFigure = true;
		logicalPage.reset();
	}

	private void clearCurrentText(boolean clearAll)
	{
		currentText = null;
		if(clearAll)
			currentElement = null;
	}

	/**
	 * A section is removed when it has no elements, or only elements without content and
	 * placeholder-shaped closed figures; surviving sections lose their content-free elements and a
	 * trailing closed figure whose first text is null.
	 */
	void pruneEmptySections()
	{
		ArrayList<PclSection> emptySections = new ArrayList<PclSection>();
		for(int iSection = 0; iSection < document.getSections().size(); iSection++)
		{
			PclSection section = (PclSection)document.getSections().get(iSection);

			if(section.getElements().size() == 0)
			{
				emptySections.add(section);
			}
			else
			{
				boolean hasContent = false;
				ArrayList<PclElement> elements = new ArrayList<PclElement>();
				for(int iElement = 0; iElement < section.getElements().size(); iElement++)
				{
					PclElement element = (PclElement)section.getElements().get(iElement);
					if(!hasContent(element))
						elements.add(element);
					else if(!(element instanceof PclFigure && element.isClosed() && ((PclFigure)element).getTexts().size() == 1
						&& ((PclText)((PclFigure)element).getTexts().get(0)).getText() == null))
						hasContent = true;
				}

				for(PclElement remove : elements)
					section.getElements().remove(remove);

				if(!hasContent)
					emptySections.add(section);

				// a trailing placeholder figure without text is dropped
				if(section.getElements().size() > 0)
				{
					PclElement lastElement = (PclElement)section.getElements().get(section.getElements().size() - 1);
					if(lastElement instanceof PclFigure)
					{
						if(lastElement.isClosed() && ((PclText)((PclFigure)lastElement).getTexts().get(0)).getText() == null)
							section.getElements().remove(lastElement);
					}
				}
			}
		}

		for(PclSection section : emptySections)
			document.getSections().remove(section);
	}

	/**
	 * A closed figure always counts; an open one counts when any text is non-blank after trimming
	 * or uses a bold font; paint elements always count, plot elements count when they hold a shape
	 * or path, and any other kind never does.
	 */
	private boolean hasContent(PclElement element)
	{
		boolean hasContent = false;
		if(element instanceof PclFigure)
		{
			PclFigure figure = (PclFigure)element;
			if(figure.isClosed())
			{
				return true;
			}
			else if(figure.getTexts().size() != 0)
			{
				for(int iText = 0; iText < figure.getTexts().size(); iText++)
				{
					PclText text = (PclText)figure.getTexts().get(iText);
					if(text.getText().trim().length() > 0 || text.getFontResource().isBold())
					{
						hasContent = true;
						break;
					}
				}
			}
		}
		else if(element instanceof PclPaint)
		{
			hasContent = true;
		}
		else if(element instanceof PaintContext2)
		{
			PaintContext2 paint = (PaintContext2)element;
			if(paint.getShapes().size() > 0 || paint.getPaths().size() > 0)
				hasContent = true;
		}

		return hasContent;
	}

	public PclDocument getDocument()
	{
		return document;
	}

	public FontHelper getFontHelper()
	{
		return fontHelper;
	}

	public PaintStyle getTextState(boolean inHeader)
	{
		return textState;
	}

	public void setTextState(PaintStyle state, boolean inHeader)
	{
		textState = state;
	}

	public PaintStyle getActiveTextState()
	{
		return textState;
	}

	public void setActiveTextState(PaintStyle state)
	{
		textState = state;
	}

	public PaintStyle getPendingTextState()
	{
		return null;
	}

	public void setPendingTextState(PaintStyle state)
	{
	}

	public CodePageEncoding getColorSpace(boolean includeJustify)
	{
		return CodePageEncoding.getAscii();
	}

	public void setColorSpace(CodePageEncoding colorSpace, boolean includeJustify)
	{
	}

	public GraphicsStateBase getGraphicsState()
	{
		return graphicsState;
	}

	/**
	 * An index equal to stateDepth means the live state; other indexes count from the most recent
	 * save because push adds at the head, so after two saves 0 returns the state saved second and
	 * 1 the one saved first.
	 */
	public GraphicsStateBase getGraphicsState(int lastState)
	{
		if(lastState == stateDepth)
			return graphicsState;

		return stateStack.get(lastState);
	}

	public int getStateDepth()
	{
		return stateDepth;
	}

	public void setStateDepth(int value)
	{
		stateDepth = value;
	}

	/**
	 * The cursor is stored in the state before cloning so restoreState can put it back; resource
	 * state is flushed on both save and restore.
	 */
	public void saveState()
	{
		graphicsState.setImageOffset((Point2D.Float)logicalPage.getPosition().clone());
		stateStack.push((GraphicsState)graphicsState.clone());
		resourceManager.flushState();
		stateDepth++;
	}

	/**
	 * Must follow a saveState, as popping an empty LinkedList throws NoSuchElementException; the
	 * cursor is restored from a copy so later moves do not change the saved offset.
	 */
	public void restoreState()
	{
		resourceManager.flushState();
		graphicsState = stateStack.pop();
		logicalPage.setPosition((Point2D.Float)graphicsState.getImageOffset().clone());
		stateDepth--;
	}

	public void resetGraphicsState()
	{
		graphicsState = new GraphicsState();
	}

	public RenderState getRenderState()
	{
		return null;
	}

	public void setRenderState(RenderState state)
	{
	}

	public void setLineJoin(int lineJoin)
	{
	}

	public void setMiterLimit(int miterLimit)
	{
	}

	public void resetDashes()
	{
	}

	public void resetLineStyle()
	{
	}

	public Map<Integer, RenderState> getDefinedImages()
	{
		return null;
	}

	public LinkedList<RenderState> getPatternList()
	{
		return null;
	}

	public void setBlendMode(int value)
	{
	}

	public int getPaletteIndex()
	{
		return 0;
	}

	public void setPaletteIndex(int value)
	{
	}

	public boolean isClipping()
	{
		return graphicsState.isClipEnabled();
	}

	public void setClipping(boolean value)
	{
		graphicsState.setClipEnabled(value);
	}

	public PageModel getPageModel()
	{
		return pageModel;
	}

	/**
	 * Only a Pcl6PageModel is accepted; a change resets per-page state and opens a new section,
	 * leaving earlier sections in place.
	 */
	public void setPageModel(PageModel pageModel)
	{
		if(!(pageModel instanceof Pcl6PageModel))
			throw new IllegalArgumentException("Must be Pcl6PageModel.");

		this.pageModel = (Pcl6PageModel)pageModel;
		logicalPage.setPageModel(pageModel);
		resetState();
		initSection();
	}

	public int getOrientation()
	{
		return orientation;
	}

	/**
	 * Unchanged values return early, so no empty section is opened; otherwise the model is rebuilt
	 * at the same paper size.
	 */
	public void setOrientation(int orientation)
	{
		if(this.orientation == orientation)
			return;
		this.orientation = orientation;
		pageModel = PageModelFactory.create(pageModel.getPaperSize(), this.orientation);
		logicalPage.setPageModel(pageModel);
		resetState();
		initSection();
	}

	public int getRotation()
	{
		return rotation;
	}

	public void setRotation(int value)
	{
		rotation = value;
	}

	public LogicalPage getLogicalPage()
	{
		return logicalPage;
	}

	/**
	 * Only the concrete types this class builds on are accepted here and in setRaster and setPlot;
	 * other implementations are rejected with IllegalArgumentException.
	 */
	public void setLogicalPage(LogicalPage logicalPage)
	{
		if(!(logicalPage instanceof FontContext))
			throw new IllegalArgumentException("Must be Pcl6LogicalPage.");

		this.logicalPage = (FontContext)logicalPage;
	}

	public byte[] getBuffer()
	{
		return buffer;
	}

	public void setBuffer(byte[] buffer)
	{
		this.buffer = buffer;
	}

	/**
	 * A negative orientation, paper size or paper source leaves that setting unchanged.
	 */
	public void applyDeviceSettings(PageLayout2 context)
	{
		// This local shadows the field and stays null unless the named lookup below runs.
		Pcl6PageModel pageModel = null;

		boolean recalculate = false, reset = false;
		if(context.getOrientation() >= 0 && context.getOrientation() != orientation)
		{
			orientation = context.getOrientation();
			this.pageModel = PageModelFactory.create(this.pageModel.getPaperSize(), orientation).withPaperSource(logicalPage.getPaperSource());
			logicalPage.setPageModel(this.pageModel);

			recalculate = true;
			reset = true;
		}

		// This check reads the model possibly rebuilt by the orientation step, so both changes
		// compose: orientation first, then size.
		if(context.getPaperSize() >= 0 && context.getPaperSize() != this.pageModel.getPaperSize())
		{
			this.pageModel = PageModelFactory.create(context.getPaperSize(), orientation).withPaperSource(logicalPage.getPaperSource());
			logicalPage.setPageModel(this.pageModel);

			recalculate = true;
			reset = true;
		}

		if(context.getPaperSize() < 0 && context.getFontName() != null)
		{
			pageModel = PageModelFactory.create(context.getFontName(), orientation);
			if(pageModel != null)
			{
				this.pageModel = pageModel.withPaperSource(logicalPage.getPaperSource());
				logicalPage.setPageModel(this.pageModel);

				recalculate = true;
				reset = true;
			}
		}

		// Reached when no paper size is given and no named model was found or tried; the model
		// built from font size and pitch replaces the field only when both are positive, and this
		// path neither passes it to logicalPage nor sets the reset flags.
		if(context.getPaperSize() < 0 && pageModel == null)
			if(context.getFontSize() > 0 && context.getFontPitch() > 0)
				this.pageModel = PageModelFactory.create(context.getFontSize(), context.getFontPitch(), context.getFontName(), orientation);

		if(context.getPaperSource() >= 0)
		{
			// A mapped value of -1 means the paper source has no mapping and rotation is kept.
			int source = PageModelFactory.getPaperSource(context.getPaperSource());
			if(source != -1 && rotation != source)
				rotation = source;
		}

		// A new section is opened before the logical page is recalculated and reset.
		if(reset)
			initSection();

		if(recalculate)
		{
			logicalPage.recalculate();
			logicalPage.reset();
			resetState();
		}
	}

	/**
	 * Pending raster state is flushed into the current paint before the font changes; the logical
	 * page receives the font id with the text state's size, offsets and line spacing.
	 */
	public void selectFont(int fontId)
	{
		cloneRasterState(false);

		PaintStyle state = getCurrentTextState();
		logicalPage.setFontProperties(fontId, state.getFontSize(), state.getOffsetX(), state.getOffsetY(), state.getLineSpacing());
	}

	public void setUnderline(boolean value)
	{
	}

	public boolean isSymbolSet()
	{
		return false;
	}

	public RasterRowSink getRaster()
	{
		return raster;
	}

	public void setRaster(RasterRowSink raster)
	{
		if(!(raster instanceof RasterStream))
			throw new IllegalArgumentException("Only instance of Pcl6Raster can be set in Pcl6PdfComposer");

		this.raster = (RasterStream)raster;
	}

	public HpglPathComposer getPlot()
	{
		return plot;
	}

	public Palette getPalette()
	{
		return null;
	}

	public void setPalette(Palette palette)
	{
	}

	public FontManager getFontManager()
	{
		return fontManager;
	}

	public ResourceManager getResourceManager()
	{
		return resourceManager;
	}

	/**
	 * Sets the logical page to its default unit and a resolution of 300, and clears all resources.
	 */
	public void initDefaults()
	{
		logicalPage.setUnit(FontContext.DEFAULT_UNIT);
		logicalPage.setResolution(300.0f);
		resourceManager.clear();
	}

	void setTextMeasurer(PCLTextMeasurer textMeasurer)
	{
		this.textMeasurer = textMeasurer;
	}

	PclText getCurrentText()
	{
		return currentText;
	}

	void setCurrentText(PclText text)
	{
		currentText = text;
	}

	PclElement getCurrentElement()
	{
		return currentElement;
	}

	void setCurrentElement(PclElement element)
	{
		currentElement = element;
	}

	PCLTextMeasurer getTextMeasurer()
	{
		return textMeasurer;
	}

	PclSection getDocumentSection()
	{
		return section;
	}

	void setDocument(PclDocument document)
	{
		this.document = document;
	}

	public void setPlot(HpglPathComposer plot)
	{
		if(!(plot instanceof PclPathComposer))
			throw new IllegalArgumentException("Only an instance of Pcl6PdfPlot can be set in Pcl6PdfComposer");

		this.plot = (PclPathComposer)plot;
	}

	public PathSink getPlotDevice()
	{
		return getPlot();
	}
}
