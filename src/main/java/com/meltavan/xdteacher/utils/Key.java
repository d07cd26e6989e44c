/*
 * Keys for Intent extras. INTENT_KEY wraps the Bundle that MyActivity passes and getIn reads, and
 * EXTRA_TRANSITION carries one of the TRANSITION_* names that AnimationEvent maps to a transition
 * resource.
 */
package com.meltavan.xdteacher.utils;

/*Intent 传输的数据的k秘钥*/
public class Key {
	public static final String URL = "URL";
	public static final String INTENT_KEY = "INTENT_KEY";
	public static final String INTENT_ID = "INTENT_ID";
	public static final String EXTRA_TRANSITION = "EXTRA_TRANSITION";
	public static final String TRANSITION_SLIDE_RIGHT = "SLIDE_RIGHT";
	public static final String TRANSITION_SLIDE_BOTTOM = "SLIDE_BOTTOM";
	public static final String TRANSITION_FADE_FAST = "FADE_FAST";
	public static final String TRANSITION_FADE_SLOW = "FADE_SLOW";
	public static final String TRANSITION_EXPLODE = "EXPLODE";
	public static final String TRANSITION_EXPLODE_BOUNCE = "EXPLODE_BOUNCE";
}
