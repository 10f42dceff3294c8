/*
 * Copies a BindableType<String> into an EditText and keeps one text watcher per EditText. The
 * watcher writes changed text back into whichever BindableType currently sits in the view's
 * R.id.dataBinding tag.
 */
package account.edit.binding;

import android.widget.EditText;

import com.bravolio.mobile.oxmail.R;

public class EditTextBinding {
    public EditTextBinding() {
    }

    public static void bindText(final EditText editText, final BindableType<String> binding) {
        if (binding == null)
            return;

        // Attach the text listener only once per bound value
        if (editText.getTag(R.id.dataBinding) != binding) {
            boolean firstBind = editText.getTag(R.id.dataBinding) == null;
            editText.setTag(R.id.dataBinding, binding);

            if (firstBind) {
                editText.addTextChangedListener(new com.bravolio.mail.view.TextChangeWatcher() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onTextChanged(String t) {
                        ((BindableType<String>) editText.getTag(R.id.dataBinding)).setValue(t);
                    }
                });
            }
        }

        // Trimmed text is compared, so trailing spaces alone do not force setText; a null value,
        // which includes an empty string, always resets the field. Example: the field holds "abc "
        // and the value is "abc", so the field is left alone.
        String value = editText.getText().toString().trim();
        String bindingValue = binding.getValue();

        if (bindingValue == null || !value.equals(bindingValue.trim())) {
            editText.setText(bindingValue);
        }
    }
}
