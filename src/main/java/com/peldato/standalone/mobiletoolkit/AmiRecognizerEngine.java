package com.peldato.standalone.mobiletoolkit;

import android.app.Application;

import com.peldato.xcwrapper_android_license.XCWrapper;

/**
 * PeldaTo MobileToolKit の音声認識エンジンを操作するためのクラスです。<br>
 * このクラスは、Applicationです。<br>
 * <br>
 * AmiRecognizerEngineの取得は、以下のようにして取得します。<br>
 * AmiRecognizerEngine appContext = (AmiRecognizerEngine)MainActivity.
 * this.getApplicationContext();<br>
 * <br>
 *
 */

public class AmiRecognizerEngine extends Application {

	/**
	 * 初期化種別（音声認識エンジンの初期化）
	 */
	public static final int INIT_RECGONITION = 0;

	/**
	 * 初期化種別（スピーカーエンジンの初期化）
	 */
	public static final int INIT_SPEAKER = 1;

	/**
	 * Created in onCreate; every method except onTerminate assumes it is non-null.
	 */
	private AmiRecognizerEngineCore mAmiRecognizerEngineCore;

	/*
	 * (非 Javadoc)
	 *
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		mAmiRecognizerEngineCore = new AmiRecognizerEngineCore(this);
	}

	/*
	 * アプリケーション終了時の処理 (非 Javadoc)
	 *
	 * @see android.app.Application#onTerminate()
	 */
	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated process environments, so this release is not
		// reached on real devices. Release is skipped if the core was never created.
		if(mAmiRecognizerEngineCore != null)
			mAmiRecognizerEngineCore.release();
		// The core is released before the superclass teardown.
		super.onTerminate();
	}

	/**
	 * 指定の言語で認識エンジンを初期化します。<br>
	 *
	 * @param type
	 *            初期化種別 （INIT_RECGONITION：音声認識エンジンの初期化）
	 *            （INIT_SPEAKER：スピーカーエンジンの初期化）
	 * @param openLanguage
	 *            言語コード
	 */
	public void initializeEngine(int type, String openLanguage) {
		// type is INIT_RECGONITION or INIT_SPEAKER; all engine state lives in the core, and this
		// class only delegates.
		mAmiRecognizerEngineCore.initializeEngine(type, openLanguage);//認識エンジンの初期化処理を呼び出す
	}

	/**
	 * エンジンの初期化が完了しているかを調べます。<br>
	 *
	 * @param openLanguage
	 *            初期化言語名
	 * @return boolean 初期化完了時はtrue,初期化が完了していない場合はfalse
	 */
	public boolean IsEngineInitialized(String openLanguage) {
		return mAmiRecognizerEngineCore.IsEngineInitialized(openLanguage);
	}

	/**
	 * AmiRecognizerEngineListener を登録します。<br>
	 * <br>
	 *
	 * @param listener
	 *            AmiRecognizerEngineListener リスナーオブジェクト
	 */
	public void setListener(AmiRecognizerEngineListener listener) {
		mAmiRecognizerEngineCore.setListener(listener);
	}

	/**
	 * ライセンス認証を行うライセンスファイル(ACPsファイル)を設定します。<br>
	 * <br>
	 *
	 * @param licenseFile
	 *            ライセンスファイル名(ACPsファイル)
	 */
	public void setLicenseFile(String licenseFile) {
		mAmiRecognizerEngineCore.setLicenseFile(licenseFile);
	}

	/**
	 * 現在設定されているライセンスファイルを取得します。<br>
	 * <br>
	 *
	 * @return String out ライセンスファイル(ACPs)ファイル名
	 */
	public String getLicenseFile() {
		String out = null;
		out = mAmiRecognizerEngineCore.getLicenseFile();
		return out;
	}

	/**
	 * エンジンの初期化状態を設定します。 <br>
	 */
	void setEngineInitialized(String openLanguage, boolean initialized) {
		// Package-private, so only this package can mark a language as initialized.
		mAmiRecognizerEngineCore.setEngineInitialized(openLanguage, initialized);
	}

	/**
	 * 認識に利用する文法のファイルを指定します。<br>
	 * <br>
	 *
	 * @param openLanguage
	 *            文法が対象とする言語コード
	 * @param objectGrammars
	 *            grammarファイル("*.grxml"のリスト)
	 */
	public void setGrammars(String openLanguage,
			String[] objectGrammars) {
		mAmiRecognizerEngineCore.setGrammars(openLanguage, objectGrammars);
	}

	/**
	 * 設定された文法を解除します。<br>
	 */
	public void unloadGrammars(String openLanguage) {
		mAmiRecognizerEngineCore.unloadGrammars(openLanguage);
	}

	/**
	 * 引数で渡されたopenLanguageに対するXCWrapper(AmiVoiceエンジン)のオブジェクトを返却する<br>
	 * <br>
	 *
	 * @param openLanguage
	 *            言語種別
	 * @return XCWrapper
	 */
	public XCWrapper getXcwrapper(String openLanguage) {
		return mAmiRecognizerEngineCore.getXcwrapper(openLanguage);
	}

	/**
	 * エンジンをコピーする
	 */
	public void copyEngine(String engineName) {
		CXLog.d("AmiRecognizerEngineCore", "--------XXEngine copyEngine("+engineName+")------------");
		mAmiRecognizerEngineCore.copyEngine(engineName);
	}

	/**
	 * AmiRecognizerEngineCore のインスタンスを返却する<br>
	 * <br>
	 *
	 * @return AmiRecognizerEngineCore
	 */
	public AmiRecognizerEngineCore getAmiRecognizerEngineCore() {
		return mAmiRecognizerEngineCore;
	}

}
