/*
 * Role puzzle view that lays out a square stage, places targets in a three-column grid, orders
 * incoming pieces by numeric location, and speaks the game title on load and on replay. When the
 * game ends it captures the stage region of the screen and shows it in a click-swallowing overlay.
 * While the overlay animates, the background and pieces are hidden; afterwards they are restored
 * and the title text is added below. replay removes that overlay so a later finish can add a fresh
 * one.
 */
package com.branelia.widget.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.util.AnimUtils;
import com.branelia.util.ImageSaveUtil;
import com.branelia.util.ScaleUtils;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.response.JigsawGameResponse;
import com.belbebex.guaeng.R;

import java.util.ArrayList;

public class GyRolePuzzleView extends GyGameBaseView {
	// 用于存放游戏结束后的动画对象
	LinearLayout animLayout;

	public GyRolePuzzleView(Context context) {
		super(context);
	}

	public GyRolePuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GyRolePuzzleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getGameIndex() {
		return 0;
	}

	@Override
	public PlaceItem createStagePlace() {
		PlaceItem place = new PlaceItem();
		place.top = ScaleUtils.getMaxScale() * 25;		
		
		float tempHeight = ScaleUtils.getMaxScale() * 128;
		// This uses the same split as the other stage layouts, but with a top of 25 and a 128
		// reserve. Scale and width use the same reference size, so the stage is square.
		float imgHeight = (AppEnvironment.screenWidth - place.top -tempHeight) * (720 / 1280f) / (AppEnvironment.screenWidth/(float)AppEnvironment.screenHeight);
		place.top = ((AppEnvironment.screenWidth - imgHeight) * place.top) / (place.top + tempHeight);			

		float imgScale = imgHeight /834;
		float imgWidth = imgScale * 834;
		place.left = (AppEnvironment.screenHeight - imgWidth) / 2; 
		place.right = place.left + imgWidth;
		place.bottom = place.top + imgHeight;
		place.scale = imgScale;
		return place;
	}

	/**
	 * 目标位置按3列网格排列
	 */
	@Override
	public ArrayList<PlaceItem> createDstPlace(PlaceItem stagePlace, ArrayList<JigsawModel> models) {
		ArrayList<PlaceItem> dstPlaces = new ArrayList<PlaceItem>();	
		
		// 碎片尺寸
		float pieceWidth = (437 * stagePlace.scale);
		float pieceHeight = (430 * stagePlace.scale);
		
		for(int i=0; i<models.size(); ++i) {
			PlaceItem desPlace = new PlaceItem();		
			 
			// Cell i sits in column i%3 and row i/3, centred in a third of the stage each way; i =
			// 4 lands at the stage centre, and i = 5 in the middle row's right cell.
			desPlace.left = stagePlace.left + stagePlace.width()/3 * (0.5f + (i % 3)) - pieceWidth / 2;          
			desPlace.top = stagePlace.top + stagePlace.height()/3 * (0.5f + (i/3)) - pieceWidth / 2;
			desPlace.right = desPlace.left + pieceWidth;
			desPlace.bottom = desPlace.top + pieceHeight;
			dstPlaces.add(desPlace);
		}
		
		return dstPlaces;
	}

	@Override
	public int[] createJigsawSize(PlaceItem stagePlace) {
		// 碎片始终保持最大图拼合后碎片的大小不变（这里用开发机分辨率最大720*1280, 720上是125个像素）
		return new int[]{(int)(125 * ScaleUtils.getMaxScale()), (int)(125 * ScaleUtils.getMaxScale())};
	}

	@Override
	public void onGameFinish() {
		finishAnim();	
	}

	/**
	 * 表现游戏结束动画
	 */
	private void finishAnim() {
		// The view must be hosted by an Activity because of this cast. location holds the stage's
		// top-left corner in pixels, truncated to int.
		Activity activity = ((Activity) getContext());
		int[] location = new int[2];
		PlaceItem stagePlace = getStageRect();
		location[0] = (int) stagePlace.left;
		location[1] = (int) stagePlace.top;

		final Bitmap screenShoot = ImageSaveUtil.captureRegion(activity,
				location, (int)(stagePlace.right - stagePlace.left), (int)(stagePlace.bottom - stagePlace.top));
		
		animLayout = new LinearLayout(getContext());
		final ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		animLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		animLayout.setOrientation(LinearLayout.VERTICAL);
		animLayout.setLayoutParams(para);
		// 拦截点击
		animLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
		final ImageView iv = new ImageView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (stagePlace.right - stagePlace.left), (int) (stagePlace.bottom - stagePlace.top));
		// The top margin pushes the snapshot down to the stage's position, and the layout's
		// CENTER_HORIZONTAL gravity centres it across, so it lines up with the live pieces.
		params.topMargin = (int) stagePlace.top;
		
		iv.setLayoutParams(params);
		iv.setImageBitmap(screenShoot);
		animLayout.addView(iv);
		addView(animLayout);

		final ImageView bgIv = getBgIv();
		final ArrayList<MedalItem> medalItems = getMedalItems();
		// The first stage is called with 500 and a 1.0f to 1.5f range; when it starts, it hides
		// the background and every piece so only the snapshot shows.
		AnimUtils.scaleAndFade(500, iv , 1.0f, 1.5f, new Animation.AnimationListener() {					
			@Override
			public void onAnimationStart(Animation animation) {
				bgIv.setVisibility(View.GONE);
				for (MedalItem item : medalItems) {
					item.iv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The second stage starts only after the first ends, going from 1.5f back to 1.0f
				// with 50.
				AnimUtils.scaleAndFade(50, iv, 1.5f, 1.0f, new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Once both stages finish, the live background and pieces come back and a
						// single-line, end-ellipsized title is appended under the snapshot.
						bgIv.setVisibility(View.VISIBLE);
						for (MedalItem item : medalItems) {
							item.iv.setVisibility(View.VISIBLE);
						}

						TextView title = new TextView(getContext());
						title.setGravity(Gravity.CENTER_HORIZONTAL);
						title.setSingleLine(true);
						title.setEllipsize(TextUtils.TruncateAt.END);
						title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_10));
						LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp2.topMargin = (int) getResources().getDimension(R.dimen.px_10);

						title.setLayoutParams(lp2);
						title.setTextColor(getResources().getColor(R.color.white));
						title.setText(getTitle());
						animLayout.addView(title);
					}
				});
			}
		});
	}

	@Override
	public void replay() {
		// After the base reset, the overlay is detached and dropped so a later onGameFinish builds
		// a new one.
		super.replay();
		if (animLayout != null) {
			removeView(animLayout);
			animLayout = null;
		}
		
		loadWordMp3(getTitle());
	}

	@Override
	public void setData(String sceneGameId, ArrayList<JigsawModel> medalItemDatas) {
		// Insertion sort by location parsed as an int. The strict less-than places equal locations
		// after those already placed, keeping their input order. Example: locations 3, 1, 2 build
		// [3], then [1,3], then [1,2,3]. A non-numeric location throws NumberFormatException.
		if (medalItemDatas != null) {
			// 按location从小到大插入排序
			ArrayList<JigsawModel> targets = new ArrayList<JigsawModel>();
			for (JigsawModel item : medalItemDatas) {
				int cur = Integer.parseInt(item.location);
				boolean inserted = false;
				for (int i = 0; i < targets.size(); i++) {
					int location = Integer.parseInt(targets.get(i).location);
					if (cur < location) {
						inserted = true;
						targets.add(i, item);
						break;
					}
				}
				// 如果没插入，则是最大
				if (!inserted) {
					targets.add(item);
				}
			}
			// The caller's list is rewritten in place, so the caller also sees the sorted order; a
			// null list goes to the base unchanged.
			medalItemDatas.clear();
			medalItemDatas.addAll(targets);
		}
		super.setData(sceneGameId, medalItemDatas);
		getBgIv().setBackgroundResource(R.drawable.game_puzzle_bg);
		
		String title = getTitle();
		loadWordMp3(title);
	}

	@Override
	public boolean isPlaceSuccess(MedalItem medalItem) {
		return medalItem.isSuccess();
	}

	final String getTitle() {
		// The fallback is the current scene's title, which requires a current scene to be set. The
		// first jigsaw game model with type 1 overrides it, and later ones are ignored.
		String default_title = LessonCacheManager.getInstance().getCurScene().title;
		JigsawGameResponse gameResponse = LessonCacheManager.getInstance().getJigsawGameResponse();
		if(gameResponse != null && gameResponse.jigsawGameModels != null) {
			for (JigsawGameModel jigsawGameModel : gameResponse.jigsawGameModels) {
				if (jigsawGameModel.type == 1) {
					default_title = jigsawGameModel.title;
					return default_title;
				}
			}
		}

		return default_title;
	}

	@Override
	public boolean placeJigsawRotate() {
		return true;
	}
}
