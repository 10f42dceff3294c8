/*
 * Loads the contacts for composing, but only while the device is connected: it fetches through the
 * mail service with a shared ETag reference and maps the response to ComposeRef items. The
 * constructor injects dependencies, so settings and contactApi are set before load runs. A null
 * result means the device is offline, the data is unchanged or the request failed.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.model.ComposeRef;
import com.bravolio.mail.model.mapper.ContactMapper;

import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.log.TimberLogger;
import app.mail.BackendException;
import app.mail.api.MailService;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ContactLoader extends LoadRequest<List<ComposeRef>> {

  MailService contactApi;
  ConnectivityObserver settings;
  final AtomicReference<String> etagRef;

  public ContactLoader(AtomicReference<String> etagRef) {
    ServiceLocator.getInstance().injectComposeTarget4(this);
    this.etagRef = etagRef;
  }

  @Override
  public List<ComposeRef> load() throws Exception {

    try {
      if (settings.isConnected()) {
        return ContactMapper.toContactList(contactApi.getContacts(etagRef));
      }
      return null;
    } catch (BackendException error) {
      // HTTP 304 means the ETag still matches, so it is only logged at debug level. Every other
      // backend error is logged as a warning.
      if (BackendException.hasStatus(error, HttpURLConnection.HTTP_NOT_MODIFIED)) {
        TimberLogger.debug("unchanged contact data");
      } else {
        TimberLogger.warn("requesting contact data failed. Internal code: " + error.getInternalCode()
          + ", " + "HTTP status: " + error.getStatusCode() + ", message: " + error.getMessage());
      }
      return null;
    }
  }
}
