/*
 * Reorders the children of a PreferenceScreen, and of every nested group, according to rules
 * registered with add(key).before(target). Ordering one group works like this: copy the children
 * into a list, empty the group, move each rule's preference within the list in rule order, then
 * re-add the list with orders 0, 1, 2 and so on. The same rules are then applied recursively to
 * each child group. A rule whose key is absent from a group is skipped there. A rule whose target
 * is absent from that group throws.
 */
package com.bravolio.mail.settings.ordering;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Order preferences.
 *
 * This allows to control where a preference is placed relative to something else.
 */
public class PreferencesOrder {

  final Context context;

  /**
   * Rules run in insertion order, and each rule sees the list as earlier rules left it.
   */
  List<Rule> rules = new ArrayList<>();

	public PreferencesOrder(Context context) {
		this.context = context;
	}

	private void applyOrder(PreferenceGroup preferenceGroup) {
		int sequence = 0;

		// Turning off ordering-as-added makes the explicit setOrder values below decide the
		// display order.
		preferenceGroup.setOrderingAsAdded(false);

		List<Preference> preferenceList = getPreferences(preferenceGroup);

		// The list keeps the child references, so clearing the group only detaches them until they
		// are re-added below.
		preferenceGroup.removeAll();

		for (Rule rule : rules) {
			if(Rule.Placement.NONE.equals(rule.placement)) {
				continue;
			}
			placeRule(preferenceList, rule);
		}

		// Example: a list left as [c, a, b] gets orders c=0, a=1, b=2.
		for (Preference preference : preferenceList) {
			preference.setOrder(sequence++);
			preferenceGroup.addPreference(preference);
		}

		// Order children groups recursively.
		for (Preference preference : preferenceList) {
			if(preference instanceof PreferenceGroup) {
				applyOrder((PreferenceGroup) preference);
			}
		}
	}

	/**
	 * The target is looked up only among siblings in the same group; a match elsewhere on the
	 * screen does not count.
	 */
	private int indexOf(List<Preference> preferenceList, String key) {
		int index = Iterables.indexOf(preferenceList, preference -> Objects.equals(preference.getKey(), key));

		if(index == -1) {
			throw new IllegalArgumentException("unable to find target preference with key " + key);
		}
		return index;
	}

	private List<Preference> getPreferences(PreferenceGroup preferenceGroup) {
		List<Preference> preferenceList = new ArrayList<>();

		for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
			preferenceList.add(preferenceGroup.getPreference(i));
		}

		return preferenceList;
	}

	private void placeRule(List<Preference> preferenceList, Rule rule) {
		String key = rule.key;
		String targetKey = rule.target;

		// Only direct children of the current group are matched.
		Preference preference = Iterables.tryFind(preferenceList, next -> Objects.equals(next.getKey(), key)).orNull();
		if(preference == null) {
			return;
		}

		// The moved preference is removed first, so the target index refers to the shortened list.
		// For [a, b, c] with "c before a": [a, b], a is at 0, giving [c, a, b]. For AFTER with "a
		// after c": [b, c], c is at 1, insert at 2, giving [b, c, a]. A rule targeting its own key
		// throws, because the preference is already gone.
		preferenceList.remove(preference);

		int indexOf;
		switch (rule.placement) {
			case FIRST:
				indexOf = 0;
				break;
			case BEFORE:
				indexOf = indexOf(preferenceList, targetKey);
				break;
			case AFTER:
				indexOf = indexOf(preferenceList, targetKey) + 1;
				break;
			case LAST:
			case NONE:
			default:
				indexOf = preferenceList.size();
				break;
		}

		preferenceList.add(indexOf, preference);
	}

	public void apply(PreferenceScreen preferenceScreen) {
		applyOrder(preferenceScreen);
	}

	/**
	 * The int is a string resource id, resolved to the key through the context.
	 */
	public Rule add(int key) {
		return add(context.getString(key));
	}

	public Rule add(String key) {
		// A new Rule has placement NONE, so add without before has no effect on ordering.
		Rule rule = new Rule(context, this, key);
		rules.add(rule);
		return rule;
	}


	public static class Rule {

		public enum Placement {
			NONE,
			FIRST,
			BEFORE,
			AFTER,
			LAST;
		}


		Placement placement = Placement.NONE;
		String target;

		final Context context;
		final PreferencesOrder order;
		final String key;

		public Rule(Context context, PreferencesOrder order, String key) {
			this.context = context;
			this.order = order;
			this.key = key;
		}

		/**
		 * Returning the owning order lets calls chain, as in order.add(k1).before(t1).add(k2).
		 */
		private PreferencesOrder setPlacement(String target, Placement placement) {
			this.target = target;
			this.placement = placement;
			return order;
		}

		public PreferencesOrder before(int key) {
			return before(context.getString(key));
		}

		public PreferencesOrder before(String key) {
			return setPlacement(key, Placement.BEFORE);
		}
	}
}
