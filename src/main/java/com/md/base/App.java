/*
 * Sets up process-wide state when the application starts. It stores itself in a static instance
 * and records the screen width and height in static fields. It initializes the Bluetooth device
 * helper and the BLE library with connection limits and a scan filter. It also registers default
 * pull-to-refresh header and footer styles for every SmartRefreshLayout.
 */
package com.md.base;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.md.aromatherapymachine.R;
import com.md.utils.BluetoothDeviceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.UUID;

public class App extends Application {

    private Context base;
    public static App mInstance;
    public static int wid, he, curlanguage;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so that BleManager.init below receives a non-null application
        // object.
        mInstance = this;
        BluetoothDeviceManager.getInstance().init(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Width and height are read once here; nothing in this class refreshes them later.
        wid = wm.getDefaultDisplay().getWidth();
        he = wm.getDefaultDisplay().getHeight();
        BleManager.getInstance().init(mInstance);
        // Allows at most 3 simultaneous connections and up to 5 reconnect attempts spaced 2000 ms
        // apart, with a 24 s connection timeout and a 10 s timeout for each operation.
        BleManager.getInstance()
                .enableLog(true)
                .setMaxConnectCount(3)
                .setReConnectCount(5, 2000)
                .setConnectOverTime(24 * 1000)
                .setOperateTimeout(10000);
        UUID[] serviceUuids = {UUID.fromString("00005443-0000-1000-8000-00805f9b34fb")};
        // Scans report only devices advertising this one service UUID, do not connect
        // automatically, and stop after 11 seconds.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setServiceUuids(serviceUuids)
                .setAutoConnect(false)
                .setScanTimeOut(11_000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.bg, R.color.c999);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });

    }
}
