/*
 * Static shortcuts over OkGo. Each post or get overload builds a request tagged with an Activity
 * or Fragment, then applies whichever of URL splicing, cache time, cache mode, headers and params
 * it takes. It then runs the request asynchronously with the given callback. The tag groups
 * requests by screen so cancleByTag can stop them together. Settings a caller leaves out fall back
 * to the global values set through OkGoInItHelper.
 */
package com.welneza.jiankangyuan.utils.http;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OKHttpUtils
{
	
	/**
	 * Empties OkGo's cache store and returns the boolean reported by CacheManager.clear.
	 */
	public static boolean clearCacher()
	{
		return CacheManager.getInstance().clear();
	}
	
	/**
	 * Cancels the pending requests tagged with this Activity, for example when the screen closes;
	 * requests with other tags keep running.
	 */
	public static void cancleByTag(Activity tag)
	{
		OkGo.getInstance().cancelTag(tag);
	}
	
	/**
	 * Requests are matched by the Fragment object used as the tag, so a request tagged with the
	 * host Activity is not cancelled here.
	 */
	public static void cancleByTag(Fragment tag)
	{
		OkGo.getInstance().cancelTag(tag);
	}
	
	/**
	 * Cancels every request OkGo is running, whatever its tag.
	 */
	public static void cancleAll()
	{
		OkGo.getInstance().cancelAll();
	}
	

	
	/*以下为快速进行 POST接口调用*/
	//帶緩存時長  緩存存儲位置
	public static <T> void post(Activity tag, String url, long cacheTime, CacheMode cacheMode, HttpHeaders headers, HttpParams params, boolean isSpliceUrl, Callback<T> callback)
	{
		((PostRequest) (((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).isSpliceUrl(isSpliceUrl)).cacheTime(cacheTime)).cacheMode(cacheMode)).headers(headers)).params(params)).execute(callback);
	}
	
	/**
	 * In this full form, the casts bring each builder call back to PostRequest so the chain can
	 * continue. isSpliceUrl forces the params onto the URL query string as well.
	 */
	public static <T> void post(Fragment tag, String url, long cacheTime, CacheMode cacheMode, HttpHeaders headers, HttpParams params, boolean isSpliceUrl, Callback<T> callback)
	{
		((PostRequest) (((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).isSpliceUrl(isSpliceUrl)).cacheTime(cacheTime)).cacheMode(cacheMode)).headers(headers)).params(params)).execute(callback);
	}
	
	//带请求头与参数
	public static <T> void post(Activity tag, String url, HttpHeaders headers, HttpParams params, boolean isSpliceUrl, Callback<T> callback)
	{
		((PostRequest) (((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).isSpliceUrl(isSpliceUrl)).headers(headers)).params(params)).execute(callback);
	}
	
	/**
	 * Headers and params with no per-request cache settings, so the global cache mode and time
	 * apply.
	 */
	public static <T> void post(Fragment tag, String url, HttpHeaders headers, HttpParams params, boolean isSpliceUrl, Callback<T> callback)
	{
		((PostRequest) (((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).isSpliceUrl(isSpliceUrl)).headers(headers)).params(params)).execute(callback);
	}
	
	//带缓存时长
	public static <T> void post(Activity tag, String url, HttpParams params, long cacheTime, CacheMode cacheMode, boolean isSpliceUrl, Callback<T> callback)
	{
		((PostRequest) (((PostRequest) ((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).isSpliceUrl(isSpliceUrl)).params(params)).cacheMode(cacheMode)).cacheTime(cacheTime)).execute(callback);
	}
	
	/**
	 * Sets a per-request cache mode and time, with no extra headers. cacheTime is in milliseconds,
	 * the same unit as OkGoInItHelper.DEFAULT_CATCH_TIME.
	 */
	public static <T> void post(Fragment tag, String url, HttpParams params, long cacheTime, CacheMode cacheMode, boolean isSpliceUrl, Callback<T> callback)
	{
		((PostRequest) (((PostRequest) ((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).isSpliceUrl(isSpliceUrl)).params(params)).cacheMode(cacheMode)).cacheTime(cacheTime)).execute(callback);
	}
	
	//不带缓存
	public static <T> void post(Activity tag, String url, HttpParams params, boolean isSpliceUrl, Callback<T> callback)
	{
		((PostRequest) ((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).isSpliceUrl(isSpliceUrl)).params(params)).execute(callback);
	}
	
	/**
	 * Params plus the splicing flag, with global cache settings.
	 */
	public static <T> void post(Fragment tag, String url, HttpParams params, boolean isSpliceUrl, Callback<T> callback)
	{
		((PostRequest) ((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).isSpliceUrl(isSpliceUrl)).params(params)).execute(callback);
	}
	
	/**
	 * Params only, with no splicing flag, so OkGo's default decides where the params go.
	 */
	public static <T> void post(Activity tag, String url, HttpParams params, Callback<T> callback)
	{
		((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).params(params)).execute(callback);
	}
	
	/**
	 * Fragment-tagged version of the params-only POST.
	 */
	public static <T> void post(Fragment tag, String url, HttpParams params, Callback<T> callback)
	{
		((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).params(params)).execute(callback);
	}
	
	//不带参数
	public static <T> void post(Activity tag, String url, Callback<T> callback)
	{
		((PostRequest) OkGo.<T>post(url).tag(tag)).execute(callback);
	}
	
	/**
	 * POST with no per-request params; only the global common headers and params are sent, if any
	 * were set.
	 */
	public static <T> void post(Fragment tag, String url, Callback<T> callback)
	{
		((PostRequest) OkGo.<T>post(url).tag(tag)).execute(callback);
	}
	
	
	
	/*以下为快速进行 GET接口调用*/
	//带缓存时长  缓存存储的位置
	public static <T> void get(Activity tag, String url, long cacheTime, CacheMode cacheMode, HttpHeaders headers, HttpParams params, Callback<T> callback)
	{
		((GetRequest) (((GetRequest) ((GetRequest) ((GetRequest) OkGo.<T>get(url).tag(tag)).cacheTime(cacheTime)).cacheMode(cacheMode)).headers(headers)).params(params)).execute(callback);
	}
	
	/**
	 * GET full form; GET params already go into the query string, so no splicing flag is needed.
	 */
	public static <T> void get(Fragment tag, String url, long cacheTime, CacheMode cacheMode, HttpHeaders headers, HttpParams params, Callback<T> callback)
	{
		((GetRequest) (((GetRequest) ((GetRequest) ((GetRequest) OkGo.<T>get(url).tag(tag)).cacheTime(cacheTime)).cacheMode(cacheMode)).headers(headers)).params(params)).execute(callback);
	}
	
	//带请求头与参数
	public static <T> void get(Activity tag, String url, HttpHeaders headers, HttpParams params, Callback<T> callback)
	{
		((GetRequest) (((GetRequest) OkGo.<T>get(url).tag(tag)).headers(headers)).params(params)).execute(callback);
	}
	
	/**
	 * Headers and params, with global cache settings.
	 */
	public static <T> void get(Fragment tag, String url, HttpHeaders headers, HttpParams params, Callback<T> callback)
	{
		((GetRequest) (((GetRequest) OkGo.<T>get(url).tag(tag)).headers(headers)).params(params)).execute(callback);
	}
	
	//带参数与缓存时长
	public static <T> void get(Activity tag, String url, HttpParams params, long cacheTime, CacheMode cacheMode, Callback<T> callback)
	{
		((GetRequest) (((GetRequest) ((GetRequest) OkGo.<T>get(url).tag(tag)).params(params)).cacheMode(cacheMode)).cacheTime(cacheTime)).execute(callback);
	}
	
	/**
	 * Params with a per-request cache mode and time in milliseconds.
	 */
	public static <T> void get(Fragment tag, String url, HttpParams params, long cacheTime, CacheMode cacheMode, Callback<T> callback)
	{
		((GetRequest) (((GetRequest) ((GetRequest) OkGo.<T>get(url).tag(tag)).params(params)).cacheMode(cacheMode)).cacheTime(cacheTime)).execute(callback);
	}
	
	//仅带参数
	public static <T> void get(Activity tag, String url, HttpParams params, Callback<T> callback)
	{
		((GetRequest) OkGo.<T>get(url).tag(tag)).params(params).execute(callback);
	}
	
	/**
	 * Params only, with everything else taken from the global setup.
	 */
	public static <T> void get(Fragment tag, String url, HttpParams params, Callback<T> callback)
	{
		((GetRequest) OkGo.<T>get(url).tag(tag)).params(params).execute(callback);
	}
	
	//不带参数 带缓存时长
	public static <T> void get(Activity tag, String url, long cacheTime, CacheMode cacheMode, Callback<T> callback)
	{
		((GetRequest) ((GetRequest) ((GetRequest) OkGo.<T>get(url).tag(tag)).cacheMode(cacheMode)).cacheTime(cacheTime)).execute(callback);
	}
	
	/**
	 * No params but a per-request cache, so repeated calls to the same URL can be answered
	 * according to cacheMode.
	 */
	public static <T> void get(Fragment tag, String url, long cacheTime, CacheMode cacheMode, Callback<T> callback)
	{
		((GetRequest) ((GetRequest) ((GetRequest) OkGo.<T>get(url).tag(tag)).cacheMode(cacheMode)).cacheTime(cacheTime)).execute(callback);
	}
	
	//不带参数不带缓存时长
	public static <T> void get(Activity tag, String url, Callback<T> callback)
	{
		((GetRequest) OkGo.<T>get(url).tag(tag)).execute(callback);
	}
	
	/**
	 * Plain GET tagged with a Fragment, using only the global settings.
	 */
	public static <T> void get(Fragment tag, String url, Callback<T> callback)
	{
		((GetRequest) OkGo.<T>get(url).tag(tag)).execute(callback);
	}
}
