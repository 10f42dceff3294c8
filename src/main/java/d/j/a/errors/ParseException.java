/*
 * Empty checked IOException subtype; callers can catch it apart from other IOExceptions.
 */
package d.j.a.errors;

import java.io.IOException;

public class ParseException
    extends IOException
{}
