/*
 * Applies clip changes from a path, a region or a rectangle to a GraphicsState, and shifts the
 * current clip by an offset. Each apply method takes an integer operation. Code 0 sets the shape,
 * 1 replaces the clip, 2 intersects, 3 unions, 4 excludes and 5 xors; any other code does nothing.
 * All three methods follow the same rule. When the state holds neither a region nor a path,
 * combining starts from a new empty Region and intersecting changes nothing. Otherwise the state's
 * own region is changed in place and passed back through setRegion.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplayer;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicsState;

public final class GraphicsStateOps
{

    /**
     * Private because the class has only static methods and is never instantiated.
     */
    private GraphicsStateOps()
    { }

    /**
     * Converts the path through GeometryConverter for the region operations. Codes 0 and 1 on an
     * empty state store the path unconverted as the content group.
     */
    public static void applyPathChange(GraphicsState state, int operation, ContentGroup path)
    {
        switch ( operation )
        {
            case 0:
                state.setContentGroup(path);
                break;
            case 3:
            {
                Region clip;
                // With no region and no path, a union against a fresh Region leaves exactly the
                // path as the clip. Reading the state's region instead would combine with whatever
                // getRegion returns for an empty state.
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    clip = new Region();
                }
                else
                {
                    clip = state.getRegion();
                }
                clip.union(GeometryConverter.convert(path));
                state.setRegion(clip);
            }
            break;
            case 4:
            {
                Region clip;
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    clip = new Region();
                }
                else
                {
                    clip = state.getRegion();
                }
                clip.exclude(GeometryConverter.convert(path));
                state.setRegion(clip);
            }
            break;
            case 5:
            {
                Region clip;
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    clip = new Region();
                }
                else
                {
                    clip = state.getRegion();
                }
                clip.xor(GeometryConverter.convert(path));
                state.setRegion(clip);
            }
            break;
            case 2:
                // Intersecting with no clip at all leaves the state untouched, so no clip is
                // created.
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    break;
                }

                Region clip = state.getRegion();
                clip.intersect(GeometryConverter.convert(path));
                state.setRegion(clip);
                break;
            case 1:
                // On an empty state the replacement is kept as a path. Otherwise the existing
                // region object is emptied and refilled, so the state keeps the same Region
                // instance.
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    state.setContentGroup(path);
                    break;
                }

                clip = state.getRegion();
                clip.makeEmpty();
                clip.union(GeometryConverter.convert(path));
                state.setRegion(clip);
                break;
            default:
                break;
        }
    }

    /**
     * Same operation rules as applyPathChange, but with a ready Region. For combining codes a null
     * region is skipped and the state is left as it was. Codes 0, and 1 on an empty state, store
     * the argument even when it is null.
     */
    public static void applyMatrixChange(GraphicsState state, int operation, Region region)
    {
        Region current;

        switch ( operation )
        {
            case 0:
                state.setRegion(region);
                break;
            case 3:
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    current = new Region();
                }
                else
                {
                    current = state.getRegion();
                }

                // Guards against a null from getRegion as well as a null argument. Either one
                // skips the combine, and setRegion is not called.
                if ( current != null && region != null )
                {
                    current.union(region);
                    state.setRegion(current);
                }

                break;
            case 4:
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    current = new Region();
                }
                else
                {
                    current = state.getRegion();
                }

                if ( current != null && region != null )
                {
                    current.exclude(region);
                    state.setRegion(current);
                }

                break;
            case 5:
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    current = new Region();
                }
                else
                {
                    current = state.getRegion();
                }

                if ( current != null && region != null )
                {
                    current.xor(region);
                    state.setRegion(current);
                }

                break;
            case 2:
                // Both a non-empty state and a non-null region are needed before the current
                // region is intersected.
                if ( !(state.isRegionEmpty() && state.isPathEmpty()) && region != null )
                {
                    current = state.getRegion();
                    if ( current != null )
                    {
                        current.intersect(region);
                        state.setRegion(current);
                    }
                }
                break;
            case 1:
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    state.setRegion(region);
                    break;
                }

                // The replacement clears the current region and unions the new one into it,
                // instead of storing the argument object itself.
                if ( region != null )
                {
                    current = state.getRegion();
                    if ( current != null )
                    {
                        current.makeEmpty();
                        current.union(region);
                        state.setRegion(current);
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * Codes 0, and 1 on an empty state, wrap the rectangle as the single figure of a new
     * ContentGroup, so it becomes a path and not a region. The other codes combine the rectangle
     * directly with a region. This switch has no default, so unknown codes fall out without
     * changes.
     */
    public static void applyDimensionsChange(GraphicsState state, int operation, RectangleF rect)
    {
        Region region;

        switch ( operation )
        {
            case 0:
            {
                ContentGroup group = new ContentGroup();
                group.addFigure(Subpath.fromRect(rect));
                state.setContentGroup(group);
                break;
            }
            case 3:
            {
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    region = new Region();
                }
                else
                {
                    region = state.getRegion();
                }
                region.union(rect);
                state.setRegion(region);
                break;
            }
            case 4:
            {
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    region = new Region();
                }
                else
                {
                    region = state.getRegion();
                }
                if ( region != null )
                {
                    region.exclude(rect);
                }
                state.setRegion(region);
                break;
            }
            case 5:
            {
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    region = new Region();
                }
                else
                {
                    region = state.getRegion();
                }
                if ( region != null )
                {
                    region.xor(rect);
                }
                state.setRegion(region);
                break;
            }
            case 2:
            {
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    break;
                }
                region = state.getRegion();
                region.intersect(rect);
                state.setRegion(region);
                break;
            }
            case 1:
            {
                if ( state.isRegionEmpty() && state.isPathEmpty() )
                {
                    ContentGroup group = new ContentGroup();
                    group.addFigure(Subpath.fromRect(rect));
                    state.setContentGroup(group);
                    break;
                }

                region = state.getRegion();
                region.makeEmpty();
                region.union(rect);
                state.setRegion(region);
                break;
            }
        }
    }

    /**
     * A path takes precedence. When one exists, only its group gets a matrix and the region is
     * left alone. With neither a path nor a region the call does nothing.
     */
    public static void applyPointOffset(GraphicsState state, float offsetX, float offsetY)
    {
        Matrix2 path;

        if ( !state.isPathEmpty() )
        {
            ContentGroup group = state.getContentGroup();
            // The group must not already carry a matrix, since the new translation replaces it and
            // does not compose with it.
            Preconditions.check((group.getMatrix() == null));
            path = new Matrix2();
            path.translate(offsetX, offsetY);

            group.setMatrix(path);
            state.setContentGroup(group);
            return;
        }

        if ( !state.isRegionEmpty() )
        {
            path = state.getMatrix();
            // Only the scale components of the state matrix are applied, with no rotation or
            // shear. For example, offset (2, 3) with scale (10, 10) moves the region by (20, 30).
            offsetX *= path.getScaleX();
            offsetY *= path.getScaleY();
            Region region = state.getRegion();
            if ( region != null )
            {
                region.translate(offsetX, offsetY);
            }

            state.setRegion(region);
        }
    }

}
