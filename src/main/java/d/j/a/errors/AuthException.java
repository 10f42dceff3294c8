/*
 * Bare IOException subtype; its implicit no-argument constructor leaves the message null.
 */
package d.j.a.errors;

import java.io.IOException;

public class AuthException
    extends IOException
{}
