/*
 * Loads network images into ImageViews through a shared Universal Image Loader instance. Each URL
 * is rewritten with a query string that asks the image server for an auto-oriented, resized,
 * optionally cropped WebP thumbnail sized for the device. The typed displayImage path looks up a
 * design size for the image type and scales it from a 720x1280 reference to the screen size
 * captured by getInstance. It then picks whether width or height is fixed and how to crop, and
 * builds the URL in customUrl. defaultImage and options are static and shared, so each typed call
 * picks a placeholder first and then rebuilds options so that placeholder is used.
 */
package cn.pelmenia.xhdc.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.XhApplication;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class ImageLoadUtils {
	/**
	 * Image type codes passed as imgType; each selects a design size in getImageDimen and may
	 * change the placeholder, the fixed side and the crop mode.
	 */
	public static final int imageMainBanner =1;
	public static final int buildingListThumbnail = 2;  //楼盘列表缩略图
	public static final int buildingDetailAlbum = 3;
	public static final int buildingDetailHouseType = 4;      //楼盘详情-户型
	public static final int bigImage = 5;      //大截图
	public static final int newsListThumbnail = 6;      //新闻列表缩略图
	public static final int magazineCover = 7;      //杂志封面
	public static final int activeListThumbnail = 8;      //活动列表缩略图
	public static final int propertyListThumbnail = 9;
	public static final int propertyPhoneListThumbnail = 10;
	public static final int buildingDetailBanner = 11;
	public static final int activeListBanner = 12;
	public static final int videoCover = 13;
	
	/**
	 * Filled only by getInstance; until it has run both are 0, so every scaled size in
	 * getCustomImageUrl comes out 0.
	 */
	private static int screenWidth  = 0, screenHeight = 0; 
	/**
	 * Values of fixedType read by customUrl: a fixed width emits "<width>x", a fixed height emits
	 * "x<height>".
	 */
	private static int fixedTypeWidth = 1, fixedTypeHeight = 2; // 固定宽度， 固定高度
	/**
	 * Values of cropType; any other value, such as the 0 used for bigImage, adds no crop segment
	 * to the URL.
	 */
	private static int cropTypeCenter = 1, cropTypeNorthWest = 2; // 裁剪的类型，中心，西北角 

	public static DisplayImageOptions options = null;
	public static int defaultImage = R.drawable.ic_empty; 
	public static ImageLoader mImageLoader = ImageLoader.getInstance();

	Context mContext;
	private static ImageLoadUtils sInstance = null;
	private static  XhApplication myApp;
	
	/**
	 * Rebuilds the shared options from the current defaultImage for the loading, empty-URI and
	 * failure states, with memory and disc caching and EXIF orientation on; setDefaultImage must
	 * run first or the previous placeholder stays.
	 */
	public static void initDisplayOption(){
					options = new DisplayImageOptions.Builder()
							.showImageOnLoading(defaultImage) // 加载过程中显示的图片
							.showImageForEmptyUri(defaultImage) // 没有加载到时显示的图片
							.showImageOnFail(defaultImage) // 加载失败时显示的图片
							.cacheInMemory(true).cacheOnDisc(true)
							.considerExifParams(true)
							.build();
	}

	/**
	 * Double-checked creation of the single instance; the screen size is read from the application
	 * only on a call that found no instance, so later calls keep the first values.
	 */
	public static ImageLoadUtils getInstance() {
		if (sInstance == null) {
			synchronized (ImageLoadUtils.class) {
				if (sInstance == null) {
					sInstance = new ImageLoadUtils();
				}
			}
			myApp =  XhApplication.getInstance();
			screenWidth  = myApp.getScreenWidth(); 
			screenHeight =  myApp.getScreenHeight();
		}
		return sInstance;
	}

	private ImageLoadUtils(){
	}

	/**
	 * 加载网络图片
	 * @param uri  完整地址
	 * @param img
	 */
	public static void displayImage(String uri, ImageView img) {
		// Uses whatever options were last built and loads the URI unchanged, with no thumbnail
		// parameters added.
		mImageLoader.displayImage(uri, img, options, new AnimateFirstDisplayListener());
	}

	/**
	 * 根据显示的类型进行网络图片加载
	 * @param uri      完整地址
	 * @param img
	 * @param imgType  显示图片的类型
	 */
	public static void displayImage(String uri, ImageView img, int imgType, int fixedWidth, int fixedHeight) {
		// Null becomes empty and all spaces are removed before the URL is checked or extended.
		uri = uri == null ? "" : uri.replace(" ", "");
		setDefaultImage(imgType);
		initDisplayOption();
		// An empty URI returns here, after the placeholder options are already set, so no load is
		// started.
		if (uri.equals("") || uri == null) return;

		uri = getCustomImageUrl(uri, imgType, fixedWidth, fixedHeight);
		mImageLoader.displayImage(uri, img, options, new AnimateFirstDisplayListener());
	}

	/**
	 * 获取视频的网络地址（视频可以用图片加载的方式来处理页面）
	 * @param url
	 * @return
	 */
	public static String getVideoUrl(String url) {
		return url + "?avvod/m3u8/pipeline/xinhua-app-queue/s/"+screenHeight+"x"+screenWidth;
	}
	
	/**
	 * 设置选择图片的默认图片
	 * @param imgType
	 */
	public static void setDefaultImage(int imgType){
		  switch (imgType){
		   
		   case imageMainBanner: // 顶部大图
			   defaultImage = R.drawable.banner_default; 
			   break;
		   case bigImage: // 大截图
			   defaultImage = R.drawable.banner_default; 
			   break;
		   case propertyPhoneListThumbnail:
			   defaultImage = R.drawable.phone_list_default; 
			   break;
			default: 
				defaultImage = R.drawable.ic_empty; 
			    break;
		   }
	}

	/**
	 * Example: imageMainBanner is 720x442; on a 1080x1920 screen the width is 720*1080/720 = 1080
	 * and the height is 442*1920/1280 = 663.
	 */
	public static String getCustomImageUrl(String uri, int imgType, int fixedWidth, int fixedHeight){

		if (uri != "") {

			int fixedType = fixedTypeHeight; // 固定宽或者高
			int cropType = cropTypeCenter; // 裁剪的类型

			HashMap dimenImage = getImageDimen(imgType);

			int imgWidth, imgHeight;
			int oldWidth = (Integer) dimenImage.get("width");
			int oldHeight = (Integer) dimenImage.get("height");
			// Square sizes scale both sides by screen width only, so they stay square:
			// newsListThumbnail 162x162 on a 1080-wide screen becomes 243x243.
			if (oldHeight == oldWidth) { // 如果图片是宽高一样(截图) 按照原大小的720的比例来算
				imgWidth = oldHeight * screenWidth / 720;
				imgHeight = oldHeight * screenWidth / 720;
			} else {
				imgWidth = ((Integer) dimenImage.get("width") * screenWidth / 720);
				imgHeight = ((Integer) dimenImage.get("height") * screenHeight / 1280);
			}

			fixedType = getFixedType(imgType, fixedWidth, fixedHeight, imgWidth, imgHeight);
			cropType = getCropType(imgType);

			uri = customUrl(uri, imgWidth, imgHeight, fixedType, cropType);
		}

		return uri;
	}

	/**
	 * Compares the caller's width/height ratio with the computed one: width is fixed when the
	 * caller's ratio is less than or equal to the computed one, otherwise height is fixed.
	 * Example: a caller size of 1080x600 gives 1.8 and the banner size 1080x663 gives about 1.63,
	 * so height is fixed. If either height is 0, both ratios stay 0 and width is fixed.
	 */
	public static int getFixedType(int imgType, double fixedWidth,
			double fixedHeight, double imgWidth, double imgHeight) {

		int fixedType = fixedTypeHeight;
		double imgRadio = 0, fixedRadio = 0;

		if (fixedHeight != 0 && imgHeight != 0) { // 避免为0的情况
			fixedRadio = fixedWidth / fixedHeight;      //原来的图片宽高比
			imgRadio = imgWidth / imgHeight;
		}
		// 这个图片特殊例外
		if (imgType == ImageLoadUtils.buildingDetailHouseType) { // 图片裁剪是  固定高度
			fixedType = fixedTypeHeight;
		} else if (imgType == ImageLoadUtils.bigImage) {  //图片裁剪是 固定宽度
			fixedType = fixedTypeWidth;
		} else {
			if (fixedRadio <= imgRadio) {
				fixedType = fixedTypeWidth;
			} else {
				fixedType = fixedTypeHeight;
			}
		}

		return fixedType;
	}

	/**
	 * Center crop by default, north-west for magazineCover, and 0 (no crop) for bigImage.
	 */
	public static int getCropType(int imgType) {
		int cropType = cropTypeCenter;
		 if (imgType == ImageLoadUtils.bigImage) {  // 不裁剪
			cropType = 0;
		} else if(imgType == ImageLoadUtils.magazineCover) {  //图片西北角
			cropType = cropTypeNorthWest;
		}
		return cropType;
	}
	
	/**
	 * Design sizes on a 720-wide layout; bigImage has height 0, so only its width is used. Types
	 * not listed return an empty map.
	 */
	public static HashMap getImageDimen(int imgType ) {
		HashMap<String,Integer> dimenImage = new HashMap<String,Integer>();

		switch (imgType) {

		case ImageLoadUtils.imageMainBanner: // 项目首页广告banner的那个图片
			dimenImage.put("width", 720);
			dimenImage.put("height", 442);
			break;
		case ImageLoadUtils.buildingListThumbnail: // 项目列表图片
			dimenImage.put("width", 217);
			dimenImage.put("height", 186);
			break;
		case ImageLoadUtils.buildingDetailAlbum: // 楼盘详情相册图片
			dimenImage.put("width", 322);
			dimenImage.put("height", 256);
			break;
		case ImageLoadUtils.buildingDetailHouseType: // 项目户型的那个列表展示
			dimenImage.put("width", 720);
			dimenImage.put("height", 285);
			break;
		case ImageLoadUtils.newsListThumbnail:  //动态新闻列表页
			dimenImage.put("width", 162);
			dimenImage.put("height", 162);
			break;
		case ImageLoadUtils.bigImage: // 大截图
			dimenImage.put("width", 720);
			dimenImage.put("height", 0);
			break;
		case ImageLoadUtils.magazineCover: // 地产杂志封面
			dimenImage.put("width", 196);
			dimenImage.put("height", 233);
			break;
		case ImageLoadUtils.activeListThumbnail: // 活动列表图片
			dimenImage.put("width", 690);
			dimenImage.put("height", 300);
			break;
		case ImageLoadUtils.propertyListThumbnail:
			dimenImage.put("width", 164);
			dimenImage.put("height", 164);
			break;
		case ImageLoadUtils.propertyPhoneListThumbnail:
			dimenImage.put("width", 121);
			dimenImage.put("height", 121);
			break;
		case ImageLoadUtils.buildingDetailBanner: // 楼盘详情banner的那个图片
			dimenImage.put("width", 720);
			dimenImage.put("height", 410);
			break;
		case ImageLoadUtils.activeListBanner: // 活动首页广告banner的那个图片
			dimenImage.put("width", 720);
			dimenImage.put("height", 442);
			break;
		case ImageLoadUtils.videoCover: // 视频封面图片
			dimenImage.put("width", 690);
			dimenImage.put("height", 426);
			break;
		}

		return dimenImage;
	}

	/**
	 * 根据获取到的数据的类型来获取相应的地址
	 * 
	 * @param uri       原始地址
	 * @param imgWidth  图片显示的宽
	 * @param imgHeight  图片显示的高
	 * @param fixedType  固定宽或者高
	 * @param cropType   截图  以 (图片中心 或  图片西北角)
	 * @return
	 */
	public static String customUrl(String uri, int imgWidth, int imgHeight,	int fixedType, int cropType) {
		// Continuing the banner example with height fixed, the result is
		// uri?imageMogr2/auto-orient/thumbnail/x663/gravity/center/crop/1080x663/format/webp.
		uri = uri + "?imageMogr2/auto-orient/thumbnail/";
		// 按照宽或者高的比例进行处理
		if (fixedType == fixedTypeWidth) {
			uri = uri + imgWidth + "x";
		} else if (fixedType == fixedTypeHeight) {
			uri = uri + "x" + imgHeight;
		}
		// 按中心点或者其他点进行截取
		if (cropType == cropTypeCenter) {
			uri = uri + "/gravity/center/crop/" + imgWidth + "x" + imgHeight;
		} else if (cropType == cropTypeNorthWest) {
			uri = uri + "/gravity/northwest/crop/" + imgWidth + "x" + imgHeight;
		}
		
		uri = uri + "/format/webp";
		
		return uri;
	}

}
