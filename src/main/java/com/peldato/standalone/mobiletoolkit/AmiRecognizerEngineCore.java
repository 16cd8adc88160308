/*
 * Unpacks zipped speech engine packages from the app's assets into its files directory, creates
 * one XCWrapper per engine label, initializes it with the license text, and loads or unloads its
 * grammars. Unpacking, initialization and grammar loading each run on their own new thread and
 * report through the registered listener, while unloadGrammars and release run on the caller's
 * thread. The wrapper map and the initialized-state map are shared between the caller and these
 * threads without locking. Initialization reads from the directory unpacking wrote under the same
 * label, and nothing here waits for the copy thread to finish first.
 */
package com.peldato.standalone.mobiletoolkit;

import android.content.Context;
import android.content.res.AssetManager;

import com.peldato.xcwrapper_android_license.XCWrapper;
import com.peldato.xcwrapper_android_license.XCWrapperListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// 音声認識エンジンの制御クラス
// エンジンの展開、初期化、文法のロード・アンロード、ライセンスファイルの設定を行う
// 複数のエンジンを制御し文法を同時に扱うことも可能
public class AmiRecognizerEngineCore implements XCWrapperListener
{
    public static final String DEBUG_LABEL = "AmiRecognizerEngineCore";

    // 初期化メソッドで使うモード定義
    // initializeEngineの initMode 引数で使用
    public static final int INIT_RECGONITION = 0;  //認識初期化
    /**
     * doRun only tests for INIT_RECGONITION, so any other initMode value takes the speaker path.
     */
    public static final int INIT_SPEAKER = 1;      //話者識別初期化

    // エンジン，文法のロード処理のコールバック
    AmiRecognizerEngineListener mListener;

    // エンジン制御を利用するアプリケーションのContext
    Context mContext;

    // エンジンの識別ラベルをキーにした，音声認識コアライブラリXCWrapperの管理マップ
    Map<String, XCWrapper> mXcWrappers;

    // ライセンスファイルのパス
    String mLicenseFile;

    // エンジンの識別ラベルをキーにした，エンジン初期化状態の管理マップ
    private Map<String, Boolean> mEngineInitalized;

    // コンストラクタ
    public AmiRecognizerEngineCore (Context context)
    {
        mContext = context;
        mXcWrappers = new HashMap<String, XCWrapper>();
        // Both maps start empty, and mLicenseFile stays null until setLicenseFile is called.
        mEngineInitalized = new HashMap<String, Boolean>();
    }

    // エンジンの識別ラベルをキーにした，エンジンの初期化状態を管理マップを設定するメソッド
    // 初期化成功時にtrueで，初期化失敗時にfalseでこのメソッドが呼び出される
    void setEngineInitialized (String engineMode, boolean isInitialized)
    {
        // The key is the whole engineMode string, so a speaker-mode label such as "spk|rec" is
        // stored as one key. A later call overwrites the earlier state.
        mEngineInitalized.put (engineMode, isInitialized);
    }

    // 指定した識別ラベルに該当する音声認識エンジンが，認識可能な状態にあるかを返すメソッド
    public boolean IsEngineInitialized (String engineMode)
    {
        Boolean b = mEngineInitalized.get (engineMode);
        CXLog.d(DEBUG_LABEL, "IsEngineInitialized engineMode:" + engineMode + ", b:" + b);
        // A label that was never initialized, or is unknown, has no entry and reports false.
        return b == null ? false : b;
    }

    // ライセンスファイルのパスを取得するメソッド
    public String getLicenseFile ()
    {
        return mLicenseFile;
    }

    // ライセンスファイルのパスを設定するメソッド
    public void setLicenseFile(String licenseFile)
    {
        mLicenseFile = licenseFile;
    }

    // 引数で渡された zipファイルを展開し，音声認識エンジンを呼び出し準備するメソッド．
    public void copyEngine(String zippedFilename)
    {
        CXLog.d(DEBUG_LABEL, "--------EngineCore copyEngine("+zippedFilename+")------------");
        // Returns at once; a failure surfaces only through engineCopyFailed, called on the copy
        // thread.
        EngineCopy cc = new EngineCopy();
        cc.mZippedFilename = zippedFilename;
        cc.start();
    }

    // エンジンの展開を行うクラス
    class EngineCopy extends Thread
    {
        public String mZippedFilename;

        static final int DEFAULT_BUFFER_SIZE_ = 4096;

        @Override
        public void run ()
        {
            CXLog.d(DEBUG_LABEL, "--------EngineCopy run() start-------------");
            try {
                // Any exception is caught, including a NullPointerException when mZippedFilename
                // is null. The listener gets the exception, and later packages are not attempted.
                enginResourceCopy(mZippedFilename);
            } catch (Exception e) { //for IOException and NullPointerException
                e.printStackTrace();
                if (null != mListener) {
                    mListener.engineCopyFailed(e);
                }
                return;
            }
        }

        // ビルド時にまとめられたzip形式のエンジンパッケージを
        // assetsフォルダから取り出し展開する
        // 展開後のファイルは，アプリケーションのパッケージフォルダ
        // (context.getFilesDir().getAbsolutePath())以下に作られる
        private final void enginResourceCopy (String zippedFilename)
            throws IOException
        {
            // 展開するパッケージは "|"区切りで連結して渡される
            String[] packageList = zippedFilename.split("\\|");
            // For "rec|spk", assets rec/rec.zip go to files/rec/ and spk/spk.zip to files/spk/, in
            // that order. If the second fails, the first stays unpacked.
            for (String path : packageList) {
                resourceCopy(path);
            }
        }

        // 個々のエンジンパッケージ展開する
        private final void resourceCopy (String path)
            throws IOException
        {
            CXLog.e(DEBUG_LABEL, "-------------------------resourceCopy() path:" + path);
            AssetManager asset = mContext.getAssets();
            // The listing is used only for the logged count.
            String[] list = asset.list(path);
            CXLog.i(DEBUG_LABEL, "list["+list.length+"]");
            // The trailing "/" lets zip entry names be appended directly to this prefix.
            String dstFile = mContext.getFilesDir().getAbsolutePath() + "/"+path+"/";
            CXLog.i(DEBUG_LABEL, "dstFile:" + dstFile);

            File dir = new File(dstFile);
            CXLog.i(DEBUG_LABEL, "dir.exists():" + dir.exists());
            // mkdirs returns false when the directory already exists; the result is only logged,
            // so an existing directory is reused and its files are overwritten.
            boolean mkret = dir.mkdirs();
            CXLog.i(DEBUG_LABEL, "dir.mkdirs():" + mkret);

            InputStream is = null;
            is = asset.open(path+"/"+ path+".zip");
            extractZipFiles(dstFile, is);
            is.close();
        }

        public void extractZipFiles (String dstFile, InputStream is)
                throws IOException
        {
            long st = System.currentTimeMillis();
            CXLog.e(DEBUG_LABEL, "-------------------------extractZipFiles() dest:" + dstFile);
            try
            {
                ZipInputStream zis = new ZipInputStream(is);
                ZipEntry ent = zis.getNextEntry();
                // Entries are read in archive order; each name is resolved under dstFile, keeping
                // its relative path.
                while (null != ent) {
                    if (ent.isDirectory()) {
                        boolean rc = new File(dstFile + ent.getName()).mkdirs();
                        CXLog.i(DEBUG_LABEL, "create dir: " + ent.getName() + " : " + rc);
                    } else {
                        CXLog.i(DEBUG_LABEL, "create file: " + ent.getName() + " start ..." + zis.available());
                        File dirFile = new File(dstFile + ent.getName());
                        // Creates the parent folders, because a file entry can appear before, or
                        // without, its directory entry.
                        dirFile.getParentFile().mkdirs();
                        if (dirFile.exists()) {
                            // An existing file is deleted so the entry replaces it.
                            dirFile.delete();
                        }
                        FileOutputStream fos = new FileOutputStream(dirFile);
                        byte[] buf = new byte[DEFAULT_BUFFER_SIZE_];
                        int length;
                        int writed = 0;
                        // read returns -1 at the end of the current entry, not the whole archive;
                        // writed only feeds the log line.
                        while (-1 != (length = zis.read(buf))) {
                            fos.write(buf, 0, length);
                            writed += length;
                        }
                        // Measured from the start of the whole extraction, so the logged time is
                        // cumulative across files.
                        long tt = System.currentTimeMillis() - st;
                        CXLog.i(DEBUG_LABEL, "create file: " + ent.getName() + " end! size:" + writed + ", use time:" + tt);
                        fos.close();
                    }
                    zis.closeEntry();
                    ent = zis.getNextEntry();
                }
                zis.close();
            } catch (IOException e) {
                // On failure only direct children of dstFile are deleted; File.delete leaves
                // non-empty subdirectories in place. The exception is rethrown so run reports
                // engineCopyFailed.
                CXLog.e(DEBUG_LABEL, "-------------------------extractZipFiles() error:" + e.getStackTrace().toString());
                File d = new File(dstFile);
                if (d.exists() && d.isDirectory()) {
                    File[] files = d.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            f.delete();
                        }
                    }
                }
                throw e;
            }
            finally {
                CXLog.e(DEBUG_LABEL, "-------------------------extractZipFiles() end!");
            }
        }
    }

    // エンジンの初期化処理を呼び出すメソット
    public void initializeEngine(int initMode, String engineMode)
    {
        CXLog.d(DEBUG_LABEL, "--------EngineCore initializeEngine("+initMode+", "+engineMode+")-------------");
        // The wrapper is created in the constructor on the caller's thread; only the loading work
        // runs on the new thread.
        new initializeThread(initMode, engineMode).start();
    }

    // エンジンの初期化処理を行うクラス
    // 直接呼び出さず，initializeEngineメソットを使う
    public class initializeThread extends Thread
    {
        private XCWrapper mXcWrapper;
        private int mInitMode;
        private String mEngineMode;

        /**
         * Reuses the wrapper already stored for this label, or creates one with up to 3 attempts.
         * After an UnsatisfiedLinkError it sleeps 100 ms before retrying, and after an
         * IllegalArgumentException it retries at once. A new wrapper is registered and stored only
         * if creation succeeded. If all attempts fail, mXcWrapper stays null and doRun reports
         * failure.
         */
        public initializeThread (int mode, String engineMode)
        {
            CXLog.d(DEBUG_LABEL, "initializeThread engineMode:" + engineMode+", value:"+mXcWrappers.get(engineMode));
            if (mXcWrappers.get(engineMode) == null) {
                boolean done = false;
                for (int i = 0; !done && i < 3; i++) {
                    try {
                        CXLog.d(DEBUG_LABEL, "initializeThread createXCWrapper");
                        mXcWrapper = XCWrapper.createXCWrapper(true, null, "/sdcard/xclog.txt", mContext);
                        done = true;
                    } catch (java.lang.UnsatisfiedLinkError e) {
                        try {
                           java.lang.Thread.sleep(100);    // 失敗時は少し待って再試行する
                        } catch (InterruptedException ee){} 
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                if (mXcWrapper != null) {
                    mXcWrapper.setListener(AmiRecognizerEngineCore.this);
                    mXcWrappers.put(engineMode, mXcWrapper);
                }
                CXLog.d(DEBUG_LABEL, "initializeThread mXcWrappers.put:" + engineMode+", value:"+mXcWrappers.get(engineMode));
                mInitMode = mode;
                mEngineMode = engineMode;
            } else if (mXcWrapper == null) {
                mXcWrapper = mXcWrappers.get(engineMode);
                mInitMode = mode;
                mEngineMode = engineMode;
            }
            CXLog.d(DEBUG_LABEL, "initializeThread: mXcWrapper is null?" + (mXcWrapper == null));
        }

        /**
         * Synchronized on this thread object. Every exception, including an interrupt during the 2
         * s wait, ends in the catch below. That catch stores false for the label and calls
         * engineInitializeFailed.
         */
        private synchronized void doRun()
        {
            try {
                // 初期化開始前に2秒待機する
                sleep(2000);

                // When no wrapper exists, initialization fails and engineInitializeFailed is
                // called.
                CXLog.d(DEBUG_LABEL, "--------initializeThread run() start()-------------------------------");
                if (mXcWrapper == null) {
                    throw new IllegalStateException("XCWrapper is not created");
                }
                // 音声認識エンジンの初期化を行う
                if (mXcWrapper != null) {
                    // ライセンスファイルをロードする
                    String licenseData = loadLicenseFile();
                    // The license text goes into one property as licenseData="…", with each line
                    // of the file followed by "\n".
                    String licenseText = "licenseData=\"" + licenseData + "\"";
                    mXcWrapper.setProperties(licenseText);

                    CXLog.d(DEBUG_LABEL, "--------initializeThread run: mInitMode:" + mInitMode);
                    CXLog.d(DEBUG_LABEL, "--------initializeThread run: mEngineMode:" + mEngineMode);
                    CXLog.d(DEBUG_LABEL, "--------initializeThread run: mXcWrapper:" + mXcWrapper);
                    // This check only logs whether the engine directory exists; it does not stop
                    // initialization.
                    File f = new File(mContext.getFilesDir().getAbsolutePath() + "/" + mEngineMode);
                    CXLog.d(DEBUG_LABEL, "--------initializeThread run: exist file:" + f.getAbsolutePath());
                    if (f.exists()) {
                        CXLog.d(DEBUG_LABEL, "--------initializeThread run: file exist length:" + f.length());
                    } else {
                        CXLog.d(DEBUG_LABEL, "--------initializeThread run: file not exist!");
                    }

                    // 音声認識エンジンの初期化を行う
                    boolean result = false;
                    // For example, INIT_RECGONITION with engineMode "rec" loads the recognizer
                    // from files/rec.
                    if (mInitMode == INIT_RECGONITION) {
                        // 音声認識初期化
                        // mEngineModeで認識エンジンの展開先のパッケージ名が渡ってくるので
                        // そのfilesフォルダを認識エンジンのリソースの絶対パスとして使う
                        String resrcPath = mContext.getFilesDir().getAbsolutePath() + "/" + mEngineMode;
                        CXLog.d(DEBUG_LABEL, "--------initializeThread run: loadRecognizer engineFilePath:"+resrcPath+", "+new File(resrcPath).exists());
                        result = mXcWrapper.loadRecognizer(mContext.getFilesDir().getAbsolutePath() + "/" + mEngineMode);
                        CXLog.d (DEBUG_LABEL, "--------initializeThread run: loadRecognizer result:" + result);
                    } else {
                        // 話者認識初期化
                        // getFilesDirの下に認識・話者識別の各エンジンが展開されているが
                        // その相対パスが"|"区切りで指定で渡される
                        String[] modePath = mEngineMode.split("\\|");
                        // For engineMode "spk|rec", the recognizer loads from files/rec and then
                        // the speaker recognizer from files/spk. result keeps only the speaker
                        // load's value. With no "|", only the speaker recognizer loads, from
                        // files/<engineMode>.
                        if (modePath.length > 1) {
                            // 認識エンジンの初期化
                            result = mXcWrapper.loadRecognizer(mContext.getFilesDir().getAbsolutePath() + "/" + modePath[1]);
                        }
                        // 話者識別エンジンの初期化
                        result = mXcWrapper.loadSpeakerRecognizer(mContext.getFilesDir().getAbsolutePath() + "/" + modePath[0]);
                        CXLog.d(DEBUG_LABEL, "--------initializeThread run: loadSpeakerRecognizer result:" + result);
                    }
                    if (result) { 
                        // エンジンの初期化処理に成功したら，文法が利用可能か判定する
                        mXcWrapper.hasActiveGrammars();
                        // Stored under the full engineMode string, which is the key
                        // IsEngineInitialized must be given.
                        setEngineInitialized(mEngineMode, true);
                        // エンジン初期化成功をコールバックで通知する
                        if (null != mListener) {
                            mListener.engineInitialized();
                        }
                        return;
                    }
                    // A false result is turned into an exception so the single catch below handles
                    // every failure.
                    throw new RuntimeException("loadSpeakerRecognizer is failed");
                }
            } catch (Exception e) {
                CXLog.d(DEBUG_LABEL, "--------initializeThread run: error:"+e.toString());
                e.printStackTrace();

                // エンジンの初期化処理に失敗
                setEngineInitialized(mEngineMode, false);
                // エンジン初期化失敗をコールバックで通知する
                if (null != mListener) {
                    mListener.engineInitializeFailed(e);
                }
            }
        }

        /**
         * Reads the asset named by mLicenseFile line by line. On an IOException it returns
         * whatever was read so far, possibly empty, and initialization goes on with that text.
         */
        private String loadLicenseFile() {
            InputStream is = null;
            BufferedReader br = null;
            CXLog.d(DEBUG_LABEL, "initializeThread: loadLicenseFile:"+mLicenseFile);
            StringBuilder sb = new StringBuilder();
            try {
                is = mContext.getAssets().open(mLicenseFile);
                br = new BufferedReader(new InputStreamReader(is));
                while (br.ready()) {
                    sb.append(br.readLine() + "\n");
                }
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                CXLog.d(DEBUG_LABEL, "initializeThread: loadLicenseFile: read length:" + sb.length());
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
            return sb.toString();
        }

        @Override
        public void run ()
        {
            doRun();
        }
    }

    // コンテントが書き込まれた文法を，音声認識エンジンにロードする
    // ロード処理の成功・失敗はコールバックで通知される
    // 非同期で処理される
    public void setGrammars (String engineMode, String[] grammarFiles)
    {
        (new grammarLoadThread(engineMode, grammarFiles)).start();
    }

    public class grammarLoadThread extends Thread{
        private XCWrapper mXcWrapper;
        private String[] mGrammarFiles;

        /**
         * The wrapper is looked up on the caller's thread. For a label with no wrapper it is null,
         * and run then fails with a NullPointerException that is reported through
         * grammarLoadFailed.
         */
        public grammarLoadThread (String engineMode, String[] grammarFiles)
        {
            mXcWrapper = mXcWrappers.get(engineMode);
            mGrammarFiles = grammarFiles;
        }

        @Override 
        public void run ()
        {
            try {
                // 複数の文法をロードする場合は各ファイルを|でつなげて渡す必要あるため
                // 以下の処理でそれを行う
                StringBuilder sb = new StringBuilder();
                // For {"a.gram","b.gram"} this builds "a.gram|b.gram|", and the trailing "|" is
                // removed below.
                for (String file : mGrammarFiles) {
                    sb.append(file + "|");
                }
                // An empty array (length 0) or a single empty name (just "|") skips setGrammars,
                // but grammarLoaded is still called.
                if (1 < sb.length()) {
                    // 最後の "|"は削除する
                    sb = sb.deleteCharAt(sb.length() - 1);
                    // The boolean is only logged; grammarLoaded follows whether it is true or
                    // false.
                    boolean result = mXcWrapper.setGrammars(sb.toString());
                    CXLog.d(DEBUG_LABEL, "loadGrammar[" + sb.toString() + "][" +result+"]");
                }
                mXcWrapper.hasActiveGrammars();

                // 文法のロード完了後，コールバックで通知する
                if (null != mListener) {
                    mListener.grammarLoaded();
                }
            } catch (Exception e) {
                e.printStackTrace();

                // 文法のロード失敗をコールバックで通知する
                if (null != mListener) {
                    mListener.grammarLoadFailed(e);
                }
            }
        }
    }

    // 音声認識エンジンにロードされた文法をアンロードする
    public void unloadGrammars (String engineMode)
    {
        // Runs synchronously. It asks the wrapper for its "|"-separated grammar list and unloads
        // each name; an unknown label does nothing.
        XCWrapper mXcWrapper = mXcWrappers.get(engineMode);
        if (null != mXcWrapper) {
            String info = mXcWrapper.listGrammars();
            String[] files = info.split("\\|");
            for (String file : files) {
                mXcWrapper.unloadGrammar(file);
            }
        }
    }

    public XCWrapper getXcwrapper (String engineMode)
    {
        // Null for an unknown label, or when wrapper creation failed.
        return mXcWrappers.get(engineMode);
    }

    // コールバックのリスナーを登録する
    public void setListener (AmiRecognizerEngineListener listener)
    {
        // The worker threads read this field only when they report, so the listener in place at
        // that moment is the one called.
        mListener = listener;
    }

    // エンジンの利用を終了する
    public void release()
    {
        // Releases every stored wrapper and then drops the map. A second call is a no-op because
        // of the null check.
        if (null != mXcWrappers) {
            for (String engineMode : mXcWrappers.keySet()) {
                XCWrapper xc = mXcWrappers.get(engineMode);
                if (xc != null) {
                    xc.release();
                }
            }
            mXcWrappers = null;
        }
    }

    // 以下，使用しないコールバック
    @Override
    public void eventNotified(int arg0, String arg1) { }

    @Override
    public void paused() { }

    @Override
    public void resultAccepted(String arg0) { }

    @Override
    public void resultCreated() { }

    @Override
    public void resultRejected(String arg0) { }

    @Override
    public void resultUpdated(String arg0) { }

    @Override
    public void resumed() { }

    @Override
    public void utteranceEnded(int arg0) { }

    @Override
    public void utteranceStarted(int arg0) { }

    @Override
    public void utteranceTooLong() { }

    @Override
    public void utteranceTooLoud() { }
}
