/*
 * Runs a home screen: a ListView of shell items below a header holding an ad banner pager.
 * onCreate loads the shell list into the list adapter and builds the pager. It then requests
 * banner data from the module server and starts a thread that posts a page advance to handler
 * every 10 seconds. Live and cached replies are passed to handler and turned into pager pages. The
 * same handler also takes messages carrying a TTShellItem and opens that item's module.
 */
package com.evdazo.f3.android.module.shellh;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdazo.f3.android.corea.manager.ClientConfig;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.ModuleController;
import com.evdazo.f3.android.corea.manager.ShellController;
import com.evdazo.f3.android.corea.manager.TTModule;
import com.evdazo.f3.android.corea.manager.TTShellItem;
import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.android.module.shelld.MyPageAdapter;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.ResponseJsonClient;
import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;
import com.evdazo.f3.android.util.base.StringUtil;
import com.evdazo.f3.android.util.udview.CirclePageIndicator;
import com.evdazo.f3.ec690097.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电商首页
 *
 */
public class HomePage extends UI {
    /**
     * Static, so it is shared by all instances and overwritten with the current moduleType as text
     * by each onCreate.
     */
    public static String ECB_MODULETYPE;
    private int pageIndex = 1;
    private static int pageSize = 6;
    private PreferencesManager manager;
    private ViewPager mViewPager;
    MyPageAdapter imageAdapter;
    List<JSONObject> jsonList;
    int currentIndex = 0;
    private CirclePageIndicator mIndicator;

    private View layoutView;
    private ListView listView;
    private HomePageListAdapter listAdapter;

    private View headerView;
    private View headView;

    private List<TTShellItem> shellItemList;
    /**
     * Posts a page advance every 10 seconds until onDestroy interrupts it; the interrupt ends the
     * loop through the catch.
     */
    Thread threadAutoRun = new Thread(new Runnable() {
        public void run() {
            try {
                while (true) {
                    Thread.sleep(10000);
                    handler.post(scrollViewpagerRunnalbe);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    });

    Runnable scrollViewpagerRunnalbe = new Runnable() {
        public void run() {
            // With one page or none there is nothing to rotate; otherwise the pager moves one item
            // forward from wherever it is.
            if (imageAdapter.getCount() > 1) {
                int newCurrentIndex = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(newCurrentIndex);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.module_shellh_home);
        super.onCreate(savedInstanceState);
        ECB_MODULETYPE = moduleType + "";
        manager = new PreferencesManager(this);

        initLayout();
        initHome();

        initPersonalCentreEntre(this);
    }

    private void initLayout() {
        shellItemList = ShellController.getShellItemList(getApplicationContext());
        headerView = LayoutInflater.from(this).inflate(R.layout.module_shellh_home_header, null);
        layoutView = headerView.findViewById(R.id.layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutView.getLayoutParams();
        lp.width = screenWidth;
        // The banner area is twice as wide as it is tall, e.g. 1080 by 540.
        lp.height = screenWidth / 2;
        layoutView.setLayoutParams(lp);
        listView = (ListView) findViewById(R.id.lv_home);

        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        listView.addHeaderView(headerView);
        listAdapter = new HomePageListAdapter(this, screenWidth);
        listAdapter.setShellList(shellItemList);
        listView.setAdapter(listAdapter);
    }

    private void initHome() {
        getDefaultCoverImage();
        // The pager, adapter and indicator must exist before setAd, whose reply fills them, and
        // before the thread starts posting page advances.
        initViewPager();
        setAd();
        threadAutoRun.start();
    }

    @Override
    protected void onDestroy() {
        // The thread loops forever otherwise, posting advances to a screen that is gone.
        threadAutoRun.interrupt();
        super.onDestroy();
    }

    //默认广告
    private void getDefaultCoverImage() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.module_ecb_home_default_img, o);

    }


    private void initViewPager() {
        jsonList = new ArrayList<JSONObject>();
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        imageAdapter = new MyPageAdapter(this, jsonList);
        mViewPager.setAdapter(imageAdapter);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mViewPager);
    }

    private void setAd() {
        ContentValues cv = new ContentValues();
        // The request carries the fixed ecid and the module id stored in preferences under key 38.
        cv.put("ecid", "690097");
        cv.put("moduleid", manager.getModuleId("38"));
        ResponseJsonClient.post(ClientConfig.ModuleServer + "/shellh/GetShellHInfo", cv, true, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                setAdItem(response);
                super.onSuccess(response);
            }

            @Override
            public void onStart() {
                showLoading();
                super.onStart();
            }

            @Override
            public void onFinish() {
                hideLoading();
                super.onFinish();
            }


            @Override
            public void onCache(String content) {
                // Cached content takes the same path as a live reply; empty content becomes null,
                // which shows the default image.
                try {
                    if (!StringUtil.isNullOrEmpty(content)) {
                        setAdItem(new JSONObject(content));
                    } else {
                        setAdItem(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onCache(content);
            }
        });
    }


    /**
     * Posts the parsing to handler, so the view changes run on the handler's thread whichever
     * thread the callback arrives on.
     */
    private void setAdItem(final JSONObject json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setAdItemRun(json);
            }
        });
    }

    private void setAdItemRun(final JSONObject json) {
        try {
            // A reply without info, or with an empty info array, shows the default image; an empty
            // array also leaves the previous pages in jsonList.
            if (json != null && json.has("info")) {
                JSONArray jsonData = json.getJSONArray("info");
                Log.d("ii", "轮播图：" + json.toString());
                if (jsonData.length() > 0) {
                    jsonList.clear();
                    for (int i = 0; i < jsonData.length(); i++) {
                        jsonList.add(jsonData.getJSONObject(i));
                    }
                    imageAdapter.notifyDataSetChanged();
                    // The background is cleared once real pages exist, so they are not drawn over
                    // the default image.
                    layoutView.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    layoutView.setBackgroundDrawable(getResources().getDrawable(R.drawable.module_ecb_home_default_img));
                }
            } else {
                layoutView.setBackgroundDrawable(getResources().getDrawable(R.drawable.module_ecb_home_default_img));
            }
            if (jsonList.size() <= 1) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
            }
            mIndicator.setItemCount(jsonList.size());
            // Only while the pager still sits at item 0 is the indicator moved to a large middle
            // index that is a multiple of the page count: with 4 pages, 1073741823 - 3 =
            // 1073741820. With no pages the modulo by zero throws, and the catch ends the method.
            if (mViewPager.getCurrentItem() == 0) {
                currentIndex = Integer.MAX_VALUE / 2;
                currentIndex -= currentIndex % jsonList.size();
                mIndicator.setCurrentItem(currentIndex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected void setDateToList(JSONObject json) {

    }

    private void loadData() {
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Replacing the handler also redirects the thread's page advances and the ad updates, since
     * both read this field each time they post.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Each message must carry a TTShellItem in obj. The module opens only if isLogin agrees and
     * the plug id is a known module, with title and type extras and, for WebViewUI entries, the
     * item's interface URL passed as is. Any exception, including a wrong obj type, is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                TTShellItem item = (TTShellItem) msg.obj;
                int plugid = item.getPlugId();
//				如果是电商模块而且登陆
                if (isLogin(HomePage.this, plugid, ModuleController.getModule(
                        HomePage.this.getApplicationContext()).get(plugid)
                        .getModuleEnter())) {
                    //	点击进入模块
                    if (ModuleController.getModule(HomePage.this).containsKey(
                            plugid)) {
                        Intent intent = new Intent();

                        intent.setClassName(
                                HomePage.this,
                                ModuleController
                                        .getModule(HomePage.this).get(plugid)
                                        .getModuleEnter());

                        intent.putExtra("title", item.getTabbarName());
                        intent.putExtra("module_type", item.getModuleType());

                        if (ModuleController.getModule(HomePage.this)
                                .get(plugid).getModuleEnter().toLowerCase()
                                .contains("WebViewUI".toLowerCase())) {
                            intent.putExtra("url",
                                    item.getInterfaceUrl());
                        }
                        Engine.startSecondActivity(HomePage.this, intent);
                    }
                }
            } catch (Exception e) {
            }
        }
    };


}
