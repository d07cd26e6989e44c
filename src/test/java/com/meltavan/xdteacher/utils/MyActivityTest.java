/*
 * Uses Web as a concrete MyActivity to check three base-class behaviours: the slide enter
 * transition chosen by an intent extra, finishing on the home item, and the bundle ItemOnClick
 * passes on.
 */
package com.meltavan.xdteacher.utils;

import android.os.Build;
import android.transition.Slide;
import android.view.Gravity;

import com.meltavan.xdteacher.activity.Web;
import com.meltavan.xdteacher.activity.WebTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/*基类：转场动画与返回菜单*/
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
	@Test
	public void transitionNameSetsEnterTransition() {
		Web web = Robolectric.buildActivity(Web.class,
				WebTest.intent("http://127.0.0.1/").putExtra(Key.EXTRA_TRANSITION, Key.TRANSITION_SLIDE_RIGHT)).setup().get();
		web.AnimationEvent(web);
		Slide slide = (Slide) web.getWindow().getEnterTransition();
		// TRANSITION_SLIDE_RIGHT must yield a Slide entering from the right edge.
		assertEquals(Gravity.RIGHT, slide.getSlideEdge());
	}

	@Test
	public void homeItemFinishes() {
		Web web = Robolectric.buildActivity(Web.class, WebTest.intent("http://127.0.0.1/")).setup().get();
		shadowOf(web).clickMenuItem(android.R.id.home);
		assertTrue(web.isFinishing());
	}

	/*低版本也带上 Bundle*/
	@Test
	public void itemOnClickHandsBundleOnOldDevices() {
		Web web = Robolectric.buildActivity(Web.class, WebTest.intent("http://127.0.0.1/")).setup().get();
		// Set after setup, so only ItemOnClick sees API level 21.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
		web.ItemOnClick(web, Web.class, null, web.getIn(), 0);
		// The started intent must carry getIn's bundle under INTENT_KEY.
		assertEquals(web.getIn(), shadowOf(web).getNextStartedActivity().getBundleExtra(Key.INTENT_KEY));
	}
}
