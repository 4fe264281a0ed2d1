package com.aspose.python.pdf.internal.doc.ml;

	/// <summary>
	/// Type of Bookmark
	/// </summary>
	public enum BookmarkType {
		/// <summary>
		/// Bookmark start
		/// </summary>
		Start,
		/// <summary>
		/// Bookmark end
		/// </summary>
		End
	}
