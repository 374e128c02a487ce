package com.evmeno.skeeterbeater.oz.coordinate;

import com.evmeno.skeeterbeater.oz.angle.AngleConverter;

/**
 * Calculates various coordinate math
 * 
 */
public class CoordinateCalculator {
	/**
	 * Calculate the distance between two objects using screen distance
	 * 
	 * @param pLocation1
	 *            The first location
	 * @param pLocation2
	 *            The second location
	 * @return The distance between the two locations
	 */
	public static float distance(ScreenLocation pLocation1,
			ScreenLocation pLocation2) {
		int x1 = pLocation1.getX();
		int y1 = pLocation1.getY();
		int x2 = pLocation2.getX();
		int y2 = pLocation2.getY();

		int xDistance = Math.abs(x1 - x2);
		int yDistance = Math.abs(y1 - y2);

		// Euclidean distance on whole pixels, e.g. (0,0) to (3,4) gives 5.
		return (float) Math.sqrt(Math.pow(xDistance, 2) + Math.pow(yDistance, 2));
	}

	/**
	 * Calculate the angle between two points.
	 * 
	 * The angle is calculated from the center of the first object.
	 * 
	 * @param pFrom
	 *            The center of the location to calculate from
	 * @param pTo
	 *            The location to calculate to
	 * @return The angle between the two points. If the two locations represent
	 *         the same point, the angle will be null.
	 */
	public static Float angle(ScreenLocation pFrom, ScreenLocation pTo) {
		Float ret = null;

		int xFrom = pFrom.getX();
		int yFrom = pFrom.getY();
		int xTo = pTo.getX();
		int yTo = pTo.getY();

		// If the coordinates are the same, the angle will be null
		if (xFrom != xTo || yFrom != yTo) {
			int x = xTo - xFrom;
			// y is flipped so that a target with a smaller y than the origin gives a positive y.
			int y = yFrom - yTo;

			// Passing x first measures from the flipped y axis toward +x, e.g. a target 5 above
			// gives 0 degrees and one 5 to the right gives 90, before adjustment.
			double radians = Math.atan2(x, y);
			float degrees = AngleConverter.radiansToDegrees(radians);
			ret = AngleConverter.adjustAngle(degrees);
		}

		return ret;
	}
}
