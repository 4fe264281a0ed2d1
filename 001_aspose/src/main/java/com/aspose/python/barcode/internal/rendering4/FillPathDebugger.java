/*
 * Writes each fillPath call it is given as the text of a standalone Java-style method, appended to
 * a debug file. The text replays the call: target size, graphics modes that differ from those
 * compared, transform, clip, brush construction and path points, then the fill itself. A static
 * counter shared by every call numbers the generated methods and names saved texture images. Write
 * failures are ignored so that rendering carries on.
 */
package com.aspose.python.barcode.internal.rendering4;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.GraphicsUnit;
import com.aspose.python.barcode.internal.graphics.Region;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics.TextureBrush;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.InterpolationMode;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.PathData;
import com.aspose.python.barcode.internal.graphics2.RenderQuality;
import com.aspose.python.barcode.internal.graphics2.SmoothingMode;
import com.aspose.python.barcode.internal.emfplus3.WrapMode;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Debugging aid: dumps every Graphics2.fillPath call as a standalone
 * Java method so the exact rendering operation can be reproduced and inspected
 * in isolation.
 */
class FillPathDebugger
{
    /**
     * Used in the generated method name and the texture file name, and incremented once per call
     * after the write attempt, even if that write failed.
     */
    private static int dumpIndex = 0;
    /**
     * Only gates clearing the previous file on the first dump; while it is false, dumps keep
     * appending to whatever file exists.
     */
    private static boolean debugEnabled = false;
    private static String debugDir = "d:/tmp/_debug-fill-path/";
    private static String debugFile = debugDir + "fillPath-debug.java";

    public static void dumpFillPath(Graphics2 graphics, BaseBrush brush, GraphicsPath path)
    {
        // Checked on every call; the result of mkdirs is not checked, and a missing directory
        // later makes the write fail quietly.
        File directory = new File(debugDir);
        if (!directory.exists())
        {
            directory.mkdirs();
        }

        // Clears the old file only for the first dump of the process, so later dumps append to a
        // fresh file.
        if (0 == dumpIndex && debugEnabled)
        {
            new File(debugFile).delete();
        }

        if (20 == dumpIndex)
        {
            System.err.println("");
        }

        // getShape is reached through a cast to GraphicsCanvas, so other Graphics2
        // implementations throw ClassCastException.
        StringBuilder builder = new StringBuilder();
        // target size
        Rectangle bounds = ((GraphicsCanvas)graphics).getShape().getBounds();
        // The width and height are truncated to int for the header line.
        builder.append(String.format("//%d, %d\n", (int)bounds.getWidth(), (int)bounds.getHeight()));
        builder.append(String.format("void fillPath_%d(Graphics g) {\n", dumpIndex));
        // Each mode is written only when it is non-zero, which keeps the replay short.
        if (graphics.getPixelOffsetMode() != 0)
        {
            builder.append(String.format("g.setPixelOffsetMode(PixelOffsetMode.%s);\n", EnumBase.getName(RenderQuality.class, graphics.getPixelOffsetMode())));
        }

        if (graphics.getInterpolationMode() != 0)
        {
            builder.append(String.format("g.setInterpolationMode(InterpolationMode.%s);\n", EnumBase.getName(InterpolationMode.class, graphics.getInterpolationMode())));
        }

        if (graphics.getSmoothingMode() != 0)
        {
            builder.append(String.format("g.setSmoothingMode(SmoothingMode.%s);\n", EnumBase.getName(SmoothingMode.class, graphics.getSmoothingMode())));
        }

        if (graphics.getPageUnit() != 1)
        {
            builder.append(String.format("g.setPageUnit(GraphicsUnit.%s);\n", EnumBase.getName(GraphicsUnit.class, graphics.getPageUnit())));
        }

        // An identity transform is omitted.
        if (!graphics.getTransform().isIdentity())
        {
            builder.append(String.format("g.setTransform(%s);\n", formatMatrix(graphics.getTransform())));
        }

        Region clip = graphics.getClip();
        // A null or infinite clip is written as resetClip so the replay does not inherit an earlier
        // clip.
        if (clip != null && !clip.isInfinite(graphics))
        {
            // The clip region is converted to a path and written as a clipPath variable before
            // setClip uses it.
            builder.append(pathToString(GraphicsPath.fromObject((Object)clip), "clipPath"));
            builder.append("g.setClip(clipPath);\n");
        }
        else
        {
            builder.append("g.resetClip();\n");
        }

        if (brush instanceof SolidBrush)
        {
            Color2 color = ((SolidBrush)brush).getColor();
            // Each channel is masked with 255 so that it prints in 0 to 255; for example, a
            // channel of -1 prints as 255.
            builder.append(String.format(Locale.ENGLISH, "Brush brush = new SolidBrush(Color.fromArgb(%d, %d, %d, %d));\n", color.getAlpha() & 255, color.getRed() & 255, color.getGreen() & 255, color.getBlue() & 255));
        }
        else
        if (brush instanceof GradientBrush)
        {
            GradientBrush gradient = (GradientBrush)brush;
            // Only the gradient's path is written; the other settings of the brush are not
            // reproduced.
            builder.append(pathToString(gradient.getPath(), "pgbPath"));
            builder.append("PathGradientBrush brush = new PathGradientBrush(pgbPath);\n");
        }
        else
        if (brush instanceof TextureBrush)
        {
            TextureBrush texture = (TextureBrush)brush;
            builder.append(textureBrushToString(texture));
        }
        else
        {
            // For any other brush type, only its class is written, so this dump declares no brush
            // variable.
            builder.append("Brush is type of " + brush.getClass() + "\n");
        }

        builder.append(pathToString(path, "path"));
        builder.append("g.fillPath(brush, path);\n");
        builder.append("}\n");
        try
        {
            // Opened in append mode, so each dump follows the previous one after a separator line.
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(debugFile, true)));
            writer.println("\n//================================================================\n");
            writer.print(builder.toString());
            writer.close();
        }
        catch (IOException e)
        {
            // skip debug dump if file write failed
        }

        dumpIndex += 1;
    }

    private static String formatMatrix(Matrix matrix)
    {
        // The arguments are ordered scaleX, shearY, shearX, scaleY, translateX, translateY, and
        // Locale.ENGLISH keeps a dot as the decimal mark; for example, 1.5 prints as 1.500000f.
        return String.format(Locale.ENGLISH, "new Matrix(%ff, %ff, %ff, %ff, %ff, %ff)", matrix.getTransform().getScaleX(), matrix.getTransform().getShearY(), matrix.getTransform().getShearX(), matrix.getTransform().getScaleY(), matrix.getTransform().getTranslateX(), matrix.getTransform().getTranslateY());
    }

    private static String textureBrushToString(TextureBrush texture)
    {
        StringBuilder builder = new StringBuilder();
        // Including dumpIndex gives each dump its own image file.
        String imagePath = debugDir + "texture-" + dumpIndex + ".png";
        // save texture to PNG file for inspection
        texture.getImage().save(imagePath, ImageFormat.getPng());
        builder.append(String.format("Image texture = Image.fromFile(\"%s\");\n", imagePath));
        // The wrap mode and brush transform are written after the image so that the replayed brush
        // matches the original.
        builder.append(String.format("TextureBrush brush = new TextureBrush(texture, WrapMode.%s);\n", EnumBase.getName(WrapMode.class, texture.getWrapMode())));
        builder.append(String.format("brush.setTransform(%s);\n", formatMatrix(texture.getTransform2())));
        return builder.toString();
    }

    private static String pathToString(GraphicsPath path, String name)
    {
        PathData data = path.getPathData();
        FloatPoint[] points = data.getPoints();
        byte[] types = data.getTypes();
        StringBuilder builder = new StringBuilder();
        // Points and types come from the same PathData, so the two arrays describe the path
        // element by element.
        builder.append(String.format("GraphicsPath %s = new GraphicsPath(new PointF[] { \n", name));
        FloatPoint[] pointArray = points;
        int pointCount = pointArray.length;
        int pointIndex = 0;
        while (pointIndex < pointCount)
        {
            FloatPoint point = pointArray[pointIndex];
            builder.append(String.format(Locale.ENGLISH, "new PointF(%ff, %ff), ", point.getX(), point.getY()));
            pointIndex += 1;
        }

        builder.append("\n}, new byte[] {");
        byte[] typeArray = types;
        int typeCount = typeArray.length;
        int typeIndex = 0;
        while (typeIndex < typeCount)
        {
            byte type = typeArray[typeIndex];
            // A byte formats as a signed value, so the generated code masks it back to 0 to 255;
            // for example, -127 is written as (byte)(-127 & 0xFF).
            builder.append(String.format("(byte)(%d & 0xFF), ", type));
            typeIndex += 1;
        }

        builder.append("}\n");
        builder.append(");\n");
        return builder.toString();
    }

}
