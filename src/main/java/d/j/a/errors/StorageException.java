/*
 * Memberless IOException subtype, constructed only without a message or cause argument.
 */
package d.j.a.errors;

import java.io.IOException;

public class StorageException
        extends IOException
{

}
