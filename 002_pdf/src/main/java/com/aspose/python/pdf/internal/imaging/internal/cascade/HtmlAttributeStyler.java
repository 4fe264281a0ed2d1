/*
 * Translates presentational HTML attributes on one element into CSS declarations collected in a
 * CssStyleBuilder. buildStyle looks the tag name up in tableKeywords and hands the element to one
 * apply method per tag family; most of these are static and read only the element and its
 * ancestors. Table rows and cells are the exception: TR, TD and TH calls record the row or column
 * edge in instance fields, and applyTableAttributes later reads both to decide which cell sides
 * get rule borders, so one styler must see a row before its cells. Colour attributes go through a
 * shared, lazily built hex pattern so that bare hex digits gain a leading '#'.
 */
package com.aspose.python.pdf.internal.imaging.internal.cascade;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.borders.NumericValue;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssException;
import com.aspose.python.pdf.internal.imaging.internal.css4.ValueParser;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssResourceResolver;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.imaging.internal.util.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.logging.ErrorLogger;
import com.aspose.python.pdf.internal.collections.ObjectList;

class HtmlAttributeStyler
{
	private static final String rulesAttr = "rules";
	private static final String bgColorAttr = "bgcolor";
	private static final String borderColorAttr = "bordercolor";
	private static final String alignAttr = "align";
	private static final String cellSpacingAttr = "cellspacing";
	private static final String dirAttr = "dir";
	private static final String cellPaddingAttr = "cellpadding";
	private static final String valignAttr = "valign";	
	/**
	 * Lookup table whose positions are the case labels in buildStyle and, for entries 11 to 14, in
	 * the rules switch of applyTableAttributes; reordering the entries changes which branch runs.
	 */
	private static final KeywordTable tableKeywords = new KeywordTable("A", "FONT", "BASEFONT", "IMG", "Table", "TD", "TH", "TR", "P", "DIV", "H1", "rows", "cols", "none", "all");
	private final StyleResolver source;
	private static RegexPattern colorPattern;
	/**
	 * Values that make a TABLE collapse its borders; unlike tableKeywords it also holds 'groups',
	 * which collapses the table but leaves cell rules at the default width 0 and style none.
	 */
	private final ObjectList<String> validRules = new ObjectList<String>(5);

	/**
	 * Position of the current row or cell among its siblings, set in buildStyle purely from
	 * whether a previous and a next sibling exist; Only means neither exists.
	 */
	private enum Edge
	{
		First,
		Last,
		Middle,
		Only;

		public static Edge[] getValues()
		{
			return (Edge[]) values().clone();
		}

		public static Edge parse(String name)
		{
			return Enum.valueOf(Edge.class, name);
		}
	}
	
	/**
	 * Written on each TR and read by every later TD or TH; it stays null until this instance has
	 * styled a TR.
	 */
	private Edge rowEdge;
	/**
	 * Written on each TD or TH just before applyTableAttributes reads it.
	 */
	private Edge colEdge;
	
	public HtmlAttributeStyler(StyleResolver source)
	{
		validRules.addItem("all");
		validRules.addItem("none");
		validRules.addItem("cols");
		validRules.addItem("rows");
		validRules.addItem("groups");
		
		this.source = source;
	}
	
	/**
	 * Built on first use and shared by all instances without locking. The six-digit alternative is
	 * tried first, so 'aabbcc' yields all six digits rather than 'aab'; only the three-digit
	 * branch can absorb trailing whitespace into the matched text.
	 */
	private static RegexPattern getColorPattern()
	{
		if (colorPattern == null)
		{
			colorPattern = new RegexPattern("(?<HEX>[0-9A-Fa-f]{6})|(?<HEXS>[0-9A-Fa-f]{3})\\s*",0);
		}
		
		return colorPattern;
	}
	
	public CssStyleBuilder buildStyle(CssElement element)
	{
		CssStyleBuilder style = new CssStyleBuilder(source);
		
		// A tag absent from the table gets an index matching no case, so only its dir attribute is
		// mapped.
		switch (tableKeywords.indexOf(element.getTagName()))
		{
		case 6: // TH
		{
			// Sibling test: a previous sibling but no next gives First, no siblings gives Only,
			// only a next sibling gives Last, and both give Middle.
			if ((element.getPreviousSibling() != null) && (element.getNextSibling() == null))
			{
				// first
				colEdge = Edge.First;
			}
			else if ((element.getPreviousSibling() == null) && (element.getNextSibling() == null))
			{
				// only
				colEdge = Edge.Only;
			}
			else if ((element.getPreviousSibling() == null) && (element.getNextSibling() != null))
			{
				// last
				colEdge = Edge.Last;
			}
			else 
			{
				// middle
				colEdge = Edge.Middle;
			}
			applyTableAttributes(element, style); 
			break;
		}
		case 0: // A
		{
			applyLink(element, style); 
			break;
		}
		case 8: // P
		case 9: // DIV
		case 10: // H1
		{
			applyTextAlign(element, style); 
			break;
		}
		case 1: // FONT 
		case 2: // BASEFONT:
		{
			applyFontAttributes(element, style); 
			break;
		}
		case 4: // TABLE
		{
			applyCellAttributes(element, style);
			break;
		}
		case 5: // TD
		{
			// Same sibling test as for TH; TD and TH share applyTableAttributes.
			if ((element.getPreviousSibling() != null) && (element.getNextSibling() == null))
			{
				// first
				colEdge = Edge.First;
			}
			else if ((element.getPreviousSibling() == null) && (element.getNextSibling() == null))
			{
				// only
				colEdge = Edge.Only;
			}
			else if ((element.getPreviousSibling() == null) && (element.getNextSibling() != null))
			{
				// last
				colEdge = Edge.Last;
			}
			else
			{
				// middle
				colEdge = Edge.Middle;
			}
			applyTableAttributes(element, style);
			break;
		}
		case 7: // TR
		{
			// Same sibling test, but stored in rowEdge so the cells of this row read it later; the
			// row itself only gets a background.
			if ((element.getPreviousSibling() != null) && (element.getNextSibling() == null))
			{
				// first
				rowEdge = Edge.First;
			}
			else if ((element.getPreviousSibling() == null) && (element.getNextSibling() == null))
			{
				// only
				rowEdge = Edge.Only;
			}
			else if ((element.getPreviousSibling() == null) && (element.getNextSibling() != null))
			{
				// last
				rowEdge = Edge.Last;
			}
			else
			{
				// middle
				rowEdge = Edge.Middle;
			}
			applyBackground(element, style); 
			break;
		}
		case 3: // IMG
		{
			applyFloat(element, style); 
			break;
		}
		default:
		{
			applyDirection(element, style); 
			break;
		}
		}
		
		return style;
	}
	
	/**
	 * Any non-empty dir value is copied verbatim, whereas applyCellAttributes accepts only 'rtl'
	 * or 'ltr'.
	 */
	static void applyDirection(CssElement element, CssStyleBuilder style) 
	{
		if (element.hasAttribute(dirAttr))
		{
			String value = element.getAttribute(dirAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("direction", value, null);
			}
		}		
	}		
	
	/**
	 * Only the presence of href matters; its value is never read, so even an empty href gives the
	 * blue underlined look.
	 */
	static void applyLink(CssElement element, CssStyleBuilder style) 
	{
		if (element.hasAttribute("href"))
		{
			style.addProperty("color", "blue", null);
			style.addProperty("text-decoration", "underline", null);
		}
	}
	
	static void applyFontAttributes(CssElement element, CssStyleBuilder style) 
	{
		if (element.hasAttribute("color"))
		{
			String value = element.getAttribute("color");
			if (!StringHelper.isNullOrEmpty(value))
			{
				// Bare hex such as 'ff0000' becomes '#ff0000'; a value with no run of three hex
				// digits, such as 'red', is passed through unchanged.
				RegexMatch match = getColorPattern().match(value);
				
				if (match.isMatch())
				{
					value = StringHelper.concat(new String[] { "#", match.getValue() });
				}
				
				style.addProperty("color", value, null);
			}
		}
		
		if (element.hasAttribute("size"))
		{
			String value = element.getAttribute("size");
			if (!StringHelper.isNullOrEmpty(value))
			{
				try 
				{
					NumericValue val = (NumericValue) new ValueParser().parse(value);
					// A leading sign makes the size relative to the default of 3: '+2' gives 3 + 2
					// = 5, 'x-large', and '-1' gives 2, 'small'; an unsigned '4' maps straight to
					// 'large'.
					boolean isRelative = (value.charAt(0) == '-') || (value.charAt(0) == '+');
					value = isRelative ? 
						fontSizeKeyword(3 + TypeChecks.toInteger(val.getValue((short)1))) :
						fontSizeKeyword(TypeChecks.toInteger(val.getValue((short)1)));
				}
				catch (CssException e) 
				{
					// On a parse failure the raw attribute text is kept and still emitted as
					// font-size below.
					ErrorLogger.log(e.getMessage(), e);
				}
					
				style.addProperty("font-size", value, null);
			}
		}
		
		if (element.hasAttribute("face"))
		{
			String value = element.getAttribute("face");
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("font-family", value, null);
			}
		}
	}
	
	/**
	 * Handles the TABLE element itself; the effect of the same table attributes on each TD or TH
	 * is produced separately by applyTableAttributes.
	 */
	void applyCellAttributes(CssElement element, CssStyleBuilder style) 
	{
		if (element.hasAttribute("width"))
		{
			String value = element.getAttribute("width");
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("width", value, null);
			}
		}
			
		if (element.hasAttribute("border"))
		{
			String value = element.getAttribute("border");
			if (!StringHelper.isNullOrEmpty(value))
			{
				int ibw = 0;
				int[] ibwTempOut_ibw = new int[] { ibw };
				// Unparseable widths fall back to 1: border='3' gives '3px', border='yes' gives
				// '1px', and border='0' gives '0px' with style outset.
				boolean useDefault = !IntFormatter.tryParse(value, ibwTempOut_ibw);
			ibw = ibwTempOut_ibw[0];
				if (useDefault)
				{
					ibw = 1;
				}
				style.addProperty("border-width", StringHelper.concat(new String[] { IntFormatter.format(ibw), "px" }), null);
				style.addProperty("border-style", "outset", null);
			}
		}
		
		if (element.hasAttribute(rulesAttr))
		{
			String value = element.getAttribute(rulesAttr);
			// Only values listed in validRules collapse the table; any other value adds nothing
			// here.
			if (!StringHelper.isNullOrEmpty(value) && validRules.containsItem(value))
			{
				style.addProperty("border-collapse", "collapse", null);
			}
		}
		
		if (element.hasAttribute(bgColorAttr))
		{
			String value = element.getAttribute(bgColorAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				RegexMatch match = getColorPattern().match(value);
				
				if (match.isMatch())
				{
					value = StringHelper.concat(new String[] { "#", match.getValue() });
				}
				
				style.addProperty("background-color", value, null);
			}
		}
		
		if (element.hasAttribute(borderColorAttr))
		{
			String value = element.getAttribute(borderColorAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				RegexMatch match = getColorPattern().match(value);
				if (match.isMatch())
				{
					value = StringHelper.concat(new String[] { "#", match.getValue() });
				}
				
				style.addProperty("border-color", value, null);
				style.addProperty("border-style", "solid", null);
			}
		}
		
		if (element.hasAttribute(alignAttr))
		{
			String value = element.getAttribute(alignAttr);
			// Compared after lower-casing, so 'Center' also centres the table through auto
			// horizontal margins.
			if (!StringHelper.isNullOrEmpty(value) && "center".equals(StringHelper.toLowerCase(value)))
			{
				style.addProperty("margin", "0px auto", null);
			}
		}
		
		if (element.hasAttribute(cellSpacingAttr))
		{
			String value = element.getAttribute(cellSpacingAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("border-spacing", value, null);
			}
		}
		
		// Node type 1 is the DOM element type. A DIV or TD parent with align center also centres
		// the table; the parent's tag name is compared with String.equals against the upper-case
		// names.
		if ((element.getParent() != null) && (element.getParent().getNodeType() == 1))
		{
			CssElement parent = (CssElement)element.getParent();
			if ("DIV".equals(parent.getTagName()) || "TD".equals(parent.getTagName()))
			{
				if (parent.hasAttribute(alignAttr))
				{
					String value = parent.getAttribute(alignAttr);
					if (!StringHelper.isNullOrEmpty(value) && "center".equals(StringHelper.toLowerCase(value)))
					{
						style.addProperty("margin-left", "auto", null);
						style.addProperty("margin-right", "auto", null);
					}
				}
			}
		}
		
		if (element.hasAttribute(dirAttr))
		{
			String value = element.getAttribute(dirAttr);
			// Only the exact strings 'rtl' and 'ltr' pass.
			if (!StringHelper.isNullOrEmpty(value) && (("rtl".equals(value)) || ("ltr".equals(value))))
			{
				style.addProperty("direction", value, null);
			}
		}
	}
	
	/**
	 * Styles a TD or TH from the nearest TABLE ancestor's attributes and then from its own;
	 * colEdge must already be set by buildStyle and rowEdge by an earlier TR.
	 */
	void applyTableAttributes(CssElement element, CssStyleBuilder style) 
	{
		// Three levels reaches TD, TR, TBODY, TABLE; the cell itself is not tested, and a cell
		// nested deeper gets no table-derived styles.
		CssElement tableElement = findAncestor(element, "Table", 3);

		if (tableElement != null)
		{
			if (tableElement.hasAttribute("border"))
			{
				String value = tableElement.getAttribute("border");
				if (!StringHelper.isNullOrEmpty(value))
				{
					int ibw = 0;
					int[] ibwTempOut_ibw = new int[] { ibw };
					boolean useDefault = !IntFormatter.tryParse(value, ibwTempOut_ibw);
				ibw = ibwTempOut_ibw[0];
					if (useDefault)
					{
						ibw = 1;
					}
					// Cells do not copy the table's width: any non-zero or unparseable border
					// gives a 1px inset cell border, and only 0 removes it.
					if (ibw == 0)
					{
						style.addProperty("border-width", "0", null);
						style.addProperty("border-style", "none", null);
					}
					else
					{
						style.addProperty("border-width", "1px", null);
						style.addProperty("border-style", "inset", null);
					}
				}
			}
			
			if (tableElement.hasAttribute(rulesAttr))
			{
				String value = tableElement.getAttribute(rulesAttr);
				
				// These defaults stay when the rules value is not one of the four keywords, e.g.
				// 'groups', so every edge then gets width 0 and style none; widths carry no unit.
				String blw = "0";
				String elw = "0";
				String bls = "none";
				String els = "none";
				
				// An empty rules value skips both edge switches, so no per-side borders are added.
				if (!StringHelper.isNullOrEmpty(value))
				{
					switch (tableKeywords.indexOf(value))
					{
						case 13: 
						{
							// "none"
							blw = elw = "0";
							bls = els = "none";
							break;
						}
						case 14: 
						{
							// "all"
							blw = elw = "1";
							bls = els = "inset";
							break;
						}
						case 11: 
						{
							// "rows"
							blw = "1";
							bls = "inset";
							elw = "0";
							els = "none";
							break;
						}
						case 12: 
						{
							// "cols"
							blw = "0";
							bls = "none";
							elw = "1";
							els = "inset";
							break;
						}
					}
					
					// Vertical rules: Middle gets both sides, First only the right, Last only the
					// left, and Only gets no per-side entry, so a lone cell keeps whatever border
					// was set above.
					switch (colEdge)
					{
						case Middle:
						{
							style.addProperty("border-left-width", elw, null);
							style.addProperty("border-left-style", els, null);
							style.addProperty("border-right-width", elw, null);
							style.addProperty("border-right-style", els, null);
							break;
						}
						case First:
						{
							style.addProperty("border-right-width", elw, null);
							style.addProperty("border-right-style", els, null);
							break;
						}
						case Last:
						{
							style.addProperty("border-left-width", elw, null);
							style.addProperty("border-left-style", els, null);
							break;
						}
                        default:
                            break;
                    }

					
					// Horizontal rules follow the same pattern with rowEdge. It must be non-null
					// here, since switching on a null enum throws NullPointerException, so a TR
					// must have been styled by this instance first.
					switch (rowEdge)
					{
						case Middle:
						{
							style.addProperty("border-bottom-width", blw, null);
							style.addProperty("border-bottom-style", bls, null);
							style.addProperty("border-top-width", blw, null);
							style.addProperty("border-top-style", bls, null);
							break;
						}
						case First:
						{
							style.addProperty("border-bottom-width", blw, null);
							style.addProperty("border-bottom-style", bls, null);
							break;
						}
						case Last:
						{
							style.addProperty("border-top-width", blw, null);
							style.addProperty("border-top-style", bls, null);
							break;
						}
                        default:
                            break;
                        }

				}
			}
			
			if (tableElement.hasAttribute(borderColorAttr))
			{
				String value = tableElement.getAttribute(borderColorAttr);
				if (!StringHelper.isNullOrEmpty(value))
				{
					RegexMatch match = getColorPattern().match(value);
					if (match.isMatch())
					{
						value = StringHelper.concat(new String[] { "#", match.getValue() });
					}
					
					style.addProperty("border-color", value, null);
					style.addProperty("border-style", "solid", null);
				}
			}
			
			if (tableElement.hasAttribute(cellPaddingAttr))
			{
				String value = tableElement.getAttribute(cellPaddingAttr);
				if (!StringHelper.isNullOrEmpty(value))
				{
					style.addProperty("padding", value, null);
				}
			}
		}
		
		// The cell's own attributes are added after the table-derived ones.
		if (element.hasAttribute(alignAttr))
		{
			String value = element.getAttribute(alignAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("text-align", value, null);
			}
		}
		
		if (element.hasAttribute(valignAttr))
		{
			String value = element.getAttribute(valignAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("vertical-align", value, null);
			}
		}
		
		if (element.hasAttribute("width"))
		{
			String value = element.getAttribute("width");
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("width", value, null);
			}
		}
		
		if (element.hasAttribute("height"))
		{
			String value = element.getAttribute("height");
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("height", value, null);
			}
		}
		
		if (element.hasAttribute(bgColorAttr))
		{
			String value = element.getAttribute(bgColorAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				RegexMatch match = getColorPattern().match(value);
				if (match.isMatch())
				{
					value = StringHelper.concat(new String[] { "#", match.getValue() });
				}
				
				style.addProperty("background-color", value, null);
			}
		}
	}
	
	/**
	 * Used for TR, with the same hex normalisation as the other colour attributes.
	 */
	static void applyBackground(CssElement element, CssStyleBuilder style)
	{
		if (element.hasAttribute(bgColorAttr))
		{
			String value = element.getAttribute(bgColorAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				RegexMatch match = getColorPattern().match(value);
				if (match.isMatch())
				{
					value = StringHelper.concat(new String[] { "#", match.getValue() });
				}
				
				style.addProperty("background-color", value, null);
			}
		}
	}
	
	static void applyTextAlign(CssElement element, CssStyleBuilder style) 
	{
		if (element.hasAttribute(alignAttr))
		{
			String value = element.getAttribute(alignAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				style.addProperty("text-align", value, null);
			}
		}
	}
	
	static void applyFloat(CssElement element, CssStyleBuilder style) 
	{
		if (element.hasAttribute(alignAttr))
		{
			String value = element.getAttribute(alignAttr);
			if (!StringHelper.isNullOrEmpty(value))
			{
				// The align value is copied verbatim as the float value.
				style.addProperty("float", value, null);
			}
		}
	}
	
	// Walks up at most 'limit' element parents looking for the given tag name.
	static CssElement findAncestor(CssElement element, String tagName, int limit) 
	{
		// A non-element parent such as the document ends the search, and a limit of 0 or less
		// returns null at once.
		CssElement current = element;
		while (limit > 0) 
		{
			CssResourceResolver parent = current.getParent();
			
			if ((parent == null) || (parent.getNodeType() != 1))
			{
				break;
			}
			
			current = (CssElement)parent;
			if (StringHelper.sameText(current.getTagName(), tagName))
			{
				return current;
			}
			--limit;
		}
		
		return null;
	}
	
	/**
	 * Maps the HTML 1 to 7 font scale to CSS keywords. Values above 7 clamp to 'xxx-large' and
	 * values of 0 or below to 'small', e.g. a relative '-5' gives 3 - 5 = -2, which yields
	 * 'small'.
	 */
	static String fontSizeKeyword(int size)
	{
		switch (size)
		{
			case 1:
				return "xx-small";
			case 2:
				return "small";
			case 3:
				return "medium";
			case 4:
				return "large";
			case 5:
				return "x-large";
			case 6:
				return "xx-large";
			case 7:
				return "xxx-large";
			default:
				return (size >= 1) ? "xxx-large" : "small";
		}
	}
}
