/*
 * Turns speech-recognizer output into word, caption and lesson scores. parseRecognizeResult splits
 * the raw string into WordScore entries. applyWordScores, or the simpler scoreWords, scores and
 * bands each word, averages the scores into a level, and records the outcome in the static
 * lastResult and wordScores. updateLessonSpeakScore averages the speaking captions into a lesson
 * score scaled by ten, and getAdjustedSpeakScore adds a bonus for the stored recognition level.
 * Rounding formats with a US-locale two-decimal pattern and parses the text back, so the decimal
 * separator is always a dot.
 */
package com.branelia.util;

import android.text.TextUtils;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.branelia.network.model.HDLessonInfoModel;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class SpeechScoreUtils {
	private static DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	private static String[] errorTypes = new String[]{"ErrorType04", "ErrorType13", "ErrorType15", "ErrorType17", "ErrorType20"};
	
	public static ScoreResult lastResult;
	public static ArrayList<WordScore> wordScores;
	
	public static float getAdjustedSpeakScore(HDLessonInfoModel lessonInfo) {
		float score;

		score = lessonInfo.speakScore;
		
		int level = getRecognizeLevel();
		
		// Stored levels 1, 2 and 3 add 3.5, 3.0 and 2.5; any other level adds nothing. For
		// example, speakScore 6.8 at level 1 becomes 10.3 and is clamped to 10.0 below.
		if(level == 1) score += 3.5f;
		else if(level == 2) score += 3.0f;
		else if(level == 3) score += 2.5f;

		// Rounds to two decimals before clamping the score to the 0–10 range.
		score = Float.parseFloat(decimalFormat.format(score));

		if(score >= 10.0f) score = 10.0f;
		else if(score <= 0) score = 0.0f;
		
		return score;
	}
	
	public static int getRecognizeLevel(){
		int level = 1;
		
		// Defaults to 1 when setRecognizeLevel has never stored a value.
		level = SharedPreferencesUtils.getInt("recognize_level", 1);
		
		return level;
	}
	
	public static ArrayList<WordScore> parseRecognizeResult(String result) {
		
		GyLog.d("parseRecognizeResult：" + result);

		ArrayList<WordScore> wordList = new ArrayList<WordScore>();
		
		if (!TextUtils.isEmpty(result)) {
			// Tokens are separated by spaces and their fields by colons. A token needs at least
			// five fields: field 0 is the word, field 1 the confidence and field 4 the error type,
			// optionally followed by ';' and error details. Fields 2 and 3 are ignored. For
			// example, "cat:0.8:x:y:1;ab" gives word cat, confidence 0.8, errorType 1 and errors
			// "ab".
			String[] tokens = result.split(" ");
			if (tokens != null) {
				int len = tokens.length;

				for (int i = 0; i < len; i++) {
					String[] word = tokens[i].split(":");// 使用“:”分隔字符串
					if (word != null && word.length > 4) {// 对分割出的数组分析
						GyLog.d("Result No."+i+":"+tokens[i]);
						try {
							WordScore wordScore = new WordScore();

							wordScore.word = word[0];
							wordScore.confidence = Float.parseFloat(word[1]);
							// A ';' at position 0 is not treated as a separator. The whole field
							// then fails to parse, and the token is skipped.
							if (word[4].indexOf(";") > 0){
								wordScore.errorType = Float.parseFloat( word[4].substring(0, word[4].indexOf(";")) );
								wordScore.errors = word[4].substring(word[4].indexOf(";")+1);
							}else{
								wordScore.errorType = Float.parseFloat(word[4]);
							}

							wordList.add(wordScore);
							
						} catch (Exception e) {
							// A token with unparsable numbers is logged and left out, and parsing
							// continues with the next token.
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		return wordList;
	}
	
	public static ScoreResult scoreWords(int level, ArrayList<WordScore> words) {

		ScoreResult result = new ScoreResult();
		
		wordScores = words;
		lastResult = result;
		
		float totalScore = 0.0f;

		for (WordScore word : words){
			// Words with errorType 1 keep their confidence as score. Other words get 0.36 when
			// confidence is above 0.35, otherwise 0.20.
			if(word.errorType == 1)
				word.score = word.confidence;
			else if(word.errorType != 1 && word.confidence > 0.35f)
				word.score = 0.36f;
			else if(word.errorType != 1)
				word.score = 0.20f;
		}
		
		for (WordScore word : words)
			totalScore += word.score;
		
		// 计算平均分数
		result.averageScore = totalScore / (float) words.size();
		
		// Bands are >0.55 → 5, >0.45 → 4, >0.35 → 3, >0.25 → 2, and 1 otherwise; an average of
		// 0.40 gives level 3. An empty list averages 0/0 = NaN, every comparison fails, and the
		// level becomes 1.
		if(result.averageScore > 0.55f)
			result.level = 5;
		else if(result.averageScore > 0.45)
			result.level = 4;
		else if(result.averageScore > 0.35)
			result.level = 3;
		else if(result.averageScore > 0.25)
			result.level = 2;
		else
			result.level = 1;
		
		return result;
	}
	

	public static void updateLessonSpeakScore(HDLessonInfoModel lessonInfo, ArrayList<HDCaptionModel> captions) {
		float score;

		score = 0.0f;
		int speakLineCount = 0;
		for(HDCaptionModel caption: captions) {
			// Only speaking lines count. With none, the sum stays 0 and the division is skipped.
			if(caption.isSpeakLine()) {
				score += caption.speakAverWordScore;
				speakLineCount++;
			}
		}
		
		if(speakLineCount > 0)
			score = score / speakLineCount;
		
		// Scales the average by ten. For example, line averages 0.6 and 0.8 give 0.7 × 10 = 7.0.
		score *= 10;

		lessonInfo.speakScore = score;
	}
	
	public static void applyWordScores(HDCaptionModel caption, ArrayList<WordScore> wordScores) {
		
		float totalScore = 0.0f;

		caption.wordScores.clear();
		// The caption holds the same WordScore objects, so the scores and colours set below are
		// visible through caption.wordScores.
		caption.wordScores.addAll(wordScores);

		for (WordScore word : wordScores){
			
			// Words with errorType 1 keep their confidence as score, coloured green above 0.35,
			// yellow above 0.25 and red otherwise. Other words score 0.20 (yellow) when confidence
			// is above 0.35, and 0 (red) otherwise.
			if(word.errorType == 1 && word.confidence > 0.35f){
				word.score = word.confidence;
				word.level = HDCaptionModel.ScoreColor.GREEN;
			}else if(word.errorType == 1 && word.confidence > 0.25f){
				word.score = word.confidence;
				word.level = HDCaptionModel.ScoreColor.YELLOW;
			}else if(word.errorType == 1 && word.confidence <= 0.25f){
				word.score = word.confidence;
				word.level = HDCaptionModel.ScoreColor.RED;
			}else if(word.errorType != 1 && word.confidence > 0.35f){
				word.score = 0.20f;
				word.level = HDCaptionModel.ScoreColor.YELLOW;
			}else if(word.errorType != 1 && word.confidence <= 0.35f){
				word.score = 0.0f;
				word.level = HDCaptionModel.ScoreColor.RED;
			}
			
		}
		
		for (WordScore word : wordScores){
			//四舍五入
			word.score = Float.parseFloat(decimalFormat.format(word.score));
			
			totalScore += word.score;
		}
		
		
		caption.speakAverWordScore = totalScore / (float) wordScores.size();
		//四舍五入
		caption.speakAverWordScore = Float.parseFloat(decimalFormat.format(caption.speakAverWordScore));
		
		// A rounded average exactly on a threshold falls to the lower band. For example, 0.60
		// gives level 4 and 0.61 gives level 5.
		if(caption.speakAverWordScore >  0.60000002f)
			caption.speakLevel = 5;
		else if(caption.speakAverWordScore > 0.50d)
			caption.speakLevel = 4;
		else if(caption.speakAverWordScore > 0.40000001f)
			caption.speakLevel = 3;
		else if(caption.speakAverWordScore > 0.30000001f)
			caption.speakLevel = 2;
		else
			caption.speakLevel = 1;
		
		for (WordScore word : wordScores) {
			// Each word is handed to the lesson cache together with its colour.
			LessonCacheManager.getInstance().addWordVoice(word.word, word.level);
		}

		// Replaces the shared result, so later readers of lastResult and wordScores see this
		// caption's outcome.
		lastResult = new ScoreResult();
		lastResult.averageScore = (float) caption.speakAverWordScore;
		lastResult.level = caption.speakLevel;
		SpeechScoreUtils.wordScores = wordScores;
		
	}
	
	/**
	 * 按指定的小数位数格式化分数
	 */
	public static String formatFloat(float precise, int digits) {
		// The pattern is "#." followed by digits zeros. For example, digits 2 gives "#.00".
		String s = "#.";
		for(int i = 0; i < digits; i++) {
			s += "0";
		}
		DecimalFormat df = new DecimalFormat(s, new DecimalFormatSymbols(Locale.US));
		String r = df.format(precise);
		// With '#' the integer part disappears for values below one: 0.5 formats as ".50" and is
		// padded to "0.50".
		if (r.startsWith(".")) {
			r = "0" + r;
		}
		return r;
	}
	
	/**
	 * 保存录音识别等级
	 */
	public static void setRecognizeLevel(int level){
		SharedPreferencesUtils.putInt("recognize_level", level);
	}
	
}
