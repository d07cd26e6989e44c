/*
 * Pins what Web relies on in UrlList: neighbours by index with null at the ends, and removeNextAll
 * keeps the list up to a present element while ignoring an absent one.
 */
package com.meltavan.xdteacher.utils;

import org.junit.Test;

import static org.junit.Assert.*;

public class UrlListTest {
	@Test
	public void nextPreAndRemoveNextAll() {
		UrlList<String> list = new UrlList<>();
		list.add("a");
		list.add("b");
		list.add("c");
		assertEquals("b", list.getNext(0));
		assertNull(list.getNext(2));
		assertEquals("b", list.getPre(2));
		assertNull(list.getPre(0));
		list.removeNextAll("x");
		assertEquals(3, list.size());
		list.removeNextAll("a");
		assertEquals(1, list.size());
		assertEquals("a", list.get(0));
	}
}
