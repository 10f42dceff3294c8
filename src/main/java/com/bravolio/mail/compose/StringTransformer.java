/*
 * Declares a single operation that turns one string into another.
 */
package com.bravolio.mail.compose;

public interface StringTransformer {
    String transform(String text);
}
