/*
 * A StringTransformer that returns its input unchanged, null included.
 */
package com.bravolio.mail.compose;

public class IdentityTextFilter implements StringTransformer {

    @Override
    public String transform(String input) {
        return input;
    }
}
