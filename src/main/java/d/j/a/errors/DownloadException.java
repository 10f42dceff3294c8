/*
 * IOException subtype declaring nothing, built only through the implicit no-argument constructor.
 */
package d.j.a.errors;

import java.io.IOException;

public class DownloadException
    extends IOException
{}
