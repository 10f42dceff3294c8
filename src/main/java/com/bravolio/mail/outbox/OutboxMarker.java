/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.bravolio.mail.outbox;

public interface OutboxMarker
{
}
