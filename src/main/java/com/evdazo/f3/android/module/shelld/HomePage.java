/*
 * Runs the home screen: onCreate sets up the engine, preferences, tips and help, a top image
 * carousel over jsonList and a bottom pager of SquareFragment pages built from the shell item
 * list, then asks the server for two ad sets and starts an auto-scroll thread. Ad responses,
 * whether fresh or cached, are posted through handler to setAdItemRun: type 1 refills jsonList and
 * rebuilds the carousel, and type 2 refills btnJsonList and puts images into the bottom fragments
 * by location. The thread posts a scroll step to the same handler every 10 seconds until onDestroy
 * interrupts it. A tap on a bottom icon launches that module's entry activity.
 */
package com.evdazo.f3.android.module.shelld;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evdazo.f3.android.corea.manager.CheckVersionTask;
import com.evdazo.f3.android.corea.manager.ClientConfig;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.ModuleController;
import com.evdazo.f3.android.corea.manager.ShellController;
import com.evdazo.f3.android.corea.manager.TTShellItem;
import com.evdazo.f3.android.corea.ui.BaseFragmentActivity;
import com.evdazo.f3.android.corea.ui.SettingHelpUI;
import com.evdazo.f3.android.util.DensityUtil;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.ResponseJsonClient;
import com.evdazo.f3.android.util.ScreenManager;
import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;
import com.evdazo.f3.android.util.base.StringUtil;
import com.evdazo.f3.android.util.udview.CirclePageIndicator;
import com.evdazo.f3.ec690097.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePage extends BaseFragmentActivity {
	class HomeItemModle {
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Drawable getIcon() {
			return icon;
		}

		public void setIcon(Drawable icon) {
			this.icon = icon;
		}

		private String name;
		private Drawable icon;

	}

	/**
	 * Read by the auto-scroll runnable and replaced in setAdItemRun while isFirst is true.
	 */
	MyPageAdapter imageAdapter;
	/**
	 * Loaded in onCreate before initViewPager, because ModuleFragmentAdapter reads its size as
	 * soon as it is set on the pager; iconClickListner indexes it by view tag.
	 */
	private List<TTShellItem> mListShell;

	LayoutInflater inflater;
	private PreferencesManager manager;
	private LinearLayout tipslayout;
	private ModuleFragmentAdapter adapter;

	private CirclePageIndicator mIndicator;
	private ViewPager mViewPager;
	private ViewPager mBottomViewPager;

	final int msg_success = 1;
	final int msg_top = 2;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options1;
	private DisplayImageOptions options2;
	private DisplayImageOptions options8;
	private DisplayImageOptions options9;

	/**
	 * Stays true until onDestroy and gates the carousel adapter rebuild in setAdItemRun.
	 */
	private boolean isFirst = true;

	/**
	 * The same list instance goes to MyPageAdapter, and setAdItemRun clears and refills it in
	 * place.
	 */
	List<JSONObject> jsonList;
	public List<JSONObject> btnJsonList;

	@Override
	protected void onDestroy() {
		// After this, late ad responses no longer build a new MyPageAdapter in setAdItemRun, and
		// the auto-scroll thread ends.
		isFirst = false;
		// The interrupt wakes Thread.sleep with an exception, which leaves the loop and ends the
		// thread's run method.
		threadAutoRun.interrupt();
		super.onDestroy();
	}

	/**
	 * Created while the activity is being built on the main thread, so posted runnables and
	 * messages run there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
				case msg_top:
					Bundle bundle = msg.getData();
					// Only msg_top is acted on: its bundle string under "result" is parsed as a
					// type 1 ad response, and bad JSON ends in the catch.
					setAdItemRun(new JSONObject(bundle.getString("result")), 1);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	View.OnClickListener iconClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// The view's tag, as text, is read as an index into mListShell, with 0 passed as
				// the fallback value.
				int index = StringUtil.convertToInt(v.getTag().toString(), 0);
				int plugid = mListShell.get(index).getPlugId();
				// The module activity starts only when isLogin allows this plug id with its entry
				// class name and the module map holds the id.
				if (isLogin(
						HomePage.this,
						plugid,
						ModuleController
								.getModule(getApplicationContext())
								.get(plugid).getModuleEnter())) {
					if (ModuleController.getModule(
							getApplicationContext()).containsKey(
							plugid)) {
						// The target activity is named by the module's entry class string and
						// receives the item's tabbar name and module type as extras.
						Intent intent = new Intent();
						intent.setClassName(
								HomePage.this,
								ModuleController
										.getModule(
												getApplicationContext())
										.get(plugid)
										.getModuleEnter());
						intent.putExtra("title", mListShell.get(index)
								.getTabbarName());
						intent.putExtra("module_type",
								mListShell.get(index).getModuleType());
						Engine.startSecondActivity(HomePage.this, intent);
					}
				}
			} catch (Exception e) {
				LogManager.logEx(e);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.module_shelld_home);
		super.onCreate(savedInstanceState);
		Engine.init(this);
		// Constants must be filled here before setAd, whose requests send Constants.userId and
		// Constants.imei.
		Constants.InitValue(this);
		initPersonalCentreEntre(this);
		initOptions();
		preferencesManager = new PreferencesManager(this);
		if (preferencesManager.getInt("") == 0) {
			CheckVersionTask task = new CheckVersionTask(this, null);
			task.execute();
		}
		tbShowButtonLeft(false);
		layoutView = findViewById(R.id.layout);
		// Must follow the layoutView lookup, because the method resizes that view.
		initLayoutWidthAndHeight();
		tipslayout = (LinearLayout) findViewById(R.id.tipslayout);
		tipslayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipslayout.setVisibility(View.GONE);
				findViewById(R.id.toplayout).setVisibility(View.GONE);
				manager.setTipsShowed(true);
			}
		});
		// Assigned after the tips listener is set; this works because the listener reads manager
		// only when tapped, after onCreate returns.
		manager = new PreferencesManager(getApplicationContext());
		if (ShellController.isShowHelpByShellConfig(getApplicationContext())) {
			showHelp();
		}
		// The tips stay visible until the user taps them once; that tap stores the flag read here.
		boolean isShowed = manager.getTipsIsShowed();
		if (isShowed) {
			tipslayout.setVisibility(View.GONE);
			findViewById(R.id.toplayout).setVisibility(View.GONE);
		} else {
			tipslayout.setVisibility(View.VISIBLE);
			findViewById(R.id.toplayout).setVisibility(View.VISIBLE);
		}

		inflater = LayoutInflater.from(HomePage.this);
		showCover();
		mListShell = ShellController.getShellItemList(getApplicationContext());
		getDefaultCoverImage();
		initViewPager();
		// The two requests run independently and may answer in either order; each type writes only
		// its own list.
		setAd(1);
		setAd(2);
		// Started once here; from then on it posts a scroll step every 10 seconds until onDestroy.
		threadAutoRun.start();
		ScreenManager.getScreenManager().pushActivity(this);
	}

	private View layoutView;

	private void initLayoutWidthAndHeight() {// 根据屏幕宽度设置为 2：1
		// For example, if screenWidth is 1080 and dip2px turns 10 into 30, the view becomes 1050
		// wide and 525 high, with equal side margins of dip2px(5).
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutView.getLayoutParams();
		lp.width = screenWidth
				- DensityUtil.dip2px(getApplicationContext(), 10);
		lp.height = lp.width / 2;
		lp.leftMargin = DensityUtil.dip2px(getApplicationContext(), 5);
		lp.rightMargin = lp.leftMargin;
		layoutView.setLayoutParams(lp);
	}

	private void showHelp() {
		Intent intent = new Intent();
		intent.setClass(this, SettingHelpUI.class);
		startActivityForResult(intent, 2);
		manager.savePreference("SHELL_SHOWHELP_VERSIONCODE",
				Engine.getVersionCode(this));
	}

	private void getDefaultCoverImage() {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decoding fills o with the image size without allocating
		// pixel memory.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(),
				R.drawable.module_shelld_home_default_img, o);
	}

	private void initViewPager() {
		// The carousel starts empty, so MyPageAdapter reports 0 pages until type 1 ads arrive.
		jsonList = new ArrayList<JSONObject>();// 轮播图 的 集合
		btnJsonList = new ArrayList<JSONObject>();
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		imageAdapter = new MyPageAdapter(this, jsonList);
		mViewPager.setAdapter(imageAdapter);
		mIndicator.setViewPager(mViewPager);

		mBottomViewPager = (ViewPager) findViewById(R.id.page);
		adapter = new ModuleFragmentAdapter(getSupportFragmentManager());// 底部
																			// 大图标的适配器
		mBottomViewPager.setAdapter(adapter);
		mBottomViewPager.setCurrentItem(0);
		LinePageIndicator itemsIndicator = (LinePageIndicator) findViewById(R.id.bottomIndicator);
		itemsIndicator.setViewPager(mBottomViewPager);

	}

	private void setAd(int type) {// type=1 顶部轮播图，type=2 底部
		ContentValues cv = new ContentValues();
		// The ecid is fixed; the user id and IMEI come from Constants.
		cv.put("ecid", "690097");
		cv.put("msisdn", Constants.userId);
		cv.put("imei", Constants.imei);
		cv.put("type", type);
		ResponseJsonClient.post(ClientConfig.ModuleServer
				+ "/ShellD/GetShellAD", cv, true, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				// Fresh and cached responses both go through setAdItem; empty cached content
				// passes null, which leaves both lists as they were.
				setAdItem(response, type);
				super.onSuccess(response);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onCache(String content) {
				try {
					if (!StringUtil.isNullOrEmpty(content)) {
						setAdItem(new JSONObject(content), type);
					} else
						setAdItem(null, type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onCache(content);
			}

		});
	}

	private void setAdItem(final JSONObject json, final int type) {
		// Posting moves the list and view updates onto handler's thread, so network callbacks
		// don't touch views directly.
		handler.post(new Runnable() {
			@Override
			public void run() {
				setAdItemRun(json, type);
			}
		});
	}

	private void setAdItemRun(JSONObject json, int type) {
		// type=1 顶部轮播图
		// type =2 底部
		try {
			// Only a non-empty info array changes a list; a missing or empty one keeps the
			// previous items.
			if (json != null && json.has("info")) {
				JSONArray jsonData = json.getJSONArray("info");
				if (jsonData.length() > 0 && type == 1) {
					jsonList.clear();
					Log.d("ii", "轮播图：" + json.toString());
					for (int i = 0; i < jsonData.length(); i++) {
						jsonList.add(jsonData.getJSONObject(i));
					}
					List<String> listTitle = new ArrayList<String>();
					for (int i = 0; i < jsonList.size(); i++)
						listTitle.add(jsonList.get(i).optString("title"));
					if (isFirst) {
						// A new adapter over the same jsonList is built and set, so the pager
						// rebuilds its pages from the refreshed items.
						imageAdapter = new MyPageAdapter(this, jsonList);
						imageAdapter.notifyDataSetChanged();
						mViewPager.setAdapter(imageAdapter);
					}
					layoutView.setBackgroundColor(getResources().getColor(
							R.color.transparent));
				} else if (jsonData.length() > 0 && type == 2) {
					btnJsonList.clear();
					Log.d("ii", "type2  json ===== " + json.toString());
					for (int i = 0; i < jsonData.length(); i++) {
						btnJsonList.add(jsonData.getJSONObject(i));
					}
					loadImageFromServer(btnJsonList);
				}
			}
			// Runs for both types and for null input, keeping the indicator's count in step with
			// jsonList.
			mIndicator.setItemCount(jsonList.size());
			if (jsonList.size() != 0 && mViewPager.getCurrentItem() == 0) {
				// Starts from a multiple of the list size so the page maps to item 0 in
				// MyPageAdapter's modulo: with 4 items, 1073741823 % 4 = 3, so middle becomes
				// 1073741820. The result lies far from both ends of the Integer.MAX_VALUE page
				// count.
				int middle = 1073741823;
				middle -= middle % jsonList.size();
				mIndicator.setCurrentItem(middle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit panel; every other key keeps its normal action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitPannel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void loadImageFromServer(List<JSONObject> btnJsonList) {
		// 底部图标 type=2；按 location 选择位置和默认图，不使用服务器地址
		int type = 0, index = 0;
		DisplayImageOptions options = null;
		for (int i = 0; i < btnJsonList.size(); i++) {
			try {
				JSONObject itemJson = btnJsonList.get(i);
				// getInt and getString throw on a missing key, which skips only this item.
				int location = itemJson.getInt("location");
				String fileUrl = itemJson.getString("fileurl");
				// Location picks the bottom page (type), the slot on it (index) and the option
				// set, and clears fileUrl so each slot shows its option's empty-uri drawable. For
				// example, location 8 gives page 1, slot 0, options8. Any other location keeps the
				// previous item's choices (0, 0 and null at first) and keeps the server address.
				switch (location) {
				case 1:
					fileUrl = null;
					type = 0;
					index = 0;
					options = options1;
					break;
				case 2:
					fileUrl = null;
					type = 0;
					index = 1;
					options = options2;
					break;
				case 8:
					fileUrl = null;
					type = 1;
					index = 0;
					options = options8;
					break;
				case 9:
					fileUrl = null;
					type = 1;
					index = 1;
					options = options9;
					break;

				default:
					break;
				}
				// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; if
				// that page hasn't been created yet the lookup gives null and the slot access
				// throws, which the catch reports for this item only.
				SquareFragment fragement = (SquareFragment) getSupportFragmentManager()
						.findFragmentByTag(
								"android:switcher:" + mBottomViewPager.getId()
										+ ":" + type);
				ImageView image = (ImageView) fragement.imageViewId[index];
				imageLoader.displayImage(fileUrl, image, options,
						animateFirstListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void initOptions() {
		// Each location has its own drawable for stub, empty address and failure, and all four
		// cache in memory and on disc.
		animateFirstListener = new AnimateFirstDisplayListener();
		options1 = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.module_shelld_module_pic1_n)
				.showImageForEmptyUri(R.drawable.module_shelld_module_pic1_n)
				.showImageOnFail(R.drawable.module_shelld_module_pic1_n)
				.cacheInMemory().cacheOnDisc().build();
		options2 = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.module_shelld_module_pic2_n)
				.showImageForEmptyUri(R.drawable.module_shelld_module_pic2_n)
				.showImageOnFail(R.drawable.module_shelld_module_pic2_n)
				.cacheInMemory().cacheOnDisc().build();
		options8 = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.module_shelld_module_pic8_n)
				.showImageForEmptyUri(R.drawable.module_shelld_module_pic8_n)
				.showImageOnFail(R.drawable.module_shelld_module_pic8_n)
				.cacheInMemory().cacheOnDisc().build();
		options9 = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.module_shelld_module_pic9_n)
				.showImageForEmptyUri(R.drawable.module_shelld_module_pic9_n)
				.showImageOnFail(R.drawable.module_shelld_module_pic9_n)
				.cacheInMemory().cacheOnDisc().build();

	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// Only a real bitmap gets the 1000 ms fade-in; failed or empty loads keep their
			// placeholder as is.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				FadeInBitmapDisplayer.animate(imageView, 1000);
			}
		}
	}

	Runnable scrollViewpagerRunnalbe = new Runnable() {
		@Override
		public void run() {
			// MyPageAdapter reports more than one page only when it has at least two items, so a
			// single image never scrolls.
			if (imageAdapter.getCount() > 1) {
				int index = mViewPager.getCurrentItem() + 1;
				mViewPager.setCurrentItem(index);
			}
		}

	};

	Thread threadAutoRun = new Thread(new Runnable() {
		@Override
		public void run() {
			try {
				while (true) {
					Thread.sleep(10000);
					// Posting through handler makes setCurrentItem run on the main thread rather
					// than on this worker thread.
					handler.post(scrollViewpagerRunnalbe);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	});
	int currentIndex = 0;

	class ModuleFragmentAdapter extends FragmentPagerAdapter {

		public ModuleFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			return SquareFragment.newInstance(i, mListShell);
		}

		@Override
		public int getCount() {
			// Seven shell items per page: 15 items give 15 / 7 + 1 = 3 pages, 14 give 2, and 7 or
			// fewer, including none, give 1.
			if (mListShell.size() > 7 && mListShell.size() % 7 != 0) {
				return mListShell.size() / 7 + 1;
			} else if (mListShell.size() > 7 && mListShell.size() % 7 == 0) {
				return mListShell.size() / 7;
			}
			return 1;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page reports as changed when the data set changes, so the pager
			// re-instantiates each one.
			return POSITION_NONE;
		}
	}

	/**
	 * Used only for the check that decides whether to run CheckVersionTask.
	 */
	private PreferencesManager preferencesManager;
}
