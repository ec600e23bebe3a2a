/*
 * Downloads a new APK from a given URL and launches the system installer, showing a modal progress
 * dialog meanwhile. checkUpdate records the context and URL on the shared singleton, opens the
 * dialog and starts a DownloadThread. The thread writes the file under external storage and
 * reports to a main-looper Handler by message code: 1 refreshes the bar, 2 installs, and 3 or 4
 * close the dialog with a network or storage error toast. The thread and the handler share the
 * progress, fileName and downloadDir fields.
 */
package com.dorrodor.kdsa.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AppUpdater {

    /**
     * Fixed folder Download/APK under the external storage root; the download thread creates it on
     * demand.
     */
    private final String storageDir = Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + "APK";
    /**
     * Fallback file name: the package name without dots plus .apk, so a.b.c becomes abc.apk.
     */
    private final String apkName = App.getContext().getPackageName().replace(".", "") + ".apk";
    private Context context;
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private TextView progressText;
    private String apkUrl;
    private String fileName;
    private String downloadDir;
    private int progress;

    /**
     * Bound to the main looper, so messages sent from DownloadThread run on the UI thread in the
     * order sent.
     */
    private Handler handler = new Handler(App.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                    break;
                case 2:
                    installApk();
                    break;
                case 3:
                    dialog.dismiss();
                    ToastUtils.showToast(App.getContext(), "网络异常，更新失败！");
                    break;
                case 4:
                    dialog.dismiss();
                    ToastUtils.showToast(App.getContext(), "找不到sd卡，更新失败！");
                    break;
            }
        }
    };


    private static AppUpdater instance;

    private AppUpdater() {
    }

    /**
     * Lazily creates one shared instance; each checkUpdate overwrites its context and URL, and
     * showProgressDialog replaces its dialog.
     */
    public static AppUpdater getInstance() {
        if (instance == null) {
            synchronized (AppUpdater.class) {
                if (instance == null) {
                    instance = new AppUpdater();
                }
            }
        }
        return instance;
    }


    public void checkUpdate(Context context, String apkUrl) {

        this.context = context;
        this.apkUrl = apkUrl;

        // An empty or null URL does nothing: no dialog and no download. The dialog is built before
        // the thread starts because the thread and the handler dismiss it.
        if (!TextUtils.isEmpty(this.apkUrl)) {
            showProgressDialog();
            new DownloadThread().start();
        }

    }

    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_progress, null);
        progressBar = view.findViewById(R.id.progress);
        progressText = view.findViewById(R.id.progress_percent);
        progressText.setText(0 + "%");
        builder.setView(view);
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Returns without notice when the downloaded file is missing; otherwise asks the system to
     * open it as an APK.
     */
    private void installApk() {
        File file = new File(downloadDir, fileName);
        if (!file.exists()) {
            return;
        }
        /*安装应用*/
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is required when the stored context is not an Activity, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, "com.dorrodor.kds.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Uses the context passed to the latest checkUpdate call.
        context.startActivity(intent);
    }


    private class DownloadThread extends Thread {

        @Override
        public void run() {
            try {
                // Without mounted external storage nothing is downloaded, and message 4 reports
                // it.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    downloadDir = storageDir;
                    File dir = new File(downloadDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length.
                    int length = conn.getContentLength();
                    InputStream input = conn.getInputStream();
                    // apkUrl was checked non-empty before the thread started, so the name is the
                    // last URL segment with its leading slash, e.g. /app.apk; File(dir, name)
                    // still places it inside downloadDir.
                    fileName = TextUtils.isEmpty(apkUrl) ? apkName : apkUrl.substring(apkUrl.lastIndexOf("/"));
                    File apkFile = new File(downloadDir, fileName);
                    FileOutputStream output = new FileOutputStream(apkFile);
                    byte buffer[] = new byte[1024];
                    int readLength;
                    int total = 0;
                    while (true) {
                        readLength = input.read(buffer);
                        // read returns -1 at end of stream, and Math.max keeps that from lowering
                        // total. Example: 512000 of 1024000 bytes gives 0.5 × 100 = 50.
                        total += Math.max(readLength, 0);
                        // Without a content length (-1) the progress waits for the end of the stream.
                        if (length > 0) progress = (int) (((float) total / length) * 100);
                        // A refresh is sent after every read of up to 1024 bytes, even when the
                        // percentage has not changed.
                        handler.sendEmptyMessage(1);
                        // end of stream: finish progress and start the install
                        if (readLength <= 0) {
                            // Forces 100 even without a content length, then queues the refresh
                            // ahead of the install so the bar fills before the installer opens.
                            progress = 100;
                            handler.sendEmptyMessage(1);
                            handler.sendEmptyMessage(2);
                            output.close();
                            input.close();
                            dialog.dismiss();
                            return;
                        }
                        // Only the bytes actually read are written, since a read may fill just
                        // part of the buffer.
                        output.write(buffer, 0, readLength);
                    }
                } else {

                    handler.sendEmptyMessage(4);

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A malformed URL and any I/O failure both end in message 3, the network error
                // toast.
                handler.sendEmptyMessage(3);
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            }
        }
    }
}
