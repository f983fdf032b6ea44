package cn.lorreren.android.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询指定的app软件是否在设备中安装
 */
public class SearchApps {

    private PackageManager packageManager;
    private List installedPackages;
    private Context context;

    /* 定义要查询的app应用程序的包名 */
    private final String[] targetPackages = { "com.example.android.apis",
            "com.android.customlocale2", "com.android.development_settings",
            "com.android.development"};

    public SearchApps(Context context) {
        this.context = context;
        packageManager = this.context.getPackageManager();
        installedPackages = packageManager.getInstalledPackages(0); // 获取所有安装包

    }

    /**
     * Returns the index of each installed target package as a string, e.g. "2" for the third
     * entry, in installed-list order. Returns an empty list when none are installed. Packages
     * installed after construction are not seen.
     */
    public List getApkInfo() {

        List<String> list = new ArrayList<String>();

        // Target names are distinct, so each package adds at most one entry.
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = (PackageInfo) installedPackages.get(i);
            String packageName = packageInfo.applicationInfo.packageName;
            if(packageName.equals(targetPackages[0])){
            	list.add("0");
            }
            if(packageName.equals(targetPackages[1])){
            	list.add("1");
            }
            if(packageName.equals(targetPackages[2])){
            	list.add("2");
            }
            if(packageName.equals(targetPackages[3])){
            	list.add("3");
            }
        }
      
        return list;

    }

}
