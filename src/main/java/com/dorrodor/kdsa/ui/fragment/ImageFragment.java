/*
 * Shows one image in a zoomable SubsamplingScaleImageView, chosen by the ResourceEntry that
 * newInstance stores in the arguments under "args_media". initData reads that entry back. A
 * resource ID is set on the view at once, while a URL is first downloaded with Glide to a file and
 * shown when the file is ready. rotateImage turns the shown image by a signed number of degrees,
 * and onDestroy recycles the view.
 */
package com.dorrodor.kdsa.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseLazyFragment;
import com.dorrodor.kdsa.model.ResourceEntry;
import com.dorrodor.kdsa.util.JsonUtils;
import com.dorrodor.kdsa.util.LogUtils;

import java.io.File;

public class ImageFragment extends BaseLazyFragment {

    @BindView(R.id.subsampling_view)
    SubsamplingScaleImageView subsamplingView;

    /**
     * The entry goes into the fragment arguments, which survive re-creation; the key must match
     * the one initData reads.
     */
    public static Fragment newInstance(ResourceEntry item) {
        LogUtils.getInstance().d("ImageFragment", "PhotoViewEntity newInstance - " + JsonUtils.toJson(item));
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("args_media", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onLazyVisibilityChanged(boolean visible) {

    }

    @Override
    protected View getLazyView() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fails fast when the fragment was made without arguments; a null entry under the key, by
        // contrast, just leaves the view empty.
        if (getArguments() == null) {
            throw new RuntimeException("Must pass arguments to Media Fragments!");
        }
        ResourceEntry entry = (ResourceEntry) getArguments().getSerializable("args_media");
        LogUtils.getInstance().d("ImageFragment", "PhotoViewEntity process - " + JsonUtils.toJson(entry));
        if (entry != null) {
            // Entry types other than the two handled go to default and show nothing.
            switch (entry.type) {
                case ResourceEntry.TYPE_RESOURCEIDS:
                    subsamplingView.setImage(ImageSource.resource(entry.resourceId));
                    break;
                case ResourceEntry.TYPE_RESOURCEURL:
                    // Download the remote image to a file with a browser User-Agent, then show it
                    GlideUrl url = new GlideUrl(entry.url, new LazyHeaders.Builder()
                            .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.109 Safari/537.36")
                            .build());
                    com.bumptech.glide.Glide.with(context)
                            .download(url)
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    subsamplingView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                                    // The maximum scale of 10 is set only on the URL path;
                                    // resource images keep the view's default.
                                    subsamplingView.setMaxScale(10.0f);
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Recycling frees the image memory held by the view before the fragment goes away.
        subsamplingView.recycle();
        super.onDestroy();
    }

    public void rotateImage(int degrees) {
        // Turning by -90 from 0 needs its own case, because abs(0 - 90) would give 90 instead of
        // 270. Otherwise the degrees are added and wrapped, e.g. 270 + 90 = 360 % 360 = 0 and 180
        // - 90 = 90.
        if (degrees == -90 && subsamplingView.getOrientation() == SubsamplingScaleImageView.ORIENTATION_0) {
            subsamplingView.setOrientation(SubsamplingScaleImageView.ORIENTATION_270);
        } else {
            subsamplingView.setOrientation(Math.abs(subsamplingView.getOrientation() + degrees) % 360);
        }
    }
}
