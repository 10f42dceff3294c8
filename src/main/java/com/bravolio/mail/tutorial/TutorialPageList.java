/*
 * Holds the tutorial's pages; getPages returns null until setPages is called.
 */
package com.bravolio.mail.tutorial;

import java.util.List;

public class TutorialPageList {

	List<TutorialPage> pages;

	public List<TutorialPage> getPages() {
		return pages;
	}

	public void setPages(List<TutorialPage> pages) {
		this.pages = pages;
	}
}
