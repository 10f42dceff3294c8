/*
 * Bridges a NavigationLoader to a NavigationView. start attaches a listener that forwards
 * onSuccess and onFailure to the view unchanged, and onDestroy passes straight through to the
 * loader. The constructor hands the instance to ServiceLocator, and the loader field is assigned
 * by injection.
 */
package com.bravolio.mail.navigation;

import app.di.ServiceLocator;

public class NavigationControllerImpl implements NavigationController{
	NavigationLoader.NavigationLoadListener loaderListener;
	NavigationLoader loader;

	public NavigationControllerImpl(NavigationView view) {
		ServiceLocator.getInstance().injectNavigationTarget6(this);
		// The view is captured by this anonymous listener, so it stays referenced as long as the
		// listener does.
		loaderListener = new NavigationLoader.NavigationLoadListener() {
			@Override
			public void onSuccess() {
				view.onSuccess();
			}

			@Override
			public void onFailure() {
				view.onFailure();
			}
		};
	}

	@Override
	public void start() {
		loader.attach(loaderListener);
	}

	@Override
	public void onDestroy() {
		loader.onDestroy();
	}
}
