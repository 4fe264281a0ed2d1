package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.formatting.Formatter2;
import com.aspose.python.pdf.internal.parsing.ElementParser;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.parsing.RenderStyle;
import com.aspose.python.pdf.internal.latexfonts.FontUtils;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses LaTeX math mode command symbols into Unicode characters.
 */
public final class LatexSymbolParser extends ElementParser {
	private static final String CDOTS_COMMAND = "\\cdots";

	public static final SymbolEntry[] SYMBOLS = {
			new SymbolEntry("\\%", "%", false),
			new SymbolEntry("\\ ", " "),
			new SymbolEntry("\\partial", "\u2202"),
			new SymbolEntry("\\leq", "\u2264"),
			new SymbolEntry("\\geq", "\u2265"),
			new SymbolEntry("\\le", "\u2264"),
			new SymbolEntry("\\ge", "\u2265"),
			new SymbolEntry(CDOTS_COMMAND, "\u22EF"),
			new SymbolEntry("\\ldots", "\u2026"),
			new SymbolEntry("\\dots", "\u2026"),
			new SymbolEntry("\\backslash", "\\"),
			new SymbolEntry("\\dag", "\u2020"),
			new SymbolEntry("\\lq", "\u02BB", true),
			new SymbolEntry("\\rq", "\u02BC", true),
			new SymbolEntry("\\pm", "\u00B1"),
			new SymbolEntry("\\cdot", "\u00B7"),
			new SymbolEntry("\\times", "\u00D7"),
			new SymbolEntry("\\cup", "\u222A"),
			new SymbolEntry("\\sqcup", "\u2294"),
			new SymbolEntry("\\vee", "\u2228"),
			new SymbolEntry("\\lor", "\u2228"),
			new SymbolEntry("\\oplus", "\u2295"),
			new SymbolEntry("\\odot", "\u2299"),
			new SymbolEntry("\\otimes", "\u2297"),
			new SymbolEntry("\\bigtriangleup", "\u25B3"),
			new SymbolEntry("\\lhd", "\u22B2"),
			new SymbolEntry("\\unlhd", "\u22B4"),
			new SymbolEntry("\\mp", "\u2213"),
			new SymbolEntry("\\div", "\u00F7"),
			new SymbolEntry("\\setminus", "\u2216"),
			new SymbolEntry("\\cap", "\u2229"),
			new SymbolEntry("\\sqcap", "\u2293"),
			new SymbolEntry("\\wedge", "\u2227"),
			new SymbolEntry("\\land", "\u2227"),
			new SymbolEntry("\\ominus", "\u2296"),
			new SymbolEntry("\\oslash", "\u2298"),
			new SymbolEntry("\\bigcirc", "\u25CB"),
			new SymbolEntry("\\bigtriangledown", "\u25BD"),
			new SymbolEntry("\\rhd", "\u22B3"),
			new SymbolEntry("\\unrhd", "\u22B5"),
			new SymbolEntry("\\triangleleft", "\u25C1"),
			new SymbolEntry("\\triangleright", "\u25B7"),
			new SymbolEntry("\\star", "\u22C6"),
			new SymbolEntry("\\ast", "\u2217"),
			new SymbolEntry("\\circ", "\u2218"),
			new SymbolEntry("\\bullet", "\u2022"),
			new SymbolEntry("\\diamond", "\u22C4"),
			new SymbolEntry("\\uplus", "\u228E"),
			new SymbolEntry("\\amalg", "\u2210"),
			new SymbolEntry("\\dagger", "\u2020"),
			new SymbolEntry("\\ddagger", "\u2021"),
			new SymbolEntry("\\wr", "\u2240"),
			new SymbolEntry("\\ll", "\u226A"),
			new SymbolEntry("\\preceq", "\u227C"),
			new SymbolEntry("\\prec", "\u227A"),
			new SymbolEntry("\\subseteq", "\u2286"),
			new SymbolEntry("\\subset", "\u2282"),
			new SymbolEntry("\\sqsubseteq", "\u2291"),
			new SymbolEntry("\\sqsubset", "\u228F"),
			new SymbolEntry("\\in", "\u2208"),
			new SymbolEntry("\\vdash", "\u22A2"),
			new SymbolEntry("\\mid", "\u2223"),
			new SymbolEntry("\\smile", "\u2323"),
			new SymbolEntry("\\gg", "\u226B"),
			new SymbolEntry("\\succeq", "\u227D"),
			new SymbolEntry("\\succ", "\u227B"),
			new SymbolEntry("\\sqsupseteq", "\u2292"),
			new SymbolEntry("\\sqsupset", "\u2290"),
			new SymbolEntry("\\supseteq", "\u2287"),
			new SymbolEntry("\\supset", "\u2283"),
			new SymbolEntry("\\owns", "\u220B"),
			new SymbolEntry("\\ni", "\u220B"),
			new SymbolEntry("\\dashv", "\u22A3"),
			new SymbolEntry("\\parallel", "\u2225"),
			new SymbolEntry("\\frown", "\u2322"),
			new SymbolEntry("\\notin", "\u2209"),
			new SymbolEntry("\\equiv", "\u2261"),
			new SymbolEntry("\\doteq", "\u2250"),
			new SymbolEntry("\\simeq", "\u2243"),
			new SymbolEntry("\\sim", "\u223C"),
			new SymbolEntry("\\approx", "\u2248"),
			new SymbolEntry("\\cong", "\u2245"),
			new SymbolEntry("\\Join", "\u22C8"),
			new SymbolEntry("\\bowtie", "\u22C8"),
			new SymbolEntry("\\propto", "\u221D"),
			new SymbolEntry("\\models", "\u22A8"),
			new SymbolEntry("\\perp", "\u22A5"),
			new SymbolEntry("\\asymp", "\u224D"),
			new SymbolEntry("\\ne", "\u2260"),
			new SymbolEntry("\\neq", "\u2260"),
			new SymbolEntry("\\leftarrow", "\u2190"),
			new SymbolEntry("\\gets", "\u2190"),
			new SymbolEntry("\\rightarrow", "\u2192"),
			new SymbolEntry("\\to", "\u2192"),
			new SymbolEntry("\\leftrightarrow", "\u2194"),
			new SymbolEntry("\\Leftarrow", "\u21D0"),
			new SymbolEntry("\\Rightarrow", "\u21D2"),
			new SymbolEntry("\\Leftrightarrow", "\u21D4"),
			new SymbolEntry("\\mapsto", "\u21A6"),
			new SymbolEntry("\\hookleftarrow", "\u21A9"),
			new SymbolEntry("\\leftharpoonup", "\u21BC"),
			new SymbolEntry("\\leftharpoondown", "\u21BD"),
			new SymbolEntry("\\hookrightarrow", "\u21AA"),
			new SymbolEntry("\\rightharpoonup", "\u21C0"),
			new SymbolEntry("\\rightharpoondown", "\u21C1"),
			new SymbolEntry("\\longleftarrow", "\u27F5"),
			new SymbolEntry("\\longrightarrow", "\u27F6"),
			new SymbolEntry("\\longleftrightarrow", "\u27F7"),
			new SymbolEntry("\\Longleftarrow", "\u27F8"),
			new SymbolEntry("\\Longrightarrow", "\u27F9"),
			new SymbolEntry("\\Longleftrightarrow", "\u27FA"),
			new SymbolEntry("\\longmapsto", "\u27FC"),
			new SymbolEntry("\\uparrow", "\u2191"),
			new SymbolEntry("\\downarrow", "\u2193"),
			new SymbolEntry("\\updownarrow", "\u2195"),
			new SymbolEntry("\\Uparrow", "\u21D1"),
			new SymbolEntry("\\Downarrow", "\u21D3"),
			new SymbolEntry("\\Updownarrow", "\u21D5"),
			new SymbolEntry("\\nearrow", "\u2197"),
			new SymbolEntry("\\searrow", "\u2198"),
			new SymbolEntry("\\swarrow", "\u2199"),
			new SymbolEntry("\\nwarrow", "\u2196"),
			new SymbolEntry("\\leadsto", "\u219D"),
			new SymbolEntry("\\DH", "\u0110", true),
			new SymbolEntry("\\aa", "\u00E5", true),
			new SymbolEntry("\\L", "\u0141", true),
			new SymbolEntry("\\oe", "\u0153", true),
			new SymbolEntry("\\o", "\u00F8", true),
			new SymbolEntry("\\ss", "\u00DF", true),
			new SymbolEntry("\\dh", "\u00F0", true),
			new SymbolEntry("\\AA", "\u00C5", true),
			new SymbolEntry("\\l", "\u0142", true),
			new SymbolEntry("\\OE", "\u0152", true),
			new SymbolEntry("\\O", "\u00D8", true),
			new SymbolEntry("\\SS", "SS", true),
			new SymbolEntry("\\DJ", "\u0110", true),
			new SymbolEntry("\\NG", "\u014A", true),
			new SymbolEntry("\\TH", "\u00DE", true),
			new SymbolEntry("\\AE", "\u00C6", true),
			new SymbolEntry("\\dj", "\u0111", true),
			new SymbolEntry("\\ng", "\u014B", true),
			new SymbolEntry("\\th", "\u00FE", true),
			new SymbolEntry("\\ae", "\u00E6", true),
			new SymbolEntry("\\pounds", "\u00A3"),
			new SymbolEntry("\\copyright", "\u00A9"),
			new SymbolEntry("\\P", "\u00B6"),
			new SymbolEntry("\\S", "\u00A7"),
			new SymbolEntry("\\$", "$"),
			new SymbolEntry("\\_", "_"),
			new SymbolEntry("\\{", "{", false),
			new SymbolEntry("\\}", "}", false),
			new SymbolEntry("\\alpha", "\u03B1"),
			new SymbolEntry("\\beta", "\u03B2"),
			new SymbolEntry("\\gamma", "\u03B3"),
			new SymbolEntry("\\delta", "\u03B4"),
			new SymbolEntry("\\epsilon", "\u220A"),
			new SymbolEntry("\\varepsilon", "\u03B5"),
			new SymbolEntry("\\zeta", "\u03B6"),
			new SymbolEntry("\\eta", "\u03B7"),
			new SymbolEntry("\\theta", "\u03B8"),
			new SymbolEntry("\\vartheta", "\u03D1"),
			new SymbolEntry("\\iota", "\u03B9"),
			new SymbolEntry("\\kappa", "\u03BA"),
			new SymbolEntry("\\lambda", "\u03BB"),
			new SymbolEntry("\\mu", "\u03BC"),
			new SymbolEntry("\\nu", "\u03BD"),
			new SymbolEntry("\\o", "\u03BF"),
			new SymbolEntry("\\xi", "\u03BE"),
			new SymbolEntry("\\pi", "\u03C0"),
			new SymbolEntry("\\varpi", "\u03D6"),
			new SymbolEntry("\\rho", "\u03C1"),
			new SymbolEntry("\\varrho", "\u03F1"),
			new SymbolEntry("\\sigma", "\u03C3"),
			new SymbolEntry("\\varsigma", "\u03C2"),
			new SymbolEntry("\\tau", "\u03C4"),
			new SymbolEntry("\\upsilon", "\u03C5"),
			new SymbolEntry("\\phi", "\u03D5"),
			new SymbolEntry("\\varphi", "\u03C6"),
			new SymbolEntry("\\chi", "\u03C7"),
			new SymbolEntry("\\psi", "\u03C8"),
			new SymbolEntry("\\omega", "\u03C9"),
			new SymbolEntry("\\Gamma", "\u0393"),
			new SymbolEntry("\\Delta", "\u0394"),
			new SymbolEntry("\\Theta", "\u0398"),
			new SymbolEntry("\\Lambda", "\u039B"),
			new SymbolEntry("\\Xi", "\u039E"),
			new SymbolEntry("\\Pi", "\u03A0"),
			new SymbolEntry("\\Sigma", "\u03A3"),
			new SymbolEntry("\\Upsilon", "\u03A5"),
			new SymbolEntry("\\Phi", "\u03A6"),
			new SymbolEntry("\\Psi", "\u03A8"),
			new SymbolEntry("\\Omega", "\u03A9"),
			new SymbolEntry("\\textasciicircum", "\u2303", true),
			new SymbolEntry("\\textless", "<", true),
			new SymbolEntry("\\textasciitilde", "~", true),
			new SymbolEntry("\\textordfeminine", "\u00AA", true),
			new SymbolEntry("\\textasteriskcentered", "\u2217", true),
			new SymbolEntry("\\textordmasculine", "\u00BA", true),
			new SymbolEntry("\\textbackslash", "\u2216", true),
			new SymbolEntry("\\textparagraph", "\u00B6", true),
			new SymbolEntry("\\textbar", "|", true),
			new SymbolEntry("\\textperiodcentered", ".", true),
			new SymbolEntry("\\textbraceleft", "{", true),
			new SymbolEntry("\\textquestiondown", "\u00BF", true),
			new SymbolEntry("\\textbraceright", "}", true),
			new SymbolEntry("\\textquotedblleft", "\u201C", true),
			new SymbolEntry("\\textbullet", "\u2022", true),
			new SymbolEntry("\\textquotedblright", "\u201D", true),
			new SymbolEntry("\\textcopyright", "\u00A9", true),
			new SymbolEntry("\\textquoteleft", "\u2018", true),
			new SymbolEntry("\\textdaggerdbl", "\u2021", true),
			new SymbolEntry("\\textdagger", "\u2020", true),
			new SymbolEntry("\\textquoteright", "\u2019", true),
			new SymbolEntry("\\textregistered", "\u00AE", true),
			new SymbolEntry("\\textdollar", "$", true),
			new SymbolEntry("\\textsection", "\u00A7", true),
			new SymbolEntry("\\textellipsis", "\u2026", true),
			new SymbolEntry("\\textsterling", "\u00A3", true),
			new SymbolEntry("\\textemdash", "\u2014", true),
			new SymbolEntry("\\texttrademark", "\u2122", true),
			new SymbolEntry("\\textunderscore", "_", true),
			new SymbolEntry("\\textendash", "\u2013", true),
			new SymbolEntry("\\textvisiblespace", "\u2423", true),
			new SymbolEntry("\\textexclamdown", "\u00A1", true),
			new SymbolEntry("\\textgreater", ">", true),
			new SymbolEntry("\\guillemotleft", "\u00AB", true),
			new SymbolEntry("\\guillemotright", "\u00BB", true),
			new SymbolEntry("\\guilsinglleft", "\u2039", true),
			new SymbolEntry("\\guilsinglright", "\u203A", true),
			new SymbolEntry("\\quotesinglbase", "\u201A", true),
			new SymbolEntry("\\quotedblbase", "\u201E", true),
			new SymbolEntry("\\textquotedbl", "\"", true),
			new SymbolEntry("\\colon", ":"),
			new SymbolEntry("\\ldotp", "."),
			new SymbolEntry("\\cdotp", "\u00B7"),
			new SymbolEntry("\\rightleftharpoons", "\u21CC"),
			new SymbolEntry("\\vdots", "\u22EE"),
			new SymbolEntry("\\ddots", "\u22F1"),
			new SymbolEntry("\\aleph", "\u05D0"),
			new SymbolEntry("\\prime", "\u2032"),
			new SymbolEntry("\\forall", "\u2200"),
			new SymbolEntry("\\infty", "\u221E"),
			new SymbolEntry("\\Box", "\u2610"),
			new SymbolEntry("\\hbar", "\u210F"),
			new SymbolEntry("\\emptyset", "\u2205"),
			new SymbolEntry("\\exists", "\u2203"),
			new SymbolEntry("\\Diamond", "\u25C7"),
			new SymbolEntry("\\imath", "\u0131"),
			new SymbolEntry("\\nabla", "\u2207"),
			new SymbolEntry("\\neg", "\u00AC"),
			new SymbolEntry("\\jmath", "\u0237"),
			new SymbolEntry("\\surd", "\u221A"),
			new SymbolEntry("\\flat", "\u266D"),
			new SymbolEntry("\\triangle", "\u25B3"),
			new SymbolEntry("\\ell", "\u2113"),
			new SymbolEntry("\\top", "\u22A4"),
			new SymbolEntry("\\natural", "\u266E"),
			new SymbolEntry("\\clubsuit", "\u2663"),
			new SymbolEntry("\\wp", "\u2118"),
			new SymbolEntry("\\bot", "\u22A5"),
			new SymbolEntry("\\sharp", "\u266F"),
			new SymbolEntry("\\diamondsuit", "\u2662"),
			new SymbolEntry("\\Re", "\u211C"),
			new SymbolEntry("\\heartsuit", "\u2661"),
			new SymbolEntry("\\Im", "\u2111"),
			new SymbolEntry("\\angle", "\u2220"),
			new SymbolEntry("\\spadesuit", "\u2660"),
			new SymbolEntry("\\mho", "\u2127"),
			new SymbolEntry("\\bigcap", "\u22C2"),
			new SymbolEntry("\\bigodot", "\u2299"),
			new SymbolEntry("\\bigcup", "\u22C3"),
			new SymbolEntry("\\bigotimes", "\u2297"),
			new SymbolEntry("\\coprod", "\u2210"),
			new SymbolEntry("\\bigsqcup", "\u2294"),
			new SymbolEntry("\\bigoplus", "\u2295"),
			new SymbolEntry("\\bigvee", "\u22C1"),
			new SymbolEntry("\\biguplus", "\u228E"),
			new SymbolEntry("\\bigwedge", "\u22C0"),
			new SymbolEntry("\\lceil", "\u2308"),
			new SymbolEntry("\\rceil", "\u2309"),
			new SymbolEntry("\\lfloor", "\u230A"),
			new SymbolEntry("\\rfloor", "\u230B"),
			new SymbolEntry("\\langle", "\u2329"),
			new SymbolEntry("\\rangle", "\u232A"),
			new SymbolEntry("\\rmoustache", "\u230D"),
			new SymbolEntry("\\lmoustache", "\u23B0"),
			new SymbolEntry("\\rgroup", "\u23A0"),
			new SymbolEntry("\\lgroup", "\u239D"),
			new SymbolEntry("\\arrowvert", "|"),
			new SymbolEntry("\\Arrowvert", "\u2225"),
			new SymbolEntry("\\bracevert", "|"),
			new SymbolEntry("\\leqq", "\u2266"),
			new SymbolEntry("\\leqslant", "\u2264"),
			new SymbolEntry("\\eqslantless", "\u2A95"),
			new SymbolEntry("\\lesssim", "\u2272"),
			new SymbolEntry("\\lessapprox", "\u2A85"),
			new SymbolEntry("\\approxeq", "\u224A"),
			new SymbolEntry("\\lessdot", "\u22D6"),
			new SymbolEntry("\\lll", "\u22D8"),
			new SymbolEntry("\\lessgtr", "\u2276"),
			new SymbolEntry("\\lesseqgtr", "\u22DA"),
			new SymbolEntry("\\lesseqqgtr", "\u2A8B"),
			new SymbolEntry("\\doteqdot", "\u2251"),
			new SymbolEntry("\\risingdotseq", "\u2253"),
			new SymbolEntry("\\fallingdotseq", "\u2252"),
			new SymbolEntry("\\backsim", "\u223D"),
			new SymbolEntry("\\backsimeq", "\u22CD"),
			new SymbolEntry("\\subseteqq", "\u2AC5"),
			new SymbolEntry("\\Subset", "\u22D0"),
			new SymbolEntry("\\sqsubset", "\u228F"),
			new SymbolEntry("\\preccurlyeq", "\u227C"),
			new SymbolEntry("\\curlyeqprec", "\u22DE"),
			new SymbolEntry("\\precsim", "\u227E"),
			new SymbolEntry("\\precapprox", "\u2AB7"),
			new SymbolEntry("\\vartriangleleft", "\u22B2"),
			new SymbolEntry("\\trianglelefteq", "\u22B4"),
			new SymbolEntry("\\vDash", "\u22A8"),
			new SymbolEntry("\\Vvdash", "\u22AA"),
			new SymbolEntry("\\smallsmile", "\u2323"),
			new SymbolEntry("\\smallfrown", "\u2322"),
			new SymbolEntry("\\bumpeq", "\u224F"),
			new SymbolEntry("\\Bumpeq", "\u224E"),
			new SymbolEntry("\\geqq", "\u2267"),
			new SymbolEntry("\\geqslant", "\u2A7E"),
			new SymbolEntry("\\eqslantgtr", "\u2A96"),
			new SymbolEntry("\\gtrsim", "\u2273"),
			new SymbolEntry("\\gtrapprox", "\u2A86"),
			new SymbolEntry("\\gtrdot", "\u22D7"),
			new SymbolEntry("\\ggg", "\u22D9"),
			new SymbolEntry("\\gtrless", "\u2277"),
			new SymbolEntry("\\gtreqless", "\u22DB"),
			new SymbolEntry("\\gtreqqless", "\u2A8C"),
			new SymbolEntry("\\eqcirc", "\u2256"),
			new SymbolEntry("\\circeq", "\u2257"),
			new SymbolEntry("\\triangleq", "\u225C"),
			new SymbolEntry("\\thicksim", "\u223C"),
			new SymbolEntry("\\thickapprox", "\u2248"),
			new SymbolEntry("\\supseteqq", "\u2AC6"),
			new SymbolEntry("\\Supset", "\u22D1"),
			new SymbolEntry("\\sqsupset", "\u2290"),
			new SymbolEntry("\\succcurlyeq", "\u227D"),
			new SymbolEntry("\\curlyeqsucc", "\u22DF"),
			new SymbolEntry("\\succsim", "\u227F"),
			new SymbolEntry("\\succapprox", "\u2AB8"),
			new SymbolEntry("\\vartriangleright", "\u22B3"),
			new SymbolEntry("\\trianglerighteq", "\u22B5"),
			new SymbolEntry("\\Vdash", "\u22A9"),
			new SymbolEntry("\\shortmid", "\u2223"),
			new SymbolEntry("\\shortparallel", "\u2225"),
			new SymbolEntry("\\between", "\u226C"),
			new SymbolEntry("\\pitchfork", "\u22D4"),
			new SymbolEntry("\\varpropto", "\u221D"),
			new SymbolEntry("\\blacktriangleleft", "\u25C2"),
			new SymbolEntry("\\therefore", "\u2234"),
			new SymbolEntry("\\backepsilon", "\u220D"),
			new SymbolEntry("\\blacktriangleright", "\u25B8"),
			new SymbolEntry("\\because", "\u2235"),
			new SymbolEntry("\\apprle", "\u2272"),
			new SymbolEntry("\\ocircle", "\u25CB"),
			new SymbolEntry("\\ocircle", "\u25EF"),
			new SymbolEntry("\\LHD", "\u25C4"),
			new SymbolEntry("\\RHD", "\u25BA"),
			new SymbolEntry("\\invneg", "\u2310"),
			new SymbolEntry("\\wasypropto", "\u221D"),
			new SymbolEntry("\\apprge", "\u2273"),
			new SymbolEntry("\\i", "\u0131"),
			new SymbolEntry("\\j", "\u0237")
	};

	private Formatter2 textFactory;

	public LatexSymbolParser(ParseContext context) {
		super(context);
		textFactory = FormatterRegistry.getInstance().getFormatter();
	}

	@Override
	public boolean isMath() {

		return true;
	}

	public static SymbolEntry findSymbol(String text, boolean exact) {
		String symbolText = text.trim();
		SymbolEntry result = null;

		for (SymbolEntry entry : SYMBOLS) {
			if (exact) {
				if (symbolText.equals(entry.getLatex())) {
					return entry;
				}
			} else {
				if (symbolText.startsWith(entry.getLatex()))
					return entry;
			}
		}

		return result;
	}

	public static SymbolEntry findByUnicode(String unicode) {
		for (SymbolEntry entry : SYMBOLS) {
			if (unicode.equals(entry.getUnicode())) {
				return entry;
			}
		}

		return null;
	}

	@Override
	public boolean isCommand(String command) {
		return findSymbol(command, true) != null;
	}

	@Override
	public List<Element2> parseSymbol(String text, RenderStyle style, ParseContext.ParseState state, int start) {
		String symbolText = leadingCommand(StringUtils.trim(text.substring(start)));
		SymbolEntry symbol = findSymbol(symbolText, true);

		int endIndex = start + (symbol.getLatex().length() - 1);

		// relations and binary operators get a space on each side
		boolean spaced = spacingEnabled &&
				("\\leq".equals(symbolText) || "\\geq".equals(symbolText) ||
						"\\le".equals(symbolText) || "\\ge".equals(symbolText) ||
						"\\neq".equals(symbolText) || "\\ne".equals(symbolText) ||
						"\\approx".equals(symbolText) ||
						"\\cdot".equals(symbolText) || "\\times".equals(symbolText));

		List list = buildElements(symbol, state.x, state.y, style, spaced);
		state.x = LatexUtils.getOffset(list, LatexUtils.Direction2.Right);

		lastIndex = endIndex;

		return list;
	}

	private static String leadingCommand(String text) {
		int end = 1;
		while (end < text.length() && Character.isLetter(text.charAt(end)))
			end++;
		if (end == 1 && text.length() > 1)
			end = 2;
		return text.substring(0, end);
	}

	private List<Element2> buildElements(SymbolEntry symbol, float x, float y, RenderStyle style, boolean
			spaced) {

		// \cdots is drawn a quarter of the font size lower
		if (CDOTS_COMMAND.equals(symbol.getLatex()))
			y += style.getFontSize() / 4f;

		Object fontName = null;
		List list = new ArrayList();

		if (spaced) {
			TextRun spaceRun = textFactory.createTextRun(" ", mathFont.getFontName(), x, y, mathFont.getFontStyle(), 0, style.getFontSize(), LatexUtils.CoordinateSystem.Screen);

			list.add(spaceRun);
			x += LatexUtils.getNodeWidth(spaceRun);
		}

		TextRun symbolRun = textFactory.createTextRun(symbol.getUnicode(), mathFont.getFontName(), x, y, mathFont.getFontStyle(), 0, style.getFontSize(), LatexUtils.CoordinateSystem.Screen);
		if (spaced)
			symbolRun.setItalicCorrection(FontUtils.getItalicCorrection(symbolRun.getFontName(), symbolRun.getFontStyle()));

		list.add(symbolRun);

		if (spaced) {
			x += LatexUtils.getNodeWidth(symbolRun);
			list.add(textFactory.createTextRun(" ", mathFont.getFontName(), x, y, mathFont.getFontStyle(), 0, style.getFontSize(), LatexUtils.CoordinateSystem.Screen));
		}

		return LatexUtils.toNodeList(ItemGroup.create((Element2[]) list.toArray(new Element2[0])));
	}

	public final static class SymbolEntry {
		private final String latex;
		private final String unicode;
		private final boolean textMode;

		public SymbolEntry(String latex, String unicode) {
			this(latex, unicode, false);
		}

		public SymbolEntry(String latex, String unicode, boolean textMode) {
			this.latex = latex;
			this.unicode = unicode;
			this.textMode = textMode;
		}

		public String getLatex() {

			return latex;
		}

		public String getUnicode() {

			return unicode;
		}

		public boolean isTextMode() {

			return textMode;
		}
	}
}
