package com.braberex.util.graphics;

/**
 * Double-precision drawing surface with layers. Polygon, polyline and path calls take separate x
 * and y arrays plus a shared point count.
 */
public interface ClientGraphicsContext2D extends ClientGraphicsContext {
	public int getNumberLayers();
	public void setLayer(int id); // (I)V
	public void clearLayer(); // ()V
	public void drawLine2D(double x1, double y1, double x2, double y2); // (DDDD)V
	public void fillArc2D(double x, double y, double width, double height, double startAngle, double arcAngle); // (DDDDDD)V
	public void drawArc2D(double x, double y, double width, double height, double startAngle, double arcAngle); // (DDDDDD)V
	public void fillEllipse2D(double x, double y, double width, double height); // (DDDD)V
	public void drawEllipse2D(double x, double y, double width, double height); // (DDDD)V
	public void fillPolygon2D(double[] xPoints, double[] yPoints, int nPoints); // ([D[DI)V
	public void drawPolyline2D(double[] xPoints, double[] yPoints, int nPoints); // ([D[DI)V
	public void addPath(double[] xPoints, double[] yPoints, int nPoints); // ([D[DI)V
	public void fillRegion(); // ()V
}
