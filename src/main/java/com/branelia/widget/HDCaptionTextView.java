/*
 * Lays out a caption sentence word by word, draws each word in its own color, and reports taps on
 * single words. setCaptionContent splits the text on spaces and builds one WordObject per word
 * with a rectangle in view coordinates, grouped into lines. It either shrinks the font so
 * everything fits on one line or wraps at the usable width, then centers each line. setMultiColor
 * and resetTextColor change only word colors. onMeasure sizes the view from the stored width and
 * line count, and onDraw and the touch handling read the same rectangles.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.branelia.util.ScaleUtils;
import com.branelia.util.WordValidator;
import com.branelia.network.model.HDCaptionModel.ScoreColor;
import com.branelia.network.model.HDCaptionModel.WordScore;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;

public class HDCaptionTextView extends TextView {
	
	private int textColor;
	private float textSize;
	private float wordGap;
	private float lineHeight;
	private float lineGap;
	private String content;
	private float width;
	private Paint paint;
	/**
	 * Every word in reading order. The same objects also sit in wordLevels, grouped by line.
	 */
	private ArrayList<WordObject> words = new ArrayList<WordObject>();
	private ArrayList<ArrayList<WordObject>> wordLevels = new ArrayList<ArrayList<WordObject>>();
	private CaptionTextClicker captionTextClicker;
	private int wordPressedColor;
	/**
	 * Size and gap from the first setCaptionContent call. Later calls restore them before any
	 * auto-fit shrinking, so sizes do not keep getting smaller from one caption to the next.
	 */
	private float textSizeBuckup = -1, wordGapBuckup = -1;
	private int focusIndex = 0;
	private int focusIndexUnderLineColor = -1;
	private boolean captionCenterInHorizontal = true;
	
	public void setFocusUnderLineColor(int color){
		this.focusIndexUnderLineColor = color;
	}
	
	/**
	 * Must run after the paint is ready and the size and gap setters have been used. Empty content
	 * leaves no lines, which gives the view zero height.
	 */
	public void setCaptionContent(String content, String newWords, float width, boolean autoFit){
		//清除标识
		focusIndex = 0;
		//清除上次显示信息
		wordLevels.clear();
		words.clear();
		
		if(TextUtils.isEmpty(content)){
			return;
		}
		
		String[] wordArray = content.split(" ");
		
		boolean haveAsrData = false;
		String[] asrWordArray = null;
		//解析ASR的lineText名词（用于后续判断匹配高亮数据）
		if (!TextUtils.isEmpty(newWords)) {
			asrWordArray = newWords.split(" ");
			// ASR words are used only when they pair one-to-one with the displayed words by index.
			if(asrWordArray.length == wordArray.length){
				haveAsrData = true;
			}
		}
		
		if(textSizeBuckup<0){
			textSizeBuckup = textSize;
			wordGapBuckup = wordGap;
		} else {
			//恢复字号和间隙
			setCaptionSize(textSizeBuckup);
			setCaptionWordGap(wordGapBuckup);
		}
		// The full width is kept for measuring and centering, while wrapping and fitting use the
		// width minus a margin.
		this.width = width;
		width = width - getResources().getDimension(R.dimen.px_50) * ScaleUtils.getMaxScale();
		
		if(autoFit){
			//字号自适应
			float words = 0;
			for(String word: wordArray){
				words = words + paint.measureText(word) + wordGap;
			}
			// Scales size and gap by the same ratio. If all words measure 600 against a usable
			// width of 400, size 15 becomes 10 and gap 6 becomes 4. Auto-fit never wraps, so the
			// whole sentence stays on one line.
			if(words > width){
				//设置字号
				setCaptionSize(textSize*width/words);
				//设置间隔
				wordGap = wordGap*width/words;
			}
		}
		
		//第一个行的数据
		ArrayList<WordObject> levelWords = new ArrayList<WordObject>();
		wordLevels.add(levelWords);
		
		//遍历每个单词，构建WordObject，找到对应超出屏幕宽度需要换行的位置
		//每一行的起始坐标x和每一行的y:wordLevels.size() * (lineHeight+lineGap)
		float lastRight = 0;
		boolean cannotSeparate = false;
		for (int wordIndex = 0,len = wordArray.length; wordIndex < len; wordIndex++) {
			String word = wordArray[wordIndex];
			WordObject obj = new WordObject();
			obj.word = word;
			obj.color = textColor;
			
			//配置对应的ASR
			if(haveAsrData){
				obj.asrWord = asrWordArray[wordIndex];//对应的ASR中的word
			}
			
			float wordWidth = paint.measureText(word);
			
			// A lone , . ! or ? skips the wrap check so it stays on the line of the word before
			// it. The flag makes the next token take the check even if it is punctuation too.
			if (cannotSeparate == true || word.length() != 1 || (!word.equals(",") && !word.equals(".") && !word.equals("!") && !word.equals("?"))) {
				cannotSeparate = false;
				if(!autoFit){ //非自适应：需要判断是不是需要换行
					//如果超出设定宽度则需要换行
					if(lastRight + wordWidth > width){
						levelWords = new ArrayList<HDCaptionTextView.WordObject>();
						wordLevels.add(levelWords);
						lastRight = 0;
					}
				}
			} else {
				cannotSeparate = true;
			}
			
			obj.pos.left = lastRight;
			// The right edge includes the trailing gap, so the next word starts right after it and
			// the hit area covers the gap.
			obj.pos.right = lastRight+wordWidth + wordGap;
			// Line n, counting from 1, spans from (n-1) to n times lineHeight plus lineGap.
			obj.pos.bottom = wordLevels.size() * (lineHeight + lineGap);
			obj.pos.top = (wordLevels.size()-1) * (lineHeight + lineGap);
			
			levelWords.add(obj);
			words.add(obj);
			
			lastRight = obj.pos.right;
		}
		
		if(captionCenterInHorizontal){
			//遍历每个换行，完成居中对齐
			doCaptionCenterInHorizontal();
		}
		
		//请求父视图重新计算本视图尺寸(回调onMeasure)，并重新画
		this.requestLayout();
		this.postInvalidate();
	}
	
	public void setCaptionCenter(boolean center){
		this.captionCenterInHorizontal = center;
	}
	
	/**
	 * Shifts each line right by half of its free space. With a width of 500 and a last right edge
	 * of 300, every word moves 100. A line wider than the width is left as is.
	 */
	private void doCaptionCenterInHorizontal(){
		for(ArrayList<WordObject> levelWords:wordLevels){
			int levelWordsSize = levelWords.size();
			if(levelWordsSize > 0){
				//判断剩余空白位，用了计算居中对齐
				int leftX = (int) (width - levelWords.get(levelWordsSize-1).pos.right)/2;
				if(leftX > 0){//居中
					for(WordObject obj:levelWords){
						obj.pos.left += leftX;
						obj.pos.right += leftX;
					}
				}
			}
		}
	}
	
	public void setCaptionLineGap(float lineGap){
		this.lineGap = lineGap;
	}
	
	public void setCaptionWordGap(float wordGap){
		this.wordGap = wordGap;
	}
	
	public void setCaptionSize(float size){
		this.textSize = size;
		paint.setTextSize(size);
		// Ascent is negative, so this gives the full glyph height, truncated to a whole pixel.
		lineHeight = (int)(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
	}
	
	public void setCaptionColor(int color){
		this.textColor = color;
		paint.setColor(color);
	}
	
	/**
	 * Maps a score level to green, yellow or red. Any other level keeps the normal text color.
	 */
	private int getWordColor(WordScore score){
		int color = textColor;
		
		if(score.level == ScoreColor.GREEN){
			color = 0xFF50DA0D;
		} else if(score.level == ScoreColor.YELLOW){
			color = 0xFFFBAC14;
		} else if(score.level == ScoreColor.RED){
			color = 0xFFFF0000;
		}
		
		return color;
	}
	
	/**
	 * Walks the words in order and moves through the scores in sequence. A word takes the current
	 * score's color if its lowercase text or lowercase ASR word equals that score's word, and then
	 * the next score becomes current. Words that do not match are reset to the normal color. Once
	 * the last score is used, the method returns and the remaining words keep their colors. The
	 * finally block redraws on every exit.
	 */
	public void setMultiColor(ArrayList<WordScore> scores){
		if(scores == null || scores.size()==0){
			return;
		}
		
		try {
			WordScore matchWord = scores.get(0);
			
			//配置单词对应的颜色
			for(ArrayList<WordObject> words:wordLevels){
				for(WordObject obj:words){
					if(obj.word.toLowerCase().equals(matchWord.word)||!TextUtils.isEmpty(obj.asrWord)&&obj.asrWord.toLowerCase().equals(matchWord.word)){//匹配
						//设置当前单词的打分colorMode
						obj.color = getWordColor(matchWord);
						
						//移到下一个需要匹配的word
						int nextMatchIndex = scores.indexOf(matchWord)+1;
						if(nextMatchIndex >= scores.size()){
							return;
						} else {
							matchWord = scores.get(nextMatchIndex);
						}
					} else {
						//不匹配则默认颜色
						obj.color = textColor;
					}
				}
			}
		} finally {
			this.postInvalidate();
		}
	}
	
	public void resetTextColor(){
		//配置单词对应的颜色
		for(ArrayList<WordObject> words:wordLevels){
			for(WordObject obj:words){
				//恢复默认颜色
				obj.color = textColor;
			}
		}
		this.postInvalidate();
	}

	public HDCaptionTextView(Context context) {
		super(context);
		init();
	}

	public HDCaptionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HDCaptionTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The paint must exist before setCaptionSize, which writes to it and reads its font metrics.
	 */
	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		
		wordPressedColor = getResources().getColor(R.color.c_e5);
		textColor = getTextColors().getDefaultColor();
		paint.setColor(textColor);
		textSize = getResources().getDimension(R.dimen.text_size_15);
		setCaptionSize(textSize);
	}
	
	private void resetPressedFlag(){
		for(ArrayList<WordObject> wordsInOneLine : wordLevels){
			for(WordObject word : wordsInOneLine){
				word.pressed = false;
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The baseline sits 2dp above the bottom of the line height, so descenders stay inside the
		// row.
		int textDesent = DisplayUtil.dip2px(this.getContext(), 2.0F);
		for(ArrayList<WordObject> wordsInOneLine : wordLevels){
			for(WordObject word : wordsInOneLine){
				if(word.pressed){//click事件
					paint.setColor(wordPressedColor);
					// The pressed highlight stops before the trailing gap, so only the word itself
					// is shaded.
					canvas.drawRect(word.pos.left, word.pos.top, word.pos.right-wordGap, word.pos.bottom, paint);
				}
				paint.setColor(word.color);
				canvas.drawText(word.word, word.pos.left, word.pos.top+lineHeight-textDesent, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int)width;
		int h = (int)(wordLevels.size() * (lineHeight + lineGap));
		
		// Ignores the parent's constraints and always asks for exactly the stored width and the
		// height of all lines.
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), 
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
	}
	
	/**
	 * Uses half-open bounds so a point on a shared edge belongs to one word only. A hit on a word
	 * rejected by WordValidator gives null without searching further.
	 */
	private WordObject findClickedWord(float x, float y){
		for(ArrayList<WordObject> wordsInOneLine : wordLevels){
			for(WordObject word : wordsInOneLine){
				if(x>=word.pos.left && x<word.pos.right && y>=word.pos.top && y<word.pos.bottom){
                    if (!WordValidator.isValidWord(word.word)) {
                        word = null;
                    }
					return word;
				}
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		GyLog.d("--------------------------CaptionTextView onTouchEvent() focusIndex:"+focusIndex);
		if(captionTextClicker != null){
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				WordObject wordObject = findClickedWord(event.getX(), event.getY());
				// Consumes the down event only when it lands on a valid word, so the later up
				// event comes back to this view.
				if(wordObject != null){
					resetPressedFlag();
					wordObject.pressed = true;
					focusIndex = wordLevels.indexOf(words);
					GyLog.d("--------------------------CaptionTextView onTouchEvent() new focusIndex:"+focusIndex);
					this.postInvalidate();
					return true;
				}
			} else if(event.getAction() == MotionEvent.ACTION_UP){
				WordObject wordObject = findClickedWord(event.getX(), event.getY());
				if(wordObject != null){
					// Fires only if the word under the lifted finger is the one marked on down, so
					// sliding onto another word does not count.
					if(wordObject.pressed){
						captionTextClicker.onTextClicker(wordObject.word);
					}
				}
				resetPressedFlag();
				this.postInvalidate();
			} else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				resetPressedFlag();
				this.postInvalidate();
			}
		}
		return super.onTouchEvent(event);
	}
	
	public void setCaptionTextClicker(CaptionTextClicker listener){
		this.captionTextClicker = listener;
	}
	
	public interface CaptionTextClicker {
		public void onTextClicker(String word);
	}
	
	static class WordObject {
		String word;
		String asrWord;
		int color;
		boolean pressed = false;
		RectF pos = new RectF();
	}
}
