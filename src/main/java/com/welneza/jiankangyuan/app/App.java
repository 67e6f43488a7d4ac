/*
 * Runs once per process before any activity is created and sets up every library the screens rely
 * on. The LoadSir builder is committed before any page can register with it, and the cloud store
 * is initialised before the object classes are registered.
 */
package com.welneza.jiankangyuan.app;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;
import com.blankj.utilcode.util.Utils;
import com.jalnelix.shared.shared.util.loadsir.callback.EmptyCallback;
import com.jalnelix.shared.shared.util.loadsir.callback.ErrorCallback;
import com.jalnelix.shared.shared.util.loadsir.callback.LoadingCallback;
import com.kingja.loadsir.core.LoadSir;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.welneza.jiankangyuan.components.LCRegisterUtils;
import com.welneza.jiankangyuan.utils.http.OkGoInItHelper;

/**
 * Sets up the cloud store, its object classes, LoadSir's pages, the logger, OkGo and the utilities.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AVOSCloud.initialize(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        LCRegisterUtils.register();
        // commit() makes these three callbacks the defaults for every later LoadSir registration,
        // so pages can switch to error, empty and loading states.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .commit();
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkGoInItHelper.initOkGo(this);
        Utils.init(this);
    }
}
