/*
 * Holds one bookmark record: a long BookmarkCp value, a start-or-end BookmarkType, and a name.
 */
package com.aspose.python.pdf.internal.doc.ml;

public class BookmarkExt
   {
     public long BookmarkCp;
       public BookmarkType BookmarkType; //start or end
       public String BookmarkName;
   }
