/*
 * Sets up the OkGo singleton for the application. Every initOkGo overload ends in the full form,
 * which calls init and then installs the client, cache mode, cache time, retry count, and common
 * headers and params as global defaults. The shorter overloads fill in NO_CACHE, one day of cache
 * time, zero retries, empty headers and params, and a client from getDefaultOkHttpBuilder where
 * they take none. It should run before any OKHttpUtils request so those defaults are in place.
 */
package com.welneza.jiankangyuan.utils.http;

import android.app.Application;
import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class OkGoInItHelper
{
	/**
	 * 1000 × 60 × 60 × 24 = 86,400,000 ms, which is one day; the product fits in an int, so the L
	 * suffix does not change the value.
	 */
	public static final long DEFAULT_CATCH_TIME = 1000*60*60*24L;
	/*默认超时时间*/
	public static final long DEFAULT_MILLISECONDS = 5000L;
	/*全部参数自定义*/
	public static void initOkGo(@NonNull Application application,@NonNull OkHttpClient okHttpClient,
								@NonNull CacheMode cacheMode,long cacheTime,
								int retryCount,
								@NonNull HttpHeaders commonHeaders,
								@NonNull HttpParams commonParams
	){
		//必须调用初始化
		OkGo okGo = OkGo.getInstance().init(application);
		//以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
		//好处是全局参数统一,特定请求可以特别定制参数
		okGo.setOkHttpClient(okHttpClient)                  //建议设置OkHttpClient，不设置将使用默认的
				.setCacheMode(cacheMode)                                //全局统一缓存模式
				.setCacheTime(cacheTime)    //全局统一缓存时间
				.setRetryCount(retryCount)
				.addCommonHeaders(commonHeaders)  //全局公共头
				.addCommonParams(commonParams) ;  //全局公共参数
	}
	
	/*仅定制请求头和公共参数 其他保持默认*/
	public static void initOkGo(@NonNull Application application,@NonNull OkHttpClient okHttpClient,
						@NonNull HttpHeaders commonHeaders,
						@NonNull HttpParams commonParams
	){
		// Uses the caller's client, headers and params, with no caching and no retries.
		initOkGo(application, okHttpClient,CacheMode.NO_CACHE , DEFAULT_CATCH_TIME, 0, commonHeaders, commonParams);
	}
	
	/*仅定制OKHttpClient其他保持默认*/
	public static void initOkGo(@NonNull Application application,@NonNull OkHttpClient okHttpClient
	){
		// Uses the caller's client, with empty common headers and params.
		initOkGo(application, okHttpClient,CacheMode.NO_CACHE , DEFAULT_CATCH_TIME, 0, new HttpHeaders(), new HttpParams());
	}
	
	/*仅设定缓存策略与缓存时长*/
	public static void initOkGo(@NonNull Application application,@NonNull CacheMode cacheMode,long cacheTime){
		// A fresh default client is built here, so its timeouts, cookie store and logging come
		// from getDefaultOkHttpBuilder.
		OkHttpClient okHttpClient = getDefaultOkHttpBuilder(application);
		initOkGo(application, okHttpClient,cacheMode , cacheTime, 0, new HttpHeaders(), new HttpParams());
	}
	
	/*全默认*/
	public static void initOkGo(@NonNull Application application){
		OkHttpClient okHttpClient = getDefaultOkHttpBuilder(application);
		// Full defaults: default client, NO_CACHE, one-day cache time, zero retries, and no common
		// headers or params.
		initOkGo(application, okHttpClient,CacheMode.NO_CACHE , DEFAULT_CATCH_TIME, 0, new HttpHeaders(), new HttpParams());
	}
	
	/**
	 * Builds a client with 5000 ms read, write and connect timeouts and cookies persisted to a
	 * database through DBCookieStore. Its logger prints full request and response bodies at INFO
	 * level under the tag OKGO.
	 */
	@NonNull
	public static OkHttpClient getDefaultOkHttpBuilder(@NonNull Application application)
	{
		/*日志拦截器*/
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OKGO");
		//log打印级别，决定了log显示的详细程度
		loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
		//log颜色级别，决定了log在控制台显示的颜色
		loggingInterceptor.setColorLevel(Level.INFO);
		
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		//配置
		//1.1全局的读取超时时间
		builder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
		//1.2全局的写入超时时间
		builder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
		//1.3全局的连接超时时间
		builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
		//2.1其他配置
		builder.cookieJar(new CookieJarImpl(new DBCookieStore(application)));
		//2.2https相关：使用系统默认的证书校验
		//3.1 设置拦截器
		builder.addInterceptor(loggingInterceptor);
		
		// Each call builds a separate client with its own connection pool.
		return builder.build();
	}
	
}
