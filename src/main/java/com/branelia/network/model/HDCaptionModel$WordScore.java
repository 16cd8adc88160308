package com.branelia.network.model;

/**
 * Score for one word of a line; errors starts empty, not null.
 */
public class HDCaptionModel$WordScore {
		public String word;
		public float score;
		public float confidence;
		public float errorType;
		public String errors="";
		public HDCaptionModel$ScoreColor level;
	}
