/*
 * Random helpers over one shared java.util.Random: numeric ranges, a random list element and a
 * probability roll.
 */
package com.evmeno.skeeterbeater.oz.random;

import java.util.List;
import java.util.Random;

public class RandomUtil {

	public static final Random RANDOM = new Random();

	/**
	 * Result lies in [pMin, pMax), since nextFloat never returns 1.
	 */
	public static float randomFloat(final float pMin, final float pMax) {
		return RANDOM.nextFloat() * (pMax - pMin) + pMin;
	}

	public static int randomInt(final int pMin, final int pMax) {
		// Both bounds inclusive: randomInt(2, 5) is nextInt(4) + 2, giving 2 to 5.
		return RANDOM.nextInt((pMax - pMin) + 1) + pMin;
	}
	
	public static <T> T randomListItem(final List<T> pList) {
		return pList.get(RANDOM.nextInt(pList.size()));
	}
	
	public static boolean percentageChance(final float pChance) {
		// pChance is a fraction, so 0.25 is true about a quarter of the time.
		return RANDOM.nextFloat() < pChance;
	}
}
