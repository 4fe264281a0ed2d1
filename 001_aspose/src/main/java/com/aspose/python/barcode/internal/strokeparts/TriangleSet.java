package com.aspose.python.barcode.internal.strokeparts;

import java.util.ArrayList;
import java.util.List;

/**
 * The stroke outlines of a path, one Triangle per subpath, in path order.
 */
public class TriangleSet {
    private final List<Triangle> triangles = new ArrayList<Triangle>();

    public void add(Triangle triangle) {
        triangles.add(triangle);
    }

    public List<Triangle> getTriangles() {
        return triangles;
    }
}
