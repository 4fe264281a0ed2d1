/*
 * Splits a PostScript string into a DscDocument by moving one DscScanner forward through the text
 * that follows its first line. Each read helper consumes lines up to a DSC marker, so the helpers
 * must run in the fixed order of the constructor arguments, which Java evaluates left to right.
 * Reordering them would give each section the wrong text.
 */
package com.aspose.python.pdf.internal.imaging.internal.dsc;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dscomments.DscKeywords;
import com.aspose.python.pdf.internal.imaging.internal.dscomments.DscScanner;

public final class DscParser
{
	public static DscDocument parse(String postScript)
	{
		if (StringHelper.isNullOrEmpty(postScript))
		{
			throw new ArgumentException("postScript");
		}

		DscScanner scanner = new DscScanner(postScript);

		// The first line is skipped
		scanner.skipLine();

		return new DscDocument(
			readComments(scanner),
			readDefaults(scanner),
			readProlog(scanner),
			readSetup(scanner),
			readPageTrailer(scanner),
			readTrailer(scanner),
			readEof(scanner));
	}

	private static String readComments(DscScanner scanner)
	{
		return scanner.readSection(DscKeywords.END_COMMENTS);
	}

	private static String readDefaults(DscScanner scanner)
	{
		return scanner.hasComment(DscKeywords.BEGIN_DEFAULTS)
				   ? scanner.readBetween(DscKeywords.BEGIN_DEFAULTS, DscKeywords.END_DEFAULTS)
				   : StringHelper.EMPTY;
	}

	/**
	 * Prefers the text between BeginProlog and EndProlog. Without BeginProlog it takes everything
	 * up to EndProlog, and with neither marker it returns empty, never null, which satisfies the
	 * constructor's non-null prolog check.
	 */
	private static String readProlog(DscScanner scanner)
	{
		return scanner.hasComment(DscKeywords.BEGIN_PROLOG)
				   ? scanner.readBetween(DscKeywords.BEGIN_PROLOG, DscKeywords.END_PROLOG)
				   : scanner.hasComment(DscKeywords.END_PROLOG)
						 ? scanner.readSection(DscKeywords.END_PROLOG)
						 : StringHelper.EMPTY;
	}

	private static String readSetup(DscScanner scanner)
	{
		return scanner.hasComment(DscKeywords.BEGIN_SETUP)
				   ? scanner.readBetween(DscKeywords.BEGIN_SETUP, DscKeywords.END_SETUP)
				   : scanner.hasComment(DscKeywords.PAGE)
						 ? scanner.readSection(DscKeywords.PAGE)
						 : StringHelper.EMPTY;
	}

	/**
	 * With a PageTrailer marker this takes the text before that marker. Otherwise it takes the
	 * text up to Trailer, and readTrailer then returns empty because its own PageTrailer check
	 * also fails.
	 */
	private static String readPageTrailer(DscScanner scanner)
	{
		return scanner.hasComment(DscKeywords.PAGE_TRAILER) ?
					   scanner.readSection(DscKeywords.PAGE_TRAILER) :
					   scanner.readSection(DscKeywords.TRAILER);
	}

	private static String readTrailer(DscScanner scanner)
	{
		return scanner.hasComment(DscKeywords.PAGE_TRAILER) ?
					   scanner.readSection(DscKeywords.TRAILER) :
					   StringHelper.EMPTY;
	}

	private static String readEof(DscScanner scanner)
	{
		return scanner.readSection(DscKeywords.EOF);
	}

	private DscParser()
	{
	}
}
