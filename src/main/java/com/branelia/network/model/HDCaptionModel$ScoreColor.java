package com.branelia.network.model;

/**
 * Colour level stored in WordScore.level; reordering changes the ordinal values.
 */
public enum HDCaptionModel$ScoreColor {
		NONE,
		GREEN,
		YELLOW,
		RED
	}
