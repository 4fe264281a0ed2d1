package com.aspose.python.pdf.internal.dashing;

/** A PDF comment kept as a value: the text after the % up to the end of its line. */
public class PdfComment extends PdfObject {
    private final String commentText;

    public PdfComment(String commentText) {
        this.commentText = commentText;
    }

    @Override
    public int getObjectType() {
        return ObjectType.COMMENT;
    }

    @Override
    public PdfComment toComment() {
        return this;
    }

    public String getCommentText() {
        return commentText;
    }

    @Override
    public String toString() {
        return "%" + commentText;
    }
}
