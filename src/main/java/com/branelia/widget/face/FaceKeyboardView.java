/*
 * Face keyboard panel that pages the icons from FaceData through a ViewPager and edits a bound
 * EditText. bindEditText installs a byte-counting length watcher and a face-selection listener,
 * then calls init, which inflates the layout, builds the pages and shows the first one. The
 * listener has to be set before init, because initFacePagers hands it to each page as the page is
 * created. Each page holds PAGE_FACE_NUM face cells plus a delete cell, and FacePager reports
 * clicks back as a global face index, FACE_DELETE or FACE_NONE. Byte length counts double-byte
 * characters as two and all others as one.
 */
package com.branelia.widget.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.branelia.BraneliaApp;
import com.branelia.util.CharUtils;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.ArrayList;

public class FaceKeyboardView extends FrameLayout implements ViewPager.OnPageChangeListener {
	Context mContext;
	
	public final static int LINE_NUM = 4;	//表情面板默认行数
	public final static int LINE_FACE_NUM = 6;	//表情面板默认每行显示表情个数
	/**
	 * 4 rows of 6 cells is 24; one cell goes to the delete key, leaving 23 faces per page.
	 */
	public final static int PAGE_FACE_NUM = (LINE_NUM*LINE_FACE_NUM - 1);	//表情面板默认一页表情项个数(不含删除图标)
	/**
	 * Both are negative, so they never collide with a real face index, which starts at 0.
	 */
	public final static int FACE_NONE = -2;
	public final static int FACE_DELETE= -1;
	
	private ViewPager mFaceViewPager;	//表情页容器
    private IndexIndicateView mIndexIndicateView;
    private FaceData mFaceData;
    private OnFaceSelectedListener mOnFaceSelectedListener;

	
	public FaceKeyboardView(Context context) {
		super(context);
	}
	
	public FaceKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FaceKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private ArrayList<Bitmap> getFaceIcons() {
		return mFaceData.getFaceIcons();
	}
	
	private ArrayList<String> getFaceStrings(){
		return mFaceData.getFaceCodes();
	}
	
	/**
	 * index is the face's position across all pages, as computed by FacePager.
	 */
	final Bitmap getFaceImg(int index) {
	  return getFaceIcons().get(index);
	}
	
	final String getFaceMsg(int index) {
		return getFaceStrings().get(index);
	}
	
	
	/**
	 * Splits the icons into pages of 23 cells, pads the last page with nulls and appends the
	 * delete bitmap as cell 23 on every page. With 50 faces, pages start at 0, 23 and 46; the last
	 * page has 4 faces and 19 null cells.
	 */
	private void initFacePagers(){
		final ArrayList<View> pages = new ArrayList<View>();
		final ViewPager viewPager = mFaceViewPager;
		if (pages.size() == 0) {
			
			final Bitmap delBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.view_facekeyboardview_delete_btn);	//删除表情图片
			final ArrayList<Bitmap> faceData = getFaceIcons();
			final int faceTotal = faceData.size();

	        for(int index=0;index<faceTotal;index+=PAGE_FACE_NUM){
		        
	        	int pageItemNum = faceTotal -index ;	//每页表情数
		        if(index+PAGE_FACE_NUM < faceTotal){
		        	pageItemNum = PAGE_FACE_NUM;
		        }
		        
		        ArrayList<Bitmap> pageFaceData = new ArrayList<Bitmap>();
		        for(int itemIndex=0;itemIndex<PAGE_FACE_NUM;itemIndex++){
		        	if(pageItemNum< PAGE_FACE_NUM &&
		        			itemIndex>=pageItemNum){
		        		pageFaceData.add(null);
		        	}else{
		        		pageFaceData.add(faceData.get(index+itemIndex));
		        	}
		        }
		        
		        pageFaceData.add(delBitmap);
				final FacePager page = new FacePager(this, mContext,pageFaceData);
				// The page index is the page's order here; FacePager multiplies it by
				// PAGE_FACE_NUM to recover the global face index.
				page.setIndex(pages.size());
				page.setOnFaceSelectedListener(mOnFaceSelectedListener);
				pages.add(page);
	        }

		}
		
		final FaceKeyboardAdapter adapter = new FaceKeyboardAdapter(this,pages);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// The page indicator is shown only when there is more than one page.
		mIndexIndicateView.setVisibility(pages.size()>1?View.VISIBLE:View.GONE);
	}
	
    private void showFaceType() {
        mFaceViewPager.setVisibility(View.VISIBLE);
        mFaceViewPager.setCurrentItem(0);		//置默认显示第一页表情面板
		int itemNum = mFaceViewPager.getAdapter().getCount();
		final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// Passes the screen width here, while onPageSelected later passes the view's own width.
		mIndexIndicateView.updateState(itemNum,0,dm.widthPixels);
    }
	
    /**
     * maxByte also caps the character count through LengthFilter. The watcher below caps the byte
     * count, which is the tighter limit once double-byte characters are present.
     */
    public void bindEditText(final EditText edittext,final int maxByte){
    	edittext.setFilters( new InputFilter[] { new InputFilter.LengthFilter(maxByte) } );    	
    	edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
				String content = s.toString();
				if(TextUtils.isEmpty(content)){
					return;
				}
				
				//按照字节判断输入的长度(含表情)
				boolean overStep = false;
				int len = 0;
				StringBuffer sb = new StringBuffer();
				
				char subChar = 0;
				// Keeps the longest prefix that fits in maxByte. With maxByte 10 and "abc"
				// followed by four double-byte characters, the running lengths are 1, 2, 3, 5, 7,
				// 9, 11, so the fourth double-byte character and everything after it are cut.
				for(int i=0,textLen=content.length();i<textLen;i++){
					subChar = content.charAt(i);
					if (CharUtils.isDoubleByteChar(subChar)) {
						len += 2;
					} else {
						len++;
					}
					if(len<=maxByte){
						sb.append(subChar);
					}else{
						overStep = true;
						break;
					}
				}
				
				if(overStep){
					content =sb.toString();
					int selection = edittext.getSelectionStart();
					if(selection>=content.length()){
						selection = content.length();
					}
					// Deleting the overflow runs this watcher again, but the trimmed text already
					// fits, so that pass changes nothing. The selection is clamped so it stays
					// within the new length.
					s.delete(content.length(), s.length());
					edittext.setSelection(selection);
				}
			}
		});
    	
    	setOnFaceSelectedListener(new OnFaceSelectedListener() {

			@Override
			public void FaceSelected(int index, String faceCode, Bitmap bitmap) {
				switch(index){
					case FACE_DELETE:
						// Deletes backwards from the cursor. If the text before the cursor ends
						// with a face code, the whole code goes; otherwise one character goes. The
						// first matching code in FaceData order wins: with a code [ab], text
						// "hi[ab]" and the cursor at 6, characters 2 to 6 are removed.
						int selection = edittext.getSelectionStart();
						if(selection>0){
							// 只检查光标之前的文字
							String text = edittext.getText().toString().substring(0, selection);
							ArrayList<String> codes = FaceData.getInstance().getFaceCodes();
							int cutLen = 1;
							for(String code : codes){
								if(text.endsWith(code)){
									cutLen = code.length();
									break;
								}
							}
							edittext.getText().delete(selection-cutLen, selection);
						}
						break;
					// Clicks on empty padding cells do nothing.
					case FACE_NONE:
						break;
					default:
						insertFaceIcon(edittext,faceCode,bitmap,maxByte);
						break;
				}
			}
		});
    	
    	init(getContext());
    }
            
	/**
	 * Sets mContext, which onMeasure and the page adapters read, so it must run before the view is
	 * measured.
	 */
	public void init(Context context){
		mContext = context;
		final View view = inflate(context,R.layout.widget_facekeyboardview,this);
		mFaceViewPager =(ViewPager)view.findViewById(R.id.face_keyboard_view_viewpager);
		mIndexIndicateView = (IndexIndicateView)view.findViewById(R.id.face_keyboard_view_viewpager_index);
		
		//默认加载keyboardview
		mFaceData = FaceData.getInstance();
        initFacePagers();
        showFaceType();


	}
	
	/**
	 * Rejects the insert with a toast when the current text's bytes plus the code's bytes exceed
	 * maxByte; text about to be replaced by a selection still counts. With maxByte 20, 18 bytes
	 * present and a 4-byte code, 18 > 16, so nothing is inserted.
	 */
	protected void insertFaceIcon(final EditText edit,final String content, Bitmap bitmap,int maxByte) {
		if (TextUtils.isEmpty(content) || bitmap == null) {
			return;
		}
		
		Editable editable = edit.getText();

		int start = Selection.getSelectionStart(editable);
		int end = Selection.getSelectionEnd(editable);
		// With no cursor in the text, the code is appended at the end.
		if (start == -1 || end == -1) {
			start = editable.length();
			end = editable.length();
		}
		
		
        String str = editable.toString();
		boolean overStep = !TextUtils.isEmpty(str)&&str.length()>0;
		
		//判断输入的长度
		int allLen = 0;
		if (overStep) {
			int len = 0;
			
			char subChar = 0;
			for (int i = 0, textLen = str.length(); i < textLen; i++) {
				subChar = str.charAt(i);
				if (CharUtils.isDoubleByteChar(subChar)) {
					len += 2;
				} else {
					len++;
				}
			}
			allLen = len;
		}
		
		//按照字节判断输入的长度(含表情)
		int len = 0;
		
		char subChar = 0;
		for (int i = 0, textLen = content.length(); i < textLen; i++) {
			subChar = content.charAt(i);
			if (CharUtils.isDoubleByteChar(subChar)) {
				len += 2;
			} else {
				len++;
			}
		}

		if(allLen>maxByte-len){
			ToastUtils.showToast(getContext(), StringUtils.getStringRes(R.string.app_str1119));
		}else{
			// The code text itself is inserted and then covered by an image span, so the stored
			// text still holds the code.
			editable.replace(start, end, content.subSequence(0, content.length()));
			
			//显示表情图片
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float edit_text_size =edit.getTextSize();
			Matrix matrix = new Matrix();
			// Scales both axes by the same factor so the image width equals the text size: a 64 px
			// wide icon in 32 px text is drawn at half size.
			float fsScale = edit_text_size / width;
			matrix.postScale(fsScale, fsScale);
			Bitmap faceImage = Bitmap.createBitmap(bitmap, 0, 0, width, height,
					matrix, true);
			ImageProxy.addCache(faceImage);
			final ImageSpan span = new ImageSpan(BraneliaApp.getInstance(), faceImage);
			editable.setSpan(span, start, content.length() + start,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Forces an exact height of four rows whose cell size matches FacePagerAdapter: density 2
		// gives (int)(640 / 6) = 106, times 4 = 424 px. The width is left to the parent.
		final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int height = (int)(dm.density *320 / LINE_FACE_NUM) * LINE_NUM;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onPageScrollStateChanged(int position) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		ViewPager view = mFaceViewPager;
		int itemNum = view.getAdapter().getCount();
		// Updates the indicator with the page count and the newly selected page.
		mIndexIndicateView.updateState(itemNum,position,getWidth());
	}
	
	public void setOnFaceSelectedListener(OnFaceSelectedListener listener) {
		mOnFaceSelectedListener = listener;
	}

	/**
	 * index is a global face index, FACE_DELETE or FACE_NONE; for the last two, faceCode and
	 * bitmap are null.
	 */
	public interface OnFaceSelectedListener {
		public void FaceSelected(int index,String faceCode,Bitmap bitmap);
	}
}
