/*
 * Parses one mailto link with MailToParser. The address before the query becomes the To field, and
 * the cc, subject and body parameters fill their own fields. A percent-encoded space is decoded,
 * and a parameter that is absent (bcc) comes back as null rather than empty.
 */
package com.bravolio.mail.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application hosts the test: parsing needs none of OxMail's start-up.
@Config(application = android.app.Application.class)
public class MailToParserTest {
  @Test
  public void splitsAMailtoLinkIntoItsFields() {
    // The subject carries %20, which the parser returns as a plain space in "Hello there".
    MailToParser.Result result =
        new MailToParser().parse("mailto:ann@example.org?cc=bob@example.org&subject=Hello%20there&body=Hi");

    assertEquals("ann@example.org", result.getTo());
    assertEquals("bob@example.org", result.getCc());
    assertNull(result.getBcc());
    assertEquals("Hello there", result.getSubject());
    assertEquals("Hi", result.getBody());
  }
}
