// Stand-in for TakePhoto 4.0.3 TakePhotoImpl: starts the system camera or gallery, then hands back the photo and a compressed copy.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.TFileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;
    private static final String KEY_CAPTURE_PATH = "takephoto_capture_path";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    /** The file the camera writes to; kept across a recreated activity. */
    private String capturePath;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) capturePath = savedInstanceState.getString(KEY_CAPTURE_PATH);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the capture path is saved, whereas the library also saves the compress config and
        // restores it in onCreate, so after recreation here compression stays off until
        // onEnableCompress is called again.
        outState.putString(KEY_CAPTURE_PATH, capturePath);
    }

    /** Compression runs on the calling thread as soon as the photo is there, so no progress dialog is shown. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        File file = new File(outPutUri.getPath());
        Uri contentUri;
        try {
            contentUri = TFileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            listener.takeFail(new TResult(new TImage(file.getPath())), "无法访问照片保存位置");
            return;
        }
        capturePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), "没有可用的相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        TImage image;
        if (requestCode == REQUEST_CAPTURE) {
            image = new TImage(capturePath);
            File file = capturePath == null ? null : new File(capturePath);
            if (file == null || file.length() == 0) {
                listener.takeFail(new TResult(image), "拍照失败，没有得到照片");
                return;
            }
        } else {
            Uri uri = data == null ? null : data.getData();
            if (uri == null) {
                listener.takeFail(new TResult(null), "没有得到选择的图片");
                return;
            }
            try {
                // The picked image is copied into the cache directory and the copy's path becomes
                // the original path, whereas the library resolves the picked Uri to the image's
                // own file path.
                image = new TImage(copyToCache(uri));
            } catch (IOException e) {
                listener.takeFail(new TResult(null), "读取选择的图片失败");
                return;
            }
        }
        if (compressConfig != null) {
            // The LubanOptions only set the limits for the scale-and-quality loop in compress
            // below, whereas the library hands them to the Luban compressor, so output size and
            // quality differ.
            String compressPath = compress(image.getOriginalPath(), compressConfig.getLubanOptions());
            image.setCompressPath(compressPath);
            if (!compressConfig.isEnableReserveRaw() && !compressPath.equals(image.getOriginalPath())) {
                new File(image.getOriginalPath()).delete();
            }
        }
        listener.takeSuccess(new TResult(image));
    }

    private String copyToCache(Uri uri) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        File file = newCacheFile("pick_");
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }

    /**
     * Scales the image down to fit maxWidth x maxHeight and re-encodes it as JPEG, lowering the quality
     * until it is at most maxSize bytes (or the quality floor is reached). Gives back the original path
     * when the file cannot be decoded or written.
     */
    private String compress(String path, LubanOptions options) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) return path;

        float scale = 1f;
        if (options.getMaxWidth() > 0 && width > options.getMaxWidth()) scale = (float) options.getMaxWidth() / width;
        if (options.getMaxHeight() > 0 && height * scale > options.getMaxHeight()) scale = (float) options.getMaxHeight() / height;
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (width / (decode.inSampleSize * 2) >= targetWidth && height / (decode.inSampleSize * 2) >= targetHeight) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) return path;
        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (options.getMaxSize() > 0 && bytes.size() > options.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();

        try {
            File file = newCacheFile("compress_");
            OutputStream out = new FileOutputStream(file);
            try {
                bytes.writeTo(out);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }

    private File newCacheFile(String prefix) throws IOException {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
