/*
 * Prepares speech-segmenter settings for an XCWrapper. It copies GMM model files from app raw
 * resources into the files directory and builds one space-separated key=value property string per
 * model. Callers set the model map, then run copySegmenterResources so each entry becomes an
 * absolute path, then call LoadGmm for a model index. LoadGmm merges the instance's property
 * string with per-device overrides read from segmenter/segmenter.json, and pushes the result to
 * the wrapper only when it differs from the last string pushed.
 */
package com.peldato.standalone.mobiletoolkit;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.peldato.xcwrapper_android_license.XCWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * セグメンター設定クラス
 */
public class AmiSegmenter {

	private static final String DEBUG_LABEL = "AmiSegmenter";

	/**
	 * Both paths are appended directly to getFilesDir(), so they need their leading slash, and
	 * file names are appended directly after the trailing one.
	 */
	private static final String mLocalSegmenterPath    = "/segmenter/";
	private static final String mLocalSegmenterJson    = "/segmenter/segmenter.json";

	private static final String JS_TYPE       = "segmenterType";
	/**
	 * JS_ARRAY and JS_PROPERTIES share one key. At the top level it names the array of device
	 * entries, and inside each entry it names that entry's property string.
	 */
	private static final String JS_ARRAY      = "segmenterProperties";
	private static final String JS_DEVICES    = "devices";
	private static final String JS_PROPERTIES = "segmenterProperties";

	// To containing a gmm resource
	private SparseArray<String> mGmmResources;
	// To containing segmenter properties
	private String mSegmenterProperties = "preTime=100 postTime=1200 threshold=5000 preForcedTime=300 postForcedTime=300 volumeMode=1";
	/**
	 * Holds the last string handed to the wrapper. Because it starts empty, the first non-empty
	 * result of LoadGmm is always applied.
	 */
	private String mPrevSegmenterProperties = "";

	private Context mContext;
	private String mModelType ;

	/**
	 * コンストラクター
	 * @param context AmiAgencyControllerのContext
	 */
	public AmiSegmenter(Context context, String modelType) {
		mContext = context;
		mModelType = modelType;
		mGmmResources = new SparseArray<String>();
	}

	/**
	 * Copies raw resource resourceId to <filesDir>/segmenter/filename and creates the directory if
	 * it is absent. The whole resource is read with one read into a buffer sized by available().
	 * Any exception is printed and swallowed, so callers get no signal.
	 */
	private void copyRawFile(int resourceId, String filename) {
		InputStream  inputStream = null;
		FileOutputStream fileOutputStream = null;
		try{
			String path = mContext.getFilesDir().getAbsolutePath() + mLocalSegmenterPath;
			File dir = new File(path);
			dir.mkdirs();
			fileOutputStream = new FileOutputStream(path + filename);

			inputStream = mContext.getResources().openRawResource(resourceId);
			byte[] buf = new byte[inputStream.available()];
			inputStream.read(buf);
			inputStream.close();
			// write the rawfile
			fileOutputStream.write(buf);
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
			}
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * GMMデータ等のセグメンタファイルをコピーし、パス情報をなどをセットする
	 */
	public void copySegmenterResources() {
		try {
			for (int i = 0; i < mGmmResources.size(); i++) {
				String value = mGmmResources.valueAt(i);

				// コピー時にfilename:resourceIdとなっているので分離
				if (!value.contains("/")) {
					String[] values = value.split(":");
					String fileName = values[0];
					// A non-numeric id throws NumberFormatException, caught below, and the
					// remaining entries are left unconverted.
					int rawFileId = Integer.parseInt(values[1]);
					File file = new File(mContext.getFilesDir() + mLocalSegmenterPath + fileName);
					boolean exists = file.exists();
					if (!exists) {
						copyRawFile(rawFileId, fileName);
					}
					mGmmResources.setValueAt(i, mContext.getFilesDir().getAbsolutePath() + mLocalSegmenterPath + fileName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 任意のgmmファイル群を設定する
	 * @param sparseArray gmmファイル群
	 */
	public void setSegmenterModels(SparseArray<String> sparseArray) {
		// The map is kept by reference and keyed by model index, so copySegmenterResources later
		// rewrites values in the caller's array too.
		mGmmResources = sparseArray;
	}

	/**
	 * セグメンタープロパティを設定する
	 * @param segmentpro セグメンタープロパティ
	 */
	public void setSegmenterProperties(String segmentpro) {
		// The value must be space-separated key=value tokens. With null, LoadGmm applies only the
		// segmenter.json overrides.
		mSegmenterProperties = segmentpro;
	}

	/**
	 * GMMデータをロードしてモデルを設定する
	 * @param wrapper XCWrapperクラス
	 * @param index   モデルのID
	 */
	public void LoadGmm(XCWrapper wrapper, int index) {
		//base setting
		HashMap<String, String> mFixProperties = null;
		HashMap<String, String> mShareSegmenterProperties = null;
		// The result reads "k1=v1 k2=v2 ... modelPath=<path>". Merged properties are inserted in
		// front, so modelPath stays last, and their order follows HashMap iteration.
		StringBuilder segmenterProperty = new StringBuilder();
		if (mGmmResources.get(index) != null) {
			segmenterProperty.append("modelPath=");
			segmenterProperty.append(mGmmResources.get(index));
		}
		//segmenter.json setting
		JSONObject jsonObject = readSegmenterJsonFile();

		String properties = null;
		if (jsonObject != null) {
			properties = parseSegmenterJson(jsonObject);
			if (properties != null && properties.length() > 0) {
				mShareSegmenterProperties = separateProperties(properties);
			}
		}
		//segmenter properties
		if (mSegmenterProperties != null || mShareSegmenterProperties != null) {
			HashMap<String, String> Unifiedproperties = null;
			if (mSegmenterProperties != null) {
				Unifiedproperties = separateProperties(mSegmenterProperties);
			} else {
				Unifiedproperties = mFixProperties;
			}
			// Keys from segmenter.json win. Example: instance "preTime=100 threshold=5000" plus
			// device entry "threshold=3000" gives preTime=100 and threshold=3000.
			HashMap<String, String> mergeProperties = mergeProperties(Unifiedproperties, mShareSegmenterProperties);
			StringBuilder p = new StringBuilder();
			for (String key : mergeProperties.keySet()) {
				p.append(key + "=" + mergeProperties.get(key) + " ");
			}
			segmenterProperty.insert(0, p);
		}

		Log.e("","" + mPrevSegmenterProperties);
		Log.e("","" + segmenterProperty.toString());
		// When the string equals the last one applied, the wrapper is not reconfigured.
		if(!mPrevSegmenterProperties.equals(segmenterProperty.toString()))
		{
			wrapper.setSegmenterType("");
			wrapper.setSegmenterProperties(segmenterProperty.toString());
			Log.e(DEBUG_LABEL, "segmenter properthies[" + wrapper.getSegmenterProperties() + "]");

			mPrevSegmenterProperties = segmenterProperty.toString();
		}
		Log.e("","" + mPrevSegmenterProperties);
	}


	/**
	 * Returns whichever map is non-null, or null if both are. When both exist, it copies every
	 * share entry into userProperties, overwriting equal keys, and returns that mutated map.
	 */
	private HashMap<String, String> mergeProperties(HashMap<String, String> userProperties, HashMap<String, String> shareProperties) {
		if (userProperties == null && shareProperties == null) {
			return null;
		}

		if (userProperties == null) {
			return shareProperties;
		} else if (shareProperties == null) {
			return userProperties;
		} else {
			for (String key : shareProperties.keySet()) {
				userProperties.put(key, shareProperties.get(key));
			}
			return userProperties;
		}
	}

	/**
	 * Only when segmenterType is empty is the array searched. The first entry whose devices list
	 * contains mModelType supplies the result. No match, a missing key or a wrong type gives null.
	 */
	private String parseSegmenterJson(JSONObject jsonObject) {
		String properties = null;
		try {
			String segmentertype = jsonObject.getString(JS_TYPE);
			if (segmentertype.equals("")) {
				JSONArray jsonArray = jsonObject.getJSONArray(JS_ARRAY);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jobj = jsonArray.getJSONObject(i);
					JSONArray jsonArray2 = jobj.getJSONArray(JS_DEVICES);
					for (int j = 0; j < jsonArray2.length(); j++) {
						String devices = jsonArray2.getString(j);

						if (devices.equals(mModelType)) {
							properties = jobj.getString(JS_PROPERTIES);
							break;
						}
					}
					if (properties != null) {
						return properties;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null when the file is missing (the IOException is ignored), empty, or not valid
	 * JSON. The content is read in one read sized by available() and decoded as UTF-8.
	 */
	private JSONObject readSegmenterJsonFile() {
		InputStream is = null;
		JSONObject jsonobj = null;
		try {
			is = new FileInputStream(mContext.getFilesDir() + mLocalSegmenterJson);
			int size = is.available();
			if (size > 0) {
				byte[] buffer = new byte[size];
				is.read(buffer);
				String string = new String(buffer, "UTF-8");
				jsonobj = new JSONObject(string);
			}
		} catch (IOException e) {
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
		return jsonobj;
	}

	/**
	 * Splits on single spaces, then each token on "=", and the last duplicate key wins. Every
	 * token needs an "=": an empty token from a leading or doubled space throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private HashMap<String, String> separateProperties(String null_field) {
		HashMap<String, String> ret = new HashMap<String, String>();
		String[] segs = null_field.split(" ");
		for (String s : segs) {
			String[] spl = s.split("=");
			ret.put(spl[0], spl[1]);
		}
		return ret;
	}
}
