package account.edit.binding;

import android.util.Patterns;
import android.widget.TextView;

public class UrlRule extends c.a.a.a.a.e.e_2<TextView, Boolean> {
    public UrlRule(TextView view, Boolean value, String errorMessage) {
        super(view, value, errorMessage);
    }

    @Override
    protected boolean b(TextView view) {
        String url = view.getText().toString();
        // matches() needs the whole text to be a URL, so empty text or surrounding spaces fail.
        return Patterns.WEB_URL.matcher(url).matches();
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
