package com.bravolio.mail.action.handler;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import java.util.List;

/**
 * Loads, converts and stores source specific mail items
 */
public interface ActionAdapter<ItemType> {

	/**
	 * Converts the given items into MailDto objects
	 * @param mails A list of source specific items
	 */
	List<MailDto> convert(List<ItemType> mails);
	
	/**
	 * @param folder The folder to check
	 * @return True if this adapter accepts this folder
	 */
	boolean accepts(Folder folder);
	/**
	 * Loads source specific items for the given mail identifiers.
	 * @param mails A list of mail identifiers.
	 */
	List<ItemType> load(List<Long> mails);
	
	/**
	 * Same as load, but loads all of the items underlying each mail
	 */
	List<ItemType> loadAll(List<Long> mails);
	
	/**
	 * Stores the given items.
	 */
	void store(List<ItemType> mails);

	/**
	 * Deletes the given items.
	 */
	void delete(List<ItemType> mails);
}
