/*
 * Checks two rules of InlineResource: its cid is a 64-hex cache key built from the second
 * constructor argument and tagged onto the content type, and its original file name comes from the
 * disposition's filename, else from the cid.
 */
package app.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.util.CacheKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InlineResourceTest {

  @Test
  public void cidIsTheStableCacheKeyOfTheSourceAndTagsTheContentType() {
    InlineResource a = new InlineResource("file:///data/cache/img1", "cid:logo@mail", "image/png", "inline; filename=\"logo.png\"");
    InlineResource b = new InlineResource("file:///data/cache/img2", "cid:logo@mail", "image/png", null);
    InlineResource other = new InlineResource("file:///data/cache/img3", "cid:photo@mail", "image/png", null);

    assertEquals(CacheKeys.buildCacheKey("cid:logo@mail"), a.getCid());
    // a and b differ in file and disposition but share the second argument, so their cids match.
    assertEquals(a.getCid(), b.getCid());
    assertNotEquals(a.getCid(), other.getCid());
    assertTrue("file-name safe key", a.getCid().matches("[0-9a-f]{64}"));
    assertEquals("image/png;cid=" + a.getCid(), a.getContentType());
    assertEquals("data/cache/img1", a.getFilePath());
  }

  @Test
  public void fileNameComesFromTheDispositionElseTheCid() {
    InlineResource named = new InlineResource("file:///x", "src1", "image/jpeg", "attachment; filename=\"holiday photo.jpg\"");
    InlineResource unnamed = new InlineResource("file:///y", "src2", "image/jpeg", "inline");
    InlineResource missing = new InlineResource("file:///z", "src3", "image/jpeg", null);

    assertEquals("holiday photo.jpg", named.getOriginalFileName());
    // A disposition without a filename parameter, or none at all, falls back to the cid.
    assertEquals(unnamed.getCid(), unnamed.getOriginalFileName());
    assertEquals(missing.getCid(), missing.getOriginalFileName());
  }
}
