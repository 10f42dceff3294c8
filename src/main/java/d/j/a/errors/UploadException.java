/*
 * Empty IOException subtype, usable only through its implicit no-argument constructor.
 */
package d.j.a.errors;

import java.io.IOException;

public class UploadException
    extends IOException
{}
