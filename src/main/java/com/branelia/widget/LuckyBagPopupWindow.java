/*
 * Shows a full-screen popup with three closed lucky bags. Tapping one bag pulses it and then
 * reveals all three opened bags: the tapped one shows the preselected card, and the other two show
 * random cards drawn from the two card lists, each with an id different from the selected card.
 * After the reveal, the second tip text appears and the open request is sent. A successful
 * response notifies BooleanObserver10 observers with true.
 */
package com.branelia.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.api.TopStudentApi;
import com.branelia.network.model.LuckBagCardModel;
import com.branelia.network.model.LuckBagModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.AnimUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Random;

public class LuckyBagPopupWindow extends PopupWindow {

	@ResId(R.id.luckbag_close)
	private ImageView mClose;
	
	@ResId(R.id.luckbag_01)
	private ImageView mLuckBag01;
	
	@ResId(R.id.luckbag_02)
	private ImageView mLuckBag02;
	
	@ResId(R.id.luckbag_03)
	private ImageView mLuckBag03;
	
	@ResId(R.id.luckbag_open01)
	private ImageView mLuckBagOpen01;
	
	@ResId(R.id.luckbag_open02)
	private ImageView mLuckBagOpen02;
	
	@ResId(R.id.luckbag_open03)
	private ImageView mLuckBagOpen03;
	
	@ResId(R.id.luckbag_hinttxt)
	TextView mHintView;
	
	/**
	 * Holds the opened bag that shows the selected card. It stays null until a reveal finishes,
	 * and only this view's click can start the link intent.
	 */
	ImageView mScaleImage;
	
	/**
	 * Index i in each list matches the tag i set on the closed bag, so closed bag i reveals opened
	 * bag i.
	 */
	ArrayList<ImageView> mLuckBags = new ArrayList<ImageView>();
	ArrayList<ImageView> mLuckBagOpens = new ArrayList<ImageView>();
	private ArrayList<LuckBagCardModel> cardModels1 = new ArrayList<LuckBagCardModel>();
	private ArrayList<LuckBagCardModel> cardModels2 = new ArrayList<LuckBagCardModel>();
	/**
	 * Set once in initDate from selectLuckBag. Its drawable arrays and tip texts drive the reveal.
	 */
	LuckBagCardModel curModel = null;
	private int[] zfResIds = new int[]{R.drawable.luckbag_open1_zf01,R.drawable.luckbag_open1_zf02,R.drawable.luckbag_open1_zf03,
			R.drawable.luckbag_open1_zf04,R.drawable.luckbag_open1_zf05,R.drawable.luckbag_open1_zf06};
	private int[] zfResOpenIds = new int[]{R.drawable.luckbag_open2_zf01,R.drawable.luckbag_open2_zf02,R.drawable.luckbag_open2_zf03,
			R.drawable.luckbag_open2_zf04,R.drawable.luckbag_open2_zf05,R.drawable.luckbag_open2_zf06};
	
	Context mContext;
	private LuckBagModel luckBagModel;
	
	public LuckyBagPopupWindow(Context context,LuckBagModel luckBagModel) {
		mContext = context;
		this.luckBagModel = luckBagModel;
		init();
	}
	
	/**
	 * For a null or empty array this returns 0 rather than a drawable. For a card with id 10, one
	 * of the six shared drawables is picked; the other ids in initRes give one-element arrays, so
	 * they always return the same drawable.
	 */
	final int getRandomId(int[] resIds) {
		if (null == resIds || resIds.length <= 0) {
			return 0;
		}
		return resIds[new Random().nextInt(resIds.length)];
	}
	
	// Picks a random card from the chosen list whose id differs from the selected card
	final LuckBagCardModel getRandomOutherResId(int listIndex) {
		ArrayList<LuckBagCardModel> datas;
		if (0 == listIndex) {
			datas = cardModels1;
		} else {
			datas = cardModels2;
		}
		// Redraws until the card's id differs from curModel's id. The list must therefore hold at
		// least one card with a different id, or this loop never ends.
		LuckBagCardModel ret = null;
		while (ret == null || ret.id == curModel.id) {
			ret = datas.get(new Random().nextInt(datas.size()));
		}
		return ret;
	}
	
	/**
	 * Injection must come before initDate, which adds the injected views to the lists. initDate
	 * must come before the first setText, because it assigns curModel.
	 */
	private void init(){
		final View view = LayoutInflaterUtils.inflate(mContext, R.layout.widget_luckbag, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		Injector.inject(this, view);
		initDate();
		mHintView.setText(curModel.tipsOne);
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		for(int i = 0; i < mLuckBags.size(); i++){
			mLuckBags.get(i).setTag(i);
			mLuckBags.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The tag is the index set in the loop below, so it names the matching opened
					// bag.
					final int intValue = (Integer) v.getTag();
					AnimUtils.pulseChain(mContext, v, 0,10, new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation arg0) {}
						
						@Override
						public void onAnimationRepeat(Animation arg0) {}
						
						@Override
						public void onAnimationEnd(Animation arg0) {
							// Runs only after the pulse animation has finished, so the reveal
							// follows the shake.
							mLuckBagOpens.get(intValue).setVisibility(View.VISIBLE);
							mLuckBagOpens.get(intValue).setImageResource(getRandomId(curModel.resOpenIds));
							mScaleImage = mLuckBagOpens.get(intValue);
							// Hides and disables every closed bag, so a second tap cannot start
							// another reveal or send a second open request.
							for (ImageView image : mLuckBags) {
								image.setVisibility(View.GONE);
								image.setEnabled(false);
							}
							// The first non-tapped bag draws from list 1 and the second from list
							// 2. For example, tapping index 1 fills index 0 from cardModels1 and
							// index 2 from cardModels2.
							boolean hasSet = false;
							for (ImageView image : mLuckBagOpens) {
								image.setVisibility(View.VISIBLE);
								if (image != mLuckBagOpens.get(intValue)) {
									if (!hasSet) {
										hasSet = true;
										image.setImageResource(getRandomId(getRandomOutherResId(0).resIds));
									} else {
										image.setImageResource(getRandomId(getRandomOutherResId(1).resIds));
									}
								}
							}
							mHintView.setText(curModel.tipsTwo);
							openFudai();
						}
					});
				}
			});
		}
		for (ImageView image : mLuckBagOpens) {
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the revealed selected bag reacts, and only when the selected card has
					// id 4 and a non-empty link.
					if (v == mScaleImage && curModel.id == 4) {
						if (!TextUtils.isEmpty(curModel.linkUrl)) {
							Uri content_url = Uri.parse(curModel.linkUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
							mContext.startActivity(intent);
						}
					}
				}
			});
		}
	}
	
	private void initDate(){
		mLuckBags.add(mLuckBag01);
		mLuckBags.add(mLuckBag02);
		mLuckBags.add(mLuckBag03);
		mLuckBagOpens.add(mLuckBagOpen01);
		mLuckBagOpens.add(mLuckBagOpen02);
		mLuckBagOpens.add(mLuckBagOpen03);
		// The lists are copied, but the card objects are shared, so initRes writes its drawable
		// arrays onto the models held by luckBagModel.
		cardModels1.addAll(luckBagModel.luckBagList1);
		cardModels2.addAll(luckBagModel.luckBagList2);
		curModel = luckBagModel.selectLuckBag;
		for (LuckBagCardModel model : cardModels1) {
			initRes(model);
		}
		for (LuckBagCardModel model : cardModels2) {
			initRes(model);
		}
		// The selected card is handled separately because it may not be one of the list entries.
		// It needs resOpenIds for the tapped bag.
		initRes(curModel);
	}

	/**
	 * Assigns closed and opened drawable arrays by card id. Id 10 gets the six-element shared
	 * arrays. Ids outside 1 to 11 are left unchanged.
	 */
	private void initRes(LuckBagCardModel model) {
		switch (model.id) {
		case 1:
			model.resIds = new int[]{R.drawable.luckbag_open1_06};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_06};
			break;
		case 2:
			model.resIds = new int[]{R.drawable.luckbag_open1_05};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_05};
			break;
		case 3:
			model.resIds = new int[]{R.drawable.luckbag_open1_09};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_09};
			break;
		case 4:
			model.resIds = new int[]{R.drawable.luckbag_open1_10};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_10};
			break;
		case 5:
			model.resIds = new int[]{R.drawable.luckbag_open1_03};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_03};
			break;
		case 6:
			model.resIds = new int[]{R.drawable.luckbag_open1_02};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_02};
			break;
		case 7:
			model.resIds = new int[]{R.drawable.luckbag_open1_01};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_01};
			break;
		case 8:
			model.resIds = new int[]{R.drawable.luckbag_open1_08};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_08};
			break;
		case 9:
			model.resIds = new int[]{R.drawable.luckbag_open1_07};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_07};
			break;
		case 10:
			model.resIds = zfResIds;
			model.resOpenIds = zfResOpenIds;
			break;
		case 11:
			model.resIds = new int[]{R.drawable.luckbag_open1_04};
			model.resOpenIds = new int[]{R.drawable.luckbag_open2_04};
			break;

		default:
			break;
		}
	}
	
	final void openFudai() {
		// Sends the selected card's id. On failure, nothing is notified and the popup stays as it
		// is.
		TopStudentApi.openFudai(curModel.id, new HttpCallback<GyBaseResponse>() {
			@Override
			public void onSuccess(GyBaseResponse t) {
				NotifyManager.notifyObservers(BooleanObserver10.class, true);
			}
			@Override
			public void onFailed(GyBaseResponse errObj, Throwable t) {
				
			}
		});
	}
	

	
}
