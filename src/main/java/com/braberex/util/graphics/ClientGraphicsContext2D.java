/*
 * Declares a 2D drawing surface on top of ClientGraphicsContext. It offers choosing and clearing
 * one of a counted set of layers, and stroking and filling lines, arcs, ellipses and polygons in
 * double coordinates. It also has addPath, which takes point lists like the polygon calls, and
 * fillRegion.
 */
package com.braberex.util.graphics;

public interface ClientGraphicsContext2D extends ClientGraphicsContext {
	public int getNumberLayers();
	public void setLayer(int id);
	public void clearLayer();
	public void drawLine2D(double x1, double y1, double x2, double y2);
	public void fillArc2D(double x, double y, double width, double height, double startAngle, double arcAngle);
	public void drawArc2D(double x, double y, double width, double height, double startAngle, double arcAngle);
	public void fillEllipse2D(double x, double y, double width, double height);
	public void drawEllipse2D(double x, double y, double width, double height);
	public void fillPolygon2D(double[] xPoints, double[] yPoints, int nPoints);
	public void drawPolyline2D(double[] xPoints, double[] yPoints, int nPoints);
	public void addPath(double[] xPoints, double[] yPoints, int nPoints);
	public void fillRegion();
}
