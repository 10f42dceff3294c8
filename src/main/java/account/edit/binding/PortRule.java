package account.edit.binding;

import android.widget.TextView;

public class PortRule extends c.a.a.a.a.e.e_2<TextView, Boolean> {
    /**
     * The Boolean is the required flag handed in by applyPortRule.
     */
    public PortRule(TextView view, Boolean value, String errorMessage) {
        super(view, value, errorMessage);
    }

    @Override
    protected boolean b(TextView view) {
        try {
            // Only whole numbers 0 to 65535 pass. Empty, non-numeric or beyond-int text fails
            // through NumberFormatException.
            int port = Integer.parseInt(view.getText().toString());
            return port >= 0 && port <= 65535;
        } catch (NumberFormatException ignore) {
            return false;
        }
    }

    @Override
    public void c(TextView view) {
        c.a.a.a.a.f.a_2.d(view, this.c_4);
    }

    @Override
    public void d(TextView view) {
        c.a.a.a.a.f.a_2.c(view);
    }
}
