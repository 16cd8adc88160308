/*
 * Draws a maze laid out on a tile grid, with player tokens and exit markers, and moves the current
 * player along corridors when the user flings. setData lays out the grid in pixels, makes the
 * outer border into walls, creates one player for each entry tile and fills the exit array from
 * the exit tiles, then loads every image asynchronously. A fling picks a direction, and
 * getTileList walks the corridor from the player's tile until it reaches a junction, dead end,
 * exit or a tile it already passed. movePlayer then animates the token along a Path through the
 * tile centres. When the animation ends on an exit, the player's entry index is compared with the
 * exit index, and a result dialog pauses and later resumes the game through GameListener.
 */
package com.branelia.widget.gamemaze;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import com.branelia.AppConfig;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.MazeModel;
import com.branelia.network.model.MazeTileModel;
import com.branelia.network.response.MazeGameResponse;
import com.branelia.widget.DialogGameShowImg;
import com.branelia.widget.DialogGameTimeout;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.ArrayList;

public class GyMazeGameView extends View {
    /**
     * Actions sent to GameListener; GetTime must return an Integer because saveRecord casts it,
     * and SetTime carries the saved remaining time.
     */
    public enum GameAction {GamePause, GameResume, GameReplay, GetTime, SetTime}

    /**
     * onGameAction's return value is only read for GetTime; for the other actions it is ignored.
     */
    public interface GameListener {
        Object onGameAction(GameAction action, Object obj);

    }

    /**
     * After each move, onItemStop gets the token centre in screen coordinates plus the tile size,
     * then a show method is called for each direction that has an open corridor; hintAll is called
     * at the start of every fling.
     */
    public interface GameItemStopListener {
        void onItemStop(float fx, float fy, float fw, float fh);

        void showBottom();

        void showTop();

        void showLift();

        void showRight();

        void hintAll();
    }

    GameListener gameListener;
    public GameItemStopListener stopListener;

    private Paint paint;
    /**
     * Ratio of view width to response.mapWid; bitmaps drawn centred with the flag set are resized
     * by it.
     */
    private float scale;

    /**
     * curPlayer is the token that flings move; nextPlayer is set by showResultDialog to the first
     * unfinished player and read when the dialog closes.
     */
    MazePlayer curPlayer;
    MazePlayer nextPlayer;
    ArrayList<MazePlayer> mazePlayers = new ArrayList<MazePlayer>();
    /**
     * Indexed by exit index and sized from mazeModel.exits; it is read by saveRecord and by the
     * end-of-move check.
     */
    MazeExit[] mazeExits;

    /**
     * Indexed [row][column]; setData writes each tile's indices and pixel rect into the tile
     * objects themselves.
     */
    private MazeTileModel[][] mapData;
    private Rect viewRect;
    private MazeGameResponse mazeGameResponse;
    MazeModel mazeModel;
    /**
     * Both come from integer division, so leftover pixels on the right and bottom are outside
     * every tile: a 1000 px width with 7 columns gives 142 px tiles covering 994 px.
     */
    int tileWid;
    int tileHei;
    Bitmap bg;
    Bitmap guideWayImg;

    /**
     * Scratch rects are reused by both drawBitmap overloads so that onDraw allocates nothing; a
     * draw overwrites whatever the previous draw left in them.
     */
    private Rect tempRect1 = new Rect();
    private Rect tempRect2 = new Rect();

    private Bitmap playerCircle;

    /**
     * While true, onTouchEvent stops feeding the gesture detector; resetData clears it when
     * setData runs again.
     */
    private boolean gameEnd = false;
    private boolean showGuideWay = false;

    private GestureDetector gestureDetector;

    public GyMazeGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GyMazeGameView(Context context,AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    public GyMazeGameView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        playerCircle = BitmapFactory.decodeResource(getResources(), R.drawable.game_maze_player_circle);
        gestureDetector = new GestureDetector(getContext(), new MyGestureListener(this));

    }

    /**
     * Centres the bitmap on (centerX, centerY); with flag true its size is multiplied by scale, so
     * an 80 px bitmap at scale 1.5 gets half-width 60 and is drawn 120 px wide. Null or recycled
     * bitmaps, such as images still loading, are skipped.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, int centerX, int centerY, Paint paint, boolean flag) {
        if (bitmap == null || bitmap.isRecycled())
            return;

        tempRect1.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int w = (int) (1 * (flag ? scale : 1) * bitmap.getWidth() / 2);
        int h = (int) (1 * (flag ? scale : 1) * bitmap.getHeight() / 2);
        tempRect2.set(centerX - w, centerY - h, centerX + w, centerY + h);

        canvas.drawBitmap(bitmap, tempRect1, tempRect2, paint);
    }

    /**
     * Stretches the whole bitmap into rect without keeping the aspect ratio; null or recycled
     * bitmaps draw nothing.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, Rect rect, Paint paint) {
        if (bitmap == null || bitmap.isRecycled())
            return;

        tempRect1.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        canvas.drawBitmap(bitmap, tempRect1, rect, paint);
    }

    /**
     * Sets the colour on the shared paint and leaves it set, so later users of paint inherit the
     * colour.
     */
    private void drawLine(Canvas canvas, int color, int x, int y, int w, int h) {
        paint.setColor(color);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    /**
     * Debug overlay drawn from onDraw only when AppConfig.debug is on; it draws every tile's walls
     * over the background.
     */
    private void drawWalls(Canvas canvas) {

        for (int i = 0; i < mapData.length; ++i) {
            for (int j = 0; j < mapData[i].length; ++j) {
                MazeTileModel tile = mapData[i][j];
                drawTile(canvas, tile);
            }
        }
    }

    /**
     * Each side flagged 1 becomes a 3 px red strip along the inside edge of the tile, so a wall
     * recorded on both neighbouring tiles shows as a 6 px band.
     */
    private void drawTile(Canvas canvas, MazeTileModel item) {
        int startWid = item.pos.left;
        int startHei = item.pos.top;

        if (item.left == 1) {
            drawLine(canvas, Color.RED, startWid, startHei, 3, tileHei);
        }
        if (item.right == 1) {
            drawLine(canvas, Color.RED, startWid + tileWid - 3, startHei, 3, tileHei);
        }
        if (item.top == 1) {
            drawLine(canvas, Color.RED, startWid, startHei, tileWid, 3);
        }

        if (item.bottom == 1) {
            drawLine(canvas, Color.RED, startWid, startHei + tileHei - 3, tileWid, 3);
        }

    }

    /**
     * Linear scan that returns the first tile whose rect holds the point, or null for points off
     * the grid, including the leftover pixels beyond the last column or row.
     */
    final MazeTileModel getClickedTile(int x, int y) {
        for (int i = 0; i < mapData.length; ++i) {
            for (int j = 0; j < mapData[i].length; ++j) {
                if (mapData[i][j].pos.contains(x, y)) {
                    return mapData[i][j];
                }
            }
        }

        return null;
    }

    /**
     * Stores the players' and exits' state under the maze id, with the remaining time if a
     * listener is set; it runs on detach and needs setData to have set mazeModel.
     */
    private void saveRecord() {
        String gameId = getGameId();
        GameMazeRecordItem recordItem = new GameMazeRecordItem();
        recordItem.gameId = gameId;
        recordItem.initData(mazePlayers, mazeExits);
        if (gameListener != null) {
            recordItem.leftTime = (Integer) gameListener.onGameAction(GameAction.GetTime, null);
        }
        GyObjectDbManger.add(recordItem);
    }

    /**
     * Only gameId is set on the item handed to delete, so nothing else identifies which saved
     * record is removed.
     */
    public void resetRecord() {
        String gameId = getGameId();
        GameMazeRecordItem recordItem = new GameMazeRecordItem();
        recordItem.gameId = gameId;
        GyObjectDbManger.delete(recordItem);
    }

    /**
     * Reads mazeModel, so saveRecord and resetRecord must not run before setData.
     */
    private String getGameId() {
        return mazeModel.mazeId;
    }

    /**
     * Rebuilt by movePlayer for each move; startPathAnim reads it, so it must be set before the
     * animation starts.
     */
    PathMeasure pathMeasure;
    private Path path;
    /**
     * True from animation start to end or cancel; while true, movePlayer and tap selection do
     * nothing.
     */
    boolean isMoving = false;
    int[] location = new int[2];
    float[] currentPosition = new float[2];

    /**
     * Animates a distance from 0 to the path length with deceleration; each frame places the token
     * at the point that lies that far along the path.
     */
    public void startPathAnim(long duration) {
        ValueAnimator anim1 = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        anim1.setDuration(duration);
        anim1.setInterpolator(new DecelerateInterpolator());

        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();// 当前值

                // Writes the x,y of the point at that distance into currentPosition; the tangent
                // is not needed, so null is passed.
                pathMeasure.getPosTan(currentValue, currentPosition, null);
                curPlayer.centerX = (int) currentPosition[0];
                curPlayer.centerY = (int) currentPosition[1];

                postInvalidate();
            }
        });
        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isMoving = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isMoving = false;

                // location receives the view's top-left corner on screen; adding it turns the
                // token centre from view coordinates into screen coordinates for onItemStop.
                getLocationOnScreen(location);
                if (stopListener != null) {
                    if (location != null && location.length == 2)
                        stopListener.onItemStop(curPlayer.centerX + location[0], curPlayer.centerY + location[1], tileWid, tileHei);
                    GyLog.e("location0------" + location[0]);
                    GyLog.e("location1------" + location[1]);
                    // The direction hints run 20 ms later and test curPlayer.curPos, which
                    // movePlayer has already set to the destination tile.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The direction numbers match getTileList: 1 left calls showLift, 2
                            // right, 3 up and 4 down.
                            if (getTileList(curPlayer.curPos, 1).size() > 0) {
                                stopListener.showLift();
                            }
                            if (getTileList(curPlayer.curPos, 2).size() > 0) {
                                stopListener.showRight();
                            }
                            if (getTileList(curPlayer.curPos, 3).size() > 0) {
                                stopListener.showTop();
                            }
                            if (getTileList(curPlayer.curPos, 4).size() > 0) {
                                stopListener.showBottom();
                            }
                        }
                    }, 20);
                }


                // movePlayer sets arrivedExitIndex from the last tile of the path, so a value
                // other than -1 means the token stopped on an exit.
                if (curPlayer.arrivedExitIndex != -1) {
                    // A player is finished only when the exit index equals its entry index: entry
                    // 1 reaching exit 1 finishes, while entry 1 reaching exit 2 does not.
                    curPlayer.finished = curPlayer.arrivedExitIndex == curPlayer.srcPos.getEntryIndex();
                    // Once an exit is marked finished it stays finished; a later wrong arrival
                    // cannot clear it.
                    if (!mazeExits[curPlayer.arrivedExitIndex].finished) {
                        mazeExits[curPlayer.arrivedExitIndex].finished = curPlayer.finished;
                    }

                    // results is indexed [entry][exit], so entry 0 arriving at exit 2 shows
                    // results.get(0).get(2).
                    String msg = mazeModel.results.get(curPlayer.srcPos.getEntryIndex()).get(curPlayer.arrivedExitIndex);
                    showResultDialog(curPlayer.srcPos.getEntryIndex() == curPlayer.arrivedExitIndex, msg);

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isMoving = false;
            }
        });
        anim1.start();
    }

    // direct: 1 left, 2 right, 3 up, 4 down; follows the corridor until a junction, an exit or a loop
    final ArrayList<MazeTileModel> getTileList(MazeTileModel tile, int direct) {
        // The start tile is added only once a first step is possible, so an empty list means the
        // player cannot move in that direction at all.
        ArrayList<MazeTileModel> tileList = new ArrayList<MazeTileModel>();
        MazeTileModel next = null;
        // The first step needs an open side in the requested direction and a neighbour inside the
        // grid.
        if (direct == 1 && tile.columnIndex > 0 && tile.left == 0) {
            next = mapData[tile.rowIndex][tile.columnIndex - 1];

        } else if (direct == 2 && tile.columnIndex < mapData[0].length - 1 && tile.right == 0) {
            next = mapData[tile.rowIndex][tile.columnIndex + 1];

        } else if (direct == 3 && tile.rowIndex > 0 && tile.top == 0) {
            next = mapData[tile.rowIndex - 1][tile.columnIndex];

        } else if (direct == 4 && tile.rowIndex < mapData.length - 1 && tile.bottom == 0) {
            next = mapData[tile.rowIndex + 1][tile.columnIndex];

        }

        while (next != null) {
            if (tileList.size() == 0) {
                tileList.add(tile);
            }
            tileList.add(next);

            // The walk stops on an exit tile, so the token ends on it and movePlayer records the
            // exit index.
            if (next.getExitIndex() != -1) {
                break;
            }

            // A tile with exactly two walls has exactly two openings, which makes it a corridor,
            // so the walk goes on through the opening it did not come in by. Junctions with zero
            // or one wall and dead ends with three walls stop the walk.
            if ((next.left + next.right + next.top + next.bottom) == 2) {
                // The direct != checks rule out the opening behind the walk. For example, after
                // moving right (2) into a tile walled right and bottom, left is open but excluded,
                // so the walk turns up (3).
                if (next.left == 0 && next.columnIndex > 0 && direct != 2) {
                    next = mapData[next.rowIndex][next.columnIndex - 1];
                    direct = 1;
                } else if (next.right == 0 && next.columnIndex < mapData[0].length - 1 && direct != 1) {
                    next = mapData[next.rowIndex][next.columnIndex + 1];
                    direct = 2;
                } else if (next.top == 0 && next.rowIndex > 0 && direct != 4) {
                    next = mapData[next.rowIndex - 1][next.columnIndex];
                    direct = 3;
                } else if (next.bottom == 0 && next.rowIndex < mapData.length - 1 && direct != 3) {
                    next = mapData[next.rowIndex + 1][next.columnIndex];
                    direct = 4;
                } else {
                    next = null;
                }
            } else {
                next = null;
            }

            // A step back onto a tile already in the list ends the walk, which stops endless
            // circling in a loop of corridors; each step scans the whole list.
            if (next != null) {
                for (MazeTileModel item : tileList) {
                    if (item.columnIndex == next.columnIndex && item.rowIndex == next.rowIndex) {
                        next = null;
                        break;
                    }
                }
            }
        }

        return tileList;
    }

    /**
     * Ignored when there is no current player, a move is still animating, or the player sits on an
     * exit, where it stays until the result dialog handles it.
     */
    final void movePlayer(int direct) {
        GyLog.dformat("MyGestureListener movePlayer: direct=%d", direct);
        if (curPlayer == null || isMoving || curPlayer.arrivedExitIndex != -1) {
            return;
        }

        ArrayList<MazeTileModel> list = getTileList(curPlayer.curPos, direct);
        if (list.size() > 0) {
            GyLog.e("MyGestureListener-----list.size()>0");
            path = new Path();
            for (MazeTileModel item : list) {
                // The path starts at the first tile centre and joins each later centre with a
                // straight segment.
                if (path.isEmpty()) {
                    path.moveTo(item.pos.centerX(), item.pos.centerY());
                } else {
                    path.lineTo(item.pos.centerX(), item.pos.centerY());
                }
            }

            pathMeasure = new PathMeasure(path, false);

            // 200 ms for each tile in the list, start tile included, so a 4-tile walk lasts 800
            // ms.
            startPathAnim(200 * list.size());

            // The logical position jumps to the destination at once, while centerX/centerY follow
            // the animation; the end callback relies on these fields already being set.
            curPlayer.curPos = list.get(list.size() - 1);
            curPlayer.arrivedExitIndex = list.get(list.size() - 1).getExitIndex();
        } else {
            GyLog.e("MyGestureListener-----list.size()<=0");
        }
    }

    /**
     * Translates taps into player selection and flings into moves on the enclosing view.
     */
    class MyGestureListener implements GestureDetector.OnGestureListener {
        final GyMazeGameView view;

        MyGestureListener(GyMazeGameView view) {
            this.view = view;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Tap selection only matters with several players. Tapping the entry tile of an
            // unfinished player makes it current, but not while a move is running.
            if (view.mazePlayers.size() > 1 && !view.isMoving) {
                MazeTileModel tile = view.getClickedTile((int) e.getX(), (int) e.getY());
                if (tile != null && tile.getEntryIndex() != -1) {
                    for (MazePlayer player : view.mazePlayers) {
                        if (!player.finished && player.srcPos == tile) {
                            view.setCurPlayer(player);
                            break;
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            GyLog.dformat("MyGestureListener onFling: velocityX=%f, velocityY=%f", velocityX, velocityY);
            // Existing direction hints are hidden before every fling, whether or not the player
            // can move.
            if (view.stopListener!= null)view.stopListener.hintAll();
            // Horizontal when |velocityX| is greater than |velocityY|, and ties count as vertical.
            // With no current player the vertical branch runs, and movePlayer returns at its null
            // check.
            if (view.curPlayer != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    movePlayer(2);
                } else {
                    movePlayer(1);
                }
            } else {
                if (velocityY > 0) {
                    movePlayer(4);
                } else {
                    movePlayer(3);
                }
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setData has supplied a response.
        if (mazeGameResponse != null) {

            // The guide image replaces the background only when it is switched on and has loaded;
            // otherwise the normal background is drawn.
            if (showGuideWay && guideWayImg != null) {
                drawBitmap(canvas, guideWayImg, viewRect, null);
            } else {
                drawBitmap(canvas, bg, viewRect, null);
            }

            if(AppConfig.debug)drawWalls(canvas);

            // Finished players are hidden, and the ring is drawn over the current player's token;
            // exits are drawn after players, so they sit on top.
            for (MazePlayer temp : mazePlayers) {
                if (temp != null && !temp.finished) {
                    drawBitmap(canvas, temp.bitmap, temp.centerX, temp.centerY, null, true);
                    if (curPlayer == temp) {
                        drawBitmap(canvas, playerCircle, temp.centerX, temp.centerY, null, true);
                    }
                }
            }

            for (MazeExit exit : mazeExits) {
                if (exit != null && !exit.finished && exit.srcPos != null) {

                    drawBitmap(canvas, exit.bitmap, exit.srcPos.pos.centerX(), exit.srcPos.pos.centerY(), null, true);

                }
            }
        }

    }

    /**
     * Blocks further touch input and shows the timeout dialog, whose dismissal calls clickListener
     * with a null view.
     */
    public void gameEnd(View.OnClickListener clickListener) {
        gameEnd = true;
        showGameEndDialog(clickListener);
    }

    /**
     * curPlayer is not cleared here; setData sets it again right after.
     */
    private void resetData() {
        mazePlayers.clear();

        gameEnd = false;
        showGuideWay = false;
        isMoving = false;
    }

    /**
     * Sizes come from the layout params, not from the measured size, so the params must hold pixel
     * values when this runs.
     */
    public void setData(MazeModel mazeModel, MazeGameResponse response) {
        this.mazeModel = mazeModel;
        this.mazeGameResponse = response;

        mapData = response.mapData;

        int viewWid = getLayoutParams().width;
        int viewHei = getLayoutParams().height;

        GyLog.e("viewWid-----" + viewWid);
        GyLog.e("viewHei-----" + viewHei);

        // For example, a 900 x 900 view with 9 columns and 9 rows gives 100 x 100 tiles.
        tileWid = viewWid / response.columnNum;
        tileHei = viewHei / response.rowNum;
        viewRect = new Rect(0, 0, viewWid, viewHei);
        // If response.mapWid is 600 and the view is 900 wide, scale is 1.5 and every token and
        // exit image is drawn at 1.5 times its size.
        scale = ((float) viewRect.width()) / response.mapWid;

        resetData();
        // Placeholder exits fill every index; indices with no exit tile keep a null srcPos, which
        // onDraw skips.
        mazeExits = new MazeExit[mazeModel.exits.size()];
        for (int i = 0; i < mazeExits.length; ++i) {
            mazeExits[i] = new MazeExit();
        }

        for (int i = 0; i < mapData.length; ++i) {
            for (int j = 0; j < mapData[i].length; ++j) {
                MazeTileModel tile = mapData[i][j];
                tile.rowIndex = i;
                tile.columnIndex = j;
                tile.pos.left = j * tileWid;
                tile.pos.top = i * tileHei;
                tile.pos.right = tile.pos.left + tileWid;
                tile.pos.bottom = tile.pos.top + tileHei;

                // Border tiles are forced to have outer walls, so the corridor walk treats the
                // grid edge as a wall.
                if (i == 0) {
                    tile.top = 1;
                }
                if (i == mapData.length - 1) {
                    tile.bottom = 1;
                }
                if (j == 0) {
                    tile.left = 1;
                }
                if (j == mapData[0].length - 1) {
                    tile.right = 1;
                }

                // Each entry tile becomes a player whose image URL comes from entrys at its entry
                // index; an empty URL falls back to a bundled drawable chosen by that index.
                if (tile.getEntryIndex() != -1) { // entryIndex
                    MazePlayer player = new MazePlayer();
                    player.srcPos = tile;
                    player.curPos = tile;
                    player.url = mazeModel.entrys.get(tile.getEntryIndex());
                    if (TextUtils.isEmpty(player.url)) {
                        if (tile.getEntryIndex() == 1) {
                            player.url = "drawable://2130837937";
                        } else if (tile.getEntryIndex() == 2) {
                            player.url = "drawable://2130837938";
                        } else {
                            player.url = "drawable://2130837939";
                        }

                    }
                    // -1 marks a player as not selected; setCurPlayer stamps the selected one with
                    // the uptime clock.
                    player.selectedTime = -1;
                    mazePlayers.add(player);
                }

                if (tile.getExitIndex() != -1) {
                    MazeExit exit = new MazeExit();
                    exit.srcPos = tile;
                    exit.url = mazeModel.exits.get(tile.getExitIndex());

                    // Replaces the placeholder at this exit index; if two tiles share an index,
                    // the later tile in row-major order wins.
                    mazeExits[tile.getExitIndex()] = exit;
                }
            }
        }

        // Each token starts at the centre of its entry tile.
        for (MazePlayer item : mazePlayers) {
            item.centerX = item.curPos.pos.centerX();
            item.centerY = item.curPos.pos.centerY();
        }

        // The first entry found in row-major scan order becomes the current player; with no
        // entries only a toast is shown.
        if (mazePlayers.size() > 0) {
            setCurPlayer(mazePlayers.get(0));
        } else {
            ToastUtils.showToast(getContext(), "地图没有入口");

        }

        preloadData();

        postInvalidate();
    }

    /**
     * Each load callback stores its bitmap and redraws, so the view fills in as images arrive.
     * Result images are requested with no listener, so nothing here keeps those bitmaps.
     */
    private void preloadData() {
        for (MazePlayer item : mazePlayers) {
            ImageProxy.loadImage2(item.url, new ImageProxy.ImageLoadListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    item.bitmap = bitmap;
                    postInvalidate();
                }

            });
        }

        for (MazeExit item : mazeExits) {
            ImageProxy.loadImage2(item.url, new ImageProxy.ImageLoadListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    item.bitmap = bitmap;
                    postInvalidate();
                }

            });
        }

        ImageProxy.loadImage2(mazeModel.mapBg, new ImageProxy.ImageLoadListener() {
            @Override
            public void onResult(Bitmap bitmap) {
                bg = bitmap;
                postInvalidate();
            }

        });

        ImageProxy.loadImage2(mazeModel.mapWayGuide, new ImageProxy.ImageLoadListener() {
            @Override
            public void onResult(Bitmap bitmap) {
                guideWayImg = bitmap;
                postInvalidate();
            }

        });

        for (ArrayList<String> items1 : mazeModel.results) {
            for (String url : items1) {
                ImageProxy.loadImage2(url, null);
            }
        }
    }

    /**
     * Applies a saved record, if one exists for this maze, to the players and exits and hands its
     * remaining time to the listener.
     */
    private void loadRecord() {
        String gameId = getGameId();
        GameMazeRecordItem recordItem =
                GyObjectDbManger.query(GameMazeRecordItem.class, gameId);
        if (recordItem != null) {
            recordItem.updateCurrentData(mazePlayers, mazeExits);
            if (gameListener != null) {
                gameListener.onGameAction(GameAction.SetTime, recordItem.leftTime);
            }
        }
    }

    /**
     * Clears the selection stamp of the previous player before stamping the new one, so at most
     * one player holds a time other than -1.
     */
    final void setCurPlayer(MazePlayer player) {
        if (curPlayer != null) {
            curPlayer.selectedTime = -1;
        }

        curPlayer = player;

        if (curPlayer != null) {
            curPlayer.selectedTime = SystemClock.uptimeMillis();
        }

        postInvalidate();
    }

    /**
     * Recycles the ring bitmap, so after a reattach drawBitmap skips it, and saves progress.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        playerCircle.recycle();

        saveRecord();
    }

    /**
     * While the game is running, the detector's result replaces the default handling's result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);

        if (!gameEnd) {
            result = gestureDetector.onTouchEvent(event);
        }

        return result;
    }

    private void showGameEndDialog(final View.OnClickListener listener) {
        DialogGameTimeout dialog = new DialogGameTimeout(getContext(), null);

        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onClick(null);
                }

            }
        });
        dialog.showAtLocation(((Activity) getContext()).getWindow().getDecorView().getRootView(),
                Gravity.CENTER, 0, 0);

    }

    /**
     * Searches mazePlayers in list order for the first unfinished player; if none is found, the
     * maze is complete. The dialog gets -1 instead of 3000 only on a success that leaves no
     * unfinished player.
     */
    final void showResultDialog(final boolean success, String msg) {
        boolean isFinished = true;
        nextPlayer = null;
        for (MazePlayer playder : mazePlayers) {
            if (!playder.finished) {
                isFinished = false;
                nextPlayer = playder;
                break;
            }
        }

        int imageResId = success ? R.drawable.game_maze_default_success : R.drawable.game_maze_default_failed;
        DialogGameShowImg dialog = new DialogGameShowImg(getContext(),
                msg, imageResId,
                success && isFinished ? -1 : 3000,
                1080);
        // The game stays paused while the dialog is open and resumes when it closes.
        if (gameListener != null) {
            gameListener.onGameAction(GameAction.GamePause, null);
        }

        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (gameListener != null) {
                    gameListener.onGameAction(GameAction.GameResume, null);
                }

                // A success with no unfinished player left triggers replay and answer recording,
                // and may close the activity; a success with players left selects nextPlayer; a
                // failure calls reset on the current player.
                if (success) {
                    if (nextPlayer == null) {
                        if (gameListener != null) {
                            gameListener.onGameAction(GameAction.GameReplay, null);
                            ((TtsBaseActivity) getContext()).recordAnswer(mazeModel.mazeId);
                            if (((TtsBaseActivity) getContext()).checkFirstPlay("maze", mazeModel.mazeId)) {
                                ((TtsBaseActivity) getContext()).closeActivity();
                            }
                        }
                    } else {
                        setCurPlayer(nextPlayer);
                    }
                } else if (!success) {
                    curPlayer.reset();
                }

                postInvalidate();
            }
        });
        dialog.showAtLocation(((Activity) getContext()).getWindow().getDecorView().getRootView(),
                Gravity.CENTER, 0, 0);

    }

    /**
     * Switches the background between the normal map and the guide image, then redraws.
     */
    public void showGuideWay(boolean show) {
        showGuideWay = show;

        postInvalidate();
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    public void setGameStopListener(GameItemStopListener stopListener) {
        this.stopListener = stopListener;
    }
}
