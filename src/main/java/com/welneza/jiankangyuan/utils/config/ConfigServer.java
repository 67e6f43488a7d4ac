/*
 * IntentService that handles each intent by reading the public fields of AppConstant.Config
 * through reflection. It writes an empty string under each field's value in SPUtils storage, so
 * ConfigManager then finds those keys empty.
 */
package com.welneza.jiankangyuan.utils.config;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.app.AppConstant;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

public class ConfigServer extends IntentService
{
	
	public ConfigServer(String name)
	{
		super(name);
	}
	public ConfigServer(){
		super("Lztx_ConfigServer");
	}
	
	@Override
	protected void onHandleIntent(@Nullable Intent intent)
	{
		Logger.i("ConfigServer - onHandleIntent:");
		try
		{
			// Any reflection failure is caught here and printed, which ends the run for that
			// intent.
			updataConfig();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void updataConfig() throws Exception {
		Logger.i("更新ConfigJson");
		Class<AppConstant.Config> configClass = AppConstant.Config.class;
		Field[] fields = configClass.getFields();
		configClass.getDeclaredFields();
		Logger.i("getFields:" + fields.length);
		for (Field f : fields)
		{
			// For a static field the object argument to get is ignored, so passing the Class
			// works, and the value becomes the preference key.
			String keyName = String.valueOf(f.get(configClass));
			//置为空
			SPUtils.getInstance().put(keyName, "");
		}
	}
}
