package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.SaveOptions;

import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Take existing PDF file and stamp it, i.e.
 * Add header or footer which could contain formatted text or an image.
 *
 */
public final class PdfFileStampWeb extends APdfFileStamp implements IPdfFileStamp {
	
	/** Position header and footers on the bottom of the page.*/
	public static final int POS_BOTTOM_MIDDLE = 0;
	/** Position header and footers in the bottom right corner of the page.*/
	public static final int POS_BOTTOM_RIGHT = 1;
	/** Position header and footers in the upper right corner of the page.*/
	public static final int POS_UPPER_RIGHT = 2;
	/** Position header and footers in the middle right corner of the page.*/
	public static final int POS_SIDES_RIGHT = 3;
	/** Position header and footers in the upper middle of the page.*/
	public static final int POS_UPPER_MIDDLE = 4;
	/** Position header and footers in the bottom left corner of the page.*/
	public static final int POS_BOTTOM_LEFT = 5;
	/** Position header and footers in the middle left corner of the page.*/
	public static final int POS_SIDES_LEFT = 6;
	/** Position header and footers in the upper left corner of the page.*/
	public static final int POS_UPPER_LEFT = 7;
	private HttpServletResponse response = null;
	
	/**
	 * The overrides from here to setStartingNumber only pass through to APdfFileStamp and add no
	 * behaviour of their own.
	 */
	@Override    
    public boolean getKeepSecurity(){
        return super.getKeepSecurity();
	}
	
	@Override    
    public void setKeepSecurity(boolean value){
        super.setKeepSecurity(value);
	}
	
	@Override    
    public String getInputFile(){
        return super.getInputFile();
	}
	
	@Override    
    public void setInputFile(String value){
        super.setInputFile(value);
	}
	
	@Override    
    public InputStream getInputStream(){
        return super.getInputStream();
	}
	
	@Override    
    public void setInputStream(InputStream value){
        super.setInputStream(value);
	}
	
	@Override    
    public String getOutputFile(){
        return super.getOutputFile();
	}
	
	@Override    
    public void setOutputFile(String value){
        super.setOutputFile(value);
	}
	
	@Override    
    public OutputStream getOutputStream(){
        return super.getOutputStream();
	}
	
	@Override    
    public void setOutputStream(OutputStream value){
        super.setOutputStream(value);
	}
	
	@Override    
    public float getPageNumberRotation(){
        return super.getPageNumberRotation();
	}
	
	@Override    
    public void setPageNumberRotation(float value){
        super.setPageNumberRotation(value);
	}
	
	@Override    
    public void setConvertTo(PdfFormat value){
        super.setConvertTo(value);
	}
	
	@Override    
    public float getPageHeight(){
        return super.getPageHeight();
	}
	
	@Override    
    public float getPageWidth(){
        return super.getPageWidth();
	}
	
	@Override    
    public int getStartingNumber(){
        return super.getStartingNumber();
	}
	
	@Override    
    public void setStartingNumber(int value){
        super.setStartingNumber(value);
	}

	
	@Override    
    public void addStamp(Stamp stamp){
        super.addStamp(stamp);

	}
	
	@Override    
    public void addPageNumber(String formatString){
        super.addPageNumber(formatString);
	}
	
	@Override    
    public void addPageNumber(FormattedText formattedText){
        super.addPageNumber(formattedText);

	}
	
	@Override    
    public void addPageNumber(String formatString, int position, float leftMargin, float rightMargin, float topMargin, float bottomMargin){
        super.addPageNumber(formatString, position, leftMargin, rightMargin, topMargin, bottomMargin);

	}
	
	@Override    
    public void addPageNumber(String formatString, float x, float y){
        super.addPageNumber(formatString, x, y);

	}
	
	@Override    
    public void addPageNumber(FormattedText formattedText, int position, float leftMargin, float rightMargin, float topMargin, float bottomMargin){
        super.addPageNumber(formattedText, position, leftMargin, rightMargin, topMargin, bottomMargin);

	}
	
	@Override    
    public void addPageNumber(FormattedText formattedText, float x, float y){
        super.addPageNumber(formattedText, x, y);

	}
	
	@Override    
    public void addHeader(FormattedText formattedText, float topMargin){
        super.addHeader(formattedText, topMargin);

	}
	
	@Override    
    public void addHeader(FormattedText formattedText, float topMargin, float leftMargin, float rightMargin){
        super.addHeader(formattedText, topMargin, leftMargin, rightMargin);

	}
	
	@Override    
    public void addHeader(String imageFile, float topMargin){
        super.addHeader(imageFile, topMargin);

	}
	
	@Override    
    public void addHeader(String imageFile, float topMargin, float leftMargin, float rightMargin){
        super.addHeader(imageFile, topMargin, leftMargin, rightMargin);

	}
	
	@Override    
    public void addHeader(InputStream imageStream, float topMargin){
        super.addHeader(imageStream, topMargin);

	}
	
	@Override    
    public void addHeader(InputStream inputStream, float topMargin, float leftMargin, float rightMargin){
        super.addHeader(inputStream, topMargin, leftMargin, rightMargin);

	}
	
	@Override    
    public void addFooter(FormattedText formattedText, float bottomMargin){
        super.addFooter(formattedText, bottomMargin);

	}
	
	@Override    
    public void addFooter(FormattedText formattedText, float bottomMargin, float leftMargin, float rightMargin){
        super.addFooter(formattedText, bottomMargin, leftMargin, rightMargin);

	}
	
	@Override    
    public void addFooter(String imageFile, float bottomMargin){
        super.addFooter(imageFile, bottomMargin);

	}
	
	@Override    
    public void addFooter(String imageFile, float bottomMargin, float leftMargin, float rightMargin){
        super.addFooter(imageFile, bottomMargin, leftMargin, rightMargin);

	}
	
	@Override    
    public void addFooter(InputStream imageStream, float bottomMargin){
        super.addFooter(imageStream, bottomMargin);

	}
	
	@Override    
    public void addFooter(InputStream imageStream, float bottomMargin, float leftMargin, float rightMargin){
        super.addFooter(imageStream, bottomMargin, leftMargin, rightMargin);

	}
	
	@Override    
    public void addPageNumber(String formatString, int position){
        super.addPageNumber(formatString, position);

	}
	
	@Override    
    public void addPageNumber(FormattedText formattedText, int position){
        super.addPageNumber(formattedText, position);
	}

	
	public PdfFileStampWeb(){
	}
	public PdfFileStampWeb(IDocument document)
	{
		super(document);
	}
	
	public PdfFileStampWeb(IDocument document, OutputStream outputStream)
	{
		super(document,outputStream);
	}
	
	public PdfFileStampWeb(IDocument document, String outputFile)
	{
		super(document, outputFile);
	}
	
	public PdfFileStampWeb(InputStream inputStream, OutputStream outputStream) {
		super(inputStream,outputStream);
	}

	public PdfFileStampWeb(InputStream inputStream, OutputStream outputStream, boolean keepSecurity) {
		super(inputStream,outputStream,keepSecurity);
	}
	
	public PdfFileStampWeb(String inputFile, String outputFile) {
		super(inputFile,outputFile);
	}

	public PdfFileStampWeb(String inputFile, String outputFile, boolean keepSecurity) {
		super(inputFile,outputFile,keepSecurity);
	}
	
	@Override    
    public ContentDisposition getContentDisposition(){
        return super.getContentDisposition();
	}
	
	@Override    
    public void setContentDisposition(ContentDisposition value){
        super.setContentDisposition(value);
	}
	
	@Override    
    public SaveOptions getSaveOptions(){
        return super.getSaveOptions();
	}
	
	@Override    
    public void setSaveOptions(SaveOptions value){
        super.setSaveOptions(value);
	}
	
	@Override    
    public String getAttachmentName(){
        return super.getAttachmentName();
	}
	
	@Override    
    public void setAttachmentName(String value){
        super.setAttachmentName(value);
	}
		
    /**
     * Initialize a new instance of the PdfFileStamp. The constructor takes a stream to the source file and the response object where the stamped PDF file will be written
     * 
     * @param inputStream The stream with PDF file in it.
     * @param response The response object where resulting PDF file will be sent
     */
    public PdfFileStampWeb(InputStream inputStream, HttpServletResponse response)
    {
    	// Uses the inherited setter rather than the field. No output file or stream is set here,
    	// so the response is where close() writes the result.
    	setInputStream(inputStream);
    	// A non-null response makes close() save to it as an attachment, using the attachment
    	// name, content disposition and save options.
    	this.response = response;
    }
	
	
    /**
     * Initialize a new instance of the PdfFileStamp. The constructor takes an input PDF file name and a response object where the stamped PDF file will be written
     *  
     * @param inputFile the input file name
     * @param response The response object where resulting PDF file will be sent
     */
    public PdfFileStampWeb(String inputFile, HttpServletResponse response)
    {
    	// As in the stream constructor, only the input and the response are set, so output goes
    	// through close().
    	setInputFile(inputFile);
    	this.response = response;
    }
    
    /**
     * Saves the document to the response if one is set; otherwise closes and clears the input and output.
     */
    @Override
    public void close()
    {
    	if(response!=null){
    		linkDocument();
    		InternalHelper.toDocumentWeb(document).save(response, attachmentName, contentDisposition, saveOptions);
    	}else{
    		// The base close saves (linkDocument) and closes the document.
    		super.close();
    		inputFile = null;
    		outputFile = null;
    		inputStream = null;
    		outputStream = null;
    	}
    }

    
    public HttpServletResponse getResponse()
    {
    	return response;
    }

    /**
     * Only a non-null value sends the result to the response when close() runs.
     */
    public void setResponse(HttpServletResponse value)
    {
        response = value;
    }
}
