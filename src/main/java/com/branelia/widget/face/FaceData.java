/*
 * Parses the face_book.xml asset into lookup tables of face codes and bitmaps, and hands them out
 * through a lazily created singleton. The constructor takes the application context and calls
 * init. init reads the first state element and passes it to initFaces, which decodes each face's
 * drawable, resizes it with ImageUtils to the px_64 dimension, and fills two parallel lists and
 * two maps keyed by code. The keyboard classes read these tables by position, while
 * processTextForFace turns matching bracketed tokens in text into image spans. clear empties the
 * tables and drops the singleton, so the next getInstance parses the asset again.
 */
package com.branelia.widget.face;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FaceData {
	
	private static final String FACE_DESCRIPTION_FILE = "face_book.xml";
	private static final String TAG = "FaceData";
	private static final String XML_FACECODE_ELE = "face";
	private static final String XML_STATEFACE_ELE = "state";
	
	private static FaceData instance = null;
	
	//判断就静态数据是否加载完毕的变量
	private boolean mInitialized = false;
	
	private HashMap<String, Bitmap> mStateMap = new HashMap<String, Bitmap>();	//表情代码和表情显示图片的对应表--mStateMap
    private ArrayList<String> mStateStrings = new ArrayList<String>();	//表情代码项
    private HashMap<String, String> mStateResMap = new HashMap<String, String>();	//表情代码和图片名称的对应表--mStateResMap
   
    /**
     * Same order as mStateStrings: the icon at index i belongs to the code at index i, which is
     * what the keyboard's position-based lookups rely on.
     */
    private ArrayList<Bitmap> mStateFaceIcons = new ArrayList<Bitmap>();
    
    /**
     * Built on the first call to getAllFaceInfo and kept until clear resets it to null.
     */
    private HashMap<String,Bitmap> mAllFaceInfoMap = null;
	
	/**
	 * Throws when the application context is null, so getInstance fails instead of returning an
	 * empty instance.
	 */
	private FaceData(){
		Context context = BraneliaApp.getInstance().getApplicationContext();
		if(context==null){
			throw new RuntimeException("context is null, we can't init this model with null context");
		}
		init(context);
	}
	
	public synchronized static  FaceData getInstance(){
		if(instance == null){
			GyLog.d(" new intance ");
			instance = new FaceData();
		}
		return instance;
	}
	
	private synchronized void init(final Context context){
		if(!mInitialized) {
			//1, 获取基本资源信息
			AssetManager assetMgr = context.getAssets();
			
			try {
				//创建XML解析对象
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document xmlDoc = builder.parse(assetMgr.open(FACE_DESCRIPTION_FILE));
				Element root = xmlDoc.getDocumentElement();
								
				NodeList stateNodeList = root.getElementsByTagName(XML_STATEFACE_ELE);
				// Only the first state element is read; face elements outside it are ignored.
				initFaces((Element)stateNodeList.item(0), context.getResources());
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set even when parsing threw, so a failed load leaves the tables empty or filled up
			// to the failing face, and it is not retried until clear.
			mInitialized = true;
		}
	}
	
	/**
	 * Empties all four tables, then for each face element uses the code attribute as the key and
	 * the text of its first child as a drawable name.
	 */
	private void initFaces(Element element, Resources res) {
		HashMap<String, Bitmap> stateMap = mStateMap;
		ArrayList<String> stateStrings = mStateStrings;
		ArrayList<Bitmap> stateIcons = mStateFaceIcons;
		HashMap<String, String> stateResMap = mStateResMap;
		stateMap.clear();
		stateStrings.clear();
		stateIcons.clear();
		stateResMap.clear();
		
		NodeList fList = element.getElementsByTagName(XML_FACECODE_ELE);
		final int num = fList.getLength();
		for (int i=0; i<num; i++) {
			Element face = (Element) fList.item(i);
			String faceCode = face.getAttribute("code");
			Node textNode = face.getFirstChild();
			String faceImg = textNode.getNodeValue();
			GyLog.d("parse face: " + faceCode + "           <---> "+ faceImg);
			
			// The drawable is looked up by name in the package given by
			// AppEnvironment.packageName.
			int resId = res.getIdentifier(faceImg, "drawable",AppEnvironment.packageName);
			Bitmap faceIcon = BitmapFactory.decodeResource(res, resId);
			int dim = (int)res.getDimension(R.dimen.px_64);
			Bitmap scaledBitmap = ImageUtils.resizeBitmap(faceIcon, dim, dim);
			// When resizing produced a new bitmap, the unscaled original is recycled and only the
			// resized one is stored.
			if(faceIcon!=scaledBitmap){
				faceIcon.recycle();
				faceIcon = scaledBitmap;
			}
			stateStrings.add(faceCode);
			stateMap.put(faceCode, faceIcon);
			stateIcons.add(faceIcon);
			stateResMap.put(faceCode, faceImg);
		}		
	}
	
	/**
	 * The singleton is unset only while it is still this instance.
	 */
	public void clear() {
		mInitialized = false;
		
		mStateMap.clear();
		mStateResMap.clear();
		mStateStrings.clear();
		mStateFaceIcons.clear();
		mAllFaceInfoMap = null;
		synchronized (FaceData.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
	
	/**
	 * Pairs codes and icons by index; if the XML repeats a code, the later icon wins, as it does
	 * in mStateMap.
	 */
	public HashMap<String,Bitmap> getAllFaceInfo(){
		if(mAllFaceInfoMap==null){
			mAllFaceInfoMap = new HashMap<String, Bitmap>();	
			int size = mStateFaceIcons.size();
			for(int i=0; i<size; i++){
				mAllFaceInfoMap.put(mStateStrings.get(i), mStateFaceIcons.get(i));
			}
		}
		return mAllFaceInfoMap;
	}
	
	/**
	 * Returns the live list, not a copy; the keyboard's delete handling scans it in this order.
	 */
	public ArrayList<String> getFaceCodes(){
		return this.mStateStrings;
	}
	
	public Bitmap getFaceIcon(String code){
		return this.mStateMap.get(code);
	}
	
    public ArrayList<Bitmap> getFaceIcons() {
        return mStateFaceIcons;
    }

	public ArrayList<Bitmap> getStateFaceIcons() {
		return mStateFaceIcons;
	}
    
	public ArrayList<String> getStateFaceStrings() {
		return mStateStrings;
	}
	
	/**
	 * Returns null for null or empty text. Each match is looked up whole, brackets included, so
	 * only codes stored with their brackets get an image: for "hi [ab]" the lookup key is "[ab]".
	 */
	public SpannableString processTextForFace(TextView textView, String text) {
		if (TextUtils.isEmpty(text)) return null;

		SpannableString spannableString = null;

		int textSize = (int) textView.getTextSize();
		Bitmap faceImage;
		spannableString = new SpannableString(text);
		// Matches one to three word characters in square brackets: "[ab]" matches, "[abcd]" and
		// "[]" do not.
		Pattern p = Pattern.compile("\\[\\w{1,3}\\]");
		Matcher matchers = p.matcher(text);
		int start;
		int end;
		while (matchers.find()) {
			start = matchers.start();
			end = matchers.end();
			faceImage = getFaceIcon(matchers.group());
			//更改文字表情的图片大小
			faceImage = ImageUtils.resizeBitmap(faceImage, textSize, textSize);
			ImageProxy.addCache(faceImage);
			// Tokens with no known code stay plain text.
			if (faceImage == null) {
				continue;
			}
			spannableString.setSpan(new ImageSpan(BraneliaApp.getInstance(), faceImage), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		return spannableString;
	}
}
