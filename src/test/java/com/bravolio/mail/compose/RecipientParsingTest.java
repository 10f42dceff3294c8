/*
 * Combines MailToParser with UriUtils and EmailValidator. Comma lists from a mailto link are split
 * into trimmed addresses with empty items dropped. The scheme check ignores case. The validator
 * takes bare addresses, including a non-ASCII local part, and refuses incomplete ones and the
 * "Name <address>" form.
 */
package com.bravolio.mail.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.util.UriUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecipientParsingTest {

  @Test
  public void mailtoWithSeveralRecipientsSplitsIntoValidAddresses() {
    // The To list has an encoded space after its comma, and the cc list has an empty item between
    // two commas.
    MailToParser.Result result = new MailToParser()
        .parse("mailto:ann@example.org,%20bob@example.org?cc=carl@example.org,,dora@example.org");

    assertEquals(Arrays.asList("ann@example.org", "bob@example.org"), UriUtils.splitCommaList(result.getTo()));
    // The empty item between ",," is dropped, giving two addresses rather than three.
    assertEquals(Arrays.asList("carl@example.org", "dora@example.org"), UriUtils.splitCommaList(result.getCc()));
    assertNull(result.getSubject());
    // The scheme is written in capitals here and still counts as mailto, while an https link does
    // not.
    assertTrue(UriUtils.isMailto(Uri.parse("MAILTO:ann@example.org")));
    assertFalse(UriUtils.isMailto(Uri.parse("https://example.org")));
  }

  @Test
  public void validatorAcceptsAddressesAndTheGermanSharpS() {
    EmailValidator validator = new EmailValidator();

    assertTrue(validator.isValid("ann@example.org"));
    assertTrue(validator.isValid("straße@example.org"));
    assertFalse(validator.isValid("ann"));
    assertFalse(validator.isValid("ann@"));
    // A display name with the address in angle brackets is refused, so only the bare address
    // passes.
    assertFalse(validator.isValid("Ann Example <ann@example.org>"));
  }
}
