/*
 * Signs in or registers a user with a phone number and SMS code through the AVUser background
 * call. The result reaches the caller's callback as a UIUser that holds only the server object ID.
 * A second method builds a local AVUser reference from an ID without sending any request.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

public class UIUserModel
{
	/**
	 * 如果没有该手机号的用户，自动新注册一个；如果已有用户，则直接登录
	 */
	public void signUpOrLoginByMobilePhone(String mobilePhoneNumber, String smsCode, final HttpHelper.Callback<UIUser> dataCallBack)
	{
		AVUser.signUpOrLoginByMobilePhoneInBackground(mobilePhoneNumber, smsCode, AVUser.class, new LogInCallback<AVUser>()
		{
			@Override
			public void done(AVUser lzUserBean, AVException e)
			{
				// Success needs both no exception and a non-null user; a null user with a null
				// exception reaches the callback as (null, null).
				if(e == null && lzUserBean != null)
				{
					UIUser uiUser = new UIUser(lzUserBean.getObjectId());
					dataCallBack.onResult(uiUser, null);
				}
				else
				{
					dataCallBack.onResult(null, e);
				}
			}
		});
	}
	
	/**
	 * 无网络请求，仅创建基本信息
	 */
	public static AVUser createAVUserByObjectID(String objectID) throws Exception
	{
		AVUser avUser = AVUser.createWithoutData(AVUser.class, objectID);
		return avUser;
	}
}
