/*
 * Turns one inflated image view into a page illustration and leaves filling the image to each
 * subclass.
 */
package com.bravolio.mail.tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravolio.mobile.oxmail.R;

public abstract class ImageTutorialPage extends TutorialPageBase {

	public abstract void populateImage(Context context, ImageView view);

	@Override
	public TutorialPage.Illustration createIllustration(Context context, ViewGroup parent) {
		// Inflated with attachToRoot false so the caller can add the view to the parent itself;
		// the parent only supplies layout params.
		ImageView imageView = (ImageView) LayoutInflater.from(context)
				.inflate(R.layout.view_tutorial_page_image, parent, false);
		populateImage(context, imageView);

		TutorialPage.Illustration.IllustrationBuilder builder = TutorialPage.Illustration.builder();
		builder.view(imageView);
		return builder.build();
	}
}
