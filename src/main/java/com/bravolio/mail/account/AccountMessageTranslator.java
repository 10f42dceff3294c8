/*
 * Maps an error code and warning flag to display text; AccountErrorHandler treats null as no
 * translation.
 */
package com.bravolio.mail.account;

public interface AccountMessageTranslator {

  String translateMessage(String code, boolean warning);
}
