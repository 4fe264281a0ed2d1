package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.internal.docinfo.DocumentInfo;

/**
 * Holds the string fields of the document information.
 */
public class DocumentInfo2 extends DocumentInfo {

    /**
     * The Title field.
     */
    private String title;

    /**
     * Get the Title field.
     * @return A string.
     */
    public String getTitle() {
        // Setters in this class store values exactly as given, with no trimming, validation or
        // null check. Getters return what was last stored.
        return title;
    }

    /**
     * Set the Title field.
     * @param value A string.
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * The Author field.
     */
    private String author;

    /**
     * Get the Author field.
     * @return A string.
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Set the Author field.
     * @param value A string.
     */
    public void setAuthor(String value) {
        author = value;
    }

    /**
     * The Subject field.
     */
    private String subject;

    /**
     * Get the Subject field.
     * @return A string.
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Set the Subject field.
     * @param value A string.
     */
    public void setSubject(String value) {
        subject = value;
    }

    /**
     * The keywords field.
     */
    private String keywords;

    /**
     * Get the Keywords field.
     * @return A string.
     */
    public String getKeywords() {
        return keywords;
    }

    /**
     * Set the Keywords field.
     * @param value A string.
     */
    public void setKeywords(String value) {
        keywords = value;
    }

    /**
     * The Creator field.
     */
    private String creator;

    /**
     * Get the Creator field.
     * @return A string.
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Set the Creator field.
     * @param value A string.
     */
    public void setCreator(String value) {
        creator = value;
    }

    /**
     * The Producer field.
     */
    private String producer;

    /**
     * Get the Producer field.
     * @return A string.
     */
    public String getProducer() {
        return producer;
    }

    /**
     * Set the Producer field.
     * @param value A string.
     */
    public void setProducer(String value) {
        producer = value;
    }

    /**
     * The creation date field. It's stored as string.
     */
    private String creationDate;

    /**
     * Get the creation date field. It's stored as string.
     * @return A string.
     */
    public String getCreationDate() {
        // The date is kept only as text. Nothing here parses or checks its format, so any string,
        // including an empty one, is accepted.
        return creationDate;
    }

    /**
     * Set the creation date field. It's stored as string.
     * @param value A string.
     */
    public void setCreationDate(String value) {
        creationDate = value;
    }

    /**
     * The modification date field. It's stored as string.
     */
    private String modDate;

    /**
     * Gets the modification date field. It's stored as string.
     * @return A string.
     */
    public String getModDate() {
        // As with the creation date, the value is stored unparsed and returned unchanged.
        return modDate;
    }

    /**
     * Sets the modification date field. It's stored as string.
     * @param value A string.
     */
    public void setModDate(String value) {
        modDate = value;
    }

    /**
     * The Trapped field.
     */
    private String trapped;

    /**
     * Gets the Trapped field.
     * @return A string.
     */
    public String getTrapped() {
        // Stored as free text. No set of allowed values is enforced here.
        return trapped;
    }

    /**
     * Sets the Trapped field.
     * @param value A string.
     */
    public void setTrapped(String value) {
        trapped = value;
    }

    /**
     * The Version field.
     */
    private String version;

    /**
     * Gets the Version field.
     * @return A string.
     */
    public String getVersion() {
        // Stored as free text. Nothing here compares or parses it as a number.
        return version;
    }

    /**
     * Sets the Version field.
     * @param value A string.
     */
    public void setVersion(String value) {
        version = value;
    }

    /**
     * The Language field.
     */
    private String language;

    /**
     * Gets the Language field.
     * @return A string.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the Language field.
     * @param value A string.
     */
    public void setLanguage(String value) {
        language = value;
    }

    /**
     * The Viewer field.
     */
    private String viewer;

    /**
     * Get the Viewer field.
     * @return A string.
     */
    public String getViewer() {
        return viewer;
    }

    /**
     * Set the Viewer field.
     * @param value A string.
     */
    public void setViewer(String value) {
        viewer = value;
    }

    /**
     * The Mode field.
     */
    private String mode;

    /**
     * Gets the Mode field.
     * @return A string.
     */
    public String getMode() {
        return mode;
    }

    /**
     * Sets the Mode field.
     * @param value A string.
     */
    public void setMode(String value) {
        mode = value;
    }

    /**
     * The Filter field.
     */
    private String filter;

    /**
     * Gets the Filter field.
     * @return A string.
     */
    public String getFilter() {
        return filter;
    }

    /**
     * Sets the Filter field.
     * @param value A string.
     */
    public void setFilter(String value) {
        filter = value;
    }

    /**
     * The Encoding field.
     */
    private String encoding;

    /**
     * Gets the Encoding field.
     * @return A string.
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Sets the Encoding field.
     * @param value A string.
     */
    public void setEncoding(String value) {
        encoding = value;
    }

    /**
     * The Font field.
     */
    private String font;

    /**
     * Gets the Font field.
     * @return A string.
     */
    public String getFont() {
        return font;
    }

    /**
     * Sets the Font field.
     * @param value A string.
     */
    public void setFont(String value) {
        font = value;
    }

    /**
     * The Url field.
     */
    private String url;

    /**
     * Gets the Url field.
     * @return A string.
     */
    public String getUrl() {
        // Stored unchanged as a string. It is not parsed or checked here.
        return url;
    }

    /**
     * Sets the Url field.
     * @param value A string.
     */
    public void setUrl(String value) {
        url = value;
    }

    /**
     * The Description field.
     */
    private String description;

    /**
     * Gets the Description field.
     * @return A string.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the Description field.
     * @param value A string.
     */
    public void setDescription(String value) {
        description = value;
    }

    /**
     * Initializes a new instance of the {@code DocumentInfo2} class.
     */
    public DocumentInfo2(DocumentInfo documentInfo) {
        // All construction work is left to the base class. The string fields declared in this
        // class get no default values here.
        super(documentInfo);
    }
}
