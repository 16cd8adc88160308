/*
 * Shows a full-screen summary of a day's stars, word count and study days that closes on any tap.
 * setStarsData fills it from a GrowStarModel. For each of the watch, speak and quiz categories,
 * setStarsCount either shows a count row or shows the matching "no stars" layout instead.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.network.model.GrowStarModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogGetStars extends Dialog {

	
	@ResId(R.id.growday_watch)
	private TextView watchStars;
	
	@ResId(R.id.growday_speak)
	private TextView speakStars;
	
	@ResId(R.id.growday_quiz)
	private TextView quizStars;
	
	@ResId(R.id.growday_words_count)
	private TextView wordsCount;
	
	@ResId(R.id.growday_studyday)
	private TextView studyDayCount;
	
	@ResId(R.id.watch_layout_hasstars)
	private LinearLayout watchHasStars;
	
	@ResId(R.id.speak_layout_hasstars)
	private LinearLayout speakHasStars;
	
	@ResId(R.id.quiz_layout_hasstars)
	private LinearLayout quizHasStars;
	
	@ResId(R.id.watch_layout_nostars)
	private LinearLayout watchNoStars;
	
	@ResId(R.id.speak_layout_nostars)
	private LinearLayout speakNoStars;
	
	@ResId(R.id.quiz_layout_nostars)
	private LinearLayout quizNoStars;


	public DialogGetStars(Context context) {
		super(context, R.style.Dialog_Fullscreen);
		init();
	}

	private void init() {
		View dialogView = LayoutInflaterUtils.inflate(getContext(),
				R.layout.dialog_getstars2, null);
		setContentView(dialogView);
		// A tap anywhere on the content view closes the dialog.
		dialogView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogGetStars.this.dismiss();
			}
		});

		// Injection fills the annotated fields from the inflated view. Until then they are null,
		// so setStarsData must not run earlier.
		Injector.inject(this, dialogView);
	}

	/**
	 * A positive count, such as 3, writes "3 × " and shows the has-stars layout. Zero or a
	 * negative count leaves the text as it was and shows the no-stars layout instead.
	 */
	private void setStarsCount(int starNum, TextView starCount,
			LinearLayout hasLayout, LinearLayout noLayout) {

		if (starNum > 0) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(starNum).append(" ").append("× ");
			starCount.setText(buffer.toString());
		}

		hasLayout.setVisibility(starNum > 0 ? View.VISIBLE : View.GONE);
		noLayout.setVisibility(starNum > 0 ? View.GONE : View.VISIBLE);
	}

	public void setStarsData(GrowStarModel starModel) {
		// A null model changes nothing on screen.
		if (starModel != null) {
			setStarsCount(starModel.watchCount, watchStars, watchHasStars,
					watchNoStars);
			
			setStarsCount(starModel.speakCount, speakStars, speakHasStars,
					speakNoStars);
			
			setStarsCount(starModel.quizCount, quizStars, quizHasStars,
					quizNoStars);
			
			// Word and day counts are shown as plain numbers, zero included.
			wordsCount.setText(String.valueOf(starModel.dayWordCount));
			studyDayCount.setText(String.valueOf(starModel.dayCount));
		}
	}
}
