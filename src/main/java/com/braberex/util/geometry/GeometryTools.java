package com.braberex.util.geometry;

import com.braberex.std.Array;

/**
 * Plane geometry on points given as double[] { x, y }.
 */
public class GeometryTools {
	
	/**
	 * True when the closed segments ab and cd share a point.
	 */
	public static boolean segmentsIntersect(double[] a, double[] b, double[] c, double[] d) {
		double d1 = cross(c, d, a);
		double d2 = cross(c, d, b);
		double d3 = cross(a, b, c);
		double d4 = cross(a, b, d);
		if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
			return true;
		}
		// Touching or collinear cases: an end point lies on the other segment.
		return (d1 == 0 && onSegment(c, d, a)) || (d2 == 0 && onSegment(c, d, b))
				|| (d3 == 0 && onSegment(a, b, c)) || (d4 == 0 && onSegment(a, b, d));
	}
	
	/**
	 * Even-odd rule over the polygon's consecutive points.
	 */
	public static boolean pointInsidePolygon(double[] p, Array<double[]> polygon) {
		boolean inside = false;
		int n = polygon.length();
		for (int i = 0, j = n - 1; i < n; j = i++) {
			double[] a = polygon.$(i);
			double[] b = polygon.$(j);
			if ((a[1] > p[1]) != (b[1] > p[1]) && p[0] < (b[0] - a[0]) * (p[1] - a[1]) / (b[1] - a[1]) + a[0]) {
				inside = !inside;
			}
		}
		return inside;
	}
	
	/**
	 * The region around a polyline that other strokes are tested against: its bounding box grown
	 * on each side by the margin and half the thickness, as a closed point list (the first point
	 * repeated last). Null when the polyline has fewer than two points.
	 */
	public static Array<double[]> polyineToPolygonImpl(Array<double[]> polyline, double thickness, double minX, double minY, double maxX, double maxY, double margin) {
		if (polyline.length() < 2) {
			return null;
		}
		double grow = margin + thickness / 2;
		Array<double[]> polygon = new Array<double[]>();
		polygon.push(new double[] { minX - grow, minY - grow });
		polygon.push(new double[] { maxX + grow, minY - grow });
		polygon.push(new double[] { maxX + grow, maxY + grow });
		polygon.push(new double[] { minX - grow, maxY + grow });
		polygon.push(new double[] { minX - grow, minY - grow });
		return polygon;
	}
	
	// Twice the signed area of the triangle opq.
	private static double cross(double[] o, double[] p, double[] q) {
		return (p[0] - o[0]) * (q[1] - o[1]) - (p[1] - o[1]) * (q[0] - o[0]);
	}
	
	// Whether q, known to be collinear with ab, lies within its bounds.
	private static boolean onSegment(double[] a, double[] b, double[] q) {
		return Math.min(a[0], b[0]) <= q[0] && q[0] <= Math.max(a[0], b[0])
				&& Math.min(a[1], b[1]) <= q[1] && q[1] <= Math.max(a[1], b[1]);
	}
}
