package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.unitconversion.AngleConverter;
import com.aspose.python.pdf.internal.errors.DOMErrors;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * 
 * SVGTransform -- a single transformation of a transform list.
 *
 **/
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGTransform")
public class SVGTransform extends SVGValueType {

    /*
     * The type is not one of predefined types. It is invalid to attempt to define a new value of this type or to set an existing value of this type to something else.
     */
    @DOMNameAttribute(name = "SVG_TRANSFORM_UNKNOWN")
    public static final int SVG_TRANSFORM_UNKNOWN = 0;
    /*
     * A matrix transformation.
     */
    @DOMNameAttribute(name = "SVG_TRANSFORM_MATRIX")
    public static final int SVG_TRANSFORM_MATRIX = 1;
    /*
     * A translation transformation.
     */
    @DOMNameAttribute(name = "SVG_TRANSFORM_TRANSLATE")
    public static final int SVG_TRANSFORM_TRANSLATE = 2;
    /*
     * A scale transformation.
     */
    @DOMNameAttribute(name = "SVG_TRANSFORM_SCALE")
    public static final int SVG_TRANSFORM_SCALE = 3;
    /*
     * A rotation transformation.
     */
    @DOMNameAttribute(name = "SVG_TRANSFORM_ROTATE")
    public static final int SVG_TRANSFORM_ROTATE = 4;
    /*
     * A skewX transformation.
     */
    @DOMNameAttribute(name = "SVG_TRANSFORM_SKEWX")
    public static final int SVG_TRANSFORM_SKEWX = 5;
    /*
     * A skewY transformation.
     */
    @DOMNameAttribute(name = "SVG_TRANSFORM_SKEWY")
    public static final int SVG_TRANSFORM_SKEWY = 6;

    /**
     * Readonly property matrix that represents the equivalent 3x2 matrix of the transformation.
     */
    private final SVGMatrix transformMatrix = new SVGMatrix();

    /**
     * The transformation type.
     */
    private int type;

    /**
     * @return the type
     */
    @DOMNameAttribute(name = "type")
    public int getType() {
        // The type stays SVG_TRANSFORM_UNKNOWN (0) until a set method runs. Each set method
        // replaces the type, the arguments and the matrix together.
        return type;
    }


    /**
     * The readonly matrix property.
     */
    @DOMNameAttribute(name = "matrix")
    public SVGMatrix getMatrix() {
        // The same SVGMatrix instance is returned every time. The set methods replace its inner
        // Matrix, not the object, so a held reference sees later changes.
        return transformMatrix;
    }


    /**
     * Sets a matrix transformation therefore the transform type would be set to SVG_TRANSFORM_MATRIX.
     */
    @DOMNameAttribute(name = "setMatrix")
    public void setMatrix(SVGMatrix matrix) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        type = SVG_TRANSFORM_MATRIX;
        // The arguments keep the six matrix entries in the order a, b, c, d, e, f.
        setArguments(SystemArray.toGenericList(SystemArray.wrap(new float[] { matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF() })));

        // The inner matrix is copied, so later edits to the passed-in SVGMatrix do not reach this
        // transform.
        transformMatrix.Matrix = matrix.Matrix.copy();
        // Unlike the SVGRect setters, every set method here notifies even when the new values
        // equal the old ones.
        fireNotifyPropertyChanged("Matrix");
    }


    /**
     * The angle of a rotate or skew transformation; 0 for any other type.
     */
    @DOMNameAttribute(name = "angle")
    public float getAngle() {
        // For rotate and both skews the angle is stored as the first argument. This matches the
        // order written by setRotate, setSkewX and setSkewY.
        if (type == SVG_TRANSFORM_ROTATE || type == SVG_TRANSFORM_SKEWX || type == SVG_TRANSFORM_SKEWY) {
            return arguments.get_Item(0);
        }

        return 0;
    }

    /**
     * Sets the transformation type to SVG_TRANSFORM_TRANSLATE, translation amount tx and ty. The operation corresponds to the matrix [1 0 0 1 tx ty].
     */
    @DOMNameAttribute(name = "setTranslate")
    public void setTranslate(float tx, float ty) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        type = SVG_TRANSFORM_TRANSLATE;
        setArguments(SystemArray.toGenericList(SystemArray.wrap(new float[] { tx, ty })));
        getMatrix().Matrix = new Matrix2(1, 0, 0, 1, tx, ty);
        fireNotifyPropertyChanged("Matrix");
    }


    /**
     * Sets the transformation type to SVG_TRANSFORM_SCALE, scale sx and sy. The operation corresponds to the matrix
     * [sx 0 0 sy 0 0].
     */
    @DOMNameAttribute(name = "setScale")
    public void setScale(float sx, float sy) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        type = SVG_TRANSFORM_SCALE;
        setArguments(SystemArray.toGenericList(SystemArray.wrap(new float[] { sx, sy })));
        getMatrix().Matrix = new Matrix2(sx, 0, 0, sy, 0, 0);
        fireNotifyPropertyChanged("Matrix");
    }


    /**
     * Sets the transformation type to SVG_TRANSFORM_ROTATE, rotating by angle about the point (cx, cy). The operation is the
     * equivalent of "translate(cx cy) rotate(a) translate(-cx -cy)".
     */
    @DOMNameAttribute(name = "setRotate")
    public void setRotate(float angle, float cx, float cy) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        type = SVG_TRANSFORM_ROTATE;
        setArguments(SystemArray.toGenericList(SystemArray.wrap(new float[] { angle, cx, cy })));

        // The matrix is built as translate(cx, cy), then rotate, then translate(-cx, -cy). Keep
        // this order so the rotation centre stays at (cx, cy). With cx = cy = 0 both translations
        // drop out.
        Matrix2 m = new Matrix2(1, 0, 0, 1, cx, cy);
        m.rotate(angle);
        m.translate(-cx, -cy);

        getMatrix().Matrix = m;
        fireNotifyPropertyChanged("Matrix");
    }


    @DOMNameAttribute(name = "setSkewX")
    public void setSkewX(float angle) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        type = SVG_TRANSFORM_SKEWX;
        setArguments(SystemArray.toGenericList(SystemArray.wrap(new float[] { angle })));
        // The angle is in degrees and the skew factor goes in c. Example: setSkewX(45) gives c =
        // tan(45°) = 1, so the matrix is [1 0 1 1 0 0].
        getMatrix().Matrix = new Matrix2(1, 0, (float) MathHelper.tan(AngleConverter.degreesToRadians(angle)), 1, 0, 0);
        fireNotifyPropertyChanged("Matrix");
    }

    @DOMNameAttribute(name = "setSkewY")
    public void setSkewY(float angle) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }

        type = SVG_TRANSFORM_SKEWY;
        setArguments(SystemArray.toGenericList(SystemArray.wrap(new float[] { angle })));
        // This works like setSkewX, but the factor goes in b. Example: setSkewY(45) gives [1 1 0 1
        // 0 0].
        getMatrix().Matrix = new Matrix2(1, (float) MathHelper.tan(AngleConverter.degreesToRadians(angle)), 0, 1, 0, 0);
        fireNotifyPropertyChanged("Matrix");
    }

    @Override
    public Object deepClone() {
        // The copy is rebuilt through the set methods from the stored arguments. Its matrix is
        // recomputed and it gets a new argument list instead of sharing this one.
        SVGTransform transform = new SVGTransform();
        switch (getType()) {
            case SVG_TRANSFORM_MATRIX:
                transform.setMatrix((SVGMatrix) getMatrix().deepClone());
                break;
            case SVG_TRANSFORM_SKEWX:
                transform.setSkewX(getArguments().get_Item(0));
                break;
            case SVG_TRANSFORM_SKEWY:
                transform.setSkewY(getArguments().get_Item(0));
                break;
            case SVG_TRANSFORM_SCALE:
                transform.setScale(getArguments().get_Item(0), getArguments().get_Item(1));
                break;
            case SVG_TRANSFORM_ROTATE:
                transform.setRotate(getArguments().get_Item(0), getArguments().get_Item(1), getArguments().get_Item(2));
                break;
            case SVG_TRANSFORM_TRANSLATE:
                transform.setTranslate(getArguments().get_Item(0), getArguments().get_Item(1));
                break;
            default:
                break;
        }
        return transform;
    }


    /**
     * This is null until a set method has run.
     */
    public IGenericList<Float> getArguments() {
        return arguments;
    }

    private void setArguments(IGenericList<Float> value) {
        this.arguments = value;
    }

    private IGenericList<Float> arguments;
}
