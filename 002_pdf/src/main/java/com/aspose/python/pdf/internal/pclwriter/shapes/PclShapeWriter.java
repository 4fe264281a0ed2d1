/*
 * Turns rendering events for blocks, paths, segments and text into a stream of PCL and plotter
 * operation objects put on the inherited output queue. Each drawing entry point calls initialize
 * when the writer is not opened, which enters text mode, writes the layout built from the initial
 * and current boxes, and selects the default pen. endGraphics writes a selection-mode reset and
 * clears opened, so the next element starts over. Paths are bracketed by polygon-mode operators:
 * beginPath opens a prolog once per block, endPath closes each subpath, and endBlock ends the
 * prolog and applies fill and stroke.
 */
package com.aspose.python.pdf.internal.pclwriter.shapes;

import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrMatrix;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.hpgl.ClipPathOp;
import com.aspose.python.pdf.internal.hpgl.BeginTextOp;
import com.aspose.python.pdf.internal.hpgl.PathPointsOp;
import com.aspose.python.pdf.internal.hpgl.InputWindow;
import com.aspose.python.pdf.internal.hpgl.Label;
import com.aspose.python.pdf.internal.hpgl.ExtraSpace;
import com.aspose.python.pdf.internal.hpgl.Direction2;
import com.aspose.python.pdf.internal.hpgl.LabelTerminator;
import com.aspose.python.pdf.internal.hpgl.Rotation2;
import com.aspose.python.pdf.internal.hpgl.PolygonMode;
import com.aspose.python.pdf.internal.hpgl.PenSelect;
import com.aspose.python.pdf.internal.hpgl.MoveToOp;
import com.aspose.python.pdf.internal.hpgl.EndPathOp;
import com.aspose.python.pdf.internal.hpgl.ShadingOp;
import com.aspose.python.pdf.internal.hpgl.SaveStateOp;
import com.aspose.python.pdf.internal.hpgl.CurveOp;
import com.aspose.python.pdf.internal.hpgl.LineToOp;
import com.aspose.python.pdf.internal.hpgl.TextModeOp;
import com.aspose.python.pdf.internal.hpgl.ResetOp;
import com.aspose.python.pdf.internal.hpgl3.OpCodes;
import com.aspose.python.pdf.internal.hpgl3.PclConstants;
import com.aspose.python.pdf.internal.matrix.Matrix2;
import com.aspose.python.pdf.internal.pclcommand.CursorResetCommand;
import com.aspose.python.pdf.internal.pclcommand.PaletteIdCommand;
import com.aspose.python.pdf.internal.pclcommand.SelectionModeCommand;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PCL element writer for shapes.
 */
public class PclShapeWriter extends PclElementWriter {
	/**
	 * Gets the initial image padding space.
	 */
	public PageTransform getInitialBox() { return _initialBox; }

	/**
	 * Set by setBounds and resetBounds; its matrix is combined with the current or text box on
	 * every layout write, and its clip rectangle, when present, bounds every clip window written.
	 */
	private PageTransform _initialBox = new PageTransform();
	/**
	 * Gets the current image padding space.
	 */
	public PageTransform getCurrentBox() { return _currentBox; }

	/**
	 * Replaced by beginBlock when the element has a transform, and reset to an identity box by
	 * resetBounds and endBlock, so a block's transform stops applying once the block ends.
	 */
	private PageTransform _currentBox = new PageTransform();

	/**
	 * Initialized from the page frame in the constructor and overwritten by each writeTransform or
	 * computeTransform call with the first pair of points they write.
	 */
	private PointF startPoint;
	public PointF getStartPoint() { return startPoint; }

	/**
	 * Likewise holds the second pair of points of the last layout written.
	 */
	private PointF endPoint;
	public PointF getEndPoint() { return endPoint; }

	/**
	 * True between beginText and endGraphics; while false, the next block, path, segment or text
	 * first runs initialize.
	 */
	private boolean opened;

	/**
	 * Set on the first beginText and never cleared here, so the cursor reset and begin-text
	 * operations are written once per writer and later palette commands carry a count of 0 instead
	 * of 1.
	 */
	private boolean resourcesWritten;
	/**
	 * True from beginPath's polygon-mode 0 until endBlock writes polygon-mode 2; while true,
	 * segments neither set their own stroke pen nor end graphics after themselves.
	 */
	private boolean prologWritten;
	/**
	 * Set when the next segment of the path must start with a pen move.
	 */
	private boolean pendingMove;

	/**
	 * Gets the shape writer state flag.
	 */
	public boolean isOpened() { return opened; }

	/**
	 * Start x is the top inset in PCL units divided by the unit factor, start y is the page height
	 * minus the bottom inset in PCL units less the scaled frame origin y; end pairs the page width
	 * minus the left inset in PCL units with that scaled origin y. These hold only until the first
	 * layout is written.
	 */
	public PclShapeWriter(ShapeContext context) {

		super(context);
		float shiftPositionX = 0f;
		shiftPositionX = (float)PCLCalculator.toPclUnits(context.getPage().getFrame().getInsets().getTop()) / (float)PCLCalculator.UNIT_FACTOR;
		float shiftPositionY = 0f;
		shiftPositionY = (float)PCLCalculator.toPclUnits(context.getPage().getFrame().getOrigin().y) / PCLCalculator.UNIT_FACTOR;
		float frameShiftPositionX = 0f;
		frameShiftPositionX = (float)PCLCalculator.toPclUnits(context.getPage().getSize().getWidth() - context.getPage().getFrame().getInsets().getLeft());
		float frameShiftPositionY = 0f;
		frameShiftPositionY = (float)PCLCalculator.toPclUnits(context.getPage().getSize().getHeight() - context.getPage().getFrame().getInsets().getBottom());
		this.startPoint = new PointF(shiftPositionX, frameShiftPositionY - shiftPositionY);
		this.endPoint = new PointF(frameShiftPositionX, shiftPositionY);
	}

	@Override
	public void setBounds(GraphicGroup group, PageTransform initial) throws InterruptedException {

		// Only the initial box changes; the current box and any open text mode stay as they are,
		// and the group is not read.
		_initialBox = initial;
	}

	@Override
	public void resetBounds(GraphicGroup group, PageTransform initial) throws InterruptedException {

		_initialBox = initial;
		// The current box is an identity box until beginBlock or endBlock assigns a new one, since
		// writeTransform reads the current box's matrix.
		_currentBox = new PageTransform();

		// Closing text mode here makes the next element call initialize, so the new initial box is
		// written out before anything else is drawn.
		if (opened) {
			endText();
		}
	}

	@Override
	public void beginBlock(GraphicElement element) throws InterruptedException {
		// Without a transform the previous current box is kept, so a clip on this element is set
		// on that earlier box.
		if (element.getTransform() != null) {
			_currentBox = new PageTransform(element.getTransform());
		}
		if (element.getClip() != null) {
			_currentBox.setClipRect(RectUtil.toRectangle(element.getClip()));
		}

		// Either branch writes the layout for the new box, since initialize writes it itself after
		// entering text mode.
		if (!opened) {
			initialize();
		} else {
			writeLayout();
		}
	}

	@Override
	public void endBlock(GraphicElement element) throws InterruptedException {
		// Ends an open path prolog with polygon-mode 2 and drops any pending move, so the next
		// beginPath starts a new prolog.
		if (prologWritten) {
			writeOperatorInt(2);
			prologWritten = false;
			pendingMove = false;
		}
		if (element.getFill() != null) {
			state.getFillState().set(element.getFill(), true);
			ClipPathOp clipOp = new ClipPathOp();
			// The pen index picks an entry of the shared command table and must lie within its
			// length, or array indexing throws.
			clipOp.setMode(OpCodes.getCommands()[element.getPenIndex()]);
			clipOp.enabled = true;
			output.put(clipOp);
		}

		if (element.getStroke() != null) {
			state.getStrokeState().set(element.getStroke(), true);
			SaveStateOp saveStateOp = new SaveStateOp();
			output.put(saveStateOp);

		}

		// Both paint states are set back with the flag alone before the identity box is written,
		// so later elements do not inherit this block's fill, stroke or transform.
		state.getFillState().set(true);
		state.getStrokeState().set(true);
		_currentBox = new PageTransform();
		writeLayout();
		// Closing graphics means the next element reinitializes and writes its own layout.
		endGraphics();
	}

	@Override
	public void beginPath(PathConsumer shape) throws InterruptedException {

		if (!opened) {
			initialize();
		}

		// Written once per block: a move to the first point of the first segment plus a curve
		// operation, then polygon-mode 0. A first segment that is an empty line or of another kind
		// gets no move, but the mode is still written.
		if (!prologWritten) {
			if (shape.getSegmentCount() > 0) {
				ApsNode segment = shape.getSegment(0);

				PointF fPoint = null;
				if (segment instanceof LineSegment) {
					if (((LineSegment)segment).getPoints().size() > 0) {
						fPoint = (PointF)((LineSegment)segment).getPoints().get(0);
					}
				} else if (segment instanceof CurveSegment) {
					fPoint = ((CurveSegment)segment).getCurve().getStart();
				}

				if (fPoint != null) {
					writePoint(fPoint.getX(), fPoint.getY());
					CurveOp op = new CurveOp();
					output.put(op);
				}
			}

			writeOperatorInt(0);
			prologWritten = true;
		}

		// Set for every path, so the first segment drawn after it starts with a move instead of
		// joining the previous subpath.
		pendingMove = true;
	}

	@Override
	public void endPath(PathConsumer path) throws InterruptedException {

		// An open path gets a move back to its first point before polygon-mode 1 closes the
		// subpath; firstPoint throws if the first segment is neither supported kind.
		if (!path.isClosed()) {
			PointF point = firstPoint(path);
			writePoint(point.getX(), point.getY());
		}

		writeOperatorInt(1);
	}

	/**
	 * Writes the segment's start, two control points and end as one point-list operation. Outside
	 * a prolog the segment's color becomes a stroke pen of width 1.0 and graphics are closed
	 * afterwards, so each such segment stands alone.
	 */
	@Override
	public void drawLine(CurveSegment line) throws InterruptedException {

		if (!opened) {
			initialize();
		}

		if (!prologWritten && line.getColor() != null) {
			ColorNode colorNode = new ColorNode(line.getColor());
			DrPen drPen = new DrPen(colorNode, 1.0F);
			state.getStrokeState().set(drPen, true);
		}

		float[] coordinates = new float[8];
		coordinates[0] = line.getCurve().getStart().getX();
		coordinates[1] = line.getCurve().getStart().getY();
		coordinates[2] = line.getCurve().getControl1().getX();
		coordinates[3] = line.getCurve().getControl1().getY();
		coordinates[4] = line.getCurve().getControl2().getX();
		coordinates[5] = line.getCurve().getControl2().getY();
		coordinates[6] = line.getCurve().getEnd().getX();
		coordinates[7] = line.getCurve().getEnd().getY();
		// Amounts to "no prolog, or a move is pending". Example: start (0,0), controls (1,2) and
		// (3,4), end (5,6) first writes a move to (0,0) and a curve operation, then sends only
		// [1,2,3,4,5,6].
		if (!prologWritten || (prologWritten && pendingMove)) {
			writePoint(line.getCurve().getStart().getX(), line.getCurve().getStart().getY());
			CurveOp penDownOp = new CurveOp();
			output.put(penDownOp);
			// The start point is already written, only the control and end points follow.
			float[] coordsForSegment = new float[6];
			System.arraycopy(coordinates, 2, coordsForSegment, 0, coordsForSegment.length);
			coordinates = coordsForSegment;
			pendingMove = false;
		}
		LineToOp command = new LineToOp();
		command.setPoints(coordinates);
		command.enabled = true;
		output.put(command);

		if (!prologWritten) {
			endGraphics();
		}
	}

	/**
	 * Point-list counterpart of drawLine: all points of the segment, flattened to x,y pairs, go
	 * into one curve operation, with the same color and close-after rules outside a prolog.
	 */
	@Override
	public void drawCurve(LineSegment curve) throws InterruptedException {

		if (!opened) {
			initialize();
		}

		if (!prologWritten && curve.getColor() != null) {
			ColorNode colorNode = new ColorNode(curve.getColor());
			DrPen drPen = new DrPen(colorNode, 1.0F);
			state.getStrokeState().set(drPen, true);
		}

		float[] coordinates = new float[curve.getPoints().size() * 2];
		int next = 0;
		for (int i = 0; i < curve.getPoints().size(); i++) {
			PointF point = (PointF)curve.getPoints().get(i);
			coordinates[next++] = point.getX();
			coordinates[next++] = point.getY();
		}
		// When a move is due the first point is written as a move and dropped from the list;
		// unlike drawLine no extra operation follows the move. Example: points
		// (0,0),(10,0),(10,10) give a move to (0,0) and then [10,0,10,10]. An empty point list
		// makes get(0) throw here.
		if (!prologWritten || (prologWritten && pendingMove)) {
			writePoint(((PointF)curve.getPoints().get(0)).getX(), ((PointF)curve.getPoints().get(0)).getY());
			float[] coordsForSegment = new float[(curve.getPoints().size() - 1) * 2];
			System.arraycopy(coordinates, 2, coordsForSegment, 0, coordsForSegment.length);
			coordinates = coordsForSegment;
			pendingMove = false;
		}
		CurveOp command = new CurveOp();
		command.setPoints(coordinates);
		command.enabled = true;
		output.put(command);

		if (!prologWritten) {
			endGraphics();
		}
	}

	/**
	 * Sets the font, optional extra spacing and prefix/suffix text mode, writes one label per text
	 * line wrapped by moves, then writes reset operations. The text's own transform goes through
	 * computeTransform, which also writes its layout.
	 */
	@Override
	public void drawText(TextElement text) throws InterruptedException {

		if (!opened) {
			initialize();
		}

		// Rotation that is not a multiple of 90 degrees is written as a label direction.
		float skew = 0.0F;
		PageTransform textBox;
		if (text.getTransform() != null) {
			PageTransform original = new PageTransform(text.getTransform());
			// Example: a rotation of 135 leaves 45 after the modulo, so the matrix is rotated by
			// -45 to 90 degrees, which the layout handles, and skew becomes 45.
			if (original.getRotation() % 90.0F != 0.0F) {
				DrMatrix matrix = text.getTransform().copy();
				matrix.rotate(-original.getRotation() % 90.0F, 0);
				textBox = new PageTransform(matrix);
				skew = original.getRotation() % 90.0F;
			} else {
				textBox = original;
			}
		} else {
			textBox = new PageTransform();
		}
		if (text.getClip() != null) {
			textBox.setClipRect(RectUtil.toRectangle(text.getClip()));
		}

		// Scale signs are flipped for 90 and 270 as in writeTransform; these signed scales drive
		// the font size and the line order in splitLines.
		PageTransform transform = computeTransform(textBox);
		float scaleX = transform.getScaleX();
		float scaleY = transform.getScaleY();
		if (transform.getRotation() == 90.0F) {
			scaleY = -scaleY;
		} else if (transform.getRotation() == 270.0F) {
			scaleX = -scaleX;
		}

		Direction2 direction = null;
		Direction2 resetDirection = new Direction2();
		if (skew != 0.0F) {
			// Run and rise are the cosine and negated sine of the skew; for 30 degrees they are
			// about 0.866 and -0.5.
			float run = (float)Math.cos(skew * Math.PI / 180.0);
			if (skew == 90.0F || skew == 270.0F) {
				run = 0.0F;
			}
			float rise = -(float)Math.sin(skew * Math.PI / 180.0);
			if (skew == 180.0F) {
				rise = 0.0F;
			}
			direction = new Direction2();
			direction.setRun(run);
			direction.setRise(rise);
			direction.enabled = true;
		}

		state.getFontState().set(text.getFont(), scaleX, scaleY);

		// Written only when the space width minus the extra space lies between 0.1 and 1.0 in
		// magnitude; with a space width of 0.6, an extra space of 0.2 gives 0.4 and is written,
		// while 0.6 gives 0 and is not.
		if (text.getExtraSpace() != 0.0F) {
			float space = text.getFont().getCharWidth(' ') - text.getExtraSpace();
			if (Math.abs(space) >= 0.1F && Math.abs(space) <= 1.0F) {
				ExtraSpace extraSpace = new ExtraSpace();
				extraSpace.setSpace(space);
				extraSpace.enabled = true;
				output.put(extraSpace);
			}
		}

		TextModeOp textMode = new TextModeOp();
		// Prefix and suffix together give mode 0 with the prefix's index, both strings being
		// registered; prefix alone gives mode 2 with no index; suffix alone gives mode 1 with its
		// index; neither writes no mode op.
		if (text.getPrefix() != null && !text.getPrefix().isEmpty()) {
			int index = state.getTextState().set(text.getPrefix(), true);
			if (text.getSuffix() != null && !text.getSuffix().isEmpty()) {
				state.getTextState().set(text.getSuffix(), true);
				textMode.setMode(0);
				textMode.setIndex(index);
			} else {
				textMode.setMode(2);
			}
			textMode.enabled = true;
		} else if (text.getSuffix() != null && !text.getSuffix().isEmpty()) {
			int index = state.getTextState().set(text.getSuffix(), true);
			textMode.setMode(1);
			textMode.setIndex(index);
			textMode.enabled = true;
		}
		if (textMode.enabled) {
			output.put(textMode);
		}

		LabelTerminator terminator = new LabelTerminator();
		List<TextElement> lines = splitLines(text, scaleX, scaleY, skew);
		int lineIndex = 0;
		for (TextElement line : lines) {
			// The first line is offset by a quarter of the font size across and 0.35 of it down;
			// later lines use 0.5 and 0.125 divided by the absolute scales, so with font size 10
			// and both scales 2 a later line moves 2.5 across and 0.625 down.
			float offsetX = 0.5F / Math.abs(scaleX);
			float offsetY = 0.125F / Math.abs(scaleY);
			if (lineIndex == 0) {
				offsetX = 0.25F;
				offsetY = 0.35F;
			}
			float x = line.getPosition().getX() + text.getFont().getSize() * offsetX;
			float y = line.getPosition().getY() + text.getFont().getSize() * offsetY;

			MoveToOp moveTo = new MoveToOp();
			moveTo.setPoints(new float[] { x, y });
			output.put(moveTo);
			// The slant direction is written only around each label and reset right after it, so
			// moves and later text are not slanted.
			if (direction != null) {
				output.put(direction);
			}

			Label label = new Label();
			label.setTerminator(terminator);
			label.setText(line.getText());
			output.put(label);
			if (direction != null) {
				output.put(resetDirection);
			}

			// Writing the negated coordinates after every label pairs each line's move with an
			// opposite one.
			MoveToOp moveBack = new MoveToOp();
			moveBack.setPoints(new float[] { -x, -y });
			output.put(moveBack);
			lineIndex++;
		}

		// These resets are written even when no text mode or extra space was set, and also when
		// the text produced no lines.
		TextModeOp resetTextMode = new TextModeOp();
		output.put(resetTextMode);
		ExtraSpace resetSpace = new ExtraSpace();
		output.put(resetSpace);
		ResetOp resetOp = new ResetOp();
		output.put(resetOp);
		EndPathOp endPathOp = new EndPathOp();
		output.put(endPathOp);
	}

	/**
	 * Splits the text at line breaks, as BufferedReader.readLine does, into positioned elements
	 * keeping font, prefix, suffix and extra space. Each position comes from rotatePoint on the
	 * text position plus the running shift, divided by the unit factor. With a negative vertical
	 * scale the lines are reversed, each position gains one font size, and the step is minus the
	 * measured height plus descent instead of font size plus leading, both times the line factor
	 * over the unit factor. Empty text yields an empty list.
	 */
	private List<TextElement> splitLines(TextElement text, float tx, float ty, float rot) {
		List elements = new ArrayList();
		BufferedReader reader = new BufferedReader(new StringReader(text.getText()));
		String line = null;
		float yShift = 0.0f;
		float xShift = 0.0f;
		List<String> lines = new ArrayList<String>();

		try {
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
			reader.close();
		} catch (IOException e) {
			// On a read failure the original text is returned as a single element, since no
			// element has been added at that point.
			if (elements.isEmpty()) {
				elements.add(text);
				return elements;
			}
		}

		if (ty < 0) {
			Collections.reverse(lines);
		}

		for(String lineText : lines) {
			PointF point = rotatePoint(text.getPosition().getX() / PCLCalculator.UNIT_FACTOR, (text.getPosition().getY() + yShift) / PCLCalculator.UNIT_FACTOR, rot);

			if (ty < 0) {
				point = rotatePoint(text.getPosition().getX() / PCLCalculator.UNIT_FACTOR, (text.getPosition().getY() + yShift + text.getFont().getSize()) / PCLCalculator.UNIT_FACTOR, rot);
			}

			SizeF size = text.getFont().measure(lineText);
			elements.add(new TextElement(text.getFont(), text.getPrefix(), text.getSuffix(), point, lineText, size, text.getExtraSpace()));
			float spacing = (text.getFont().getSize() + text.getFont().getLeading()) * PCLCalculator.LINE_FACTOR / PCLCalculator.UNIT_FACTOR;
			if (ty < 0) {
				spacing = -(size.getHeight() + text.getFont().getDescent()) * PCLCalculator.LINE_FACTOR / PCLCalculator.UNIT_FACTOR;
			}
			yShift = yShift + spacing;
		}

		return elements;
	}

	/**
	 * Converts to polar form, adds the angle in degrees, and converts back. Example: (3,4) with
	 * angle 0 gives r 5 and returns (3,4); with angle 90 it returns about (-4,3). The base angle
	 * comes from atan(py/px) and is taken as 0 when px is 0.
	 */
	private PointF rotatePoint(float px, float py, float angle) {
		double r = Math.sqrt(Math.pow(px, 2) + Math.pow(py, 2));
		double q = 0;
		if (px != 0) {
			q = Math.atan(py / px);
		}
		// Shift to 90 degrees
		q = Math.PI / 2 - (q + angle * Math.PI / 180);
		float x = (float)(Math.sin(q) * r);
		float y = (float)(Math.cos(q) * r);
		return new PointF(x, y);
	}

	/**
	 * True when the box clips, when any element, path or segment node occurs at any depth, or when
	 * the box scales unevenly and text occurs.
	 */
	public boolean requiresSave(PageTransform box, GraphicGroup content) {
		boolean[] structure = new boolean[3];
		scanNodes(content, structure);

		if (box.getClipRect() != null) {
			return true;
		}

		if (structure[0]) {
			return true;
		}

		if ((box.getScaleX() != box.getScaleY()) && structure[1]) {
			return true;
		}

		return false;
	}

	/**
	 * Flags in the shared array are only ever set true: index 0 for element, path or segment
	 * nodes, index 1 for text, index 2 for any other node; groups outside the drawing kinds are
	 * scanned recursively.
	 */
	public void scanNodes(GraphicGroup group, boolean[] structure) {

		for (int i = 0; i < group.getChildCount(); i++) {
			ApsNode child = group.getChild(i);
			if (!(child instanceof GraphicElement)
					&& !(child instanceof PathConsumer)
					&& !(child instanceof LineSegment)
					&& !(child instanceof CurveSegment)) {
				if (child instanceof TextElement) {
					structure[1] = true;
				} else if (child instanceof GraphicGroup) {
					scanNodes((GraphicGroup)child, structure);
				}
				structure[2] = true;
			} else {
				structure[0] = true;
			}
		}
	}

	/**
	 * Switches in text mode.
	 */
	public void beginText() throws InterruptedException {

		// The first call writes a cursor reset, a palette id with count 1 and the begin-text
		// operation; later calls write only a palette id with count 0.
		if (!resourcesWritten) {
			CursorResetCommand resetCommand = new CursorResetCommand();
			output.put(resetCommand);
		}

		PaletteIdCommand idPaletteCommand = new PaletteIdCommand();
		idPaletteCommand.setCount(1);
		if (resourcesWritten) {
			idPaletteCommand.setCount(0);
		}
		idPaletteCommand.enabled = true;
		output.put(idPaletteCommand);

		if (!resourcesWritten) {
			BeginTextOp beginTextOp = new BeginTextOp();
			output.put(beginTextOp);
			resourcesWritten = true;
		}

		opened = true;
	}

	/**
	 * Switches out from text mode.
	 */
	public void endText() throws InterruptedException {
		// Text mode and graphics share one close, the selection-mode reset that clears opened.
		endGraphics();
	}

	private void writeLayout() throws InterruptedException {
		writeTransform();
	}

	private void initialize() throws InterruptedException {

		// beginText sets opened and writes the mode entry first, so the layout and default pen
		// selection land inside that mode.
		beginText();
		writeLayout();

		PenSelect selectPointer = new PenSelect();
		selectPointer.setPenCount(ShapeMode.DEFAULT);
		selectPointer.enabled = true;
		output.put(selectPointer);
	}

	private void endGraphics() throws InterruptedException {

		// Mode 0 ends the current selection; clearing opened makes the next drawing call run
		// initialize again.
		SelectionModeCommand command = new SelectionModeCommand();
		command.setMode(0);
		output.put(command);

		opened = false;
	}

	private void writeTransform() throws InterruptedException {
		// Writes the combined initial and current box as a point pair, a rotation, an op carrying
		// the scales times the factor and an optional clip window, and stores the pair in
		// startPoint and endPoint.
		float factorX = 3.3866665f / PCLCalculator.UNIT_FACTOR;
		float factorY = -3.3866665f / PCLCalculator.UNIT_FACTOR;
		Matrix2 matrix = _initialBox.getMatrix().copy();
		Matrix2.multiply(matrix.getElements(), _currentBox.getMatrix().getElements(), 0);

		PageTransform transform = new PageTransform(matrix);
		float translateX = transform.getTranslateX();
		float translateY = transform.getTranslateY();
		float rotate = transform.getRotation();
		float scaleX = transform.getScaleX();
		float scaleY = transform.getScaleY();

		// A rotation that is not a multiple of 90 is divided by 90 and later truncated, so 45
		// becomes 0.5 and is written as 0, and 135 is written as 1.
		if (rotate == 90) {
			scaleY = -scaleY;
		} else if (rotate == 270) {
			scaleX = -scaleX;
		} else if (rotate % 90 != 0) {
			rotate = rotate / 90;
		}

		float topInset = PCLCalculator.toPclUnits(state.getPage().getFrame().getInsets().getTop()) / PCLCalculator.UNIT_FACTOR;
		float offsetY = PCLCalculator.toPclUnits(state.getPage().getFrame().getOffset().y) / PCLCalculator.UNIT_FACTOR;
		float frameWidth = PCLCalculator.toPclUnits(PCLCalculator.normalize(state.getPage().getSize().getWidth() - state.getPage().getFrame().getInsets().getLeft()));
		float frameHeight = PCLCalculator.toPclUnits(PCLCalculator.normalize((int)state.getPage().getSize().getHeight() - state.getPage().getFrame().getInsets().getBottom()));

		float deltaTranslateX = translateX * factorX;
		float deltaTranslateY = translateY * factorY;
		PathPointsOp command = new PathPointsOp();
		if (rotate == 90) {
			this.startPoint = new PointF(frameHeight - (offsetY - deltaTranslateY), frameWidth - deltaTranslateX);
			this.endPoint = new PointF(0, topInset);
		} else if (rotate == 0 && scaleY < 0 || rotate == 180) {
			this.startPoint = new PointF(deltaTranslateX - topInset, frameHeight - (offsetY - deltaTranslateY));
			this.endPoint = new PointF(frameWidth, 0);
		} else if (rotate == 270) {
			// The factor magnitudes are equal, so this is the horizontal minus the vertical inset
			// spacing, times that magnitude.
			float spacingDifference = state.getPage().getFrame().getInsets().getSpacingX() * Math.abs(factorY)
					- state.getPage().getFrame().getInsets().getSpacingY() * Math.abs(factorX);

			this.startPoint = new PointF(offsetY - deltaTranslateY - spacingDifference, deltaTranslateX - topInset);
			this.endPoint = new PointF(0, 0);
		} else {
			this.startPoint = new PointF(deltaTranslateX - topInset, frameHeight - (offsetY - deltaTranslateY));
			this.endPoint = new PointF(frameWidth, 0);
		}

		command.setPoints(new float[] { startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY() });
		command.enabled = true;
		output.put(command);

		// A rotation of 360 or more is divided by 360, so 360 itself is written as 1.
		if (rotate >= 360) {
			rotate = rotate / 360;
		}

		Rotation2 rotation = new Rotation2();
		rotation.setRotation((int)rotate);
		rotation.enabled = true;
		output.put(rotation);

		ShadingOp imageCmd = new ShadingOp();
		imageCmd.setPoints(new float[] { 0.0f, scaleX * factorX, 0.0f, scaleY * factorY });
		imageCmd.setFactor(PclConstants.PointFactor);
		imageCmd.enabled = true;
		output.put(imageCmd);

		Rectangle2D.Float clipRect;
		// Intersection of both boxes' clips when both exist, else whichever exists; with neither,
		// no window is written. Coordinates are written unscaled here.
		if (_initialBox.getClipRect() != null) {
			clipRect = _initialBox.getClipRect();
			if (_currentBox.getClipRect() != null) {
				clipRect = RectUtil.intersect(clipRect, _currentBox.getClipRect());
			}
		} else {
			clipRect = _currentBox.getClipRect();
		}

		if (clipRect != null) {
			InputWindow clipCommand = new InputWindow();
			clipCommand.setPoints(new float[] { clipRect.x, clipRect.y,
					clipRect.x + (float)clipRect.getWidth(), clipRect.y + (float)clipRect.getHeight() });
			clipCommand.enabled = true;
			output.put(clipCommand);
		}
	}

	/**
	 * Same layout steps as writeTransform but for the given box; translations use the factor over
	 * the unit factor, while the scale op and inset spacing use the factor itself and the clip
	 * window is divided by the unit factor. Returns the combined transform with its unflipped
	 * scales.
	 */
	private PageTransform computeTransform(PageTransform current) throws InterruptedException {
		float factorX = 3.3866665f;
		float factorY = -3.3866665f;
		Matrix2 matrix = _initialBox.getMatrix().copy();
		Matrix2.multiply(matrix.getElements(), current.getMatrix().getElements(), 0);

		PageTransform transform = new PageTransform(matrix);
		float translateX = transform.getTranslateX();
		float translateY = transform.getTranslateY();
		float rotate = transform.getRotation();
		float scaleX = transform.getScaleX();
		float scaleY = transform.getScaleY();

		if (rotate == 90) {
			scaleY = -scaleY;
		} else if (rotate == 270) {
			scaleX = -scaleX;
		} else if (rotate % 90 != 0) {
			rotate = rotate / 90;
		}

		float topInset = PCLCalculator.toPclUnits(state.getPage().getFrame().getInsets().getTop()) / PCLCalculator.UNIT_FACTOR;
		float offsetY = PCLCalculator.toPclUnits(state.getPage().getFrame().getOffset().y) / PCLCalculator.UNIT_FACTOR;
		float frameWidth = PCLCalculator.toPclUnits(PCLCalculator.normalize(state.getPage().getSize().getWidth() - state.getPage().getFrame().getInsets().getLeft()));
		float frameHeight = PCLCalculator.toPclUnits(PCLCalculator.normalize(state.getPage().getSize().getHeight() - state.getPage().getFrame().getInsets().getBottom()));

		float deltaTranslateX = translateX * (factorX / PCLCalculator.UNIT_FACTOR);
		float deltaTranslateY = translateY * (factorY / PCLCalculator.UNIT_FACTOR);
		PathPointsOp command = new PathPointsOp();
		if (rotate == 90) {
			this.startPoint = new PointF(frameHeight - (offsetY - deltaTranslateY), frameWidth - deltaTranslateX);
			this.endPoint = new PointF(0, topInset);
		} else if (rotate == 0 && scaleY < 0 || rotate == 180) {
			this.startPoint = new PointF(deltaTranslateX - topInset, frameHeight - (offsetY - deltaTranslateY));
			this.endPoint = new PointF(frameWidth, 0);
		} else if (rotate == 270) {
			float spacingDifference = state.getPage().getFrame().getInsets().getSpacingX() * Math.abs(factorY)
					- state.getPage().getFrame().getInsets().getSpacingY() * Math.abs(factorX);

			this.startPoint = new PointF(offsetY - deltaTranslateY - spacingDifference, deltaTranslateX - topInset);
			this.endPoint = new PointF(0, 0);
		} else {
			this.startPoint = new PointF(deltaTranslateX - topInset, frameHeight - (offsetY - deltaTranslateY));
			this.endPoint = new PointF(frameWidth, 0);
		}

		command.setPoints(new float[] { startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY() });
		command.enabled = true;
		output.put(command);

		if (rotate >= 360) {
			rotate = rotate / 360;
		}

		Rotation2 rotation = new Rotation2();
		rotation.setRotation((int)rotate);
		rotation.enabled = true;
		output.put(rotation);

		ShadingOp imageCmd = new ShadingOp();
		imageCmd.setPoints(new float[] { 0.0f, scaleX * factorX, 0.0f, scaleY * factorY });
		imageCmd.setFactor(PclConstants.PointFactor);
		imageCmd.enabled = true;
		output.put(imageCmd);

		Rectangle2D.Float clipRect;
		if (_initialBox.getClipRect() != null) {
			clipRect = _initialBox.getClipRect();
			if (current.getClipRect() != null) {
				clipRect = RectUtil.intersect(clipRect, current.getClipRect());
			}
		} else {
			clipRect = current.getClipRect();
		}

		if (clipRect != null) {
			InputWindow windowOp = new InputWindow();
			windowOp.setPoints(new float[] { clipRect.x / PCLCalculator.UNIT_FACTOR, clipRect.y / PCLCalculator.UNIT_FACTOR,
					(clipRect.x + (float)clipRect.getWidth()) / PCLCalculator.UNIT_FACTOR,
					(clipRect.y + (float)clipRect.getHeight()) / PCLCalculator.UNIT_FACTOR });
			windowOp.enabled = true;
			output.put(windowOp);
		}

		return transform;
	}

	/**
	 * Polygon mode 0 is written when a path prolog begins, 1 at each path end, and 2 when the
	 * block ends the prolog.
	 */
	private void writeOperatorInt(int mode) throws InterruptedException {
		PolygonMode command = new PolygonMode();
		command.setMode(mode);
		command.enabled = true;
		output.put(command);
	}

	private void writePoint(float x, float y) throws InterruptedException {

		MoveToOp moveToOp = new MoveToOp();
		moveToOp.setPoints(new float[] { x, y });
		moveToOp.enabled = true;
		output.put(moveToOp);
	}

	/**
	 * Start of the first segment; throws UnsupportedOperationException naming the class for other
	 * segment kinds, and a line with no points makes get(0) throw.
	 */
	private PointF firstPoint(PathConsumer path) {
		ApsNode start = path.getSegment(0);
		if (start instanceof CurveSegment) {
			return ((CurveSegment)start).getCurve().getStart();
		}
		if (start instanceof LineSegment) {
			return (PointF)((LineSegment)start).getPoints().get(0);
		}
		throw new UnsupportedOperationException(new StringBuilder("Only Polyline and Bezier segments are supported, but it is ").append(start.getClass().getName()).toString());
	}

	/**
	 * End of the last segment, with the same supported kinds and failure as firstPoint.
	 */
	private PointF lastPoint(PathConsumer path) {

		ApsNode end = path.getSegment(path.getSegmentCount() - 1);
		if (end instanceof CurveSegment) {
			return ((CurveSegment)end).getCurve().getEnd();
		}
		if (end instanceof LineSegment) {
			LineSegment line = (LineSegment)end;
			return (PointF)line.getPoints().get(line.getPoints().size() - 1);
		}
		throw new UnsupportedOperationException(new StringBuilder("Only Polyline and Bezier segments are supported, but it is ").append(end.getClass().getName()).toString());
	}
}
