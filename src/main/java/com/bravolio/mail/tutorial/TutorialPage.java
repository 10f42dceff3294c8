/*
 * Describes one tutorial page: its layout, title and text resources, and a factory for the
 * illustration view shown inside the page.
 */
package com.bravolio.mail.tutorial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import lombok.Builder;
import lombok.Getter;

public interface TutorialPage {
	int getLayoutId();

	int getTitleId();
	int getTextId();

	Illustration createIllustration(Context context, ViewGroup parent);

	@Builder
	class Illustration {

		public interface VisibilityListener {
			void onShown();

			void onHidden();
		}

		public interface OnDestroyListener {
			void onDestroy();
		}

		@Getter
		View view;

		/**
		 * Both listeners default to null, and TutorialPageFragment checks for null before calling
		 * either one.
		 */
		@Getter
		@Builder.Default
		VisibilityListener onVisibilityChangedListener = null;

		@Getter
		@Builder.Default
		OnDestroyListener onDestroyListener = null;
	}
}
