package com.bravolio.mail.participant;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mobile.oxmail.R;

/**
 * Displays a detailed view of a mail partner.
 * Use a {@link ParticipantFragment} to render the view.
 */
public class ParticipantActivity extends BackActivity
{
  @Override
  protected Fragment createFragment()
  {
    Intent intent = getIntent();

    // A missing contact id becomes 0. A missing name or address becomes null, and the builder
    // still stores the key, so the fragment's required-argument checks pass.
    long contactId = intent.getLongExtra("EXTRA_CONTACT_ID", 0);
    String name = intent.getStringExtra("EXTRA_CONTACT_NAME");
    String address = intent.getStringExtra("EXTRA_CONTACT_ADDRESS");

    return new ParticipantFragmentBuilder(address, contactId, name).build();
  }

  //region "Layout config"
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_mail;
  }
  //endregion
}
