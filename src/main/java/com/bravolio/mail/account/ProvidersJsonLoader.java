/*
 * Reads providers.json from the app assets and parses it with LoganSquare into AccountProviders.
 * Try-with-resources closes the stream even when parsing throws, and the IOException propagates
 * out of load.
 */
package com.bravolio.mail.account;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;

import app.loader.LoadRequest;

import java.io.IOException;
import java.io.InputStream;

public class ProvidersJsonLoader extends LoadRequest<AccountProviders>{
  final Context context;

  public ProvidersJsonLoader (Context context){
    this.context = context;
  }

  private AccountProviders loadProviders () throws IOException {
    try (InputStream in = context.getAssets().open("providers.json")) {
      return LoganSquare.parse(in, AccountProviders.class);
    }
  }

  @Override
  public AccountProviders load () throws Exception {
    return loadProviders();
  }
}
