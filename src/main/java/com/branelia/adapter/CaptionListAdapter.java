/*
 * Feeds an adapter-backed list of lesson captions. Each caption row shows its text, a 1-based
 * index, its duration and up to five star images by speak level. Only the current caption also
 * gets record and playback controls. One extra row at the end reports how many speak lines are
 * still unfinished. setData must run before the list is shown, because it appends the end marker
 * that getView relies on for its last row. A row being recorded gets a progress bar measured
 * against SystemClock.uptimeMillis, and an auto-listen caption schedules runnables on the
 * activity's handler. The CaptionCallback supplies the current caption index and is asked to reset
 * a caption whose recording has run well past its length.
 */
package com.branelia.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.util.FileUtils;
import com.branelia.util.ScaleUtils;
import com.branelia.widget.HDCaptionTextView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class CaptionListAdapter extends BaseAdapter {

	/**
	 * Holds the lesson captions followed by the end marker added in setData, so once setData has
	 * run its size is the caption count plus one.
	 */
	private ArrayList<HDCaptionModel> captions = new ArrayList<HDCaptionModel>();
	private TtsBaseActivity activity;
	/**
	 * Read on every bind to get the current index; while it is null no row shows controls, no
	 * auto-listen is scheduled and no caption is reset.
	 */
	CaptionCallback listener;
	/**
	 * lessonId and lessonKey are kept only to build the PCM path of the current caption in
	 * getView.
	 */
	private long lessonId;
	private String lessonKey;

	public CaptionListAdapter(TtsBaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 获得字幕列表
	 */
	public ArrayList<HDCaptionModel> getCaptions() {
		// Returns the live list, end marker included, not a copy.
		return this.captions;
	}
	
	/**
	 * 设置数据，末尾追加一个结束项
	 */
	public void setData(long lessonId, String lessonKey, ArrayList<HDCaptionModel> captions) {
		// Clearing first drops the previous lesson's captions and its end marker; a null list
		// still yields one row, the end row.
		this.captions.clear();
		this.lessonId = lessonId;
		this.lessonKey = lessonKey;
		
		if (captions != null) {
			this.captions.addAll(captions);
		}
		
		// The marker's startTime of -100 keeps it out of the unfinished count in buildEndView;
		// getView draws the last position as the end row whatever this item holds.
		HDCaptionModel hdCaptionModel = new HDCaptionModel();
		hdCaptionModel.startTime = -100;
		this.captions.add(hdCaptionModel);
	}

	
	public void setListener(CaptionCallback listener) {
		this.listener = listener;
	}
	

	@Override
	public int getCount() {
		return captions.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Lights one star per point of speakLevel, up to five: a level of 3 sets the first three
	 * images to lesson_speak_star and the last two to transparent, a level of 0 or below leaves
	 * all five transparent, and anything above 5 still shows five.
	 */
	private void setStars(CaptionViewHolder holder, HDCaptionModel mCaption) {
		int star1 = R.drawable.transparent;
		int star2 = R.drawable.transparent;
		int star3 = R.drawable.transparent;
		int star4 = R.drawable.transparent;
		int star5 = R.drawable.transparent;
		if (mCaption.speakLevel > 0) {
			star1 = R.drawable.lesson_speak_star;
		}
		if (mCaption.speakLevel > 1) {
			star2 = R.drawable.lesson_speak_star;
		}
		if (mCaption.speakLevel > 2) {
			star3 = R.drawable.lesson_speak_star;
		}
		if (mCaption.speakLevel > 3) {
			star4 = R.drawable.lesson_speak_star;
		}
		if (mCaption.speakLevel > 4) {
			star5 = R.drawable.lesson_speak_star;
		}
		holder.micIcon.setImageResource(star1);
		holder.speakerIcon.setImageResource(star2);
		holder.starIcon.setImageResource(star3);
		holder.coinAddIcon.setImageResource(star4);
		holder.avatarIcon.setImageResource(star5);
	}

	/**
	 * Runs on every bind, so recycled rows get the same look; text size is used as is while word
	 * and line gaps are scaled by ScaleUtils.getMaxScale(), and a new CaptionTextClickListener is
	 * attached each time.
	 */
	private void applyCaptionStyle(HDCaptionTextView hdtextview) {
		float captionSize = activity.getResources().getDimension(R.dimen.text_size_20);
		int captionColor = activity.getResources().getColor(R.color.white);
		float captionWordGap = activity.getResources().getDimension(R.dimen.px_15) * ScaleUtils.getMaxScale();
		float captionLineGap = activity.getResources().getDimension(R.dimen.px_4) * ScaleUtils.getMaxScale();
		hdtextview.setCaptionSize(captionSize);
		hdtextview.setCaptionColor(captionColor);
		hdtextview.setCaptionWordGap(captionWordGap);
		hdtextview.setCaptionLineGap(captionLineGap);
		hdtextview.setFocusUnderLineColor(Color.WHITE);
		hdtextview.setCaptionTextClicker(new CaptionTextClickListener(this));
	}

	/**
	 * A single end-row view is inflated on first use and reused for every bind of the last
	 * position.
	 */
	private View endView;
	/**
	 * The auto-listen runnable last posted from getView, kept so that the next auto-listen bind
	 * can remove it from the handler before posting its own.
	 */
	private Runnable pendingAutoListen = null;

	/**
	 * 列表末尾显示完成或者未完成的状态
	 */
	private View buildEndView() {
		if (endView == null) {
			endView = LayoutInflaterUtils.inflate(activity,R.layout.item_caption_end, null);
		}
		View layout = endView.findViewById(R.id.end_layout);
		ImageView icon = (ImageView) endView.findViewById(R.id.end_iv);
		TextView text = (TextView)endView.findViewById(R.id.end_text);
		// Counts captions still to be spoken: the end marker drops out through its negative
		// startTime, and rows with endFlag set or that are not speak lines are skipped, so 12
		// speak lines with 4 marked endFlag leave 8.
		int count = 0;
		for (HDCaptionModel captionModel : captions) {
			if (captionModel.startTime >= 0 && !captionModel.endFlag && captionModel.isSpeakLine()) {
				count++;
			}
		}
		if (count == 0) {
			layout.setBackgroundResource(R.drawable.lesson_speak_end_bg);
			icon.setImageResource(R.drawable.lesson_speak_end_flag_complete);
			text.setText(R.string.lesson_study_complete);
		} else {
			layout.setBackgroundResource(R.drawable.lesson_speak_caption_bg);
			icon.setImageResource(R.drawable.lesson_speak_end_flag_uncomplete);
			String uncompleteText = activity.getResources().getString(R.string.lesson_study_uncomplete);
			// The unfinished string carries '*' placeholders that are replaced by the count, so
			// with 8 left each '*' becomes 8.
			uncompleteText = uncompleteText.replace("*", String.valueOf(count));
			text.setText(uncompleteText);
		}
		return endView;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// The last position is always drawn as the end row, relying on the marker that setData
		// appends.
		if (position == getCount() - 1) {
			view = buildEndView();
		} else {
			CaptionViewHolder viewHolder;
			// A recycled view is reused only if its tag is a CaptionViewHolder; the end view gets
			// no such tag here, so it is never rebound as a caption row.
			if (convertView == null || !(convertView.getTag() instanceof CaptionViewHolder)) {
		    	view = LayoutInflaterUtils.inflate(activity,R.layout.item_caption, null);
		    	viewHolder = new CaptionViewHolder();
		    	view.setTag(viewHolder);
		    	viewHolder.indexText = (TextView)view.findViewById(R.id.caption_index);
		    	viewHolder.captionText = (HDCaptionTextView)view.findViewById(R.id.caption_content);
				viewHolder.coinIcon = (ImageView) view.findViewById(R.id.caption_get_coin_ani);
				viewHolder.coinText = (TextView) view.findViewById(R.id.caption_get_coin_num);
		    	viewHolder.playButton = (ImageView)view.findViewById(R.id.caption_tape);
		    	viewHolder.replayIcon = (ImageView)view.findViewById(R.id.caption_record);
		    	viewHolder.container = view.findViewById(R.id.caption_progress_bg);
		    	viewHolder.progressBar = (SeekBar)view.findViewById(R.id.caption_progress);
		    	viewHolder.timeText = (TextView)view.findViewById(R.id.caption_progress_duration);
		    	viewHolder.controls = (LinearLayout)view.findViewById(R.id.caption_stars_layout);
		    	viewHolder.micIcon = (ImageView)view.findViewById(R.id.caption_star1);
		    	viewHolder.speakerIcon = (ImageView)view.findViewById(R.id.caption_star2);
		    	viewHolder.starIcon = (ImageView)view.findViewById(R.id.caption_star3);
		    	viewHolder.coinAddIcon = (ImageView)view.findViewById(R.id.caption_star4);
		    	viewHolder.avatarIcon = (ImageView)view.findViewById(R.id.caption_star5);
		    	// The seek bar only displays recording progress, so its touch input is turned off.
		    	viewHolder.progressBar.setEnabled(false);
		    	viewHolder.progressBar.setClickable(false);
		    	// Click listeners are created once per inflated row and receive the holder, whose
		    	// caption field is updated on each bind.
		    	viewHolder.playButton.setOnClickListener(new ListenClickListener(this,viewHolder));
		    	viewHolder.replayIcon.setOnClickListener(new ReplayClickListener(this, viewHolder));
			} else {
				view = convertView;
		    	viewHolder = (CaptionViewHolder) view.getTag();
			}
			HDCaptionModel mCaption = captions.get(position);
			viewHolder.caption = mCaption;
			// The total leaves out the end row: with 10 captions getCount() is 11 and the first
			// row reads 1/10.
			viewHolder.indexText.setText((position + 1) + "/" + (getCount() - 1));
			applyCaptionStyle(viewHolder.captionText);
			viewHolder.captionText.setCaptionContent(mCaption.getContent(), mCaption.getAsrStr(),viewHolder.captionText.getLayoutParams().width, false);
			// Word scores, when present, recolour the caption text after its content has been set.
			if (mCaption.wordScores != null){
				viewHolder.captionText.setMultiColor(mCaption.wordScores);
			}

			// Duration is in whole seconds, truncated, and anything under a second is shown as 1,
			// so 800 ms shows 1S and 2500 ms shows 2S.
			int duration = (mCaption.endTime - mCaption.startTime) / 1000;
			if (duration == 0) {
				duration = 1;
			}
			viewHolder.timeText.setText(duration + "S");
			setStars(viewHolder, mCaption);
			
			int currentIndex = -1;
			if (listener != null) {
				currentIndex = listener.getCaptionIndex();
			}
			// Only the current caption, and only if it is a speak line, shows the record icon and
			// star row; the play button also needs recordStartTime below 0 and an existing PCM
			// file for this caption's index.
			if (currentIndex == position && mCaption.isSpeakLine()) {
				String pcmPath = AppEnvironment.getVoicePcmPathIndexed(lessonId, lessonKey, mCaption.index);
			    viewHolder.playButton.setVisibility(mCaption.recordStartTime < 0 && FileUtils.fileExists(pcmPath) ? View.VISIBLE : View.GONE);
			    viewHolder.replayIcon.setVisibility(View.VISIBLE);
			    viewHolder.controls.setVisibility(View.VISIBLE);
			} else {
			    viewHolder.playButton.setVisibility(View.GONE);
			    viewHolder.replayIcon.setVisibility(View.GONE);
			    viewHolder.controls.setVisibility(View.GONE);
			}

			if ( AppConfig.usePadding){
				viewHolder.container.setPadding((int)this.activity.getResources().getDimension(R.dimen.px_20),0,(int)this.activity.getResources().getDimension(R.dimen.px_20),0);
			}
			//录音中
			if (mCaption.recordStartTime > 0) {
				viewHolder.replayIcon.setImageResource(R.drawable.lesson_speak_mic_selected);
				// Progress is the elapsed recording time as a percentage of the caption's length,
				// so a 3000 ms caption recorded for 1500 ms gives 50.
				int progress = (int) (100 * (SystemClock.uptimeMillis() - mCaption.recordStartTime) / (mCaption.endTime - mCaption.startTime));
				// Past 100 the bar is pinned at 100, and once the elapsed time exceeds a grace
				// limit the listener is asked to reset the caption. The limit is twice the caption
				// length under 2000 ms and 1.5 times otherwise, so a 3000 ms caption resets after
				// 4500 ms.
				if (progress > 100) {
					if (listener != null) {
						int duration1 = mCaption.endTime - mCaption.startTime;
						int more = 0;
						if (duration1 < 2000) {
							more = (int) (duration1 * 2f);
						} else {
							more = (int) (duration1 * 1.5f);
						}
						if (SystemClock.uptimeMillis() - mCaption.recordStartTime > more) {
							listener.resetCaption();
						}
					}
					progress = 100;
				}
				viewHolder.container.setVisibility(View.VISIBLE);
				viewHolder.progressBar.setVisibility(View.VISIBLE);
				viewHolder.timeText.setVisibility(View.VISIBLE);
				viewHolder.progressBar.setProgress(progress);
			} else {
				// When recordStartTime is not positive, the mic shows its animated drawable and
				// the progress row is hidden.
				viewHolder.replayIcon.setImageResource(R.drawable.ani_mic);
				((AnimationDrawable) viewHolder.replayIcon.getDrawable()).start();
				viewHolder.container.setVisibility(View.GONE);
				viewHolder.progressBar.setVisibility(View.GONE);
				viewHolder.timeText.setVisibility(View.GONE);
			}
			// A listening caption shows ani_tape, and AnimationThread is started with it only when
			// the drawable is an AnimationDrawable.
			if (mCaption.isListening) {
				viewHolder.playButton.setImageResource(R.drawable.ani_tape);
				Drawable background = viewHolder.playButton.getDrawable();
				if (background != null && background instanceof AnimationDrawable){
					AnimationDrawable anim = (AnimationDrawable) background;
					new AnimationThread(this,anim).start();
				}
			} else {
				viewHolder.playButton.setImageResource(R.drawable.lesson_speak_tape);
			}

			// Coin views are hidden on every bind so a recycled row does not keep them; only the
			// auto-listen path below shows them again.
			viewHolder.coinIcon.setVisibility(View.GONE);
			viewHolder.coinText.setVisibility(View.GONE);
			if (mCaption.autoListen) {
				Drawable background = viewHolder.playButton.getDrawable();
				// Auto-listen is scheduled only when the play button's current image is not an
				// AnimationDrawable, so it is skipped whenever the image set above animates.
				if (!(background instanceof AnimationDrawable)) {
					if (listener != null){
						// Removing the earlier runnable keeps at most one auto-listen pending from
						// this adapter, even when the row is rebound several times.
						if (pendingAutoListen != null){
							activity.getHandler().removeCallbacks(pendingAutoListen);
						}
						pendingAutoListen = new AutoListenRunnable(this,mCaption,viewHolder);
						// With coins to show, the coin animation starts at once, CoinShowRunnable
						// runs after 600 ms and auto-listen waits 2600 ms; without coins,
						// auto-listen runs after 600 ms.
						if (mCaption.showCoinNum > 0) {
							viewHolder.coinIcon.setVisibility(View.VISIBLE);
							AnimationDrawable anim = (AnimationDrawable) viewHolder.coinIcon.getDrawable();
							if (anim != null) {
								anim.start();
							}
							activity.getHandler().postDelayed(new CoinShowRunnable(this,mCaption,viewHolder),600);
						}
						activity.getHandler().postDelayed(pendingAutoListen, mCaption.showCoinNum > 0 ? 2600 : 600);

					}
				}
			}
		}


		return view;
	}
}
