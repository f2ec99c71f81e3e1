/*
 * Shows a full-screen, swipeable gallery of images given as URL strings, opening at a chosen
 * position. startActivity packs the list and start index into the intent, and initViewAndEvents
 * reads them back. It builds one zoomable page per URL up front and gives the prebuilt views to a
 * ViewPager adapter. The activity listens for page changes itself, which keeps urlIndex and the
 * "n/total" title in step. Long-pressing any image offers to save the image at urlIndex; tapping
 * an image closes the screen, and onDestroy releases each attacher.
 */
package com.hq.hepatitis.ui.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.RxImage;
import com.hq.hepatitis.utils.StatusBarUtil;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends ToolbarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra key for the zero-based position of the first image to show.
     */
    public static final String INDEX = "index";

    /**
     * Intent extra key for the ArrayList of image URL strings.
     */
    public static final String URLS = "urls";

    @Bind(R.id.vp_image)
    ViewPager mViewPage;

    private ArrayList<View> views;
    private List<String> urls;
    /**
     * Start position read from the intent; it is set only once, in initViewAndEvents.
     */
    private int index;
    private ArrayList<PhotoViewAttacher> mAttachers;
    /**
     * Position of the page now shown, updated by onPageSelected and read by the save dialog.
     */
    int urlIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Callers pass the URLs and the zero-based index of the image to open first.
     */
    public static void startActivity(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(INDEX, index);
        intent.putStringArrayListExtra(URLS, urls);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initPresenter() {
        // Paints the status bar black to match the black toolbar set in initViewAndEvents.
        StatusBarUtil.setColor(this, R.color.black);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initViewAndEvents() {
        mTextView.setTextColor(getResources().getColor(R.color.white));
        setUpCommonBackToolBar(mToolbar, "");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.drawable.icon_white);
        urls = getIntent().getStringArrayListExtra(URLS);
        index = getIntent().getIntExtra(INDEX, -1);
        urlIndex = index;
        // The counter is one-based, so index 2 with 5 URLs shows "3/5".
        mTextView.setText((index + 1) + "/" + urls.size());
        views = new ArrayList<>();
        mAttachers = new ArrayList<>();
        int s = urls.size();
        // Every page is inflated and starts loading here, so the number of views in memory grows
        // with the size of the list.
        for (int i = 0; i < s; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_image, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            attacher.canZoom();
            mAttachers.add(attacher);
            // The listener reads urlIndex when the long-press happens, not the loop's i, so it
            // saves the page on screen at that moment.
            attacher.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog asks whether to save to local storage; the image is saved only
                    // when the user confirms.
                    DialogUtils.getConfirmDialog(mContext, "是否要保存到本地?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveImageToGallery(urls.get(urlIndex));
                        }
                    });
                    return true;
                }
            });

            // 控件顶级监听点击事件
            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }

                @Override
                public void onOutsidePhotoTap() {
                }
            });
            // Glide loads images asynchronously, so update is called again once the drawable is
            // ready; the attacher can then measure the real image size for zooming.
            Glide.with(this).load(urls.get(i)).crossFade().into(new GlideDrawableImageViewTarget(photoView) {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(glideDrawable, animation);
                    attacher.update();
                }
            });
            // This update runs before the image has arrived, for the still-empty PhotoView.
            attacher.update();
            views.add(view);
        }
        // The adapter does not create views; it only adds and removes the prebuilt views at the
        // given position.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the view itself as the key, so a page matches its key by
                // identity.
                return arg0 == arg1;
            }
        };
        mViewPage.setAdapter(adapter);
        mViewPage.setOnPageChangeListener(this);
        // Moving to the start position triggers onPageSelected for nonzero positions, which
        // updates urlIndex and the title.
        mViewPage.setCurrentItem(index);
    }

    /**
     * The parameter is a single URL despite its name.
     */
    private void saveImageToGallery(String urls) {
        RxImage.saveImageToLocal(mContext, urls).map(new Func1<Uri, String>() {
            @Override
            public String call(Uri uri) {
                // The toast names the Hepatitis folder under external storage; the returned Uri
                // itself is not used.
                return String.format("图片已保存至 %s 文件夹", new File(Environment.getExternalStorageDirectory(), "Hepatitis").getAbsolutePath());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ToastUtils.showShort(mContext, s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error from the save chain ends here with a generic failure toast.
                ToastUtils.showShort(mContext, "保存失败,稍后再试..");
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the save target and the counter pointing at the page now shown.
        urlIndex = i;
        mTextView.setText((i + 1) + "/" + urls.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAttachers is still null if the activity is destroyed before initViewAndEvents ran.
        if (mAttachers == null) {
            return;
        }
        for (int i = 0; i < mAttachers.size(); i++) {
            if (mAttachers.get(i) == null) {
                continue;
            }
            // cleanup releases each PhotoViewAttacher's hold on its PhotoView and listeners.
            mAttachers.get(i).cleanup();
        }

    }
}
