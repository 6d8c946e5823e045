/*
 * Does process-wide setup once at app start. It copies avg.txt and vec.txt from assets to storage
 * if either is missing, initializes the global and user config managers, and then initializes
 * GenericDataManager with the server host read from the global config. Finally it configures the
 * ImageLoader singleton and the shared mOptions used by the poster screens. GlobalConfigManager
 * must be initialized before getInstance is called.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import app.ui.utils.FileOperation;

import com.loopj.android.http.manager.GenericDataManager;
import com.loopj.android.http.manager.GlobalConfigManager;
import com.loopj.android.http.manager.UserConfigManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MainApplication extends Application{
	/**图片加载配置*/
	public static DisplayImageOptions mOptions;
	@Override
	public void onCreate() {
		super.onCreate();
		
		// If either feature file is missing, both are copied again, so the pair always comes from
		// the same assets.
		if (!FileOperation.checkFileExist("avg.txt") || !FileOperation.checkFileExist("vec.txt")) {
			FileOperation.readAssetsAndWrite(this, "avg.txt");
			FileOperation.readAssetsAndWrite(this, "vec.txt");
		}
		
		GlobalConfigManager.initialize(this);
		UserConfigManager.initialize(this);
		GlobalConfigManager mGlobalConfigManager= GlobalConfigManager.getInstance();
		// The application context is passed here because this manager is kept for the whole
		// process.
		GenericDataManager.initialize(getApplicationContext(), mGlobalConfigManager.getServerHost());
		initImageLoader(getApplicationContext());
	}
	
	
	/**
	 * 图片显示设置
	 */
	public static void initImageLoader(Context context) {
		// Loader threads run at priority NORM_PRIORITY - 2 = 5 - 2 = 3. The disk cache size works
		// out to 100 × 1024 × 1024 = 104,857,600 bytes, and LIFO loads the most recently requested
		// images first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)//加载线程的优先级为下线级
				.denyCacheImageMultipleSizesInMemory()//同一url图片不缓存多张
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())//缓存的图片名称是文件名的MD5生成
				.diskCacheSize(100 * 1024 * 1024) // 100 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO)//加载的顺序,后进先出
				.writeDebugLogs() // Remove for releaseapp
				.build();
		// init must run before any displayImage call; the poster screens rely on this application
		// code having run first.
		ImageLoader.getInstance().init(config);
		// One placeholder image covers loading, an empty URI and a failed load; RGB_565 uses 2
		// bytes per pixel instead of 4 with ARGB_8888.
		mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_img) //设置图片一在加载时显示的内容
				.showImageForEmptyUri(R.drawable.default_goods_img)//图片链接地址为空时显示的内容
				.showImageOnFail(R.drawable.default_goods_img)	//图片加载失败时显示的内容
				.cacheOnDisk(true)//缓存在硬盘
				.cacheInMemory(true)//在内存缓存
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
