/*
 * Fills a foot-measurement detail screen from a FootDataDetails record through a data-binding
 * object. bindDetails is the entry point. It stores the activity and record, then builds three
 * horizontal snapping carousels (arch, varus and type), whose page changes swap a details text, a
 * background and the one visible label. It then sets the avatar, star image, measurements and
 * advice, and may open a star popup when the launching intent asks for it. startBanner separately
 * fills a promotional image banner; its clicks build a web URL from the activity and record stored
 * by bindDetails, so bindDetails must run before any banner click. Every method works through the
 * one binding set in the constructor or by setBinding.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.FootDetailBinding;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.FootDataDetails;
import com.solronor.ctmm.entity.model.FootTypeBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.banner.BannerRecyclerView;
import com.solronor.ctmm.widget.banner.BannerScaleHelper;
import com.solronor.ctmm.widget.banner.FootTypeAdapter;
import com.solronor.ctmm.widget.camera.FootMainActivity;
import com.solronor.ctmm.widget.imageloder.GlideImageLoader4;
import com.solronor.ctmm.widget.PopupHelper;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FootDetailHelper extends BasePresenter2 {

    private FootDetailBinding binding;

    /**
     * Position of the last promo page clicked through OnBannerClick; the banner's plain click
     * listener reuses it, so it stays 0 until the first such click.
     */
    private int currentBannerIndex = 0;
    /**
     * Value cells above each carousel: five for arch and varus, three for type. Each array is
     * filled from the binding in its setup method and holds nulls until then.
     */
    private TextView[] footArchValues = new TextView[5];
    private TextView[] footVarusValues = new TextView[5];
    private TextView[] footTypeValues = new TextView[3];
    /**
     * Labels under each carousel; showOnlyIndex keeps just the one matching the selected page
     * visible.
     */
    private TextView[] footArchLabels = new TextView[5];
    private TextView[] footVarusLabels = new TextView[5];
    private TextView[] footTypeLabels = new TextView[3];

    /**
     * Set by bindDetails and read by the promo banner click handlers, which append its mmCode to
     * the URL.
     */
    private FootDataDetails currentDetails;//当前显示的足部数据
    /**
     * Activity passed to bindDetails; the promo banner click handlers open the web page from it.
     */
    private Activity currentActivity;

    /**
     * Page backgrounds for the arch and varus carousels, indexed by page position, one entry per
     * page.
     */
    private int[] bannerBackgrounds = new int[]{R.mipmap.foot_detailsbg1,
            R.mipmap.foot_detailsbg2,
            R.mipmap.foot_detailsbg3,
            R.mipmap.foot_detailsbg4,
            R.mipmap.foot_detailsbg5};
    /**
     * Page backgrounds for the three-page type carousel, using the first, third and fifth images
     * of the five-image list.
     */
    private int[] typeBackgrounds = new int[]{R.mipmap.foot_detailsbg1,
            R.mipmap.foot_detailsbg3,
            R.mipmap.foot_detailsbg5};
    /**
     * URLs collected by startBanner; once it holds any entry, later startBanner calls return at
     * once.
     */
    private List<String> bannerImages = new ArrayList<>();

    public FootDetailHelper(FootDetailBinding binding) {
        this.binding = binding;
    }

    //只显示index指定的标签
    private void showOnlyIndex(TextView[] labels, int index) {
        // The other labels become INVISIBLE, not GONE, so they keep their space and the row does
        // not shift; an index outside 0..length-1 hides every label.
        for (int i = 0; i < labels.length; i++) {
            if (i == index) labels[i].setVisibility(View.VISIBLE);
            else labels[i].setVisibility(View.INVISIBLE);
        }
    }

    //星级图片数组
    private int[] starImages = new int[]{R.mipmap.foot_star0,
            R.mipmap.foot_star1,
            R.mipmap.foot_star2,
            R.mipmap.foot_star3,
            R.mipmap.foot_star4,
            R.mipmap.foot_star5,
            R.mipmap.foot_star6,
            R.mipmap.foot_star7,};

    /**
     * 星星弹层
     * 5星和6星会弹出头像弹出层
     * <p>
     * star:一星、二星、三星和四星会弹出层显示一个图片
     *
     * @param activity    当前导航的Activity
     * @param footDetails
     */
    private void showStarDialog(Activity activity, FootDataDetails footDetails) {
        // 传递的标志，为true时才可以弹窗
        boolean getResultFirst = activity.getIntent().getBooleanExtra("showStarDialog", false);
        if (!getResultFirst) return;
        // The star value picks the popup: 5 or 6 opens the avatar popup, 1 to 4 opens the frame
        // image popup, and null, 0 or anything above 6 shows nothing.
        Integer star = footDetails.getStar();
        if (star != null && (star == 5 || star == 6)) {
            LogUtils.logDebug("start:" + footDetails.getStar());
            //弹出头像页
            PopupHelper popupHelper = new PopupHelper(activity, R.layout.popup_star_dialog, true);
            // The popup is placed centred over linearContent first; its avatar, name and images
            // are filled in after it is shown.
            popupHelper.showAtLocation(activity.findViewById(R.id.linearContent), Gravity.CENTER);
            ImageView ivHeadView = (ImageView) popupHelper.findView(R.id.ivHeadView);
            ImageLoader2.loadAvatar(ivHeadView, footDetails.getUserInfo().getAvatar());
            popupHelper.setText(R.id.tvUserName, footDetails.getUserInfo().getUserName());
            // Chooses the 5-star or 6-star image and caption; no other value reaches this branch.
            popupHelper.setImageResource3(R.id.ivStarCount, star == 5 ? R.mipmap.foot_star5 : R.mipmap.foot_star6);
            popupHelper.setImageResource3(R.id.ivStarText, star == 5 ? R.mipmap.star_text5 : R.mipmap.star_text6);
            // Only the close button dismisses this popup; unlike the frame image popup, it gets no
            // background-tap listener.
            popupHelper.findView(R.id.ivClose).setOnClickListener(DismissClickListener.create(popupHelper));
        } else if (star != null && star > 0 && star < 5) {
            LogUtils.logDebug("start:" + footDetails.getStar());
            //完美脚型测量弹出层
            showFrameImagePopup(activity, footDetails.getFrameImg());
        }
    }

    /**
     * 显示完美脚型测量弹出图片
     *
     * @param activity
     * @param imageUrl
     */
    public void showFrameImagePopup(Activity activity, String imageUrl) {
        // A null or empty URL only logs and returns, so no popup is created.
        if (ClipboardUtils.isNullOrEmpty(imageUrl)) {
            LogUtils.logDebug("完美脚型测量弹框图片url为null");
            return;
        }
        LogUtils.logDebug("图片uil：" + imageUrl);
        // Created now but only shown in onResourceReady, so a failed load leaves it never
        // displayed.
        PopupHelper popup = new PopupHelper(activity, R.layout.popup_home_page, true);
        ImageView imageView = (ImageView) popup.findView(R.id.ivIconHomePage);
        //显示大小按图片原尺寸的3/4计算
        Glide.with(activity)
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The cast requires the image view's parent in popup_home_page to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // Three quarters of the bitmap's pixel size, treated as dp and converted
                        // to pixels. For example, a 400x600 bitmap gives 300x450 dp; integer
                        // division truncates, so a width of 401 also gives 300.
                        int weight = ScreenUtils.dpToPx(bitmap.getWidth() * 3 / 4);
                        params.width = weight;
                        int height = ScreenUtils.dpToPx(bitmap.getHeight() * 3 / 4);
                        params.height = height;
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(bitmap);
                        // The popup appears only after the image view is sized and filled, so it
                        // never shows with an unsized image.
                        popup.showAtLocation(activity.findViewById(R.id.linearContent), Gravity.CENTER);
                        //加载完成才显示关闭按钮
                        popup.findView(R.id.ivClose).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {
                        // On failure the popup is never shown; only a debug line is logged.
                        super.onLoadFailed(e, drawable);
                        LogUtils.logDebug(" 完美脚型测量弹框中，Glide加载图onLoadFailed");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                    }
                });

        // Both dismiss listeners are attached at once, while the image is still loading.
        popup.findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Tapping view_bg also dismisses the popup.
        popup.findView(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    /**
     * Builds the arch carousel from getFootData().getFootArch() and opens it at the user's 1-based
     * arch value. An empty list returns before anything is set, which leaves footArchValues
     * unfilled.
     */
    public void setupFootArchBanner(Context context, FootDataDetails footDataDetails) {
        List<FootTypeBean> footArchr = footDataDetails.getFootData().getFootArch();
        if (footArchr.size() == 0) return;
        //横向banner
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.bannerRecyclerView.setLayoutManager(layoutManager);
        FootTypeAdapter footscanAdapter = new FootTypeAdapter(context, footArchr);
        binding.bannerRecyclerView.setAdapter(footscanAdapter);
        //设置缩放效果
        BannerScaleHelper mLinearSnapHelper = new BannerScaleHelper();
        mLinearSnapHelper.setItemPadding(0);
        mLinearSnapHelper.setItemMargin(0);
        //设置缩放比例
        mLinearSnapHelper.setMinScale(1.0f);
        //一开始要显示的位置
        mLinearSnapHelper.setPendingPosition(footDataDetails.getUserData().getFootArch() - 1);
        //让该框架起作用
        binding.bannerRecyclerView.setOnFlingListener(null);
        // The pending position is the arch value minus one, so arch 3 opens page index 2 and an
        // arch value of 0 gives -1.
        mLinearSnapHelper.attachToRecyclerView(binding.bannerRecyclerView);
        //初始化banner上面的值
        footArchValues[0] = binding.tv1;
        footArchValues[1] = binding.tv2;
        footArchValues[2] = binding.tv3;
        footArchValues[3] = binding.tv4;
        footArchValues[4] = binding.tv5;
        //初始化banner底部的标签
        footArchLabels[0] = binding.tvType1;
        footArchLabels[1] = binding.tvType2;
        footArchLabels[2] = binding.tvType3;
        footArchLabels[3] = binding.tvType4;
        footArchLabels[4] = binding.tvType5;

        // Each value cell shows the name of the list entry with the same index and scrolls the
        // carousel there when tapped, so the list must hold at least five entries. Only the cell
        // matching the user's value gets the selected background, and no cell is ever reset, so a
        // later call with another value leaves the earlier cell marked too.
        for (int i = 0; i < footArchValues.length; i++) {
            footArchValues[i].setText(String.valueOf(footArchr.get(i).getName()));
            if (i == footDataDetails.getUserData().getFootArch() - 1)
                footArchValues[i].setBackgroundResource(R.mipmap.foot_item_selectbg);
            //点击不同的item切换不同的页面
            final int index = i;
            // index copies i so that each anonymous listener captures its own effectively final
            // position.
            footArchValues[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.bannerRecyclerView.smoothScrollToPosition(index);
                }
            });

        }
        // Each page change replaces the details text, background and visible label. A position of
        // -1 is treated as page 0, and positions index both footArchr and the five-entry
        // bannerBackgrounds.
        binding.bannerRecyclerView.setOnPageChangeListener(new BannerRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //将数据置到item底部
                if (position == -1) position = 0;
                binding.tvFootDeatails.setText(footArchr.get(position).getDetails());
                binding.clFootDeatails.setBackgroundResource(bannerBackgrounds[position]);
                showOnlyIndex(footArchLabels, position);
            }
        });
    }


    /**
     * Same flow as the arch carousel, but for varus. When the user's varus value is 0, no adapter
     * or snap helper is attached, the details view is hidden and relUnmeasure is shown as a button
     * that starts a new measurement.
     */
    public void setupFootVarusBanner(Activity activity, FootDataDetails details) {
        List<FootTypeBean> footVarus = details.getFootData().getFootVarus();
        if (footVarus.size() == 0) return;
        //横向banner
        if (details.getUserData().getFootVarus() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            binding.bannerRecyclerView2.setLayoutManager(layoutManager);
            FootTypeAdapter footscanAdapter = new FootTypeAdapter(activity, footVarus);
            binding.bannerRecyclerView2.setAdapter(footscanAdapter);
            //设置缩放效果
            BannerScaleHelper mLinearSnapHelper = new BannerScaleHelper();
            mLinearSnapHelper.setItemPadding(0);
            mLinearSnapHelper.setItemMargin(0);
            //设置缩放比例
            mLinearSnapHelper.setMinScale(1.0f);
            //一开始要显示的位置
            mLinearSnapHelper.setPendingPosition(details.getUserData().getFootVarus() - 1);
            //让该框架起作用
            binding.bannerRecyclerView2.setOnFlingListener(null);
            // The pending position is the varus value minus one, so varus 1 opens page 0.
            mLinearSnapHelper.attachToRecyclerView(binding.bannerRecyclerView2);
        }
        //初始化banner上面的值
        footVarusValues[0] = binding.tv6;
        footVarusValues[1] = binding.tv7;
        footVarusValues[2] = binding.tv8;
        footVarusValues[3] = binding.tv9;
        footVarusValues[4] = binding.tv10;
        //初始化banner底部的标签
        footVarusLabels[0] = binding.tvType6;
        footVarusLabels[1] = binding.tvType7;
        footVarusLabels[2] = binding.tvType8;
        footVarusLabels[3] = binding.tvType9;
        footVarusLabels[4] = binding.tvType10;

        // The value cells are named and given click listeners even when varus is 0 and the
        // carousel was left without an adapter.
        for (int i = 0; i < footVarusValues.length; i++) {
            footVarusValues[i].setText(String.valueOf(footVarus.get(i).getName()));
            // With varus 0 this compares i against -1, so no cell is marked selected.
            if (i == details.getUserData().getFootVarus() - 1)
                footVarusValues[i].setBackgroundResource(R.mipmap.foot_item_selectbg);

            //点击不同的item切换不同的页面
            final int index = i;
            footVarusValues[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.bannerRecyclerView2.smoothScrollToPosition(index);
                }
            });

        }
        // Registered in both cases; positions index footVarus and bannerBackgrounds just as in the
        // arch carousel.
        binding.bannerRecyclerView2.setOnPageChangeListener(new BannerRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //将数据置到item底部
                if (position == -1) position = 0;
                binding.tvFootDeatails2.setText(footVarus.get(position).getDetails());
                binding.clFootDeatails2.setBackgroundResource(bannerBackgrounds[position]);
                showOnlyIndex(footVarusLabels, position);
            }
        });

        // In the unmeasured branch the third entry's details and background are set on
        // tvFootDeatails2 before it is hidden, so the list must hold at least three entries here.
        if (details.getUserData().getFootVarus() == 0) {
            //没有内外翻数据时隐藏说明并显示按钮
            binding.tvFootDeatails2.setText(footVarus.get(2).getDetails());
            binding.tvFootDeatails2.setBackgroundResource(bannerBackgrounds[2]);
            binding.tvFootDeatails2.setVisibility(View.GONE);
            binding.tvFootDeatails2.setVisibility(View.GONE);
            // relUnmeasure is only made visible here; this method never hides it.
            binding.relUnmeasure.setVisibility(View.VISIBLE);
            binding.relUnmeasure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the current measurements into a new UserBean stored in
                    // MyApplication.currentUser, so the measuring screen retakes only the rear
                    // photo (selectedIndex 3) into this record (mmCode in shareUrl).
                    UserBean innerUser = new UserBean();
                    innerUser.setFootLength(details.getUserData().getFootLength());
                    innerUser.setSoleWidth(details.getUserData().getSoleWidth());
                    innerUser.setSoleThickness(details.getUserData().getSoleThickness());
                    innerUser.setInstepHigh(details.getUserData().getInstepHigh());
                    innerUser.setFootArch(details.getUserData().getFootArch());
                    innerUser.setFootVarus(details.getUserData().getFootVarus());
                    innerUser.setFootType(details.getUserData().getFootType());
                    innerUser.setUserCode(UserSessionHelper.getMemberCode());
                    MyApplication.currentUser = innerUser;
                    MyApplication.selectedIndex = 3;

                    Intent intent = new Intent(activity, FootMainActivity.class);
                    // hideChangeAccount is sent as the string "true", not as a boolean extra, so
                    // the receiver must read it as a string.
                    intent.putExtra("hideChangeAccount", "true");
                    //会员类型为1时使用当前用户，否则取用户列表的第一个
                    UserBean userBean = innerUser;
                    // Member type "1" uses the logged-in user and sets memberFlag to 1. Otherwise
                    // the first entry of userList is used, or innerUser when that list is empty or
                    // null. A null member type throws here.
                    if (MyApplication.loginUser != null && MyApplication.loginUser.getMemberType().equals("1")) {
                        MyApplication.memberFlag = 1;
                        userBean = MyApplication.loginUser;
                    } else {
                        MyApplication.memberFlag = 0;
                        if (MyApplication.userList != null && MyApplication.userList.size() > 0)
                            userBean = MyApplication.userList.get(0);
                    }
                    // selectedUser and the userBean extra always carry the same object chosen
                    // above.
                    MyApplication.selectedUser = userBean;
                    intent.putExtra("userBean", userBean);
                    //保存mmCode
                    if (details.getUserData().getMmCode() != null)
                        MyApplication.shareUrl = details.getUserData().getMmCode();
                    // Request code 1212 lets the activity's onActivityResult recognise the return
                    // from the measuring screen.
                    activity.startActivityForResult(intent, 1212);
                }
            });

        }
    }

    /**
     * Type carousel: same flow as the arch one, but with three pages, the tv11 to tv13 cells and
     * typeBackgrounds for the page background. The type value is 1-based, so type 1 opens page 0.
     */
    public void setupFootTypeBanner(Context context, FootDataDetails footDataDetails) {
        List<FootTypeBean> footTypeBeanList = footDataDetails.getFootData().getFootType();
        if (footTypeBeanList.size() == 0) return;
        //横向banner
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.bannerRecyclerView23.setLayoutManager(layoutManager);
        FootTypeAdapter footscanAdapter = new FootTypeAdapter(context, footTypeBeanList);
        binding.bannerRecyclerView23.setAdapter(footscanAdapter);
        //设置缩放效果
        BannerScaleHelper mLinearSnapHelper = new BannerScaleHelper();
        mLinearSnapHelper.setItemPadding(0);
        mLinearSnapHelper.setItemMargin(0);
        //设置缩放比例
        mLinearSnapHelper.setMinScale(1.0f);
        //一开始要显示的位置
        mLinearSnapHelper.setPendingPosition(footDataDetails.getUserData().getFootType() - 1);
        //让该框架起作用
        binding.bannerRecyclerView23.setOnFlingListener(null);
        mLinearSnapHelper.attachToRecyclerView(binding.bannerRecyclerView23);
        //初始化banner上面的值
        footTypeValues[0] = binding.tv11;
        footTypeValues[1] = binding.tv12;
        footTypeValues[2] = binding.tv13;
        //初始化banner底部的标签
        footTypeLabels[0] = binding.tvType11;
        footTypeLabels[1] = binding.tvType12;
        footTypeLabels[2] = binding.tvType13;

        // Reads three entries, so footTypeBeanList must hold at least three.
        for (int i = 0; i < footTypeValues.length; i++) {
            footTypeValues[i].setText(String.valueOf(footTypeBeanList.get(i).getName()));
            if (i == footDataDetails.getUserData().getFootType() - 1)
                footTypeValues[i].setBackgroundResource(R.mipmap.foot_item_selectbg);

            //点击不同的item切换不同的页面
            final int index = i;
            footTypeValues[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.bannerRecyclerView23.smoothScrollToPosition(index);
                }
            });

        }
        binding.bannerRecyclerView23.setOnPageChangeListener(new BannerRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //将数据置到item底部
                if (position == -1) position = 0;
                binding.tvFootDeatails23.setText(footTypeBeanList.get(position).getDetails());
                // Pages here index the three-entry typeBackgrounds, not bannerBackgrounds.
                binding.clFootDeatails23.setBackgroundResource(typeBackgrounds[position]);
                showOnlyIndex(footTypeLabels, position);
            }
        });
    }


    /**
     * Stores the activity and record for later promo banner clicks, then fills the three
     * carousels, the profile block and the measurement values.
     */
    public void bindDetails(Activity activity, FootDataDetails footDetails, boolean show) {
        currentActivity = activity;
        Integer star = footDetails.getStar();
        binding.linearContent.setVisibility(View.VISIBLE);
        // Must be set before any promo banner click, because those handlers read its mmCode.
        currentDetails = footDetails;
        //足弓数据运用
        setupFootArchBanner(activity, footDetails);
        //内外翻足数据运用
        setupFootVarusBanner(activity, footDetails);
        //足型数据运用
        setupFootTypeBanner(activity, footDetails);
        //用户头像
        ImageView ivHeadView = binding.circleImageView;
        ImageLoader2.loadAvatar(ivHeadView, footDetails.getUserInfo().getAvatar());
        //用户名和星星，根据star来选择图片
        binding.relStarLayou.setVisibility(View.VISIBLE);
        // star indexes starImages directly, so star 3 shows foot_star3; the array has eight
        // entries, covering values 0 to 7.
        binding.ivStarCount.setImageResource(star != null ? starImages[star] : starImages[0]);//当star=0或null时显示foot_star0
        // Runs on every bindDetails call, so each rebind while the intent flag is still true opens
        // the popup again.
        showStarDialog(activity, footDetails);
        binding.tvNickName.setText(footDetails.getUserInfo().getUserName());
        //脚型测量的数据
        binding.tvFootLength.setText(String.valueOf(footDetails.getUserData().getFootLength()));
        binding.tvSoleWidth.setText(String.valueOf(footDetails.getUserData().getSoleWidth()));
        binding.tvSoleThickness.setText(String.valueOf(footDetails.getUserData().getSoleThickness()));
        binding.tvInstepHigh.setText(String.valueOf(footDetails.getUserData().getInstepHigh()));
        // A null advice shows empty text, and isNullOrEmpty then hides conAdvice as well.
        binding.tvAdvice.setText(footDetails.getAdvise() == null ? "" : footDetails.getAdvise());
        binding.conAdvice.setVisibility(ClipboardUtils.isNullOrEmpty(footDetails.getAdvise()) ? View.GONE : View.VISIBLE);
        binding.tvInit.setVisibility(View.VISIBLE);
        // verifyStatus 1 selects the final-data title and hides tvVerification; any other value
        // shows the initial-measurement title and the verification view.
        binding.tvInit.setText(footDetails.getUserData().getVerifyStatus() == 1 ? "最终脚型数据" : "初始测量数据");
        binding.tvVerification.setVisibility(footDetails.getUserData().getVerifyStatus() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Listeners set earlier read this field when they fire, so afterwards they update the new
     * binding's views. The label arrays keep the old views until the setup methods run again.
     */
    public void setBinding(FootDetailBinding binding) {
        this.binding = binding;
    }


    /**
     * Forwards the list unchanged to startBanner.
     */
    public void setBannerList(List<BannerBean> getbannerList) {
        startBanner(getbannerList);
    }

    /***
     * banner部分
     *
     * @param getbannerList
     */
    public void startBanner(List<BannerBean> getbannerList) {
        // Starts the banner at most once with real data: after bannerImages holds any URL, later
        // calls return without touching the banner. An empty list hides mBanner and leaves
        // bannerImages empty, so a later non-empty list can still start it.
        if (bannerImages != null && bannerImages.size() > 0) return;
        if (getbannerList.size() == 0) {
            binding.mBanner.setVisibility(View.GONE);
            return;
        }

        for (BannerBean bannerBean : getbannerList) {
            bannerImages.add(bannerBean.getImages());
        }
        // Each BannerBean contributes its images value as one page; pages start with a 2500 ms
        // delay between them.
        binding.mBanner.setImages(bannerImages)
                .setBannerStyle(0)
                .setDelayTime(2500)
                .setImageLoader(new GlideImageLoader4())
                .start();

        binding.mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // From the first page selection on, the delay is set to 5500 ms in place of the
                // 2500 ms used at start.
                binding.mBanner.setDelayTime(5500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A click records the page and opens that entry's URL with "?mmCode=" and the current
        // record's mmCode appended. It reads currentActivity and currentDetails, so bindDetails
        // must have run first.
        binding.mBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                currentBannerIndex = position;
                NavigationHelper.openShopWebPageTitled(currentActivity, getbannerList.get(currentBannerIndex).getUrl() + "?mmCode=" + currentDetails.getUserData().getMmCode(), "");
            }
        });

        // Opens the page recorded by the last OnBannerClick, or the first entry before any such
        // click.
        binding.mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openShopWebPageTitled(currentActivity, getbannerList.get(currentBannerIndex).getUrl() + "?mmCode=" + currentDetails.getUserData().getMmCode(), "");
            }
        });
    }

}
