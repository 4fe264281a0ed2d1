/*
 * Keeps the text formatting of one fragment and passes it down to the fragment's segments, which
 * are read through a collection indexed from 1. Most getters return this state's own value when
 * its "set" flag is on, else the first segment's value, else a default when there are no segments;
 * most setters store the value, mark it set and push it to every segment. Background, underline
 * and strikeout are drawn into page content only while the fragment's mode is 1, and a listener on
 * the fragment's text-changed handlers redraws them. Font, size and style changes store the value,
 * re-lay the text out, update the segments and then shift the following text on the line.
 * applyChangesFrom copies every flagged property from another state, and applyingChanges with
 * skipLayout keeps that batch to one re-layout.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.linebreak.ContentParser;
import com.aspose.python.pdf.internal.linebreak.TextLine;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.fontselection.FontResolver;

import java.util.Iterator;

public final class TextFragmentState extends TextState
{
	/**
	 * The owning fragment; almost every member dereferences it, so the constructor sets it before
	 * anything else.
	 */
	private TextFragment lfragment;
	/**
	 * Get a fragment containing the state
	 */
	TextFragment getFragment()
	{
		return this.lfragment;
	}
	
	/**
	 * Set a fragment containing the state
	 */
	void setFragment(TextFragment value)
	{
		this.lfragment = value;
	}
	
	/**
	 * True only while applyChangesFrom runs (its finally clears it); together with skipLayout it
	 * lets applyPendingUpdate rebuild the text just once per batch.
	 */
	private boolean applyingChanges = false;

	/**
	 * Set by every applyPendingUpdate pass and cleared only at the start of applyChangesFrom.
	 */
	private boolean skipLayout = false;

	private boolean lautoLayout = true;

	// cached rotation angle in degrees
	private double rotation;

	/**
	 * Handed to the text layout's setDrawBorder just before a background is drawn.
	 */
	private boolean drawTextRectangleBorder;
	
	/**
	 * Redraws each decoration whose flag is set, in the order background, underline, strikeout;
	 * sender and e are not read, so callers may pass anything.
	 */
	private void reapplyStates(Object sender, EventArgs e)
	{
		if (isBackgroundColorSet())
			setBackgroundColor(getBackgroundColorValue());
		if (isUnderlineSet())
			setUnderline(getUnderlineFlag());
		if (isStrikeOutSet())
			setStrikeOut(getStrikeOutFlag());
	}
	
	/**
	 * The fragment's segments now stand in content (a text writer's segmenter): the decorations set
	 * on the fragment are drawn for them.
	 */
	void attachSegmenter(com.aspose.python.pdf.internal.linebreak.ContentParser segmenter)
	{
		// The segmenter only travels as the sender, so this redraws the set decorations exactly as
		// a text change does.
		reapplyStates(segmenter, EventArgs.Empty);
	}

	public TextFragmentState(TextFragment fragment)
	{
		this.setFragment(fragment);
		// The handler is kept in a field so detachListener can remove the same instance from the
		// fragment's handler list.
		listener = new EventHandler()
		{
			@Override
			public void invoke(Object obj, EventArgs e)
			{
				reapplyStates(obj, e);
			}
		};
		getFragment().textChangedHandlers.add(listener);
		// Writes the underline flag only; it neither marks underline as set nor draws anything.
		setUnderlineFlag(false);
	}
	
	private EventHandler listener;
	
	@Override
	TextState getTextStateOrSelf()
	{
		// Delegates to the first segment (index 1) and recurses through its state; only a fragment
		// with no segments answers with the base behaviour.
		if (getFragment().getSegments().size() > 0)
		{
			return getFragment().getSegments().get_Item(1).getTextState()
					.getTextStateOrSelf();
		}
		return super.getTextStateOrSelf();
	}
	
	@Override
	Matrix getMatrix()
	{
		// Lookup order is: own matrix if set, else the first segment's matrix, else a new default
		// Matrix.
		if (isTextMatrixSet())
		{
			return getTextMatrix();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getMatrix();
			}
			return new Matrix();
		}
	}

	@Override
	void setMatrix(Matrix value)
	{
		// The set flag is raised before storing so getMatrix prefers this value from now on, even
		// if the fragment has no segments yet.
		setTextMatrixSet(true);
		setTextMatrix(value);

		if (getFragment().getSegments().size() > 0)
		{
			if (getFragment().getSegments().size() > 0)
			{

				// Indexes run 1 to size inclusive because the segment collection is 1-based; every
				// segment receives the same matrix object.
				for (int i = 1; i <= getFragment().getSegments().size(); i++)
				{
					getFragment().getSegments().get_Item(i).getTextState()
							.setMatrix(value);
				}
			}
		}
	}

	@Override
	public float getCharacterSpacing()
	{
		// Same fallback chain as the other formatting getters: own value when flagged, first
		// segment otherwise, 0 for a fragment without segments.
		if (isCharacterSpacingSet())
		{
			return getCharacterSpacingValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getCharacterSpacing();
			}
			return 0;
		}
	}

	@Override
	public void setCharacterSpacing(float value)
	{
		setCharacterSpacingSet(true);
		setCharacterSpacingValue(value);
		if (getFragment().getSegments().size() > 0)
		{

			// Each segment's own setter is called, so each segment also marks the value as set on
			// its state.
			for (int i = 1; i <= getFragment().getSegments().size(); i++)
			{
				getFragment().getSegments().get_Item(i).getTextState()
						.setCharacterSpacing(value);
			}
		}
	}

	@Override
	public float getHorizontalScaling()
	{
		if (isHorizontalScalingSet())
		{
			return getHorizontalScalingValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getHorizontalScaling();
			}
			// An unset scaling on a fragment with no segments reads as 0, not as 100 percent.
			return 0;
		}
	}

	@Override
	public void setHorizontalScaling(float value)
	{
		setHorizontalScalingSet(true);
		setHorizontalScalingValue(value);
		if (getFragment().getSegments().size() > 0)
		{

			for (int i = 1; i <= getFragment().getSegments().size(); i++)
			{
				getFragment().getSegments().get_Item(i).getTextState()
						.setHorizontalScaling(value);
			}
		}
	}

	@Override
	public float getWordSpacing()
	{
		if (isWordSpacingSet())
		{
			return getWordSpacingValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getWordSpacing();
			}
			return 0;
		}
	}

	@Override
	public void setWordSpacing(float value)
	{
		setWordSpacingSet(true);
		setWordSpacingValue(value);
		if (getFragment().getSegments().size() > 0)
		{

			for (int i = 1; i <= getFragment().getSegments().size(); i++)
			{
				getFragment().getSegments().get_Item(i).getTextState()
						.setWordSpacing(value);
			}
		}
	}

	@Override
	public int getRenderingMode()
	{
		if (isRenderingModeSet())
		{
			return getRenderingModeValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getRenderingMode();
			}
			return 0;
		}
	}

	@Override
	public void setRenderingMode(int value)
	{
		setRenderingModeSet(true);
		setRenderingModeValue(value);
		if (getFragment().getSegments().size() > 0)
		{

			for (int i = 1; i <= getFragment().getSegments().size(); i++)
			{
				getFragment().getSegments().get_Item(i).getTextState()
						.setRenderingMode(value);
			}
		}
	}

	@Override
	public boolean isSubscript()
	{
		// Subscript and superscript share one set flag, so setting either one makes this branch
		// read the stored subscript value.
		if (isSubSuperscriptSet())
		{
			return isSubscriptValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.isSubscript();
			}
			return false;
		}
	}

	@Override
	public void setSubscript(boolean value)
	{
		// Raises the shared flag but leaves the stored superscript value untouched.
		setSubSuperscriptSet(true);
		setSubscriptValue(value);
		if (getFragment().getSegments().size() > 0)
		{

			for (int i = 1; i <= getFragment().getSegments().size(); i++)
			{
				getFragment().getSegments().get_Item(i).getTextState()
						.setSubscript(value);
			}
		}
	}

	@Override
	public boolean isInvisible()
	{
		if (isInvisibleSet())
		{
			return getInvisibleValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.isInvisible();
			}
			return false;
		}
	}

	@Override
	public void setInvisible(boolean value)
	{
		setInvisibleSet(true);
		setInvisibleValue(value);
		if (getFragment().getSegments().size() > 0)
		{

			for (int i = 1; i <= getFragment().getSegments().size(); i++)
			{
				getFragment().getSegments().get_Item(i).getTextState()
						.setInvisible(value);
			}
		}
	}

	@Override
	public boolean isSuperscript()
	{
		if (isSubSuperscriptSet())
		{
			return isSuperscriptValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.isSuperscript();
			}
			return false;
		}
	}

	@Override
	public void setSuperscript(boolean value)
	{
		setSubSuperscriptSet(true);
		setSuperscriptValue(value);
		if (getFragment().getSegments().size() > 0)
		{

			for (int i = 1; i <= getFragment().getSegments().size(); i++)
			{
				getFragment().getSegments().get_Item(i).getTextState()
						.setSuperscript(value);
			}
		}
	}

	/**
	 * Reads only this state's flag; setHasCharOffsets also writes the flag of every segment.
	 */
	@Override
	boolean hasCharOffsets()
	{
		return getCharOffsetsFlag();
	}

	@Override
	void setHasCharOffsets(boolean value)
	{
		setCharOffsetsFlagValue(value);
		// Unlike the other setters this checks the collection for null rather than its size; an
		// empty collection just skips the loop.
		if (getFragment().getSegments() != null)
		{
			for (int j = 1; j <= getFragment().getSegments().size(); j++)
			{
				getFragment().getSegments().get_Item(j).getTextState()
						.setHasCharOffsets(value);
			}
		}
	}
	
	@Override
	HashDictionary<Integer, Double> getCharOffsets()
	{
		return getCharOffsetsValue();
	}

	@Override
	void setCharOffsets(
			HashDictionary<Integer, Double> value)

	{
		// The flag follows the map: a null map clears it and returns before touching any segment,
		// leaving their offsets as they were.
		setCharOffsetsValue(value);
		setHasCharOffsets(getCharOffsetsValue() != null);
		if (getFragment().getSegments() == null || getCharOffsetsValue() == null)
			return;
		// split the fragment-wide offsets into per-segment maps
		int currentCharCount = 0;
		// Fragment-wide keys are character positions in the joined text; e.g. segments "ab" and
		// "cde" with offsets {1:5.0, 3:7.0} give {1:5.0} to the first and {1:7.0} to the second,
		// since 3 minus the running count 2 is 1. Keys past the last character are dropped.
		for (int j = 1; j <= getFragment().getSegments().size(); j++)
		{
			TextSegment textSegment = getFragment().getSegments().get_Item(j);
			HashDictionary<Integer, Double> mapSegment = new HashDictionary<Integer, Double>();

			for (int i = 0; i < textSegment.getText().length(); i++)
			{
				if (getCharOffsetsValue()
						.containsKey(currentCharCount + i))
					mapSegment.addItem(i,
							getCharOffsetsValue()
									.get_Item(currentCharCount + i));
			}
			textSegment.getTextState().setCharOffsets(mapSegment);
			currentCharCount += textSegment.getText().length();
		}
	}

	boolean isAutoLayout()
	{
		return lautoLayout;
	}

	void setAutoLayout(boolean value)
	{
		lautoLayout = value;
	}

	private boolean lsuppressEvents;

	boolean isSuppressEvents()
	{
		return lsuppressEvents;
	}

	private void setSuppressEvents(boolean value)
	{
		lsuppressEvents = value;
	}

	/**
	 * When non-null and the fragment text contains the "#$TAB" marker, font, size and style
	 * changes call splitFirstSegment afterwards.
	 */
	private TabStops tabStops;

	public TabStops getTabStops()
	{
		return tabStops;
	}

	void setTabStops(TabStops value)
	{
		this.tabStops = value;
	}

	@Override
	public float getLineSpacing()
	{
		if (isLineSpacingSet())
		{
			return getLineSpacingValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getLineSpacing();
			}
			return 0;
		}
	}

	@Override
	public void setLineSpacing(float value)
	{
		setLineSpacingSet(true);
		setLineSpacingValue(value);

		TextSegmentCollection collection = getFragment().getSegments();

		if (collection.size() > 0)
		{
			// Segments are visited from last to first; each gets the same spacing value.
			for (int i = collection.size(); i >= 1; i--)
			{
				collection.get_Item(i).getTextState().setLineSpacing(value);
			}
		}
	}

	@Override
	public Color getForegroundColor()
	{
		if (isForegroundColorSet())
		{
			return getForegroundColorValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getForegroundColor();
			}
			return Color.Empty;
		}
	}

	@Override
	public void setForegroundColor(Color value)
	{
		setForegroundColorSet(true);
		setForegroundColorValue(value);

		TextSegmentCollection collection = getFragment().getSegments();

		if (collection.size() > 0)
		{
			// The fragment rectangle is read once, before any segment changes colour, and the same
			// value goes to every segment.
			Rectangle fragmentRectangle = getFragment().getRectangle();

			for (int i = collection.size(); i >= 1; i--)
			{
				collection.get_Item(i).getTextState()
						.applyForegroundColor(value, fragmentRectangle);
			}
			// redraw decorations so they pick up the new color
			if (isUnderline())
			{
				// Turning the decoration off and on runs the full setters, so it is redrawn with
				// the colour just stored; in mode 1 isUnderline and getStrikeOut read the first
				// segment's state, not this state's flag.
				setUnderline(false);
				setUnderline(true);
			}
			if (getStrikeOut())
			{
				setStrikeOut(false);
				setStrikeOut(true);
			}
		}
	}

	@Override
	public Color getStrokingColor()
	{
		if (isStrokingColorSet())
		{
			return getStrokingColorValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getStrokingColor();
			}
			return Color.Empty;
		}
	}

	@Override
	public void setStrokingColor(Color value)
	{
		setStrokingColorSet(true);
		setStrokingColorValue(value);

		TextSegmentCollection collection = getFragment().getSegments();

		// There is no size check here; with no segments the loop does nothing, but the fragment
		// rectangle is still read.
		Rectangle fragmentRectangle = getFragment().getRectangle();

		for (int i = collection.size(); i >= 1; i--)
		{
			collection.get_Item(i).getTextState()
					.applyStrokingColor(value, fragmentRectangle);
		}
	}

	/**
	 * For a fragment taken from a page (mode 1) the color comes from the first segment; otherwise the stored
	 * value is returned even if it was never set.
	 */
	@Override
	public Color getBackgroundColor()
	{
		if (getFragment().getMode() == 1)
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getBackgroundColor();
			}
		}
		return getBackgroundColorValue();
	}

	@Override
	public void setBackgroundColor(Color value)
	{
		setBackgroundColorSet(true);
		setBackgroundColorValue(value);
		// The colour is always stored, but drawing happens only for a non-empty colour on a mode-1
		// fragment with segments; an empty colour is recorded without changing page content.
		if (!value.isEmpty()
				&& getFragment().getMode() == 1)
		{
			TextFragment fragment = getFragment();
			if (fragment.getSegments().size() > 0)
			{
				int left = 0;
				int right = 0;
				// The border option must reach the layout before fillBackground and drawBackground
				// use it.
				fragment.getTextLayout().setDrawBorder(
						getDrawTextRectangleBorder());
				if (fragment.getSegments().get_Item(1).getTextEditOptions() != null)
				{
					fragment.getTextLayout()
							.setUnderlineFromSource(
									fragment.getSegments().get_Item(1)
											.getTextEditOptions()
											.getToAttemptGetUnderlineFromSource());
				}
				
				// One-element arrays act as out parameters: getSelectedParts writes the start and
				// end indexes of the fragment's operators into them.
				int[] lindex = { left };
				int[] rindex = { right };
				ContentOperator[] operators = fragment.getSelectedParts(lindex,
						rindex);
				
				left = lindex[0];
				right = rindex[0];

				// get fragment RECT
				double[] linespace = ContentOperator.measureRange(operators, left, right,
						false, false);
				// measureRange returns its box as x, y, width, height in that order.
				double startX = linespace[0];
				double startY = linespace[1];
				double fragmentWidth = linespace[2];
				double fragmentHeight = linespace[3];

				Rectangle rect = new Rectangle(startX, startY, fragmentWidth,
						fragmentHeight);

				// The fill is computed on the layout first; drawBackground then emits it with the
				// colour's alpha, the page resources and the first segment's line height.
				ContentOperator.fillBackground(fragment.getTextLayout(),
						toColorValue(value), fragment.getSegments().get_Item(1)
								.getPhysicalSegment().getLineHeight(),
						operators, rect.getLLX(), rect.getLLY(),
						rect.getWidth(), rect.getHeight());

				ContentOperator.drawBackground(
						value.getA(),
						fragment.getTextLayout(),
						getFragment().getPage().getResources(),
						fragment.getSegments().get_Item(1).getPhysicalSegment()
								.getLineHeight());
			}
		}
	}

	@Override
	public boolean isUnderline()
	{
		if (getFragment().getMode() == 1)
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.isUnderline();
			}
		}
		return getUnderlineFlag();
	}

	@Override
	public void setUnderline(boolean value)
	{
		// The flag is stored in every mode; drawing happens only in mode 1 with at least one
		// segment.
		setUnderlineSet(true);
		setUnderlineFlag(value);
		if (getFragment().getMode() == 1)
		{
			if (getFragment().getSegments().size() > 0)
			{
				TextSegment segment = getFragment().getSegments().get_Item(1);
				// Since && binds tighter than ||, this reads size > 1 OR (applyUnderlineRect(...)
				// is false AND the flag is on). With two or more segments drawUnderline runs even
				// when value is false; with one segment applyUnderlineRect is called first, with
				// the flag or the foreground-set state as its argument, and drawing follows only
				// when it returns false and the flag is on.
				if (getFragment().getSegments().size() > 1
						|| !segment
								.getTextState()
								.applyUnderlineRect(
										getUnderlineFlag() || isForegroundColorSet())
								&& getUnderlineFlag())
				{
					Rectangle fragmentRectangle = getFragment().getRectangle();
					int left = 0;
					int right = 0;
					int[] lindex = { left };
					int[] rindex = { right };
					ContentOperator[] selectedOperators = getFragment()
							.getSelectedParts(lindex, rindex);
					left = lindex[0];
					right = rindex[0];
					// The underline box comes from the first segment's state using this state's
					// stored foreground value, so it matches the current colour.
					ContentOperator.drawUnderline(
							getFragment().getTextLayout(),
							segment.getPhysicalSegment().getLineHeight(),
							selectedOperators, segment.getTextState()
									.getUnderlineRectangle(
											getForegroundColorValue(),
											fragmentRectangle),
							left, right);
				}
			}
		}
	}
	
	@Override
	public boolean getStrikeOut()
	{
		if (getFragment().getMode() == 1)
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getStrikeOut();
			}
		}
		return getStrikeOutFlag();
	}

	@Override
	public void setStrikeOut(boolean value)
	{
		setStrikeOutSet(true);
		setStrikeOutFlag(value);

		if (getFragment().getMode() == 1)
		{
			if (getFragment().getSegments().size() > 0)
			{
				int left = 0;
				int right = 0;
				Rectangle fragmentRectangle = getFragment().getRectangle();
				// A true flag draws the strike line over the selected operators, placed with the
				// first segment's underline rectangle; a false flag clears it on the layout at the
				// first segment's line height.
				if (getStrikeOutFlag())
				{
					int[] lindex = { left };
					int[] rindex = { right };
					ContentOperator[] selectedOperators = getFragment()
							.getSelectedParts(lindex, rindex);
					left = lindex[0];
					right = rindex[0];
					ContentOperator.drawStrikeOut(getFragment()
							.getTextLayout(),
							getFragment().getSegments().get_Item(1)
									.getPhysicalSegment().getLineHeight(),
							selectedOperators, getFragment().getSegments()
									.get_Item(1).getTextState()
									.getUnderlineRectangle(
											getForegroundColorValue(),
											fragmentRectangle),
							left, right);
				}
				if (!getStrikeOutFlag())
				{
					ContentOperator.clearStrikeOut(getFragment()
							.getTextLayout(),
							getFragment().getSegments().get_Item(1)
									.getPhysicalSegment().getLineHeight());
				}
			}
		}
	}

	@Override
	public int getFontStyle()
	{
		// There is no own-set check: the style is always read from the first segment, and 0 when
		// there is none.
		if (getFragment().getSegments().size() > 0)
		{
			return getFragment().getSegments().get_Item(1).getTextState()
					.getFontStyle();
		}
		else
		{
			return 0;
		}
	}

	@Override
	public void setFontStyle(int value)
	{
		setFontStyleSet(true);

		// The set flag is raised before the equality test, so passing the current style marks it
		// set but skips the re-layout and segment updates.
		if (getFontStyleValue() == value)
			return;

		setFontStyleValue(value);
		// Re-layout runs only when the fragment reports no script segments; the segments are
		// updated either way.
		if (!getFragment().hasScriptSegments())
		{
			applyPendingUpdate();
		}

		TextSegmentCollection collection = getFragment().getSegments();
		if (collection.size() > 0)
		{
			for (int i = collection.size(); i >= 1; i--)
			{
				collection.get_Item(i).getTextState().setFontStyle(value);
			}
		}
		if (getTabStops() != null
				&& StringHelper.contains(getFragment().getText(), "#$TAB"))
		{
			getFragment().splitFirstSegment();
		}
	}

	@Override
	public Font getFont()
	{
		if (isFontSet())
		{
			return getFontValue();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getFont();
			}
			return null;
		}
	}

	@Override
	public void setFont(Font value)
	{
		// The first segment is read unconditionally, so this expects at least one segment.
		TextFragment fragment = getFragment();
		TextSegmentCollection segments = fragment.getSegments();
		TextSegment firstSegment = segments.get_Item(1);
		ContentOperator source = firstSegment.getPhysicalSegment();
		// Width, baseline, rotation and the list of segments on the same line are all captured
		// before the font changes, because the layout they describe is about to be rebuilt.
		double originalWidth = 0;
		for (TextSegment each : segments)
		{
			originalWidth += each.measureWidth();
		}
		// The baseline is the physical segment's first y when there is one, else the fragment's y
		// indent; rotation is then 0.
		double baseline = (source != null) ? source.getY(0) : fragment.getPosition().getYIndent();
		double rotationAngle = (source != null) ? Matrix
				.getRotationAngle(Matrix.fromFontMatrix(source
						.getFontMatrixSource().getMatrix2())) : 0;
		GenericList list = fragment.findSegmentsAtY(fragment.getPosition()
				.getXIndent(), baseline, rotationAngle);

		setFontSet(true);
		setFontValue(value);

		if (!fragment.hasScriptSegments())
		{
			applyPendingUpdate();
		}

		TextSegment segment;

		int size = segments.size();
		if (size > 0)
		{
			for (int i = 1; i <= size; ++i)
			{
				segment = segments.get_Item(i);
				segment.getTextState().setFont(value);
			}
			// keep following text on the line in place after the width change
			TextLine line = TypeHelper.as(source, TextLine.class);
			// The shift is applied only to a fragment wider than it is tall. The amount is the new
			// first-segment width minus the old total; e.g. an old total of 100 and a new width of
			// 120 move later text by 20, with the page's right edge passed as the limit.
			if (line != null
					&& fragment.getRectangle().getWidth() > fragment
							.getRectangle().getHeight())
			{
				line.adjustPosition(list, segments.get_Item(1).measureWidth()
						- originalWidth, fragment.getPage().getRect().getURX());
			}
			if (getTabStops() != null
					&& StringHelper.contains(fragment.getText(), "#$TAB"))
			{
				fragment.splitFirstSegment();
			}
		}
	}

	@Override
	public float getFontSize()
	{
		if (isFontSizeSet())
		{
			return getfontSize();
		}
		else
		{
			if (getFragment().getSegments().size() > 0)
			{
				return getFragment().getSegments().get_Item(1).getTextState()
						.getFontSize();
			}
			return 0;
		}
	}

	@Override
	public void setFontSize(float value)
	{
		// NaN, infinity and anything above 100000 throw; zero and negative sizes pass this check.
		if (FloatFormatter.isNaN(value) || FloatFormatter.isInfinity(value)
				|| value > 100000)
		{
			throw new ArgumentException2("Incorrect font size value");
		}
		else
		{
			// An equal size returns early only if the size was already marked set, so the first
			// explicit call always goes through.
			if (Float.compare(value, getfontSize()) == 0 && isFontSizeSet())
			{
				return;
			}
		}
		TextFragment fragment = getFragment();
		TextSegmentCollection segments = fragment.getSegments();
		TextSegment firstSegment = segments.get_Item(1);
		ContentOperator source = firstSegment.getPhysicalSegment();
		double originalWidth = 0;
		for (TextSegment each : segments)
		{
			originalWidth += each.measureWidth();
		}
		double baseline = (source != null) ? source.getY(0) : fragment.getPosition().getYIndent();
		double rotationAngle = (source != null) ? Matrix
				.getRotationAngle(Matrix.fromFontMatrix(source
						.getFontMatrixSource().getMatrix2())) : 0;
		GenericList list = fragment.findSegmentsAtY(fragment.getPosition()
				.getXIndent(), baseline, rotationAngle);

		setFontSizeSet(true);
		setFontSizeValue(value);

		if (!fragment.hasScriptSegments())
		{
			applyPendingUpdate();
		}

		TextSegment segment;
		int size = segments.size();
		// No size check is needed here since the first segment was already read above.
		for (int i = 1; i <= size; ++i)
		{
			segment = segments.get_Item(i);
			segment.getTextState().setFontSize(value);
		}
		// Same line shift as in setFont: only for wider-than-tall fragments, by new first-segment
		// width minus old total width.
		TextLine line = TypeHelper.as(source, TextLine.class);
		if (line != null
				&& fragment.getRectangle().getWidth() > fragment.getRectangle()
						.getHeight())
		{
			line.adjustPosition(list, segments.get_Item(1).measureWidth()
					- originalWidth, fragment.getPage().getRect().getURX());
		}
		if (getTabStops() != null
				&& StringHelper.contains(fragment.getText(), "#$TAB"))
		{
			fragment.splitFirstSegment();
		}
	}

	@Override
	public HorizontalAlignment getHorizontalAlignment()
	{
		return super.getHorizontalAlignment();
	}
	
	@Override
	public void setHorizontalAlignment(HorizontalAlignment value)
	{
		// Stores through the base class, then asks the fragment to realign;
		// setHorizontalAlignmentValue stores without realigning.
		super.setHorizontalAlignment(value);
		getFragment().applyHorizontalAlignment(getHorizontalAlignment());
	}

	@Override
	VerticalAlignment getVerticalAlignment()
	{
		return super.getVerticalAlignment();
	}

	@Override
	void setVerticalAlignment(VerticalAlignment value)
	{
		super.setVerticalAlignment(value);
		getFragment().applyVerticalAlignment(getVerticalAlignment());
	}
	
	private TextFormattingOptions formattingOptions;

	public TextFormattingOptions getFormattingOptions()
	{
		return formattingOptions;
	}

	public void setFormattingOptions(TextFormattingOptions value)
	{
		formattingOptions = value;
	}

	/**
	 * Whether the fragment's height is the font's full box (descent to ascent), as the line
	 * spacing mode FullSize asks; by default (no options, or FontSize) it is taken from the font
	 * size.
	 */
	boolean isPreciseHeight()
	{
		return formattingOptions != null
				&& formattingOptions.getLineSpacing() == TextFormattingOptions.LineSpacingMode.FullSize;
	}

	@Override
	public float getTextHeight()
	{
		// Always the first segment's height, ignoring any value set on this state; 0 with no
		// segments.
		if (getFragment().getSegments().size() > 0)
		{
			return getFragment().getSegments().get_Item(1).getTextState()
					.getTextHeight();
		}
		return 0;
	}

	@Override
	public CoordinateOrigin getCoordinateOrigin()
	{
		return super.getCoordinateOrigin();
	}

	@Override
	public void setCoordinateOrigin(CoordinateOrigin value)
	{
		// Stored on this state and pushed to each segment.
		super.setCoordinateOrigin(value);
		if (getFragment().getSegments().size() > 0)
		{
			int size = getFragment().getSegments().size();
			for (int i = 1; i <= size; i++)
			{
				getFragment().getSegments().get_Item(i).getTextState()
						.setCoordinateOrigin(value);
			}
		}
	}

	public double getRotation()
	{
		// the angle is recomputed from the matrix while the cached value is zero
		if (getMatrix() != null && FontNameChecker.approxEquals(rotation, 0.0, 0.001))
		{
			Matrix matrix = getMatrix();
			if (getFragment().getSegments() != null && getFragment().getSegments().size() > 0)
			{
				TextSegment segment = getFragment().getSegments().get_Item(1);
				// For a segment in edit mode 1 with a font transform, that transform is multiplied
				// into the text matrix so the reported angle includes the font's own rotation.
				if (segment.getEditMode() == 1
						&& segment.getPhysicalSegment().getFontMatrixSource().getTransformMatrix() != null)
				{
					Matrix2 fontMatrix = segment.getPhysicalSegment().getFontMatrixSource()
							.getTransformMatrix();
					matrix = matrix.multiply(new Matrix(fontMatrix.getA(), fontMatrix.getB(),
							fontMatrix.getC(), fontMatrix.getD(), fontMatrix.getE(),
							fontMatrix.getF()));
				}
			}
			rotation = Matrix.getRotationAngle(matrix);
			// The angle from the matrix is in radians and is turned into degrees rounded to 3
			// places, e.g. π/2 gives 90.0. A true rotation of 0 stays 0 and is recomputed on every
			// call.
			rotation = MathHelper.round(rotation * 180.0 / Math.PI, 3);
		}
		return rotation;
	}

	public void setRotation(double value)
	{
		double oldRotation = rotation;
		rotation = value;
		// Normalizes into [0, 360): -90 gives (-90 + 360) % 360 = 270, and 450 gives (90 + 360) %
		// 360 = 90.
		rotation = (rotation % 360.0 + 360.0) % 360.0;
		// undo the previous rotation before applying the new one
		if (getMatrix() != null && !FontNameChecker.approxEquals(oldRotation, 0.0, 0.001))
		{
			// The old angle is the cached field, so if getRotation was never called and no
			// rotation was set it is 0 and nothing is undone.
			double angle = -1.0 * oldRotation;
			double sin = MathHelper.sin(angle * Math.PI / 180.0);
			double cos = MathHelper.cos(angle * Math.PI / 180.0);
			// Multiplies by the rotation by -old so the new angle replaces it instead of adding to
			// it; e.g. old 30 and new 45 apply -30 then +45 to the current matrix.
			setMatrix(getMatrix().multiply(new Matrix(cos, sin, -1.0 * sin, cos, 0.0, 0.0)));
		}
		double sin = MathHelper.sin(rotation * Math.PI / 180.0);
		double cos = MathHelper.cos(rotation * Math.PI / 180.0);
		// setMatrix marks the matrix as set and pushes it to every segment; with no matrix the
		// bare rotation matrix is used.
		setMatrix(getMatrix() != null ? getMatrix().multiply(new Matrix(cos, sin, -1.0 * sin, cos, 0.0, 0.0))
				: new Matrix(cos, sin, -1.0 * sin, cos, 0.0, 0.0));
	}

	public boolean getDrawTextRectangleBorder()
	{
		return drawTextRectangleBorder;
	}

	public void setDrawTextRectangleBorder(boolean value)
	{
		drawTextRectangleBorder = value;
	}

	@Override
	public double measureString(String str)
	{
		// Measurement uses the first segment's font settings; a fragment without segments measures
		// every string as 0.
		if (getFragment().getSegments().size() > 0)
		{
			return getFragment().getSegments().get_Item(1).getTextState()
					.measureString(str);
		}
		return 0;
	}

	@Override
	public final double measureHeight(char character)
	{
		if (getFragment().getSegments().size() > 0)
		{
			return getFragment().getSegments().get_Item(1).getTextState()
					.measureHeight(character);
		}
		return 0;
	}

	@Override
	public void applyChangesFrom(TextState state)
	{
		// Copies every flagged property, not only the decoration and alignment group.
		applyChangesFrom(state, false);
	}

	/**
	 * returns true, if the text could be set within rect, otherwise false
	 * 
	 * @param str text to place
	 * @param rect rectangle to place the text in
	 * @return true if the text fits into the rectangle
	 */
	public final boolean isFitRectangle(String str, Rectangle rect)
	{
		double y = rect.getURY();
		double currentWidth = 0;
		int newLevel = 1;
		// With no line spacing the line height is 1.2 times the font size, e.g. 12 for a 10-point
		// font.
		double currentLevelLineHeight = this.getLineSpacing();
		if (this.getLineSpacing() == 0)
			currentLevelLineHeight = this.getFontSize() * 1.2;

		// Starts one line height above the top edge; each new line lowers y by one line height.
		y = y + currentLevelLineHeight;
		double blankWidth = this.measureString(" ");

		String[] wordsLevel1 = StringHelper.split(str, ' ');
		String restStringForLine = null;
		for (String level1Word : wordsLevel1)
		{
			Font[] mutableFont = new Font[1];
			// When no font is found for a word, the font returned through mutableFont is put on
			// this state, so the check changes this state's font and re-measures the blank width.
			boolean hasPiece = !FontResolver.tryFindFont(level1Word,
					this.getFont(), mutableFont);

			Font newFont = mutableFont[0];
			if (hasPiece)
			{
				this.setFont(newFont);
				blankWidth = this.measureString(" ");
			}

			int level1WordLen = level1Word.length();
			restStringForLine = level1Word;
			// Each \n, \r or \r\n inside a word counts a new line and resets the width; only the
			// text after the last break is measured for the current line.
			for (int i = 0; i < level1WordLen; ++i)
			{
				switch(level1Word.charAt(i))
				{
					case '\n':

						restStringForLine = StringHelper.substring(level1Word,
								i + 1);
						newLevel++;
						currentWidth = 0;
						y -= currentLevelLineHeight;

						break;
					case '\r':
						newLevel++;
						if (i + 1 != level1WordLen
								&& level1Word.charAt(i + 1) == '\n')
						{
							++i;
							restStringForLine = StringHelper.substring(
									level1Word, i + 1);
						}
						else
						{
							restStringForLine = StringHelper.substring(
									level1Word, i + 1);
						}

						currentWidth = 0;
						y -= currentLevelLineHeight;

						break;
				}
			}
			double restOfLineBB = this.measureString(restStringForLine);
			// One blank's width is added per word as its separator.
			restOfLineBB += blankWidth;

			currentWidth += restOfLineBB;
			// line has length more than rect width?
			if (currentWidth > rect.getWidth())
			{
				y -= currentLevelLineHeight;
				// On overflow the word starts the next line, so the running width restarts at the
				// word's own width.
				currentWidth = 0 + restOfLineBB;
				newLevel++;
			}
			// Fails as soon as the line position drops below the bottom edge.
			if (rect.getLLY() > y)
				return false;
		}

		// The final test allows 1.2 line heights per counted line; e.g. a 100-high box with 3
		// lines needs a size below 100 / 3.6 ≈ 27.78, which 12 passes.
		return this.getFontSize() < rect.getHeight()
				/ (newLevel * 1.2);
	}

	public void applyChangesFrom(TextState state, boolean groupChangesOnly)
	{	
		// Clearing skipLayout lets the first font, size or style change in the batch re-lay the
		// text and makes later ones skip it; the finally clears applyingChanges even when a bad
		// font size throws.
		applyingChanges = true;
		this.resetSkipLayout();
		try
		{
			if (!groupChangesOnly)
			{
				// Font and size go through setFontAndSize together so the widths and following
				// segments are measured once; otherwise only the one that is set is applied.
				if (((state.isFontSet()) && state.isFontSizeSet()))
				{
					setFontAndSize(state.getFont(), state.getFontSize());
				}
				else
				{
					if (state.isFontSet())
					{
						setFont(state.getFont());
					}
					else
					{
						if (state.isFontSizeSet())
						{
							setFontSize(state.getFontSize());
						}
					}
				}

				if (state.isCharacterSpacingSet())
				{
					setCharacterSpacing(state.getCharacterSpacing());
				}

				if (state.isForegroundColorSet())
				{
					setForegroundColor(state.getForegroundColor());
				}
				if (state.isStrokingColorSet())
				{
					setStrokingColor(state.getStrokingColor());
				}

				if (state.isLineSpacingSet())
				{
					setLineSpacing(state.getLineSpacing());
				}
				if (state.isHorizontalScalingSet())
				{
					setHorizontalScaling(state.getHorizontalScaling());
				}

				if (state.isTextMatrixSet())
				{
					setMatrix(state.getMatrix());
				}

				if (state.isWordSpacingSet())
				{
					setWordSpacing(state.getWordSpacing());
				}

				if (state.isFontStyleSet())
				{
					setFontStyle(state.getFontStyleValue());
				}

				if (state.isInvisibleSet())
				{
					setInvisible(state.getInvisibleValue());
				}

				if (state.isRenderingModeSet())
				{
					setRenderingMode(state.getRenderingModeValue());
				}
			}
			// This group is applied even when groupChangesOnly is true, and after the font and
			// colours so decorations are drawn with the new values.
			if (state.isBackgroundColorSet())
				setBackgroundColor(state.getBackgroundColorValue());

			if (state.isUnderlineSet())
				setUnderline(state.getUnderlineFlag());

			if (state.isStrikeOutSet())
				setStrikeOut(state.getStrikeOutFlag());
		
			if (state.isHorizontalAlignmentSet())
			{
				setHorizontalAlignment(state.getHorizontalAlignment());
			}

			if (state.isVerticalAlignmentSet())
			{
				setVerticalAlignment(state.getVerticalAlignment());
			}

			if (state.hasCharOffsets() && state.getCharOffsets() != null)
			{
				setCharOffsets(new HashDictionary<Integer, Double>(
						state.getCharOffsets()));
			}

			// Options are copied only from another fragment state and only when non-null, so a
			// null never clears this state's options.
			TextFragmentState fragmentState = TypeHelper.as(state, TextFragmentState.class);
			if (fragmentState != null
					&& fragmentState.getFormattingOptions() != null)
			{
				setFormattingOptions(fragmentState.getFormattingOptions());
			}

			// The origin is copied unconditionally, whether or not the source marked it.
			setCoordinateOrigin(state.getCoordinateOrigin());
		}
		finally
		{
			applyingChanges = false;
		}
	}

	private void resetSkipLayout()
	{
		skipLayout = false;
	}

	// while changes are being applied the text is re-laid out only once
	private void applyPendingUpdate()
	{
		// Outside a batch this always runs; inside applyChangesFrom it runs only until the first
		// pass sets skipLayout.
		if (!applyingChanges || applyingChanges && !skipLayout)
		{
			try
			{
				if (getFragment().getSegments().size() > 0)
				{
					// The text is saved, rebuilt and set again with mode 2, then the current
					// offsets are split again over the new segments.
					String oldtext = getFragment().getText();

					getFragment().rebuildText();
					getFragment().setTextWithAdjustment(oldtext, 2);
					setCharOffsets(getCharOffsets());
				}
			}
			finally
			{
				// Set even when rebuilding throws, so a batch never retries the layout.
				skipLayout = true;
			}
		}
	}
	
	/**
	 * Reapplies the decorations after the fragment layout has been set.
	 */
	void setFragmentLayout(ContentParser parser)
	{
		// Mode 1 must be set first because the decoration setters below draw only in that mode.
		getFragment().setMode(1);
		if (isBackgroundColorSet())
			setBackgroundColor(getBackgroundColorValue());

		if (isUnderlineSet())
			setUnderline(getUnderlineFlag());

		if (isStrikeOutSet())
			setStrikeOut(getStrikeOutFlag());
	}

	void setVerticalAlignmentValue(VerticalAlignment value)
	{
		// Stores without calling the fragment's applyVerticalAlignment, unlike
		// setVerticalAlignment.
		super.setVerticalAlignment(value);
	}

	void setHorizontalAlignmentValue(HorizontalAlignment value)
	{
		super.setHorizontalAlignment(value);
	}

	final void detachListener()
	{
		// Removes the same handler the constructor registered; afterwards text changes no longer
		// redraw decorations.
		if (getFragment() != null)
			getFragment().textChangedHandlers.remove(listener);
		listener = null;
	}
	
	/**
	 * Sets the font together with the size, applying both in a single update.
	 * 
	 * @param value font to set
	 * @param size font size to set
	 */
	private void setFontAndSize(Font value, float size)
	{
		boolean needToChangeSize;

		// For an invalid size the font is applied first and then the exception is thrown, so the
		// font change stays while the size does not.
		if ((FloatFormatter.isNaN(size) || FloatFormatter
				.isInfinity(size) || size > 100000))
		{
			setFont(value);
			throw new ArgumentException2("Incorrect font size value");
		}
		else
		{
			// The size counts as changed if it differs or was never marked set.
			needToChangeSize = size != getfontSize() || !isFontSizeSet();
		}

		TextFragment fragment = getFragment();
		TextSegmentCollection segments = fragment.getSegments();
		TextSegment firstSegment = segments.get_Item(1);
		ContentOperator source = firstSegment.getPhysicalSegment();
		double originalWidth = 0;
		Iterator iterator = segments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				originalWidth += ((TextSegment) iterator.next()).measureWidth();
			}
		}
		finally
		{
			// The iterator is disposed if it implements Disposable, even when measuring throws.
			if (TypeHelper.is(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		double baseline = (source != null) ? source.getY(0) : fragment.getPosition().getYIndent();
		double rotationAngle = (source != null) ? Matrix
				.getRotationAngle(Matrix.fromFontMatrix(source
						.getFontMatrixSource().getMatrix2())) : 0;
		GenericList list = fragment.findSegmentsAtY(fragment.getPosition()
				.getXIndent(), baseline, rotationAngle);

		setFontValue(value);
		setFontSet(true);
		// The size is stored only when it changed, and segments receive setFontSize only then.
		if (needToChangeSize)
		{
			setFontSizeValue(size);
			setFontSizeSet(true);
		}

		if (!fragment.hasScriptSegments())
		{
			applyPendingUpdate();
		}

		TextSegment segment;
		TextState segmentTextState;

		int count = segments.size();
		if (count > 0)
		{
			for (int i = 1; i <= count; ++i)
			{
				segment = segments.get_Item(i);
				segmentTextState = segment.getTextState();

				segmentTextState.setFont(getFontValue());
				if (needToChangeSize)
				{
					segmentTextState.setFontSize(size);
				}
			}
			TextLine line = TypeHelper.as(source, TextLine.class);
			if (line != null
					&& fragment.getRectangle().getWidth() > fragment
							.getRectangle().getHeight())
			{
				line.adjustPosition(list, segments.get_Item(1).measureWidth()
						- originalWidth, fragment.getPage().getRect().getURX());
			}
			if (getTabStops() != null
					&& StringHelper.contains(fragment.getText(), "#$TAB"))
			{
				fragment.splitFirstSegment();
			}
		}
	}	
}
