// Stand-in for the handwriting SDK's (KingGrid, native core) point of a stroke: where the pen
// was, and whether a new stroke starts there.
package com.kinggrid.kinggridsign;

public class Point {
    public final float x;
    public final float y;
    public final boolean strokeStart;

    public Point(float x, float y, boolean strokeStart) {
        this.x = x;
        this.y = y;
        this.strokeStart = strokeStart;
    }
}
