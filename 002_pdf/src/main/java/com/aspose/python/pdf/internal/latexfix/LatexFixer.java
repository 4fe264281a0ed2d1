package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.lookup.NameTable;
import com.aspose.python.pdf.internal.latexpackages.PackageResolver;
import com.aspose.python.pdf.internal.latexpackages.ResolverFactory;
import com.aspose.python.pdf.internal.objectmodel.ModelOptions;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.PathUtil;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks only fill in state. Nothing is written until readSecondCount and then writeFixedFile
 * run after processing, in that order, because the second reads the stream the first returns and
 * the documentClassEdit it records.
 */
class LatexFixer extends PdfSpecialHandler
{
	/**
	 * Sentinel for "no position recorded"; fields compare against it with Point2.isEqual and take
	 * a copy of it when reset.
	 */
	private final static Point2 NO_POSITION = new Point2(-1, -1);

	private final static String BEGIN_DOCUMENT_TAG = "\\begin{document}";
	private final static String END_DOCUMENT_TAG = "\\end{document}";
	/**
	 * Strings passed through StringHelper.format double their literal braces, so this yields e.g.
	 * \documentclass{article}; END_MISSING_MSG and CONSIDER_USEPACKAGE_MSG are added unformatted
	 * and keep single braces.
	 */
	private final static String DOCUMENTCLASS_FORMAT = "\\documentclass{{{0}}}";
	private final static String USEPACKAGE_FORMAT = "\\usepackage{{{0}}}";
	private final static String MISSING_DOCUMENTCLASS_MSG = "\\documentclass is missing in the original file. Inserted at the beginning.";
	private final static String UNKNOWN_CLASS_MSG = 
		"The document class '{0}' in the original file is unknown to the system.\r\n" +
		"    Consider either providing it as a required input file or using one of the standard LaTeX document classes.";
	private final static String BEGIN_MISSING_MSG = "\\begin{{document}} is missing in the original file. Inserted at line {0}, pos. {1}.";
	private final static String END_MISSING_MSG = "\\end{document} is missing in the original file. Inserted at the end.";
	private final static String EXTRA_BEGIN_MSG = "Extra \\begin{{document}} occurred in the original file. Deleted at line {0}, pos. {1}.";
	private final static String UNKNOWN_PREAMBLE_PACKAGE_MSG = 
		"The package '{0}' in the original file's preamble is unknown to the system.\r\n" +
		"    Consider providing it as a required input file.";
	private final static String UNDEFINED_COMMAND_MSG = "The command \\{0} at line {1}, pos. {2} is undefined. ";
	private final static String CONSIDER_USEPACKAGE_MSG = 
		"Consider using \\usepackage{package_name} in the preamble,\r\n" +
		"    where 'package_name' is the name of the package which defines this command.";
	private final static String INSERTED_USEPACKAGE_MSG = 
		"\\usepackage{{{0}}} is inserted in the preamble\r\n" +
		"    since the '{0}' package supposedly defines the {1}.";
	private final static String UNKNOWN_INCLUDED_PACKAGE_MSG = 
		"The package '{0}' included in the preamble\r\n" +
		"    is unknown to the system. Consider providing it as a required input file.";
	private final static String MISGUESSED_PACKAGE_MSG =
		"The {0} package was misguessed for this {1}.\r\n" +
		"    Try your luck with another package.";
	private final static String UNDEFINED_ENVIRONMENT_MSG = "The environment \\{0} at line {1}, pos. {2} is undefined. ";

	/**
	 * Static tables from a command or environment name to a class or package, filled by
	 * expandCsName on each construction and shared by every instance.
	 */
	private final static Map<String, String> CLASS_BY_COMMAND = new HashMap<String, String>();
	private final static Map<String, String> COMMAND_PACKAGES = new HashMap<String, String>();
	private final static Map<String, String> ENVIRONMENT_PACKAGES = new HashMap<String, String>();

	/**
	 * Set by the \documentclass token so that the next onPackageLine call is read as the class
	 * file rather than a package.
	 */
	private boolean documentClassPending = false;
	private String documentClassName = null;
	private String inferredClassName = null;
	/**
	 * Stays true until the first \begin{document} is seen or inserted; while true, package lines
	 * count as preamble packages and the first undefined command triggers an insertion.
	 */
	private boolean beginDocumentMissing = true;
	/**
	 * Text of the last preamble token seen; onUndefinedCommand looks packages up by it.
	 */
	private String currentCommand;
	/**
	 * Name rendered after the last recorded \begin; onUndefinedEnvironment looks packages up by
	 * it.
	 */
	private String currentEnvironment;
	/**
	 * End of the last \begin token, kept until onErrorLine checks what follows it.
	 */
	private Point2 beginDocumentPosition = LatexFixer.NO_POSITION.copy();
	/**
	 * End of the last token that is not \documentclass or \begin, used as the insertion point when
	 * LaTeX reports \begin{document} missing.
	 */
	private Point2 fallbackBeginPosition = LatexFixer.NO_POSITION.copy();

	private Edit documentClassEdit;

	private final PackageResolver packageResolver;
	/**
	 * 1 from the string constructor; 2 continues the previous pass's patches; 3 also stops
	 * capturing in onFinish.
	 */
	private final int mode;

	/**
	 * Patches by 1-based line, then by column. Line Integer.MIN_VALUE holds text written before
	 * the first line and Integer.MAX_VALUE text written after the last. LinkedHashMap keeps
	 * insertion order, which is the order writeFixedFile visits a line's columns.
	 */
	private Map<Integer, Map<Integer, Patch>> edits = new LinkedHashMap<Integer, Map<Integer, Patch>>();
	/**
	 * Packages met in the preamble, in order; compared with usedPackages to find what must be
	 * inserted.
	 */
	private List<String> loadedPackages = new ArrayList<String>();
	private List<String> usedPackages = new ArrayList<String>();
	/**
	 * Preamble packages whose load reported success; a name still undefined with such a package is
	 * reported as misguessed.
	 */
	private List<String> guessedPackages = new ArrayList<String>();

	/**
	 * Cache from a command or environment name to the guesser's answer, kept even when null or
	 * empty, so each name is guessed once; outside mode 2 it is shared with the previous pass.
	 */
	private Map<String, String> resolvedPackages = new HashMap<String, String>();

	private List<String> messages =	new ArrayList<String>();

	private static final NameTable DIRECTIVES = new NameTable("documentclass", "begin", "document");

	LatexFixer(String source, PackageResolver packageResolver) 
	{ 
		super(source, ModelOptions.create(), ResolverFactory.create(packageResolver));
		this.packageResolver = packageResolver;
		this.mode = 1;
		expandCsName();
	}

	/**
	 * Mode 2 carries on the previous pass's patches and documentClassEdit; any other mode starts
	 * with no patches but keeps the package cache, so earlier guesses are not asked again.
	 */
	LatexFixer(InputStream stream, PackageResolver packageResolver, LatexFixer previous, int mode)
	{
		super(stream, ModelOptions.create(), ResolverFactory.create(packageResolver));
		this.packageResolver = packageResolver;
		this.mode = mode;
		if (this.mode == 2)
		{
			edits = previous.edits;
			documentClassEdit = previous.documentClassEdit;
		}
		else
		{
			resolvedPackages = previous.resolvedPackages;
		}
		expandCsName();
	}

	/**
	 * True when any patch is recorded; once hasMoreTokens finds only an unchanged
	 * documentClassEdit it clears the map, and this turns false.
	 */
	boolean readFirstCount()
	{
		return edits.size() > 0;
	}

	/**
	 * Puts the same pairs on every call, so repeated construction leaves the static tables
	 * unchanged.
	 */
	private void expandCsName()
	{
		LatexFixer.CLASS_BY_COMMAND.put("chapter", "book");
		LatexFixer.COMMAND_PACKAGES.put("includegraphics", "graphicx");
		LatexFixer.COMMAND_PACKAGES.put("scalebox", "graphicx");
		LatexFixer.COMMAND_PACKAGES.put("resizebox", "graphicx");
		LatexFixer.COMMAND_PACKAGES.put("rotatebox", "graphicx");
		LatexFixer.COMMAND_PACKAGES.put("newgeometry", "geometry");
		LatexFixer.COMMAND_PACKAGES.put("href", "hyperref");
		LatexFixer.COMMAND_PACKAGES.put("multirow", "multirow");
		LatexFixer.ENVIRONMENT_PACKAGES.put("bmatrix", "amsmath");
		LatexFixer.ENVIRONMENT_PACKAGES.put("Bmatrix", "amsmath");
		LatexFixer.ENVIRONMENT_PACKAGES.put("vmatrix", "amsmath");
		LatexFixer.ENVIRONMENT_PACKAGES.put("Vmatrix", "amsmath");
		LatexFixer.ENVIRONMENT_PACKAGES.put("picture", "pict2e");
		LatexFixer.ENVIRONMENT_PACKAGES.put("tikz", "tikz");
	}

	@Override
	protected void onPreambleToken() 
	{
		// Tokens at nesting above 1, and any after the handler finishes, are ignored; the
		// undefined-command and undefined-environment callbacks use the same guard.
		if (isFinished() || getContext().getNesting() > 1) 
		{
			return;
		}
		// Index into DIRECTIVES: 0 marks the class line, 1 records where a \begin ends, and
		// anything else, including "document" and unlisted names (-1), becomes the fallback
		// insertion point.
		switch (LatexFixer.DIRECTIVES.indexOf(getToken().text)) 
		{
			case 0: // "documentclass"
				documentClassPending = true;
				break;
			case 1: // "\begin"
				beginDocumentPosition = new Point2(getContext().line, getContext().getEndColumn());
				break;
			default:
				fallbackBeginPosition = new Point2(getContext().line, getContext().getEndColumn());
				break;
		}
		// Set for every token that passes the guard, so it names the command just before an
		// undefined-command report.
		currentCommand = getToken().text;
	}

	/// <summary> Renders the captured tokens after a recorded \begin and
	/// checks them for an extra \begin{document}.
	/// </summary>
	@Override
	protected void onErrorLine(int line)
	{
		if (isFinished() || getContext().getLevel() > 1 || line == 0)
		{
			return;
		}
		if (!Point2.isEqual(beginDocumentPosition, NO_POSITION))
		{
			// Renders the captured tokens in context mode 21 into the processor's text buffer,
			// then restores the mode and clears the buffer so the rendered name does not stay in
			// later output; for \begin{document} the result is compared with "document".
			GenericList captured = tokens.get_Item(line - 1);
			int savedMode = getContext().getMode();
			getContext().setMode(21);
			getContext().getProcessor().getText().setLength(0);
			getContext().getProcessor().appendAll(captured);
			getContext().setMode(savedMode);
			String s = getContext().getProcessor().getText().toString();
			getContext().getProcessor().getText().setLength(0);
			// Must run before the position is reset, since a duplicate \begin{document} is patched
			// from beginDocumentPosition.
			readFileLengthText(s);
			beginDocumentPosition = LatexFixer.NO_POSITION.copy();
			currentEnvironment = s;
		}
	}

	/**
	 * Reacts only to "document": the first occurrence clears beginDocumentMissing, and each later
	 * one adds an empty Edit from the recorded \begin position to the current position, so
	 * writeFixedFile drops that span.
	 */
	private void readFileLengthText(String s)
	{
		switch (LatexFixer.DIRECTIVES.indexOf(s))
		{
			case 2: // "document"
				if (beginDocumentMissing)
				{
					beginDocumentMissing = false;
				}
				else
				{
					addEdit(beginDocumentPosition.getX(), beginDocumentPosition.getY(), 
					new Edit(new Point2(getContext().line, getContext().getColumn())));
					messages.add(StringHelper.format(LatexFixer.EXTRA_BEGIN_MSG, beginDocumentPosition.getX(), beginDocumentPosition.getY()));
				}
				break;
		}
	}

	@Override
	protected void onUndefinedCommand() 
	{
		if (isFinished() || getContext().getNesting() > 1)
		{
			return;
		}
		// The newest log entry gives the line and column of the report; with no entry nothing is
		// recorded.
		LogBuffer log = getContext().getProcessor().getLog();
		LogEntry entry = log.getEntries().size() > 0 ? (LogEntry) log.getEntries().get(log.getEntries().size() - 1) : null;
		if (entry == null)
		{
			return;
		}
		// The first undefined command while \begin{document} is missing is taken as the start of
		// the body, and the tag is inserted at its position.
		if (beginDocumentMissing)
		{
			addEdit(entry.getLine(), entry.getColumn(), new Insertion(LatexFixer.BEGIN_DOCUMENT_TAG));
			messages.add(StringHelper.format(LatexFixer.BEGIN_MISSING_MSG, entry.getLine(), entry.getColumn()));
			beginDocumentMissing = false;
			if (documentClassName == null)
			{
				// Example: a file whose first undefined command is \chapter gets inferredClassName
				// "book"; any other command gives "article".
				String s = CLASS_BY_COMMAND.get(currentCommand);
				inferredClassName = s != null ? s : "article";
			}
		}
		// Lookup order is the fixed table, then the cache, then the guesser. An empty name counts
		// as no package.
		String s = LatexFixer.COMMAND_PACKAGES.get(currentCommand);
		if (s == null)
		{
			s = resolvedPackages.get(currentCommand);
		}
		if (s == null && packageResolver.getPackageGuesser() != null)
		{
			s = packageResolver.getPackageGuesser().guessPackage(currentCommand, false);
			resolvedPackages.put(currentCommand, s);
		}
		if (s != null && s.equals(""))
		{
			s = null;
		}
		if (s == null)
		{
			messages.add(StringHelper.format(LatexFixer.UNDEFINED_COMMAND_MSG, 
			currentCommand, entry.getLine(), entry.getColumn()) + LatexFixer.CONSIDER_USEPACKAGE_MSG);
			return;
		}
		// A package not yet loaded is reported as inserted, and writeFixedFile adds it. If it is
		// already loaded, the report says misguessed when the preamble load succeeded and the
		// cached guess for this command is that package, as in a later pass sharing the cache.
		// Otherwise it says the package is unknown.
		if (!loadedPackages.contains(s))
		{
			messages.add(StringHelper.format(LatexFixer.UNDEFINED_COMMAND_MSG, 
			currentCommand, entry.getLine(), entry.getColumn()) + StringHelper.format(LatexFixer.INSERTED_USEPACKAGE_MSG, s, "command"));
		}
		else
		{
			messages.add(StringHelper.format(LatexFixer.UNDEFINED_COMMAND_MSG, currentCommand, entry.getLine(), entry.getColumn())
				+ ( guessedPackages.contains(s) && resolvedPackages.containsKey(currentCommand) && resolvedPackages.get(currentCommand).equals(s) ? 
					StringHelper.format(LatexFixer.MISGUESSED_PACKAGE_MSG, s, "command") : StringHelper.format(LatexFixer.UNKNOWN_INCLUDED_PACKAGE_MSG, s) ) );
		}
		if (!usedPackages.contains(s))
		{
			usedPackages.add(s);
		}
	}

	@Override
	protected void onEndOfInput()
	{
		// Line Integer.MAX_VALUE is written after every source line, so the tag goes at the very
		// end.
		addEdit(Integer.MAX_VALUE, 0, new Insertion(END_DOCUMENT_TAG));
		messages.add(LatexFixer.END_MISSING_MSG);
	}

	@Override
	protected void onUndefinedEnvironment()
	{
		if (isFinished() || getContext().getNesting() > 1)
		{
			return;
		}
		LogBuffer log = getContext().getProcessor().getLog();
		LogEntry entry = log.getEntries().size() > 0 ? (LogEntry) log.getEntries().get(log.getEntries().size() - 1) : null;
		if (entry == null)
		{
			return;
		}
		// The processor text holds the error message, and its prefix selects the case.
		String s = StringHelper.normalize(getContext().getProcessor().getText().toString());
		// A missing \begin{document} goes at the fallback point, which is cleared once used;
		// without one, the log entry's position is used.
		if (beginDocumentMissing && s.startsWith("LaTeX Error: Missing \\begin{document}."))
		{
			if (!Point2.isEqual(fallbackBeginPosition, NO_POSITION))
			{
				addEdit(fallbackBeginPosition.getX(), fallbackBeginPosition.getY(), new Insertion(BEGIN_DOCUMENT_TAG));
				messages.add(StringHelper.format(LatexFixer.BEGIN_MISSING_MSG, fallbackBeginPosition.getX(), fallbackBeginPosition.getY()));
				fallbackBeginPosition = NO_POSITION.copy();
			}
			else
			{
				addEdit(entry.getLine(), entry.getColumn(), new Insertion(BEGIN_DOCUMENT_TAG));
				messages.add(StringHelper.format(LatexFixer.BEGIN_MISSING_MSG, entry.getLine(), entry.getColumn()));
			}
			beginDocumentMissing = false;
			return;
		}
		// Same resolution and reporting as onUndefinedCommand, keyed by the rendered environment
		// name, with the guesser's environment flag set.
		if (s.startsWith("LaTeX Error: Environment"))
		{
			String s1 = ENVIRONMENT_PACKAGES.get(currentEnvironment);
			if (s1 == null)
			{
				s1 = resolvedPackages.get(currentEnvironment);
			}
			if (s1 == null && packageResolver.getPackageGuesser() != null)
			{
				s1 = packageResolver.getPackageGuesser().guessPackage(currentEnvironment, true);
				resolvedPackages.put(currentEnvironment, s1);
			}
			if (s1 != null && s1.equals(""))
			{
				s1 = null;
			}
			if (s1 == null)
			{
				messages.add(StringHelper.format(UNDEFINED_ENVIRONMENT_MSG,
				currentEnvironment, entry.getLine(), entry.getColumn()) + CONSIDER_USEPACKAGE_MSG);
				return;
			}
			if (!loadedPackages.contains(s1))
			{
				messages.add(StringHelper.format(UNDEFINED_ENVIRONMENT_MSG, currentEnvironment,
				entry.getLine(), entry.getColumn()) + StringHelper.format(INSERTED_USEPACKAGE_MSG, s1, "environment"));
			}
			else
			{
				messages.add(StringHelper.format(UNDEFINED_ENVIRONMENT_MSG, currentEnvironment, entry.getLine(), entry.getColumn())
					+ ( guessedPackages.contains(s1) && resolvedPackages.containsKey(currentEnvironment) && resolvedPackages.get(currentEnvironment).equals(s1) ? 
						StringHelper.format(MISGUESSED_PACKAGE_MSG, s1, "environment") : StringHelper.format(UNKNOWN_INCLUDED_PACKAGE_MSG, s1) ) );
			}
			if (!usedPackages.contains(s1))
			{
				usedPackages.add(s1);
			}
		}
	}

	@Override
	protected void onPackageLine(boolean isCorrect) {
		if (isFinished())
		{
			return;
		}
		// The first package line after \documentclass is the class file; its name becomes
		// documentClassName, which also keeps writeMessages from adding the missing-class message.
		if (documentClassPending)
		{
			documentClassName = PathUtil.getFileName(getOptions().getFileName());
			if (!isCorrect)
			{
				messages.add(StringHelper.format(LatexFixer.UNKNOWN_CLASS_MSG, documentClassName));
			}
			documentClassPending = false;
		}
		else if (beginDocumentMissing && getContext().getNesting() == 1)
		{
			String s = PathUtil.getFileName(TexFileNames.resolve(getOptions().getFileName()));
			if (loadedPackages.contains(s) || s.equals(documentClassName))
			{
				return;
			}
			loadedPackages.add(s);
			if (isCorrect)
			{
				guessedPackages.add(s);
			}
			else
			{
				messages.add(StringHelper.format(LatexFixer.UNKNOWN_PREAMBLE_PACKAGE_MSG, s));
			}
		}
	}

	@Override
	protected void onFinish()
	{
		// Only a mode 2 pass can find a patch here, the class line that an earlier readSecondCount
		// queued, and its text is emitted into the context.
		if (parseOperatorStream() != null)
		{
			getContext().emit(parseOperatorStream().getText(), 0);
		}
		if (mode == 3)
		{
			getContext().setCapturing(false);
		}
	}

	MemoryStream readSecondCount() throws IOException
	{
		MemoryStream memoryStream = new MemoryStream();
		StreamWriter writer = new StreamWriter(memoryStream);
		boolean needsInsert = true;

		SourceReader reader = buildCopyNode();
		try 
		{
			int length = 0;
			String text;
			while ((text = reader.readLine()) != null)
			{
				length++;
				writer.writeLine(text);

				int pos = text.indexOf("\\documentclass");
				if (pos < 0) 
				{
					continue;
				}
				pos += "\\documentclass".length();
				while (pos < text.length() && text.charAt(pos) == ' ') 
				{
					pos++;
				}
				// Name and argument may be split by spaces or by one line break, whose line is
				// copied and counted too.
				if (pos == text.length()) 
				{
					text = reader.readLine();
					if (text == null) 
					{
						break;
					}
					length++;
					writer.writeLine(text);
					pos = 0;
					while (pos < text.length() && text.charAt(pos) == ' ') 
					{
						pos++;
					}
					if (pos == text.length()) 
					{
						break;
					}
				}
				// A missing '{' ends the scan with needsInsert set, as does a name at end of input
				// or one followed by a blank line. A '{' without '}' on the same line lets the
				// search go on in later lines.
				if (text.charAt(pos++) != '{') 
				{
					needsInsert = true;
					break;
				}
				while (pos < text.length() && text.charAt(pos) != '}') 
				{
					pos++;
				}
				if (pos < text.length()) 
				{
					needsInsert = false;
					documentClassEdit = new Edit(new Point2(length, pos + 1));
					break;
				}
			}
			// After a break the remaining lines are copied; text is null when input ran out, which
			// skips this loop.
			while (text != null && (text = reader.readLine()) != null) 
			{
				length++;
				writer.writeLine(text);
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
		}
		// With no usable \documentclass, a \documentclass{article} line is queued before the first
		// line.
		if (needsInsert) 
		{
			addEdit(Integer.MIN_VALUE, 0, new Insertion(
				StringHelper.format(LatexFixer.DOCUMENTCLASS_FORMAT, "article")));
		}
		writer.finish();
		// Rewound so writeFixedFile reads the copy from the start.
		memoryStream.setPosition(0L);
		return memoryStream;
	}

	/**
	 * Registers the context's source path, plus the base name with .tex when no path override is
	 * set, as inputs. It then clears the context's current source and opens through a one-slot
	 * array whichever input tryOpen accepts. Failure throws IOException.
	 */
	private SourceReader buildCopyNode() throws IOException
	{
		addInput(new InputFile(getContext().getSourceFile().getPath()));
		getContext().setSource((TextSource) null);

		if (StringHelper.isNullOrEmpty(getOptions().getPathOverride()))
		{
			addInput(new InputFile(getOptions().getBaseName() + ".tex"));
		}
		SourceReader[] readers = new SourceReader[] { null };
		if (!tryOpen(readers))
		{
			throw new IOException(StringHelper.format("Cannot open file {0}.", getOptions().getBaseName()));
		}
		return readers[0];
	}

	/**
	 * A patch at an occupied line and column replaces the earlier one.
	 */
	private void addEdit(int line, int column, Patch edit)
	{
		Map<Integer, Patch> lineEdits = edits.get(line);
		if (lineEdits == null)
		{
			edits.put(line, lineEdits = new LinkedHashMap<Integer, Patch>());
		}
		lineEdits.put(column, edit);
	}

	void writeMessages(BufferedWriter writer) throws IOException
	{
		if (documentClassName == null)
		{
			messages.add(0, LatexFixer.MISSING_DOCUMENTCLASS_MSG);
		}
		if (messages.size() == 0)
		{
			writer.write("There are no critical errors in the fixed file.");
			writer.newLine();
		}
		else
		{
			for (String message : messages) 
			{
				writer.write(message);
				writer.newLine();
			}
		}
	}

	/**
	 * The patch queued before the first line, at column 0, or null.
	 */
	private Patch parseOperatorStream() 
	{
		Map<Integer, Patch> lineEdits = edits.get(Integer.MIN_VALUE);
		if (lineEdits == null)
		{
			return null;
		}
		return lineEdits.get(0);
	}

	/**
	 * Packages used but not loaded, in first-use order; these are the ones to insert.
	 */
	private List<String> isOperatorChar()
	{
		List<String> unusedPackages = new ArrayList<String>();
		for (String usedPackage : usedPackages)
		{
			if (!loadedPackages.contains(usedPackage))
			{
				unusedPackages.add(usedPackage);
			}
		}
		return unusedPackages;
	}

	/**
	 * Returns without writing when hasMoreTokens finds nothing to change.
	 */
	void writeFixedFile(MemoryStream memoryStream, String filename, OutputProvider outputProvider) throws IOException
	{
		Patch preamble = parseOperatorStream();
		List<String> pending = isOperatorChar();
		Patch target;
		if (preamble != null) 
		{
			// When \documentclass was inserted and a class other than article was inferred, the
			// queued line becomes an Edit carrying that class, e.g. \documentclass{book}.
			if (inferredClassName != null && (!inferredClassName.equals("article")))
			{
				edits.get(Integer.MIN_VALUE).put(0, 
					new Edit(new Point2(Integer.MIN_VALUE, preamble.getText().length()), 
					StringHelper.format(LatexFixer.DOCUMENTCLASS_FORMAT, inferredClassName)));
			}
			target = edits.get(Integer.MIN_VALUE).get(0);
		}
		else
		{
			// The document's own \documentclass is patched only when packages must be added; its
			// empty Edit then sits after the closing brace.
			if (pending.size() > 0) 
			{
				addEdit(documentClassEdit.getPosition().getX(), documentClassEdit.getPosition().getY(), documentClassEdit);
			}
			target = documentClassEdit;
		}
		if (pending.size() > 0) 
		{
			StringBuilder sb = new StringBuilder();
			sb.append(target.getText());
			if (!target.getText().equals("")) 
			{
				sb.append(Environment.newLine);
			}
			for (String pkg : pending) 
			{
				sb.append(StringHelper.format(LatexFixer.USEPACKAGE_FORMAT, pkg)).append(Environment.newLine);
			}
			target.setText(StringHelper.trim(sb.toString(), new char[0]));
		}
		if (!hasMoreTokens())
		{
			return;
		}
		OutputFile outputFile = outputProvider.getOutputFile(filename);
		if (outputFile.getStream() == null) 
		{
			throw new IOException(StringHelper.format("Cannot open file: {0}.", outputFile.getFullName()));
		}
		LineReader reader = new LineReader(memoryStream);
		try 
		{
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputFile.getStream()));
			try 
			{
				Map<Integer, Patch> lineEdits;
				if ((lineEdits = edits.get(Integer.MIN_VALUE)) != null) 
				{
					writer.write(lineEdits.get(0).getText());
					writer.newLine();
				}
				int lineIndex = 1;
				String text;
				while ((text = reader.readLine()) != null) 
				{
					lineEdits = edits.get(lineIndex);
					if (lineEdits == null)
					{
						writer.write(text);
						writer.newLine();
						lineIndex++;
						continue;
					}
					// offset is the column up to which the line has been used. For each patch,
					// text from offset to its column is written and ended with a line break. An
					// Insertion then adds its text on its own line, and an Edit skips input up to
					// its end line and resumes at its end column, so the span is replaced by its
					// text.
					int offset = 0;
					StringBuilder sb = new StringBuilder();
					for (Map.Entry<Integer, Patch> entry : lineEdits.entrySet())
					{
						if (entry.getKey() - offset > 0) 
						{
							sb.append(StringHelper.substring(text, offset, entry.getKey() - offset)).append(Environment.newLine);
						}
						if (entry.getValue() instanceof Insertion) 
						{
							if (!entry.getValue().getText().equals("")) 
							{
								sb.append(entry.getValue().getText()).append(Environment.newLine);
							}
							offset = entry.getKey();
						}
						else
						{
							Edit edit = (Edit)entry.getValue();
							while (lineIndex < edit.getPosition().getX()) 
							{
								text = reader.readLine();
								lineIndex++;
							}
							if (!edit.getText().equals("")) 
							{
								sb.append(edit.getText());
							}
							offset = edit.getPosition().getY();
						}
					}
					// The rest after the last patch; after an Edit this is on the line where the
					// Edit ended.
					sb.append(text.substring(offset));
					writer.write(sb.toString());
					writer.newLine();
					lineIndex++;
				}
				// The \end{document} tag from onEndOfInput, written after all lines.
				if ((lineEdits = edits.get(Integer.MAX_VALUE)) != null) 
				{
					writer.write(lineEdits.get(0).getText());
					writer.newLine();
				}
			}
			finally 
			{
				if (writer != null) 
				{
					writer.close();
				}
			}
		}
		finally 
		{
			if (reader != null) 
			{
				reader.dispose();
			}
		}
	}

	/**
	 * False when there are no patches, or when the only patch is documentClassEdit with empty
	 * text; in that case the map is also cleared, so readFirstCount reports false. Any other set
	 * of patches counts as a change.
	 */
	private boolean hasMoreTokens()
	{
		if (edits.size() == 0)
		{
			return false;
		}
		if (edits.size() > 1)
		{
			return true;
		}
		int line = -1;
		int pos = -1;
		for (Map.Entry<Integer, Map<Integer, Patch>> e1 : edits.entrySet())
		{
			line = e1.getKey();
			if (e1.getValue().values().size() > 1)
			{
				return true;
			}
			for (Map.Entry<Integer, Patch> e2 : e1.getValue().entrySet())
			{
				if ((e2.getValue() == documentClassEdit) && e2.getValue().getText().equals(""))
				{
					pos = e2.getKey();
				}
				else
				{
					break;
				}
			}
		}
		if ((line != -1) && (pos != -1))
		{
			edits.clear();
			return false;
		}
		return true;
	}

	/**
	 * Text placed at a patch's key column; the subclass decides what happens to the source there.
	 */
	private abstract class Patch
	{
		private String text;

		Patch(String text) 
		{ 
			this.text = text; 
		}

		String getText()
		{ 
			return text; 
		}

		void setText(String text)
		{ 
			this.text = text; 
		}
	}

	/**
	 * Adds its text on its own line before its key column and drops nothing.
	 */
	private class Insertion extends Patch
	{
		Insertion(String text) 
		{ 
			super(text); 
		}
	}

	/**
	 * Replaces the source from its key column up to position (line, column) with its text; the
	 * position may lie on a later line.
	 */
	private class Edit extends Patch
	{
		private Point2 position;

		Edit(Point2 position) 
		{ 
			super(""); 
			this.position = position.copy(); 
		}

		Edit(Point2 position, String text) 
		{ 
			super(text); 
			this.position = position; 
		}

		Point2 getPosition() 
		{ 
			return position; 
		}
	}
}
