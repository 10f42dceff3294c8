package account.edit.binding;

import android.widget.EditText;

import com.bravolio.mobile.oxmail.R;

public class EditTextBinding {
    public EditTextBinding() {
    }

    /**
     * A null binding leaves the field and its listeners untouched.
     */
    public static void bindText(final EditText editText, final BindableType<String> binding) {
        if (binding == null)
            return;

        // Attach the text listener only once per bound value
        if (editText.getTag(R.id.dataBinding) != binding) {
            editText.setTag(R.id.dataBinding, binding);

            editText.addTextChangedListener(new com.bravolio.mail.view.TextChangeWatcher() {
                @Override
                public void onTextChanged(String t) {
                    binding.setValue(t);
                }
            });
        }

        String value = editText.getText().toString().trim();
        String bindingValue = binding.getValue();

        // Field text is trimmed before comparing, so spaces alone never overwrite it. A null or
        // empty bound value never equals the text, so the field is reset on every bind.
        if (!value.equals(bindingValue)) {
            editText.setText(bindingValue);
        }
    }
}
