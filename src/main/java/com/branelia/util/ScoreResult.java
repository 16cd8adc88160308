/*
 * Pairs an average word score with its 1–5 level band.
 */
package com.branelia.util;

public class ScoreResult {
	public int level;
	public float averageScore;
}
