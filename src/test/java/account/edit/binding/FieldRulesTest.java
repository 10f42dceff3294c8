/*
 * Checks PortRule and UrlRule on real EditText views under Robolectric. A rule's validate() judges
 * the field's current text, returns the verdict, puts the given message on the field as its error
 * when the text fails, and leaves the error null when it passes.
 */
package account.edit.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The port and server-address rules of the manual account form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FieldRulesTest {

    /**
     * A fresh EditText for each case, so no error set by one input carries over to the next.
     */
    private EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void portRuleAcceptsOnlyPortNumbers() {
        // Both ends of the accepted range are here, 0 and 65535. The rejected inputs include
        // 65536, one past the end, a negative number, a number too big for an int, letters, and
        // digits split by a space.
        for (String ok : new String[] {"0", "25", "993", "65535"}) {
            EditText port = field(ok);
            assertTrue(ok, new PortRule(port, true, "bad port").validate());
            assertNull(port.getError());
        }
        for (String bad : new String[] {"", "65536", "-1", "99999999999", "imap", "9 93"}) {
            EditText port = field(bad);
            assertFalse(bad, new PortRule(port, true, "bad port").validate());
            assertEquals("bad port", port.getError().toString());
        }
    }

    @Test
    public void urlRuleAcceptsHostNamesOnly() {
        // A name with a port or with a scheme passes. Empty text, inner spaces, a leading space
        // and a single label with no dot all fail.
        for (String ok : new String[] {"imap.example.com", "mail.example.org:993", "https://mx.example.net"}) {
            assertTrue(ok, new UrlRule(field(ok), true, "bad server").validate());
        }
        for (String bad : new String[] {"", "imap example com", " imap.example.com", "imap"}) {
            EditText server = field(bad);
            assertFalse(bad, new UrlRule(server, true, "bad server").validate());
            assertEquals("bad server", server.getError().toString());
        }
    }

    @Test
    public void ruleErrorClearsOnceTheFieldIsValid() {
        // The same rule object is checked twice, which shows it reads the field's text anew on
        // each call: 70000 fails, then 587 passes and the error is gone.
        EditText port = field("70000");
        PortRule rule = new PortRule(port, true, "bad port");
        assertFalse(rule.validate());
        port.setText("587");
        assertTrue(rule.validate());
        assertNull(port.getError());
    }
}
