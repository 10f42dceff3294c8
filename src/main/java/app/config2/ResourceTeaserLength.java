/*
 * Supplies the body teaser length from an integer resource, reading it through the context's
 * resources on every get call.
 */
package app.config2;

import android.content.Context;

import com.bravolio.mobile.oxmail.R;

public class ResourceTeaserLength implements IntValue {

  Context context;

  public ResourceTeaserLength(Context context) {
    this.context = context;
  }

  @Override
  public int get() {
    return context.getResources().getInteger(R.integer.body_teaser_length);
  }
}
