/*
 * Lets the user attach up to three "before" and three "after" repair photos to an order, uploading
 * each photo as soon as it is taken or picked, and then submitting both URL lists. Each list is a
 * horizontal RecyclerView whose backing list holds ImageItem photos (type 1) ahead of a seeded
 * ListItemEntity; type 2 items carry the add button. Tapping add records the target list and opens
 * a capture/gallery menu. TakePhoto hands the compressed file to takeSuccess, and the presenter's
 * upload reply reaches showUploadedUrl, which inserts the URL into the recorded list. The submit
 * button joins each list with commas for submitRepairPhotos, and showRepairPhotos closes the
 * screen; in view mode (isLooked) the intent's comma lists are shown and submit is hidden.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.base.ServerConfig;
import com.dorrodor.kdsa.event.RefreshEvent;
import com.dorrodor.kdsa.model.ListItemEntity;
import com.dorrodor.kdsa.model.ImageItem;
import com.dorrodor.kdsa.model.RepairOrderSummary;
import com.dorrodor.kdsa.ui.presenter.RepairPhoto;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.util.LogUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.ui.adapter.PicUploadAdapter;
import com.dorrodor.kdsa.widget.custom.RecyclerItemHLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploadMaintainPicActivity extends BaseMvpActivity<RepairPhoto>
        implements TakePhoto.TakeResultListener, InvokeListener, RepairPhoto.RepairPhotoView {
    private static final String TAG = "UploadMaintainPicActivity";
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mRecyclerViewBefore)
    RecyclerView mRecyclerViewBefore;
    @BindView(R.id.mRecyclerViewAfter)
    RecyclerView mRecyclerViewAfter;
    @BindView(R.id.mActionUpload)
    QMUIRoundButton mActionUpload;

    /**
     * Backing list of beforeAdapter: photo ImageItems first, then the seeded entry, which stays
     * last because photos are inserted at index 0.
     */
    private List<MultiItemEntity> beforeItems = new ArrayList<>();
    /**
     * Rebuilt on each item tap and handed to the image viewer.
     */
    private List<String> beforeUrls = new ArrayList<>();
    private PicUploadAdapter beforeAdapter;
    private List<MultiItemEntity> afterItems = new ArrayList<>();
    private List<String> afterUrls = new ArrayList<>();
    private PicUploadAdapter afterAdapter;

    /**
     * Created lazily by getTakePhoto; the click handlers read this field directly, so initData
     * must have called getTakePhoto first.
     */
    private TakePhoto takePhoto;
    /**
     * Saved by invoke when a permission check returns WAIT, so onRequestPermissionsResult can
     * resume the pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * Records which list the next uploaded URL belongs to. It is set when an add button is tapped
     * and copied to uploadTargetBefore when the upload starts.
     */
    private boolean uploadingBefore = true;
    /** The list of the upload under way, read in showUploadedUrl. */
    private boolean uploadTargetBefore = true;

    private String orderNo;
    /**
     * View-only mode: photos come from the intent and the submit button is hidden.
     */
    private boolean isLooked = false;
    /**
     * URLs parsed from the intent's comma-separated strings in showPicLists.
     */
    private List<String> beforeList = new ArrayList<>();
    private List<String> afterList = new ArrayList<>();

    @Override
    protected RepairPhoto createPresenter() {
        return new RepairPhoto();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_upload_pic;
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("上传维修前后照片");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected void initListeners() {
        // Each list starts with exactly one seeded entry and no photos; the before and after
        // setups mirror each other.
        beforeItems.clear();
        beforeItems.add(new ListItemEntity());
        LinearLayoutManager beforeLayoutManager = new LinearLayoutManager(context);
        beforeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        beforeAdapter = new PicUploadAdapter(beforeItems);
        // Adds a 15 dp line decoration between items.
        mRecyclerViewBefore.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewBefore.setLayoutManager(beforeLayoutManager);
        mRecyclerViewBefore.setAdapter(beforeAdapter);

        afterItems.clear();
        afterItems.add(new ListItemEntity());
        LinearLayoutManager afterLayoutManager = new LinearLayoutManager(context);
        afterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        afterAdapter = new PicUploadAdapter(afterItems);
        mRecyclerViewAfter.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewAfter.setLayoutManager(afterLayoutManager);
        mRecyclerViewAfter.setAdapter(afterAdapter);
    }

    @Override
    protected void initToolbar() {
        // Uses beforeAdapter, so initListeners must have run before this method, or the adapter is
        // still null.
        beforeAdapter.setOnItemClickListener((adapter, view, position) -> {
            beforeUrls.clear();
            List<MultiItemEntity> datas = adapter.getData();
            // Photos occupy the leading positions, so at each photo index i the list size equals i
            // and add(i, ...) appends. For example, with photo, photo, entry, indexes 0 and 1 are
            // added and index 2 is skipped.
            for (int i = 0; i < datas.size(); ++i) {
                if (datas.get(i).getItemType() == 1) {
                    ImageItem item = (ImageItem) adapter.getItem(i);
                    beforeUrls.add(i, item.url);
                }
            }

            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, SingleMediaActivity.class);
            bundle.putInt("position", position);
            // The cast works because beforeUrls is an ArrayList, which is Serializable.
            bundle.putSerializable("url_list", (Serializable) beforeUrls);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        beforeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Type 1 is a photo, whose remove button deletes it; type 2 is the add entry, whose
            // upload button starts a new photo.
            switch (((MultiItemEntity) adapter.getItem(position)).getItemType()) {
                case 1:
                    if (view.getId() == R.id.mActionRemove) {
                        beforeAdapter.remove(position);
                        beforeAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    if (view.getId() == R.id.mActionUpload) {
                        // Set before the limit check, so the list choice is recorded even when the
                        // toast stops the upload; takeSuccess later reads it through uploadFile.
                        uploadingBefore = true;
                        // The size counts the trailing entry too, so 4 items means 3 photos; for
                        // example, photo, photo, photo, entry blocks a fourth photo.
                        if (beforeItems.size() >= 4) {
                            ToastUtils.showToast(context, "最多只能上传3张图片");
                            return;
                        }

                        final Uri uri;
                        // The file is named by the current time in milliseconds under a temp
                        // folder on external storage; its parent folder is created first. Only the
                        // capture choice uses this uri.
                        File file = new File(Environment.getExternalStorageDirectory(),
                                "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        uri = Uri.fromFile(file);
                        String[] items = new String[]{"拍照", "从手机相册获取"};
                        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder(context)
                                .addItems(items, (dialog, which) -> {
                                    // Choice 0 captures into the prepared uri and choice 1 picks
                                    // from the gallery; any other choice just closes the dialog.
                                    switch (which) {
                                        case 0:
                                            takePhoto.onPickFromCapture(uri);
                                            break;
                                        case 1:
                                            takePhoto.onPickFromGallery();
                                            break;
                                        default:
                                            break;
                                    }
                                    dialog.dismiss();
                                })
                                .create(R.style.DialogTheme2)
                                .show();
                    }
                    break;
                default:
                    break;
            }
        });

        // Same viewer launch as the before list, built from afterUrls.
        afterAdapter.setOnItemClickListener((adapter, view, position) -> {
            afterUrls.clear();
            List<MultiItemEntity> datas = adapter.getData();
            for (int i = 0; i < datas.size(); ++i) {
                if (datas.get(i).getItemType() == 1) {
                    ImageItem item = (ImageItem) adapter.getItem(i);
                    afterUrls.add(i, item.url);
                }
            }

            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, SingleMediaActivity.class);
            bundle.putInt("position", position);
            bundle.putSerializable("url_list", (Serializable) afterUrls);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        afterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (((MultiItemEntity) adapter.getItem(position)).getItemType()) {
                case 1:
                    if (view.getId() == R.id.mActionRemove) {
                        afterAdapter.remove(position);
                        afterAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    if (view.getId() == R.id.mActionUpload) {
                        // False sends the next uploaded URL to the after list.
                        uploadingBefore = false;
                        // Same limit as the before list: 4 items means three photos plus the
                        // entry.
                        if (afterItems.size() >= 4) {
                            ToastUtils.showToast(context, "最多只能上传3张图片");
                            return;
                        }

                        final Uri uri;
                        File file = new File(Environment.getExternalStorageDirectory(),
                                "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        uri = Uri.fromFile(file);
                        String[] items = new String[]{"拍照", "从手机相册获取"};
                        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder(context)
                                .addItems(items, (dialog, which) -> {
                                    switch (which) {
                                        case 0:
                                            takePhoto.onPickFromCapture(uri);
                                            break;
                                        case 1:
                                            takePhoto.onPickFromGallery();
                                            break;
                                        default:
                                            break;
                                    }
                                    dialog.dismiss();
                                })
                                .create(R.style.DialogTheme2)
                                .show();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Lets TakePhoto restore any pending capture state; this call also creates the takePhoto
        // field that the add handlers use.
        getTakePhoto().onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            isLooked = intent.getBooleanExtra("isLooked", false);
            // Submit is hidden in view mode, since nothing can be changed there.
            mActionUpload.setVisibility(isLooked ? View.GONE : View.VISIBLE);
            final String beforeStr = intent.getStringExtra("beforeList");
            final String afterStr = intent.getStringExtra("afterList");

            // showPicLists calls contains on both strings, so in view mode both extras must be
            // present.
            if (isLooked) {
                topbar.setTitle("查看维修前后照片");
                showPicLists(beforeStr, afterStr);
            }
        }
    }

    /**
     * Splits each comma string into URLs and puts them in front of the seeded entry. Inserting
     * each one at index 0 reverses the order: "a,b,c" becomes c, b, a, entry. A string without a
     * comma becomes a single item.
     */
    private void showPicLists(String beforeStr, String afterStr) {
        beforeList.clear();
        if (beforeStr.contains(",")) {
            String[] array = beforeStr.split(",");
            List<String> splitUrls = Arrays.asList(array);
            beforeList = new ArrayList<>(splitUrls);
        } else {
            beforeList.add(beforeStr);
        }
        for (int i = 0; i < beforeList.size(); i++) {
            beforeItems.add(0, new ImageItem(beforeList.get(i)));
        }
        // The same list object is passed back, so the adapter keeps beforeItems as its data and
        // later inserts still reach it.
        beforeAdapter.setNewData(beforeItems);

        afterList.clear();
        if (afterStr.contains(",")) {
            String[] array = afterStr.split(",");
            List<String> splitUrls = Arrays.asList(array);
            afterList = new ArrayList<>(splitUrls);
        } else {
            afterList.add(afterStr);
        }
        for (int i = 0; i < afterList.size(); i++) {
            afterItems.add(0, new ImageItem(afterList.get(i)));
        }
        afterAdapter.setNewData(afterItems);

        // Logs the parsed URLs of both lists for debugging.
        for (int i = 0; i < beforeList.size(); i++) {
            String url = beforeList.get(i);
            LogUtils.getInstance().log(TAG, "mBUrlList - " + url);
        }
        LogUtils.getInstance().log(TAG, "------------------ - ");
        for (int i = 0; i < afterList.size(); i++) {
            String url = afterList.get(i);
            LogUtils.getInstance().log(TAG, "mAUrlList - " + url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its state into the same bundle before the framework saves.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result so TakePhoto can report to takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the system answer to a permission type; handlePermissionsResult uses the
        // invokeParam saved by invoke to resume or abandon the pending call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Collects the photo URLs of each list in display order and requires at least one in each. It
     * joins each list with commas and submits them; the after string goes before the before string
     * in the call.
     */
    @OnClick(R.id.mActionUpload)
    public void onViewClicked() {
        List<String> beforePhotoUrls = new ArrayList<>();
        for (int i = 0; i < beforeItems.size(); i++) {
            if (1 == beforeItems.get(i).getItemType()) {
                beforePhotoUrls.add(((ImageItem) beforeItems.get(i)).url);
            }
        }
        // If the before list is empty, the check returns before the after list is even looked at.
        if (beforePhotoUrls.size() == 0) {
            ToastUtils.showToast(context, "请选择图片");
            return;
        }
        final StringBuilder picUrlB = new StringBuilder();
        for (int i = 0; i < beforePhotoUrls.size(); i++) {
            String url = beforePhotoUrls.get(i);
            // A comma goes only between URLs: ["u1", "u2"] gives "u1,u2", and a single URL gets no
            // comma.
            if (i == (beforePhotoUrls.size() - 1)) {
                picUrlB.append(url);
            } else {
                picUrlB.append(url);
                picUrlB.append(",");
            }
        }

        List<String> afterPhotoUrls = new ArrayList<>();
        for (int i = 0; i < afterItems.size(); i++) {
            if (1 == afterItems.get(i).getItemType()) {
                afterPhotoUrls.add(((ImageItem) afterItems.get(i)).url);
            }
        }
        if (afterPhotoUrls.size() == 0) {
            ToastUtils.showToast(context, "请选择图片");
            return;
        }
        final StringBuilder picUrlA = new StringBuilder();
        for (int i = 0; i < afterPhotoUrls.size(); i++) {
            String url = afterPhotoUrls.get(i);
            if (i == (afterPhotoUrls.size() - 1)) {
                picUrlA.append(url);
            } else {
                picUrlA.append(url);
                picUrlA.append(",");
            }
        }

        LogUtils.getInstance().log(TAG, "picUrlB - " + picUrlB);
        LogUtils.getInstance().log(TAG, "picUrlA - " + picUrlA);
        presenter.submitRepairPhotos(orderNo, picUrlA.toString(), picUrlB.toString());
    }

    /**
     * The instance is bound through TakePhotoInvocationHandler, so TakePhoto calls first pass
     * through invoke for permission checks. The Luban compression config (at most 800 × 800 and
     * 100 × 1024 bytes) is rebuilt and applied on every call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(800)
                .setMaxWidth(800)
                .setMaxSize(100 * 1024) // 100K
                .create());
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the single image from the result is used, and the upload needs its compressed path;
        // without one, a toast is shown and nothing is uploaded.
        TImage image = result.getImage();
        String originalPath = image.getOriginalPath();
        String compressPath = image.getCompressPath();

        LogUtils.getInstance().log(TAG, "takeSuccess - originalPath 原图 -" + originalPath);
        LogUtils.getInstance().log(TAG, "takeSuccess - compressPath 缩略 -" + compressPath);

        if (!TextUtils.isEmpty(compressPath)) {
            File file = new File(compressPath);
            LogUtils.getInstance().log(TAG, "takeSuccess - file -" + file);
            // 上传文件
            uploadFile(file);
        } else {
            ToastUtils.showToast(context, "返回图片出错请重试");
        }
    }

    private void uploadFile(File file) {
        // Captures the target list when the upload starts, so showUploadedUrl still uses it even
        // if the other add button is tapped while the upload runs.
        uploadTargetBefore = uploadingBefore;
        presenter.uploadPhoto(file);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Logs the result and message, then shows the message as a toast.
        LogUtils.getInstance().log(TAG, "takeFail result- -" + result.toString());
        LogUtils.getInstance().log(TAG, "takeFail msg- -" + msg);
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void takeCancel() {
        ToastUtils.showToast(context, "已取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * The server-relative path is prefixed with the sale base URL. The photo is added at the front
     * so the add entry stays last. The list is the one chosen when the upload started, so a tap on
     * the other list's add button meanwhile does not move it.
     */
    @Override
    public void showUploadedUrl(String url) {
        ToastUtils.showToast(context, "图片上传成功");
        LogUtils.getInstance().log(TAG, "uploadPic imgUrl- " + url);
        if (uploadTargetBefore) {
            beforeItems.add(0, new ImageItem(ServerConfig.getSaleBaseUrl() + url));
            beforeAdapter.notifyDataSetChanged();
        } else {
            afterItems.add(0, new ImageItem(ServerConfig.getSaleBaseUrl() + url));
            afterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRepairPhotos(RepairOrderSummary order) {
        // Posts a RefreshEvent on the default EventBus for any subscribers, then closes the
        // screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
        ToastUtils.showToast(context, "提交成功");
        finish();
    }
}
