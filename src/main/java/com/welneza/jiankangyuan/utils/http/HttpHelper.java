/*
 * Callback delivers either a result or an exception through onResult, whose default body does
 * nothing; StringCallBack fixes the result type to String.
 */
package com.welneza.jiankangyuan.utils.http;

public class HttpHelper
{
	public static abstract class Callback<D>
	{
		public void onResult(D result, Exception e)
		{
		}
	}
	
	public static abstract class StringCallBack extends Callback<String>
	{
		@Override
		public void onResult(String result, Exception e)
		{
			super.onResult(result, e);
		}
	}
	
}
