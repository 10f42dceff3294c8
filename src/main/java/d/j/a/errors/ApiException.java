/*
 * Checked IOException subtype with no members; only a no-argument constructor, so its message is
 * null.
 */
package d.j.a.errors;

import java.io.IOException;

public class ApiException
    extends IOException
{}
