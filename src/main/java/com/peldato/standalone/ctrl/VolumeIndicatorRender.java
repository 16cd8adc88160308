/*
 * Draws a ten-column bar-style volume meter with OpenGL ES, each column a stack of equal texture
 * tiles whose height in tiles is kept in mVolumes. setVolume converts a 0–1 level to tiles and
 * updateVolume spreads it over the columns, with random heights around one pinned column;
 * onDrawFrame then stacks green, yellow and red tiles upward. startAnimation turns every tile gray
 * and lets the columns fall for a few Handler ticks, ignoring setVolume until it ends.
 * onSurfaceCreated must have loaded the textures and onSurfaceChanged set the surface size before
 * a frame is drawn.
 */
package com.peldato.standalone.ctrl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Handler;

import com.belbebex.guaeng.R;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class VolumeIndicatorRender implements GLSurfaceView.Renderer {
	private static final int COUNT_OF_TEXTURE = 4;
	private static final int COUNT_OF_LINES = 10;
	/**
	 * Delay in milliseconds between animation ticks; five ticks make the gray fall-off last about
	 * 625 ms.
	 */
	private final int ANIMATION_INTERVAL = 125;
	
	private Context mContext;
	
	/**
	 * Texture names by tile color: 0 green, 1 yellow, 2 red, 3 gray (used while animating).
	 */
	private int[] mTextures = new int[COUNT_OF_TEXTURE];
	/**
	 * Tile size in pixels, taken from the green bitmap; every tile of every color is drawn at this
	 * size.
	 */
	private int mTextureX;//色：緑の大きさ
	private int mTextureY;

	private int mDispWidth;
	private int mDispHeight;
	
	/**
	 * Height in tiles of each of the ten columns; read by onDrawFrame and rewritten by
	 * updateVolume.
	 */
	private int[] mVolumes = new int[10];
	
	/**
	 * Current level in tiles from setVolume (0, or at least 2), and the index of the column pinned
	 * to exactly that level.
	 */
	private int mVolume;
	private int mVolumeMain;
	
	private Random mRand = new Random();
	
	public VolumeIndicatorRender(Context context) {
		super();
		mContext = context;
	}

	private void drawTexture(GL11 gl, int texture,
			int x, int y, int w, int h) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// 0x10000 is 1.0 in 16.16 fixed point, so the color is opaque white and, with GL_MODULATE
		// set in onDrawFrame, the texture's own colors and alpha pass through unchanged.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// One unit per surface pixel with the origin at the bottom-left, so y grows upward.
		gl.glOrthof(0, mDispWidth, 0, mDispHeight, 0, 1);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		//描画位置微調整のテクニック
		gl.glTranslatef(0.375f, 0.375f, 0);
		gl.glPushMatrix();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		//テクスチャの切り出し範囲を指定して描画する
		int crop[] = { 0, h, w, -h };
		gl.glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
		((GL11Ext) gl).glDrawTexiOES(x, y, 0, w, h);

		// The three pushes above (projection once, modelview twice) are undone here so both matrix
		// stacks are left as found, ending in modelview mode.
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}

	/*
	 * 各目盛りの高さを更新する
	 */
	final void updateVolume() {
		//音量がある時は、中心以外の目盛りの高さを乱数で決める
		if (mVolume > 0) {
			for (int i = 0; i < mVolumes.length; i++) {
				if (i != mVolumeMain) {
					// Non-pinned columns get a random height from mVolume/3 up to mVolume - 1 +
					// mVolume/3, capped at 20; for mVolume 9 that is 3 to 11, for 18 it is 6 to
					// 20.
					mVolumes[i] = Math.abs(mRand.nextInt()) % mVolume + mVolume / 3;
					//目盛りの最大値は20
					if (mVolumes[i] > 20) {
						mVolumes[i] = 20;
					}
				} else {
					mVolumes[i] = mVolume;
				}
			}
		} else {
			//音量が無い場合は、中心以外の目盛りを一つずつ減らす
			for (int i = 0; i < mVolumes.length; i++) {
				if (i != mVolumeMain) {
					if (mVolumes[i] > 0) {
						mVolumes[i]--;
					}
				} else {
					// mVolume is 0 here, so the pinned column empties at once while the others
					// fall one tile per call.
					mVolumes[i] = mVolume;
				}
			}
		}
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		int w = mDispWidth;
		// Left margin centering the ten columns: with w 480 and tile width 20, (20 + 4) * 10 - 4 =
		// 236 and b = (480 - 236) / 2 = 122.
		int b = (w - ((mTextureX + 4) * 10 - 4)) / 2;
		
		for (int i = 0; i < 10; i++) {
			// Columns step by tile width plus 2 pixels; with the numbers above column 3 starts at
			// 3 * 22 + 122 = 188.
			int x = (i) * (mTextureX + 2) + b;// fix width
			if (mVolumes[i] > 0) {
				for (int j = 0; j < mVolumes[i]; j++) {
					int index = 0;
					// mAnimation is -1 when idle and 0 or more while startAnimation runs, during
					// which every tile is gray.
					if (mAnimation >= 0) {
						index = 3;// fix texture
					} else {
						//色：緑と黄色と赤
						if (j < 11) {
							index = 0;
						} else if (j < 16) {
							index = 1;
						} else {
							index = 2;
						}
					}

					// Tile j sits j tile heights above the bottom edge.
					int y = j * (mTextureY);// fix height
					drawTexture((GL11) gl, mTextures[index], x, y, mTextureX, mTextureY);
				}
			}
		}
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Stored for drawTexture's projection and the column centering in onDrawFrame.
		mDispWidth = width;
		mDispHeight = height;
		gl.glViewport(0, 0, width, height);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		
		gl.glLoadIdentity();
		GLU.gluOrtho2D(gl, 0, width, 0, height);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glShadeModel(GL10.GL_FLAT);
		
		int[] size = new int[2];
		// The tile size is read from size right after the green load; the later loads reuse size
		// but their results are not read.
		mTextures[0] = TextureLoader.loadTexture(gl, mContext, R.drawable.green, size);
		mTextureX = size[0];
		mTextureY = size[1];

		mTextures[1] = TextureLoader.loadTexture(gl, mContext, R.drawable.yellow, size);
		mTextures[2] = TextureLoader.loadTexture(gl, mContext, R.drawable.red, size);
		mTextures[3] = TextureLoader.loadTexture(gl, mContext, R.drawable.gray, size);
	}
	
	public void setUtterance(boolean isUtter) {
	}
	
	public void setVolume(float volume) {

		// While animating, incoming levels are ignored so the gray fall-off is not overwritten.
		if (mAnimation < 0) {
			//音量を0～1範囲から0～20に換算する
			int num = (int) (volume * 20);
			if (num > 1) {
				mVolume = num;
			} else if (num > 20) {
				mVolume = 20;
			} else if (num <= 1) {
				mVolume = 0;
				//ランダムで選んだ目盛りを中心にする
				mVolumeMain = Math.abs(mRand.nextInt()) % 10;
			}
			// Columns are recomputed once per call, so bar motion follows the rate at which levels
			// arrive.
			updateVolume();
		}
	}
	
	int mAnimation = -1;
	/**
	 * Created with the renderer, so ticks run on the looper of the thread that constructed it, not
	 * on the GL thread.
	 */
	Handler mHandler = new Handler();
	Runnable mRunnable;
	float mScale;
	
	public void startAnimation() {
		//アニメーション開始前に目盛りを表示させる
		setVolume(.2f);
		mAnimation = 0;
		// With the level at 0, each tick's updateVolume lowers every column by one and empties the
		// pinned one.
		mVolume = 0;
		mRunnable = new Runnable() {
			
			@Override
			public void run() {
				mAnimation++;
				// Ticks 1–4 update and repost; tick 5 ends the animation and lets setVolume work
				// again.
				if (mAnimation < 5) {
					updateVolume();
					mHandler.postDelayed(this, ANIMATION_INTERVAL);
				} else {
					mRunnable = null;
					mAnimation = -1;
				}
			}
		};
		mHandler.postDelayed(mRunnable, ANIMATION_INTERVAL);
	}
}
