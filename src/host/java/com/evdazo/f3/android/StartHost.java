/*
 * Boots the application under Robolectric on a 360x640dp xhdpi screen and reports what its
 * launcher screen shows. The single test starts the local server, builds the launcher activity
 * through setup(), waits until the carousel indicator counts pages and then lets pending
 * main-thread work run. It then prints the title, the ad count and the visible labels of each icon
 * page, and any activity the screen started. Last, it writes one picture before and one after
 * clicking the tips layout. The server is stopped in a finally block, so a failed step does not
 * leave it running.
 */
package com.evdazo.f3.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdazo.f3.android.util.udview.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric hosts the program as a device would. It starts the module server
 * stand-in, launches the manifest's launcher activity, lets it load its ads, prints what the home
 * screen shows and writes its picture to target/home.png. Run: mvn -q test -Dtest=StartHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost {

	@Test
	public void start() throws Exception {
		Jobs.startServer();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The launch intent comes from the manifest, and Class.forName turns its component
			// into the activity class, so the home class is not named here;
			// getLaunchIntentForPackage returns null when the package declares no launcher.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity home = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			View root = home.getWindow().getDecorView();
			List<View> pagers = find(root, ViewPager.class);
			// LinePageIndicator extends CirclePageIndicator, so both match here; get(0) takes
			// whichever comes first in depth-first order as the carousel dots.
			CirclePageIndicator dots = (CirclePageIndicator) find(root, CirclePageIndicator.class).get(0);
			// The condition holds once the indicator counts at least one page, that is, once the
			// ads have reached the carousel.
			Jobs.await(() -> dots.getCount() > 0);
			Thread.sleep(1500);
			// The real sleep gives background threads time, and idleFor moves the paused main
			// looper's clock on one second so that posted and delayed messages run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println("== home screen: " + home.getClass().getName());
			System.out.println("title: " + ((TextView) home.findViewById(id(home, "tb_title"))).getText());
			System.out.println("ads in the carousel: " + dots.getCount());
			// The second ViewPager in depth-first order is taken as the icon pager, so the order
			// in which find walks the tree decides which pager this is.
			ViewPager icons = (ViewPager) pagers.get(1);
			for (int page = 0; page < icons.getAdapter().getCount(); page++) {
				icons.setCurrentItem(page, false);
				Jobs.await(() -> true);
				// A ViewPager keeps neighbouring pages attached, so the page on screen is the
				// child whose left edge equals the scroll offset. On page 2 at 720 px wide,
				// scrollX is 720, so the child at left 720 is chosen; child 0 is the fallback.
				View shown = icons.getChildAt(0);
				for (int i = 0; i < icons.getChildCount(); i++) {
					if (icons.getChildAt(i).getLeft() == icons.getScrollX()) {
						shown = icons.getChildAt(i);
					}
				}
				List<String> names = new ArrayList<String>();
				for (View text : find(shown, TextView.class)) {
					// isShown drops labels that are hidden themselves or that sit under a hidden
					// parent.
					if (text.isShown()) {
						names.add(((TextView) text).getText().toString());
					}
				}
				System.out.println("icon page " + (page + 1) + ": " + names);
			}
			// getNextStartedActivity returns and consumes the first intent this activity started,
			// or null.
			Intent next = shadowOf(home).getNextStartedActivity();
			System.out.println("opened over it: " + (next == null ? "nothing" : next.getComponent().getClassName()));
			icons.setCurrentItem(0, false);
			// Back on page 0 the screen is captured before the tips layout is clicked, and again
			// after.
			write(root, new File("target/home-tips.png"));
			home.findViewById(id(home, "tipslayout")).performClick();
			Jobs.await(() -> true);
			write(root, new File("target/home.png"));
			System.out.println("pictures: target/home-tips.png (first start), target/home.png");
		} finally {
			Jobs.stopServer();
		}
	}

	/**
	 * Resolves an id by name at run time; getIdentifier returns 0 for an unknown name.
	 */
	private static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/**
	 * Pre-order walk: the view itself is tested first, then each child in index order; isInstance
	 * also matches subclasses.
	 */
	private static List<View> find(View view, Class<?> type) {
		List<View> found = new ArrayList<View>();
		if (type.isInstance(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	/**
	 * The root must already be laid out, because createBitmap rejects a width or height of 0. The
	 * quality argument does not matter for lossless PNG, and the target directory must exist.
	 */
	private static void write(View root, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
