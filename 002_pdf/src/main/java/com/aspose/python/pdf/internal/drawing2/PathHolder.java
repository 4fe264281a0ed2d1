package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.paths.PathInfo;

/**
 * The base of GraphicsPath: holds its point data (PathInfo), which path operations may swap for
 * new data.
 */
public abstract class PathHolder {
    private PathInfo pathInfo;

    protected PathHolder(PathInfo pathInfo) {
        this.pathInfo = pathInfo;
    }

    public PathInfo getPathInfo() {
        return pathInfo;
    }

    public void setPathInfo(PathInfo value) {
        pathInfo = value;
    }
}
