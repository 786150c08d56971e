package com.evdazo.f3.android.module.shellh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.evdazo.f3.android.Jobs;
import com.evdazo.f3.android.corea.personalcentre.LoginUI;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.udview.CirclePageIndicator;
import com.evdazo.f3.ec690097.android.R;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ModuleServer;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
	private final PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() throws Exception {
		Jobs.startServer();
	}

	private HomePage open() {
		return shown().get();
	}

	private ActivityController<HomePage> shown() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePage.class).putExtra("title", "商城")
				.putExtra("module_type", 1);
		return Robolectric.buildActivity(HomePage.class, intent).setup();
	}

	@Test
	public void headerCarouselShowsTheModulesAdsWhileLoadingShows() throws Exception {
		Jobs.stopServer();
		try (ServerSocket silent = new ServerSocket(ModuleServer.DEFAULT_PORT, 5, InetAddress.getByName("127.0.0.1"))) {
			HomePage waiting = open();
			Jobs.await(() -> waiting.findViewById(R.id.tb_loading).getVisibility() == View.VISIBLE);
			java.net.Socket held = silent.accept();
			silent.close();
			held.close();
			Jobs.await(() -> waiting.findViewById(R.id.tb_loading).getVisibility() == View.GONE);
		} finally {
			Jobs.startServer();
		}
		HomePage shop = open();
		CirclePageIndicator dots = (CirclePageIndicator) shop.findViewById(R.id.indicator);
		Jobs.await(() -> dots.getCount() == 2);
		assertEquals(View.VISIBLE, dots.getVisibility());
		assertEquals("1", HomePage.ECB_MODULETYPE);
	}

	@Test
	public void headerCarouselRebuildsItsPagesForNewAdsAndStopsWithThePage() throws Exception {
		CirclePageIndicator cached = (CirclePageIndicator) open().findViewById(R.id.indicator);
		Jobs.await(() -> cached.getCount() == 2);
		Jobs.startServerWith("shellh.tsv", "38\t夏日\tshop1.png\thttps://shop.example/summer\n"
				+ "38\t秋日\tshop2.png\thttps://shop.example/autumn\n38\t冬日\tshop1.png\thttps://shop.example/winter\n");
		try {
			ActivityController<HomePage> controller = shown();
			HomePage shop = controller.get();
			ViewPager pager = (ViewPager) shop.findViewById(R.id.viewPager);
			Jobs.await(() -> ((CirclePageIndicator) shop.findViewById(R.id.indicator)).getCount() == 3
					&& pager.getChildCount() > 0);
			for (int i = 0; i < pager.getChildCount(); i++) {
				pager.getChildAt(i).performClick();
				String link = shadowOf(shop).getNextStartedActivity().getDataString();
				assertTrue(link, link.matches("https://shop.example/(summer|autumn|winter)"));
			}
			controller.pause().stop().destroy();
			shop.threadAutoRun.join(2000);
			assertFalse(shop.threadAutoRun.isAlive());
		} finally {
			Jobs.stopServer();
			Jobs.startServer();
		}
	}

	@Test
	public void indicatorHidesForOneAdAndTheDefaultImageShowsForNone() throws Exception {
		prefs.savePreference("module_id", "39");
		CirclePageIndicator one = (CirclePageIndicator) open().findViewById(R.id.indicator);
		Jobs.await(() -> one.getCount() == 1);
		assertEquals(View.GONE, one.getVisibility());

		prefs.savePreference("module_id", "40");
		HomePage none = open();
		View box = none.findViewById(R.id.layout);
		Jobs.await(() -> none.findViewById(R.id.tb_loading).getVisibility() == View.GONE);
		assertEquals(View.GONE, none.findViewById(R.id.indicator).getVisibility());
		assertEquals(R.drawable.module_ecb_home_default_img, shadowOf(box.getBackground()).getCreatedFromResId());
	}

	@Test
	public void listShowsItemsInRowsOfSevenAndOpensTheirModules() throws Exception {
		HomePage shop = open();
		ListView list = (ListView) shop.findViewById(R.id.lv_home);
		assertEquals(1 + 2, list.getAdapter().getCount());
		HomeItemView second = (HomeItemView) list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, second.getImage_two().getVisibility());
		assertEquals(View.INVISIBLE, second.getImage_three().getVisibility());
		assertEquals(R.drawable.module_shelld_icon9_n,
				shadowOf(second.getImage_two().getDrawable()).getCreatedFromResId());

		HomeItemView first = (HomeItemView) list.getAdapter().getView(1, null, list);
		first.getImage_four().performClick();
		Jobs.await(() -> true);
		Intent module = shadowOf(shop).getNextStartedActivity();
		assertEquals(HomePage.class.getName(), module.getComponent().getClassName());
		assertEquals("新品", module.getStringExtra("title"));
		assertEquals(2, module.getIntExtra("module_type", 0));
		first.getImage_two().performClick();
		Jobs.await(() -> true);
		assertEquals(LoginUI.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
	}
}
