/*
 * Robolectric tests of the shell home screen: title bar, top ad carousel and its dot indicator,
 * bottom ads, module icon pages, the login rule, tips and help. All are fed by the stub module
 * server that Jobs runs. start builds HomePage and waits until the indicator reports a non-zero ad
 * count, which marks the ads as loaded. page finds an icon page by the tag FragmentPagerAdapter
 * gives its fragments. drainStarted empties the started-activity queue and returns the last intent
 * in it.
 */
package com.evdazo.f3.android.module.shelld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdazo.f3.android.Jobs;
import com.evdazo.f3.android.corea.manager.ClientConfig;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.ShellController;
import com.evdazo.f3.android.corea.manager.TTShellItem;
import com.evdazo.f3.android.corea.personalcentre.LoginUI;
import com.evdazo.f3.android.corea.ui.SettingHelpUI;
import com.evdazo.f3.android.module.pushcentre.InboxIconUI;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.udview.CirclePageIndicator;
import com.evdazo.f3.ec690097.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShellHomeTest {
	private final PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() throws Exception {
		Jobs.startServer();
	}

	private HomePage start() throws Exception {
		final HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		// The indicator's count is set once ads arrive, so a non-zero count means the carousel has
		// its data.
		Jobs.await(() -> dots(home).getCount() > 0);
		return home;
	}

	private static CirclePageIndicator dots(HomePage home) {
		return (CirclePageIndicator) home.findViewById(R.id.indicator);
	}

	private static Intent drainStarted(HomePage home) {
		Intent last = null;
		// Each call removes one intent from the queue. The loop returns the newest, or null when
		// nothing was started.
		for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null;) {
			last = i;
		}
		return last;
	}

	private static SquareFragment page(HomePage home, int position) {
		// FragmentPagerAdapter tags each fragment with the pager's view id and its position, so
		// this finds icon page number position.
		return (SquareFragment) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.page + ":" + position);
	}

	@Test
	public void startShowsTitleBarCarouselBoxIconPagesAndTips() throws Exception {
		HomePage home = start();
		assertEquals(View.INVISIBLE, home.findViewById(R.id.tb_left).getVisibility());
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) home.findViewById(R.id.layout).getLayoutParams();
		// The carousel box is twice as wide as it is tall, and slightly narrower than the screen
		// (by under 20 px).
		assertEquals(lp.width / 2, lp.height);
		assertTrue(lp.width > home.screenWidth - 20 && lp.width < home.screenWidth);
		// The stub's module list fills two icon pages.
		assertEquals(2, ((ViewPager) home.findViewById(R.id.page)).getAdapter().getCount());
		// Tips show on a first start, since tips_showed is false in a fresh sandbox.
		assertEquals(View.VISIBLE, home.findViewById(R.id.tipslayout).getVisibility());
		List<String> sent = new ArrayList<String>();
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			sent.add(i.getAction());
		}
		// Opening home sends both broadcasts that PushCentreTest shows start push registration and
		// the message fetch.
		assertTrue(sent.containsAll(Arrays.asList(Constants.BROADCAST_OPEN_CLIENT, Constants.BROADCAST_OPEN_PUSHB)));
	}

	@Test
	public void topCarouselShowsServerAdsFromTheMiddleOpensLinksAndAdvances() throws Exception {
		HomePage home = start();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		// The stub serves four top ads.
		assertEquals(4, dots(home).getCount());
		// 1073741823 rounded down to a multiple of 4: the first ad of the middle range
		assertEquals(1073741820, pager.getCurrentItem());
		// The mark is page modulo ad count: 1073741820 % 4 = 0, the first dot.
		assertEquals(0, dots(home).getCurrentMark());
		drainStarted(home);
		// Child 0 is whichever page the pager has laid out first, not necessarily the current one,
		// so any of the four links is accepted.
		pager.getChildAt(0).performClick();
		Intent link = drainStarted(home);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(Arrays.asList("https://shop.example/spring", "https://shop.example/sale",
				"https://shop.example/member", "https://shop.example/opening").contains(link.getDataString()));
		// Sleeps long enough for the auto-advance thread to request one step. Idling then applies
		// it.
		Thread.sleep(10300);
		Jobs.await(() -> pager.getCurrentItem() == 1073741821);
		// 1073741821 % 4 = 1, so the second dot is marked.
		assertEquals(1, dots(home).getCurrentMark());
	}

	@Test
	public void carouselShowsTheCachedAnswerFirstThenRebuildsForNewAdsAndKeepsItForNone() throws Exception {
		start();
		// Replaces the ad data with two tab-separated rows of kind 1, the kind the carousel shows,
		// so the count should drop from four to two.
		Jobs.startServerWith("shelld.tsv", "1\t\t夏季\tad1.png\thttps://shop.example/summer\n"
				+ "1\t\t秋季\tad2.png\thttps://shop.example/autumn\n");
		try {
			HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
			ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
			// The cached four-ad answer may show first. Wait until the indicator reflects the two
			// new ads and the pager has children.
			Jobs.await(() -> dots(home).getCount() == 2 && pager.getChildCount() > 0);
			// 1073741823 rounded down to a multiple of 2 is 1073741822, whose mark is 0.
			assertEquals(1073741822, pager.getCurrentItem());
			drainStarted(home);
			// Every laid-out page must open one of the two new links, none from the old data.
			for (int i = 0; i < pager.getChildCount(); i++) {
				pager.getChildAt(i).performClick();
				String link = drainStarted(home).getDataString();
				assertTrue(link, link.matches("https://shop.example/(summer|autumn)"));
			}

			// Now only a kind-2 row is served, so the server offers no top ads at all.
			Jobs.startServerWith("shelld.tsv", "2\t1\t\tbottom.png\t\n");
			HomePage again = Robolectric.buildActivity(HomePage.class).setup().get();
			// The cached two-ad answer shows first on this new activity.
			Jobs.await(() -> dots(again).getCount() == 2);
			// Gives the fresh, ad-less answer time to arrive. The carousel must then still hold
			// the two cached ads rather than empty.
			Thread.sleep(500);
			Jobs.await(() -> true);
			assertEquals(2, dots(again).getCount());
			assertEquals(1073741822, ((ViewPager) again.findViewById(R.id.viewPager)).getCurrentItem());
		} finally {
			// The server is shared through a static, so the default data is restored for the tests
			// that follow.
			Jobs.stopServer();
			Jobs.startServer();
		}
	}

	@Test
	public void recreatedHomeRebuildsItsIconPagesAndTheOldCarouselThreadEnds() throws Exception {
		ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
		HomePage old = controller.get();
		// recreate destroys the first activity and builds a new one through the same controller.
		controller.recreate();
		HomePage home = controller.get();
		// The new activity's second icon page must rebuild its text views rather than keep the old
		// ones.
		Jobs.await(() -> page(home, 1) != null && page(home, 1).textViewId != null);
		assertEquals("精选", ((TextView) page(home, 1).textViewId[0]).getText().toString());
		// The destroyed activity's auto-advance thread must stop within two seconds.
		old.threadAutoRun.join(2000);
		assertFalse(old.threadAutoRun.isAlive());
	}

	@Test
	public void bottomAdsFillSlotsZeroAndOneOfTheFirstTwoPages() throws Exception {
		HomePage home = start();
		// Expected drawables per page and slot, matched by the resource id each drawable was
		// created from.
		int[][] expected = { { R.drawable.module_shelld_module_pic1_n, R.drawable.module_shelld_module_pic2_n },
				{ R.drawable.module_shelld_module_pic8_n, R.drawable.module_shelld_module_pic9_n } };
		for (int p = 0; p < 2; p++) {
			for (int slot = 0; slot < 2; slot++) {
				final ImageView image = (ImageView) page(home, p).imageViewId[slot];
				final int res = expected[p][slot];
				// Polled because the images are set after the bottom ads load.
				Jobs.await(() -> image.getDrawable() != null
						&& shadowOf(image.getDrawable()).getCreatedFromResId() == res);
			}
		}
	}

	@Test
	public void moduleIconsShowTheShellConfigAndOpenModulesBehindTheLoginRule() throws Exception {
		HomePage home = start();
		List<TTShellItem> items = ShellController.getShellItemList(home);
		SquareFragment first = page(home, 0);
		// The first seven shell items fill page one's slots in list order, each with its name and
		// text colour.
		for (int i = 0; i < 7; i++) {
			TextView text = (TextView) first.textViewId[i];
			assertEquals(items.get(i).getTabbarName(), text.getText().toString());
			assertEquals(items.get(i).getTextColor(), text.getCurrentTextColor());
		}
		ImageView icon = (ImageView) first.imageViewId[3];
		assertEquals(R.drawable.module_shelld_icon4_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
		SquareFragment second = page(home, 1);
		assertEquals("精选", ((TextView) second.textViewId[0]).getText().toString());
		// On page two, slot 1 is shown while slot 2 and image 6 are INVISIBLE rather than GONE.
		assertEquals(View.VISIBLE, second.layoutView[1].getVisibility());
		assertEquals(View.INVISIBLE, second.layoutView[2].getVisibility());
		assertEquals(View.INVISIBLE, second.imageViewId[6].getVisibility());

		drainStarted(home);
		first.relativeLayout[0].performClick();
		// Slot 0 needs no login and opens its module's entry screen, passing title and module_type
		// extras.
		Intent shop = shadowOf(home).getNextStartedActivity();
		assertEquals("com.evdazo.f3.android.module.shellh.HomePage", shop.getComponent().getClassName());
		assertEquals("商城", shop.getStringExtra("title"));
		assertEquals(1, shop.getIntExtra("module_type", 0));

		// Slot 1 needs a user. With no new id stored, it opens LoginUI and names InboxIconUI as
		// the screen to continue to.
		first.relativeLayout[1].performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
		assertEquals(InboxIconUI.class.getName(), login.getStringExtra("className"));

		// A stored new id counts as signed in, so the same tap now opens the inbox directly.
		prefs.savePreference(PreferencesManager.USER_NEW_ID, "U1001");
		first.relativeLayout[1].performClick();
		assertEquals(InboxIconUI.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tipsHideOnTapAndStayHiddenOnTheNextStart() throws Exception {
		HomePage home = start();
		home.findViewById(R.id.tipslayout).performClick();
		// One tap hides both the tips and the top layout.
		assertEquals(View.GONE, home.findViewById(R.id.tipslayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.toplayout).getVisibility());
		// The choice is stored, so a second start keeps the tips hidden.
		assertEquals(View.GONE, start().findViewById(R.id.tipslayout).getVisibility());
	}

	@Test
	public void helpOpensOnceForAVersionAndClosesBackHome() throws Exception {
		HomePage home = start();
		// On this first start, help is the first activity launched.
		Intent help = shadowOf(home).getNextStartedActivity();
		assertEquals(SettingHelpUI.class.getName(), help.getComponent().getClassName());
		SettingHelpUI helpUi = Robolectric.buildActivity(SettingHelpUI.class, help).setup().get();
		helpUi.findViewById(R.id.tb_left).performClick();
		assertTrue(helpUi.isFinishing());

		HomePage again = start();
		Intent next = drainStarted(again);
		// A later start may launch nothing or something else, but not help again.
		assertTrue(next == null || !SettingHelpUI.class.getName().equals(next.getComponent().getClassName()));
	}

	@Test
	public void iconPagesRoundUpToSevenAPage() throws Exception {
		HomePage home = start();
		Field field = HomePage.class.getDeclaredField("mListShell");
		field.setAccessible(true);
		// The inner adapter is built directly. Its count is driven by the private mListShell,
		// which is set by reflection.
		HomePage.ModuleFragmentAdapter adapter = home.new ModuleFragmentAdapter(home.getSupportFragmentManager());
		// Pages are ceil(items / 7) with at least one: 0→1, 7→1, 8→2, 14→2, 15→3.
		int[][] sizeToPages = { { 0, 1 }, { 7, 1 }, { 8, 2 }, { 14, 2 }, { 15, 3 } };
		for (int[] c : sizeToPages) {
			// Null items are enough here, since only the list size is varied.
			field.set(home, new ArrayList<TTShellItem>(java.util.Collections.nCopies(c[0], (TTShellItem) null)));
			assertEquals("items " + c[0], c[1], adapter.getCount());
		}
	}

	@Test
	public void loginRuleGuardsPlugs22_2_4_6_8Only() throws Exception {
		HomePage home = start();
		SquareFragment fragment = page(home, 0);
		drainStarted(home);
		// These plug ids require a login. With no new id stored, isLogin returns false and starts
		// LoginUI each time.
		for (int id : new int[] { 22, 2, 4, 6, 8 }) {
			assertFalse("plug " + id, fragment.isLogin(home, id, "x.Entry"));
			assertEquals(LoginUI.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// Other ids pass without a login and start nothing, as the null check below confirms.
		for (int id : new int[] { 3, 38, 40 }) {
			assertTrue("plug " + id, fragment.isLogin(home, id, "x.Entry"));
		}
		assertNull(shadowOf(home).getNextStartedActivity());
		prefs.savePreference(PreferencesManager.USER_NEW_ID, "U1001");
		// Once a new id is stored, a guarded plug passes.
		assertTrue(fragment.isLogin(home, 2, "x.Entry"));
	}

	@Test
	public void homeAdapterIsEndlessAndOpensTheItemsLink() throws Exception {
		HomePage home = start();
		List<JSONObject> ads = new ArrayList<JSONObject>();
		for (int i = 1; i <= 2; i++) {
			ads.add(new JSONObject().put("FileUrl", ClientConfig.ModuleServer + "/images/ad" + i + ".png")
					.put("LinkUrl", "https://shop.example/" + i));
		}
		HomeAdapter adapter = new HomeAdapter(home, ads);
		// The count is Integer.MAX_VALUE for an endless carousel, and positions map onto the ad
		// list.
		assertEquals(Integer.MAX_VALUE, adapter.getCount());
		ListView empty = new ListView(home);
		// With no ads, a list laid out at 480x800 has no children, so an empty adapter produces no
		// rows.
		empty.setAdapter(new HomeAdapter(home, new ArrayList<JSONObject>()));
		empty.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		empty.layout(0, 0, 480, 800);
		assertEquals(0, empty.getChildCount());
		drainStarted(home);
		// With two ads, position 5 is 5 % 2 = 1, the second ad, so its link ends in /2.
		adapter.getView(5, null, null).performClick();
		assertEquals("https://shop.example/2", shadowOf(home).getNextStartedActivity().getDataString());
		final ImageView image = (ImageView) adapter.getView(4, null, null);
		// Passes once the image shows something other than the loading placeholder resource.
		Jobs.await(() -> image.getDrawable() != null
				&& shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.framework_img_loading_430_330);
	}
}
