package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.BaseParagraph;
import com.aspose.python.pdf.BorderCornerStyle;
import com.aspose.python.pdf.BorderInfo;
import com.aspose.python.pdf.GraphInfo;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;

/**
 * Represents the <b> Graph </b> class.
 */
public final class Graph extends BaseParagraph
{
	/**
	 * The field the height. The graph height.
	 */
	private double height;
	/**
	 * The field the shapes. The list of graph shapes.
	 */
	private GenericList<Shape> shapes = new GenericList<Shape>();

	/**
	 * Shape collection property Gets link to the list of graph shapes.
	 * 
	 * @return The shape collection property.
	 */
	GenericList<Shape> getShapeList()
	{
		return shapes;
	}

	public java.util.List<Shape> getShapes()
	{
		return GenericList.toJava(getShapeList());
	}

	/**
	 * Shape collection property Sets link to the list of graph shapes.
	 * 
	 * @param value
	 *            Shape collection property .
	 */
	void setShapeList(GenericList<Shape> value)
	{
		shapes = value;
	}

	public void setShapes(java.util.List<Shape> value)
	{
		// Copies into a new list, so later changes to the caller's list do not affect the graph.
		GenericList<Shape> temp = new GenericList<Shape>();
		temp.addAll(value);
		setShapeList(temp);
	}

	/**
	 * The field the title. The graph title.
	 */
	private TextFragment title;
	/**
	 * The field the border. The graph border.
	 */
	private BorderInfo border;
	/**
	 * The field the left.
	 */
	private double left;
	/**
	 * The field the changePosition.
	 */
	private boolean changePosition = true;
	/**
	 * The field the top.
	 */
	private double top;
	/**
	 * The field the width. The graph width.
	 */
	private double width;
	/**
	 * The field the graphInfo. The graph style.
	 */
	private GraphInfo graphInfo = new GraphInfo();
	/**
	 * The field the leftPositioned.
	 */
	private boolean leftPositioned;
	private boolean topPositioned;

	/**
	 * GraphInfo property Gets graph style.
	 * 
	 * @return GraphInfo property
	 */
	public GraphInfo getGraphInfo()
	{
		return graphInfo;
	}

	/**
	 * GraphInfo property Sets graph style.
	 * 
	 * @param value
	 *            The GraphInfo property to set.
	 */
	public void setGraphInfo(GraphInfo value)
	{
		graphInfo = value;
	}

	/**
	 * Constructor.
	 */
	public Graph()
	{
	}

	/**
	 * Constructor.
	 * 
	 * @param width
	 *            The graph width.
	 * @param height
	 *            The graph height.
	 */
	public Graph(double width, double height)
	{
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Constructor.
	 * 
	 * @param width
	 *            The graph width.
	 * @param height
	 *            The graph height.
	 */
	@Deprecated
	public Graph(float width, float height)
	{
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Border property Gets the graph border.
	 * 
	 * @return Border property
	 */
	public BorderInfo getBorder()
	{
		return border;
	}

	/**
	 * Border property Sets the graph border.
	 * 
	 * @param value
	 *            The Border property to set.
	 */
	public void setBorder(BorderInfo value)
	{
		border = value;
	}

	/**
	 * ChangePosition property
	 * 
	 * @return ChangePosition property
	 */
	public boolean isChangePosition()
	{
		return changePosition;
	}

	/**
	 * ChangePosition property Sets the ChangePosition property to set.
	 * 
	 * @param value
	 *            The ChangePosition property to set.
	 */
	public void setChangePosition(boolean value)
	{
		changePosition = value;
	}

	/**
	 * Left property
	 * 
	 * @return Left property
	 */
	public double getLeft()
	{
		return left;
	}

	/**
	 * Left property Sets the Left property to set.
	 * 
	 * @param value
	 *            The Left property to set.
	 */
	public void setLeft(double value)
	{
		left = value;
		// Giving a Left makes draw place the graph there instead of at the flow cursor.
		setLeftPositioned(true);
	}

	/**
	 * Top property
	 * 
	 * @return Top property
	 */
	public double getTop()
	{
		return top;
	}

	/**
	 * Top property Sets the Top property to set.
	 * 
	 * @param value
	 *            The Top property to set.
	 */
	public void setTop(double value)
	{
		top = value;
		// Giving a Top makes draw place the graph there instead of at the flow cursor.
		setTopPositioned(true);
	}

	/**
	 * Title property Gets the graph title.
	 * 
	 * @return Title property
	 */
	public TextFragment getTitle()
	{
		return title;
	}

	/**
	 * Title property Sets the graph title.
	 * 
	 * @param value
	 *            The Title property to set.
	 */
	public void setTitle(TextFragment value)
	{
		title = value;
	}

	/**
	 * Width property Gets the graph width.
	 * 
	 * @return Width property
	 */
	public double getWidth()
	{
		return width;
	}

	/**
	 * Width property Sets the graph width.
	 * 
	 * @param value
	 *            The Width property to set.
	 */
	public void setWidth(double value)
	{
		width = value;
	}

	/**
	 * Height property Gets the graph height.
	 * 
	 * @return Height property
	 */
	public double getHeight()
	{
		return height;
	}

	/**
	 * Height property Sets the graph height.
	 * 
	 * @param value
	 *            The Height property to set.
	 */
	public void setHeight(double value)
	{
		height = value;
	}

	/**
	 * Leftpositioned property Gets is the left coord positioned.
	 * 
	 * @return Leftpositioned property
	 */
	final boolean isLeftPositioned()
	{
		return leftPositioned;
	}

	/**
	 * Leftpositioned property Sets is the left coord positioned.
	 * 
	 * @param value
	 *            The Leftpositioned property to set.
	 */
	final void setLeftPositioned(boolean value)
	{
		leftPositioned = value;
	}

	final boolean isTopPositioned()
	{
		return topPositioned;
	}

	final void setTopPositioned(boolean value)
	{
		topPositioned = value;
	}

	@Override
	public Object deepClone()
	{
		// The Left and Top setters also raise the positioned flags. The flags are copied after
		// them so the clone keeps the source's flags.
		Graph clone = new Graph();
		if (getTitle() != null)
		{
			clone.setTitle(TypeHelper.castTo(getTitle().deepClone(), TextFragment.class));
		}
		if (getBorder() != null)
		{
			clone.setBorder(TypeHelper.castTo(getBorder().deepClone(), BorderInfo.class));
		}
		if (getGraphInfo() != null)
		{
			clone.setGraphInfo(TypeHelper.castTo(getGraphInfo().deepClone(), GraphInfo.class));
		}
		clone.setWidth(getWidth());
		clone.setLeft(getLeft());
		clone.setTop(getTop());
		clone.setLeftPositioned(isLeftPositioned());
		clone.setTopPositioned(isTopPositioned());
		clone.setInLineParagraph(isInLineParagraph());
		clone.setHeight(getHeight());
		clone.setChangePosition(isChangePosition());
		clone.setShapes(getShapes());
		return clone;
	}

	/**
	 * Lays the graph out at the current cursor (xInd[0], yInd[0]), which is the graph's top-left
	 * with y growing upward. Returns false and appends nothing when it does not fit above the
	 * bottom margin. On success the cursor is moved past the graph unless ChangePosition is off.
	 */
	boolean draw(double[] xInd, double[] yInd, boolean newPage, GenericList<Operator> operatorCollection, Page page)
	{
		// Refuses only when the graph would cross the bottom margin and would still fit on an
		// empty content area. A graph taller than the whole content area is drawn anyway, since
		// another page would not help, and so is a graph with an explicit Top, which does not
		// follow the flow cursor. Example: page 842 high with 72 margins gives 698 of room;
		// yInd 100 and height 50 gives 50 < 72, so it returns false.
		if (!isTopPositioned() && yInd[0] - this.getHeight() <
				page.getPageInfo().getMargin().getBottom() &&
				this.getHeight() < page.getRect().getHeight() -
				page.getPageInfo().getMargin().getBottom() -
				page
						.getPageInfo().getMargin().getTop())
		{
			//no room
			return false;
		}
		// Saved only after the fit check, so a refusal leaves no unbalanced save. Matched by the
		// final restore.
		operatorCollection.addItem((Operator) new GSave());
		if (isLeftPositioned())
		{
			// An explicit Left overrides the flow cursor and is measured from the left margin.
			xInd[0] = getLeft() + page.getPageInfo().getMargin().getLeft();
		}
		if (isTopPositioned())
		{
			// Top is measured down from the top margin. Example: page height 842, Top 100, top
			// margin 72 gives y 670.
			yInd[0] = page.getRect().getHeight() - getTop() - page.getPageInfo().getMargin().getTop();
		}

		// Moves the origin to the graph's bottom-left corner. Rotation, skew and scale below
		// therefore pivot there.
		operatorCollection.addItem(new ConcatenateMatrix(new Matrix(1, 0, 0, 1, xInd[0], yInd[0] - getHeight())));
		//rotate
		if (Double.compare(getGraphInfo().getRotationAngle(), 0.0) != 0)
		{
			// Angles are stored in degrees; 90 becomes PI/2 radians.
			operatorCollection
					.addItem(new ConcatenateMatrix(Matrix.rotation(getGraphInfo().getRotationAngle() * Math.PI / 180)));
		}
		//skewing
		if (Double.compare(getGraphInfo().getSkewAngleX(), 0.0) != 0
				|| Double.compare(getGraphInfo().getSkewAngleY(), 0.0) != 0)
		{
			operatorCollection.addItem(new ConcatenateMatrix(Matrix.skew(getGraphInfo().getSkewAngleX() * Math.PI / 180,
					getGraphInfo().getSkewAngleY() * Math.PI / 180)));
		}
		//scaling
		if (Double.compare(getGraphInfo().getScalingRateX(), 1) != 0
				|| Double.compare(getGraphInfo().getScalingRateY(), 1) != 0)
		{
			// Each concatenation is applied ahead of the previous ones, so shape points are scaled
			// first, then skewed, then rotated, then translated. Changing this order changes the
			// result.
			operatorCollection.addItem(new ConcatenateMatrix(
					Matrix.scale(getGraphInfo().getScalingRateX(), getGraphInfo().getScalingRateY())));
		}
		for (final Shape shape : getShapeList())
		{
			// Wrapping each shape keeps its style changes from reaching the next shape or the
			// border.
			operatorCollection.addItem((Operator) new GSave());
			shape.appendOperatorsAt(operatorCollection, page, xInd[0], yInd[0] - getHeight());
			operatorCollection.addItem((Operator) new GRestore());
		}
		if (getTitle() != null)
		{
			yInd[0] -= 1;
		}
		if (border != null)
		{
			// Uses graph-local coordinates because the translation above is already in effect.
			InternalHelper.appendBorder(border, new Point(0, 0), new Point(width, height), operatorCollection,
					BorderCornerStyle.None);
		}
		// Unlike the drawing, this rectangle is in page coordinates.
		InternalHelper.setParagraphRect(this, page,
				new com.aspose.python.pdf.Rectangle(xInd[0], yInd[0], xInd[0] + width, yInd[0] - height));
		if (changePosition)
		{
			InternalHelper.updatePosition(this, xInd, yInd, xInd[0] + width, yInd[0] - this.getHeight(), newPage);
		}
		// Balances the save made before the transforms.
		operatorCollection.addItem((Operator) new GRestore());
		return true;
	}

	@Override
	protected void writeProperties(ReportWriter writer)
	{
		writer.writeStartElement("Graph");

		// Zero values are omitted unless explicitly positioned. A missing attribute reads back as
		// the field default of 0.
		if (isLeftPositioned() || Double.compare(getLeft(), 0.0) != 0)
		{
			writer.writeAttribute("Left", NumberFormatter.formatDouble(getLeft()));
		}
		if (isTopPositioned() || Double.compare(getTop(), 0.0) != 0)
		{
			writer.writeAttribute("Top", NumberFormatter.formatDouble(getTop()));
		}

		if (Double.compare(getWidth(), 0.0) != 0)
		{
			writer.writeAttribute("Width", NumberFormatter.formatDouble(getWidth()));
		}
		if (Double.compare(getHeight(), 0.0) != 0)
		{
			writer.writeAttribute("Height", NumberFormatter.formatDouble(getHeight()));
		}

		if (this.getBorder() != null)
		{
			writer.writeStartElement("Border");
			InternalHelper.writeBorder(getBorder(), writer);
			writer.writeEndElement();
		}

		if (!InternalHelper.isDefault(getGraphInfo()))
		{
			writer.writeStartElement("GraphInfo");
			InternalHelper.writeGraphInfo(getGraphInfo(), writer);
			writer.writeEndElement();
		}

		if (getTitle() != null)
		{
			writer.writeStartElement("Title");
			InternalHelper.writeTextFragment(getTitle(), writer);
			writer.writeEndElement();
		}

		for (final Shape shape : shapes)
		{
			shape.writeTo(writer);
		}

		writer.writeEndElement();
	}

	@Override
	protected void readProperties(AnnotationReader reader)
	{
		final int count = reader.getAttributeCount();
		for (int i = 0; i < count; i++)
		{
			reader.moveToAttribute(i);
			// The case numbers are indexes into attributeKeys, so its order must not change.
			// Unknown attributes go to the base paragraph reader.
			switch (attributeKeys.indexOf(reader.getName()))
			{
				case 0:
					setLeft(ValueConverter.toDouble(reader.getValue()));
					break;
				case 1:
					setTop(ValueConverter.toDouble(reader.getValue()));
					break;
				case 2:
					setWidth(ValueConverter.toDouble(reader.getValue()));
					break;
				case 3:
					setHeight(ValueConverter.toDouble(reader.getValue()));
					break;
				default:
					InternalHelper.readParagraphAttribute(this, reader);
					break;
			}
		}
		// When a title or border has been read, the reader already stands on the next node
		boolean success = false;
		while (success || reader.read())
		{
			success = false;
			// Node type 1 is an element start and 15 is an element end. The end tag of Graph stops
			// reading; the end tags of its child elements do not.
			switch (reader.getNodeType())
			{
				case 1:
					switch (attributeKeys.indexOf(reader.getName()))
					{
						case 4:
							setTitle(new TextFragment());
							InternalHelper.readTextFragment(getTitle(), reader);
							success = true;
							break;
						case 5:
							setBorder(new BorderInfo());
							InternalHelper.readBorder(getBorder(), reader);
							success = true;
							break;
						case 6:
							graphInfo = new GraphInfo();
							InternalHelper.readGraphInfo(graphInfo, reader);
							break;
						default:
							// Any element name other than Title, Border or GraphInfo is read as a
							// shape. Shapes keep the order in which they appear.
							Shape sh = InternalHelper.createShape(reader.getName());
							sh.readFrom(reader);
							getShapeList().addItem(sh);
							break;
					}
					break;
				case 15:
					if ("Graph".equals(reader.getName()))
					{
						return;
					}
					break;
			}
		}
	}

	/**
	 * Indexes 0–3 are attributes and 4–6 are child elements, matching the case labels in
	 * readProperties.
	 */
	private static final NameTable attributeKeys = new NameTable("Left",
			"Top",
			"Width",
			"Height",
			"Title",
			"Border",
			"GraphInfo");
}
