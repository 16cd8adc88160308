package com.cyrerex.lib.http;

import com.branelia.AppParams;
import com.branelia.network.model.GyBaseModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.AppActivityManager;
import com.branelia.util.DialogFactory;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a legacy command sent through HttpProxy. GyJsonHttpResponseHandler parses the body into
 * getClazz(), calls dealResult with it, then onSuccess for a model or onFailed otherwise.
 *
 * @param <T> the response class the body is parsed into
 */
public abstract class HttpCallback<T> {

	/**
	 * Keeps at most one relogin dialog open; HttpCallbackOnDismissListener clears it.
	 */
	static boolean showLoginDialog = false;

	private int requestDelay = 0;
	private GyJsonHttpResponseHandler.GyRequestParams requestParams;
	private boolean fromCache = false;

	public abstract void onSuccess(T response);

	/**
	 * response is null when nothing could be parsed, error is null unless parsing gave one.
	 */
	public abstract void onFailed(T response, Throwable error);

	public void onProgress(int bytesWritten, int totalSize) {
	}

	/**
	 * Milliseconds HttpProxy.post waits before sending; it only waits when the callback's page
	 * supplies a Handler.
	 */
	public int getRequestDelay() {
		return requestDelay;
	}

	public void setRequestDelay(int requestDelay) {
		this.requestDelay = requestDelay;
	}

	public GyJsonHttpResponseHandler.GyRequestParams getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(GyJsonHttpResponseHandler.GyRequestParams requestParams) {
		this.requestParams = requestParams;
	}

	/** True when the result came from the local cache instead of the network. */
	public boolean isFromCache() {
		return fromCache;
	}

	public void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}

	/**
	 * The class the response body is parsed into: the type argument given to HttpCallback (e.g.
	 * new HttpCallback&lt;WorksResponse&gt;() {...}). A subclass of the raw type names its response
	 * in its own handler methods (e.g. handleSuccess(ChildFunsListResponse)), so the most specific
	 * model class among its declared methods' first parameters is taken; GyBaseResponse when there
	 * is none.
	 */
	public Class<?> getClazz() {
		for (Class<?> c = getClass(); c != null && c != HttpCallback.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallback.class) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					return (Class<?>) arg;
				}
				if (arg instanceof ParameterizedType) {
					return (Class<?>) ((ParameterizedType) arg).getRawType();
				}
			}
		}
		Class<?> found = null;
		for (Method method : getClass().getDeclaredMethods()) {
			Class<?>[] params = method.getParameterTypes();
			if (params.length > 0 && GyBaseModel.class.isAssignableFrom(params[0])
					&& (found == null || found.isAssignableFrom(params[0]))) {
				found = params[0];
			}
		}
		return found != null ? found : GyBaseResponse.class;
	}

	/**
	 * Runs with the network result before onSuccess/onFailed. A response asking for a new login
	 * shows one notice on the resumed screen; dismissing it drops the user and returns home. While
	 * a notice is open, or with no screen to show it on, only the stored token is dropped.
	 */
	public void dealResult(Object result) {
		if (!(result instanceof GyBaseResponse) || !((GyBaseResponse) result).needRelogin()) {
			return;
		}
		GyBaseResponse response = (GyBaseResponse) result;
		BaseFragmentActivity activity = AppActivityManager.getInstance().getResumedActivity();
		if (!showLoginDialog && activity != null) {
			showLoginDialog = true;
			DialogFactory.showAlertDialog(activity, activity.getString(R.string.notfiy_title), response.getMessage(),
					activity.getString(R.string.pickerview_submit), null)
					.setOnDismissListener(new HttpCallbackOnDismissListener(this, activity));
		} else if (AppParams.getInstance().getAccount() != null) {
			AppParams.getInstance().getAccount().setToken(null);
			AppParams.getInstance().saveAppParams2();
		}
	}
}
