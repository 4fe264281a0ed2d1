/*
 * Navigator data: a style sheet set, a plugin list and a Java-enabled flag.
 */
package com.aspose.python.pdf.internal.html.window;

public interface INavigatorInfo {
    IStyleSheetSet getStyleSheets();

    IStyleSheetList2 getPlugins();

    boolean isJavaEnabled();
}
