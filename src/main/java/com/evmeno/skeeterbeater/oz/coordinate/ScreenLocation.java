package com.evmeno.skeeterbeater.oz.coordinate;

/**
 * A point on the screen in whole pixels, x to the right and y down from the top-left corner.
 */
public class ScreenLocation {
	private final int mX;
	private final int mY;

	public ScreenLocation(int pX, int pY) {
		mX = pX;
		mY = pY;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}
}
