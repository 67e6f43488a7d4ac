/*
 * A single shared instance reads named config JSON stored with SPUtils and parses it into a
 * ConfigBean with fastjson. When nothing is stored, it reads the asset named after the key and
 * starts ConfigServer. getInstance must be given a Context before getConfig can use that fallback.
 */
package com.welneza.jiankangyuan.utils.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.logger.Logger;

public class ConfigManager
{
	/**
	 * volatile makes the instance written inside the lock visible to threads that pass the first
	 * unsynchronized null check.
	 */
	private static volatile ConfigManager configManager;
	private ConfigManager(){}
	private Context context;
	public static ConfigManager getInstance(Context context){
		if(configManager==null){
			//线程安全的单例写法
			synchronized (ConfigManager.class){
				if(configManager==null){
					configManager = new ConfigManager();
				}
			}
		}
		// The context is replaced on every call, so getConfig uses whichever Context was passed
		// last.
		configManager.context = context;
		return configManager;
	}
	
	public boolean checkConfig(@android.support.annotation.NonNull String KeyName){
		String valueJson = SPUtils.getInstance().getString(KeyName);
		// Returns true when the stored value is missing or empty, so true here means the config is
		// absent.
		return EmptyUtils.isEmpty(valueJson);
	}
	/**
	 * 获取ConfigBean，如果本地没有，使用assets中的文件并启动配置更新服务
	 * @param KeyName 配置键名
	 */
	public ConfigBean getConfig(@android.support.annotation.NonNull String KeyName){
		Logger.i("获取ConfigJson");
		String valueJson = SPUtils.getInstance().getString(KeyName);
		boolean empty = EmptyUtils.isEmpty(valueJson);
		// When nothing is stored, the bundled "<key>.metaui.json" asset is read and ConfigServer
		// is started in the background.
		if(empty){
			if(context!=null&&context!=null){
				valueJson = AssetsUtils.getJson(context, KeyName+".metaui.json");
			}
			if(context!=null){
				Intent intent = new Intent(context,ConfigServer.class);
				context.startService(intent);
			}
		}
		ConfigBean configBean = null;
		try {
			// A parse failure is printed and leaves configBean null, so callers must handle a null
			// result.
			configBean = JSONObject.parseObject(valueJson,ConfigBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configBean;
	}
	
	public void byConfigToActivity(@android.support.annotation.NonNull String KeyName,Class cla){
		byConfigToActivity(KeyName,cla,null);
	}
	public void byConfigToActivity(@android.support.annotation.NonNull String KeyName,Class cla,Bundle bundle){
		Logger.i("获取ConfigJson");
		String valueJson = SPUtils.getInstance().getString(KeyName);
		boolean empty = EmptyUtils.isEmpty(valueJson);
		if(empty){
			if(context!=null&&context!=null){
				valueJson = AssetsUtils.getJson(context, KeyName+".metaui.json");
			}
			if(context!=null){
				Intent intent = new Intent(context,ConfigServer.class);
				context.startService(intent);
			}
		}
		ConfigBean configBean = null;
		try {
			configBean = JSONObject.parseObject(valueJson,ConfigBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
