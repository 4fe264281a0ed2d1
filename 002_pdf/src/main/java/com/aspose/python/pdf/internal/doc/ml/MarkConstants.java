/*
 * Names, as char constants, the special character codes that can appear in document text, such as
 * field begin, separator and end, paragraph end, tab, breaks, hyphens and spaces.
 */
package com.aspose.python.pdf.internal.doc.ml;

public  class MarkConstants
{
	public static final char CurrentPageNumber= 0; 
	public final static char Picture= 1;
	public final static char AutoNumberedFootnoteReference =2;
	public final static char FootnoteSeparator= 3;
	public final static char FootnoteContinuationOrBreakingHyphen= 4;
	public final static char AnnotationReference= 5;
	public final static char LineNumber= 6;
	/**
	 * Code 7 stands for three things: table cell mark, table row mark and annotation picture, so
	 * the code alone cannot tell them apart.
	 */
	public final static char CellOrRowMarkOrAnnotationPicture= 7; //Table Cell Mark //Table Row Mark //Annotation Picture
	public final static char DrawnObject= 8;
	public final static char Tab= 9;
	public final static char PageBreakOrSection= 12;
	public final static char HardLineBreak= 11;
	public final static char ParagraphEnd= 13;
	public final static char ColumnBreak= 14;
	public final static char FieldBegin= 19;
	public final static char FieldSeparator= 20;
	public final static char FieldEnd= 21;
	public final static char NonBreakingHyphen= 30;
	public final static char NonRequiredHyphen= 31;
	public final static char Space= 32;
	public final static char Symbol= 40;
	public final static char NonBreakingSpace= 160;
}
