/*
 * Start-up screen. It switches to full screen and starts a permission request through
 * LauncherPermissionHelper. It then opens NewMainActivity if SharedPrefs reports a login, or
 * LoginActivity if not. proceedAfterPermission and the three dialog methods are package-private,
 * which lets code in the same package, such as the helper, call them. In every dialog the cancel
 * action exits the whole app through AppManager. In the settings dialogs, the other action opens
 * the system app-details page and finishes this activity.
 */
package com.dorrodor.kdsa.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.dorrodor.kdsa.NewMainActivity;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.AppManager;
import com.dorrodor.kdsa.util.SharedPrefs;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import permissions.dispatcher.PermissionRequest;

public class LauncherActivity extends AppCompatActivity {

    /**
     * Location, storage and phone-state permissions.
     */
    protected String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //让应用主题内容占用系统状态栏的空间
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_launcher);
        // No routing happens here; jumpToHome runs only through proceedAfterPermission.
        LauncherPermissionHelper.requestPermissions(LauncherActivity.this);
    }


    void proceedAfterPermission() {
        jumpToHome();
    }

    private void jumpToHome() {
        // The choice of next screen depends only on the stored login state; no network check is
        // made here.
        boolean isLogin = SharedPrefs.isLoggedIn();
        if (isLogin) {
            startActivity(new Intent(this, NewMainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the launcher from the back stack, so back from the next screen does
        // not return to it.
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands requestCode and grantResults to the helper; the permissions array is not passed
        // on.
        LauncherPermissionHelper.handleRequestResult(LauncherActivity.this, requestCode, grantResults);
    }


    /**
     * Explains the request first. "允许" calls request.proceed() to ask again, and the cancel action
     * exits the app instead.
     */
    void showRationaleDialog(final PermissionRequest request) {

        //显示dialog提示表明意图后在请求权限
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(LauncherActivity.this)
                .setTitle("提示")
                .setMessage("获取相关权限失败, 将导致部分功能无法正常使用");

        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                exitApp();
                dialog.dismiss();
            }
        });
        //构建解释对话框
        QMUIDialog remindDialog = builder.addAction(0, "允许", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                //授予发起权限请求
                request.proceed();
                dialog.dismiss();
            }
        }).create(R.style.DialogTheme2);
        remindDialog.show();
    }

    void showPermissionDeniedDialog() {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(LauncherActivity.this)
                .setTitle("提示")
                .setMessage("获取相关权限失败, 将导致部分功能无法正常使用");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                exitApp();
                dialog.dismiss();
            }
        });
        //构建解释对话框
        QMUIDialog remindDialog = builder.addAction(0, "去授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // 打开应用详情设置页
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" URI with this app's own package name opens this app's details
                // page, not a generic settings list.
                localIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(localIntent);
                // The launcher finishes as settings opens, so it does not stay behind the settings
                // page.
                LauncherActivity.this.finish();
                dialog.dismiss();
            }
        }).create(R.style.DialogTheme2);
        remindDialog.show();
    }

    /**
     * Passes this activity to AppManager, which handles exiting the app.
     */
    private void exitApp() {
        AppManager.getInstance().appExit(this);
    }

    /**
     * Same dialog and actions as showPermissionDeniedDialog; finish() and
     * LauncherActivity.this.finish() both end this activity.
     */
    void showPermissionSettingsDialog() {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(LauncherActivity.this)
                .setTitle("提示")
                .setMessage("获取相关权限失败, 将导致部分功能无法正常使用");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                exitApp();
                dialog.dismiss();
            }
        });
        //构建解释对话框
        QMUIDialog remindDialog = builder.addAction(0, "去授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // 打开应用详情设置页
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(localIntent);
                finish();
                dialog.dismiss();
            }
        }).create(R.style.DialogTheme2);
        remindDialog.show();
    }

}
