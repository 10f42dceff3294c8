/*
 * IOException subtype with an empty body; its only constructor takes no message.
 */
package d.j.a.errors;

import java.io.IOException;

public class SessionException
    extends IOException
{
}
