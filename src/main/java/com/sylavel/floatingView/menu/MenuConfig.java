/*
 * Holds the fixed menu entries as pairs of label and address, and hands every caller the same
 * list.
 */
package com.sylavel.floatingView.menu;

import java.util.Arrays;
import java.util.List;

/**
 * The floating menu's entries: the word shown on each and the web address it opens.
 */
public class MenuConfig {

	/**
	 * Arrays.asList gives a fixed-size list: add and remove throw, while set and changes to the
	 * arrays reach every caller.
	 */
	private static final List<String[]> URLLIST = Arrays.asList(
			new String[] { "User", "https://www.example.com/user" },
			new String[] { "Gift", "https://www.example.com/gift" },
			new String[] { "Forum", "https://www.example.com/bbs" });

	public static List<String[]> getURLLIST() {
		return URLLIST;
	}
}
