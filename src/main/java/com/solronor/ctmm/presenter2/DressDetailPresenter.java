/*
 * Drives a dress detail screen. showDress fills a horizontal image banner from the bean's JSON
 * image map, wires two side lists that pick a view angle or switch between front and scene images,
 * and optionally plays narration audio. While narration plays, the handler advances the banner
 * every five seconds and keeps four checkbox indicators in step. The handler, the banner callbacks
 * and the list adapters all share the mode, position and scroll state. The shop button opens a
 * product popup, and tapping a product builds a size-match query and opens the purchase page.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.DressBaseBinding;
import com.solronor.ctmm.entity.model.AnalysisBean;
import com.solronor.ctmm.entity.model.DressBgBean;
import com.solronor.ctmm.entity.model.DressImageBean;
import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.entity.model.ProductInfoBean;
import com.solronor.ctmm.ui.adapter.BannerImageAdapter;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.banner.BannerRecyclerView;
import com.solronor.ctmm.widget.banner.BannerScaleHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DressDetailPresenter extends BasePresenter2 {

	/**
	 * Drawables for the angle list, indexed by TitleAdapter row, so there must be one entry per
	 * angle label (four).
	 */
	private int[] imageIds = new int[]{R.mipmap.dress_image1, R.mipmap.dress_image2, R.mipmap.dress_image3, R.mipmap.dress_image4};
	/**
	 * Drawables for the posture list. PostureAdapter reads only indices 0 and 1, since row 2 draws
	 * its own swatch.
	 */
	private int[] postureIds = new int[]{R.mipmap.stand_posture, R.mipmap.sit_posture, R.mipmap.dress_image_color2};
	/**
	 * Self-rescheduling tick: each message 1 posts itself again five seconds later, so the loop
	 * runs until something removes message 1, as the completion and error listeners do.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// lastPosition holds the last RecyclerView scroll state, and 1 is
				// SCROLL_STATE_DRAGGING, so the banner is not advanced while the user is dragging
				// it.
				if (lastPosition != 1) {
					if (playing && mediaPlayer != null && mediaPlayer.isPlaying()) {
						position++;
						// position is the raw banner position and keeps growing, so the indicator
						// index wraps by the image count. For example, position 5 gives indicator
						// 1 in front mode (5 % 4) and indicator 1 in scene mode (5 % 2).
						int bean = mode == 0 ? position % 4 : position % 2;
						binding.dressRecyclerView.scrollToPosition(position);
						for (int i = 0; i < indicators.length; i++) {
							indicators[i].setChecked(i == bean);
						}
					}
				}
				// Removing first keeps a single pending tick even if another path already queued
				// one.
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, 5 * 1000);
			}
		}
	};
	private DressBaseBinding binding;
	private MediaPlayer mediaPlayer;
	/**
	 * True while narration is meant to be playing. The tick advances only when this flag and the
	 * player's own state both agree.
	 */
	private boolean playing = false;
	/**
	 * Stores the latest scroll state from the listener in showDress, and is -1 before any scroll.
	 */
	private int lastPosition = -1;

	public DressDetailPresenter(DressBaseBinding binding) {
		this.binding = binding;
	}

	/**
	 * Banner adapter position last selected or scrolled to, reset to 0 on a mode switch.
	 */
	private int position = 0;
	/**
	 * 0 shows the four front-view images and 1 the two scene images. TitleAdapter, PostureAdapter
	 * and the list click handlers all read it.
	 */
	private int mode = 0;
	/**
	 * Page dots filled in by showDress. The last two are hidden in scene mode, where only two
	 * images exist.
	 */
	private CheckBox[] indicators = new CheckBox[4];
	/**
	 * Scene backgrounds supplied by setBackgrounds. When null or empty, the third posture row does
	 * nothing.
	 */
	List<DressBgBean> backgrounds;

	/**
	 * When the bean has narration, setMediaPlayer must have been called first, because the player
	 * is used directly here. The banner, indicator and list click wiring all happen inside the
	 * JSON try block, so a malformed image map leaves them unset.
	 */
	public void showDress(final Activity context, final DressImageBean bean) {
		binding.lightLayout.setVisibility(View.VISIBLE);
		binding.dotLayout.setVisibility(View.VISIBLE);
		binding.shareImage.setVisibility(View.VISIBLE);
		binding.goText.setVisibility(View.VISIBLE);
		binding.dressRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				lastPosition = newState;
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		binding.goText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProductPopup(context, bean);
			}
		});
		// An empty narration URL skips player setup and leaves the say button without a listener.
		final String dressMusic = bean.getDressMusic();
		if (!ClipboardUtils.isNullOrEmpty(dressMusic)) {
			binding.dotContainer.setVisibility(View.VISIBLE);
			try {
				mediaPlayer.setDataSource(dressMusic);
				// prepare is synchronous, so the audio source is loaded before this method
				// continues. An IOException is only logged, and the listeners below are still
				// attached.
				mediaPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Clearing all messages stops the five-second tick, so the banner stops
					// auto-advancing once narration ends.
					handler.removeMessages(1);
					handler.removeCallbacksAndMessages(null);
					binding.gifImageView.setBackground(null);
					binding.gifImageView.setImageResource(R.mipmap.dress_say);
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					handler.removeMessages(1);
					handler.removeCallbacksAndMessages(null);
					binding.gifImageView.setBackground(null);
					binding.gifImageView.setImageResource(R.mipmap.dress_say);
					ToastUtils.showShortToast("解说播放失败！");
					// Returning true marks the error as handled, so the player does not also call
					// the completion listener.
					return true;
				}
			});
			binding.sayText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ClipboardUtils.isNullOrEmpty(dressMusic)) {
						// Toggles narration. Pausing cancels the pending tick, while starting
						// schedules the first advance five seconds later and swaps in the speaking
						// animation.
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.pause();
							handler.removeMessages(1);
							playing = false;
							binding.gifImageView.setImageResource(R.mipmap.dress_say);
							binding.gifImageView.setBackground(null);
						} else {
							mediaPlayer.start();
							handler.removeMessages(1);
							handler.sendEmptyMessageDelayed(1, 5 * 1000);
							playing = true;
							binding.gifImageView.setBackgroundResource(R.mipmap.dress_saybg);
							binding.gifImageView.setImageResource(R.drawable.dress_say2);
						}
					}
				}
			});
		}
		List<String> list1 = Arrays.asList("正面", "3/4侧面", "正侧面", "正背面");
		final TitleAdapter adapter1 = new TitleAdapter(context, list1, R.layout.list_item_dresstitle, imageIds);
		binding.leftList.setAdapter(adapter1);
		List<String> list2 = Arrays.asList("站姿", "坐姿", "场景");
		final PostureAdapter adapter2 = new PostureAdapter(context, list2, R.layout.list_item_dresstitle2, postureIds);
		binding.rightList.setAdapter(adapter2);
		indicators[0] = binding.checkBox1;
		indicators[1] = binding.checkBox2;
		indicators[2] = binding.checkBox3;
		indicators[3] = binding.checkBox4;
		try {
			//为图片列表设置adapter
			String dressImgs = bean.getDressImgs();
			// getString throws JSONException when any of the six keys is absent, which skips
			// everything up to the end of the try block.
			JSONObject object = new JSONObject(dressImgs);
			String one = object.getString("One");
			String two = object.getString("Two");
			String three = object.getString("Three");
			String four = object.getString("Four");
			String six = object.getString("Six");
			String seven = object.getString("Seven");
			final List<String> bannerImages = new ArrayList<>();
			final List<String> frontImages = Arrays.asList(one, two, three, four);
			final List<String> sceneImages = Arrays.asList(six, seven);
			// bannerImages is the mutable list given to the banner adapter. frontImages and
			// sceneImages are fixed-size lists whose contents are copied into it on each mode
			// switch.
			bannerImages.addAll(frontImages);
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			binding.dressRecyclerView.setLayoutManager(mLayoutManager);
			final BannerImageAdapter adapter3 = new BannerImageAdapter(context, bannerImages);
			binding.dressRecyclerView.setAdapter(adapter3);
			binding.dressRecyclerView.setOnPageChangeListener(new BannerRecyclerView.OnPageChangeListener() {
				@Override
				public void onPageSelected(int bean) {
					// Banner positions can run past the list size, so the page is wrapped. For
					// example, page 6 with two scene images lights indicator 0.
					int actual = bean % bannerImages.size();
					position = bean;
					for (int i = 0; i < indicators.length; i++) {
						indicators[i].setChecked(i == actual);
					}
				}
			});
			binding.leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// In scene mode the angle list hides its first and last rows, so rows 1 and 2
					// map to scene pages 0 and 1.
					int item = mode == 1 ? position - 1 : position;
					binding.dressRecyclerView.scrollToPosition(item);
					for (int i = 0; i < indicators.length; i++) {
						indicators[i].setChecked(i == item);
					}
				}
			});
			//使用banner提供的辅助类实现效果
			BannerScaleHelper mBannerScaleHelper = new BannerScaleHelper();
			mBannerScaleHelper.setItemPadding(0);
			mBannerScaleHelper.setItemMargin(0);
			mBannerScaleHelper.setMinScale(1f);
			mBannerScaleHelper.setPendingPosition(0);
			mBannerScaleHelper.attachToRecyclerView(binding.dressRecyclerView);
			// Rows 0 and 1 switch the banner between front and scene images, and row 2 opens the
			// background picker. Since mode is only ever 0 or 1, row 2 never hits the early
			// return.
			binding.rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (mode == position) {
						return;
					}
					if (position == 0 || position == 1) {
						mode = position;
						// Refills the adapter's list in place, then rewinds to page 0 and restarts
						// the tick, so the next advance comes a full five seconds later.
						bannerImages.clear();
						bannerImages.addAll(mode == 0 ? frontImages : sceneImages);
						adapter3.notifyDataSetChanged();
						DressDetailPresenter.this.position = 0;
						binding.dressRecyclerView.scrollToPosition(0);
						handler.removeMessages(1);
						handler.sendEmptyMessageDelayed(1, 5 * 1000);
						for (int i = 0; i < indicators.length; i++) {
							indicators[i].setChecked(i == 0);
						}
						binding.checkBox3.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
						binding.checkBox4.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
						// Both side lists are redrawn because their row visibility and check marks
						// depend on mode.
						adapter1.notifyDataSetChanged();
						adapter2.notifyDataSetChanged();
					} else {
						if (backgrounds == null || backgrounds.size() <= 0) {
							return;
						}
						final PopupHelper productPopup = new PopupHelper(context, R.layout.popup_dress_bg);
						productPopup.setAnimStyle(android.R.style.Animation_Dialog);
						productPopup.showAtLocation(context.findViewById(R.id.dressRecyclerView), Gravity.CENTER);
						GridView gridView = (GridView) productPopup.findView(R.id.gridView);
						// Picking a background closes the popup and loads the chosen image behind
						// the banner. It does not change mode or the banner images.
						gridView.setAdapter(new BackgroundAdapter(context, backgrounds, R.layout.item_grid_dressbg));
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								productPopup.dismiss();
								String backgroundImg = backgrounds.get(position).getBackgroundImg();
								ImageLoader2.loadImage(binding.backgroundImage, backgroundImg);
							}
						});
						productPopup.findView(R.id.ivCloce).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								productPopup.dismiss();
							}
						});
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The popup is shown before its contents are set. A null or empty product list shows the
	 * no-product view instead of the grid.
	 */
	private void showProductPopup(final Activity context, DressImageBean bean) {
		final List<ProductInfoBean> productInfos = bean.getProductInfo();
		final PopupHelper productPopup = new PopupHelper(context, R.layout.popup_dress_prod);
		productPopup.setAnimStyle(android.R.style.Animation_Dialog);
		productPopup.showAtLocation(context.findViewById(R.id.dressRecyclerView), Gravity.CENTER);
		if (bean.getProductInfo() != null && bean.getProductInfo().size() > 0) {
			GridView gridView = (GridView) productPopup.findView(R.id.gridView);
			gridView.setAdapter(new ProductAdapter(context, productInfos, R.layout.item_grid_prod));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					productPopup.dismiss();
					final ProductInfoBean beans = productInfos.get(position);
					MatchBean matchInfo = beans.getMatchInfo();
					String data = matchInfo.getData();
					// A non-empty data message is shown as a toast instead of navigating, and a
					// missing purchase link stops without any message.
					if (!ClipboardUtils.isNullOrEmpty(data)) {
						ToastUtils.showShortToast(data);
						return;
					} else if (matchInfo.getPurchaseLink() == null) {
						return;
					}
					matchInfo.getSizeFit();
					String productCode = beans.getProductCode();
					MatchSizeBean sizeBean1 = new MatchSizeBean();
					MatchSizeBean sizeBean2 = new MatchSizeBean();
					MatchSizeBean sizeBean3 = new MatchSizeBean();
					// Up to the first three fit results are ranked first, second and third and
					// keyed by size. A repeated size overwrites the earlier rank: sizes M, L, M
					// give a map of two entries with M ranked third.
					List<AnalysisBean> sizeFit = matchInfo.getSizeFit();
					Map<String, MatchSizeBean> maps = new HashMap<>();
					if (sizeFit.size() > 0) {
						sizeBean1.setLevel("最吻合");
						sizeBean1.setSize(sizeFit.get(0).getSize());
						sizeBean1.setVal(sizeFit.get(0).getTotalFit());
						sizeBean1.setMes(sizeFit.get(0).getTips());
						maps.put(sizeFit.get(0).getSize(), sizeBean1);
					}
					if (sizeFit.size() > 1) {
						sizeBean2.setLevel("第二吻合");
						sizeBean2.setSize(sizeFit.get(1).getSize());
						sizeBean2.setVal(sizeFit.get(1).getTotalFit());
						sizeBean2.setMes(sizeFit.get(1).getTips());
						maps.put(sizeFit.get(1).getSize(), sizeBean2);
					}
					if (sizeFit.size() > 2) {
						sizeBean3.setLevel("第三吻合");
						sizeBean3.setSize(sizeFit.size() > 2 ? sizeFit.get(2).getSize() : "");
						sizeBean3.setVal(sizeFit.size() > 2 ? sizeFit.get(2).getTotalFit() : "");
						sizeBean3.setMes(sizeFit.size() > 2 ? sizeFit.get(2).getTips() : "");
						maps.put(sizeFit.get(2).getSize(), sizeBean3);
					}
					// The map is serialised to JSON and URL-encoded so it can travel as the
					// mate_size query value.
					String toJson = new Gson().toJson(maps);
					String encode = URLEncoder.encode(toJson);
					// An empty sizeFit list passes an empty Size.
					NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/productdetails?orderId=" + productCode + "&mate_size=" + encode + "&Size=" + (sizeFit.size() > 0 ? sizeFit.get(0).getSize() : ""));
				}
			});
			productPopup.findView(R.id.ivCloce).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					productPopup.dismiss();
				}
			});
		} else {
			View view = productPopup.findView(R.id.tvNoProd);
			view.setVisibility(View.VISIBLE);
			productPopup.findView(R.id.ivCloce).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					productPopup.dismiss();
				}
			});
		}
	}

	/**
	 * Must be called before showDress when the bean has narration.
	 */
	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public void setBinding(DressBaseBinding binding) {
		this.binding = binding;
	}

	/**
	 * Read only when the background row is tapped, so it can be set after showDress.
	 */
	public void setBackgrounds(List<DressBgBean> backgrounds) {
		this.backgrounds = backgrounds;
	}

	/**
	 * Sets the playing flag that the tick checks before advancing.
	 */
	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * Exposes the tick handler so the owner can start or cancel the auto-advance loop.
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * Angle list rows: each row shows its label and the image at the same index in imageIds.
	 */
	private class TitleAdapter extends BaseListAdapter<String> {
		private int[] imageIds;

		public TitleAdapter(Context context, List<String> datas, int layoutId, int[] imageIds) {
			super(context, datas, layoutId);
			this.imageIds = imageIds;
		}

		@Override
		public void convert(ItemHolder holder, String bean) {
			TextView view = (TextView) holder.getView(R.id.tv_title);
			view.setText(bean);
			ImageView circle = (ImageView) holder.getView(R.id.imageView);
			holder.setImageResource2(R.id.imageView, imageIds[holder.getPosition()]);
			int visibility = View.VISIBLE;
			// In scene mode only the middle two rows stay visible, matching the two scene images.
			// INVISIBLE keeps their space so the rows do not shift.
			if (mode == 1) {
				if (holder.getPosition() == 0 || holder.getPosition() == 3) {
					visibility = View.INVISIBLE;
				}
			}
			view.setVisibility(visibility);
			circle.setVisibility(visibility);
		}
	}

	/**
	 * Posture list rows: rows 0 and 1 show a posture icon with a check ring for the active mode,
	 * and row 2 shows a fixed background swatch.
	 */
	private class PostureAdapter extends BaseListAdapter<String> {
		private int[] postureIds;

		public PostureAdapter(Context context, List<String> datas, int layoutId, int[] imageIds) {
			super(context, datas, layoutId);
			this.postureIds = imageIds;
		}

		@Override
		public void convert(ItemHolder holder, String bean) {
			TextView view = (TextView) holder.getView(R.id.tv_title);
			view.setText(bean);
			ImageView imageView = (ImageView) holder.getView(R.id.imageView);
			ImageView circle = (ImageView) holder.getView(R.id.ivCircle);
			if (holder.getPosition() == 2) {
				imageView.setVisibility(View.GONE);
				circle.setVisibility(View.VISIBLE);
				circle.setBackgroundResource(R.mipmap.dress_image_color2);
			} else {
				circle.setVisibility(View.INVISIBLE);
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(postureIds[holder.getPosition()]);
				// Mode 0 checks row 0 and mode 1 checks row 1. Row 2 never reaches this branch.
				imageView.setBackgroundResource(mode == 0 ? (holder.getPosition() == 0 ? R.mipmap.dress_circle_check : R.mipmap.dress_circle_uncheck)
						: (holder.getPosition() != 0 ? R.mipmap.dress_circle_check : R.mipmap.dress_circle_uncheck));
			}
		}
	}

	/**
	 * Background picker cells show the background name and load its image from the URL.
	 */
	private class BackgroundAdapter extends BaseListAdapter<DressBgBean> {
		public BackgroundAdapter(Context context, List<DressBgBean> datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ItemHolder holder, DressBgBean bean) {
			holder.setText3(R.id.tvName, bean.getBackgroundName());
			ImageView imageView = (ImageView) holder.getView(R.id.imageView);
			ImageLoader2.loadImage(imageView, bean.getBackgroundImg());
		}
	}

	/**
	 * Product grid cells show the product name and load its photo from the URL.
	 */
	private class ProductAdapter extends BaseListAdapter<ProductInfoBean> {

		public ProductAdapter(Context context, List<ProductInfoBean> datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ItemHolder holder, ProductInfoBean bean) {
			holder.setText3(R.id.tvName, bean.getProductName());
			ImageView imageView = (ImageView) holder.getView(R.id.imageView);
			ImageLoader2.loadImage(imageView, bean.getPhotos());
		}
	}
}
