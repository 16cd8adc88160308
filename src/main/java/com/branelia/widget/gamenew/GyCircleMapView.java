/*
 * Game view in which picture pieces start in eleven slots around a central stage and are placed
 * onto target points inside it. createStagePlace sizes the stage, createSrcPlace lays out the
 * slots, and createDstPlace turns each model's location string into target points scaled by the
 * stage. Speech goes through the hosting TtsBaseActivity: touching the background reads every
 * target word, a newly placed piece reads its own, and tapping a piece reads its title and shows a
 * GameCardItemDialog for its url for two seconds.
 */
package com.branelia.widget.gamenew;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.AppEnvironment;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.network.model.JigsawModel;
import com.branelia.util.ScaleUtils;
import com.branelia.widget.GameCardItemDialog;

import java.util.ArrayList;
import java.util.Random;

public class GyCircleMapView extends GyGameBaseViewNew implements View.OnTouchListener {


    private GestureDetector gestureDetector;
    private int gameIndex;

    public GyCircleMapView(Context context, int gameIndex) {
        super(context);
        this.gameIndex = gameIndex;
        this.setOnTouchListener(this);
    }

    /**
     * gameIndex keeps its default 0 here and in the two attribute constructors.
     */
    public GyCircleMapView(final Context context) {
        super(context);
        this.setOnTouchListener(this);
    }

    public GyCircleMapView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnTouchListener(this);
    }

    public GyCircleMapView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }


    @Override
    public void setData(String gameId, ArrayList<JigsawModel> data) {
        super.setData(gameId, data);

        // On each press on the view returned by getBgIv, while no piece is moving, every target
        // group's extra text is spoken in list order. Returning false leaves the press to other
        // handling.
        this.getBgIv().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isMoving()) {
                        for (PlaceItemMulti item : getDstRects()) {
                            if (getContext() instanceof TtsBaseActivity) {
                                ((TtsBaseActivity) getContext()).speakWord(item.extra);
                            }
                        }
                    }
                }

                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops every ancestor from intercepting the rest of this gesture, so the parent does not
        // take over a move inside this view. Returning false lets the event continue.
        getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public void onTouchMedalItem(MotionEvent ev, MedalItemNew medalItem) {
        // The base handling runs first, then every event is fed to one lazily created detector so
        // it can recognise a single tap.
        super.onTouchMedalItem(ev, medalItem);
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Nothing happens unless a piece is pressed and the context is a
                    // TtsBaseActivity. An empty title is not spoken, but the dialog still shows
                    // and is closed after 2000 ms if still open.
                    if (getPressedMedalItem() != null) {
                        if (getContext() instanceof TtsBaseActivity) {
                            if (!TextUtils.isEmpty(getPressedMedalItem().title)) {
                                ((TtsBaseActivity) getContext()).speakWord(getPressedMedalItem().title);
                            }

                            final GameCardItemDialog dialog = new GameCardItemDialog((TtsBaseActivity) getContext(), getPressedMedalItem().url);
                            dialog.show();
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }, 2000);
                        }
                    }

                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(ev);
    }


    @Override
    public PlaceItemNew createStagePlace() {
        PlaceItemNew item = new PlaceItemNew();
        item.top = 28 * ScaleUtils.getMaxScale();

        final int bottom = 28 + 132;
        float mBottom = bottom * ScaleUtils.getMaxScale();

        // Vertical stage size: screenWidth serves as the vertical extent, less the 28 and 160 unit
        // margins, times (9/16)/(screenWidth/screenHeight), which is 1 for a 9:16 screen. Example
        // with screenWidth 1080, screenHeight 1920 and max scale 1: (1080 - 28 - 160) * 1 = 892.
        float width = (AppEnvironment.screenWidth - item.top - mBottom) * (9.0f / 16f) / ((float) AppEnvironment.screenWidth / (float) AppEnvironment.screenHeight);
        // Splits the leftover vertical space between top and bottom as 28:160, since item.top /
        // (scale * 160 + item.top) reduces to 28/188. In the example (1080 - 892) * 28 / 188 = 28,
        // so bottom becomes 920.
        item.top = (AppEnvironment.screenWidth - width) * item.top / (ScaleUtils.getMaxScale() * bottom + item.top);


        // scale converts stage units to pixels, with 873 units spanning the vertical size and 1250
        // the horizontal one. In the example scale is about 1.022, the horizontal size about 1277
        // and left about 321.4.
        float scale = width / 873;
        float _width = 1250 * scale;

        // Centres the stage horizontally, with screenHeight serving as the horizontal extent.
        item.left = (AppEnvironment.screenHeight - _width) / 2f;
        item.right = _width + item.left;
        item.bottom = item.top + width;

        item.scale = scale;
        return item;
    }

    @Override
    public int[] createJigsawSize(PlaceItemNew stage) {
        int jigsawWidth = (int) (125 * ScaleUtils.getMaxScale());
        int jigsawHeight = (int) (125 * ScaleUtils.getMaxScale());
        return new int[]{jigsawWidth, jigsawHeight};
    }

    @Override
    public ArrayList<PlaceItemNew> createSrcPlace(PlaceItemNew stage, ArrayList<JigsawModel> datas) {
        float stageWidth = stage.width();
        float stageHeight = stage.height();
        int[] jigsawSize = createJigsawSize(stage);
        int jigsawWidth = jigsawSize[0], jigsawHeight = jigsawSize[1];

        float bottomHei = AppEnvironment.screenWidth - stage.bottom;

        Random random = new Random();
        PlaceItemNew stageRect = getStageRect();
        ArrayList<PlaceItemNew> placeRects = new ArrayList<PlaceItemNew>();
        // Indices 0 to 4 form a row below the stage, each centred in a fifth of its width and
        // vertically in the space down to screenWidth. Odd indices 5, 7, 9 form a column a sixth
        // of the stage width left of it, and 6, 8, 10 one to its right. Integer division gives
        // rows 0, 1, 2, each centred in a third of the stage height.
        for (int i = 0; i < 11; i++) {
            PlaceItemNew dst = new PlaceItemNew();
            placeRects.add(dst);

            if (i < 5) {
                dst.left = stageRect.left + stageWidth / 5 * (i + 0.5f) - jigsawWidth / 2;
                dst.top = stageRect.bottom + bottomHei / 2 - jigsawHeight / 2;
            } else if (i % 2 == 1) {
                dst.left = stageRect.left - stageWidth / 6 - jigsawWidth / 2;
                dst.top = stageRect.top + stageHeight / 3 * ((i - 5) / 2 + 0.5f) - jigsawHeight / 2;
            } else {
                dst.left = stageRect.right + stageWidth / 6 - jigsawWidth / 2;
                dst.top = stageRect.top + stageHeight / 3 * ((i - 6) / 2 + 0.5f) - jigsawHeight / 2;
            }
            // One of seven angles from -90 to 90 degrees in steps of 30.
            dst.rotate = random.nextInt(7) * 30 - 90;
            dst.right = dst.left + jigsawWidth;
            dst.bottom = dst.top + jigsawHeight;
        }
        return placeRects;
    }

    @Override
    public ArrayList<PlaceItemMulti> createDstPlace(PlaceItemNew stage, ArrayList<JigsawModel> datas) {
        ArrayList<PlaceItemMulti> list = new ArrayList<PlaceItemMulti>();
        for (JigsawModel model : datas) {
            // location holds underscore-separated points, each x,y in stage units. For example
            // "10,20_30,40" on the example stage (left 321.4, top 28, scale 1.022) gives points at
            // about (331.6, 48.4) and (352.1, 68.9).
            String[] locs = model.location.split("_");
            if (locs != null) {
                PlaceItemMulti itemMulti = new PlaceItemMulti();
                ArrayList<PlaceItemNew> objects = new ArrayList<PlaceItemNew>();
                for (int i = 0; i < locs.length; i++) {
                    String[] serialsTalLeft = locs[i].split(",");
                    // Parts with fewer than two comma fields are skipped. Non-integer fields make
                    // Integer.parseInt throw NumberFormatException. Only left and top are set.
                    if (serialsTalLeft != null && serialsTalLeft.length >= 2) {
                        PlaceItemNew item = new PlaceItemNew();
                        item.left = (stage.left + Integer.parseInt(serialsTalLeft[0]) * stage.scale);
                        item.top = (stage.top + Integer.parseInt(serialsTalLeft[1]) * stage.scale);
                        objects.add(item);
                    }
                }
                itemMulti.extra = model.title;
                itemMulti.placeItemNews = objects;
                list.add(itemMulti);
            }
        }
        return list;
    }

    @Override
    public ArrayList<PlaceItemNew> getRandomSrcRect(ArrayList<PlaceItemNew> listRight) {
        // Returns a new list holding the same slot objects in the given order.
        ArrayList<PlaceItemNew> srcRects = new ArrayList<PlaceItemNew>();
        srcRects.addAll(listRight);

        return srcRects;
    }

    @Override
    public void onGameFinish() {

    }

    @Override
    public boolean isPlaceSuccess(MedalItemNew medalItem) {
        // finished still holds the previous result here, because isSuccess overwrites it.
        // Comparing the two makes the target word play only when a piece first becomes placed, not
        // on every later check.
        boolean isFinish = medalItem.finished;
        boolean thisFinish = medalItem.isSuccess();
        if (!isFinish && thisFinish) {
            if (getContext() instanceof TtsBaseActivity) {
                ((TtsBaseActivity) getContext()).speakWord(medalItem.dstPos.extra);
            }
        }
        return thisFinish;
    }

    @Override
    public int getGameIndex() {
        return gameIndex;
    }


}
