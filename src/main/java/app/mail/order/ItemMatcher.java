/*
 * Tests one load request against a single ordering rule for RuleComparator.
 */
package app.mail.order;

import app.loader.LoadRequest;

public interface ItemMatcher {

  boolean matches(LoadRequest loadRequest);

}
