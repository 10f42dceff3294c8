/*
 * Lets a fragment reach its host activity's search text field.
 */
package com.bravolio.mail.simplesearch;

import android.widget.EditText;

public interface SearchFieldHost {
    EditText getSearchField();
}
