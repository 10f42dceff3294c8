/*
 * Base screen for asset web pages. Subclasses name an asset folder, and createFragment passes it
 * through the builder so the fragment receives its required argument. All of them share the dark
 * theme and the web content layout.
 */
package com.bravolio.mail.webContent;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

abstract public class WebContentActivity extends BackActivity {
  @Override
  protected Fragment createFragment() {
    return new AssetWebContentFragmentBuilder(getFolderName()).build();
  }

  @Override
  protected int getThemeResource() {
    return R.style.AppTheme_Dark;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_web_content;
  }

  abstract protected String getFolderName();
}
