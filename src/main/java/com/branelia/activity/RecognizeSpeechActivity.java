/*
 * An abstract activity base that drives an offline speech recognizer held by the Application
 * object and turns its results into a map for subclasses. onCreate runs initRecognizerEngine,
 * which registers this activity as the engine listener and copies engine resources if the engine
 * is not yet initialized. setGrammars then copies the grammar files into app storage and either
 * initializes the engine or goes on to engineInitialized. buildRecognizeBundle prepares the launch
 * extras, and results come back through onActivityResult under request code 10003. The paths and
 * lastActivityName are static, so they are shared by every subclass instance, and onResume uses
 * lastActivityName to take the listener back.
 */
package com.branelia.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;

import com.peldato.standalone.mobiletoolkit.AmiRecognizerEngine;
import com.peldato.standalone.mobiletoolkit.AmiRecognizerEngineListener;
import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.analytics.Analytics;
import com.branelia.util.SpeechScoreUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class RecognizeSpeechActivity extends TtsBaseActivity implements AmiRecognizerEngineListener{
    /**
     * initRecognizerEngine overwrites this and engineResourceDir with the 16k paths, so after
     * onCreate those are the values every engine call and bundle uses.
     */
    private static String recognizerXcPath = "AmiEnglishDesktop11k_GloryMob/recognizer.xc";
    private static String engineResourceDir = "AmiEnglishDesktop11k_GloryMob";
    private static String licenseFilePath = "";
	
    private static final String applicationName = AppEnvironment.packageName;
    private static final String applicationVersion = AppEnvironment.versionName;
	
	/**
	 * Class name of the last instance that ran initRecognizerEngine; onResume compares it with its
	 * own class to decide whether to re-register with the shared engine.
	 */
	private static String lastActivityName = null;
	/**
	 * This is the Application object itself, so all activities share one engine and one listener
	 * slot.
	 */
	private AmiRecognizerEngine recognizerEngine;
	
	/**
	 * Passed through unchanged as bundle_local_record_file; stays null until setLocalRecordFile is
	 * called.
	 */
	private String localRecordFile;
	/**
	 * File names, relative to the grams directory, that engineCopied copies into the files
	 * directory before engine initialization.
	 */
	private ArrayList<String> grammars = new ArrayList<String>();
	/**
	 * 复制文件
	 * @param srcFileName
	 * 		源文件路径
	 * @param dstFileName
	 * 		目标文件路径
	 */
	private void copyFile(String srcFileName, String dstFileName) {
		// Streams srcFileName to dstFileName in 4096-byte chunks, overwriting any existing target;
		// exceptions are only logged, so the caller gets no signal that the copy failed.
		FileOutputStream fos = null;
		InputStream in = null;
		try {
			File targetFile = new File(dstFileName);
			File folder = targetFile.getParentFile();
			// Creates missing parent directories so the FileOutputStream below can open a path
			// whose folder does not exist yet.
			folder.mkdirs();
			String fileName = dstFileName;
			fos = new FileOutputStream(fileName);

			in = new FileInputStream(new File(srcFileName));
			byte[] buffer = new byte[4096];
			int len = 0;
			// read returns -1 at end of stream, so the loop stops there.
			while ((len = in.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
		} catch (Exception e) {
			Log.e("RecognizeSpeechActivity", e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}

	}
	
	
	/*
	 * 从assets复制文件到指定路径
	 */
	private void copyAsset(String srcFile,String targetFile) { 
		// Same chunked copy as copyFile, but the source is opened from the APK assets; it rewrites
		// the target on every call, and buildRecognizeBundle calls it each time.
		FileOutputStream fos = null;
		InputStream in = null;
		try {
			File targetf = new File(targetFile);
			File folder = targetf.getParentFile();
			
			folder.mkdirs();
			String fileName = targetFile;
			fos = new FileOutputStream(fileName);

			AssetManager assets = this.getAssets();
			in = assets.open(srcFile);
			byte[] buffer = new byte[4096];
			int len = 0;
			while ((len = in.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}

	}
	
	
	/**
	 * Copies a grammar into the files directory only when it is missing, or when its size differs
	 * from the source; for example, a 2048-byte source and a 1024-byte copy cause a delete and
	 * recopy, while equal sizes keep the old copy.
	 */
	private void copyGrammarResource(String grammarResourceName){
        final String dstFilePath = getFilePath(grammarResourceName);
		File dstFile = new File(dstFilePath);
        // The name is appended to getGramsDir() with no separator, so that directory string must
        // already end with one.
        File srcFile = new File(AppEnvironment.getGramsDir() + grammarResourceName);
        if(AppConfig.debug) GyLog.d("-------------------grammarResourceCopy:" ,grammarResourceName ," dstFile:" ,dstFilePath ,
        		(srcFile.exists()?" "+srcFile.length():" null"),
        		(dstFile.exists()?" "+dstFile.length():" null"));
        
		// If the source is missing, an existing copy is left as is.
		if (dstFile.exists() && srcFile.exists()){
			if(dstFile.length()!=srcFile.length()){
				dstFile.delete();
			}
		}
		if(!dstFile.exists()){
			copyFile(AppEnvironment.getGramsDir() + grammarResourceName,dstFilePath);
		}
	}
	
	public Bundle getRecognizeSpeechPageIntent(String[] grammarId){
		GyLog.d("getRecognizeSpeechPageIntent grammarId:"+Arrays.toString(grammarId));

		return buildRecognizeBundle(grammarId);
	}
	
	/**
	 * Must run before any other engine call, because it sets the engine field and the paths they
	 * use. The cast makes the app's Application class a required engine implementation. The
	 * license file name is the package name plus ".lic".
	 */
	public void initRecognizerEngine(){
		lastActivityName = getClass().getName();
		
		licenseFilePath = AppEnvironment.packageName+".lic";
		GyLog.e(RecognizeSpeechActivity.class.getSimpleName(), "--------------------------LICENSE_FILE =" ,licenseFilePath);
		
		recognizerXcPath = "AmiJEnglishDesktop16k_GloryMob/recognizer.xc";
    	engineResourceDir = "AmiJEnglishDesktop16k_GloryMob";
		
		recognizerEngine = (AmiRecognizerEngine) getApplication();
		recognizerEngine.setListener(this);
		recognizerEngine.setLicenseFile(licenseFilePath);

		// Engine resources are copied only while the engine reports itself uninitialized for this
		// path.
		if(!recognizerEngine.IsEngineInitialized(recognizerXcPath)) {
			recognizerEngine.copyEngine(engineResourceDir);
		}
	}
	
	
	/**
	 * Sends a result that arrived outside startActivityForResult through the same handler, using
	 * the 10003 request code that onActivityResult treats as recognition.
	 */
	public void onRecognizeActivityResult(int resultCode,Intent data){
		GyLog.d("onRecognizeActivityResult:"+resultCode);
		onActivityResult(10003, resultCode, data);
	}

	public void setLocalRecordFile(String recordFile){
		this.localRecordFile = recordFile;
	}
	
	/**
	 * Replaces the grammar list, where null just clears it. It then calls engineCopied at once, so
	 * each call copies the files and starts or confirms engine initialization.
	 */
	public void setGrammars(ArrayList<String> list){
		GyLog.d("---------------------------------------------setGrammars:"+list);
		
		grammars.clear();
		if(list!=null){
			grammars.addAll(list);
		}
		
		engineCopied();
	}
	
	
	/**
	 * Receives a map with "items", the top recognized text, and "tag", the first result tag or an
	 * empty string.
	 */
	protected abstract void onResultReceived(Map<String, String> results);

	public Bundle getRecognizeBundleForGrammar(String grammarStr){
		GyLog.d("getRecognizeSpeechPageIntent grammarId:" + grammarStr);
		return buildRecognizeBundle(new String[]{grammarStr});
	}

	/**
	 * Returns null when the engine is not initialized for recognizerXcPath, so callers must check
	 * before launching. Otherwise it copies the segmenter and model assets and fills in the
	 * recognizer options.
	 */
	public Bundle buildRecognizeBundle(String[] grammarId){
		Bundle extras = null;
		GyLog.d("getRecognizeSpeechPageIntent20 grammarId:" + Arrays.toString(grammarId));
		if(recognizerEngine.IsEngineInitialized(recognizerXcPath)){
			GyLog.d("showRecognizeSpeechPage mRecognizerEngine.IsEngineInitialized");
			
            extras = new Bundle();
            extras.putString("action","com.peldato.standalone.mobiletoolkit.RECOGNIZE_SPEECH");
            
            copyAsset("segmenter.json", getFilesDir().getAbsolutePath()+"/segmenter/segmenter.json");
            
			String targetFile = getFilesDir().getAbsolutePath()+"/gmm16k.bin"; 
			copyAsset("gmm16k.bin",targetFile);
			
			extras.putString("bundle_local_record_file", localRecordFile);
            
            // Keyed by sample rate, so 16000 maps to the copied gmm16k.bin path.
            HashMap<Integer, String> models = new HashMap<Integer, String>();
            models.put(16000, targetFile);
            extras.putSerializable("com.peldato.standalone.mobiletoolkit.extra.SEGMENTER_MODELS", models);
            
            
            extras.putString("android.speech.extra.LANGUAGE_MODEL", recognizerXcPath);
            extras.putString("com.peldato.standalone.mobiletoolkit.extra.STARTED_WITH", "com.peldato.standalone.mobiletoolkit.STARTED_WITH_BEEP");
            // getFilePath("") yields the files directory with a trailing slash, which is where
            // copyGrammarResource puts grammars.
            extras.putString("com.peldato.standalone.mobiletoolkit.extra.RESOURCE_PATH", getFilePath(""));
            extras.putFloat("com.peldato.standalone.mobiletoolkit.extra.CONFIDENCE_LEVEL", 0.5F);
            extras.putFloat("com.peldato.standalone.mobiletoolkit.extra.SPEED_VS_ACCURCY", 0.5F);
            extras.putBoolean("com.peldato.standalone.mobiletoolkit.extra.DETAIL_RESULT", true);
            // Only one result is requested, and onActivityResult reads only index 0.
            extras.putInt("android.speech.extra.MAX_RESULTS", 1);

            extras.putInt("com.peldato.standalone.mobiletoolkit.extra.MAX_WORD_CANDIDATE", 0);
            
            extras.putBoolean("com.peldato.standalone.mobiletoolkit.extra.DICTATION_ENABLED", false);
            extras.putString("com.peldato.standalone.mobiletoolkit.extra.APPLICATION_NAME", applicationName);
            extras.putString("com.peldato.standalone.mobiletoolkit.extra.APPLICATION_VERSION", applicationVersion);

            extras.putString( "com.peldato.standalone.mobiletoolkit.extra.SERVICEID", "YOUR_SERVICE_ID" );
            extras.putString( "com.peldato.standalone.mobiletoolkit.extra.SERVICEPASSWORD", "YOUR_SERVICE_PASSWORD" );
            
            extras.putStringArray("com.peldato.standalone.mobiletoolkit.extra.GRAMMARS", grammarId);
		}else{
			
			GyLog.d("showRecognizeSpeechPage mRecognizerEngine not IsEngineInitialized");
		}
		return extras;
	}

	
	/**
	 * Joins the files directory and the name with "/", so "a.grm" becomes "<filesDir>/a.grm".
	 */
	public String getFilePath(String filebname){
		return getFilesDir().getAbsolutePath()+"/"+filebname;
	}
	
    public void engineCopied() {
    	GyLog.d("---------------------------------------------engineCopied:");
    	// finish() does not stop this method, so the engine check below still runs after a failed
    	// copy.
    	try{
    	  for(String p:grammars)copyGrammarResource(p);
    	}catch(Exception e){
    		finish();
    	}

        // An already initialized engine goes straight to engineInitialized; otherwise
        // initialization is requested with the same path later checked by buildRecognizeBundle.
        if(recognizerEngine.IsEngineInitialized(recognizerXcPath)) {
            engineInitialized();
        } else {
            recognizerEngine.initializeEngine(0, recognizerXcPath);
        }
    }
    
    public void engineInitialized() {
        // The returned value is not kept.
        recognizerEngine.getXcwrapper(recognizerXcPath);
    }
    
    
    /**
     * These failure and load hooks do nothing here, so errors are ignored unless a subclass
     * overrides them.
     */
    public void engineCopyFailed(final Exception e) {
    }

    public void engineInitializeFailed(final Exception e) {
    }

    public void grammarLoadFailed(final Exception e) {
    }

    public void grammarLoaded(){
    }

    
    protected void onActivityResult(
            final int requestCode, 
            final int resultCode, 
            final Intent data
    ) {
    	// Debug builds log every extra in the returned Intent.
    	if(AppConfig.debug){
    		if(data!=null && data.getExtras()!=null){
    			Bundle extras = data.getExtras();
    	         Iterator<String> it = extras.keySet().iterator();
    	         GyLog.d("---------------------------------------------onActivityResult  requestCode:"+requestCode+", resultCode："+resultCode);
    	         while(it.hasNext()){
    	        	 String key = it.next();
    	        	 GyLog.d("---------------------------------------------",key+"="+extras.get(key));
    	         }
    	         GyLog.d("---------------------------------------------onActivityResult end!");
    		}
    	}
    	
    	
        // Only request code 10003 is handled here, and super always runs afterwards for any other
        // codes.
        if(resultCode == Activity.RESULT_OK){
            if (requestCode == 10003) {
                final ArrayList<String> extra = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if(AppConfig.debug){
	                GyLog.d("---------------------------------------------RecognizeBaseFragment.EXTRA_RESULTS START..."+extra);
	                if (extra != null){
	                	for(String str:extra)GyLog.d(str);
	                }
	                GyLog.d("---------------------------------------------RecognizeBaseFragment.EXTRA_RESULTS END!");
                }
                // Uses the first result, which assumes the list is present and non-empty on
                // RESULT_OK.
                String items = extra.get(0);

                Map<String, String> result = new HashMap<String, String>();
                result.put("items", items);
				ArrayList<String> tagList = data.getStringArrayListExtra("com.peldato.standalone.mobiletoolkit.extra.RESULT_TAG");
                // An empty tag is stored when none is returned, so subclasses always find the
                // "tag" key.
                if ( tagList != null )
                    result.put("tag", tagList.get(0));
                else
                    result.put("tag", "");

                onResultReceived(result);
                
                // The score dialog is only for debugging: level 1 and 2 get their own labels, and
                // any other value gets the third. Each word is prefixed with the score at the same
                // index when one exists, so "hello world" with scores 80 and 60 shows "80|hello"
                // and "60|world".
                if(! TextUtils.isEmpty(items) && AppConfig.showRecognizeScore){
                	StringBuilder sbBuilder = new StringBuilder();
                	int level = SpeechScoreUtils.getRecognizeLevel();
                	sbBuilder.append("识别等级：" + (level == 1 ?"较低识别难度":level==2?"中等识别难度":"精准识别难度") +"-"+level);
                	String[] wordList = items.split(" ");
                	if(wordList != null && wordList.length > 0){
                		for(int i=0;i<wordList.length;i++){
                			String word = wordList[i];
                			// The builder already holds the level line, so this is true for every
                			// word and each word starts a new line.
                			if(sbBuilder.length() > 0)
                				sbBuilder.append("\r\n");
                			if(SpeechScoreUtils.wordScores != null && SpeechScoreUtils.wordScores.size() > i){
                				sbBuilder.append(SpeechScoreUtils.wordScores.get(i).score).append("|");
                			}
                			sbBuilder.append(word);
                		}
                		
                	}
                	// Appends the overall average score and star level from the last scored
                	// result.
                	if(SpeechScoreUtils.lastResult != null){
                		sbBuilder.append("\r\n");
                		sbBuilder.append("score=").append(SpeechScoreUtils.lastResult.averageScore).
                		append(" star=").append(SpeechScoreUtils.lastResult.level);
                	}
                	String msg = sbBuilder.toString(); 
                	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    				dialog.setMessage(msg);
    				dialog.setPositiveButton("确定", null);
                	dialog.create().show();
                }
            }
        }else{
            // A cancelled or failed recognition shows a toast and logs an analytics event.
            if (requestCode == 10003) {
            	showToast(R.string.notify_recognize_failed);
            	Analytics.getInstance().onEvent("hb_ac7");
            }
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecognizerEngine();
	    
	   
	}
    
    @Override
    protected void onDestroy() {
        // Detaches from the application-lived engine so it stops calling back into this destroyed
        // activity.
        if (recognizerEngine != null) {
            recognizerEngine.setListener(null);
        }
        
        super.onDestroy();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// If activity A initializes and then opens B, which also initializes, returning to A finds
		// B's name here; A then re-runs initialization and takes the listener back.
		if(!TextUtils.isEmpty(lastActivityName) && !lastActivityName.equals(getClass().getName())){
			initRecognizerEngine();
		}
	}

	
}
