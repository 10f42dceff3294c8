/*
 * Lets a screen claim a clicked link before the fragment's default handling; returning true skips
 * that handling.
 */
package com.bravolio.mail.webContent;

import android.app.FragmentManager;
import android.net.Uri;

public interface LinkHandler {
  boolean shouldHandle(Uri uri, FragmentManager fragmentManager);
}
