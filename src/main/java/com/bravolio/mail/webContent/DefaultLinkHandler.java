/*
 * Never claims a link, so every URL falls through to the fragment's own intent handling.
 */
package com.bravolio.mail.webContent;

import android.app.FragmentManager;
import android.net.Uri;

public class DefaultLinkHandler implements LinkHandler{
  @Override
  public boolean shouldHandle(Uri uri, FragmentManager fragmentManager) {
    return false;
  }
}
