/*
 * Application subclass that runs before other components: it saves the application context in a
 * static field for code that has no Context, keeps one VersionInfo behind a getter and setter, and
 * starts JPush, then gives this device the single tag teacher.
 */
package com.lorvetia.ets.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.lorvetia.ets.model.VersionInfo;

import java.util.HashSet;
import java.util.Set;

public class EtsApplication extends Application {
	
	private static Context context;
	private VersionInfo versionInfo;
	private Handler handler = null;
	
    public static Context getAppContext() {
        return EtsApplication.context;
    }
    
    public VersionInfo getVersionInfo() {
    	return versionInfo;
    }
    
    public void setVersionInfo(VersionInfo versionInfo) {
    	this.versionInfo = versionInfo;
    }
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set here first so getAppContext can return it; before onCreate runs the static field is
		// still null.
		context = getApplicationContext();
		JPushInterface.setDebugMode(true); 	//设置开启日志
        JPushInterface.init(this);     		// 初始化 JPush
        Set<String> tags = new HashSet<String>(); 
        tags.add("teacher");
        JPushInterface.setTags(getApplicationContext(), tags, null);		
	}

}
